/*
 * Holds one accident case as entered by an officer: who recorded it, where and when, weather, GPS
 * text, accident level, description, mediation result and remarks, plate province and number, and
 * three if-flags. Values arrive either through the fifteen-argument constructor or through the
 * setters. Every field except accident_ID is a String, kept exactly as given. The
 * accident_relation value is the field of the same name that AccidentPeople and AccidentPhoto
 * carry. Unlike AccidentPeople, this class does not implement Serializable.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel;

public class AccidentRecord{
	
	//登录编号
	private int  accident_ID;
	//登录警官编号
	private String user_ID;
	//事故编号
	private String  accident_relation;
	//事故实际地点
	private String  accident_address;
	//事故日期
	private String  accident_date;
	
	//事故天气
	private String  accident_weather;
	//事故GPS定位
	private String  accident_GPS;
	//事故等级
	private String  accident_type;
	//事故简要描述
	private String  accident_typeDescription;
	//事故调解流程结果
	private String accident_result;
	//调解结果描述（简易程序结果/撤离原因）
	private String accident_remarks;
	//车牌省份
	private String accident_province;
	//车牌号
	private String accident_plate_number;
	
	
	/**
	 * ifEvacuation has no constructor argument, so both constructors leave it null; the no-argument
	 * constructor leaves ifBridge and ifDispute null too. Callers must null-check the getters or call
	 * the setters first.
	 */
	private String ifBridge;
	

	private String ifEvacuation;
	
	private String ifDispute;
	//构造函数
	public AccidentRecord() {}
	
	/**
	 * Parameter order differs from field order. Date and weather come before address, so an
	 * address passed in the fourth slot would be stored as accident_date. Province and plate
	 * number come before extra1 and extra2, which fill ifBridge and ifDispute.
	 */
	public AccidentRecord(int accident_ID, String user_ID,
			String accident_relation, String accident_date,
			String accident_weather, String address, String accident_GPS,
			String accident_type, String accident_typeDescription,
			String accident_result, String accident_remarks,String accident_province,String accident_plate_number,String extra1,String extra2) {
		super();
		this.accident_ID = accident_ID;
		this.user_ID = user_ID;
		this.accident_relation = accident_relation;
		this.accident_date = accident_date;
		this.accident_weather = accident_weather;
		this.accident_address = address;
		this.accident_GPS = accident_GPS;
		this.accident_type = accident_type;
		this.accident_typeDescription = accident_typeDescription;
		this.accident_result = accident_result;
		this.accident_remarks = accident_remarks;
		this.accident_province = accident_province;
		this.accident_plate_number = accident_plate_number;
		// extra1 and extra2 are stored as given, so passing null here leaves the flag null, just
		// as the no-argument constructor does.
		this.ifBridge = extra1;
		this.ifDispute = extra2;
	}
	
	
	

	/**
	 * Province and plate number are kept as two separate fields; nothing here joins them into a
	 * full plate, and toString leaves both out.
	 */
	public String getAccident_province() {
		return accident_province;
	}

	public void setAccident_province(String accident_province) {
		this.accident_province = accident_province;
	}

	public String getAccident_plate_number() {
		return accident_plate_number;
	}

	public void setAccident_plate_number(String accident_plate_number) {
		this.accident_plate_number = accident_plate_number;
	}

	//各种set、get方法

	public int getAccident_ID() {
		// accident_ID is the only int field, so it reads 0 after the no-argument constructor
		// instead of null.
		return accident_ID;
	}
	public void setAccident_ID(int accident_ID) {
		this.accident_ID = accident_ID;
	}
	
	public String getUser_ID() {
		return user_ID;
	}
	public void setUser_ID(String user_ID) {
		this.user_ID = user_ID;
	}
	
	public String getAccident_date() {
		return accident_date;
	}
	public void setAccident_date(String accident_date) {
		this.accident_date = accident_date;
	}
	
	public String getAccident_weather() {
		return accident_weather;
	}
	public void setAccident_weather(String accident_weather) {
		this.accident_weather = accident_weather;
	}
	
	public String getAccident_address() {
		return accident_address;
	}
	public void setAccident_address(String address) {
		this.accident_address = address;
	}
	
	public String getAccident_relation() {
		return accident_relation;
	}
	public void setAccident_relation(String accident_relation) {
		this.accident_relation = accident_relation;
	}
	
	public String getAccident_GPS() {
		return accident_GPS;
	}
	public void setAccident_GPS(String accident_GPS) {
		this.accident_GPS = accident_GPS;
	}
	
	public String getAccident_type() {
		return accident_type;
	}
	public void setAccident_type(String accident_type) {
		this.accident_type = accident_type;
	}	
	
	public String getAccident_typeDescription() {
		return accident_typeDescription;
	}
	public void setAccident_typeDescription(String accident_typeDescription) {
		this.accident_typeDescription = accident_typeDescription;
	}
	
	public String getAccident_result() {
		return accident_result;
	}
	public void setAccident_result(String accident_result) {
		this.accident_result = accident_result;
	}
	
	public String getAccident_remarks() {
		return accident_remarks;
	}
	public void setAccident_remarks(String accident_remarks) {
		this.accident_remarks = accident_remarks;
	}
	
	
		
	public String getIfBridge() {

		return ifBridge;
	}

	public void setIfBridge(String ifBridge) {

		this.ifBridge = ifBridge;
	}

	public String getIfEvacuation() {

		return ifEvacuation;
	}

	public void setIfEvacuation(String ifEvacuation) {

		this.ifEvacuation = ifEvacuation;
	}

	
	public String getIfDispute() {

		return ifDispute;
	}

	public void setIfDispute(String ifDispute) {

		this.ifDispute = ifDispute;
	}

	//各种toString方法
	public String toString(){
		// Prints only the first eleven fields: ID, user, date, weather, address, relation, GPS,
		// type, description, result and remarks. Province, plate number and all three if-flags are
		// left out. The empty +"" after user_ID adds no characters.
		return " accident_ID ="+accident_ID+";user_ID ="+user_ID+""
				+"; accident_date ="+accident_date+";  accident_weather ="+accident_weather+";  accident_address ="+accident_address
				+"; accident_relation ="+accident_relation+";  accident_GPS ="+accident_GPS+";  accident_type ="+accident_type
				+";  accident_typeDescription ="+accident_typeDescription+"; accident_result ="+accident_result
				+"; accident_remarks ="+accident_remarks;
	}		
	
}
