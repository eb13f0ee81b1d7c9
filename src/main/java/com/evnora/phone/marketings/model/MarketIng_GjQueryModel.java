/*
 * Holds one query result row as ten string fields that have getters and no setters. Within the
 * shown code the fields can only be filled by deserialization or reflection; otherwise every
 * getter returns null.
 */
package com.evnora.phone.marketings.model;

import java.io.Serializable;

public class MarketIng_GjQueryModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String NAME_;
	private String CARD_ID;
	private String TEL;
	private String CUSTOMER_TYPE;
	private String ADDRESS;
	private String CREATE_DATE;
	private String INPUT_USER_ID;
	private String INPUT_NAME;
	private String ORG_ID;
	private String OGR_NAME;

	public String getNAME_() {
		return NAME_;
	}

	public String getCARD_ID() {
		return CARD_ID;
	}

	public String getTEL() {
		return TEL;
	}

	public String getCUSTOMER_TYPE() {
		return CUSTOMER_TYPE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public String getINPUT_USER_ID() {
		return INPUT_USER_ID;
	}

	public String getINPUT_NAME() {
		return INPUT_NAME;
	}

	public String getORG_ID() {
		return ORG_ID;
	}

	public String getOGR_NAME() {
		return OGR_NAME;
	}
}
