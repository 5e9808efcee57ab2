package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.bean;

import java.io.Serializable;

/**
 * One e-bike exam question, mapped by Gson from Ddzxc_exam.do (field names = JSON keys).
 * answer is the right option letter "A".."D"; select is the letter the user picked, set on
 * the device (null until answered). Serializable because wrong answers travel in an Intent.
 */
public class testquestionsVO implements Serializable {
	private String subject;//题目
	private String option_A;
	private String option_B;
	private String option_C;
	private String option_D;
	private String answer;//正确答案
	private String path;//图片路径
	private String select;//用户选择

	public String getSubject() {
		return subject;
	}

	public String getOption_A() {
		return option_A;
	}

	public String getOption_B() {
		return option_B;
	}

	public String getOption_C() {
		return option_C;
	}

	public String getOption_D() {
		return option_D;
	}

	public String getAnswer() {
		return answer;
	}

	public String getPath() {
		return path;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}
}
