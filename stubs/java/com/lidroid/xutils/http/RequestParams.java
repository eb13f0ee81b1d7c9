// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Headers, query-string parameters and a body for one request. The body is the entity given to
 * setBodyEntity; else multipart when a file was added; else the body parameters form-urlencoded.
 */
public class RequestParams {

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	private HttpEntity bodyEntity;

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file) {
		files.put(name, file);
	}

	/** The request HttpUtils sends: GET carries no body. */
	public HttpRequestBase buildRequest(HttpRequest.HttpMethod method, String url) {
		if (!queryParams.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(queryParams, "UTF-8");
		}
		HttpRequestBase request;
		if (method == HttpRequest.HttpMethod.GET) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			post.setEntity(body());
			request = post;
		}
		for (Map.Entry<String, String> header : headers.entrySet()) {
			request.setHeader(header.getKey(), header.getValue());
		}
		return request;
	}

	private HttpEntity body() {
		if (bodyEntity != null) {
			return bodyEntity;
		}
		if (!files.isEmpty()) {
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8);
			try {
				for (NameValuePair param : bodyParams) {
					multipart.addPart(param.getName(), new StringBody(param.getValue(), StandardCharsets.UTF_8));
				}
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			for (Map.Entry<String, File> file : files.entrySet()) {
				multipart.addPart(file.getKey(), new FileBody(file.getValue()));
			}
			return multipart;
		}
		if (!bodyParams.isEmpty()) {
			try {
				return new UrlEncodedFormEntity(bodyParams, "UTF-8");
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}
}
