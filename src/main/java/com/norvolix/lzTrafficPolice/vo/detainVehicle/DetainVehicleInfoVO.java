/*
 * Holds one detained-vehicle record as a mutable bean. detainID is the only int; every other
 * field, including times, the CKTS amount and the IF-prefixed markers, is a String stored and
 * returned without checking. The field comments trace a record from seizure (QZCSPZ, CHSJ, CHDD)
 * through storage (RKSJ, TCCMC) to release (FCDBH, FCSJ, LCRXM). No method here enforces that
 * order or ties those fields together. toString renders the record as a single line.
 */
package com.norvolix.lzTrafficPolice.vo.detainVehicle;

public class DetainVehicleInfoVO {
	/**
	 * Because detainID is a primitive int, it reads 0 on a fresh instance, so an unset ID cannot
	 * be told apart from a real 0.
	 */
	private int detainID;
	private String QZCSPZ; //强制措施凭证编号
	private String HPHM;  //号牌号码
	private String CLLX;  //车辆类型
	private String PPXH;  //品牌型号
	private String CLYS;  //车辆颜色
	private String KCYY;  //扣车原因
	private String CLSBDM;   //车辆识别代码
	private String DSRXM;  //当事人姓名
	private String DSRSFZ;  //当事人身份证
	private String ZQMJJH;  //执勤民警警号;
	private String ZQMJXM;  //执勤民警姓名
	private String CHSJ;  //查获时间
	private String CHDD;  //查获地点
	private String CKJC;  //入库后存放位置及状况
	/**
	 * Its comment calls this an amount, but it is held as text; arithmetic needs a parse step
	 * first, and null or non-numeric text will not parse.
	 */
	private String CKTS;  //拖欠停车费金额
	private String CNZYWP;  //车内贵重物品和证件
	private String WTDW;  //委托单位
	private String RKSJ;  //入库时间
	private String RKZXM;  //入库民警姓名
	private String TCCMC;   //停车场名称
	private String TCCDH;   //停车场电话
	private String FCDBH;   //放车单编号
	private String FCSJ;    //放车时间
	private String LCRXM;   //领车人姓名
	private String EWM;    //二维码
	/**
	 * The five IF-prefixed fields are String markers rather than booleans. Their values are not
	 * restricted here, and null means the field was never set.
	 */
	private String IFhandle;
	private String IFDetainPhoto;
	private String IFInGaragePhoto;
	private String IFOutGaragePhoto;
	private String IFPayMoney;
	
	
	
	private String CLJJSSDD;		//车辆进局时所属地点
	private String KCFS;		//入库扣车方式
	
	private String CLBGDW;		//车辆办公单位
	
	
	
	/**
	 * 图片关联关系
	 */
	private String detainVehiclePicture_relation;
	
	/**
	 * The accessors for CLBGDW and the picture relation come before the others; member order has
	 * no effect on behaviour in Java.
	 */
	public String getCLBGDW() {
		return CLBGDW;
	}
	public void setCLBGDW(String cLBGDW) {
		CLBGDW = cLBGDW;
	}
	/**
	 * This getter and its setter give the bean property detainVehiclePicture_relation, with the
	 * underscore kept.
	 */
	public String getDetainVehiclePicture_relation() {
		return detainVehiclePicture_relation;
	}
	public void setDetainVehiclePicture_relation(
			String detainVehiclePicture_relation) {
		this.detainVehiclePicture_relation = detainVehiclePicture_relation;
	}
	public int getDetainID() {
		return detainID;
	}
	public void setDetainID(int detainID) {
		this.detainID = detainID;
	}
	public String getQZCSPZ() {
		return QZCSPZ;
	}
	/**
	 * Parameters here differ from the fields only by case, for example qzcspz against QZCSPZ, and
	 * that difference is what lets the bare field name be assigned. A parameter with the exact
	 * field name would turn the line into a self-assignment.
	 */
	public void setQZCSPZ(String qzcspz) {
		QZCSPZ = qzcspz;
	}
	public String getHPHM() {
		return HPHM;
	}
	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}
	public String getCLLX() {
		return CLLX;
	}
	public void setCLLX(String cLLX) {
		CLLX = cLLX;
	}
	public String getPPXH() {
		return PPXH;
	}
	public void setPPXH(String pPXH) {
		PPXH = pPXH;
	}
	public String getCLYS() {
		return CLYS;
	}
	public void setCLYS(String cLYS) {
		CLYS = cLYS;
	}
	public String getKCYY() {
		return KCYY;
	}
	public void setKCYY(String kCYY) {
		KCYY = kCYY;
	}
	public String getCLSBDM() {
		return CLSBDM;
	}
	public void setCLSBDM(String cLSBDM) {
		CLSBDM = cLSBDM;
	}
	public String getDSRXM() {
		return DSRXM;
	}
	public void setDSRXM(String dSRXM) {
		DSRXM = dSRXM;
	}
	public String getDSRSFZ() {
		return DSRSFZ;
	}
	public void setDSRSFZ(String dSRSFZ) {
		DSRSFZ = dSRSFZ;
	}
	public String getZQMJJH() {
		return ZQMJJH;
	}
	public void setZQMJJH(String zQMJJH) {
		ZQMJJH = zQMJJH;
	}
	public String getZQMJXM() {
		return ZQMJXM;
	}
	public void setZQMJXM(String zQMJXM) {
		ZQMJXM = zQMJXM;
	}
	public String getCHSJ() {
		return CHSJ;
	}
	public void setCHSJ(String cHSJ) {
		CHSJ = cHSJ;
	}
	public String getCHDD() {
		return CHDD;
	}
	public void setCHDD(String cHDD) {
		CHDD = cHDD;
	}
	public String getCKJC() {
		return CKJC;
	}
	public void setCKJC(String cKJC) {
		CKJC = cKJC;
	}
	public String getCNZYWP() {
		return CNZYWP;
	}
	public void setCNZYWP(String cNZYWP) {
		CNZYWP = cNZYWP;
	}
	public String getWTDW() {
		return WTDW;
	}
	public void setWTDW(String wTDW) {
		WTDW = wTDW;
	}
	public String getRKSJ() {
		return RKSJ;
	}
	public void setRKSJ(String rKSJ) {
		RKSJ = rKSJ;
	}
	public String getRKZXM() {
		return RKZXM;
	}
	public void setRKZXM(String rKZXM) {
		RKZXM = rKZXM;
	}
	public String getTCCMC() {
		return TCCMC;
	}
	public void setTCCMC(String tCCMC) {
		TCCMC = tCCMC;
	}
	public String getTCCDH() {
		return TCCDH;
	}
	public void setTCCDH(String tCCDH) {
		TCCDH = tCCDH;
	}
	public String getFCDBH() {
		return FCDBH;
	}
	public void setFCDBH(String fCDBH) {
		FCDBH = fCDBH;
	}
	public String getFCSJ() {
		return FCSJ;
	}
	public void setFCSJ(String fCSJ) {
		FCSJ = fCSJ;
	}
	public String getLCRXM() {
		return LCRXM;
	}
	public void setLCRXM(String lCRXM) {
		LCRXM = lCRXM;
	}
	public String getEWM() {
		return EWM;
	}
	public void setEWM(String eWM) {
		EWM = eWM;
	}
	public String getCKTS() {
		return CKTS;
	}
	public void setCKTS(String cKTS) {
		CKTS = cKTS;
	}
	/**
	 * getIFhandle yields the bean property IFhandle unchanged, because java.beans keeps a name
	 * whose first two letters are capitals.
	 */
	public String getIFhandle() {
		return IFhandle;
	}
	public void setIFhandle(String ifhandle) {
		IFhandle = ifhandle;
	}
	public String getIFDetainPhoto() {
		return IFDetainPhoto;
	}
	public void setIFDetainPhoto(String ifDetainPhoto) {
		IFDetainPhoto = ifDetainPhoto;
	}
	public String getIFInGaragePhoto() {
		return IFInGaragePhoto;
	}
	public void setIFInGaragePhoto(String ifInGaragePhoto) {
		IFInGaragePhoto = ifInGaragePhoto;
	}
	public String getIFOutGaragePhoto() {
		return IFOutGaragePhoto;
	}
	public void setIFOutGaragePhoto(String ifOutGaragePhoto) {
		IFOutGaragePhoto = ifOutGaragePhoto;
	}
	public String getIFPayMoney() {
		return IFPayMoney;
	}
	public void setIFPayMoney(String ifPayMoney) {
		IFPayMoney = ifPayMoney;
	}
	public String getCLJJSSDD() {
		return CLJJSSDD;
	}
	public void setCLJJSSDD(String cLJJSSDD) {
		CLJJSSDD = cLJJSSDD;
	}
	public String getKCFS() {
		return KCFS;
	}
	public void setKCFS(String kCFS) {
		KCFS = kCFS;
	}
	
	/**
	 * Concatenation prints unset Strings as null and detainID as a number, so a fresh instance
	 * starts DetainVehicleInfoVO [detainID=0, QZCSPZ=null. Fields appear in the order written
	 * here, not in declaration order: CLJJSSDD follows IFhandle, and KCFS comes last with no space
	 * after its comma. Only fields named in this expression are printed, so a new field must be
	 * appended here to show up.
	 */
	@Override
	public String toString() {
		return "DetainVehicleInfoVO [detainID=" + detainID + ", QZCSPZ=" + QZCSPZ
				+ ", HPHM=" + HPHM + ", CLLX=" + CLLX + ", PPXH=" + PPXH
				+ ", CLYS=" + CLYS + ", KCYY=" + KCYY + ", CLSBDM=" + CLSBDM
				+ ", DSRXM=" + DSRXM + ", DSRSFZ=" + DSRSFZ + ", ZQMJJH="
				+ ZQMJJH + ", ZQMJXM=" + ZQMJXM + ", CHSJ=" + CHSJ + ", CHDD="
				+ CHDD + ", CKJC=" + CKJC + ", CNZYWP=" + CNZYWP + ", WTDW="
				+ WTDW + ", RKSJ=" + RKSJ + ", RKZXM=" + RKZXM + ", TCCMC="
				+ TCCMC + ", TCCDH=" + TCCDH + ", FCDBH=" + FCDBH + ", FCSJ="
				+ FCSJ + ", LCRXM=" + LCRXM + ", EWM=" + EWM + ", CKTS="
				+ CKTS + ", IFhandle=" + IFhandle + ", CLJJSSDD=" + CLJJSSDD+ ", IFDetainPhoto="
				+ IFDetainPhoto + ", IFInGaragePhoto=" + IFInGaragePhoto
				+ ", IFOutGaragePhoto=" + IFOutGaragePhoto + ", IFPayMoney="
				+ IFPayMoney + ", detainVehiclePicture_relation="
				+ detainVehiclePicture_relation + ",KCFS=" + KCFS + "]";
	}
	
	
	
}
