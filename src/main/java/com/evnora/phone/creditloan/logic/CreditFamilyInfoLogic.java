/*
 * Sends create, edit, list and delete requests for the records tied to one SQB_ZB_ID, and turns
 * each server reply into a message on the inherited handler. Each request builds a JSON body and
 * sends it through HttpSenderUtils.sendMsgImpl under its own RequestId constant. It keeps the
 * returned HttpHandler so stopRequest can cancel it, and handleHttpResponse switches on that same
 * constant to pick a parser. Edit and delete read VERSION from the static
 * CreditFamilyInfoFragment.fmodel, and listing reads SQB_ZB_ID from the static
 * CreditLoanActivity.creditLoanModel, so those must be set before the calls. A reply with success
 * false posts DATA_NULL, and any transport failure posts DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.CreditFamilyInfoFragment;
import com.evnora.phone.creditloan.model.CreditLoanFamilyInfoModel;
import com.evnora.phone.creditloan.model.CreditLoanModel;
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

public class CreditFamilyInfoLogic extends SuperLogic
{
	/**
	 * Single shared instance, created lazily by getInstance; it is public and non-final, so
	 * callers can also read or replace it directly.
	 */
	public static CreditFamilyInfoLogic ins;
	public List<CreditLoanModel> communityList;
	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two
	 * instances.
	 */
	public static synchronized CreditFamilyInfoLogic getInstance()
	{
		if (ins == null)
		{
			ins = new CreditFamilyInfoLogic();
		}
		return ins;
	}

	/**
	 * Holds only the latest request's handle; each new request overwrites it, so stopRequest
	 * cancels just the most recent call.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * 编辑
	 * 
	 * @param map
	 */
	public void requestUpdate(HashMap map)
	{
		// Sends an edit ('U') of one existing row, copying each field from map by key. A key
		// missing from map gives null, and JSONObject.put with null leaves that field out of the
		// body. VERSION is not taken from map but from the fragment's current model.
		RequestParams params;
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("IDU", "U");
			jsonObject.put("ID", map.get("ID"));
			jsonObject.put("SQB_ZB_ID", map.get("SQB_ZB_ID"));
			jsonObject.put("RY_XM", map.get("RY_XM"));
			jsonObject.put("RY_CARD_ID", map.get("RY_CARD_ID"));
			jsonObject.put("RY_AGE", map.get("RY_AGE"));
			jsonObject.put("RY_SEX", map.get("RY_SEX"));
			jsonObject.put("RY_XL", map.get("RY_XL"));
			jsonObject.put("RY_JKZK", map.get("RY_JKZK"));
			jsonObject.put("RY_HYZK", map.get("RY_HYZK"));
			jsonObject.put("RY_TEL", map.get("RY_TEL"));
			jsonObject.put("RY_JOB", map.get("RY_JOB"));
			jsonObject.put("JS", map.get("JS"));
			jsonObject.put("VERSION", CreditFamilyInfoFragment.fmodel.getVERSION());
			// 设置要提交的JSON
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// IDU and ID are repeated in the query string here, while insert and delete send them
			// only in the body.
			params.addQueryStringParameter("IDU", "U");
			params.addQueryStringParameter("ID", map.get("ID") + "");
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_UPDATE);
			// The body is JSON but is labelled text/html with a UTF-8 charset; all four requests
			// in this class set this same header.
			params.setHeader("Content-Type", "text/html;charset=utf-8");

			// The RequestId passed here is the code handleHttpResponse switches on, which routes
			// the reply to pareJsonUpdate.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_F_UPDATE, this, false, PostUrl.url + PostUrl.CREDITLOAN_F_UPDATE);
		} catch (Exception e)
		{

		}
	}

	/**
	 * 新增
	 * 
	 * @param map
	 */
	public void requestInsert(HashMap map)
	{
		RequestParams params;
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// An insert ('I') sends ID and VERSION as empty strings; the other fields come from
			// map exactly as in requestUpdate.
			jsonObject.put("IDU", "I");
			jsonObject.put("ID", "");
			jsonObject.put("SQB_ZB_ID", map.get("SQB_ZB_ID"));
			jsonObject.put("RY_XM", map.get("RY_XM"));
			jsonObject.put("RY_CARD_ID", map.get("RY_CARD_ID"));
			jsonObject.put("RY_AGE", map.get("RY_AGE"));
			jsonObject.put("RY_SEX", map.get("RY_SEX"));
			jsonObject.put("RY_XL", map.get("RY_XL"));
			jsonObject.put("RY_JKZK", map.get("RY_JKZK"));
			jsonObject.put("RY_HYZK", map.get("RY_HYZK"));
			jsonObject.put("RY_TEL", map.get("RY_TEL"));
			jsonObject.put("RY_JOB", map.get("RY_JOB"));
			jsonObject.put("JS", map.get("JS"));
			jsonObject.put("VERSION", "");

			// 设置要提交的JSON
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_INSERT);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_F_INSERT, this, false, PostUrl.url + PostUrl.CREDITLOAN_F_INSERT);
		} catch (Exception e)
		{

		}
	}

	/**
	 * 查询
	 */
	public void requestQuery()
	{
		RequestParams params;
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// Always page 1 with 20 rows; no argument changes the paging.
			jsonObject.put("page", 1);
			jsonObject.put("rows", 20);

			// 设置要提交的JSON
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			// The parent id travels only as a query parameter. If
			// CreditLoanActivity.creditLoanModel is null, the exception is swallowed below and
			// nothing is sent.
			params.addQueryStringParameter("SQB_ZB_ID", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());

			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_F_QUERY, this, false, PostUrl.url + PostUrl.CREDITLOAN_F_QUERY);
		} catch (Exception e)
		{

		}

	}

	/**
	 * 删除
	 * 
	 * @param id
	 */
	public void requestDelete(String id)
	{
		RequestParams params;
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			// A delete ('D') sends only ID, VERSION and IDU, and VERSION is read from
			// CreditFamilyInfoFragment.fmodel rather than looked up for the given id.
			jsonObject.put("ID", id);
			jsonObject.put("VERSION", CreditFamilyInfoFragment.fmodel.getVERSION());
			jsonObject.put("IDU", "D");

			// 设置要提交的JSON
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_DELETE);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_F_DELETE, this, false, PostUrl.url + PostUrl.CREDITLOAN_F_DELETE);
		} catch (Exception e)
		{

		}
	}

	@Override
	public void clear()
	{

	}

	@Override
	public void stopRequest()
	{
		if (httpHanlder != null)
		{
			httpHanlder.cancel();
		}
	}

	/**
	 * Codes other than the four request ids of this class are ignored.
	 */
	@Override
	public void handleHttpResponse(String response, int requestCode, InputStream is)
	{
		switch (requestCode)
		{
		case RequestId.CREDITLOAN_F_QUERY:
			pareJsonQuery(response);
			break;
		case RequestId.CREDITLOAN_F_INSERT:
			pareJsonInsert(response);
			break;
		case RequestId.CREDITLOAN_F_UPDATE:
			pareJsonUpdate(response);
			break;
		case RequestId.CREDITLOAN_F_DELETE:
			pareJsonDelete(response);
			break;
		}
	}

	/**
	 * On success, posts CREDITLOAN_F_QUERY with the parsed list in obj, and that list may be
	 * empty. When success is false it posts DATA_NULL. A body that is not JSON, or has no boolean
	 * success, throws JSONException, which is only printed, so no message is posted.
	 */
	private void pareJsonQuery(String response)
	{
		List<CreditLoanFamilyInfoModel> list = new ArrayList<CreditLoanFamilyInfoModel>();
		try
		{
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null)
			{
				if (dataJson.getBoolean("success"))
				{

					Message msg = new Message();

					// A successful reply without a "rows" array gives an empty list.
					JSONArray array = dataJson.optJSONArray("rows");
					for (int i = 0; array != null && i < array.length(); i++)
					{
						JSONObject jobObject = array.optJSONObject(i);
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
						model.setSQB_ZB_ID(StringUtils.parseNull(jobObject.optString("SQB_ZB_ID")));
						model.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
						list.add(model);
					}

					msg.what = RequestId.CREDITLOAN_F_QUERY;
					msg.obj = list;
					handler.sendMessage(msg);
				}
				else
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Update, insert and delete replies carry no data: only success is read, giving either a bare
	 * message with the request's code or DATA_NULL.
	 */
	private void pareJsonUpdate(String response)
	{
		List<CreditLoanFamilyInfoModel> list = new ArrayList<CreditLoanFamilyInfoModel>();
		try
		{
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null)
			{
				if (dataJson.getBoolean("success"))
				{

					Message msg = new Message();

					msg.what = RequestId.CREDITLOAN_F_UPDATE;
					handler.sendMessage(msg);
				}
				else
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same shape as pareJsonUpdate, posting CREDITLOAN_F_INSERT on success.
	 */
	private void pareJsonInsert(String response)
	{
		List<CreditLoanFamilyInfoModel> list = new ArrayList<CreditLoanFamilyInfoModel>();
		try
		{
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null)
			{
				if (dataJson.getBoolean("success"))
				{

					Message msg = new Message();

					msg.what = RequestId.CREDITLOAN_F_INSERT;
					handler.sendMessage(msg);
				}
				else
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same shape as pareJsonUpdate, posting CREDITLOAN_F_DELETE on success.
	 */
	private void pareJsonDelete(String response)
	{
		List<CreditLoanFamilyInfoModel> list = new ArrayList<CreditLoanFamilyInfoModel>();
		try
		{
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null)
			{
				if (dataJson.getBoolean("success"))
				{

					Message msg = new Message();
					msg.what = RequestId.CREDITLOAN_F_DELETE;
					handler.sendMessage(msg);
				}
				else
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void handleHttpException(HttpException error, String msg)
	{
		// Every transport failure posts this same code, whichever of the four requests failed, so
		// the receiver cannot tell them apart.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);

	}

}
