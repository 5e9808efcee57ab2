/*
 * Plain bean of four String fields with snake_case names, so its bean property names keep the
 * underscores, for example getCar_licence maps to car_licence. Each setter stores the argument as
 * given, null included.
 */
package com.norvolix.lzTrafficPolice.vo.copy;

public class CopyPai {
	private String car_licence;
	private String car_type;
	private String car_have;
	private String informant_name;
	
	public String getCar_licence() {
		return car_licence;
	}

	public void setCar_licence(String car_licence) {
		this.car_licence = car_licence;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getCar_have() {
		return car_have;
	}

	public void setCar_have(String car_have) {
		this.car_have = car_have;
	}

	public String getInformant_name() {
		return informant_name;
	}

	public void setInformant_name(String informant_name) {
		this.informant_name = informant_name;
	}
}
