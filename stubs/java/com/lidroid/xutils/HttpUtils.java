// Stand-in for xUtils 2 (not served by any registry): only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.util.EntityUtils;

/**
 * Sends requests with one Apache DefaultHttpClient (so cookies last from call to call) on worker
 * threads and tells the callback on the main looper. A status of 300 or more is a failure whose
 * exception code is that status; a request that could not be made fails with code 0.
 */
public class HttpUtils {

	private final DefaultHttpClient client;
	private String responseTextCharset = "UTF-8";

	public HttpUtils() {
		ThreadSafeClientConnManager connections = new ThreadSafeClientConnManager();
		connections.setDefaultMaxPerRoute(10); // callers send several uploads at once
		// This stub's client has no timeouts or retries, while xUtils sets a 15-second connect and
		// socket timeout and retries failed requests.
		client = new DefaultHttpClient(connections, null);
		// No kept-alive connections: the app cancels requests that have already been answered (a progress
		// dialog's dismiss listener), and httpclient 4.1 may then shut a pooled connection the next request gets.
		client.setReuseStrategy(new NoConnectionReuseStrategy());
	}

	public HttpClient getHttpClient() {
		return client;
	}

	public void configResponseTextCharset(String charset) {
		responseTextCharset = charset;
	}

	public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<String> callBack) {
		return start(params.buildRequest(method, url), null, callBack);
	}

	/** Writes the body to target (the two flags are accepted; the file is always written whole). */
	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		return start(new RequestParams().buildRequest(HttpRequest.HttpMethod.GET, url), new File(target), callBack);
	}

	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url, RequestParams params)
			throws HttpException {
		try {
			HttpResponse response = client.execute(params.buildRequest(method, url));
			checkStatus(response);
			HttpEntity entity = response.getEntity();
			return new ResponseStream(entity == null ? new ByteArrayInputStream(new byte[0]) : entity.getContent());
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	private <T> HttpHandler<T> start(final HttpRequestBase request, final File target,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> {
			if (!request.isAborted()) {
				callBack.onStart();
			}
		});
		Thread worker = new Thread(() -> {
			try {
				HttpResponse response = client.execute(request);
				if (request instanceof HttpEntityEnclosingRequest) {
					HttpEntity sent = ((HttpEntityEnclosingRequest) request).getEntity();
					long length = sent == null ? 0 : sent.getContentLength();
					// Upload progress arrives once, complete, after the server has answered,
					// whereas xUtils reports it while the body is being written.
					if (length > 0) {
						main.post(() -> {
							if (!request.isAborted()) {
								callBack.onLoading(length, length, true);
							}
						});
					}
				}
				checkStatus(response);
				Object result;
				if (target == null) {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					copy(response.getEntity(), body, main, request, callBack);
					result = new String(body.toByteArray(), responseTextCharset);
				} else {
					if (target.getParentFile() != null) {
						target.getParentFile().mkdirs();
					}
					try (OutputStream file = new FileOutputStream(target)) {
						copy(response.getEntity(), file, main, request, callBack);
					}
					result = target;
				}
				@SuppressWarnings("unchecked")
				ResponseInfo<T> info = new ResponseInfo<T>((T) result, response.getStatusLine().getStatusCode());
				main.post(() -> {
					if (!request.isAborted()) {
						callBack.onSuccess(info);
					}
				});
			} catch (HttpException | IOException e) {
				HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				main.post(() -> {
					if (!request.isAborted()) {
						callBack.onFailure(error, error.getMessage());
					}
				});
			}
		});
		worker.setDaemon(true);
		worker.start();
		return new HttpHandler<T>(request);
	}

	private static void checkStatus(HttpResponse response) throws HttpException, IOException {
		int status = response.getStatusLine().getStatusCode();
		if (status >= 300) {
			EntityUtils.consume(response.getEntity());
			throw new HttpException(status, response.getStatusLine().getReasonPhrase());
		}
	}

	/** Copies the body, reporting onLoading(total, current, false) after each chunk. */
	private static void copy(HttpEntity entity, OutputStream out, Handler main, HttpRequestBase request,
			RequestCallBack<?> callBack) throws IOException {
		if (entity == null) {
			return;
		}
		long total = entity.getContentLength();
		byte[] buffer = new byte[8192];
		long current = 0;
		try (InputStream in = entity.getContent()) {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				current += n;
				long done = current;
				// A progress call is posted after every chunk, while xUtils limits these calls to
				// its callback's rate.
				main.post(() -> {
					if (!request.isAborted()) {
						callBack.onLoading(total < 0 ? done : total, done, false);
					}
				});
			}
		}
	}
}
