/*
 * Serializable data holder for one village record: a code, full and short names, a township-level
 * code and a staff number, each read and written through plain getters and setters with no checks.
 */
package com.evnora.phone.kemanage.model;

import java.io.Serializable;

public class VillageModel implements Serializable {
	private static final long serialVersionUID = 6434618764000166201L;

	private String VILLAGE_CODE; // 村级代码
	private String VILLAGE_NAME; // 村级名称
	private String VILLAGE_SHORT_NAME; // 村级缩写
	private String COUNTRY_CODE; // 乡级代码
	private String KHJL_YGH; // 客户经理工号

	public String getVILLAGE_CODE() {
		return VILLAGE_CODE;
	}

	public void setVILLAGE_CODE(String vILLAGE_CODE) {
		VILLAGE_CODE = vILLAGE_CODE;
	}

	public String getVILLAGE_NAME() {
		return VILLAGE_NAME;
	}

	public void setVILLAGE_NAME(String vILLAGE_NAME) {
		VILLAGE_NAME = vILLAGE_NAME;
	}

	public String getVILLAGE_SHORT_NAME() {
		return VILLAGE_SHORT_NAME;
	}

	public void setVILLAGE_SHORT_NAME(String vILLAGE_SHORT_NAME) {
		VILLAGE_SHORT_NAME = vILLAGE_SHORT_NAME;
	}

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public void setCOUNTRY_CODE(String cOUNTRY_CODE) {
		COUNTRY_CODE = cOUNTRY_CODE;
	}

	public String getKHJL_YGH() {
		return KHJL_YGH;
	}

	public void setKHJL_YGH(String kHJL_YGH) {
		KHJL_YGH = kHJL_YGH;
	}

	/**
	 * Returns only the village name, so any string conversion of this object shows that name, or
	 * null when it was never set.
	 */
	@Override
	public String toString() {

		return VILLAGE_NAME;
	}
}
