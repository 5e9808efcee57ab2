/*
 * Holds one traffic management information entry (an id, title, URL and date) in private String
 * fields with a getter and setter each; nothing is checked or converted, so each unset field reads
 * back as null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class TrafficManagementInformation {
	
	private String trafficMIID;
	private String trafficMITitle;
	private String trafficMIURL;
	private String trafficMIDate;
	
	public String getTrafficMIID() {
		return trafficMIID;
	}
	public void setTrafficMIID(String trafficMIID) {
		this.trafficMIID = trafficMIID;
	}
	public String getTrafficMITitle() {
		return trafficMITitle;
	}
	public void setTrafficMITitle(String trafficMITitle) {
		this.trafficMITitle = trafficMITitle;
	}
	public String getTrafficMIURL() {
		return trafficMIURL;
	}
	public void setTrafficMIURL(String trafficMIURL) {
		this.trafficMIURL = trafficMIURL;
	}
	public String getTrafficMIDate() {
		return trafficMIDate;
	}
	public void setTrafficMIDate(String trafficMIDate) {
		this.trafficMIDate = trafficMIDate;
	}
	
	
	

}
