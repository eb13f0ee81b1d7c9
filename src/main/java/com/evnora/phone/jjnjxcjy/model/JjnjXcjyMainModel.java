/*
 * Serializable bean holding one record as dozens of String fields, plus an int sequence value and
 * a boolean selection flag. Every getter returns its field directly and every setter stores the
 * argument as given, with no parsing, trimming, validation or derived values. Amounts, dates,
 * flags and status codes therefore stay in whatever text form the caller supplied. Related groups,
 * such as the status fields, the staff id/name/time triples and the credit-limit breakdown, are
 * independent fields that callers must keep consistent themselves.
 */
package com.evnora.phone.jjnjxcjy.model;

import java.io.Serializable;

public class JjnjXcjyMainModel implements Serializable
{
	
	/**
	 * Fixed serialization version; if it changes, instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only int field besides the boolean flag, so a fresh instance reads 0 here rather than
	 * null.
	 */
	private int xh;
	
	/**
	 * Null until set; nothing here generates or checks it.
	 */
	private String ID;
	
	/**
	 * Held as text like every other JJ_ field, so callers that compare or sum it must parse it and
	 * handle null or non-numeric text.
	 */
	private String JJ_COUNT;
	
	private String JJ_KHH;
	
	private String JJ_KHMC;
	
	private String JJ_JGMC;
	
	/**
	 * This status and JJ_STATUS below are separate strings; setting one never changes the other.
	 */
	private String JJ_STATUS_XCJY;
	
	private String JJ_STATUS;
	//授信额度
	private String JJ_SXED;
	//贷款余额
	private String JJ_DKYE;
	//主建员工号
	private String JJ_ZJ_YGH;
	//主建姓名
	private String JJ_ZJ_XM;
	//主建封包时间
	private String JJ_ZJ_BJSJ;
	//授信额度_台账类型
	private String JJ_SXED_TZTYPE;
	//授信额度_总授信
	private String JJ_SXED_ZZ;
	//授信额度_总授信担保
	private String JJ_SXED_ZZDB;
	//授信额度_总授信抵押
	private String JJ_SXED_ZZDY;
	//授信额度_总授信信用
	private String JJ_SXED_ZZXY;
	//巡查分类
	private String JJ_XCTYPE;
	//客户总分类
	private String JJ_KHTYPE;
	//集约机构码
	private String JJ_JYJGM;
	//集约机构名称
	private String JJ_JYJGMC;
	//客户号_法人
	private String JJ_KHH_FR;
	//客户名称_法人
	private String JJ_KHMC_FR;
	//电话
	private String JJ_TEL;
	//企业地址
	private String JJ_ADDRESS;
	//拟贷金额
	private String JJ_BXQXJE;
	//用贷用途
	private String JJ_YDYT;
	//要求担保方式
	private String JJ_DBFS;
	//申请风险分类结果
	private String JJ_SQFXFLJG;
	//经营性质
	private String JJ_JYXZ;
	//经营项目
	private String JJ_JYXM;
	//实际用途
	private String JJ_SJYT;
	
	//是否存在封面信息
	private String JJ_SFCZFMXX;
	//当月完税方封面稀疏
	private String JJ_DYWSFFSBH;
	//申请总计授信金额
	private String JJ_SQZJSXE;
	//是否有风险
	private String JJ_SFYFX;
	//风险情况说明
	private String JJ_FXQKSM;
	//分类结果
	private String JJ_FLJG;
	//分类理由
	private String JJ_FLLY;
	
	//新增预授信金额
	private String JJ_XZYXJE;
	//新增预授信说明
	private String JJ_XZYXSM;
	//风险类别
	private String JJ_FXLB;
	
	//是否曾被列黑
	private String JJ_SFWYXBLD;
	//授信开始时间
	private String JJ_BEGINSJ;
	//授信结束时间
	private String JJ_ENDSJ;
	//额度建议_建议用款金额
	private String JJ_JYRQ;
	//上级巡查员工号
	private String JJ_SJCJ_YGH;
	//上级巡查员
	private String JJ_SJCJ_XM;
	
	//上级巡查封包时间
	private String JJ_SJCJ_BJSJ;
	
	//巡检JJ_XJ_YGH
	private String JJ_XJ_YGH;
	//巡检人
	private String JJ_XJ_XM;
	//巡检封包时间
	private String JJ_XJ_BJSJ;
	//是否是周转
	private String JJ_ZZ_ISCJ;
	//周转员工号
	private String JJ_ZZ_YGH;
	//周转 员工姓名
	private String JJ_ZZ_XM;
	//周转封包时间
	private String JJ_ZZ_BJSJ;
	//上级抽检 处理状态
	private String JJ_STATUS_SJCKFP;
	//上级抽检 处理状态
	private String JJ_STATUS_SJCJ;
	
	//巡查管理岗 处理状态 
	private String JJ_STATUS_XCFP;
	
	
	//分险参数分险
	private String JJ_STATUS_FXCFX;
	
	//是否是新户
	private String JJ_ISNEW;
	
	//是否已经勾选 0 1
	private boolean checkBok;
	
	
	/**
	 * Unlike most fields it has no label; like them it is null until set.
	 */
	private String JJ_KHAREA;
	

	
	/**
	 * Returns 0 for an instance whose setter was never called.
	 */
	public int getXh()
	{
		return xh;
	}

	/**
	 * Accepts any int, including zero and negatives; there is no range check.
	 */
	public void setXh(int xh)
	{
		this.xh = xh;
	}

	public String getID()
	{
		return ID;
	}


	/**
	 * Stores the reference as given; passing null clears the id.
	 */
	public void setID(String iD)
	{
		ID = iD;
	}


	public String getJJ_COUNT()
	{
		return JJ_COUNT;
	}


	/**
	 * No normalisation: "12" and "012" are stored as different strings, so text equality treats
	 * them as different values.
	 */
	public void setJJ_COUNT(String jJ_COUNT)
	{
		JJ_COUNT = jJ_COUNT;
	}


	public String getJJ_KHH()
	{
		return JJ_KHH;
	}


	public void setJJ_KHH(String jJ_KHH)
	{
		JJ_KHH = jJ_KHH;
	}


	public String getJJ_KHMC()
	{
		return JJ_KHMC;
	}


	public void setJJ_KHMC(String jJ_KHMC)
	{
		JJ_KHMC = jJ_KHMC;
	}


	public String getJJ_JGMC()
	{
		return JJ_JGMC;
	}


	public void setJJ_JGMC(String jJ_JGMC)
	{
		JJ_JGMC = jJ_JGMC;
	}


	public String getJJ_STATUS_XCJY()
	{
		return JJ_STATUS_XCJY;
	}


	public void setJJ_STATUS_XCJY(String jJ_STATUS_XCJY)
	{
		JJ_STATUS_XCJY = jJ_STATUS_XCJY;
	}


	public String getJJ_STATUS()
	{
		return JJ_STATUS;
	}


	public void setJJ_STATUS(String jJ_STATUS)
	{
		JJ_STATUS = jJ_STATUS;
	}


	/**
	 * Amounts are strings, so adding two of them with + concatenates: "100" + "50" gives "10050",
	 * not 150; parse before doing arithmetic.
	 */
	public String getJJ_SXED()
	{
		return JJ_SXED;
	}


	public void setJJ_SXED(String jJ_SXED)
	{
		JJ_SXED = jJ_SXED;
	}


	public String getJJ_DKYE()
	{
		return JJ_DKYE;
	}


	public void setJJ_DKYE(String jJ_DKYE)
	{
		JJ_DKYE = jJ_DKYE;
	}


	/**
	 * Staff number, name and time form a triple kept in three independent fields; setting one
	 * leaves the other two untouched, so callers update them together. The same pattern repeats
	 * for the SJCJ, XJ and ZZ groups.
	 */
	public String getJJ_ZJ_YGH()
	{
		return JJ_ZJ_YGH;
	}


	public void setJJ_ZJ_YGH(String jJ_ZJ_YGH)
	{
		JJ_ZJ_YGH = jJ_ZJ_YGH;
	}


	public String getJJ_ZJ_XM()
	{
		return JJ_ZJ_XM;
	}


	public void setJJ_ZJ_XM(String jJ_ZJ_XM)
	{
		JJ_ZJ_XM = jJ_ZJ_XM;
	}


	/**
	 * Time is held as text in whatever format the caller used; ordering by string comparison only
	 * works if every value shares one fixed-width format.
	 */
	public String getJJ_ZJ_BJSJ()
	{
		return JJ_ZJ_BJSJ;
	}


	public void setJJ_ZJ_BJSJ(String jJ_ZJ_BJSJ)
	{
		JJ_ZJ_BJSJ = jJ_ZJ_BJSJ;
	}


	public String getJJ_SXED_TZTYPE()
	{
		return JJ_SXED_TZTYPE;
	}


	public void setJJ_SXED_TZTYPE(String jJ_SXED_TZTYPE)
	{
		JJ_SXED_TZTYPE = jJ_SXED_TZTYPE;
	}


	/**
	 * Nothing in this class recomputes or cross-checks this value against the three JJ_SXED_ZZ*
	 * breakdown fields; each is set on its own.
	 */
	public String getJJ_SXED_ZZ()
	{
		return JJ_SXED_ZZ;
	}


	public void setJJ_SXED_ZZ(String jJ_SXED_ZZ)
	{
		JJ_SXED_ZZ = jJ_SXED_ZZ;
	}


	public String getJJ_SXED_ZZDY()
	{
		return JJ_SXED_ZZDY;
	}


	public void setJJ_SXED_ZZDY(String jJ_SXED_ZZDY)
	{
		JJ_SXED_ZZDY = jJ_SXED_ZZDY;
	}


	public String getJJ_SXED_ZZDB()
	{
		return JJ_SXED_ZZDB;
	}


	public void setJJ_SXED_ZZDB(String jJ_SXED_ZZDB)
	{
		JJ_SXED_ZZDB = jJ_SXED_ZZDB;
	}


	public String getJJ_SXED_ZZXY()
	{
		return JJ_SXED_ZZXY;
	}


	public void setJJ_SXED_ZZXY(String jJ_SXED_ZZXY)
	{
		JJ_SXED_ZZXY = jJ_SXED_ZZXY;
	}


	public String getJJ_XCTYPE()
	{
		return JJ_XCTYPE;
	}


	public void setJJ_XCTYPE(String jJ_XCTYPE)
	{
		JJ_XCTYPE = jJ_XCTYPE;
	}


	public String getJJ_KHTYPE()
	{
		return JJ_KHTYPE;
	}


	public void setJJ_KHTYPE(String jJ_KHTYPE)
	{
		JJ_KHTYPE = jJ_KHTYPE;
	}


	public String getJJ_JYJGM()
	{
		return JJ_JYJGM;
	}


	public void setJJ_JYJGM(String jJ_JYJGM)
	{
		JJ_JYJGM = jJ_JYJGM;
	}


	public String getJJ_JYJGMC()
	{
		return JJ_JYJGMC;
	}


	public void setJJ_JYJGMC(String jJ_JYJGMC)
	{
		JJ_JYJGMC = jJ_JYJGMC;
	}


	public String getJJ_KHH_FR()
	{
		return JJ_KHH_FR;
	}


	public void setJJ_KHH_FR(String jJ_KHH_FR)
	{
		JJ_KHH_FR = jJ_KHH_FR;
	}


	public String getJJ_KHMC_FR()
	{
		return JJ_KHMC_FR;
	}


	public void setJJ_KHMC_FR(String jJ_KHMC_FR)
	{
		JJ_KHMC_FR = jJ_KHMC_FR;
	}


	/**
	 * Kept as a String, so leading zeros and separators survive, which a numeric type would drop.
	 */
	public String getJJ_TEL()
	{
		return JJ_TEL;
	}


	public void setJJ_TEL(String jJ_TEL)
	{
		JJ_TEL = jJ_TEL;
	}


	public String getJJ_ADDRESS()
	{
		return JJ_ADDRESS;
	}


	public void setJJ_ADDRESS(String jJ_ADDRESS)
	{
		JJ_ADDRESS = jJ_ADDRESS;
	}


	/**
	 * Stored as text with no check that it is numeric or non-negative.
	 */
	public String getJJ_BXQXJE()
	{
		return JJ_BXQXJE;
	}


	public void setJJ_BXQXJE(String jJ_BXQXJE)
	{
		JJ_BXQXJE = jJ_BXQXJE;
	}


	public String getJJ_YDYT()
	{
		return JJ_YDYT;
	}


	public void setJJ_YDYT(String jJ_YDYT)
	{
		JJ_YDYT = jJ_YDYT;
	}


	public String getJJ_DBFS()
	{
		return JJ_DBFS;
	}


	public void setJJ_DBFS(String jJ_DBFS)
	{
		JJ_DBFS = jJ_DBFS;
	}


	public String getJJ_SQFXFLJG()
	{
		return JJ_SQFXFLJG;
	}


	public void setJJ_SQFXFLJG(String jJ_SQFXFLJG)
	{
		JJ_SQFXFLJG = jJ_SQFXFLJG;
	}


	public String getJJ_JYXM()
	{
		return JJ_JYXM;
	}


	public void setJJ_JYXM(String jJ_JYXM)
	{
		JJ_JYXM = jJ_JYXM;
	}


	public String getJJ_JYXZ()
	{
		return JJ_JYXZ;
	}


	public void setJJ_JYXZ(String jJ_JYXZ)
	{
		JJ_JYXZ = jJ_JYXZ;
	}


	public String getJJ_SJYT()
	{
		return JJ_SJYT;
	}


	public void setJJ_SJYT(String jJ_SJYT)
	{
		JJ_SJYT = jJ_SJYT;
	}


	public String getJJ_SFCZFMXX()
	{
		return JJ_SFCZFMXX;
	}


	public void setJJ_SFCZFMXX(String jJ_SFCZFMXX)
	{
		JJ_SFCZFMXX = jJ_SFCZFMXX;
	}


	public String getJJ_DYWSFFSBH()
	{
		return JJ_DYWSFFSBH;
	}


	public void setJJ_DYWSFFSBH(String jJ_DYWSFFSBH)
	{
		JJ_DYWSFFSBH = jJ_DYWSFFSBH;
	}


	public String getJJ_SQZJSXE()
	{
		return JJ_SQZJSXE;
	}


	public void setJJ_SQZJSXE(String jJ_SQZJSXE)
	{
		JJ_SQZJSXE = jJ_SQZJSXE;
	}


	public String getJJ_SFYFX()
	{
		return JJ_SFYFX;
	}


	public void setJJ_SFYFX(String jJ_SFYFX)
	{
		JJ_SFYFX = jJ_SFYFX;
	}


	public String getJJ_FXQKSM()
	{
		return JJ_FXQKSM;
	}


	public void setJJ_FXQKSM(String jJ_FXQKSM)
	{
		JJ_FXQKSM = jJ_FXQKSM;
	}


	public String getJJ_FLJG()
	{
		return JJ_FLJG;
	}


	public void setJJ_FLJG(String jJ_FLJG)
	{
		JJ_FLJG = jJ_FLJG;
	}


	public String getJJ_FLLY()
	{
		return JJ_FLLY;
	}


	public void setJJ_FLLY(String jJ_FLLY)
	{
		JJ_FLLY = jJ_FLLY;
	}


	public String getJJ_XZYXJE()
	{
		return JJ_XZYXJE;
	}


	public void setJJ_XZYXJE(String jJ_XZYXJE)
	{
		JJ_XZYXJE = jJ_XZYXJE;
	}


	public String getJJ_XZYXSM()
	{
		return JJ_XZYXSM;
	}


	public void setJJ_XZYXSM(String jJ_XZYXSM)
	{
		JJ_XZYXSM = jJ_XZYXSM;
	}


	public String getJJ_FXLB()
	{
		return JJ_FXLB;
	}


	public void setJJ_FXLB(String jJ_FXLB)
	{
		JJ_FXLB = jJ_FXLB;
	}


	public String getJJ_SFWYXBLD()
	{
		return JJ_SFWYXBLD;
	}


	public void setJJ_SFWYXBLD(String jJ_SFWYXBLD)
	{
		JJ_SFWYXBLD = jJ_SFWYXBLD;
	}


	/**
	 * Start and end times are independent strings; nothing checks that the start comes before the
	 * end.
	 */
	public String getJJ_BEGINSJ()
	{
		return JJ_BEGINSJ;
	}


	public void setJJ_BEGINSJ(String jJ_BEGINSJ)
	{
		JJ_BEGINSJ = jJ_BEGINSJ;
	}


	public String getJJ_ENDSJ()
	{
		return JJ_ENDSJ;
	}


	public void setJJ_ENDSJ(String jJ_ENDSJ)
	{
		JJ_ENDSJ = jJ_ENDSJ;
	}


	public String getJJ_JYRQ()
	{
		return JJ_JYRQ;
	}


	public void setJJ_JYRQ(String jJ_JYRQ)
	{
		JJ_JYRQ = jJ_JYRQ;
	}


	public String getJJ_SJCJ_YGH()
	{
		return JJ_SJCJ_YGH;
	}


	public void setJJ_SJCJ_YGH(String jJ_SJCJ_YGH)
	{
		JJ_SJCJ_YGH = jJ_SJCJ_YGH;
	}


	public String getJJ_SJCJ_XM()
	{
		return JJ_SJCJ_XM;
	}


	public void setJJ_SJCJ_XM(String jJ_SJCJ_XM)
	{
		JJ_SJCJ_XM = jJ_SJCJ_XM;
	}


	public String getJJ_SJCJ_BJSJ()
	{
		return JJ_SJCJ_BJSJ;
	}


	public void setJJ_SJCJ_BJSJ(String jJ_SJCJ_BJSJ)
	{
		JJ_SJCJ_BJSJ = jJ_SJCJ_BJSJ;
	}


	public String getJJ_XJ_YGH()
	{
		return JJ_XJ_YGH;
	}


	public void setJJ_XJ_YGH(String jJ_XJ_YGH)
	{
		JJ_XJ_YGH = jJ_XJ_YGH;
	}


	public String getJJ_XJ_XM()
	{
		return JJ_XJ_XM;
	}


	public void setJJ_XJ_XM(String jJ_XJ_XM)
	{
		JJ_XJ_XM = jJ_XJ_XM;
	}


	public String getJJ_XJ_BJSJ()
	{
		return JJ_XJ_BJSJ;
	}


	public void setJJ_XJ_BJSJ(String jJ_XJ_BJSJ)
	{
		JJ_XJ_BJSJ = jJ_XJ_BJSJ;
	}


	/**
	 * A flag held as a String rather than a boolean, so null, an empty string and any other text
	 * are all distinct values, unlike checkBok.
	 */
	public String getJJ_ZZ_ISCJ()
	{
		return JJ_ZZ_ISCJ;
	}


	public void setJJ_ZZ_ISCJ(String jJ_ZZ_ISCJ)
	{
		JJ_ZZ_ISCJ = jJ_ZZ_ISCJ;
	}


	public String getJJ_ZZ_YGH()
	{
		return JJ_ZZ_YGH;
	}


	public void setJJ_ZZ_YGH(String jJ_ZZ_YGH)
	{
		JJ_ZZ_YGH = jJ_ZZ_YGH;
	}


	public String getJJ_ZZ_XM()
	{
		return JJ_ZZ_XM;
	}


	public void setJJ_ZZ_XM(String jJ_ZZ_XM)
	{
		JJ_ZZ_XM = jJ_ZZ_XM;
	}


	public String getJJ_ZZ_BJSJ()
	{
		return JJ_ZZ_BJSJ;
	}


	public void setJJ_ZZ_BJSJ(String jJ_ZZ_BJSJ)
	{
		JJ_ZZ_BJSJ = jJ_ZZ_BJSJ;
	}


	/**
	 * This field and JJ_STATUS_SJCJ carry identical labels, yet they are separate values that must
	 * be read and written individually.
	 */
	public String getJJ_STATUS_SJCKFP()
	{
		return JJ_STATUS_SJCKFP;
	}


	public void setJJ_STATUS_SJCKFP(String jJ_STATUS_SJCKFP)
	{
		JJ_STATUS_SJCKFP = jJ_STATUS_SJCKFP;
	}


	public String getJJ_STATUS_SJCJ()
	{
		return JJ_STATUS_SJCJ;
	}


	public void setJJ_STATUS_SJCJ(String jJ_STATUS_SJCJ)
	{
		JJ_STATUS_SJCJ = jJ_STATUS_SJCJ;
	}


	/**
	 * Another independent status string; no transition rules between status values are enforced
	 * here.
	 */
	public String getJJ_STATUS_XCFP()
	{
		return JJ_STATUS_XCFP;
	}


	public void setJJ_STATUS_XCFP(String jJ_STATUS_XCFP)
	{
		JJ_STATUS_XCFP = jJ_STATUS_XCFP;
	}


	public String getJJ_STATUS_FXCFX()
	{
		return JJ_STATUS_FXCFX;
	}


	public void setJJ_STATUS_FXCFX(String jJ_STATUS_FXCFX)
	{
		JJ_STATUS_FXCFX = jJ_STATUS_FXCFX;
	}


	/**
	 * A yes/no value kept as text; callers compare its contents themselves, because nothing here
	 * maps it to true or false.
	 */
	public String getJJ_ISNEW()
	{
		return JJ_ISNEW;
	}


	public void setJJ_ISNEW(String jJ_ISNEW)
	{
		JJ_ISNEW = jJ_ISNEW;
	}


	/**
	 * A primitive boolean, so a new instance starts unchecked (false), never null. The is- prefix
	 * follows the bean convention for boolean properties, exposing the property as checkBok.
	 */
	public boolean isCheckBok()
	{
		return checkBok;
	}


	/**
	 * Changing the flag affects no other field, so selection state is kept apart from the record
	 * data.
	 */
	public void setCheckBok(boolean checkBok)
	{
		this.checkBok = checkBok;
	}


	public String getJJ_KHAREA()
	{
		return JJ_KHAREA;
	}


	/**
	 * Stores the value as given; null clears it, like every other setter here.
	 */
	public void setJJ_KHAREA(String jJ_KHAREA)
	{
		JJ_KHAREA = jJ_KHAREA;
	}

}
