/*
 * Loads the Jjnj_ryxxAction list page for the current JjnjXcjyActivity record into a
 * CustomWebView. The address is fixed once in onCreateView from the activity's static param
 * entries JJNJID, DBXXID, FLAG and JJ_STATUS. The login cookies held in CreditserviceApp are
 * written into the shared CookieManager before loading, and initQuery reloads that address on
 * demand.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.view.CustomWebView;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.fragment.SuperFragment;

import org.apache.http.cookie.Cookie;

public class CreditFamilyInfodueFragment extends SuperFragment {
	private Activity mActivity;

	private WebView mywebView;

	// 加载数据界面
	private CustomWebView selfWebView;
	
	/**
	 * Set to 1 by initData at the end of onCreateView, after the page load has been requested.
	 */
	public int initcomplete_bz=0; 
	
	private String url = "";

	public CreditFamilyInfodueFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_webview,
				container, false);
		// Built each time the view is created, so a new param value takes effect only when the
		// view is recreated; initQuery keeps using the last address.
		url = PostUrl.url
				+ "/xt/Jjnj_ryxxAction/toListJsp?JJNJID="
				+ JjnjXcjyActivity.param.get("JJNJID")
				+ "&DBXXID="
				+ JjnjXcjyActivity.param.get("DBXXID")
				+ "&Flag=" 
				+ JjnjXcjyActivity.param.get("FLAG")
				+ "&STATUS=" 
				+ JjnjXcjyActivity.param.get("JJ_STATUS");
		
		// Must come before the getInstance calls here and in onResume and onPause, because those
		// need an existing instance.
		CookieSyncManager syncManager = CookieSyncManager.createInstance(getActivity());
		syncManager.startSync();
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		selfWebView = (CustomWebView) view.findViewById(R.id.self_webview);
		mywebView = (WebView)selfWebView.findViewById(R.id.webview);
		AppLog.out("WebView访问地址：", url, (byte) 0);
		// 将应用的登录 Cookie 同步到 WebView
		for(int i = 0;i<CreditserviceApp.cookies.size();i++){
			Cookie cookie = CreditserviceApp.cookies.get(i);
			String cookieString = cookie.getName() + "=" + cookie.getValue() + ";domain=" + cookie.getDomain() + ";";
			AppLog.out(cookie.getName(), cookie.getDomain(), (byte) 2);
			manager.setCookie(CreditserviceApp.cookies.get(i).getDomain(), cookieString);
		}
		CookieSyncManager.getInstance().sync();
		selfWebView.loadUrl_sxdc(url);
		
		initData();
		
		return view;
	}

	/**
	 * 重新加载页面
	 */
	public void initQuery() {
		// Requires onCreateView to have run first, since selfWebView and url are assigned there.
		selfWebView.loadUrl_sxdc(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mywebView != null) {
			mywebView.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
	}

	public static ValueCallback<Uri> mUploadMessage;
	public Uri result_new = null;


	/*
	 * 初始化参数
	 */
	private void initData() {
		initcomplete_bz=1;
	}
	
}
