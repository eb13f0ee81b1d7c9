/*
 * Builds identifiers and jpg or wav file names from the current time formatted with one date
 * pattern, and counts whole days between a given date string and today. The utility methods are
 * static and share no state, so they can be called without the singleton.
 */
package com.zendavel.sdk.baseapi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @describe 通用id
 */
public class GetIdCommon {
	/**
	 * Created eagerly when the class loads; the private constructor makes this the only instance.
	 */
	private static GetIdCommon instance = new GetIdCommon();

	private GetIdCommon() {
	}

	public static GetIdCommon getInstance() {
		return instance;
	}

	/**
	 * @des 获取ID
	 * @return 按当前时间生成的ID
	 */
	public static String getId() {
		StringBuffer sb = new StringBuffer();
		// The pattern gives year, month, day, hour, minute, second, month again, then
		// milliseconds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssMMSS");
		sb.append(formatter.format(new Date()));
		return sb.toString();
	}

	/**
	 * @des 获取图片名：ID（当成图片名）
	 * @return 以ID命名的jpg文件名
	 */
	public static String getPicName() {
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssMMSS");
		sb.append(formatter.format(new Date()));
		return sb.toString() + ".jpg";
	}

	/**
	 * @des 获取声音名：ID（当成声音名）
	 * @return 以ID命名的wav文件名
	 */
	public static String getSoundName() {
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssMMSS");
		sb.append(formatter.format(new Date()));
		return sb.toString() + ".wav";
	}

	/**
	 * @des 返回离传入日期相差天数
	 * @param rq 日期字符串
	 * @param sdf 日期格式
	 * @return 相差天数，解析失败时为0
	 */
	public static long dateUtil(String rq, SimpleDateFormat sdf) {
		// 当前时间
		Date date = new Date();
		// 按格式输出当前时间
		String now = sdf.format(date);
		Date d1;

		long days = 0;
		try {

			// 解析为Date
			d1 = sdf.parse(now);
			// Formatting and then reparsing now drops any fields the pattern lacks, so with
			// yyyy-MM-dd today counts from midnight.
			long l1 = d1.getTime();
			d1 = sdf.parse(rq);
			long l2 = d1.getTime();
			// Positive when rq is later; with yyyy-MM-dd, a date two days ahead gives 172800000 /
			// 86400000 = 2.
			days = (l2 - l1) / (1000 * 60 * 60 * 24);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns 0 when either parse fails, which looks the same as a same-day date.
		return days;

	}
}
