/*
 * Fetches the account situation for one client, identified by HKBH, QY and JGM, and stores the
 * parsed rows in the public communityList field of a shared singleton. requestQuery sends a JSON
 * body tagged MYCLIENTS_CLIENTSZHQK, and handleHttpResponse routes that tag to parseJson. The
 * handler then gets a message carrying only the row count, so the receiver reads the rows from
 * communityList.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.MyclientsZhqkModel;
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

public class MyclientsZhqkLogic extends SuperLogic {

	private static MyclientsZhqkLogic ins = null;
	/**
	 * Replaced only when a reply has at least one row, so after an empty or failed reply it still
	 * holds the previous rows.
	 */
	public List<MyclientsZhqkModel> communityList;
	HttpHandler<String> httpHandler;
	
	public static synchronized MyclientsZhqkLogic getInstance() {
		if (ins == null) {
			ins = new MyclientsZhqkLogic();
		}
		return ins;
	}
	
	/**
	 * Unlike the paged savings queries, the body has no page, rows or f fields, only the three
	 * identifiers.
	 */
	public void requestQuery(HttpUtils http, String HKBH,String QY,String JGM)
			throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("JGM", JGM);
		jsonObject.put("QY", QY);
		jsonObject.put("HKBH", HKBH);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		http.configResponseTextCharset("utf-8");
		Log.d("url", PostUrl.getMyClientsZhqk);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHandler = HttpSenderUtils.sendMsgImpl(params,
				1, http, RequestId.MYCLIENTS_CLIENTSZHQK,
				MyclientsZhqkLogic.this, false,
				PostUrl.url + PostUrl.getMyClientsZhqk);
	}
	
	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Any transport failure posts DATA_FORMAT_ERROR_MSGWHAT with no payload.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void handleHttpResponse(String res, int requestTag, InputStream in) {
		switch (requestTag) {
		case RequestId.MYCLIENTS_CLIENTSZHQK:
			parseJson(res);
			break;

		default:
			break;
		}
	}
	
	private void parseJson(String json) {
		List<MyclientsZhqkModel> list = new ArrayList<MyclientsZhqkModel>();
		int total=0;
		JSONObject datajson;
		try {
			datajson = new JSONObject(json);
			if (datajson != null) {
				// getBoolean throws when success is missing; the catch then leaves the list empty,
				// so the reply ends as DATA_NULL.
				if (datajson.getBoolean("success")) {
					JSONArray rows = datajson.optJSONArray("rows");
					// A missing rows array is treated as empty, which leads to DATA_NULL instead
					// of an exception.
					if (rows == null) {
						rows = new JSONArray();
					}
					total=rows.length();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject jsonObject = rows.getJSONObject(i);
						MyclientsZhqkModel model = new MyclientsZhqkModel();
						model.setJSMC(jsonObject.optString("JSMC"));
						model.setCUSTOM_NAME(jsonObject.optString("CUSTOM_NAME"));
						model.setCZ_FLAG(jsonObject.optString("CZ_FLAG"));
						model.setSDYE31(jsonObject.optString("SDYE31"));
						model.setDYRJYE(jsonObject.optString("DYRJYE"));
						model.setRJZL(jsonObject.optString("RJZL"));
						model.setDQSD(jsonObject.optString("DQSD"));
						model.setSDZL(jsonObject.optString("SDZL"));
						model.setBZR(jsonObject.optString("BZR"));
						model.setBSY(jsonObject.optString("BSY"));
						model.setBNC(jsonObject.optString("BNC"));
						model.setID_CARD(jsonObject.optString("ID_CARD"));
						model.setADDR(jsonObject.optString("ADDR"));
						model.setTEL1(jsonObject.optString("TEL1"));
						model.setTEL2(jsonObject.optString("TEL2"));
						model.setRQ(jsonObject.optString("RQ"));
						model.setKH_CODE(jsonObject.optString("KH_CODE"));
						model.setKHJL_NAME(jsonObject.optString("KHJL_NAME"));
						model.setHKBH(jsonObject.optString("HKBH"));
						model.setID(jsonObject.optString("ID"));
						model.setVERSION(jsonObject.optString("VERSION"));
						list.add(model);
					}
				} else {
					// When success is false, SYSTEMERROR with the server's msg is sent. The list
					// stays empty, so the code below then also sends DATA_NULL, and the receiver
					// gets two messages.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Rows are stored in communityList before the message is posted, so when the receiver
		// handles MYCLIENTS_CLIENTSZHQK it can read them, with arg1 as the row count.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENTS_CLIENTSZHQK;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
}
