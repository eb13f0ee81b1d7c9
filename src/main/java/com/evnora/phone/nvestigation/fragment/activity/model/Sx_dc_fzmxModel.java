package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * 负债明细
 * 
 */
public class Sx_dc_fzmxModel implements Serializable {

	/**
	 * 负债明细
	 */
	private static final long serialVersionUID = 1586615699006494922L;
	/**
	 * Keep this serialVersionUID unchanged. Older serialized copies stay readable after fields are
	 * added, with new fields null, but not after a field's type changes.
	 */
	private String ID;

	private String DCB_ZB_ID;

	private String FZ_MC;

	/**
	 * FZ_JE is held as a String, not a number. Callers that total or compare it must parse it and
	 * cope with null, empty or malformed text.
	 */
	private String FZ_JE;

	private String FZ_TEL;

	private String FZ_BZ;

	/**
	 * VERSION is only stored and returned. Nothing in this class updates it.
	 */
	private String VERSION;

	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return the dCB_ZB_ID
	 */
	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	/**
	 * @param dCB_ZB_ID
	 *            the dCB_ZB_ID to set
	 */
	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}

	/**
	 * @return the fZ_MC
	 */
	public String getFZ_MC() {
		return FZ_MC;
	}

	/**
	 * @param fZ_MC
	 *            the fZ_MC to set
	 */
	public void setFZ_MC(String fZ_MC) {
		FZ_MC = fZ_MC;
	}

	/**
	 * @return the fZ_JE
	 */
	public String getFZ_JE() {
		return FZ_JE;
	}

	/**
	 * @param fZ_JE
	 *            the fZ_JE to set
	 */
	public void setFZ_JE(String fZ_JE) {
		FZ_JE = fZ_JE;
	}

	/**
	 * @return the fZ_TEL
	 */
	public String getFZ_TEL() {
		return FZ_TEL;
	}

	/**
	 * @param fZ_TEL
	 *            the fZ_TEL to set
	 */
	public void setFZ_TEL(String fZ_TEL) {
		FZ_TEL = fZ_TEL;
	}

	/**
	 * @return the fZ_BZ
	 */
	public String getFZ_BZ() {
		return FZ_BZ;
	}

	/**
	 * @param fZ_BZ
	 *            the fZ_BZ to set
	 */
	public void setFZ_BZ(String fZ_BZ) {
		FZ_BZ = fZ_BZ;
	}

	/**
	 * @return the vERSION
	 */
	public String getVERSION() {
		return VERSION;
	}

	/**
	 * @param vERSION
	 *            the vERSION to set
	 */
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

}
