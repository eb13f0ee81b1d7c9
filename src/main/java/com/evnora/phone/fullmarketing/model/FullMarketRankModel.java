/*
 * A Serializable holder of four String values with plain getters and setters. It does no parsing,
 * ordering or formatting, so PM and JE come back exactly as they were set.
 */
package com.evnora.phone.fullmarketing.model;

import java.io.Serializable;

public class FullMarketRankModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String YGH;
	private String YGXM;
	private String JE;
	private String PM;
	
	
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public String getYGXM() {
		return YGXM;
	}
	public void setYGXM(String yGXM) {
		YGXM = yGXM;
	}
	public String getJE() {
		return JE;
	}
	public void setJE(String jE) {
		JE = jE;
	}
	public String getPM() {
		return PM;
	}
	public void setPM(String pM) {
		PM = pM;
	}
	
}
