/*
 * Loads a credit-report page for the current JjnjXcjyActivity record into a CustomWebView,
 * choosing one of two server pages from the record's JJ_KHTYPE. After picking the address,
 * onCreateView copies CreditserviceApp's login cookies into the WebView cookie store, flushes them
 * and starts the load. initQuery repeats the load with the stored address, and onDestroy releases
 * the inner WebView before the fragment's own teardown.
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

public class CreditInfodueFragment extends SuperFragment {
	private Activity mActivity;

	private WebView mywebView;

	// 加载数据界面
	private CustomWebView selfWebView;
	
	public int initcomplete_bz=0; 
	
	private String url = "";

	public CreditInfodueFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_webview,container, false);
		
			// 客户类型 1、3 使用个人征信页面，其余使用企业征信页面
			if("1".equals(JjnjXcjyActivity.param.get("JJ_KHTYPE"))||"3".equals(JjnjXcjyActivity.param.get("JJ_KHTYPE"))){
				url = PostUrl.url + "/xt/Jjnj_zbAction/toAddZxJsp?JJNJID="
						+ JjnjXcjyActivity.param.get("JJNJID")
						+ "&DBXXID="
						+ JjnjXcjyActivity.param.get("DBXXID")
						+ "&Flag=" 
						+ JjnjXcjyActivity.param.get("FLAG")
						+ "&STATUS=" 
						+ JjnjXcjyActivity.param.get("JJ_STATUS");
			}else{
				// Uses the same query string as the other branch; only the page path differs.
				url = PostUrl.url + "/xt/Jjnj_zbAction/toAddZxQYJsp?JJNJID="
						+ JjnjXcjyActivity.param.get("JJNJID")
						+ "&DBXXID="
						+ JjnjXcjyActivity.param.get("DBXXID")
						+ "&Flag=" 
						+ JjnjXcjyActivity.param.get("FLAG")
						+ "&STATUS=" 
						+ JjnjXcjyActivity.param.get("JJ_STATUS");
			}
		
		// Created here so that the getInstance calls below and in onResume and onPause find an
		// instance.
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
		selfWebView.loadUrl_sxdc(url);
	}

	@Override
	public void onDestroy() {
		// The null check covers a destroy that happens without onCreateView ever having run, when
		// the view was never looked up.
		if (mywebView != null) {
			mywebView.destroy();
		}
		super.onDestroy();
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
