/*
 * Carries one approval record as serializable strings. Its setters store values unchanged, except
 * the status, which is converted from a code into a pass or fail label.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * 对象：审批
 */
public class SPsxdcModel  implements Serializable{
	/**
	 * Declared explicitly, so serialized instances keep matching this class instead of depending
	 * on a value computed from its structure.
	 */
	private static final long serialVersionUID = 1L;
	private String PROID;//流程ID
	private String DCB_ZB_ID;
	private String SPYJ;//审批意见
	private String STATUS ;//通过/不通过
	private String YGH ;//员工编号
	private String XM ;//姓名
	private String QMID;
	private String VERSION;
	private String TASKTYPE;
	private String JSMC;
	private String JSBH;
	private String ID;
	private String TASKNAME;
	private String BJSJ;//办结时间
	private String TASKID;
	
	public String getPROID() {
		return PROID;
	}

	public void setPROID(String pROID) {
		PROID = pROID;
	}

	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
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

	/**
	 * Stores "通过" only for exactly "1" and "不通过" for every other value, including "0", "" and "通过"
	 * itself, so passing getSTATUS() back in turns a pass into a fail. A null argument raises
	 * NullPointerException, because equals is called on it.
	 */
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS.equals("1") ? "通过" : "不通过";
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
