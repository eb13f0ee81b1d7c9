/*
 * Holds the name, ID card number and MAINID of one row as strings. Each value is read and written
 * unchanged through plain accessors and is null until set.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class MyClientsJtorQyTitleModel implements Serializable{
	private static final long serialVersionUID = -8471652140239898779L;
	private String NAME;//集团表中的姓名，主要筛选出家族成员中那个人所在公司
	private String ID_CARD;//集团表中的身份证号，主要筛选出家族成员中那个人所在公司
	private String MAINID;//主键
	
	public String getID_CARD() {
		return ID_CARD;
	}
	/**
	 * Stores the argument as is; no format or length check is made on the ID card number.
	 */
	public void setID_CARD(String idCard) {
		ID_CARD = idCard;
	}
	public String getMAINID() {
		return MAINID;
	}
	public void setMAINID(String mainid) {
		MAINID = mainid;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String name) {
		NAME = name;
	}
	
	
}
