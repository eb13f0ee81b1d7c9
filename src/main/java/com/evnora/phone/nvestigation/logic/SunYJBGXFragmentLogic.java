/*
 * Fetches and saves the data for one record, keyed by a DCB_ZB_ID, over HTTP, and turns each reply
 * into a message for the handler inherited from SuperLogic. queryInfo and saveInfo each start a
 * request through HttpSenderUtils, tagged with a RequestId. Replies come back through
 * handleHttpResponse, which passes the query reply to paseJsonInfo and the save reply to
 * saveParseJson. paseJsonInfo fills the shared dczbModel and sunyjbModel from the reply's zbMap
 * and paraMap objects, formats the amounts, and posts the models in mapParam. One instance is
 * shared through getInstance, so every caller shares the models, mapParam and the handle of the
 * latest request.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.SunYJBModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two request ids SXDC_GX_SYJB_QUERY and SXDC_GX_SYJB_SAVE link each send to its parser and
 * are also copied into msg.what, so receivers tell the two kinds of result apart by what.
 */
public class SunYJBGXFragmentLogic extends SuperLogic {

	/**
	 * Set on the first getInstance call and kept after that; it is public, so other code can read
	 * it directly.
	 */
	public static SunYJBGXFragmentLogic ins;

	/**
	 * Handle of the most recent request from queryInfo or saveInfo. Each send replaces it, so
	 * stopRequest can reach only the latest request.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Created on the first successful query parse, then cleared and refilled on each later one.
	 * Every success message therefore carries this same map object, and a receiver that keeps it
	 * sees it change on the next query.
	 */
	public Map<String, Object> mapParam;

	/**
	 * Reused across query replies: its fields are overwritten in place and never reset, so it
	 * keeps the last zbMap values seen until another reply with zbMap arrives.
	 */
	public DcZbModel dczbModel;
	/**
	 * Reused the same way as dczbModel, but for the paraMap part of the reply.
	 */
	public SunYJBModel sunyjbModel;

	/**
	 * Set to 1 only when the reply now being parsed has a zbMap object; paseJsonInfo resets it to
	 * 0 before each parse.
	 */
	private int zbFlg = 0;
	/**
	 * Set to 1 only when the reply now being parsed has a paraMap object; reset together with
	 * zbFlg.
	 */
	private int paraFlg = 0;

	/**
	 * Creates the single instance lazily. The method is synchronized so that two threads calling
	 * it at once cannot both create an instance.
	 */
	public static synchronized SunYJBGXFragmentLogic getInstance() {
		if (ins == null) {
			ins = new SunYJBGXFragmentLogic();
		}
		return ins;
	}

	/**
	 * Does nothing, so the models, mapParam and the request handle all survive a call to clear.
	 */
	@Override
	public void clear() {

	}

	/**
	 * Cancels only the request held in httpHanlder, which is the latest one sent; before any send
	 * it does nothing.
	 */
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	/**
	 * 按调查主表ID查询信息
	 */
	public void queryInfo(HttpUtils http, String dcb_ZB_ID) {
		// The record id goes in the URL query string, appended as given without URL encoding, and
		// the body is an empty JSON object. With dcb_ZB_ID "123" the URL ends in ?DCB_ZB_ID=123
		// and the body is {}.
		try {
			JSONObject jsonObjects = new JSONObject();
			RequestParams requestParams = new RequestParams();
			// The StringEntity constructor declares UnsupportedEncodingException, which is why the
			// whole send is inside the try. If it is thrown, nothing is sent and no message is
			// posted.
			StringEntity se = new StringEntity(jsonObjects.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			requestParams.setBodyEntity(se);

			String url = new StringBuilder(PostUrl.url)
					.append(PostUrl.SXDC_JJ_SYJB_QUERY).append("?")
					.append("DCB_ZB_ID=").append(dcb_ZB_ID).toString();
			Log.d("url", url);
			// Header and entity both name utf-8, matching the charset used to build the body
			// above.
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply to this send comes back through handleHttpResponse with
			// RequestId.SXDC_GX_SYJB_QUERY, which is how paseJsonInfo is reached.
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.SXDC_GX_SYJB_QUERY, this, false, url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存信息
	 */
	public void saveInfo(HttpUtils http, JSONObject object) {
		// The given object is turned into a string once, here, so changes made to it after this
		// call do not alter the request body.
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(object.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The save URL is built twice, once for the log and once for the send. Both use the
			// same two parts, so the logged URL matches the one sent.
			Log.d("url", new StringBuilder(PostUrl.url)
					.append(PostUrl.SXDC_JY_SYJB_SAVE).toString());
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply is tagged RequestId.SXDC_GX_SYJB_SAVE, which routes it to saveParseJson.
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(
							params,
							1,
							CreditserviceApp.http,
							RequestId.SXDC_GX_SYJB_SAVE,
							this,
							false,
							new StringBuilder(PostUrl.url).append(
									PostUrl.SXDC_JY_SYJB_SAVE).toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes each reply by its request id, then passes it on to SuperLogic. The parsers run first,
	 * so their handler messages are posted before the superclass call runs.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream inputStream) {
		switch (requestId) {
		case RequestId.SXDC_GX_SYJB_QUERY:
			paseJsonInfo(response);
			break;
		case RequestId.SXDC_GX_SYJB_SAVE:
			saveParseJson(response);
			break;
		}
		// Replies with any other request id skip both parsers and only reach this call.
		super.handleHttpResponse(response, requestId, inputStream);
	}

	/**
	 * 解析查询结果
	 */
	private void paseJsonInfo(String response) {
		// One Message is built per reply and sent once, both on the normal paths and on a
		// JSONException.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GX_SYJB_QUERY;

		// Both flags are cleared before parsing so that a part seen in an earlier reply is not
		// counted for this one.
		zbFlg = 0;
		paraFlg = 0;

		try {
			JSONObject jsonObject = new JSONObject(response);
			// optBoolean gives false when "success" is missing, so such a reply takes the failure
			// branch and posts the server's "msg" text, or an empty string when "msg" is missing
			// too.
			if (jsonObject.optBoolean("success")) {
				// optJSONObject gives null when "data" is missing or is not an object; that case
				// falls through to the fixed error text.
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {

					// zb
					JSONObject zbMap = data.optJSONObject("zbMap");
					// para
					JSONObject paraMap = data.optJSONObject("paraMap");

					// The pattern #.00 always writes two decimals but no integer digit for values
					// whose size is below 1. For example, 1234.5 gives "1234.50", 0.5 gives ".50",
					// 0 gives ".00" and -0.25 gives "-.25". optDouble returns NaN for a missing or
					// non-numeric key, and that NaN is formatted as well.
					DecimalFormat df = new DecimalFormat("#.00");

					// Text fields are read with optString, which yields an empty string for a
					// missing key, before they pass through parseNull.
					if (zbMap != null) {
						zbFlg = 1;

						if (dczbModel == null) {
							dczbModel = new DcZbModel();
						}

						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbMap
								.optString("DC_ZC_YGH")));
						// For DC_YSXJE and DC_SQSXJE, a result of exactly ".00" is stored as "0".
						// Any other value keeps the bare form, so 0.5 stays ".50" here, unlike the
						// paraMap amounts, which pass through checkStr.
						dczbModel
								.setDC_YSXJE(df.format(
										zbMap.optDouble("DC_YSXJE")).equals(
										".00") ? "0" : df.format(zbMap
										.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(zbMap
								.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(zbMap
								.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbMap
								.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbMap
								.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(zbMap
								.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbMap
								.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbMap
								.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbMap
								.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbMap
								.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbMap
								.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(zbMap
								.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbMap
								.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(
								zbMap.optDouble("DC_SQSXJE")).equals(".00") ? "0"
								: df.format(zbMap.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbMap
								.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbMap
								.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(zbMap
								.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbMap
								.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbMap
								.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbMap
								.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbMap
								.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbMap
								.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbMap
								.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbMap
								.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(zbMap
								.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbMap
								.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbMap
								.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbMap
								.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbMap
								.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbMap
								.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbMap
								.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbMap
								.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbMap
								.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbMap
								.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbMap
								.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbMap
								.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbMap
								.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbMap
								.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(zbMap
								.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbMap
								.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbMap
								.optString("DC_XC_YGH")));
					}

					// The paraMap amounts come in three groups, SY_SXQ_, SY_QN_ and SY_JN_, each
					// with the same set of keys. The SY_JN_ group is stored through the YC_
					// setters.
					if (paraMap != null) {
						paraFlg = 1;

						if (sunyjbModel == null) {
							sunyjbModel = new SunYJBModel();
						}
						sunyjbModel.setDCB_ZB_ID(StringUtils.parseNull(paraMap
								.optString("DCB_ZB_ID")));
						sunyjbModel.setID(StringUtils.parseNull(paraMap
								.optString("ID")));
						sunyjbModel.setSY_CARD_ID(StringUtils.parseNull(paraMap
								.optString("SY_CARD_ID")));
						sunyjbModel.setSY_XM(StringUtils.parseNull(paraMap
								.optString("SY_XM")));
						sunyjbModel.setVERSION(StringUtils.parseNull(paraMap
								.optString("VERSION")));
						// BZ_SDS is read from SY_BZ_SDS here, apart from the other SY_BZ_ keys
						// further down. Every BZ value is copied as text, without number
						// formatting.
						sunyjbModel.setBZ_SDS(StringUtils.parseNull(paraMap
								.optString("SY_BZ_SDS")));
						// The LJYZ keys are stored under shorter setter names: the keys ending in
						// KSZ fill the _KSZ setters, and the keys ending in MS fill ZYYSRJY and
						// NJLRJY.
						sunyjbModel
								.setZYYSRJY_KSZ(StringUtils.parseNull(paraMap
										.optString("SY_LJYZ_ZYYWSRJYKSZ")));
						sunyjbModel.setZYYSRJY(StringUtils.parseNull(paraMap
								.optString("SY_LJYZ_ZYYWSRJYMS")));
						sunyjbModel.setNJLRJY_KSZ(StringUtils
								.parseNull(paraMap.optString("SY_LJYZ_NJLRJYKSZ")));
						sunyjbModel.setNJLRJY(StringUtils.parseNull(paraMap
								.optString("SY_LJYZ_NJLRJYMS")));
						// Amounts pass through checkStr. Type 1 is passed only for the ZSR, ZZC,
						// ZYMLR and JLR keys of each group, so when the formatted value reads
						// "NaN" those four show "0" and every other amount shows an empty string.
						sunyjbModel
								.setSXQ_ZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZSR")), 1));
						sunyjbModel
								.setSXQ_ZYYWSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZYYWSR")), 0));
						sunyjbModel
								.setSXQ_GZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_GZSR")), 0));
						sunyjbModel
								.setSXQ_TDSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_TDSR")), 0));
						sunyjbModel
								.setSXQ_WGSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_WGSR")), 0));
						sunyjbModel
								.setSXQ_QTSR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_QTSR")), 0));
						sunyjbModel
								.setSXQ_ZZC(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZZC")), 1));
						sunyjbModel
								.setSXQ_ZYYWCB(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZYYWCB")), 0));
						sunyjbModel
								.setSXQ_ZFGZ(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZFGZ")), 0));
						sunyjbModel
								.setSXQ_ZFZJ(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZFZJ")), 0));
						sunyjbModel
								.setSXQ_SDF(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_SDF")), 0));
						sunyjbModel
								.setSXQ_TXF(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_TXF")), 0));
						sunyjbModel
								.setSXQ_JTF(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_JTF")), 0));
						sunyjbModel
								.setSXQ_CLSS(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_CLSS")), 0));
						sunyjbModel
								.setSXQ_GGJWHF(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_GGJWHF")), 0));
						sunyjbModel
								.setSXQ_ZDF(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZDF")), 0));
						sunyjbModel
								.setSXQ_LXZC(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_LXZC")), 0));
						sunyjbModel
								.setSXQ_JTKZ(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_JTKZ")), 0));
						sunyjbModel
								.setSXQ_QTZC(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_QTZC")), 0));
						sunyjbModel
								.setSXQ_ZYMLR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_ZYMLR")), 1));
						sunyjbModel
								.setSXQ_SDS(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_SDS")), 0));
						sunyjbModel
								.setSXQ_JLR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_JLR")), 1));
						sunyjbModel
								.setSXQ_YDPJJLR(checkStr(
										df.format(paraMap
												.optDouble("SY_SXQ_YDPJJLR")),
										0));
						sunyjbModel
								.setQN_ZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZSR")), 1));
						sunyjbModel
								.setQN_ZYYWSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZYYWSR")), 0));
						sunyjbModel
								.setQN_GZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_GZSR")), 0));
						sunyjbModel
								.setQN_TDSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_TDSR")), 0));
						sunyjbModel
								.setQN_WGSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_WGSR")), 0));
						sunyjbModel
								.setQN_QTSR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_QTSR")), 0));
						sunyjbModel
								.setQN_ZZC(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZZC")), 1));
						sunyjbModel
								.setQN_ZYYWCB(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZYYWCB")), 0));
						sunyjbModel
								.setQN_ZFGZ(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZFGZ")), 0));
						sunyjbModel
								.setQN_ZFZJ(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZFZJ")), 0));
						sunyjbModel
								.setQN_SDF(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_SDF")), 0));
						sunyjbModel
								.setQN_TXF(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_TXF")), 0));
						sunyjbModel
								.setQN_JTF(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_JTF")), 0));
						sunyjbModel
								.setQN_CLSS(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_CLSS")), 0));
						sunyjbModel
								.setQN_GGJWHF(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_GGJWHF")), 0));
						sunyjbModel
								.setQN_ZDF(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZDF")), 0));
						sunyjbModel
								.setQN_LXZC(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_LXZC")), 0));
						sunyjbModel
								.setQN_JTKZ(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_JTKZ")), 0));
						sunyjbModel
								.setQN_QTZC(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_QTZC")), 0));
						sunyjbModel
								.setQN_ZYMLR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_ZYMLR")), 1));
						sunyjbModel
								.setQN_SDS(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_SDS")), 0));
						sunyjbModel
								.setQN_JLR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_JLR")), 1));
						sunyjbModel
								.setQN_YDPJJLR(checkStr(
										df.format(paraMap
												.optDouble("SY_QN_YDPJJLR")), 0));
						// The YC_ fields are filled from the SY_JN_ keys; no key named YC is read.
						sunyjbModel
								.setYC_ZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZSR")), 1));
						sunyjbModel
								.setYC_ZYYWSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZYYWSR")), 0));
						sunyjbModel
								.setYC_GZSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_GZSR")), 0));
						sunyjbModel
								.setYC_TDSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_TDSR")), 0));
						sunyjbModel
								.setYC_WGSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_WGSR")), 0));
						sunyjbModel
								.setYC_QTSR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_QTSR")), 0));
						sunyjbModel
								.setYC_ZZC(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZZC")), 1));
						sunyjbModel
								.setYC_ZYYWCB(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZYYWCB")), 0));
						sunyjbModel
								.setYC_ZFGZ(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZFGZ")), 0));
						sunyjbModel
								.setYC_ZFZJ(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZFZJ")), 0));
						sunyjbModel
								.setYC_SDF(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_SDF")), 0));
						sunyjbModel
								.setYC_TXF(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_TXF")), 0));
						sunyjbModel
								.setYC_JTF(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_JTF")), 0));
						sunyjbModel
								.setYC_CLSS(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_CLSS")), 0));
						sunyjbModel
								.setYC_GGJWHF(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_GGJWHF")), 0));
						sunyjbModel
								.setYC_ZDF(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZDF")), 0));
						sunyjbModel
								.setYC_LXZC(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_LXZC")), 0));
						sunyjbModel
								.setYC_JTKZ(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_JTKZ")), 0));
						sunyjbModel
								.setYC_QTZC(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_QTZC")), 0));
						sunyjbModel
								.setYC_ZYMLR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_ZYMLR")), 1));
						sunyjbModel
								.setYC_SDS(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_SDS")), 0));
						sunyjbModel
								.setYC_JLR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_JLR")), 1));
						sunyjbModel
								.setYC_YDPJJLR(checkStr(
										df.format(paraMap
												.optDouble("SY_JN_YDPJJLR")), 0));
						// The remaining SY_BZ_ values are copied as plain text, so whatever the
						// server sends for them is kept without rounding or a zero fix.
						sunyjbModel.setBZ_ZSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZSR")));
						sunyjbModel.setBZ_ZYYWSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZYYWSR")));
						sunyjbModel.setBZ_GZSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_GZSR")));
						sunyjbModel.setBZ_TDSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_TDSR")));
						sunyjbModel.setBZ_WGSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_WGSR")));
						sunyjbModel.setBZ_QTSR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_QTSR")));
						sunyjbModel.setBZ_ZZC(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZZC")));
						sunyjbModel.setBZ_ZYYWCB(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZYYWCB")));
						sunyjbModel.setBZ_ZFGZ(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZFGZ")));
						sunyjbModel.setBZ_ZFZJ(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZFZJ")));
						sunyjbModel.setBZ_SDF(StringUtils.parseNull(paraMap
								.optString("SY_BZ_SDF")));
						sunyjbModel.setBZ_TXF(StringUtils.parseNull(paraMap
								.optString("SY_BZ_TXF")));
						sunyjbModel.setBZ_JTF(StringUtils.parseNull(paraMap
								.optString("SY_BZ_JTF")));
						sunyjbModel.setBZ_CLSS(StringUtils.parseNull(paraMap
								.optString("SY_BZ_CLSS")));
						sunyjbModel.setBZ_GGJWHF(StringUtils.parseNull(paraMap
								.optString("SY_BZ_GGJWHF")));
						sunyjbModel.setBZ_ZDF(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZDF")));
						sunyjbModel.setBZ_LXZC(StringUtils.parseNull(paraMap
								.optString("SY_BZ_LXZC")));
						sunyjbModel.setBZ_JTKZ(StringUtils.parseNull(paraMap
								.optString("SY_BZ_JTKZ")));
						sunyjbModel.setBZ_QTZC(StringUtils.parseNull(paraMap
								.optString("SY_BZ_QTZC")));
						sunyjbModel.setBZ_ZYMLR(StringUtils.parseNull(paraMap
								.optString("SY_BZ_ZYMLR")));
						sunyjbModel
								.setBZ_JLR(StringUtils.parseNull(paraMap
										.optString("SY_BZ_JLR")));
						sunyjbModel.setBZ_YDPJJLR(StringUtils
								.parseNull(paraMap.optString("SY_BZ_YDPJJLR")));
					}

					// A success message needs at least one of the two parts. A data object that
					// has neither part goes out with the fixed error text instead.
					if (zbFlg == 1 || paraFlg == 1) {

						// Reusing the map means a receiver still holding the previous message's
						// obj sees it emptied and refilled here.
						if (mapParam == null) {
							mapParam = new HashMap<String, Object>();
						} else {
							mapParam.clear();
						}

						// Both keys are always put. A part missing from this response is put as
						// null, so values kept in the reused models from an earlier response are
						// not passed on.
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? sunyjbModel : null);

						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						// This is the same fixed text as on the missing-data and bad-JSON paths,
						// so receivers cannot tell these cases apart by obj.
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// On a server rejection, the "msg" text, or an empty string if it is missing, is
				// passed on unchanged.
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			// Receivers read arg1 1 with the model map in obj, or arg1 0 with a message text in
			// obj. If the response is not valid JSON, arg1 0 is sent with the fixed error text.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 解析保存结果
	 */
	private void saveParseJson(String response) {
		// Sends arg1 1 with a fixed success text, or arg1 0 with the server's "msg". A response
		// that is not valid JSON sends arg1 0 with a fixed error text.
		Message msg = new Message();
		// Uses the save id as what so that receivers can tell this result apart from the query
		// result.
		msg.what = RequestId.SXDC_GX_SYJB_SAVE;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Only the success flag is read here; nothing else in the save reply is passed on.
			if (jsonObject.optBoolean("success")) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				msg.obj = jsonObject.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = 0;
			msg.obj = "数据异常";
			handler.sendMessage(msg);
		}
	}

	/**
	 * 补全格式化后缺少的前导0，并处理NaN
	 * 
	 * @param str
	 *            格式化后的数值
	 * @param type
	 *            为1时NaN显示为"0"，否则显示为空
	 * @return 处理后的字符串，为空时原样返回
	 */
	private String checkStr(String str, int type) {
		// Works on the text alone. A string with no minus sign and a dot first gets a leading "0",
		// so ".50" becomes "0.50" and ".00" becomes "0.00". A string with a minus sign and a dot
		// second becomes "-0" plus the rest, so "-.25" becomes "-0.25". Strings that already have
		// an integer digit, such as "12.30", are returned unchanged.
		String result = str;
		if (!StringUtils.isEmpty(result)) {
			// indexOf finds "-" at any position, but the #.00 pattern writes it only as the first
			// character, so this test splits negative values from the rest.
			if (result.indexOf("-") == -1) {
				if (result.indexOf(".") == 0) {
					result = "0".concat(result);
				}
			} else {
				if (result.indexOf(".") == 1) {
					result = "-0".concat(result.substring(1, result.length()));
				}
			}

			// The NaN check runs after the zero fix and is not affected by it, since "NaN"
			// contains neither "-" nor ".". Type 1 gives "0"; any other type gives an empty
			// string.
			if (result.equals("NaN")) {
				if (type == 1) {
					result = "0";
				} else {
					result = "";
				}
			}
		}

		return result;
	}
}
