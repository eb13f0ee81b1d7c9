/*
 * Callback contract for HTTP results: overloads pass the body and request code with a database
 * version, a stream, or a stream plus directory and file names; failures use handleHttpException.
 */
package com.zendavel.sdk.http;

import com.lidroid.xutils.exception.HttpException;

import java.io.InputStream;

public interface HttpResponseHanlder {
	public void handleHttpResponse(String result, int requestCode, int databaseVersion);
	public void handleHttpResponse(String result, int requestCode,
			InputStream is);

	public void handleHttpResponse(String result, int requestCode,
			InputStream is,String innerDirName,String inputFileName);
	/**
	 * GET,POST返回异常
	 * @param e
	 * @param strMsg
	 */
	public void handleHttpException(HttpException e,final String strMsg);
}
