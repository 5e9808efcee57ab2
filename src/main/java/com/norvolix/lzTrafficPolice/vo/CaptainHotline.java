/*
 * Holds one question, its answer, the asker and a contact number as plain String fields with
 * getters and setters; the class checks and converts nothing, so each value reads null until set
 * and comes back as given.
 */
package com.norvolix.lzTrafficPolice.vo;

public class CaptainHotline {

	private String captainHotlineID;//问题ID
	private String captainHotlineQuestion;//问题
	private String captainHotlineAnswer;//问题答复内容
	private String captainHotlineQuestioner;//问题提问人
	private String captainHotlineQuestionerTel;//提问人联系电话
	/**
	 * isView has no gloss and is a String, not a boolean; its accessors are getIsView and
	 * setIsView, so JavaBeans introspection names the property isView.
	 */
	private String isView;
	public String getCaptainHotlineID() {
		return captainHotlineID;
	}
	public void setCaptainHotlineID(String captainHotlineID) {
		this.captainHotlineID = captainHotlineID;
	}
	public String getCaptainHotlineQuestion() {
		return captainHotlineQuestion;
	}
	public void setCaptainHotlineQuestion(String captainHotlineQuestion) {
		this.captainHotlineQuestion = captainHotlineQuestion;
	}
	public String getCaptainHotlineAnswer() {
		return captainHotlineAnswer;
	}
	public void setCaptainHotlineAnswer(String captainHotlineAnswer) {
		this.captainHotlineAnswer = captainHotlineAnswer;
	}
	public String getCaptainHotlineQuestioner() {
		return captainHotlineQuestioner;
	}
	public void setCaptainHotlineQuestioner(String captainHotlineQuestioner) {
		this.captainHotlineQuestioner = captainHotlineQuestioner;
	}
	public String getCaptainHotlineQuestionerTel() {
		return captainHotlineQuestionerTel;
	}
	public void setCaptainHotlineQuestionerTel(String captainHotlineQuestionerTel) {
		this.captainHotlineQuestionerTel = captainHotlineQuestionerTel;
	}
	public String getIsView() {
		return isView;
	}
	public void setIsView(String isView) {
		this.isView = isView;
	}
	
}
