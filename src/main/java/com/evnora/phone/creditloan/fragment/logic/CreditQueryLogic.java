/*
 * Sends JSON bodies to five server endpoints and turns the replies of two of them into a flat
 * string map that callers read from mapParam. Each send method encodes the JSON as UTF-8, posts it
 * through HttpSenderUtils with its own RequestId, and keeps the returned handle so stopRequest can
 * cancel it. Replies arrive in handleHttpResponse. For the two query replies, it parses into
 * mapParam before notifying the inherited handler with the request code, so a receiver of that
 * message sees the fresh values. The map is shared by both parsers and persists across requests
 * until clear or a new parse replaces it.
 */
package com.evnora.phone.creditloan.fragment.logic;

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
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditQueryLogic extends SuperLogic{
	public static CreditQueryLogic ins;
	/**
	 * Holds only the handle of the most recent send. Starting any new request overwrites it, so
	 * stopRequest cancels that request alone.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Filled by parseJson and parseJsonZx. Values are the parsed string forms of reply fields,
	 * keyed by the field name, by that name plus _PO for the second object, or by that name plus
	 * _1 for the other query reply. Null until the first parse that finds data, and again after
	 * clear.
	 */
	public Map<String,Object> mapParam;
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and build two instances.
	 * Later calls return the same object.
	 */
	public synchronized static CreditQueryLogic getInstance(){
		if(ins == null){
			ins = new CreditQueryLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Dropping the map rather than emptying it means the next parse builds a fresh HashMap,
		// and readers must handle null until then.
		mapParam = null;
	}

	@Override
	public void stopRequest() {
		// Guards the case where no request has been started yet.
		if(httpHanlder !=null){
			httpHanlder.cancel();
		}
	}
	
	public void queryInfo(HttpUtils http, JSONObject jo){
		try {
			// The JSON text is encoded as UTF-8 bytes for the body. Java guarantees UTF-8 support,
			// so the catch below is not expected to run.
			StringEntity se = new StringEntity(jo.toString(), "utf-8");
			se.setContentEncoding("utf-8");

			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			// The response text is decoded as UTF-8 and the request declares a UTF-8 text/html
			// body. Every send method in this class sets this same pair.
			http.configResponseTextCharset("utf-8");
			params.setHeader(HTTP.CONTENT_TYPE, "text/html;charset=utf-8");
			// The request id passed here is the value handleHttpResponse switches on, and this
			// object is passed as the callback target.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXZXCQ_QUERY_URL_ID, this,
					false, PostUrl.url+PostUrl.sxzxcq_query_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String result, int requestCode,InputStream ins) {
		// Each case matches one send method's id and notifies the handler. Only the two query ids
		// parse first, so the map is up to date before the message goes out. The save and update
		// replies are not read here.
		switch (requestCode) {
		case RequestId.SXZXCQ_QUERY_URL_ID:
			parseJson(result);
			handler.sendEmptyMessage(requestCode);
			break;
		case RequestId.SXZXDATA_SAVE_URL_ID:
			handler.sendEmptyMessage(requestCode);
			break;
		case RequestId.SXZXXT_QUERY_URL_ID:
			parseJsonZx(result);
			handler.sendEmptyMessage(requestCode);
			break;
		case RequestId.SXZXXT_SAVE_URL_ID:
			handler.sendEmptyMessage(requestCode);
			break;
		case RequestId.SXZXXT_UPDATE_URL_ID:
			handler.sendEmptyMessage(requestCode);
			break;
		}
		// Runs for every code, including ones not listed above, after this class's own handling.
		super.handleHttpResponse(result, requestCode, ins);
	}
	
	private void parseJsonZx(String result) {
		// Unlike parseJson, this keeps the existing map and removes only param3. Keys written by
		// parseJson and earlier _1 values therefore stay until overwritten.
		if (mapParam == null) {
			mapParam = new HashMap<String, Object>();
		} else {
			mapParam.remove("param3");
		}

		try {
			JSONObject jo = new JSONObject(result);
			if (jo != null) {
				JSONObject jsondata = jo.optJSONObject("data");
				if (jsondata != null) {
					JSONObject paraMap = jsondata.optJSONObject("paraMap");
					if (paraMap != null) {
						// param3 is set to 1 only when paraMap is present. The seven copied values
						// take a _1 suffix, so they cannot collide with parseJson's keys of the
						// same name, such as VERSION and ID.
						mapParam.put("param3", "1");
						
						mapParam.put("VERSION_1", StringUtils.parseNull(paraMap.optString("VERSION")));
						mapParam.put("ZXPASSWORD_1",StringUtils.parseNull(paraMap.optString("ZXPASSWORD")));
						mapParam.put("ID_1",StringUtils.parseNull(paraMap.optString("ID")));
						mapParam.put("OP_DATETIME_1",StringUtils.parseNull(paraMap.optString("OP_DATETIME")));
						mapParam.put("ZXUSERNAME_1",StringUtils.parseNull(paraMap.optString("ZXUSERNAME")));
						mapParam.put("YGH_1",StringUtils.parseNull(paraMap.optString("YGH")));
						mapParam.put("XM_1",StringUtils.parseNull(paraMap.optString("XM")));
					}
				}
			}
			// Example: the reply {"data":{}} leaves paraMap null, so param3 becomes 0. If the
			// reply is not valid JSON, the constructor throws before this point, and param3 stays
			// absent because it was removed above.
			if (!mapParam.containsKey("param3")) {
				mapParam.put("param3", "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	private void parseJson(String result) {
		
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsondata = jo.optJSONObject("data");
			// When data is missing, the method ends with mapParam untouched, which may still be
			// null or may hold the previous reply's values.
			if(jsondata != null){
				if(mapParam == null){
					mapParam = new HashMap<String,Object>();
				}
				// Clearing drops everything, including param3 and the _1 keys from parseJsonZx, so
				// each reply with data fully replaces the earlier one.
				mapParam.clear();
				JSONObject paraMap = jsondata.optJSONObject("paraMap");
				if(paraMap != null){
					
					// param records whether paraMap was present: 1 here, 0 in the else branch.
					mapParam.put("param", "1");
					
					// optString yields an empty string for a missing key, so every listed key is
					// written whenever paraMap exists, even if the reply omits that field.
					mapParam.put("ZX_DATA", StringUtils.parseNull(paraMap.optString("ZX_DATA")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_JE", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ1_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_JE", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ2_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_JE", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ3_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_CS", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ1_CS")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_CS", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ2_CS")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_CS", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ3_CS")));
					mapParam.put("ZX_ZC_JYX_WHYE", StringUtils.parseNull(paraMap.optString("ZX_ZC_JYX_WHYE")));
					mapParam.put("ZX_ZC_JYX_THYE", StringUtils.parseNull(paraMap.optString("ZX_ZC_JYX_THYE")));
					mapParam.put("ZX_ZC_FJYX_THYE", StringUtils.parseNull(paraMap.optString("ZX_ZC_FJYX_THYE")));
					mapParam.put("ZX_ZC_FJYX_WHYE", StringUtils.parseNull(paraMap.optString("ZX_ZC_FJYX_WHYE")));
					mapParam.put("ZX_FZC_JYX_WJFL", StringUtils.parseNull(paraMap.optString("ZX_FZC_JYX_WJFL")));
					mapParam.put("ZX_FZC_JYX_WJFL2", StringUtils.parseNull(paraMap.optString("ZX_FZC_JYX_WJFL2")));
					mapParam.put("ZX_FZC_JYX_WJFL3", StringUtils.parseNull(paraMap.optString("ZX_FZC_JYX_WJFL3")));
					mapParam.put("ZX_FZC_JYX_BLYE", StringUtils.parseNull(paraMap.optString("ZX_FZC_JYX_BLYE")));
					mapParam.put("ZX_GRXYJLPJ", StringUtils.parseNull(paraMap.optString("ZX_GRXYJLPJ")));
					mapParam.put("ZX_YQYYCS", StringUtils.parseNull(paraMap.optString("ZX_YQYYCS")));
					mapParam.put("ZX_SJSHJL", StringUtils.parseNull(paraMap.optString("ZX_SJSHJL")));
					mapParam.put("ZX_SQSQM", StringUtils.parseNull(paraMap.optString("ZX_SQSQM")));
					mapParam.put("ZX_CARD_ID", StringUtils.parseNull(paraMap.optString("ZX_CARD_ID")));
					mapParam.put("ZX_URL", StringUtils.parseNull(paraMap.optString("ZX_URL")));
					mapParam.put("ZX_OP_TIME", StringUtils.parseNull(paraMap.optString("ZX_OP_TIME")));
					mapParam.put("VERSION", StringUtils.parseNull(paraMap.optString("VERSION")));
					mapParam.put("ID", StringUtils.parseNull(paraMap.optString("ID")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ1")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ2")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3", StringUtils.parseNull(paraMap.optString("ZX_FZX_FJYX_YQJJ3")));
					mapParam.put("ZX_SQSRQ", StringUtils.parseNull(paraMap.optString("ZX_SQSRQ")));
					mapParam.put("ZX_OP_DATE", StringUtils.parseNull(paraMap.optString("ZX_OP_DATE")));
					mapParam.put("ZX_ISCHA", StringUtils.parseNull(paraMap.optString("ZX_ISCHA")));
					mapParam.put("ZX_TYPE", StringUtils.parseNull(paraMap.optString("ZX_TYPE")));
					mapParam.put("ZX_SJSHSM", StringUtils.parseNull(paraMap.optString("ZX_SJSHSM")));
					mapParam.put("ZX_SQSXX", StringUtils.parseNull(paraMap.optString("ZX_SQSXX")));
					mapParam.put("ZX_OP_XM", StringUtils.parseNull(paraMap.optString("ZX_OP_XM")));
					mapParam.put("ZX_XM", StringUtils.parseNull(paraMap.optString("ZX_XM")));
					mapParam.put("SEARIALNO", StringUtils.parseNull(paraMap.optString("SEARIALNO")));
					mapParam.put("ZX_OP_YGH", StringUtils.parseNull(paraMap.optString("ZX_OP_YGH")));
				}else{
					mapParam.put("param", "0");
				}
				
				// The second object is read independently of the first, and its keys get a _PO
				// suffix. Example: data holding paraMap but no paraMap_po gives param 1 and
				// param_po 4. When both objects are present, the result is 1 and 3.
				JSONObject paraMap_po = jsondata.optJSONObject("paraMap_po");
				if(paraMap_po != null){
					mapParam.put("param_po", "3");
					mapParam.put("ZX_FZC_JYX_BLYE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZC_JYX_BLYE")));
					mapParam.put("ZX_SQSQM_PO", StringUtils.parseNull(paraMap_po.optString("ZX_SQSQM")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_JE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ2_JE")));
					mapParam.put("ZX_CARD_ID_PO", StringUtils.parseNull(paraMap_po.optString("ZX_CARD_ID")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_JE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ3_JE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_CS_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ1_CS")));
					mapParam.put("ZX_ZC_JYX_WHYE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_ZC_JYX_WHYE")));
					mapParam.put("ZX_FZC_JYX_WJFL_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZC_JYX_WJFL")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_JE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ1_JE")));
					mapParam.put("ZX_URL_PO", StringUtils.parseNull(paraMap_po.optString("ZX_URL")));
					mapParam.put("ZX_ZC_FJYX_THYE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_ZC_FJYX_THYE")));
					mapParam.put("ZX_OP_TIME_PO", StringUtils.parseNull(paraMap_po.optString("ZX_OP_TIME")));
					mapParam.put("VERSION_PO", StringUtils.parseNull(paraMap_po.optString("VERSION")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_CS_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ3_CS")));
					mapParam.put("ID_PO", StringUtils.parseNull(paraMap_po.optString("ID")));
					mapParam.put("ZX_GRXYJLPJ_PO", StringUtils.parseNull(paraMap_po.optString("ZX_GRXYJLPJ")));
					mapParam.put("ZX_ZC_JYX_THYE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_ZC_JYX_THYE")));
					mapParam.put("ZX_FZX_FJYX_YQJJ1_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ1")));
					mapParam.put("ZX_FZX_FJYX_YQJJ3_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ3")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ2")));
					mapParam.put("ZX_SQSRQ_PO", StringUtils.parseNull(paraMap_po.optString("ZX_SQSRQ")));
					mapParam.put("ZX_OP_DATE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_OP_DATE")));
					mapParam.put("ZX_ISCHA_PO", StringUtils.parseNull(paraMap_po.optString("ZX_ISCHA")));
					mapParam.put("ZX_TYPE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_TYPE")));
					mapParam.put("ZX_SJSHSM_PO", StringUtils.parseNull(paraMap_po.optString("ZX_SJSHSM")));
					mapParam.put("ZX_ZC_FJYX_WHYE_PO", StringUtils.parseNull(paraMap_po.optString("ZX_ZC_FJYX_WHYE")));
					mapParam.put("ZX_YQYYCS_PO", StringUtils.parseNull(paraMap_po.optString("ZX_YQYYCS")));
					mapParam.put("ZX_SJSHJL_PO", StringUtils.parseNull(paraMap_po.optString("ZX_SJSHJL")));
					mapParam.put("ZX_FZX_FJYX_YQJJ2_CS_PO", StringUtils.parseNull(paraMap_po.optString("ZX_FZX_FJYX_YQJJ2_CS")));
					mapParam.put("ZX_SQSXX_PO", StringUtils.parseNull(paraMap_po.optString("ZX_SQSXX")));
					mapParam.put("ZX_OP_XM_PO", StringUtils.parseNull(paraMap_po.optString("ZX_OP_XM")));
					mapParam.put("ZX_XM_PO", StringUtils.parseNull(paraMap_po.optString("ZX_XM")));
					mapParam.put("SEARIALNO_PO", StringUtils.parseNull(paraMap_po.optString("SEARIALNO")));
					mapParam.put("ZX_OP_YGH_PO", StringUtils.parseNull(paraMap_po.optString("ZX_OP_YGH")));
				}else{
					mapParam.put("param_po", "4");
				}
			}
			
		} catch (JSONException e) {
			// A malformed reply lands here. The map is left as it was, and handleHttpResponse
			// still sends the message afterwards.
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same body and header setup as queryInfo; only the request id and the URL differ.
	 */
	public void saveInfo(HttpUtils http, JSONObject jo,String zb_id){
		try {
			StringEntity se = new StringEntity(jo.toString(), "utf-8");
			se.setContentEncoding("utf-8");

			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			params.setHeader(HTTP.CONTENT_TYPE, "text/html;charset=utf-8");
			// zb_id is appended to the URL as the SQB_ZB_ID query value exactly as given, without
			// URL encoding. A null zb_id becomes the text null through string concatenation.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXZXDATA_SAVE_URL_ID, this,
					false, PostUrl.url+PostUrl.sxzxdata_save_url+"?SQB_ZB_ID="+zb_id);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Its reply is parsed by parseJsonZx into param3 and the _1 keys, leaving parseJson's keys in
	 * place.
	 */
	public void queryZxXt(HttpUtils http, JSONObject jo){
		try {
			StringEntity se = new StringEntity(jo.toString(), "utf-8");
			se.setContentEncoding("utf-8");

			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			params.setHeader(HTTP.CONTENT_TYPE, "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXZXXT_QUERY_URL_ID, this,
					false, PostUrl.url+PostUrl.sxzxxt_query_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The reply to this post is not parsed; handleHttpResponse only forwards its request code to
	 * the handler.
	 */
	public void saveZxXt(HttpUtils http, JSONObject jo){
		try {
			StringEntity se = new StringEntity(jo.toString(), "utf-8");
			se.setContentEncoding("utf-8");

			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			params.setHeader(HTTP.CONTENT_TYPE, "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXZXXT_SAVE_URL_ID, this,
					false, PostUrl.url+PostUrl.sxzxxt_save_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts to the update endpoint. As with the save methods, the reply only triggers a message
	 * carrying this request id.
	 */
	public void saveZxUpdateInfo(HttpUtils http, JSONObject jo){
		try {
			StringEntity se = new StringEntity(jo.toString(), "utf-8");
			se.setContentEncoding("utf-8");

			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8");
			params.setHeader(HTTP.CONTENT_TYPE, "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXZXXT_UPDATE_URL_ID, this,
					false, PostUrl.url+PostUrl.sxzxxt_update_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
