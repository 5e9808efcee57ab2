/*
 * Holds one user registration record of thirty-one String fields, each with a plain getter and
 * setter. The fields cover identity, contact address, unit details, coordinates, dates, status
 * values and two document paths. Nothing is validated or derived: coordinates, dates and SQZT stay
 * as text, so any parsing or range check belongs to the caller. Every field starts as null.
 */
package com.norvolix.lzTrafficPolice.vo;

public class RegisterInformationVO {

	private String YHDH;// 用户代号
	private String MM;// 密码
	private String YHLX;// 用户类型
	private String SFZMMC;// 身份证明名称
	private String SFZMHM;// 身份证明号码
	private String SJHM;// 手机号码
	private String XM;// 姓名
	private String FZJG;// 发证机关
	private String DZYX;// 电子邮箱
	private String LXZSXZQH;// 联系住所行政区划
	private String LXZSXXDZ;// 联系住所详细地址
	private String DWSX;// 单位属性
	private String DWMC;// 单位名称
	private String DWDD;// 单位地点
	private String QYBH;// 企业编号
	/**
	 * ZZJGDM, XZQHLB, TZFSFW, SQSJ, ZCSJ and BZ have no inline note; they are plain text like the
	 * rest.
	 */
	private String ZZJGDM;

	private String XZQHLB;
	private String TZFSFW;
	private String SZZSID;// 所在坐标ID
	/**
	 * The coordinates are Strings, so a map or distance calculation must parse them, e.g. "36.5"
	 * to 36.5, and handle null first.
	 */
	private String SZZSZZ;// 所在坐标纬度
	private String SZZSMY; // 所在坐标经度
	private String SDRQ;// 锁定日期
	private String SQSJ;
	private String ZCSJ;
	private String GXSJ;// 更新时间
	private String ZT;// 状态
	private String JLZT;// 记录状态
	private String BZ;
	private String ZJZMLJ;// 证件证明路径
	private String ZJFMLJ;// 证件封面路径
	private String SQZT;//是否设置审核状态  是：1 否：0

	/**
	 * With two leading capitals the JavaBeans rule keeps the property name as YHDH, matching the
	 * field, which matters to any tool that binds values by bean property name.
	 */
	public String getYHDH() {
		return YHDH;
	}

	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}

	public String getMM() {
		return MM;
	}

	/**
	 * MM is stored as passed in; this class applies no encoding to it.
	 */
	public void setMM(String mM) {
		MM = mM;
	}

	public String getYHLX() {
		return YHLX;
	}

	public void setYHLX(String yHLX) {
		YHLX = yHLX;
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

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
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

	public String getDZYX() {
		return DZYX;
	}

	public void setDZYX(String dZYX) {
		DZYX = dZYX;
	}

	public String getLXZSXZQH() {
		return LXZSXZQH;
	}

	public void setLXZSXZQH(String lXZSXZQH) {
		LXZSXZQH = lXZSXZQH;
	}

	public String getLXZSXXDZ() {
		return LXZSXXDZ;
	}

	public void setLXZSXXDZ(String lXZSXXDZ) {
		LXZSXXDZ = lXZSXXDZ;
	}

	public String getDWSX() {
		return DWSX;
	}

	public void setDWSX(String dWSX) {
		DWSX = dWSX;
	}

	public String getDWMC() {
		return DWMC;
	}

	public void setDWMC(String dWMC) {
		DWMC = dWMC;
	}

	public String getDWDD() {
		return DWDD;
	}

	public void setDWDD(String dWDD) {
		DWDD = dWDD;
	}

	public String getQYBH() {
		return QYBH;
	}

	public void setQYBH(String qYBH) {
		QYBH = qYBH;
	}

	public String getZZJGDM() {
		return ZZJGDM;
	}

	public void setZZJGDM(String zZJGDM) {
		ZZJGDM = zZJGDM;
	}

	public String getXZQHLB() {
		return XZQHLB;
	}

	public void setXZQHLB(String xZQHLB) {
		XZQHLB = xZQHLB;
	}

	public String getTZFSFW() {
		return TZFSFW;
	}

	public void setTZFSFW(String tZFSFW) {
		TZFSFW = tZFSFW;
	}

	public String getSZZSID() {
		return SZZSID;
	}

	public void setSZZSID(String sZZSID) {
		SZZSID = sZZSID;
	}

	public String getSZZSZZ() {
		return SZZSZZ;
	}

	public void setSZZSZZ(String sZZSZZ) {
		SZZSZZ = sZZSZZ;
	}

	public String getSZZSMY() {
		return SZZSMY;
	}

	public void setSZZSMY(String sZZSMY) {
		SZZSMY = sZZSMY;
	}

	public String getSDRQ() {
		return SDRQ;
	}

	/**
	 * SDRQ is text, so whether a lock date has passed must be worked out by the caller after
	 * parsing it.
	 */
	public void setSDRQ(String sDRQ) {
		SDRQ = sDRQ;
	}

	public String getSQSJ() {
		return SQSJ;
	}

	public void setSQSJ(String sQSJ) {
		SQSJ = sQSJ;
	}

	public String getZCSJ() {
		return ZCSJ;
	}

	public void setZCSJ(String zCSJ) {
		ZCSJ = zCSJ;
	}

	public String getGXSJ() {
		return GXSJ;
	}

	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}

	public String getZT() {
		return ZT;
	}

	public void setZT(String zT) {
		ZT = zT;
	}

	public String getJLZT() {
		return JLZT;
	}

	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public String getZJZMLJ() {
		return ZJZMLJ;
	}

	public void setZJZMLJ(String zJZMLJ) {
		ZJZMLJ = zJZMLJ;
	}

	public String getZJFMLJ() {
		return ZJFMLJ;
	}

	public void setZJFMLJ(String zJFMLJ) {
		ZJFMLJ = zJFMLJ;
	}

	/**
	 * Returns whatever text was set, so values other than "1" and "0" pass through untouched.
	 */
	public String getSQZT() {
		return SQZT;
	}

	/**
	 * The parameter shares the field's name, so this.SQZT is required; without it the value would
	 * be assigned to the parameter and the field would stay unchanged.
	 */
	public void setSQZT(String SQZT) {
		this.SQZT = SQZT;
	}

}
