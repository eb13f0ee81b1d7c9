/*
 * Runs an approval exchange: sqxxQuery fetches the application, client and approval records for
 * one entry, and sqxxCommit posts an approval conclusion and opinion. Both build a JSON body whose
 * f field names the server operation, set a UTF-8 response charset on the given HttpUtils, and
 * send through HttpSenderUtils with a request id. handleHttpResponse later uses that id to pick
 * parseQuery or parseCommit. Each parser sends one Message whose arg1 carries the outcome. The
 * three lists and resultMap are reused across queries: each parse clears them and the map travels
 * in msg.obj, so a receiver holds objects that the next query empties.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 委托审批
 * */
public class MyclientsClaimSpLogic extends SuperLogic {
	private static MyclientsClaimSpLogic ins;
	HttpHandler<String> httpHandler ;
	private List<MyclientsClaimSpModel> sqList;//申请信息
	private List<MyclientsClaimSpModel> khList;//客户信息
	private List<MyclientsClaimSpModel> spList;//审批信息
	/**
	 * Holds SQLIST, KHLIST and SPLIST after a successful query; the same map instance is sent
	 * every time.
	 */
	private Map<String,Object> resultMap = new HashMap<String,Object>();
	
	public synchronized static MyclientsClaimSpLogic getInstance(){
		if(ins == null){
			ins = new MyclientsClaimSpLogic();
		}
		return ins;
	}
	
	@Override
	public void clear() {

	}
    
	/**
	 * 申请信息查询
	 * 
	 * */
	public void sqxxQuery(HttpUtils http,String id,String proid) throws Exception{
		RequestParams params = new RequestParams();
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("pro_id", proid);//账户id
		jsonObject.put("db_id", id);//主键id
		// Selects the server operation for this endpoint; the commit sends a different value.
		jsonObject.put("f", "doGetSqxx");
		
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		// Set on the caller's HttpUtils instance, so it also applies to that instance's later
		// requests.
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.myClientsClaimSpQuery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl
				(params, 1, http, RequestId.MYCLIENTS_CLAIM_SP_QUERY, this, 
						false, PostUrl.url + PostUrl.myClientsClaimSpQuery);
	}
	
	/**
	 * 审批信息提交
	 * 
	 * */
	public void sqxxCommit(HttpUtils http,String id,String proid,String spjl,String spyj) throws Exception{
		RequestParams params = new RequestParams();
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("pro_id", proid);//账户id
		jsonObject.put("DB_ID", id);//主键id
		jsonObject.put("SPYJ", spyj);//审批意见
		jsonObject.put("SPJL", spjl);//审批结论
		jsonObject.put("f", "doSaveSpxx");
		
		StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.myClientsClaimSpCommit);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl
				(params, 1, http, RequestId.MYCLIENTS_CLAIM_SP_COMMIT, this, 
						false, PostUrl.url + PostUrl.myClientsClaimSpCommit);
	}
	
	@Override
	public void stopRequest(){
	}
	
	/**
	 * 解析返回json包
	 * 
	 * @param response
	 */
	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		// There is no default branch, so other ids are ignored without a message.
		switch (requestId) {
		case RequestId.MYCLIENTS_CLAIM_SP_QUERY://申请信息查询
			parseQuery(response);
			break;
		case RequestId.MYCLIENTS_CLAIM_SP_COMMIT://审批信息提交
			parseCommit(response);
			break;
		}
	}
	
	//查询解析
	private void parseQuery(String response) {
		// The message is only sent at the end of the try block; a JSONException skips the send, so
		// the receiver then hears nothing.
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_CLAIM_SP_QUERY;
		// Lists are cleared instead of replaced, so the objects already in resultMap are the ones
		// refilled.
		if(sqList == null){
			sqList = new ArrayList<MyclientsClaimSpModel>();
		}else{
			sqList.clear();
		}
		if(khList == null){
			khList = new ArrayList<MyclientsClaimSpModel>();
		}else{
			khList.clear();
		}
		if(spList == null){
			spList = new ArrayList<MyclientsClaimSpModel>();
		}else{
			spList.clear();
		}
		resultMap.clear();
		int sqflg = 1;//申请信息 1为正常 0为异常
		int khflg = 1;//客户信息 1为正常 0为异常
		int spflg = 1;//审批信息 1为正常 0为异常
		try {
			     
				JSONObject responseJson = new JSONObject(response);
				if(responseJson != null){
					// optBoolean gives false when success is missing or not a boolean, which leads
					// to the failure branch. There, getString throws if msg is absent, and since
					// the catch below only prints, no message is sent.
					if(responseJson.optBoolean("success")){
						JSONObject dataJson = responseJson.optJSONObject("data");
				    	JSONArray sqArray = dataJson.optJSONArray("SQXX");
				    	JSONArray khArray = dataJson.optJSONArray("KHXX");
						JSONArray spArray = dataJson.optJSONArray("SPXX");
						//申请信息
						if(sqArray.length()<=0){
							sqflg = 0;
						}else{
							for(int i=0;i<sqArray.length();i++){
								JSONObject sqObj = sqArray.optJSONObject(i);
								MyclientsClaimSpModel sqModel = new MyclientsClaimSpModel();
								// optString yields "" for a missing key before the value passes
								// through StringUtils.parseNull.
								sqModel.setSQ_YGH(StringUtils.parseNull(sqObj.optString("SQ_YGH")));
								sqModel.setSQ_TIME(StringUtils.parseNull(sqObj.optString("SQ_TIME")));
								sqModel.setSQ_XM(StringUtils.parseNull(sqObj.optString("SQ_XM")));
								sqModel.setSQ_JGM(StringUtils.parseNull(sqObj.optString("SQ_JGM")));
								sqModel.setSQ_DATE(StringUtils.parseNull(sqObj.optString("SQ_DATE")));
								sqModel.setJGMC(StringUtils.parseNull(sqObj.optString("JGMC")));
								sqList.add(sqModel);
							}
						}
						resultMap.put("SQLIST", sqList);
						//客户信息
						if(khArray.length()<=0){
							khflg = 0;
						}else{
							for(int i=0;i<khArray.length();i++){
								JSONObject khObj = khArray.optJSONObject(i);
								MyclientsClaimSpModel khModel = new MyclientsClaimSpModel();
								khModel.setTEL1(StringUtils.parseNull(khObj.optString("TEL1")));
								khModel.setTEL2(StringUtils.parseNull(khObj.optString("TEL2")));
								khModel.setZJH(StringUtils.parseNull(khObj.optString("ZJH")));
								khModel.setADDR(StringUtils.parseNull(khObj.optString("ADDR")));
								khModel.setMC(StringUtils.parseNull(khObj.optString("MC")));
								khModel.setJSMC(StringUtils.parseNull(khObj.optString("JSMC")));
								khList.add(khModel);
							}
						}
						resultMap.put("KHLIST", khList);
						//审批信息
						if(spArray.length()<=0){
							spflg = 0;
						}else{
							for(int i=0;i<spArray.length();i++){
								JSONObject spObj = spArray.optJSONObject(i);
								MyclientsClaimSpModel spModel = new MyclientsClaimSpModel();
								// Approval JSMC and JGMC go to the SP-prefixed setters, apart from
								// setJGMC used by application rows.
								spModel.setSPJSMC(StringUtils.parseNull(spObj.optString("JSMC")));
								spModel.setSPJGMC(StringUtils.parseNull(spObj.optString("JGMC")));
								spModel.setYGH(StringUtils.parseNull(spObj.optString("YGH")));
								spModel.setXM(StringUtils.parseNull(spObj.optString("XM")));
								spModel.setSPJL(StringUtils.parseNull(spObj.optString("SPJL")));
								spModel.setSPYJ(StringUtils.parseNull(spObj.optString("SPYJ")));
								spModel.setSTART_TIME(StringUtils.parseNull(spObj.optString("START_TIME")));
								spModel.setDUE_TIME(StringUtils.parseNull(spObj.optString("DUE_TIME")));
								spModel.setFINISH_TIME(StringUtils.parseNull(spObj.optString("FINISH_TIME")));
								spList.add(spModel);
							}
						}
						resultMap.put("SPLIST", spList);
						// Only empty application and client arrays together give the not-found
						// text; approval rows play no part. Example: SQXX empty, KHXX with two
						// rows and SPXX empty gives arg1 0, arg2 0 and the map in obj. So arg1 0
						// alone does not mean not found; the type of obj tells the cases apart.
						if(sqflg == 0 && khflg == 0){
							msg.arg1 = 0;
							msg.obj = "未找到对应客户相关信息!";
						}else{
							msg.arg1 = sqArray.length();
							msg.arg2 = spflg == 0?0:1;
							msg.obj = resultMap;
						}	
					}else{
						// -1 marks a server-side failure; obj carries the server's msg text.
						msg.arg1 = -1;
						msg.obj = responseJson.getString("msg");
					}
				}else{
					 msg.arg1 = -1;
					 msg.obj = "返回数据异常";
				}
				handler.sendMessage(msg);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//提交解析
	private void parseCommit(String response) {
		// Success sets arg1 to 1 with obj left null; failure sets -1 with the server's msg. As in
		// parseQuery, a missing msg throws and nothing is sent.
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_CLAIM_SP_COMMIT;
		try {
			
			JSONObject responseJson = new JSONObject(response);
			if(responseJson != null){
				if(responseJson.optBoolean("success")){
					msg.arg1 = 1;
				}else{
					 msg.arg1 = -1;
					 msg.obj = responseJson.getString("msg");
				}
			}else{
				 msg.arg1 = -1;
				 msg.obj = "返回数据异常";
			}
			handler.sendMessage(msg);
		    
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Both request types map to one failure code here, so the receiver cannot tell which
		// request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);

	}

}
