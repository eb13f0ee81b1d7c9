/*
 * Serializable holder of ten string fields with plain getters and setters and no checks or
 * conversion; values are stored and returned exactly as set, null included.
 */
package com.evnora.phone.myclients.fragment.model;

import java.io.Serializable;

public class MCMaintainCKXXModel implements Serializable{

	/**
	 * The only lowercase field, so its accessors are getId and setId rather than getID and setID.
	 */
	private String id;
	private String CUSTOMER_ID;
	private String ACCOUNT;
	private String LAST_SDYE;
	private String LAST_RJYE;
	private String JDQ_SDYE;
	private String JDQ_RJYE;
	private String JDQ_HQRJ;
	private String JDQ_DQRJ;
	private String VERSION;
	/**
	 * Fixed at 1, so Java serialization uses this value instead of one computed from the class
	 * shape, and adding or removing fields does not by itself make older serialized copies
	 * unreadable.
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
	public String getACCOUNT() {
		return ACCOUNT;
	}
	public void setACCOUNT(String aCCOUNT) {
		ACCOUNT = aCCOUNT;
	}
	public String getLAST_SDYE() {
		return LAST_SDYE;
	}
	public void setLAST_SDYE(String lAST_SDYE) {
		LAST_SDYE = lAST_SDYE;
	}
	public String getLAST_RJYE() {
		return LAST_RJYE;
	}
	public void setLAST_RJYE(String lAST_RJYE) {
		LAST_RJYE = lAST_RJYE;
	}
	public String getJDQ_SDYE() {
		return JDQ_SDYE;
	}
	public void setJDQ_SDYE(String jDQ_SDYE) {
		JDQ_SDYE = jDQ_SDYE;
	}
	public String getJDQ_RJYE() {
		return JDQ_RJYE;
	}
	public void setJDQ_RJYE(String jDQ_RJYE) {
		JDQ_RJYE = jDQ_RJYE;
	}
	public String getJDQ_HQRJ() {
		return JDQ_HQRJ;
	}
	public void setJDQ_HQRJ(String jDQ_HQRJ) {
		JDQ_HQRJ = jDQ_HQRJ;
	}
	public String getJDQ_DQRJ() {
		return JDQ_DQRJ;
	}
	public void setJDQ_DQRJ(String jDQ_DQRJ) {
		JDQ_DQRJ = jDQ_DQRJ;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

}
