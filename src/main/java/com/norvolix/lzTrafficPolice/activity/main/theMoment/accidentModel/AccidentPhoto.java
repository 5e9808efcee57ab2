/*
 * Describes one accident photo by accident number, name, path and type, plus a free-form ifAdd
 * marker; it is a plain bean with no logic beyond getters, setters and toString.
 */
package com.norvolix.lzTrafficPolice.activity.main.theMoment.accidentModel;

public class AccidentPhoto {
	
	//图片编号
	private int  photo_ID;
	//事故编号
	private String  accident_relation;
	//图片名称
	private String  photo_Name;
	//图片地址
	private String  photo_path;
	//图片类型
	private String  photo_type;
	
	/**
	 * Starts as an empty string rather than null, so getIfAdd returns "" until setIfAdd stores
	 * another value; neither constructor touches it.
	 */
	private String ifAdd = "";
	
	//构造函数
	public AccidentPhoto() {}
	
	/**
	 * photo_ID is not a parameter, so photos built here keep ID 0 until setPhoto_ID is called.
	 */
	public AccidentPhoto(String accident_relation, String photo_Name,
			String photo_path, String photo_type) {
		super();
		this.accident_relation = accident_relation;
		this.photo_Name = photo_Name;
		this.photo_path = photo_path;
		this.photo_type = photo_type;
	}


	public String getIfAdd() {
		return ifAdd;
	}

	public void setIfAdd(String ifAdd) {
		this.ifAdd = ifAdd;
	}

		public int getPhoto_ID() {
		return photo_ID;
	}
	public void setPhoto_ID(int photo_ID) {
		this.photo_ID = photo_ID;
	}
	public String getAccident_relation() {
		return accident_relation;
	}
	public void setAccident_relation(String accident_relation) {
		this.accident_relation = accident_relation;
	}
	public String getPhoto_Name() {
		return photo_Name;
	}
	public void setPhoto_Name(String photo_Name) {
		this.photo_Name = photo_Name;
	}
	public String getPhoto_path() {
		return photo_path;
	}
	public void setPhoto_path(String photo_path) {
		this.photo_path = photo_path;
	}
	public String getPhoto_type() {
		return photo_type;
	}
	public void setPhoto_type(String photo_type) {
		this.photo_type = photo_type;
	}
	//各种toString方法
	public String toString(){
		// ifAdd is not part of this text.
		return  "photo_ID="+photo_ID+";accident_relation="+accident_relation
				+";photo_Name="+photo_Name+";photo_path="+photo_path
				+";photo_type="+photo_type;
	}
}
