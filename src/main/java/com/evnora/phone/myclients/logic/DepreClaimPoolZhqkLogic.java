/*
 * Fetches one page of account records for a customer and converts the reply into model objects for
 * display. requestQuery posts a JSON body through HttpSenderUtils with this object as callback.
 * handleHttpResponse passes a matching reply to parseQuery, which reuses communityList and reports
 * through the inherited handler. In the Message, arg1 is the row count, 0 for none or -1 for an
 * error, and obj is the list or a message text. Transport failures go through handleHttpException
 * instead.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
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

public class DepreClaimPoolZhqkLogic extends SuperLogic{
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls there share one
	 * object.
	 */
	private static DepreClaimPoolZhqkLogic ins;
	HttpHandler<String> httpHandler;
	/**
	 * The same list object is cleared and refilled on every reply, so a list delivered earlier in
	 * msg.obj changes when the next parse runs.
	 */
	private	List<DepreClaimPoolModel> communityList;

	/**
	 * 获取单例对象
	 * 
	 * @return
	 */
	public static synchronized DepreClaimPoolZhqkLogic getInstance() {
		if (ins == null) {
			ins = new DepreClaimPoolZhqkLogic();
		}
		return ins;
	}
	
	/**
	 * 客户数据列表查询
	 * @param http
	 */
	public void requestQuery(HttpUtils http,int curPage, int pageSize, String cust_id) throws Exception{		
	  
		RequestParams params = new RequestParams();	
        JSONObject jsonObject = new JSONObject();
        // For curPage 1 and pageSize 10 the body is
        // {"page":1,"rows":10,"ID1":cust_id,"f":"doGetYrlZhqk"}; the "f" value is fixed for every
        // call.
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("ID1",cust_id );      
        jsonObject.put("f", "doGetYrlZhqk");
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);   
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.depreClaimPoolZHQKQuery);   
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The request id here must equal the case in handleHttpResponse, or the reply is dropped
        // without a message.
        httpHandler = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENTS_DEPRECLAIMPOOL_ZHQK_QUERY, this,
				false, PostUrl.url + PostUrl.depreClaimPoolZHQKQuery);       
	} 
		
	
	@Override
	public void handleHttpResponse(String response, int status, InputStream is) {
		// Statuses other than the query id are ignored, and no message is posted for them.
		switch(status){
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_ZHQK_QUERY:
			parseQuery(response);
			break;
		}
	}

	
	
	/**
	 * 
	 * 解析客户数据列表
	 * @param response
	 */
	private void parseQuery(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_DEPRECLAIMPOOL_ZHQK_QUERY;
		if (communityList == null) {
			communityList = new ArrayList<DepreClaimPoolModel>();
		} else {
			communityList.clear();
		}
		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				// A missing "success" reads as false and is reported as an error with the server's
				// "msg".
				if (responseJson.optBoolean("success")) {
					JSONArray dataJson = responseJson.optJSONArray("rows");
					// A reply without "rows" counts as zero rows and yields arg1 0 with the
					// not-found text.
					int total= dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							DepreClaimPoolModel model = new DepreClaimPoolModel();
							// Each of the 16 fields below is copied by the same key name from the
							// row object into the model.
							model.setYXJS(StringUtils.parseNull(obj.optString("YXJS")));
							model.setDQSD(StringUtils.parseNull(obj.optString("DQSD")));
							model.setRJYE_SQ(StringUtils.parseNull(obj.optString("RJYE_SQ")));
							model.setRQ_KH(StringUtils.parseNull(obj.optString("RQ_KH")));
							model.setTEL1(StringUtils.parseNull(obj.optString("TEL1")));
							model.setTEL2(StringUtils.parseNull(obj.optString("TEL2")));
							model.setZJH(StringUtils.parseNull(obj.optString("ZJH")));
							model.setYXBZ(StringUtils.parseNull(obj.optString("YXBZ")));
							model.setSDZL(StringUtils.parseNull(obj.optString("SDZL")));
							model.setSDYE_SQ(StringUtils.parseNull(obj.optString("SDYE_SQ")));
							model.setJSMC(StringUtils.parseNull(obj.optString("JSMC")));
							model.setID1(StringUtils.parseNull(obj.optString("ID1")));
							model.setSDYE_CZ(StringUtils.parseNull(obj.optString("SDYE_CZ")));
							model.setMC(StringUtils.parseNull(obj.optString("MC")));
							model.setADDR(StringUtils.parseNull(obj.optString("ADDR")));
							model.setRQ_LR(StringUtils.parseNull(obj.optString("RQ_LR")));
						    communityList.add(model);
						 				
						}
						
						// arg1 equals the number of rows in the array, e.g. 7 rows give arg1 7 and
						// a seven-element list.
						msg.arg1 = total;
						msg.obj = communityList;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户数据!";
					}
				} else {
					msg.arg1 = -1;
					// A reply lacking "msg" makes getString throw; the catch then sends -1 with
					// the fixed text.
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			// A message is sent when parsing completes; a JSONException sends -1 with a fixed
			// text instead.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = -1;
			msg.obj = "返回数据异常";
			handler.sendMessage(msg);
		}
	}

	

	@Override
	public void handleHttpException(com.lidroid.xutils.exception.HttpException error,
			String msg) {		
		// All transport failures post the same what code with no payload, whatever error and msg
		// contain.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}	

	@Override
	public void clear() {
		
		
	}

	

	@Override
	public void stopRequest() {
		
		
	}

}
