/*
 * Loads and deletes the income records attached to one survey header id and reports results to the
 * inherited handler. queryRecord posts paging values with the id in the query string. parseJson
 * turns the rows into RecordIncomeModel objects in communityList, truncating amounts to whole
 * numbers and summing LLSR_QJJSR into the static RecordIncomeModel.hj. deleteReocr sends back
 * every field of a record, VERSION included, tagged RECORD_INCOME_DELETE. handleHttpResponse maps
 * each write reply's success flag to a message whose what is the request tag, or to
 * RECORD_INCOME_ERROR.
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
 * 流水收入记录Logic
 */
public class RecordIncomeLogic extends SuperLogic {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static RecordIncomeLogic ins;
	/**
	 * Handle of the most recent request; each send overwrites it, so stopRequest reaches only the
	 * latest one.
	 */
	HttpHandler<String> httpHanlder;
	
	/**
	 * Rows from the last query that produced any; a query with no rows leaves the previous list in
	 * place.
	 */
	public List<RecordIncomeModel> communityList;

	/**
	 * 获取单例对象
	 */
	public synchronized static RecordIncomeLogic getInstance() {
		// Synchronized so concurrent first calls cannot build two instances.
		if (ins == null) {
			ins = new RecordIncomeLogic();
		}
		return ins;
	}

	public void queryRecord(HttpUtils http, int page, int rows, String id) {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("page", page);
		    jsonObject.put("rows", rows);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.getAlipayQuery);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.RECORD_INCOME_QUERY, this, false,
							PostUrl.url + PostUrl.LLSR_QUERY_URL + "?IDU=I" + "&DCB_ZB_ID=" +id);
		} catch (Exception e) {

		}
	}

	/**
	 * Sends the record's stored values with its ID and VERSION as read by parseJson. A null
	 * recordModel throws inside the try and is only printed, so no message is sent.
	 */
	public void deleteReocr(HttpUtils http,  RecordIncomeModel recordModel, String DCB_ZB_ID) {
		try {
			RequestParams params = new RequestParams();

			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
		    jsonObject.put("ID", recordModel.getId());
		    jsonObject.put("LLSR_KSRQ", recordModel.getStartTime());
		    jsonObject.put("LLSR_JSRQ", recordModel.getEndTime());
		    jsonObject.put("LLSR_JYXM", recordModel.getJyxm());
		    jsonObject.put("LLSR_NSR", recordModel.getNsr());
		    jsonObject.put("LLSR_NZC", recordModel.getNzc());
		    jsonObject.put("LLSR_QJJSR", recordModel.getJsr());
		    jsonObject.put("VERSION", recordModel.getVersion());
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.RECORD_INCOME_DELETE, this, false,
							PostUrl.url + PostUrl.LLSR_DELETE_URL);
		} catch (Exception e) {
           e.printStackTrace();
		}
	}
	
	/**
	 * Leaves communityList and RecordIncomeModel.hj untouched.
	 */
	@Override
	public void clear() {
		
	}

	/**
	 * Cancels the last started request, if any.
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();	
		}
	}

	/**
	 * Each write tag maps success true to a message with the same tag and success false to
	 * RECORD_INCOME_ERROR; an unparsable reply is only printed and sends nothing. The insert and
	 * update cases apply the same rule to replies tagged with those ids.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.RECORD_INCOME_QUERY:
			parseJson(response);
			break;
			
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
			
		case RequestId.RECORD_INCOME_DELETE:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.RECORD_INCOME_DELETE);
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
	
	private void parseJson(String response) {
		int total = 0;
		List<RecordIncomeModel> list = new ArrayList<RecordIncomeModel>();
        // hj sums the whole-number part of LLSR_QJJSR across rows; for example "1200.50" and "300"
        // add to 1500.
        int hj = 0;   	
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array counts as zero rows and ends in DATA_NULL below; total
					// is the row count of this reply, later sent as arg1.
					total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						RecordIncomeModel record = new RecordIncomeModel();
						// Xh is the 1-based position within this reply, so the first row of every
						// reply is "1".
						record.setXh(i+1 + "");
						record.setId(jobObject.optString("ID"));
						record.setStartTime(jobObject.optString("LLSR_KSRQ"));
						record.setEndTime(jobObject.optString("LLSR_JSRQ"));
						record.setJyxm(jobObject.optString("LLSR_JYXM"));
						// drop the decimal part of the amounts
						String nsr = jobObject.optString("LLSR_NSR");
						// Keeps the text before the first dot: "1234.56" becomes "1234", "0.5"
						// becomes "0" and ".5" becomes an empty string.
						if(nsr != null && !nsr.equals("") && nsr.indexOf(".") >= 0){
							nsr = nsr.substring(0,nsr.indexOf("."));						
						}
						record.setNsr(nsr);
						String nzc = jobObject.optString("LLSR_NZC");
						if(nzc != null && !nzc.equals("") && nzc.indexOf(".") >= 0){
							nzc = nzc.substring(0,nzc.indexOf("."));						
						}
						record.setNzc(nzc);
						String jsr = jobObject.optString("LLSR_QJJSR");
						if(jsr != null && !jsr.equals("")){
							if (jsr.indexOf(".") >= 0) {
								jsr = jsr.substring(0, jsr.indexOf("."));
							}
							// A value that is not a plain int after truncation, such as "1,200" or
							// one above Integer.MAX_VALUE, is still stored as text but left out of
							// hj.
							try {
								int num = Integer.parseInt(jsr);
								hj += num;
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						record.setJsr(jsr);
						record.setVersion(jobObject.optString("VERSION"));
						list.add(record);
					}
					// Written only when success is true and the loop finishes; a false success or
					// a JSONException mid-loop leaves the previous total.
					RecordIncomeModel.hj = hj;
				
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Rows parsed before a JSONException are still delivered, with arg1 still the full row
		// count; an empty list, even on success, gives DATA_NULL.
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
	 * Every transport failure, whatever the request, is reported as DATA_FORMAT_ERROR_MSGWHAT.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
