// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.http;

/** What a successful request hands its callback: the body (text or downloaded file) and the HTTP status. */
public class ResponseInfo<T> {

	public T result;
	public int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}
