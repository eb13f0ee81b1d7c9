/*
 * Shows a server page in a web view for the record given by JJNJID, DBXXID, FLAG and JJ_STATUS
 * from the static JjnjXcjyActivity.param map. Each cookie in CreditserviceApp.cookies is first
 * copied into the WebView cookie store and flushed, so the page loads within the app's session.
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

//信息采集
public class QyxxcjInfodueFragment extends SuperFragment{
	private Activity mActivity;
	private CustomWebView selfWebView;
	/**
	 * Stays 0 until onCreateView completes; initData then sets it to 1.
	 */
	public int initcomplete_bz = 0;
	private WebView mywebView;

	public static ValueCallback<Uri> mUploadMessage;

	private String url = "";

	public Uri result_new = null;

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sxdc_webview,
				container, false);
		// Parameters are concatenated without URL encoding; a null value is written as the text
		// null.
		url =PostUrl.url+"/xt/Jjnj_zbAction/toAddXxcjJsp?JJNJID="+JjnjXcjyActivity.param.get("JJNJID")
			+"&DBXXID="+JjnjXcjyActivity.param.get("DBXXID")+"&Flag="+JjnjXcjyActivity.param.get("FLAG")
			+"&STATUS="+JjnjXcjyActivity.param.get("JJ_STATUS");
				
		/**
		 * 解决Cookie同步问题
		 */
		CookieSyncManager cookieSyncManager =CookieSyncManager.createInstance(getActivity());
         cookieSyncManager.startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		   cookieManager.setAcceptCookie(true);

		selfWebView = (CustomWebView) rootView.findViewById(R.id.self_webview);
		
		mywebView=(WebView) selfWebView.findViewById(R.id.webview);
		
		AppLog.out("WebView访问地址：", url, (byte) 0);
		// Every stored cookie is written as "name=value;domain=d;" under its own domain; for
		// example, name s, value 1 and domain d give "s=1;domain=d;".
		for (int i = 0; i < CreditserviceApp.cookies.size(); i++) {
			Cookie sessionInfo = CreditserviceApp.cookies.get(i);
			String cookieString = sessionInfo.getName() + "="+ sessionInfo.getValue() + ";domain="+ sessionInfo.getDomain()+";";
			cookieManager.setCookie(CreditserviceApp.cookies.get(i).getDomain(), cookieString);
		}
		// Synced before loadUrl_sxdc so the first request carries the copied cookies.
		CookieSyncManager.getInstance().sync();

		selfWebView.loadUrl_sxdc(url);

		 initData();

		return rootView;
	}

	/**
	 * Loads the url fixed in onCreateView again; values changed in the activity's map afterwards
	 * are ignored.
	 */
	public void initQuery() {
		selfWebView.loadUrl_sxdc(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		 // The WebView is destroyed when the fragment is destroyed.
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
		// Pausing writes out any cookies the page set while it was shown.
		CookieSyncManager.getInstance().sync(); 
	}
	
	@Override
	public void onStop() {
		 super.onStop();
		 
	}

	@Override
	public void onClick(View v) {

	}

	private void initData() {

		initcomplete_bz = 1;
	}
}
