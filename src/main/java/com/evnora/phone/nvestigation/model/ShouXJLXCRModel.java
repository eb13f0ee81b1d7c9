/*
 * Serializable bean for one staff contact: employee number, name, organisation code and name, and
 * phone, each stored and returned unchanged as a string.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class ShouXJLXCRModel implements Serializable {
	public ShouXJLXCRModel() {
	}
	private static final long serialVersionUID = 1L;
	private String YGH;// 员工号
	private String XM;// 姓名
	private String JGM;// 机构名
	/**
	 * JGM and JGMC are set separately, and nothing here keeps the code and name matching.
	 */
	private String JGMC;//机构名称
	private String TEL;// 联系方式（电话）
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
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}

}
