/*
 * Shared message codes; SuperFragment implements this interface so handleMsg can switch on
 * Message.what using these names unqualified.
 */
package com.zendavel.sdk.baseapi;

public interface SuperMsgWhat {
	
	// 数据格式错误,解析错误
	int DATA_FORMAT_ERROR_MSGWHAT = 1001;
	// 链接服务器超时，网络不稳定
	int CONNECT_ERROR_MSGWHAT = 102;

	int DATA_NULL = 103;
	/**
	 * 页面session过期
	 */
	int SESSIONOVER = 108;

	/**
	 * 签名错误
	 */
	int SIGN_LOSS = 110;

	/**
	 * 统一提醒
	 */
	int SYSMES = 109;

	/**
	 * 统一错误代码
	 */
	int SYSTEMERROR = 107;
}
