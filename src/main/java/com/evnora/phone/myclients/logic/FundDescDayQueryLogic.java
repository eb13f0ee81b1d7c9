/*
 * Builds JSON request bodies for two paged queries and posts them through HttpSenderUtils with
 * this object as the callback: a daily fund description list and a per-customer cash flow list.
 * When a response arrives, handleHttpResponse uses the request id to pick a parser. The parser
 * turns the rows into model objects and stores them in a public list field. It then notifies the
 * inherited handler with a message whose what is the request id and whose arg1 is the page's row
 * count, or it sends DATA_NULL or SYSTEMERROR instead. Callers obtain the shared instance through
 * getInstance and read communityList or cashFlowList after the message arrives.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FundCashFlowModel;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;
import com.evnora.phone.myclients.model.FundReasonModel;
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

public class FundDescDayQueryLogic extends SuperLogic {
	/**
	 * Lazily created shared instance; getInstance is synchronized, so concurrent first calls still
	 * create only one object.
	 */
	public static FundDescDayQueryLogic ins;
	/**
	 * Replaced only when a daily query reply yields at least one row; an empty or failed reply
	 * leaves the previous list in place.
	 */
	public List<FundDescCustomerQueryModel> communityList;
	/**
	 * Set only by parseJsonReason, under the same rule: it is replaced only when at least one
	 * reason was parsed.
	 */
	public List<FundReasonModel> reasonList;
	/**
	 * Replaced only when a cash flow reply yields at least one row, otherwise the earlier list
	 * stays.
	 */
	public List<FundCashFlowModel> cashFlowList;
	/**
	 * Both query methods overwrite this handle, so stopRequest cancels only the most recently sent
	 * request.
	 */
	HttpHandler<String> httpHanlder;
	public static synchronized FundDescDayQueryLogic getInstance() {
		if (ins == null)
			ins = new FundDescDayQueryLogic();
		return ins;
	}

	/**
	 * Sends one page of the daily query, with curPage as page and pageSize as rows. With org.json,
	 * putting a null filter value removes the key, so a null filter is omitted from the body
	 * rather than sent as null. ZJH is always empty, PARAM is fixed at "2", and TABLE_NAME is
	 * fixed.
	 */
	public void fundDescDayQuery(HttpUtils http, int curPage, int pageSize,String SYB, String ZH, String KHJL, String KHXM,String ZT,String RQ_S,String RQ_E) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize); 
			
			jsonObject.put("SYB", SYB);
			jsonObject.put("ZH", ZH);
			jsonObject.put("KHJL", KHJL);
			jsonObject.put("KHXM", KHXM);
			jsonObject.put("ZJH", "");
			jsonObject.put("ZT", ZT);
			jsonObject.put("RQ_E", RQ_E);
			jsonObject.put("RQ_S", RQ_S);
			jsonObject.put("PARAM", "2");
			jsonObject.put("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The body is the JSON text encoded as UTF-8; if the entity cannot be built, the
			// request goes out without a body.
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url",PostUrl.url + PostUrl.myClient_fundDescdayquery_query);
		params.setHeader("Content-Type","text/html;charset=utf-8");
		// request id 300047: daily fund description query
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_FUNDDESCDAYQUERY_QUERY, this,false, PostUrl.url + PostUrl.myClient_fundDescdayquery_query);
	}
	
	/**
	 * Sends one page of cash flow rows for the customer in fundDescCustomerModel. That model and
	 * its CARD_NO, KHJL and RQ values must be non-null, because toString is called on each. RQ_S
	 * and RQ_E are ints here, so they are sent as JSON numbers, unlike the string dates of the
	 * daily query.
	 */
	public void fundCashFlowQuery(HttpUtils http, int curPage, int pageSize,String ZH, String JDBJ, String MIN_J, String MAX_J,int RQ_S,
		int RQ_E,FundDescCustomerModel fundDescCustomerModel) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize); 
			
			jsonObject.put("KHZJH", fundDescCustomerModel.getCARD_NO().toString());
			jsonObject.put("KHJL", fundDescCustomerModel.getKHJL().toString());
			jsonObject.put("RQ", fundDescCustomerModel.getRQ().toString());
			jsonObject.put("ZH", ZH);
			jsonObject.put("JDBJ", JDBJ);
			jsonObject.put("MIN_J", MIN_J);
			jsonObject.put("MAX_J", MAX_J);
			jsonObject.put("RQ_S", RQ_S);
			jsonObject.put("RQ_E", RQ_E);
			jsonObject.put("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url",PostUrl.url + PostUrl.myClient_fundcashflow_query);
		params.setHeader("Content-Type","text/html;charset=utf-8");
		// request id 300046: cash flow query
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_FUNDCASHFLOW_QUERY, this,false, PostUrl.url + PostUrl.myClient_fundcashflow_query);
	}
	
	/**
	 * Does nothing, so the stored lists survive until a later successful parse replaces them.
	 */
	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		// Still null if no query has been sent yet, so calling this first is harmless.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String data, int requestId, InputStream oInputStream) {
		// Request ids other than these two produce no message at all.
		switch (requestId) {
		case RequestId.MYCLIENT_FUNDDESCDAYQUERY_QUERY:
			parseJson(data);
			break;
		case RequestId.MYCLIENT_FUNDCASHFLOW_QUERY:
			parseJsonCashFlow(data);
			break;
		}
	}

	/**
	 * The local list shadows the field, so the field changes only at the end and only when rows
	 * were parsed.
	 */
	private void parseJson(String data) {
		List<FundDescCustomerQueryModel> communityList = new ArrayList<FundDescCustomerQueryModel>();
	    int num = 0;
		try {
			JSONObject dataJson = new JSONObject(data);
			if(dataJson != null){
				// When success is false, the handler gets SYSTEMERROR carrying the server's msg.
				// Because the list stays empty, the branch below then also sends DATA_NULL, so the
				// handler receives two messages.
				if(dataJson.getBoolean("success")){
							JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
							if(rowsJsonArray == null) rowsJsonArray = new JSONArray();
							// A reply without a rows array counts as empty. num is the row count
							// of this page only and is passed to the handler as arg1.
							num = rowsJsonArray.length();
							for (int i = 0; i < rowsJsonArray.length(); i++) {
								JSONObject jobObject = rowsJsonArray.getJSONObject(i);
								FundDescCustomerQueryModel fundDescCModel = new FundDescCustomerQueryModel();
								fundDescCModel.setXJFD(StringUtils.parseNull(jobObject.optString("XJFD")));
								fundDescCModel.setKHJL_NAME(StringUtils.parseNull(jobObject.optString("KHJL_NAME")));
								fundDescCModel.setKHJL(StringUtils.parseNull(jobObject.optString("KHJL")));
								fundDescCModel.setHKBH(StringUtils.parseNull(jobObject.optString("HKBH")));
								fundDescCModel.setXJYJ(StringUtils.parseNull(jobObject.optString("XJYJ")));
								fundDescCModel.setYXRQ(StringUtils.parseNull(jobObject.optString("YXRQ")));
								fundDescCModel.setHM(StringUtils.parseNull(jobObject.optString("HM")));
								fundDescCModel.setRQ(StringUtils.parseNull(jobObject.optString("RQ")));
								// optDouble yields NaN for a missing or non-numeric value, so the
								// stored string becomes "NaN". A JSON value of 100 becomes
								// "100.0".
								fundDescCModel.setSDYE(StringUtils.parseNull(jobObject.optDouble("SDYE")+""));
								fundDescCModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
								fundDescCModel.setCARD_NO(StringUtils.parseNull(jobObject.optString("CARD_NO")));
								fundDescCModel.setLRSJ(StringUtils.parseNull(jobObject.optString("LRSJ")));
								// The model's TEL comes from the response key TEL1.
								fundDescCModel.setTEL(StringUtils.parseNull(jobObject.optString("TEL1")));
								fundDescCModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
								fundDescCModel.setXJJE(StringUtils.parseNull(jobObject.optDouble("XJJE")+""));
								fundDescCModel.setBJ(StringUtils.parseNull(jobObject.optString("BJ")));
								fundDescCModel.setADDR(StringUtils.parseNull(jobObject.optString("ADDR")));
								// Replaces the XJYJ value set a few lines above with XJYJ_NAME, so
								// the model keeps the name text.
								fundDescCModel.setXJYJ(StringUtils.parseNull(jobObject.optString("XJYJ_NAME")));
								fundDescCModel.setXXSM(StringUtils.parseNull(jobObject.optString("XXSM")));
								// The codes "1" and "0" are turned into the display text for yes
								// (是) and no (否); any other value, including empty, is kept as
								// received.
								if("1".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
									fundDescCModel.setIS_RETURN("是");
								}else if("0".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
									fundDescCModel.setIS_RETURN("否");
								}else{
									fundDescCModel.setIS_RETURN(StringUtils.parseNull(jobObject.optString("IS_RETURN")));
								}
								fundDescCModel.setRETURN_DATE(StringUtils.parseNull(jobObject.optString("RETURN_DATE")));
								fundDescCModel.setRETURN_MONEY(StringUtils.parseNull(jobObject.optString("RETURN_MONEY")));
								fundDescCModel.setZT(StringUtils.parseNull(jobObject.optString("ZT")));
								fundDescCModel.setZRYE(StringUtils.parseNull(jobObject.optDouble("ZRYE")+""));
								fundDescCModel.setCODE(StringUtils.parseNull(jobObject.optString("CODE")));
								communityList.add(fundDescCModel);
						}
					}else{
						Message msg=new Message();
						msg.what=SuperMsgWhat.SYSTEMERROR;
						msg.obj=dataJson.getString("msg");
						handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A successful reply with zero rows also ends here, as DATA_NULL with no arg1.
		if(CollectionUtils.isNotEmpty(communityList)){
			this.communityList = communityList;
			Message msg =new Message();
			msg.what = RequestId.MYCLIENT_FUNDDESCDAYQUERY_QUERY;
			msg.arg1 = num;
			handler.sendMessage(msg);
		}else{
	    	handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	    }
	}
	
	/**
	 * Expects a top-level JSON array of objects with ID and TEXT. For an empty array, the else
	 * branch sends DATA_NULL, and the check below sends DATA_NULL again.
	 */
	private void parseJsonReason(String data) {
		List<FundReasonModel> fundReasonList = new ArrayList<FundReasonModel>();
		try {
			JSONArray dataJson = new JSONArray(data);
			if(dataJson.length() != 0){
				for (int i = 0; i < dataJson.length(); i++) {
					JSONObject jobObject = dataJson.getJSONObject(i);
					FundReasonModel fundReasonModel = new FundReasonModel();
					fundReasonModel.setID(StringUtils.parseNull(jobObject.optString("ID")));
					fundReasonModel.setTEXT(StringUtils.parseNull(jobObject.optString("TEXT")));
					fundReasonList.add(fundReasonModel);
				}
			}else{
				Message msg=new Message();
				msg.what = SuperMsgWhat.DATA_NULL;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(fundReasonList)){
			this.reasonList = fundReasonList;
			Message msg =new Message();
			msg.what = RequestId.MYCLIENT_FUNDDESC_REASON_QUERY;
			// arg1 is not set here, so unlike the two query parsers it stays 0.
			handler.sendMessage(msg);
		}else{
	    	handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	    }
	}
	
	/**
	 * Reports a submit result without touching any field. arg1 is 1 on success and 0 otherwise.
	 * obj is an empty string on success, or the server's msg (or an empty string if msg is
	 * absent). Unparseable text sends nothing.
	 */
	private void parseJsonReasonCommit(String data) {
		try {
			JSONObject dataJson = new JSONObject(data);
			Message msg =new Message();
			if(dataJson != null){
				msg.what = RequestId.MYCLIENT_FUNDDESC_REASON_COMMIT;
				msg.obj = dataJson.optBoolean("success") ? "" : dataJson.optString("msg");
				msg.arg1 = dataJson.optBoolean("success") ? 1 : 0;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same shape as parseJson: rows become FundCashFlowModel objects, and JYJE and ZHYE are stored
	 * as double strings, for example 12.5 becomes "12.5".
	 */
	private void parseJsonCashFlow(String data) {
		List<FundCashFlowModel> cashFlowList = new ArrayList<FundCashFlowModel>();
		int num = 0;
		try {
			JSONObject dataJson = new JSONObject(data);
			if(dataJson != null){
				// A false success sends SYSTEMERROR and then DATA_NULL below, as in the daily
				// query.
				if(dataJson.getBoolean("success")){
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// Unlike the daily query, rows must be present when success is true; arg1
					// carries this page's row count.
					num = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						FundCashFlowModel fundCashFlowModel = new FundCashFlowModel();
						fundCashFlowModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
						fundCashFlowModel.setHM(StringUtils.parseNull(jobObject.optString("HM")));
						fundCashFlowModel.setCARD_NO(StringUtils.parseNull(jobObject.optString("CARD_NO")));
						fundCashFlowModel.setZH(StringUtils.parseNull(jobObject.optString("ZH")));
						fundCashFlowModel.setJDBJ(StringUtils.parseNull(jobObject.optString("JDBJ")));
						fundCashFlowModel.setJYJE(StringUtils.parseNull(jobObject.optDouble("JYJE")+""));
						fundCashFlowModel.setJYRQ(StringUtils.parseNull(jobObject.optString("JYRQ")));
						fundCashFlowModel.setZHYE(StringUtils.parseNull(jobObject.optDouble("ZHYE")+""));
						fundCashFlowModel.setDFHM(StringUtils.parseNull(jobObject.optString("DFHM")));
						fundCashFlowModel.setDFZH(StringUtils.parseNull(jobObject.optString("DFZH")));
						fundCashFlowModel.setQDMC(StringUtils.parseNull(jobObject.optString("QDMC")));
						fundCashFlowModel.setZYMC(StringUtils.parseNull(jobObject.optString("ZYMC")));
						fundCashFlowModel.setBZ(StringUtils.parseNull(jobObject.optString("BZ")));
						cashFlowList.add(fundCashFlowModel);
					}
				}else{
					Message msg=new Message();
					msg.what=SuperMsgWhat.SYSTEMERROR;
					msg.obj=dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only a non-empty page replaces cashFlowList; arg1 then equals rowsJsonArray.length().
		if(CollectionUtils.isNotEmpty(cashFlowList)){
			this.cashFlowList = cashFlowList;
			Message msg =new Message();
			msg.what = RequestId.MYCLIENT_FUNDCASHFLOW_QUERY;
			msg.arg1 = num;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT; neither error nor msg
	 * reaches the handler.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * Empty, so any response delivered through this overload sends no message and changes no
	 * field.
	 */
	@Override
	public void handleHttpResponse(String data, int code, int requestId) {
		
	}

}
