/*
 * Serializable holder for one customer record, delivered under data.paraMap by
 * BaseInfodueResult_kehuManageModel. It covers identity, personal background, address and phones,
 * household and village placement, the last update and the managing org and user, plus numbered
 * attribute and remark slots. Every field is a String that starts null, so numeric or date values
 * such as AGE or UPDATEDATE arrive as text and callers must null-check and parse them. The
 * upper-case names must match the response keys for the field-name filling to work, so renaming a
 * field breaks that mapping.
 */
package com.evnora.phone.kemanage.model;

import java.io.Serializable;

public class KehuManageModel implements Serializable {
	/**
	 * Kept at 1 so a copy passed in an Intent or Bundle can still be read back by this class after
	 * compatible field additions.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Setters assign without this. because each parameter differs from its field only in the case
	 * of its first letter. If a parameter were renamed to match the field exactly, the assignment
	 * would store the parameter into itself and leave the field unchanged.
	 */
	private String FULLNAME;
	private String CERTTYPE;
	private String CERTID;
	private String SEX;
	private String BIRTHDAY;
	private String NATIONALITY;
	private String POLITICALFACE;
	private String MARRIAGE;
	private String HEALTH;
	private String EDUEXPERIENCE;
	private String EDUDEGREE;
	private String WORKCORP;
	private String HEADSHIP;
	private String POSITION;
	private String FAMILYAMOUNT;
	/**
	 * Has the same name as CountryModel's field, so a record's code can be compared with a
	 * CountryModel entry's getCOUNTRY_CODE.
	 */
	private String COUNTRY_CODE;
	private String TEAMNAME;
	private String REMARK2;
	private String VILLAGE_CODE;
	private String REMARK3;
	private String CREDITFARMER;
	private String REMARK4;
	private String FAMILYSTATUS;
	private String FAMILYADD;
	private String FAMILYZIP;
	private String MOBILETELEPHONE;
	private String FAMILYTEL;
	/**
	 * The UPDATE fields record the org, user and date of the last change, with each org and user
	 * kept as both an id and a display name.
	 */
	private String UPDATEORGID;
	private String UPDATEORGNAME;
	private String UPDATEUSERID;
	private String UPDATEUSERNAME;
	private String UPDATEDATE;
	/**
	 * The MANAGE fields pair an id with its display name, but each is set on its own, and nothing
	 * in this class keeps a pair consistent.
	 */
	private String MANAGEORGID;
	private String MANAGEORGNAME;
	private String FAMILYROLE;
	private String FAMILYID;
	/**
	 * ATTRIBUTE and REMARK fields are numbered slots whose meaning this class does not fix; each
	 * carries whatever its matching response key holds.
	 */
	private String ATTRIBUTE1;
	private String ID;
	private String ATTRIBUTE22;
	private String MANAGEUSERID;
	private String MANAGEUSERNAME;
	private String MAINPROORINCOME;
	private String BUSINESSADDRESS;
	private String AGE;
	private String HOUSEPIC;
	private String ATTRIBUTE15;
	private String ATTRIBUTE16;
	private String ATTRIBUTE17;

	/**
	 * Getters return the raw field, so an unset value comes back as null, not as an empty string.
	 */
	public String getFULLNAME() {
		return FULLNAME;
	}

	public void setFULLNAME(String fULLNAME) {
		FULLNAME = fULLNAME;
	}

	public String getCERTTYPE() {
		return CERTTYPE;
	}

	public void setCERTTYPE(String cERTTYPE) {
		CERTTYPE = cERTTYPE;
	}

	public String getCERTID() {
		return CERTID;
	}

	public void setCERTID(String cERTID) {
		CERTID = cERTID;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public void setNATIONALITY(String nATIONALITY) {
		NATIONALITY = nATIONALITY;
	}

	public void setPOLITICALFACE(String pOLITICALFACE) {
		POLITICALFACE = pOLITICALFACE;
	}

	public String getMARRIAGE() {
		return MARRIAGE;
	}

	public void setMARRIAGE(String mARRIAGE) {
		MARRIAGE = mARRIAGE;
	}

	public String getHEALTH() {
		return HEALTH;
	}

	public void setHEALTH(String hEALTH) {
		HEALTH = hEALTH;
	}

	public String getEDUEXPERIENCE() {
		return EDUEXPERIENCE;
	}

	public void setEDUEXPERIENCE(String eDUEXPERIENCE) {
		EDUEXPERIENCE = eDUEXPERIENCE;
	}

	public void setEDUDEGREE(String eDUDEGREE) {
		EDUDEGREE = eDUDEGREE;
	}

	public void setWORKCORP(String wORKCORP) {
		WORKCORP = wORKCORP;
	}

	public void setHEADSHIP(String hEADSHIP) {
		HEADSHIP = hEADSHIP;
	}

	public void setPOSITION(String pOSITION) {
		POSITION = pOSITION;
	}

	public void setFAMILYAMOUNT(String fAMILYAMOUNT) {
		FAMILYAMOUNT = fAMILYAMOUNT;
	}

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}

	public String getTEAMNAME() {
		return TEAMNAME;
	}

	public void setTEAMNAME(String tEAMNAME) {
		TEAMNAME = tEAMNAME;
	}

	public void setREMARK2(String rEMARK2) {
		REMARK2 = rEMARK2;
	}

	public String getVILLAGE_CODE() {
		return VILLAGE_CODE;
	}

	public void setVILLAGE_CODE(String vILLAGE_CODE) {
		VILLAGE_CODE = vILLAGE_CODE;
	}

	public String getREMARK3() {
		return REMARK3;
	}

	public void setREMARK3(String rEMARK3) {
		REMARK3 = rEMARK3;
	}

	public void setCREDITFARMER(String cREDITFARMER) {
		CREDITFARMER = cREDITFARMER;
	}

	public void setREMARK4(String rEMARK4) {
		REMARK4 = rEMARK4;
	}

	public void setFAMILYSTATUS(String fAMILYSTATUS) {
		FAMILYSTATUS = fAMILYSTATUS;
	}

	public String getFAMILYADD() {
		return FAMILYADD;
	}

	public void setFAMILYADD(String fAMILYADD) {
		FAMILYADD = fAMILYADD;
	}

	public void setFAMILYZIP(String fAMILYZIP) {
		FAMILYZIP = fAMILYZIP;
	}

	public String getMOBILETELEPHONE() {
		return MOBILETELEPHONE;
	}

	public void setMOBILETELEPHONE(String mOBILETELEPHONE) {
		MOBILETELEPHONE = mOBILETELEPHONE;
	}

	public String getFAMILYTEL() {
		return FAMILYTEL;
	}

	public void setFAMILYTEL(String fAMILYTEL) {
		FAMILYTEL = fAMILYTEL;
	}

	public String getUPDATEORGID() {
		return UPDATEORGID;
	}

	public void setUPDATEORGID(String uPDATEORGID) {
		UPDATEORGID = uPDATEORGID;
	}

	public String getUPDATEORGNAME() {
		return UPDATEORGNAME;
	}

	public void setUPDATEORGNAME(String uPDATEORGNAME) {
		UPDATEORGNAME = uPDATEORGNAME;
	}

	public String getUPDATEUSERID() {
		return UPDATEUSERID;
	}

	public void setUPDATEUSERID(String uPDATEUSERID) {
		UPDATEUSERID = uPDATEUSERID;
	}

	public String getUPDATEUSERNAME() {
		return UPDATEUSERNAME;
	}

	public void setUPDATEUSERNAME(String uPDATEUSERNAME) {
		UPDATEUSERNAME = uPDATEUSERNAME;
	}

	public String getUPDATEDATE() {
		return UPDATEDATE;
	}

	public void setUPDATEDATE(String uPDATEDATE) {
		UPDATEDATE = uPDATEDATE;
	}

	public String getMANAGEORGID() {
		return MANAGEORGID;
	}

	public void setMANAGEORGID(String mANAGEORGID) {
		MANAGEORGID = mANAGEORGID;
	}

	public String getMANAGEORGNAME() {
		return MANAGEORGNAME;
	}

	public void setMANAGEORGNAME(String mANAGEORGNAME) {
		MANAGEORGNAME = mANAGEORGNAME;
	}

	public String getFAMILYROLE() {
		return FAMILYROLE;
	}

	public void setFAMILYROLE(String fAMILYROLE) {
		FAMILYROLE = fAMILYROLE;
	}

	public String getFAMILYID() {
		return FAMILYID;
	}

	public void setFAMILYID(String fAMILYID) {
		FAMILYID = fAMILYID;
	}

	public String getATTRIBUTE1() {
		return ATTRIBUTE1;
	}

	public void setATTRIBUTE1(String aTTRIBUTE1) {
		ATTRIBUTE1 = aTTRIBUTE1;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getATTRIBUTE22() {
		return ATTRIBUTE22;
	}

	public void setATTRIBUTE22(String aTTRIBUTE22) {
		ATTRIBUTE22 = aTTRIBUTE22;
	}

	public String getMANAGEUSERID() {
		return MANAGEUSERID;
	}

	public void setMANAGEUSERID(String mANAGEUSERID) {
		MANAGEUSERID = mANAGEUSERID;
	}

	public String getMANAGEUSERNAME() {
		return MANAGEUSERNAME;
	}

	public void setMANAGEUSERNAME(String mANAGEUSERNAME) {
		MANAGEUSERNAME = mANAGEUSERNAME;
	}

	/**
	 * MAINPROORINCOME through ATTRIBUTE17 have getters only, so their values can come only from
	 * field-name filling or deserialization, never from a setter call.
	 */
	public String getMAINPROORINCOME() {
		return MAINPROORINCOME;
	}

	public String getBUSINESSADDRESS() {
		return BUSINESSADDRESS;
	}

	public String getAGE() {
		return AGE;
	}

	public String getHOUSEPIC() {
		return HOUSEPIC;
	}

	public String getATTRIBUTE15() {
		return ATTRIBUTE15;
	}

	public String getATTRIBUTE16() {
		return ATTRIBUTE16;
	}

	public String getATTRIBUTE17() {
		return ATTRIBUTE17;
	}
}
