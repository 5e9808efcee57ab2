/*
 * Holds the details of one party to a traffic accident as a plain Serializable bean: name,
 * licence, vehicle type, insurance, impact description, responsibility, telephone, plate,
 * behaviour and insurer. Objects are filled in one of two ways: all at once through the
 * twelve-argument constructor, or field by field through the setters after the no-argument
 * constructor, which leaves every String null and the ID 0. No getter or setter validates its
 * value, so the state is whatever callers last stored. Its accident_relation field has the same
 * name and type as in AccidentRecord and AccidentPhoto.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel;

import java.io.Serializable;

/**
 * Because serialVersionUID is fixed at 1L, Java serialization still accepts a stream written
 * before a field was added or removed; any field missing from the stream comes back as null or 0
 * instead of causing a failure.
 */
public class AccidentPeople implements Serializable{
	
	
	/**
	 * 作用:交通事故当事人对象的Serializable
	 */
	private static final long serialVersionUID = 1L;
	//当事人编号
	private int  accidentPeople_ID;
	//事故编号
	private String  accident_relation;
	//当事人姓名
	private String  accidentPeople_Name;
	//驾驶证号
	private String  accidentPeople_license;
	//车辆种类
	private String  accidentPeople_vehicleType;
	//保险单号
	private String  accidentPeople_insurance;
	//碰撞描述
	private String  accidentPeople_impactDescription;
     //责任
	private String  accidentPeople_responsibility;
	 
	/**
	 * This field and the next two are left out of toString, so printed output of a party never
	 * shows the telephone, plate or behaviour values.
	 */
	private String accidentPeople_Telephone;
	  
	private String accidentPeople_plantnumber;
	  
	private String accidentPeople_Behavior;
	//保险公司
	private String accidentPeople_insCompany;
	
	 
	
	
	//构造函数
	public AccidentPeople() {}
	

	/**
	 * Arguments are positional and all but the ID are Strings, so swapping two of them still
	 * compiles; the last four fill telephone, plate number, behaviour and insurance company, in
	 * that order.
	 */
	public AccidentPeople(int accidentPeople_ID, String accident_relation,
			String accidentPeople_Name, String accidentPeople_license,
			String accidentPeople_vehicleType, String accidentPeople_insurance,
			String accidentPeople_impactDescription,
			String accidentPeople_responsibility,String p_Tel,
			String p_plant,String p_behavior,String companyname) {
		super();
		this.accidentPeople_ID = accidentPeople_ID;
		this.accident_relation = accident_relation;
		this.accidentPeople_Name = accidentPeople_Name;
		this.accidentPeople_license = accidentPeople_license;
		this.accidentPeople_vehicleType = accidentPeople_vehicleType;
		this.accidentPeople_insurance = accidentPeople_insurance;
		this.accidentPeople_impactDescription = accidentPeople_impactDescription;
		this.accidentPeople_responsibility = accidentPeople_responsibility;
		// The short parameter names p_Tel, p_plant, p_behavior and companyname are the only place
		// these four fields are set apart from their setters.
		this.accidentPeople_Telephone = p_Tel;
		this.accidentPeople_plantnumber = p_plant;
		this.accidentPeople_Behavior = p_behavior;
		this.accidentPeople_insCompany = companyname;

	}

	

	
	
	
	
	
	
	//各种Set,Get方法
	
	public String getAccidentPeople_Telephone() {
		return accidentPeople_Telephone;
	}


	public void setAccidentPeople_Telephone(String accidentPeople_Telephone) {
		this.accidentPeople_Telephone = accidentPeople_Telephone;
	}
	public String getAccidentPeople_plantnumber() {
		return accidentPeople_plantnumber;
	}
	public void setAccidentPeople_plantnumber(String accidentPeople_plantnumber) {
		this.accidentPeople_plantnumber = accidentPeople_plantnumber;
	}
	
	
	public String getAccidentPeople_Behavior() {
		return accidentPeople_Behavior;
	}


	public void setAccidentPeople_Behavior(String accidentPeople_Behavior) {
		this.accidentPeople_Behavior = accidentPeople_Behavior;
	}


	public int getAccidentPeople_ID() {
		return accidentPeople_ID;
	}
	
	public void setAccidentPeople_ID(int accidentPeople_ID) {
		this.accidentPeople_ID = accidentPeople_ID;
	}
	
	public String getAccident_relation() {
		return accident_relation;
	}
	
	public void setAccident_relation(String accident_relation) {
		this.accident_relation = accident_relation;
	}
	
	public String getAccidentPeople_Name() {
		return accidentPeople_Name;
	}
	
	public void setAccidentPeople_Name(String accidentPeople_Name) {
		this.accidentPeople_Name = accidentPeople_Name;
	}
	
	public String getAccidentPeople_license() {
		return accidentPeople_license;
	}
	
	public void setAccidentPeople_license(String accidentPeople_license) {
		this.accidentPeople_license = accidentPeople_license;
	}
	
	public String getAccidentPeople_vehicleType() {
		return accidentPeople_vehicleType;
	}
	
	public void setAccidentPeople_vehicleType(String accidentPeople_vehicleType) {
		this.accidentPeople_vehicleType = accidentPeople_vehicleType;
	}
	
	public String getAccidentPeople_insurance() {
		return accidentPeople_insurance;
	}
	
	public void setAccidentPeople_insurance(String accidentPeople_insurance) {
		this.accidentPeople_insurance = accidentPeople_insurance;
	}
	
	public String getAccidentPeople_impactDescription() {
		return accidentPeople_impactDescription;
	}
	
	public void setAccidentPeople_impactDescription(
			String accidentPeople_impactDescription) {
		this.accidentPeople_impactDescription = accidentPeople_impactDescription;
	}
	
	public String getAccidentPeople_responsibility() {
		return accidentPeople_responsibility;
	}
	
	public void setAccidentPeople_responsibility(
			String accidentPeople_responsibility) {
		this.accidentPeople_responsibility = accidentPeople_responsibility;
	}
		
	//各种toString方法
	public String toString(){
		// String concatenation prints a null field as the text null. The insurer entry uses " = "
		// with spaces while every other entry uses "=" with none, which matters to anything that
		// splits this text on "=".
		return "accidentPeople_ID="+accidentPeople_ID+";accident_relation="+accident_relation
				+";accidentPeople_Name="+accidentPeople_Name+";accidentPeople_license="+accidentPeople_license
				+";accidentPeople_vehicleType="+accidentPeople_vehicleType+";accidentPeople_insurance="+accidentPeople_insurance
				+";accidentPeople_impactDescription="+accidentPeople_impactDescription+";accidentPeople_responsibility="+accidentPeople_responsibility
				+";accidentPeople_insCompany = "+accidentPeople_insCompany;
	}


	public String getAccidentPeople_insCompany() {
		return accidentPeople_insCompany;
	}


	public void setAccidentPeople_insCompany(String accidentPeople_insCompany) {
		this.accidentPeople_insCompany = accidentPeople_insCompany;
	}	


	/**
	 * Static accessor that returns the fixed serialization ID 1 and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
