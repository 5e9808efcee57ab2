/*
 * Serializable holder for one exam's settings: question counts per type, score per question, time
 * limit, pass mark and the integral deduction. It travels between activities as an intent extra,
 * which is why it implements Serializable; ExamCj forwards it unchanged under the key
 * "examConfigBean".
 */
package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import java.io.Serializable;

public class ExamConfigBean implements Serializable {

	/**
	 * Paired with XZScore, the points earned for each single-choice question answered correctly.
	 */
	private int XZCount; //单选题数量
	private int PDCount; //判断题数量
	private float XZScore; //单选题单题分数
	private float PDScore; //判断题单题分数
	/**
	 * A whole number of minutes.
	 */
	private int minute; //考试时间
	/**
	 * A float so it can match fractional per-question scores.
	 */
	private float passMark; //考试通过分数
	private int integralScore;//考试扣分

	public int getXZCount() {
		return XZCount;
	}
	public void setXZCount(int xZCount) {
		XZCount = xZCount;
	}
	public int getPDCount() {
		return PDCount;
	}
	public void setPDCount(int pDCount) {
		PDCount = pDCount;
	}
	public float getXZScore() {
		return XZScore;
	}
	public void setXZScore(float xZScore) {
		XZScore = xZScore;
	}
	public float getPDScore() {
		return PDScore;
	}
	public void setPDScore(float pDScore) {
		PDScore = pDScore;
	}

	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public float getPassMark() {
		return passMark;
	}
	public void setPassMark(float passMark) {
		this.passMark = passMark;
	}
	public int getIntegralScore() {
		return integralScore;
	}
	public void setIntegralScore(int integralScore) {
		this.integralScore = integralScore;
	}

}
