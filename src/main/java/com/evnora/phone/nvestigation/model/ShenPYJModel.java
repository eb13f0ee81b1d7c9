/*
 * Serializable bean carrying one approval opinion on an application: who gave it, their role and
 * task, and the decision. Every accessor passes its string straight through except setSTATUS,
 * which turns the decision code into a display label, so getSTATUS returns text rather than the
 * code.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class ShenPYJModel implements Serializable {
	public ShenPYJModel() {

	}

	/**
	 * Kept at 1L, so the serialized form keeps its identity when fields are added, and fields
	 * missing from an older stream deserialize as null.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;// 意见ID
	private String DCB_ZB_ID;// 对公指标ID
	private String PROID;// 进件流水号
	private String SPYJ;// 审批意见
	private String STATUS;//状态1 通过 其他不通过
	private String YGH;// 员工号
	private String XM;/// 姓名
	private String QMID;// 签名ID
	private String VERSION;
	private String TASKTYPE;//任务分类
	private String JSMC, JSBH;//角色名称角色编号
	private String TASKNAME,BJSJ,TASKID;

	public String getPROID() {
		return PROID;
	}

	public void setPROID(String pROID) {
		PROID = pROID;
	}

	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	public void setDCB_ZB_ID(String dCBZBID) {
		DCB_ZB_ID = dCBZBID;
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
	 * sta must be non-null, since equals is called on it. Examples: "" stays "", "1" becomes 通过,
	 * and "0" or "2" becomes 不通过. Because the label is stored, passing getSTATUS() back in yields
	 * 不通过 even after 通过.
	 */
	public void setSTATUS(String sta) {
		STATUS= sta.equals("") ? "" : sta.equals("1") ? "通过" : "不通过";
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
