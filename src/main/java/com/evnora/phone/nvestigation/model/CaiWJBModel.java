/*
 * Holds one financial survey record as a plain serializable bean: identity fields linking it to a
 * survey main record and a person, income and deposit figures, paired asset and liability items,
 * and ratio and turnover values. Every value field is a String, and each setter stores its
 * argument exactly as given. Nothing here parses, rounds, totals or validates, so callers must
 * format and check numbers themselves. Most balance sheet items come as two fields ending in _bqye
 * and _pjye, and two totals also have separate _pj fields declared at the top; no field is ever
 * derived from another.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * Implements Serializable with no custom readObject or writeObject, so default Java serialization
 * writes every non-static field by name, null ones included.
 */
public class CaiWJBModel implements Serializable {
    /**
     * Fixed at 1L so the stream descriptor still matches when fields are added: an old stream then
     * reads with the new field left null, while renaming a field leaves the old value unread and
     * the renamed field null.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 所有者权益合计平均值
     */
    private String syzqyhj_pj;

    /**
     * 负债率平均值
     */
    private String dhzcfzl_pj;

    /**
     * syzqyhj_pj is separate from syzqyhj further down; setting one never updates the other, so
     * code that needs both filled must set each itself.
     */
    public String getSyzqyhj_pj() {
        return syzqyhj_pj;
    }

    public void setSyzqyhj_pj(String syzqyhj_pj) {
        this.syzqyhj_pj = syzqyhj_pj;
    }

    /**
     * dhzcfzl_pj and dhzcfzl are independent fields in the same way; reading one after setting
     * only the other returns null.
     */
    public String getDhzcfzl_pj() {
        return dhzcfzl_pj;
    }

    public void setDhzcfzl_pj(String dhzcfzl_pj) {
        this.dhzcfzl_pj = dhzcfzl_pj;
    }

    /**
     * Only calls Object's constructor, so every field starts as null and each getter returns null
     * until its matching setter runs; code that formats these values should expect null.
     */
    public CaiWJBModel() {
        super();
    }

    //  编号
    private String ID;
    //  调查表主ID
    private String DCB_ZB_ID;
    //  法人身份证号码
    private String CW_CARD_ID;
    //  姓名
    private String CW_XM;
    // 版本号
    private String VERSION;

    // 业态主收入
    private String yc_zsr;
    // 去年主营毛利润
    private String qn_zymlr;
    // 去年主营业务收入
    private String qn_zyywsr;
    // 去年主营业务成本
    private String qn_zyywcb;
    // 存款日均余额
    private String ckrjye_str;
    // 存款日均余额,无月初/月终
    private String ckrjye_po_str;
    // 授信额度
    private String sxed;
    // 流动资产——现金
    private String ldzc_xj_bqye;
    /**
     * Second field of the cash pair; the _bqye and _pjye fields of each item are set
     * independently, and nothing here derives one from the other.
     */
    private String ldzc_xj_pjye;
    // 流动资产——银行存款
    private String ldzc_yhck_bqye;
    private String ldzc_yhck_pjye;
    // 流动资产——应收账款净额
    private String ldzc_yszkje_bqye;
    private String ldzc_yszkje_pjye;
    // 流动资产——预付账款
    private String ldzc_yfzk_bqye;
    private String ldzc_yfzk_pjye;
    // 流动资产——存货
    private String ldzc_ch_bqye;
    private String ldzc_ch_pjye;
    // 流动资产——短期投资
    private String ldzc_dqtz_bqye;
    private String ldzc_dqtz_pjye;
    // 流动资产——合计
    private String ldzc_hj_bqye;
    /**
     * Kept as given rather than summed from the current-asset fields above, so a value of 100 here
     * stays unchanged even if those parts add up to 90.
     */
    private String ldzc_hj_pjye;
    // 固定资产——动产
    private String gdzc_dc_bqye;
    private String gdzc_dc_pjye;
    // 固定资产——不动产
    private String gdzc_bdc_bqye;
    private String gdzc_bdc_pjye;
    // 固定资产——合计
    private String gdzc_hj_bqye;
    /**
     * Like the current-asset total, this fixed-asset total is never recomputed from the movable
     * and immovable fields.
     */
    private String gdzc_hj_pjye;
    // 长期投资
    private String cqtz_bqye;
    private String cqtz_pjye;
    // 资产总额合计
    private String zchj_bqye;
    /**
     * No check ties this total to the current-asset, fixed-asset and long-term investment totals;
     * any consistency has to be enforced by the caller that fills them.
     */
    private String zchj_pjye;

    // 流动负债——银行借款
    private String ldfz_yhjk_bqye;
    private String ldfz_yhjk_pjye;
    // 流动负债——其中：保函借款
    private String ldfz_qzbhjk_bqye;
    private String ldfz_qzbhjk_pjye;
    // 流动负债——赊欠货款
    private String ldfz_shjz_bqye;
    private String ldfz_shjz_pjye;
    // 流动负债——预付账款
    private String ldfz_yfzk_bqye;
    private String ldfz_yfzk_pjye;
    // 流动负债——应收账款
    private String ldfz_yszk_bqye;
    private String ldfz_yszk_pjye;
    // 流动负债——其他应付款
    private String ldfz_qtyfk_bqye;
    private String ldfz_qtyfk_pjye;
    // 流动负债——合计
    private String ldfz_hj_bqye;
    private String ldfz_hj_pjye;
    // 长期负债
    private String cqfz_bqye;
    private String cqfz_pjye;
    // 其他负债
    private String qtfz_bqye;
    private String qtfz_pjye;
    // 负债合计
    private String fzhj_bqye;
    /**
     * The liability total is stored, not computed, so it can disagree with the current, long-term
     * and other liability fields above.
     */
    private String fzhj_pjye;
    // 所有者权益合计
    private String syzqyhj;
    // 负债率
    private String dhzcfzl;
    // 财务比率分析——资产负债率
    private String cwblfx_zcfzl;
    // 财务比率分析——流动比率
    private String cwblfx_ldbl;
    // 财务比例分析——速动比率
    private String cwblfx_sdbl;
    // 流动资金偿还周期情况数——偿还周期情况数
    private String ldzjqkcs_chzqcs;
    // 流动资金偿还周期情况数——应收账周转次
    private String ldzjqkcs_yszzcs;
    // 流动资金偿还周期情况数——预付账周转次
    private String ldzjqkcs_yufzzcs;
    // 流动资金偿还周期情况数——预收账周转次
    private String ldzjqkcs_yuszzcs;

    /**
     * Distinct from ldzjqkcs_yufzzcs above even though the names differ by one letter; each has
     * its own getter and setter, so check which one a caller reads or writes.
     */
    private String ldzjqkcs_yfzzcs;

    /**
     * Like every other field, a free-form String with no length or format limit applied here.
     */
    private String ldzjqkcs_zjqk;

    public String getYc_zsr() {
        return yc_zsr;
    }


    public void setYc_zsr(String yc_zsr) {
        this.yc_zsr = yc_zsr;
    }

    /**
     * Under java.beans.Introspector naming, this pair exposes a property named ID, because
     * decapitalize leaves a name whose first two letters are uppercase unchanged.
     */
    public String getID() {
        return ID;
    }

    /**
     * The parameter iD and the field ID are different names because Java is case-sensitive, which
     * is why no this qualifier is needed.
     */
    public void setID(String iD) {
        ID = iD;
    }

    /**
     * Introspector names this property DCB_ZB_ID for the same reason as ID; a tool matching
     * properties by name has to use that exact spelling.
     */
    public String getDCB_ZB_ID() {
        return DCB_ZB_ID;
    }

    public void setDCB_ZB_ID(String dCB_ZB_ID) {
        DCB_ZB_ID = dCB_ZB_ID;
    }


    public String getCW_CARD_ID() {
        return CW_CARD_ID;
    }


    public void setCW_CARD_ID(String cW_CARD_ID) {
        CW_CARD_ID = cW_CARD_ID;
    }


    public String getCW_XM() {
        return CW_XM;
    }


    public void setCW_XM(String cW_XM) {
        CW_XM = cW_XM;
    }


    public String getVERSION() {
        return VERSION;
    }


    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public String getQn_zymlr() {
        return qn_zymlr;
    }

    public void setQn_zymlr(String qn_zymlr) {
        this.qn_zymlr = qn_zymlr;
    }

    public String getQn_zyywsr() {
        return qn_zyywsr;
    }

    public void setQn_zyywsr(String qn_zyywsr) {
        this.qn_zyywsr = qn_zyywsr;
    }

    public String getQn_zyywcb() {
        return qn_zyywcb;
    }

    public void setQn_zyywcb(String qn_zyywcb) {
        this.qn_zyywcb = qn_zyywcb;
    }

    /**
     * Returns the text unchanged; the _str suffix does not mean any formatting happens in this
     * class.
     */
    public String getCkrjye_str() {
        return ckrjye_str;
    }

    public void setCkrjye_str(String ckrjye_str) {
        this.ckrjye_str = ckrjye_str;
    }

    /**
     * A separate field from ckrjye_str; the two are never copied or compared here, so a caller can
     * set one and leave the other null.
     */
    public String getCkrjye_po_str() {
        return ckrjye_po_str;
    }

    public void setCkrjye_po_str(String ckrjye_po_str) {
        this.ckrjye_po_str = ckrjye_po_str;
    }

    /**
     * The credit line figure is stored as text, so comparing it with other amounts needs parsing
     * by the caller, and a non-numeric value is accepted without complaint.
     */
    public String getSxed() {
        return sxed;
    }

    public void setSxed(String sxed) {
        this.sxed = sxed;
    }

    public String getLdzc_xj_bqye() {
        return ldzc_xj_bqye;
    }

    public void setLdzc_xj_bqye(String ldzc_xj_bqye) {
        this.ldzc_xj_bqye = ldzc_xj_bqye;
    }

    public String getLdzc_xj_pjye() {
        return ldzc_xj_pjye;
    }

    public void setLdzc_xj_pjye(String ldzc_xj_pjye) {
        this.ldzc_xj_pjye = ldzc_xj_pjye;
    }

    public String getLdzc_yhck_bqye() {
        return ldzc_yhck_bqye;
    }

    public void setLdzc_yhck_bqye(String ldzc_yhck_bqye) {
        this.ldzc_yhck_bqye = ldzc_yhck_bqye;
    }

    public String getLdzc_yhck_pjye() {
        return ldzc_yhck_pjye;
    }

    public void setLdzc_yhck_pjye(String ldzc_yhck_pjye) {
        this.ldzc_yhck_pjye = ldzc_yhck_pjye;
    }

    public String getLdzc_yszkje_bqye() {
        return ldzc_yszkje_bqye;
    }

    public void setLdzc_yszkje_bqye(String ldzc_yszkje_bqye) {
        this.ldzc_yszkje_bqye = ldzc_yszkje_bqye;
    }

    public String getLdzc_yszkje_pjye() {
        return ldzc_yszkje_pjye;
    }

    public void setLdzc_yszkje_pjye(String ldzc_yszkje_pjye) {
        this.ldzc_yszkje_pjye = ldzc_yszkje_pjye;
    }

    public String getLdzc_yfzk_bqye() {
        return ldzc_yfzk_bqye;
    }

    public void setLdzc_yfzk_bqye(String ldzc_yfzk_bqye) {
        this.ldzc_yfzk_bqye = ldzc_yfzk_bqye;
    }

    public String getLdzc_yfzk_pjye() {
        return ldzc_yfzk_pjye;
    }

    public void setLdzc_yfzk_pjye(String ldzc_yfzk_pjye) {
        this.ldzc_yfzk_pjye = ldzc_yfzk_pjye;
    }

    public String getLdzc_ch_bqye() {
        return ldzc_ch_bqye;
    }

    public void setLdzc_ch_bqye(String ldzc_ch_bqye) {
        this.ldzc_ch_bqye = ldzc_ch_bqye;
    }

    public String getLdzc_ch_pjye() {
        return ldzc_ch_pjye;
    }

    public void setLdzc_ch_pjye(String ldzc_ch_pjye) {
        this.ldzc_ch_pjye = ldzc_ch_pjye;
    }

    public String getLdzc_dqtz_bqye() {
        return ldzc_dqtz_bqye;
    }

    public void setLdzc_dqtz_bqye(String ldzc_dqtz_bqye) {
        this.ldzc_dqtz_bqye = ldzc_dqtz_bqye;
    }

    public String getLdzc_dqtz_pjye() {
        return ldzc_dqtz_pjye;
    }

    public void setLdzc_dqtz_pjye(String ldzc_dqtz_pjye) {
        this.ldzc_dqtz_pjye = ldzc_dqtz_pjye;
    }

    public String getLdzc_hj_bqye() {
        return ldzc_hj_bqye;
    }

    public void setLdzc_hj_bqye(String ldzc_hj_bqye) {
        this.ldzc_hj_bqye = ldzc_hj_bqye;
    }

    public String getLdzc_hj_pjye() {
        return ldzc_hj_pjye;
    }

    public void setLdzc_hj_pjye(String ldzc_hj_pjye) {
        this.ldzc_hj_pjye = ldzc_hj_pjye;
    }

    /**
     * These fixed-asset accessors list all _bqye methods before the _pjye ones, unlike the field
     * order; declaration order has no effect on behavior.
     */
    public String getGdzc_dc_bqye() {
        return gdzc_dc_bqye;
    }

    public void setGdzc_dc_bqye(String gdzc_dc_bqye) {
        this.gdzc_dc_bqye = gdzc_dc_bqye;
    }

    public String getGdzc_bdc_bqye() {
        return gdzc_bdc_bqye;
    }

    public void setGdzc_bdc_bqye(String gdzc_bdc_bqye) {
        this.gdzc_bdc_bqye = gdzc_bdc_bqye;
    }

    public String getGdzc_hj_bqye() {
        return gdzc_hj_bqye;
    }

    public void setGdzc_hj_bqye(String gdzc_hj_bqye) {
        this.gdzc_hj_bqye = gdzc_hj_bqye;
    }

    public String getGdzc_dc_pjye() {
        return gdzc_dc_pjye;
    }

    public void setGdzc_dc_pjye(String gdzc_dc_pjye) {
        this.gdzc_dc_pjye = gdzc_dc_pjye;
    }

    public String getGdzc_bdc_pjye() {
        return gdzc_bdc_pjye;
    }

    public void setGdzc_bdc_pjye(String gdzc_bdc_pjye) {
        this.gdzc_bdc_pjye = gdzc_bdc_pjye;
    }

    public String getGdzc_hj_pjye() {
        return gdzc_hj_pjye;
    }

    public void setGdzc_hj_pjye(String gdzc_hj_pjye) {
        this.gdzc_hj_pjye = gdzc_hj_pjye;
    }

    public String getCqtz_bqye() {
        return cqtz_bqye;
    }

    public void setCqtz_bqye(String cqtz_bqye) {
        this.cqtz_bqye = cqtz_bqye;
    }

    public String getCqtz_pjye() {
        return cqtz_pjye;
    }

    public void setCqtz_pjye(String cqtz_pjye) {
        this.cqtz_pjye = cqtz_pjye;
    }

    public String getZchj_bqye() {
        return zchj_bqye;
    }

    public void setZchj_bqye(String zchj_bqye) {
        this.zchj_bqye = zchj_bqye;
    }

    public String getZchj_pjye() {
        return zchj_pjye;
    }

    public void setZchj_pjye(String zchj_pjye) {
        this.zchj_pjye = zchj_pjye;
    }

    public String getLdfz_yhjk_bqye() {
        return ldfz_yhjk_bqye;
    }

    public void setLdfz_yhjk_bqye(String ldfz_yhjk_bqye) {
        this.ldfz_yhjk_bqye = ldfz_yhjk_bqye;
    }

    public String getLdfz_yhjk_pjye() {
        return ldfz_yhjk_pjye;
    }

    public void setLdfz_yhjk_pjye(String ldfz_yhjk_pjye) {
        this.ldfz_yhjk_pjye = ldfz_yhjk_pjye;
    }

    public String getLdfz_qzbhjk_bqye() {
        return ldfz_qzbhjk_bqye;
    }

    public void setLdfz_qzbhjk_bqye(String ldfz_qzbhjk_bqye) {
        this.ldfz_qzbhjk_bqye = ldfz_qzbhjk_bqye;
    }

    public String getLdfz_qzbhjk_pjye() {
        return ldfz_qzbhjk_pjye;
    }

    public void setLdfz_qzbhjk_pjye(String ldfz_qzbhjk_pjye) {
        this.ldfz_qzbhjk_pjye = ldfz_qzbhjk_pjye;
    }

    public String getLdfz_shjz_bqye() {
        return ldfz_shjz_bqye;
    }

    public void setLdfz_shjz_bqye(String ldfz_shjz_bqye) {
        this.ldfz_shjz_bqye = ldfz_shjz_bqye;
    }

    public String getLdfz_shjz_pjye() {
        return ldfz_shjz_pjye;
    }

    public void setLdfz_shjz_pjye(String ldfz_shjz_pjye) {
        this.ldfz_shjz_pjye = ldfz_shjz_pjye;
    }

    /**
     * The label on this liability field repeats the one on ldzc_yfzk_bqye, but they are separate
     * fields, so calling the wrong getter returns the asset-side value.
     */
    public String getLdfz_yfzk_bqye() {
        return ldfz_yfzk_bqye;
    }

    public void setLdfz_yfzk_bqye(String ldfz_yfzk_bqye) {
        this.ldfz_yfzk_bqye = ldfz_yfzk_bqye;
    }

    public String getLdfz_yfzk_pjye() {
        return ldfz_yfzk_pjye;
    }

    public void setLdfz_yfzk_pjye(String ldfz_yfzk_pjye) {
        this.ldfz_yfzk_pjye = ldfz_yfzk_pjye;
    }

    /**
     * Also separate from the asset-side receivable fields ldzc_yszkje_bqye and ldzc_yszkje_pjye
     * despite the similar label.
     */
    public String getLdfz_yszk_bqye() {
        return ldfz_yszk_bqye;
    }

    public void setLdfz_yszk_bqye(String ldfz_yszk_bqye) {
        this.ldfz_yszk_bqye = ldfz_yszk_bqye;
    }

    public String getLdfz_yszk_pjye() {
        return ldfz_yszk_pjye;
    }

    public void setLdfz_yszk_pjye(String ldfz_yszk_pjye) {
        this.ldfz_yszk_pjye = ldfz_yszk_pjye;
    }

    public String getLdfz_qtyfk_bqye() {
        return ldfz_qtyfk_bqye;
    }

    public void setLdfz_qtyfk_bqye(String ldfz_qtyfk_bqye) {
        this.ldfz_qtyfk_bqye = ldfz_qtyfk_bqye;
    }

    public String getLdfz_qtyfk_pjye() {
        return ldfz_qtyfk_pjye;
    }

    public void setLdfz_qtyfk_pjye(String ldfz_qtyfk_pjye) {
        this.ldfz_qtyfk_pjye = ldfz_qtyfk_pjye;
    }

    public String getLdfz_hj_bqye() {
        return ldfz_hj_bqye;
    }

    public void setLdfz_hj_bqye(String ldfz_hj_bqye) {
        this.ldfz_hj_bqye = ldfz_hj_bqye;
    }

    public String getLdfz_hj_pjye() {
        return ldfz_hj_pjye;
    }

    public void setLdfz_hj_pjye(String ldfz_hj_pjye) {
        this.ldfz_hj_pjye = ldfz_hj_pjye;
    }

    public String getCqfz_bqye() {
        return cqfz_bqye;
    }

    public void setCqfz_bqye(String cqfz_bqye) {
        this.cqfz_bqye = cqfz_bqye;
    }

    public String getCqfz_pjye() {
        return cqfz_pjye;
    }

    public void setCqfz_pjye(String cqfz_pjye) {
        this.cqfz_pjye = cqfz_pjye;
    }

    public String getQtfz_bqye() {
        return qtfz_bqye;
    }

    public void setQtfz_bqye(String qtfz_bqye) {
        this.qtfz_bqye = qtfz_bqye;
    }

    public String getQtfz_pjye() {
        return qtfz_pjye;
    }

    public void setQtfz_pjye(String qtfz_pjye) {
        this.qtfz_pjye = qtfz_pjye;
    }

    public String getFzhj_bqye() {
        return fzhj_bqye;
    }

    public void setFzhj_bqye(String fzhj_bqye) {
        this.fzhj_bqye = fzhj_bqye;
    }

    public String getFzhj_pjye() {
        return fzhj_pjye;
    }

    public void setFzhj_pjye(String fzhj_pjye) {
        this.fzhj_pjye = fzhj_pjye;
    }

    public String getSyzqyhj() {
        return syzqyhj;
    }

    public void setSyzqyhj(String syzqyhj) {
        this.syzqyhj = syzqyhj;
    }

    /**
     * Returns the text as stored; whether it holds a fraction such as 0.45 or a percentage such as
     * 45 depends entirely on the caller that set it.
     */
    public String getDhzcfzl() {
        return dhzcfzl;
    }

    public void setDhzcfzl(String dhzcfzl) {
        this.dhzcfzl = dhzcfzl;
    }

    /**
     * A separate ratio field from dhzcfzl, and nothing here keeps the two in step.
     */
    public String getCwblfx_zcfzl() {
        return cwblfx_zcfzl;
    }

    public void setCwblfx_zcfzl(String cwblfx_zcfzl) {
        this.cwblfx_zcfzl = cwblfx_zcfzl;
    }

    /**
     * Not computed from ldzc_hj_bqye and ldfz_hj_bqye: with current assets of 200 and current
     * liabilities of 100, a caller would have to work out 2 itself and store "2".
     */
    public String getCwblfx_ldbl() {
        return cwblfx_ldbl;
    }

    public void setCwblfx_ldbl(String cwblfx_ldbl) {
        this.cwblfx_ldbl = cwblfx_ldbl;
    }

    /**
     * Stored only as given text; this class never divides anything, so a zero denominator can only
     * arise in code that fills it.
     */
    public String getCwblfx_sdbl() {
        return cwblfx_sdbl;
    }

    public void setCwblfx_sdbl(String cwblfx_sdbl) {
        this.cwblfx_sdbl = cwblfx_sdbl;
    }

    public String getLdzjqkcs_chzqcs() {
        return ldzjqkcs_chzqcs;
    }

    public void setLdzjqkcs_chzqcs(String ldzjqkcs_chzqcs) {
        this.ldzjqkcs_chzqcs = ldzjqkcs_chzqcs;
    }

    public String getLdzjqkcs_yszzcs() {
        return ldzjqkcs_yszzcs;
    }

    public void setLdzjqkcs_yszzcs(String ldzjqkcs_yszzcs) {
        this.ldzjqkcs_yszzcs = ldzjqkcs_yszzcs;
    }

    public String getLdzjqkcs_yuszzcs() {
        return ldzjqkcs_yuszzcs;
    }

    public void setLdzjqkcs_yuszzcs(String ldzjqkcs_yuszzcs) {
        this.ldzjqkcs_yuszzcs = ldzjqkcs_yuszzcs;
    }

    /**
     * Reads ldzjqkcs_yufzzcs, not ldzjqkcs_yfzzcs further down; the two getter names differ by one
     * letter.
     */
    public String getLdzjqkcs_yufzzcs() {
        return ldzjqkcs_yufzzcs;
    }

    public void setLdzjqkcs_yufzzcs(String ldzjqkcs_yufzzcs) {
        this.ldzjqkcs_yufzzcs = ldzjqkcs_yufzzcs;
    }

    /**
     * Accessors for ldzjqkcs_yfzzcs, the field that sits next to ldzjqkcs_zjqk in the
     * declarations.
     */
    public String getLdzjqkcs_yfzzcs() {
        return ldzjqkcs_yfzzcs;
    }

    public void setLdzjqkcs_yfzzcs(String ldzjqkcs_yfzzcs) {
        this.ldzjqkcs_yfzzcs = ldzjqkcs_yfzzcs;
    }

    public String getLdzjqkcs_zjqk() {
        return ldzjqkcs_zjqk;
    }

    /**
     * Like every setter here, stores its argument as passed, null or empty included, and returns
     * nothing, so chaining calls is not possible.
     */
    public void setLdzjqkcs_zjqk(String ldzjqkcs_zjqk) {
        this.ldzjqkcs_zjqk = ldzjqkcs_zjqk;
    }
}
