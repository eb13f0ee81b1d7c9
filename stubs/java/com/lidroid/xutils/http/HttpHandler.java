// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.http;

import org.apache.http.client.methods.HttpUriRequest;

/** The handle of a request sent by HttpUtils: cancel() aborts it, and its callback then hears nothing more. */
public class HttpHandler<T> {

	private final HttpUriRequest request;

	public HttpHandler(HttpUriRequest request) {
		this.request = request;
	}

	public void cancel() {
		// xUtils also tells the callback onCancelled, but here it hears nothing.
		request.abort();
	}
}
