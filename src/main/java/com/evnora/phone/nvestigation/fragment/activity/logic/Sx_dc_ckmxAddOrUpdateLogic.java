/*
 * Singleton logic that loads one detail record, saves a new one or updates one, each time posting
 * the caller's JSON as a UTF-8 body. Each request is tagged with its own request id, and
 * handleHttpResponse routes the reply by that id. The single-record query reply is parsed into
 * mapParam before the handler is told, while add and update only forward their id. The latest
 * request's handle is kept in httpHanlder so stopRequest can cancel it. mapParam is only
 * meaningful after the query reply has arrived.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_ckmxAddOrUpdateLogic extends SuperLogic {

	public Map<String, Object> mapParam;
	HttpHandler<String> httpHanlder;

	// 单例模式
	public static Sx_dc_ckmxAddOrUpdateLogic ins;

	/**
	 * Lazily creates the shared instance; synchronized so two threads calling it at once cannot
	 * each build one.
	 */
	public static synchronized Sx_dc_ckmxAddOrUpdateLogic getInstance() {
		if (ins == null) {
			ins = new Sx_dc_ckmxAddOrUpdateLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Only drops the cached record and the request handle; a request still in flight is not
		// cancelled here.
		mapParam = null;
		httpHanlder = null;
	}

	@Override
	public void stopRequest() {
		// The handle is null before any request and after clear. It refers only to the most recent
		// request, so earlier ones cannot be cancelled through it.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	/**
	 * 查询单条信息
	 */
	public void requestQueryCkmx(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = null;
			// The whole JSON object is sent as the body. A null argument or an encoding failure
			// lands in the catch below, so no request is made and nothing reaches the handler.
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_ckmxupdateq_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			// Besides the body, the record ID goes in the query string. optString yields an empty
			// string when ID is absent, so an object with ID 42 gives ...?ID=42&IDU=U and one
			// without gives ...?ID=&IDU=U.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_CKMXUPDATEQ_ID, this, false,
					PostUrl.url + PostUrl.sxdc_ckmxupdateq_url
							+ "?ID=" + jsonObject.optString("ID") +"&IDU=U" );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 保存信息
	 */
	public void saveSxdc_ckmx(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_ckmxadd_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_CKMXADD_ID, this, false,
					PostUrl.url + PostUrl.sxdc_ckmxadd_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 修改信息
	 */
	public void updateSxdc_cjkmx(JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams();

			StringEntity se = null;
			se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.sxdc_ckmxupdates_url);

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.SXDC_CKMXUPDATES_ID, this, false,
					PostUrl.url + PostUrl.sxdc_ckmxupdates_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以下为回调
	 */

	/**
	 * 请求解析数据返回
	 * 
	 * @param response
	 */
	@Override
	public void handleHttpResponse(String response, int flag, InputStream id) {
		switch (flag) {
		case RequestId.SXDC_CKMXUPDATEQ_ID:
			parseJson(response);
			break;
		case RequestId.SXDC_CKMXADD_ID:
			handler.sendEmptyMessage(RequestId.SXDC_CKMXADD_ID);
			break;
		case RequestId.SXDC_CKMXUPDATES_ID:
			handler.sendEmptyMessage(RequestId.SXDC_CKMXUPDATES_ID);
			break;

		default:
			break;
		}
		// The base class sees every response after the id-specific work, including ids not matched
		// above.
		super.handleHttpResponse(response, flag, id);
	}

	/**
	 * 解析修改
	 * 
	 * @param response
	 */
	private void parseJson(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				JSONObject jsonObject3 = jsonObject.optJSONObject("data");
				if (jsonObject3 != null) {
					JSONObject jsonObject2 = jsonObject3.optJSONObject("paraMap");
					if (jsonObject2 != null) {
						if (mapParam == null) {
							mapParam = new HashMap<String, Object>();
						}
						
						// The map is reused across queries, so clearing it keeps keys from an
						// earlier record out of this one.
						mapParam.clear();
						
						mapParam.put("ID", StringUtils.parseNull(jsonObject2.optString("ID")));
						mapParam.put("DCB_ZB_ID", StringUtils.parseNull(jsonObject2.optString("DCB_ZB_ID")));
						mapParam.put("CH_MC", StringUtils.parseNull(jsonObject2.optString("CH_MC")));
						mapParam.put("CH_DJ",StringUtils.parseNull(jsonObject2.optString("CH_DJ")));
						mapParam.put("CH_NUM",StringUtils.parseNull(jsonObject2.optString("CH_NUM")));
						mapParam.put("CH_XZ", StringUtils.parseNull(jsonObject2.optString("CH_XZ")));
						mapParam.put("CH_BZ", StringUtils.parseNull(jsonObject2.optString("CH_BZ")));
						mapParam.put("VERSION", StringUtils.parseNull(jsonObject2.optString("VERSION")));
						
						
						// The handler is notified only after all eight fields are stored, and
						// returning here skips the DATA_NULL message below.
						handler.sendEmptyMessage(RequestId.SXDC_CKMXUPDATEQ_ID);
						return;
					}
				}
				
			}
			// Reached when data or data.paraMap is absent. A response that is not valid JSON ends
			// in the catch instead and sends no message.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
