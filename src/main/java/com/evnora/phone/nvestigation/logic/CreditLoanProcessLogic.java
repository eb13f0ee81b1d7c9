/*
 * Requests a page of credit applications and turns the JSON reply into CreditLoanModel rows kept
 * in communityList; a process-step reply is turned into SxProcessModel rows kept in sxProcessList.
 * requestQuery sends with id CREDITLOAN_QUERY, and handleHttpResponse routes each reply by id to a
 * parser. The parser fills the public list and then posts a Message on the inherited handler. The
 * lists are public so the receiver of that message can read them, and each parse can replace or
 * clear them. Any transport error becomes DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.creditloan.model.SxProcessModel;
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

/**
 * 
 *
 * @功能描述：授信流程接口实现
 */
public class CreditLoanProcessLogic extends SuperLogic {

	/**
	 * Single shared instance, created lazily by the synchronized getInstance.
	 */
	public static CreditLoanProcessLogic ins;
	HttpHandler<String> httpHanlder;
	/**
	 * Rows of the last non-empty application page; cleared in place at the start of each parse, so
	 * anyone holding this same list object sees it empty.
	 */
	public List<CreditLoanModel> communityList;
	/**
	 * Steps of the last non-empty process reply; left unchanged when a reply yields no rows.
	 */
	public List<SxProcessModel> sxProcessList;

	public synchronized static CreditLoanProcessLogic getInstance() {
		if (null == ins) {
			ins = new CreditLoanProcessLogic();
		}
		return ins;
	}

	/**
	 * 分页查询授信申请列表
	 */
	public void requestQuery(HttpUtils http, int page, int rows,String khh,String name) {
		try {
			RequestParams params = new RequestParams();
			// page and rows are passed through unchanged for the server's paging; SQ_CARD_ID and
			// SQ_XM carry the khh and name filters.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put("SQ_CARD_ID", khh);
			jsonObject.put("SQ_XM", name);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Any exception while building or sending is swallowed, so the caller gets no message
			// and httpHanlder keeps its previous value.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.CREDITLOAN_QUERY, this,
					false, PostUrl.url + PostUrl.CREDITLOAN_QUERY);
		} catch (Exception e) {

		}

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

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		// Each reply is routed by request id; other ids are ignored.
		switch (requestId) {

		case RequestId.CREDIT_SX_JD_QUERY_RequestId:
			pareJsonJDquery(response);
			break;
		case RequestId.CREDITLOAN_QUERY:
			pareJsonQuery(response);
			break;

		default:
			break;
		}

	}

	private void pareJsonJDquery(String response) {
		List<SxProcessModel> list = new ArrayList<SxProcessModel>();
		try {

			JSONObject datajson = new JSONObject(response);
			if (null != datajson) {
				if (Boolean.valueOf(datajson.getBoolean("success"))) {

					// A missing data array throws at length() below; the exception is caught, and
					// the method ends with PROCESSDATANULL.
					JSONArray rowsJsonArray = datajson.optJSONArray("data");
					int totalCount = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobobject = rowsJsonArray.getJSONObject(i);

						SxProcessModel model = new SxProcessModel();
						model.setJSMC(StringUtils.parseNull(jobobject
								.optString("JSMC")));
						model.setYGH(StringUtils.parseNull(jobobject
								.optString("YGH")));
						model.setXM(StringUtils.parseNull(jobobject
								.optString("XM")));
						model.setTASKNAME(StringUtils.parseNull(jobobject
								.optString("TASKNAME")));
						model.setSTART_TIME(StringUtils.parseNull(jobobject
								.optString("START_TIME")));
						// An empty FINISH_TIME is stored as 进行中; a non-empty one is copied as
						// received.
						if (StringUtils.parseNull(jobobject
								.optString("FINISH_TIME")).length() > 0) {
							model.setFINISH_TIME(jobobject
									.optString("FINISH_TIME"));
						} else {
							model.setFINISH_TIME("进行中");
						}
						list.add(model);
					}
				} else {
					// When success is false, the server's msg goes out as SYSMES. The list stays
					// empty, so PROCESSDATANULL is also sent below, for two messages in all.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSMES;
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only a non-empty result replaces sxProcessList and signals arg1 1; every other outcome,
		// including a parse error, ends here with PROCESSDATANULL.
		if (CollectionUtils.isNotEmpty(list)) {
			sxProcessList = list;
			Message msg = new Message();
			msg.what = RequestId.CREDIT_SX_JD_QUERY_RequestId;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(RequestId.PROCESSDATANULL);
		}
	}

	private void pareJsonQuery(String response) {
		// Clearing in place first empties the list object that earlier readers may hold, even if
		// this reply then fails.
		if (communityList != null) {
			communityList.clear();
		}
		List<CreditLoanModel> list = new ArrayList<CreditLoanModel>();
		Message msg = new Message();
		msg.what = RequestId.CREDITLOAN_QUERY;
		try {

			JSONObject dataJson = new JSONObject(response);
			if (null != dataJson) {
				if (dataJson.getBoolean("success")) {
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array counts as zero rows, so an empty success reply posts
					// 数据加载完成 instead of throwing.
					int totalCount = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < totalCount; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CreditLoanModel creditLoanModel = new CreditLoanModel();
						creditLoanModel.setSQ_SQSOURCE(StringUtils
								.parseNull(jobObject.optString("SQ_SQSOURCE")));
						creditLoanModel.setSQ_SQTYPE(StringUtils
								.parseNull(jobObject.optString("SQ_SQTYPE")));
						creditLoanModel.setSQ_CARD_ID(StringUtils
								.parseNull(jobObject.optString("SQ_CARD_ID")));
						creditLoanModel.setSQ_XM(StringUtils
								.parseNull(jobObject.optString("SQ_XM")));
						creditLoanModel.setSQ_YXRQ(StringUtils
								.parseNull(jobObject.optString("SQ_YXRQ")));
						creditLoanModel.setSQ_SLRQ(StringUtils
								.parseNull(jobObject.optString("SQ_SLRQ")));
						creditLoanModel.setSQ_SLJGM(StringUtils
								.parseNull(jobObject.optString("SQ_SLJGM")));
						creditLoanModel.setSQ_SLJGMC(StringUtils
								.parseNull(jobObject.optString("SQ_SLJGMC")));
						creditLoanModel.setSQ_YXYGH(StringUtils
								.parseNull(jobObject.optString("SQ_YXYGH")));
						creditLoanModel.setSQ_YXXM(StringUtils
								.parseNull(jobObject.optString("SQ_YXXM")));
						creditLoanModel.setSQ_SLYGH(StringUtils
								.parseNull(jobObject.optString("SQ_SLYGH")));
						creditLoanModel.setSQ_SLXM(StringUtils
								.parseNull(jobObject.optString("SQ_SLXM")));
						creditLoanModel.setSQ_SLZT(StringUtils
								.parseNull(jobObject.optString("SQ_SLZT")));
						creditLoanModel.setSQ_SQSXJE(StringUtils
								.parseNull(jobObject.optString("SQ_SQSXJE")));
						creditLoanModel.setSQ_YT(StringUtils
								.parseNull(jobObject.optString("SQ_YT")));
						creditLoanModel.setSQ_YJYXSJ(StringUtils
								.parseNull(jobObject.optString("SQ_YJYXSJ")));
						creditLoanModel.setSQ_CSJL(StringUtils
								.parseNull(jobObject.optString("SQ_CSJL")));
						creditLoanModel.setSQ_SXZX_JGMC(StringUtils
								.parseNull(jobObject.optString("SQ_SXZX_JGMC")));
						creditLoanModel.setSQ_SXJL_YGH(StringUtils
								.parseNull(jobObject.optString("SQ_SXJL_YGH")));
						creditLoanModel.setSQ_SXJL_XM(StringUtils
								.parseNull(jobObject.optString("SQ_SXJL_XM")));
						creditLoanModel.setSQ_SLWCRQ(StringUtils
								.parseNull(jobObject.optString("SQ_SLWCRQ")));
						creditLoanModel.setSEARIALNO(StringUtils.parseNull(jobObject.optString("SEARIALNO")));
						creditLoanModel.setPROID(StringUtils.parseNull(jobObject.optString("PROID")));
						// The server's ID field is stored as SQB_ZB_ID.
						creditLoanModel.setSQB_ZB_ID(StringUtils.parseNull(jobObject.optString("ID")));
						list.add(creditLoanModel);
					}

					// Example: three rows make communityList a new three-item list and set arg1 to
					// 3. Zero rows leave arg1 at 0, obj as 数据加载完成, and communityList as the
					// cleared list.
					if (CollectionUtils.isNotEmpty(list)) {
						communityList = list;
						msg.arg1 = communityList.size();
					} else {
						msg.obj = "数据加载完成";
					}

					handler.sendMessage(msg);
				} else {
					// getString throws if msg is missing; the catch then sends 数据异常 instead.
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			} else {
				msg.obj = "数据异常";
				handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON error, including a missing success flag, still sends CREDITLOAN_QUERY, with
			// 数据异常 as text and arg1 0.
			msg.obj = "数据异常";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport error maps to one message, whichever request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
