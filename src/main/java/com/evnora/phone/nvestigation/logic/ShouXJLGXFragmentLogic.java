/*
 * Sends and parses the network calls for one investigation record's credit setup: query, save,
 * commit, signature upload and four kinds of credit calculation. Each request method builds a
 * UTF-8 body, picks an endpoint and a request id, sends through HttpSenderUtils and keeps the
 * returned handle. handleHttpResponse routes each reply by that request id to a parser, which
 * reads the JSON and posts a Message to the inherited handler with the request id as what. The
 * single shared instance keeps its models, list and map between calls and refills them in place on
 * each reply, so objects a receiver got earlier change on the next parse.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.ShouXJLModel;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实地调查-授信建立
 */
public class ShouXJLGXFragmentLogic extends SuperLogic {
	/**
	 * Created lazily by getInstance; every caller of getInstance shares this one object and the
	 * cached state below.
	 */
	public static ShouXJLGXFragmentLogic ins;
	/**
	 * Each send overwrites this handle, so it only ever refers to the most recent request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Filled from zbMap by paseJsonInfo; created on first use and then reused, with every field
	 * overwritten on each successful parse.
	 */
	private DcZbModel dczbModel;
	/**
	 * Filled from paraMap by paseJsonInfo, created once and reused in the same way as dczbModel.
	 */
	private ShouXJLModel shouxjlModel;
	private ShouXJLXCRModel shouxjlXcrModel;
	/**
	 * Shared by paseJsonInfo (xcrMap entries, XM and YGH only) and the four calculation parsers
	 * (yghMap entries with JGM, JGMC, XM, YGH and TEL), so whichever reply arrives last decides
	 * its contents.
	 */
	private List<ShouXJLXCRModel> xcrList;
	/**
	 * The same map instance is posted as msg.obj and is cleared and refilled by the next
	 * successful parse, so a receiver should copy what it needs before the next reply arrives.
	 */
	private Map<String, Object> mapParam;
	/**
	 * Set to 1 when the matching section is present in a reply; paseJsonInfo resets the first
	 * three and each calculation parser resets yghFlg before reading, so a flag from an earlier
	 * reply never carries over.
	 */
	private int zbFlg = 0, paraFlg = 0, xcrFlg = 0, yghFlg = 0;

	/**
	 * The method is synchronized, so two threads calling it at the same time still get one shared
	 * instance.
	 */
	public static synchronized ShouXJLGXFragmentLogic getInstance() {
		if (null == ins) {
			ins = new ShouXJLGXFragmentLogic();
		}
		return ins;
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
	 * 信息查询 300104
	 */
	public void queryInfo(HttpUtils http, String bASE_DCB_ZB_ID) {
		String url = "";
		try {
			JSONObject obj = new JSONObject();
			RequestParams param = new RequestParams();
			StringEntity entity = new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			param.setBodyEntity(entity);
			url = PostUrl.url + PostUrl.SXDC_SXJL_QUERY + "?DCB_ZB_ID="
					+ bASE_DCB_ZB_ID;
			Log.d("url", url);
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id passed here is the value handleHttpResponse switches on to pick the
			// parser.
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1,
					CreditserviceApp.http, RequestId.SXDC_GX_SXJL_QUERY, this, false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 信息保存 300105
	 */
	public void saveInfo(HttpUtils http, JSONObject obj) {
		String url = "";
		try {
			RequestParams param = new RequestParams();
			StringEntity entity = new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			param.setBodyEntity(entity);
			url = PostUrl.url + PostUrl.SXDC_SXJL_SAVE;
			Log.d("url", url);
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1,
					CreditserviceApp.http, RequestId.SXDC_GX_SXJL_SAVE, this, false,
					PostUrl.url + PostUrl.SXDC_SXJL_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 授信测算 300108 300109 300110 300134
	 */
	public void shouXin(HttpUtils http, String bASE_DCB_ZB_ID, String type) {
		String url = "";
		int requestid = 0;
		try {
			JSONObject obj = new JSONObject();
			RequestParams param = new RequestParams();
			StringEntity entity = new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			param.setBodyEntity(entity);
			// For example, type "SX_YS" with id "A1" gives the query string
			// ?TASKTYPE=SX_YS&DCB_ZB_ID=A1 and request id SXDC_GX_SXJL_YS.
			if (type.equals("SX_FJ")) {
				requestid = RequestId.SXDC_GX_SXJL_FJ;
				url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type
						+ "&DCB_ZB_ID=" + bASE_DCB_ZB_ID;
			} else if (type.equals("SX_YS")) {
				requestid = RequestId.SXDC_GX_SXJL_YS;
				url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type
						+ "&DCB_ZB_ID=" + bASE_DCB_ZB_ID;
			} else if (type.equals("SX_YJ")) {
				requestid = RequestId.SXDC_GX_SXJL_YJ;
				url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type
						+ "&DCB_ZB_ID=" + bASE_DCB_ZB_ID;
			} else if (type.equals("SX_TH")) {
				requestid = RequestId.SXDC_GX_SXJL_TH;
				url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type
						+ "&DCB_ZB_ID=" + bASE_DCB_ZB_ID;
			}
			Log.d("url", url);
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1,
					CreditserviceApp.http, requestid, this, false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * sxs签名
	 * 
	 * @param base64
	 *            签名 300106
	 */
	public void getSxsPush(String base64) {
		String url = "";
		JSONObject obj;
		try {
			RequestParams param = new RequestParams();
			obj = new JSONObject();
			obj.put("base64", base64);
			StringEntity entity = new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			// The signature goes out as a form body parameter named base64.
			param.addBodyParameter("base64", base64);
			url = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url + url);
			// The request is sent to the image_url host, which is a different base from the
			// PostUrl.url used by the other requests.
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1,
					CreditserviceApp.http, RequestId.XDC_SXJL_GX_COMMIT_UPLOAD, this, false,
					PostUrl.image_url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 信息确定 300107
	 */
	public void commit(HttpUtils http, JSONObject obj) {
		String url = "";
		try {
			RequestParams param = new RequestParams();
			StringEntity entity = new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			param.setBodyEntity(entity);
			url = PostUrl.url + PostUrl.SXDC_SXJL_COMMIT;
			Log.d("url", url);
			param.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(param, 1,
					CreditserviceApp.http, RequestId.SXDC_SXJL_GX_COMMIT, this, false, PostUrl.url
							+ PostUrl.SXDC_SXJL_COMMIT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		switch (requestId) {
		case RequestId.SXDC_GX_SXJL_QUERY:// 信息查询
			paseJsonInfo(response);
			break;
		case RequestId.SXDC_GX_SXJL_SAVE:// 信息保存
			saveParseJson(response);
			break;
		case RequestId.XDC_SXJL_GX_COMMIT_UPLOAD:// sxs签名解析
			parseJsonPush(response);
			break;
		case RequestId.SXDC_SXJL_GX_COMMIT:// 信息确定
			parseCommit(response);
			break;
		case RequestId.SXDC_GX_SXJL_FJ:// 授信测算 SX_FJ
			parseJsonFJ(response);
			break;
		case RequestId.SXDC_GX_SXJL_YS:// 授信测算 SX_YS
			parseJsonYS(response);
			break;
		case RequestId.SXDC_GX_SXJL_YJ:// 授信测算 SX_YJ
			parseJsonYJ(response);
			break;
		case RequestId.SXDC_GX_SXJL_TH:// 授信测算 SX_TH
			parseJsonTH(response);
			break;
		default:
			break;
		}
		// Runs after the matching parser for every id, including ids that no case matched.
		super.handleHttpResponse(response, requestId, is);
	}

	/**
	 * 信息查询解析
	 */
	private void paseJsonInfo(String response) {
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SXJL_QUERY;
		// These are reset first so that a section found in an earlier reply is not reported as
		// present in this one.
		zbFlg = 0;
		paraFlg = 0;
		xcrFlg = 0;
		JSONObject zbObject, paraObject, responseObject, xrcObj;
		JSONArray xcrObject;
		try {
			responseObject = new JSONObject(response);
			if (responseObject.optBoolean("success")) {
				JSONObject dataObject = responseObject.optJSONObject("data");
				if (dataObject != null) {
					zbObject = dataObject.optJSONObject("zbMap");
					paraObject = dataObject.optJSONObject("paraMap");
					xcrObject = dataObject.optJSONArray("xcrMap");
					// 金额保留两位小数
		            DecimalFormat df = new DecimalFormat("#.00"); 
					if (zbObject != null) {
						zbFlg = 1;
						// Models are created once and then reused. If a later response lacks zbMap,
						// paraMap or xcrMap, null goes into the map for it.
						if (null == dczbModel) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils
								.parseNull(zbObject.optString("DC_ZC_YGH")));
						// optDouble yields NaN when the key is missing or not numeric; a value of
						// 0 formats to ".00" and is stored as "0", while 1234.5 is stored as
						// "1234.50".
						dczbModel.setDC_YSXJE(df.format(zbObject.optDouble("DC_YSXJE")).equals(".00")?"0":df.format(zbObject.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(zbObject
								.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(zbObject
								.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbObject
								.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbObject
								.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(zbObject
								.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObject
								.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObject
								.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbObject
								.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbObject
								.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbObject
								.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(zbObject
								.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObject
								.optString("DC_SXDCYJ")));
						
						// Uses the same ".00" to "0" rule as DC_YSXJE above.
						dczbModel.setDC_SQSXJE(df.format(zbObject.optDouble("DC_SQSXJE")).equals(".00")?"0":df.format(zbObject.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbObject
								.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObject
								.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(zbObject
								.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbObject
								.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbObject
								.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils
								.parseNull(zbObject.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbObject
								.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbObject
								.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbObject
								.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils
								.parseNull(zbObject.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(zbObject
								.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbObject
								.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbObject
								.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbObject
								.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbObject
								.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbObject
								.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObject
								.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObject
								.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObject
								.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbObject
								.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbObject
								.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbObject
								.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbObject
								.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObject
								.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(zbObject
								.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObject
								.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbObject
								.optString("DC_XC_YGH")));
					}
					if (paraObject != null) {
						paraFlg = 1;
						if (null == shouxjlModel) {
							shouxjlModel = new ShouXJLModel();
						}
						shouxjlModel.setID(StringUtils.parseNull(paraObject
								.optString("ID")));
						shouxjlModel.setDCB_ZB_ID(StringUtils
								.parseNull(paraObject.optString("DCB_ZB_ID")));
						shouxjlModel.setSXMX_XM(StringUtils
								.parseNull(paraObject.optString("SXMX_XM")));
						shouxjlModel.setSXMX_CARD_ID(StringUtils
								.parseNull(paraObject.optString("SXMX_CARD_ID")));						
						shouxjlModel.setVERSION(StringUtils
								.parseNull(paraObject.optString("VERSION")));

						// Every paraMap amount goes through checkStr with num 1, which adds a
						// leading zero (".50" becomes "0.50") and turns the text "NaN" into "0".
						shouxjlModel.setSXMX_PH_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_PH_LDZC")), 1));
						shouxjlModel.setSXMX_LL2_SXED(checkStr(df.format(paraObject.optDouble("SXMX_LL2_SXED")), 1));
						shouxjlModel.setSXMX_LL1_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_LL1_HYXS")), 1));
						shouxjlModel.setSXMX_PH_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_PH_HXZBL")), 1));
						shouxjlModel.setSXMX_PH_FZ(checkStr(df.format(paraObject.optDouble("SXMX_PH_FZ")), 1));
						shouxjlModel.setSXMX_LL2_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_LL2_HXZBL")), 1));
						shouxjlModel.setSXMX_BJ_THDK(checkStr(df.format(paraObject.optDouble("SXMX_BJ_THDK")), 1));
						shouxjlModel.setSXMX_LL2_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_LL2_HYXS")), 1));
						shouxjlModel.setSXMX_JS_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_JS_HXZBL")), 1));
						shouxjlModel.setSXMX_BJ_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_BJ_XYXS")), 1));
						shouxjlModel.setSXMX_JS_FZ(checkStr(df.format(paraObject.optDouble("SXMX_JS_FZ")), 1));
						shouxjlModel.setSXMX_BJ_FZ(checkStr(df.format(paraObject.optDouble("SXMX_BJ_FZ")), 1));
						shouxjlModel.setSXMX_BJ_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_BJ_LDZC")), 1));
						shouxjlModel.setSXMX_LL1_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_LL1_HXZBL")), 1));
						shouxjlModel.setSXMX_BJ_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_BJ_HXZBL")), 1));
						shouxjlModel.setSXMX_JS_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_JS_GDZC")), 1));
						shouxjlModel.setSXMX_LL1_SXED(checkStr(df.format(paraObject.optDouble("SXMX_LL1_SXED")), 1));
						shouxjlModel.setSXMX_PH_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_PH_HYXS")), 1));
						shouxjlModel.setSXMX_LL1_SNZSR(checkStr(df.format(paraObject.optDouble("SXMX_LL1_SNZSR")), 1));
						shouxjlModel.setSXMX_PH_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_PH_XYXS")), 1));
						shouxjlModel.setSXMX_BJ_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_BJ_HYXS")), 1));
						shouxjlModel.setSXMX_JS_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_JS_LDZC")), 1));
						shouxjlModel.setSXMX_PH_SXED(checkStr(df.format(paraObject.optDouble("SXMX_PH_SXED")), 1));
						shouxjlModel.setSXMX_JS_SXED(checkStr(df.format(paraObject.optDouble("SXMX_JS_SXED")), 1));
						shouxjlModel.setSXMX_BJ_SXED(checkStr(df.format(paraObject.optDouble("SXMX_BJ_SXED")), 1));
						shouxjlModel.setSXMX_PH_THDK(checkStr(df.format(paraObject.optDouble("SXMX_PH_THDK")), 1));
						shouxjlModel.setSXMX_JS_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_JS_HYXS")), 1));
						shouxjlModel.setSXMX_JS_THDK(checkStr(df.format(paraObject.optDouble("SXMX_JS_THDK")), 1));
						shouxjlModel.setSXMX_BJ_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_BJ_GDZC")), 1));
						shouxjlModel.setSXMX_PH_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_PH_GDZC")), 1));
						shouxjlModel.setSXMX_JS_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_JS_XYXS")), 1));
						shouxjlModel.setSXMX_LL2_SNJSR(checkStr(df.format(paraObject.optDouble("SXMX_LL2_SNJSR")), 1));
						
					}
					// Clearing in place instead of allocating keeps the same list object that
					// earlier messages and mapParam already refer to.
					if (xcrObject != null) {
						xcrFlg = 1;
						if (xcrList == null) {
							xcrList = new ArrayList<ShouXJLXCRModel>();
						} else {
							xcrList.clear();
						}
						for (int i = 0; i < xcrObject.length(); i++) {
							// getJSONObject throws if an element is not an object. The whole parse
							// then ends in the catch, which reports 数据异常.
							xrcObj = xcrObject.getJSONObject(i);
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							model.setXM(StringUtils.parseNull(xrcObj
									.optString("XM")));
							model.setYGH(StringUtils
									.parseNull(xrcObj.optString("YGH")));
							xcrList.add(model);
						}
					}
					// The reply counts as usable if at least one of the three sections is present.
					if (zbFlg == 1 || paraFlg == 1 || xcrFlg == 1) {
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? shouxjlModel : null);
						mapParam.put("xcrMap", xcrFlg == 1 ? xcrList : null);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}

			} else {
				// When success is false or missing, the server's msg text is passed through, which
				// is an empty string if msg is absent.
				msg.obj = responseObject.optString("msg");
				msg.arg1 = 0;
			}
			// Exactly one message is posted per call: either here, or in the catch if any JSON
			// step throws before this line.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 信息保存解析
	 */
	private void saveParseJson(String response) {
		// success true posts arg1 = 1 with "保存成功"; otherwise the server's msg with arg1 = 0;
		// unparseable text posts "数据异常".
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SXJL_SAVE;
		try {
			JSONObject object = new JSONObject(response);
			if (object.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 授信测算解析 SX_FJ
	 */
	private void parseJsonFJ(String response) {
		// This parser and parseJsonYS, parseJsonYJ and parseJsonTH differ only in the what value
		// they post, and each fills the shared xcrList from data.yghMap.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SXJL_FJ;
		// Reset so that a yghMap found in an earlier calculation reply does not count for this
		// one.
		yghFlg = 0;
		JSONObject responseObject, dataObject, xcrObj;
		JSONArray yghList;
		try {
			responseObject = new JSONObject(response);
			if (responseObject.optBoolean("success")) {
				dataObject = responseObject.optJSONObject("data");
				if (dataObject != null) {
					yghList = dataObject.optJSONArray("yghMap");
					if (yghList != null) {
						yghFlg = 1;
						// This replaces any handler list from a previous query reply, because
						// paseJsonInfo uses the same list.
						if (xcrList == null) {
							xcrList = new ArrayList<ShouXJLXCRModel>();
						} else {
							xcrList.clear();
						}
						for (int i = 0; i < yghList.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							// getJSONObject throws if an entry is not an object, which sends the
							// whole reply to the catch with "数据异常".
							xcrObj = yghList.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(xcrObj
									.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(xcrObj
									.optString("JGMC")));
							model.setXM(StringUtils.parseNull(xcrObj
									.optString("XM")));
							model.setYGH(StringUtils.parseNull(xcrObj
									.optString("YGH")));
							model.setTEL(StringUtils.parseNull(xcrObj
									.optString("TEL")));
							xcrList.add(model);
						}
					}
					// A present but empty yghMap array still counts as success and posts an empty
					// list.
					if (yghFlg == 1) {
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}
						// Only the yghMap key is set; the map was cleared first, so keys from an
						// earlier query reply are gone.
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				msg.obj = responseObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 授信测算解析 SX_YS
	 */
	private void parseJsonYS(String response) {
		// The same structure as parseJsonFJ, posted under SXDC_GX_SXJL_YS.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SXJL_YS;
		yghFlg = 0;
		JSONObject responseObject, dataObject, xcrObj;
		JSONArray yghList;
		try {
			responseObject = new JSONObject(response);
			if (responseObject.optBoolean("success")) {
				dataObject = responseObject.optJSONObject("data");
				if (dataObject != null) {
					yghList = dataObject.optJSONArray("yghMap");
					if (yghList != null) {
						yghFlg = 1;
						if (xcrList == null) {
							xcrList = new ArrayList<ShouXJLXCRModel>();
						} else {
							xcrList.clear();
						}
						for (int i = 0; i < yghList.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							xcrObj = yghList.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(xcrObj
									.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(xcrObj
									.optString("JGMC")));
							model.setXM(StringUtils.parseNull(xcrObj
									.optString("XM")));
							model.setYGH(StringUtils.parseNull(xcrObj
									.optString("YGH")));
							model.setTEL(StringUtils.parseNull(xcrObj
									.optString("TEL")));
							xcrList.add(model);
						}
					}
					if (yghFlg == 1) {
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				msg.obj = responseObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 授信测算解析 SX_YJ
	 */
	private void parseJsonYJ(String response) {
		// The same structure as parseJsonFJ, posted under SXDC_GX_SXJL_YJ.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SXJL_YJ;
		yghFlg = 0;
		JSONObject responseObject, dataObject, xcrObj;
		JSONArray yghList;
		try {
			responseObject = new JSONObject(response);
			if (responseObject.optBoolean("success")) {
				dataObject = responseObject.optJSONObject("data");
				if (dataObject != null) {
					yghList = dataObject.optJSONArray("yghMap");
					if (yghList != null) {
						yghFlg = 1;
						if (xcrList == null) {
							xcrList = new ArrayList<ShouXJLXCRModel>();
						} else {
							xcrList.clear();
						}
						for (int i = 0; i < yghList.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							xcrObj = yghList.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(xcrObj
									.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(xcrObj
									.optString("JGMC")));
							model.setXM(StringUtils.parseNull(xcrObj
									.optString("XM")));
							model.setYGH(StringUtils.parseNull(xcrObj
									.optString("YGH")));
							model.setTEL(StringUtils.parseNull(xcrObj
									.optString("TEL")));
							xcrList.add(model);
						}
					}
					if (yghFlg == 1) {
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				msg.obj = responseObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 授信测算解析 SX_TH
	 */
	private void parseJsonTH(String response) {
		// The same structure as parseJsonFJ, with its what value set on the next line.
		Message msg = new Message();
		msg.what = RequestId.SXDC_JY_SXJL_TH;
		yghFlg = 0;
		JSONObject responseObject, dataObject, xcrObj;
		JSONArray yghList;
		try {
			responseObject = new JSONObject(response);
			if (responseObject.optBoolean("success")) {
				dataObject = responseObject.optJSONObject("data");
				if (dataObject != null) {
					yghList = dataObject.optJSONArray("yghMap");
					if (yghList != null) {
						yghFlg = 1;
						if (xcrList == null) {
							xcrList = new ArrayList<ShouXJLXCRModel>();
						} else {
							xcrList.clear();
						}
						for (int i = 0; i < yghList.length(); i++) {
							ShouXJLXCRModel model = new ShouXJLXCRModel();
							xcrObj = yghList.getJSONObject(i);
							model.setJGM(StringUtils.parseNull(xcrObj
									.optString("JGM")));
							model.setJGMC(StringUtils.parseNull(xcrObj
									.optString("JGMC")));
							model.setXM(StringUtils.parseNull(xcrObj
									.optString("XM")));
							model.setYGH(StringUtils.parseNull(xcrObj
									.optString("YGH")));
							model.setTEL(StringUtils.parseNull(xcrObj
									.optString("TEL")));
							xcrList.add(model);
						}
					}
					if (yghFlg == 1) {
						if (null == mapParam) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("yghMap", xcrList);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				msg.obj = responseObject.optString("msg");
				msg.arg1 = 0;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * sxs解析
	 */
	private void parseJsonPush(String response) {
		// On success, posts the fileid text with no arg1 set; when success is false, posts an
		// empty DATA_NULL message instead.
		JSONObject JsonObject;

		try {
			JsonObject = new JSONObject(response);
			// getBoolean, unlike the optBoolean used elsewhere, throws when success is missing or
			// not a boolean, so control then goes to the catch.
			if (JsonObject.getBoolean("success")) {
				// fileid is read from the top level of the reply, not from a data object, and
				// becomes an empty string if it is absent.
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.XDC_SXJL_GX_COMMIT_UPLOAD;
				handler.sendMessage(msg);
			} else
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 信息确定解析
	 */
	private void parseCommit(String response) {
		// Posts the same "保存成功" text as saveParseJson, so the receiver tells the two apart only by
		// what.
		Message msg = new Message();
		msg.what = RequestId.SXDC_SXJL_GX_COMMIT;
		try {
			JSONObject object = new JSONObject(response);
			if (object.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				msg.obj = object.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
    /**
     * 以"."开头时补前导0；为NaN时num==1返回"0"，否则返回空串
     */
	private String checkStr(String str,int num){
		// Only text whose first character is the decimal point gets the zero, which matches the
		// output of the "#.00" pattern for values whose whole part is zero.
		if(str.indexOf(".")==0){
			str="0"+str;
		}
		if(str.equals("NaN")){
			if(num==1){
				str = "0";
			}else{
				str="";
			}
		}
		return str;
	}
}
