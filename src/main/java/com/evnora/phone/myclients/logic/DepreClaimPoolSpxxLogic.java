/*
 * Fetches one page of approval records for a customer and turns the reply into a list the screen
 * can show. requestQuery builds a JSON body and passes it to HttpSenderUtils, with this object as
 * the callback. handleHttpResponse routes the reply by request id to parseQuery. parseQuery fills
 * the shared communityList and posts a Message to the inherited handler. In that Message, arg1 is
 * the row count, 0 for no rows or -1 for an error, and obj holds either the list or a text.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.DepreClaimPoolSpxxModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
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

public class DepreClaimPoolSpxxLogic extends SuperLogic{
	/**
	 * Created lazily; getInstance is synchronized, so concurrent first calls through it build only
	 * one object.
	 */
	private static DepreClaimPoolSpxxLogic ins;
	HttpHandler<String> httpHandler;
	/**
	 * Reused across replies: parseQuery clears and refills this same list, so a list handed out
	 * earlier in msg.obj changes when the next reply is parsed.
	 */
	private List<DepreClaimPoolSpxxModel> communityList;	
	

	/**
	 * 获取单例对象
	 * 
	 * @return
	 */
	public static synchronized DepreClaimPoolSpxxLogic getInstance() {
		if (ins == null) {
			ins = new DepreClaimPoolSpxxLogic();
		}
		return ins;
	}
	
	/**
	 * 审批信息列表查询
	 * @param http
	 */
	public void requestQuery(HttpUtils http,int curPage, int pageSize, String cust_id,String Id_Run_Account) throws Exception{		
	  
		RequestParams params = new RequestParams();	
        JSONObject jsonObject = new JSONObject();
        // For curPage 2 and pageSize 20 the body is
        // {"page":2,"rows":20,"id":cust_id,"lx":Id_Run_Account}; a JSONException from put reaches
        // the caller through throws Exception.
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("id",cust_id );    
        jsonObject.put("lx",Id_Run_Account);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);   
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.depreClaimPoolSPXXQuery);   
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // handleHttpResponse only acts on a status equal to this request id, so both places must
        // keep the same constant.
        httpHandler = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENTS_DEPRECLAIMPOOL_SPXX_QUERY, this,
				false, PostUrl.url + PostUrl.depreClaimPoolSPXXQuery);       
	} 
		
	
	@Override
	public void handleHttpResponse(String response, int status, InputStream is) {
		// Any other status matches no case, and nothing is sent to the handler.
		switch(status){
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_SPXX_QUERY:
			parseQuery(response);
			break;
		}
	}

	
	
	/**
	 * 
	 * 解析审批信息列表
	 * @param response
	 */
	private void parseQuery(String response) {
		Message msg = new Message();
		msg.what = RequestId.MYCLIENTS_DEPRECLAIMPOOL_SPXX_QUERY;
		if (communityList == null) {
			communityList = new ArrayList<DepreClaimPoolSpxxModel>();
		} else {
			communityList.clear();
		}
		try {
			JSONObject responseJson = new JSONObject(response);
			if (responseJson != null) {
				// A missing "success" reads as false and takes the error branch below.
				if (responseJson.optBoolean("success")) {
					JSONArray dataJson = responseJson.optJSONArray("rows");
					// A missing "rows" array counts as zero rows, so it reports arg1 0 with the
					// not-found text rather than an error.
					int total= dataJson == null ? 0 : dataJson.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject obj = dataJson.optJSONObject(i);
							DepreClaimPoolSpxxModel model = new DepreClaimPoolSpxxModel();
							model.setJSMC(StringUtils.parseNull(obj.optString("JSMC")));
							model.setYGH(StringUtils.parseNull(obj.optString("YGH")));
							model.setXM(StringUtils.parseNull(obj.optString("XM")));
							String spjl = StringUtils.parseNull(obj.optString("SPJL")).toString();
							// Codes "0" to "3" become display labels, e.g. "1" becomes 审批通过; any
							// other value is stored as it came.
							if(spjl.equals("0")){
								spjl = "审批中";
							}else if(spjl.equals("1")){
								spjl = "审批通过";
							}else if(spjl.equals("2")){
								spjl = "审批不通过";
							}else if(spjl.equals("3")){
								spjl = "失效";
							}
							model.setSPJL(spjl);
							model.setSPYJ(StringUtils.parseNull(obj.optString("SPYJ")));
							model.setFINISH_TIME(StringUtils.parseNull(obj.optString("FINISH_TIME")));
							model.setSTART_TIME(StringUtils.parseNull(obj.optString("START_TIME")));
							model.setDUE_TIME(StringUtils.parseNull(obj.optString("DUE_TIME")));
							model.setOP_YGH(StringUtils.parseNull(obj.optString("OP_YGH")));	
							model.setOP_XM(StringUtils.parseNull(obj.optString("OP_XM")));							
							communityList.add(model);
						}
						
						msg.arg1 = total;
						msg.obj = communityList;
					} else {
						msg.arg1 = 0;
						msg.obj = "未找到对应客户审批数据!";
					}
				} else {
					msg.arg1 = -1;
					// getString throws when the reply has no "msg"; the catch then sends -1 with
					// the fixed text.
					msg.obj = responseJson.getString("msg");
				}
			} else {
				msg.arg1 = -1;
				msg.obj = "返回数据异常";
			}
			// A message is sent when parsing completes; a JSONException sends -1 with a fixed
			// text instead.
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			msg.arg1 = -1;
			msg.obj = "返回数据异常";
			handler.sendMessage(msg);
		}
	}

	

	@Override
	public void handleHttpException(com.lidroid.xutils.exception.HttpException error,
			String msg) {		
		// Every transport failure posts the same what code with no arg1 or obj, whatever error and
		// msg contain.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}	

	@Override
	public void clear() {
		
		
	}

	

	/**
	 * Does nothing, so the stored httpHandler is not cancelled here.
	 */
	@Override
	public void stopRequest() {
		
		
	}

}
