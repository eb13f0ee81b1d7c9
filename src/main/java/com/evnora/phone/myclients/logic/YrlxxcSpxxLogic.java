/*
 * Fetches one page of YrlxxcSpxxModel records for a given id and reports the result through the
 * inherited handler. The caller takes the shared instance from getInstance and calls requestQuery.
 * The reply comes back under request id YRLXXC_SPXX_QUERY to handleHttpResponse, which passes it
 * to parseJson. parseJson swaps a new list into communityList before posting its message, so the
 * receiver reads communityList only after that message.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.YrlxxcSpxxModel;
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
public class YrlxxcSpxxLogic extends SuperLogic {
    public List<YrlxxcSpxxModel> communityList;
    /**
     * Keeps the handle returned by sendMsgImpl; stopRequest below is empty, so nothing in this
     * class cancels a request through it.
     */
    HttpHandler<String> httpHandler;
    
    private static YrlxxcSpxxLogic ins;

	
    public synchronized static YrlxxcSpxxLogic getInstance(){
    	if(ins == null)
    		ins = new YrlxxcSpxxLogic();
    	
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
		// The only code handled; responses for any other request id are ignored.
		case RequestId.YRLXXC_SPXX_QUERY:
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
        
		// The charset is set on the caller's HttpUtils object rather than on this request, so it
		// stays with that object for its later requests.
		http.configResponseTextCharset("utf-8");
		// Logs only the path; the request below goes to PostUrl.url plus this path.
		Log.d("url",PostUrl.YrlxxcSpxxQuery);

		params.setHeader("Content-Type","text/html;charset=utf-8"); 
        
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.YRLXXC_SPXX_QUERY, this, false, 
				PostUrl.url+PostUrl.YrlxxcSpxxQuery);
	}
	
	
	/** 
	 *  parseJson
	 *  @param data
	 *  void
	 */
	private void parseJson(String data) {
		List<YrlxxcSpxxModel> listItems = new ArrayList<YrlxxcSpxxModel>();
		JSONObject datajson = null;
		int total = 0;
		try {
			datajson = new JSONObject(data);
			if (datajson != null) {
				if (datajson.optBoolean("success")) {
					JSONArray jsonArray = datajson.optJSONArray("rows");
					// A rows array of 4 objects gives total 4 and arg1 4; a missing rows array
					// gives 0 and ends in DATA_NULL.
					total = jsonArray == null ? 0 : jsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jsonobject = jsonArray.getJSONObject(i);
		            	
						YrlxxcSpxxModel model = new YrlxxcSpxxModel();
						model.setSQ_YGH(jsonobject.optString("SQ_YGH"));
						model.setSQ_XM(jsonobject.optString("SQ_XM"));
						model.setSP_DATE(jsonobject.optString("SP_DATE"));
						model.setSP_TIME(jsonobject.optString("SP_TIME"));
						model.setSP_YJ(jsonobject.optString("SP_YJ"));		
						model.setSP_JL(jsonobject.optString("SP_JL"));
						model.setREMARK(jsonobject.optString("REMARK"));
						model.setID(jsonobject.optString("ID"));
						model.setVERSION(jsonobject.optString("VERSION"));
						
					
						listItems.add(model);

					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					// If msg is absent, getString throws and the catch skips this send; either way
					// listItems stays empty, so DATA_NULL is also posted below.
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Malformed JSON text also arrives here with an empty list and becomes DATA_NULL, and
		// communityList then keeps the previous page.
		if (CollectionUtils.isNotEmpty(listItems)) {
			communityList  = listItems;
			Message msg = new Message();
			msg.what = RequestId.YRLXXC_SPXX_QUERY;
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
		// Any transport error is reported as DATA_FORMAT_ERROR_MSGWHAT without the error details.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
