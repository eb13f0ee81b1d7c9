/*
 * Fetches one page of YrlxxcSqjlModel records filtered by KHXM and ZJH and reports it through the
 * inherited handler. The caller takes the shared instance from getInstance and calls requestQuery
 * with paging and both filters. The reply arrives under YRLXXC_SQJL_QUERY at handleHttpResponse,
 * which hands the text to parseJson. parseJson builds a new list, stores it in communityList, and
 * only then posts the request id with the row count, so the receiver reads communityList after
 * that message. An error reply, unparsable text or an empty page posts DATA_NULL instead, and
 * communityList keeps its previous value.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.YrlxxcSqjlModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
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
 * 描述：授信记录 
 */
public class YrlxxcSqjlLogic extends SuperLogic {
    public List<YrlxxcSqjlModel> communityList;
    
    /**
     * Set by requestQuery; stopRequest is empty, so this class does not cancel through this
     * handle.
     */
    HttpHandler<String> httpHandler;
    
	private static YrlxxcSqjlLogic ins;
	
	public synchronized static YrlxxcSqjlLogic getInstance(){
		if(ins == null)
			ins = new YrlxxcSqjlLogic();
		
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
		// The only request code parsed; other codes are dropped.
		case RequestId.YRLXXC_SQJL_QUERY:
			//未获得授信授信记录列表
			parseJson(responseInfo);
			break;		
		}
	}

	/**  客户出争信息列表
	 *  @param http
	 *  @param page
	 *  @param rows
	 *  @param KHXM
	 *  @param ZJH
	 *  @throws UnsupportedEncodingException
	 *  @throws JSONException
	 *  void
	 */
	public void requestQuery(HttpUtils http,int page, int rows,String KHXM,String ZJH) throws UnsupportedEncodingException, JSONException{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("KHXM", KHXM);
		// A null KHXM or ZJH is not sent, since JSONObject.put with a null value removes the key.
		jsonObject.put("ZJH", ZJH);

		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");  
		se.setContentEncoding("utf-8");    
        params.setBodyEntity(se);  
        
		// The charset is set on the caller's HttpUtils object, so it stays in force for that
		// object's later requests.
		http.configResponseTextCharset("utf-8");
		// Logs the path alone; the request is sent to PostUrl.url plus this path.
		Log.d("url",PostUrl.YrlxxcSqjlQuery);

		params.setHeader("Content-Type","text/html;charset=utf-8"); 
        
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.YRLXXC_SQJL_QUERY, this, false, 
				PostUrl.url+PostUrl.YrlxxcSqjlQuery);
	}
	
	
	/** 
	 *  parseJson
	 *  @param data
	 *  void
	 */
	private void parseJson(String data) {
		List<YrlxxcSqjlModel> listItems = new ArrayList<YrlxxcSqjlModel>();
		JSONObject datajson = null;
		int total = 0;
		try {
			datajson = new JSONObject(data);
			if (datajson != null) {
				if (datajson.optBoolean("success")) {
					JSONArray jsonArray = datajson.optJSONArray("rows");
					// For example, a rows array of 5 objects gives total 5, five models and arg1
					// 5; a missing array gives 0 and leads to DATA_NULL.
					total = jsonArray == null ? 0 : jsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jsonobject = jsonArray.getJSONObject(i);
		            	YrlxxcSqjlModel model = new YrlxxcSqjlModel();
						
						model.setMC(jsonobject.optString("MC"));
						model.setSDYE_SQ(jsonobject.optString("SDYE_SQ"));
						model.setSDYE_CZ(jsonobject.optString("SDYE_CZ"));	
						model.setJHKSYXNY(jsonobject.optString("JHKSYXNY"));
						model.setID_SP(jsonobject.optString("ID_SP"));
						model.setBJ_SPZT(jsonobject.optString("BJ_SPZT"));
						model.setBJ_KHZT(jsonobject.optString("BJ_KHZT"));
						model.setZJH(jsonobject.optString("ZJH"));
						model.setADDRESS(jsonobject.optString("ADDRESS"));
						model.setTEL1(jsonobject.optString("TEL1"));
						model.setTEL2(jsonobject.optString("TEL2"));
						model.setSQ_DATE(jsonobject.optString("SQ_DATE"));
						model.setSQ_TIME(jsonobject.optString("SQ_TIME"));
						model.setID(jsonobject.optString("ID"));
						model.setVERSION(jsonobject.optString("VERSION"));
						// These five fields pass through StringUtils.parseNull before they are
						// set, while the fields above keep optString's result, an empty string for
						// a missing key.
						model.setSF_NY(StringUtils.parseNull(jsonobject.optString("SF_NY")));
						model.setSF_DATE(StringUtils.parseNull(jsonobject.optString("SF_DATE")));
						model.setSF_TIME(StringUtils.parseNull(jsonobject.optString("SF_TIME")));
						model.setSF_REASON(StringUtils.parseNull(jsonobject.optString("SF_REASON")));
						model.setRJYE_SQ(StringUtils.parseNull(jsonobject.optString("RJYE_SQ")));
						
						listItems.add(model);

					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					// Without a msg key, getString throws into the catch and this send is skipped;
					// either way the empty list also posts DATA_NULL below.
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Decides the single outcome message after success, error reply or unparsable text alike.
		if (CollectionUtils.isNotEmpty(listItems)) {
			communityList  = listItems;
			Message msg = new Message();
			msg.what = RequestId.YRLXXC_SQJL_QUERY;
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
		// Every transport error is reported as DATA_FORMAT_ERROR_MSGWHAT, and the error details
		// are dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
