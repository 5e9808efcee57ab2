package com.norvolix.lzTrafficPolice.vo.appointment;

/**
 * One entry of the exam name list (ExamNameList item), cached in table examName.
 */
public class ExamNameList {
	private String examNameListID;
	private String examType;
	private String importDate;
	private String userID;// ID number
	private String userName;
	private String status;// "0" = may book

	public String getExamNameListID() {
		return examNameListID;
	}
	public void setExamNameListID(String examNameListID) {
		this.examNameListID = examNameListID;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getImportDate() {
		return importDate;
	}
	public void setImportDate(String importDate) {
		this.importDate = importDate;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
