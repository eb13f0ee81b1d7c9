/*
 * Holds one record as a serializable bean whose values are all String: five leading fields
 * (DCB_ZB_ID through VERSION), four groups of fields with the prefixes SXQ_, QN_, YC_ and BZ_, and
 * four trailing fields (ZYYSRJY, ZYYSRJY_KSZ, NJLRJY, NJLRJY_KSZ). The four groups share the same
 * 23 suffixes in the same order. Every field has a public getter that returns it unchanged. Every
 * setter but setBZ_SDS assigns its argument as given, so null, empty and non-numeric text pass
 * through. setBZ_SDS instead turns a status code into display text. With only the implicit
 * no-argument constructor, every field starts as null, and setters may be called in any order.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

/**
 * 损益简表model
 */
public class SunYJBModel implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization accepts a stream written by a build with a different set
	 * of fields as long as this value matches. Changing it makes such stored instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The five fields from here to VERSION belong to no prefixed group. Their setters store values
	 * as given, so this class enforces no format, length or uniqueness on them.
	 */
	private String DCB_ZB_ID;
	private String ID;
	private String SY_CARD_ID;
	private String SY_XM;
	private String VERSION;
	/**
	 * Start of the SXQ_ group, the first of four parallel groups. Because every value is text, no
	 * total or difference between fields is computed or checked here. A caller needing a sum must
	 * parse each field itself and handle null or empty text.
	 */
	private String SXQ_ZSR;
	private String SXQ_ZYYWSR;
	private String SXQ_GZSR;
	private String SXQ_TDSR;
	private String SXQ_WGSR;
	private String SXQ_QTSR;
	private String SXQ_ZZC;
	private String SXQ_ZYYWCB;
	private String SXQ_ZFGZ;
	private String SXQ_ZFZJ;
	private String SXQ_SDF;
	private String SXQ_TXF;
	private String SXQ_JTF;
	private String SXQ_CLSS;
	private String SXQ_GGJWHF;
	private String SXQ_ZDF;
	private String SXQ_LXZC;
	private String SXQ_JTKZ;
	private String SXQ_QTZC;
	private String SXQ_ZYMLR;
	/**
	 * Unlike BZ_SDS, this field and the QN_ and YC_ SDS fields keep whatever text their setters
	 * receive, with no code-to-label mapping.
	 */
	private String SXQ_SDS;
	private String SXQ_JLR;
	private String SXQ_YDPJJLR;
	
	/**
	 * Same 23 suffixes as the SXQ_ group, in the same order. Nothing ties a value here to the
	 * matching SXQ_ field.
	 */
	private String QN_ZSR;
	private String QN_ZYYWSR;
	private String QN_GZSR;
	private String QN_TDSR;
	private String QN_WGSR;
	private String QN_QTSR;
	private String QN_ZZC;
	private String QN_ZYYWCB;
	private String QN_ZFGZ;
	private String QN_ZFZJ;
	private String QN_SDF;
	private String QN_TXF;
	private String QN_JTF;
	private String QN_CLSS;
	private String QN_GGJWHF;
	private String QN_ZDF;
	private String QN_LXZC;
	private String QN_JTKZ;
	private String QN_QTZC;
	private String QN_ZYMLR;
	private String QN_SDS;
	private String QN_JLR;
	private String QN_YDPJJLR;
	
	/**
	 * Third group with the same suffixes. As with the others, each field is independent, so one
	 * field being null says nothing about the rest of the group.
	 */
	private String YC_ZSR;
	private String YC_ZYYWSR;
	private String YC_GZSR;
	private String YC_TDSR;
	private String YC_WGSR;
	private String YC_QTSR;
	private String YC_ZZC;
	private String YC_ZYYWCB;
	private String YC_ZFGZ;
	private String YC_ZFZJ;
	private String YC_SDF;
	private String YC_TXF;
	private String YC_JTF;
	private String YC_CLSS;
	private String YC_GGJWHF;
	private String YC_ZDF;
	private String YC_LXZC;
	private String YC_JTKZ;
	private String YC_QTZC;
	private String YC_ZYMLR;
	private String YC_SDS;
	private String YC_JLR;
	private String YC_YDPJJLR;
	
	/**
	 * Fourth group. BZ_SDS is the only field in the whole class that holds a value produced by its
	 * setter rather than the raw argument.
	 */
	private String BZ_ZSR;
	private String BZ_ZYYWSR;
	private String BZ_GZSR;
	private String BZ_TDSR;
	private String BZ_WGSR;
	private String BZ_QTSR;
	private String BZ_ZZC;
	private String BZ_ZYYWCB;
	private String BZ_ZFGZ;
	private String BZ_ZFZJ;
	private String BZ_SDF;
	private String BZ_TXF;
	private String BZ_JTF;
	private String BZ_CLSS;
	private String BZ_GGJWHF;
	private String BZ_ZDF;
	private String BZ_LXZC;
	private String BZ_JTKZ;
	private String BZ_QTZC;
	private String BZ_ZYMLR;
	private String BZ_SDS;
	private String BZ_JLR;
	private String BZ_YDPJJLR;
	/**
	 * The four trailing fields belong to no prefixed group. Each pair, such as ZYYSRJY and
	 * ZYYSRJY_KSZ, is set separately, so one can be null while the other holds text.
	 */
	private String ZYYSRJY;
	private String ZYYSRJY_KSZ;
	private String NJLRJY;
	private String NJLRJY_KSZ;
	

	/**
	 * Renaming a field or accessor changes the property name that bean introspection reports. For
	 * example, getDCB_ZB_ID yields the property DCB_ZB_ID, because java.beans.Introspector keeps a
	 * name unchanged when its first two letters are capitals.
	 */
	public String getDCB_ZB_ID() {
		return DCB_ZB_ID;
	}

	/**
	 * The parameter's lower-case first letter keeps it distinct from the field, so this bare
	 * assignment writes the field. A parameter spelled exactly like the field would shadow it, and
	 * the assignment would then change nothing. That is why setBZ_SDS, whose parameter matches its
	 * field, writes through this.
	 */
	public void setDCB_ZB_ID(String dCB_ZB_ID) {
		DCB_ZB_ID = dCB_ZB_ID;
	}

	/**
	 * By the same introspection rule, getID and setID map to the property ID, not id.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSY_CARD_ID() {
		return SY_CARD_ID;
	}

	public void setSY_CARD_ID(String sY_CARD_ID) {
		SY_CARD_ID = sY_CARD_ID;
	}

	public String getSY_XM() {
		return SY_XM;
	}

	public void setSY_XM(String sY_XM) {
		SY_XM = sY_XM;
	}

	/**
	 * Stored as plain text like every other field. Nothing in this class compares or increments
	 * it.
	 */
	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
	/**
	 * Returns the label written by setBZ_SDS, not the code passed in. After setBZ_SDS("2") this
	 * returns 无应纳税; after setBZ_SDS(null) it returns null. Passing this value back into setBZ_SDS
	 * does not preserve it: a stored 按时足额纳税 is neither "1" nor "2", so it becomes 有应纳未按税款.
	 */
	public String getBZ_SDS() {
		return BZ_SDS;
	}

	// Stores the display text for the tax status code ("1", "2", anything else)
	public void setBZ_SDS(String BZ_SDS) {
		// A null code is stored as null. Every other code other than exactly "1" or "2" gets the
		// third label, including an empty string, "3", " 1" or "01", so those inputs cannot be
		// told apart afterwards.
		this.BZ_SDS = BZ_SDS == null ? null : (BZ_SDS.equals("1")?"按时足额纳税":(BZ_SDS.equals("2")?"无应纳税":"有应纳未按税款"));
	}

	/**
	 * These accessor pairs for the four trailing fields sit between BZ_SDS and the SXQ_ accessors
	 * rather than in field order. Their position has no effect on behaviour.
	 */
	public String getZYYSRJY_KSZ() {
		return ZYYSRJY_KSZ;
	}

	public void setZYYSRJY_KSZ(String zYYSRJY_KSZ) {
		ZYYSRJY_KSZ = zYYSRJY_KSZ;
	}

	public String getZYYSRJY() {
		return ZYYSRJY;
	}

	public void setZYYSRJY(String zYYSRJY) {
		ZYYSRJY = zYYSRJY;
	}

	public String getNJLRJY_KSZ() {
		return NJLRJY_KSZ;
	}

	public void setNJLRJY_KSZ(String nJLRJY_KSZ) {
		NJLRJY_KSZ = nJLRJY_KSZ;
	}

	public String getNJLRJY() {
		return NJLRJY;
	}

	public void setNJLRJY(String nJLRJY) {
		NJLRJY = nJLRJY;
	}

	/**
	 * The SXQ_ accessors start here and follow field order. Each setter overwrites the field
	 * outright, so passing null clears an earlier value.
	 */
	public String getSXQ_ZSR() {
		return SXQ_ZSR;
	}

	public void setSXQ_ZSR(String sXQ_ZSR) {
		SXQ_ZSR = sXQ_ZSR;
	}

	public String getSXQ_ZYYWSR() {
		return SXQ_ZYYWSR;
	}

	public void setSXQ_ZYYWSR(String sXQ_ZYYWSR) {
		SXQ_ZYYWSR = sXQ_ZYYWSR;
	}

	public String getSXQ_GZSR() {
		return SXQ_GZSR;
	}

	public void setSXQ_GZSR(String sXQ_GZSR) {
		SXQ_GZSR = sXQ_GZSR;
	}

	public String getSXQ_TDSR() {
		return SXQ_TDSR;
	}

	public void setSXQ_TDSR(String sXQ_TDSR) {
		SXQ_TDSR = sXQ_TDSR;
	}

	public String getSXQ_WGSR() {
		return SXQ_WGSR;
	}

	public void setSXQ_WGSR(String sXQ_WGSR) {
		SXQ_WGSR = sXQ_WGSR;
	}

	public String getSXQ_QTSR() {
		return SXQ_QTSR;
	}

	public void setSXQ_QTSR(String sXQ_QTSR) {
		SXQ_QTSR = sXQ_QTSR;
	}

	public String getSXQ_ZZC() {
		return SXQ_ZZC;
	}

	public void setSXQ_ZZC(String sXQ_ZZC) {
		SXQ_ZZC = sXQ_ZZC;
	}

	public String getSXQ_ZYYWCB() {
		return SXQ_ZYYWCB;
	}

	public void setSXQ_ZYYWCB(String sXQ_ZYYWCB) {
		SXQ_ZYYWCB = sXQ_ZYYWCB;
	}

	public String getSXQ_ZFGZ() {
		return SXQ_ZFGZ;
	}

	public void setSXQ_ZFGZ(String sXQ_ZFGZ) {
		SXQ_ZFGZ = sXQ_ZFGZ;
	}

	public String getSXQ_ZFZJ() {
		return SXQ_ZFZJ;
	}

	public void setSXQ_ZFZJ(String sXQ_ZFZJ) {
		SXQ_ZFZJ = sXQ_ZFZJ;
	}

	public String getSXQ_SDF() {
		return SXQ_SDF;
	}

	public void setSXQ_SDF(String sXQ_SDF) {
		SXQ_SDF = sXQ_SDF;
	}

	public String getSXQ_TXF() {
		return SXQ_TXF;
	}

	public void setSXQ_TXF(String sXQ_TXF) {
		SXQ_TXF = sXQ_TXF;
	}

	public String getSXQ_JTF() {
		return SXQ_JTF;
	}

	public void setSXQ_JTF(String sXQ_JTF) {
		SXQ_JTF = sXQ_JTF;
	}

	public String getSXQ_CLSS() {
		return SXQ_CLSS;
	}

	public void setSXQ_CLSS(String sXQ_CLSS) {
		SXQ_CLSS = sXQ_CLSS;
	}

	public String getSXQ_GGJWHF() {
		return SXQ_GGJWHF;
	}

	public void setSXQ_GGJWHF(String sXQ_GGJWHF) {
		SXQ_GGJWHF = sXQ_GGJWHF;
	}

	public String getSXQ_ZDF() {
		return SXQ_ZDF;
	}

	public void setSXQ_ZDF(String sXQ_ZDF) {
		SXQ_ZDF = sXQ_ZDF;
	}

	public String getSXQ_LXZC() {
		return SXQ_LXZC;
	}

	public void setSXQ_LXZC(String sXQ_LXZC) {
		SXQ_LXZC = sXQ_LXZC;
	}

	public String getSXQ_JTKZ() {
		return SXQ_JTKZ;
	}

	public void setSXQ_JTKZ(String sXQ_JTKZ) {
		SXQ_JTKZ = sXQ_JTKZ;
	}

	public String getSXQ_QTZC() {
		return SXQ_QTZC;
	}

	public void setSXQ_QTZC(String sXQ_QTZC) {
		SXQ_QTZC = sXQ_QTZC;
	}

	public String getSXQ_ZYMLR() {
		return SXQ_ZYMLR;
	}

	public void setSXQ_ZYMLR(String sXQ_ZYMLR) {
		SXQ_ZYMLR = sXQ_ZYMLR;
	}

	public String getSXQ_SDS() {
		return SXQ_SDS;
	}

	/**
	 * Stores the argument unchanged, so "1" stays "1" here, while the same input to setBZ_SDS
	 * becomes 按时足额纳税.
	 */
	public void setSXQ_SDS(String sXQ_SDS) {
		SXQ_SDS = sXQ_SDS;
	}

	public String getSXQ_JLR() {
		return SXQ_JLR;
	}

	public void setSXQ_JLR(String sXQ_JLR) {
		SXQ_JLR = sXQ_JLR;
	}

	public String getSXQ_YDPJJLR() {
		return SXQ_YDPJJLR;
	}

	public void setSXQ_YDPJJLR(String sXQ_YDPJJLR) {
		SXQ_YDPJJLR = sXQ_YDPJJLR;
	}

	/**
	 * The QN_ accessors start here, mirroring the SXQ_ run one for one with the same plain
	 * overwrite behaviour.
	 */
	public String getQN_ZSR() {
		return QN_ZSR;
	}

	public void setQN_ZSR(String qN_ZSR) {
		QN_ZSR = qN_ZSR;
	}

	public String getQN_ZYYWSR() {
		return QN_ZYYWSR;
	}

	public void setQN_ZYYWSR(String qN_ZYYWSR) {
		QN_ZYYWSR = qN_ZYYWSR;
	}

	public String getQN_GZSR() {
		return QN_GZSR;
	}

	public void setQN_GZSR(String qN_GZSR) {
		QN_GZSR = qN_GZSR;
	}

	public String getQN_TDSR() {
		return QN_TDSR;
	}

	public void setQN_TDSR(String qN_TDSR) {
		QN_TDSR = qN_TDSR;
	}

	public String getQN_WGSR() {
		return QN_WGSR;
	}

	public void setQN_WGSR(String qN_WGSR) {
		QN_WGSR = qN_WGSR;
	}

	public String getQN_QTSR() {
		return QN_QTSR;
	}

	public void setQN_QTSR(String qN_QTSR) {
		QN_QTSR = qN_QTSR;
	}

	public String getQN_ZZC() {
		return QN_ZZC;
	}

	public void setQN_ZZC(String qN_ZZC) {
		QN_ZZC = qN_ZZC;
	}

	public String getQN_ZYYWCB() {
		return QN_ZYYWCB;
	}

	public void setQN_ZYYWCB(String qN_ZYYWCB) {
		QN_ZYYWCB = qN_ZYYWCB;
	}

	public String getQN_ZFGZ() {
		return QN_ZFGZ;
	}

	public void setQN_ZFGZ(String qN_ZFGZ) {
		QN_ZFGZ = qN_ZFGZ;
	}

	public String getQN_ZFZJ() {
		return QN_ZFZJ;
	}

	public void setQN_ZFZJ(String qN_ZFZJ) {
		QN_ZFZJ = qN_ZFZJ;
	}

	public String getQN_SDF() {
		return QN_SDF;
	}

	public void setQN_SDF(String qN_SDF) {
		QN_SDF = qN_SDF;
	}

	public String getQN_TXF() {
		return QN_TXF;
	}

	public void setQN_TXF(String qN_TXF) {
		QN_TXF = qN_TXF;
	}

	public String getQN_JTF() {
		return QN_JTF;
	}

	public void setQN_JTF(String qN_JTF) {
		QN_JTF = qN_JTF;
	}

	public String getQN_CLSS() {
		return QN_CLSS;
	}

	public void setQN_CLSS(String qN_CLSS) {
		QN_CLSS = qN_CLSS;
	}

	public String getQN_GGJWHF() {
		return QN_GGJWHF;
	}

	public void setQN_GGJWHF(String qN_GGJWHF) {
		QN_GGJWHF = qN_GGJWHF;
	}

	public String getQN_ZDF() {
		return QN_ZDF;
	}

	public void setQN_ZDF(String qN_ZDF) {
		QN_ZDF = qN_ZDF;
	}

	public String getQN_LXZC() {
		return QN_LXZC;
	}

	public void setQN_LXZC(String qN_LXZC) {
		QN_LXZC = qN_LXZC;
	}

	public String getQN_JTKZ() {
		return QN_JTKZ;
	}

	public void setQN_JTKZ(String qN_JTKZ) {
		QN_JTKZ = qN_JTKZ;
	}

	public String getQN_QTZC() {
		return QN_QTZC;
	}

	public void setQN_QTZC(String qN_QTZC) {
		QN_QTZC = qN_QTZC;
	}

	public String getQN_ZYMLR() {
		return QN_ZYMLR;
	}

	public void setQN_ZYMLR(String qN_ZYMLR) {
		QN_ZYMLR = qN_ZYMLR;
	}

	public String getQN_SDS() {
		return QN_SDS;
	}

	/**
	 * Plain assignment, unlike setBZ_SDS: a status code passed here is kept as the code itself.
	 */
	public void setQN_SDS(String qN_SDS) {
		QN_SDS = qN_SDS;
	}

	public String getQN_JLR() {
		return QN_JLR;
	}

	public void setQN_JLR(String qN_JLR) {
		QN_JLR = qN_JLR;
	}

	public String getQN_YDPJJLR() {
		return QN_YDPJJLR;
	}

	public void setQN_YDPJJLR(String qN_YDPJJLR) {
		QN_YDPJJLR = qN_YDPJJLR;
	}

	/**
	 * The YC_ accessors start here, again mirroring the SXQ_ run suffix by suffix.
	 */
	public String getYC_ZSR() {
		return YC_ZSR;
	}

	public void setYC_ZSR(String yC_ZSR) {
		YC_ZSR = yC_ZSR;
	}

	public String getYC_ZYYWSR() {
		return YC_ZYYWSR;
	}

	public void setYC_ZYYWSR(String yC_ZYYWSR) {
		YC_ZYYWSR = yC_ZYYWSR;
	}

	public String getYC_GZSR() {
		return YC_GZSR;
	}

	public void setYC_GZSR(String yC_GZSR) {
		YC_GZSR = yC_GZSR;
	}

	public String getYC_TDSR() {
		return YC_TDSR;
	}

	public void setYC_TDSR(String yC_TDSR) {
		YC_TDSR = yC_TDSR;
	}

	public String getYC_WGSR() {
		return YC_WGSR;
	}

	public void setYC_WGSR(String yC_WGSR) {
		YC_WGSR = yC_WGSR;
	}

	public String getYC_QTSR() {
		return YC_QTSR;
	}

	public void setYC_QTSR(String yC_QTSR) {
		YC_QTSR = yC_QTSR;
	}

	public String getYC_ZZC() {
		return YC_ZZC;
	}

	public void setYC_ZZC(String yC_ZZC) {
		YC_ZZC = yC_ZZC;
	}

	public String getYC_ZYYWCB() {
		return YC_ZYYWCB;
	}

	public void setYC_ZYYWCB(String yC_ZYYWCB) {
		YC_ZYYWCB = yC_ZYYWCB;
	}

	public String getYC_ZFGZ() {
		return YC_ZFGZ;
	}

	public void setYC_ZFGZ(String yC_ZFGZ) {
		YC_ZFGZ = yC_ZFGZ;
	}

	public String getYC_ZFZJ() {
		return YC_ZFZJ;
	}

	public void setYC_ZFZJ(String yC_ZFZJ) {
		YC_ZFZJ = yC_ZFZJ;
	}

	public String getYC_SDF() {
		return YC_SDF;
	}

	public void setYC_SDF(String yC_SDF) {
		YC_SDF = yC_SDF;
	}

	public String getYC_TXF() {
		return YC_TXF;
	}

	public void setYC_TXF(String yC_TXF) {
		YC_TXF = yC_TXF;
	}

	public String getYC_JTF() {
		return YC_JTF;
	}

	public void setYC_JTF(String yC_JTF) {
		YC_JTF = yC_JTF;
	}

	public String getYC_CLSS() {
		return YC_CLSS;
	}

	public void setYC_CLSS(String yC_CLSS) {
		YC_CLSS = yC_CLSS;
	}

	public String getYC_GGJWHF() {
		return YC_GGJWHF;
	}

	public void setYC_GGJWHF(String yC_GGJWHF) {
		YC_GGJWHF = yC_GGJWHF;
	}

	public String getYC_ZDF() {
		return YC_ZDF;
	}

	public void setYC_ZDF(String yC_ZDF) {
		YC_ZDF = yC_ZDF;
	}

	public String getYC_LXZC() {
		return YC_LXZC;
	}

	public void setYC_LXZC(String yC_LXZC) {
		YC_LXZC = yC_LXZC;
	}

	public String getYC_JTKZ() {
		return YC_JTKZ;
	}

	public void setYC_JTKZ(String yC_JTKZ) {
		YC_JTKZ = yC_JTKZ;
	}

	public String getYC_QTZC() {
		return YC_QTZC;
	}

	public void setYC_QTZC(String yC_QTZC) {
		YC_QTZC = yC_QTZC;
	}

	public String getYC_ZYMLR() {
		return YC_ZYMLR;
	}

	public void setYC_ZYMLR(String yC_ZYMLR) {
		YC_ZYMLR = yC_ZYMLR;
	}

	public String getYC_SDS() {
		return YC_SDS;
	}

	/**
	 * Plain assignment, unlike setBZ_SDS: a status code passed here is kept as the code itself.
	 */
	public void setYC_SDS(String yC_SDS) {
		YC_SDS = yC_SDS;
	}

	public String getYC_JLR() {
		return YC_JLR;
	}

	public void setYC_JLR(String yC_JLR) {
		YC_JLR = yC_JLR;
	}

	public String getYC_YDPJJLR() {
		return YC_YDPJJLR;
	}

	public void setYC_YDPJJLR(String yC_YDPJJLR) {
		YC_YDPJJLR = yC_YDPJJLR;
	}

	/**
	 * The BZ_ accessors start here. The BZ_SDS pair is not in this run; it appears earlier, after
	 * VERSION.
	 */
	public String getBZ_ZSR() {
		return BZ_ZSR;
	}

	public void setBZ_ZSR(String bZ_ZSR) {
		BZ_ZSR = bZ_ZSR;
	}

	public String getBZ_ZYYWSR() {
		return BZ_ZYYWSR;
	}

	public void setBZ_ZYYWSR(String bZ_ZYYWSR) {
		BZ_ZYYWSR = bZ_ZYYWSR;
	}

	public String getBZ_GZSR() {
		return BZ_GZSR;
	}

	public void setBZ_GZSR(String bZ_GZSR) {
		BZ_GZSR = bZ_GZSR;
	}

	public String getBZ_TDSR() {
		return BZ_TDSR;
	}

	public void setBZ_TDSR(String bZ_TDSR) {
		BZ_TDSR = bZ_TDSR;
	}

	public String getBZ_WGSR() {
		return BZ_WGSR;
	}

	public void setBZ_WGSR(String bZ_WGSR) {
		BZ_WGSR = bZ_WGSR;
	}

	public String getBZ_QTSR() {
		return BZ_QTSR;
	}

	public void setBZ_QTSR(String bZ_QTSR) {
		BZ_QTSR = bZ_QTSR;
	}

	public String getBZ_ZZC() {
		return BZ_ZZC;
	}

	public void setBZ_ZZC(String bZ_ZZC) {
		BZ_ZZC = bZ_ZZC;
	}

	public String getBZ_ZYYWCB() {
		return BZ_ZYYWCB;
	}

	public void setBZ_ZYYWCB(String bZ_ZYYWCB) {
		BZ_ZYYWCB = bZ_ZYYWCB;
	}

	public String getBZ_ZFGZ() {
		return BZ_ZFGZ;
	}

	public void setBZ_ZFGZ(String bZ_ZFGZ) {
		BZ_ZFGZ = bZ_ZFGZ;
	}

	public String getBZ_ZFZJ() {
		return BZ_ZFZJ;
	}

	public void setBZ_ZFZJ(String bZ_ZFZJ) {
		BZ_ZFZJ = bZ_ZFZJ;
	}

	public String getBZ_SDF() {
		return BZ_SDF;
	}

	public void setBZ_SDF(String bZ_SDF) {
		BZ_SDF = bZ_SDF;
	}

	public String getBZ_TXF() {
		return BZ_TXF;
	}

	public void setBZ_TXF(String bZ_TXF) {
		BZ_TXF = bZ_TXF;
	}

	public String getBZ_JTF() {
		return BZ_JTF;
	}

	public void setBZ_JTF(String bZ_JTF) {
		BZ_JTF = bZ_JTF;
	}

	public String getBZ_CLSS() {
		return BZ_CLSS;
	}

	public void setBZ_CLSS(String bZ_CLSS) {
		BZ_CLSS = bZ_CLSS;
	}

	public String getBZ_GGJWHF() {
		return BZ_GGJWHF;
	}

	public void setBZ_GGJWHF(String bZ_GGJWHF) {
		BZ_GGJWHF = bZ_GGJWHF;
	}

	public String getBZ_ZDF() {
		return BZ_ZDF;
	}

	public void setBZ_ZDF(String bZ_ZDF) {
		BZ_ZDF = bZ_ZDF;
	}

	public String getBZ_LXZC() {
		return BZ_LXZC;
	}

	public void setBZ_LXZC(String bZ_LXZC) {
		BZ_LXZC = bZ_LXZC;
	}

	public String getBZ_JTKZ() {
		return BZ_JTKZ;
	}

	public void setBZ_JTKZ(String bZ_JTKZ) {
		BZ_JTKZ = bZ_JTKZ;
	}

	public String getBZ_QTZC() {
		return BZ_QTZC;
	}

	public void setBZ_QTZC(String bZ_QTZC) {
		BZ_QTZC = bZ_QTZC;
	}

	public String getBZ_ZYMLR() {
		return BZ_ZYMLR;
	}

	public void setBZ_ZYMLR(String bZ_ZYMLR) {
		BZ_ZYMLR = bZ_ZYMLR;
	}

	public String getBZ_JLR() {
		return BZ_JLR;
	}

	public void setBZ_JLR(String bZ_JLR) {
		BZ_JLR = bZ_JLR;
	}

	public String getBZ_YDPJJLR() {
		return BZ_YDPJJLR;
	}

	/**
	 * Last accessor pair. Like every setter except setBZ_SDS, it keeps null and empty text
	 * distinct, so callers can tell an unset value from an empty one.
	 */
	public void setBZ_YDPJJLR(String bZ_YDPJJLR) {
		BZ_YDPJJLR = bZ_YDPJJLR;
	}
}
