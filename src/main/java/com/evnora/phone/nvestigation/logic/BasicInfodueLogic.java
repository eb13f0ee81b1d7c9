/*
 * Sends the basic-information survey form to the server and reads it back, both keyed by the
 * survey main id held in CreditLoandueStartActivity.sxdcMainModel, which must be set before either
 * request. The two request methods build a UTF-8 JSON body and pass a request id to
 * HttpSenderUtils. Replies come back through handleHttpResponse, which uses that id to post a
 * message to the inherited handler. A single shared instance keeps the latest request so that it
 * can be cancelled.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.model.BaseInfodueResultModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息调查表存录后台通讯逻辑执行类
 * 
 */
public class BasicInfodueLogic extends SuperLogic {
	public Map<String, Object> mapParam;

	public static BasicInfodueLogic ins;

	/**
	 * Created lazily on first call; synchronized so concurrent first calls cannot build two
	 * instances.
	 */
	public synchronized static BasicInfodueLogic getInstance() {
		if (ins == null) {
			ins = new BasicInfodueLogic();
		}
		return ins;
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

	/**
	 * Each request overwrites this, so stopRequest cancels only the most recent one.
	 */
	HttpHandler<String> httpHanlder;

	public void requestSave(JSONObject jsonString) {
		RequestParams params = new RequestParams();
		try {
			// Mutates the caller's object. A null sxdcMainModel throws NullPointerException here,
			// which neither catch below handles.
			jsonString.put("DCB_ZB_ID",
					CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			StringEntity se = new StringEntity(jsonString.toString(), "utf-8");
			params.setBodyEntity(se);// 设置实体参数
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				CreditserviceApp.http, RequestId.SXDC_JBXX_SAVE, this, false, PostUrl.url
						+ PostUrl.SXDC_JBXX_SAVE);
	}

	public void requestQuery() {
		RequestParams params = new RequestParams();
		// 创建json参数
		JSONObject jsonObject = new JSONObject();
		try {
			// The id and IDU=Q are sent twice: as query-string parameters and inside the JSON
			// body.
			params.addQueryStringParameter("DCB_ZB_ID",
					CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			params.addQueryStringParameter("IDU", "Q");
			jsonObject.put("DCB_ZB_ID",
					CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			jsonObject.put("IDU", "Q");
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);// 设置实体参数
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Log.d("url", PostUrl.url + PostUrl.SXDC_JBXX_QUERY);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				CreditserviceApp.http, RequestId.SXDC_JBXX_QUERY, this, false, PostUrl.url
						+ PostUrl.SXDC_JBXX_QUERY);
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream inputStream) {
		switch (requestId) {
		case RequestId.SXDC_JBXX_SAVE:
			// A save reply carries no data; the handler gets only the request id.
			handler.sendEmptyMessage(requestId);
			break;
		case RequestId.SXDC_JBXX_QUERY:
			paseJsonInfoQuery(response);
			break;

		}
	}

	/**
	 * 解析信息调查表详情
	 */
	private void paseJsonInfoQuery(String result) {
		// Message.what is set to the query id so the handler can tell this parsed model apart from
		// a save result.
		BaseInfodueResultModel resultdata = Xson
				.jsonToObject(result, BaseInfodueResultModel.class);
		Message msg = new Message();
		msg.obj = resultdata;
		msg.what = RequestId.SXDC_JBXX_QUERY;
		handler.sendMessage(msg);
	}

}
