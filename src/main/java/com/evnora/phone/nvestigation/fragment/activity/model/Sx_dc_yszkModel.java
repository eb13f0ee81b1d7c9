package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * Every field is a String, null until its setter runs. The accessors store and return values
 * without parsing, trimming or checks.
 */
public class Sx_dc_yszkModel implements Serializable {

	/**
	 * 应收账款
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * serialVersionUID is pinned at 1L. Adding fields keeps older serialized copies readable, with
	 * new fields null, but retyping a field breaks them.
	 */
	private String ID;

	private String DCB_ZB_ID;

	private String YSZK_MC;

	private String YSZK_ZL;

	/**
	 * YSZK_ZL and YSZK_ZLV differ by one letter only. Because both are String, swapping their
	 * accessors compiles without any error.
	 */
	private String YSZK_ZLV;

	private String YSZK_XZ;

	private String YSZK_BZ;

	/**
	 * VERSION is only stored and returned here.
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
	 * @return the ySZK_MC
	 */
	public String getYSZK_MC() {
		return YSZK_MC;
	}

	/**
	 * @param ySZK_MC
	 *            the ySZK_MC to set
	 */
	public void setYSZK_MC(String ySZK_MC) {
		YSZK_MC = ySZK_MC;
	}

	/**
	 * @return the ySZK_ZL
	 */
	public String getYSZK_ZL() {
		return YSZK_ZL;
	}

	/**
	 * @param ySZK_ZL
	 *            the ySZK_ZL to set
	 */
	public void setYSZK_ZL(String ySZK_ZL) {
		YSZK_ZL = ySZK_ZL;
	}

	/**
	 * @return the ySZK_ZLV
	 */
	public String getYSZK_ZLV() {
		return YSZK_ZLV;
	}

	/**
	 * @param ySZK_ZLV
	 *            the ySZK_ZLV to set
	 */
	public void setYSZK_ZLV(String ySZK_ZLV) {
		YSZK_ZLV = ySZK_ZLV;
	}

	/**
	 * @return the ySZK_XZ
	 */
	public String getYSZK_XZ() {
		return YSZK_XZ;
	}

	/**
	 * @param ySZK_XZ
	 *            the ySZK_XZ to set
	 */
	public void setYSZK_XZ(String ySZK_XZ) {
		YSZK_XZ = ySZK_XZ;
	}

	/**
	 * @return the ySZK_BZ
	 */
	public String getYSZK_BZ() {
		return YSZK_BZ;
	}

	/**
	 * @param ySZK_BZ
	 *            the ySZK_BZ to set
	 */
	public void setYSZK_BZ(String ySZK_BZ) {
		YSZK_BZ = ySZK_BZ;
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
