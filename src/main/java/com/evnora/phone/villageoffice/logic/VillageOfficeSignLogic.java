/*
 * Sends three kinds of JSON POST request (sign in, sign out and a query for today's village office
 * records) through HttpSenderUtils, passing this object as the callback, and reports each result
 * as an Android Message on the handler inherited from SuperLogic. Callers get the one shared
 * instance from getInstance(), call one of the send methods, and wait for a message whose what
 * equals the matching RequestId. Responses come back into handleHttpResponse keyed by that id.
 * Only a query response is parsed: its records become VillageOfficeModel objects kept in the
 * public commit list until clear() drops it. Only the handle of the most recent request is kept,
 * so stopRequest() reaches only that one.
 */
package com.evnora.phone.villageoffice.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VillageOfficeSignLogic extends SuperLogic {

	/**
	 * Created on the first getInstance() call; it is public and non-final, so code elsewhere can
	 * read or overwrite it directly.
	 */
	public static VillageOfficeSignLogic ins;

	/**
	 * Each send method overwrites this handle, so after two quick requests only the second can be
	 * cancelled.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 单例
	 */
	public synchronized static VillageOfficeSignLogic getInstance() {
		// The method is static synchronized, which locks on the class, so two threads cannot both
		// see null here and create two instances.
		if (null == ins) {
			ins = new VillageOfficeSignLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Only drops the parsed list; a request still in flight is not cancelled and can fill
		// commit again.
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure, for any of the three requests, becomes the same empty
		// DATA_FORMAT_ERROR_MSGWHAT message; error and msg are not passed on, so the receiver
		// cannot tell which request failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}


	@Override
	public void handleHttpResponse(String result, int id, InputStream is) {
		// The id is the RequestId passed to sendMsgImpl when the request was sent; sign in and
		// sign out ignore the body and only echo their id to the handler.
		switch (id) {
		case RequestId.QUERY_VILLAGE_TODAY_OFFJL:// 获取行程安排
			paraJsonQueryData(result);
			break;
		case RequestId.SIGNIN_VILLAGE_OFFICE: //签到
			handler.sendEmptyMessage(RequestId.SIGNIN_VILLAGE_OFFICE);
			break;
		case RequestId.SIGNOUT_VILLAGE_OFFICE: //签出
			handler.sendEmptyMessage(RequestId.SIGNOUT_VILLAGE_OFFICE);
			break;
		default:
			break;
		}
		// Runs after the switch for every id, including unknown ones.
		super.handleHttpResponse(result, id, is);
	}

	/**
	 * Sends paramJs as a UTF-8 body to SignVillageOffice, tagged SIGNIN_VILLAGE_OFFICE; if
	 * anything throws (for example paramJs is null), the catch discards it, nothing is sent and no
	 * message ever reaches the handler.
	 */
	public void signIn(HttpUtils http, JSONObject paramJs) {

		RequestParams params = null;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url
					+ "/xt/Sx_sh_yxglAction/SignVillageOffice");

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.SIGNIN_VILLAGE_OFFICE, this, false, PostUrl.url
							+ "/xt/Sx_sh_yxglAction/SignVillageOffice");
		} catch (Exception e) {
		}
	}
	/**
	 * Same steps as signIn, but posts to OutSignVillageOffice and is tagged
	 * SIGNOUT_VILLAGE_OFFICE.
	 */
	public void signOut(HttpUtils http, JSONObject paramJs) {

		RequestParams params = null;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url
					+ "/xt/Sx_sh_yxglAction/OutSignVillageOffice");

			params.setHeader("Content-Type", "text/html;charset=utf-8");

			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.SIGNOUT_VILLAGE_OFFICE, this, false, PostUrl.url
							+ "/xt/Sx_sh_yxglAction/OutSignVillageOffice");
		} catch (Exception e) {
		}
	}

	/** 获取行程安排 */
	public List<VillageOfficeModel> commit;

	/**
	 * Posts paramJs to GetTodayVillageOffice; the reply is routed by QUERY_VILLAGE_TODAY_OFFJL to
	 * paraJsonQueryData, which fills commit.
	 */
	public void queryData(HttpUtils http, JSONObject paramJs) {

		RequestParams params = null;
		try {
			params = new RequestParams();
			StringEntity se = new StringEntity(paramJs.toString(),
					"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url",PostUrl.url
					+ "/xt/Sx_sh_yxglAction/GetTodayVillageOffice");

			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http,
					RequestId.QUERY_VILLAGE_TODAY_OFFJL, this, false, PostUrl.url
							+ "/xt/Sx_sh_yxglAction/GetTodayVillageOffice");
		} catch (Exception e) {
		}
	}
	/**
	 * Always sends exactly one message. Example: {"data":[{...},{...}]} gives what
	 * QUERY_VILLAGE_TODAY_OFFJL, arg1 2 and obj the new list. A missing or empty "data" array
	 * gives what 0 and leaves commit as it was. Malformed JSON gives what DATA_NUll.
	 */
	private void paraJsonQueryData(String json) {
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// A constructor never returns null, so this check always passes.
			if (null != jsonObject) {
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					if (array.length() > 0) {
						// A new list is built on each successful parse, so a list handed out in an
						// earlier message is not changed.
						commit = new ArrayList<VillageOfficeModel>();
						int len = array.length();
						for (int i = 0; i < len; i++) {
							JSONObject object = array.optJSONObject(i);
							VillageOfficeModel model = new VillageOfficeModel();
							// optString gives "" for a missing key before parseNull sees it;
							// OFFICE_TYPENAME is never read here and stays null.
							model.setACTION_DATE(StringUtils.parseNull(object.optString("ACTION_DATE")));
							model.setADDRESS(StringUtils.parseNull(object.optString("ADDRESS")));
							model.setADDRESS_ID(StringUtils.parseNull(object.optString("ADDRESS_ID")));
							model.setBEGIN_TIME(StringUtils.parseNull(object.optString("BEGIN_TIME")));
							model.setCONTENT(StringUtils.parseNull(object.optString("CONTENT")));
							model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
							model.setCOUNTRY_NAME(StringUtils.parseNull(object.optString("COUNTRY_NAME")));
							model.setEFFECT(StringUtils.parseNull(object.optString("EFFECT")));
							model.setEND_TIME(StringUtils.parseNull(object.optString("END_TIME")));
							model.setID(StringUtils.parseNull(object.optString("ID")));
							model.setINPUT_DATE(StringUtils.parseNull(object.optString("INPUT_DATE")));
							model.setINPUT_TIM(StringUtils.parseNull(object.optString("INPUT_TIM")));
							model.setINPUT_USER_ID(StringUtils.parseNull(object.optString("INPUT_USER_ID")));
							model.setJOIN_PEOPLE(StringUtils.parseNull(object.optString("JOIN_PEOPLE")));
							model.setLATITUDE(StringUtils.parseNull(object.optString("LATITUDE")));
							model.setLONGITUDE(StringUtils.parseNull(object.optString("LONGITUDE")));
							model.setOFFICE_TYPE(StringUtils.parseNull(object.optString("OFFICE_TYPE")));
							model.setORG_ID(StringUtils.parseNull(object.optString("ORG_ID")));
							model.setPHOTO(StringUtils.parseNull(object.optString("PHOTO")));
							model.setPLAN_DATE(StringUtils.parseNull(object.optString("PLAN_DATE")));
							model.setPLAN_TIME(StringUtils.parseNull(object.optString("PLAN_TIME")));
							model.setPLAN_USER_ID(StringUtils.parseNull(object.optString("PLAN_USER_ID")));
							model.setPLAN_USER_NAME(StringUtils.parseNull(object.optString("PLAN_USER_NAME")));
							model.setROUND(StringUtils.parseNull(object.optString("ROUND")));
							model.setSTATE(StringUtils.parseNull(object.optString("STATE")));
							model.setTITLE(StringUtils.parseNull(object.optString("TITLE")));
							model.setVAILLAGE_CODE(StringUtils.parseNull(object.optString("VAILLAGE_CODE")));
							model.setVAILLAGE_NAME(StringUtils.parseNull(object.optString("VAILLAGE_NAME")));
							commit.add(model);
						}
						msg.what = RequestId.QUERY_VILLAGE_TODAY_OFFJL;
						// arg1 carries the record count, so a receiver can check it without
						// casting obj.
						msg.arg1 = commit.size();
						msg.obj = commit;
					}

				}
			}
		} catch (JSONException e) {
			// Only what is set; arg1 stays 0 and obj stays null.
			msg.what = RequestId.DATA_NUll;
		}

		handler.sendMessage(msg);
	}


}
