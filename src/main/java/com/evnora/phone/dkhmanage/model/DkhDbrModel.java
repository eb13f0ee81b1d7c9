/*
 * Serializable bean for one guarantor record. It holds string fields for the guarantor, credit
 * amount, pledge, owning customer and operator, plus a boolean checkBox flag that starts false.
 */
package com.evnora.phone.dkhmanage.model;

import java.io.Serializable;

/**
 * 担保人信息
 */
public class DkhDbrModel implements Serializable {
	/**
	 * Serialized copies stay readable only while this value is left unchanged.
	 */
	private static final long serialVersionUID = -1798862208497499211L;
	/** 主键 **/
	private String ID;
	/** 担保人姓名 **/
	private String DBR_XM;
	/** 授信金额 **/
	private String SXJE;
	/** 质押 **/
	private String ZY;
	/** 所属客户 **/
	private String ZH;
	/** 操作员 **/
	private String OP_NO;
	/**
	 * Operator name and time are stored as given strings; no format is checked.
	 */
	private String OP_NAME;
	private String OP_TIME;
	
	/**
	 * The only non-String field; it defaults to false until setCheckBox is called.
	 */
	private boolean checkBox;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDBR_XM() {
		return DBR_XM;
	}

	public void setDBR_XM(String dBR_XM) {
		DBR_XM = dBR_XM;
	}

	public String getSXJE() {
		return SXJE;
	}

	public void setSXJE(String sXJE) {
		SXJE = sXJE;
	}

	public String getZY() {
		return ZY;
	}

	public void setZY(String zY) {
		ZY = zY;
	}

	public String getZH() {
		return ZH;
	}

	public void setZH(String zH) {
		ZH = zH;
	}

	public String getOP_NO() {
		return OP_NO;
	}

	public void setOP_NO(String oP_NO) {
		OP_NO = oP_NO;
	}

	public String getOP_NAME() {
		return OP_NAME;
	}

	public void setOP_NAME(String oP_NAME) {
		OP_NAME = oP_NAME;
	}

	public String getOP_TIME() {
		return OP_TIME;
	}

	public void setOP_TIME(String oP_TIME) {
		OP_TIME = oP_TIME;
	}

	/**
	 * Static accessor for the serial id, not tied to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean isCheckBox() {
		return checkBox;
	}

	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
	}
}
