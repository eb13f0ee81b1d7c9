/*
 * Sends three credit-authorization requests (query, push of a base64 image, next step) through
 * HttpSenderUtils with this object as the callback, and turns each JSON reply into a message on
 * the inherited handler. Each sender writes requestKind just before sending, and
 * handleHttpException reads it, so the field always reflects the latest request; an earlier
 * request that fails after a later one was started is reported as the later kind. The query and
 * next-step bodies read SQB_ZB_ID from the static CreditLoanActivity.creditLoanModel, so that
 * model must be set before either is called. Replies come back through handleHttpResponse, which
 * picks one parser per request id.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所属模块：审核授权
 */

public class CreditAuthorizationLogic extends SuperLogic {

	/**
	 * Shared instance, created lazily by getInstance and reused by every caller afterwards.
	 */
	public static CreditAuthorizationLogic ins;
	
	// "1" 表示推送请求，"2" 表示查询/下一步请求；用于区分网络异常时的提示
	private String requestKind;
	
	/**
	 * Handle of the most recently sent request only; stopRequest cannot cancel an earlier one that
	 * is still running.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so two threads calling this first cannot each build their own instance.
	 */
	public synchronized static CreditAuthorizationLogic getInstance() {
		if (ins == null) {
			ins = new CreditAuthorizationLogic();
		}
		return ins;
	}

	/**
	 * 查询
	 */
	public void	getSxsQuery()
	{
		 
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			requestKind = "2";
			jsonObject.put("SQB_ZB_ID", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());//授权书zbid
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8"); 
			params.setBodyEntity(se);
			params.addBodyParameter("SQB_ZB_ID",  CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
			String url = PostUrl.CREDITLOAN_SXS_QUERY ;
		    Log.d("url",PostUrl.url +url);
		    params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The RequestId passed here is the tag handleHttpResponse switches on, so the reply
			// lands in parseJsonQuery.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_SXS_QUERY, this, false, PostUrl.url +url );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 推送
	 */
	public void	getSxsPush(String base64)
	{
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			
			jsonObject.put("base64",base64);
			requestKind = "1";
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8"); 
			params.addBodyParameter("base64",base64);
			String url = PostUrl.CREDITLOAN_SXS_PUSH;
		    Log.d("url",PostUrl.url +url);
			// The push goes to PostUrl.image_url, not PostUrl.url as the log line shows, and
			// carries the image only as the "base64" form parameter.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.CREDITLOAN_SXS_PUSH, this, false,PostUrl.image_url +url );
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 下一步
	 */
	public void	getSxsNext(String ZX_SQSQM_SQR,String ZX_SQSQM_PO,String ZX_SQSRQ)
	{
		try {
			requestKind = "2";
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// An empty string leaves the key out of the body; the arguments must be non-null,
			// since equals on null throws a NullPointerException that neither catch block handles.
			if(!ZX_SQSQM_SQR.equals("")){
				// The applicant's file name is prefixed with pic_getime_path, the spouse's below
				// with bigimageurl, both on image_url.
				jsonObject.put("ZX_SQSQM_SQR", PostUrl.image_url + PostUrl.pic_getime_path + ZX_SQSQM_SQR);
			}
			if(!ZX_SQSQM_PO.equals("")){
				jsonObject.put("ZX_SQSQM_PO", PostUrl.image_url + PostUrl.bigimageurl + ZX_SQSQM_PO);
			}
			// The date is sent even when empty, unlike the two signature fields.
			jsonObject.put("ZX_SQSRQ", ZX_SQSRQ);
			jsonObject.put("SQB_ZB_ID", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8"); 
			params.setBodyEntity(se);
			String url = PostUrl.CREDITLOAN_SXS_NEXT;
		    Log.d("url",PostUrl.url +url);
		    params.setHeader("Content-Type", " text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,RequestId.CREDITLOAN_SXS_NEXT , this, false,PostUrl.url +url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void clear() {

	}
	@Override
	public void stopRequest() {
		// Null until the first request has been sent.
		if (httpHanlder != null)
			httpHanlder.cancel();
	}
	/**
	 * Replies are handled only in the InputStream overload below; this one does nothing.
	 */
	@Override
	public void handleHttpResponse(String msgResult, int tag, int isreportF) {

	}
	@Override
	public void handleHttpResponse(String msgResult, int tag, InputStream in) {
		// Any tag other than the three sent by this class is ignored.
		switch (tag) {
		case RequestId.CREDITLOAN_SXS_QUERY:
			parseJsonQuery(msgResult);
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			parseJsonPush(msgResult);
			break;
		case RequestId.CREDITLOAN_SXS_NEXT:
			parseJsonNext(msgResult);
			break;

		default:
			break;
		}

	}
	
	/**
	 * 解析查询
	 */
	private void  parseJsonQuery(String jsonStringcomData)
	{
		try {
		JSONObject JsonObject = new JSONObject(jsonStringcomData);
		// A missing "success" key makes getBoolean throw; the JSONException is caught and no
		// message reaches the handler.
		boolean success = JsonObject.getBoolean("success");
		if(success)
		{
			JSONObject dataObject = JsonObject.getJSONObject("data");
			// optJSONObject yields null for an absent section, and each null falls back to empty
			// strings, so the map always holds the same five keys.
			JSONObject ryxxMapObj = dataObject.optJSONObject("ryxxMap");
			JSONObject paraMapObj = dataObject.optJSONObject("paraMap");
			JSONObject ryxxMap_poObj = dataObject.optJSONObject("ryxxMap_po");
			JSONObject paraMap_poObj = dataObject.optJSONObject("paraMap_po");
			HashMap<String, Object>  mapObj = new HashMap<String, Object>();
			if(ryxxMapObj !=null){
				String RY_CARD_ID= StringUtils.parseNull(ryxxMapObj.optString("RY_CARD_ID"));
				mapObj.put("RY_CARD_ID", RY_CARD_ID);//授权默认卡证号
			}else{
				mapObj.put("RY_CARD_ID", "");
			}
			if(paraMapObj!=null){
				String ZX_SQSQM= StringUtils.parseNull(paraMapObj.optString("ZX_SQSQM"));
				String ZX_SQSRQ= StringUtils.parseNull(paraMapObj.optString("ZX_SQSRQ"));
				mapObj.put("ZX_SQSQM",ZX_SQSQM);//授权默认签名
				mapObj.put("ZX_SQSRQ",ZX_SQSRQ);//授权默认日期
			}else{
				mapObj.put("ZX_SQSQM","");
				mapObj.put("ZX_SQSRQ","");
			}
			if(ryxxMap_poObj!=null){
				String RY_CARD_ID_PO= StringUtils.parseNull(ryxxMap_poObj.optString("RY_CARD_ID"));
				mapObj.put("RY_CARD_ID_PO", RY_CARD_ID_PO);//授权默认卡证号 配偶
			}else{
				mapObj.put("RY_CARD_ID_PO","");
			}
			if(paraMap_poObj!=null){
				// The spouse section supplies only a signature, stored under ZX_SQSQM_PO; there is
				// no spouse date.
				String ZX_SQSQM= StringUtils.parseNull(paraMap_poObj.optString("ZX_SQSQM"));
				mapObj.put("ZX_SQSQM_PO",ZX_SQSQM);//授权默认手签 配偶
			}else{
				mapObj.put("ZX_SQSQM_PO","");
			}
			Message msg = new Message();
			msg.what = RequestId.CREDITLOAN_SXS_QUERY;
			msg.obj =mapObj;
			handler.sendMessage(msg);
		}else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		} 	
	}
	
	/**
	 * 解析推送
	 * @param jsonStringcomData
	 */
	private void  parseJsonPush(String jsonStringcomData)
	{
		try {
			JSONObject JsonObject = new JSONObject(jsonStringcomData);
			boolean success = JsonObject.getBoolean("success");
			if(success){
				
				// optString returns an empty string when "fileid" is absent, so the handler can
				// receive an empty id on success.
				String  fileid = JsonObject.optString("fileid");		
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH;
				handler.sendMessage(msg);
			}else {
				
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same parsing as parseJsonPush, but reports success as CREDITLOAN_SXS_PUSH1 and failure as
	 * 123123.
	 */
	private void  parseJsonPush1(String jsonStringcomData)
	{
		try {
			JSONObject JsonObject = new JSONObject(jsonStringcomData);
			boolean success = JsonObject.getBoolean("success");
			if(success){
				
				String  fileid = JsonObject.optString("fileid");		
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH1;
				handler.sendMessage(msg);
			}else {
				
				handler.sendEmptyMessage(123123);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解析下一步
	 * @param jsonString
	 */
	private void parseJsonNext(String jsonString){
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			boolean result = jsonObject.getBoolean("success");
			if(result){
				// Success carries no payload; the handler sees only the request id.
				Message msg = new Message();
				msg.what = RequestId.CREDITLOAN_SXS_NEXT;
				handler.sendMessage(msg);
			}else{
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}			
	}
	
	@Override
	public void handleHttpException(HttpException error, String msg) {
		
		// "1" is set only by getSxsPush, so push failures get 12123 while query and next-step
		// failures share DATA_FORMAT_ERROR_MSGWHAT.
		if("1".equals(requestKind)){
			handler.sendEmptyMessage(12123);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		}
	}
	
}
