/*
 * Sends two kinds of JSON request: a paged, filtered list query and a detail query keyed by
 * pro_id. It turns the replies into model lists held in public fields. Both requests share one
 * HttpHandler field, so stopRequest cancels whichever was sent last. Replies arrive in the
 * InputStream overload of handleHttpResponse, which routes them by request id to parseJson or
 * detailParseJson. Each parser fills its fields first and then posts a message carrying the
 * request id to the inherited handler, so a caller should read the lists only after that message;
 * an empty result posts DATA_NULL instead.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerInfoMaintainModel;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.evnora.phone.myclients.model.CustomerSQMaintainModel;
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

public class CustomerInfoMaintainLogic extends SuperLogic {

	/**
	 * Created lazily on the first getInstance call; the method is synchronized, so concurrent
	 * first calls share one instance.
	 */
	public static CustomerInfoMaintainLogic ins;
	public synchronized static CustomerInfoMaintainLogic getInstance() {
		if (ins == null) {
			ins = new CustomerInfoMaintainLogic();
		}
		return ins;
	}

	/**
	 * Left empty: parsing happens only in the overload below that also receives the InputStream.
	 */
	@Override
	public void handleHttpResponse(String response, int rspCode, int requestId) {
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Any transport failure, for either request, is reported with this single message.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	HttpHandler<String> httpHanlder;
	/**
	 * curPage and pageSize are sent as page and rows, and name, id and status fill MC, ZJH and
	 * SPZT.
	 */
	public void customerInfoMaintainQuery(HttpUtils http,int curPage,int pageSize,
			         String name,String id,String status){
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			jsonObject.put("SPZT", status); //审批状态
			jsonObject.put("MC", name);//名称
			jsonObject.put("ZJH", id);//证件号
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");   
			params.setBodyEntity(se);
 
		} catch (JSONException e) {
			// The exception is only logged here; the URL, header and send below still run.
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url=new StringBuilder(String.valueOf(PostUrl.url)).append(PostUrl.CUSTOMERINFOMAINTAINQUERY).toString();
		Log.d("url", url);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The request id MYCLIENT_CUSTOMERMAINTAIN_QUERY routes the reply to parseJson.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,http,RequestId.MYCLIENT_CUSTOMERMAINTAIN_QUERY,this,false,url);
	}
	
	/**
	 * Sends a body holding only pro_id; MYCLIENT_CUSTOMERMAINTAIN_DETAIL routes the reply to
	 * detailParseJson.
	 */
	public void customerInfoMaintainDetails(HttpUtils http,String pro_id){
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pro_id", pro_id);//申请单ID
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");   
			params.setBodyEntity(se);
 
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url=new StringBuilder(String.valueOf(PostUrl.url)).append(PostUrl.CUSTOMERINFOMAINTAINDETAIL).toString();
		Log.d("url", url);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,http,RequestId.MYCLIENT_CUSTOMERMAINTAIN_DETAIL,this,false,url);
	}
	
	@Override
	public void clear() {
	}

	@Override
	public void stopRequest() {
		if(httpHanlder != null){
			httpHanlder.cancel();
		}
	}
	
	/**
	 * These fields hold the results of the most recent successful parse and keep their old
	 * contents when a reply yields nothing.
	 */
	public List<CustomerInfoMaintainModel> communityList;
	public List<CustomerPhotoMaintainModel> imageList;
	public List<CustomerMaintainModel> whqList;
	public List<CustomerMaintainModel> whhList;
	public List<CustomerSQMaintainModel> sqList;
	/**
	 * Unmatched ids are ignored without posting a message.
	 */
	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.MYCLIENT_CUSTOMERMAINTAIN_QUERY:
			parseJson(response);
			break;
		case RequestId.MYCLIENT_CUSTOMERMAINTAIN_DETAIL:
			detailParseJson(response);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parses the list reply into CustomerInfoMaintainModel rows, one per element of rows.
	 */
	private void parseJson(String response) {
		List<CustomerInfoMaintainModel> list = new ArrayList<CustomerInfoMaintainModel>();
		int total = 0;
		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				// A missing or non-boolean success field throws and is caught below, which leaves
				// list empty.
				if(dataJson.getBoolean("success")){
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// total is the row count of this reply; a missing rows array gives 0, so the
					// loop is skipped.
					total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for(int i=0;i<total;i++){
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CustomerInfoMaintainModel customerModel = new CustomerInfoMaintainModel();
						// ZJH fills maintain_id, ID fills id, and ID_SP is kept as sp_id.
						customerModel.setMaintain_id(StringUtils.parseNull(jobObject.optString("ZJH")));
						customerModel.setMaintain_name(StringUtils.parseNull(jobObject.optString("MC")));
						customerModel.setMaintain_applydate(StringUtils.parseNull(jobObject.optString("SQ_DATE")));
						customerModel.setMaintain_applytime(StringUtils.parseNull(jobObject.optString("SQ_TIME")));
						customerModel.setMaintain_approvedate(StringUtils.parseNull(jobObject.optString("SP_DATE")));
						customerModel.setMaintain_approvetime(StringUtils.parseNull(jobObject.optString("SP_TIME")));
						customerModel.setMaintain_approve(StringUtils.parseNull(jobObject.optString("BJ_SPZT")));
						customerModel.setId(StringUtils.parseNull(jobObject.optString("ID")));
						customerModel.setSp_id(StringUtils.parseNull(jobObject.optString("ID_SP")));
						list.add(customerModel);
					}
				}else{
					// The server's msg is posted with SYSTEMERROR; list is still empty, so the
					// check below also posts DATA_NULL.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			// A parse failure posts no error message of its own; the empty list leads to DATA_NULL
			// below.
			e.printStackTrace();
		}
		if(CollectionUtils.isNotEmpty(list)){
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_CUSTOMERMAINTAIN_QUERY;
			// arg1 is the number of rows in this reply, for example 20 for a full page of 20.
			msg.arg1 = total;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	/**
	 * Parses the reply's data object into four lists: the WHQ and WHH people entries, the IMG
	 * photo paths, and at most one SQXX application record.
	 */
	private void detailParseJson(String response) {
		List<CustomerMaintainModel> whq_list = new ArrayList<CustomerMaintainModel>();
		List<CustomerMaintainModel> whh_list = new ArrayList<CustomerMaintainModel>();
		List<CustomerSQMaintainModel> sq_list = new ArrayList<CustomerSQMaintainModel>();
		List<CustomerPhotoMaintainModel> photo_list = new ArrayList<CustomerPhotoMaintainModel>();
		try {
			JSONObject dataJson = new JSONObject(response);
			if(dataJson!=null){
				// When success is false nothing is posted here; the lists stay empty, so DATA_NULL
				// is sent below.
				if(dataJson.getBoolean("success")){
					JSONObject dataObject = dataJson.optJSONObject("data");
					// Without a data object all four lists stay empty.
					if(dataObject!=null){
						// WHQ and WHH entries are read into CustomerMaintainModel with the same
						// key mapping, so a key change has to be made in both loops.
						JSONArray whqArray = dataObject.optJSONArray("WHQ");
						if(whqArray.length() != 0){
							for(int i=0;i<whqArray.length();i++){
								JSONObject whqObject = whqArray.getJSONObject(i);
								CustomerMaintainModel whqModel = new CustomerMaintainModel();
								whqModel.setMaintain_role(StringUtils.parseNull(whqObject.optString("JSMC")));
								whqModel.setMaintain_id(StringUtils.parseNull(whqObject.optString("ZJH")));
								whqModel.setMaintain_name(StringUtils.parseNull(whqObject.optString("MC")));
								whqModel.setMaintain_tel1(StringUtils.parseNull(whqObject.optString("TEL1")));
								whqModel.setMaintain_tel2(StringUtils.parseNull(whqObject.optString("TEL2")));
								whqModel.setMaintain_add(StringUtils.parseNull(whqObject.optString("ADDRESS")));
								whqModel.setMaintain_remark(StringUtils.parseNull(whqObject.optString("REMARK")));
								whq_list.add(whqModel);
							}
						}
						JSONArray whhArray = dataObject.optJSONArray("WHH");
						if(whhArray.length() != 0){
							for(int i = 0; i<whhArray.length(); i++){
								JSONObject whhObject = whhArray.getJSONObject(i);
								CustomerMaintainModel whhModel = new CustomerMaintainModel();
								whhModel.setMaintain_role(StringUtils.parseNull(whhObject.optString("JSMC")));
								whhModel.setMaintain_id(StringUtils.parseNull(whhObject.optString("ZJH")));
								whhModel.setMaintain_name(StringUtils.parseNull(whhObject.optString("MC")));
								whhModel.setMaintain_tel1(StringUtils.parseNull(whhObject.optString("TEL1")));
								whhModel.setMaintain_tel2(StringUtils.parseNull(whhObject.optString("TEL2")));
								whhModel.setMaintain_add(StringUtils.parseNull(whhObject.optString("ADDRESS")));
								whhModel.setMaintain_remark(StringUtils.parseNull(whhObject.optString("REMARK")));
								whh_list.add(whhModel);
							}
						}
						// Each IMG entry contributes only its PHOTO_PATH.
						JSONArray imageArray = dataObject.optJSONArray("IMG");
						if(imageArray.length() != 0){
							for(int i = 0; i<imageArray.length(); i++){
								JSONObject imgObject = imageArray.getJSONObject(i);
								CustomerPhotoMaintainModel imgModel = new CustomerPhotoMaintainModel();
								imgModel.setPHOTO_PATH(StringUtils.parseNull(imgObject.optString("PHOTO_PATH")));
								photo_list.add(imgModel);
							}
						}
						// SQXX is a single object, not an array, so sq_list gets one entry when it
						// is present and none otherwise.
						JSONObject sqObject = dataObject.optJSONObject("SQXX");
						if(sqObject!=null){
							CustomerSQMaintainModel sqModel = new CustomerSQMaintainModel();
							sqModel.setID(StringUtils.parseNull(sqObject.optString("ID")));
							sqModel.setSQ_YGH(StringUtils.parseNull(sqObject.optString("SQ_YGH")));
							sqModel.setSQ_XM(StringUtils.parseNull(sqObject.optString("SQ_XM")));
							sqModel.setSQ_JGM(StringUtils.parseNull(sqObject.optString("SQ_JGM")));
							sqModel.setJGMC(StringUtils.parseNull(sqObject.optString("JGMC")));
							sqModel.setSQ_DATE(StringUtils.parseNull(sqObject.optString("SQ_DATE")));
							sqModel.setSQ_TIME(StringUtils.parseNull(sqObject.optString("SQ_TIME")));
							sqModel.setBJ_SPZT(StringUtils.parseNull(sqObject.optString("BJ_SPZT")));
							sqModel.setID_SP(StringUtils.parseNull(sqObject.optString("ID_SP")));
							sq_list.add(sqModel);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// SQXX does not count toward this check; if any of WHQ, WHH or IMG has entries, all three
		// fields and the SQXX list are replaced together, so an empty one overwrites its earlier value.
		if(CollectionUtils.isNotEmpty(whq_list)||CollectionUtils.isNotEmpty(whh_list)||CollectionUtils.isNotEmpty(photo_list)){
			whqList = whq_list;
			whhList = whh_list;
			imageList = photo_list;
			sqList = sq_list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_CUSTOMERMAINTAIN_DETAIL;
			// arg1 is fixed at 1 for the detail reply; unlike the list query, it carries no count.
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}else{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		
	}

}
