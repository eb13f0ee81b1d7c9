/*
 * Holds the operator and photo-path fields of one photo entry as Strings with plain getters and
 * setters, and is Serializable with a fixed serialVersionUID of 1.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class FamilyInfoPicModel implements Serializable {
	// 家庭信息维护的model--添加照片
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike FamilyInfoModel, whose ID is an int, this ID is a String, so moving a value between
	 * the two needs an explicit conversion.
	 */
	private String ID;// 主键
	private String OP_YGH;// 操作员工号
	private String OP_XM;// 操作员姓名
	private String OP_DATE;// 操作日期
	private String OP_TIME;// 操作时间
	private String PHOTO_PATH;// 照片路径

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getOP_TIME() {
		return OP_TIME;
	}

	public void setOP_TIME(String oP_TIME) {
		OP_TIME = oP_TIME;
	}

	public String getOP_DATE() {
		return OP_DATE;
	}

	public void setOP_DATE(String oP_DATE) {
		OP_DATE = oP_DATE;
	}

	public String getOP_YGH() {
		return OP_YGH;
	}

	public void setOP_YGH(String oP_YGH) {
		OP_YGH = oP_YGH;
	}

	public String getPHOTO_PATH() {
		return PHOTO_PATH;
	}

	public void setPHOTO_PATH(String pHOTO_PATH) {
		PHOTO_PATH = pHOTO_PATH;
	}

	public String getOP_XM() {
		return OP_XM;
	}

	public void setOP_XM(String oP_XM) {
		OP_XM = oP_XM;
	}

}
