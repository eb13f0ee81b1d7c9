/*
 * Holds one group-or-enterprise entry as four strings (detail text, type, code and OrgID), with
 * plain accessors that store and return the values unchanged.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/*
 * 集团或企业
 */
public class MyClientsJtorQyModel implements Serializable{
	private static final long serialVersionUID = -8471652140239898779L;
	private String QY;//详细内容
	private String JtOrQy;//集团或企业
	private String CODE;//集团或企业代码
	/**
	 * Has no default or conversion, so it stays null until setOrgID is called.
	 */
	private String OrgID;
	
	public String getOrgID() {
		return OrgID;
	}
	public void setOrgID(String orgID) {
		OrgID = orgID;
	}
	public String getQY() {
		return QY;
	}
	public void setQY(String qy) {
		QY = qy;
	}
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String code) {
		CODE = code;
	}
	public String getJtOrQy() {
		return JtOrQy;
	}
	public void setJtOrQy(String jtOrQy) {
		JtOrQy = jtOrQy;
	}
	
	
}
