/*
 * Loads a list of village affairs records and deletes records, reporting each outcome through the
 * shared handler. queryData and delete post a JSON object as a UTF-8 body with the caller's
 * HttpUtils, each tagged with its own RequestId. handleHttpResponse routes the reply by that id. A
 * list reply is parsed row by row into VillageOfficeModel objects kept in commit, and a delete
 * reply only yields an empty DELETE_VILLAGE_OFFICE_PL message. Transport errors become
 * DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.villageoffice.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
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
 * 我的村务--查询
 */
public class VillageOfficeLogic extends SuperLogic {

	/**
	 * Single shared instance, created lazily by getInstance; being public, it can also be read or
	 * replaced directly.
	 */
	public static VillageOfficeLogic ins;
	/**
	 * Holds only the handle of the latest request, so stopRequest cancels that one request alone.
	 */
	HttpHandler<String> httpHanlder;

	public static synchronized VillageOfficeLogic getInstance() {
		if (ins == null) {
			ins = new VillageOfficeLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Dropping commit releases the parsed list, and the next non-empty query builds a new one.
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// The error details are not passed on; listeners only receive the generic failure id.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * 查询数据
	 */
	public void queryData(HttpUtils http, JSONObject paramJs) {
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetVillageList");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply is parsed by paraJsonQueryData under QUERY_VILLAGE_OFFICE_JL.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.QUERY_VILLAGE_OFFICE_JL, this,
					false, PostUrl.url + "/xt/Sx_sh_yxglAction/GetVillageList");
		} catch (Exception e) {
		}
	}

	/**
	 * 删除
	 */
	public void delete(HttpUtils http, JSONObject paramJs) {
		// Params are built before the try, since the StringEntity constructor is the one call that
		// throws the checked UnsupportedEncodingException caught below.
		RequestParams params = new RequestParams();
		try {
			StringEntity se = new StringEntity(paramJs.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/DelVillageOffice");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The body of the delete reply is not read; handleHttpResponse only signals
			// DELETE_VILLAGE_OFFICE_PL.
			httpHanlder = HttpSenderUtils
					.sendMsgImpl(params, 1, http,
							RequestId.DELETE_VILLAGE_OFFICE_PL, this, false, PostUrl.url
									+ "/xt/Sx_sh_yxglAction/DelVillageOffice");
		} catch (UnsupportedEncodingException e) {
		}
	}

	@Override
	public void handleHttpResponse(String result, int reqCode, InputStream is) {
		switch (reqCode) {
		case RequestId.QUERY_VILLAGE_OFFICE_JL:
			paraJsonQueryData(result);
			break;
		case RequestId.DELETE_VILLAGE_OFFICE_PL:
			handler.sendEmptyMessage(RequestId.DELETE_VILLAGE_OFFICE_PL);
			break;
		}
		// The superclass also sees every reply after the switch, including ids not handled above.
		super.handleHttpResponse(result, reqCode, is);
	}

	/**
	 * Replaced on each non-empty list reply and set to null by clear; it is the same list sent as
	 * msg.obj.
	 */
	public List<VillageOfficeModel> commit;

	/**
	 * 我的村务数据
	 */
	private void paraJsonQueryData(String result) {
		// An absent or empty rows array sends a message with what 0 and no obj and keeps the old
		// commit. Reply text that is not JSON sends DATA_NUll.
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				JSONArray array = jsonObject.optJSONArray("rows");
				if (array != null && array.length() > 0) {
					commit = new ArrayList<VillageOfficeModel>();
					int len = array.length();
					for (int i = 0; i < len; i++) {
						JSONObject object = array.optJSONObject(i);
						VillageOfficeModel model = new VillageOfficeModel();
						model.setACTION_DATE(StringUtils.parseNull(object
								.optString("ACTION_DATE")));
						model.setADDRESS(StringUtils.parseNull(object
								.optString("ADDRESS")));
						model.setADDRESS_ID(StringUtils.parseNull(object
								.optString("ADDRESS_ID")));
						model.setBEGIN_TIME(StringUtils.parseNull(object
								.optString("BEGIN_TIME")));
						model.setCONTENT(StringUtils.parseNull(object
								.optString("CONTENT")));
						model.setCOUNTRY_CODE(StringUtils.parseNull(object
								.optString("COUNTRY_CODE")));
						model.setCOUNTRY_NAME(StringUtils.parseNull(object
								.optString("COUNTRY_NAME")));
						model.setEFFECT(StringUtils.parseNull(object
								.optString("EFFECT")));
						model.setEND_TIME(StringUtils.parseNull(object
								.optString("END_TIME")));
						model.setID(StringUtils.parseNull(object.optString("ID")));
						model.setINPUT_DATE(StringUtils.parseNull(object
								.optString("INPUT_DATE")));
						model.setINPUT_TIM(StringUtils.parseNull(object
								.optString("INPUT_TIM")));
						model.setINPUT_USER_ID(StringUtils.parseNull(object
								.optString("INPUT_USER_ID")));
						model.setJOIN_PEOPLE(StringUtils.parseNull(object
								.optString("JOIN_PEOPLE")));
						model.setLATITUDE(StringUtils.parseNull(object
								.optString("LATITUDE")));
						model.setLONGITUDE(StringUtils.parseNull(object
								.optString("LONGITUDE")));
						model.setOFFICE_TYPE(StringUtils.parseNull(object
								.optString("OFFICE_TYPE")));
						// The setter and the JSON key differ: OFFICE_TYPE_NAME is read from
						// OFFICE_TYPENAME, and it is the value the adapter shows in its office
						// name cell.
						model.setOFFICE_TYPE_NAME(StringUtils.parseNull(object
								.optString("OFFICE_TYPENAME")));
						model.setORG_ID(StringUtils.parseNull(object
								.optString("ORG_ID")));
						model.setPHOTO(StringUtils.parseNull(object
								.optString("PHOTO")));
						model.setPLAN_DATE(StringUtils.parseNull(object
								.optString("PLAN_DATE")));
						model.setPLAN_TIME(StringUtils.parseNull(object
								.optString("PLAN_TIME")));
						model.setPLAN_USER_ID(StringUtils.parseNull(object
								.optString("PLAN_USER_ID")));
						model.setPLAN_USER_NAME(StringUtils.parseNull(object
								.optString("PLAN_USER_NAME")));
						model.setROUND(StringUtils.parseNull(object
								.optString("ROUND")));
						model.setSTATE(StringUtils.parseNull(object
								.optString("STATE")));
						model.setTITLE(StringUtils.parseNull(object
								.optString("TITLE")));
						// VAILLAGE_CODE and VAILLAGE_NAME are read under exactly these key
						// spellings.
						model.setVAILLAGE_CODE(StringUtils.parseNull(object
								.optString("VAILLAGE_CODE")));
						model.setVAILLAGE_NAME(StringUtils.parseNull(object
								.optString("VAILLAGE_NAME")));
						commit.add(model);
					}
					msg.what = RequestId.QUERY_VILLAGE_OFFICE_JL;
					// arg1 carries the row count, so 12 rows give arg1 12 and receivers can read
					// the size without casting obj.
					msg.arg1 = commit.size();
					msg.obj = commit;
				}
			}
		} catch (JSONException e) {
			msg.what = RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
	}

	/**
	 * 行政村集合
	 */
	public List<VillageModel> villageList;

	public List<CountryModel> countryList;

}
