/*
 * Sends paged JSON POST requests for a performance query, a customer-situation query and the daily
 * or monthly performance ranking, and turns each reply into a list of PerformanceQueryModel rows.
 * Each request method builds a body with page and rows plus its own keys, tags the call with a
 * RequestId, and stores the returned handle so stopRequest can cancel the latest call.
 * handleHttpResponse uses that id to pick one of four parsers. Each parser stores its list in a
 * public field and posts a message to the inherited handler carrying the id and row count, or
 * DATA_NULL when nothing was parsed. The shared instance from getInstance keeps these lists, the
 * ranking footer totals and the last ranking flag between calls, so a list is meant to be read
 * once its message has arrived.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绩效查询
 **/
public class PerformanceQueryYLogic extends SuperLogic {
	/**
	 * Single shared instance, created lazily by getInstance; being static, it lets every caller
	 * see the same lists, footer and flag.
	 */
	public static PerformanceQueryYLogic ins;
	/**
	 * Handle of the most recent request; each request method overwrites it, so stopRequest can
	 * cancel only the latest call, not earlier ones still running.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Set by KHQKparseJson only when a reply yields at least one row; an empty or failed reply
	 * leaves the previous list in place.
	 */
	public List<PerformanceQueryModel> KhqkCommunityList;// 客户情况
	/**
	 * Set by parseJson under the same rule: replaced only by a non-empty PERFORMANCEQUERY reply.
	 */
	public List<PerformanceQueryModel> jxcxCommunityList;// 绩效查询
	/**
	 * Set by DAYparseJson only when the day ranking reply has at least one row.
	 */
	public List<PerformanceQueryModel> jxcxRankDayCommunityList;//日绩效排名
	/**
	 * Set by MONTHparseJson only when the month ranking reply has at least one row.
	 */
	public List<PerformanceQueryModel> jxcxRankMonthCommunityList;//月绩效排名	
	/**
	 * Shared by the day and month parsers, so it holds the footer of whichever ranking reply was
	 * parsed last; a failed reply does not reset it.
	 */
	public PerformanceQueryModel modelObject_hj;// 日绩效排名、月绩效排名页脚合计对象
	/**
	 * Holds the FLAG of the ranking last requested, which may differ from the reply being handled
	 * if two rankings are requested back to back.
	 */
	public String flag = null;// 日绩效排名与月绩效排名标志

	/** 单例 */
	public static synchronized PerformanceQueryYLogic getInstance() {
		// The synchronized method keeps two threads from each building their own instance on first
		// use.
		if (ins == null) {
			ins = new PerformanceQueryYLogic();
		}
		return ins;
	}

	/**
	 * 绩效查询
	 * 
	 * @param http
	 * @param page
	 * @param rows
	 * @param JXRQ
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestJxQuery(HttpUtils http, int page, int rows,
			String JXRQ) throws UnsupportedEncodingException, JSONException {
		// Body is a JSON object of page, rows and JXRQ, e.g. page 1 and rows 20 give
		// {"page":1,"rows":20,"JXRQ":...}, sent as UTF-8 text.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);// 页数
		jsonObject.put("rows", rows);// 页面大小
		jsonObject.put("JXRQ", JXRQ);// 绩效日期
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.fullMarket_performance_query);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// PERFORMANCEQUERY is the key handleHttpResponse switches on to route the reply to
		// parseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.PERFORMANCEQUERY, PerformanceQueryYLogic.this,
				false, PostUrl.url + PostUrl.fullMarket_performance_query);
	}

	/**
	 * 客户情况查询
	 * 
	 * @param http
	 * @param page
	 * @param rows
	 * @param YGH
	 *            可以为空
	 * @param JXRQ
	 *            绩效日期
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestKhqkQuery(HttpUtils http, int page, int rows,
			String YGH, String JXRQ) throws UnsupportedEncodingException,
			JSONException {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("page", page);// 页数
		jsonObject.put("rows", rows);// 页面大小
		// YGH may be null; JSONObject.put with a null value removes the key, so the field is left
		// out of the body rather than sent empty.
		jsonObject.put("YGH", YGH);
		jsonObject.put("JXRQ", JXRQ);// 绩效日期
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.fullMarket_performance_doublequery);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// FULLMARKET_PERFORMANCE_DOUBLEQUERY routes the reply to KHQKparseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY, PerformanceQueryYLogic.this,
				false, PostUrl.url
						+ PostUrl.fullMarket_performance_doublequery);
	}

	/**
	 * 日业绩绩效排名、月业绩绩效排名
	 * 
	 * @param http
	 * @param page
	 * @param rows
	 * @param date_value
	 *            日排名为绩效日期，月排名为绩效年月
	 * @param YGH
	 *            用户姓名
	 * @param FLAG
	 *            PERFORMANCERANKDAY 或 PERFORMANCERANKMONTH
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	public void requestPerformanceRankQueryCustomer(HttpUtils http, int page,
			int rows, String date_value, String YGH, String FLAG)
			throws UnsupportedEncodingException, JSONException {
		// Stored before the request is sent, so the flag is already set when any reply comes back.
		this.flag = FLAG;
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", page);// 页数
		jsonObject.put("rows", rows);// 页面大小
		jsonObject.put("XM", YGH);// 用户姓名
		// FLAG picks the request id, the endpoint and the date key together: PERFORMANCERANKDAY
		// sends JXRQ to the day endpoint, PERFORMANCERANKMONTH sends JXNY to the month endpoint;
		// any other value leaves requestId 0, Url null and no date key in the body.
		int requestId = 0;
		String Url = null;
		if ("PERFORMANCERANKDAY".equals(FLAG)) {
			requestId = RequestId.FULLMARKET_PERFORMANCE_DAY;
			Url = PostUrl.fullMarket_performanRankDay;
			jsonObject.put("JXRQ", date_value);
		} else if ("PERFORMANCERANKMONTH".equals(FLAG)) {
			requestId = RequestId.FULLMARKET_PERFORMANCE_MONTH;
			Url = PostUrl.fullMarket_performanRankMonth;
			jsonObject.put("JXNY", date_value);
		}
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + Url);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, requestId, PerformanceQueryYLogic.this, false, PostUrl.url + Url);
	}

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// Null until the first request of this instance; only the last stored handle is cancelled.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}

	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		// Each case matches an id passed to sendMsgImpl by a request method above; an id not
		// listed here is ignored.
		switch (requestId) {
			case RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY:
				KHQKparseJson(response);
				break;
	
			case RequestId.PERFORMANCEQUERY:
				parseJson(response);
				break;
			case RequestId.FULLMARKET_PERFORMANCE_DAY:
				DAYparseJson(response);
				break;
			case RequestId.FULLMARKET_PERFORMANCE_MONTH:
				MONTHparseJson(response);
				break;
			default:
				break;
		}
	}

	/**
	 * This overload does nothing here; all parsing goes through the InputStream overload above.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {

	}

	/**
	 * Parses the PERFORMANCEQUERY reply into JXRQ, YGH, YGXM, YXJS, DYRJYE and JE strings per row;
	 * the other three parsers follow the same success, rows and publish flow.
	 */
	private void parseJson(String response) {
		List<PerformanceQueryModel> list = new ArrayList<PerformanceQueryModel>();
		int total = 0;
		try {
			// A reply that is not valid JSON throws here; the catch only logs it, and the list
			// stays empty, so DATA_NULL is sent.
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				// A missing or non-true success counts as failure and goes to the else branch.
				if (dataJson.optBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array counts as empty, giving total 0 and a DATA_NULL
					// message.
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					// total is the number of rows in this reply, not a grand total across pages;
					// e.g. a reply with 20 rows sends arg1 = 20.
					total = rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						// getJSONObject throws on a non-object entry, which ends the loop; rows
						// added before it are still published, while arg1 keeps the full array
						// length.
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						PerformanceQueryModel customerQueryModel = new PerformanceQueryModel();
						customerQueryModel.setJXRQ(jobObject.optString("JXRQ"));
						customerQueryModel.setYGH(jobObject.optString("YGH"));
						customerQueryModel.setYGXM(jobObject.optString("YGXM"));
						customerQueryModel.setYXJS(jobObject.optString("YXJS"));
						customerQueryModel.setDYRJYE(jobObject
								.optString("DYRJYE"));
						customerQueryModel.setJE(jobObject.optString("JE"));
						list.add(customerQueryModel);
					}
				} else {
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					// getString throws when msg is absent, so no SYSTEMERROR is sent; when it is
					// present the empty list still leads to DATA_NULL, so a failure posts
					// SYSTEMERROR and then DATA_NULL.
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The public list is swapped only for a non-empty result, and then the message is sent.
		if (CollectionUtils.isNotEmpty(list)) {
			jxcxCommunityList = list;
			Message msg = new Message();
			msg.what = RequestId.PERFORMANCEQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}

	/**
	 * Same flow as parseJson, but reads the wider customer-situation row set and publishes it to
	 * KhqkCommunityList.
	 */
	private void KHQKparseJson(String response) {
		List<PerformanceQueryModel> list = new ArrayList<PerformanceQueryModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				if (dataJson.optBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						PerformanceQueryModel customerQueryModel = new PerformanceQueryModel();
						customerQueryModel.setYGH(jobObject.optString("YGH"));
						customerQueryModel.setYGXM(jobObject.optString("YGXM"));
						customerQueryModel.setMC(jobObject.optString("MC"));
						customerQueryModel.setZJH(jobObject.optString("ZJH"));
						customerQueryModel.setDYTS(jobObject.optString("DYTS"));
						customerQueryModel.setDJ(jobObject.optString("DJ"));
						customerQueryModel.setJXRQ(jobObject.optString("JXRQ"));
						customerQueryModel.setJE(jobObject.optString("JE"));
						customerQueryModel.setSDYE_SQ(jobObject
								.optString("SDYE_SQ"));
						customerQueryModel.setRJYE_SQ(jobObject
								.optString("RJYE_SQ"));
						customerQueryModel.setSDYE_CZ(jobObject
								.optString("SDYE_CZ"));
						customerQueryModel.setDYRJYE(jobObject
								.optString("DYRJYE"));
						customerQueryModel.setYXJS(jobObject.optString("YXJS"));
						customerQueryModel.setRJZL(jobObject.optString("RJZL"));
						list.add(customerQueryModel);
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
		// A non-empty result replaces KhqkCommunityList and sends
		// FULLMARKET_PERFORMANCE_DOUBLEQUERY with the row count.
		if (CollectionUtils.isNotEmpty(list)) {
			KhqkCommunityList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);

		}
	}

	/**
	 * Same flow as parseJson, but first turns the footer array into formatted totals, then reads
	 * ranking rows that add PM.
	 */
	private void DAYparseJson(String response) {
		List<PerformanceQueryModel> list = new ArrayList<PerformanceQueryModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				// The pattern groups thousands and keeps two decimals, e.g. 1234567.891 becomes
				// "1,234,567.89" and 0.5 becomes "0.50".
				DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
				if (dataJson.optBoolean("success")) {
			
					// The footer is read before the rows; each entry overwrites modelObject_hj, so
					// the last one wins, and it is set even when no rows follow.
					JSONArray footerJsonArray = dataJson.optJSONArray("footer");
					for (int j = 0; j < footerJsonArray.length(); j++) {
						JSONObject footObject = footerJsonArray.getJSONObject(j);
						PerformanceQueryModel footerPerformanceModel = new PerformanceQueryModel();
						// Footer values are parsed as doubles and formatted, while row values
						// below stay as the raw strings from the reply.
						footerPerformanceModel.setDYRJYE_HJ(decimalFormat.format(footObject.optDouble("DYRJYE")));
						footerPerformanceModel.setYXJS_HJ(decimalFormat.format(footObject.optDouble("YXJS")));
						footerPerformanceModel.setJE_HJ(decimalFormat.format(footObject.optDouble("JE")));
						modelObject_hj = footerPerformanceModel;
					}
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						PerformanceQueryModel customerQueryModel = new PerformanceQueryModel();
						customerQueryModel.setYGH(jobObject.optString("YGH"));
						customerQueryModel.setYGXM(jobObject.optString("YGXM"));
						customerQueryModel.setYXJS(jobObject.optString("YXJS"));
						customerQueryModel.setDYRJYE(jobObject.optString("DYRJYE"));
						customerQueryModel.setJE(jobObject.optString("JE"));
						customerQueryModel.setPM(jobObject.optString("PM"));
						list.add(customerQueryModel);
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
		// A non-empty result replaces jxcxRankDayCommunityList and sends
		// FULLMARKET_PERFORMANCE_DAY with the row count.
		if (CollectionUtils.isNotEmpty(list)) {
			jxcxRankDayCommunityList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERFORMANCE_DAY;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * Identical to DAYparseJson except that rows go to jxcxRankMonthCommunityList; the footer
	 * lands in the same modelObject_hj the day ranking uses.
	 */
	private void MONTHparseJson(String response) {
		List<PerformanceQueryModel> list = new ArrayList<PerformanceQueryModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
				if (dataJson.optBoolean("success")) {
				
					JSONArray footerJsonArray = dataJson.optJSONArray("footer");
					for (int j = 0; j < footerJsonArray.length(); j++) {
						JSONObject footObject = footerJsonArray.getJSONObject(j);
						PerformanceQueryModel footerPerformanceModel = new PerformanceQueryModel();
						footerPerformanceModel.setDYRJYE_HJ(decimalFormat.format(footObject.optDouble("DYRJYE")));
						footerPerformanceModel.setYXJS_HJ(decimalFormat.format(footObject.optDouble("YXJS")));
						footerPerformanceModel.setJE_HJ(decimalFormat.format(footObject.optDouble("JE")));
						modelObject_hj = footerPerformanceModel;
					}
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
					total = rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						PerformanceQueryModel customerQueryModel = new PerformanceQueryModel();
						customerQueryModel.setYGH(jobObject.optString("YGH"));
						customerQueryModel.setYGXM(jobObject.optString("YGXM"));
						customerQueryModel.setYXJS(jobObject.optString("YXJS"));
						customerQueryModel.setDYRJYE(jobObject.optString("DYRJYE"));
						customerQueryModel.setJE(jobObject.optString("JE"));
						customerQueryModel.setPM(jobObject.optString("PM"));
						list.add(customerQueryModel);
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
		// A non-empty result replaces jxcxRankMonthCommunityList and sends
		// FULLMARKET_PERFORMANCE_MONTH with the row count.
		if (CollectionUtils.isNotEmpty(list)) {
			jxcxRankMonthCommunityList = list;
			Message msg = new Message();
			msg.what = RequestId.FULLMARKET_PERFORMANCE_MONTH;
			msg.arg1 = total;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure, whatever its kind or message, is reported as
		// DATA_FORMAT_ERROR_MSGWHAT; no list or footer is changed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
