/*
 * Queries records awaiting allotment, allots a selected set of them, and submits the allotment,
 * sending each result to the UI through the inherited handler. Each of the three request methods
 * builds a JSON body and sends it through HttpSenderUtils with its own request id and this object
 * as the callback, then stores the returned handle for stopRequest. handleHttpResponse routes by
 * that id. A query response becomes MarketModel objects, published in communityList before a
 * message carrying the row count. Allot and submit responses yield only a success code or
 * MYTASKS_FALSE. getInstance hands out one shared instance.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.MarketModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineAllotLogic extends SuperLogic {
	
	public static OnlineAllotLogic ins;
	private HttpUtils httpBPM;
	/**
	 * Set only when a query yields at least one row; otherwise it keeps the earlier list.
	 */
	public List<MarketModel> communityList;
	
	/**
	 * Each request method overwrites this, so stopRequest cancels only the latest request.
	 */
	HttpHandler<String> httpHanlder;

    public static synchronized OnlineAllotLogic getInstance() {
        if (ins == null) {
            ins = new OnlineAllotLogic();
        }
        return ins;
    }
	
	public void requestMyTasksOnlineSumbit(HttpUtils http)throws UnsupportedEncodingException, JSONException{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// The body is an empty JSON object, "{}"; the request carries no data of its own, and its
		// outcome comes back under MYTASKS_ONLINEALLOTCOMMIT.
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		Log.d("url", PostUrl.url+PostUrl.getMyTasksOnlineAllotSumbit);
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
        		http, RequestId.MYTASKS_ONLINEALLOTCOMMIT, this, false, PostUrl.url+PostUrl.getMyTasksOnlineAllotSumbit);
		
	}
	
	public void requestMyTasksOnlineAllot(HttpUtils http,ArrayList<MarketModel> allotList,String yx_ygh,
										  String yx_ygxm,String yx_jgm,String yx_jgmc) throws UnsupportedEncodingException, JSONException{
		// Sends one entry per selected model, each repeating the same four yx_ arguments; two
		// models give a "data" array of two objects that differ only in id and version.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		
		// An empty allotList still sends a request, with an empty "data" array.
		for(int i = 0 ; i<allotList.size() ; i++){
			JSONObject obj = new JSONObject();
			obj.put("id", allotList.get(i).getID());
			obj.put("version", allotList.get(i).getVERSION());
			obj.put("yx_ygh", yx_ygh);
			obj.put("yx_ygxm", yx_ygxm);
			obj.put("yx_jgm", yx_jgm);
			obj.put("yx_jgmc", yx_jgmc);
			jsonArray.put(obj);
		}
		jsonObject.put("data", jsonArray);
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		params.setBodyEntity(se);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
        		http, RequestId.MYTASKS_ONLINEALLOT, this, false, PostUrl.url+PostUrl.getMyTasksOnlineAllot);
		
	}
	
	
	
	
	/**
	 * 在途营销待分配
	 * @param http
	 * @param page
	 * @param rows
	 * @param iptString
	 * @param KHRQ
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestMyTasksOnlineQuery(HttpUtils http,int page,int rows,String iptString,String KHRQ) throws UnsupportedEncodingException, JSONException{
		
		// Requests one page, sized by rows, filtered by iptString and KHRQ; parseJson handles the
		// reply under MYTASKS_ONLINEALLOTQUERY.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);
		
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url+PostUrl.getMyTasksOnlineAllotQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
        		http, RequestId.MYTASKS_ONLINEALLOTQUERY, this, false, PostUrl.url+PostUrl.getMyTasksOnlineAllotQuery);
		
	}
	
	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
		
	}
	
	@Override
    public void handleHttpResponse(String response, int requestId,InputStream is) {
		
		// Only these three ids are handled; a response under any other id sends no message.
		switch (requestId) {
		
			case RequestId.MYTASKS_ONLINEALLOTQUERY:
				parseJson(response);
				
				
				break;
				
			case RequestId.MYTASKS_ONLINEALLOT:
				try {
					// A body that fails to parse or lacks a boolean "success" only prints a stack
					// trace, and no message reaches the handler for this request.
					JSONObject dataJson = new JSONObject(response);
					
					Boolean isSuccess = false;
					if(dataJson != null){
						// getBoolean throws instead of returning false when the key is missing,
						// which lands in the catch below.
						isSuccess = dataJson.getBoolean("success");
					}
					if(isSuccess){	//成功
						handler.sendEmptyMessage(RequestId.MYTASKS_ONLINEALLOT);
					} else {			//失败
						handler.sendEmptyMessage(RequestId.MYTASKS_FALSE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					}
				
				break;
				
			case RequestId.MYTASKS_ONLINEALLOTCOMMIT :
				try {
					// Handled the same way as the allot case, except that success is reported
					// under MYTASKS_ONLINEALLOTCOMMIT.
					JSONObject dataJson = new JSONObject(response);
					
					Boolean isSuccess = false;
					if(dataJson != null){
						isSuccess = dataJson.getBoolean("success");
					}
					if(isSuccess){	//成功
						handler.sendEmptyMessage(RequestId.MYTASKS_ONLINEALLOTCOMMIT);
					} else {			//失败
						handler.sendEmptyMessage(RequestId.MYTASKS_FALSE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					}
				
			break;
		}

	}
	
	 private void parseJson(String response){
		 // Rows are collected locally and published only after parsing; if an element fails
		 // midway, the rows parsed before it are still reported.
		 List<MarketModel> list = new ArrayList<MarketModel>();
		 int total = 0;
	       MarketModel marketModel = null;
	       
			try {
				JSONObject dataJson = new JSONObject(response);
				if(dataJson != null){ //判断接口是否调用成功
					// A false "success" leaves the list empty and leads to DATA_NULL, not
					// MYTASKS_FALSE; a missing one throws and reaches DATA_NULL through the catch.
					if(dataJson.getBoolean("success")){
					
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					// When a success response has no "rows" array, getJSONArray throws a
					// JSONException, which the catch below handles, so no rows are parsed.
					total = rowsJsonArray.length();
					marketModel = null;
					for(int i = 0 ; i<rowsJsonArray.length() ; i++){
						// getJSONObject throws for a non-object element and ends the loop, while
						// optString fills any absent field with an empty string.
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						marketModel = new MarketModel();
						marketModel.setID(jobObject.optString("ID"));
						marketModel.setUSER_ID(jobObject.optString("USER_ID"));
						marketModel.setCIF_NAME(jobObject.optString("CIF_NAME"));
						marketModel.setID_NO(jobObject.optString("ID_NO"));
						marketModel.setJGMC(jobObject.optString("JGMC"));
						marketModel.setSJHM(jobObject.optString("SJHM"));
						marketModel.setKHRQ(jobObject.optString("KHRQ"));
						marketModel.setHXRQ(jobObject.optString("HXRQ"));
						marketModel.setIS_FLAG(jobObject.optString("IS_FLAG"));
						marketModel.setYX_JGM(jobObject.optString("YX_JGM"));
						marketModel.setYX_JGMC(jobObject.optString("YX_JGMC"));
						marketModel.setYX_YGH(jobObject.optString("YX_YGH"));
						marketModel.setYX_YGXM(jobObject.optString("YX_YGXM"));
						marketModel.setYX_RLBJ(jobObject.optString("YX_RLBJ"));
						marketModel.setVERSION(jobObject.optString("VERSION"));
						list.add(marketModel);
						
					}
					
					

				}
			}
			} catch (JSONException e) {
				 e.printStackTrace();
			}
			 
			 // A success response with an empty rows array is also reported as DATA_NULL;
			 // otherwise arg1 carries the array length, for example 15 for a 15-row page.
			 if(CollectionUtils.isNotEmpty(list)){
			 	communityList = list;
			 	Message msg = new Message();
				msg.what = RequestId.MYTASKS_ONLINEALLOTQUERY;
				msg.arg1 = total;
	            handler.sendMessage(msg);
			 } else {
			 	//如果没有查询到相应数据，提示用户
			 	handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			 }
	 } 

	@Override
	public void handleHttpException(HttpException error, String msg) {
		
		// Transport failures of all three requests share this one code.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		
	}
}
