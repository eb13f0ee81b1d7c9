/*
 * Fetches a list of records from the server and turns each row into a DkhDbrModel for the
 * inherited handler. queryDbrjl posts the JSON filter, handleHttpResponse routes the reply tagged
 * DKH_MAN_DBR_QUERY to paseJson, and paseJson stores the new list in commit and sends it in one
 * message. Callers read the list from msg.obj and its size from msg.arg1, or from the public
 * commit field, which clear sets back to null.
 */
package com.evnora.phone.dkhmanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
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

/**
 * 担保人记录查询逻辑
 */
public class DkhManDbrQueryLogic extends SuperLogic {
	public List<DkhDbrModel> commit;
	public static DkhManDbrQueryLogic ins;
	/**
	 * Set by queryDbrjl so stopRequest can cancel the most recent query.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 保持单例
	 */
	public static synchronized DkhManDbrQueryLogic getInstance() {
		if (ins == null) {
			ins = new DkhManDbrQueryLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException exception, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	
	/**
	 * 授信担保人办理记录查询
	 */
	public void queryDbrjl(JSONObject param) {
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Sx_sh_yxglAction/GetDhDbrList";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_DBR_QUERY, this, false,
					url);
		} catch (Exception e) {

		}
	}

	
	@Override
	public void handleHttpResponse(String jsonData, int tag, InputStream resStream) {
		switch (tag) {
		case RequestId.DKH_MAN_DBR_QUERY: {
			paseJson(jsonData);
			break;

		}
		}
		super.handleHttpResponse(jsonData, tag, resStream);

	}


	/**
	 * A reply with a rows array yields a message with what DKH_MAN_DBR_QUERY; for example three
	 * row objects give arg1 3 and a list of three models, and an empty array gives arg1 0 with an
	 * empty list.
	 */
	private void paseJson(String json) {
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject != null){
				JSONArray array = jsonObject.optJSONArray("rows");
				if(array != null){
					int total = array.length();
					commit = null;
					// A fresh list is built on every reply, so a list already handed to the
					// handler is not changed by a later query.
					commit = new ArrayList<DkhDbrModel>();
					for(int i = 0;i<total;i++){
						JSONObject tempJson = array.optJSONObject(i);
						DkhDbrModel model = new DkhDbrModel();
						model.setID(StringUtils.parseNull(tempJson.optString("ID")));
						model.setDBR_XM(StringUtils.parseNull(tempJson.optString("DBR_XM")));
						model.setOP_NAME(StringUtils.parseNull(tempJson.optString("OP_NAME")));
						model.setOP_NO(StringUtils.parseNull(tempJson.optString("OP_NO")));
						// The reply key is OPTIME, without the underscore that the setter name
						// has.
						model.setOP_TIME(StringUtils.parseNull(tempJson.optString("OPTIME")));
						model.setSXJE(StringUtils.parseNull(tempJson.optString("SXJE")));
						model.setZH(StringUtils.parseNull(tempJson.optString("ZH")));
						model.setZY(StringUtils.parseNull(tempJson.optString("ZY")));
						commit.add(model);
					}
					msg.arg1 = total;
					msg.obj = commit;
					msg.what = RequestId.DKH_MAN_DBR_QUERY;
					handler.sendMessage(msg);
					return;
				}
			}
		} catch (JSONException e) {	
			e.printStackTrace();
			msg.what = SuperMsgWhat.SYSMES;
		}
		// Reached when the text is not valid JSON or has no rows array; the handler then gets
		// DATA_NULL with arg1 0 and obj null, and commit keeps its old value.
		msg.what = SuperMsgWhat.DATA_NULL;
		handler.sendMessage(msg);
	}

	
}
