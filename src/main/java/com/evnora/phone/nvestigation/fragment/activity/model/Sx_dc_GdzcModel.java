package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * Holds one row of the fixed-asset table. Every field is a String, and nothing here parses, trims
 * or checks a value, so callers must handle null and empty text themselves.
 */
public class Sx_dc_GdzcModel implements Serializable{

	/**
	 * 固定资产表
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each field stays null until its setter runs, since a new instance sets no defaults.
	 * serialVersionUID is pinned, so adding or removing fields keeps older serialized copies
	 * readable, and absent fields read back as null. Changing a field's type does not keep them
	 * readable.
	 */
	private String ID;

	private String DCB_ZB_ID;

	private String GDZC_TYPE;

	private String GDZC_MC;

	private String GDZC_DJ;

	private String GDZC_XZ;

	private String GDZC_ZT;

	private String GDZC_BZ;

	/**
	 * VERSION is only stored and returned here. Nothing in this class changes it.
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
	 * @return the gDZC_TYPE
	 */
	public String getGDZC_TYPE() {
		return GDZC_TYPE;
	}

	/**
	 * @param gDZC_TYPE
	 *            the gDZC_TYPE to set
	 */
	public void setGDZC_TYPE(String gDZC_TYPE) {
		GDZC_TYPE = gDZC_TYPE;
	}

	/**
	 * @return the gDZC_MC
	 */
	public String getGDZC_MC() {
		return GDZC_MC;
	}

	/**
	 * @param gDZC_MC
	 *            the gDZC_MC to set
	 */
	public void setGDZC_MC(String gDZC_MC) {
		GDZC_MC = gDZC_MC;
	}

	/**
	 * @return the gDZC_DJ
	 */
	public String getGDZC_DJ() {
		return GDZC_DJ;
	}

	/**
	 * @param gDZC_DJ
	 *            the gDZC_DJ to set
	 */
	public void setGDZC_DJ(String gDZC_DJ) {
		GDZC_DJ = gDZC_DJ;
	}

	/**
	 * @return the gDZC_XZ
	 */
	public String getGDZC_XZ() {
		return GDZC_XZ;
	}

	/**
	 * @param gDZC_XZ
	 *            the gDZC_XZ to set
	 */
	public void setGDZC_XZ(String gDZC_XZ) {
		GDZC_XZ = gDZC_XZ;
	}

	/**
	 * @return the gDZC_ZT
	 */
	public String getGDZC_ZT() {
		return GDZC_ZT;
	}

	/**
	 * @param gDZC_ZT
	 *            the gDZC_ZT to set
	 */
	public void setGDZC_ZT(String gDZC_ZT) {
		GDZC_ZT = gDZC_ZT;
	}

	/**
	 * @return the gDZC_BZ
	 */
	public String getGDZC_BZ() {
		return GDZC_BZ;
	}

	/**
	 * @param gDZC_BZ
	 *            the gDZC_BZ to set
	 */
	public void setGDZC_BZ(String gDZC_BZ) {
		GDZC_BZ = gDZC_BZ;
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
