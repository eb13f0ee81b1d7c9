/*
 * Loads and saves a survey's balance-sheet data over HTTP and turns each server reply into an
 * Android Message for the inherited handler. Callers take the shared instance from getInstance and
 * call queryInfo or saveInfo. The networking layer then calls handleHttpResponse with the request
 * id, which routes the reply text to the query parser or the save parser. The query parser fills
 * two long-lived models, a survey header and a set of financial figures, and sends them in a
 * reused map; the save parser only reports success or the server's message. Each message sent has
 * arg1 1 for success or 0 for failure, with obj holding the payload or an error text.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.CaiWJBModel;
import com.evnora.phone.nvestigation.model.DcZbModel;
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
 * 资产负债表fragment逻辑类
 */
public class CaiWJBBZFragmentLogic extends SuperLogic{
	/**
	 * Lazily created shared instance; it is public and not final, so other code can read or
	 * replace it directly.
	 */
	public static CaiWJBBZFragmentLogic ins;
	
	/**
	 * Reused across query responses: created on the first successful parse, then cleared and
	 * refilled, so a map already sent in an earlier message changes when a later response is
	 * parsed.
	 */
	private Map<String, Object> mapParam;
	/**
	 * Raw text of the most recent query response; save responses are not stored here.
	 */
	private String res;
	private DcZbModel dczbModel;//调查主表模型类
	private CaiWJBModel caiwjbModel;//财务参数模型类
	/**
	 * Set to 1 only when the current response contains a zbMap object, and reset to 0 at the start
	 * of every query parse so an earlier response cannot leave it set.
	 */
	private int zbFlg = 0;//判断调查主表数据是否异常
	private int paraFlg = 0;//判断财务参数数据是否异常
	/**
	 * Handle of whichever request was sent last; queryInfo and saveInfo both overwrite it, so
	 * stopRequest cancels only the most recent request.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 单例模式
	 */
	public static synchronized CaiWJBBZFragmentLogic getInstance() {
		// The method is synchronized, so concurrent first calls cannot create two instances.
		if (ins == null) {
			ins = new CaiWJBBZFragmentLogic();
		}
		return ins;
	}
	
	/**
	 * Does nothing, so the models, map and flags stay on the singleton between uses.
	 */
	@Override
	public void clear() {
	}
	
	/**
	 * 终止请求
	 */
	@Override
	public void stopRequest() {
		// Before any request has been sent there is no handle and nothing to cancel.
		if (this.httpHanlder != null) {
			this.httpHanlder.cancel();
		}
	}
	
	/**
	 * 查询调查主表数据和财务基本参数
	 */
	public void queryInfo(HttpUtils hi, String id) {
		// The body is an empty JSON object; the survey id travels only in the query string as
		// DCB_ZB_ID.
		try {
			JSONObject json = new JSONObject();
			RequestParams params = new RequestParams();
			StringEntity entity = new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			String url = PostUrl.url + PostUrl.SXDC_CWJB_QUERY+"?DCB_ZB_ID="+id;
			Log.d("url",url);
			params.setHeader("Content-Type", "text/html;charset=utf-8"); // 设置消息头
			// The request id SXDC_BZ_CWJB_QUERY is the value handleHttpResponse later switches on
			// to route the reply to paseJsonInfo.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_BZ_CWJB_QUERY,
					this, false, url);
		} catch (UnsupportedEncodingException e) {
			// Only the StringEntity constructor throws this; the request is then never sent and no
			// message reaches the handler.
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存财务参数数据
	 */
	public void saveInfo(HttpUtils hi,JSONObject json) {
		try {
			RequestParams params = new RequestParams();
			// The caller's JSON is sent as given, serialized as UTF-8; no fields are added here.
			StringEntity entity = new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url",PostUrl.url+PostUrl.SXDC_CWJB_SAVE);
			params.setHeader("Content-Type", "text/html;charset=utf-8"); // 设置消息头
			// Tagged with SXDC_BZ_CWJB_SAVE so the reply is routed to saveParseJson.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_BZ_CWJB_SAVE,
					this, false, PostUrl.url+PostUrl.SXDC_CWJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			// As in queryInfo, nothing is sent and no message is posted when the entity cannot be
			// built.
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String res, int id, InputStream is) {
		// Replies with any other id skip both parsers and go straight to the superclass call
		// below.
		switch (id) {
		case RequestId.SXDC_BZ_CWJB_QUERY://请求基本信息返回数据
			this.res = res;
			paseJsonInfo(this.res);
			break;
			
		case RequestId.SXDC_BZ_CWJB_SAVE://保存财务基本参数返回数据
			saveParseJson(res);
			break;
		}
		// Runs after parsing for every id, matched or not.
		super.handleHttpResponse(res, id, is);
	}
	
	private void paseJsonInfo(String res){
		// Setting what to the request id lets the receiver tell a query reply from a save reply.
		Message msg = new Message();
		msg.what = RequestId.SXDC_BZ_CWJB_QUERY;
		zbFlg = 0;
		paraFlg = 0;
		try {
			JSONObject jsonObject = new JSONObject(res);
			// optBoolean gives false when "success" is missing or not a boolean, so such a reply
			// counts as failure and reports optString("msg"), which is "" when msg is absent.
			if(jsonObject.optBoolean("success")){
				JSONObject json = jsonObject.optJSONObject("data");
				if(json!=null){
					JSONObject zbjson = json.optJSONObject("zbMap");
					JSONObject paraMap = json.optJSONObject("paraMap");
					// "#.00" forces two decimals but no integer digit: 1234.5 gives "1234.50", 0
					// gives ".00" and 0.5 gives ".50"; the ".00" checks and checkStr below handle
					// that missing leading digit.
					DecimalFormat df=new DecimalFormat("#.00");//设置保留位数  
					if(zbjson!=null){
						zbFlg=1;
						// The models are created once and reused across responses. If a later
						// response lacks zbMap or paraMap, null is put into the result map for
						// that section.
						if(dczbModel==null){
							dczbModel = new DcZbModel();
						}
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbjson.optString("DC_ZC_YGH")));//资产生产人员工号
						// optDouble returns NaN for a missing or non-numeric key; a zero amount
						// formats as ".00" and is stored as "0", while 25000 is stored as
						// "25000.00".
						dczbModel.setDC_YSXJE(df.format(zbjson.optDouble("DC_YSXJE")).equals(".00")?"0":df.format(zbjson.optDouble("DC_YSXJE")));//审批金额
						dczbModel.setPROID(StringUtils.parseNull(zbjson.optString("PROID")));//数据所属区域
						dczbModel.setDC_QX(StringUtils.parseNull(zbjson.optString("DC_QX")));//期限
						dczbModel.setDC_SQJGM(StringUtils.parseNull(zbjson.optString("DC_SQJGM")));//申请机构码
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbjson.optString("DC_DCTYPE")));//调查类型
						dczbModel.setDC_SQID(StringUtils.parseNull(zbjson.optString("DC_SQID")));//额度信息表申请号码
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbjson.optString("DC_ZC_YGH2")));//资产经理2所属工号
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbjson.optString("DC_QX_JSRQ")));//期限结束日期
						dczbModel.setDC_SQXM(StringUtils.parseNull(zbjson.optString("DC_SQXM")));//申请卡号姓名
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbjson.optString("DC_ENDSJ")));//有效日期
						dczbModel.setDC_JE_XY(StringUtils.parseNull(zbjson.optString("DC_JE_XY")));//信用额度
						dczbModel.setVERSION(StringUtils.parseNull(zbjson.optString("VERSION")));//版本
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbjson.optString("DC_SXDCYJ")));//授信调查意见
						// Same zero handling as the approved amount above.
						dczbModel.setDC_SQSXJE(df.format(zbjson.optDouble("DC_SQSXJE")).equals(".00")?"0":df.format(zbjson.optDouble("DC_SQSXJE")));//授信调查金额
						dczbModel.setDC_SXJGM(StringUtils.parseNull(zbjson.optString("DC_SXJGM")));//授信机构码
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbjson.optString("DC_QX_KSRQ")));//期限开始日期
						dczbModel.setID(StringUtils.parseNull(zbjson.optString("ID")));//主键id
						dczbModel.setDC_DCRQ(StringUtils.parseNull(zbjson.optString("DC_DCRQ")));//调查日期
						dczbModel.setDC_FPSJ(StringUtils.parseNull(zbjson.optString("DC_FPSJ")));//分配时间
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbjson.optString("DC_YXSTATUS")));//有效状态
						dczbModel.setDC_ZRZT(StringUtils.parseNull(zbjson.optString("DC_ZRZT")));//责任主体
						dczbModel.setDC_STATUS(StringUtils.parseNull(zbjson.optString("DC_STATUS")));//调查状态
						dczbModel.setDC_JE_DB(StringUtils.parseNull(zbjson.optString("DC_JE_DB")));//担保额度
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbjson.optString("DC_RGZR_YGH")));//权限主任工号
						dczbModel.setDC_XH(StringUtils.parseNull(zbjson.optString("DC_XH")));//卡号小号卡
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbjson.optString("DC_ZC_XM")));//地产生产人员姓名
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbjson.optString("DC_SQTYPE")));//申请卡类型
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbjson.optString("DC_RGZR_SJ")));//权限生成日期
						dczbModel.setDC_XC_XM(StringUtils.parseNull(zbjson.optString("DC_XC_XM")));//复杂复审人员姓名
						dczbModel.setDC_JE_SX(StringUtils.parseNull(zbjson.optString("DC_JE_SX")));//授信额度
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbjson.optString("DC_ZC_BJSJ")));//地产生成日期
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbjson.optString("DC_RGZR_SM")));//权限生成原因说明
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbjson.optString("DC_RGZR_XM")));//权限主任姓名
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbjson.optString("DC_SXJGMC")));//授信机构名称
						dczbModel.setDC_JE_DY(StringUtils.parseNull(zbjson.optString("DC_JE_DY")));//抵押额度
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbjson.optString("DC_SQJGMC")));//申请机构名称
						dczbModel.setSEARIALNO(StringUtils.parseNull(zbjson.optString("SEARIALNO")));//流水号
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbjson.optString("DC_ZC_XM2")));//资产经理2所属姓名
						dczbModel.setDC_ZH(StringUtils.parseNull(zbjson.optString("DC_ZH")));//账号
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbjson.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbjson.optString("DC_XC_YGH")));//复审人员工号
					}
					if(paraMap!=null){
						paraFlg=1;
						if(caiwjbModel==null){
							caiwjbModel = new CaiWJBModel();
						}
						caiwjbModel.setID(StringUtils.parseNull(paraMap.optString("ID")));//主键id
						caiwjbModel.setDCB_ZB_ID(StringUtils.parseNull(paraMap.optString("DCB_ZB_ID")));//客户调查表id
						caiwjbModel.setCW_CARD_ID(StringUtils.parseNull(paraMap.optString("CW_CARD_ID")));//客户id
						caiwjbModel.setCW_XM(StringUtils.parseNull(paraMap.optString("CW_XM")));//客户姓名
						caiwjbModel.setVERSION(StringUtils.parseNull(paraMap.optString("VERSION")));//版本
						// The second checkStr argument decides what a value whose formatted text
						// is "NaN" becomes: 0 gives an empty string, 1 gives "0". For example, a
						// missing CW_LDZC_BQ_XJ would show blank, while a missing
						// CW_LDZC_BQ_LDZCHJ would show "0".
						caiwjbModel.setLdzc_xj_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_XJ")), 0));//LDZC_XJ_BQYE:流动资产-现金 本期余额 0
						caiwjbModel.setLdzc_yhck_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_YHCK")), 0));//LDZC_YHCK_BQYE:流动资产-银行存款 本期余额 0
						caiwjbModel.setLdzc_yszkje_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_YSZKJE")), 0));//LDZC_YSZKJE_BQYE:流动资产-应收帐款金额 本期余额 0
						caiwjbModel.setLdzc_yfzk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_YFZK")), 0));//LDZC_YFZK_BQYE:流动资产-预付帐款 本期余额 0
						caiwjbModel.setLdzc_ch_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_CH")), 0));//LDZC_CH_BQYE:流动资产-存货 本期余额 0
						caiwjbModel.setLdzc_dqtz_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_DQTZ")), 0));//LDZC_DQTZ_BQYE:流动资产-短期投资 本期余额 0
						// Totals, several averages and the ratio fields below pass 1, so they show
						// "0" rather than blank.
						caiwjbModel.setLdzc_hj_bqye(checkStr(df.format(paraMap.optDouble("CW_LDZC_BQ_LDZCHJ")), 1));//LDZC_HJ_BQYE:流动资产-合计 本期余额 01
						caiwjbModel.setLdzc_xj_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_XJ")), 0));//LDZC_XJ_PJYE:流动资产-现金 平均余额 0
						caiwjbModel.setLdzc_yhck_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_YHCK")), 1));//LDZC_YHCK_PJYE:流动资产-银行存款 平均余额 01
						caiwjbModel.setLdzc_yszkje_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_YSZKJE")), 1));//LDZC_YSZKJE_PJYE:流动资产-应收账款金额 平均余额 01
						caiwjbModel.setLdzc_yfzk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_YFZK")), 0));//LDZC_YFZK_PJYE:流动资产-预付账款 平均余额 0
						caiwjbModel.setLdzc_ch_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_CH")), 1));//LDZC_CH_PJYE:流动资产-存货 平均余额 01
						caiwjbModel.setLdzc_dqtz_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_DQTZ")), 0));//LDZC_DQTZ_PJYE:流动资产-短期投资 平均余额 0
						caiwjbModel.setLdzc_hj_pjye(checkStr(df.format(paraMap.optDouble("CW_LDZC_PJ_LDZCHJ")), 1));//LDZC_HJ_PJYE:流动资产-合计 平均余额 01
						caiwjbModel.setGdzc_dc_bqye(checkStr(df.format(paraMap.optDouble("CW_GDZC_BQ_DC")), 0));//GDZC_DC_BQYE:固定资产-地产 本期余额 0
						caiwjbModel.setGdzc_bdc_bqye(checkStr(df.format(paraMap.optDouble("CW_GDZC_BQ_BDC")), 0));//GDZC_BDC_BQYE:固定资产-不动产 本期余额 0
						caiwjbModel.setGdzc_hj_bqye(checkStr(df.format(paraMap.optDouble("CW_GDZC_BQ_GDZCHJ")), 1));//GDZC_HJ_BQYE: 固定资产-合计 本期余额 01
						caiwjbModel.setGdzc_dc_pjye(checkStr(df.format(paraMap.optDouble("CW_GDZC_PJ_DC")), 0));//GDZC_DC_PJYE: 固定资产-地产 平均余额 0
						caiwjbModel.setGdzc_bdc_pjye(checkStr(df.format(paraMap.optDouble("CW_GDZC_PJ_BDC")), 0));//GDZC_BDC_PJYE: 固定资产-不动产 平均余额 0
						caiwjbModel.setGdzc_hj_pjye(checkStr(df.format(paraMap.optDouble("CW_GDZC_PJ_GDZCHJ")), 1));//GDZC_HJ_PJYE:固定资产-合计 平均余额 01
						caiwjbModel.setCqtz_bqye(checkStr(df.format(paraMap.optDouble("CW_CQTZ_BQ")), 0));//CQTZ_BQYE: 长期投资 本期余额 0
						caiwjbModel.setCqtz_pjye(checkStr(df.format(paraMap.optDouble("CW_CQTZ_PJ")), 0));//CQTZ_PJYE: 长期投资 平均余额 0
						caiwjbModel.setZchj_bqye(checkStr(df.format(paraMap.optDouble("CW_ZCHJ_BQ")), 1));//ZCHJ_BQYE:资产合计 本期余额 01
						caiwjbModel.setZchj_pjye(checkStr(df.format(paraMap.optDouble("CW_ZCHJ_PJ")), 1));//ZCHJ_PJYE: 资产合计 平均余额 01									
						caiwjbModel.setLdfz_yhjk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_YHJK")), 0));//LDFZ_YHJK_BQYE: 流动负债-银行借款 本期余额 0
						caiwjbModel.setLdfz_qzbhjk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_BHJK")), 0));//LDFZ_QZBHJK_BQYE: 流动负债-汇票贴现借款 本期余额 0
						caiwjbModel.setLdfz_shjz_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_SHJZ")), 0));//LDFZ_SHJZ_BQYE:流动负债-商业汇票及中小企业集合票据 本期余额 0
						caiwjbModel.setLdfz_yfzk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_YFZK")), 0));//LDFZ_YFZK_BQYE: 流动负债-应付账款 本期余额 0
						caiwjbModel.setLdfz_yszk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_YSZK")), 0));//LDFZ_YSZK_BQYE: 流动负债-预收账款 本期余额 0
						caiwjbModel.setLdfz_qtyfk_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_QTYFK")), 0));//LDFZ_QTYFK_BQYE： 流动负债-其他应付款 本期余额 0
						caiwjbModel.setLdfz_hj_bqye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_BQ_LDFZHJ")), 1));//LDFZ_HJ_BQYE: 流动负债-合计 本期余额 01
						caiwjbModel.setLdfz_yhjk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_YHJK")), 0));//LDFZ_YHJK_PJYE: 流动负债-银行借款 平均余额 0
						caiwjbModel.setLdfz_qzbhjk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_BHJK")), 0));//LDFZ_QZBHJK_PJYE: 流动负债-汇票贴现借款 平均余额 0
						caiwjbModel.setLdfz_shjz_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_SHJZ")), 0));//LDFZ_SHJZ_PJYE: 流动负债-商业汇票及中小企业集合票据 平均余额 0
						caiwjbModel.setLdfz_yfzk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_YFZK")), 0));//LDFZ_YFZK_PJYE: 流动负债-应付账款 平均余额 0
						caiwjbModel.setLdfz_yszk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_YSZK")), 0));//LDFZ_YSZK_PJYE: 流动负债-预收账款 平均余额 0
						caiwjbModel.setLdfz_qtyfk_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_QTYFK")), 0));//LDFZ_QTYFK_PJYE: 流动负债-其他应付款 平均余额 0
						caiwjbModel.setLdfz_hj_pjye(checkStr(df.format(paraMap.optDouble("CW_LDFZ_PJ_LDFZHJ")), 1));//LDFZ_HJ_PJYE: 流动负债-合计 平均余额 01
						caiwjbModel.setCqfz_bqye(checkStr(df.format(paraMap.optDouble("CW_CQFZ_BQ")), 0));//CQFZ_BQYE: 长期负债 本期余额 0
						caiwjbModel.setCqfz_pjye(checkStr(df.format(paraMap.optDouble("CW_CQFZ_PJ")), 0));//CQFZ_PJYE: 长期负债 平均余额 0
						caiwjbModel.setQtfz_bqye(checkStr(df.format(paraMap.optDouble("CW_QTFZ_BQ")), 0));//QTFZ_BQYE: 其他负债 本期余额 0
						caiwjbModel.setQtfz_pjye(checkStr(df.format(paraMap.optDouble("CW_QTFZ_PJ")), 0));//QTFZ_PJYE: 其他负债 平均余额 0									
						caiwjbModel.setFzhj_bqye(checkStr(df.format(paraMap.optDouble("CW_FZHJ_BQ")), 1));//FZHJ_BQYE: 负债合计 本期余额 01
						caiwjbModel.setFzhj_pjye(checkStr(df.format(paraMap.optDouble("CW_FZHJ_PJ")), 1));//FZHJ_PJYE: 负债合计 平均余额 01													
						caiwjbModel.setSyzqyhj(checkStr(df.format(paraMap.optDouble("CW_SYZQYHJ_BQ")), 1));//SYZQYHJ: 所有者权益（净资产）合计 01
						caiwjbModel.setSyzqyhj_pj(checkStr(df.format(paraMap.optDouble("CW_SYZQYHJ_PJ")), 1));//SYZQYHJ_PJ: 所有者权益（净资产）合计 平均值01
						caiwjbModel.setDhzcfzl(checkStr(df.format(paraMap.optDouble("CW_DHZCFZL_BQ")), 1));//DHZCFZL: 有息负债合计 01
						caiwjbModel.setDhzcfzl_pj(checkStr(df.format(paraMap.optDouble("CW_DHZCFZL_PJ")), 1));//DHZCFZL_PJ: 有息负债合计 平均值01													
						// Turnover counts and the cycle value use 1 as well, so each of them falls
						// back to "0".
						caiwjbModel.setLdzjqkcs_chzqcs(checkStr(df.format(paraMap.optDouble("CW_CHZZCS")), 1));//LDZJQKCS_CHZQCS: 存货周转次数 01
						caiwjbModel.setLdzjqkcs_yszzcs(checkStr(df.format(paraMap.optDouble("CW_YISZZCS")), 1));//LDZJQKCS_YSZZCS: 应收帐款周转次数 01
						caiwjbModel.setLdzjqkcs_yuszzcs(checkStr(df.format(paraMap.optDouble("CW_YUSZZCS")), 1));//LDZJQKCS_YUSZZCS 预收帐款周转次数 01
						caiwjbModel.setLdzjqkcs_yufzzcs(checkStr(df.format(paraMap.optDouble("CW_YUFZZCS")), 1));//LDZJQKCS_YUFZZCS 预付帐款周转次数 01
						caiwjbModel.setLdzjqkcs_yfzzcs(checkStr(df.format(paraMap.optDouble("CW_YIFZZCS")), 1));//LDZJQKCS_YFZZCS 应付帐款周转次数 01
						caiwjbModel.setLdzjqkcs_zjqk(checkStr(df.format(paraMap.optDouble("CW_ZJQK")), 1));//LDZJQKCS_ZJQK 周期 01		
						caiwjbModel.setCwblfx_sdbl(checkStr(df.format(paraMap.optDouble("CW_CWBLFX_BQ_SDBL")), 1));//CWBLFX_SDBL 速动比例 01
						caiwjbModel.setCwblfx_ldbl(checkStr(df.format(paraMap.optDouble("CW_CWBLFX_BQ_LDBL")), 1));//CWBLFX_LDBL 流动比例 01
						caiwjbModel.setCwblfx_zcfzl(checkStr(df.format(paraMap.optDouble("CW_CWBLFX_BQ_ZCFZL")), 1));//CWBLFX_ZCFZL 资产负债率 01
					}
					// One section is enough for success. The absent one is passed as null.
					if(zbFlg==1||paraFlg==1){
						if(mapParam==null){
							mapParam = new HashMap<String,Object>();
						} else {
							mapParam.clear();
						}
						mapParam.put("zbMap", zbFlg==1?dczbModel:null);
						mapParam.put("paraMap", paraFlg==1?caiwjbModel:null);
						// On success obj is the map with keys zbMap and paraMap, each holding a
						// model or null.
						msg.arg1 = 1;
						msg.obj = mapParam;
					} else {
						// Both sections were absent, so the reply counts as malformed even though
						// success was true.
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
				} else {
					// success was true but "data" was missing or not an object.
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			} else {
				// The server refused the request; its own message is passed on as the error text.
				msg.obj = jsonObject.optString("msg");
				msg.arg1 = 0;
			}
			// Exactly one message is sent for each parsed reply, on every branch above.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, because the opt getters return
			// defaults; so the models are untouched when the reply is not valid JSON.
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	
	private void saveParseJson(String res){
		Message msg = new Message();
		msg.what=RequestId.SXDC_BZ_CWJB_SAVE;
		try {
			JSONObject jsonObject = new JSONObject(res);
			// Only the success flag is checked; no data from the save reply is read.
			if(jsonObject.optBoolean("success")){
				msg.arg1 = 1;
				msg.obj = "保存成功";
			} else {
				msg.arg1 = 0;
				// The server's message is shown as the failure text, and is empty when msg is
				// absent.
				msg.obj = jsonObject.optString("msg");
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// Reply text that is not valid JSON is reported with the same generic error as in the
			// query parser.
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 补全格式化后缺失的前导0；NaN时，res为1返回"0"，否则返回空串
	 */
	private String checkStr(String str, int res){
		// When StringUtils.isEmpty reports the text empty, the result is "0" whatever res is.
		if(!(StringUtils.isEmpty(str))){
			// For a non-negative value the leading digit is restored: ".50" becomes "0.50", while
			// "12.30" is unchanged because its dot is not at index 0.
			if(str.indexOf("-")==-1){
				if(str.indexOf(".")==0){
					str = "0"+str;
				}
			}else {
				// For a negative value the dot sits right after the sign: "-.50" becomes "-0.50",
				// while "-3.20" is left as it is.
				if(str.indexOf(".")==1){
					str = "-0"+str.substring(1);
				}
			}
			// "NaN" contains neither a sign nor a dot, so it passes the steps above unchanged and
			// is replaced here: res 1 gives "0", any other res gives "".
			if(str.equals("NaN")){
				switch (res) {
				case 1:
					str = "0";
					break;
					
				default:
					str = "";
					break;
				}
			}
			return str;
		}else{
			return "0";
		}
	}
}
