/*
 * Sends three kinds of household requests and reports their outcome to the screen through the
 * inherited handler: list the members of a household, delete members, and split members into a new
 * household. Each request method builds a UTF-8 body, stores the returned handle in httpHanlder,
 * and names a request id. handleHttpResponse switches on that id. Query replies are parsed into
 * familyInfoModels, which the screen reads back through getFamilyInfoModels after the query
 * message arrives. Delete and split replies only post a success or failure message.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FamilyInfoModel;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyInfoLogic extends SuperLogic {
	/**
	 * Built eagerly when the class loads; with the private constructor below, getInstance always
	 * returns this object.
	 */
	private static final FamilyInfoLogic INSTANCE = new FamilyInfoLogic();
	/**
	 * Only the latest request is kept: each request method overwrites it, and stopRequest can
	 * cancel just that one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * 家庭成员
	 */
	List<FamilyInfoModel> familyInfoModels;

	private FamilyInfoLogic() {
	}

	/**
	 * 获取单例
	 */
	public static FamilyInfoLogic getInstance() {
		return INSTANCE;
	}
	
	/**
	 * 删除家庭成员提交
	 * @param http
	 */
	public void delFamilyMemberRequest(HttpUtils http,String ids){
		 RequestParams params = new RequestParams();	 
	        JSONObject jsonObject = new JSONObject();
	        try {
				// ids becomes the single string value of "ID", giving the body {"ID":ids}; build
				// and encoding errors are caught and posted as SYSTEMERROR instead of thrown.
				jsonObject.put("ID", ids);	        
				StringEntity stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
				stringEntity.setContentEncoding("utf-8");
				params.setBodyEntity(stringEntity);
				params.setHeader("Content-Type", "text/html;charset=utf-8");		
				String url=PostUrl.url + PostUrl.myClient_del_familyInfo;			
				Log.d("delFamilyMemberRequest url", url);     
				httpHanlder = HttpSenderUtils.sendMsgImpl(
						params,
						1,
						http,
						RequestId.MYCLIENT_FAMILYINFODEL,
						this,
						false,url);				
			} catch (JSONException e) {
				handler.sendEmptyMessage(RequestId.SYSTEMERROR);
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				handler.sendEmptyMessage(RequestId.SYSTEMERROR);
				e.printStackTrace();
			}       
	}
	
	/**
	 * 提交分家
	 * @param http
	 */
	public void separationFamilyRequest(HttpUtils http,String HJ_BH,String sepInfos[]){
		try {
			RequestParams params = new RequestParams();	 
			JSONArray jsonArray=new JSONArray();			
			// Each entry must hold an ID card and a JS value joined by "@#@": "A@#@B" yields
			// {"HJ_BH":HJ_BH,"ID_CARD":"A","JS":"B"}. Without the separator, index 1 is out of
			// range.
			for(String str:sepInfos){
				JSONObject jsonObject = new JSONObject();				
				jsonObject.put("HJ_BH", HJ_BH);
				jsonObject.put("ID_CARD", str.split("@#@")[0]);
				jsonObject.put("JS", str.split("@#@")[1]);
				jsonArray.put(jsonObject);
			}        
			// The body is a JSON array with one object per entry; an empty sepInfos sends "[]".
			StringEntity stringEntity = new StringEntity(jsonArray.toString(), "utf-8");
			stringEntity.setContentEncoding("utf-8");
			params.setBodyEntity(stringEntity);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			
			String url=PostUrl.url + PostUrl.myClient_separation_family;			
			Log.d("separationFamilyRequest url", url);     
			httpHanlder = HttpSenderUtils.sendMsgImpl(
					params,
					1,
					http,
					RequestId.MYCLIENT_FAMILYINFOSEP,
					this,
					false,url);			
		} catch (JSONException e) {
			handler.sendEmptyMessage(RequestId.SYSTEMERROR);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(RequestId.SYSTEMERROR);
			e.printStackTrace();
		}        
	}

	/**
	 * 家庭成员信息查询
	 * @param http
	 * @throws JSONException 
	 * @throws UnsupportedEncodingException 
	 */
	public void queryFamilyInfoList(HttpUtils http, int curPage, int pageSize,String HJ_BH)
			throws JSONException, UnsupportedEncodingException {
		RequestParams params = new RequestParams();		
		JSONObject jsonObject = new JSONObject();
		// Unlike the delete and split requests, JSON and encoding errors here are thrown to the
		// caller, not posted as SYSTEMERROR.
		jsonObject.put("HJ_BH", HJ_BH);
		jsonObject.put("page", curPage);
		jsonObject.put("rows", pageSize);	
		StringEntity stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
		stringEntity.setContentEncoding("utf-8");
		params.setBodyEntity(stringEntity);
		params.setHeader("Content-Type", "text/html;charset=utf-8");		
		String url=PostUrl.url + PostUrl.myClient_query_familyInfo;
		Log.d("queryFamilyInfoList url", url);     
		httpHanlder = HttpSenderUtils.sendMsgImpl(
				params,
				1,
				http,
				RequestId.MYCLIENT_FAMILYINFOQUERY,
				this,
				false,url);
	}

	@Override
	public void handleHttpResponse(String response, int status, InputStream is) {
		switch (status) {
		case RequestId.MYCLIENT_FAMILYINFOQUERY:
			/* 家庭成员信息 */
			parseFamilyInfoQueryRsp(response);
			break;
		case RequestId.MYCLIENT_FAMILYINFODEL:
			/* 删除家庭成员 */			
			try {				
				// getBoolean throws when "success" is missing or not readable as a boolean, which
				// is reported as SYSTEMERROR rather than as a failed delete.
				JSONObject dataJson=new JSONObject(response);
				Boolean isSuccess = false;
				if (dataJson!=null){
					isSuccess = dataJson.getBoolean("success");
				}
				if(isSuccess){
					// Success carries no payload; only the what code tells the screen the delete
					// went through.
					handler.sendEmptyMessage(RequestId.MYCLIENT_FAMILYINFODEL);
				}else{
					Message msg=new Message();
    				msg.what=RequestId.MYCLIENT_FAMILYINFO_FAIL;
    				msg.obj="删除失败，请刷新后重试";
    				handler.sendMessage(msg);
				}	
			} catch (JSONException e) {
				handler.sendEmptyMessage(RequestId.SYSTEMERROR);			
			}
			break;
		case RequestId.MYCLIENT_FAMILYINFOSEP:
			/* 分家 */			
			try {
				JSONObject jsonObject = new JSONObject(
						response);
				Boolean isSuccess = false;
				if (jsonObject!=null){
					isSuccess = jsonObject.getBoolean("success");
				}
				if(isSuccess){
					Message msg=new Message();
					msg.what=RequestId.MYCLIENT_FAMILYINFOSEP;
				    // optString gives an empty string when "data" is absent, so a successful split
				    // can still post an empty obj.
				    msg.obj=jsonObject.optString("data");
				    handler.sendMessage(msg);
				}else{
					Message msg=new Message();
    				msg.what=RequestId.MYCLIENT_FAMILYINFO_FAIL;
    				msg.obj="分家失败，请刷新后重试";
    				handler.sendMessage(msg);
				}	
			} catch (JSONException e) {
				handler.sendEmptyMessage(RequestId.SYSTEMERROR);			
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 解析家庭成员信息
	 * @param response
	 */
	private void parseFamilyInfoQueryRsp(String response) {
		List<FamilyInfoModel> familyInfoModelList = new ArrayList<FamilyInfoModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null) {
				// getInt throws when "total" is missing; the catch below only prints the error, so
				// no message reaches the handler then.
				total = dataJson.getInt("total");
			}
			if (total > 0) {
				JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
				// Rows are read up to the array length, not up to total: total 35 with 10 rows
				// gives ten models while arg1 still reports 35.
				for (int i = 0; rowsJsonArray != null && i < rowsJsonArray.length(); i++) {
					JSONObject jobObject = rowsJsonArray.getJSONObject(i);
					FamilyInfoModel familyInfoModel = new FamilyInfoModel();
					familyInfoModel.setHJ_BH(StringUtils.parseNull(jobObject.optString("HJ_BH")));
					// Unlike its neighbours, this value is stored without StringUtils.parseNull.
					familyInfoModel.setJS(jobObject.optString("JSMC"));// 这个返回的是JSMC，不是JS
					familyInfoModel.setID_CARD(StringUtils.parseNull(jobObject.optString("ID_CARD")));
					familyInfoModel.setXM(StringUtils.parseNull(jobObject.optString("XM")));
					familyInfoModel.setSEX(StringUtils.parseNull(jobObject.optString("SEX")));
					familyInfoModel.setXL(StringUtils.parseNull(jobObject.optString("XL")));
					familyInfoModel.setJKZK(StringUtils.parseNull(jobObject.optString("JKZK")));
					familyInfoModel.setHYZK(StringUtils.parseNull(jobObject.optString("HYZK")));
					familyInfoModel.setTEL1(StringUtils.parseNull(jobObject.optString("TEL1")));
					familyInfoModel.setTEL2(StringUtils.parseNull(jobObject.optString("TEL2")));
					familyInfoModel.setADDR(StringUtils.parseNull(jobObject.optString("ADDR")));
					familyInfoModel.setJOB(StringUtils.parseNull(jobObject.optString("JOB")));
					familyInfoModel.setNLSR(StringUtils.parseNull(jobObject.optString("NLSR")));
					familyInfoModel.setAH(StringUtils.parseNull(jobObject.optString("AH")));
					familyInfoModel.setIS_WHKH(StringUtils.parseNull(jobObject.optString("IS_WHKH")));
					familyInfoModel.setIS_USE(StringUtils.parseNull(jobObject.optString("IS_USE")));
					familyInfoModel.setREMARK(StringUtils.parseNull(jobObject.optString("REMARK")));
					familyInfoModel.setOP_YGH(StringUtils.parseNull(jobObject.optString("OP_YGH")));
					familyInfoModel.setOP_XM(StringUtils.parseNull(jobObject.optString("OP_XM")));
					familyInfoModel.setOP_DATE(StringUtils.parseNull(jobObject.optString("OP_DATE")));
					familyInfoModel.setOP_TIME(StringUtils.parseNull(jobObject.optString("OP_TIME")));
					familyInfoModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
					// optInt gives 0 when "ID" is missing or not numeric.
					familyInfoModel.setID(jobObject.optInt("ID"));
					familyInfoModelList.add(familyInfoModel);
				}
			}
			// If total is positive but "rows" is empty or absent, DATA_NULL is sent just as for
			// total 0.
			if(CollectionUtils.isNotEmpty(familyInfoModelList)){
				familyInfoModels = familyInfoModelList;
				Message msg=new Message();				
				msg.what=RequestId.MYCLIENT_FAMILYINFOQUERY;
				// The message carries only the total; the rows are read back through
				// getFamilyInfoModels, which the line above has just updated.
				msg.arg1 = total;
				handler.sendMessage(msg);			
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Failures of all three requests post the same what code, so the screen cannot tell which
		// request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		// Cancels only the request last stored in httpHanlder; an earlier request that is still
		// running is not cancelled.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}


	/**
	 * @return the familyInfoModels
	 */
	public List<FamilyInfoModel> getFamilyInfoModels() {
		return familyInfoModels;
	}
	

}
