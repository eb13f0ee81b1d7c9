/*
 * Converts marketing claim-status names to their codes and back, using fixed conditional chains.
 */
package com.zendavel.sdk.baseapi;

/**
 * 营销认领标志 代码与名称互转
 */
public class CHUtils {

	/**
	 * 认领标志名称转代码：未认领0、已认领1、已分配2、待审批3、审核通过9，其他名称为""
	 */
	public static String getYX_RLBJ(String YX_RLBJ) {
		// The argument must not be null, since equals is called on it. Matching is exact, so
		// surrounding spaces give "".
		return (YX_RLBJ.equals("未认领")) ? "0" : (YX_RLBJ.equals("已认领")) ? "1" : (YX_RLBJ.equals("已分配")) ? "2" : (YX_RLBJ.equals("待审批")) ? "3" : (YX_RLBJ.equals("审核通过")) ? "9" : "";
	}

	/**
	 * 认领标志代码转名称，其他代码为"其他"
	 */
	public static String getYX_RL(String YX_RLBJ) {
		return (YX_RLBJ.equals("0")) ? "未认领" : (YX_RLBJ.equals("1")) ? "已认领" : (YX_RLBJ.equals("2")) ? "已分配" : (YX_RLBJ.equals("3")) ? "待审批" : (YX_RLBJ.equals("9")) ? "审核通过" : "其他";
	}
}
