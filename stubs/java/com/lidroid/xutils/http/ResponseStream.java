// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.http;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The body of a response read by HttpUtils.sendSync. */
public class ResponseStream extends FilterInputStream {

	public ResponseStream(InputStream body) {
		super(body);
	}
}
