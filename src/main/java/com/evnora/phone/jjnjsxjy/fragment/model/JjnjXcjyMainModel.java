/*
 * Holds one on-site inspection record as a flat, serializable set of text values: identifiers,
 * customer and guarantor details, credit and loan figures, risk findings, the staff and times of
 * each handling step, and several status codes. Every value is a String field with a getter that
 * returns it and a setter that overwrites it. No method computes, converts or checks anything, so
 * fields stay null until set. Callers fill the object field by field and read it back in any
 * order, and the fields themselves are the only shared state.
 */
package com.evnora.phone.jjnjsxjy.fragment.model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the default no-argument one exists. Neither equals nor
 * hashCode is overridden, so two records carrying the same ID are still different objects in sets,
 * maps and equality checks; compare getID() values when duplicates matter.
 */
public class JjnjXcjyMainModel implements Serializable {
	/**
	 * With the UID fixed at 1L, Java serialization still reads a stream written when the field set
	 * was different: removed fields are dropped and added fields come back null. Changing a
	 * field's type away from String makes old streams fail to read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Record key as text; nothing here generates or checks it, so it is null until a caller sets
	 * it.
	 */
	private String ID;
	/**
	 * Counts are kept as text, for example "12". Integer.parseInt throws NumberFormatException for
	 * both null and "", so check the value before parsing.
	 */
	private String JJ_COUNT;                       //进京业务总数
	/**
	 * The setter accepts any string, including null, so the noted 0/1 codes are not enforced. Here
	 * 0 is the valid case, while JJ_SFYFX uses 1 for yes, so the same "1" carries opposite senses
	 * in the two fields.
	 */
	private String JJ_XCTYPE;                      //现场调查表类型0有效，1无效

	private String JJ_ISNEW;

	private String JJ_KHTYPE;
	private String JJ_KHAREA;                      //客户年化面积（平米）
	private String JJ_JGM;                         //主借款机构码
	private String JJ_JGMC;                        //主借款机构名称
	private String JJ_JYJGM;                       //主借款经营机构码
	private String JJ_JYJGMC;                      //主借款经营机构名称
	private String JJ_KHH;                         //主借款行内码
	private String JJ_KHMC;                        //主借款客户名称
	
	private String JJ_KHH_FR;                      //担保第一人行内码
	private String JJ_KHMC_FR;                     //担保第一人客户名称
	
	/**
	 * Stored as text, so leading zeros and a leading plus sign survive unchanged, which would not
	 * happen with a numeric type.
	 */
	private String JJ_TEL;                         //联系电话
	private String JJ_ADDRESS;                     //联系地址
	/**
	 * These amounts are stored as received, with no rounding or formatting. For example "1.50" and
	 * "1.5" stay different strings and are unequal under equals, so compare them numerically after
	 * parsing.
	 */
	private String JJ_SXED;                        //授信金额（贰佰万）
	private String JJ_DKYE;                        //贷款余额（贰佰万）
	private String JJ_BXQXJE;                      //不吸取存款金额（贰佰万）申请授信余额
	private String JJ_YDYT;                        //移地用途
	private String JJ_DBFS;                        //担保方式
	private String JJ_SQFXFLJG;                    //申请分行分类结果
	private String JJ_JYXM;                        //经营项目
	private String JJ_JYXZ;                        //经营性质
	private String JJ_SJYT;                        //实际用途
	private String JJ_SFCZFMXX;                    //是否存在夫妻双方信息
	private String JJ_DYWSFFSBH;                   //抵押物是否发生变化
	private String JJ_SFYFX;                       //有无风险（1是,0否）
	private String JJ_FXQKSM;                      //风险情况说明
	private String JJ_FLJG;                        //风险结果
	private String JJ_FLLY;                        //风险来源
	/**
	 * The fields from here down to JJ_SXED_TZ are independent. Setting one never updates another,
	 * so any total or agreement between them must be kept by the caller.
	 */
	private String JJ_SXED_TZTYPE;
	private String JJ_SXED_ZZDY;
	private String JJ_SXED_ZZDB;
	private String JJ_SXED_ZZXY;
	private String JJ_SXED_ZZ;
	private String JJ_SXED_TZ;
	private String JJ_SFFFRZ;
	private String JJ_SFXYBDBGS;
	private String JJ_SXED_TJQXSM;
	private String JJ_XZYXJE;
	private String JJ_XZYXSM;
	private String JJ_FXLB;
	private String JJ_SFWYXBLD;           //是否为有效不良信贷
	private String JJ_YJ_FXCZCS;          //放心餐执行详情
	private String JJ_YJ_FXCQK;           //放心餐情况
	private String JJ_YJ_FXCJL;           //放心餐结论
	private String JJ_YJ_XCJL;            //现场分析结论
	/**
	 * Times are plain text in no fixed format, and nothing checks that the end comes after the
	 * start. String comparison orders them correctly only if every writer uses one sortable
	 * layout, such as year-month-day with zero-padded parts.
	 */
	private String JJ_BEGINSJ;            //开始时间
	private String JJ_ENDSJ;              //结束时间
	private String JJ_JYRQ;               //下次建议调查的时间
	/**
	 * Each handling step is kept as separate fields for staff number, name and, for most steps, a
	 * time. Setting one member of a group leaves the others alone, so when a step changes hands,
	 * set the whole group or the record will mix two people.
	 */
	private String JJ_GHR_YGH;            //改换人工号
	private String JJ_GHR_XM;             //改换人姓名
	private String JJ_SJCJ_YGH;           //上级在建工号
	private String JJ_SJCJ_XM;            //上级在建姓名
	private String JJ_SJCJ_BJSJ;          //上级在建时间
	private String JJ_ZJ_YGH;            //建工号
	private String JJ_ZJ_XM;             //建姓名
	private String JJ_ZJ_BJSJ;           //建时间
	private String JJ_XJ_YGH;            //下级在建工号
	private String JJ_XJ_XM;             //下级在建姓名
	private String JJ_XJ_BJSJ;           //下级在建时间
	/**
	 * The 0/1 values are not enforced. The ZZ_ staff fields below are not cleared when this is
	 * "0", so readers should check this flag before trusting them.
	 */
	private String JJ_ZZ_ISCJ;           //组织是否存建	0否1是
	private String JJ_ZZ_YGH;            //织在建工号
	private String JJ_ZZ_XM;             //织在建姓名
	private String JJ_ZZ_BJSJ;           //织在建时间
	/**
	 * Each status is a separate free-text value with no enforced transitions. JJ_STATUS is not
	 * derived from the step statuses, so updating a step status leaves it unchanged.
	 */
	private String JJ_STATUS_SJCKFP;
	private String JJ_STATUS_SJCJ;       //上级在建状态
	private String JJ_STATUS_FXCFX;      //分险处分险状态
	private String JJ_STATUS_XCFP;       //现场分配状态
	private String JJ_STATUS_XCFPXJ;     //现场分配细节状态
	private String JJ_STATUS_XCJY;       //现场检验状态(在自己主页点击的修改后的状态)
	private String JJ_STATUS;            //进京业务状态
	/**
	 * Copied in and out untouched; nothing here increments or compares it, so any change detection
	 * based on it must be done by the caller.
	 */
	private String VERSION;             //进现场检查版本号

	/**
	 * These accessors appear before the field they use. Java resolves instance fields regardless
	 * of where they are declared, so reordering these lines does not change behaviour.
	 */
	public String getJJ_SFGLR() {  //是否为关联人
		return JJ_SFGLR;
	}
	public void setJJ_SFGLR(String JJ_SFGLR) {
		this.JJ_SFGLR = JJ_SFGLR;
	}

	private String JJ_SFGLR;
	public String getID() {
		return ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}

	public String getJJ_ISNEW() {
		return JJ_ISNEW;
	}
	public void setJJ_ISNEW(String JJ_ISNEW) {
		this.JJ_ISNEW = JJ_ISNEW;
	}
	public String getJJ_COUNT() {
		return JJ_COUNT;
	}
	public void setJJ_COUNT(String JJ_COUNT) {
		this.JJ_COUNT = JJ_COUNT;
	}
	public String getJJ_XCTYPE() {
		return JJ_XCTYPE;
	}
	public void setJJ_XCTYPE(String JJ_XCTYPE) {
		this.JJ_XCTYPE = JJ_XCTYPE;
	}
	public String getJJ_KHTYPE() {
		return JJ_KHTYPE;
	}
	public void setJJ_KHTYPE(String JJ_KHTYPE) {
		this.JJ_KHTYPE = JJ_KHTYPE;
	}
	public String getJJ_KHAREA() {
		return JJ_KHAREA;
	}
	public void setJJ_KHAREA(String JJ_KHAREA) {
		this.JJ_KHAREA = JJ_KHAREA;
	}
	public String getJJ_JGM() {
		return JJ_JGM;
	}
	public void setJJ_JGM(String JJ_JGM) {
		this.JJ_JGM = JJ_JGM;
	}
	public String getJJ_JGMC() {
		return JJ_JGMC;
	}
	public void setJJ_JGMC(String JJ_JGMC) {
		this.JJ_JGMC = JJ_JGMC;
	}
	public String getJJ_JYJGM() {
		return JJ_JYJGM;
	}
	public void setJJ_JYJGM(String JJ_JYJGM) {
		this.JJ_JYJGM = JJ_JYJGM;
	}
	public String getJJ_JYJGMC() {
		return JJ_JYJGMC;
	}
	public void setJJ_JYJGMC(String JJ_JYJGMC) {
		this.JJ_JYJGMC = JJ_JYJGMC;
	}
	public String getJJ_KHH() {
		return JJ_KHH;
	}
	public void setJJ_KHH(String JJ_KHH) {
		this.JJ_KHH = JJ_KHH;
	}
	public String getJJ_KHMC() {
		return JJ_KHMC;
	}
	public void setJJ_KHMC(String JJ_KHMC) {
		this.JJ_KHMC = JJ_KHMC;
	}
	public String getJJ_KHH_FR() {
		return JJ_KHH_FR;
	}
	public void setJJ_KHH_FR(String JJ_KHH_FR) {
		this.JJ_KHH_FR = JJ_KHH_FR;
	}
	public String getJJ_KHMC_FR() {
		return JJ_KHMC_FR;
	}
	public void setJJ_KHMC_FR(String JJ_KHMC_FR) {
		this.JJ_KHMC_FR = JJ_KHMC_FR;
	}
	public String getJJ_TEL() {
		return JJ_TEL;
	}
	public void setJJ_TEL(String JJ_TEL) {
		this.JJ_TEL = JJ_TEL;
	}
	public String getJJ_ADDRESS() {
		return JJ_ADDRESS;
	}
	public void setJJ_ADDRESS(String JJ_ADDRESS) {
		this.JJ_ADDRESS = JJ_ADDRESS;
	}
	public String getJJ_SXED() {
		return JJ_SXED;
	}
	public void setJJ_SXED(String JJ_SXED) {
		this.JJ_SXED = JJ_SXED;
	}
	public String getJJ_DKYE() {
		return JJ_DKYE;
	}
	public void setJJ_DKYE(String JJ_DKYE) {
		this.JJ_DKYE = JJ_DKYE;
	}
	public String getJJ_BXQXJE() {
		return JJ_BXQXJE;
	}
	public void setJJ_BXQXJE(String JJ_BXQXJE) {
		this.JJ_BXQXJE = JJ_BXQXJE;
	}
	public String getJJ_YDYT() {
		return JJ_YDYT;
	}
	public void setJJ_YDYT(String JJ_YDYT) {
		this.JJ_YDYT = JJ_YDYT;
	}
	public String getJJ_DBFS() {
		return JJ_DBFS;
	}
	public void setJJ_DBFS(String JJ_DBFS) {
		this.JJ_DBFS = JJ_DBFS;
	}
	public String getJJ_SQFXFLJG() {
		return JJ_SQFXFLJG;
	}
	public void setJJ_SQFXFLJG(String JJ_SQFXFLJG) {
		this.JJ_SQFXFLJG = JJ_SQFXFLJG;
	}
	public String getJJ_JYXM() {
		return JJ_JYXM;
	}
	public void setJJ_JYXM(String JJ_JYXM) {
		this.JJ_JYXM = JJ_JYXM;
	}
	public String getJJ_JYXZ() {
		return JJ_JYXZ;
	}
	public void setJJ_JYXZ(String JJ_JYXZ) {
		this.JJ_JYXZ = JJ_JYXZ;
	}
	public String getJJ_SJYT() {
		return JJ_SJYT;
	}
	public void setJJ_SJYT(String JJ_SJYT) {
		this.JJ_SJYT = JJ_SJYT;
	}
	public String getJJ_SFCZFMXX() {
		return JJ_SFCZFMXX;
	}
	public void setJJ_SFCZFMXX(String JJ_SFCZFMXX) {
		this.JJ_SFCZFMXX = JJ_SFCZFMXX;
	}
	public String getJJ_DYWSFFSBH() {
		return JJ_DYWSFFSBH;
	}
	public void setJJ_DYWSFFSBH(String JJ_DYWSFFSBH) {
		this.JJ_DYWSFFSBH = JJ_DYWSFFSBH;
	}
	public String getJJ_SFYFX() {
		return JJ_SFYFX;
	}
	public void setJJ_SFYFX(String JJ_SFYFX) {
		this.JJ_SFYFX = JJ_SFYFX;
	}
	public String getJJ_FXQKSM() {
		return JJ_FXQKSM;
	}
	public void setJJ_FXQKSM(String JJ_FXQKSM) {
		this.JJ_FXQKSM = JJ_FXQKSM;
	}
	public String getJJ_FLJG() {
		return JJ_FLJG;
	}
	public void setJJ_FLJG(String JJ_FLJG) {
		this.JJ_FLJG = JJ_FLJG;
	}
	public String getJJ_FLLY() {
		return JJ_FLLY;
	}
	public void setJJ_FLLY(String JJ_FLLY) {
		this.JJ_FLLY = JJ_FLLY;
	}
	public String getJJ_SXED_TZTYPE() {
		return JJ_SXED_TZTYPE;
	}
	public void setJJ_SXED_TZTYPE(String JJ_SXED_TZTYPE) {
		this.JJ_SXED_TZTYPE = JJ_SXED_TZTYPE;
	}
	public String getJJ_SXED_ZZDY() {
		return JJ_SXED_ZZDY;
	}
	public void setJJ_SXED_ZZDY(String JJ_SXED_ZZDY) {
		this.JJ_SXED_ZZDY = JJ_SXED_ZZDY;
	}
	public String getJJ_SXED_ZZDB() {
		return JJ_SXED_ZZDB;
	}
	public void setJJ_SXED_ZZDB(String JJ_SXED_ZZDB) {
		this.JJ_SXED_ZZDB = JJ_SXED_ZZDB;
	}
	public String getJJ_SXED_ZZXY() {
		return JJ_SXED_ZZXY;
	}
	public void setJJ_SXED_ZZXY(String JJ_SXED_ZZXY) {
		this.JJ_SXED_ZZXY = JJ_SXED_ZZXY;
	}
	public String getJJ_SXED_ZZ() {
		return JJ_SXED_ZZ;
	}
	public void setJJ_SXED_ZZ(String JJ_SXED_ZZ) {
		this.JJ_SXED_ZZ = JJ_SXED_ZZ;
	}
	public String getJJ_XZYXJE() {
		return JJ_XZYXJE;
	}
	public void setJJ_XZYXJE(String JJ_XZYXJE) {
		this.JJ_XZYXJE = JJ_XZYXJE;
	}
	public String getJJ_XZYXSM() {
		return JJ_XZYXSM;
	}
	public void setJJ_XZYXSM(String JJ_XZYXSM) {
		this.JJ_XZYXSM = JJ_XZYXSM;
	}
	public String getJJ_FXLB() {
		return JJ_FXLB;
	}
	public void setJJ_FXLB(String JJ_FXLB) {
		this.JJ_FXLB = JJ_FXLB;
	}
	public String getJJ_SFWYXBLD() {
		return JJ_SFWYXBLD;
	}
	public void setJJ_SFWYXBLD(String JJ_SFWYXBLD) {
		this.JJ_SFWYXBLD = JJ_SFWYXBLD;
	}
	public String getJJ_YJ_FXCZCS() {
		return JJ_YJ_FXCZCS;
	}
	public void setJJ_YJ_FXCZCS(String JJ_YJ_FXCZCS) {
		this.JJ_YJ_FXCZCS = JJ_YJ_FXCZCS;
	}
	public String getJJ_YJ_FXCQK() {
		return JJ_YJ_FXCQK;
	}
	public void setJJ_YJ_FXCQK(String JJ_YJ_FXCQK) {
		this.JJ_YJ_FXCQK = JJ_YJ_FXCQK;
	}
	public String getJJ_YJ_FXCJL() {
		return JJ_YJ_FXCJL;
	}
	public void setJJ_YJ_FXCJL(String JJ_YJ_FXCJL) {
		this.JJ_YJ_FXCJL = JJ_YJ_FXCJL;
	}
	public String getJJ_YJ_XCJL() {
		return JJ_YJ_XCJL;
	}
	public void setJJ_YJ_XCJL(String JJ_YJ_XCJL) {
		this.JJ_YJ_XCJL = JJ_YJ_XCJL;
	}
	public String getJJ_BEGINSJ() {
		return JJ_BEGINSJ;
	}
	public void setJJ_BEGINSJ(String JJ_BEGINSJ) {
		this.JJ_BEGINSJ = JJ_BEGINSJ;
	}
	public String getJJ_ENDSJ() {
		return JJ_ENDSJ;
	}
	public void setJJ_ENDSJ(String JJ_ENDSJ) {
		this.JJ_ENDSJ = JJ_ENDSJ;
	}
	public String getJJ_JYRQ() {
		return JJ_JYRQ;
	}
	public void setJJ_JYRQ(String JJ_JYRQ) {
		this.JJ_JYRQ = JJ_JYRQ;
	}
	public String getJJ_GHR_YGH() {
		return JJ_GHR_YGH;
	}
	public void setJJ_GHR_YGH(String JJ_GHR_YGH) {
		this.JJ_GHR_YGH = JJ_GHR_YGH;
	}
	public String getJJ_GHR_XM() {
		return JJ_GHR_XM;
	}
	public void setJJ_GHR_XM(String JJ_GHR_XM) {
		this.JJ_GHR_XM = JJ_GHR_XM;
	}
	public String getJJ_SJCJ_YGH() {
		return JJ_SJCJ_YGH;
	}
	public void setJJ_SJCJ_YGH(String JJ_SJCJ_YGH) {
		this.JJ_SJCJ_YGH = JJ_SJCJ_YGH;
	}
	public String getJJ_SJCJ_XM() {
		return JJ_SJCJ_XM;
	}
	public void setJJ_SJCJ_XM(String JJ_SJCJ_XM) {
		this.JJ_SJCJ_XM = JJ_SJCJ_XM;
	}
	public String getJJ_SJCJ_BJSJ() {
		return JJ_SJCJ_BJSJ;
	}
	public void setJJ_SJCJ_BJSJ(String JJ_SJCJ_BJSJ) {
		this.JJ_SJCJ_BJSJ = JJ_SJCJ_BJSJ;
	}
	public String getJJ_ZJ_YGH() {
		return JJ_ZJ_YGH;
	}
	public void setJJ_ZJ_YGH(String JJ_ZJ_YGH) {
		this.JJ_ZJ_YGH = JJ_ZJ_YGH;
	}
	public String getJJ_ZJ_XM() {
		return JJ_ZJ_XM;
	}
	public void setJJ_ZJ_XM(String JJ_ZJ_XM) {
		this.JJ_ZJ_XM = JJ_ZJ_XM;
	}
	public String getJJ_ZJ_BJSJ() {
		return JJ_ZJ_BJSJ;
	}
	public void setJJ_ZJ_BJSJ(String JJ_ZJ_BJSJ) {
		this.JJ_ZJ_BJSJ = JJ_ZJ_BJSJ;
	}
	public String getJJ_XJ_YGH() {
		return JJ_XJ_YGH;
	}
	public void setJJ_XJ_YGH(String JJ_XJ_YGH) {
		this.JJ_XJ_YGH = JJ_XJ_YGH;
	}
	public String getJJ_XJ_XM() {
		return JJ_XJ_XM;
	}
	public void setJJ_XJ_XM(String JJ_XJ_XM) {
		this.JJ_XJ_XM = JJ_XJ_XM;
	}
	public String getJJ_XJ_BJSJ() {
		return JJ_XJ_BJSJ;
	}
	public void setJJ_XJ_BJSJ(String JJ_XJ_BJSJ) {
		this.JJ_XJ_BJSJ = JJ_XJ_BJSJ;
	}
	public String getJJ_ZZ_ISCJ() {
		return JJ_ZZ_ISCJ;
	}
	public void setJJ_ZZ_ISCJ(String JJ_ZZ_ISCJ) {
		this.JJ_ZZ_ISCJ = JJ_ZZ_ISCJ;
	}
	public String getJJ_ZZ_YGH() {
		return JJ_ZZ_YGH;
	}
	public void setJJ_ZZ_YGH(String JJ_ZZ_YGH) {
		this.JJ_ZZ_YGH = JJ_ZZ_YGH;
	}
	public String getJJ_ZZ_XM() {
		return JJ_ZZ_XM;
	}
	public void setJJ_ZZ_XM(String JJ_ZZ_XM) {
		this.JJ_ZZ_XM = JJ_ZZ_XM;
	}
	public String getJJ_ZZ_BJSJ() {
		return JJ_ZZ_BJSJ;
	}
	public void setJJ_ZZ_BJSJ(String JJ_ZZ_BJSJ) {
		this.JJ_ZZ_BJSJ = JJ_ZZ_BJSJ;
	}
	public String getJJ_STATUS_SJCKFP() {
		return JJ_STATUS_SJCKFP;
	}
	public void setJJ_STATUS_SJCKFP(String JJ_STATUS_SJCKFP) {
		this.JJ_STATUS_SJCKFP = JJ_STATUS_SJCKFP;
	}
	public String getJJ_STATUS_SJCJ() {
		return JJ_STATUS_SJCJ;
	}
	public void setJJ_STATUS_SJCJ(String JJ_STATUS_SJCJ) {
		this.JJ_STATUS_SJCJ = JJ_STATUS_SJCJ;
	}
	public String getJJ_STATUS_FXCFX() {
		return JJ_STATUS_FXCFX;
	}
	public void setJJ_STATUS_FXCFX(String JJ_STATUS_FXCFX) {
		this.JJ_STATUS_FXCFX = JJ_STATUS_FXCFX;
	}
	public String getJJ_STATUS_XCFP() {
		return JJ_STATUS_XCFP;
	}
	public void setJJ_STATUS_XCFP(String JJ_STATUS_XCFP) {
		this.JJ_STATUS_XCFP = JJ_STATUS_XCFP;
	}
	public String getJJ_STATUS_XCFPXJ() {
		return JJ_STATUS_XCFPXJ;
	}
	public void setJJ_STATUS_XCFPXJ(String JJ_STATUS_XCFPXJ) {
		this.JJ_STATUS_XCFPXJ = JJ_STATUS_XCFPXJ;
	}
	public String getJJ_STATUS_XCJY() {
		return JJ_STATUS_XCJY;
	}
	public void setJJ_STATUS_XCJY(String JJ_STATUS_XCJY) {
		this.JJ_STATUS_XCJY = JJ_STATUS_XCJY;
	}
	public String getJJ_STATUS() {
		return JJ_STATUS;
	}
	public void setJJ_STATUS(String JJ_STATUS) {
		this.JJ_STATUS = JJ_STATUS;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}
	/**
	 * These accessor pairs belong to fields declared much earlier but are placed at the end of the
	 * class. Their position has no effect, but look here when a field's accessors seem to be
	 * missing near its declaration.
	 */
	public String getJJ_SXED_TZ() {
		return JJ_SXED_TZ;
	}
	public void setJJ_SXED_TZ(String JJ_SXED_TZ) {
		this.JJ_SXED_TZ = JJ_SXED_TZ;
	}
	public String getJJ_SFFFRZ() {
		return JJ_SFFFRZ;
	}
	public void setJJ_SFFFRZ(String JJ_SFFFRZ) {
		this.JJ_SFFFRZ = JJ_SFFFRZ;
	}
	public String getJJ_SFXYBDBGS() {
		return JJ_SFXYBDBGS;
	}
	public void setJJ_SFXYBDBGS(String JJ_SFXYBDBGS) {
		this.JJ_SFXYBDBGS = JJ_SFXYBDBGS;
	}
	public String getJJ_SXED_TJQXSM() {
		return JJ_SXED_TJQXSM;
	}
	public void setJJ_SXED_TJQXSM(String JJ_SXED_TJQXSM) {
		this.JJ_SXED_TJQXSM = JJ_SXED_TJQXSM;
	}

}
