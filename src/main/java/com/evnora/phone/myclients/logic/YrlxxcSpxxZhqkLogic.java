/*
 * Fetches one page of YrlxxcSpxxZhqkModel records for a given id and reports it through the
 * inherited handler. A caller gets the shared instance from getInstance and calls requestQuery.
 * handleHttpResponse receives the reply under YRLXXC_SPXX_ZHQK_QUERY and hands the text to
 * parseJson. parseJson fills a new list, stores it in communityList, and then posts the request id
 * with the row count in arg1, so the list is ready before the receiver is told.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.YrlxxcSpxxZhqkModel;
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

/** 
 * 描述：未贷信息审批详情 
 */
public class YrlxxcSpxxZhqkLogic extends SuperLogic {
    public List<YrlxxcSpxxZhqkModel> communityList;
    /**
     * Stores the handle from sendMsgImpl; stopRequest is empty here, so this class never cancels
     * through it.
     */
    HttpHandler<String> httpHandler;
     
    
	private static YrlxxcSpxxZhqkLogic ins;
	
	public synchronized static YrlxxcSpxxZhqkLogic getInstance(){
		if(ins == null)
			ins = new YrlxxcSpxxZhqkLogic();
		
		return ins;
	}
    
	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		
	}

	@Override
	public void handleHttpResponse(String responseInfo, int requestCode,
			InputStream istream) {
		switch (requestCode) {
		// Only this id is parsed; any other request code is ignored.
		case RequestId.YRLXXC_SPXX_ZHQK_QUERY:
			//未获得授信客户出争信息申请页
			parseJson(responseInfo);
			break;		
		}
	}


	/**  客户出争信息列表
	 *  @param http
	 *  @param page
	 *  @param rows
	 *  @param id
	 *  @throws UnsupportedEncodingException
	 *  @throws JSONException
	 *  void
	 */
	public void requestQuery(HttpUtils http,int page, int rows,String id) throws UnsupportedEncodingException, JSONException{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("id", id);

		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");  
		se.setContentEncoding("utf-8");    
        params.setBodyEntity(se);  
		
		// Applies to the caller's HttpUtils object itself, so later requests made with it keep
		// UTF-8 for response text.
		http.configResponseTextCharset("utf-8");
		// Logs the path alone, while the request goes to PostUrl.url plus the path.
		Log.d("url",PostUrl.YrlxxcSpxxZhqkQuery);

		params.setHeader("Content-Type","text/html;charset=utf-8"); 
        
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.YRLXXC_SPXX_ZHQK_QUERY, this, false, 
				PostUrl.url+PostUrl.YrlxxcSpxxZhqkQuery);
	}
	
	
	/** 
	 *  parseJson
	 *  @param data
	 *  void
	 */
	private void parseJson(String data) {
		List<YrlxxcSpxxZhqkModel> listItems = new ArrayList<YrlxxcSpxxZhqkModel>();
		JSONObject datajson = null;
		int total = 0;
		try {
			datajson = new JSONObject(data);
			if (datajson != null) {
				if (datajson.optBoolean("success")) {
					JSONArray jsonArray = datajson.optJSONArray("rows");
					// A rows array of 2 objects gives total 2, and 2 is sent as arg1; no rows
					// array gives 0.
					total = jsonArray == null ? 0 : jsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jsonobject = jsonArray.getJSONObject(i);
		            	// Each key is read with optString, so a missing key yields an empty string
		            	// rather than an exception.
		            	YrlxxcSpxxZhqkModel model = new YrlxxcSpxxZhqkModel();
						
						model.setJSMC(jsonobject.optString("JSMC"));
						model.setMC(jsonobject.optString("MC"));
						model.setZJH(jsonobject.optString("ZJH"));
						model.setSDYE_SQ(jsonobject.optString("SDYE_SQ"));	
						model.setRJYE_SQ(jsonobject.optString("RJYE_SQ"));
						model.setSDYE_CZ(jsonobject.optString("SDYE_CZ"));
						model.setADDRESS(jsonobject.optString("ADDRESS"));
						model.setTEL1(jsonobject.optString("TEL1"));
						model.setTEL2(jsonobject.optString("TEL2"));
						model.setREMARK(jsonobject.optString("REMARK"));
						model.setID(jsonobject.optString("ID"));
						model.setVERSION(jsonobject.optString("VERSION"));
					
						listItems.add(model);

					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					// An absent msg makes getString throw into the catch; the empty list then also
					// posts DATA_NULL below, so a failure reply can produce both SYSTEMERROR and
					// DATA_NULL.
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached after success, error reply and unparsable text alike; only a non-empty page
		// replaces communityList.
		if (CollectionUtils.isNotEmpty(listItems)) {
			// Replaced wholesale, so earlier pages are not kept here.
			communityList  = listItems;
			Message msg = new Message();
			msg.what = RequestId.YRLXXC_SPXX_ZHQK_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			// 没有数据了
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	// 请求发生异常
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport errors all become DATA_FORMAT_ERROR_MSGWHAT, and error and msg are not passed
		// on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
