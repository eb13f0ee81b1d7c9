/*
 * Builds string ids from the current local time, formatted down to the millisecond.
 */
package com.zendavel.sdk.widget.sound;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常量类
 * 
 */
public class Const {

	public static String getId() {
		StringBuffer id = new StringBuffer();
		// MM appears twice, and SS prints milliseconds as two or three digits, so calls within one
		// millisecond return equal ids.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssMMSS");
		id.append(sdf.format(new Date()));
		return id.toString();
	}

}
