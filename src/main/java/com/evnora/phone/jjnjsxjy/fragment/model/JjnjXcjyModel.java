/*
 * Holds one record of 123 text fields, each read or written only through its own public getter and
 * setter, with no checks, conversion or side effects. Every field is a String and starts as null
 * on a new object. Values that the existing comments label as amounts, rates and yes/no answers
 * therefore arrive and leave as unparsed text. No field is computed from another, so totals such
 * as CW_ZC_ZE and CW_FZ_ZE keep whatever was last set, whatever their parts hold. Calls may come
 * in any order, and implementing Serializable lets the whole record travel through Java object
 * serialization.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * Declares no constructor, so Java's implicit no-argument constructor is the only one, and it
 * leaves every field null. Neither equals nor hashCode is overridden. Two instances holding
 * identical strings still compare unequal and take separate slots in a HashSet or as HashMap keys,
 * and toString prints only the class name and hash.
 */
public class JjnjXcjyModel implements Serializable {
    /**
     * Because the stream identifier is pinned to 1L, Java serialization does not reject a stream
     * because of a computed-hash mismatch when fields are added or removed. Added fields read back
     * as null and dropped fields are skipped. A renamed field loses its value: a stream holding
     * AJ_JKJE, read after that field is renamed, leaves the new field null. Changing a field's
     * type away from String breaks reading of streams already written.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Like every field below, ID starts as null and stays null until its setter runs. Nothing here
     * ties ID to JJNJID or checks either one for uniqueness or format.
     */
    private String ID;                                      //ID
    private String JJNJID;
    private String AJ_SGFW_ADDR;
    /**
     * Stored independently of AJ_SGFW_ADDR on the line above, and writing one never updates the
     * other. A caller that wants both filled must set both.
     */
    private String AJ_GFDZ;                                 //购房地址
    /**
     * SFR_CMDC and SFR_ZMDC take any string, not a fixed pair of answers. Whatever text a caller
     * stores is returned unchanged, including null.
     */
    private String SFR_CMDC;                        //是否出门调查
    private String SFR_ZMDC;                        //是否正门调查
    private String ZX_JTRJSR;                        //家庭人均收入
    private String ZX_GDZCZZ;                        // 家庭固定资产总值
    private String ZX_JYNLQ;
    /**
     * Held as text, so any arithmetic happens in callers. Double.parseDouble on a never-set value
     * throws NullPointerException, and on text such as "12,000" it throws NumberFormatException
     * because of the comma.
     */
    private String AJ_JKJE;                                 //借款金额
    private String AJ_XYJE;
    private String ZX_SCJYZC;
    private String BHJSZH;
    private String PSL;
    private String PSL_BTL;
    private String PSL_BTLCE;
    private String ZJYW_SJYH;
    private String ZJYW_GRWY;
    private String YY_CK;
    private String YY_HXT;
    private String YY_WY;
    private String YY_SJYH;
    private String YY_POS;
    private String YY_TZSX;
    private String YY_WYQY;
    /**
     * YY_ZFBKT and YY_WXSY, like the other YY_* fields, accept arbitrary text, and no set of
     * allowed answers is enforced. Code comparing these values must agree with the writer on the
     * exact strings used.
     */
    private String YY_ZFBKT;                                 //支付宝开通
    private String YY_WXSLS;
    private String YY_WXSY;                                 //微信使用
    private String YY_DKSF;
    private String YY_DKDF;
    private String YY_DKRQF;
    private String YY_DFGZ;
    private String YY_YHK;
    private String ZJYW_HXT;
    private String ZJYW_YC;
    private String ZJYW_DFGZ;
    private String ZJYW_CDT;
    /**
     * The FCW_* group from here to FCW_DYHKLY shares no logic. Each is a standalone string, and
     * FCW_REMARK has no length limit beyond what String itself allows.
     */
    private String FCW_ZJTR;
    private String FCW_YTGB;
    private String FCW_YTSJ;
    private String FCW_JYHDBH;
    private String FCW_HKHL;
    private String FCW_DWTZ;
    private String FCW_JTZDBG;
    private String FCW_BKKL;
    private String FCW_JRGLD;
    private String FCW_FFGLD;
    private String FCW_XYPXEH;
    private String FCW_JCSQLX;
    private String FCW_REMARK;
    private String FCW_DYHKLY;
    /**
     * Kept apart from SFR_ZMDC. No rule here requires this relation to be empty when SFR_ZMDC is
     * unset, or present when it is set.
     */
    private String SFR_ZMDC_GX;                                 //是否正门调查人关系
    private String SFR_CMDC_GX;                                 //是否出门调查人关系
    private String CW_JZC;
    private String CW_CK;
    private String CW_YSK;
    /**
     * CW_CH and CW_ZC_CH on the next line carry the same label in their comments, yet they are two
     * separate slots. Calling setCW_CH("300") leaves CW_ZC_CH at its previous value, which is null
     * on a fresh object.
     */
    private String CW_CH;                                 //存货
    private String CW_ZC_CH;                                 //资产存货
    private String CW_GDZC;                                 //固定资产
    private String CW_FZ;
    private String CW_XSSR;                                 //销售收入
    private String CW_JYCB;                                 //经营成本
    private String CW_ZHZJLL;                                 //综合资金流量
    private String CW_REMARK;                                 //备注
    /**
     * Not derived from CW_ZC_ZE and CW_FZ_ZE. With those set to "200" and "50", this field still
     * returns whatever text was last passed to setZXPD_ZCFZL. A figure such as 50 / 200 = 0.25
     * must be worked out and stored by the caller.
     */
    private String ZXPD_ZCFZL;                             //资产负债率
    private String ZXPD_HLNL;
    /**
     * ZXPD_GDZCZZ and ZX_GDZCZZ are distinct fields, so reading one never reflects a write to the
     * other.
     */
    private String ZXPD_GDZCZZ;                             //固定资产周转率
    private String ZXPD_JYZC;
    private String ZXPD_JYNL;
    private String ZXPD_DBCZ;
    private String ZXPD;
    private String ZXPD_SQ;
    private String DB_ZTPJ;                               //担保抵押资产情况总体评价
    private String DB_BZRDCYY;
    private String DB_BZRDCNL;                               //保证人代偿能力
    private String DB_DZYWWH;
    private String DB_DZYWZZ;
    private String DB_DZYWSHSM;                               //抵押物损坏说明
    private String DB_DZYWJSSM;
    private String DB_DZYWJZCS;
    private String DB_BXNL;
    private String DB_REMARK;                               //备注
    private String FXPJ_CZFX;
    private String FXPJ_JTCS;
    private String FXPJ_SQLS;
    private String XCJYJL;
    /**
     * No check relates BEGINSJ, ENDSJ and JYRQ to each other. They are stored and returned exactly
     * as given, in whatever format callers use, and nothing enforces an order between them.
     */
    private String BEGINSJ;
    private String ENDSJ;
    private String JYRQ;
    /**
     * An ordinary String property with no link to serialVersionUID. Changing its value has no
     * effect on serialization compatibility, and it is serialized like any other field.
     */
    private String VERSION;
    /**
     * Not summed from the component fields that follow. After setCW_ZC_FC("100") and
     * setCW_ZC_CL("20") on a new object, getCW_ZC_ZE() still returns null until a caller stores a
     * total itself.
     */
    private String CW_ZC_ZE;                               //总额
    private String CW_ZC_GDZC;                             //固定资产
    private String CW_ZC_FC;                               //房产
    private String CW_ZC_CL;                               //车辆
    private String CW_ZC_QTGDZC;                              //其他固定资产
    private String CW_ZC_LDZC;                             //资产
    private String CW_ZC_XJ;                               //现金
    private String CW_ZC_YXYSZK;                               //应收账款
    private String CW_ZC_QTLDZC;                           //其他流动资产
    private String CW_ZC_JQN;                               //近期内
    /**
     * The same holds on this side: CW_FZ_ZE is not recomputed from CW_FZ_BH, CW_FZ_TH, CW_FZ_YFZK
     * or CW_FZ_QTFZ. It can disagree with them if only the parts are updated.
     */
    private String CW_FZ_ZE;                               //总额
    private String CW_FZ_BH;                               //保函
    private String CW_FZ_TH;
    private String CW_FZ_YFZK;                               //应付账款
    private String CW_FZ_QTFZ;
    private String CW_FZ_JQN;                               //近期内
    private String CW_ZYSR;
    private String CW_ZYSR_JQN;                               //近期内
    private String CW_JYCB_JQN;                               //近期内
    private String ZX_ZCFZ;
    private String ZX_DBZKH;
    private String ZX_ZTPJ;
    /**
     * ZX_ISBLDK and the ZX_THDK pair below are independent. Setting ZX_THDK_IS neither clears nor
     * requires ZX_THDK_JE.
     */
    private String ZX_ISBLDK;
    private String ZX_THDK_IS;
    private String ZX_THDK_JE;                               //金额
    private String DBGS_FXIS;
    private String DBGS_YJIS;
    private String DBGS_REMARK;
    /**
     * The XCJYJL_* fields are separate from XCJYJL itself and from PSL. In particular, XCJYJL_PSL
     * is not kept equal to PSL.
     */
    private String XCJYJL_QX;
    private String XCJYJL_XJL;
    private String XCJYJL_PSL;
    private String XCJYJL_SQFL;
    private String XCJYJL_FMXX;

    /**
     * Returns the stored reference directly. Since String is immutable, a caller cannot alter the
     * model through the returned value; the setter is the only way to change the field.
     */
    public String getAJ_GFDZ() {
        return AJ_GFDZ;
    }

    /**
     * Assignment works without "this." only because the parameter's first letter is lower-case and
     * Java names are case-sensitive. Renaming the parameter to AJ_GFDZ would turn the line into a
     * self-assignment that silently leaves the field unchanged. The same holds for every setter in
     * the class.
     */
    public void setAJ_GFDZ(String aJ_GFDZ) {
        AJ_GFDZ = aJ_GFDZ;
    }

    /**
     * Getter names keep the field names verbatim, so under JavaBeans introspection the property is
     * CW_ZC_ZE. The decapitalize rule leaves a name alone when its first two letters are both
     * upper-case.
     */
    public String getCW_ZC_ZE() {
        return CW_ZC_ZE;
    }

    public void setCW_ZC_ZE(String cW_ZC_ZE) {
        CW_ZC_ZE = cW_ZC_ZE;
    }

    public String getCW_ZC_GDZC() {
        return CW_ZC_GDZC;
    }

    public void setCW_ZC_GDZC(String cW_ZC_GDZC) {
        CW_ZC_GDZC = cW_ZC_GDZC;
    }

    public String getCW_ZC_FC() {
        return CW_ZC_FC;
    }

    public void setCW_ZC_FC(String cW_ZC_FC) {
        CW_ZC_FC = cW_ZC_FC;
    }

    public String getCW_ZC_CL() {
        return CW_ZC_CL;
    }

    public void setCW_ZC_CL(String cW_ZC_CL) {
        CW_ZC_CL = cW_ZC_CL;
    }

    public String getCW_ZC_QTGDZC() {
        return CW_ZC_QTGDZC;
    }

    public void setCW_ZC_QTGDZC(String cW_ZC_QTGDZC) {
        CW_ZC_QTGDZC = cW_ZC_QTGDZC;
    }

    public String getCW_ZC_LDZC() {
        return CW_ZC_LDZC;
    }

    public void setCW_ZC_LDZC(String cW_ZC_LDZC) {
        CW_ZC_LDZC = cW_ZC_LDZC;
    }

    public String getCW_ZC_XJ() {
        return CW_ZC_XJ;
    }

    public void setCW_ZC_XJ(String cW_ZC_XJ) {
        CW_ZC_XJ = cW_ZC_XJ;
    }

    public String getCW_ZC_YXYSZK() {
        return CW_ZC_YXYSZK;
    }

    public void setCW_ZC_YXYSZK(String cW_ZC_YXYSZK) {
        CW_ZC_YXYSZK = cW_ZC_YXYSZK;
    }

    public String getCW_ZC_QTLDZC() {
        return CW_ZC_QTLDZC;
    }

    public void setCW_ZC_QTLDZC(String cW_ZC_QTLDZC) {
        CW_ZC_QTLDZC = cW_ZC_QTLDZC;
    }

    public String getCW_ZC_JQN() {
        return CW_ZC_JQN;
    }

    public void setCW_ZC_JQN(String cW_ZC_JQN) {
        CW_ZC_JQN = cW_ZC_JQN;
    }

    public String getCW_FZ_ZE() {
        return CW_FZ_ZE;
    }

    public void setCW_FZ_ZE(String cW_FZ_ZE) {
        CW_FZ_ZE = cW_FZ_ZE;
    }

    public String getCW_FZ_BH() {
        return CW_FZ_BH;
    }

    public void setCW_FZ_BH(String cW_FZ_BH) {
        CW_FZ_BH = cW_FZ_BH;
    }

    public String getCW_FZ_TH() {
        return CW_FZ_TH;
    }

    public void setCW_FZ_TH(String cW_FZ_TH) {
        CW_FZ_TH = cW_FZ_TH;
    }

    public String getCW_FZ_YFZK() {
        return CW_FZ_YFZK;
    }

    public void setCW_FZ_YFZK(String cW_FZ_YFZK) {
        CW_FZ_YFZK = cW_FZ_YFZK;
    }

    public String getCW_FZ_QTFZ() {
        return CW_FZ_QTFZ;
    }

    public void setCW_FZ_QTFZ(String cW_FZ_QTFZ) {
        CW_FZ_QTFZ = cW_FZ_QTFZ;
    }

    public String getCW_FZ_JQN() {
        return CW_FZ_JQN;
    }

    public void setCW_FZ_JQN(String cW_FZ_JQN) {
        CW_FZ_JQN = cW_FZ_JQN;
    }


    public String getCW_ZYSR() {
        return CW_ZYSR;
    }

    public void setCW_ZYSR(String cW_ZYSR) {
        CW_ZYSR = cW_ZYSR;
    }

    public String getCW_ZYSR_JQN() {
        return CW_ZYSR_JQN;
    }

    public void setCW_ZYSR_JQN(String cW_ZYSR_JQN) {
        CW_ZYSR_JQN = cW_ZYSR_JQN;
    }

    public String getCW_JYCB_JQN() {
        return CW_JYCB_JQN;
    }

    public void setCW_JYCB_JQN(String cW_JYCB_JQN) {
        CW_JYCB_JQN = cW_JYCB_JQN;
    }

    public String getZX_ZCFZ() {
        return ZX_ZCFZ;
    }

    public void setZX_ZCFZ(String zX_ZCFZ) {
        ZX_ZCFZ = zX_ZCFZ;
    }

    public String getZX_JTRJSR() {
        return ZX_JTRJSR;
    }

    public void setZX_JTRJSR(String zX_JTRJSR) {
        ZX_JTRJSR = zX_JTRJSR;
    }

    public String getZX_GDZCZZ() {
        return ZX_GDZCZZ;
    }

    public void setZX_GDZCZZ(String zX_GDZCZZ) {
        ZX_GDZCZZ = zX_GDZCZZ;
    }

    public String getDB_DZYWJZCS() {
        return DB_DZYWJZCS;
    }

    public void setDB_DZYWJZCS(String dB_DZYWJZCS) {
        DB_DZYWJZCS = dB_DZYWJZCS;
    }

    public String getZX_JYNLQ() {
        return ZX_JYNLQ;
    }

    public void setZX_JYNLQ(String zX_JYNLQ) {
        ZX_JYNLQ = zX_JYNLQ;
    }

    public String getZX_DBZKH() {
        return ZX_DBZKH;
    }

    public void setZX_DBZKH(String zX_DBZKH) {
        ZX_DBZKH = zX_DBZKH;
    }

    public String getZX_ZTPJ() {
        return ZX_ZTPJ;
    }

    public void setZX_ZTPJ(String zX_ZTPJ) {
        ZX_ZTPJ = zX_ZTPJ;
    }

    public String getZX_SCJYZC() {
        return ZX_SCJYZC;
    }

    public void setZX_SCJYZC(String zX_SCJYZC) {
        ZX_SCJYZC = zX_SCJYZC;
    }

    public String getSFR_ZMDC() {
        return SFR_ZMDC;
    }

    public void setSFR_ZMDC(String sFR_ZMDC) {
        SFR_ZMDC = sFR_ZMDC;
    }

    public String getSFR_CMDC() {
        return SFR_CMDC;
    }

    public void setSFR_CMDC(String sFR_CMDC) {
        SFR_CMDC = sFR_CMDC;
    }

    public String getID() {
        return ID;
    }

    /**
     * By the same rule, the JavaBeans property for setID is ID, not iD. Any tool matching
     * properties by name must use the upper-case form.
     */
    public void setID(String iD) {
        ID = iD;
    }

    public String getJJNJID() {
        return JJNJID;
    }

    public void setJJNJID(String jJNJID) {
        JJNJID = jJNJID;
    }

    public String getAJ_SGFW_ADDR() {
        return AJ_SGFW_ADDR;
    }

    public void setAJ_SGFW_ADDR(String aJ_SGFW_ADDR) {
        AJ_SGFW_ADDR = aJ_SGFW_ADDR;
    }

    public String getAJ_JKJE() {
        return AJ_JKJE;
    }

    /**
     * Stores the reference as given, with no trimming or validation. Passing null or any text
     * replaces the previous value outright.
     */
    public void setAJ_JKJE(String aJ_JKJE) {
        AJ_JKJE = aJ_JKJE;
    }

    public String getAJ_XYJE() {
        return AJ_XYJE;
    }

    public void setAJ_XYJE(String aJ_XYJE) {
        AJ_XYJE = aJ_XYJE;
    }

    public String getZX_ISBLDK() {
        return ZX_ISBLDK;
    }

    public void setZX_ISBLDK(String zX_ISBLDK) {
        ZX_ISBLDK = zX_ISBLDK;
    }

    public String getZX_THDK_IS() {
        return ZX_THDK_IS;
    }

    public void setZX_THDK_IS(String zX_THDK_IS) {
        ZX_THDK_IS = zX_THDK_IS;
    }

    public String getZX_THDK_JE() {
        return ZX_THDK_JE;
    }

    public void setZX_THDK_JE(String zX_THDK_JE) {
        ZX_THDK_JE = zX_THDK_JE;
    }

    public String getBHJSZH() {
        return BHJSZH;
    }

    public void setBHJSZH(String bHJSZH) {
        BHJSZH = bHJSZH;
    }

    public String getPSL() {
        return PSL;
    }

    public void setPSL(String pSL) {
        PSL = pSL;
    }

    public String getPSL_BTL() {
        return PSL_BTL;
    }

    public void setPSL_BTL(String pSL_BTL) {
        PSL_BTL = pSL_BTL;
    }

    public String getPSL_BTLCE() {
        return PSL_BTLCE;
    }

    public void setPSL_BTLCE(String pSL_BTLCE) {
        PSL_BTLCE = pSL_BTLCE;
    }

    public String getZJYW_SJYH() {
        return ZJYW_SJYH;
    }

    public void setZJYW_SJYH(String zJYW_SJYH) {
        ZJYW_SJYH = zJYW_SJYH;
    }

    public String getZJYW_GRWY() {
        return ZJYW_GRWY;
    }

    public void setZJYW_GRWY(String zJYW_GRWY) {
        ZJYW_GRWY = zJYW_GRWY;
    }

    public String getZJYW_HXT() {
        return ZJYW_HXT;
    }

    public void setZJYW_HXT(String zJYW_HXT) {
        ZJYW_HXT = zJYW_HXT;
    }

    public String getZJYW_YC() {
        return ZJYW_YC;
    }

    public void setZJYW_YC(String zJYW_YC) {
        ZJYW_YC = zJYW_YC;
    }

    public String getZJYW_DFGZ() {
        return ZJYW_DFGZ;
    }

    public void setZJYW_DFGZ(String zJYW_DFGZ) {
        ZJYW_DFGZ = zJYW_DFGZ;
    }

    public String getZJYW_CDT() {
        return ZJYW_CDT;
    }

    public void setZJYW_CDT(String zJYW_CDT) {
        ZJYW_CDT = zJYW_CDT;
    }

    public String getFCW_ZJTR() {
        return FCW_ZJTR;
    }

    public void setFCW_ZJTR(String fCW_ZJTR) {
        FCW_ZJTR = fCW_ZJTR;
    }

    public String getFCW_YTGB() {
        return FCW_YTGB;
    }

    public void setFCW_YTGB(String fCW_YTGB) {
        FCW_YTGB = fCW_YTGB;
    }

    public String getFCW_JYHDBH() {
        return FCW_JYHDBH;
    }

    public void setFCW_JYHDBH(String fCW_JYHDBH) {
        FCW_JYHDBH = fCW_JYHDBH;
    }

    public String getFCW_HKHL() {
        return FCW_HKHL;
    }

    public void setFCW_HKHL(String fCW_HKHL) {
        FCW_HKHL = fCW_HKHL;
    }

    public String getFCW_DWTZ() {
        return FCW_DWTZ;
    }

    public void setFCW_DWTZ(String fCW_DWTZ) {
        FCW_DWTZ = fCW_DWTZ;
    }

    public String getFCW_JTZDBG() {
        return FCW_JTZDBG;
    }

    public void setFCW_JTZDBG(String fCW_JTZDBG) {
        FCW_JTZDBG = fCW_JTZDBG;
    }

    public String getFCW_BKKL() {
        return FCW_BKKL;
    }

    public void setFCW_BKKL(String fCW_BKKL) {
        FCW_BKKL = fCW_BKKL;
    }

    public String getFCW_JRGLD() {
        return FCW_JRGLD;
    }

    public void setFCW_JRGLD(String fCW_JRGLD) {
        FCW_JRGLD = fCW_JRGLD;
    }

    public String getFCW_FFGLD() {
        return FCW_FFGLD;
    }

    public void setFCW_FFGLD(String fCW_FFGLD) {
        FCW_FFGLD = fCW_FFGLD;
    }

    public String getFCW_XYPXEH() {
        return FCW_XYPXEH;
    }

    public void setFCW_XYPXEH(String fCW_XYPXEH) {
        FCW_XYPXEH = fCW_XYPXEH;
    }

    public String getFCW_JCSQLX() {
        return FCW_JCSQLX;
    }

    public void setFCW_JCSQLX(String fCW_JCSQLX) {
        FCW_JCSQLX = fCW_JCSQLX;
    }

    public String getFCW_REMARK() {
        return FCW_REMARK;
    }

    public void setFCW_REMARK(String fCW_REMARK) {
        FCW_REMARK = fCW_REMARK;
    }

    public String getCW_JZC() {
        return CW_JZC;
    }

    public void setCW_JZC(String cW_JZC) {
        CW_JZC = cW_JZC;
    }

    public String getCW_CK() {
        return CW_CK;
    }

    public void setCW_CK(String cW_CK) {
        CW_CK = cW_CK;
    }

    public String getCW_YSK() {
        return CW_YSK;
    }

    public void setCW_YSK(String cW_YSK) {
        CW_YSK = cW_YSK;
    }

    public String getCW_CH() {
        return CW_CH;
    }

    public void setCW_CH(String cW_CH) {
        CW_CH = cW_CH;
    }

    public String getCW_GDZC() {
        return CW_GDZC;
    }

    public void setCW_GDZC(String cW_GDZC) {
        CW_GDZC = cW_GDZC;
    }

    public String getCW_FZ() {
        return CW_FZ;
    }

    public void setCW_FZ(String cW_FZ) {
        CW_FZ = cW_FZ;
    }

    public String getCW_XSSR() {
        return CW_XSSR;
    }

    public void setCW_XSSR(String cW_XSSR) {
        CW_XSSR = cW_XSSR;
    }

    public String getCW_JYCB() {
        return CW_JYCB;
    }

    public void setCW_JYCB(String cW_JYCB) {
        CW_JYCB = cW_JYCB;
    }

    public String getCW_ZHZJLL() {
        return CW_ZHZJLL;
    }

    public void setCW_ZHZJLL(String cW_ZHZJLL) {
        CW_ZHZJLL = cW_ZHZJLL;
    }

    public String getCW_REMARK() {
        return CW_REMARK;
    }

    public void setCW_REMARK(String cW_REMARK) {
        CW_REMARK = cW_REMARK;
    }

    public String getZXPD_ZCFZL() {
        return ZXPD_ZCFZL;
    }

    public void setZXPD_ZCFZL(String zXPD_ZCFZL) {
        ZXPD_ZCFZL = zXPD_ZCFZL;
    }

    public String getZXPD_HLNL() {
        return ZXPD_HLNL;
    }

    public void setZXPD_HLNL(String zXPD_HLNL) {
        ZXPD_HLNL = zXPD_HLNL;
    }

    public String getZXPD_GDZCZZ() {
        return ZXPD_GDZCZZ;
    }

    public void setZXPD_GDZCZZ(String zXPD_GDZCZZ) {
        ZXPD_GDZCZZ = zXPD_GDZCZZ;
    }

    public String getZXPD_JYZC() {
        return ZXPD_JYZC;
    }

    public void setZXPD_JYZC(String zXPD_JYZC) {
        ZXPD_JYZC = zXPD_JYZC;
    }

    public String getZXPD_JYNL() {
        return ZXPD_JYNL;
    }

    public void setZXPD_JYNL(String zXPD_JYNL) {
        ZXPD_JYNL = zXPD_JYNL;
    }

    public String getZXPD_DBCZ() {
        return ZXPD_DBCZ;
    }

    public void setZXPD_DBCZ(String zXPD_DBCZ) {
        ZXPD_DBCZ = zXPD_DBCZ;
    }

    public String getZXPD() {
        return ZXPD;
    }

    /**
     * setZXPD shares its prefix with the ZXPD_* setters but writes only the single ZXPD field; it
     * does not reset the others.
     */
    public void setZXPD(String zXPD) {
        ZXPD = zXPD;
    }

    public String getZXPD_SQ() {
        return ZXPD_SQ;
    }

    public void setZXPD_SQ(String zXPD_SQ) {
        ZXPD_SQ = zXPD_SQ;
    }

    public String getDB_ZTPJ() {
        return DB_ZTPJ;
    }

    public void setDB_ZTPJ(String dB_ZTPJ) {
        DB_ZTPJ = dB_ZTPJ;
    }

    public String getDB_BZRDCYY() {
        return DB_BZRDCYY;
    }

    public void setDB_BZRDCYY(String dB_BZRDCYY) {
        DB_BZRDCYY = dB_BZRDCYY;
    }

    public String getDB_BZRDCNL() {
        return DB_BZRDCNL;
    }

    public void setDB_BZRDCNL(String dB_BZRDCNL) {
        DB_BZRDCNL = dB_BZRDCNL;
    }

    public String getDB_DZYWWH() {
        return DB_DZYWWH;
    }

    public void setDB_DZYWWH(String dB_DZYWWH) {
        DB_DZYWWH = dB_DZYWWH;
    }

    public String getDB_DZYWZZ() {
        return DB_DZYWZZ;
    }

    public void setDB_DZYWZZ(String dB_DZYWZZ) {
        DB_DZYWZZ = dB_DZYWZZ;
    }

    public String getDB_DZYWSHSM() {
        return DB_DZYWSHSM;
    }

    public void setDB_DZYWSHSM(String dB_DZYWSHSM) {
        DB_DZYWSHSM = dB_DZYWSHSM;
    }

    public String getDB_DZYWJSSM() {
        return DB_DZYWJSSM;
    }

    public void setDB_DZYWJSSM(String dB_DZYWJSSM) {
        DB_DZYWJSSM = dB_DZYWJSSM;
    }

    public String getDB_BXNL() {
        return DB_BXNL;
    }

    public void setDB_BXNL(String dB_BXNL) {
        DB_BXNL = dB_BXNL;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public void setDB_REMARK(String dB_REMARK) {
        DB_REMARK = dB_REMARK;
    }

    public String getFXPJ_CZFX() {
        return FXPJ_CZFX;
    }

    public void setFXPJ_CZFX(String fXPJ_CZFX) {
        FXPJ_CZFX = fXPJ_CZFX;
    }

    public String getFXPJ_JTCS() {
        return FXPJ_JTCS;
    }

    public void setFXPJ_JTCS(String fXPJ_JTCS) {
        FXPJ_JTCS = fXPJ_JTCS;
    }

    public String getFXPJ_SQLS() {
        return FXPJ_SQLS;
    }

    public void setFXPJ_SQLS(String fXPJ_SQLS) {
        FXPJ_SQLS = fXPJ_SQLS;
    }

    public String getXCJYJL() {
        return XCJYJL;
    }

    public void setXCJYJL(String xCJYJL) {
        XCJYJL = xCJYJL;
    }

    public String getBEGINSJ() {
        return BEGINSJ;
    }

    public void setBEGINSJ(String bEGINSJ) {
        BEGINSJ = bEGINSJ;
    }

    public String getENDSJ() {
        return ENDSJ;
    }

    public void setENDSJ(String eNDSJ) {
        ENDSJ = eNDSJ;
    }

    public String getJYRQ() {
        return JYRQ;
    }

    public void setJYRQ(String jYRQ) {
        JYRQ = jYRQ;
    }

    public String getVERSION() {
        return VERSION;
    }

    /**
     * No setter is synchronized and no field is volatile. If one thread writes an instance and
     * another reads it without outside synchronization, the reader may see the old value.
     */
    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public String getCW_ZC_CH() {
        return CW_ZC_CH;
    }

    public void setCW_ZC_CH(String cW_ZC_CH) {
        CW_ZC_CH = cW_ZC_CH;
    }

    public String getYY_CK() {
        return YY_CK;
    }

    public void setYY_CK(String yY_CK) {
        YY_CK = yY_CK;
    }

    public String getYY_HXT() {
        return YY_HXT;
    }

    public void setYY_HXT(String yY_HXT) {
        YY_HXT = yY_HXT;
    }

    public String getYY_WY() {
        return YY_WY;
    }

    public void setYY_WY(String yY_WY) {
        YY_WY = yY_WY;
    }

    public String getYY_SJYH() {
        return YY_SJYH;
    }

    public void setYY_SJYH(String yY_SJYH) {
        YY_SJYH = yY_SJYH;
    }

    public String getYY_POS() {
        return YY_POS;
    }

    public void setYY_POS(String yY_POS) {
        YY_POS = yY_POS;
    }

    public String getFCW_YTSJ() {
        return FCW_YTSJ;
    }

    public void setFCW_YTSJ(String fCW_YTSJ) {
        FCW_YTSJ = fCW_YTSJ;
    }

    public String getFCW_DYHKLY() {
        return FCW_DYHKLY;
    }

    public void setFCW_DYHKLY(String fCW_DYHKLY) {
        FCW_DYHKLY = fCW_DYHKLY;
    }

    public String getYY_TZSX() {
        return YY_TZSX;
    }

    public void setYY_TZSX(String yY_TZSX) {
        YY_TZSX = yY_TZSX;
    }

    public String getDBGS_FXIS() {
        return DBGS_FXIS;
    }

    public void setDBGS_FXIS(String dBGS_FXIS) {
        DBGS_FXIS = dBGS_FXIS;
    }

    public String getDBGS_YJIS() {
        return DBGS_YJIS;
    }

    public void setDBGS_YJIS(String dBGS_YJIS) {
        DBGS_YJIS = dBGS_YJIS;
    }

    public String getDBGS_REMARK() {
        return DBGS_REMARK;
    }

    public void setDBGS_REMARK(String dBGS_REMARK) {
        DBGS_REMARK = dBGS_REMARK;
    }

    public String getXCJYJL_QX() {
        return XCJYJL_QX;
    }

    public void setXCJYJL_QX(String xCJYJL_QX) {
        XCJYJL_QX = xCJYJL_QX;
    }

    public String getXCJYJL_XJL() {
        return XCJYJL_XJL;
    }

    public void setXCJYJL_XJL(String xCJYJL_XJL) {
        XCJYJL_XJL = xCJYJL_XJL;
    }

    public String getXCJYJL_PSL() {
        return XCJYJL_PSL;
    }

    public void setXCJYJL_PSL(String xCJYJL_PSL) {
        XCJYJL_PSL = xCJYJL_PSL;
    }

    public String getXCJYJL_SQFL() {
        return XCJYJL_SQFL;
    }

    public void setXCJYJL_SQFL(String xCJYJL_SQFL) {
        XCJYJL_SQFL = xCJYJL_SQFL;
    }

    public String getXCJYJL_FMXX() {
        return XCJYJL_FMXX;
    }

    /**
     * Like the rest, an unset XCJYJL_FMXX comes back as null. Callers that display or concatenate
     * it must handle that case.
     */
    public void setXCJYJL_FMXX(String xCJYJL_FMXX) {
        XCJYJL_FMXX = xCJYJL_FMXX;
    }

    public String getYY_WYQY() {
        return YY_WYQY;
    }

    public void setYY_WYQY(String yY_WYQY) {
        YY_WYQY = yY_WYQY;
    }

    public String getYY_ZFBKT() {
        return YY_ZFBKT;
    }

    public void setYY_ZFBKT(String yY_ZFBKT) {
        YY_ZFBKT = yY_ZFBKT;
    }

    public String getYY_WXSLS() {
        return YY_WXSLS;
    }

    public void setYY_WXSLS(String yY_WXSLS) {
        YY_WXSLS = yY_WXSLS;
    }

    public String getYY_WXSY() {
        return YY_WXSY;
    }

    public void setYY_WXSY(String yY_WXSY) {
        YY_WXSY = yY_WXSY;
    }

    public String getYY_DKSF() {
        return YY_DKSF;
    }

    public void setYY_DKSF(String yY_DKSF) {
        YY_DKSF = yY_DKSF;
    }

    public String getYY_DKDF() {
        return YY_DKDF;
    }

    public void setYY_DKDF(String yY_DKDF) {
        YY_DKDF = yY_DKDF;
    }

    public String getYY_DKRQF() {
        return YY_DKRQF;
    }

    public void setYY_DKRQF(String yY_DKRQF) {
        YY_DKRQF = yY_DKRQF;
    }

    public String getYY_DFGZ() {
        return YY_DFGZ;
    }

    public void setYY_DFGZ(String yY_DFGZ) {
        YY_DFGZ = yY_DFGZ;
    }

    public String getYY_YHK() {
        return YY_YHK;
    }

    public void setYY_YHK(String yY_YHK) {
        YY_YHK = yY_YHK;
    }

    public String getSFR_ZMDC_GX() {
        return SFR_ZMDC_GX;
    }

    public void setSFR_ZMDC_GX(String sFR_ZMDC_GX) {
        SFR_ZMDC_GX = sFR_ZMDC_GX;
    }

    public String getSFR_CMDC_GX() {
        return SFR_CMDC_GX;
    }

    /**
     * Getters and setters appear in a different order from the fields, which affects neither Java
     * serialization nor JavaBeans introspection, since neither depends on member declaration
     * order.
     */
    public void setSFR_CMDC_GX(String sFR_CMDC_GX) {
        SFR_CMDC_GX = sFR_CMDC_GX;
    }


}
