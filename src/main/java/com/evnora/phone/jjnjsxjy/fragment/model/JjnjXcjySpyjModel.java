/*
 * Holds one serializable row of fifteen text fields: several ids, task details, a staff number and
 * name, a status, a version and a time. Each field has a getter that returns it and a setter that
 * overwrites it, with no checks, defaults or conversions.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

public class JjnjXcjySpyjModel implements Serializable{
	/**
	 * A fixed UID of 1L lets streams with added or removed fields still deserialize, with missing
	 * fields read back as null.
	 */
	private static final long serialVersionUID = 1L;
	private String PROID;
	private String JJNJID;
	private String SPYJ;
	private String STATUS;
	private String YGH;
	private String XM;
	private String QMID;
	private String VERSION;
	private String TASKTYPE;
	private String JSMC;
	private String JSBH;
	private String ID;
	private String TASKNAME;
	private String BJSJ;
	private String TASKID;
	public String getPROID() {
		return PROID;
	}
	/**
	 * The assignment works without this. only because the parameter name differs from the field in
	 * letter case. If the parameter is renamed to PROID, the line assigns the parameter to itself
	 * and the field stays null; the same holds for every setter below.
	 */
	public void setPROID(String pROID) {
		PROID = pROID;
	}
	public String getJJNJID() {
		return JJNJID;
	}
	public void setJJNJID(String jJNJID) {
		JJNJID = jJNJID;
	}
	public String getSPYJ() {
		return SPYJ;
	}
	public void setSPYJ(String sPYJ) {
		SPYJ = sPYJ;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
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
	public String getQMID() {
		return QMID;
	}
	public void setQMID(String qMID) {
		QMID = qMID;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getTASKTYPE() {
		return TASKTYPE;
	}
	public void setTASKTYPE(String tASKTYPE) {
		TASKTYPE = tASKTYPE;
	}
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getJSBH() {
		return JSBH;
	}
	public void setJSBH(String jSBH) {
		JSBH = jSBH;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTASKNAME() {
		return TASKNAME;
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	public String getBJSJ() {
		return BJSJ;
	}
	public void setBJSJ(String bJSJ) {
		BJSJ = bJSJ;
	}
	public String getTASKID() {
		return TASKID;
	}
	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}
	
	
	
}
