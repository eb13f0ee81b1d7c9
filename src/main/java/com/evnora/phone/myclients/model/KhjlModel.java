/*
 * Holds one manager's organization and identity fields. toString returns XM, so a list of these
 * passed to SpinerPopWindow.refreshData1 shows one name per row, and a null XM appears as "null".
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 客户经理
 */
public class KhjlModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String JGMC;//机构名称
	private String YGH;//员工号
	private String JGM;//机构码
	private String XM;//姓名

	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	@Override
	public String toString() {
		return XM;
	}
}
