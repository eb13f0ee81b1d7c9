/*
 * Sends four kinds of paged JSON POST queries and turns each reply into model lists kept on one
 * shared instance. Each query method builds a UTF-8 JSON body and passes it to
 * HttpSenderUtils.sendMsgImpl with a request id and this object. It keeps the returned handle so
 * stopRequest can cancel it. The reply comes back through handleHttpResponse, which picks a parser
 * by request id. The parser fills a new list, stores it in the matching public field only when it
 * has rows, and posts a message to the inherited handler, so callers should read the field after
 * that message arrives.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.FullMarketPerClaimPoolModel;
import com.evnora.phone.fullmarketing.model.PerClaimPoolClaimRecordModel;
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

public class FullMarketYrlLogic extends SuperLogic  {
	/**
	 * Built once when the class loads; the private constructor leaves getInstance as the only way
	 * in, so every caller shares the lists and datadate below.
	 */
	private static FullMarketYrlLogic INSTANCE = new FullMarketYrlLogic();
	/**
	 * Set only by parseQueryJson and only when a reply has at least one row, so an empty or failed
	 * reply leaves the earlier list in place.
	 */
	public List<FullMarketPerClaimPoolModel> perClaimPoolList;

	/**
	 * Taken from the reply's "data" key before success is checked, so it changes even when success
	 * is false; a missing "data" key throws and stops all row parsing.
	 */
	public String datadate;
	/** 个人资料（家属） */
	public List<FullMarketPerClaimPoolModel> perClaimPoolWholeFamilyList;

	/**
	 * Filled by parseClaimRecordQueryJson under the same rule: replaced only by a non-empty reply.
	 */
	public List<PerClaimPoolClaimRecordModel> perClaimPoolClaimRecordList;
	/**
	 * Filled by parseClaimRecordWholeFamilyQueryJson; null until its first non-empty reply.
	 */
	public List<PerClaimPoolClaimRecordModel> perClaimPoolClaimRecordWholeFamilyList;
	/**
	 * All four query methods write to this one handle, so it refers only to the most recently sent
	 * request.
	 */
	HttpHandler<String> httpHanlder;

	private FullMarketYrlLogic() {
	}

	public synchronized static FullMarketYrlLogic getInstance() {
		// Never null, since INSTANCE is assigned in its declaration.
		return INSTANCE;
	}

	/**
	 * Does nothing, so the stored lists and datadate stay until a later non-empty reply replaces
	 * them.
	 */
	@Override
	public void clear() {
	}
	public void query(HttpUtils http, int page,int rows,String KHXM, String ZJH) {
		// Body example: page 1, rows 10 gives {"page":1,"rows":10,"KHXM":...,"ZJH":...}; with
		// org.json, putting a null value removes the key, so a null KHXM or ZJH is left out of the
		// body.
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("KHXM", KHXM);
			jsonObject.put("ZJH", ZJH);
			// Encodes the JSON text as UTF-8 bytes; this constructor is what can throw the
			// UnsupportedEncodingException caught below.
			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			// Labels the body as text/html in UTF-8; the body itself is the JSON string built
			// above.
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			String url = PostUrl.url + PostUrl.fullMarket_perClaim_query;
			Log.d("url", url);

			// The reply is routed back to this object under the request id given here, so that id
			// must match a case in handleHttpResponse; the arguments 1 and false are passed
			// through as they are.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.FULLMARKET_PERCLAIM_QUERY,
					this, false, url);

		} catch (JSONException e) {
			e.printStackTrace();
			// When the body can't be built, no request goes out, the handler gets what = -1, and
			// httpHanlder still points at the previous request.
			handler.sendEmptyMessage(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}
	
	/** 查询个人资料（家属） */
	public void queryWholeFamily(HttpUtils http, int page,int rows,String ID_SQ) {
		// Builds the same kind of body as query but keyed by ID_SQ; parseQueryJson stores an ID_SQ
		// value on each person model, and this reply arrives under
		// FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("ID_SQ", ID_SQ);
			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			String url = PostUrl.url + PostUrl.fullMarket_perClaim_wholeFamily_query;
			Log.d("url", url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY,
					this, false, url);

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}
	
	/** 查询个人资料领款记录 */
	public void queryClaimRecord(HttpUtils http, int page,int rows,String KHXM, String ZJH) {
		// Sends the same keys as query (page, rows, KHXM, ZJH) to a different endpoint; its rows
		// end up in perClaimPoolClaimRecordList.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("KHXM", KHXM);
			jsonObject.put("ZJH", ZJH);
			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			String url = PostUrl.url + PostUrl.fullMarket_perClaim_claimRecord_query;
			Log.d("url", url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_QUERY,
					this, false, url);

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}
	
	/** 查询个人资料领款记录（家属） */
	public void queryClaimRecordWholeFamily(HttpUtils http, int page,
			int rows,String id) {
		// Sends the key in lower case as "id", unlike the upper-case keys used by the other three
		// queries.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("id", id);
			StringEntity stringEntity = new StringEntity(
					jsonObject.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			String url = PostUrl.url + PostUrl.fullMarket_perClaim_claimRecord_wholeFamily_query;
			Log.d("url", url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_WHOLEFAMILY_QUERY,
					this, false, url);

		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}

	@Override
	public void handleHttpResponse(String str, int requestId, InputStream is) {
		// Request ids not listed here are ignored, and no message reaches the handler for them.
		switch (requestId) {

		case RequestId.FULLMARKET_PERCLAIM_QUERY:
			parseQueryJson(str);
			break;
		case RequestId.FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY:
			parseWholeFamilyQueryJson(str);
			break;
		case RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_QUERY:
			parseClaimRecordQueryJson(str);
			break;
		case RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_WHOLEFAMILY_QUERY:
			parseClaimRecordWholeFamilyQueryJson(str);
			break;
		default:
			break;
		}
	}
	
	/** 解析查询个人资料领款记录（家属） */
	private void parseClaimRecordWholeFamilyQueryJson(String str) {
		// The list and total live outside the try, so the closing block below runs after a JSON
		// failure as well and sees an empty list.
		List<PerClaimPoolClaimRecordModel> list = new ArrayList<PerClaimPoolClaimRecordModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(str);
			if (dataJson != null) {
				// getBoolean throws if "success" is missing or not a boolean; the handler then
				// gets -1 and, because the list is empty, DATA_NULL.
				boolean success = dataJson.getBoolean("success");
				if (success) {
					// optJSONArray gives null for a missing or non-array "rows"; the next line
					// turns that into an empty array, so success with no rows ends in DATA_NULL
					// rather than an exception.
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					// Counts the rows in this reply only, not a server total; for example, 10 rows
					// returned for page 2 gives arg1 = 10.
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						// Throws if an element is not an object; rows parsed before it are
						// dropped, because the list is never stored.
						JSONObject jsonObj = rowsJsonArray.getJSONObject(i);
						PerClaimPoolClaimRecordModel mechanismClaimTableModel = new PerClaimPoolClaimRecordModel();
						// optString yields an empty string for a missing key, and that value then
						// passes through StringUtils.parseNull before reaching the model.
						mechanismClaimTableModel.setMC(StringUtils
								.parseNull(jsonObj.optString("MC")));
						mechanismClaimTableModel.setZJH(StringUtils
								.parseNull(jsonObj.optString("ZJH")));
						mechanismClaimTableModel.setRJYE_SQ(StringUtils
								.parseNull(jsonObj.optString("RJYE_SQ")));
						mechanismClaimTableModel.setSDYE_CZ(StringUtils
								.parseNull(jsonObj.optString("SDYE_CZ")));
						mechanismClaimTableModel.setSDYE_SQ(StringUtils
								.parseNull(jsonObj.optString("SDYE_SQ")));
						mechanismClaimTableModel.setADDRESS(StringUtils
								.parseNull(jsonObj.optString("ADDRESS")));
						mechanismClaimTableModel.setTEL1(StringUtils
								.parseNull(jsonObj.optString("TEL1")));
						mechanismClaimTableModel.setTEL2(StringUtils
								.parseNull(jsonObj.optString("TEL2")));
						// This parser fills JSMC and REMARK, which the non-family claim record
						// parser does not set.
						mechanismClaimTableModel.setJSMC(StringUtils.parseNull(jsonObj.optString("JSMC")));
						mechanismClaimTableModel.setREMARK(StringUtils.parseNull(jsonObj.optString("REMARK")));
						
						list.add(mechanismClaimTableModel);
					}
				} else {
					// On success false, the server's "msg" goes out as obj with SYSTEMERROR; if
					// "msg" is missing, getString throws and -1 follows instead.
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
		// Only a non-empty result replaces the stored list; what repeats the request id so the
		// receiver can tell the four replies apart.
		if (CollectionUtils.isNotEmpty(list)) {
			perClaimPoolClaimRecordWholeFamilyList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_WHOLEFAMILY_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			// Also reached after SYSTEMERROR or -1, so the handler gets two messages on those
			// paths.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}
	
	/** 解析查询个人资料领款记录 */
	private void parseClaimRecordQueryJson(String str) {
		// Follows the same success, rows and message flow as the family parser above, with
		// different fields.
		List<PerClaimPoolClaimRecordModel> list = new ArrayList<PerClaimPoolClaimRecordModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(str);
			if (dataJson != null) {
				boolean success = dataJson.getBoolean("success");
				if (success) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jsonObj = rowsJsonArray.getJSONObject(i);
						PerClaimPoolClaimRecordModel mechanismClaimTableModel = new PerClaimPoolClaimRecordModel();
						// Reads ID, BJ_KHZT, JHKSYXNY and the SQ_ and SF_ date, time and reason
						// fields, but not JSMC or REMARK.
						mechanismClaimTableModel.setID(StringUtils
								.parseNull(jsonObj.optString("ID")));
						mechanismClaimTableModel.setMC(StringUtils
								.parseNull(jsonObj.optString("MC")));
						mechanismClaimTableModel.setZJH(StringUtils
								.parseNull(jsonObj.optString("ZJH")));
						mechanismClaimTableModel.setRJYE_SQ(StringUtils
								.parseNull(jsonObj.optString("RJYE_SQ")));
						mechanismClaimTableModel.setSDYE_CZ(StringUtils
								.parseNull(jsonObj.optString("SDYE_CZ")));
						mechanismClaimTableModel.setSDYE_SQ(StringUtils
								.parseNull(jsonObj.optString("SDYE_SQ")));
						mechanismClaimTableModel.setBJ_KHZT(StringUtils
								.parseNull(jsonObj.optString("BJ_KHZT")));
						mechanismClaimTableModel.setJHKSYXNY(StringUtils
								.parseNull(jsonObj.optString("JHKSYXNY")));
						mechanismClaimTableModel.setADDRESS(StringUtils
								.parseNull(jsonObj.optString("ADDRESS")));
						mechanismClaimTableModel.setTEL1(StringUtils
								.parseNull(jsonObj.optString("TEL1")));
						mechanismClaimTableModel.setTEL2(StringUtils
								.parseNull(jsonObj.optString("TEL2")));
						mechanismClaimTableModel.setSQ_DATE(StringUtils
								.parseNull(jsonObj.optString("SQ_DATE")));
						mechanismClaimTableModel.setSQ_TIME(StringUtils
								.parseNull(jsonObj.optString("SQ_TIME")));
						mechanismClaimTableModel.setSF_NY(StringUtils
								.parseNull(jsonObj.optString("SF_NY")));
						mechanismClaimTableModel.setSF_DATE(StringUtils
								.parseNull(jsonObj.optString("SF_DATE")));
						mechanismClaimTableModel.setSF_TIME(StringUtils
								.parseNull(jsonObj.optString("SF_TIME")));
						mechanismClaimTableModel.setSF_REASON(StringUtils
								.parseNull(jsonObj.optString("SF_REASON")));
						list.add(mechanismClaimTableModel);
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
		if (CollectionUtils.isNotEmpty(list)) {
			// Replaces the stored list only here, after at least one row has parsed.
			perClaimPoolClaimRecordList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			// Follows any SYSTEMERROR or -1 sent above, as well as a successful reply with no
			// rows.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}

	/** 解析查询个人资料 */
	private void parseQueryJson(String str) {
		List<FullMarketPerClaimPoolModel> list = new ArrayList<FullMarketPerClaimPoolModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(str);
			if (dataJson != null) {
				// Read before success, so a reply without "data" fails here even when it carries
				// rows.
				datadate = dataJson.getString("data");
				boolean success = dataJson.getBoolean("success");
				if (success) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jsonObj = rowsJsonArray.getJSONObject(i);
						FullMarketPerClaimPoolModel fullMarketPerClaimPoolModel = new FullMarketPerClaimPoolModel();
						fullMarketPerClaimPoolModel.setADDRESS(StringUtils
								.parseNull(jsonObj.optString("ADDRESS")));
						fullMarketPerClaimPoolModel.setDQSD(StringUtils
								.parseNull(jsonObj.optString("DQSD")));
						fullMarketPerClaimPoolModel.setJHKSYXNY(StringUtils
								.parseNull(jsonObj.optString("JHKSYXNY")));
						fullMarketPerClaimPoolModel.setMC(StringUtils
								.parseNull(jsonObj.optString("MC")));
						fullMarketPerClaimPoolModel.setRJYE_SQ(StringUtils
								.parseNull(jsonObj.optString("RJYE_SQ")));
						fullMarketPerClaimPoolModel.setSDYE_CZ(StringUtils
								.parseNull(jsonObj.optString("SDYE_CZ")));
						fullMarketPerClaimPoolModel.setSDYE_SQ(StringUtils
								.parseNull(jsonObj.optString("SDYE_SQ")));
						fullMarketPerClaimPoolModel.setSDZL(StringUtils
								.parseNull(jsonObj.optString("SDZL")));
						fullMarketPerClaimPoolModel.setSQ_DATE(StringUtils
								.parseNull(jsonObj.optString("SQ_DATE")));
						fullMarketPerClaimPoolModel.setTEL1(StringUtils
								.parseNull(jsonObj.optString("TEL1")));
						fullMarketPerClaimPoolModel.setTEL2(StringUtils
								.parseNull(jsonObj.optString("TEL2")));
						fullMarketPerClaimPoolModel.setYXBZ(StringUtils
								.parseNull(jsonObj.optString("YXBZ")));
						fullMarketPerClaimPoolModel.setYXJD(StringUtils
								.parseNull(jsonObj.optString("YXJD")));
						fullMarketPerClaimPoolModel.setYXJS(StringUtils
								.parseNull(jsonObj.optString("YXJS")));
						fullMarketPerClaimPoolModel.setZJH(StringUtils
								.parseNull(jsonObj.optString("ZJH")));
						// Unlike the other fields, ID_SQ is stored straight from optString without
						// StringUtils.parseNull.
						fullMarketPerClaimPoolModel.setID_SQ(jsonObj.optString("ID_SQ"));
						list.add(fullMarketPerClaimPoolModel);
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
		if (CollectionUtils.isNotEmpty(list)) {
			// datadate has already been updated by this point even if this branch is not taken.
			perClaimPoolList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERCLAIM_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}
	
	/** 解析查询个人资料（家属） */
	private void parseWholeFamilyQueryJson(String str) {
		// Same flow as parseQueryJson but datadate is not touched here.
		List<FullMarketPerClaimPoolModel> list = new ArrayList<FullMarketPerClaimPoolModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(str);
			if (dataJson != null) {
				boolean success = dataJson.getBoolean("success");
				if (success) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jsonObj = rowsJsonArray.getJSONObject(i);
						FullMarketPerClaimPoolModel fullMarketPerClaimPoolModel = new FullMarketPerClaimPoolModel();
						// Reads JSMC but not JHKSYXNY, SQ_DATE, YXBZ, YXJD or ID_SQ, so those stay
						// unset on family models.
						fullMarketPerClaimPoolModel.setADDRESS(StringUtils
								.parseNull(jsonObj.optString("ADDRESS")));
						fullMarketPerClaimPoolModel.setDQSD(StringUtils
								.parseNull(jsonObj.optString("DQSD")));
						fullMarketPerClaimPoolModel.setMC(StringUtils
								.parseNull(jsonObj.optString("MC")));
						fullMarketPerClaimPoolModel.setRJYE_SQ(StringUtils
								.parseNull(jsonObj.optString("RJYE_SQ")));
						fullMarketPerClaimPoolModel.setSDYE_CZ(StringUtils
								.parseNull(jsonObj.optString("SDYE_CZ")));
						fullMarketPerClaimPoolModel.setSDYE_SQ(StringUtils
								.parseNull(jsonObj.optString("SDYE_SQ")));
						fullMarketPerClaimPoolModel.setSDZL(StringUtils
								.parseNull(jsonObj.optString("SDZL")));
						fullMarketPerClaimPoolModel.setTEL1(StringUtils
								.parseNull(jsonObj.optString("TEL1")));
						fullMarketPerClaimPoolModel.setTEL2(StringUtils
								.parseNull(jsonObj.optString("TEL2")));
						fullMarketPerClaimPoolModel.setYXJS(StringUtils
								.parseNull(jsonObj.optString("YXJS")));
						fullMarketPerClaimPoolModel.setZJH(StringUtils
								.parseNull(jsonObj.optString("ZJH")));
						fullMarketPerClaimPoolModel.setJSMC(StringUtils.parseNull(jsonObj.optString("JSMC")));
						list.add(fullMarketPerClaimPoolModel);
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
		if (CollectionUtils.isNotEmpty(list)) {
			// Replaces the family list only when at least one row parsed.
			perClaimPoolWholeFamilyList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);

		} else {
			// Follows any SYSTEMERROR or -1 sent above, as well as a successful reply with no
			// rows.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}
	
	@Override
	public void stopRequest() {
		// The handle is null before any query is sent; because each send overwrites it, only the
		// newest request is cancelled.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	public List<FullMarketPerClaimPoolModel> getPerClaimPoolList() {
		// Returns the field itself, which is null until the first non-empty reply; a later reply
		// assigns a new list instead of changing this one.
		return perClaimPoolList;
	}

	public List<FullMarketPerClaimPoolModel> getPerClaimPoolWholeFamilyList() {
		// Null until queryWholeFamily gets a reply with rows.
		return perClaimPoolWholeFamilyList;
	}

	public List<PerClaimPoolClaimRecordModel> getPerClaimPoolClaimRecordList() {
		// Null until queryClaimRecord gets a reply with rows.
		return perClaimPoolClaimRecordList;
	}

	public List<PerClaimPoolClaimRecordModel> getPerClaimPoolClaimRecordWholeFamilyList() {
		// Null until queryClaimRecordWholeFamily gets a reply with rows.
		return perClaimPoolClaimRecordWholeFamilyList;
	}

	/**
	 * Empty; the four request ids are routed only in the other handleHttpResponse overload.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
	}
	
	@Override
	public void handleHttpException(HttpException error, String str) {
		// Every transport error becomes the same message no matter which request failed, str is
		// not used, and the stored lists stay as they were.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
