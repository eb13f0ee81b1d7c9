/*
 * Fetches a page of the user's clients, or the rows for one HKBH value, and turns each JSON reply
 * into FullMarketMyClientsModel objects. A request method posts a UTF-8 JSON body through
 * HttpSenderUtils with this object as callback. The reply returns through handleHttpResponse,
 * which picks the parser by request id. Each parser stores its rows in communityList and then
 * notifies the inherited handler with a Message, so the UI should read the list only after that
 * message arrives. One shared instance keeps the last request handle for cancelling.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.FullMarketMyClientsModel;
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullMarketClientLogic extends SuperLogic {
	public static FullMarketClientLogic ins;

	/**
	 * Lazily creates one instance; synchronized so two threads calling at once cannot each build
	 * one, though ins stays public and can be reassigned directly.
	 */
	public synchronized static FullMarketClientLogic getInstance() {
		if (ins == null) {
			ins = new FullMarketClientLogic();
		}
		return ins;
	}

	/**
	 * Written by whichever parser last produced at least one row, and both parsers share it; a
	 * reply with no rows leaves the previous list in place.
	 */
	public List<FullMarketMyClientsModel> communityList;
	/**
	 * Holds only the latest send, because each request overwrites it; stopRequest therefore
	 * cancels just that one.
	 */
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

	/**
	 * Unlike fullMarketMyClientsSituation, encoding and JSON errors propagate to the caller, and
	 * then nothing is sent. JSONObject.put with a null value removes the key, so a null KHXM or
	 * ZJH is simply left out of the body.
	 */
	public void requestFullMarketMyClientsQuery(HttpUtils http, int page,
			int rows, String KHXM, String ZJH)
			throws UnsupportedEncodingException, JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("KHXM", KHXM);
		jsonObject.put("ZJH", ZJH);
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.fullMarket_myClients_query);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// 300019 comes back as requestId in handleHttpResponse, so it must match the case that
		// routes to parseJsonQuery.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params,
				1, http,
				RequestId.FULLMARKET_MYCLIENTS_QUERY, this, false,
				PostUrl.url + PostUrl.fullMarket_myClients_query);
	}

	/**
	 * Errors here are caught and only printed, so the caller gets no exception; after a
	 * JSONException nothing is sent, no handler message is posted, and httpHanlder still refers to
	 * the earlier request.
	 */
	public void fullMarketMyClientsSituation(HttpUtils http, int page,
			int rows, String HKBH) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("HKBH", HKBH);
			try {
				StringEntity se = new StringEntity(jsonObject.toString(),
						"utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Log.d("url",
					PostUrl.url + PostUrl.fullMarket_myClients_familySituation);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.FULLMARKET_MYCLIENTS_SITUATION, this,
					false, PostUrl.url
							+ PostUrl.fullMarket_myClients_familySituation);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This overload ignores its input; request ids are dispatched only in the overload below.
	 */
	@Override
	public void handleHttpResponse(String responseValue, int reqResultCode,
			int which) {

	}

	/**
	 * Routes by the id given to sendMsgImpl; an id not listed here produces no handler message at
	 * all.
	 */
	@Override
	public void handleHttpResponse(String responseValue, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.FULLMARKET_MYCLIENTS_QUERY:
			parseJsonQuery(responseValue);
			break;
		case RequestId.FULLMARKET_MYCLIENTS_SITUATION:
			parseJsonSituation(responseValue);
			break;
		default:
			break;
		}
	}

	/**
	 * Converts a reply shaped like {success, rows[], msg} into models. Example: success true with
	 * three objects in rows gives three models, msg.what FULLMARKET_MYCLIENTS_QUERY and arg1 = 3.
	 * arg1 counts the rows in this reply, not a server-wide total.
	 */
	private void parseJsonQuery(String responseValue) {
		 List<FullMarketMyClientsModel> lists = new ArrayList<FullMarketMyClientsModel>();
		 int total=0;
		 try {
			JSONObject dataJson = new JSONObject(responseValue);
			if (dataJson != null) {
				if (dataJson.getBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array counts as empty, which ends in DATA_NULL instead of an
					// exception.
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total=rowsJsonArray.length();
					
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						FullMarketMyClientsModel clientsModel = new FullMarketMyClientsModel();
						
						// optString returns an empty string for an absent key, so every field gets
						// a value even when the server omits it.
						clientsModel.setMC(StringUtils.parseNull(jobObject
								.optString("MC")));
						
						clientsModel.setSYMSDYE(StringUtils.parseNull(jobObject.optString("SYMSDYE")));
						clientsModel.setDYRJYE(StringUtils.parseNull(jobObject.optString("DYRJYE")));
						clientsModel.setRJZL(StringUtils.parseNull(jobObject.optString("RJZL")));
						clientsModel.setDQSD(StringUtils.parseNull(jobObject.optString("DQSD")));
						clientsModel.setSDZL(StringUtils.parseNull(jobObject.optString("SDZL")));
						clientsModel.setBZR(StringUtils.parseNull(jobObject.optString("BZR")));
						clientsModel.setBSY(StringUtils.parseNull(jobObject.optString("BSY")));
						clientsModel.setBNC(StringUtils.parseNull(jobObject.optString("BNC")));
						clientsModel.setZJH(StringUtils.parseNull(jobObject.optString("ZJH")));
						clientsModel.setADDRESS(StringUtils.parseNull(jobObject.optString("ADDRESS")));
						clientsModel.setTEL1(StringUtils.parseNull(jobObject.optString("TEL1")));
						clientsModel.setTEL2(StringUtils.parseNull(jobObject.optString("TEL2")));
						clientsModel.setHKBH(StringUtils.parseNull(jobObject
								.optString("HKBH")));
						lists.add(clientsModel);

					}
				} else {
					// When success is false, the server's msg text goes out as SYSTEMERROR; a
					// reply without msg throws here and lands in the catch.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// -1 marks a reply that could not be read.
			handler.sendEmptyMessage(-1);
		}
		 // Only a non-empty result replaces communityList. A successful reply with zero rows, a
		 // failure reply and a parse error with no rows read all reach DATA_NULL, so the handler
		 // can receive it right after SYSTEMERROR or -1. Rows read before a bad element are kept
		 // and reported.
		 if (CollectionUtils.isNotEmpty(lists)) {
		communityList = lists;
		Message msg = new Message();
		msg.what = RequestId.FULLMARKET_MYCLIENTS_QUERY;
		msg.arg1 = total;
		handler.sendMessage(msg);
		 } else {
		 handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		 }

	}

	/**
	 * Same flow as parseJsonQuery, reading every field it reads plus six more (JSMC through JGMC)
	 * and posting FULLMARKET_MYCLIENTS_SITUATION. Both parsers write the same communityList, so
	 * msg.what tells the UI which request filled it.
	 */
	private void parseJsonSituation(String responseValue) {
		 List<FullMarketMyClientsModel> lists = new ArrayList<FullMarketMyClientsModel>();
		 int total=0;
		 try {
			JSONObject dataJson = new JSONObject(responseValue);
			if (dataJson != null) {
				if (dataJson.getBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total=rowsJsonArray.length();
					
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						FullMarketMyClientsModel clientsModel = new FullMarketMyClientsModel();
						
						clientsModel.setMC(StringUtils.parseNull(jobObject
								.optString("MC")));
						
						clientsModel.setSYMSDYE(StringUtils.parseNull(jobObject.optString("SYMSDYE")));
						clientsModel.setDYRJYE(StringUtils.parseNull(jobObject.optString("DYRJYE")));
						clientsModel.setRJZL(StringUtils.parseNull(jobObject.optString("RJZL")));
						clientsModel.setDQSD(StringUtils.parseNull(jobObject.optString("DQSD")));
						clientsModel.setSDZL(StringUtils.parseNull(jobObject.optString("SDZL")));
						clientsModel.setBZR(StringUtils.parseNull(jobObject.optString("BZR")));
						clientsModel.setBSY(StringUtils.parseNull(jobObject.optString("BSY")));
						clientsModel.setBNC(StringUtils.parseNull(jobObject.optString("BNC")));
						clientsModel.setZJH(StringUtils.parseNull(jobObject.optString("ZJH")));
						clientsModel.setADDRESS(StringUtils.parseNull(jobObject.optString("ADDRESS")));
						clientsModel.setTEL1(StringUtils.parseNull(jobObject.optString("TEL1")));
						clientsModel.setTEL2(StringUtils.parseNull(jobObject.optString("TEL2")));
						clientsModel.setHKBH(StringUtils.parseNull(jobObject
								.optString("HKBH")));
						clientsModel.setJSMC(StringUtils.parseNull(jobObject.optString("JSMC")));
						clientsModel.setRQ(StringUtils.parseNull(jobObject.optString("RQ")));
						clientsModel.setKHJL_YGH(StringUtils.parseNull(jobObject.optString("KHJL_YGH")));
						clientsModel.setKHJL_NAME(StringUtils.parseNull(jobObject.optString("KHJL_NAME")));
						clientsModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
						clientsModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
						lists.add(clientsModel);


					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
		 if (CollectionUtils.isNotEmpty(lists)) {
		communityList = lists;
		Message msg = new Message();
		msg.what = RequestId.FULLMARKET_MYCLIENTS_SITUATION;
		msg.arg1 = total;
		handler.sendMessage(msg);
		 } else {
		 handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		 }
	}

	/**
	 * Every transport failure, for either request, becomes DATA_FORMAT_ERROR_MSGWHAT; error and
	 * msg are not passed on, so the handler cannot tell which request failed.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
