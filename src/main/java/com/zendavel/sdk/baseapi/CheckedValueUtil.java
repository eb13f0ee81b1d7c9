/*
 * Input checks that delegate to StringUtils. IsIDcard returns StringUtils.isIDCard unchanged.
 */
package com.zendavel.sdk.baseapi;

/**
 * 输入值校验
 */
public class CheckedValueUtil {

	/**
	 * 身份证号校验（15位数字，或18位且校验位正确）
	 */
	public static boolean IsIDcard(String idCard) {
		return StringUtils.isIDCard(idCard);
	}
}
