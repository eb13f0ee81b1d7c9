/*
 * Sends cash-flow query and save requests to the server and turns the query reply into a flat
 * key/value map for the screen. The singleton is fetched through getInstance; queryInfo or save
 * builds a UTF-8 JSON body and hands it to HttpSenderUtils tagged with a RequestId. The reply
 * comes back through handleHttpResponse, which dispatches on that id. A query reply fills mapParam
 * before the handler is told, so readers must wait for the SXDC_XJLQUERY_ID message. A save only
 * produces a notification, and every reply is then passed on to SuperLogic as well.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现请求查询
 * 
 */
public class CashDataLogic extends SuperLogic {

	/**
	 * Shared instance created lazily by getInstance; being public and static, it is the same
	 * object for every caller until something replaces it.
	 */
	public static CashDataLogic ins;
	/**
	 * Rebuilt as a new map by parseJson on each query reply that contains data.paraMap; read it
	 * only after the SXDC_XJLQUERY_ID message arrives, since it is null before the first such
	 * reply.
	 */
	public Map<String, Object> mapParam;
	/**
	 * Handle of the most recently sent request; each queryInfo or save overwrites it, so
	 * stopRequest can cancel only the latest one.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so that two threads calling for the first time cannot each create their own
	 * instance.
	 */
	public static synchronized CashDataLogic getInstance() {
		if (ins == null)
			ins = new CashDataLogic();
		return ins;
	}

	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		// Null until a request has been sent; if the encoding step fails, the handle from the
		// previous request stays here.
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	/**
	 * Sends jsonMain as the body and also copies its DCB_ZB_ID into the URL. For example,
	 * DCB_ZB_ID "A1" gives "...?DCB_ZB_ID=A1&IDU=U"; if the key is absent, optString yields "" and
	 * the URL ends "?DCB_ZB_ID=&IDU=U".
	 */
	public void queryInfo(HttpUtils http, JSONObject jsonMain) {
		StringEntity se;
		try {
			se = new StringEntity(jsonMain.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			// This sets the response charset on the HttpUtils instance passed in, so it also
			// applies to any later request made through the same instance.
			http.configResponseTextCharset("utf-8");
			Log.d("url", PostUrl.url + PostUrl.sxdc_xjlquery_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The id SXDC_XJLQUERY_ID is what handleHttpResponse later switches on to route this
			// reply to parseJson.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.SXDC_XJLQUERY_ID,
					this, false, PostUrl.url + PostUrl.sxdc_xjlquery_url + "?DCB_ZB_ID=" + jsonMain.optString("DCB_ZB_ID") + "&IDU=U");
		} catch (UnsupportedEncodingException e) {
			// On this path nothing is sent and no message reaches the handler, so a screen waiting
			// for a reply gets none.
			e.printStackTrace();
		}
	}

	//现金流保存
	public void save(HttpUtils http, JSONObject jsonMain) {
        // Same encoding steps as queryInfo, but the URL carries no query string and the reply is
        // not parsed: success is signalled only by SXDC_XJLSAVE_ID.
        StringEntity se;
        try {
            se = new StringEntity(jsonMain.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            RequestParams params = new RequestParams();
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            Log.d("url", PostUrl.url + PostUrl.sxdc_xjlsave_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    http, RequestId.SXDC_XJLSAVE_ID,
                    this, false, PostUrl.url + PostUrl.sxdc_xjlsave_url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Runs the local handling first and the base class handling second, for every id including
	 * ones not matched here.
	 */
	@Override
	public void handleHttpResponse(String responseInfo, int whatHttp,InputStream contentStream) {
        switch (whatHttp) {
            case RequestId.SXDC_XJLQUERY_ID:
                parseJson(responseInfo);
                break;
            case RequestId.SXDC_XJLSAVE_ID:
                // Only the what value reaches the handler; the Message object itself is not sent,
                // and it carries no payload.
                Message msg=new Message();
                msg.what=RequestId.SXDC_XJLSAVE_ID;
                handler.sendEmptyMessage(msg.what);
                break;
            // parseJsonXjl has an empty body, so for this id only the base class call below reacts
            // to the reply.
            case RequestId.SXDC_XJLDATA_ID:
                parseJsonXjl(responseInfo);
                break;
        }

		super.handleHttpResponse(responseInfo, whatHttp, contentStream);
	}

	/**
	 * Walks the path data.paraMap. For example, {"data":{"paraMap":{"XJL_XM":"x"}}} puts "x" under
	 * XJL_XM, and every other listed key gets the parseNull result of "". A reply without data or
	 * paraMap instead sends DATA_NULL.
	 */
	private void parseJson(String responseInfo) {
		JSONObject userJson;
		try {
			userJson = new JSONObject(responseInfo);
			if (userJson != null) {
				  JSONObject data=userJson.optJSONObject("data");
				  if (data!=null) {
					  JSONObject paraMap=data.optJSONObject("paraMap");
					  if (paraMap!=null) {
						  // A fresh map for each reply, so no value from an earlier record
						  // survives into this one.
						  mapParam =null;
						  mapParam = new HashMap<String, Object>();
						  // optString returns "" for a missing key, so every listed key is present
						  // in the map whatever the server sent.
						  mapParam.put("XJL_XJLFX", StringUtils.parseNull(paraMap.optString("XJL_XJLFX")));
						  mapParam.put("XJL_XM", StringUtils.parseNull(paraMap.optString("XJL_XM")));
						  mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
						  mapParam.put("XJL_SND_2", StringUtils.parseNull(paraMap.optString("XJL_SND_2")));
						  mapParam.put("XJL_SND_1", StringUtils.parseNull(paraMap.optString("XJL_SND_1")));
						  mapParam.put("XJL_SND_6", StringUtils.parseNull(paraMap.optString("XJL_SND_6")));
						  mapParam.put("ID", StringUtils.parseNull(paraMap.optString("ID")));
						  mapParam.put("XJL_SND_5", StringUtils.parseNull(paraMap.optString("XJL_SND_5")));
						  mapParam.put("XJL_SND_4", StringUtils.parseNull(paraMap.optString("XJL_SND_4")));
						  mapParam.put("XJL_SND_3", StringUtils.parseNull(paraMap.optString("XJL_SND_3")));
						  mapParam.put("XJL_SND_9", StringUtils.parseNull(paraMap.optString("XJL_SND_9")));
						  mapParam.put("XJL_SND_8", StringUtils.parseNull(paraMap.optString("XJL_SND_8")));
						  mapParam.put("XJL_SND_7", StringUtils.parseNull(paraMap.optString("XJL_SND_7")));
						  mapParam.put("XJL_SND_10", StringUtils.parseNull(paraMap.optString("XJL_SND_10")));
						  mapParam.put("XJL_SND_11", StringUtils.parseNull(paraMap.optString("XJL_SND_11")));
						  mapParam.put("XJL_SND_12", StringUtils.parseNull(paraMap.optString("XJL_SND_12")));
						  mapParam.put("XJL_ZJQKFX", StringUtils.parseNull(paraMap.optString("XJL_ZJQKFX")));
						  mapParam.put("XJL_BND_10", StringUtils.parseNull(paraMap.optString("XJL_BND_10")));
						  mapParam.put("XJL_BND_12", StringUtils.parseNull(paraMap.optString("XJL_BND_12")));
						  mapParam.put("XJL_BND_11", StringUtils.parseNull(paraMap.optString("XJL_BND_11")));
						  mapParam.put("XJL_BND_2", StringUtils.parseNull(paraMap.optString("XJL_BND_2")));
						  mapParam.put("XJL_BND_3", StringUtils.parseNull(paraMap.optString("XJL_BND_3")));
						  mapParam.put("XJL_BND_1", StringUtils.parseNull(paraMap.optString("XJL_BND_1")));
						  mapParam.put("XJL_BND_8", StringUtils.parseNull(paraMap.optString("XJL_BND_8")));
						  mapParam.put("XJL_BND_9", StringUtils.parseNull(paraMap.optString("XJL_BND_9")));
						  mapParam.put("XJL_BND_6", StringUtils.parseNull(paraMap.optString("XJL_BND_6")));
						  mapParam.put("XJL_BND_7", StringUtils.parseNull(paraMap.optString("XJL_BND_7")));
						  mapParam.put("XJL_BND_4", StringUtils.parseNull(paraMap.optString("XJL_BND_4")));
						  mapParam.put("XJL_BND_5", StringUtils.parseNull(paraMap.optString("XJL_BND_5")));
						  mapParam.put("DCB_ZB_ID ", StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));
						  mapParam.put("XJL_ZJHL_1", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_1")));
						  mapParam.put("XJL_ZJHL_2", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_2")));
						  mapParam.put("XJL_ZJHL_3", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_3")));
						  mapParam.put("XJL_ZJHL_4", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_4")));
						  mapParam.put("XJL_ZJHL_5", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_5")));
						  mapParam.put("XJL_ZJHL_6", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_6")));
						  mapParam.put("XJL_ZJHL_7", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_7")));
						  mapParam.put("XJL_ZJHL_8", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_8")));
						  mapParam.put("XJL_ZJHL_9", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_9")));
						  mapParam.put("XJL_ZJHL_10", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_10")));
						  mapParam.put("XJL_ZJHL_11", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_11")));
						  mapParam.put("XJL_ZJHL_12", StringUtils.parseNull(paraMap.optString("XJL_ZJHL_12")));
						  mapParam.put("XJL_DKSQYD_12", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_12")));
						  mapParam.put("XJL_DKSQYD_11", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_11")));
						  mapParam.put("XJL_DKSQYD_10", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_10")));
						  mapParam.put("XJL_DKSQYD_9", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_9")));
						  mapParam.put("XJL_DKSQYD_8", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_8")));
						  mapParam.put("XJL_DKSQYD_7", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_7")));
						  mapParam.put("XJL_DKSQYD_6", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_6")));
						  mapParam.put("XJL_DKSQYD_5", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_5")));
						  mapParam.put("XJL_DKSQYD_4", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_4")));
						  mapParam.put("XJL_DKSQYD_3", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_3")));
						  mapParam.put("XJL_DKSQYD_2", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_2")));
						  mapParam.put("XJL_DKSQYD_1", StringUtils.parseNull(paraMap.optString("XJL_DKSQYD_1")));
						  mapParam.put("XJL_ZJXQ_1", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_1")));
						  mapParam.put("XJL_ZJXQ_2", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_2")));
						  mapParam.put("XJL_ZJXQ_3", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_3")));
						  mapParam.put("XJL_ZJXQ_4", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_4")));
						  mapParam.put("XJL_ZJXQ_5", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_5")));
						  mapParam.put("XJL_ZJXQ_6", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_6")));
						  mapParam.put("XJL_ZJXQ_7", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_7")));
						  mapParam.put("XJL_ZJXQ_8", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_8")));
						  mapParam.put("XJL_ZJXQ_9", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_9")));
						  mapParam.put("XJL_ZJXQ_10", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_10")));
						  mapParam.put("XJL_ZJXQ_11", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_11")));
						  mapParam.put("XJL_ZJXQ_12", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_12")));
						  mapParam.put("XJL_ZJXQ_5", StringUtils.parseNull(paraMap.optString("XJL_ZJXQ_5")));
						  mapParam.put("XJL_HKLYFX", StringUtils.parseNull(paraMap.optString("XJL_HKLYFX")));

						  mapParam.put("XJL_SND_XJ", StringUtils.parseNull(paraMap.optString("XJL_SND_XJ")));
						  mapParam.put("XJL_CARD_ID", StringUtils.parseNull(paraMap.optString("XJL_CARD_ID")));

						  mapParam.put("XJL_BND_XJ", StringUtils.parseNull(paraMap.optString("XJL_BND_XJ")));

						  // Signals that mapParam is complete; the return that follows skips the
						  // DATA_NULL message below.
						  Message msg1=new Message();
						  msg1.what=RequestId.SXDC_XJLQUERY_ID;
						  handler.sendEmptyMessage(msg1.what);
						  return;
					  }
				  }
			}
            //无数据
            Message msg1=new Message();
            // Reached when the reply parses but lacks data or data.paraMap.
            msg1.what=SuperMsgWhat.DATA_NULL;
            handler.sendEmptyMessage(msg1.what);
		} catch (JSONException e) {
			// A reply that is not valid JSON ends here, and neither SXDC_XJLQUERY_ID nor DATA_NULL
			// is sent.
			e.printStackTrace();
		}
	}

    private void parseJsonXjl(String responseInfo) {

    }
}
