/*
 * Shows a server list page inside an embedded CustomWebView. The page address is always the
 * toListJsp page, keyed by the JJNJID, DBXXID, FLAG and JJ_STATUS values taken from
 * JjnjXcjyActivity.param. Before loading it, the app's stored login cookies are written into the
 * WebView cookie store and synced so that the request carries the session. initQuery reloads the
 * address built in onCreateView, and onPause forces a cookie sync.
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

public class XjlInfodueFragment extends SuperFragment{

	private Activity mActivity;
	/**
	 * Becomes 1 only at the end of onCreateView, once the first load has been requested.
	 */
	public int initcomplete_bz = 0;//初始化完成标志
	
	private CustomWebView selfWebView;
	private WebView mywebView;
	
	private String url = "";
	
	@Override
	public void onAttach(Activity activity) {
		this.mActivity=activity;
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View mView = inflater.inflate(R.layout.sxdc_webview, container, false);
		
			// Map values are joined as they are, with no encoding, so a missing key appears in the
			// address as the text "null".
			url = PostUrl.url+"/xt/Jjnj_xjlfxAction/toListJsp?JJNJID="+JjnjXcjyActivity.param.get("JJNJID")+"&DBXXID="+JjnjXcjyActivity.param.get("DBXXID")+"&Flag="+JjnjXcjyActivity.param.get("FLAG")+"&STATUS="+JjnjXcjyActivity.param.get("JJ_STATUS");			
		// createInstance must come before getInstance here and in the later lifecycle callbacks.
		CookieSyncManager.createInstance(getActivity());
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		selfWebView = (CustomWebView) mView.findViewById(R.id.self_webview);
		mywebView=(WebView)selfWebView.findViewById(R.id.webview);
		AppLog.out("WebView访问地址：", url, (byte) 0);
		
		// 将登录会话的Cookie同步到WebView
		for (int i=0;i<CreditserviceApp.cookies.size();i++) {
			Cookie c = CreditserviceApp.cookies.get(i);
			// For example name A, value 1, domain d becomes "A=1;domain=d;", stored under domain
			// d.
			String str = c.getName() +"="+ c.getValue()+";"+"domain="+c.getDomain()+";";
			// Only the name and domain are logged, not the value.
			String logStr = c.getName() +";"+"domain="+c.getDomain()+";";
			AppLog.out(logStr, logStr, (byte) 2);
			cookieManager.setCookie(CreditserviceApp.cookies.get(i).getDomain(), str);
        }
		// Syncing before the load makes the copied cookies available to the first request.
		CookieSyncManager.getInstance().sync();
		selfWebView.loadUrl_sxdc(url);
		initData();
		return mView;
	}
	
	/**
	 * Only valid after onCreateView, since selfWebView is assigned there.
	 */
	public void initQuery() {

		selfWebView.loadUrl_sxdc(url);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy; the null check covers a view that was
		// never created.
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

	private void initData(){
		
		initcomplete_bz = 1;
		
	}

}
