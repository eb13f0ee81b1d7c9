/*
 * Loads a list of records from the server and converts every row into a DkhHfjlModel before
 * handing the list to the inherited handler. queryHfjl posts the JSON filter under tag
 * DKH_MAN_HFJL_QUERY, and handleHttpResponse sends that tag's reply to paseJson, which stores the
 * list in commit and posts it with the row count. A reply that cannot be read as a JSON object
 * with a rows array is reported as DATA_NULL instead, and HTTP failures are reported as
 * DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.dkhmanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.model.DkhHfjlModel;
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
 * 回访记录查询逻辑
 */
public class DkhManHfjlQueryLogic extends SuperLogic {
	public List<DkhHfjlModel> commit;
	public static DkhManHfjlQueryLogic ins;
	/**
	 * Keeps the last query's handle; each queryHfjl call replaces it.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 保持单例
	 */
	public static synchronized DkhManHfjlQueryLogic getInstance() {
		if (ins == null) {
			ins = new DkhManHfjlQueryLogic();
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
	 * 回访记录查询
	 */
	public void queryHfjl(JSONObject param) {
		// Exceptions while building or starting the request are swallowed, so a null param leaves
		// the handler without any message.
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity stringEntity = new StringEntity(param.toString(),
					"utf-8");
			stringEntity.setContentEncoding("utf-8");
			
			requestParams.setBodyEntity(stringEntity);
			
			String url = PostUrl.url + "/xt/Yxgl_DKAction/getHfjlValues";
			Log.d("url",url);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");// 增加请求头
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.DKH_MAN_HFJL_QUERY, this, false,
					url);
		} catch (Exception e) {

		}
	}

	
	@Override
	public void handleHttpResponse(String jsonData, int tag, InputStream resStream) {
		switch (tag) {
		case RequestId.DKH_MAN_HFJL_QUERY: {
			paseJson(jsonData);
			break;

		}
		}
		// Runs for every tag, after any message for this class has already been posted.
		super.handleHttpResponse(jsonData, tag, resStream);

	}


	private void paseJson(String json) {
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject != null){
				JSONArray array = jsonObject.optJSONArray("rows");
				if(array != null){
					// total is the number of row elements, not a count sent by the server; it
					// becomes msg.arg1.
					int total = array.length();
					commit = null;
					commit = new ArrayList<DkhHfjlModel>();
					for(int i = 0;i<total;i++){
						JSONObject tempJson = array.optJSONObject(i);
						DkhHfjlModel model = new DkhHfjlModel();
						// optString yields an empty string for a missing key, which is then passed
						// through StringUtils.parseNull like any other value.
						model.setHM(StringUtils.parseNull(tempJson.optString("HM")));
						model.setZH(StringUtils.parseNull(tempJson.optString("ZH")));
						model.setKHH(StringUtils.parseNull(tempJson.optString("KHH")));
						model.setZJHM(StringUtils.parseNull(tempJson.optString("ZJHM")));
						model.setHFFL(StringUtils.parseNull(tempJson.optString("HFFL")));
						model.setHFFL_NAME(StringUtils.parseNull(tempJson.optString("HFFL_NAME")));
						model.setHFFS_ID(StringUtils.parseNull(tempJson.optString("HFFS_ID")));
						model.setHFFS_NAME(StringUtils.parseNull(tempJson.optString("HFFS_NAME")));
						model.setHFJL(StringUtils.parseNull(tempJson.optString("HFJL")));
						model.setFXFL_ID(StringUtils.parseNull(tempJson.optString("FXFL_ID")));
						model.setFXFL_NAME(StringUtils.parseNull(tempJson.optString("FXFL_NAME")));
						model.setOP_NO(StringUtils.parseNull(tempJson.optString("OP_NO")));
						model.setOP_NAME(StringUtils.parseNull(tempJson.optString("OP_NAME")));
						// The OP_TIME value goes into setOP_TIM, whose name is one letter shorter
						// than the key.
						model.setOP_TIM(StringUtils.parseNull(tempJson.optString("OP_TIME")));
						commit.add(model);
					}
					msg.arg1 = total;
					msg.obj = commit;
					msg.what = RequestId.DKH_MAN_HFJL_QUERY;
					handler.sendMessage(msg);
					return;
				}
			}
		} catch (JSONException e) {	
			e.printStackTrace();
			msg.what = SuperMsgWhat.SYSMES;
		}
		// Reached on a JSONException or when rows is absent. An empty rows array is handled
		// differently: it still posts DKH_MAN_HFJL_QUERY with arg1 0, while this case posts
		// DATA_NULL.
		msg.what = SuperMsgWhat.DATA_NULL;
		handler.sendMessage(msg);
	}

	
}
