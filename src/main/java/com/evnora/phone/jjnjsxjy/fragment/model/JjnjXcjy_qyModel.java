/*
 * Holds one record of named text values as a mutable, serializable bean: each instance field is a
 * String with one public getter and one public setter that read or replace it directly. No method
 * computes, converts or checks a value, so whatever a caller sets, including null or an empty
 * string, comes back unchanged from the matching getter. Fields are grouped by name prefix (FCW_,
 * CW_, DB_, FXPJ_, XCJYJL, YY_, SFR_), but several groups are split across the declaration list,
 * so search by prefix to find a whole group. Instances can travel through Java serialization,
 * which writes every field because none is transient.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * Declares no constructor, so the implicit no-argument constructor leaves every field null until
 * its setter runs. equals and hashCode are not overridden, so two instances holding identical
 * values are still unequal and hash apart. Nothing is synchronized, so an instance shared between
 * threads needs outside coordination.
 */
public class JjnjXcjy_qyModel implements Serializable {
    /**
     * Fixing the UID at 1 keeps streams written before a field change readable: default
     * serialization matches fields by name, so a field added later reads back as null and a field
     * that was removed is skipped. Changing a field's type from String would instead make old
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Like every field here, declared without an initializer, so it is null on a new instance and
     * getID returns null until setID is called.
     */
    private String ID;

    private String JJNJID;

    private String FCW_JYHDBH;

    private String FCW_YGQK;

    private String FCW_GDQK;

    private String FCW_ZZXS;

    private String FCW_GLRY;

    private String FCW_SASS;

    private String FCW_YTHG;

    private String FCW_ZJHL;

    private String FCW_JYNL;

    private String FCW_FZQJ;

    private String FCW_REMARK;

    private String CW_JZC;

    private String CW_CK;

    private String CW_YSK;

    private String CW_CH;

    private String CW_GDZC;

    private String CW_FZ;

    private String CW_ZYSR_JQN;

    private String CW_JYCB_JQN;

    private String CW_REMARK;

    private String DB_ZTPJ;

    private String DB_BZRDCYY;

    private String DB_DZYWZZ;

    private String DB_REMARK;

    private String FXPJ_CZFX;

    private String FXPJ_JTCS;

    private String FXPJ_SQLS;

    private String XCJYJL;

    private String BEGINSJ;

    private String ENDSJ;

    private String JYRQ;

    /**
     * SFR_ZMDC and SFR_ZMDC_GX are declared as a pair, as are SFR_CMDC and SFR_CMDC_GX below. The
     * _GX accessors sit at the end of the class rather than beside the base accessors. Nothing
     * here ties each pair together, so setting one value leaves its partner as it was.
     */
    private String SFR_ZMDC;
    private String SFR_ZMDC_GX;

    private String SFR_CMDC;
    private String SFR_CMDC_GX;

    /**
     * VERSION is ordinary record data reached through getVERSION and setVERSION; it plays no part
     * in Java serialization versioning, which relies only on serialVersionUID above.
     */
    private String VERSION;

    /**
     * FCW_SCHQ carries the FCW_ prefix but is declared apart from that block; default
     * serialization matches fields by name, not position, so moving it next to the others would
     * not break existing streams.
     */
    private String FCW_SCHQ;

    /**
     * The YY_ group is declared in three runs (this block, YY_TZSX, and the block starting at
     * YY_WYQY), so a change meant for the whole group has to touch each run.
     */
    private String YY_CK;
    private String YY_HXT;
    private String YY_WY;
    private String YY_SJYH;
    private String YY_POS;

    private String DB_BZRDCNL;
    private String DB_DZYWWH;
    private String DB_DZYWSHSM;
    private String DB_DZYWJSSM;
    private String DB_BXNL;

    private String YY_TZSX;
    private String XCJYJL_QX;
    private String XCJYJL_XJL;
    private String XCJYJL_PSL;
    private String XCJYJL_SQFL;
    private String XCJYJL_FMXX;
    private String XCJYJL_YDL;

    private String FCW_218DKJE;
    private String FCW_YTGB;
    private String FCW_218IS;

    private String DB_DZYWJZCS;

    private String YY_WYQY;
    private String YY_ZFBKT;
    private String YY_WXSLS;
    private String YY_WXSY;
    private String YY_DKSF;
    private String YY_DKDF;
    private String YY_DKRQF;
    private String YY_DFGZ;
    private String YY_YHK;
    
    /**
     * Returns the stored reference as is, with no fallback value, so callers must handle null for
     * any field that was never set or was set to null; every getter below behaves the same way.
     */
    public String getID() {
        return ID;
    }

    /**
     * Stores the argument without trimming or checking, so null, an empty string and whitespace
     * are all kept as distinct values; the same holds for every setter below.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getJJNJID() {
        return JJNJID;
    }

    public void setJJNJID(String JJNJID) {
        this.JJNJID = JJNJID;
    }

    public String getFCW_JYHDBH() {
        return FCW_JYHDBH;
    }

    public void setFCW_JYHDBH(String FCW_JYHDBH) {
        this.FCW_JYHDBH = FCW_JYHDBH;
    }

    public String getFCW_YGQK() {
        return FCW_YGQK;
    }

    public void setFCW_YGQK(String FCW_YGQK) {
        this.FCW_YGQK = FCW_YGQK;
    }

    public String getFCW_GDQK() {
        return FCW_GDQK;
    }

    public void setFCW_GDQK(String FCW_GDQK) {
        this.FCW_GDQK = FCW_GDQK;
    }

    public String getFCW_ZZXS() {
        return FCW_ZZXS;
    }

    public void setFCW_ZZXS(String FCW_ZZXS) {
        this.FCW_ZZXS = FCW_ZZXS;
    }

    public String getFCW_GLRY() {
        return FCW_GLRY;
    }

    public void setFCW_GLRY(String FCW_GLRY) {
        this.FCW_GLRY = FCW_GLRY;
    }

    public String getFCW_SASS() {
        return FCW_SASS;
    }

    public void setFCW_SASS(String FCW_SASS) {
        this.FCW_SASS = FCW_SASS;
    }

    public String getFCW_YTHG() {
        return FCW_YTHG;
    }

    public void setFCW_YTHG(String FCW_YTHG) {
        this.FCW_YTHG = FCW_YTHG;
    }

    public String getFCW_ZJHL() {
        return FCW_ZJHL;
    }

    public void setFCW_ZJHL(String FCW_ZJHL) {
        this.FCW_ZJHL = FCW_ZJHL;
    }

    public String getFCW_JYNL() {
        return FCW_JYNL;
    }

    public void setFCW_JYNL(String FCW_JYNL) {
        this.FCW_JYNL = FCW_JYNL;
    }

    public String getFCW_FZQJ() {
        return FCW_FZQJ;
    }

    public void setFCW_FZQJ(String FCW_FZQJ) {
        this.FCW_FZQJ = FCW_FZQJ;
    }

    public String getFCW_REMARK() {
        return FCW_REMARK;
    }

    public void setFCW_REMARK(String FCW_REMARK) {
        this.FCW_REMARK = FCW_REMARK;
    }

    public String getCW_JZC() {
        return CW_JZC;
    }

    public void setCW_JZC(String CW_JZC) {
        this.CW_JZC = CW_JZC;
    }

    public String getCW_CK() {
        return CW_CK;
    }

    public void setCW_CK(String CW_CK) {
        this.CW_CK = CW_CK;
    }

    public String getCW_YSK() {
        return CW_YSK;
    }

    public void setCW_YSK(String CW_YSK) {
        this.CW_YSK = CW_YSK;
    }

    public String getCW_CH() {
        return CW_CH;
    }

    public void setCW_CH(String CW_CH) {
        this.CW_CH = CW_CH;
    }

    public String getCW_GDZC() {
        return CW_GDZC;
    }

    public void setCW_GDZC(String CW_GDZC) {
        this.CW_GDZC = CW_GDZC;
    }

    public String getCW_FZ() {
        return CW_FZ;
    }

    public void setCW_FZ(String CW_FZ) {
        this.CW_FZ = CW_FZ;
    }

    public String getCW_ZYSR_JQN() {
        return CW_ZYSR_JQN;
    }

    public void setCW_ZYSR_JQN(String CW_ZYSR_JQN) {
        this.CW_ZYSR_JQN = CW_ZYSR_JQN;
    }

    public String getCW_JYCB_JQN() {
        return CW_JYCB_JQN;
    }

    public void setCW_JYCB_JQN(String CW_JYCB_JQN) {
        this.CW_JYCB_JQN = CW_JYCB_JQN;
    }

    public String getCW_REMARK() {
        return CW_REMARK;
    }

    public void setCW_REMARK(String CW_REMARK) {
        this.CW_REMARK = CW_REMARK;
    }

    public String getDB_ZTPJ() {
        return DB_ZTPJ;
    }

    public void setDB_ZTPJ(String DB_ZTPJ) {
        this.DB_ZTPJ = DB_ZTPJ;
    }

    public String getDB_BZRDCYY() {
        return DB_BZRDCYY;
    }

    public void setDB_BZRDCYY(String DB_BZRDCYY) {
        this.DB_BZRDCYY = DB_BZRDCYY;
    }

    public String getDB_DZYWZZ() {
        return DB_DZYWZZ;
    }

    public void setDB_DZYWZZ(String DB_DZYWZZ) {
        this.DB_DZYWZZ = DB_DZYWZZ;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public String getFXPJ_CZFX() {
        return FXPJ_CZFX;
    }

    public void setFXPJ_CZFX(String FXPJ_CZFX) {
        this.FXPJ_CZFX = FXPJ_CZFX;
    }

    public String getFXPJ_JTCS() {
        return FXPJ_JTCS;
    }

    public void setFXPJ_JTCS(String FXPJ_JTCS) {
        this.FXPJ_JTCS = FXPJ_JTCS;
    }

    public String getFXPJ_SQLS() {
        return FXPJ_SQLS;
    }

    public void setFXPJ_SQLS(String FXPJ_SQLS) {
        this.FXPJ_SQLS = FXPJ_SQLS;
    }

    public String getXCJYJL() {
        return XCJYJL;
    }

    public void setXCJYJL(String XCJYJL) {
        this.XCJYJL = XCJYJL;
    }

    /**
     * BEGINSJ, ENDSJ and JYRQ are plain strings like the rest: no parsing happens here, so any
     * format a caller supplies is stored and returned unchanged, and no relation between BEGINSJ
     * and ENDSJ is checked.
     */
    public String getBEGINSJ() {
        return BEGINSJ;
    }

    public void setBEGINSJ(String BEGINSJ) {
        this.BEGINSJ = BEGINSJ;
    }

    public String getENDSJ() {
        return ENDSJ;
    }

    public void setENDSJ(String ENDSJ) {
        this.ENDSJ = ENDSJ;
    }

    public String getJYRQ() {
        return JYRQ;
    }

    public void setJYRQ(String JYRQ) {
        this.JYRQ = JYRQ;
    }

    public String getSFR_ZMDC() {
        return SFR_ZMDC;
    }

    public void setSFR_ZMDC(String SFR_ZMDC) {
        this.SFR_ZMDC = SFR_ZMDC;
    }

    public String getSFR_CMDC() {
        return SFR_CMDC;
    }

    public void setSFR_CMDC(String SFR_CMDC) {
        this.SFR_CMDC = SFR_CMDC;
    }

    /**
     * Returns only the VERSION field; serialVersionUID has no accessor.
     */
    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getFCW_SCHQ() {
        return FCW_SCHQ;
    }

    public void setFCW_SCHQ(String FCW_SCHQ) {
        this.FCW_SCHQ = FCW_SCHQ;
    }

    public String getYY_CK() {
        return YY_CK;
    }

    public void setYY_CK(String YY_CK) {
        this.YY_CK = YY_CK;
    }

    public String getYY_HXT() {
        return YY_HXT;
    }

    public void setYY_HXT(String YY_HXT) {
        this.YY_HXT = YY_HXT;
    }

    public String getYY_WY() {
        return YY_WY;
    }

    public void setYY_WY(String YY_WY) {
        this.YY_WY = YY_WY;
    }

    public String getYY_SJYH() {
        return YY_SJYH;
    }

    public void setYY_SJYH(String YY_SJYH) {
        this.YY_SJYH = YY_SJYH;
    }

    public String getYY_POS() {
        return YY_POS;
    }

    public void setYY_POS(String YY_POS) {
        this.YY_POS = YY_POS;
    }

    public String getDB_BZRDCNL() {
        return DB_BZRDCNL;
    }

    public void setDB_BZRDCNL(String DB_BZRDCNL) {
        this.DB_BZRDCNL = DB_BZRDCNL;
    }

    public String getDB_DZYWWH() {
        return DB_DZYWWH;
    }

    public void setDB_DZYWWH(String DB_DZYWWH) {
        this.DB_DZYWWH = DB_DZYWWH;
    }

    public String getDB_DZYWSHSM() {
        return DB_DZYWSHSM;
    }

    public void setDB_DZYWSHSM(String DB_DZYWSHSM) {
        this.DB_DZYWSHSM = DB_DZYWSHSM;
    }

    public String getDB_DZYWJSSM() {
        return DB_DZYWJSSM;
    }

    public void setDB_DZYWJSSM(String DB_DZYWJSSM) {
        this.DB_DZYWJSSM = DB_DZYWJSSM;
    }

    public String getDB_BXNL() {
        return DB_BXNL;
    }

    public void setDB_BXNL(String DB_BXNL) {
        this.DB_BXNL = DB_BXNL;
    }

    public String getYY_TZSX() {
        return YY_TZSX;
    }

    public void setYY_TZSX(String YY_TZSX) {
        this.YY_TZSX = YY_TZSX;
    }

    public String getXCJYJL_QX() {
        return XCJYJL_QX;
    }

    public void setXCJYJL_QX(String XCJYJL_QX) {
        this.XCJYJL_QX = XCJYJL_QX;
    }

    public String getXCJYJL_XJL() {
        return XCJYJL_XJL;
    }

    public void setXCJYJL_XJL(String XCJYJL_XJL) {
        this.XCJYJL_XJL = XCJYJL_XJL;
    }

    public String getXCJYJL_PSL() {
        return XCJYJL_PSL;
    }

    public void setXCJYJL_PSL(String XCJYJL_PSL) {
        this.XCJYJL_PSL = XCJYJL_PSL;
    }

    public String getXCJYJL_SQFL() {
        return XCJYJL_SQFL;
    }

    public void setXCJYJL_SQFL(String XCJYJL_SQFL) {
        this.XCJYJL_SQFL = XCJYJL_SQFL;
    }

    public String getXCJYJL_FMXX() {
        return XCJYJL_FMXX;
    }

    public void setXCJYJL_FMXX(String XCJYJL_FMXX) {
        this.XCJYJL_FMXX = XCJYJL_FMXX;
    }

    public String getXCJYJL_YDL() {
        return XCJYJL_YDL;
    }

    public void setXCJYJL_YDL(String XCJYJL_YDL) {
        this.XCJYJL_YDL = XCJYJL_YDL;
    }

    /**
     * Accessor names copy field names exactly, digits included, so FCW_218DKJE is reached as
     * getFCW_218DKJE and setFCW_218DKJE.
     */
    public String getFCW_218DKJE() {
        return FCW_218DKJE;
    }

    public void setFCW_218DKJE(String FCW_218DKJE) {
        this.FCW_218DKJE = FCW_218DKJE;
    }

    public String getFCW_YTGB() {
        return FCW_YTGB;
    }

    public void setFCW_YTGB(String FCW_YTGB) {
        this.FCW_YTGB = FCW_YTGB;
    }

    public String getFCW_218IS() {
        return FCW_218IS;
    }

    public void setFCW_218IS(String FCW_218IS) {
        this.FCW_218IS = FCW_218IS;
    }

    public String getDB_DZYWJZCS() {
        return DB_DZYWJZCS;
    }

    public void setDB_DZYWJZCS(String DB_DZYWJZCS) {
        this.DB_DZYWJZCS = DB_DZYWJZCS;
    }

    public String getYY_WYQY() {
        return YY_WYQY;
    }

    public void setYY_WYQY(String YY_WYQY) {
        this.YY_WYQY = YY_WYQY;
    }

    public String getYY_ZFBKT() {
        return YY_ZFBKT;
    }

    public void setYY_ZFBKT(String YY_ZFBKT) {
        this.YY_ZFBKT = YY_ZFBKT;
    }

    public String getYY_WXSLS() {
        return YY_WXSLS;
    }

    public void setYY_WXSLS(String YY_WXSLS) {
        this.YY_WXSLS = YY_WXSLS;
    }

    public String getYY_WXSY() {
        return YY_WXSY;
    }

    public void setYY_WXSY(String YY_WXSY) {
        this.YY_WXSY = YY_WXSY;
    }

    public String getYY_DKSF() {
        return YY_DKSF;
    }

    public void setYY_DKSF(String YY_DKSF) {
        this.YY_DKSF = YY_DKSF;
    }

    public String getYY_DKDF() {
        return YY_DKDF;
    }

    public void setYY_DKDF(String YY_DKDF) {
        this.YY_DKDF = YY_DKDF;
    }

    public String getYY_DKRQF() {
        return YY_DKRQF;
    }

    public void setYY_DKRQF(String YY_DKRQF) {
        this.YY_DKRQF = YY_DKRQF;
    }

    public String getYY_DFGZ() {
        return YY_DFGZ;
    }

    public void setYY_DFGZ(String YY_DFGZ) {
        this.YY_DFGZ = YY_DFGZ;
    }

    public String getYY_YHK() {
        return YY_YHK;
    }

    public void setYY_YHK(String YY_YHK) {
        this.YY_YHK = YY_YHK;
    }

	/**
	 * The accessors for the two _GX fields differ in style from the rest: they use tab
	 * indentation, and their setter parameters start with a lowercase letter.
	 */
	public String getSFR_ZMDC_GX() {
		return SFR_ZMDC_GX;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * unqualified assignment reaches the field. Renaming the parameter to SFR_ZMDC_GX without
	 * adding this. would turn the line into a self-assignment and leave the field unchanged.
	 */
	public void setSFR_ZMDC_GX(String sFR_ZMDC_GX) {
		SFR_ZMDC_GX = sFR_ZMDC_GX;
	}

	public String getSFR_CMDC_GX() {
		return SFR_CMDC_GX;
	}

	/**
	 * Same pattern as setSFR_ZMDC_GX: the lowercase s in sFR_CMDC_GX is what keeps the parameter
	 * from shadowing the field SFR_CMDC_GX.
	 */
	public void setSFR_CMDC_GX(String sFR_CMDC_GX) {
		SFR_CMDC_GX = sFR_CMDC_GX;
	}
}
