/*
 * Serves the mobile-banking query screen with a single request. queryMobileBank sends a filtered
 * page request, and parseJson turns the reply into MarketModel rows. The handle of the outgoing
 * call is kept so stopRequest can cancel it. The reply arrives in the three-argument
 * handleHttpResponse and is reported only through handler messages, with a non-empty list stored
 * in communityList first.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.MarketModel;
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

public class MobileBankQueryLogic extends SuperLogic {
	/**
	 * One eagerly built instance behind a private constructor, shared by all callers together with
	 * its fields.
	 */
	private static final MobileBankQueryLogic INSTANCE = new MobileBankQueryLogic();
	private HttpUtils httpBPM;
	/**
	 * Overwritten by each send, so stopRequest cancels only the latest request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Rows from the last non-empty query. An empty or failed query keeps the previous list.
	 */
	public List<MarketModel> communityList;
	
	private MobileBankQueryLogic() {
		
	}
	
	public static synchronized MobileBankQueryLogic getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 查询
	 * @param http
	 * @param page
	 * @param rows
	 * @param YX_RLBJ
	 * @param iptString
	 * @param jgm
	 * @param KHRQ
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void queryMobileBank(HttpUtils http, int page,int rows,String YX_RLBJ,String iptString,String jgm,String KHRQ) throws UnsupportedEncodingException, JSONException {
		// Besides paging and search text, this query sends jgm, KHRQ and YX_RLBJ as filters. A
		// null string argument leaves its key out of the body, because JSONObject.put with a null
		// value removes the mapping.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("iptString", iptString);
		jsonObject.put("jgm", jgm);
		jsonObject.put("KHRQ", KHRQ);
		jsonObject.put("YX_RLBJ", YX_RLBJ);
		
		
		
		// The body is UTF-8 JSON, while the header declares text/html with charset utf-8.
		StringEntity stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		stringEntity.setContentEncoding("utf-8");
		params.setBodyEntity(stringEntity);
		params.setHeader("Content-Type","text/html;charset=utf-8");
		Log.d("url", PostUrl.url + PostUrl.getMobileBankQuery);
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
				RequestId.MYTASKS_MOBILEPHONEQUERY, this, false,
				PostUrl.url + PostUrl.getMobileBankQuery);
	}
	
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
	 * Left empty. Replies arrive through the InputStream overload.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Only MYTASKS_MOBILEPHONEQUERY is handled, and other ids are ignored.
		switch (requestId) {
		case RequestId.MYTASKS_MOBILEPHONEQUERY:
			parseJson(response);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 解析查询json
	 * @param response
	 */
	private void parseJson(String response) {
		List<MarketModel> list = new ArrayList<MarketModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) {
					// Unlike optJSONArray, getJSONArray throws when "rows" is missing. Such a
					// success reply ends in the catch and then in DATA_NULL.
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						MarketModel marketModel = new MarketModel();
						marketModel.setID(jobObject.optString("ID"));
						marketModel.setUSER_ID(jobObject.optString("USER_ID"));
						// The server's HM field is stored as CIF_NAME. optString yields an empty
						// string for any absent key.
						marketModel.setCIF_NAME(jobObject.optString("HM"));
						marketModel.setID_NO(jobObject.optString("ID_NO"));
						marketModel.setJGMC(jobObject.optString("JGMC"));
						marketModel.setSJHM(jobObject.optString("SJHM"));
						marketModel.setKHRQ(jobObject.optString("KHRQ"));
						marketModel.setHXRQ(jobObject.optString("HXRQ"));
						marketModel.setIS_FLAG(jobObject.optString("IS_FLAG"));
						marketModel.setYX_JGM(jobObject.optString("YX_JGM"));
						marketModel.setYX_JGMC(jobObject.optString("YX_JGMC"));
						marketModel.setYX_YGH(jobObject.optString("YX_YGH"));
						marketModel.setYX_YGXM(jobObject.optString("YX_YGXM"));
						marketModel.setYX_RLBJ(jobObject.optString("YX_RLBJ"));
						marketModel.setVERSION(jobObject.optString("VERSION"));
						list.add(marketModel);
					}
				} else {
					// success=false posts the server's "msg" as SYSTEMERROR, and DATA_NULL is
					// posted afterwards because the list is still empty.
					Message msg  = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// communityList is assigned before sending, and arg1 carries the row count of this reply.
		// For example, 10 rows give arg1 = 10.
		if (CollectionUtils.isNotEmpty(list)) {
			this.communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYTASKS_MOBILEPHONEQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {

		// Any transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	
	}

}
