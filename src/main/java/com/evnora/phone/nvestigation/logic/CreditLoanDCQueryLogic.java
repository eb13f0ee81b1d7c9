/*
 * Sends the credit-survey requests and turns their JSON replies into model objects for the
 * screens. The query and commit methods each wrap their arguments in a UTF-8 JSON body and hand it
 * to HttpSenderUtils.sendMsgImpl with a RequestId and this object as callback. Each keeps the
 * returned handle in httpHanlder. The reply comes back through handleHttpResponse, which uses that
 * RequestId to pick a private parser. Most parsers store their result in a field such as
 * queryList, zbModel or sxList, then post an android.os.Message to the handler inherited from
 * SuperLogic, whose what tells the screen which reply arrived. Callers that go through getInstance
 * share one object, so these fields hold the latest reply of each kind.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.SxProcessModel;
import com.evnora.phone.mytasks.model.BaseInfodueResult_xcjymainModel;
import com.evnora.phone.mytasks.model.SXDCModel;
import com.evnora.phone.mytasks.model.SxdcBaseModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.model.CreditLoanDCQueryModel;
import com.evnora.phone.nvestigation.model.CreditLoanGGModel;
import com.evnora.phone.nvestigation.model.SxZxsqsquModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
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
 * Extends SuperLogic, which supplies the handler that every parser here posts to and the callback
 * methods overridden below (handleHttpResponse, handleHttpResponseDownSuccess,
 * handleHttpException).
 */
public class CreditLoanDCQueryLogic extends SuperLogic {


	/**
	 * Set lazily by getInstance; being public and non-final, it can also be reassigned directly,
	 * and getInstance then returns whatever object it holds.
	 */
	public static CreditLoanDCQueryLogic ins;
	/**
	 * parseList replaces this with a new list before it parses anything, so after a failed or
	 * empty reply it is empty rather than holding the previous page; the same list object is also
	 * sent to the handler as msg.obj.
	 */
	public List<CreditLoanDCQueryModel> queryList;// 贷款调查查询页面list内容
	/**
	 * parseDC replaces this with a fresh SxdcBaseModel on each reply that has data; it is an empty
	 * model when that reply has no baseMap.
	 */
	public SxdcBaseModel baseModel;
	/**
	 * Holds at most one element: parseUpdate clears it, or creates it on first use, and then adds
	 * the newly parsed model.
	 */
	private List<CreditLoanGGModel> gglist;
	/**
	 * parseUpdate replaces this with an empty model at its start, so after a reply without paraMap
	 * it carries no values from an earlier record.
	 */
	private CreditLoanGGModel ggModel;
	/**
	 * parseDC replaces this on each reply with data; it stays an empty model when zbMap is absent.
	 */
	public SxdcZbModel zbModel;
	/**
	 * parseDC replaces this on each reply with data; it stays an empty model when ryxxMap is
	 * absent.
	 */
	public SXDCModel ryxxModel;
	/**
	 * Replaced only when pareJsonSxdcJd read at least one row; an empty or unreadable reply leaves
	 * the previous list in place.
	 */
	public List<SxProcessModel> sxdcProcessList;
	//申请人信息
	public List<SxZxsqsquModel> sxList;

	/**
	 * synchronized so that two threads making the first call at the same moment still create a
	 * single instance.
	 */
	public static synchronized CreditLoanDCQueryLogic getInstance() {
		if (ins == null) {
			ins = new CreditLoanDCQueryLogic();
		}
		return ins;
	}

	/**
	 * Handle of the most recently started request or download. Every request method and download
	 * overwrite it, so stopRequest can cancel only the latest one.
	 */
	HttpHandler<String> httpHanlder;

	public void clear() {

	}

	/**
	 * Asks for one page of survey tasks: curPage is sent as page, pageSize as rows, zjh as
	 * DC_SQCARD_ID and name as DC_SQXM, plus the sort field and direction. The reply is routed to
	 * parseList.
	 */
	public void requestQuery(HttpUtils http, int curPage, int pageSize,
			final String zjh, final String name, String sortStr, String orderStr) {

		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			// A null zjh or name drops the key from the body, because Android's JSONObject.put
			// removes a mapping when given null; sortStr and orderStr behave the same way.
			jsonObject.put("DC_SQCARD_ID", zjh);// 申请人证件号
			jsonObject.put("DC_SQXM", name);// 申请人姓名
			jsonObject.put("sort", sortStr);
			jsonObject.put("order", orderStr);

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.SXDC_TASK_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The RequestId passed here is what handleHttpResponse switches on, so it decides that
			// parseList reads the reply.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXDC_TASK_QUERY, this, false, PostUrl.url
							+ PostUrl.SXDC_TASK_QUERY);
		} catch (Exception e) {
			// Any failure while building the request is only printed; no message reaches the
			// handler, so the screen gets no answer for this call.
			e.printStackTrace();
		}

	}

	/**
	 * Loads the record to be edited. The JSON body is an empty object, and the id travels only in
	 * the DCB_ZB_ID query parameter, appended without URL encoding. The reply goes to parseUpdate.
	 */
	public void ggModelQuery(HttpUtils http, final String id) {

		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = PostUrl.url + PostUrl.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY
					+ "?DCB_ZB_ID=" + id;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY, this, false, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Commits a change of survey type. DC_DCTYPE is selectType and ID comes from the list row
	 * selectModel. DC_SQID and VERSION come from ggmodel, whose fields parseUpdate fills from the
	 * same keys of paraMap. A null ggmodel or selectModel throws NullPointerException inside the
	 * try; it is printed and nothing is sent. The reply goes to parseCommit.
	 */
	public void ggModelCommit(HttpUtils http, final String selectType,
			CreditLoanGGModel ggmodel, CreditLoanDCQueryModel selectModel) {

		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("DC_DCTYPE", selectType);
			jsonObject.put("ID", selectModel.getID());
			jsonObject.put("DC_SQID", ggmodel.getDC_SQID());
			jsonObject.put("VERSION", ggmodel.getVERSION());

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = PostUrl.url + "/xt/Sx_sxdcb_zbAction/doUpdateZBDCType";
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT, this, false, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the full survey record for id. The body is empty and IDU=U plus DCB_ZB_ID ride in the
	 * query string; parseDC reads the reply and fills ryxxModel, baseModel and zbModel.
	 */
	public void sxdcQuery(HttpUtils http, final String id) {

		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = PostUrl.url
					+ "/xt/Sx_sxdcb_zbAction/toMainDCTypeMJsp?IDU=U"
					+ "&DCB_ZB_ID=" + id;
			Log.d("url", url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXDC_TASK_QUERY_DCQUERY, this, false, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询授信调查的节点
	 * 
	 * @param http
	 * @param proid
	 */
	public void querySxdcByProid(HttpUtils http, final String proid) {
		// Only JSONException and UnsupportedEncodingException are caught here, so any runtime
		// exception thrown inside reaches the caller, whereas requestQuery catches every
		// Exception.
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("PROID", proid);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The logged address is built from PostUrl.credit_sx_jd_query, while the request below
			// goes to the literal doGetSxsqbProcess path; the two strings are built independently.
			Log.d("url", PostUrl.url + PostUrl.credit_sx_jd_query);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// SXDC_PROCESS_QUERY_ID routes the reply to pareJsonSxdcJd.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
					RequestId.SXDC_PROCESS_QUERY_ID, this, false, PostUrl.url
							+ "/xt/Sx_sxsqb_zbAction/doGetSxsqbProcess");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析流程
	 * 
	 * @param content
	 */
	private void pareJsonSxdcJd(String content) {
		// Rows are gathered in a local list and copied to sxdcProcessList only at the end, and
		// only if any were read, so a failed reply never clears the previous process list.
		List<SxProcessModel> list = new ArrayList<>();
		try {
			JSONObject datajson = new JSONObject(content);
			if (datajson != null) {

				// getBoolean throws JSONException when success is missing or not a boolean. The
				// catch-all below absorbs it and leaves the list empty, so PROCESSDATANULL is
				// posted.
				Boolean isGoData = datajson.getBoolean("success");
				if (isGoData) {
					// optJSONArray returns null when data is absent or is not an array. The
					// length() call then throws NullPointerException, which the catch-all absorbs,
					// so the outcome is PROCESSDATANULL as well.
					JSONArray rowsJsonArray = datajson.optJSONArray("data");
					rowsJsonArray.length();

					// If row i fails to parse, the exception ends the loop and rows 0 to i-1 stay
					// in the list. If at least one row was read, they are still published as a
					// successful result.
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
						// An empty FINISH_TIME marks a step still under way and is shown as 进行中;
						// otherwise the raw optString value is stored.
						if (StringUtils.parseNull(
								jobobject.optString("FINISH_TIME")).length() > 0) {
							model.setFINISH_TIME(jobobject
									.optString("FINISH_TIME"));
						} else {
							model.setFINISH_TIME("进行中");
						}

						list.add(model);
					}

				} else {

					// When success is false, the server's msg is posted as SYSMES. Because the
					// list is still empty, the code after the try also posts PROCESSDATANULL, so
					// the handler gets two messages. If msg is missing, getString throws before
					// anything is sent and only PROCESSDATANULL follows.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSMES;
					msg.obj = datajson.getString("msg");
					handler.sendMessage(msg);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The success message carries no obj; receivers read sxdcProcessList, and arg1 is set to
		// 1.
		if (CollectionUtils.isNotEmpty(list)) {
			sxdcProcessList = list;
			Message msg = new Message();
			msg.what = RequestId.SXDC_PROCESS_QUERY_ID;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(RequestId.PROCESSDATANULL);
		}
	}

	/**
	 * Cancels only the handle stored last; requests started before it still deliver their replies
	 * to handleHttpResponse.
	 */
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	@Override
	public void handleHttpResponse(String content, int requestId,
			InputStream stream) {
		// A requestId with no case here is ignored without any message, so a new request method
		// needs its own case to be answered.
		switch (requestId) {
		case RequestId.SXDC_TASK_QUERY:
			parseList(content);
			break;
		case RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY:
			parseUpdate(content);
			break;
		case RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT:
			parseCommit(content);
			break;
		case RequestId.SXDC_TASK_QUERY_DCQUERY:
			parseDC(content);
			break;
		case RequestId.SXDC_PROCESS_QUERY_ID://查询授信审批进度
			pareJsonSxdcJd(content);
			break;
		// Both detail queries share one parser; requestId is passed on so that the posted
		// message's what tells which query answered.
		case RequestId.jjnj_xcjy_mainurl:// 查询详尽检验1
		case RequestId.jjnj_xcjy_mainurl2:// 查询详尽检验2
			parseJjnjXcjy_main(content, requestId);
			break;
		case RequestId.SX_ZX_SP_URL:// 查询审批主页面申请人信息
			parseZxSqs(content);
			break;
		}
	}
	/**
	 * 查询申请人信息
	 * @param content
	 */
	private void parseZxSqs(String content) {
		// msg is created before the try so the error path and the normal path use one object. On a
		// reply that is not JSON, SYSMES is posted with no obj and the method returns early.
		Message msg = new Message();
		try {
			JSONObject jsonObject=new JSONObject(content);
			if (jsonObject!=null) {
				// Only data is read and success is never checked, so a reply with success false
				// that still carries a data object replaces sxList.
				JSONObject dataObject=jsonObject.optJSONObject("data");
				if (dataObject!=null) {
					SxZxsqsquModel baseModel=new SxZxsqsquModel();
					// The JSON keys go into differently named setters: ZX_CARD_ID into SPAN_SQR,
					// ZX_SQSRQ into SPAN_SQSRQ and ZX_SQSQM into ZX_SQSQM_SQR.
					baseModel.setSPAN_SQR(StringUtils.parseNull(dataObject.optString("ZX_CARD_ID")));
					baseModel.setSPAN_SQSRQ(StringUtils.parseNull(dataObject.optString("ZX_SQSRQ")));
					baseModel.setZX_SQSQM_SQR(StringUtils.parseNull(dataObject.optString("ZX_SQSQM")));
					sxList=null;
					// After this, sxList holds exactly one model, the applicant from the latest
					// reply that had data.
					sxList=new ArrayList<SxZxsqsquModel>();
					sxList.add(baseModel);
				}
			}
		} catch (JSONException e) {
			msg.what = SuperMsgWhat.SYSMES;
			handler.sendMessage(msg);
			return;
		}
		// sxList is replaced only when "data" is present. After a parsed response the result is
		// -2 while no response has ever stored a list, and otherwise 300167 with the list from
		// the last response that had data.
		if (sxList == null) {
			msg.what = -2;
		} else {
			msg.what = RequestId.SX_ZX_SP_URL;
		}
		handler.sendMessage(msg);
	}

	/**
	 * 解析数据
	 * 
	 * @param content
	 */
	private void parseList(String content) {
		// Resetting queryList first means that a reply failing part-way leaves it empty, or with
		// only the rows read before the failure. In the JSONException case no message is sent.
		queryList = new ArrayList<>();
		Message msg = new Message();
		try {
			JSONObject dataJson = new JSONObject(content);
			if (dataJson != null) {
				Boolean isGoData = dataJson.getBoolean("success");
				if (isGoData) {
					// rows is required: getJSONArray throws JSONException when it is missing, and
					// then nothing is posted.
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");

					// The #.00 pattern always prints two decimals but no digit before the point
					// when the integer part is zero. checkStr then adds the leading 0. For
					// example, 1234.5 gives 1234.50, 0.5 gives .50 and then 0.50, and 0 gives .00,
					// then 0.00, which checkStr blanks.
					DecimalFormat df = new DecimalFormat("#.00");

					// total is the number of rows in this reply, not a server-side record count;
					// it is sent as arg1.
					int total = rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CreditLoanDCQueryModel model = new CreditLoanDCQueryModel();
						model.setDC_ZC_YGH(StringUtils.parseNull(jobObject
								.optString("DC_ZC_YGH")));// 信贷专员员工号
						// optDouble yields NaN for a missing or non-numeric value. checkStr with
						// orgType 0 turns both a formatted zero and the text NaN into an empty
						// string, and the other amount fields below get the same treatment.
						model.setDC_YSXJE(checkStr(
								df.format(jobObject.optDouble("DC_YSXJE")), 0));// 征信预审结果
																				// 授信额度
						model.setPROID(StringUtils.parseNull(jobObject
								.optString("PROID")));// 流程id
						model.setDC_QX(StringUtils.parseNull(jobObject
								.optString("DC_QX")));// 分行
						model.setDC_SQJGM(StringUtils.parseNull(jobObject
								.optString("DC_SQJGM")));// 分行
						model.setDC_DCTYPE(StringUtils.parseNull(jobObject
								.optString("DC_DCTYPE")));// 调查类型
						model.setDC_SQID(StringUtils.parseNull(jobObject
								.optString("DC_SQID"))); // 汇报表id

						model.setDC_ZC_YGH2(StringUtils.parseNull(jobObject
								.optString("DC_ZC_YGH2")));// 信贷专员员工号
						model.setDC_QX_JSRQ(StringUtils.parseNull(jobObject
								.optString("DC_QX_JSRQ")));
						model.setDC_SQXM(StringUtils.parseNull(jobObject
								.optString("DC_SQXM")));// 客户姓名
						model.setDC_ENDSJ(StringUtils.parseNull(jobObject
								.optString("DC_ENDSJ")));
						model.setDC_JE_XY(checkStr(
								df.format(jobObject.optDouble("DC_JE_XY")), 0));// 征信金额
						model.setVERSION(StringUtils.parseNull(jobObject
								.optString("VERSION")));
						model.setDC_SXDCYJ(StringUtils.parseNull(jobObject
								.optString("DC_SXDCYJ")));
						model.setDC_SQSXJE(checkStr(
								df.format(jobObject.optDouble("DC_SQSXJE")), 0));// 申请授信金额
						model.setDC_SXJGM(StringUtils.parseNull(jobObject
								.optString("DC_SXJGM")));
						model.setDC_QX_KSRQ(StringUtils.parseNull(jobObject
								.optString("DC_QX_KSRQ")));
						model.setID(StringUtils.parseNull(jobObject
								.optString("ID")));
						model.setDC_DCRQ(StringUtils.parseNull(jobObject
								.optString("DC_DCRQ")));// 申请日期
						model.setDC_FPSJ(StringUtils.parseNull(jobObject
								.optString("DC_FPSJ")));
						model.setDC_YXSTATUS(StringUtils.parseNull(jobObject
								.optString("DC_YXSTATUS")));
						model.setDC_ZRZT(StringUtils.parseNull(jobObject
								.optString("DC_ZRZT")));
						model.setDC_STATUS(StringUtils.parseNull(jobObject
								.optString("DC_STATUS")));

						model.setDC_JE_DB(checkStr(
								df.format(jobObject.optDouble("DC_JE_DB")), 0));// 担保金额
						model.setDC_RGZR_YGH(StringUtils.parseNull(jobObject
								.optString("DC_RGZR_YGH")));
						model.setDC_XH(StringUtils.parseNull(jobObject
								.optString("DC_XH")));
						model.setDC_ZC_XM(StringUtils.parseNull(jobObject
								.optString("DC_ZC_XM")));
						model.setDC_SQTYPE(StringUtils.parseNull(jobObject
								.optString("DC_SQTYPE")));// 申请类型
						model.setDC_RGZR_SJ(StringUtils.parseNull(jobObject
								.optString("DC_RGZR_SJ")));
						model.setDC_XC_XM(StringUtils.parseNull(jobObject
								.optString("DC_XC_XM")));// 信查姓名
						model.setDC_JE_SX(checkStr(
								df.format(jobObject.optDouble("DC_JE_SX")), 0));// 预期授信金额
						model.setDC_ZC_BJSJ(StringUtils.parseNull(jobObject
								.optString("DC_ZC_BJSJ")));
						model.setDC_RGZR_SM(StringUtils.parseNull(jobObject
								.optString("DC_RGZR_SM")));
						model.setDC_RGZR_XM(StringUtils.parseNull(jobObject
								.optString("DC_RGZR_XM")));
						model.setDC_SXJGMC(StringUtils.parseNull(jobObject
								.optString("DC_SXJGMC")));
						model.setDC_JE_DY(checkStr(
								df.format(jobObject.optDouble("DC_JE_DY")), 0));// 抵押金额
						model.setDC_SQJGMC(StringUtils.parseNull(jobObject
								.optString("DC_SQJGMC")));
						model.setSEARIALNO(StringUtils.parseNull(jobObject
								.optString("SEARIALNO")));
						model.setDC_ZC_XM2(StringUtils.parseNull(jobObject
								.optString("DC_ZC_XM2")));
						model.setDC_ZH(StringUtils.parseNull(jobObject
								.optString("DC_ZH")));
						model.setDC_SQCARD_ID(StringUtils.parseNull(jobObject
								.optString("DC_SQCARD_ID")));
						model.setDC_XC_YGH(StringUtils.parseNull(jobObject
								.optString("DC_XC_YGH")));
						model.setDC_XC_BJSJ(StringUtils.parseNull(jobObject
								.optString("DC_XC_BJSJ")));
						queryList.add(model);
					}

					// An empty rows array posts DATA_NULL with 数据加载完成 instead of a list, so
					// receivers of SXDC_TASK_QUERY always get at least one row.
					if (CollectionUtils.isNotEmpty(queryList)) {
						msg.what = RequestId.SXDC_TASK_QUERY;
						msg.obj = queryList;
						msg.arg1 = total;
					} else {
						msg.what = SuperMsgWhat.DATA_NULL;
						msg.obj = "数据加载完成";
					}
					handler.sendMessage(msg);

				} else {

					// With success false, the server's msg text is posted as SYSMES; a missing msg
					// throws JSONException and then nothing is sent.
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
			e.printStackTrace();
		}

	}

	private void parseUpdate(String content) {

		// Amounts here keep the server's own text, without the #.00 formatting and blanking that
		// parseList applies to the same keys. For example, a DC_SQSXJE of 0 stays 0 instead of
		// becoming empty.
		ggModel = new CreditLoanGGModel();
		Message msg = new Message();
		try {
			JSONObject dataJson = new JSONObject(content);
			if (dataJson != null) {
				// success is read with getBoolean, so a reply without it throws JSONException and
				// posts nothing.
				Boolean isGoData = dataJson.getBoolean("success");
				JSONObject dataObj = null;
				JSONObject paraObj = null;
				if (isGoData) {
					dataObj = dataJson.optJSONObject("data");
					// When "data" or "paraMap" is missing, 300129 is sent with arg1 0 and an
					// error text.
					if (dataObj != null) {
						paraObj = dataObj.optJSONObject("paraMap");
						if (paraObj != null) {
							ggModel = new CreditLoanGGModel();

							ggModel.setDC_ZC_YGH(StringUtils.parseNull(paraObj
									.optString("DC_ZC_YGH")));// 信贷专员员工号
							ggModel.setDC_YSXJE(StringUtils.parseNull(paraObj
									.optString("DC_YSXJE")));// 征信预审结果//授信额度

							ggModel.setPROID(StringUtils.parseNull(paraObj
									.optString("PROID")));// 流程id
							ggModel.setDC_QX(StringUtils.parseNull(paraObj
									.optString("DC_QX")));// 分行
							ggModel.setDC_SQJGM(StringUtils.parseNull(paraObj
									.optString("DC_SQJGM")));// 分行
							ggModel.setDC_DCTYPE(StringUtils.parseNull(paraObj
									.optString("DC_DCTYPE")));// 调查类型
							ggModel.setDC_SQID(StringUtils.parseNull(paraObj
									.optString("DC_SQID")));// 汇报表id

							ggModel.setDC_ZC_YGH2(StringUtils.parseNull(paraObj
									.optString("DC_ZC_YGH2")));// 信贷专员员工号
							ggModel.setDC_QX_JSRQ(StringUtils.parseNull(paraObj
									.optString("DC_QX_JSRQ")));
							ggModel.setDC_SQXM(StringUtils.parseNull(paraObj
									.optString("DC_SQXM")));// 客户姓名
							ggModel.setDC_ENDSJ(StringUtils.parseNull(paraObj
									.optString("DC_ENDSJ")));
							ggModel.setDC_JE_XY(StringUtils.parseNull(paraObj
									.optString("DC_JE_XY")));// 征信金额
							ggModel.setVERSION(StringUtils.parseNull(paraObj
									.optString("VERSION")));
							ggModel.setDC_SXDCYJ(StringUtils.parseNull(paraObj
									.optString("DC_SXDCYJ")));
							ggModel.setDC_SQSXJE(StringUtils.parseNull(paraObj
									.optString("DC_SQSXJE")));// 申请授信金额
							ggModel.setDC_SXJGM(StringUtils.parseNull(paraObj
									.optString("DC_SXJGM")));
							ggModel.setDC_QX_KSRQ(StringUtils
									.parseNull(paraObj.optString("DC_QX_KSRQ")));
							ggModel.setID(StringUtils.parseNull(paraObj
									.optString("ID")));
							ggModel.setDC_DCRQ(StringUtils.parseNull(paraObj
									.optString("DC_DCRQ")));// 申请日期
							ggModel.setDC_FPSJ(StringUtils.parseNull(paraObj
									.optString("DC_FPSJ")));
							ggModel.setDC_YXSTATUS(StringUtils
									.parseNull(paraObj.optString("DC_YXSTATUS")));
							ggModel.setDC_ZRZT(StringUtils.parseNull(paraObj
									.optString("DC_ZRZT")));
							ggModel.setDC_STATUS(StringUtils.parseNull(paraObj
									.optString("DC_STATUS")));

							ggModel.setDC_JE_DB(StringUtils.parseNull(paraObj
									.optString("DC_JE_DB")));// 担保金额
							ggModel.setDC_RGZR_YGH(StringUtils
									.parseNull(paraObj.optString("DC_RGZR_YGH")));
							ggModel.setDC_XH(StringUtils.parseNull(paraObj
									.optString("DC_XH")));
							ggModel.setDC_ZC_XM(StringUtils.parseNull(paraObj
									.optString("DC_ZC_XM")));
							ggModel.setDC_SQTYPE(StringUtils
									.parseNull(paraObj.optString("DC_SQTYPE")));// 申请类型
							ggModel.setDC_RGZR_SJ(StringUtils
									.parseNull(paraObj.optString("DC_RGZR_SJ")));
							ggModel.setDC_XC_XM(StringUtils.parseNull(paraObj
									.optString("DC_XC_XM")));// 信查姓名
							ggModel.setDC_JE_SX(StringUtils.parseNull(paraObj
									.optString("DC_JE_SX")));// 预期授信金额
							ggModel.setDC_ZC_BJSJ(StringUtils
									.parseNull(paraObj.optString("DC_ZC_BJSJ")));
							ggModel.setDC_RGZR_SM(StringUtils
									.parseNull(paraObj.optString("DC_RGZR_SM")));
							ggModel.setDC_RGZR_XM(StringUtils
									.parseNull(paraObj.optString("DC_RGZR_XM")));
							ggModel.setDC_SXJGMC(StringUtils.parseNull(paraObj
									.optString("DC_SXJGMC")));
							ggModel.setDC_JE_DY(StringUtils.parseNull(paraObj
									.optString("DC_JE_DY")));// 抵押金额
							ggModel.setDC_SQJGMC(StringUtils.parseNull(paraObj
									.optString("DC_SQJGMC")));
							ggModel.setSEARIALNO(StringUtils.parseNull(paraObj
									.optString("SEARIALNO")));
							ggModel.setDC_ZC_XM2(StringUtils.parseNull(paraObj
									.optString("DC_ZC_XM2")));
							ggModel.setDC_ZH(StringUtils.parseNull(paraObj
									.optString("DC_ZH")));
							ggModel.setDC_SQCARD_ID(StringUtils
									.parseNull(paraObj.optString("DC_SQCARD_ID")));
							ggModel.setDC_XC_YGH(StringUtils.parseNull(paraObj
									.optString("DC_XC_YGH")));

							if (gglist != null) {
								gglist.clear();
							} else {
								gglist = new ArrayList<>();
							}
							gglist.add(ggModel);
							if (CollectionUtils.isNotEmpty(gglist)) {
								msg.what = RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY;
								msg.arg1 = 1;
								msg.obj = ggModel;
							} else {
								msg.what = RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY;
								msg.arg1 = 0;
								msg.obj = "数据加载完成";
							}
							handler.sendMessage(msg);

						} else {
							msg.what = RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY;

							msg.obj = "数据异常";
							msg.arg1 = 0;
							handler.sendMessage(msg);
						}
					} else {
						msg.what = RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY;
						msg.obj = "数据异常";
						msg.arg1 = 0;
						handler.sendMessage(msg);
					}

				} else {

					// success false posts the server's msg as SYSMES rather than the update
					// message, so the edit screen receives no arg1 result.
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
			e.printStackTrace();
		}
	}

	/**
	 * Always answers under SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT and signals the outcome in arg1: 1
	 * with 修改成功 when success is true, 0 with the server's msg otherwise. optBoolean treats a
	 * missing success as false, and optString gives empty text for a missing msg. Only a body that
	 * is not JSON sends nothing.
	 */
	private void parseCommit(String content) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT;
		try {
			JSONObject object = new JSONObject(content);
			if (object.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "修改成功";
			} else {
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The 300131 message is sent only when "success" is true and "data" is present. A reply
	 * without "data" is posted as SYSMES "数据异常"; one whose "success" is false never gets here,
	 * as HttpSenderUtils posts it as SYSMES with the server's msg. Nothing is sent on a
	 * JSONException.
	 */
	private void parseDC(String content) {
		// When data is present, list receives exactly three entries in this order: ryxxModel,
		// baseModel, zbModel. Each is added even when its map is missing, then as an empty model,
		// so receivers can read them by index 0, 1 and 2.
		ArrayList<Object> list = new ArrayList<>();
		try {
			JSONObject dataJson = new JSONObject(content);
			if (dataJson != null) {
				Boolean isGoData = dataJson.getBoolean("success");
				if (isGoData) {
					JSONObject data = dataJson.optJSONObject("data");
					if (data != null) {
						JSONObject ryxxObj = data.optJSONObject("ryxxMap");
						JSONObject baseObj = data.optJSONObject("baseMap");
						JSONObject zbObj = data.optJSONObject("zbMap");
						// The three public models are replaced with new objects on each reply that
						// has data, so a key missing from this reply is not carried over from an
						// earlier one.
						ryxxModel = new SXDCModel();
						if (ryxxObj != null) {
							// Keys read with optInt become text through StringBuilder: a missing
							// or non-numeric VERSION becomes 0, and optInt drops any fraction.
							ryxxModel.setVERSION(StringUtils
									.parseNull(new StringBuilder().append(
											ryxxObj.optInt("VERSION")).toString()));
							ryxxModel.setRY_JOB(StringUtils.parseNull(ryxxObj
									.optString("RY_JOB")));

							ryxxModel.setRY_TEL(StringUtils.parseNull(ryxxObj
									.optString("RY_TEL")));
							ryxxModel.setRY_SEX(StringUtils.parseNull(ryxxObj
									.optString("RY_SEX")));
							ryxxModel.setRY_XM(StringUtils.parseNull(ryxxObj
									.optString("RY_XM")));
							ryxxModel.setRY_XL(StringUtils.parseNull(ryxxObj
									.optString("RY_XL")));
							ryxxModel.setDCB_ZB_ID(StringUtils
									.parseNull(ryxxObj.optString("DCB_ZB_ID")));
							ryxxModel.setRY_JKZK(StringUtils.parseNull(ryxxObj
									.optString("RY_JKZK")));

							ryxxModel.setID(StringUtils
									.parseNull(new StringBuilder().append(
											ryxxObj.optInt("ID")).toString()));
							ryxxModel.setRY_AGE(StringUtils
									.parseNull(new StringBuilder().append(
											ryxxObj.optInt("RY_AGE")).toString()));
							ryxxModel.setRY_CARD_ID(StringUtils
									.parseNull(ryxxObj.optString("RY_CARD_ID")));
							ryxxModel.setRY_HYZK(StringUtils.parseNull(ryxxObj
									.optString("RY_HYZK")));
							ryxxModel.setJS(StringUtils.parseNull(ryxxObj
									.optString("JS")));
						}
						list.add(ryxxModel);
						baseModel = new SxdcBaseModel();
						if (baseObj != null) {
							baseModel.setDCB_ZB_ID(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("DCB_ZB_ID")).toString()));
							baseModel.setBS_CBTD(StringUtils.parseNull(baseObj
									.optString("BS_CBTD")));
							baseModel.setBS_CZDZ(StringUtils.parseNull(baseObj
									.optString("BS_CZDZ")));
							baseModel.setBS_JYXM(StringUtils.parseNull(baseObj
									.optString("BS_JYXM")));
							baseModel.setBS_ZFZL(StringUtils.parseNull(baseObj
									.optString("BS_ZFZL")));
							baseModel.setVERSION(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("VERSION")).toString()));
							baseModel.setBS_GW(StringUtils.parseNull(baseObj
									.optString("BS_GW")));
							baseModel.setBS_NJLR(StringUtils.parseNull(baseObj
									.optString("BS_NJLR")));
							baseModel.setID(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("ID")).toString()));
							baseModel.setBS_DWLB(StringUtils.parseNull(baseObj
									.optString("BS_DWLB")));
							baseModel.setBS_YJYXSJ(StringUtils.parseNull(baseObj
									.optString("BS_YJYXSJ")));
							baseModel.setBS_XY_HKHL(StringUtils
									.parseNull(baseObj.optString("BS_XY_HKHL")));
							// BS_SQJE goes through optInt, so an amount such as 1500.75 is stored
							// as 1500 and a missing one as 0.
							baseModel.setBS_SQJE(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("BS_SQJE")).toString()));
							baseModel.setBS_NXS(StringUtils.parseNull(baseObj
									.optString("BS_NXS")));
							baseModel.setBS_DBTYPE(StringUtils.parseNull(baseObj
									.optString("BS_DBTYPE")));
							baseModel.setBS_RKZS(StringUtils.parseNull(baseObj
									.optString("BS_RKZS")));
							baseModel.setBS_ZFZ(StringUtils.parseNull(baseObj
									.optString("BS_ZFZ")));
							baseModel.setBS_ZC(StringUtils.parseNull(baseObj
									.optString("BS_ZC")));
							baseModel.setBS_ZZC(StringUtils.parseNull(baseObj
									.optString("BS_ZZC")));
							baseModel.setBS_HYXS(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("BS_HYXS")).toString()));
							baseModel.setBS_ZKMS(StringUtils.parseNull(baseObj
									.optString("BS_ZKMS")));
							baseModel.setBS_ISBHZG(StringUtils
									.parseNull(baseObj.optString("BS_ISBHZG")));
							baseModel.setBS_ZYQJ(StringUtils.parseNull(baseObj
									.optString("BS_ZYQJ")));
							baseModel.setBS_JYTX(StringUtils.parseNull(baseObj
									.optString("BS_JYTX")));
							baseModel.setBS_FWTYPE(StringUtils.parseNull(baseObj
									.optString("BS_FWTYPE")));
							baseModel.setBS_JYNX(StringUtils
									.parseNull(new StringBuilder().append(
											baseObj.optInt("BS_JYNX")).toString()));
							baseModel.setBS_DWJJQK(StringUtils
									.parseNull(baseObj.optString("BS_DWJJQK")));
							baseModel.setBS_HYMC(StringUtils.parseNull(baseObj
									.optString("BS_HYMC")));
							baseModel.setBS_HYBH(StringUtils.parseNull(baseObj
									.optString("BS_HYBH")));
							baseModel.setBS_YT(StringUtils.parseNull(baseObj
									.optString("BS_YT")));
							baseModel.setBS_DY_DYWJQZT(StringUtils
									.parseNull(baseObj.optString("BS_DY_DYWJQZT")));
							baseModel.setBS_SY_YLDFX(StringUtils.parseNull(baseObj
									.optString("BS_SY_YLDFX")));
						}
						list.add(baseModel);

						zbModel = new SxdcZbModel();

						if (zbObj != null) {
							zbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObj
									.optString("DC_ZC_YGH")));// 信贷专员员工号

							zbModel.setDC_QX(StringUtils.parseNull(zbObj
									.optString("DC_QX")));// 分行
							zbModel.setPROID(StringUtils.parseNull(zbObj
									.optString("PROID")));// 流程id
							zbModel.setDC_SQJGM(StringUtils.parseNull(zbObj
									.optString("DC_SQJGM")));// 分行
							zbModel.setDC_DCTYPE(StringUtils.parseNull(zbObj
									.optString("DC_DCTYPE")));// 调查类型
							// Here DC_SQID, VERSION, ID, DC_STATUS and several other keys go
							// through optInt, so a missing value reads as 0 instead of the empty
							// text that parseList and parseUpdate give.
							zbModel.setDC_SQID(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_SQID")).toString()));// 汇报表id

							zbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObj
									.optString("DC_QX_JSRQ")));
							zbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObj
									.optString("DC_ZC_YGH2")));// 信贷专员员工号
							zbModel.setDC_SQXM(StringUtils.parseNull(zbObj
									.optString("DC_SQXM")));// 客户姓名
							zbModel.setDC_JE_XY(StringUtils.parseNull(zbObj
									.optString("DC_JE_XY")));// 征信金额
							zbModel.setVERSION(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("VERSION")).toString()));
							zbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObj
									.optString("DC_SXDCYJ")));
							zbModel.setDC_SXJGM(StringUtils.parseNull(zbObj
									.optString("DC_SXJGM")));
							// DC_SQSXJE is cut to a whole number here, while parseList formats the
							// same key with two decimals; 20000.5 shows as 20000 here and as
							// 20000.50 in the list.
							zbModel.setDC_SQSXJE(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_SQSXJE")).toString()));// 申请授信金额
							zbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObj
									.optString("DC_QX_KSRQ")));
							zbModel.setID(StringUtils.parseNull(new StringBuilder().append(
									zbObj.optInt("ID")).toString()));
							zbModel.setDC_DCRQ(StringUtils.parseNull(zbObj
									.optString("DC_DCRQ")));// 申请日期
							zbModel.setDC_FPSJ(StringUtils.parseNull(zbObj
									.optString("DC_FPSJ")));
							zbModel.setDC_YXSTATUS(StringUtils.parseNull(zbObj
									.optString("DC_YXSTATUS")));
							zbModel.setDC_JE_DB(StringUtils.parseNull(zbObj
									.optString("DC_JE_DB")));// 担保金额
							zbModel.setDC_STATUS(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_STATUS")).toString()));

							zbModel.setDC_ZRZT(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_ZRZT")).toString()));

							zbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbObj
									.optString("DC_RGZR_YGH")));
							zbModel.setDC_XH(StringUtils.parseNull(zbObj
									.optString("DC_XH")));
							zbModel.setDC_SQTYPE(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_SQTYPE")).toString()));// 申请类型
							zbModel.setDC_ZC_XM(StringUtils.parseNull(zbObj
									.optString("DC_ZC_XM")));
							zbModel.setDC_RGZR_SJ(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_RGZR_SJ")).toString()));
							zbModel.setDC_XC_XM(StringUtils.parseNull(zbObj
									.optString("DC_XC_XM")));// 信查姓名
							zbModel.setDC_JE_SX(StringUtils.parseNull(zbObj
									.optString("DC_JE_SX")));// 预期授信金额
							zbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObj
									.optString("DC_ZC_BJSJ")));
							zbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObj
									.optString("DC_RGZR_SM")));
							zbModel.setDC_SXJGMC(StringUtils.parseNull(zbObj
									.optString("DC_SXJGMC")));
							zbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObj
									.optString("DC_RGZR_XM")));
							zbModel.setDC_SQJGMC(StringUtils.parseNull(zbObj
									.optString("DC_SQJGMC")));
							zbModel.setDC_JE_DY(StringUtils.parseNull(zbObj
									.optString("DC_JE_DY")));// 抵押金额
							zbModel.setSEARIALNO(StringUtils.parseNull(zbObj
									.optString("SEARIALNO")));
							zbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObj
									.optString("DC_ZC_XM2")));
							zbModel.setDC_ZH(StringUtils
									.parseNull(new StringBuilder().append(
											zbObj.optInt("DC_ZH")).toString()));
							zbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObj
									.optString("DC_SQCARD_ID")));
							zbModel.setDC_XC_YGH(StringUtils.parseNull(zbObj
									.optString("DC_XC_YGH")));
						}
						list.add(zbModel);

						Message msg = new Message();
						msg.what = RequestId.SXDC_TASK_QUERY_DCQUERY;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = SuperMsgWhat.SYSMES;
						msg.obj = "数据异常";
						handler.sendMessage(msg);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The download's handle replaces whatever request handle was stored, so stopRequest cancels
	 * this download rather than an earlier request.
	 */
	public void download(int resultId, String url, String filename) {
		httpHanlder = HttpSenderUtils.downLoad1(url, filename, resultId, this, handler);
	}

	@Override
	public void handleHttpResponseDownSuccess(String content, int requestId) {
		// The handler gets an empty message whose what is requestId, posted before SuperLogic's
		// own handling runs; the content text is not passed along.
		handler.sendEmptyMessage(requestId);
		super.handleHttpResponseDownSuccess(content, requestId);

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every failed request or download posts the same DATA_FORMAT_ERROR_MSGWHAT with no obj,
		// so the handler cannot tell which request failed; neither error nor msg is forwarded.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * Worked cases: .50 becomes 0.50; .00 becomes 0.00 and then an empty string with orgType 0,
	 * which every call here passes, or 0 with orgType 1. Text with a digit before the point, such
	 * as 12.00, is returned unchanged.
	 */
	private String checkStr(String s, int orgType) {
		// 以"."开头时补前导0；"0.00"或"NaN"时 orgType 为1显示"0"，否则显示空
		if (s.indexOf(".") == 0) {
			s = "0" + s;
		}
		return s.equals("0.00") || s.equals("NaN") ? orgType == 1 ? "0" : ""
				: s;
	}
	
	/**
	 * 查询详尽检验
	 * 
	 * @param jjnjId
	 */
	public void queryJJNJ_Xcjy(String jjnjId) {
		// Unlike the methods that take an HttpUtils, this one uses the application-wide
		// CreditserviceApp.http and sets the response charset on that shared client itself rather
		// than on this request's params. JJNJID is sent both in the JSON body and in the query
		// string.
		try {
			RequestParams params = new RequestParams(); 
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("JJNJID", jjnjId);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			CreditserviceApp.http.configResponseTextCharset("utf-8");
			AppLog.out("JJNJID:", jjnjId, (byte) 1);
			Log.d("url", PostUrl.url + PostUrl.jjnj_xcjy_mainurl);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply is tagged jjnj_xcjy_mainurl, which handleHttpResponse sends to
			// parseJjnjXcjy_main.
			httpHanlder=HttpSenderUtils.sendMsgImpl(
					params,
					1,
					CreditserviceApp.http,
					RequestId.jjnj_xcjy_mainurl,
					this,
					false,
					PostUrl.url + PostUrl.jjnj_xcjy_mainurl + "?JJNJID=" + jjnjId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 解析详尽检验
	 * 
	 * @param content
	 * @param requestId
	 */
	private void parseJjnjXcjy_main(String content, int requestId) {
		// Xson maps the whole reply body onto BaseInfodueResult_xcjymainModel without checking
		// success, and whatever it returns is posted as obj under the same requestId, so the
		// receiver has to inspect the model itself.
		BaseInfodueResult_xcjymainModel model = Xson.jsonToObject(content, BaseInfodueResult_xcjymainModel.class);
		Message msg = new Message();
		msg.what = requestId;
		msg.obj = model;
		handler.sendMessage(msg);
	}
	
	/**
	 * 查询详尽检验
	 * 
	 * @param jjnjId
	 */
	public void queryJJxjSp(String jjnjId) {
		// Same address and body as queryJJNJ_Xcjy; only the RequestId jjnj_xcjy_mainurl2 differs.
		// The reply therefore reaches the same parser but is posted under the other what value.
		try {
			RequestParams params = new RequestParams(); 
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("JJNJID", jjnjId);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			CreditserviceApp.http.configResponseTextCharset("utf-8");
			AppLog.out("JJNJID:", jjnjId, (byte) 1);
			Log.d("url", PostUrl.url + PostUrl.jjnj_xcjy_mainurl);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(
					params,
					1,
					CreditserviceApp.http,
					RequestId.jjnj_xcjy_mainurl2,
					this,
					false,
					PostUrl.url + PostUrl.jjnj_xcjy_mainurl + "?JJNJID=" + jjnjId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询申请人信息
	 */
	public void queryZx(HttpUtils http,final String taskid,final String proid,final String dc_zb_id) {
		
		// Sends TASKID, PROID and DCB_ZB_ID in the body through the shared CreditserviceApp.http.
		// SX_ZX_SP_URL routes the reply to parseZxSqs, which fills sxList.
		try {
			RequestParams params = new RequestParams(); 
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("TASKID", taskid);
			jsonObject.put("PROID", proid);
			jsonObject.put("DCB_ZB_ID", dc_zb_id);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			CreditserviceApp.http.configResponseTextCharset("utf-8");
			AppLog.out("DCB_ZB_ID:", dc_zb_id, (byte) 1);
			Log.d("url", PostUrl.url + PostUrl.sx_zx_sp_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder=HttpSenderUtils.sendMsgImpl(
					params,
					1,
					CreditserviceApp.http,
					RequestId.SX_ZX_SP_URL,
					this,
					false,
					PostUrl.url + PostUrl.sx_zx_sp_url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
