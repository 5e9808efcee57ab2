package com.norvolix.lzTrafficPolice.vo;

/**
 * One electric bicycle brand (ElectricBicycleBrand item) shown in the brand grid.
 * companyLogoPicture holds the full logo URL built by the caller.
 */
public class MotorcycleCompanyVO {
	private String companyID;// eBicycleBrandID
	private String companyName;// eBicycleBrandName
	private String companyLogoPicture;// logo URL
	private String eBicycleBrandRankID;

	public String getCompanyID() {
		return companyID;
	}
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCompanyLogoPicture() {
		return companyLogoPicture;
	}
	public void setCompanyLogoPicture(String companyLogoPicture) {
		this.companyLogoPicture = companyLogoPicture;
	}
	public String geteBicycleBrandRankID() {
		return eBicycleBrandRankID;
	}
	public void seteBicycleBrandRankID(String eBicycleBrandRankID) {
		this.eBicycleBrandRankID = eBicycleBrandRankID;
	}
}
