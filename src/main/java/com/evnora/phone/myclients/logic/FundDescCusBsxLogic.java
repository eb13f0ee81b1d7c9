/*
 * Sends two kinds of paged POST requests against the same table and turns the JSON replies into
 * model lists held on one shared instance. requestBsx and requestBsxQuery each build a JSON body,
 * tag the call with its own request id and pass this object to HttpSenderUtils as the callback.
 * handleHttpResponse then routes each reply by that id to one of two parsers. Each parser stores
 * its list in a public field and posts a Message to the inherited handler, so a screen should read
 * communityList or communityQueryList only after the matching message arrives. Both requests write
 * the same httpHanlder field, so stopRequest cancels only the latest one.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金描述(相关信息)
 */
public class FundDescCusBsxLogic extends SuperLogic{
	/**
	 * Shared instance handed out by getInstance, so every caller sees the same result lists and
	 * the same pending request.
	 */
	public static FundDescCusBsxLogic ins;
	/**
	 * Set by parseJson from a requestBsx reply, and replaced only when that reply yields at least
	 * one row; otherwise it keeps the previous page.
	 */
	public List<FundDescCustomerModel> communityList;
	/**
	 * Set by pareJsonQuery from a requestBsxQuery reply, under the same rule: it is replaced only
	 * when at least one row was parsed.
	 */
	public List<FundDescCustomerQueryModel> communityQueryList;

	/**
	 * Handle of the most recent request from either method, kept so that stopRequest can cancel
	 * it.
	 */
	HttpHandler<String> httpHanlder;
	
	/**
	 * Synchronized so that two threads calling this at once cannot each create their own instance.
	 */
	public synchronized static FundDescCusBsxLogic getInstance(){
		if(ins==null){
			ins=new FundDescCusBsxLogic();
		}
		return ins;
	}
	/**
	 * Builds a body with PARAM "1" that filters on name, ZJH and ZT, and sends SYB, ZH and KHJL as
	 * empty strings. dqys goes out as "page" and nowys as "rows". The reply is tagged
	 * FUNDDESCCUSTOMER_BSX and ends up in parseJson.
	 */
	public void requestBsx(HttpUtils http,int dqys,int nowys,String mc,String zjh,String zt) throws JSONException, UnsupportedEncodingException{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", dqys);
		jsonObject.put("rows", nowys);
		jsonObject.put("KHXM", mc);
		jsonObject.put("ZJH", zjh);
		jsonObject.put("ZT", zt);
		jsonObject.put("SYB", "");
		jsonObject.put("ZH", "");
		jsonObject.put("KHJL", "");
		jsonObject.put("PARAM", "1");
		jsonObject.put("TABLE_NAME", "T_KHJL_CK_BSXZD_YYSM");
		// The body is encoded as UTF-8, and the header below also declares UTF-8, so non-ASCII
		// filter text is sent and labelled consistently.
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// Both methods post to the same URL; only the request id passed here decides which parser
		// handles the reply.
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.FUNDDESCCUSTOMER_BSX, this ,false, PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
	}
	/**
	 * Uses the same URL and table as requestBsx but with PARAM "2". SYB, ZH and KHJL come from
	 * sybid, zhid and khjlid, and no ZJH key is sent. rq1 and rq2 are accepted but not put into
	 * the body.
	 */
	public void requestBsxQuery(HttpUtils http,int dqys,int nowys,String sybid,String zhid,
			String khjlid,String name,String status,String rq1,String rq2) throws JSONException, UnsupportedEncodingException{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("page", dqys);
		jsonObject.put("rows", nowys);
		jsonObject.put("KHXM", name);
		jsonObject.put("ZT", status);
		jsonObject.put("SYB", sybid);
		jsonObject.put("ZH", zhid);
		jsonObject.put("KHJL", khjlid);
		jsonObject.put("PARAM", "2");
		jsonObject.put("TABLE_NAME", "T_KHJL_CK_BSXZD_YYSM");
		StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		se.setContentEncoding("utf-8");
		params.setBodyEntity(se);
		Log.d("url", PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder=HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.FUNDDESCCUSTOMER_BSX_QUERY, this ,false, PostUrl.url + PostUrl.FUNDDESCCUSTOMER_BSX);
	}
		@Override
		public void clear() {
			
		}
		@Override
		public void stopRequest() {
			// The null check covers a call made before any request was sent.
			if(httpHanlder!=null){
				httpHanlder.cancel();
			}
			
		}
		@Override
		public void handleHttpResponse(String response, int requestId,
				InputStream is) {
			// Request ids other than these two fall through, and no message is posted for them.
			switch(requestId){
			case RequestId.FUNDDESCCUSTOMER_BSX_QUERY:
				pareJsonQuery(response);
				break;
			case RequestId.FUNDDESCCUSTOMER_BSX:
				parseJson(response);
				break;
			}
			
		
			
		}
		/**
		 * Parses a requestBsxQuery reply into FundDescCustomerQueryModel rows, then reports either
		 * the query message or DATA_NULL.
		 */
		private void pareJsonQuery(String response) {
			List<FundDescCustomerQueryModel> list = new ArrayList<FundDescCustomerQueryModel>();
			int total =0;
			try {
				JSONObject dataJson = new JSONObject(response);
				if (dataJson != null) {
					// getBoolean throws when "success" is missing or not a boolean. The catch then
					// runs with an empty list, so the caller gets DATA_NULL.
					boolean success = dataJson.getBoolean("success");
					if (success) {
						JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
						// A reply without "rows" is treated as an empty page, which results in
						// DATA_NULL.
						if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
						// total is the number of rows in this reply, not a server-wide count. For
						// example, a page of 10 rows sends arg1 = 10.
						total=rowsJsonArray.length();
						for(int i =0;i<rowsJsonArray.length();i++){
							JSONObject jobObject =rowsJsonArray.getJSONObject(i);
							FundDescCustomerQueryModel fundDescCModel = new FundDescCustomerQueryModel();
							fundDescCModel.setXJFD(StringUtils.parseNull(jobObject.optString("XJFD")));
							fundDescCModel.setKHJL_NAME(StringUtils.parseNull(jobObject.optString("KHJL_NAME")));
							fundDescCModel.setKHJL(StringUtils.parseNull(jobObject.optString("KHJL")));
							fundDescCModel.setHKBH(StringUtils.parseNull(jobObject.optString("HKBH")));
							
							fundDescCModel.setXJYJ(StringUtils.parseNull(jobObject.optString("XJYJ_NAME")));
							
							
							fundDescCModel.setYXRQ(StringUtils.parseNull(jobObject.optString("YXRQ")));
							
							fundDescCModel.setHM(StringUtils.parseNull(jobObject.optString("HM")));
							fundDescCModel.setRQ(StringUtils.parseNull(jobObject.optString("RQ")));
							// optDouble returns NaN for a missing or non-numeric value, so this
							// field becomes the string "NaN" rather than empty.
							fundDescCModel.setSDYE(StringUtils.parseNull(jobObject.optDouble("SDYE") + ""));
							fundDescCModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
							fundDescCModel.setCARD_NO(StringUtils.parseNull(jobObject.optString("CARD_NO")));
							fundDescCModel.setLRSJ(StringUtils.parseNull(jobObject.optString("LRSJ")));
							fundDescCModel.setTEL(StringUtils.parseNull(jobObject.optString("TEL1")));
							fundDescCModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
							fundDescCModel.setXJJE(StringUtils.parseNull(jobObject.optDouble("XJJE") + ""));
							fundDescCModel.setBJ(StringUtils.parseNull(jobObject.optString("BJ")));
							fundDescCModel.setADDR(StringUtils.parseNull(jobObject.optString("ADDR")));
							fundDescCModel.setXJYJ_NAME(StringUtils.parseNull(jobObject.optString("XJYJ_NAME")));
							fundDescCModel.setXJYJ(StringUtils.parseNull(jobObject.optString("XJYJ_NAME")));
							fundDescCModel.setXXSM(StringUtils.parseNull(jobObject.optString("XXSM")));
							// IS_RETURN "1" becomes 是 and "0" becomes 否; any other value is stored
							// unchanged.
							if("1".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
								fundDescCModel.setIS_RETURN("是");
							}else if("0".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
								fundDescCModel.setIS_RETURN("否");
							}else{
								fundDescCModel.setIS_RETURN(StringUtils.parseNull(jobObject.optString("IS_RETURN")));
							}
							fundDescCModel.setRETURN_DATE(StringUtils.parseNull(jobObject.optString("RETURN_DATE")));
							fundDescCModel.setRETURN_MONEY(StringUtils.parseNull(jobObject.optString("RETURN_MONEY")));
							fundDescCModel.setZT(StringUtils.parseNull(jobObject.optString("ZT")));
							fundDescCModel.setZRYE(StringUtils.parseNull(jobObject.optDouble("ZRYE") + ""));
							fundDescCModel.setCODE(StringUtils.parseNull(jobObject.optString("CODE")));
							list.add(fundDescCModel);
						}
						
					}
				}
			} catch (JSONException e1) {
				
				// If a row fails to parse partway through, the rows already added stay in the
				// list. When there are any, they are still published, with arg1 set to the full
				// array length.
				e1.printStackTrace();
			}
			// An empty list keeps the previous communityQueryList, and the screen receives
			// DATA_NULL instead.
			if (CollectionUtils.isNotEmpty(list)) {
				this.communityQueryList = list;
				Message msg = new Message();
				msg.what = RequestId.FUNDDESCCUSTOMER_BSX_QUERY;
				msg.arg1 = total;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
			
		}
		/**
		 * Parses a requestBsx reply into FundDescCustomerModel rows. It differs from the query
		 * parser in numbering each row and formatting SDYE.
		 */
		private void parseJson(String response) {
			List<FundDescCustomerModel> list = new ArrayList<FundDescCustomerModel>();
			// Two decimals with thousands grouping. For example, 1234567.5 becomes "1,234,567.50".
			DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
			int total=0;
			try {
				JSONObject dataJson = new JSONObject(response);
				if (dataJson != null) {
					boolean success = dataJson.getBoolean("success");
					if (success) {
						JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
						if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
						total=rowsJsonArray.length();
						for(int i =0;i<rowsJsonArray.length();i++){
							JSONObject jobObject =rowsJsonArray.getJSONObject(i);
							FundDescCustomerModel fundDescCModel = new FundDescCustomerModel();
							// Xh is the 1-based position within this reply and restarts at 1 on
							// every page. For example, the third row gets "3".
							fundDescCModel.setXh((i + 1) + "");
							fundDescCModel.setRQ(StringUtils.parseNull(jobObject.optString("RQ")));
							fundDescCModel.setKHMC(StringUtils.parseNull(jobObject.optString("HM")));//客户名称
							fundDescCModel.setHKBH(StringUtils.parseNull(jobObject.optString("HKBH")));
							fundDescCModel.setBJ(StringUtils.parseNull(jobObject.optString("BJ")));
							fundDescCModel.setXJFD(StringUtils.parseNull(jobObject.optString("XJFD")));
							// Unlike ZRYE and XJJE below, SDYE goes through the grouping format
							// rather than plain string concatenation.
							fundDescCModel.setSDYE(decimalFormat.format(jobObject.optDouble("SDYE")));
							fundDescCModel.setZRYE(StringUtils.parseNull(jobObject.optDouble("ZRYE") + ""));
							fundDescCModel.setXJJE(StringUtils.parseNull(jobObject.optDouble("XJJE") + ""));
							fundDescCModel.setZT(StringUtils.parseNull(jobObject.optString("ZT")));
							fundDescCModel.setXJYJ(StringUtils.parseNull(jobObject.optString("XJYJ_NAME")));
							
							fundDescCModel.setXXSM(StringUtils.parseNull(jobObject.optString("XXSM")));
							if("1".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
								fundDescCModel.setIS_RETURN("是");
							}else if("0".equals(StringUtils.parseNull(jobObject.optString("IS_RETURN")))){
								fundDescCModel.setIS_RETURN("否");
							}else{
								fundDescCModel.setIS_RETURN(StringUtils.parseNull(jobObject.optString("IS_RETURN")));
							}
							fundDescCModel.setRETURN_DATE(StringUtils.parseNull(jobObject.optString("RETURN_DATE")));
							fundDescCModel.setRETURN_MONEY(StringUtils.parseNull(jobObject.optString("RETURN_MONEY")));
							fundDescCModel.setLRSJ(StringUtils.parseNull(jobObject.optString("LRSJ")));
							fundDescCModel.setCODE(StringUtils.parseNull(jobObject.optString("CODE")));
							
							fundDescCModel.setCARD_NO(StringUtils.parseNull(jobObject.optString("CARD_NO")));
							fundDescCModel.setADDR(StringUtils.parseNull(jobObject.optString("ADDR")));
							fundDescCModel.setKHJL(StringUtils.parseNull(jobObject.optString("KHJL")));
							fundDescCModel.setKHJL_NAME(StringUtils.parseNull(jobObject.optString("KHJL_NAME")));
							fundDescCModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
							
							list.add(fundDescCModel);
						}
						
					}
					
					
				}
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			// Same publishing rule as the query parser: a non-empty list replaces communityList
			// and posts FUNDDESCCUSTOMER_BSX with the row count; otherwise DATA_NULL.
			if (CollectionUtils.isNotEmpty(list)) {
				this.communityList = list;
				Message msg = new Message();
				msg.what = RequestId.FUNDDESCCUSTOMER_BSX;
				msg.arg1 = total;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		}
		@Override
		public void handleHttpException(HttpException error, String msg) {
			// Any transport failure on either request posts the same DATA_FORMAT_ERROR_MSGWHAT, so
			// the screen cannot tell which request failed.
			handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
			
		}
}
