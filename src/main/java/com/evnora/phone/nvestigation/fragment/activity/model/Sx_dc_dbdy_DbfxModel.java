/*
 * Holds one record of twelve String fields with plain getters and setters, and can be written and
 * read back with standard Java serialization. Each field starts null and keeps exactly what its
 * setter was last given. The class checks no format, range or required field, so every rule about
 * these values lies with the code that fills or reads it.
 */
package com.evnora.phone.nvestigation.fragment.activity.model;

import java.io.Serializable;

public class Sx_dc_dbdy_DbfxModel implements Serializable {

	/**
	 * 担保风险分析
	 */
	private static final long serialVersionUID = -2360681483082878149L;
	private String ID;

	/**
	 * Named as in the other model classes here; this class treats it as plain text.
	 */
	private String DCB_ZB_ID;

	private String DB_MC;

	private String DB_CARD_ID;

	private String DB_YJKRGX;

	private String DB_TEL;

	private String DB_ZYYWYZW;

	// 净值
	private String DB_JZC;

	// 纳税人
	private String DB_NSR;

	// 我行授信
	private String DB_WHSX;

	// 备注
	private String DB_BZ;

	private String VERSION;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}

	public String getDB_MC() {
		return DB_MC;
	}

	public void setDB_MC(String dB_MC) {
		DB_MC = dB_MC;
	}

	public String getDB_CARD_ID() {
		return DB_CARD_ID;
	}

	public void setDB_CARD_ID(String dB_CARD_ID) {
		DB_CARD_ID = dB_CARD_ID;
	}

	public String getDB_YJKRGX() {
		return DB_YJKRGX;
	}

	public void setDB_YJKRGX(String dB_YJKRGX) {
		DB_YJKRGX = dB_YJKRGX;
	}

	public String getDB_TEL() {
		return DB_TEL;
	}

	public void setDB_TEL(String dB_TEL) {
		DB_TEL = dB_TEL;
	}

	public String getDB_ZYYWYZW() {
		return DB_ZYYWYZW;
	}

	public void setDB_ZYYWYZW(String dB_ZYYWYZW) {
		DB_ZYYWYZW = dB_ZYYWYZW;
	}

	public String getDB_JZC() {
		return DB_JZC;
	}

	/**
	 * The net value is stored as given, so "1,000" or an empty string is kept, and any arithmetic
	 * on it must parse it first and handle failure.
	 */
	public void setDB_JZC(String dB_JZC) {
		DB_JZC = dB_JZC;
	}

	public String getDB_NSR() {
		return DB_NSR;
	}

	public void setDB_NSR(String dB_NSR) {
		DB_NSR = dB_NSR;
	}

	public String getDB_WHSX() {
		return DB_WHSX;
	}

	public void setDB_WHSX(String dB_WHSX) {
		DB_WHSX = dB_WHSX;
	}

	public String getDB_BZ() {
		return DB_BZ;
	}

	public void setDB_BZ(String dB_BZ) {
		DB_BZ = dB_BZ;
	}

	public String getVERSION() {
		return VERSION;
	}

	/**
	 * Never compared or incremented here.
	 */
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
}
