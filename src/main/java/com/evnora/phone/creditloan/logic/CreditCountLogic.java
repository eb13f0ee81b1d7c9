/*
 * Loads the institution list and one page of the credit statistics list, parsing each reply into a
 * public list that is also handed to the inherited handler. Both requests go out through
 * HttpSenderUtils using the HttpUtils the caller passes, and replies are dispatched by request id
 * in handleHttpResponse. jgmList is one object reused and cleared on every institution reply, so a
 * list received from an earlier message changes when a later reply arrives; countList is replaced
 * with a new list on every query reply. Every HTTP failure is reported the same way, whichever
 * request caused it.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditLoanCountJgmModel;
import com.evnora.phone.creditloan.model.CreditLoanCountModel;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCountLogic extends SuperLogic {
	public static CreditCountLogic ins;
	public List<CreditLoanCountJgmModel> jgmList;
	/**
	 * Holds only the latest request, so stopRequest cancels just that one.
	 */
	HttpHandler<String> httpHanlder;
	public List<CreditLoanCountModel> countList;

	public synchronized static CreditCountLogic getInstance() {
		if (ins == null) {
			ins = new CreditCountLogic();
		}
		return ins;
	}
	
	/**
	 * 获取机构名称
	 * @param http
	 */
	public void getJgmc(HttpUtils http) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// The institution request body is an empty JSON object.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url +PostUrl.creditloancount_getjgmc);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXDC_COUNT_GETJGMC, this, false,
					PostUrl.url + PostUrl.creditloancount_getjgmc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询
	 * @param http
	 * @param curPage
	 * @param pageSize
	 * @param jgmcStr
	 * @param sortStr
	 * @param orderStr
	 */
	public void queryList(HttpUtils http, int curPage, int pageSize,
			String jgmcStr, String sortStr, String orderStr) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// Paging, institution code and sort options all travel in the JSON body, e.g. page 2
			// with 20 rows sends "page":2,"rows":20.
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			jsonObject.put("JGM", jgmcStr);
			jsonObject.put("sort", sortStr);
			jsonObject.put("order", orderStr);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url +PostUrl.SXDC_COUNT_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SXDC_COUNT_QUERY, this, false,
					PostUrl.url + PostUrl.SXDC_COUNT_QUERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();

	}

	@Override
	public void handleHttpResponse(String msgResult, int requestId, InputStream is) {
		switch (requestId) {
		case RequestId.SXDC_COUNT_GETJGMC:
			parseGetJgmc(msgResult);// 获取机构列表
			break;
		case RequestId.SXDC_COUNT_QUERY:
			parseQuery(msgResult);// 查询
			break;
		default:
			break;
		}

	}
	
	/**
	 * 获取机构列表
	 * @param jsonStringcomData
	 */
	private void parseGetJgmc(String jsonStringcomData) {
		// Creates the list on first use and otherwise clears it, so entries never pile up across
		// calls.
		if (jgmList == null
				&& !CollectionUtils.isNotEmpty(jgmList)) {
			jgmList = new ArrayList<CreditLoanCountJgmModel>();
		} else {
			jgmList.clear();
		}
		//默认加上全部
		CreditLoanCountJgmModel jgmModel = new CreditLoanCountJgmModel();
		jgmModel.setJGM_SJ("");
		jgmModel.setJGMC("全部");
		jgmModel.setJGM("");
		jgmList.add(jgmModel);		
		Message msg = new Message();
		try {
			JSONObject datajson = new JSONObject(jsonStringcomData);
			if (datajson != null) {
				Boolean success = datajson.getBoolean("success");
				if (success) {
					// If "data" is absent, optJSONArray returns null and length() throws; the
					// catch below swallows it and the list is still sent with just the
					// placeholder.
					JSONArray rowsJsonArray = datajson.optJSONArray("data");
					int rows = rowsJsonArray.length();
					for (int i = 0; i < rows; i++) {
						JSONObject jobobject = rowsJsonArray.getJSONObject(i);
						CreditLoanCountJgmModel model = new CreditLoanCountJgmModel();						
						model.setJGM_SJ(StringUtils.parseNull(jobobject.optString("JGM_SJ")));
						model.setJGMC(StringUtils.parseNull(jobobject.optString("JGMC")));
						model.setJGM(StringUtils.parseNull(jobobject.optString("JGM")));
						jgmList.add(model);
					}
				} else {
					// A server failure posts its "msg" text as SYSMES; the list is still sent
					// afterwards, holding only the placeholder.
					msg.what = SuperMsgWhat.SYSMES;
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Because the placeholder is always present, the list is sent here even after a failure or
		// an exception.
		if (CollectionUtils.isNotEmpty(jgmList)) {
			// A fresh Message is needed because the one above may already have been handed to the
			// handler.
			msg = new Message();
			msg.what = RequestId.SXDC_COUNT_GETJGMC;
			msg.obj = jgmList;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(72005);
		}
	}	

	/**
	 * 查询
	 * @param jsonStringcomData
	 */
	private void parseQuery(String jsonStringcomData) {

		// A new list per reply, so a list passed in an earlier message is not altered by later
		// queries.
		countList = new ArrayList<CreditLoanCountModel>();
		Message msg = new Message();
		try {
			JSONObject dataJson = new JSONObject(jsonStringcomData);
			if (dataJson != null) {

				Boolean success = dataJson.getBoolean("success");
				if (success) {

					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing "rows" array counts as zero rows rather than throwing.
					int total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					JSONObject jobObject;
					for (int i = 0; i < total; i++) {
						jobObject = rowsJsonArray.getJSONObject(i);
						CreditLoanCountModel model = new CreditLoanCountModel();
						
						model.setCOUNT_YYQ_PM(StringUtils.parseNull(jobObject.optString("COUNT_YYQ_PM")));
						model.setCOUNT_FJ_PM(StringUtils.parseNull(jobObject.optString("COUNT_FJ_PM")));
						model.setCOUNT_YYQ(StringUtils.parseNull(jobObject.optString("COUNT_YYQ")));
						model.setJGMC(StringUtils.parseNull( jobObject.optString("JGMC")));
						model.setCURRENTMONTH(StringUtils.parseNull(jobObject.optString("CURRENTMONTH")));
						model.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
						model.setXM(StringUtils.parseNull(jobObject.optString("XM")));
						model.setCOUNT_FJ(StringUtils.parseNull(jobObject.optString("COUNT_FJ")));
						model.setCOUNT_YWC_PM(StringUtils.parseNull(jobObject.optString("COUNT_YWC_PM")));
						model.setCOUNT_WWC(StringUtils.parseNull(jobObject.optString("COUNT_WWC")));
						model.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
						model.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
						model.setCOUNT_TG_PM(StringUtils.parseNull(jobObject.optString("COUNT_TG_PM")));
						model.setCOUNT_TG(StringUtils.parseNull(jobObject.optString("COUNT_TG")));
						model.setCOUNT_YWC(StringUtils.parseNull(jobObject.optString("COUNT_YWC")));
						model.setCOUNT_WWC_PM(StringUtils.parseNull(jobObject.optString("COUNT_WWC_PM")));
						countList.add(model);
					}
					// With rows, obj is the list and arg1 its size (12 rows gives arg1 = 12); with
					// none, obj is a text string and arg1 stays 0, so the handler must check obj's
					// type.
					if (CollectionUtils.isNotEmpty(countList)) {
						msg.what = RequestId.SXDC_COUNT_QUERY;
						msg.obj = countList;
						msg.arg1 = countList.size();
					} else {
						msg.what = RequestId.SXDC_COUNT_QUERY;
						msg.obj = "数据加载完成";
					}

					handler.sendMessage(msg);

				} else {
					msg.what = SuperMsgWhat.SYSMES;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			} else {
				msg.what = SuperMsgWhat.SYSMES;
				msg.obj = "数据异常";
				handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			// On a parse error nothing is sent, so the caller receives no reply message for that
			// query.
			e.printStackTrace();
		}
	}
	

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Both requests share this single error message, with no indication of which one failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
