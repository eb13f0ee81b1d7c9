/*
 * Sends a query or a save request through HttpSenderUtils, each tagged with its own RequestId and
 * with this object as the receiver, and turns each JSON reply into a Message posted to the
 * inherited handler. handleHttpResponse routes a reply by request id. Query replies fill the
 * reused DcZbModel and SunYJBModel from the "zbMap" and "paraMap" sections of "data". Save replies
 * only report success or the server's message. Every Message carries the request id in what, 1 or
 * 0 in arg1 for success or failure, and either the model map or a text in obj. The one instance
 * from getInstance keeps the models, the map and the latest request handle between calls.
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
 * 收益简表逻辑
 * 
 */
public class SunYJBGSFragmentLogic extends SuperLogic {

	/**
	 * Created lazily by getInstance; being public and static, it can also be read or replaced
	 * directly by any code.
	 */
	public static SunYJBGSFragmentLogic ins;
	/**
	 * Set to 1 by paseJsonInfo when the reply held a "zbMap" object, and reset to 0 at the start
	 * of every query parse so that an earlier reply's result never carries over.
	 */
	private int zbFlg = 0;
	/**
	 * Set to 1 by paseJsonInfo when the reply held a "paraMap" object, and reset to 0 at the start
	 * of every query parse, like zbFlg.
	 */
	private int paraFlg = 0;

	/**
	 * 返回单例对象
	 * 
	 * @return
	 */
	public synchronized static SunYJBGSFragmentLogic getInstance() {
		// The method is synchronized, so two threads calling at once cannot both see null and
		// build two instances.
		if (ins == null) {
			ins = new SunYJBGSFragmentLogic();
		}

		return ins;
	}

	// 网络请求句柄
	HttpHandler<String> httpHanlder;

	/** 数据对象 **/
	public SunYJBModel sunyjbModel;
	/** 数据对象 **/
	public DcZbModel dczbModel;
	/** 数据对象 **/
	public Map<String, Object> mapParam;
	
	/**
	 * Left empty: the models, the map and the flags are kept across calls and nothing is reset
	 * here.
	 */
	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// queryInfo and saveInfo both store their handle in the same field, so this cancels only
		// the request started last; an earlier one still running is not reached. The null check
		// covers a call made before any request was sent.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}
	/**
	 * Asks for the record with the given id. The reply arrives later in handleHttpResponse under
	 * RequestId.SXDC_GS_SYJB_QUERY and is parsed by paseJsonInfo.
	 */
	public void queryInfo(HttpUtils http,String dcb_ZB_ID) {
			try {
				// An empty object, so the body sent is "{}"; the id travels in the query string
				// built below instead.
				JSONObject obj = new JSONObject();
				RequestParams requestParams = new RequestParams();
				// The UnsupportedEncodingException caught below can only come from this
				// constructor, and "utf-8" is a charset every Java platform supports.
				StringEntity entity = new StringEntity(obj.toString(), "utf-8");
				entity.setContentEncoding("utf-8");
				requestParams.setBodyEntity(entity);
				// With an id of 42 this gives PostUrl.url plus the query path plus
				// "?DCB_ZB_ID=42"; the id is appended exactly as given.
				String url = PostUrl.url + PostUrl.SXDC_JJ_SYJB_QUERY+"?DCB_ZB_ID="+dcb_ZB_ID;
				Log.d("url", url);
				requestParams.setHeader("Content-Type", "text/html;charset=utf-8");
				// The returned handle replaces any earlier one, so stopRequest can cancel this
				// request.
				httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
						1, CreditserviceApp.http,
						RequestId.SXDC_GS_SYJB_QUERY, this, false, url);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Posts the caller's JSON object as the UTF-8 body to the save path. The reply comes back
	 * through handleHttpResponse under RequestId.SXDC_GS_SYJB_SAVE and is reported by
	 * saveParseJson.
	 */
	public void saveInfo(HttpUtils http,JSONObject jSON) {
		try {
			RequestParams requestParams = new RequestParams();
			StringEntity entity = new StringEntity(jSON.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			requestParams.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.SXDC_JY_SYJB_SAVE);
			requestParams.setHeader("Content-Type", "text/html;charset=utf-8");
			// The save URL is built twice, once for the log and once here, so a change to the path
			// must be made in both places.
			httpHanlder = HttpSenderUtils.sendMsgImpl(requestParams,
					1, CreditserviceApp.http,
					RequestId.SXDC_GS_SYJB_SAVE, this, false, PostUrl.url+PostUrl.SXDC_JY_SYJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream inputStream) {
		// Replies with any other request id skip the switch and go only to the superclass.
		switch (requestId) {
		case RequestId.SXDC_GS_SYJB_QUERY:// 查询
			paseJsonInfo(response);
			break;
		case RequestId.SXDC_GS_SYJB_SAVE:// 保存
			saveParseJson(response);
			break;
		}

		// Called after parsing, so the superclass sees the reply only once this logic's Message
		// has been sent.
		super.handleHttpResponse(response, requestId, inputStream);
	}

	/**
	 * 解析返回的JSON对象
	 * @param result
	 */
	private void paseJsonInfo(String result) {
		JSONObject jSON = null;
		// Built before parsing, so every outcome, including a JSON error, is reported under the
		// query id.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GS_SYJB_QUERY;
		// The model objects outlive each reply, so only these flags tell whether this reply filled
		// them.
		zbFlg = 0;
		paraFlg = 0;
		try {
			jSON = new JSONObject(result);
			// optBoolean yields false when "success" is absent or not readable as a boolean. That
			// case is handled like a refusal and reports the server's "msg".
			boolean flg = jSON.optBoolean("success");//状态值
			if(flg) {
				// A successful reply without a "data" object is still reported as a failure, with
				// the fixed error text.
				JSONObject data = jSON.optJSONObject("data");
				if (data != null) {//有基础数据
					JSONObject dcZbData = data.optJSONObject("zbMap");
					JSONObject dsyjbData = data.optJSONObject("paraMap");
					// This pattern drops a zero integer part: 1234.5 formats as "1234.50", 0.5 as
					// ".50" and 0 as ".00". That is why the results are checked for a leading dot.
					DecimalFormat df = new DecimalFormat("#.00");
					if(dcZbData != null) {
						zbFlg = 1;
						// The model is created once and then reused. Every one of its fields is
						// set again from this reply, so nothing from an earlier reply is kept.
						if(dczbModel == null) {
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(dcZbData.optString("DC_ZC_YGH")));
						// This amount and DC_SQSXJE bypass checkStr. ".00" becomes "0", while any
						// other result, such as ".50" for 0.5, is kept as formatted.
						dczbModel.setDC_YSXJE(df.format(dcZbData.optDouble("DC_YSXJE")).equals(".00")?String.valueOf("0"):df.format(dcZbData.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(dcZbData.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(dcZbData.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(dcZbData.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(dcZbData.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(dcZbData.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(dcZbData.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(dcZbData.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(dcZbData.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(dcZbData.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(dcZbData.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(dcZbData.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(dcZbData.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(dcZbData.optDouble("DC_SQSXJE")).equals(".00")?String.valueOf("0"):df.format(dcZbData.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(dcZbData.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(dcZbData.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(dcZbData.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(dcZbData.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(dcZbData.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(dcZbData.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(dcZbData.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(dcZbData.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(dcZbData.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(dcZbData.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(dcZbData.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(dcZbData.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(dcZbData.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(dcZbData.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(dcZbData.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(dcZbData.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(dcZbData.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(dcZbData.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(dcZbData.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(dcZbData.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(dcZbData.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(dcZbData.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(dcZbData.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(dcZbData.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(dcZbData.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(dcZbData.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(dcZbData.optString("DC_XC_YGH")));
					}
					if(dsyjbData != null) {
						paraFlg = 1;
						if(sunyjbModel == null) {
							sunyjbModel = new SunYJBModel();
						}
						// The model is created once and reused, like dczbModel, and every field
						// listed here is overwritten from this reply.
						sunyjbModel.setDCB_ZB_ID(StringUtils.parseNull(dsyjbData.optString("DCB_ZB_ID")));
						sunyjbModel.setID(StringUtils.parseNull(dsyjbData.optString("ID")));
						sunyjbModel.setSY_CARD_ID(StringUtils.parseNull(dsyjbData.optString("SY_CARD_ID")));
						sunyjbModel.setSY_XM(StringUtils.parseNull(dsyjbData.optString("SY_XM")));
						sunyjbModel.setVERSION(StringUtils.parseNull(dsyjbData.optString("VERSION")));
						sunyjbModel.setBZ_SDS(StringUtils.parseNull(dsyjbData.optString("SY_BZ_SDS")));
						// From here several setter names differ from the keys they read. For
						// example, setZYYSRJY_KSZ reads SY_LJYZ_ZYYWSRJYKSZ.
						sunyjbModel.setZYYSRJY_KSZ(StringUtils.parseNull(dsyjbData.optString("SY_LJYZ_ZYYWSRJYKSZ")));
						sunyjbModel.setZYYSRJY(StringUtils.parseNull(dsyjbData.optString("SY_LJYZ_ZYYWSRJYMS")));
						sunyjbModel.setNJLRJY_KSZ(StringUtils.parseNull(dsyjbData.optString("SY_LJYZ_NJLRJYKSZ")));
						sunyjbModel.setNJLRJY(StringUtils.parseNull(dsyjbData.optString("SY_LJYZ_NJLRJYMS")));
						// Each numeric entry goes through the formatter and then checkStr, so 0.5
						// gives ".50" and then "0.50". An entry passed 1 turns "NaN" into "0", and
						// one passed 0 turns it into "". optDouble returns NaN when the key is
						// absent or not numeric.
						sunyjbModel.setSXQ_ZSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZSR")),1));
						sunyjbModel.setSXQ_ZYYWSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZYYWSR")),0));
						sunyjbModel.setSXQ_GZSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_GZSR")),0));
						sunyjbModel.setSXQ_TDSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_TDSR")),0));
						sunyjbModel.setSXQ_WGSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_WGSR")),0));
						sunyjbModel.setSXQ_QTSR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_QTSR")),0));
						sunyjbModel.setSXQ_ZZC(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZZC")),1));
						sunyjbModel.setSXQ_ZYYWCB(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZYYWCB")),0));
						sunyjbModel.setSXQ_ZFGZ(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZFGZ")),0));
						sunyjbModel.setSXQ_ZFZJ(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZFZJ")),0));
						sunyjbModel.setSXQ_SDF(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_SDF")),0));
						sunyjbModel.setSXQ_TXF(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_TXF")),0));
						sunyjbModel.setSXQ_JTF(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_JTF")),0));
						sunyjbModel.setSXQ_CLSS(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_CLSS")),0));
						sunyjbModel.setSXQ_GGJWHF(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_GGJWHF")),0));
						sunyjbModel.setSXQ_ZDF(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZDF")),0));
						sunyjbModel.setSXQ_LXZC(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_LXZC")),0));
						sunyjbModel.setSXQ_JTKZ(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_JTKZ")),0));
						sunyjbModel.setSXQ_QTZC(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_QTZC")),0));
						// In each of the three period groups the same four keys (ZSR, ZZC, ZYMLR,
						// JLR) use flag 1; all the others use 0.
						sunyjbModel.setSXQ_ZYMLR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_ZYMLR")),1));
						sunyjbModel.setSXQ_SDS(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_SDS")),0));
						sunyjbModel.setSXQ_JLR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_JLR")),1));
						sunyjbModel.setSXQ_YDPJJLR(checkStr(df.format(dsyjbData.optDouble("SY_SXQ_YDPJJLR")),0));
						// Same keys as the block above with SY_QN_ in place of SY_SXQ_, written
						// through the QN_ setters.
						sunyjbModel.setQN_ZSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZSR")),1));
						sunyjbModel.setQN_ZYYWSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZYYWSR")),0));
						sunyjbModel.setQN_GZSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_GZSR")),0));
						sunyjbModel.setQN_TDSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_TDSR")),0));
						sunyjbModel.setQN_WGSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_WGSR")),0));
						sunyjbModel.setQN_QTSR(checkStr(df.format(dsyjbData.optDouble("SY_QN_QTSR")),0));
						sunyjbModel.setQN_ZZC(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZZC")),1));
						sunyjbModel.setQN_ZYYWCB(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZYYWCB")),0));
						sunyjbModel.setQN_ZFGZ(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZFGZ")),0));
						sunyjbModel.setQN_ZFZJ(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZFZJ")),0));
						sunyjbModel.setQN_SDF(checkStr(df.format(dsyjbData.optDouble("SY_QN_SDF")),0));
						sunyjbModel.setQN_TXF(checkStr(df.format(dsyjbData.optDouble("SY_QN_TXF")),0));
						sunyjbModel.setQN_JTF(checkStr(df.format(dsyjbData.optDouble("SY_QN_JTF")),0));
						sunyjbModel.setQN_CLSS(checkStr(df.format(dsyjbData.optDouble("SY_QN_CLSS")),0));
						sunyjbModel.setQN_GGJWHF(checkStr(df.format(dsyjbData.optDouble("SY_QN_GGJWHF")),0));
						sunyjbModel.setQN_ZDF(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZDF")),0));
						sunyjbModel.setQN_LXZC(checkStr(df.format(dsyjbData.optDouble("SY_QN_LXZC")),0));
						sunyjbModel.setQN_JTKZ(checkStr(df.format(dsyjbData.optDouble("SY_QN_JTKZ")),0));
						sunyjbModel.setQN_QTZC(checkStr(df.format(dsyjbData.optDouble("SY_QN_QTZC")),0));
						sunyjbModel.setQN_ZYMLR(checkStr(df.format(dsyjbData.optDouble("SY_QN_ZYMLR")),1));
						sunyjbModel.setQN_SDS(checkStr(df.format(dsyjbData.optDouble("SY_QN_SDS")),0));
						sunyjbModel.setQN_JLR(checkStr(df.format(dsyjbData.optDouble("SY_QN_JLR")),1));
						sunyjbModel.setQN_YDPJJLR(checkStr(df.format(dsyjbData.optDouble("SY_QN_YDPJJLR")),0));
						// The YC_ setters read keys prefixed SY_JN_, not SY_YC_.
						sunyjbModel.setYC_ZSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZSR")),1));
						sunyjbModel.setYC_ZYYWSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZYYWSR")),0));
						sunyjbModel.setYC_GZSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_GZSR")),0));
						sunyjbModel.setYC_TDSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_TDSR")),0));
						sunyjbModel.setYC_WGSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_WGSR")),0));
						sunyjbModel.setYC_QTSR(checkStr(df.format(dsyjbData.optDouble("SY_JN_QTSR")),0));
						sunyjbModel.setYC_ZZC(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZZC")),1));
						sunyjbModel.setYC_ZYYWCB(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZYYWCB")),0));
						sunyjbModel.setYC_ZFGZ(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZFGZ")),0));
						sunyjbModel.setYC_ZFZJ(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZFZJ")),0));
						sunyjbModel.setYC_SDF(checkStr(df.format(dsyjbData.optDouble("SY_JN_SDF")),0));
						sunyjbModel.setYC_TXF(checkStr(df.format(dsyjbData.optDouble("SY_JN_TXF")),0));
						sunyjbModel.setYC_JTF(checkStr(df.format(dsyjbData.optDouble("SY_JN_JTF")),0));
						sunyjbModel.setYC_CLSS(checkStr(df.format(dsyjbData.optDouble("SY_JN_CLSS")),0));
						sunyjbModel.setYC_GGJWHF(checkStr(df.format(dsyjbData.optDouble("SY_JN_GGJWHF")),0));
						sunyjbModel.setYC_ZDF(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZDF")),0));
						sunyjbModel.setYC_LXZC(checkStr(df.format(dsyjbData.optDouble("SY_JN_LXZC")),0));
						sunyjbModel.setYC_JTKZ(checkStr(df.format(dsyjbData.optDouble("SY_JN_JTKZ")),0));
						sunyjbModel.setYC_QTZC(checkStr(df.format(dsyjbData.optDouble("SY_JN_QTZC")),0));
						sunyjbModel.setYC_ZYMLR(checkStr(df.format(dsyjbData.optDouble("SY_JN_ZYMLR")),1));
						sunyjbModel.setYC_SDS(checkStr(df.format(dsyjbData.optDouble("SY_JN_SDS")),0));
						sunyjbModel.setYC_JLR(checkStr(df.format(dsyjbData.optDouble("SY_JN_JLR")),1));
						sunyjbModel.setYC_YDPJJLR(checkStr(df.format(dsyjbData.optDouble("SY_JN_YDPJJLR")),0));
						// The BZ_ entries are read as text without the number formatter, so the
						// server's value passes only through StringUtils.parseNull.
						sunyjbModel.setBZ_ZSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZSR")));
						sunyjbModel.setBZ_ZYYWSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZYYWSR")));
						sunyjbModel.setBZ_GZSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_GZSR")));
						sunyjbModel.setBZ_TDSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_TDSR")));
						sunyjbModel.setBZ_WGSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_WGSR")));
						sunyjbModel.setBZ_QTSR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_QTSR")));
						sunyjbModel.setBZ_ZZC(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZZC")));
						sunyjbModel.setBZ_ZYYWCB(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZYYWCB")));
						sunyjbModel.setBZ_ZFGZ(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZFGZ")));
						sunyjbModel.setBZ_ZFZJ(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZFZJ")));
						sunyjbModel.setBZ_SDF(StringUtils.parseNull(dsyjbData.optString("SY_BZ_SDF")));
						sunyjbModel.setBZ_TXF(StringUtils.parseNull(dsyjbData.optString("SY_BZ_TXF")));
						sunyjbModel.setBZ_JTF(StringUtils.parseNull(dsyjbData.optString("SY_BZ_JTF")));
						sunyjbModel.setBZ_CLSS(StringUtils.parseNull(dsyjbData.optString("SY_BZ_CLSS")));
						sunyjbModel.setBZ_GGJWHF(StringUtils.parseNull(dsyjbData.optString("SY_BZ_GGJWHF")));
						sunyjbModel.setBZ_ZDF(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZDF")));
						sunyjbModel.setBZ_LXZC(StringUtils.parseNull(dsyjbData.optString("SY_BZ_LXZC")));
						sunyjbModel.setBZ_JTKZ(StringUtils.parseNull(dsyjbData.optString("SY_BZ_JTKZ")));
						sunyjbModel.setBZ_QTZC(StringUtils.parseNull(dsyjbData.optString("SY_BZ_QTZC")));
						sunyjbModel.setBZ_ZYMLR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_ZYMLR")));
						sunyjbModel.setBZ_JLR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_JLR")));
						sunyjbModel.setBZ_YDPJJLR(StringUtils.parseNull(dsyjbData.optString("SY_BZ_YDPJJLR")));
					}
					// The message carries both models when at least one section arrived. The
					// missing section's entry is null.
					if(zbFlg == 1 || paraFlg == 1) {
						// One map instance is reused for every successful query. A receiver that
						// keeps the reference sees its contents replaced on the next reply.
						if(mapParam == null) {
							mapParam = new HashMap<String,Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg == 1 ? sunyjbModel : null);
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						// Here "data" was present but held neither section.
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				}else {
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// On refusal the server's own text is passed on; optString gives an empty text
				// when "msg" is missing.
				msg.obj = jSON.optString("msg");
				msg.arg1 = 0;
			}
			// On a JSONException arg1 0 is sent with a fixed error text instead.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	/**
	 * 解析保存Json
	 * @param result
	 */
	private void saveParseJson(String result) {
		JSONObject jSON = null;
		// Only the outcome is reported; any data in a save reply is not read.
		Message msg = new Message();
		msg.what = RequestId.SXDC_GS_SYJB_SAVE;// 保存标识
		try {
			jSON = new JSONObject(result);
			boolean flg = jSON.optBoolean("success");//状态值
			// A reply without a readable "success" flag counts as a failure, just as in
			// paseJsonInfo.
			if(flg) {
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				// The server's text is shown as is; optString gives an empty text when "msg" is
				// absent.
				msg.obj = jSON.optString("msg");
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
	 * 处理格式化后的数值：补全前导0，NaN按flg替换
	 * @param str
	 * @param flg 为1时NaN返回"0"，否则返回空串
	 * @return
	 */
	private String checkStr(String str,int flg) {
		// The zero is added only when the dot is the first character. ".00" becomes "0.00" and
		// ".50" becomes "0.50", while "12.30" is returned unchanged.
		if(str.indexOf(".") == 0) {
			str = "0" + str;
		}
		// Checked after the dot step, which never changes "NaN" because it holds no dot.
		if(str.equals("NaN")) {
			if(flg == 1)
				return "0";
			else
				return "";
		} else {
			return str;
		}
	}

}
