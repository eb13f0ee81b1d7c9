/*
 * Holds four string fields for one record; each setter stores its argument unchanged, with no
 * conversion.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 机构
 */
public class OrgationModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String JGM_SJ;
	private String JGMC;
	private String JGM;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getJGM_SJ() {
		return JGM_SJ;
	}
	public void setJGM_SJ(String jGM_SJ) {
		JGM_SJ = jGM_SJ;
	}
	public String getJGMC() {
		return JGMC;
	}
	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}
	public String getJGM() {
		return JGM;
	}
	public void setJGM(String jGM) {
		JGM = jGM;
	}
	/**
	 * Returns only JGMC, so wherever the object is turned into text, only that field appears. It
	 * is null until setJGMC runs.
	 */
	@Override
	public String toString() {
		return JGMC;
	}

}
