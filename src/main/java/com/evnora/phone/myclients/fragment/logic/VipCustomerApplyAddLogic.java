/*
 * Looks up a customer's VIP application data page by page and submits new VIP applications,
 * reporting both through the inherited handler. Both requests send a small JSON body keyed by khh,
 * store their handle in httpHanlder for stopRequest, and come back through handleHttpResponse by
 * request id. Query replies become models with amounts formatted for display, stored in
 * communityList. Commit replies become a message whose arg1 tells success from failure.
 */
package com.evnora.phone.myclients.fragment.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyAddModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP客户申请
 * 
 * */
public class VipCustomerApplyAddLogic extends SuperLogic {

	public static VipCustomerApplyAddLogic logic;


	public List<VipCustomerApplyAddModel> communityList;

	/** 请求标记（异步请求） */
	HttpHandler<String> httpHanlder;


	/**
	 * Synchronized lazy creation, so every caller shares one instance and its communityList.
	 */
	public synchronized static VipCustomerApplyAddLogic getInstance() {
		if (logic == null) {
			logic = new VipCustomerApplyAddLogic();
		}
		return logic;
	}
	
	@Override
	public void clear() {
		
	}
	
	/**
	 * 停止http请求
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null){
			httpHanlder.cancel();
				
		}
			
	}
	
	/**
	 * 查询VIP客户申请
	 * */
	public void queryVipCustomerApplyAdd(HttpUtils http, int curPage, int pageSize, String zjh)
			throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// Paging values go as page and rows, and zjh is sent under the key khh.
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);
		jsonObject.put("khh", zjh);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY, this, false,
				PostUrl.url + PostUrl.VipCustomerApplyAddQuery);
	}
	
	/**
	 * Sends the application reason as sqyy with the customer key as khh; the reply is parsed by
	 * commitParseJson.
	 */
	public void commitVipCustomerApplyAdd(HttpUtils http, String zjh, String remark)
			throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("sqyy", remark);
		jsonObject.put("khh", zjh);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT, this, false,
				PostUrl.url + PostUrl.VipCustomerApplyAddCommit);
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY:
			parseJson(response);
			break;
		case RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT:
			commitParseJson(response);
			break;
		}
	}
	
	private void parseJson(String response) {
		List<VipCustomerApplyAddModel> list = new ArrayList<VipCustomerApplyAddModel>();
		
		int flag = 0;
		try {
			JSONObject datajson = new JSONObject(response);
			if (datajson != null) {		
				if(Boolean.valueOf(datajson.getBoolean("success"))){
				// If "rows" is missing, optJSONArray returns null and length() throws a
				// NullPointerException; the broad catch logs it and the list stays empty.
				JSONArray rowsJsonArray = datajson.optJSONArray("rows");
				flag=rowsJsonArray.length();
				VipCustomerApplyAddModel cust;
				// Amounts are grouped with two decimals, for example 1234567.891 becomes
				// "1,234,567.89". A missing or non-numeric amount falls back to 0 and shows
				// "0.00".
				DecimalFormat df = new DecimalFormat("#,##0.00");
				for (int i = 0; i < rowsJsonArray.length(); i++) {
					JSONObject jobobject = rowsJsonArray.getJSONObject(i);
					cust = new VipCustomerApplyAddModel();
					cust.setHH(StringUtils.parseNull(jobobject
							.optString("HH")));
				
					cust.setYXJS(StringUtils.parseNull(df.format(jobobject
							.optDouble("YXJS", 0))));
					
					cust.setDYRJYE((StringUtils.parseNull(df.format(jobobject
							.optDouble("DYRJYE", 0)))));
					cust.setDQSD(StringUtils.parseNull(df.format(jobobject
							.optDouble("DQSD", 0))));
					cust.setADDRESS(StringUtils.parseNull(jobobject
							.optString("ADDRESS")));
					cust.setREMARK(StringUtils.parseNull(jobobject
							.optString("REMARK")));
					cust.setTEL1(StringUtils.parseNull(jobobject
							.optString("TEL1")));
					cust.setTEL2(StringUtils.parseNull(jobobject
							.optString("TEL2")));
					cust.setZJH(StringUtils.parseNull(jobobject
							.optString("ZJH")));
					cust.setJS(StringUtils.parseNull(jobobject
							.optString("JS")));
					cust.setSDZL(StringUtils.parseNull(df.format(jobobject
							.optDouble("SDZL", 0))));
					cust.setRJZL(StringUtils.parseNull(df.format(jobobject
							.optDouble("RJZL", 0))));
					cust.setJSMC(StringUtils.parseNull(jobobject
							.optString("JSMC")));
					cust.setMC(StringUtils.parseNull(jobobject
							.optString("MC")));
					
					list.add(cust);
				}
				}
				else{
					Message msg = new Message();
					msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY;
					msg.arg1 = 0;
					// The server's msg is passed on only when it is a JSON object; a text msg
					// gives a null obj.
					JSONObject object = datajson.optJSONObject("msg");
					msg.obj=object;
					handler.sendMessage(msg);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Both branches do the same thing: the list, possibly empty, replaces communityList, and a
		// QUERY message with arg1 1 is always sent. A failed reply therefore produces arg1 0
		// above, followed by this arg1 1 with an empty list.
		if(CollectionUtils.isNotEmpty(list)){
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}else{ 
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
	}
	
	private void commitParseJson(String response){
		try {
			JSONObject datajson = new JSONObject(response);
			if(datajson!=null){
				// getBoolean throws if "success" is missing or unreadable; the catch only logs,
				// and no message is sent.
				Boolean isSuccess= datajson.getBoolean("success");
				Message msg = new Message();
				msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT;
				if(isSuccess){
					msg.arg1=1;
					handler.sendMessage(msg);
				} else {
					msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT;
					msg.arg1=0;
					// On failure the server's msg travels as text in obj; if msg is absent, get
					// throws and no message is sent.
					msg.obj=datajson.get("msg").toString();
					handler.sendMessage(msg);
				}	
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures for both query and commit post the same format-error code, without
		// the error or msg.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
