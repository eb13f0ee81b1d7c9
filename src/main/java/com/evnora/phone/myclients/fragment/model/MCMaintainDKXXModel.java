/*
 * Holds one client loan record as a plain serializable bean with a getter and setter for each
 * field. Nothing is parsed or checked, so amounts and dates stay in whatever string form they were
 * given and may be null.
 */
package com.evnora.phone.myclients.fragment.model;

import java.io.Serializable;

/**
 * One loan record of a client (贷款信息), all values kept as strings.
 */
public class MCMaintainDKXXModel implements Serializable{

	private String id;
	private String CUSTOMER_ID;
	private String JKJE;
	private String JKRQ;
	private String DQRQ;
	private String JXFS;
	private String REMARK;
	private String VERSION;
	/**
	 * With a fixed serialVersionUID, instances serialized before fields are added can still be
	 * read; fields that are renamed or retyped are not covered.
	 */
	private static final long serialVersionUID = 1L;


	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCUSTOMER_ID() {
		return CUSTOMER_ID;
	}
	public void setCUSTOMER_ID(String cUSTOMER_ID) {
		CUSTOMER_ID = cUSTOMER_ID;
	}
	public String getJKJE() {
		return JKJE;
	}
	public void setJKJE(String jKJE) {
		JKJE = jKJE;
	}
	public String getJKRQ() {
		return JKRQ;
	}
	public void setJKRQ(String jKRQ) {
		JKRQ = jKRQ;
	}
	public String getDQRQ() {
		return DQRQ;
	}
	public void setDQRQ(String dQRQ) {
		DQRQ = dQRQ;
	}
	public String getJXFS() {
		return JXFS;
	}
	public void setJXFS(String jXFS) {
		JXFS = jXFS;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
}
