package com.norvolix.lzTrafficPolice.vo.location;

/**
 * One recorded position of a police user, table locationHistory.
 */
public class LocationHistory {
	private int historyID;
	private String userID;// police_userid
	private String myPointStr;// position sent as myPoint
	private String date;

	public LocationHistory() {
	}

	public LocationHistory(int historyID, String userID, String myPointStr, String date) {
		this.historyID = historyID;
		this.userID = userID;
		this.myPointStr = myPointStr;
		this.date = date;
	}

	public int getHistoryID() {
		return historyID;
	}
	public void setHistoryID(int historyID) {
		this.historyID = historyID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getMyPointStr() {
		return myPointStr;
	}
	public void setMyPointStr(String myPointStr) {
		this.myPointStr = myPointStr;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
