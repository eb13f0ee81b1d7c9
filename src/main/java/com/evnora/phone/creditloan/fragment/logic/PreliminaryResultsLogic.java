/*
 * Keeps one shared instance that posts JSON to a query endpoint and a save endpoint and interprets
 * both replies. A query reply fills three lookups from its sxjgmMap array and a flat mapParam from
 * its paraMap object, and then the inherited handler gets SXCSJG_QUERY_INFOR_URL_ID. A save reply
 * becomes a message whose arg1 reports success. Both send methods store their handle in
 * httpHanlder for stopRequest, and every reply is also passed to super.handleHttpResponse.
 */
package com.evnora.phone.creditloan.fragment.logic;

import android.os.Message;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreliminaryResultsLogic extends SuperLogic {
	public static PreliminaryResultsLogic ins;

	public static synchronized PreliminaryResultsLogic getInstance() {
		if (ins == null) {
			ins = new PreliminaryResultsLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		// Only the last request sent by queryInfo or saveInfo can be cancelled, since both
		// overwrite this handle.
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	/**
	 * jgMap is keyed by JGMC with JGM values, and jgMap_look is the reverse. jgList keeps the JGMC
	 * values in array order, including duplicates that the maps collapse.
	 */
	public Map<String,String> jgMap = new HashMap<String, String>();
	/**
	 * paseJson never clears this map, so entries from earlier replies stay alongside new ones.
	 */
	public Map<String,String> jgMap_look = new HashMap<String, String>();
	public List<String> jgList = new ArrayList<String>();
	/**
	 * "param" is "1" when the reply had data.paraMap and "0" otherwise. The key is absent
	 * altogether when the reply failed to parse.
	 */
	public Map<String,Object> mapParam;
	HttpHandler<String> httpHanlder;
	public void queryInfo(HttpUtils http,JSONObject json){
		try {
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8"); 
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXCSJG_QUERY_INFOR_URL_ID, PreliminaryResultsLogic.this, false,
					PostUrl.url+PostUrl.sxcsjg_query_info_url); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String response, int TAG, InputStream is) {
		switch (TAG) {
		case RequestId.SXCSJG_QUERY_INFOR_URL_ID:
			paseJson(response);
			handler.sendEmptyMessage(TAG);
			break;
		case RequestId.SXCSJG_SAVE_INFOR_URL_ID:
			savePaseJson(response);
			break;
		default:
			break;
		}
		// This runs after the switch for every TAG, including unmatched ones.
		super.handleHttpResponse(response, TAG, is);
	}
	
	/**
	 * For example, {"success":true} yields arg1 1, and {"success":false,"msg":"x"} yields arg1 -1
	 * with obj "x". A reply that is not JSON sends no message at all.
	 */
	private void savePaseJson(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXCSJG_SAVE_INFOR_URL_ID;
		try {
			JSONObject data = new JSONObject(response);
			if(data.optBoolean("success")){
				msg.arg1 = 1;
			}else{
				msg.arg1 = -1;
				msg.obj = data.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 数据解析
	 * @param response
	 */
	private void paseJson(String response) {
		try {
			if (mapParam == null){
				mapParam = new HashMap<String, Object>();
			}
			// The map is cleared before parsing, so an unparseable reply leaves mapParam empty
			// with no "param" key.
			mapParam.clear();
			JSONObject object = new JSONObject(response);
			if(object!=null){
				JSONObject data = object.optJSONObject("data");
				if(data!=null){
					jgMap.clear();
					jgList.clear();
					// getJSONArray throws when sxjgmMap is missing, which skips paraMap and the
					// "param" fallback and leaves mapParam empty.
					JSONArray jgArr = data.getJSONArray("sxjgmMap");
					if(jgArr.length()>0){
						for(int i=0;i<jgArr.length();i++){
							JSONObject jgObj = jgArr.optJSONObject(i);
							jgMap.put(jgObj.optString("JGMC"), jgObj.optString("JGM"));
							jgMap_look.put(jgObj.optString("JGM"), jgObj.optString("JGMC"));
							jgList.add(jgObj.optString("JGMC"));
						}
					}
					JSONObject jsonObject = data.optJSONObject("paraMap");
						if (jsonObject != null) {
							mapParam.put("param", "1");
							mapParam.put("SQ_CSWTFYY",StringUtils.parseNull(jsonObject.optString("SQ_CSWTFYY")));
							mapParam.put("PO_ZX_YQYYCS",StringUtils.parseNull(jsonObject.optString("PO_ZX_YQYYCS")));
							mapParam.put("PROID",StringUtils.parseNull(jsonObject.optString("PROID")));
							mapParam.put("SQR_BLYYCS",StringUtils.parseNull(jsonObject.optString("SQR_BLYYCS")));
							mapParam.put("SQR_WHSJSHJL",StringUtils.parseNull(jsonObject.optString("SQR_WHSJSHJL")));
							mapParam.put("SQ_RGZR_SM",StringUtils.parseNull(jsonObject.optString("SQ_RGZR_SM")));
							mapParam.put("SQR_ZX_YQYYCS",StringUtils.parseNull(jsonObject.optString("SQR_ZX_YQYYCS")));
							mapParam.put("SQ_SLZT",StringUtils.parseNull(jsonObject.optString("SQ_SLZT")));
							mapParam.put("SQR_ZX_SJSHJL",StringUtils.parseNull(jsonObject.optString("SQR_ZX_SJSHJL")));
							mapParam.put("PO_BLYYCS",StringUtils.parseNull(jsonObject.optString("PO_BLYYCS")));
							mapParam.put("ID",StringUtils.parseNull(jsonObject.optString("ID")));
							mapParam.put("PO_ZX_SJSHJL",StringUtils.parseNull(jsonObject.optString("PO_ZX_SJSHJL")));
							mapParam.put("PO_WHSJSHJL",StringUtils.parseNull(jsonObject.optString("PO_WHSJSHJL")));
							mapParam.put("SQ_CSJL",StringUtils.parseNull(jsonObject.optString("SQ_CSJL")));
							mapParam.put("SQ_SXZX_JGM",StringUtils.parseNull(jsonObject.optString("SQ_SXZX_JGM")));
							
						}
				}
				// This covers both a missing data object and a data object without paraMap.
				if(!mapParam.containsKey("param")){
					mapParam.put("param", "0");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts json tagged SXCSJG_SAVE_INFOR_URL_ID. Its outcome is reported by savePaseJson, not
	 * through mapParam.
	 */
	public void saveInfo(HttpUtils http,JSONObject json){
		try {
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			RequestParams params = new RequestParams();
			params.setBodyEntity(se);
			http.configResponseTextCharset("utf-8"); 
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXCSJG_SAVE_INFOR_URL_ID, PreliminaryResultsLogic.this, false,
					PostUrl.url+PostUrl.sxcsjg_save_info_url); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
