/*
 * Serializable pair of strings, YGH and XM, each stored and returned unchanged by a plain setter
 * and getter.
 */
package com.evnora.phone.myclients.fragment.model;

import java.io.Serializable;

public class VipCustomerApplyApproveWModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String YGH;
	private String XM;
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}

}
