/*
 * Sends a login request as a UTF-8 JSON body and turns the reply into app-wide session state. A
 * single shared instance comes from getInstance. requestLogin posts the credentials, device id,
 * version and model under request id LOGIN, and keeps the handle so stopRequest can cancel it. The
 * reply reaches handleHttpResponse, which passes LOGIN results to parseJson. parseJson fills
 * static fields on CreditserviceApp, copies the client's cookies, collects menu ids into the
 * access control list and signals the outcome through handler messages.
 */
package com.evnora.phone.main.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginLogic extends SuperLogic {
	public static LoginLogic ins;
	/**
	 * Holds the latest login request; each call to requestLogin overwrites it, so stopRequest
	 * cancels only the most recent one.
	 */
	HttpHandler<String> httpHanlder;
	public List communityList = new ArrayList();

	public static synchronized LoginLogic getInstance() {
		if (ins == null) {
			ins = new LoginLogic();
		}
		return ins;
	}

	public void requestLogin(HttpUtils http, String name, String pwd, String version,
			String model) throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		// The user id is recorded globally before sending, so it holds the typed name even if the
		// login later fails.
		CreditserviceApp.currentUserId = name;
		String mno = CreditserviceApp.DEVICE_ID;
		jsonObject.put("loginId", name);
		jsonObject.put("pwd", pwd);
		jsonObject.put("mno", mno);
		jsonObject.put("version", version);
		jsonObject.put("model", model);
		jsonObject.put("loginflg", "1");

		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		AppLog.out("url", PostUrl.url + PostUrl.longin, (byte) 0);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// Passes this object as the callback target, with RequestId.LOGIN as the id that
		// handleHttpResponse switches on.
		httpHanlder = HttpSenderUtils
				.sendMsgImpl(params, 1, http,
						RequestId.LOGIN, this, false, PostUrl.url
								+ PostUrl.longin);

	}

	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
	}

	@Override
	public void handleHttpResponse(String result, int method, InputStream inputStream) {
		// Only LOGIN replies are parsed; any other id is ignored.
		switch (method) {
		case RequestId.LOGIN:
			parseJson(result);
			break;
		default:

			break;
		}
	}

	private void parseJson(String result) {

		List list = new ArrayList();
		try {

			JSONObject dataJson = new JSONObject(result);
			if (dataJson != null) {

				// getBoolean throws JSONException when success is missing or not boolean, which
				// jumps to the catch with the list still empty.
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONObject dataSJ = dataJson.getJSONObject("data");
					// optBoolean and optString fall back to defaults when a key is absent, so
					// missing fields here never abort parsing.
					CreditserviceApp.IS_DTJL = dataSJ.optBoolean("IS_DTJL");
					CreditserviceApp.IS_KHJL = dataSJ.optBoolean("IS_KHJL");
					CreditserviceApp.LoginName = dataSJ.optString("name");
					CreditserviceApp.LoignId = dataSJ.optString("empNo");
					CreditserviceApp.orgCode = dataSJ.optString("orgCode");
					// Unlike the opt calls above, getJSONArray throws if menucode is missing, so
					// the list stays empty and LOGIN is not sent.
					JSONArray dataArray=dataSJ.getJSONArray("menucode");

					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject obj = dataArray.getJSONObject(i);

						String MENU_ID = obj.optString("MENU_ID");
						list.add(MENU_ID);

					}
					handler.sendEmptyMessage(RequestId.LOGIN);
					// Cookies come from the shared CreditserviceApp.http client, not the HttpUtils
					// passed to requestLogin, and the cast requires that client to be a
					// DefaultHttpClient.
					DefaultHttpClient httpClient=(DefaultHttpClient) CreditserviceApp.http.getHttpClient(); 
					CreditserviceApp.cookies = httpClient.getCookieStore().getCookies();  
					if (CreditserviceApp.cookies.isEmpty()) {  
					    Log.i("Cookie","-------Cookie NONE---------");  
					    } 
					else {  
						for (int i = 0; i < CreditserviceApp.cookies.size(); i++) { 
							Cookie cookie=CreditserviceApp.cookies.get(i);
							
							// only the cookie name is logged; its value is a session secret
							  AppLog.out("Cookie",
									  CreditserviceApp.cookies.get(i).getName(), (byte) 2);
							
							  }
						}
				}
				else{
					handler.sendEmptyMessage(RequestId.LOGINERROR);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after success, failure and parse errors alike. A failed login, or a successful
		// one with an empty menucode array, sends its own message and then DATA_NULL.
		if (list.size() == 0) {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

		// The access list is replaced on every reply, so an unsuccessful attempt leaves it empty.
		CreditserviceApp.accessControlList = list;

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport error gets the same message as a malformed reply, and msg is not passed
		// on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);

	}

}
