/*
 * Sends credit-query requests to the server as JSON bodies and turns two kinds of reply into one
 * shared map for the calling screen. Each public send method wraps its JSON object as a UTF-8
 * string body, posts it through HttpSenderUtils with its own request id, and keeps the returned
 * handle in httpHanlder. Replies come back through handleHttpResponse, which parses the two query
 * replies into mapParam before notifying the inherited handler with the same id. The instance is a
 * lazily created singleton, so mapParam outlives a single screen until clear() is called.
 */
package com.evnora.phone.nvestigation.logic;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditQuerydueLogic extends SuperLogic {
	/**
	 * Stays null until the first getInstance() call, because it is public and can be read
	 * directly.
	 */
	public static CreditQuerydueLogic ins;

	/**
	 * Result map keyed by server field names plus the flag keys "existZXPO", "param", "param_po"
	 * and "param3"; it is null until the first parse or after clear().
	 */
	public Map<String, Object> mapParam;
	
	/**
	 * Synchronized so that two threads calling at once cannot both see null and create two
	 * instances.
	 */
	public static synchronized CreditQuerydueLogic getInstance() {
		if (null == ins) {
			ins = new CreditQuerydueLogic();
		}
		return ins;
	}
	
	/**
	 * Handle of the most recently sent request; every send method overwrites it, so earlier
	 * handles are lost.
	 */
	HttpHandler<String> httpHanlder;
	
	
	/**
	 * Drops the whole map rather than emptying it; the next parse builds a new HashMap.
	 */
	public void clear() {
		mapParam =null;
	};
	

	@Override
	public void stopRequest()
	{
		// Still null if no request has been sent yet, hence the check; only the last request sent
		// can be cancelled here.
		if(httpHanlder != null)
			httpHanlder.cancel();
	}
	
	/**
	 * The reply is parsed by parseJson into mapParam and reported with SXZXCQ_QUERY_URL_ID.
	 */
	public void queryInfo(HttpUtils http,JSONObject obj)
	{
		try {
			// The StringEntity constructor throws the checked UnsupportedEncodingException; if it
			// does, nothing is sent and httpHanlder keeps its previous handle.
			StringEntity se = new StringEntity(obj.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			RequestParams param = new RequestParams();
			param.setBodyEntity(se);

			// DCB_ZB_ID travels both inside the body and as a query parameter; optString yields ""
			// when the key is absent, so the parameter is then sent empty rather than left out.
			param.addQueryStringParameter("DCB_ZB_ID", obj.optString("DCB_ZB_ID"));

			// Sets the charset used to decode reply text on the caller's HttpUtils, so it also
			// affects other requests made with that instance.
			http.configResponseTextCharset("utf-8");
			param.setHeader("Content-Type", "text/html;charset=utf-8");

			// Passing this as the callback target routes the reply back into handleHttpResponse.
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1, http, RequestId.SXZXCQ_QUERY_URL_ID, CreditQuerydueLogic.this,
					false, PostUrl.url + PostUrl.sxzxcq_query_url_dc);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both query ids are parsed before the message is sent, so a receiver reading mapParam on that
	 * message already sees the new values; the save and update ids only notify.
	 */
	@Override
	public void handleHttpResponse(String sr, int requestId, InputStream in) 
	{
		switch(requestId)
		{
		case RequestId.SXZXCQ_QUERY_URL_ID:
			parseJson(sr);
			handler.sendEmptyMessage(requestId);
			break;
		case RequestId.SXZXDATA_SAVE_URL_ID:
			handler.sendEmptyMessage(requestId);
			break;
		case RequestId.SXZXXT_QUERY_URL_ID:
			parseJsonZx(sr);
			handler.sendEmptyMessage(requestId);
			break;
		case RequestId.SXZXXT_SAVE_URL_ID:
			handler.sendEmptyMessage(requestId);
			break;
		case RequestId.SXZXXT_UPDATE_URL_ID:
			handler.sendEmptyMessage(requestId);
			break;
		}
		// Runs after the switch for every id, including ids not listed above, and after the
		// handler message has been queued.
		super.handleHttpResponse(sr, requestId, in);
	}

	/**
	 * Parses the reply to queryZxXt. Unlike parseJson it never clears the map, so keys left by
	 * parseJson survive; the "_1" suffix keeps its ID and VERSION apart from theirs. Old "_1"
	 * values also remain when a new reply has no paraMap.
	 */
	private void parseJsonZx(String sr) {
		if(mapParam == null){
			mapParam = new HashMap<String, Object>();
		}else{
			// Only the flag is removed so that it reflects this reply alone.
			mapParam.remove("param3");
		}
		try {
			JSONObject obj = new JSONObject(sr);
			if(obj != null){
				JSONObject objData = obj.optJSONObject("data");
				if(objData != null){
					JSONObject objParam = objData.optJSONObject("paraMap");
					if(objParam != null){
						// Flag "1" means paraMap was present in this reply.
						mapParam.put("param3","1");
						mapParam.put("VERSION_1",StringUtils.parseNull(objParam.optString("VERSION")));
						mapParam.put("ZXPASSWORD_1",StringUtils.parseNull(objParam.optString("ZXPASSWORD")));
						mapParam.put("ID_1",StringUtils.parseNull(objParam.optString("ID")));
						mapParam.put("OP_DATETIME_1",StringUtils.parseNull(objParam.optString("OP_DATETIME")));
						mapParam.put("ZXUSERNAME_1",StringUtils.parseNull(objParam.optString("ZXUSERNAME")));
						mapParam.put("YGH_1",StringUtils.parseNull(objParam.optString("YGH")));
						mapParam.put("XM_1",StringUtils.parseNull(objParam.optString("XM")));
					}
				}
			}
			// Example: a reply {"data":{}} leaves param3 absent after the removal above, so it
			// becomes "0". If the text is not valid JSON, the exception skips this step and param3
			// stays absent.
			if(!mapParam.containsKey("param3")){
				mapParam.put("param3","0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the reply to queryInfo. The map is rebuilt only when "data" exists; with no "data" or
	 * invalid JSON, the previous contents, flags included, are kept unchanged.
	 */
	private void parseJson(String sr) {
		try {
            JSONObject obj = new JSONObject(sr);
            JSONObject data = obj.optJSONObject("data");
            if(data != null){
            	if(mapParam == null){
            		mapParam = new HashMap<String, Object>();
            	}
            	// Emptying here also removes any "_1" keys and param3 written by parseJsonZx.
            	mapParam.clear();
            	// Copied whether or not paraMap is present.
            	mapParam.put("existZXPO",StringUtils.parseNull(data.optString("existZXPO")));
            	JSONObject objParam = data.optJSONObject("paraMap");
            	// Example: data {"paraMap":{"ID":"7"}} gives param "1", ID "7", and every other
            	// listed field read through optString as "" before parseNull; without paraMap,
            	// param is "0" and none of these keys exist.
            	if(objParam != null){
            		mapParam.put("param","1");
            		mapParam.put("ZX_DATA",StringUtils.parseNull(objParam.optString("ZX_DATA")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1_JE",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ1_JE")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2_JE",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ2_JE")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3_JE",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ3_JE")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1_CS",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ1_CS")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2_CS",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ2_CS")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3_CS",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ3_CS")));
                	mapParam.put("ZX_ZC_JYX_WHYE",StringUtils.parseNull(objParam.optString("ZX_ZC_JYX_WHYE")));
                	mapParam.put("ZX_ZC_JYX_THYE",StringUtils.parseNull(objParam.optString("ZX_ZC_JYX_THYE")));
                	mapParam.put("ZX_ZC_FJYX_THYE",StringUtils.parseNull(objParam.optString("ZX_ZC_FJYX_THYE")));
                	mapParam.put("ZX_ZC_FJYX_WHYE",StringUtils.parseNull(objParam.optString("ZX_ZC_FJYX_WHYE")));
                	mapParam.put("ZX_FZC_JYX_WJFL",StringUtils.parseNull(objParam.optString("ZX_FZC_JYX_WJFL")));
                	mapParam.put("ZX_FZC_JYX_WJFL2",StringUtils.parseNull(objParam.optString("ZX_FZC_JYX_WJFL2")));
                	mapParam.put("ZX_FZC_JYX_WJFL3",StringUtils.parseNull(objParam.optString("ZX_FZC_JYX_WJFL3")));
                	mapParam.put("ZX_FZC_JYX_BLYE",StringUtils.parseNull(objParam.optString("ZX_FZC_JYX_BLYE")));
                	mapParam.put("ZX_GRXYJLPJ",StringUtils.parseNull(objParam.optString("ZX_GRXYJLPJ")));
                	mapParam.put("ZX_YQYYCS",StringUtils.parseNull(objParam.optString("ZX_YQYYCS")));
                	mapParam.put("ZX_SJSHJL",StringUtils.parseNull(objParam.optString("ZX_SJSHJL")));
                	mapParam.put("ZX_SQSQM",StringUtils.parseNull(objParam.optString("ZX_SQSQM")));
                	mapParam.put("ZX_CARD_ID",StringUtils.parseNull(objParam.optString("ZX_CARD_ID")));
                	mapParam.put("ZX_URL",StringUtils.parseNull(objParam.optString("ZX_URL")));
                	mapParam.put("ZX_OP_TIME",StringUtils.parseNull(objParam.optString("ZX_OP_TIME")));
                	mapParam.put("VERSION",StringUtils.parseNull(objParam.optString("VERSION")));
                	mapParam.put("ID",StringUtils.parseNull(objParam.optString("ID")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ1")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ2")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3",StringUtils.parseNull(objParam.optString("ZX_FZX_FJYX_YQJJ3")));
                	mapParam.put("ZX_SQSRQ",StringUtils.parseNull(objParam.optString("ZX_SQSRQ")));
                	mapParam.put("ZX_OP_DATE",StringUtils.parseNull(objParam.optString("ZX_OP_DATE")));
                	mapParam.put("ZX_ISCHA",StringUtils.parseNull(objParam.optString("ZX_ISCHA")));
                	mapParam.put("ZX_TYPE",StringUtils.parseNull(objParam.optString("ZX_TYPE")));
                	mapParam.put("ZX_SJSHSM",StringUtils.parseNull(objParam.optString("ZX_SJSHSM")));
                	mapParam.put("ZX_SQSXX",StringUtils.parseNull(objParam.optString("ZX_SQSXX")));
                	mapParam.put("ZX_OP_XM",StringUtils.parseNull(objParam.optString("ZX_OP_XM")));
                	mapParam.put("ZX_XM",StringUtils.parseNull(objParam.optString("ZX_XM")));
                	mapParam.put("SEARIALNO",StringUtils.parseNull(objParam.optString("SEARIALNO")));
                	mapParam.put("ZX_OP_YGH",StringUtils.parseNull(objParam.optString("ZX_OP_YGH")));
            	}else{
            		mapParam.put("param","0");
            	}
            	// The same field names are read from paraMap_po and stored with a "_PO" suffix so
            	// they do not overwrite the main values.
            	JSONObject objPoParam = data.optJSONObject("paraMap_po");
            	if(objPoParam != null){
            		// This flag uses "3" for present and "4" for absent, not the "1" and "0" that
            		// param uses.
            		mapParam.put("param_po","3");
            		mapParam.put("ZX_FZC_JYX_BLYE_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZC_JYX_BLYE")));
                	mapParam.put("ZX_SQSQM_PO",StringUtils.parseNull(objPoParam.optString("ZX_SQSQM")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2_JE_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ2_JE")));
                	mapParam.put("ZX_CARD_ID_PO",StringUtils.parseNull(objPoParam.optString("ZX_CARD_ID")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3_JE_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ3_JE")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1_CS_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ1_CS")));
                	mapParam.put("ZX_ZC_JYX_WHYE_PO",StringUtils.parseNull(objPoParam.optString("ZX_ZC_JYX_WHYE")));
                	mapParam.put("ZX_FZC_JYX_WJFL_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZC_JYX_WJFL")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1_JE_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ1_JE")));
                	mapParam.put("ZX_URL_PO",StringUtils.parseNull(objPoParam.optString("ZX_URL")));
                	mapParam.put("ZX_ZC_FJYX_THYE_PO",StringUtils.parseNull(objPoParam.optString("ZX_ZC_FJYX_THYE")));
                	mapParam.put("ZX_OP_TIME_PO",StringUtils.parseNull(objPoParam.optString("ZX_OP_TIME")));
                	mapParam.put("VERSION_PO",StringUtils.parseNull(objPoParam.optString("VERSION")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3_CS_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ3_CS")));
                	mapParam.put("ID_PO",StringUtils.parseNull(objPoParam.optString("ID")));
                	mapParam.put("ZX_GRXYJLPJ_PO",StringUtils.parseNull(objPoParam.optString("ZX_GRXYJLPJ")));
                	mapParam.put("ZX_ZC_JYX_THYE_PO",StringUtils.parseNull(objPoParam.optString("ZX_ZC_JYX_THYE")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ1_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ1")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ3_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ3")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ2")));
                	mapParam.put("ZX_SQSRQ_PO",StringUtils.parseNull(objPoParam.optString("ZX_SQSRQ")));
                	mapParam.put("ZX_OP_DATE_PO",StringUtils.parseNull(objPoParam.optString("ZX_OP_DATE")));
                	mapParam.put("ZX_ISCHA_PO",StringUtils.parseNull(objPoParam.optString("ZX_ISCHA")));
                	mapParam.put("ZX_TYPE_PO",StringUtils.parseNull(objPoParam.optString("ZX_TYPE")));
                	mapParam.put("ZX_SJSHSM_PO",StringUtils.parseNull(objPoParam.optString("ZX_SJSHSM")));
                	mapParam.put("ZX_ZC_FJYX_WHYE_PO",StringUtils.parseNull(objPoParam.optString("ZX_ZC_FJYX_WHYE")));
                	mapParam.put("ZX_YQYYCS_PO",StringUtils.parseNull(objPoParam.optString("ZX_YQYYCS")));
                	mapParam.put("ZX_SJSHJL_PO",StringUtils.parseNull(objPoParam.optString("ZX_SJSHJL")));
                	mapParam.put("ZX_FZX_FJYX_YQJJ2_CS_PO",StringUtils.parseNull(objPoParam.optString("ZX_FZX_FJYX_YQJJ2_CS")));
                	mapParam.put("ZX_SQSXX_PO",StringUtils.parseNull(objPoParam.optString("ZX_SQSXX")));
                	mapParam.put("ZX_OP_XM_PO",StringUtils.parseNull(objPoParam.optString("ZX_OP_XM")));
                	mapParam.put("ZX_XM_PO",StringUtils.parseNull(objPoParam.optString("ZX_XM")));
                	mapParam.put("SEARIALNO_PO",StringUtils.parseNull(objPoParam.optString("SEARIALNO")));
                	mapParam.put("ZX_OP_YGH_PO",StringUtils.parseNull(objPoParam.optString("ZX_OP_YGH")));
            	}else{
            		// Example: data holding paraMap but no paraMap_po ends with param "1" and
            		// param_po "4".
            		mapParam.put("param_po","4");
            	}
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Unlike queryInfo, the identifier comes from js and is concatenated as given onto the URL,
	 * not added as a query parameter; the reply is only reported with SXZXDATA_SAVE_URL_ID.
	 */
	public void saveInfo(HttpUtils http,JSONObject obj,String js)
	{
		try {
			StringEntity se = new StringEntity(obj.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			RequestParams param = new RequestParams();
			param.setBodyEntity(se);
			
			http.configResponseTextCharset("utf-8");
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			
			 httpHanlder = HttpSenderUtils.sendMsgImpl(param,1, http, RequestId.SXZXDATA_SAVE_URL_ID, CreditQuerydueLogic.this, 
					 false, PostUrl.url + PostUrl.sxzxdata_save_url_dc + "?DCB_ZB_ID=" + js);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply is parsed by parseJsonZx, which sets the "_1" keys and param3 in mapParam.
	 */
	public void queryZxXt(HttpUtils http,JSONObject obj)
	{
		try {
			StringEntity se = new StringEntity(obj.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			RequestParams param = new RequestParams();
			param.setBodyEntity(se);

			http.configResponseTextCharset("utf-8");
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			
			 httpHanlder = HttpSenderUtils.sendMsgImpl(param,1, http, RequestId.SXZXXT_QUERY_URL_ID, CreditQuerydueLogic.this, 
					 false, PostUrl.url + PostUrl.sxzxxt_query_url_dc);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply is not parsed; handleHttpResponse only sends SXZXXT_SAVE_URL_ID to the handler.
	 */
	public void saveZxXt(HttpUtils http,JSONObject obj)
	{
		try {
			StringEntity se = new StringEntity(obj.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			RequestParams param = new RequestParams();
			param.setBodyEntity(se);

			http.configResponseTextCharset("utf-8");
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			
			 httpHanlder = HttpSenderUtils.sendMsgImpl(param,1, http, RequestId.SXZXXT_SAVE_URL_ID, CreditQuerydueLogic.this, 
					 false, PostUrl.url + PostUrl.sxzxxt_save_url_dc);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 提交更新征信信息
	 * @param http
	 * @param obj
	 */
	public void saveZxUpdateInfo(HttpUtils http,JSONObject obj)
	{
		// Same body and header setup as saveZxXt; only the request id and endpoint differ.
		try {
			StringEntity se = new StringEntity(obj.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			RequestParams param = new RequestParams();
			param.setBodyEntity(se);

			http.configResponseTextCharset("utf-8");
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			
			 // The reply is not parsed; the handler receives SXZXXT_UPDATE_URL_ID.
			 httpHanlder = HttpSenderUtils.sendMsgImpl(param,1, http, RequestId.SXZXXT_UPDATE_URL_ID, CreditQuerydueLogic.this, 
					 false, PostUrl.url + PostUrl.sxzxxt_update_url_dc);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
