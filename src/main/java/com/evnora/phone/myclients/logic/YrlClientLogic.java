/*
 * Fetches two paged lists of YrlClientModel rows, the customer list and the
 * comprehensive-situation list, and reports the results through the inherited handler. A caller
 * takes the shared instance from getInstance and calls requestYrl or requestYrlZhqk with its
 * HttpUtils. Each request is sent with this object as listener and a RequestId, and
 * handleHttpResponse switches on that id to reach parseJson or parseJsonZhqk. Each parser builds a
 * fresh list, swaps it into communityList or zhqkList, then posts a message whose what is the
 * request id, so the receiver reads the matching public list after that message arrives.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.YrlClientModel;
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

/** 
 * 描述：体验（已贷）号客户查询列表 
 */
public class YrlClientLogic extends SuperLogic {
	public List<YrlClientModel> communityList;	// 已贷客户返回列表
	
	public List<YrlClientModel> zhqkList;		// 综合情况返回列表
	/**
	 * Holds the handle of the latest request from either request method; a second call overwrites
	 * it, so stopRequest cancels only the most recent one.
	 */
	HttpHandler<String> httpHanlder;			// 数据请求代理
	
	/**
	 * Created lazily by the synchronized getInstance; the constructor is public, so code that
	 * calls new gets a separate object with its own lists.
	 */
	public static YrlClientLogic ins;

	public synchronized static YrlClientLogic getInstance() {
		if (ins == null)
			ins = new YrlClientLogic();
	
		return ins;
	}

	public YrlClientLogic() {
		super();
	}

	@Override
	public void clear() {
	}
	@Override
	public void stopRequest(){
		// Null until the first request has been sent, hence the check.
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
	}


	@Override
	public void handleHttpResponse(String jsonStr, int rspCode, int rspMsg) {
	}

	@Override
	public void handleHttpResponse(String responseInfo, int requestCode, InputStream istream) {
		// requestCode is the RequestId that the request methods below pass to sendMsgImpl, and it
		// picks the parser; any other id falls to default and is dropped.
		switch (requestCode) {			
		case RequestId.GETYRL:	// 已贷客户列表
			// 体验（已贷）号客户查询列表
			parseJson(responseInfo);
			break;
		case RequestId.GETYRLZHQK:	// 综合情况

			parseJsonZhqk(responseInfo);
			break;

		default:
			break;
		}
	}


	/** 
	 * 	已贷
	 *  体验（已贷）号客户查询
	 *  @param http
	 *  @param page
	 *  @param rows
	 *  @param KHXM
	 *  @param selFlag 营销中，贷后管理(营销中=1、贷后管理=2)
	 *  @throws UnsupportedEncodingException
	 *  @throws JSONException
	 *  void
	 */
	public void requestYrl(HttpUtils http,int page, int rows, String KHXM, String selFlag) throws UnsupportedEncodingException, JSONException
	{		
		RequestParams params = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("KHXM", KHXM);
		// Maps the label to the server code: exactly "营销中" sends "1", and any other text sends
		// "2"; a null selFlag throws NullPointerException here, before anything is sent.
		jsonObject.put("selFlag", selFlag.equals("营销中") ? "1" : "2");

		// The JSON text is the whole request body, encoded as UTF-8 to match the charset named in
		// the header below.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getYrlClient);
		params.setHeader("Content-Type","text/html;charset=utf-8"); 

		// Sends to PostUrl.url plus the path with id GETYRL, the id handleHttpResponse routes to
		// parseJson; the returned handle replaces any earlier one.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.GETYRL, this, false, PostUrl.url+PostUrl.getYrlClient);
	}

	
	/** 
	 * 	综合情况
	 *  @param http
	 *  @param page
	 *  @param rows
	 *  @param ID_SQ
	 *  @throws UnsupportedEncodingException
	 *  @throws JSONException
	 *  void
	 */
	public void requestYrlZhqk(HttpUtils http,int page, int rows, String ID_SQ) throws UnsupportedEncodingException, JSONException
	{		
		RequestParams params = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);
		jsonObject.put("rows", rows);
		jsonObject.put("ID_SQ", ID_SQ);
		
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);

		Log.d("url",PostUrl.url+PostUrl.getYrlZhqkClient);
		params.setHeader("Content-Type","text/html;charset=utf-8"); 

		// Same flow as requestYrl but with id GETYRLZHQK, which handleHttpResponse routes to
		// parseJsonZhqk; this also overwrites httpHanlder.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.GETYRLZHQK, this, false, PostUrl.url+PostUrl.getYrlZhqkClient);
	}

	

	//============================
	// 已贷客户列表解析
	private void parseJson(String data) {
		List<YrlClientModel> listItems = new ArrayList<YrlClientModel>();
		JSONObject dataJson = null;
		int total = 0;// 总数
		try {
			dataJson = new JSONObject(data);
			if (dataJson != null) {
				// A missing or false success key takes the else branch, because optBoolean does
				// not throw.
				if (dataJson.optBoolean("success")) {
					JSONArray jsonArray = dataJson.optJSONArray("rows");
					// total is the row count of this page: a rows array of 3 objects gives total 3
					// and arg1 3 below, and a missing rows array gives 0.
					total = jsonArray == null ? 0 : jsonArray.length();
					for (int i = 0; i < total; i++) {
						// getJSONObject throws if an element is not an object; the catch then ends
						// the loop, keeping the models already added while total still holds the
						// full array length.
						JSONObject jobObject = jsonArray.getJSONObject(i);
						YrlClientModel model = new YrlClientModel();
						model.setID(jobObject.optString("ID"));
						model.setSDYE_CZ(jobObject.optString("SDYE_CZ"));
						model.setSDYE_SQ(jobObject.optString("SDYE_SQ"));
						model.setRJYE_SQ(jobObject.optString("RJYE_SQ"));
						model.setYXJS(jobObject.optString("YXJS"));
						model.setDQSD(jobObject.optString("DQSD"));
						model.setSDZL(jobObject.optString("SDZL"));
						model.setYXJD(jobObject.optString("YXJD"));
						model.setMC(jobObject.optString("MC"));
						model.setRLSKHLXBH(jobObject.optString("RLSKHLXBH"));
						model.setJHKSYXNY(jobObject.optString("JHKSYXNY"));
						model.setZJH(jobObject.optString("ZJH"));
						model.setADDRESS(jobObject.optString("ADDRESS"));
						model.setTEL1(jobObject.optString("TEL1"));
						model.setTEL2(jobObject.optString("TEL2"));
						model.setSQ_DATE(jobObject.optString("SQ_DATE"));
						model.setID_SQ(jobObject.optString("ID_SQ"));

						listItems.add(model);
					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					// getString throws when msg is absent, which skips this send and lands in the
					// catch.
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs after the success and error paths alike; an error reply leaves listItems empty, so
		// {"success":false,"msg":"x"} posts SYSTEMERROR with "x" and then DATA_NULL.
		if (CollectionUtils.isNotEmpty(listItems)) {
			// The list is replaced, not appended, so earlier pages are not kept here.
			communityList = listItems;
			Message msg = new Message();
			msg.what = RequestId.GETYRL;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	//============================
	// 综合情况解析
	/** 
	 *  parseJsonZhqk
	 *  @param data
	 *  void
	 */
	private void parseJsonZhqk(String data) {
		List<YrlClientModel> listItems = new ArrayList<YrlClientModel>();
		JSONObject dataJson = null;
		// Unlike in parseJson, total is never assigned in this method, so arg1 below is always 0.
		int total = 0;// 总数
		try {
			dataJson = new JSONObject(data);
			if (dataJson != null) {
				if (dataJson.optBoolean("success")) {
					JSONArray jsonArray = dataJson.optJSONArray("rows");
					// The null check sits in the loop condition, so a missing rows array yields no
					// rows.
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						JSONObject jobObject = jsonArray.getJSONObject(i);
						YrlClientModel model = new YrlClientModel();
						model.setID(jobObject.optString("ID"));
						model.setJSMC(jobObject.optString("JSMC"));
						model.setSDYE_CZ(jobObject.optString("SDYE_CZ"));
						model.setSDYE_SQ(jobObject.optString("SDYE_SQ"));
						model.setRJYE_SQ(jobObject.optString("RJYE_SQ"));
						model.setYXJS(jobObject.optString("YXJS"));
						model.setDQSD(jobObject.optString("DQSD"));
						model.setSDZL(jobObject.optString("SDZL"));
						model.setMC(jobObject.optString("MC"));
						model.setZJH(jobObject.optString("ZJH"));
						model.setADDRESS(jobObject.optString("ADDRESS"));
						model.setTEL1(jobObject.optString("TEL1"));
						model.setTEL2(jobObject.optString("TEL2"));

						listItems.add(model);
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
		}

		// listItems is assigned a new list above and is never null, so this branch always runs:
		// zhqkList is replaced even by an empty list, and GETYRLZHQK is posted even after a
		// SYSTEMERROR.
		if (listItems != null) {
			zhqkList = listItems;
			Message msg = new Message();
			msg.what = RequestId.GETYRLZHQK;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}

	}

	// 请求发生异常
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport error, whatever error and msg hold, is reported as the same
		// DATA_FORMAT_ERROR_MSGWHAT with no detail; both lists keep their previous contents.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
