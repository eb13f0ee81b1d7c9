/*
 * Carries three string values as a serializable bean; each setter stores its argument unchanged
 * and each getter returns it as stored, so nulls and empty strings pass through without checks or
 * defaults.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class SxZxsqsquModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String SPAN_SQR;
	private String SPAN_SQSRQ;
	private String ZX_SQSQM_SQR;
	public String getSPAN_SQR() {
		return SPAN_SQR;
	}
	public void setSPAN_SQR(String sPAN_SQR) {
		SPAN_SQR = sPAN_SQR;
	}
	public String getSPAN_SQSRQ() {
		return SPAN_SQSRQ;
	}
	public void setSPAN_SQSRQ(String sPAN_SQSRQ) {
		SPAN_SQSRQ = sPAN_SQSRQ;
	}
	public String getZX_SQSQM_SQR() {
		return ZX_SQSQM_SQR;
	}
	public void setZX_SQSQM_SQR(String zX_SQSQM_SQR) {
		ZX_SQSQM_SQR = zX_SQSQM_SQR;
	}
	
	
}
