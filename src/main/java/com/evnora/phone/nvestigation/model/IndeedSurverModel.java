/*
 * Holds one field-survey report as string fields and normalizes each value in its setter, so the
 * getters return only what a setter stored. Free-text setters turn the literal text "null" into ""
 * and otherwise store the argument as given, including a real null. Coded setters map a numeric
 * code to a fixed label and store "请选择" for null or any unknown code. setSd_jyddc_ylwdx picks its
 * label set from the type held in the static CreditLoandueStartActivity.zbModel, which must be
 * populated first. Because coded fields hold labels, passing a getter's result back into the same
 * setter yields "请选择".
 */
package com.evnora.phone.nvestigation.model;

import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;

/**
 * 对象：实地调查报告
 */
public class IndeedSurverModel {
	
	/**
	 * Every field starts as null and is written only through its setter. After a coded setter
	 * runs, its field is never null, while a free-text field stays null if null was passed.
	 */
	private String Id;
	private String Sd_jycs;
	private String Sd_jycs_fwlx;
	private String Sd_jycs_zkms;
	private String Sd_snjtrjsr;
	private String Sd_dkytfx;
	private String Sd_hklyfx;
	private String Sd_jyddc_jyms;
	private String Sd_jyddc_posfcyjy;
	private String Sd_jyddc_ccbx;
	private String Sd_jyddc_hqbz;
	private String Sd_jyddc_jypj;
	private String Sd_jyddc_jygl;
	private String Sd_jyddc_ztgk;
	private String Sd_jyddc_wsddcyyms;
	private String Sd_jyddc_xjgzd;
	private String Sd_jyddc_jydw;
	private String Sd_jyddc_ylwdx;
	private String Sd_jfqk_gyrk;
	private String Sd_jfqk_jfms;
	private String Sd_jfqk_shbz;
	private String Sd_jfqk_shpj;
	private String Sd_jfqk_nhyl;
	private String Sd_jfqk_zfgjj;
	private String Sd_jfqk_xxnh;
	private String Sd_jfqk_cxly;
	private String Sd_jfqk_jfpj;
	private String Sd_jfqk_fmxx;
	private String Sd_jfqk_wjfyyms;
	
	private String Sd_qyyz_yz;
	private String Sd_qyyz_mqqy;
	private String Sd_qyyz_qjbrjl;
	
	private String Sd_qyyz_cszc;
	private String Sd_qyyz_fbzc;
	private String Sd_qyyz_zjjlzb;
	private String Sd_qyyz_jsjl;
	private String Version;
	private String Dcb_zb_id;
	
	
	
	public String getSd_jfqk_cxly()
	{
		return Sd_jfqk_cxly;
	}

	/**
	 * Maps the code to a rating label: "1" gives "良好", "2" gives "一般" and "3" gives "较差". Null,
	 * "", "null", any other code and the label text itself are all stored as "请选择".
	 */
	public void setSd_jfqk_cxly(String sD_JFQK_CXLY)
	{
		if(null != sD_JFQK_CXLY){
			if(sD_JFQK_CXLY.equals("1")){
				sD_JFQK_CXLY = "良好";
			}else if(sD_JFQK_CXLY.equals("2")){
				sD_JFQK_CXLY = "一般";
			}else if(sD_JFQK_CXLY.equals("3")){
				sD_JFQK_CXLY = "较差";
			}else{sD_JFQK_CXLY = "请选择";}
		}else{
			sD_JFQK_CXLY = "请选择";
		}
		Sd_jfqk_cxly = sD_JFQK_CXLY;
	}

	public String getSd_jfqk_wjfyyms() {
		return Sd_jfqk_wjfyyms;
	}

	/**
	 * Only the exact lowercase text "null" becomes "". "NULL", " null" and a real null are stored
	 * as given, and the same rule holds for every free-text setter below.
	 */
	public void setSd_jfqk_wjfyyms(String sD_JFQK_WJFYYMS) {
		if(null != sD_JFQK_WJFYYMS && sD_JFQK_WJFYYMS.equals("null")){
			sD_JFQK_WJFYYMS = "";
		}
		Sd_jfqk_wjfyyms = sD_JFQK_WJFYYMS;
	}

	public String getSd_qyyz_qjbrjl() {
		return Sd_qyyz_qjbrjl;
	}

	public void setSd_qyyz_qjbrjl(String sD_QYYZ_QJBRJL) {
		if(null != sD_QYYZ_QJBRJL && sD_QYYZ_QJBRJL.equals("null")){
			sD_QYYZ_QJBRJL = "";
		}
		Sd_qyyz_qjbrjl = sD_QYYZ_QJBRJL;
	}

	public String getSd_jyddc_ztgk() {
		return Sd_jyddc_ztgk;
	}

	/**
	 * No trimming or length check is applied, so surrounding whitespace and very long text are
	 * kept exactly as passed.
	 */
	public void setSd_jyddc_ztgk(String sD_JYDDC_ZTGK) {
		if(null != sD_JYDDC_ZTGK && sD_JYDDC_ZTGK.equals("null")){
			sD_JYDDC_ZTGK = "";
		}
		Sd_jyddc_ztgk = sD_JYDDC_ZTGK;
		
	}

	public String getSd_jfqk_nhyl() {
		return Sd_jfqk_nhyl;
	}

	/**
	 * Uses the three-level scale shared with the shbz, xxnh, zfgjj and ccbx setters: "1" gives
	 * "充足", "2" gives "不充足" and "3" gives "无". Anything else, including "0", becomes "请选择".
	 */
	public void setSd_jfqk_nhyl(String sD_JFQK_NHYL) {
		if(null != sD_JFQK_NHYL){
			if(sD_JFQK_NHYL.equals("1")){
				sD_JFQK_NHYL = "充足";
			}else if(sD_JFQK_NHYL.equals("2")){
				sD_JFQK_NHYL = "不充足";
			}else if(sD_JFQK_NHYL.equals("3")){
				sD_JFQK_NHYL = "无";
			}else{sD_JFQK_NHYL = "请选择";}
		}else{
			sD_JFQK_NHYL = "请选择";
		}
		Sd_jfqk_nhyl = sD_JFQK_NHYL;
	}

	public String getSd_jfqk_fmxx() {
		return Sd_jfqk_fmxx;
	}

	/**
	 * Unlike the other coded setters, this one accepts "0", which maps to "无", and codes "1" to
	 * "5" map to five further labels. A combined value such as "1,3" is not split, so it ends up
	 * as "请选择", like "6" does.
	 */
	public void setSd_jfqk_fmxx(String sD_JFQK_FMXX) {
		if(null != sD_JFQK_FMXX){
			if(sD_JFQK_FMXX.equals("0")){
				sD_JFQK_FMXX = "无";
			}else if(sD_JFQK_FMXX.equals("1")){
				sD_JFQK_FMXX = "身体有重大疾病隐患的";
			}else if(sD_JFQK_FMXX.equals("2")){
				sD_JFQK_FMXX = "有黄、赌、毒等不良嗜好";
			}else if(sD_JFQK_FMXX.equals("3")){
				sD_JFQK_FMXX = "涉及高利贷借款的";
			}else if(sD_JFQK_FMXX.equals("4")){
				sD_JFQK_FMXX = "经营不合法、不合规";
			}else if(sD_JFQK_FMXX.equals("5")){
				sD_JFQK_FMXX = "家庭不和";
			}else{
				sD_JFQK_FMXX = "请选择";
			}
		}else{
			sD_JFQK_FMXX = "请选择";
		}
		Sd_jfqk_fmxx = sD_JFQK_FMXX;
	}

	public String getSd_hklyfx() {
		return Sd_hklyfx;
	}

	/**
	 * Free text with only the "null" normalization; an empty argument is stored as "", not as the
	 * placeholder.
	 */
	public void setSd_hklyfx(String sD_HKLYFX) {
		if(null != sD_HKLYFX && sD_HKLYFX.equals("null")){
			sD_HKLYFX = "";
		}
		Sd_hklyfx = sD_HKLYFX;
		
	}

	public String getDcb_zb_id() {
		return Dcb_zb_id;
	}

	public void setDcb_zb_id(String dCB_ZB_ID) {
		if(null != dCB_ZB_ID && dCB_ZB_ID.equals("null")){
			dCB_ZB_ID = "";
		}
		Dcb_zb_id = dCB_ZB_ID;
	}

	public String getSd_jycs() {
		return Sd_jycs;
	}

	/**
	 * Stored unchanged apart from the "null" rule, so the field stays null if null is passed.
	 */
	public void setSd_jycs(String sD_JYCS) {
		if(null != sD_JYCS && sD_JYCS.equals("null")){
			sD_JYCS = "";
		}
		Sd_jycs = sD_JYCS;
	}

	public String getSd_jfqk_shpj() {
		return Sd_jfqk_shpj;
	}

	/**
	 * Four-level scale, also used by setSd_jfqk_jfpj and setSd_jyddc_jypj, running from "1" as
	 * "优秀" to "4" as "较差". Here "2" means "良好", while in setSd_jfqk_cxly "1" means "良好", so codes
	 * cannot be reused across setters.
	 */
	public void setSd_jfqk_shpj(String sD_JFQK_SHPJ) {
		if(null != sD_JFQK_SHPJ){
			if(sD_JFQK_SHPJ.equals("1")){
				sD_JFQK_SHPJ = "优秀";
			}else if(sD_JFQK_SHPJ.equals("2")){
				sD_JFQK_SHPJ = "良好";
			}else if(sD_JFQK_SHPJ.equals("3")){
				sD_JFQK_SHPJ = "一般";
			}else if(sD_JFQK_SHPJ.equals("4")){
				sD_JFQK_SHPJ = "较差";
			}else
				sD_JFQK_SHPJ = "请选择";
		}else{
			sD_JFQK_SHPJ = "请选择";
		}
		Sd_jfqk_shpj = sD_JFQK_SHPJ;
	}

	public String getSd_jfqk_jfms() {
		return Sd_jfqk_jfms;
	}

	public void setSd_jfqk_jfms(String sD_JFQK_JFMS) {
		if(null != sD_JFQK_JFMS && sD_JFQK_JFMS.equals("null")){
			sD_JFQK_JFMS = "";
		}
		Sd_jfqk_jfms = sD_JFQK_JFMS;
	}

	public String getSd_jyddc_jygl() {
		return Sd_jyddc_jygl;
	}

	public void setSd_jyddc_jygl(String sD_JYDDC_JYGL) {
		if(null != sD_JYDDC_JYGL && sD_JYDDC_JYGL.equals("null")){
			sD_JYDDC_JYGL = "";
		}
		Sd_jyddc_jygl = sD_JYDDC_JYGL;
	}

	public String getSd_jyddc_xjgzd() {
		return Sd_jyddc_xjgzd;
	}

	public void setSd_jyddc_xjgzd(String sD_JYDDC_XJGZD) {
		if(null != sD_JYDDC_XJGZD && sD_JYDDC_XJGZD.equals("null")){
			sD_JYDDC_XJGZD = "";
		}
		Sd_jyddc_xjgzd = sD_JYDDC_XJGZD;
	}

	public String getSd_dkytfx() {
		return Sd_dkytfx;
	}

	/**
	 * Kept as free text, so any analysis wording arrives and leaves unaltered apart from the
	 * "null" rule.
	 */
	public void setSd_dkytfx(String sD_DKYTFX) {
		if(null != sD_DKYTFX && sD_DKYTFX.equals("null")){
			sD_DKYTFX = "";
		}
		Sd_dkytfx = sD_DKYTFX;
	}

	public String getSd_qyyz_jsjl() {
		return Sd_qyyz_jsjl;
	}

	public void setSd_qyyz_jsjl(String sD_QYYZ_JSJL) {
		if(null != sD_QYYZ_JSJL && sD_QYYZ_JSJL.equals("null")){
			sD_QYYZ_JSJL = "";
		}
		Sd_qyyz_jsjl = sD_QYYZ_JSJL;
	}

	public String getSd_snjtrjsr() {
		return Sd_snjtrjsr;
	}

	/**
	 * Stored as text without parsing, so number formatting, units or separators stay exactly as
	 * passed, and no numeric range is enforced.
	 */
	public void setSd_snjtrjsr(String sD_SNJTRJSR) {
		if(null != sD_SNJTRJSR && sD_SNJTRJSR.equals("null")){
			sD_SNJTRJSR = "";
		}
		Sd_snjtrjsr = sD_SNJTRJSR;
	}

	public String getSd_jfqk_gyrk() {
		return Sd_jfqk_gyrk;
	}

	public void setSd_jfqk_gyrk(String sD_JFQK_GYRK) {
		if(null != sD_JFQK_GYRK && sD_JFQK_GYRK.equals("null")){
			sD_JFQK_GYRK = "";
		}
		Sd_jfqk_gyrk = sD_JFQK_GYRK;
	}

	public String getSd_qyyz_mqqy() {
		return Sd_qyyz_mqqy;
	}

	public void setSd_qyyz_mqqy(String sD_QYYZ_MQQY) {
		if(null != sD_QYYZ_MQQY && sD_QYYZ_MQQY.equals("null")){
			sD_QYYZ_MQQY = "";
		}
		Sd_qyyz_mqqy = sD_QYYZ_MQQY;
	}

	public String getVersion() {
		return Version;
	}

	/**
	 * The version is held as text under the same "null" rule; nothing in this class compares or
	 * increments it.
	 */
	public void setVersion(String version) {
		if(null != version && version.equals("null")){
			version = "";
		}
		Version = version;
	}

	public String getSd_qyyz_cszc() {
		return Sd_qyyz_cszc;
	}

	public void setSd_qyyz_cszc(String sD_QYYZ_CSZC) {
		if(null != sD_QYYZ_CSZC && sD_QYYZ_CSZC.equals("null")){
			sD_QYYZ_CSZC = "";
		}
		Sd_qyyz_cszc = sD_QYYZ_CSZC;
	}

	public String getId() {
		return Id;
	}

	/**
	 * An id of "null" becomes "", so code checking for a missing id has to test both null and the
	 * empty string.
	 */
	public void setId(String id) {
		if(null != id && id.equals("null")){
			id = "";
		}
		Id = id;
	}

	public String getSd_jfqk_jfpj() {
		return Sd_jfqk_jfpj;
	}

	/**
	 * Same four-level scale as setSd_jfqk_shpj; for example "3" is stored as "一般" and "5" as
	 * "请选择".
	 */
	public void setSd_jfqk_jfpj(String sD_JFQK_JFPJ) {
		if(null != sD_JFQK_JFPJ){
			if(sD_JFQK_JFPJ.equals("1")){
				sD_JFQK_JFPJ = "优秀";
			}else if(sD_JFQK_JFPJ.equals("2")){
				sD_JFQK_JFPJ = "良好";
			}else if(sD_JFQK_JFPJ.equals("3")){
				sD_JFQK_JFPJ = "一般";
			}else if(sD_JFQK_JFPJ.equals("4")){
				sD_JFQK_JFPJ = "较差";
			}else
				sD_JFQK_JFPJ = "请选择";
		}else
			sD_JFQK_JFPJ = "请选择";
		Sd_jfqk_jfpj = sD_JFQK_JFPJ;
	}

	public String getSd_jyddc_posfcyjy() {
		return Sd_jyddc_posfcyjy;
	}

	/**
	 * Runs in two steps: "null" is first turned into "", which then matches no code, so it ends as
	 * "请选择" just like a real null. Codes "1" to "4" map to four spouse-situation labels.
	 */
	public void setSd_jyddc_posfcyjy(String sD_JF_POSFCYJY) {
		if(null != sD_JF_POSFCYJY && sD_JF_POSFCYJY.equals("null")){
			sD_JF_POSFCYJY = "";
		}
		if(null != sD_JF_POSFCYJY){
			if(sD_JF_POSFCYJY.equals("1")){
				sD_JF_POSFCYJY = "参与经营";
			}else if(sD_JF_POSFCYJY.equals("2")){
				sD_JF_POSFCYJY = "配偶有工作，不参与经营";
			}else if(sD_JF_POSFCYJY.equals("3")){
				sD_JF_POSFCYJY = "配偶无事，不参与经营";
			}else if(sD_JF_POSFCYJY.equals("4")){
				sD_JF_POSFCYJY = "无配偶";
			}else
				sD_JF_POSFCYJY = "请选择";
		}else
			sD_JF_POSFCYJY = "请选择";
		Sd_jyddc_posfcyjy = sD_JF_POSFCYJY;
	}

	public String getSd_jfqk_zfgjj() {
		return Sd_jfqk_zfgjj;
	}

	/**
	 * Same two-step handling as setSd_jyddc_posfcyjy, so "null" goes to "" and then to "请选择".
	 * Valid codes follow the three-level scale of setSd_jfqk_nhyl.
	 */
	public void setSd_jfqk_zfgjj(String sD_JF_ZFGJJ) {
		if(null != sD_JF_ZFGJJ && sD_JF_ZFGJJ.equals("null")){
			sD_JF_ZFGJJ = "";
		}
		if(null != sD_JF_ZFGJJ){
			if(sD_JF_ZFGJJ.equals("1")){
				sD_JF_ZFGJJ = "充足";
			}else if(sD_JF_ZFGJJ.equals("2")){
				sD_JF_ZFGJJ = "不充足";
			}else if(sD_JF_ZFGJJ.equals("3")){
				sD_JF_ZFGJJ = "无";
			}else
				sD_JF_ZFGJJ = "请选择";
		}else
			sD_JF_ZFGJJ = "请选择";
		Sd_jfqk_zfgjj = sD_JF_ZFGJJ;
	}


	public String getSd_jyddc_jyms() {
		return Sd_jyddc_jyms;
	}

	public void setSd_jyddc_jyms(String sD_JYDDC_JYMS) {
		if(null != sD_JYDDC_JYMS && sD_JYDDC_JYMS.equals("null")){
			sD_JYDDC_JYMS = "";
		}
		Sd_jyddc_jyms = sD_JYDDC_JYMS;
	}

	public String getSd_qyyz_fbzc() {
		return Sd_qyyz_fbzc;
	}

	public void setSd_qyyz_fbzc(String sD_QYYZ_FBZC) {
		if(null != sD_QYYZ_FBZC && sD_QYYZ_FBZC.equals("null")){
			sD_QYYZ_FBZC = "";
		}
		Sd_qyyz_fbzc = sD_QYYZ_FBZC;
	}

	public String getSd_jfqk_shbz() {
		return Sd_jfqk_shbz;
	}

	/**
	 * A code with surrounding spaces, such as " 1", fails the exact equals check and is stored as
	 * "请选择".
	 */
	public void setSd_jfqk_shbz(String sD_JFQK_SHBZ) {
		if(null != sD_JFQK_SHBZ){
			if(sD_JFQK_SHBZ.equals("1")){
				sD_JFQK_SHBZ = "充足";
			}else if(sD_JFQK_SHBZ.equals("2")){
				sD_JFQK_SHBZ = "不充足" ;
			}else if(sD_JFQK_SHBZ.equals("3")){
				sD_JFQK_SHBZ = "无" ;
			}else
				sD_JFQK_SHBZ = "请选择";
		}else
			sD_JFQK_SHBZ = "请选择";
		Sd_jfqk_shbz = sD_JFQK_SHBZ;
	}

	public String getSd_jyddc_hqbz() {
		return Sd_jyddc_hqbz;
	}

	public void setSd_jyddc_hqbz(String sD_JYDDC_HQBZ) {
		if(null != sD_JYDDC_HQBZ && sD_JYDDC_HQBZ.equals("null")){
			sD_JYDDC_HQBZ = "";
		}
		Sd_jyddc_hqbz = sD_JYDDC_HQBZ;
	}

	public String getSd_jyddc_ylwdx() {
		return Sd_jyddc_ylwdx;
	}

	/**
	 * Reads the survey type from CreditLoandueStartActivity.zbModel only when the argument is
	 * non-null, so a null argument never touches that shared state. For type "3" or "4" the codes
	 * map to a stability scale, and for any other type to a rating scale. For example, code "2" is
	 * stored as "较稳定" under type "4" but as "一般" under type "1". The label reflects the type at
	 * call time and is not recomputed if the type later changes.
	 */
	public void setSd_jyddc_ylwdx(String sD_JYDDC_YLWDX) {
		if(null != sD_JYDDC_YLWDX){
			// zbModel and the type it returns must both be non-null here, because the comparison
			// calls equals on the type.
			String type = CreditLoandueStartActivity.zbModel.getDC_DCTYPE();
			if(type.equals("4")
					||type.equals("3")){
				if(sD_JYDDC_YLWDX.equals("1")){
					sD_JYDDC_YLWDX = "稳定";
				}else if(sD_JYDDC_YLWDX.equals("2")){
					sD_JYDDC_YLWDX = "较稳定";
				}else if(sD_JYDDC_YLWDX.equals("3")){
					sD_JYDDC_YLWDX = "不稳定";
				}else{
					sD_JYDDC_YLWDX = "请选择";
				}
			}else{
				if(sD_JYDDC_YLWDX.equals("1")){
					sD_JYDDC_YLWDX = "良好";
				}else if(sD_JYDDC_YLWDX.equals("2")){
					sD_JYDDC_YLWDX = "一般";
				}else if(sD_JYDDC_YLWDX.equals("3")){
					sD_JYDDC_YLWDX = "较差";
				}else{
					sD_JYDDC_YLWDX = "请选择";
				}
			}
		}else{
			sD_JYDDC_YLWDX = "请选择";
		}
		Sd_jyddc_ylwdx = sD_JYDDC_YLWDX;
	}

	public String getSd_qyyz_yz() {
		return Sd_qyyz_yz;
	}

	public void setSd_qyyz_yz(String sD_QYYZ_YZ) {
		if(null != sD_QYYZ_YZ && sD_QYYZ_YZ.equals("null")){
			sD_QYYZ_YZ = "";
		}
		Sd_qyyz_yz = sD_QYYZ_YZ;
	}

	public String getSd_jycs_zkms() {
		return Sd_jycs_zkms;
	}

	public void setSd_jycs_zkms(String sD_JYCS_ZKMS) {
		if(null != sD_JYCS_ZKMS && sD_JYCS_ZKMS.equals("null")){
			sD_JYCS_ZKMS = "";
		}
		Sd_jycs_zkms = sD_JYCS_ZKMS;
	}

	public String getSd_jfqk_xxnh() {
		return Sd_jfqk_xxnh;
	}

	public void setSd_jfqk_xxnh(String sD_JFQK_XXNH) {
		if(null != sD_JFQK_XXNH){
			if(sD_JFQK_XXNH.equals("1")){
				sD_JFQK_XXNH = "充足";
			}else if(sD_JFQK_XXNH.equals("2")){
				sD_JFQK_XXNH = "不充足" ;
			}else if(sD_JFQK_XXNH.equals("3")){
				sD_JFQK_XXNH = "无" ;
			}else
				sD_JFQK_XXNH = "请选择";
		}else
			sD_JFQK_XXNH = "请选择";
		Sd_jfqk_xxnh = sD_JFQK_XXNH;
	}

	public String getSd_jyddc_ccbx() {
		return Sd_jyddc_ccbx;
	}

	/**
	 * Three-level scale as in setSd_jfqk_nhyl; the stored value is always one of its three labels
	 * or "请选择".
	 */
	public void setSd_jyddc_ccbx(String sD_JYDDC_CCBX) {
		if(null != sD_JYDDC_CCBX){
			if(sD_JYDDC_CCBX.equals("1")){
				sD_JYDDC_CCBX = "充足";
			}else if(sD_JYDDC_CCBX.equals("2")){
				sD_JYDDC_CCBX  = "不充足" ;
			}else if(sD_JYDDC_CCBX.equals("3")){
				sD_JYDDC_CCBX  = "无" ;
			}else
				sD_JYDDC_CCBX  = "请选择";
		}else{
			sD_JYDDC_CCBX = "请选择";
		}
		Sd_jyddc_ccbx = sD_JYDDC_CCBX;
	}

	public String getSd_qyyz_zjjlzb() {
		return Sd_qyyz_zjjlzb;
	}

	public void setSd_qyyz_zjjlzb(String sD_QYYZ_ZJJLZB) {
		if(null != sD_QYYZ_ZJJLZB && sD_QYYZ_ZJJLZB.equals("null")){
			sD_QYYZ_ZJJLZB = "";
		}
		Sd_qyyz_zjjlzb = sD_QYYZ_ZJJLZB;
	}

	public String getSd_jyddc_wsddcyyms() {
		return Sd_jyddc_wsddcyyms;
	}

	public void setSd_jyddc_wsddcyyms(String sD_JYDDC_WSDDCYYMS) {
		if(null != sD_JYDDC_WSDDCYYMS && sD_JYDDC_WSDDCYYMS.equals("null")){
			sD_JYDDC_WSDDCYYMS = "";
		}
		Sd_jyddc_wsddcyyms = sD_JYDDC_WSDDCYYMS;
	}

	public String getSd_jyddc_jypj() {
		return Sd_jyddc_jypj;
	}

	/**
	 * Four-level scale shared with setSd_jfqk_shpj; "4" gives "较差", and any value outside "1" to
	 * "4" gives "请选择".
	 */
	public void setSd_jyddc_jypj(String sD_JYDDC_JYPJ) {
		if(null != sD_JYDDC_JYPJ){
			if(sD_JYDDC_JYPJ.equals("1")){
				sD_JYDDC_JYPJ = "优秀";
			}else if(sD_JYDDC_JYPJ.equals("2")){
				sD_JYDDC_JYPJ = "良好" ;
			}else if(sD_JYDDC_JYPJ.equals("3")){
				sD_JYDDC_JYPJ = "一般" ;
			}else if(sD_JYDDC_JYPJ.equals("4")){
				sD_JYDDC_JYPJ = "较差" ;
			}else{
				sD_JYDDC_JYPJ = "请选择";
			}
		}else{
			sD_JYDDC_JYPJ = "请选择";
		}
		Sd_jyddc_jypj = sD_JYDDC_JYPJ;
	}

	public String getSd_jyddc_jydw() {
		return Sd_jyddc_jydw;
	}

	/**
	 * Codes "1" to "3" map to three control-level labels, from absolute through relative to none;
	 * any other value, including null, becomes "请选择".
	 */
	public void setSd_jyddc_jydw(String sD_JYDDC_JYDW) {
		if(null != sD_JYDDC_JYDW){
			if(sD_JYDDC_JYDW.equals("1")){
				sD_JYDDC_JYDW = "对经营有绝对的控制决策权" ;
			}else if(sD_JYDDC_JYDW.equals("2")){
				sD_JYDDC_JYDW = "对经营有相对的控制决策权" ;
			}else if(sD_JYDDC_JYDW.equals("3")){
				sD_JYDDC_JYDW = "对经营无控制权" ;
			}else{
				sD_JYDDC_JYDW = "请选择";
			}
			
		}else{
			sD_JYDDC_JYDW = "请选择";
		}
		Sd_jyddc_jydw = sD_JYDDC_JYDW;
	}

	public String getSd_jycs_fwlx() {
		return Sd_jycs_fwlx;
	}

	/**
	 * Five codes, "1" to "5", map to premises-tenure labels, with "5" meaning none. Values such as
	 * "0" or "6" become "请选择".
	 */
	public void setSd_jycs_fwlx(String sD_JYCS_FWLX) {
		if(null != sD_JYCS_FWLX){
			if(sD_JYCS_FWLX.equals("1")){
				sD_JYCS_FWLX = "自有";
			}else if(sD_JYCS_FWLX.equals("2")){
				sD_JYCS_FWLX = "租赁";
			}else if(sD_JYCS_FWLX.equals("3")){
				sD_JYCS_FWLX = "按揭";
			}else if(sD_JYCS_FWLX.equals("4")){
				sD_JYCS_FWLX = "与他人合伙";
			}else if(sD_JYCS_FWLX.equals("5")){
				sD_JYCS_FWLX = "无";
			}
			else{
				sD_JYCS_FWLX = "请选择";
			}
		}else{
			sD_JYCS_FWLX = "请选择";
		}
		Sd_jycs_fwlx = sD_JYCS_FWLX;
	}
	
}
