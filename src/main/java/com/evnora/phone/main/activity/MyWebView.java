/*
 * Shows a web page in an embedded CustomWebView, taking its address from the launching intent's
 * "urlbpm" extra. Before loading, it copies the cookies held in CreditserviceApp.cookies into the
 * WebView's CookieManager so the page sees the app's session. The page gets an "android" object
 * whose finishPage closes the screen with result code 12. The back key walks the WebView history
 * before closing, and onActivityResult hands a picked or photographed file back through the static
 * mUploadMessage callback.
 */
package com.evnora.phone.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.main.view.CustomWebView;
import com.zendavel.sdk.baseapi.AppLog;

import java.io.File;

import org.apache.http.cookie.Cookie;

public class MyWebView extends BaseLoginActivity {

	private CustomWebView selfWebView;

	// 访问地址
	private String url = null;

	// 文件选择回调与拍照文件路径
	public static ValueCallback<Uri> mUploadMessage;
	/**
	 * When a file exists at this path, request 1 delivers it instead of the intent's Uri.
	 */
	public static String mCameraFilePath = "";
	/**
	 * Last delivered file Uri, kept so request 1234 can deliver it again.
	 */
	public Uri result_new = null;

	private View.OnClickListener lsnBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MyWebView.this.finish();
		}
	};

	@Override
	public void initData() {

	}

	@Override
	public void clearData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jf_webview);
		// 获取界面传参参数
		url = getIntent().getStringExtra("urlbpm");

		// 初始化Cookie
		CookieSyncManager mCookieSync = CookieSyncManager
				.createInstance(MyWebView.this);
		// Sync and accept cookies before anything is stored or loaded.
		mCookieSync.startSync();
		CookieManager mCookManager = CookieManager.getInstance();
		mCookManager.setAcceptCookie(true);
		// 访问地址
		AppLog.out("WebView访问地址：", url, (byte) 0);
		// 将cookies存入CookieManager由webview获取
		for (int i = 0; i < CreditserviceApp.cookies.size(); i++) {
			Cookie sessionInfo = CreditserviceApp.cookies.get(i);
			// Each cookie becomes a string such as "name=value;domain=host;", set under its own
			// domain.
			String authCookie = sessionInfo.getName() + "="
					+ sessionInfo.getValue() + ";domain="
					+ sessionInfo.getDomain() + ";";
			// 日志中不输出Cookie的值
			String cookieLog = sessionInfo.getName() + ";domain="
					+ sessionInfo.getDomain() + ";";
			// Logs only the name and domain, never the value.
			AppLog.out(cookieLog, cookieLog, (byte) 2);
			mCookManager.setCookie(CreditserviceApp.cookies.get(i).getDomain(),
					authCookie);
		}
		// Flushes the cookies before loadUrl below, so the first request already carries them.
		CookieSyncManager.getInstance().sync();

		selfWebView = (CustomWebView) findViewById(R.id.self_webview);

		selfWebView.setOnBackBunttomClickListener(lsnBack);
		selfWebView.loadUrl(url);
		selfWebView.addJavascriptInterface(new WebAppInterface(MyWebView.this),
				"android");

	}

	// 页面关闭交互接口
	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		/**
		 * Result code 12 tells the caller the page itself asked to close.
		 */
		public void finishPage() {
			MyWebView.this.setResult(12);
			MyWebView.this.finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back in the page history first and closes only when none is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& selfWebView.getWebview().canGoBack()) {
			selfWebView.getWebview().goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1) {
			Uri result = null;
			if (data != null && resultCode == RESULT_OK) {
				result = data.getData();

			}

			// A camera capture replaces the chosen Uri and is announced to the media scanner.
			File f = new File(mCameraFilePath);
			if (f.exists()) {
				result = Uri.fromFile(f);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						result));
			}

			result_new = result;

			mUploadMessage.onReceiveValue(result_new);
			mUploadMessage = null;

		}

		if (requestCode == 1234 && resultCode == 1234) {
			// Shows the "ling" extra as a toast, then delivers the stored Uri again if one exists.
			String ling = "" + data.getExtras().get("ling");
			showToast(ling);
			if (result_new != null) {
				mUploadMessage.onReceiveValue(result_new);
				mUploadMessage = null;
			}

		}

	}

}
