/*
 * Creates and updates single income records for a survey header id and reports the outcome to the
 * inherited handler. saveRecord posts seven record fields tagged RECORD_INCOME_INSERT;
 * updateRecord adds ID and VERSION and is tagged RECORD_INCOME_UPDATE. handleHttpResponse turns
 * each reply's success flag into a message with the same tag or into RECORD_INCOME_ERROR.
 * getInstance hands out one shared instance, which holds the handle that stopRequest cancels.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.RecordIncomeModel;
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
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加 、更新流水收入记录Logic
 */
public class RecordSavaOrUpdateLogic extends SuperLogic {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static RecordSavaOrUpdateLogic ins;
	/**
	 * Handle of the most recent request; each send overwrites it.
	 */
	HttpHandler<String> httpHanlder;
	
	/**
	 * Filled by parseJson with the rows of a list reply.
	 */
	public List<RecordIncomeModel> communityList;

	/**
	 * 获取单例对象
	 */
	public synchronized static RecordSavaOrUpdateLogic getInstance() {
		// Synchronized so concurrent first calls cannot build two instances.
		if (ins == null) {
			ins = new RecordSavaOrUpdateLogic();
		}
		return ins;
	}

	/**
	 * Values go to the server as given, with no truncation of amounts. JSONObject.put with a null
	 * value removes the key, so a null argument leaves that field out of the body. A failure while
	 * building is printed and sends no message.
	 */
	public void saveRecord(HttpUtils http,  String DCB_ZB_ID, String date1, String date2, String jyxm
			, String nsr, String nzc, String jsr) {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
		    jsonObject.put("LLSR_KSRQ", date1);
		    jsonObject.put("LLSR_JSRQ", date2);
		    jsonObject.put("LLSR_JYXM", jyxm);
		    jsonObject.put("LLSR_NSR", nsr);
		    jsonObject.put("LLSR_NZC", nzc);
		    jsonObject.put("LLSR_QJJSR", jsr);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.RECORD_INCOME_INSERT, this, false,
							PostUrl.url + PostUrl.LLSR_INSERT_URL);
		} catch (Exception e) {
           e.printStackTrace();
		}
	}
	
	/**
	 * Same body as saveRecord plus ID and VERSION; tagged RECORD_INCOME_UPDATE so the reply is
	 * read as an update result.
	 */
	public void updateRecord(HttpUtils http,  String DCB_ZB_ID, String id, String date1, String date2, String jyxm
			, String nsr, String nzc, String jsr, String version) {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
		    jsonObject.put("ID", id);
		    jsonObject.put("LLSR_KSRQ", date1);
		    jsonObject.put("LLSR_JSRQ", date2);
		    jsonObject.put("LLSR_JYXM", jyxm);
		    jsonObject.put("LLSR_NSR", nsr);
		    jsonObject.put("LLSR_NZC", nzc);
		    jsonObject.put("LLSR_QJJSR", jsr);
		    jsonObject.put("VERSION", version);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.RECORD_INCOME_UPDATE, this, false,
							PostUrl.url + PostUrl.LLSR_UPDATE_URL);
		} catch (Exception e) {
           e.printStackTrace();
		}
	}
	
	/**
	 * Nothing is reset; communityList and the request handle keep their values.
	 */
	@Override
	public void clear() {
		
	}

	/**
	 * Cancels the last started request, if any; an earlier one whose handle was overwritten keeps
	 * running.
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();	
		}
	}

	/**
	 * Only the insert and update tags are handled; any other tag, RECORD_INCOME_QUERY included,
	 * falls through the switch with no message. An unparsable reply is only printed.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
			
		case RequestId.RECORD_INCOME_INSERT:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.RECORD_INCOME_INSERT);
				}
				else{
					handler.sendEmptyMessage(RequestId.RECORD_INCOME_ERROR);
				}								
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		case RequestId.RECORD_INCOME_UPDATE:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.RECORD_INCOME_UPDATE);
				}
				else{
					handler.sendEmptyMessage(RequestId.RECORD_INCOME_ERROR);
				}								
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Builds list rows like the income list parser but keeps amounts exactly as sent and computes
	 * no hj total. Rows give RECORD_INCOME_QUERY with arg1 set to the row count; a false success
	 * or an empty reply gives DATA_NULL.
	 */
	private void parseJson(String response) {
		int total = 0;
		List<RecordIncomeModel> list = new ArrayList<RecordIncomeModel>();
            	
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						RecordIncomeModel record = new RecordIncomeModel();
						// Xh is the 1-based position within this reply.
						record.setXh(i+1 + "");
						record.setId(jobObject.optString("ID"));
						record.setStartTime(jobObject.optString("LLSR_KSRQ"));
						record.setEndTime(jobObject.optString("LLSR_JSRQ"));
						record.setJyxm(jobObject.optString("LLSR_JYXM"));
						record.setNsr(jobObject.optString("LLSR_NSR"));
						record.setNzc(jobObject.optString("LLSR_NZC"));
						record.setJsr(jobObject.optString("LLSR_QJJSR"));
						record.setVersion(jobObject.optString("VERSION"));
						list.add(record);
					}
				
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Rows parsed before a JSONException are still delivered, with arg1 still the full row
		// count.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.RECORD_INCOME_QUERY;
			msg.arg1 = total; 
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	
	
	/**
	 * Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT, whichever request failed.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
