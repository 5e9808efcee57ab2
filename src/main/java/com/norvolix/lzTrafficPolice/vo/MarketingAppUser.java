/*
 * Holds one marketing app user record as eight String fields with getter and setter pairs, no
 * validation and no derived values; every field starts as null until set.
 */
package com.norvolix.lzTrafficPolice.vo;

public class MarketingAppUser {

	private String marketingAPP_YHDH;// #TJYHDH1
	private String marketingAPP_ID;
	private String marketingAPP_SJHM;// #TJSJHM1
	private String marketingAPP_LL;// #TJSFLLFL1
	private String marketingAPP_SFTJ;// #TJSFTJ1
	private String marketingAPP_TJR;// #TJSMMQRM1
	private String marketingAPP_SFSX;// #TJSFSX1
	private String marketingAPP_Date;// #TJDATE1
	
	
	/**
	 * Under the JavaBeans rule this pair exposes the property marketingAPP_ID, keeping the
	 * underscore and the capitals after the first letter.
	 */
	public String getMarketingAPP_ID() {
		return marketingAPP_ID;
	}
	public void setMarketingAPP_ID(String marketingAPP_ID) {
		// The this. prefix is needed because the parameter has the same name as the field; a bare
		// assignment would only set the parameter and leave the field unchanged.
		this.marketingAPP_ID = marketingAPP_ID;
	}
	public String getMarketingAPP_YHDH() {
		return marketingAPP_YHDH;
	}
	public void setMarketingAPP_YHDH(String marketingAPP_YHDH) {
		this.marketingAPP_YHDH = marketingAPP_YHDH;
	}
	public String getMarketingAPP_SJHM() {
		return marketingAPP_SJHM;
	}
	public void setMarketingAPP_SJHM(String marketingAPP_SJHM) {
		this.marketingAPP_SJHM = marketingAPP_SJHM;
	}
	public String getMarketingAPP_LL() {
		return marketingAPP_LL;
	}
	public void setMarketingAPP_LL(String marketingAPP_LL) {
		this.marketingAPP_LL = marketingAPP_LL;
	}
	public String getMarketingAPP_SFTJ() {
		return marketingAPP_SFTJ;
	}
	public void setMarketingAPP_SFTJ(String marketingAPP_SFTJ) {
		this.marketingAPP_SFTJ = marketingAPP_SFTJ;
	}
	public String getMarketingAPP_TJR() {
		return marketingAPP_TJR;
	}
	public void setMarketingAPP_TJR(String marketingAPP_TJR) {
		this.marketingAPP_TJR = marketingAPP_TJR;
	}
	public String getMarketingAPP_SFSX() {
		return marketingAPP_SFSX;
	}
	public void setMarketingAPP_SFSX(String marketingAPP_SFSX) {
		this.marketingAPP_SFSX = marketingAPP_SFSX;
	}
	public String getMarketingAPP_Date() {
		return marketingAPP_Date;
	}
	/**
	 * The date is kept as text, so ordering or comparing users by it depends on the format the
	 * caller writes.
	 */
	public void setMarketingAPP_Date(String marketingAPP_Date) {
		this.marketingAPP_Date = marketingAPP_Date;
	}
}
