/*
 * Shows a server page for the credit survey inside a web view, after copying the login session's
 * cookies into the platform cookie store so the page opens with that session. onCreateView builds
 * the address once through the overridable pageUrl, syncs the cookies, loads the page and raises
 * the init flag. initQuery later reloads the same stored address, so it may only run after
 * onCreateView has created the web view.
 */
package com.evnora.phone.nvestigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.view.CustomWebView;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.zendavel.sdk.fragment.SuperFragment;

import org.apache.http.cookie.Cookie;

/**
 * 授信调查-系统数据：服务器页面，带登录会话的Cookie
 */
public class SystemFragment extends SuperFragment {

	/**
	 * Stays 0 until the last step of onCreateView, after the web view and address have been set.
	 */
	public int initcomplete_bz = 0;// 初始化完成标志

	private CustomWebView selfWebView;

	private String url = "";

	/**
	 * 页面地址，评价指标页换用自己的地址
	 */
	String pageUrl() {
		// The three ids are read from static fields at the moment this runs, so they must be
		// filled before the view is created.
		return PostUrl.url + "/xt/Sx_sxdcb_zbAction/toAddWhsjJsp?DCB_ZB_ID=" + CreditLoandueStartActivity.DCB_ZB_ID
				+ "&DBXXID=" + CreditLoandueStartActivity.DBXXID + "&Flag=" + CreditLoandueStartActivity.FLAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.sxdc_webview, container, false);
		url = pageUrl();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// 将登录会话的Cookie同步到WebView
		for (int i = 0; i < CreditserviceApp.cookies.size(); i++) {
			Cookie c = CreditserviceApp.cookies.get(i);
			// Each cookie is written as "name=value;domain=...;" under its own domain, so a cookie
			// whose domain differs from the page host is not sent with the page.
			cookieManager.setCookie(c.getDomain(), c.getName() + "=" + c.getValue() + ";" + "domain=" + c.getDomain() + ";");
		}
		selfWebView = (CustomWebView) mView.findViewById(R.id.self_webview);
		selfWebView.loadUrl_sxdc(url);
		initcomplete_bz = 1;
		return mView;
	}

	public void initQuery() {
		selfWebView.loadUrl_sxdc(url);
	}

	@Override
	public void onClick(View v) {
	}
}
