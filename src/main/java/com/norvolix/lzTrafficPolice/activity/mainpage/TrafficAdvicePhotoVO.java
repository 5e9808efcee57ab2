/*
 * Holds one suggestion photo record as six string fields with plain getters and setters. Four
 * fields share names with the parts TrafficAdviceNext sends for each photo: relation, photo name,
 * path and type.
 */
package com.norvolix.lzTrafficPolice.activity.mainpage;

public class TrafficAdvicePhotoVO {
	private String trafFacSuggestionPhoto_ID;
	private String upload_date;
	/**
	 * The same relation value that TrafficAdviceNext sends with each photo and with the suggestion
	 * form.
	 */
	private String trafFacSuggestion_relation;
	private String trafFacSuggestionPhoto_Name;
	/**
	 * Photo number as a string; TrafficAdviceNext sends 1, 2, 3 and so on in upload order.
	 */
	private String trafFacSuggestionPhoto_Type;
	private String trafFacSuggestionPhoto_path;
	public String getTrafFacSuggestionPhoto_ID() {
		return trafFacSuggestionPhoto_ID;
	}
	public void setTrafFacSuggestionPhoto_ID(String trafFacSuggestionPhoto_ID) {
		this.trafFacSuggestionPhoto_ID = trafFacSuggestionPhoto_ID;
	}
	public String getTrafFacSuggestion_relation() {
		return trafFacSuggestion_relation;
	}
	public void setTrafFacSuggestion_relation(String trafFacSuggestion_relation) {
		this.trafFacSuggestion_relation = trafFacSuggestion_relation;
	}
	public String getTrafFacSuggestionPhoto_Name() {
		return trafFacSuggestionPhoto_Name;
	}
	public void setTrafFacSuggestionPhoto_Name(String trafFacSuggestionPhoto_Name) {
		this.trafFacSuggestionPhoto_Name = trafFacSuggestionPhoto_Name;
	}
	public String getTrafFacSuggestionPhoto_path() {
		return trafFacSuggestionPhoto_path;
	}
	public void setTrafFacSuggestionPhoto_path(String trafFacSuggestionPhoto_path) {
		this.trafFacSuggestionPhoto_path = trafFacSuggestionPhoto_path;
	}
	public String getUpload_date() {
		return upload_date;
	}
	public void setUpload_date(String upload_date) {
		this.upload_date = upload_date;
	}
	public String getTrafFacSuggestionPhoto_Type() {
		return trafFacSuggestionPhoto_Type;
	}
	public void setTrafFacSuggestionPhoto_Type(String trafFacSuggestionPhoto_Type) {
		this.trafFacSuggestionPhoto_Type = trafFacSuggestionPhoto_Type;
	}
}
