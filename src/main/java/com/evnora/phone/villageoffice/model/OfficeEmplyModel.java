/*
 * Serializable holder of eight string fields with plain getters and setters and no logic; every
 * setter stores the value as given, with no checks.
 */
package com.evnora.phone.villageoffice.model;

import java.io.Serializable;

public class OfficeEmplyModel implements Serializable {

	/**
	 * A fixed id means Java serialization does not derive one from the class shape, so adding a
	 * field still lets older serialized forms be read.
	 */
	private static final long serialVersionUID = -2257975026283471124L;    
	private String ID;    
	private String YGH;    
	private String XM;    
	private String TEL;    
	private String PASS;    
	private String IS_SYS;    
	private String CARD_ID; 
	private String REMARK;///备注;  

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getPASS() {
		return PASS;
	}
	public void setPASS(String pASS) {
		PASS = pASS;
	}
	public String getIS_SYS() {
		return IS_SYS;
	}
	public void setIS_SYS(String iS_SYS) {
		IS_SYS = iS_SYS;
	}
	public String getCARD_ID() {
		return CARD_ID;
	}
	public void setCARD_ID(String cARD_ID) {
		CARD_ID = cARD_ID;
	}
    
	
	/**
	 * Exposes the serialization constant through a static getter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
}
