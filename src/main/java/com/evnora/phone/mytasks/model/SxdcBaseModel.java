/*
 * Serializable bean that holds every value as a String and contains no logic. Each field has a
 * getter that returns it and a setter that stores the argument unchanged, null included, with no
 * trimming, parsing or checks. Because no method reads or writes more than one field, setters can
 * run in any order. Unset properties read back as null, and serialization writes every field,
 * since none is transient.
 */
package com.evnora.phone.mytasks.model;

import java.io.Serializable;

public class SxdcBaseModel implements Serializable {

	/**
	 * Equal to the value in SXDCModel. Java checks it only against serialized data of this same
	 * class, so changing it here makes previously written SxdcBaseModel objects unreadable and
	 * leaves SXDCModel unaffected.
	 */
	private static final long serialVersionUID = -3760953191051536069L;

	private String       BS_CBTD;
	private String       BS_CZDZ;
	private String       BS_JYXM;
	private String       BS_ZFZL;
	/**
	 * The name is shared with SXDCModel, where it has the same String type and accessor names.
	 */
	private String		 DCB_ZB_ID;
	/**
	 * Like every other field, this is stored as set, and no method here reads or compares it.
	 */
	private String 		 VERSION;
	
	private String       BS_GW;  
	private String       BS_NJLR;
	private String       ID;
	private String       BS_DWLB;                  //单位类别
	private String       BS_YJYXSJ;
	private String       BS_XY_HKHL;
	private String       BS_SQJE;
	private String       BS_NXS;
	private String       BS_DBTYPE;
	private String       BS_RKZS;
	private String       BS_ZFZ;
	private String       BS_ZC;
	private String       BS_ZZC;
	private String       BS_HYXS;
	private String       BS_ZKMS;
	private String       BS_ISBHZG;
	private String       BS_ZYQJ;
	private String       BS_JYTX;
	private String       BS_FWTYPE;
	private String       BS_JYNX;
	private String       BS_DWJJQK;
	
	
	
	
	/**
	 * These five fields follow the earlier group but have their accessors placed first in the
	 * class. Declaration order does not affect default serialization.
	 */
	private String 		BS_HYMC;
    private String 		BS_HYBH;
    private String 		BS_YT;
    private String 		BS_DY_DYWJQZT;
    private String 		BS_SY_YLDFX;
    
    
    
	public String getBS_DY_DYWJQZT() {
		return BS_DY_DYWJQZT;
	}
	public void setBS_DY_DYWJQZT(String bS_DY_DYWJQZT) {
		BS_DY_DYWJQZT = bS_DY_DYWJQZT;
	}
	public String getBS_SY_YLDFX() {
		return BS_SY_YLDFX;
	}
	public void setBS_SY_YLDFX(String bS_SY_YLDFX) {
		BS_SY_YLDFX = bS_SY_YLDFX;
	}
	public String getBS_HYMC() {
		return BS_HYMC;
	}
	public void setBS_HYMC(String bS_HYMC) {
		BS_HYMC = bS_HYMC;
	}
	public String getBS_HYBH() {
		return BS_HYBH;
	}
	public void setBS_HYBH(String bS_HYBH) {
		BS_HYBH = bS_HYBH;
	}
	public String getBS_YT() {
		return BS_YT;
	}
	public void setBS_YT(String bS_YT) {
		BS_YT = bS_YT;
	}
	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}
	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}
	public String getBS_CBTD() {
		return BS_CBTD;
	}
	public void setBS_CBTD(String bS_CBTD) {
		BS_CBTD = bS_CBTD;
	}
	public String getBS_CZDZ() {
		return BS_CZDZ;
	}
	public void setBS_CZDZ(String bS_CZDZ) {
		BS_CZDZ = bS_CZDZ;
	}
	public String getBS_JYXM() {
		return BS_JYXM;
	}
	public void setBS_JYXM(String bS_JYXM) {
		BS_JYXM = bS_JYXM;
	}
	public String getBS_ZFZL() {
		return BS_ZFZL;
	}
	public void setBS_ZFZL(String bS_ZFZL) {
		BS_ZFZL = bS_ZFZL;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getBS_GW() {
		return BS_GW;
	}
	public void setBS_GW(String bS_GW) {
		BS_GW = bS_GW;
	}
	public String getBS_NJLR() {
		return BS_NJLR;
	}
	public void setBS_NJLR(String bS_NJLR) {
		BS_NJLR = bS_NJLR;
	}
	/**
	 * Same name and accessor signatures as the ID field in SXDCModel.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getBS_DWLB() {
		return BS_DWLB;
	}
	public void setBS_DWLB(String bS_DWLB) {
		BS_DWLB = bS_DWLB;
	}
	public String getBS_YJYXSJ() {
		return BS_YJYXSJ;
	}
	public void setBS_YJYXSJ(String bS_YJYXSJ) {
		BS_YJYXSJ = bS_YJYXSJ;
	}
	public String getBS_XY_HKHL() {
		return BS_XY_HKHL;
	}
	public void setBS_XY_HKHL(String bS_XY_HKHL) {
		BS_XY_HKHL = bS_XY_HKHL;
	}
	/**
	 * Held as a String like the rest, so any arithmetic on this value needs parsing by the caller.
	 */
	public String getBS_SQJE() {
		return BS_SQJE;
	}
	public void setBS_SQJE(String bS_SQJE) {
		BS_SQJE = bS_SQJE;
	}
	public String getBS_NXS() {
		return BS_NXS;
	}
	public void setBS_NXS(String bS_NXS) {
		BS_NXS = bS_NXS;
	}
	public String getBS_DBTYPE() {
		return BS_DBTYPE;
	}
	public void setBS_DBTYPE(String bS_DBTYPE) {
		BS_DBTYPE = bS_DBTYPE;
	}
	public String getBS_RKZS() {
		return BS_RKZS;
	}
	public void setBS_RKZS(String bS_RKZS) {
		BS_RKZS = bS_RKZS;
	}
	public String getBS_ZFZ() {
		return BS_ZFZ;
	}
	public void setBS_ZFZ(String bS_ZFZ) {
		BS_ZFZ = bS_ZFZ;
	}
	public String getBS_ZC() {
		return BS_ZC;
	}
	public void setBS_ZC(String bS_ZC) {
		BS_ZC = bS_ZC;
	}
	public String getBS_ZZC() {
		return BS_ZZC;
	}
	public void setBS_ZZC(String bS_ZZC) {
		BS_ZZC = bS_ZZC;
	}
	public String getBS_HYXS() {
		return BS_HYXS;
	}
	public void setBS_HYXS(String bS_HYXS) {
		BS_HYXS = bS_HYXS;
	}
	public String getBS_ZKMS() {
		return BS_ZKMS;
	}
	public void setBS_ZKMS(String bS_ZKMS) {
		BS_ZKMS = bS_ZKMS;
	}
	public String getBS_ISBHZG() {
		return BS_ISBHZG;
	}
	public void setBS_ISBHZG(String bS_ISBHZG) {
		BS_ISBHZG = bS_ISBHZG;
	}
	public String getBS_ZYQJ() {
		return BS_ZYQJ;
	}
	public void setBS_ZYQJ(String bS_ZYQJ) {
		BS_ZYQJ = bS_ZYQJ;
	}
	public String getBS_JYTX() {
		return BS_JYTX;
	}
	public void setBS_JYTX(String bS_JYTX) {
		BS_JYTX = bS_JYTX;
	}
	public String getBS_FWTYPE() {
		return BS_FWTYPE;
	}
	public void setBS_FWTYPE(String bS_FWTYPE) {
		BS_FWTYPE = bS_FWTYPE;
	}
	public String getBS_JYNX() {
		return BS_JYNX;
	}
	public void setBS_JYNX(String bS_JYNX) {
		BS_JYNX = bS_JYNX;
	}
	/**
	 * The last accessor pair follows the same pattern as the others: the getter returns the field
	 * and the setter overwrites it.
	 */
	public String getBS_DWJJQK() {
		return BS_DWJJQK;
	}
	public void setBS_DWJJQK(String bS_DWJJQK) {
		BS_DWJJQK = bS_DWJJQK;
	}
	
	
	
}
