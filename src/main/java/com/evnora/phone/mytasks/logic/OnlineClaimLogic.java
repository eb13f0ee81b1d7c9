/*
 * Queries records awaiting a claim and claims a selected set of them, reporting each outcome to
 * the UI through the inherited handler. Both request methods build a JSON body and send it through
 * HttpSenderUtils with their own request id and this object as the callback, then keep the
 * returned handle so stopRequest can cancel it. handleHttpResponse routes by that id. A query
 * response becomes MarketModel objects, published in communityList before a message carrying the
 * row count. A claim response yields MYTASKS_ONLINECLAIM or MYTASKS_FALSE. getInstance returns one
 * shared instance.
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

public class OnlineClaimLogic extends SuperLogic {
	
	public static OnlineClaimLogic ins;
	private HttpUtils httpBPM;
	/**
	 * Set only when a query yields at least one row; otherwise it keeps the earlier list.
	 */
	public List<MarketModel> communityList;
	
	/**
	 * Each request method overwrites this, so stopRequest cancels only the latest request.
	 */
	HttpHandler<String> httpHanlder;

    public static synchronized OnlineClaimLogic getInstance() {
        if (ins == null) {
            ins = new OnlineClaimLogic();
        }
        return ins;
    }
	
	/**
	 * 在途营销待认领查询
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
		// reply under MYTASKS_ONLINECLAIMQUERY.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("KHRQ", KHRQ);
		
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url+PostUrl.getMyTasksOnlineClaimQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
        		http, RequestId.MYTASKS_ONLINECLAIMQUERY, this, false, PostUrl.url+PostUrl.getMyTasksOnlineClaimQuery);
		
	}
	
	/**
	 * 在途营销认领
	 * @param http
	 * @param listClaim
	 * @param yx_jgm
	 * @param yx_jgmc
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestMyTasksOnlineClaim(HttpUtils http,ArrayList<MarketModel> listClaim,String yx_jgm,
										  String yx_jgmc) throws UnsupportedEncodingException, JSONException{
		
		// One body covers the whole batch: the two yx_ values and the fixed rllx "YX" appear once
		// at top level, and "data" holds only id and version per model, so two models give
		// "yx_jgm", "yx_jgmc", "rllx" and a two-entry "data" array.
		RequestParams params = new RequestParams();
		//拼接一个新的json
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("yx_jgm", yx_jgm);
		jsonObject.put("yx_jgmc", yx_jgmc);
		jsonObject.put("rllx", "YX");
		JSONArray jsonArray = new JSONArray();
		
		// An empty listClaim still sends the request with an empty "data" array, while a null list
		// throws before anything is sent.
		for(int i = 0 ; i<listClaim.size() ; i++){
			JSONObject obj = new JSONObject();
			obj.put("id", listClaim.get(i).getID());
			obj.put("version", listClaim.get(i).getVERSION());
			jsonArray.put(obj);
		}
		jsonObject.put("data", jsonArray);
		
		
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url+PostUrl.getMyTasksOnlineClaim);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
        		http, RequestId.MYTASKS_ONLINECLAIM, this, false, PostUrl.url+PostUrl.getMyTasksOnlineClaim);
		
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
		
		// Only these two ids are handled; a response under any other id sends no message.
		switch (requestId) {
		
			case RequestId.MYTASKS_ONLINECLAIMQUERY:
				parseJson(response);
				
				
				break;
				
			case RequestId.MYTASKS_ONLINECLAIM:
				try {
					// A body that fails to parse or lacks a boolean "success" only prints a stack
					// trace, and no message reaches the handler in that case.
					JSONObject dataJson = new JSONObject(response);
					
					Boolean isSuccess = false;
					if(dataJson != null){
						isSuccess = dataJson.getBoolean("success");
					}
					if(isSuccess){	//成功
						handler.sendEmptyMessage(RequestId.MYTASKS_ONLINECLAIM);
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
		 // Rows are collected locally and published only after parsing, so rows parsed before a
		 // failing element are still reported.
		 List<MarketModel> list = new ArrayList<MarketModel>();
		 int total = 0;
	       MarketModel marketModel = null;
	       
			try {
				JSONObject dataJson = new JSONObject(response);
				if(dataJson != null){ //判断接口是否调用成功
					// A false "success" leaves the list empty and leads to DATA_NULL, not
					// MYTASKS_FALSE.
					if(dataJson.getBoolean("success")){
					
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					// When "rows" is absent, getJSONArray throws a JSONException, which the catch
					// below handles, so no rows are parsed.
					total = rowsJsonArray.length();
					marketModel = null;
					for(int i = 0 ; i<rowsJsonArray.length() ; i++){
						// getJSONObject throws for a non-object element and ends the loop, while
						// optString fills absent fields with an empty string.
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
			 
			 
			 // An empty rows array is reported as DATA_NULL; otherwise arg1 carries the array
			 // length, for example 10 for a 10-row page.
			 if(CollectionUtils.isNotEmpty(list)){
			 	communityList = list;
			 	Message msg = new Message();
				msg.what = RequestId.MYTASKS_ONLINECLAIMQUERY;
				msg.arg1 = total;
	            handler.sendMessage(msg);
			 } else {
			 	//如果没有查询到相应数据，提示用户
			 	handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			 }
	 } 
	 
	 private void parseJsonClaim(String response){
	 } 

	@Override
	public void handleHttpException(HttpException error, String msg) {
		
		// Transport failures of both the query and the claim share this one code.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		
	}
	
}
