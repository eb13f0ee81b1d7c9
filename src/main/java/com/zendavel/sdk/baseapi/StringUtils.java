/*
 * String helpers for null handling, number, phone and ID format checks, age from an ID number, and
 * code–name lookups. The lookups share getValue, which scans a "key:value;" table for the item
 * that starts with the given key plus ":".
 */
package com.zendavel.sdk.baseapi;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * null、"null" 转为 ""
	 */
	public static String parseNull(String str) {
		return (str == null || "null".equals(str)) ? "" : str;
	}

	/**
	 * null、""、"null" 转为 "0"
	 */
	public static String parseZero(String str) {
		// The original string is returned untrimmed; only blank input, such as "  ", becomes "0".
		return isEmpty(parseNull(str)) ? "0" : str;
	}

	public static String getString(String str) {
		return parseNull(str).trim();
	}

	public static String sNull(Object obj) {
		return obj == null ? "" : parseNull(obj.toString());
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(parseNull(str));
	}

	/**
	 * 金额格式：空或数字（可带小数）
	 */
	public static boolean checkFormat(String str) {
		// Empty input passes, and "12.50" passes, while "-1", ".5" and "12." fail.
		return isEmpty(str) || Pattern.matches("\\d+(\\.\\d+)?", str.trim());
	}

	public static boolean isDouble1(String str) {
		return !isEmpty(str) && Pattern.matches("-?\\d+(\\.\\d+)?", str.trim());
	}

	/**
	 * 从 "k1:v1;k2:v2;" 中取 key（含":"）对应的值，没有时返回 ""
	 */
	public static String getValue(String key, String str, String split) {
		if (str == null || key == null) {
			return "";
		}
		// split takes a regex, and trailing empty pieces after the final ";" are dropped. Because
		// callers append ":" to the key, "1:" never matches "10:…".
		for (String item : str.split(split)) {
			if (item.startsWith(key)) {
				return item.substring(key.length());
			}
		}
		return "";
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isMobileNO(String mobiles) {
		// Pattern.matches needs the whole string to match: exactly eleven digits, a second digit
		// of 3 to 9, and no spaces or "+".
		return mobiles != null && Pattern.matches("1[3-9]\\d{9}", mobiles);
	}

	/**
	 * 身份证号码：15位，或18位（末位校验码）
	 */
	public static boolean isIDCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// Fifteen-digit numbers pass without any checksum test.
		if (Pattern.matches("\\d{15}", idCard)) {
			return true;
		}
		if (!Pattern.matches("\\d{17}[0-9Xx]", idCard)) {
			return false;
		}
		int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		String check = "10X98765432";
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Each of the first 17 digits is multiplied by its weight and summed, and sum % 11
			// indexes the check string. For example, a sum of 189 gives 189 % 11 = 2, so the last
			// character must be X or x.
			sum += (idCard.charAt(i) - '0') * weight[i];
		}
		return check.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}

	/**
	 * 按身份证出生年月日计算周岁
	 */
	public static int getAge(String idCard) {
		// Expects a digit string of length 15 or 18; other input throws. A 15-digit number holds
		// yyMMdd at positions 6 to 11 and gets "19" prepended.
		String birth = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - year;
		// Calendar months start at 0, hence the +1. The age drops by one when this year's birthday
		// has not yet come, for example a birthday on day 15 of month 6 checked on day 14 of month
		// 6.
		int nowMonth = now.get(Calendar.MONTH) + 1;
		if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
			age--;
		}
		return age;
	}

	/** 学历：名称转代码 */
	public static String getRY_XL_Key(String value) {
		// value + ":" makes a null argument search for "null:", which matches nothing, so the
		// result is "".
		return getValue(value + ":", "研究生:10;本科生:20;大专:30;中专高中:40;初中:50;小学:60;", ";");
	}

	/** 学历：代码转名称 */
	public static String getRY_XL_VALUE(String key) {
		return getValue(key + ":", "10:研究生;20:本科生;30:大专;40:中专高中;50:初中;60:小学;", ";");
	}

	/** 健康状况：名称转代码 */
	public static String getRY_JKZK_Key(String value) {
		return getValue(value + ":", "健康:001;良好:002;一般:003;差:004;", ";");
	}

	/** 健康状况：代码转名称 */
	public static String getRY_JKZK_VALUE(String key) {
		return getValue(key + ":", "001:健康;002:良好;003:一般;004:差;", ";");
	}

	/** 婚姻状况：名称转代码 */
	public static String getRY_HYZK_Key(String value) {
		return getValue(value + ":", "已婚:10;丧偶:11;再婚:12;未婚:13;离异:14;", ";");
	}

	/** 婚姻状况：代码转名称 */
	public static String getRY_HYZK_VALUE(String key) {
		return getValue(key + ":", "10:已婚;11:丧偶;12:再婚;13:未婚;14:离异;", ";");
	}

	/** 家庭角色：名称转代码 */
	public static String getJS_Key(String value) {
		return getValue(value + ":", "申请人:X300;配偶:0301;父母:0302;子女:0303;", ";");
	}

	/** 家庭角色：代码转名称 */
	public static String getJS_VALUE(String key) {
		return getValue(key + ":", "X300:申请人;0301:配偶;0302:父母;0303:子女;", ";");
	}
}
