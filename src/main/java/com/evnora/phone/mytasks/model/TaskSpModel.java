/*
 * Carries one review step of a task as a serializable bean of fifteen String fields, each with a
 * plain getter and setter and no validation. All fields start as null. The class does not relate
 * ID, DKSB_ZB_ID, TASKID and PROID to each other, so the caller must keep them consistent.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

public class TaskSpModel implements Serializable {
	/**
	 * 节点审查
	 */
	private static final long serialVersionUID = -7355174173551904167L;
	private String ID;
	private String DKSB_ZB_ID;
	private String XM;
	private String YGH;
	private String SPYJ;
	private String JSBH;
	private String JSMC;
	private String TASKID;
	private String TASKTYPE;
	private String TASKNAME;
	private String PROID;
	private String STATUS;
	private String BJSJ;
	private String QMID;
	/**
	 * VERSION is free text; nothing here increments or compares it, so any version check depends
	 * on whoever sets it.
	 */
	private String VERSION;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDKSB_ZB_ID() {
		return DKSB_ZB_ID;
	}
	public void setDKSB_ZB_ID(String dKSB_ZB_ID) {
		DKSB_ZB_ID = dKSB_ZB_ID;
	}
	public String getPROID() {
		return PROID;
	}
	public void setPROID(String pROID) {
		PROID = pROID;
	}
	public String getTASKID() {
		return TASKID;
	}
	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}
	public String getTASKTYPE() {
		return TASKTYPE;
	}
	public void setTASKTYPE(String tASKTYPE) {
		TASKTYPE = tASKTYPE;
	}
	public String getTASKNAME() {
		return TASKNAME;
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	public String getJSBH() {
		return JSBH;
	}
	public void setJSBH(String jSBH) {
		JSBH = jSBH;
	}
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getSPYJ() {
		return SPYJ;
	}
	public void setSPYJ(String sPYJ) {
		SPYJ = sPYJ;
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
	public String getBJSJ() {
		return BJSJ;
	}
	public void setBJSJ(String bJSJ) {
		BJSJ = bJSJ;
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
}
