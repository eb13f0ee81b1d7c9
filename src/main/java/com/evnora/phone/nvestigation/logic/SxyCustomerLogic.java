/*
 * Runs the list and delete requests for two kinds of customer records, SY and XY, tied to one
 * DCB_ZB_ID, and reports the outcomes through the inherited handler. The query methods post page
 * and rows in a JSON body and put the DCB_ZB_ID in the URL. The delete methods post every field of
 * a SxyCustomerModel together with IDU "D". handleHttpResponse dispatches on the request id. Query
 * replies are parsed into the public syList or xyList fields, and the message then carries only
 * the row count, so receivers read the list from this singleton. Delete replies become an empty
 * message carrying the delete id, or SXYKH_ERROR_ID.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.SxyCustomerModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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

public class SxyCustomerLogic extends SuperLogic {
	
	public static SxyCustomerLogic ins;
	/**
	 * Replaced only when a query returns at least one row; an empty or failed query leaves the
	 * previous list in place.
	 */
	public List<SxyCustomerModel> syList;
	public List<SxyCustomerModel> xyList;
	/**
	 * Shared by all four request methods, so stopRequest cancels only the most recently started
	 * request.
	 */
	HttpHandler<String> httpHanlder;
	public static synchronized SxyCustomerLogic getInstance() {
		if (ins == null) {
			ins = new SxyCustomerLogic();
		}
		return ins;
	}
	
	/**
	 * Any exception while building the request is swallowed with no log and no message, so the
	 * caller sees neither a result nor an error.
	 */
	public void querySyCustomer(HttpUtils http,int page,int rows,String DCB_ZB_ID){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();

			// Paging travels in the JSON body, while DCB_ZB_ID is appended to the URL as a query
			// parameter.
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);

			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
							
			Log.d("url", PostUrl.url+PostUrl.getAlipayQuery);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXYKH_SY_QUERY_ID, SxyCustomerLogic.this,
					false, PostUrl.url+PostUrl.SXYKH_SY_QUERY_RUL+"?DCB_ZB_ID="+DCB_ZB_ID);
		} catch (Exception e) {}
	}
	public void queryXyCustomer(HttpUtils http,int page,int rows,String DCB_ZB_ID){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+PostUrl.getAlipayQuery);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXYKH_XY_QUERY_ID, SxyCustomerLogic.this,
					false, PostUrl.url+PostUrl.SXYKH_XY_QUERY_URL+"?DCB_ZB_ID="+DCB_ZB_ID);
		} catch (Exception e) {}
	}
	/**
	 * Sends the whole record, not just its ID and VERSION; the reply is routed by
	 * SXYKH_SY_DELETE_ID.
	 */
	public void deleteSy(HttpUtils http,SxyCustomerModel syModel){
		
		try {
			
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("IDU","D");
			jsonObject.put("DCB_ZB_ID",syModel.getDcb_zb_id());
			jsonObject.put("ID",syModel.getId());
			jsonObject.put("VERSION",syModel.getVersion());
			jsonObject.put("SY_MC",syModel.getSy_mc());
			jsonObject.put("SY_CARD_ID",syModel.getSy_card_id());
			jsonObject.put("SY_CGBL",syModel.getSy_cgbl()); 
			jsonObject.put("SY_JSQD",syModel.getSy_jsqd());
			jsonObject.put("SY_JSZQ",syModel.getSy_jszq() );
			jsonObject.put("SY_WLSJ",syModel.getSy_wlsj());
			jsonObject.put("SY_SFWHKH",syModel.getSy_sfwhkh());
			jsonObject.put("SY_JYDZ",syModel.getSy_jydz());
			jsonObject.put("SY_JYXM",syModel.getSy_jyxm());
			jsonObject.put("SY_JZC",syModel.getSy_jzc());
			jsonObject.put("SY_LXDH",syModel.getSy_lxdh());
			jsonObject.put("SY_BZ", syModel.getSy_bz());
			
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			
			Log.d("url", PostUrl.url+PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXYKH_SY_DELETE_ID, SxyCustomerLogic.this,
					false, PostUrl.url+PostUrl.SXYKH_SY_DELETE_URL);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * An XY record is sent under the same SY_ key names as an SY record, because the model stores
	 * both kinds in its sy_ fields (see parseJsonXy).
	 */
	public void deleteXy(HttpUtils http,SxyCustomerModel xyModel){
		
		try {
			
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("IDU","D");
			jsonObject.put("DCB_ZB_ID",xyModel.getDcb_zb_id());
			jsonObject.put("ID",xyModel.getId());
			jsonObject.put("VERSION",xyModel.getVersion());
			jsonObject.put("SY_MC",xyModel.getSy_mc());
			jsonObject.put("SY_CARD_ID",xyModel.getSy_card_id());
			jsonObject.put("SY_CGBL",xyModel.getSy_cgbl()); 
			jsonObject.put("SY_JSQD",xyModel.getSy_jsqd());
			jsonObject.put("SY_JSZQ",xyModel.getSy_jszq() );
			jsonObject.put("SY_WLSJ",xyModel.getSy_wlsj());
			jsonObject.put("SY_SFWHKH",xyModel.getSy_sfwhkh());
			jsonObject.put("SY_JYDZ",xyModel.getSy_jydz());
			jsonObject.put("SY_JYXM",xyModel.getSy_jyxm());
			jsonObject.put("SY_JZC",xyModel.getSy_jzc());
			jsonObject.put("SY_LXDH",xyModel.getSy_lxdh());
			jsonObject.put("SY_BZ", xyModel.getSy_bz());
			
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			
			Log.d("url", PostUrl.url+PostUrl.sxdc_start_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SXYKH_XY_DELETE_ID, SxyCustomerLogic.this,
					false, PostUrl.url+PostUrl.SXYKH_XY_DELETE_URL);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void clear(){
		
	}
	
	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		
		// Request ids not listed here fall through without any message.
		switch (requestId) {
		case RequestId.SXYKH_SY_QUERY_ID:
			parseJsonSy(response);
			break;
		case RequestId.SXYKH_XY_QUERY_ID:
			parseJsonXy(response);
			break;
		case RequestId.SXYKH_SY_DELETE_ID:
			// If the body is not JSON or lacks a boolean "success", the exception is only printed,
			// and the caller gets no message at all.
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				// The message carries no payload; its what value alone tells success apart from
				// failure.
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.SXYKH_SY_DELETE_ID);
				}else{
					handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case RequestId.SXYKH_XY_DELETE_ID:
			try {
				JSONObject dataJson = new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson != null) {
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					handler.sendEmptyMessage(RequestId.SXYKH_XY_DELETE_ID);
				}else{
					handler.sendEmptyMessage(RequestId.SXYKH_ERROR_ID);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		
	}
	/**
	 * The message sent here never carries the list itself: arg1 holds the row count, and the rows
	 * are published through syList.
	 */
	private void parseJsonSy(String response) {
		List<SxyCustomerModel> list = new ArrayList<SxyCustomerModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null ) {
				if(Boolean.valueOf(dataJson.getBoolean("success"))){
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					 // total is the server's row count for this page, taken before parsing, so it
					 // can exceed the list size if a later row fails to parse.
					 total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray
								.getJSONObject(i);
						SxyCustomerModel sxy = new SxyCustomerModel();
						// Xh is a 1-based position within this page as text, for example "1" for
						// the first row, and it restarts at "1" on every page.
						sxy.setXh(i+1+"");
						sxy.setSy_card_id(jobObject.optString("SY_CARD_ID"));
						sxy.setSy_wlsj(jobObject.optString("SY_WLSJ"));
						sxy.setDcb_zb_id(jobObject.optString("DCB_ZB_ID"));
						sxy.setSy_bz(jobObject.optString("SY_BZ"));
						sxy.setSy_lxdh(jobObject.optString("SY_LXDH"));//联系电话
						// Net assets are kept as whole units only, for example "1234.56" becomes
						// "1234" and ".5" becomes "". A missing key gives "" from optString and is
						// left as is.
						String jzc =jobObject.optString("SY_JZC");
						// drop the decimal part, if any
						if (jzc != null&&!jzc.equals("")&&jzc.contains(".")) {
							jzc= jzc.substring(0, jzc.indexOf("."));
						}
						sxy.setSy_jzc(jzc);//净资产
						sxy.setSy_jszq(jobObject.optString("SY_JSZQ"));
						sxy.setSy_mc(jobObject.optString("SY_MC"));
						sxy.setSy_jydz(jobObject.optString("SY_JYDZ"));//经营地址
						sxy.setVersion(jobObject.optString("VERSION"));//版本
						sxy.setSy_sfwhkh(jobObject.optString("SY_SFWHKH"));
						sxy.setId(jobObject.optString("ID"));
						sxy.setSy_jyxm(jobObject.optString("SY_JYXM"));
						sxy.setSy_cgbl(jobObject.optString("SY_CGBL"));
						sxy.setSy_jsqd(jobObject.optString("SY_JSQD"));
						list.add(sxy);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// An empty result, or a reply with a false "success", produces SXYKH_SY_DEFAULT and leaves
		// syList unchanged.
		if (CollectionUtils.isNotEmpty(list)) {
			syList = list;
			Message msg = new Message();
			msg.what = RequestId.SXYKH_SY_QUERY_ID;
			msg.arg1 = total; 
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(RequestId.SXYKH_SY_DEFAULT);
		}
		
	}
	/**
	 * Mirrors parseJsonSy but reads XY_-prefixed keys into the same sy_ setters, so one model type
	 * serves both lists. Unlike the SY parse, XY_JZC keeps its decimal part.
	 */
	private void parseJsonXy(String response) {
		List<SxyCustomerModel> list = new ArrayList<SxyCustomerModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null ) {
				if(Boolean.valueOf(dataJson.getBoolean("success"))){
					JSONArray rowsJsonArray = dataJson.getJSONArray("rows");
					total = rowsJsonArray.length();
					for (int i = 0; i < rowsJsonArray.length(); i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						SxyCustomerModel sxy = new SxyCustomerModel();
						sxy.setXh(i+1+"");
						sxy.setSy_card_id(jobObject.optString("XY_CARD_ID"));
						sxy.setSy_wlsj(jobObject.optString("XY_WLSJ"));
						sxy.setDcb_zb_id(jobObject.optString("DCB_ZB_ID"));
						sxy.setSy_bz(jobObject.optString("XY_BZ"));
						sxy.setSy_lxdh(jobObject.optString("XY_LXDH"));//联系电话
						sxy.setSy_jzc(jobObject.optString("XY_JZC"));//净资产
						sxy.setSy_jszq(jobObject.optString("XY_JSZQ"));
						sxy.setSy_mc(jobObject.optString("XY_MC"));
						sxy.setSy_jydz(jobObject.optString("XY_JYDZ"));//经营地址
						sxy.setVersion(jobObject.optString("VERSION"));//版本
						sxy.setSy_sfwhkh(jobObject.optString("XY_SFWHKH"));
						sxy.setId(jobObject.optString("ID"));
						sxy.setSy_jyxm(jobObject.optString("XY_JYXM"));
						sxy.setSy_cgbl(jobObject.optString("XY_CGBL"));
						sxy.setSy_jsqd(jobObject.optString("XY_JSQD"));
						list.add(sxy);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// An empty or failed result sends SXYKH_XY_DEFAULT, and xyList keeps its previous
		// contents.
		if (CollectionUtils.isNotEmpty(list)) {
			xyList = list;
			Message msg = new Message();
			msg.what = RequestId.SXYKH_XY_QUERY_ID;
			msg.arg1 = total; 
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(RequestId.SXYKH_XY_DEFAULT);
		}
		
	}
	
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
		
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Transport failures for any of the four requests produce this same empty message, so the
		// receiver cannot tell which request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
