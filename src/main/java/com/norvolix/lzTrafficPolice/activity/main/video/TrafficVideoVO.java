/*
 * Holds one intersection video parsed from the server reply. IntersectionVideoActivity fills the
 * three fields from the keys trafficVideoID, trafficVideoName and trafficVideoSrc, MyAdpter shows
 * the name, and a tap sends the source as the stream to play.
 */
package com.norvolix.lzTrafficPolice.activity.main.video;

/**
* 内容说明：路口视频实体类
*/
public class TrafficVideoVO {
	private String trafficVideoID;
	private String trafficVideoName;
	private String trafficVideoSrc;
	public String getTrafficVideoID() {
		return trafficVideoID;
	}
	public void setTrafficVideoID(String trafficVideoID) {
		this.trafficVideoID = trafficVideoID;
	}
	public String getTrafficVideoName() {
		return trafficVideoName;
	}
	public void setTrafficVideoName(String trafficVideoName) {
		this.trafficVideoName = trafficVideoName;
	}
	public String getTrafficVideoSrc() {
		return trafficVideoSrc;
	}
	public void setTrafficVideoSrc(String trafficVideoSrc) {
		this.trafficVideoSrc = trafficVideoSrc;
	}
	
}
