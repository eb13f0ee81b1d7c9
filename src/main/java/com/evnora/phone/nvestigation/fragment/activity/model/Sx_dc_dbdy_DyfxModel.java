package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

/**
 * Every field is a String and nothing here validates it. A new instance has all fields null until
 * the matching setter runs.
 */
public class Sx_dc_dbdy_DyfxModel implements Serializable {

	/**
	 * 抵押风险分析
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * serialVersionUID is pinned at 1L. Older serialized copies still load after fields are added,
	 * with the new fields null. Changing a field's type breaks loading them.
	 */
	private String ID;

	private String DCB_ZB_ID;

	private String DY_MC;

	private String DY_CARD_ID;

	private String DY_YJKRGX;

	private String DY_TEL;

	// 抵押物名称
	private String DY_DYWMC;

	// 评估价
	private String DY_PGJ;

	// 状态
	private String DY_ZT;

	// 备注
	private String DY_BZ;

	/**
	 * The appraised price and status above are plain text. There is no parsing or range check, so
	 * "", null or non-numeric values pass straight through to whoever reads them.
	 */
	private String VERSION;

	/**
	 * @return the iD
	 */
	public String getID() {
		// Getters and setters hand values through untouched. Keep each accessor name in step with
		// its field when renaming, since both spell the uppercase name exactly.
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
	 * @return the dY_MC
	 */
	public String getDY_MC() {
		return DY_MC;
	}

	/**
	 * @param dY_MC
	 *            the dY_MC to set
	 */
	public void setDY_MC(String dY_MC) {
		DY_MC = dY_MC;
	}

	/**
	 * @return the dY_CARD_ID
	 */
	public String getDY_CARD_ID() {
		return DY_CARD_ID;
	}

	/**
	 * @param dY_CARD_ID
	 *            the dY_CARD_ID to set
	 */
	public void setDY_CARD_ID(String dY_CARD_ID) {
		DY_CARD_ID = dY_CARD_ID;
	}

	/**
	 * @return the dY_YJKRGX
	 */
	public String getDY_YJKRGX() {
		return DY_YJKRGX;
	}

	/**
	 * @param dY_YJKRGX
	 *            the dY_YJKRGX to set
	 */
	public void setDY_YJKRGX(String dY_YJKRGX) {
		DY_YJKRGX = dY_YJKRGX;
	}

	/**
	 * @return the dY_TEL
	 */
	public String getDY_TEL() {
		return DY_TEL;
	}

	/**
	 * @param dY_TEL
	 *            the dY_TEL to set
	 */
	public void setDY_TEL(String dY_TEL) {
		DY_TEL = dY_TEL;
	}

	/**
	 * @return the dY_DYWMC
	 */
	public String getDY_DYWMC() {
		return DY_DYWMC;
	}

	/**
	 * @param dY_DYWMC
	 *            the dY_DYWMC to set
	 */
	public void setDY_DYWMC(String dY_DYWMC) {
		DY_DYWMC = dY_DYWMC;
	}

	/**
	 * @return the dY_PGJ
	 */
	public String getDY_PGJ() {
		return DY_PGJ;
	}

	/**
	 * @param dY_PGJ
	 *            the dY_PGJ to set
	 */
	public void setDY_PGJ(String dY_PGJ) {
		DY_PGJ = dY_PGJ;
	}

	/**
	 * @return the dY_ZT
	 */
	public String getDY_ZT() {
		return DY_ZT;
	}

	/**
	 * @param dY_ZT
	 *            the dY_ZT to set
	 */
	public void setDY_ZT(String dY_ZT) {
		DY_ZT = dY_ZT;
	}

	/**
	 * @return the dY_BZ
	 */
	public String getDY_BZ() {
		return DY_BZ;
	}

	/**
	 * @param dY_BZ
	 *            the dY_BZ to set
	 */
	public void setDY_BZ(String dY_BZ) {
		DY_BZ = dY_BZ;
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
