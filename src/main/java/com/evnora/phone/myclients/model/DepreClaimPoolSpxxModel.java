/*
 * Carries one record of ten String properties with direct getters and setters and no other
 * behavior; it is Serializable with a fixed serialVersionUID of 1.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class DepreClaimPoolSpxxModel implements Serializable {
	// 宕账船池审批信息 的查询
	private static final long serialVersionUID = 1L;

	/**
	 * None of these fields is described. The three *_TIME values are plain text, so their format
	 * is whatever the setter was given, and comparing them as strings orders them correctly only
	 * when every value uses the same fixed-width layout.
	 */
	private String JSMC;
	private String YGH;
	private String XM;
	private String SPJL;
	private String SPYJ;
	private String FINISH_TIME;
	private String START_TIME;
	private String DUE_TIME;
	private String OP_YGH;
	private String OP_XM;

	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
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
	public String getSPJL() {
		return SPJL;
	}
	public void setSPJL(String sPJL) {
		SPJL = sPJL;
	}
	public String getSPYJ() {
		return SPYJ;
	}
	public void setSPYJ(String sPYJ) {
		SPYJ = sPYJ;
	}
	public String getFINISH_TIME() {
		return FINISH_TIME;
	}
	public void setFINISH_TIME(String fINISH_TIME) {
		FINISH_TIME = fINISH_TIME;
	}

	public String getDUE_TIME() {
		return DUE_TIME;
	}
	public void setDUE_TIME(String dUE_TIME) {
		DUE_TIME = dUE_TIME;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getOP_YGH() {
		return OP_YGH;
	}
	public void setOP_YGH(String oP_YGH) {
		OP_YGH = oP_YGH;
	}
	public String getOP_XM() {
		return OP_XM;
	}
	public void setOP_XM(String oP_XM) {
		OP_XM = oP_XM;
	}

}
