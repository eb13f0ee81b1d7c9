/*
 * Builds a server page address from the values in JjnjXcjyActivity.param, copies the app's stored
 * login cookies into the WebView cookie store, and loads that page in an embedded CustomWebView
 * while the view is created. A JJ_KHTYPE of "1" or "3" opens the toAddWhsjJsp page keyed by
 * JJNJID, DBXXID, FLAG and JJ_STATUS. Any other type, including a missing one, opens the
 * toDetailJsp_Kh_zhcx page for JJ_KHH and JJ_KHMC. initQuery reloads the same address later.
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

public class SysDataInfodueFragment extends SuperFragment{

	private Activity mActivity;
	/**
	 * Set to 1 by initData as the last step of onCreateView, after the first load has started;
	 * nothing in this class sets it back to 0.
	 */
	public int initcomplete_bz = 0;//初始化完成标志
	
	private CustomWebView selfWebView;
	private WebView mywebView;
	
	/**
	 * Stays empty until onCreateView builds it; initQuery reuses whatever address was built last.
	 */
	private String url = "";
	
	@Override
	public void onAttach(Activity activity) {
		this.mActivity=activity;
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View mView = inflater.inflate(R.layout.sxdc_webview, container, false);
		
		// Putting the literal first means a null JJ_KHTYPE goes to the else branch instead of
		// throwing.
		if("1".equals(JjnjXcjyActivity.param.get("JJ_KHTYPE")) || "3".equals(JjnjXcjyActivity.param.get("JJ_KHTYPE"))){
			url = PostUrl.url+"/xt/Jjnj_zbAction/toAddWhsjJsp?JJNJID="+JjnjXcjyActivity.param.get("JJNJID")+"&DBXXID="+JjnjXcjyActivity.param.get("DBXXID")+"&Flag="+JjnjXcjyActivity.param.get("FLAG")+"&STATUS="+JjnjXcjyActivity.param.get("JJ_STATUS");			
		}else{
			// The KHMC value is URL-encoded before it is appended.
			url = PostUrl.url+"/xt/Kh_indexAction/toDetailJsp_Kh_zhcx?KHH="+JjnjXcjyActivity.param.get("JJ_KHH")+"&KHMC="+Uri.encode((String) JjnjXcjyActivity.param.get("JJ_KHMC"));
			
		}
		// createInstance has to run before any getInstance call, including the ones in onResume
		// and onPause.
		CookieSyncManager.createInstance(getActivity());
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		selfWebView = (CustomWebView) mView.findViewById(R.id.self_webview);
		// The inner WebView is kept only so onDestroy can destroy it.
		mywebView=(WebView)selfWebView.findViewById(R.id.webview);
		AppLog.out("WebView访问地址：", url, (byte) 0);
		
		// 将登录会话的Cookie同步到WebView
		for (int i=0;i<CreditserviceApp.cookies.size();i++) {
			Cookie c = CreditserviceApp.cookies.get(i);
			// Each cookie becomes "name=value;domain=...;" and is set under its own domain; for
			// example name A, value 1, domain d gives "A=1;domain=d;".
			String str = c.getName() +"="+ c.getValue()+";"+"domain="+c.getDomain()+";";
			// The logged text leaves out the cookie value.
			String logStr = c.getName() +";"+"domain="+c.getDomain()+";";
			AppLog.out(logStr, logStr, (byte) 2);
			cookieManager.setCookie(CreditserviceApp.cookies.get(i).getDomain(), str);
        }
		// Syncing before loadUrl_sxdc lets the first page request carry the copied cookies.
		CookieSyncManager.getInstance().sync();
		selfWebView.loadUrl_sxdc(url);
		initData();
		return mView;
	}
	
	/**
	 * Requires onCreateView to have run first, because selfWebView is null until then.
	 */
	public void initQuery() {

		selfWebView.loadUrl_sxdc(url);
	}
	
	@Override
	public void onDestroy() {
		// The null check covers a fragment that is destroyed before its view was ever created.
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

	private void initData(){
		
		initcomplete_bz = 1;
		
	}

}
