/*
 * Holds one detained-vehicle record as plain data: every value sits in a private field and is read
 * or written only through its getter/setter pair, with no logic, validation or conversion between
 * fields. All fields but index are Strings, so codes, times, counts and yes/no flags arrive and
 * leave as text exactly as set. Fields are independent of one another, so setters may be called in
 * any order, and any field never set reads as null (index reads as 0).
 */
package com.norvolix.lzTrafficPolice.vo.detainVehicle;

/**
 * 扣留(暂扣)车辆信息对象(一条记录)
 */
public class LosingVehicleInfo {
	//设置查询结果详细与简略的
	private String ZFXLH; //执法系列号
	private String HPHM; //号牌号码
	private String CLLX; //车辆类型
	private String PPXH; //品牌型号
	private String CLYS; //车辆颜色
	private String KCYY; //扣车原因
	private String CLSBDM; //车辆识别代码（车架号）
	private String DSRXM; //当事人姓名
	private String DSRSFZ; //当事人身份证
	private String ZQMJJH; //执勤民警警号
	private String ZQMJXM; //执勤民警姓名
	private String CHSJ; //拆换时间
	private String CHDD; //拆换地点
	private String CKJC; //查扣价值
	private String CNZYWP; //车内主要物品
	private String WTDW; //委托单位
	private String CLBGDW; //处理单位
	private String KCFS; //扣车方式
	private String CKTS; //查扣数
	private String EWM; //二维码编号
	private String LCRXM; //联查人（详细）
	private String FCSJ; //发出时间（详情）
	private String FCDBH; //罚错单编号（详情）
	private String TCCDH; //停车场电话（详情）
	private String TCCMC; //停车场名称（详情）
	private String RKZXM; //入库执勤民警姓名（详情）
	private String RKSJ; //入库时间（详情） 
	/**
	 * Kept as a String, so the processed marker is compared as text; nothing here checks that it
	 * is one of the two listed values, and any other text or null is stored as given.
	 */
	private String IFhandle;          //0未处理  1处理
	
	/**
	 * As a primitive int this starts at 0 on a new object, so a record whose index was never set
	 * cannot be told apart from one set to 0.
	 */
	private int index;                     // 元素标识
	private String CLJJSSDD;   //车辆救急所属地点
	/**
	 * These four photo and payment flags are Strings with no fixed set of allowed values enforced
	 * here; whatever text the caller supplies is what later getters return.
	 */
	private String IFDetainPhoto;  //检查车辆是否有扣车照片(小汽车 大货车  代驾 双牌车都有)
	private String IFInGaragePhoto; //检查车辆单证是否有进车照片（双牌车有）
	private String IFOutGaragePhoto; //检查车辆单证是否有出车照片（双牌车有）
	private String IFPayMoney;   //检查车辆罚单是否已经交款罚款
	private String detainVehiclePicture_relation;
	
	
	public String getDetainVehiclePicture_relation() {
		return detainVehiclePicture_relation;
	}


	/**
	 * Stores the reference unchanged; null is accepted like in every other setter of this class.
	 */
	public void setDetainVehiclePicture_relation(
			String detainVehiclePicture_relation) {
		this.detainVehiclePicture_relation = detainVehiclePicture_relation;
	}


	public String getRKSJ() {
		return RKSJ;
	}


	/**
	 * The parameter differs from the field only in letter case, which is why the plain assignment
	 * reaches the field without this; renaming the parameter to RKSJ would make it assign to
	 * itself and leave the field unchanged.
	 */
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


	/**
	 * The count is held as text and never parsed, so a non-numeric value is accepted here and only
	 * fails wherever a caller tries to turn it into a number.
	 */
	public void setCKTS(String cKTS) {
		CKTS = cKTS;
	}


	public String getIFhandle() {
		return IFhandle;
	}


	public void setIFhandle(String iFhandle) {
		IFhandle = iFhandle;
	}


	public String getCLJJSSDD() {
		return CLJJSSDD;
	}


	public void setCLJJSSDD(String cLJJSSDD) {
		CLJJSSDD = cLJJSSDD;
	}


	
	
	public String getIFDetainPhoto() {
		return IFDetainPhoto;
	}


	public void setIFDetainPhoto(String iFDetainPhoto) {
		IFDetainPhoto = iFDetainPhoto;
	}


	public String getIFInGaragePhoto() {
		return IFInGaragePhoto;
	}


	public void setIFInGaragePhoto(String iFInGaragePhoto) {
		IFInGaragePhoto = iFInGaragePhoto;
	}


	public String getIFOutGaragePhoto() {
		return IFOutGaragePhoto;
	}


	public void setIFOutGaragePhoto(String iFOutGaragePhoto) {
		IFOutGaragePhoto = iFOutGaragePhoto;
	}


	public String getIFPayMoney() {
		return IFPayMoney;
	}


	public void setIFPayMoney(String iFPayMoney) {
		IFPayMoney = iFPayMoney;
	}


	public int getIndex() {
		return index;
	}


	/**
	 * Any int is accepted, including negative values; no range or uniqueness is checked.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	
	public String getZFXLH() {
		return ZFXLH;
	}


	public void setZFXLH(String zFXLH) {
		ZFXLH = zFXLH;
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


	/**
	 * The seized value stays a String, so no rounding, currency handling or arithmetic happens in
	 * this class.
	 */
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


	public String getCLBGDW() {
		return CLBGDW;
	}


	public void setCLBGDW(String cLBGDW) {
		CLBGDW = cLBGDW;
	}


	public String getKCFS() {
		return KCFS;
	}


	/**
	 * Same pattern as the other setters: the value is stored as given without trimming or checks,
	 * and it replaces any earlier value.
	 */
	public void setKCFS(String kCFS) {
		KCFS = kCFS;
	}


	
	
}
