package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * 存货明细
 * 
 */
public class Sx_dc_ckmxModel implements Serializable {

	/**
	 * 存货明细
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each row carries its own ID plus DCB_ZB_ID, as every model in this package does. Both are
	 * plain strings with no format check, and both stay null until set.
	 */
	private String ID;

	private String DCB_ZB_ID;

	private String CH_MC;

	private String CH_DJ;

	/**
	 * CH_NUM is a String, so "0", "" and null all pass through exactly as given. Turning it into a
	 * count is up to the caller.
	 */
	private String CH_NUM;

	private String CH_XZ;

	private String CH_BZ;

	/**
	 * VERSION is only stored and returned here. No accessor changes it.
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
	 * @return the cH_MC
	 */
	public String getCH_MC() {
		return CH_MC;
	}

	/**
	 * @param cH_MC
	 *            the cH_MC to set
	 */
	public void setCH_MC(String cH_MC) {
		CH_MC = cH_MC;
	}

	/**
	 * @return the cH_DJ
	 */
	public String getCH_DJ() {
		return CH_DJ;
	}

	/**
	 * @param cH_DJ
	 *            the cH_DJ to set
	 */
	public void setCH_DJ(String cH_DJ) {
		CH_DJ = cH_DJ;
	}

	/**
	 * @return the cH_NUM
	 */
	public String getCH_NUM() {
		return CH_NUM;
	}

	/**
	 * @param cH_NUM
	 *            the cH_NUM to set
	 */
	public void setCH_NUM(String cH_NUM) {
		CH_NUM = cH_NUM;
	}

	/**
	 * @return the cH_XZ
	 */
	public String getCH_XZ() {
		return CH_XZ;
	}

	/**
	 * @param cH_XZ
	 *            the cH_XZ to set
	 */
	public void setCH_XZ(String cH_XZ) {
		CH_XZ = cH_XZ;
	}

	/**
	 * @return the cH_BZ
	 */
	public String getCH_BZ() {
		return CH_BZ;
	}

	/**
	 * @param cH_BZ
	 *            the cH_BZ to set
	 */
	public void setCH_BZ(String cH_BZ) {
		CH_BZ = cH_BZ;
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
