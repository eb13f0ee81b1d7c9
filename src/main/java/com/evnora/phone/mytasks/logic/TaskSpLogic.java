/*
 * Sends four JSON POST requests, from querySp, save, keSave and queryCustomerById, through the
 * shared CreditserviceApp.http client and reports each reply to the inherited handler. Each method
 * tags its call with its own RequestId, and handleHttpResponse uses that id to pick the handling.
 * Both save ids are echoed as empty messages. TASKS_ITEM_QUERY replies are parsed into TaskSpModel
 * rows in communityList, and QUERY_CUSTOMER_BYID replies are mapped by Xson into one model placed
 * in msg.obj. All four share the single httpHanlder field.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.BaseInfodueResult_kehuManageModel;
import com.evnora.phone.mytasks.model.TaskSpModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSpLogic extends SuperLogic {

	public static TaskSpLogic ins;
	HttpHandler<String> httpHanlder;
	/**
	 * Reset at the start of every TASKS_ITEM_QUERY parse, so it never mixes rows from two replies.
	 */
	public List<TaskSpModel> communityList;

	public TaskSpLogic() {

	}

	public static synchronized TaskSpLogic getInstance() {
		if (ins == null) {
			ins = new TaskSpLogic();
		}
		return ins;
	}

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// Cancels only the newest of the four request kinds, because each request method
		// overwrites httpHanlder.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * The caller builds the whole JSON body, which is sent unchanged as UTF-8 text to doGetSpxx
	 * and answered under TASKS_ITEM_QUERY; if building or sending throws, the exception is caught
	 * and no handler message follows.
	 */
	public void querySp(JSONObject json) {
		RequestParams params;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Yxgl_DKAction/doGetSpxx");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.TASKS_ITEM_QUERY, this, false, PostUrl.url
							+ "/xt/Yxgl_DKAction/doGetSpxx");
		} catch (Exception e) {

		}

	}
	/**
	 * Same pattern as querySp, posting to doSpInsert under TASKS_SP_SAVE; the reply body is never
	 * read, only its arrival is signalled.
	 */
	public void save(JSONObject json) {
		RequestParams params;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Yxgl_DKAction/doSpInsert");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.TASKS_SP_SAVE, this, false, PostUrl.url
							+ "/xt/Yxgl_DKAction/doSpInsert");
		} catch (Exception e) {

		}
	}
	
	/**
	 * Posts to keHuSpSave under KEHU_SP_SAVE; as with save, arrival of a reply is signalled by an
	 * empty message carrying that id.
	 */
	public void keSave(JSONObject json) {
		RequestParams params;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Yxgl_DKAction/keHuSpSave");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.KEHU_SP_SAVE, this, false, PostUrl.url
							+ "/xt/Yxgl_DKAction/keHuSpSave");
		} catch (Exception e) {

		}
	}
	
	/**
	 * Posts to queryCustomerById under QUERY_CUSTOMER_BYID; the reply is later mapped as a whole
	 * by Xson rather than field by field.
	 */
	public void queryCustomerById(JSONObject json) {
		RequestParams params;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(json.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/queryCustomerById");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, CreditserviceApp.http,
					RequestId.QUERY_CUSTOMER_BYID, this, false, PostUrl.url
							+ "/xt/Sx_sh_yxglAction/queryCustomerById");
		} catch (Exception e) {

		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Each known id sends its own message; unknown ids reach default and send none.
		switch (requestId) {
		case RequestId.TASKS_SP_SAVE:
			handler.sendEmptyMessage(RequestId.TASKS_SP_SAVE);
			break;
		case RequestId.KEHU_SP_SAVE:
			handler.sendEmptyMessage(RequestId.KEHU_SP_SAVE);
			break;
		case RequestId.TASKS_ITEM_QUERY:
			paraseJson(response);
			break;
		case RequestId.QUERY_CUSTOMER_BYID:
			paraseQueryCustomer(response);
			break;
		default:
			break;
		}
		// Runs after the switch for every request id, including unknown ones, so the superclass
		// sees each reply after this class has posted its message.
		super.handleHttpResponse(response, requestId, is);
	}

	private void paraseJson(String response) {
		Message msg = new Message();
		communityList = null;
		communityList = new ArrayList<TaskSpModel>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				// optJSONArray returns null when "data" is absent or not an array; msg then keeps
				// its default what of 0 and is still sent.
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					// Example: a "data" array of 3 objects yields 3 models and arg1 = 3.
					int total = array.length();
					for (int i = 0; i < total; i++) {
						JSONObject jsonObject2 = array.optJSONObject(i);
						TaskSpModel model = new TaskSpModel();
						// optString gives an empty string for absent keys, and
						// StringUtils.parseNull is applied to each value before it is stored.
						model.setDKSB_ZB_ID(StringUtils.parseNull(jsonObject2.optString("DKSB_ZB_ID")));
						model.setID(StringUtils.parseNull(jsonObject2.optString("ID")));
						model.setJSBH(StringUtils.parseNull(jsonObject2.optString("JSBH")));
						model.setJSMC(StringUtils.parseNull(jsonObject2.optString("JSMC")));
						model.setPROID(StringUtils.parseNull(jsonObject2.optString("PROID")));
						model.setQMID(StringUtils.parseNull(jsonObject2.optString("QMID")));
						model.setSPYJ(StringUtils.parseNull(jsonObject2.optString("SPYJ")));
						model.setSTATUS(StringUtils.parseNull(jsonObject2.optString("STATUS")));
						model.setTASKID(StringUtils.parseNull(jsonObject2.optString("TASKID")));
						model.setTASKNAME(StringUtils.parseNull(jsonObject2.optString("TASKNAME")));
						model.setTASKTYPE(StringUtils.parseNull(jsonObject2.optString("TASKTYPE")));
						model.setVERSION(StringUtils.parseNull(jsonObject2.optString("VERSION")));
						model.setYGH(StringUtils.parseNull(jsonObject2.optString("YGH")));
						model.setXM(StringUtils.parseNull(jsonObject2.optString("XM")));
						model.setBJSJ(StringUtils.parseNull(jsonObject2.optString("BJSJ")));
						communityList.add(model);
					}
					msg.what = RequestId.TASKS_ITEM_QUERY;
					msg.arg1 = total;
				}
			}
		} catch (JSONException e) {
			// Only reached when the response cannot be read as a JSON object, since the loop uses
			// opt methods that do not throw JSONException.
			msg.what = SuperMsgWhat.DATA_NULL;
		}
		handler.sendMessage(msg);
	}
	private void paraseQueryCustomer(String response) {
		// Whatever Xson.jsonToObject returns is passed on as is in msg.obj under
		// QUERY_CUSTOMER_BYID.
		BaseInfodueResult_kehuManageModel model = Xson
		.jsonToObject(response,
				BaseInfodueResult_kehuManageModel.class);
		Message msg = new Message();
		msg.what = RequestId.QUERY_CUSTOMER_BYID;
		msg.obj = model;
		handler.sendMessage(msg);

	}
}
