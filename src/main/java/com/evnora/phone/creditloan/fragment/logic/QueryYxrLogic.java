/*
 * Keeps one shared instance that fetches a list of JGM entries and, for one JGM value, a list of
 * XM/YGH entries, turning each reply into a map plus an ordered list. queryJg and queryYxr post
 * JSON bodies through HttpSenderUtils. handleHttpResponse routes the replies to parseJgjson and
 * parseYxrJson, which refill zhmap/zhlist or khjlmap/khjllist and message the inherited handler.
 * queryYxr takes a JGM value, the same field parseJgjson stores as zhmap values. Any HTTP failure
 * becomes one DATA_FORMAT_ERROR_MSGWHAT message.
 */
package com.evnora.phone.creditloan.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryYxrLogic extends SuperLogic {
	public static QueryYxrLogic ins;
	public static synchronized QueryYxrLogic getInstance() {
		if (ins == null) {
			ins = new QueryYxrLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
	}
	HttpHandler<String> httpHanlder;
	public Map<String,String> zhmap = new HashMap<String, String>();
	/**
	 * zhmap maps JGMC to JGM, and zhlist keeps the JGMC values in reply order. khjlmap and
	 * khjllist do the same for XM and YGH, and parseZHJson and parseKHJLJson reuse these fields
	 * with TEXT and ID.
	 */
	public List<String> zhlist = new ArrayList<String>();
	public Map<String,String> khjlmap = new HashMap<String, String>();
	public List<String> khjllist =  new ArrayList<String>();
	public Map<String,Object> mapParam;

	@Override
	public void stopRequest() {
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	/**
	 * Sends an empty JSON object as the body. Any exception is swallowed, leaving httpHanlder
	 * unchanged and the handler unsignalled.
	 */
	public void queryJg(HttpUtils http){
		RequestParams params = new RequestParams();
		JSONObject json = new JSONObject();
		try {
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url+PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.QUERY_YXJG_ID, QueryYxrLogic.this, false,
					PostUrl.url+PostUrl.query_yxjg_url); 
		} catch (Exception e) {
		}
	}
	/**
	 * dm is sent as the JGM field, for example {"JGM":"01"}, and the request is tagged
	 * QUERY_YXR_ID.
	 */
	public void queryYxr(HttpUtils http,String dm){
		RequestParams params = new RequestParams();
		JSONObject json = new JSONObject();
		try {
			json.put("JGM", dm);
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url+PostUrl.FUNDDESC_YYTXQKTJ_QUERY);
			params.setHeader("Content-Type","text/html;charset=utf-8");
			httpHanlder= HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.QUERY_YXR_ID, QueryYxrLogic.this, false,
					PostUrl.url+PostUrl.query_yxr_url); 
		} catch (Exception e) {
		}
	}
	@Override
	public void handleHttpResponse(String response, int TAG, InputStream is) {
		// Each parser already sends its own result message, so the handler then gets a second,
		// empty message with TAG. A jgmMap reply with no entries therefore delivers SLECT_ERROR
		// followed by QUERY_YXJG_ID.
		switch (TAG) {
		case RequestId.QUERY_YXJG_ID:
			parseJgjson(response);
			handler.sendEmptyMessage(TAG);
			break;
		case RequestId.QUERY_YXR_ID:
			parseYxrJson(response);
			handler.sendEmptyMessage(TAG);
			break;
		default:
			break;
		}
		super.handleHttpResponse(response, TAG, is);
	}
	private void parseJgjson(String response) {
		try {
			JSONObject json = new JSONObject(response);
			zhmap.clear();
			zhlist.clear();
			if (json != null) {
				// getJSONObject and getJSONArray throw when data or jgmMap is missing. The catch
				// leaves both collections empty, which leads to SLECT_ERROR below.
				JSONArray zharray = json.getJSONObject("data").getJSONArray("jgmMap");
				if (zharray != null) {
					if (zharray.length() > 0) {
						for (int i = 0; i < zharray.length(); i++) {
							JSONObject job = zharray.getJSONObject(i);
							// A repeated JGMC overwrites its zhmap entry but appears twice in
							// zhlist. For example, [{"JGMC":"A","JGM":"01"}] gives zhmap {A=01}
							// and zhlist [A].
							zhmap.put(job.optString("JGMC"),job.optString("JGM"));
							zhlist.add(job.optString("JGMC"));
						}
					}
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(zhlist)){
			Message msg = new Message();
			msg.what = RequestId.QUERY_YXJG_ID;
			handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestId.SLECT_ERROR;
			handler.sendMessage(msg);
		}
	}
	private void parseYxrJson(String response) {
		try {
			JSONObject json = new JSONObject(response);
			khjlmap.clear();
			khjllist.clear();
			if (json != null) {
				// Here data is itself the array of entries, not an object wrapping it.
				JSONArray zharray = json.getJSONArray("data");
				if (zharray != null) {
					if (zharray.length() > 0) {
						for (int i = 0; i < zharray.length(); i++) {
							JSONObject job = zharray.getJSONObject(i);
							khjlmap.put(job.optString("XM"),job.optString("YGH"));
							khjllist.add(job.optString("XM"));
						}
					}
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(khjllist)){
			Message msg = new Message();
			msg.what = RequestId.SELECT_QUERY;
			handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = RequestId.SLECT_ERROR;
			handler.sendMessage(msg);
		}
		
	}
	private void parseZHJson(String response) {
		try {
			JSONArray zharray = new JSONArray(response);
			zhmap.clear();
			zhlist.clear();
			khjlmap.clear();
			khjllist.clear();
			if (zharray != null) {
				if (zharray != null) {
					if (zharray.length() > 0) {
						
						// The "全部" entry with ID "-1" is added first, and only when the array is
						// non-empty, so it heads zhlist.
						zhmap.put("全部", "-1");
						zhlist.add("全部");
						for (int i = 0; i < zharray.length(); i++) {
							JSONObject job = zharray.getJSONObject(i);
							zhmap.put(job.optString("TEXT"),job.optString("ID"));
							zhlist.add(job.optString("TEXT"));
						}
					}
					// This entry is added to the khjl collections even for an empty array. An
					// input of [] therefore leaves zhlist empty and sends DATA_NULL, while
					// khjllist holds only "全部".
					khjlmap.put("全部", "-1");
					khjllist.add("全部");
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(zhlist)){
			Message msg = new Message();
			msg.what = RequestId.ZH_SELECT_QUERY;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	private void parseKHJLJson(String response) {
		try {
			JSONArray khjlarray = new JSONArray(response);
			khjlmap.clear();
			khjllist.clear();
			if (khjlarray != null) {
				if (khjlarray != null) {
					if (khjlarray.length() > 0) {
						// Adds the same leading "全部"/-1 entry as parseZHJson, but only when the
						// array has items, so [] gives an empty khjllist and DATA_NULL.
						khjlmap.put("全部", "-1");
						khjllist.add("全部");
						for (int i = 0; i < khjlarray.length(); i++) {
							JSONObject job = khjlarray.getJSONObject(i);
							khjlmap.put(job.optString("TEXT"),job.optString("ID"));
							khjllist.add(job.optString("TEXT"));
						}
					}
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(khjllist)){
			Message msg = new Message();
			msg.what = RequestId.KHJL_SELECT_QUERY;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	@Override
	public void handleHttpException(HttpException errorInfo, String error) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
