/*
 * Serializable bean of four String fields with plain accessor pairs that store and return values
 * unchanged.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class SxdcMainModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String DCB_ZB_ID;
	private String SQB_ZB_ID;
	private String DC_STATUS;
	private String flag;
	
	
	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}
	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}
	public String getSQB_ZB_ID() {
		return SQB_ZB_ID;
	}
	public void setSQB_ZB_ID(String sQB_ZB_ID) {
		SQB_ZB_ID = sQB_ZB_ID;
	}
	public String getDC_STATUS() {
		return DC_STATUS;
	}
	public void setDC_STATUS(String dC_STATUS) {
		DC_STATUS = dC_STATUS;
	}
	public String getFlag() {
		return flag;
	}
	/**
	 * Only the lower-case flag field is shadowed by its parameter, hence the this. qualifier;
	 * dropping it would assign the parameter to itself.
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	
	
	
}
