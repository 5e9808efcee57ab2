package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import java.io.Serializable;

/**
 * One question of the 学法免分 exam (dt_selecttk), filled by hand from the JSON keys of the
 * same names. num is the option the user chose, 1-4 for A-D, 0 while unanswered.
 * Serializable because wrong answers travel in the "errorlist" Intent extra.
 */
public class QuestionBankVO implements Serializable {
	private String questionID;//题目ID
	private String questionType;//题型: xz 选择, 其他为判断
	private String knowledgeType;//知识类型
	private String questionContent;//题目内容
	private String questionContentAdd;//题目图片路径
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String correctAnswer;//正确答案(选项文字)
	private int num;//用户所选选项

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public void setKnowledgeType(String knowledgeType) {
		this.knowledgeType = knowledgeType;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getQuestionContentAdd() {
		return questionContentAdd;
	}

	public void setQuestionContentAdd(String questionContentAdd) {
		this.questionContentAdd = questionContentAdd;
	}

	public String getAnswerA() {
		return answerA;
	}

	public void setAnswerA(String answerA) {
		this.answerA = answerA;
	}

	public String getAnswerB() {
		return answerB;
	}

	public void setAnswerB(String answerB) {
		this.answerB = answerB;
	}

	public String getAnswerC() {
		return answerC;
	}

	public void setAnswerC(String answerC) {
		this.answerC = answerC;
	}

	public String getAnswerD() {
		return answerD;
	}

	public void setAnswerD(String answerD) {
		this.answerD = answerD;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
