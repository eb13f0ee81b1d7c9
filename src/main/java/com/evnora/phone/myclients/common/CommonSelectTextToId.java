/*
 * Converts the label text shown in pop-up selection controls into the code strings stored for each
 * field, with one lookup table per field. The tables are static HashMaps that the static
 * initializer fills when the class loads. Static setters can swap any table as a whole, and the
 * instance getters reached through getInstance read whichever table is current at call time. Every
 * getter returns an empty string for text it does not find, which is the same value the
 * placeholder label gives, so callers cannot tell "nothing chosen" apart from "label not found".
 */
package com.evnora.phone.myclients.common;

import java.util.HashMap;
import java.util.Map;

/*
 * 将弹出的选择控件-文字转换为Id
 */
public class CommonSelectTextToId {

	/**
	 * This is the single shared instance, and the private constructor leaves getInstance as the
	 * only way to reach the getters. The tables are static, so they are shared no matter which
	 * instance reads them.
	 */
	private static final CommonSelectTextToId INSTANCE = new CommonSelectTextToId();

	/**
	 * Keys must match the control's label text exactly, character for character, and the values
	 * are the codes handed back to callers. The fields are not final, so a setter can replace the
	 * whole table.
	 */
	private static Map<String, String> roleMap = new HashMap<String, String>();// 与户主关系
	private static Map<String, String> educationMap = new HashMap<String, String>();// 最高学历

	private static Map<String, String> healthMap = new HashMap<String, String>();// 健康状况
	private static Map<String, String> marriageMap = new HashMap<String, String>();// 婚姻状况
	private static Map<String, String> whkhMap = new HashMap<String, String>();// 网红客户
	private static Map<String, String> sexMap = new HashMap<String, String>();// 性别
	private static Map<String, String> jobMap1 = new HashMap<String, String>();// 职业编号Job1
	private static Map<String, String> jobMap2 = new HashMap<String, String>();// 职业编号Job2
	private static Map<String, String> yjfsMap = new HashMap<String, String>();// 预警方式
	private static Map<String, String> yxmbMap = new HashMap<String, String>();// 预先模板
	private static Map<String, String> ckbdfxMap = new HashMap<String, String>();// 存款变动分析
	private static Map<String, String> xjlbdfxMap = new HashMap<String, String>();// 现金流波动分析

	static {
		// Every table maps the placeholder label to an empty string. An untouched control
		// therefore converts to the same "" that an unknown label produces.
		roleMap.put("请选择", "");
		roleMap.put("户主", "X300");
		roleMap.put("配偶", "0301");
		roleMap.put("父母", "0302");
		roleMap.put("子女", "0303");
		roleMap.put("其他血亲", "0304");
		roleMap.put("其他姻亲", "0305");

		sexMap.put("请选择", "");
		sexMap.put("男", "1");
		sexMap.put("女", "0");

		educationMap.put("请选择", "");
		educationMap.put("研究生", "10");
		educationMap.put("大学本科", "20");
		educationMap.put("大学专科", "30");
		educationMap.put("中专中等技校", "40");
		educationMap.put("高中", "50");
		educationMap.put("初中", "60");
		educationMap.put("初中以下", "70");

		healthMap.put("请选择", "");
		healthMap.put("健康", "001");
		healthMap.put("良好", "002");
		healthMap.put("一般", "003");
		healthMap.put("较差", "004");

		marriageMap.put("请选择", "");
		marriageMap.put("已婚", "10");
		marriageMap.put("丧偶", "11");
		marriageMap.put("再婚", "12");
		marriageMap.put("未婚", "13");
		marriageMap.put("离异", "14");

		whkhMap.put("请选择", "");
		whkhMap.put("否", "0");
		whkhMap.put("是", "1");

		// 职业编号Job1
		jobMap1.put("请选择", "");
		// jobMap1 holds only three entries besides the placeholder. The same three labels appear
		// in jobMap2 with the same codes, so those labels convert identically through either
		// getter.
		jobMap1.put("军人", "X");
		jobMap1.put("不便分类的其他从业人员", "Y");
		jobMap1.put("未知", "Z");
		// 职业编号Job2
		jobMap2.put("请选择", "");
		// Codes here are short strings rather than numbers. Callers compare or store them as text,
		// and any leading zeros elsewhere, such as in healthMap, are kept.
		jobMap2.put("国家机关、党群组织、企业、事业单位负责人", "0");
		jobMap2.put("计算机电子工程", "1");
		jobMap2.put("专业技术人员", "2");
		jobMap2.put("办事人员和有关人员", "3");
		jobMap2.put("商业、服务业人员", "4");
		jobMap2.put("农、林、牧、渔、水利业生产人员", "5");
		jobMap2.put("翻译", "76");
		jobMap2.put("生产、运输设备操作人员及有关人员", "7");
		jobMap2.put("设计人员", "8");
		jobMap2.put("军人", "X");
		jobMap2.put("不便分类的其他从业人员", "Y");
		jobMap2.put("未知", "Z");
		// 预警方式
		yjfsMap.put("请选择", "");
		yjfsMap.put("短信", "1");
		yjfsMap.put("电话", "2");
		yjfsMap.put("微信", "3");
		yjfsMap.put("其他", "4");
		// 预先模板
		yxmbMap.put("请选择", "");
		yxmbMap.put("拉存款", "1");
		yxmbMap.put("贷款", "2");
		yxmbMap.put("定时检查", "3");
		yxmbMap.put("季检", "4");
		yxmbMap.put("年检", "5");
		// 存款变动分析
		ckbdfxMap.put("请选择", "");
		ckbdfxMap.put("购车房", "1");
		ckbdfxMap.put("子女婚嫁", "2");
		ckbdfxMap.put("子女教育", "3");
		ckbdfxMap.put("其它", "4");
		ckbdfxMap.put("进货", "5");
		ckbdfxMap.put("借款", "6");
		ckbdfxMap.put("医疗", "7");
		// 现金流波动分析
		xjlbdfxMap.put("请选择", "");
		xjlbdfxMap.put("市场行情", "1");
		xjlbdfxMap.put("购原料", "2");
		xjlbdfxMap.put("工人工资", "3");
	}

	private CommonSelectTextToId() {
	}

	/**
	 * Returns the same object on every call. It needs no lazy creation because the field is set
	 * during class loading.
	 */
	public static CommonSelectTextToId getInstance() {
		return INSTANCE;
	}

	// ---------------------------------------set方法--------------------------------------------------------------------
	public static void setRoleMap(Map<String, String> roleMap) {
		// Each setter replaces the reference rather than merging entries, so the built-in entries
		// for that field are dropped and every later lookup sees the new table. Passing null makes
		// the matching getter throw NullPointerException on its next call.
		CommonSelectTextToId.roleMap = roleMap;
	}

	public static void setHealthMap(Map<String, String> healthMap) {
		CommonSelectTextToId.healthMap = healthMap;
	}

	public static void setMarriageMap(Map<String, String> marriageMap) {
		CommonSelectTextToId.marriageMap = marriageMap;
	}

	public static void setWhkhMap(Map<String, String> whkhMap) {
		CommonSelectTextToId.whkhMap = whkhMap;
	}

	public static void setSexMap(Map<String, String> sexMap) {
		CommonSelectTextToId.sexMap = sexMap;
	}

	public static void setJobMap1(Map<String, String> jobMap1) {
		CommonSelectTextToId.jobMap1 = jobMap1;
	}

	public static void setJobMap2(Map<String, String> jobMap2) {
		CommonSelectTextToId.jobMap2 = jobMap2;
	}

	public static void setYjfsMap(Map<String, String> yjfsMap) {
		CommonSelectTextToId.yjfsMap = yjfsMap;
	}

	public static void setYxmbMap(Map<String, String> yxmbMap) {
		CommonSelectTextToId.yxmbMap = yxmbMap;
	}

	public static void setCkbdfxMap(Map<String, String> ckbdfxMap) {
		CommonSelectTextToId.ckbdfxMap = ckbdfxMap;
	}

	public static void setXjlbdfxMap(Map<String, String> xjlbdfxMap) {
		CommonSelectTextToId.xjlbdfxMap = xjlbdfxMap;
	}

	// -----------------------------------get方法---------------------------------------------------------------------------------------

	public String getRoleIdByText(String roleText) {
		// The containsKey check keeps a missing label from giving null and gives "" instead. For
		// example, "配偶" returns "0301", while a misspelled label returns "". A null label also
		// returns "" unless a supplied table holds a null key, and a replaced table that stores a
		// null value for a present key returns null.
		return roleMap.containsKey(roleText) ? roleMap.get(roleText) : "";
	}

	public String getEduIdByText(String eduText) {
		return educationMap.containsKey(eduText) ? educationMap.get(eduText) : "";
	}

	public String getHealIdByText(String healText) {
		return healthMap.containsKey(healText) ? healthMap.get(healText) : "";
	}

	public String getMarIdByText(String marText) {
		return marriageMap.containsKey(marText) ? marriageMap.get(marText) : "";
	}

	public String getWhkhIdByText(String whkhText) {
		return whkhMap.containsKey(whkhText) ? whkhMap.get(whkhText) : "";
	}

	public String getSexIdByText(String sexText) {
		return sexMap.containsKey(sexText) ? sexMap.get(sexText) : "";
	}

	public String getJob1IdByText(String job1Text) {
		return jobMap1.containsKey(job1Text) ? jobMap1.get(job1Text) : "";
	}

	public String getJob2IdByText(String job2Text) {
		return jobMap2.containsKey(job2Text) ? jobMap2.get(job2Text) : "";
	}

	/**
	 * The last four getters follow the same pattern despite "Map" in their names. Each returns a
	 * single code string, not a map.
	 */
	public String getYjfsMapByText(String yjfsText) {
		return yjfsMap.containsKey(yjfsText) ? yjfsMap.get(yjfsText) : "";
	}

	public String getYxmbMapByText(String yxmbText) {
		return yxmbMap.containsKey(yxmbText) ? yxmbMap.get(yxmbText) : "";
	}

	public String getCkbdfxMapByText(String ckbdfxText) {
		return ckbdfxMap.containsKey(ckbdfxText) ? ckbdfxMap.get(ckbdfxText) : "";
	}

	public String getXjlbdfxMapByText(String xjlbdfxText) {
		return xjlbdfxMap.containsKey(xjlbdfxText) ? xjlbdfxMap.get(xjlbdfxText) : "";
	}
}
