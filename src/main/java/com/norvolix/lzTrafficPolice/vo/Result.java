package com.norvolix.lzTrafficPolice.vo;

/**
 * Reply of the account cancellation call: code "1" = done, else message says why.
 */
public class Result {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
