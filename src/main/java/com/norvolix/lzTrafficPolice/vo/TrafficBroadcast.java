/*
 * Carries one broadcast entry (an id, title, content text, URL and date) as String fields with a
 * getter and setter each; nothing is validated, so an unset field reads back as null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class TrafficBroadcast{
	
	private String trafficBroadcastID;
	private String trafficBroadcastTitle;
	private String content;
	private String trafficBroadcastURL;
	/**
	 * This date field and its accessors use the same trafficMIDate name as
	 * TrafficManagementInformation, so code that reads the date of either type calls
	 * getTrafficMIDate.
	 */
	private String trafficMIDate;
	
	
	
	
	
	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getTrafficBroadcastID() {
		return trafficBroadcastID;
	}


	public void setTrafficBroadcastID(String trafficBroadcastID) {
		this.trafficBroadcastID = trafficBroadcastID;
	}


	public String getTrafficBroadcastTitle() {
		return trafficBroadcastTitle;
	}


	public void setTrafficBroadcastTitle(String trafficBroadcastTitle) {
		this.trafficBroadcastTitle = trafficBroadcastTitle;
	}


	public String getTrafficBroadcastURL() {
		return trafficBroadcastURL;
	}


	public void setTrafficBroadcastURL(String trafficBroadcastURL) {
		this.trafficBroadcastURL = trafficBroadcastURL;
	}


	public String getTrafficMIDate() {
		return trafficMIDate;
	}


	public void setTrafficMIDate(String trafficMIDate) {
		this.trafficMIDate = trafficMIDate;
	}


}
