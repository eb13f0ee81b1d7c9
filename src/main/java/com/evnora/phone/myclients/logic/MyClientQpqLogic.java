/*
 * Builds JSON request bodies to list and delete a client's relation records, posts them through
 * HttpSenderUtils with a request id and this object as the callback, and turns each reply into a
 * handler message. handleHttpResponse routes each reply by its request id to the matching parser.
 * The query parser stores its models in communityList before it sends its message, so a receiver
 * reads that field after the message arrives. Both send methods keep the pending handle in
 * httpHanlder, which stopRequest cancels; only the latest send's handle is held.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyClientQpqModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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

/**
 * Shared logic for the client relation list. Replies reach the UI through handler codes: 71001 for
 * a list, 71004 for a delete, 103 for an empty or unparsed list or a failed delete, and 1001 for a transport error.
 */
public class MyClientQpqLogic extends SuperLogic{
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	public static MyClientQpqLogic ins;
	
	/**
	 * Replaced only when a query reply yields at least one row; a reply that yields no rows leaves
	 * the previous list in place while DATA_NULL is sent.
	 */
	public List<MyClientQpqModel> communityList;
	
	/**
	 * Overwritten by each send, so after a query and then a delete, only the delete can still be
	 * cancelled.
	 */
	HttpHandler<String> httpHanlder;	
	
	/** 单例获取实例方法 */
	public static synchronized MyClientQpqLogic getInstance() {
		if (ins == null) {
			ins = new MyClientQpqLogic();
		}
		return ins;
	}

	@Override
	public void clear() {

	}

	
	/**
	 * 亲朋圈列表查询
	 * 
	 * @param http
	 * */
	public void requestQuery(HttpUtils http, int curPage, int pageSize,String mid) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// Any exception while building or sending is caught and dropped, so the caller then gets
		// no handler message for this request.
		try {
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			// The mainid sent is mid. curPage and pageSize go out
			// unchanged as page and rows.
			jsonObject.put("mainid", mid);
			
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+PostUrl.FUNDDESCCUSTOMER_BSX);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id given here is the value handleHttpResponse switches on when the reply
			// comes back to this object.
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.MYCLIENT_MAINTAINQPQ_QUERY, this, false,
					PostUrl.url+PostUrl.MYCLIENT_MAINTAINQPQ_QUERY);

		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 删除
	 * 
	 * @param http
	 * */
	public void DeleteCust(HttpUtils http, String Id,
			String custId,String relId,String name,
			String idCard,String age,String sexId,
			String eduId,String healthId,String marriageId,
			String tel,String whkhId,String jobId,
			String busipro,String busiaddr,String remark) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
	
			// All sixteen values go out exactly as passed, so the delete carries the whole record
			// and not only its ID.
			jsonObject.put("ID", Id);
			jsonObject.put("CUSTOMER_ID", custId);
			jsonObject.put("REL", relId);
			jsonObject.put("NAME",name);
			jsonObject.put("ID_CARD",idCard);
			jsonObject.put("AGE", age);
			jsonObject.put("SEX", sexId);
			jsonObject.put("EDU", eduId);
			jsonObject.put("HEALTH", healthId);
			jsonObject.put("MARRIAGE", marriageId);
			jsonObject.put("TEL", tel);
			jsonObject.put("WHKH", whkhId);
			jsonObject.put("JOB", jobId);
			jsonObject.put("BUSIADDR", busipro);
			jsonObject.put("BUSIPRO", busiaddr);
			jsonObject.put("REMARK", remark);
			
	      
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+PostUrl.FUNDDESCCUSTOMER_BSX);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.MYCLIENT_MAINTAINQPQ_DELETE, this, false,
					PostUrl.url+PostUrl.MYCLIENT_MAINTAINQPQ_DELETE);
			
		} catch (Exception e) {
		}
	}
	
	
	
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
		
	}
	
	/**
	 * 解析返回json包
	 * 
	 * @param response
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Ids other than the two below fall to default and produce no message at all.
		switch (requestId) {
		case RequestId.MYCLIENT_MAINTAINQPQ_QUERY:
			pareJsonQuery(response);
			break;
		case RequestId.MYCLIENT_MAINTAINQPQ_DELETE:
			pareJsonDelete(response);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Sends 71004 with arg1 0 only when success is true. If success is false, 103 is sent. If
	 * success is missing or the reply is not JSON, the JSONException is caught and 103 is sent
	 * as well.
	 */
	private void pareJsonDelete(String response) {
		List<MyClientQpqModel> tmpList = new ArrayList<MyClientQpqModel>();
		int total =0;

		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				boolean json=dataJson.getBoolean("success");
				if(json){
					
					Message msg = new Message();
					msg.what = RequestId.MYCLIENT_MAINTAINQPQ_DELETE;
					msg.arg1=total;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}else{
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		
	}

	/**
	 * Turns a list reply into models. Example: a successful reply with three rows yields models
	 * numbered "1", "2", "3" and a message with arg1 3. A JSONException, such as a missing success
	 * key or a row that is not an object, is caught, and control falls through to the empty check.
	 * Rows parsed before a failing row are still published, while arg1 keeps the full array length
	 * counted earlier.
	 */
	private void pareJsonQuery(String response) {
		List<MyClientQpqModel> tmpList = new ArrayList<MyClientQpqModel>();
		int total =0;

		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				boolean isSuccess=dataJson.getBoolean("success");
				if(isSuccess){
					// optJSONArray gives null when rows is absent or not an array; with an empty
					// array in its place, the loop runs zero times, which ends in DATA_NULL.
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if(rowsJsonArray==null) rowsJsonArray=new JSONArray();
					total=rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						MyClientQpqModel fundDescCModel = new MyClientQpqModel();
						fundDescCModel.setXh((i + 1) + "");
						// optString returns an empty string for a missing key, so absent fields
						// become "" rather than null.
						fundDescCModel.setId(jobObject.optString("ID"));
						fundDescCModel.setName(jobObject.optString("NAME"));
						fundDescCModel.setAge(jobObject.optString("AGE"));
						fundDescCModel.setHealth(jobObject.optString("HEALTH"));
						fundDescCModel.setEdu(jobObject.optString("EDU"));
						fundDescCModel.setCustomer_id(jobObject
								.optString("CUSTOMER_ID"));
						fundDescCModel.setJob(jobObject.optString("JOB"));
						fundDescCModel.setMarriage(jobObject
								.optString("MARRIAGE"));
						fundDescCModel.setWhkh(jobObject.optString("WHKH"));
						fundDescCModel.setRel(jobObject.optString("REL"));
						fundDescCModel.setId_card(jobObject.optString("ID_CARD"));
						fundDescCModel.setTel(jobObject.optString("TEL"));
						fundDescCModel.setSex(jobObject.optString("SEX"));
						fundDescCModel.setBusiaddr(jobObject.optString("BUSIADDR"));
						fundDescCModel.setBusipro(jobObject.optString("BUSIPRO"));
						fundDescCModel.setRemark(jobObject.optString("REMARK"));
						

						tmpList.add(fundDescCModel);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (CollectionUtils.isNotEmpty(tmpList)) {
			// The field is set before the message goes out so the handler sees the new list.
			this.communityList = tmpList;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_MAINTAINQPQ_QUERY;
			msg.arg1=total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure maps to one code whatever the request, so the receiver cannot
		// tell a failed query from a failed delete by this message.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
