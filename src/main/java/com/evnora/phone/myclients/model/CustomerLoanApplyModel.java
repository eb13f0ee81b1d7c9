/*
 * Holds one customer loan application record as a serializable bean of 52 String fields that
 * covers the applicant, the handling branches and staff, the amounts and the review and acceptance
 * status. Each field is read by a plain getter. Eight setters first turn a numeric code into its
 * Chinese display label and then store it: source, type, marketing class, customer type,
 * authorization signed, first review, admission status and acceptance status. The full constructor
 * assigns its arguments directly, so the same object can end up holding a code or a label
 * depending on whether it was filled by setters or by the constructor.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 客户信息档案 客户贷款申请 CustomerLoanApplyModel
 */
public class CustomerLoanApplyModel implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization treats streams from any build of this class as compatible
	 * no matter how the fields change.
	 */
	private static final long serialVersionUID = 1L;


		/**
		 * Every field is a String, including dates, amounts, terms and counts, so nothing here
		 * parses them, checks ranges or rejects null or empty values.
		 */
		private String ID;					//ID
		private String SQ_SQSOURCE;			//申请来源
		private String SQ_SQTYPE;			//申请类别
		private String SQ_CARD_ID;			//身份证
		private String SQ_XM;				//姓名
		private String SQ_YXRQ;				//营销日期
		private String SQ_SLRQ;				//受理日期
		private String SQ_SLJGM;			//受理机构号
		private String SQ_SLJGMC;			//受理机构名称
		private String SQ_BLWDJGM;			//办理网点机构号
		private String SQ_BLWDJGMC;			//办理网点机构名称
		private String SQ_YXYGH;			//营销员工号
		private String SQ_YXXM;				//营销姓名
		private String SQ_SLYGH;			//受理员工号
		private String SQ_SLXM;				//受理姓名
		private String SQ_YXFLBH;			//营销分类编号
		private String SQ_YXFLMC;			//营销分类名称
		private String SQ_KHLXBH;			//客户类型编号
		private String SQ_KHLXMC;			//客户类型名称
		private String SQ_RKZS;				//入库证书
		private String SQ_CZDZ;				//常住地址
		private String SQ_JYDZ;				//经营地址
		private String SQ_JYXM;				//经营项目
		private String SQ_JYNX;				//经营年限
		private String SQ_YSXJE;			//预授信金额
		private String SQ_SQSXJE;			//申请授信金额
		private String SQ_YT;				//用途
		private String SQ_YJYXSJ;			//预计营销时间
		private String SQ_DYW;				//抵押物
		private String SQ_DBR;				//担保人
		private String SQ_NDKJE;			//拟贷款金额

		private String SQ_DKQX;				//贷款期限
		private String SQ_CDTLLCS;			//持单提料次数
		private String SQ_SFQDZXSQS;		//是否签订自助授权书
		private String SQ_CSJL;				//初审结论
		private String SQ_CSWTFYY;			//初审未通过原因
		private String SQ_TJSJ;				//提交时间
		private String SQ_ZRZT;				//准入状态
		private String SQ_RGZR_YGH;			//人工准入员工号
		private String SQ_RGZR_XM;			//人工准入姓名
		private String SQ_RGZR_SJ;			//人工准入时间
		private String SQ_RGZR_SM;			//人工准入说明
		private String SQ_SXZX_JGM;			//授信执行机构号
		private String SQ_SXZX_JGMC;		//授信执行机构名称
		private String SQ_SXJL_YGH;			//授信经理工号
		private String SQ_SXJL_XM;			//授信经理姓名
		private String SQ_SLZT;				//受理状态
		private String SQ_SLWCRQ;			//受理完成日期
		private String SQ_SLYJ;				//受理意见
		private String SEARIALNO;			//SEARIALNO
		private String PROID;				//PROID
		private String VERSION;				//VERSION
		
		
		
		
		public String getID() {
			return ID;
		}




		public void setID(String iD) {
			ID = iD;
		}




		/**
		 * Returns the label when the value came through setSQ_SQSOURCE with a known code, and the
		 * raw argument otherwise.
		 */
		public String getSQ_SQSOURCE() {
			return SQ_SQSOURCE;
		}




		/**
		 * For example, setSQ_SQSOURCE("2") stores the second label, so getSQ_SQSOURCE then returns
		 * that label rather than "2".
		 */
		public void setSQ_SQSOURCE(String sQ_SQSOURCE) {
			//申请来源(1:客户经理,2:全员营销,3:微信)
		if("1".equals(sQ_SQSOURCE))
			  sQ_SQSOURCE="客户经理";
		  else  if ("2".equals(sQ_SQSOURCE))
			  sQ_SQSOURCE="全员营销";
		  else  if ("3".equals(sQ_SQSOURCE))
			  sQ_SQSOURCE="微信";
		
			// Any value that matched no code is stored unchanged, including null, "4", or a label
			// that was already mapped, so passing a stored label back in leaves it as it is.
			SQ_SQSOURCE = sQ_SQSOURCE;
		}




		public String getSQ_SQTYPE() {
			return SQ_SQTYPE;
		}




		/**
		 * Codes "1" to "4" become the four labels listed above, and any other input is stored
		 * unchanged; for example "5" is kept as "5".
		 */
		public void setSQ_SQTYPE(String sQ_SQTYPE) {
			//申请类别(1:个贷,2:农贷,3:公司,4:按揭)
		if("1".equals(sQ_SQTYPE))
			  sQ_SQTYPE="个贷";
		  else  if ("2".equals(sQ_SQTYPE))
			  sQ_SQTYPE="农贷";
		  else  if ("3".equals(sQ_SQTYPE))
			  sQ_SQTYPE="公司";
		  else  if ("4".equals(sQ_SQTYPE))
			  sQ_SQTYPE="按揭";
		
		
			SQ_SQTYPE = sQ_SQTYPE;
		}




		public String getSQ_CARD_ID() {
			return SQ_CARD_ID;
		}




		public void setSQ_CARD_ID(String sQ_CARD_ID) {
			SQ_CARD_ID = sQ_CARD_ID;
		}




		public String getSQ_XM() {
			return SQ_XM;
		}




		public void setSQ_XM(String sQ_XM) {
			SQ_XM = sQ_XM;
		}




		public String getSQ_YXRQ() {
			return SQ_YXRQ;
		}




		public void setSQ_YXRQ(String sQ_YXRQ) {
			SQ_YXRQ = sQ_YXRQ;
		}




		public String getSQ_SLRQ() {
			return SQ_SLRQ;
		}




		public void setSQ_SLRQ(String sQ_SLRQ) {
			SQ_SLRQ = sQ_SLRQ;
		}




		public String getSQ_SLJGM() {
			return SQ_SLJGM;
		}




		public void setSQ_SLJGM(String sQ_SLJGM) {
			SQ_SLJGM = sQ_SLJGM;
		}




		public String getSQ_SLJGMC() {
			return SQ_SLJGMC;
		}




		public void setSQ_SLJGMC(String sQ_SLJGMC) {
			SQ_SLJGMC = sQ_SLJGMC;
		}




		public String getSQ_BLWDJGM() {
			return SQ_BLWDJGM;
		}




		public void setSQ_BLWDJGM(String sQ_BLWDJGM) {
			SQ_BLWDJGM = sQ_BLWDJGM;
		}




		public String getSQ_BLWDJGMC() {
			return SQ_BLWDJGMC;
		}




		public void setSQ_BLWDJGMC(String sQ_BLWDJGMC) {
			SQ_BLWDJGMC = sQ_BLWDJGMC;
		}




		public String getSQ_YXYGH() {
			return SQ_YXYGH;
		}




		public void setSQ_YXYGH(String sQ_YXYGH) {
			SQ_YXYGH = sQ_YXYGH;
		}




		public String getSQ_YXXM() {
			return SQ_YXXM;
		}




		public void setSQ_YXXM(String sQ_YXXM) {
			SQ_YXXM = sQ_YXXM;
		}




		public String getSQ_SLYGH() {
			return SQ_SLYGH;
		}




		public void setSQ_SLYGH(String sQ_SLYGH) {
			SQ_SLYGH = sQ_SLYGH;
		}




		public String getSQ_SLXM() {
			return SQ_SLXM;
		}




		public void setSQ_SLXM(String sQ_SLXM) {
			SQ_SLXM = sQ_SLXM;
		}




		public String getSQ_YXFLBH() {
			return SQ_YXFLBH;
		}




		/**
		 * Only "1" and "2" are mapped, and a null or unknown code is stored as given; the separate
		 * SQ_YXFLMC field is never filled from this mapping.
		 */
		public void setSQ_YXFLBH(String sQ_YXFLBH) {
			//营销分类编号(1:营销,2:受理)
		if("1".equals(sQ_YXFLBH))
			  sQ_YXFLBH="营销";
		  else  if ("2".equals(sQ_YXFLBH))
			  sQ_YXFLBH="受理";
		
			SQ_YXFLBH = sQ_YXFLBH;
		}




		public String getSQ_YXFLMC() {
			return SQ_YXFLMC;
		}




		public void setSQ_YXFLMC(String sQ_YXFLMC) {
			SQ_YXFLMC = sQ_YXFLMC;
		}




		public String getSQ_KHLXBH() {
			return SQ_KHLXBH;
		}




		/**
		 * Seven codes, "1" to "7", are checked in order, and the first exact string match wins; "
		 * 1" with a space or "01" matches nothing and is stored raw.
		 */
		public void setSQ_KHLXBH(String sQ_KHLXBH) {
			//客户类型编号(1:营销新户,2:营销他行挖转,3:营销认领户调增,4:受理新户,5:受理存量重新授信,
		//6:受理存量调增,7:受理存量变更方式)
		if("1".equals(sQ_KHLXBH))
			  sQ_KHLXBH="营销新户";
		  else  if ("2".equals(sQ_KHLXBH))
			  sQ_KHLXBH="营销他行挖转";
		  else  if ("3".equals(sQ_KHLXBH))
			  sQ_KHLXBH="营销认领户调增";
		  else  if ("4".equals(sQ_KHLXBH))
			  sQ_KHLXBH="受理新户";
		  else  if ("5".equals(sQ_KHLXBH))
			  sQ_KHLXBH="受理存量重新授信";
		  else  if ("6".equals(sQ_KHLXBH))
			  sQ_KHLXBH="受理存量调增";
		  else  if ("7".equals(sQ_KHLXBH))
			  sQ_KHLXBH="受理存量变更方式";
		
			// SQ_KHLXMC is left untouched here, so the code field itself ends up holding the
			// label, while the name field holds only whatever was set separately.
			SQ_KHLXBH = sQ_KHLXBH;
		}




		public String getSQ_KHLXMC() {
			return SQ_KHLXMC;
		}




		public void setSQ_KHLXMC(String sQ_KHLXMC) {
			SQ_KHLXMC = sQ_KHLXMC;
		}




		public String getSQ_RKZS() {
			return SQ_RKZS;
		}




		public void setSQ_RKZS(String sQ_RKZS) {
			SQ_RKZS = sQ_RKZS;
		}




		public String getSQ_CZDZ() {
			return SQ_CZDZ;
		}




		public void setSQ_CZDZ(String sQ_CZDZ) {
			SQ_CZDZ = sQ_CZDZ;
		}




		public String getSQ_JYDZ() {
			return SQ_JYDZ;
		}




		public void setSQ_JYDZ(String sQ_JYDZ) {
			SQ_JYDZ = sQ_JYDZ;
		}




		public String getSQ_JYXM() {
			return SQ_JYXM;
		}




		public void setSQ_JYXM(String sQ_JYXM) {
			SQ_JYXM = sQ_JYXM;
		}




		public String getSQ_JYNX() {
			return SQ_JYNX;
		}




		public void setSQ_JYNX(String sQ_JYNX) {
			SQ_JYNX = sQ_JYNX;
		}




		public String getSQ_YSXJE() {
			return SQ_YSXJE;
		}




		public void setSQ_YSXJE(String sQ_YSXJE) {
			SQ_YSXJE = sQ_YSXJE;
		}




		public String getSQ_SQSXJE() {
			return SQ_SQSXJE;
		}




		public void setSQ_SQSXJE(String sQ_SQSXJE) {
			SQ_SQSXJE = sQ_SQSXJE;
		}




		public String getSQ_YT() {
			return SQ_YT;
		}




		public void setSQ_YT(String sQ_YT) {
			SQ_YT = sQ_YT;
		}




		public String getSQ_YJYXSJ() {
			return SQ_YJYXSJ;
		}




		public void setSQ_YJYXSJ(String sQ_YJYXSJ) {
			SQ_YJYXSJ = sQ_YJYXSJ;
		}




		public String getSQ_DYW() {
			return SQ_DYW;
		}




		public void setSQ_DYW(String sQ_DYW) {
			SQ_DYW = sQ_DYW;
		}




		public String getSQ_DBR() {
			return SQ_DBR;
		}




		public void setSQ_DBR(String sQ_DBR) {
			SQ_DBR = sQ_DBR;
		}




		public String getSQ_NDKJE() {
			return SQ_NDKJE;
		}




		public void setSQ_NDKJE(String sQ_NDKJE) {
			SQ_NDKJE = sQ_NDKJE;
		}




		public String getSQ_DKQX() {
			return SQ_DKQX;
		}




		public void setSQ_DKQX(String sQ_DKQX) {
			SQ_DKQX = sQ_DKQX;
		}




		public String getSQ_CDTLLCS() {
			return SQ_CDTLLCS;
		}




		public void setSQ_CDTLLCS(String sQ_CDTLLCS) {
			SQ_CDTLLCS = sQ_CDTLLCS;
		}




		public String getSQ_SFQDZXSQS() {
			return SQ_SFQDZXSQS;
		}




		/**
		 * Mapping is by exact string, so "0" gives the not-signed label and "1" gives the signed
		 * label; a value such as "true" is stored unchanged.
		 */
		public void setSQ_SFQDZXSQS(String sQ_SFQDZXSQS) {
			//是否签订自助授权书(0:未签,1:已签)
		if("0".equals(sQ_SFQDZXSQS))
			  sQ_SFQDZXSQS="未签";
		  else  if ("1".equals(sQ_SFQDZXSQS))
			  sQ_SFQDZXSQS="已签";
		
			SQ_SFQDZXSQS = sQ_SFQDZXSQS;
		}




		public String getSQ_CSJL() {
			return SQ_CSJL;
		}




		/**
		 * As with the authorization flag, "0" and "1" map to the fail and pass labels, and
		 * everything else is stored as given.
		 */
		public void setSQ_CSJL(String sQ_CSJL) {
			//初审结论(0:不通过,1:通过)
		if("0".equals(sQ_CSJL))
			  sQ_CSJL="不通过";
		  else  if ("1".equals(sQ_CSJL))
			  sQ_CSJL="通过";
		
			SQ_CSJL = sQ_CSJL;
		}




		public String getSQ_CSWTFYY() {
			return SQ_CSWTFYY;
		}




		public void setSQ_CSWTFYY(String sQ_CSWTFYY) {
			SQ_CSWTFYY = sQ_CSWTFYY;
		}




		public String getSQ_TJSJ() {
			return SQ_TJSJ;
		}




		public void setSQ_TJSJ(String sQ_TJSJ) {
			SQ_TJSJ = sQ_TJSJ;
		}




		public String getSQ_ZRZT() {
			return SQ_ZRZT;
		}




		/**
		 * Three codes, "0" to "2", cover unknown, system admission and manual admission, and any
		 * other value is stored unchanged.
		 */
		public void setSQ_ZRZT(String sQ_ZRZT) {
			//准入状态(0:未知,1:系统准入,2:人工准入)
		if("0".equals(sQ_ZRZT))
			  sQ_ZRZT="未知";
		  else  if ("1".equals(sQ_ZRZT))
			  sQ_ZRZT="系统准入";
		  else  if ("2".equals(sQ_ZRZT))
			  sQ_ZRZT="人工准入";
		
			SQ_ZRZT = sQ_ZRZT;
		}




		public String getSQ_RGZR_YGH() {
			return SQ_RGZR_YGH;
		}




		public void setSQ_RGZR_YGH(String sQ_RGZR_YGH) {
			SQ_RGZR_YGH = sQ_RGZR_YGH;
		}




		public String getSQ_RGZR_XM() {
			return SQ_RGZR_XM;
		}




		public void setSQ_RGZR_XM(String sQ_RGZR_XM) {
			SQ_RGZR_XM = sQ_RGZR_XM;
		}




		public String getSQ_RGZR_SJ() {
			return SQ_RGZR_SJ;
		}




		public void setSQ_RGZR_SJ(String sQ_RGZR_SJ) {
			SQ_RGZR_SJ = sQ_RGZR_SJ;
		}




		public String getSQ_RGZR_SM() {
			return SQ_RGZR_SM;
		}




		public void setSQ_RGZR_SM(String sQ_RGZR_SM) {
			SQ_RGZR_SM = sQ_RGZR_SM;
		}




		public String getSQ_SXZX_JGM() {
			return SQ_SXZX_JGM;
		}




		public void setSQ_SXZX_JGM(String sQ_SXZX_JGM) {
			SQ_SXZX_JGM = sQ_SXZX_JGM;
		}




		public String getSQ_SXZX_JGMC() {
			return SQ_SXZX_JGMC;
		}




		public void setSQ_SXZX_JGMC(String sQ_SXZX_JGMC) {
			SQ_SXZX_JGMC = sQ_SXZX_JGMC;
		}




		public String getSQ_SXJL_YGH() {
			return SQ_SXJL_YGH;
		}




		public void setSQ_SXJL_YGH(String sQ_SXJL_YGH) {
			SQ_SXJL_YGH = sQ_SXJL_YGH;
		}




		public String getSQ_SXJL_XM() {
			return SQ_SXJL_XM;
		}




		public void setSQ_SXJL_XM(String sQ_SXJL_XM) {
			SQ_SXJL_XM = sQ_SXJL_XM;
		}




		public String getSQ_SLZT() {
			return SQ_SLZT;
		}




		/**
		 * Maps acceptance status codes "1" to "7" to seven stage labels in the order the branches
		 * list them, from temporarily saved through submitted, investigation and review to review
		 * passed or failed.
		 */
		public void setSQ_SLZT(String sQ_SLZT) {
			
		if("1".equals(sQ_SLZT))
			  sQ_SLZT="申请暂存";
		else  if ("2".equals(sQ_SLZT))
			  sQ_SLZT="申请已提交";
		else  if ("3".equals(sQ_SLZT))
			  sQ_SLZT="待调查";
		else  if ("4".equals(sQ_SLZT))
			  sQ_SLZT="调查中";
		else  if ("5".equals(sQ_SLZT))
			  sQ_SLZT="审核中";
		else  if ("6".equals(sQ_SLZT))
			  sQ_SLZT="审核通过完成";
		else  if ("7".equals(sQ_SLZT))
			  sQ_SLZT="审核不通过完成";
		
			// A code outside "1" to "7", or null, is stored unchanged, so callers reading
			// getSQ_SLZT can see either a label or a raw code.
			SQ_SLZT = sQ_SLZT;
		}




		public String getSQ_SLWCRQ() {
			return SQ_SLWCRQ;
		}




		public void setSQ_SLWCRQ(String sQ_SLWCRQ) {
			SQ_SLWCRQ = sQ_SLWCRQ;
		}




		public String getSQ_SLYJ() {
			return SQ_SLYJ;
		}




		public void setSQ_SLYJ(String sQ_SLYJ) {
			SQ_SLYJ = sQ_SLYJ;
		}




		public String getSEARIALNO() {
			return SEARIALNO;
		}




		public void setSEARIALNO(String sEARIALNO) {
			SEARIALNO = sEARIALNO;
		}




		public String getPROID() {
			return PROID;
		}




		public void setPROID(String pROID) {
			PROID = pROID;
		}




		public String getVERSION() {
			return VERSION;
		}




		public void setVERSION(String vERSION) {
			VERSION = vERSION;
		}




		/**
		 * Assigns each argument straight to its field without calling the setters, so no code is
		 * mapped to a label here. For example, passing "3" as sQ_SQSOURCE makes getSQ_SQSOURCE
		 * return "3", while setSQ_SQSOURCE("3") would store the third label. The parameters follow
		 * the field declaration order, and since every one is a String the compiler cannot catch
		 * two swapped arguments.
		 */
		public CustomerLoanApplyModel(String iD, String sQ_SQSOURCE,
				String sQ_SQTYPE, String sQ_CARD_ID, String sQ_XM,
				String sQ_YXRQ, String sQ_SLRQ, String sQ_SLJGM,
				String sQ_SLJGMC, String sQ_BLWDJGM, String sQ_BLWDJGMC,
				String sQ_YXYGH, String sQ_YXXM, String sQ_SLYGH,
				String sQ_SLXM, String sQ_YXFLBH, String sQ_YXFLMC,
				String sQ_KHLXBH, String sQ_KHLXMC, String sQ_RKZS,
				String sQ_CZDZ, String sQ_JYDZ, String sQ_JYXM,
				String sQ_JYNX, String sQ_YSXJE, String sQ_SQSXJE,
				String sQ_YT, String sQ_YJYXSJ, String sQ_DYW,
				String sQ_DBR, String sQ_NDKJE, String sQ_DKQX,
				String sQ_CDTLLCS, String sQ_SFQDZXSQS, String sQ_CSJL,
				String sQ_CSWTFYY, String sQ_TJSJ, String sQ_ZRZT,
				String sQ_RGZR_YGH, String sQ_RGZR_XM, String sQ_RGZR_SJ,
				String sQ_RGZR_SM, String sQ_SXZX_JGM, String sQ_SXZX_JGMC,
				String sQ_SXJL_YGH, String sQ_SXJL_XM, String sQ_SLZT,
				String sQ_SLWCRQ, String sQ_SLYJ, String sEARIALNO,
				String pROID, String vERSION) {
			super();
			ID = iD;
			SQ_SQSOURCE = sQ_SQSOURCE;
			SQ_SQTYPE = sQ_SQTYPE;
			SQ_CARD_ID = sQ_CARD_ID;
			SQ_XM = sQ_XM;
			SQ_YXRQ = sQ_YXRQ;
			SQ_SLRQ = sQ_SLRQ;
			SQ_SLJGM = sQ_SLJGM;
			SQ_SLJGMC = sQ_SLJGMC;
			SQ_BLWDJGM = sQ_BLWDJGM;
			SQ_BLWDJGMC = sQ_BLWDJGMC;
			SQ_YXYGH = sQ_YXYGH;
			SQ_YXXM = sQ_YXXM;
			SQ_SLYGH = sQ_SLYGH;
			SQ_SLXM = sQ_SLXM;
			SQ_YXFLBH = sQ_YXFLBH;
			SQ_YXFLMC = sQ_YXFLMC;
			SQ_KHLXBH = sQ_KHLXBH;
			SQ_KHLXMC = sQ_KHLXMC;
			SQ_RKZS = sQ_RKZS;
			SQ_CZDZ = sQ_CZDZ;
			SQ_JYDZ = sQ_JYDZ;
			SQ_JYXM = sQ_JYXM;
			SQ_JYNX = sQ_JYNX;
			SQ_YSXJE = sQ_YSXJE;
			SQ_SQSXJE = sQ_SQSXJE;
			SQ_YT = sQ_YT;
			SQ_YJYXSJ = sQ_YJYXSJ;
			SQ_DYW = sQ_DYW;
			SQ_DBR = sQ_DBR;
			SQ_NDKJE = sQ_NDKJE;
			SQ_DKQX = sQ_DKQX;
			SQ_CDTLLCS = sQ_CDTLLCS;
			SQ_SFQDZXSQS = sQ_SFQDZXSQS;
			SQ_CSJL = sQ_CSJL;
			SQ_CSWTFYY = sQ_CSWTFYY;
			SQ_TJSJ = sQ_TJSJ;
			SQ_ZRZT = sQ_ZRZT;
			SQ_RGZR_YGH = sQ_RGZR_YGH;
			SQ_RGZR_XM = sQ_RGZR_XM;
			SQ_RGZR_SJ = sQ_RGZR_SJ;
			SQ_RGZR_SM = sQ_RGZR_SM;
			SQ_SXZX_JGM = sQ_SXZX_JGM;
			SQ_SXZX_JGMC = sQ_SXZX_JGMC;
			SQ_SXJL_YGH = sQ_SXJL_YGH;
			SQ_SXJL_XM = sQ_SXJL_XM;
			SQ_SLZT = sQ_SLZT;
			SQ_SLWCRQ = sQ_SLWCRQ;
			SQ_SLYJ = sQ_SLYJ;
			SEARIALNO = sEARIALNO;
			PROID = pROID;
			VERSION = vERSION;
		}




		/**
		 * Leaves every field null, so the object can be filled through the setters, which is the
		 * only path that applies the code-to-label mappings.
		 */
		public CustomerLoanApplyModel() {
			super();
		}
}
