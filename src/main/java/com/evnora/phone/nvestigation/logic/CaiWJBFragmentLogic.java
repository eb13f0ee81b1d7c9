/*
 * Sends query and save requests for one record through HttpSenderUtils and receives the replies in
 * handleHttpResponse, which picks a parser by request tag. The query parser fills two reused
 * models: a DcZbModel from the reply's zbMap and a CaiWJBModel from its paraMap, with numbers
 * formatted to two decimals. It then posts both in a map. The save parser posts only a success or
 * error text. Each result reaches the inherited handler as a Message whose what is the request tag
 * and whose arg1 is 1 on success and 0 otherwise. One shared instance comes from getInstance, so
 * the models, the map and the latest request handle are shared by every caller.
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
 * 财务集报-逻辑
 * @ClassName: CaiWJBFragmentLogic
 */
public class CaiWJBFragmentLogic extends SuperLogic{
	/**
	 * Created lazily by getInstance; because it is public, it can also be read or replaced
	 * directly.
	 */
	public static CaiWJBFragmentLogic ins;
	/**
	 * Reused across queries: each reply that includes paraMap overwrites the fields it sets on
	 * this same object instead of creating a new one.
	 */
	private CaiWJBModel caiwjbModel;
	private DcZbModel dczbModel;
	/**
	 * Set to 1 when the current query reply held zbMap, as paraFlg is for paraMap; both are reset
	 * to 0 at the start of each parse.
	 */
	private int zbFlg=0;
	private int paraFlg=0;
	/**
	 * Created once and cleared on later successful queries, so a map handed out in an earlier
	 * Message is the same object and gets emptied and refilled by the next one.
	 */
	private Map<String,Object> mapParam;
	
    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized CaiWJBFragmentLogic getInstance() {
        if (null == ins) {
        	ins = new CaiWJBFragmentLogic();
            }
        return ins;
    }	
	
    
    /**
     * Holds only the most recent request; each queryInfo or saveInfo call replaces it, so
     * stopRequest cancels just that one.
     */
    HttpHandler<String> httpHanlder;
    public void stopRequest(){
        if(null != httpHanlder){
        	httpHanlder.cancel();
        }
    }
    
	/**查询财务集报**/
	public void queryInfo(HttpUtils http,String id){
		try {
			 // The body is an empty JSON object; the record id travels in the URL instead,
			 // appended as is after DCB_ZB_ID=.
			 JSONObject json = new JSONObject();
			 RequestParams paramsRP = new RequestParams();
			 StringEntity se = new StringEntity(json.toString(), "utf-8");
		     se.setContentEncoding("utf-8");
		     paramsRP.setBodyEntity(se);
			 String strUrl = PostUrl.url + PostUrl.SXDC_CWJB_QUERY+"?DCB_ZB_ID="+id;
			 Log.d("url", strUrl);
			 paramsRP.setHeader("Content-Type","text/html;charset=utf-8");
			 // The reply arrives later in handleHttpResponse tagged SXDC_JY_CWJB_QUERY, which
			 // routes it to paseJsonInfo.
			 httpHanlder = HttpSenderUtils.sendMsgImpl(paramsRP, 1,
		                     CreditserviceApp.http, RequestId.SXDC_JY_CWJB_QUERY, this, false,strUrl);
		} catch (UnsupportedEncodingException e) {
			// Only prints the trace: no request goes out and no Message reaches the handler, so a
			// caller waiting for a result gets none.
			e.printStackTrace();
		}
	}
	
	/**保存财务集报**/
	public void saveInfo(HttpUtils http,JSONObject jsonobj){
		try {
			 RequestParams paramsRP = new RequestParams();
			 // The caller's JSON object is sent verbatim as the UTF-8 body; the reply is routed by
			 // the tag SXDC_JY_CWJB_SAVE to saveParseJson.
			 StringEntity se = new StringEntity(jsonobj.toString(), "utf-8");
		     se.setContentEncoding("utf-8");
		     paramsRP.setBodyEntity(se);
			 Log.d("url", PostUrl.url + PostUrl.SXDC_CWJB_SAVE);
			 paramsRP.setHeader("Content-Type","text/html;charset=utf-8");
			 httpHanlder = HttpSenderUtils.sendMsgImpl(paramsRP, 1,
		                     CreditserviceApp.http, RequestId.SXDC_JY_CWJB_SAVE, this, false,
	                     PostUrl.url + PostUrl.SXDC_CWJB_SAVE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleHttpResponse(String strResponse, int nTag, InputStream inputStream) {
		// Parsing runs before the superclass hook, so for these two tags the Message is already
		// queued when super.handleHttpResponse runs; other tags go straight to super.
		switch (nTag) {
		case RequestId.SXDC_JY_CWJB_QUERY://查询
			paseJsonInfo(strResponse);
			break;
		case RequestId.SXDC_JY_CWJB_SAVE://保存
			saveParseJson(strResponse);
			break;
		default:
			break;
		}
		super.handleHttpResponse(strResponse, nTag, inputStream);
	}
	
	/**解析查询**/
	private void paseJsonInfo(String strResponse){
		// A new Message per reply; what marks it as a query result so the handler can tell it
		// apart from a save result.
		Message msg = new Message();
		msg.what=RequestId.SXDC_JY_CWJB_QUERY;
		// Reset so the flags describe only this reply, never a section left over from an earlier
		// query.
		zbFlg=0;
		paraFlg=0;
		try {
			JSONObject subObj = new JSONObject(strResponse);
			// optBoolean yields false when success is missing or false, so such replies take the
			// error branch with the server's msg text, which is empty if msg is absent.
			if(subObj.optBoolean("success")){
				JSONObject jsondata=subObj.optJSONObject("data");
				if(jsondata != null){
					JSONObject jsonzb = jsondata.optJSONObject("zbMap");
					JSONObject jsonField = jsondata.optJSONObject("paraMap");
					// The pattern #.00 gives exactly two decimals, no grouping and no leading
					// zero: 1234.567 becomes 1234.57, 0.5 becomes .50 and 0 becomes .00. A missing
					// or non-numeric field makes optDouble return NaN.
					DecimalFormat df = new DecimalFormat("#.00");
					if(jsonzb != null)
					{
						zbFlg=1;
						// Created only once; later queries overwrite the same object.
						if(dczbModel == null)
							dczbModel = new DcZbModel();
						dczbModel.setDC_ZC_YGH(StringUtils.parseNull(jsonzb.optString("DC_ZC_YGH")));
						// Only an exact zero is rewritten, from .00 to 0. Other values keep the
						// pattern's output because checkStr is not applied here, so 2500 gives
						// 2500.00 and 0.5 gives .50. DC_SQSXJE below follows the same rule.
						dczbModel.setDC_YSXJE(df.format(jsonzb.optDouble("DC_YSXJE")).equals(".00")?"0":df.format(jsonzb.optDouble("DC_YSXJE")));
						dczbModel.setPROID(StringUtils.parseNull(jsonzb.optString("PROID")));
						dczbModel.setDC_QX(StringUtils.parseNull(jsonzb.optString("DC_QX")));
						dczbModel.setDC_SQJGM(StringUtils.parseNull(jsonzb.optString("DC_SQJGM")));
						dczbModel.setDC_DCTYPE(StringUtils.parseNull(jsonzb.optString("DC_DCTYPE")));
						dczbModel.setDC_SQID(StringUtils.parseNull(jsonzb.optString("DC_SQID")));
						dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(jsonzb.optString("DC_ZC_YGH2")));
						dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(jsonzb.optString("DC_QX_JSRQ")));
						dczbModel.setDC_SQXM(StringUtils.parseNull(jsonzb.optString("DC_SQXM")));
						dczbModel.setDC_ENDSJ(StringUtils.parseNull(jsonzb.optString("DC_ENDSJ")));
						dczbModel.setDC_JE_XY(StringUtils.parseNull(jsonzb.optString("DC_JE_XY")));
						dczbModel.setVERSION(StringUtils.parseNull(jsonzb.optString("VERSION")));
						dczbModel.setDC_SXDCYJ(StringUtils.parseNull(jsonzb.optString("DC_SXDCYJ")));
						dczbModel.setDC_SQSXJE(df.format(jsonzb.optDouble("DC_SQSXJE")).equals(".00")?"0":df.format(jsonzb.optDouble("DC_SQSXJE")));
						dczbModel.setDC_SXJGM(StringUtils.parseNull(jsonzb.optString("DC_SXJGM")));
						dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(jsonzb.optString("DC_QX_KSRQ")));
						dczbModel.setID(StringUtils.parseNull(jsonzb.optString("ID")));
						dczbModel.setDC_DCRQ(StringUtils.parseNull(jsonzb.optString("DC_DCRQ")));
						dczbModel.setDC_FPSJ(StringUtils.parseNull(jsonzb.optString("DC_FPSJ")));
						dczbModel.setDC_YXSTATUS(StringUtils.parseNull(jsonzb.optString("DC_YXSTATUS")));
						dczbModel.setDC_ZRZT(StringUtils.parseNull(jsonzb.optString("DC_ZRZT")));
						dczbModel.setDC_STATUS(StringUtils.parseNull(jsonzb.optString("DC_STATUS")));
						dczbModel.setDC_JE_DB(StringUtils.parseNull(jsonzb.optString("DC_JE_DB")));
						dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(jsonzb.optString("DC_RGZR_YGH")));
						dczbModel.setDC_XH(StringUtils.parseNull(jsonzb.optString("DC_XH")));
						dczbModel.setDC_ZC_XM(StringUtils.parseNull(jsonzb.optString("DC_ZC_XM")));
						dczbModel.setDC_SQTYPE(StringUtils.parseNull(jsonzb.optString("DC_SQTYPE")));
						dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(jsonzb.optString("DC_RGZR_SJ")));
						dczbModel.setDC_XC_XM(StringUtils.parseNull(jsonzb.optString("DC_XC_XM")));
						dczbModel.setDC_JE_SX(StringUtils.parseNull(jsonzb.optString("DC_JE_SX")));
						dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(jsonzb.optString("DC_ZC_BJSJ")));
						dczbModel.setDC_RGZR_SM(StringUtils.parseNull(jsonzb.optString("DC_RGZR_SM")));
						dczbModel.setDC_RGZR_XM(StringUtils.parseNull(jsonzb.optString("DC_RGZR_XM")));
						dczbModel.setDC_SXJGMC(StringUtils.parseNull(jsonzb.optString("DC_SXJGMC")));
						dczbModel.setDC_JE_DY(StringUtils.parseNull(jsonzb.optString("DC_JE_DY")));
						dczbModel.setDC_SQJGMC(StringUtils.parseNull(jsonzb.optString("DC_SQJGMC")));
						dczbModel.setSEARIALNO(StringUtils.parseNull(jsonzb.optString("SEARIALNO")));
						dczbModel.setDC_ZC_XM2(StringUtils.parseNull(jsonzb.optString("DC_ZC_XM2")));
						dczbModel.setDC_ZH(StringUtils.parseNull(jsonzb.optString("DC_ZH")));
						dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(jsonzb.optString("DC_SQCARD_ID")));
						dczbModel.setDC_XC_YGH(StringUtils.parseNull(jsonzb.optString("DC_XC_YGH")));
					}
					
					if(jsonField != null)
					{
						paraFlg=1;
						if(caiwjbModel == null)
							caiwjbModel = new CaiWJBModel();
						// The identity fields are copied as text. Every amount and ratio after
						// them goes through the two-decimal format and then checkStr.
						caiwjbModel.setID(StringUtils.parseNull(jsonField.optString("ID")));
						caiwjbModel.setDCB_ZB_ID(StringUtils.parseNull(jsonField.optString("DCB_ZB_ID")));
						caiwjbModel.setCW_CARD_ID(StringUtils.parseNull(jsonField.optString("CW_CARD_ID")));
						caiwjbModel.setCW_XM(StringUtils.parseNull(jsonField.optString("CW_XM")));
						caiwjbModel.setVERSION(StringUtils.parseNull(jsonField.optString("VERSION")));
						// The second checkStr argument decides how a missing number shows: flag 1
						// turns NaN into 0, and flag 0 turns it into an empty string. A zero value
						// becomes 0.00 under either flag.
						caiwjbModel.setLdzc_xj_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_XJ")),0));
						caiwjbModel.setLdzc_yhck_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_YHCK")),0));
						caiwjbModel.setLdzc_yszkje_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_YSZKJE")),0));
						caiwjbModel.setLdzc_yfzk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_YFZK")),0));
						caiwjbModel.setLdzc_ch_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_CH")),0));
						caiwjbModel.setLdzc_dqtz_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_DQTZ")),0));
						// This field uses flag 1, so a missing value appears as 0 where the
						// neighbouring flag-0 amounts appear blank.
						caiwjbModel.setLdzc_hj_bqye(checkStr(df.format(jsonField.optDouble("CW_LDZC_BQ_LDZCHJ")),1));
						caiwjbModel.setLdzc_xj_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_XJ")),0));
						caiwjbModel.setLdzc_yhck_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_YHCK")),1));
						caiwjbModel.setLdzc_yszkje_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_YSZKJE")),1));
						caiwjbModel.setLdzc_yfzk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_YFZK")),0));
						caiwjbModel.setLdzc_ch_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_CH")),1));
						caiwjbModel.setLdzc_dqtz_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_DQTZ")),0));
						caiwjbModel.setLdzc_hj_pjye(checkStr(df.format(jsonField.optDouble("CW_LDZC_PJ_LDZCHJ")),1));
						caiwjbModel.setGdzc_dc_bqye(checkStr(df.format(jsonField.optDouble("CW_GDZC_BQ_DC")),0));
						caiwjbModel.setGdzc_bdc_bqye(checkStr(df.format(jsonField.optDouble("CW_GDZC_BQ_BDC")),0));
						caiwjbModel.setGdzc_hj_bqye(checkStr(df.format(jsonField.optDouble("CW_GDZC_BQ_GDZCHJ")),1));
						caiwjbModel.setGdzc_dc_pjye(checkStr(df.format(jsonField.optDouble("CW_GDZC_PJ_DC")),0));
						caiwjbModel.setGdzc_bdc_pjye(checkStr(df.format(jsonField.optDouble("CW_GDZC_PJ_BDC")),0));
						caiwjbModel.setGdzc_hj_pjye(checkStr(df.format(jsonField.optDouble("CW_GDZC_PJ_GDZCHJ")),1));
						caiwjbModel.setCqtz_bqye(checkStr(df.format(jsonField.optDouble("CW_CQTZ_BQ")),0));
						caiwjbModel.setCqtz_pjye(checkStr(df.format(jsonField.optDouble("CW_CQTZ_PJ")),0));
						caiwjbModel.setZchj_bqye(checkStr(df.format(jsonField.optDouble("CW_ZCHJ_BQ")),1));
						caiwjbModel.setZchj_pjye(checkStr(df.format(jsonField.optDouble("CW_ZCHJ_PJ")),1));
						caiwjbModel.setLdfz_yhjk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_YHJK")),0));
						caiwjbModel.setLdfz_qzbhjk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_BHJK")),0));
						caiwjbModel.setLdfz_shjz_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_SHJZ")),0));
						caiwjbModel.setLdfz_yfzk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_YFZK")),0));
						caiwjbModel.setLdfz_yszk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_YSZK")),0));
						caiwjbModel.setLdfz_qtyfk_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_QTYFK")),0));
						caiwjbModel.setLdfz_hj_bqye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_BQ_LDFZHJ")),1));
						caiwjbModel.setLdfz_yhjk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_YHJK")),0));
						caiwjbModel.setLdfz_qzbhjk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_BHJK")),0));
						caiwjbModel.setLdfz_shjz_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_SHJZ")),0));
						caiwjbModel.setLdfz_yfzk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_YFZK")),0));
						caiwjbModel.setLdfz_yszk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_YSZK")),0));
						caiwjbModel.setLdfz_qtyfk_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_QTYFK")),0));
						caiwjbModel.setLdfz_hj_pjye(checkStr(df.format(jsonField.optDouble("CW_LDFZ_PJ_LDFZHJ")),1));
						caiwjbModel.setCqfz_bqye(checkStr(df.format(jsonField.optDouble("CW_CQFZ_BQ")),0));
						caiwjbModel.setCqfz_pjye(checkStr(df.format(jsonField.optDouble("CW_CQFZ_PJ")),0));
						caiwjbModel.setQtfz_bqye(checkStr(df.format(jsonField.optDouble("CW_QTFZ_BQ")),0));
						caiwjbModel.setQtfz_pjye(checkStr(df.format(jsonField.optDouble("CW_QTFZ_PJ")),0));
						caiwjbModel.setFzhj_bqye(checkStr(df.format(jsonField.optDouble("CW_FZHJ_BQ")),1));
						caiwjbModel.setFzhj_pjye(checkStr(df.format(jsonField.optDouble("CW_FZHJ_PJ")),1));
						caiwjbModel.setSyzqyhj(checkStr(df.format(jsonField.optDouble("CW_SYZQYHJ_BQ")),1));
						caiwjbModel.setSyzqyhj_pj(checkStr(df.format(jsonField.optDouble("CW_SYZQYHJ_PJ")),1));
						caiwjbModel.setDhzcfzl(checkStr(df.format(jsonField.optDouble("CW_DHZCFZL_BQ")),1));
						caiwjbModel.setDhzcfzl_pj(checkStr(df.format(jsonField.optDouble("CW_DHZCFZL_PJ")),1));
						caiwjbModel.setLdzjqkcs_chzqcs(checkStr(df.format(jsonField.optDouble("CW_CHZZCS")),1));
						caiwjbModel.setLdzjqkcs_yszzcs(checkStr(df.format(jsonField.optDouble("CW_YISZZCS")),1));
						caiwjbModel.setLdzjqkcs_yuszzcs(checkStr(df.format(jsonField.optDouble("CW_YUSZZCS")),1));
						caiwjbModel.setLdzjqkcs_yufzzcs(checkStr(df.format(jsonField.optDouble("CW_YUFZZCS")),1));
						caiwjbModel.setLdzjqkcs_yfzzcs(checkStr(df.format(jsonField.optDouble("CW_YIFZZCS")),1));
						caiwjbModel.setLdzjqkcs_zjqk(checkStr(df.format(jsonField.optDouble("CW_ZJQK")),1));
						caiwjbModel.setCwblfx_sdbl(checkStr(df.format(jsonField.optDouble("CW_CWBLFX_BQ_SDBL")),1));
						caiwjbModel.setCwblfx_ldbl(checkStr(df.format(jsonField.optDouble("CW_CWBLFX_BQ_LDBL")),1));
						caiwjbModel.setCwblfx_zcfzl(checkStr(df.format(jsonField.optDouble("CW_CWBLFX_BQ_ZCFZL")),1));
					}				
					
					// Success needs at least one section; when both are missing, the reply counts
					// as 数据异常 even though success was true.
					if(zbFlg==1 || paraFlg==1){
						if(mapParam == null)
							mapParam = new HashMap<String, Object>();
						else
							mapParam.clear();
						// The map always gets both keys. When one section is missing, its value is
						// null.
						mapParam.put("zbMap", zbFlg==1 ? dczbModel : null);
						mapParam.put("paraMap", paraFlg==1 ? caiwjbModel : null);
						// arg1 1 tells the handler that obj is the map; arg1 0 is always paired
						// with a String in obj.
						msg.arg1 = 1;
						msg.obj = mapParam;
					}else{
						msg.obj = "数据异常";
						msg.arg1 = 0;
					}
					
				}else{
					
					// Reached when data is missing or is not a JSON object.
					msg.obj = "数据异常";
					msg.arg1 = 0;
				}
			}else{
				msg.obj = subObj.optString("msg");
				msg.arg1 = 0;
			}
			// A response that is not valid JSON is reported as 数据异常 below.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, because the opt calls return
			// defaults instead; either way the handler gets exactly one Message per reply.
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * 保存集报
	 * @param strResponse
	 */
	private void saveParseJson(String strResponse){
		Message msg = new Message();
		// what lets the handler tell a save result from a query result arriving on the same
		// handler.
		msg.what=RequestId.SXDC_JY_CWJB_SAVE;
		try {
			JSONObject subObj = new JSONObject(strResponse);
			// A non-success reply passes the server's msg text through, which is empty when msg is
			// absent.
			if(subObj.optBoolean("success")){
				msg.arg1 = 1;
				msg.obj = "保存成功";
			}else{
				msg.arg1 = 0;
				msg.obj = subObj.optString("msg");
			}
			// As with the query, a response that is not valid JSON is reported as 数据异常.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.obj = "数据异常";
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

    /**
     * Does nothing, so the models, the map and the request handle stay set until a later call
     * overwrites them.
     */
    @Override
    public void clear() {
       
    }
    
    /**
     * 补全小数点前的0，并处理NaN与空值
     * @param text 文本输入字符
     * @return
     */
    private String checkStr(String text,int flg){
    	// Empty input returns 0 directly, skipping the NaN handling.
    	if(!StringUtils.isEmpty(text)){
    		// Without a minus sign, a leading dot gets a 0 in front: .50 becomes 0.50 and .00
    		// becomes 0.00.
    		if(text.indexOf("-") == -1)
			{
				if(text.indexOf(".") == 0)
					text = "0"+text;
			}
			else
			{
				// With a minus sign, a dot directly after it gets a 0 inserted: -.25 becomes
				// -0.25, while -3.10 is left as is.
				if(text.indexOf(".") == 1)
					text = "-0"+text.substring(1);
			}
    		// NaN contains neither a minus sign nor a dot, so it reaches this test unchanged.
    		if(text.equals("NaN")){
    			if(flg==1){
    				text = "0";
    			}else{
    				text = "";
    			}
    		}
			
    	}else{
    		text = "0";
    	}
    	return text;
    }

}
