package com.zendavel.sdk.http;

/**
 * Receives the send id of a request that timed out.
 */
public interface HttpTimeoutHandler {
	/**
	 * 处理http超时
	 * @param sendID
	 */
	public void handleHttpTimeout(int sendID);
}
