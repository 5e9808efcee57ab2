package com.norvolix.lzTrafficPolice.vo;

/**
 * One accident record on a no-accident proof (NoAccidentResult item).
 */
public class NoAccidentResultVO {
	private String noAccidentResultID;
	private String noAccidentProofID;
	private String accidentDate;
	private String accidentAddress;
	private String accidentType;
	private String accidentPeopleDeathNum;
	private String accidentPeopleInjuredNum;
	private String accidentResponsibility;
	private String propertyLoss;
	private String mainFaultBehavior;

	public String getNoAccidentResultID() {
		return noAccidentResultID;
	}
	public void setNoAccidentResultID(String noAccidentResultID) {
		this.noAccidentResultID = noAccidentResultID;
	}
	public String getNoAccidentProofID() {
		return noAccidentProofID;
	}
	public void setNoAccidentProofID(String noAccidentProofID) {
		this.noAccidentProofID = noAccidentProofID;
	}
	public String getAccidentDate() {
		return accidentDate;
	}
	public void setAccidentDate(String accidentDate) {
		this.accidentDate = accidentDate;
	}
	public String getAccidentAddress() {
		return accidentAddress;
	}
	public void setAccidentAddress(String accidentAddress) {
		this.accidentAddress = accidentAddress;
	}
	public String getAccidentType() {
		return accidentType;
	}
	public void setAccidentType(String accidentType) {
		this.accidentType = accidentType;
	}
	public String getAccidentPeopleDeathNum() {
		return accidentPeopleDeathNum;
	}
	public void setAccidentPeopleDeathNum(String accidentPeopleDeathNum) {
		this.accidentPeopleDeathNum = accidentPeopleDeathNum;
	}
	public String getAccidentPeopleInjuredNum() {
		return accidentPeopleInjuredNum;
	}
	public void setAccidentPeopleInjuredNum(String accidentPeopleInjuredNum) {
		this.accidentPeopleInjuredNum = accidentPeopleInjuredNum;
	}
	public String getAccidentResponsibility() {
		return accidentResponsibility;
	}
	public void setAccidentResponsibility(String accidentResponsibility) {
		this.accidentResponsibility = accidentResponsibility;
	}
	public String getPropertyLoss() {
		return propertyLoss;
	}
	public void setPropertyLoss(String propertyLoss) {
		this.propertyLoss = propertyLoss;
	}
	public String getMainFaultBehavior() {
		return mainFaultBehavior;
	}
	public void setMainFaultBehavior(String mainFaultBehavior) {
		this.mainFaultBehavior = mainFaultBehavior;
	}
}
