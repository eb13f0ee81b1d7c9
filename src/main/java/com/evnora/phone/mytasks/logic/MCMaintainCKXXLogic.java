/*
 * Loads a customer's deposit records page by page and deletes single records, both through JSON
 * POST requests. Their replies come back through handleHttpResponse and are routed by request id.
 * The query parser fills communityList before sending its message, while the delete parser only
 * reports success or failure. Both send paths store their handle in the same field, so stopRequest
 * cancels whichever request was sent last. One instance is shared through getInstance.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCMaintainCKXXLogic extends SuperLogic {
	public static MCMaintainCKXXLogic logic;

	/**
	 * Creates the instance lazily; synchronized so that two first callers cannot create separate
	 * instances.
	 */
	public static synchronized MCMaintainCKXXLogic getInstance() {
		if (logic == null) {
			logic = new MCMaintainCKXXLogic();
		}
		return logic;
	}

	/**
	 * Deposit rows from the latest query reply that had any; left unchanged when a reply is empty.
	 */
	public List<MCMaintainCKXXModel> communityList;
	public MCMaintainCKXXModel custHj=null ;

	HttpHandler<String> httpHanlder;
	
	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure, for either query or delete, is reported with this one message code.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	// 根据客户ID查询存款信息
	public void requestQueryCkXX(HttpUtils http, int curPage, int pageSize,
			String customer_id) throws Exception {
		RequestParams params = new RequestParams();
		
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);
		// The customer id is sent under the key mainid.
		jsonObject.put("mainid", customer_id);
		
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		// This sets the response charset on the HttpUtils object passed in, so it also applies to
		// later requests made with that object.
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		
	
		// The query id chosen here routes the reply to parseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYKH_KHXX_QUERY, this,false,
				PostUrl.url + PostUrl.MYKH_KHXX_QUERY);
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		System.out.println("回来了");
		 // Only the query and delete ids are handled; other ids produce no message.
		 switch (requestId) {
			case RequestId.MYKH_KHXX_QUERY: {          
				parseJson(response);
				break;
			}
			case RequestId.MYKH_CKXX_DELETE_ID: {          
				parseJsonDelete(response);
				break;
			}
		 }
	}

	
	private void parseJsonDelete(String response) {
		
		JSONObject dataJson;
		try {
			dataJson = new JSONObject(response);
			// Success is compared as text. "true" sends the delete id; anything else, including
			// "false", sends COMMON_FAIL. A missing key throws, and no message is sent.
			String success = dataJson.getString("success");
			Message msg= new Message();
			if("true".equals(success)){
				msg.what = RequestId.MYKH_CKXX_DELETE_ID;
				handler.sendMessage(msg);
			}else{
				msg.what = RequestId.COMMON_FAIL;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	private void parseJson(String response) {
		List<MCMaintainCKXXModel> list = new ArrayList<MCMaintainCKXXModel>();

		int total=0;
		try {
			JSONObject datajson = new JSONObject(response);
			if (datajson != null) {
				Boolean isSuccess = datajson.getBoolean("success");
				// getInt runs before the success check, so a reply without total throws, leaves
				// the list empty and ends in DATA_NULL.
				total= datajson.getInt("total");
				if (isSuccess) {
					// A missing rows array gives null here; the length call then throws, and the
					// broad catch below turns that into an empty list.
					JSONArray rowsJsonArray = datajson.optJSONArray("rows");
					 // total is reassigned to this page's row count, so arg1 is, for example, 10
					 // for a 10-row reply, whatever the server's total said.
					 total=rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobobject = rowsJsonArray.getJSONObject(i);
						MCMaintainCKXXModel cust = new MCMaintainCKXXModel();
						
						cust.setId(StringUtils.parseNull(jobobject.optString("ID")));
						cust.setCUSTOMER_ID(StringUtils.parseNull(jobobject.optString("CUSTOMER_ID")));
						cust.setACCOUNT(StringUtils.parseNull(jobobject.optString("ACCOUNT")));
						cust.setLAST_SDYE(StringUtils.parseNull(jobobject.optString("LAST_SDYE")));
						cust.setLAST_RJYE(StringUtils.parseNull(jobobject.optString("LAST_RJYE")));
						cust.setJDQ_SDYE(StringUtils.parseNull(jobobject.optString("JDQ_SDYE")));
						cust.setJDQ_RJYE(StringUtils.parseNull(jobobject.optString("JDQ_RJYE")));
						cust.setJDQ_HQRJ(StringUtils.parseNull(jobobject.optString("JDQ_HQRJ")));
						cust.setJDQ_DQRJ(StringUtils.parseNull(jobobject.optString("JDQ_DQRJ")));
						cust.setVERSION(StringUtils.parseNull(jobobject.optString("VERSION")));
					
						list.add(cust);
					}
				}
			}
		} catch (Exception e) {
			// Catches every Exception, so rows finished before the failure are kept and delivered.
			e.printStackTrace();
		}

		// An empty list gives DATA_NULL and leaves communityList as it was.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYKH_KHXX_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		// The logged size can come from an earlier reply when this one produced no rows.
		System.out.println("这是logic" + (communityList == null ? 0 : communityList.size()));
	}
 
	//存款信息删除
	public void deleteCkXXById(HttpUtils http, MCMaintainCKXXModel ckxx) throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject=new JSONObject();
		// The delete body carries every field of the record, not only its ID and VERSION.
		jsonObject.put("VERSION", ckxx.getVERSION());
		jsonObject.put("ID", ckxx.getId());
		jsonObject.put("CUSTOMER_ID", ckxx.getCUSTOMER_ID());
		jsonObject.put("ACCOUNT", ckxx.getACCOUNT());
		jsonObject.put("LAST_SDYE", ckxx.getLAST_SDYE());
		jsonObject.put("LAST_RJYE", ckxx.getLAST_RJYE());
		jsonObject.put("JDQ_SDYE", ckxx.getJDQ_SDYE());
		jsonObject.put("JDQ_RJYE", ckxx.getJDQ_RJYE());
		jsonObject.put("JDQ_HQRJ", ckxx.getJDQ_HQRJ());
		jsonObject.put("JDQ_DQRJ", ckxx.getJDQ_DQRJ());
	
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		params.setHeader("Content-Type", "text/html;charset=utf-8");
	
		// The delete id routes the reply to parseJsonDelete; it also overwrites the handle, so a
		// query still running can no longer be cancelled through stopRequest.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.MYKH_CKXX_DELETE_ID, this,false,
				PostUrl.url + PostUrl.MYKH_CKXX_DELETE_ID);
		
		
		
	}
	
	
	
}
