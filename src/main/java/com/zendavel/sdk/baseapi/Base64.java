/*
 * Decodes Base64 text through android.util.Base64, after converting it to US-ASCII bytes.
 * Malformed input is turned into an empty array rather than an exception.
 */
package com.zendavel.sdk.baseapi;

import java.io.UnsupportedEncodingException;

/**
 * Base64 解码
 */
public class Base64 {

	/**
	 * 解码Base64文本，文本不是合法的Base64时返回空数组
	 */
	public static byte[] decode(String str) throws UnsupportedEncodingException {
		try {
			return android.util.Base64.decode(str.getBytes("US-ASCII"), android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}
}
