/*
 * Performs the create, read, update and delete requests for family-member records through one
 * shared singleton, reporting each outcome to the inherited handler. Each request method builds a
 * JSON body with an IDU action code ("I", "U", "D") or paging values and sends it through the
 * app-wide CreditserviceApp.http. It tags the request with its own RequestId. handleHttpResponse
 * routes the reply by that id to a parser that checks the "success" flag. The parser then sends
 * either the request's id, with the row list for queries, or DATA_NULL. Update, delete and query
 * read static fields of a fragment and an activity, so those must be set before these methods are
 * called.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditLoanFamilyInfoModel;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.CreditFamilyInfodueFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向申请单家庭信息
 * 
 */
public class CreditFamilyInfodueLogic extends SuperLogic {

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	public static CreditFamilyInfodueLogic ins;
	public List<CreditLoanModel> communityList;
	/**
	 * Holds only the latest request's handle, because every request method overwrites it;
	 * stopRequest cancels just that one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public static synchronized CreditFamilyInfodueLogic getInstance() {
		if (ins == null)
			ins = new CreditFamilyInfodueLogic();
		return ins;
	}

	/**
	 * Expects map to hold the record's fields under the same keys the server uses. A failure
	 * anywhere, such as a null fragment model, is swallowed by the empty catch, so no request goes
	 * out and no message is sent.
	 */
	public void requestUpdate(HashMap map) {//修改
		try {
			RequestParams params = new RequestParams();
			JSONObject mainjson = new JSONObject();

			mainjson.put("IDU","U");
			// JSONObject.put with a null value removes the key, so any field missing from map is
			// left out of the body rather than sent as null.
			mainjson.put("ID",map.get("ID"));
			mainjson.put("DCB_ZB_ID", map.get("DCB_ZB_ID"));
            mainjson.put("RY_XM", map.get("RY_XM"));
            mainjson.put("RY_CARD_ID", map.get("RY_CARD_ID"));
            mainjson.put("RY_AGE", map.get("RY_AGE"));
            mainjson.put("RY_SEX", map.get("RY_SEX"));
            mainjson.put("RY_XL", map.get("RY_XL"));
            mainjson.put("RY_JKZK", map.get("RY_JKZK"));
            mainjson.put("RY_HYZK", map.get("RY_HYZK"));
            mainjson.put("RY_TEL", map.get("RY_TEL"));
            mainjson.put("RY_JOB", map.get("RY_JOB"));
            mainjson.put("JS", map.get("JS"));
            // VERSION comes from the static CreditFamilyInfodueFragment.fmodel, which must already
            // hold the record being edited.
            mainjson.put("VERSION", CreditFamilyInfodueFragment.fmodel.getVERSION());

			StringEntity se = new StringEntity(mainjson.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("IDU","U");
			// Concatenating with "" turns a missing ID into the text "null" in the query string.
			params.addQueryStringParameter("ID",map.get("ID") + "");
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_UPDATE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http, RequestId.CREDITLOAN_F_UPDATE,
					this, false, PostUrl.url + PostUrl.CREDITLOAN_F_UPDATE_DC);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Same body layout as requestUpdate, but with IDU "I" and empty ID and VERSION, and no
	 * query-string parameters.
	 */
	public void requestInsert(HashMap map) {
		try {
			RequestParams params = new RequestParams();
			JSONObject mainjson = new JSONObject();

			mainjson.put("IDU","I");
			mainjson.put("ID","");
			mainjson.put("DCB_ZB_ID", map.get("DCB_ZB_ID"));
			mainjson.put("RY_XM", map.get("RY_XM"));
			mainjson.put("RY_CARD_ID", map.get("RY_CARD_ID"));
			mainjson.put("RY_AGE", map.get("RY_AGE"));
			mainjson.put("RY_SEX", map.get("RY_SEX"));
			mainjson.put("RY_XL", map.get("RY_XL"));
			mainjson.put("RY_JKZK", map.get("RY_JKZK"));
			mainjson.put("RY_HYZK", map.get("RY_HYZK"));
			mainjson.put("RY_TEL", map.get("RY_TEL"));
			mainjson.put("RY_JOB", map.get("RY_JOB"));
			mainjson.put("JS", map.get("JS"));
			mainjson.put("VERSION", "");

			StringEntity se = new StringEntity(mainjson.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_INSERT);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http, RequestId.CREDITLOAN_F_INSERT,
					this, false, PostUrl.url + PostUrl.CREDITLOAN_F_INSERT_DC);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Asks for page 1 with 20 rows, so at most that page is requested. The DCB_ZB_ID filter is
	 * read from CreditLoandueStartActivity.sxdcMainModel, and if that is null the exception is
	 * swallowed and nothing is sent.
	 */
	public void requestQuery() {
		try {
			RequestParams params = new RequestParams();
			JSONObject mainjson = new JSONObject();

			mainjson.put("page", 1);
			mainjson.put("rows", 20);

			StringEntity se = new StringEntity(mainjson.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			params.addQueryStringParameter("DCB_ZB_ID",CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http, RequestId.CREDITLOAN_F_QUERY,
					this, false, PostUrl.url + PostUrl.CREDITLOAN_F_QUERY_DC);
		} catch (Exception e) {
		}
	}

	/**
	 * The body holds only ID, VERSION and IDU "D". VERSION again comes from the fragment's static
	 * model, so that model must be set first.
	 */
	public void requestDelete(String ID) {
		try {
			RequestParams params = new RequestParams();
			JSONObject mainjson = new JSONObject();

			mainjson.put("ID", ID);
			mainjson.put("VERSION", CreditFamilyInfodueFragment.fmodel.getVERSION());
			mainjson.put("IDU", "D");

			StringEntity se = new StringEntity(mainjson.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_DELETE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
					CreditserviceApp.http, RequestId.CREDITLOAN_F_DELETE,
					this, false, PostUrl.url + PostUrl.CREDITLOAN_F_DELETE_DC);
		} catch (Exception e) {
		}
	}

	@Override
	public void clear() {
		
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null)
			httpHanlder.cancel();
	}

	/**
	 * Ids other than the four shown are ignored, and unlike some other logic classes this one does
	 * not pass the reply on to the base class.
	 */
	@Override
	public void handleHttpResponse(String responseInfo, int whatHttp, InputStream contentStream) {
		switch (whatHttp) {
		case RequestId.CREDITLOAN_F_QUERY:
			pareJsonQuery(responseInfo);
			break;
		case RequestId.CREDITLOAN_F_INSERT:
			pareJsonInsert(responseInfo);
			break;
		case RequestId.CREDITLOAN_F_UPDATE:
			pareJsonUpdate(responseInfo);
			break;
		case RequestId.CREDITLOAN_F_DELETE:
			pareJsonDelete(responseInfo);
			break;
		}
	}

	/**
	 * For example, {"success":true,"rows":[{...},{...}]} yields a two-item list sent with
	 * CREDITLOAN_F_QUERY. {"success":false} sends DATA_NULL instead.
	 */
	private void pareJsonQuery(String responseInfo) {
		List<CreditLoanFamilyInfoModel> list = new ArrayList<CreditLoanFamilyInfoModel>();
		JSONObject userJson;
		try {
			userJson = new JSONObject(responseInfo);
			if (userJson != null) {
				// getBoolean throws JSONException when "success" is missing or not a boolean,
				// which lands in the catch below and sends no message at all.
				boolean rstSuccess = userJson.getBoolean("success");
				if (rstSuccess) {
					Message msg = new Message();
					JSONArray rows = userJson.optJSONArray("rows");
					// The null check lets a successful reply without a "rows" array still send an
					// empty list.
					for (int i = 0; rows != null && i < rows.length(); i++) {
						JSONObject jobObject = rows.optJSONObject(i);
						CreditLoanFamilyInfoModel model = new CreditLoanFamilyInfoModel();
						model.setID(StringUtils.parseNull(jobObject.optString("ID")));
						model.setJS(StringUtils.parseNull(jobObject.optString("JS")));
						model.setRY_AGE(StringUtils.parseNull(jobObject.optString("RY_AGE")));
						model.setRY_CARD_ID(StringUtils.parseNull(jobObject.optString("RY_CARD_ID")));
						model.setRY_HYZK(StringUtils.parseNull(jobObject.optString("RY_HYZK")));
						model.setRY_JKZK(StringUtils.parseNull(jobObject.optString("RY_JKZK")));
						model.setRY_JOB(StringUtils.parseNull(jobObject.optString("RY_JOB")));
						model.setRY_SEX(StringUtils.parseNull(jobObject.optString("RY_SEX")));
						model.setRY_TEL(StringUtils.parseNull(jobObject.optString("RY_TEL")));
						model.setRY_XL(StringUtils.parseNull(jobObject.optString("RY_XL")));
						model.setRY_XM(StringUtils.parseNull(jobObject.optString("RY_XM")));
						model.setDCB_ZB_ID(StringUtils.parseNull(jobObject.optString("DCB_ZB_ID")));
						model.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
						list.add(model);
					}
					msg.what = RequestId.CREDITLOAN_F_QUERY;
					// The receiver gets the List<CreditLoanFamilyInfoModel> through msg.obj and
					// must cast it back.
					msg.obj = list;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the success flag is read; the handler gets CREDITLOAN_F_UPDATE with no payload, or
	 * DATA_NULL. Insert and delete below follow the same pattern with their own ids.
	 */
	private void pareJsonUpdate(String responseInfo) {
		List<CreditLoanFamilyInfoModel>  list = new ArrayList<CreditLoanFamilyInfoModel>();
		JSONObject userJson;
		try {
			userJson = new JSONObject(responseInfo);
			if (userJson != null) {
				boolean rstSuccess = userJson.getBoolean("success");
				if (rstSuccess) {
					Message msg = new Message();
					msg.what = RequestId.CREDITLOAN_F_UPDATE;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void pareJsonInsert(String responseInfo) {
		List<CreditLoanFamilyInfoModel>  list = new ArrayList<CreditLoanFamilyInfoModel>();
		JSONObject userJson;
		try {
			userJson = new JSONObject(responseInfo);
			if (userJson != null) {
				boolean rstSuccess = userJson.getBoolean("success");
				if (rstSuccess) {
					Message msg = new Message();
					msg.what = RequestId.CREDITLOAN_F_INSERT;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void pareJsonDelete(String responseInfo) {
		List<CreditLoanFamilyInfoModel>  list = new ArrayList<CreditLoanFamilyInfoModel>();
		JSONObject userJson;
		try {
			userJson = new JSONObject(responseInfo);
			if (userJson != null) {
				boolean rstSuccess = userJson.getBoolean("success");
				if (rstSuccess) {
					Message msg = new Message();
					msg.what = RequestId.CREDITLOAN_F_DELETE;
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every transport failure, whichever request caused it, is reported as the same
	 * DATA_FORMAT_ERROR_MSGWHAT; the error and message text are not forwarded.
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

}
