/*
 * Holds eight string values under uppercase names, each with a plain getter and setter that store
 * and return the value unchanged, null included. No conversion, validation or derived value is
 * applied, so callers get back exactly what was set.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class MyClientsHjModel implements Serializable{
	/**
	 * Shares this serialVersionUID value with MyClientsJtorQyModel and MyClientsJtorQyTitleModel.
	 * Changing it affects whether previously serialized instances of this class can be read back.
	 */
	private static final long serialVersionUID = -8471652140239898779L;
	private String SDYE31;
	private String DYRJYE;
	private String RJZL;
	private String DQSD;
	private String SDZL;
	private String BZR;
	private String BSY;
	private String BNC;
	
	public String getSDYE31() {
		return SDYE31;
	}
	public void setSDYE31(String sdye31) {
		SDYE31 = sdye31;
	}
	public String getDYRJYE() {
		return DYRJYE;
	}
	public void setDYRJYE(String dyrjye) {
		DYRJYE = dyrjye;
	}
	public String getRJZL() {
		return RJZL;
	}
	public void setRJZL(String rjzl) {
		RJZL = rjzl;
	}
	public String getDQSD() {
		return DQSD;
	}
	public void setDQSD(String dqsd) {
		DQSD = dqsd;
	}
	public String getSDZL() {
		return SDZL;
	}
	public void setSDZL(String sdzl) {
		SDZL = sdzl;
	}
	public String getBZR() {
		return BZR;
	}
	public void setBZR(String bzr) {
		BZR = bzr;
	}
	public String getBSY() {
		return BSY;
	}
	public void setBSY(String bsy) {
		BSY = bsy;
	}
	public String getBNC() {
		return BNC;
	}
	public void setBNC(String bnc) {
		BNC = bnc;
	}
	
	
	
	
	
}
