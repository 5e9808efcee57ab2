/*
 * Carries one driving-licence record as a mutable bean. Every field is a String that starts as
 * null. Each getter returns exactly what the matching setter last stored, with no parsing,
 * trimming or checks. Date and time values such as CCBDSJ and GXSJ stay as text, so any format
 * rule belongs to the code that fills the object.
 */
package com.norvolix.lzTrafficPolice.vo;

/**
 * 驾驶证信息
 * 
 */
public class LicenceMessageVO {

	private String YHDH;
	private String YHLX;
	
	private String SXH;// 所属行号
	private String SFZMMC;// 身份证明名称
	private String SFZMHM;// 身份证明号码

	private String DABH;// 档案编号

	private String XH;
	private String XM;// 姓名
	private String FZJG;// 发证机关


	private String CCBDSJ;// 初次领证时间

	private String GXSJ;// 更新时间

	private String BZ;// 备注

	private String JLZT;// 记录状态
	private String JSZ1LJ;// 正面
	private String JSZ2LJ;// 反面

	private String BDSH;// 驾驶证信息

	/**
	 * Because the first two letters are capitals, the JavaBeans naming rule keeps the property
	 * name as YHDH rather than lower-casing it, which matters to any tool that maps values by bean
	 * property name.
	 */
	public String getYHDH() {
		return YHDH;
	}

	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}

	public String getYHLX() {
		return YHLX;
	}

	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}



	public String getSXH() {
		return SXH;
	}

	public void setSXH(String sXH) {
		SXH = sXH;
	}

	public String getSFZMMC() {
		return SFZMMC;
	}

	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}

	public String getSFZMHM() {
		return SFZMHM;
	}

	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}


	public String getDABH() {
		return DABH;
	}

	public void setDABH(String dABH) {
		DABH = dABH;
	}


	public String getXH() {
		return XH;
	}

	public void setXH(String xH) {
		XH = xH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = xM;
	}

	public String getFZJG() {
		return FZJG;
	}

	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}

	public String getCCBDSJ() {
		return CCBDSJ;
	}

	public void setCCBDSJ(String cCBDSJ) {
		CCBDSJ = cCBDSJ;
	}


	public String getGXSJ() {
		return GXSJ;
	}

	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public String getJLZT() {
		return JLZT;
	}

	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}

	public String getJSZ1LJ() {
		return JSZ1LJ;
	}

	public void setJSZ1LJ(String jSZ1LJ) {
		// Stores the value as given, so an empty string stays empty and is not turned into null;
		// the same holds for every setter here.
		JSZ1LJ =  jSZ1LJ;
	}

	public String getJSZ2LJ() {
		return JSZ2LJ;
	}

	public void setJSZ2LJ(String jSZ2LJ) {
		JSZ2LJ = jSZ2LJ;
	}

	public String getBDSH() {
		return BDSH;
	}

	public void setBDSH(String bDSH) {
		BDSH = bDSH;
	}

}
