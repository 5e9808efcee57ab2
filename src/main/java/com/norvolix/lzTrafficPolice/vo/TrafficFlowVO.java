package com.norvolix.lzTrafficPolice.vo;

/**
 * Current traffic flow of one road (TRAFFICFLOW item).
 */
public class TrafficFlowVO {
	private String areaID;
	private String areaName;
	private String roadID;
	private String roadName;
	private String trafficFlow;

	public String getAreaID() {
		return areaID;
	}
	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getRoadID() {
		return roadID;
	}
	public void setRoadID(String roadID) {
		this.roadID = roadID;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	public String getTrafficFlow() {
		return trafficFlow;
	}
	public void setTrafficFlow(String trafficFlow) {
		this.trafficFlow = trafficFlow;
	}
}
