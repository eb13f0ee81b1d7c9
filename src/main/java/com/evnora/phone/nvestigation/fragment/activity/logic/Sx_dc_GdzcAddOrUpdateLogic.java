/*
 * Sends Gdzc save, edit-lookup and update requests and reports each reply to the handler inherited
 * from SuperLogic. Each request method wraps the caller's JSON as a UTF-8 body, sends it through
 * HttpSenderUtils under its own RequestId, and keeps the returned handle so stopRequest can cancel
 * it. handleHttpResponse routes replies by that id. Save and update replies become empty messages.
 * A lookup reply is first parsed into mapParam and then announced. The one instance from
 * getInstance holds mapParam, so callers read it after the lookup message and before clear.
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

public class Sx_dc_GdzcAddOrUpdateLogic extends SuperLogic {

	/**
	 * Shared instance; getInstance creates it on the first call and returns the same object
	 * afterwards.
	 */
	public static Sx_dc_GdzcAddOrUpdateLogic ins;
	/**
	 * Fields of the last record read by parseJson, keyed by their JSON names; null before the
	 * first successful lookup and after clear.
	 */
	public Map<String, Object> mapParam;
	/**
	 * Handle of the latest request only; each request method overwrites it, so stopRequest cancels
	 * just the most recent one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * synchronized so two threads calling at once cannot each create their own instance.
	 */
	public static synchronized Sx_dc_GdzcAddOrUpdateLogic getInstance()
	{
		if(ins==null)
		{
			ins=new Sx_dc_GdzcAddOrUpdateLogic();
		}
		return ins;
	}
	@Override
	public void clear() {
		mapParam=null;
		// Nulling the handle too means a stopRequest after clear has nothing to cancel.
		httpHanlder=null;
	}
	@Override
	public void stopRequest() {
		if(httpHanlder!=null)
		{
			httpHanlder.cancel();
		}
	}
	
	public void requestSaveGdzc(JSONObject json){
		try {
			RequestParams params=new RequestParams();
			// The caller's JSON is sent as the body as given; an empty object still yields the
			// body {}.
			StringEntity entity=new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_gdzcsave_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// SXDC_GDZCSAVE_ID is the case in handleHttpResponse that forwards the reply as an
			// empty message. Any exception while building or sending is only printed, and the
			// handle then keeps its previous value.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GDZCSAVE_ID, this, false, PostUrl.url+PostUrl.sxdc_gdzcsave_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpResponse(String result, int param, InputStream is) {
		// Replies are matched on the id they were sent with; ids not listed skip the switch, and
		// the base class handles every reply after the switch.
		switch(param)
		{
		case RequestId.SXDC_GDZCSAVE_ID:
			// A save reply carries no parsed data; the message's what equals the request id.
			handler.sendEmptyMessage(param);
			break;
		case RequestId.SXDC_GDZCUPDATEQ_ID:
			parseJson(result);
			break;
		case RequestId.SXDC_GDZCUPDATES_ID:
			handler.sendEmptyMessage(param);
			break;
		}
		super.handleHttpResponse(result, param, is);
	}
	
	public void requestQueryGdzc(JSONObject json){
		try {
			RequestParams params=new RequestParams();
			StringEntity entity=new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_gdzcupdateq_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The record id also goes into the query string, where optString gives an empty string
			// if ID is absent, e.g. {"ID":"42"} ends the URL with ?ID=42&IDU=U and {} with
			// ?ID=&IDU=U.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GDZCUPDATEQ_ID, this, false, PostUrl.url+PostUrl.sxdc_gdzcupdateq_url+"?ID="+json.optString("ID")+"&IDU=U");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads data.paraMap from the lookup reply; a missing data or paraMap object sends DATA_NULL
	 * and leaves mapParam as it was, while malformed JSON is only printed and no message is sent.
	 */
	private void parseJson(String result) {
		try {
			JSONObject json2=new JSONObject(result);
			JSONObject json3=json2.optJSONObject("data");
			if(json3==null)
			{
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}else
			{
				JSONObject json4=json3.optJSONObject("paraMap");
				if(json4==null)
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}else
				{
					// The map is reused rather than replaced, so a reference taken earlier sees
					// the new values.
					if(mapParam==null)
					{
						mapParam=new HashMap<String, Object>();
					}
					// Clearing first drops keys from an earlier lookup; the nine keys below are
					// then always present.
					mapParam.clear();
					mapParam.put("ID", StringUtils.parseNull(json4.optString("ID")));
					mapParam.put("DCB_ZB_ID", StringUtils.parseNull(json4.optString("DCB_ZB_ID")));
					mapParam.put("GDZC_TYPE", StringUtils.parseNull(json4.optString("GDZC_TYPE")));
					mapParam.put("GDZC_MC", StringUtils.parseNull(json4.optString("GDZC_MC")));
					mapParam.put("GDZC_DJ", StringUtils.parseNull(json4.optString("GDZC_DJ")));
					mapParam.put("GDZC_XZ", StringUtils.parseNull(json4.optString("GDZC_XZ")));
					mapParam.put("GDZC_ZT", StringUtils.parseNull(json4.optString("GDZC_ZT")));
					mapParam.put("GDZC_BZ", StringUtils.parseNull(json4.optString("GDZC_BZ")));
					mapParam.put("VERSION", StringUtils.parseNull(json4.optString("VERSION")));
					// Sent only after mapParam is filled, so the handler can read it at once.
					handler.sendEmptyMessage(RequestId.SXDC_GDZCUPDATEQ_ID);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void requestSave_UpdateGdzc(JSONObject json){
		try {
			RequestParams params=new RequestParams();
			StringEntity entity=new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_gdzcupdateq_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Sent under SXDC_GDZCUPDATES_ID, whose reply handleHttpResponse passes on as an empty
			// message.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GDZCUPDATES_ID, this, false, PostUrl.url+PostUrl.sxdc_gdzcupdates_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
