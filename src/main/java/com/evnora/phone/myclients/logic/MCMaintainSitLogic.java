/*
 * Builds JSON request bodies for reading, listing, adding, updating and deleting enterprise
 * situation records and for loading role types, and sends each through HttpSenderUtils.sendMsgImpl
 * tagged with a RequestId. Replies come back to handleHttpResponse, which routes on that RequestId
 * to one parser per request. Each parser stores its result in a public field (titleModel,
 * communityList, sitModel or rolelist) and then posts a Message to the inherited handler, with
 * what set to the RequestId and arg1 set to 1, or with a DATA_NULL or SYSTEMERROR code. Callers
 * share one instance from getInstance, so they should read a field only after its matching message
 * arrives.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerMaintainRoleModel;
import com.evnora.phone.myclients.model.MCMaintainSitModel;
import com.evnora.phone.myclients.model.MyClientsJtorQyTitleModel;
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

/**
 * Holds request state and parsed results for the situation screens; the fields stay set between
 * requests because clear does nothing.
 */
public class MCMaintainSitLogic extends SuperLogic {

	/**
	 * Set once by getInstance and reused afterwards.
	 */
	public static MCMaintainSitLogic ins;
	/**
	 * Overwritten by every send method, so it only ever refers to the most recently started
	 * request.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Filled only by updateQueryParseJson with the record to edit.
	 */
	public MCMaintainSitModel sitModel;
	/**
	 * Replaced by both the paged list reply and the edit-query reply, so it holds the rows of
	 * whichever of the two last returned data.
	 */
	public List<MCMaintainSitModel> communityList;
	/**
	 * Filled by initQueryParseJson with the ID card, name and main id from the init reply.
	 */
	public MyClientsJtorQyTitleModel titleModel;
	/**
	 * Replaced only when a role reply has at least one entry.
	 */
	public List<CustomerMaintainRoleModel> rolelist;

	/**
	 * Synchronized so two threads calling this at the same time for the first time still end up
	 * with one instance.
	 */
	public static synchronized MCMaintainSitLogic getInstance() {
		if (ins == null) {
			ins = new MCMaintainSitLogic();
		}
		return ins;
	}

	// 客户信息维护-企业-查询
	public void SituationInitQuery(HttpUtils http, final String orgID,String qY) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// If building the JSON or the entity fails, the error is only printed and the request
			// is still sent without a body.
			jsonObject.put("orgid", orgID);
			jsonObject.put("qy", qY);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONINITQUERY);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		// The reply reaches initQueryParseJson through the MYCLIENT_JT_SITUATIONINITQUERY request
		// code.
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYCLIENT_JT_SITUATIONINITQUERY, this, false,
				PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONINITQUERY);
	}

	// 企业情况信息列表
	public void SituationInitQueryList(HttpUtils http, final int curPage,final int pageSize,String mainid) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// Page number and page size are passed through unchanged, and mainid is sent under the
			// key "orgid".
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			jsonObject.put("orgid", mainid);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONLISTQUERY);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYCLIENT_JT_SITUATIONLISTQUERY, this, false,
				PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONLISTQUERY);
	}
	// 企业情况信息 添加和修改
	public void SituationAddAndUpdate(HttpUtils http, final String familyId,
			final String roleId, final String sexId, final String name,
			final String idcard, final String age, 
			final String edu, 
			final String health, 
			final String mar, 
			final String phone, 
			final String job, 
			final String whkh, 
			final String project, 
			final String address, 
			final String remark, 
			final String id,
			 final int fromFlg,
			 final String REL_IDS,
			 final String REL_RELS,
			 final String version) {
		// Shares one JSON body between insert and update, and fromFlg picks which of the two is
		// sent. Because the send happens inside the try block, a JSON or encoding failure means no
		// request goes out.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID",id );
			jsonObject.put("FAM_ID",familyId );
			jsonObject.put("JS",roleId );
			jsonObject.put("REL_IDS",REL_IDS);
			jsonObject.put("REL_RELS",REL_RELS);
			jsonObject.put("NAME", name);
			jsonObject.put("ID_CARD",idcard);
			jsonObject.put("AGE",age );
			jsonObject.put("SEX", sexId);
			jsonObject.put("EDU", edu);
			jsonObject.put("HEALTH", health);
			jsonObject.put("MARRIAGE", mar);
			jsonObject.put("TEL",phone);
			jsonObject.put("WHKH", whkh);
			jsonObject.put("JOB", job);
			jsonObject.put("BUSIADDR", address);
			jsonObject.put("BUSIPRO",project);
			jsonObject.put("REMARK",remark);
			// Button captions are sent as ordinary fields next to the record data.
			jsonObject.put("bt_ok","保存");
			jsonObject.put("bt_cancel", "返回");
			// fromFlg 0 marks an insert with IDU "I" and sends no VERSION. A value other than 0 or
			// 1 builds the body but sends nothing.
			if (fromFlg==0) {
				jsonObject.put("IDU","I");
				StringEntity se = new StringEntity(jsonObject.toString(),
						"utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONADD);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
				httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
						http, RequestId.MYCLIENT_JT_SITUATIONADD, this, false,
						PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONADD);
			}
			// fromFlg 1 marks an update with IDU "U" and adds VERSION. The URL constant is
			// SITUATIONUPDATE_UPDATE, but the request code is SITUATIONUPDATE, so the reply is
			// handled by updateParseJson.
			if (fromFlg==1) {
				jsonObject.put("IDU","U");
				jsonObject.put("VERSION",version);
				StringEntity se = new StringEntity(jsonObject.toString(),
						"utf-8");
				params.setBodyEntity(se);
				Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONUPDATE_UPDATE);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
				httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
						http, RequestId.MYCLIENT_JT_SITUATIONUPDATE, this, false,
						PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONUPDATE_UPDATE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	// 企业情况信息 修改查询
	public void SituationUpdateQuery(HttpUtils http, final String chooseLineId) {
		// Asks for one record by its ID, and the reply fills sitModel.
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID",chooseLineId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON step and the encoding step are caught separately, so a failure in either still
		// lets the request go out.
		try {
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONUPDATE_QUERY);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
				http, RequestId.MYCLIENT_JT_SITUATIONUPDATE_QUERY, this,
				false, PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONUPDATE_QUERY);
	}

	// 企业情况信息 删除
	public void SituationDelete(HttpUtils http, Object model) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		MCMaintainSitModel qyMode = new MCMaintainSitModel();
		try {
			 // model must be an MCMaintainSitModel, because a failed cast is not caught by the
			 // handlers below. A row from listQueryParseJson has only ten fields set, so fields
			 // such as FAM_ID, AGE and VERSION go out as the model leaves them. Sending a record
			 // from SituationUpdateQuery sends its full stored state instead.
			 qyMode = (MCMaintainSitModel)model;
			 jsonObject.put("FAM_ID",qyMode.getSituation_familyId() );
			 jsonObject.put("NAME", qyMode.getSituation_name());
			 jsonObject.put("AGE",qyMode.getSituation_age());
			 jsonObject.put("HEALTH",qyMode.getSituation_heal());
			 jsonObject.put("REL_IDS",qyMode.getREL_IDS());
			 jsonObject.put("REL_RELS", qyMode.getREL_RELS());
			 jsonObject.put("EDU",qyMode.getSituation_education());
			 jsonObject.put("REMARK", qyMode.getSituation_mark());
			 jsonObject.put("JOB", qyMode.getSituation_job());
			 jsonObject.put("JS",qyMode.getSituation_role() );
			 jsonObject.put("BUSIPRO", qyMode.getSituation_pro());
			 jsonObject.put("MARRIAGE", qyMode.getSituation_marriage());
			 jsonObject.put("WHKH",qyMode.getSituation_isbc());
			 jsonObject.put("ID_CARD", qyMode.getSituation_idcard());
			 jsonObject.put("SEX", qyMode.getSituation_sex());
			 jsonObject.put("TEL", qyMode.getSituation_phone());
			 jsonObject.put("ID", qyMode.getSituation_id());
			 jsonObject.put("VERSION", qyMode.getVERSION());
			 jsonObject.put("BUSIADDR", qyMode.getSituation_add());
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONDELETE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.MYCLIENT_JT_SITUATIONDELETE, this, false,
					PostUrl.url + PostUrl.MYCLIENT_JT_SITUATIONDELETE);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	// 获取角色类型
	public void queryRole(HttpUtils http){
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try{
			// Each value is a single string whose codes are joined by quote-comma-quote, and it is
			// sent exactly as written.
			jsonObject.put("LX", "JTJS','QYJS");
			jsonObject.put("BHS", "X300','0301','X100','0100','0601");
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
			
			Log.d("url", PostUrl.url + PostUrl.CUSTOMERMAINTAINAPPLY_ROLEQUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					http, RequestId.CUSTOMERMAINTAINAPPLY_ROLEQUERY, this,
					false,
					PostUrl.url + PostUrl.CUSTOMERMAINTAINAPPLY_ROLEQUERY);
		}catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		// Null until the first request is sent, and only the latest request is cancelled.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String json, int rspCode, int requestCode) {

	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure, whatever the request, is reported with the same code and no request
		// id, so the receiver cannot tell which call failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	@Override
	public void handleHttpResponse(String json, int requestCode, InputStream responseInput) {
		
		// A request code not listed here is ignored and no message is posted.
		switch (requestCode) {
		case RequestId.MYCLIENT_JT_SITUATIONINITQUERY:
			initQueryParseJson(json);
			break;
		case RequestId.MYCLIENT_JT_SITUATIONLISTQUERY:
			listQueryParseJson(json);
			break;
		case RequestId.MYCLIENT_JT_SITUATIONADD:
			parseAddJson(json);
			break;
		case RequestId.MYCLIENT_JT_SITUATIONUPDATE:
			updateParseJson(json);
			break;
		case RequestId.MYCLIENT_JT_SITUATIONUPDATE_QUERY:
			updateQueryParseJson(json);
			break;
		case RequestId.MYCLIENT_JT_SITUATIONDELETE:
			deleteParseJson(json);
			break;
		case RequestId.CUSTOMERMAINTAINAPPLY_ROLEQUERY://角色
			roleParseJson(json);
			break;
		}
	}

	/**
	 * Expects an object of the form data.paraMap carrying ID_CARD, NAME and mainid. If "data" or
	 * "paraMap" is missing, getJSONObject throws, the list stays empty and DATA_NULL is posted.
	 */
	private void initQueryParseJson(String json) {
		List<MyClientsJtorQyTitleModel> list = new ArrayList<MyClientsJtorQyTitleModel>();
		try {
			JSONObject dataJson = new JSONObject(json);
			if(dataJson.length()!=0){
			JSONObject jobObject = dataJson.getJSONObject("data");
			if(jobObject.length()!=0){
				JSONObject sitObject = jobObject.getJSONObject("paraMap");
			   titleModel = new MyClientsJtorQyTitleModel();
			   titleModel.setID_CARD(StringUtils.parseNull(sitObject.optString("ID_CARD")));
			   titleModel.setNAME(StringUtils.parseNull(sitObject.optString("NAME")));
			   titleModel.setMAINID(StringUtils.parseNull(sitObject.optString("mainid")));
			   list.add(titleModel);
			}
			}else{
				Message msg = new Message();
				msg.arg1 = 0;
				msg.what = SuperMsgWhat.DATA_NULL;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The success message carries no payload, so the receiver reads titleModel.
		if (CollectionUtils.isNotEmpty(list)) {
			Message msg = new Message();
			msg.arg1 = 1;
			msg.what = RequestId.MYCLIENT_JT_SITUATIONINITQUERY;
			handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.arg1 = 0;
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	
	//list集合
	private void listQueryParseJson(String json) {
		List<MCMaintainSitModel> list = new ArrayList<MCMaintainSitModel>();
		try {
			JSONObject dataJson = new JSONObject(json);
			if (dataJson != null) {
				// If "success" is missing, getBoolean throws, which ends in DATA_NULL with no
				// SYSTEMERROR.
				if(dataJson.getBoolean("success")){
					JSONArray rows=dataJson.optJSONArray("rows");
					// A missing "rows" array counts as zero rows and leads to DATA_NULL.
					int total=rows==null?0:rows.length();
				for (int i=0;i<total;i++) {
					JSONObject jsonObject = rows.getJSONObject(i);
					MCMaintainSitModel model = new MCMaintainSitModel();
					// Only ten columns are copied into each row model: ID, JS, NAME, ID_CARD, SEX,
					// EDU, HEALTH, MARRIAGE, WHKH and JOB.
					model.setSituation_id(StringUtils.parseNull(jsonObject.optString("ID")));
					model.setSituation_role(StringUtils.parseNull(jsonObject.optString("JS")));
					model.setSituation_name(StringUtils.parseNull(jsonObject.optString("NAME")));
					model.setSituation_idcard(StringUtils.parseNull(jsonObject.optString("ID_CARD")));
					model.setSituation_sex(StringUtils.parseNull(jsonObject.optString("SEX")));
				    model.setSituation_education(StringUtils.parseNull(jsonObject.optString("EDU")));
					model.setSituation_heal(StringUtils.parseNull(jsonObject.optString("HEALTH")));
					model.setSituation_marriage(StringUtils.parseNull(jsonObject.optString("MARRIAGE")));
					model.setSituation_isbc(StringUtils.parseNull(jsonObject.optString("WHKH")));
					model.setSituation_job(StringUtils.parseNull(jsonObject.optString("JOB")));
					list.add(model);
				}
				}else{
					// On success false, the handler first gets SYSTEMERROR with the server's "msg"
					// text and then DATA_NULL, because the list stays empty. If "msg" is also
					// missing, only DATA_NULL arrives.
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj = dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// communityList changes only when rows came back. For example, if page 3 is empty, the
		// list still holds page 2's rows while DATA_NULL is posted.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.arg1 = 1;
			msg.what = RequestId.MYCLIENT_JT_SITUATIONLISTQUERY;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	// 添加
	private void parseAddJson(String json) {
		try {
			JSONObject dataJson = new JSONObject(json);
			if (dataJson != null) {
				// If "success" is missing, the exception skips the send, so the caller receives no
				// message at all for this add.
				Boolean isSuccess = dataJson.getBoolean("success");
				Message msg = new Message();
				msg.what = RequestId.MYCLIENT_JT_SITUATIONADD;
				// arg1 is 1 when the server reports success and 0 otherwise, under the same what
				// code.
				msg.arg1 = isSuccess ? 1 : 0;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 修改和查询
	private void updateQueryParseJson(String json) {
		List<MCMaintainSitModel> list = new ArrayList<MCMaintainSitModel>();
		try {
			JSONObject dataJson = new JSONObject(json);
			// Uses the same data.paraMap shape as the init reply, but here all nineteen record
			// fields are read, including VERSION for a later update or delete.
			if (dataJson.length() != 0) {
				JSONObject jobObject = dataJson.getJSONObject("data");
				if (jobObject.length() != 0) {
					JSONObject sitObject = jobObject.getJSONObject("paraMap");
					sitModel = new MCMaintainSitModel();
					sitModel.setSituation_familyId(StringUtils.parseNull(sitObject.optString("FAM_ID")));
					sitModel.setSituation_name(StringUtils.parseNull(sitObject.optString("NAME")));
					sitModel.setSituation_age(StringUtils.parseNull(sitObject.optString("AGE")));
					sitModel.setSituation_heal(StringUtils.parseNull(sitObject.optString("HEALTH")));
					sitModel.setREL_RELS(StringUtils.parseNull(sitObject.optString("REL_RELS")));
					sitModel.setSituation_mark(StringUtils.parseNull(sitObject.optString("REMARK")));
					sitModel.setSituation_education(StringUtils.parseNull(sitObject.optString("EDU")));
					sitModel.setSituation_job(StringUtils.parseNull(sitObject.optString("JOB")));
					sitModel.setSituation_role(StringUtils.parseNull(sitObject.optString("JS")));
					sitModel.setSituation_pro(StringUtils.parseNull(sitObject.optString("BUSIPRO")));
					sitModel.setSituation_marriage(StringUtils.parseNull(sitObject.optString("MARRIAGE")));
					sitModel.setSituation_isbc(StringUtils.parseNull(sitObject.optString("WHKH")));
					sitModel.setSituation_idcard(StringUtils.parseNull(sitObject.optString("ID_CARD")));
					sitModel.setSituation_phone(StringUtils.parseNull(sitObject.optString("TEL")));
					sitModel.setSituation_sex(StringUtils.parseNull(sitObject.optString("SEX")));
					sitModel.setSituation_id(StringUtils.parseNull(sitObject.optString("ID")));
					sitModel.setSituation_add(StringUtils.parseNull(sitObject.optString("BUSIADDR")));
					sitModel.setREL_IDS(StringUtils.parseNull(sitObject.optString("REL_IDS")));
					sitModel.setVERSION(StringUtils.parseNull(sitObject.optString("VERSION")));
					list.add(sitModel);
				}
			} else {
				Message msg = new Message();
				msg.what = SuperMsgWhat.DATA_NULL;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (CollectionUtils.isNotEmpty(list)) {
			// Also replaces communityList with a one-item list holding sitModel, which discards
			// any page loaded before.
			communityList = list;
			Message msg = new Message();
			msg.arg1 = 1;
			msg.what = RequestId.MYCLIENT_JT_SITUATIONUPDATE_QUERY;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}
	// 更新
	private void updateParseJson(String json) {
		try {
			JSONObject dataJson = new JSONObject(json);
			if (dataJson != null) {
				// Like the add reply, a missing "success" key means no message is posted.
				Boolean isSuccess = dataJson.getBoolean("success");
				Message msg = new Message();
				msg.what = RequestId.MYCLIENT_JT_SITUATIONUPDATE;
				msg.arg1 = isSuccess ? 1 : 0;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void deleteParseJson(String json) {

		try {
			JSONObject dataJson = new JSONObject(json);
			if (dataJson != null) {
				// arg1 carries the server's success flag as 1 or 0, and a missing flag posts
				// nothing.
				Boolean isSuccess = dataJson.getBoolean("success");
				Message msg = new Message();
				msg.what = RequestId.MYCLIENT_JT_SITUATIONDELETE;
				msg.arg1 = isSuccess ? 1 : 0;
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//角色数据解析
	
	private void roleParseJson(String json) {
		List<CustomerMaintainRoleModel> list = new ArrayList<CustomerMaintainRoleModel>();
		try {
			// This reply must be a top-level JSON array. An object body throws here, leaves the
			// list empty and posts DATA_NULL.
			JSONArray dataArray = new JSONArray(json);
			if (dataArray != null && dataArray.length() > 0) {
				for(int i=0;i<dataArray.length();i++){
					CustomerMaintainRoleModel model = new CustomerMaintainRoleModel();
					JSONObject roleObject = dataArray.getJSONObject(i);
					// Each role contributes its ID and display TEXT, and entries keep the order of
					// the array.
					model.setID(StringUtils.parseNull(roleObject.optString("ID")));
					model.setTEXT(StringUtils.parseNull(roleObject.optString("TEXT")));
					
					list.add(model);
				}
				
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// An empty or failed reply leaves the previous rolelist in place and posts DATA_NULL.
		if (CollectionUtils.isNotEmpty(list)) {
			rolelist = list;
			Message msg = new Message();
			msg.arg1 = 1;
			msg.what = RequestId.CUSTOMERMAINTAINAPPLY_ROLEQUERY;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
		
	}
	
}
