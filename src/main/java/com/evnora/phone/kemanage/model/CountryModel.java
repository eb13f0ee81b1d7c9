/*
 * Serializable list item carrying a country code and name, plus an org code and a staff number.
 * toString returns COUNTRY_NAME, so list adapters that call toString show the name.
 */
package com.evnora.phone.kemanage.model;

import java.io.Serializable;

public class CountryModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String COUNTRY_CODE;
	private String COUNTRY_NAME;
	private String ORG_CODE;
	private String KHJL_YGH;

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}

	public String getCOUNTRY_NAME() {
		return COUNTRY_NAME;
	}

	public void setCOUNTRY_NAME(String cOUNTRY_NAME) {
		COUNTRY_NAME = cOUNTRY_NAME;
	}

	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}

	public void setKHJL_YGH(String kHJL_YGH) {
		KHJL_YGH = kHJL_YGH;
	}

	@Override
	public String toString() {
		// Returns null when the name was never set.
		return COUNTRY_NAME;
	}
}
