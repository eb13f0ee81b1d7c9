/*
 * Sends JSON requests for an inspection record and turns each reply into a Message on the
 * inherited handler. The requests fetch an institution list, the staff of one institution and a
 * record's detail, save or submit a record, and push a base64 string. Every request goes through
 * HttpSenderUtils.sendMsgImpl with this object as callback and a RequestId tag. handleHttpResponse
 * switches on that tag to pick a parser or to forward a bare acknowledgement. One shared instance
 * from getInstance owns httpHanlder and the two parsed lists, so all callers see the latest reply.
 */
package com.evnora.phone.jjnjsxjy.fragment.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_spjyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.SelectModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JjnjXcjyjyjlLogic extends SuperLogic {

	private static JjnjXcjyjyjlLogic ins;

	/**
	 * Lazily builds the single instance; synchronized so two threads calling at once cannot each
	 * create their own.
	 */
	public static synchronized JjnjXcjyjyjlLogic getInstance() {
		if (ins == null)
			ins = new JjnjXcjyjyjlLogic();
		return ins;
	}

	@Override
	public void clear() {
	}

	/**
	 * Handle of the most recent request started by any method here; each new request overwrites
	 * it.
	 */
	HttpHandler<String> httpHanlder;

	@Override
	public void stopRequest() {
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure, whatever request it belongs to, reaches the UI only as
		// DATA_FORMAT_ERROR_MSGWHAT, with error and msg dropped.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * The reply is tagged JJNJ_QUERY_JG, so handleHttpResponse routes it to paraJg.
	 */
	public void queryJg() {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", "");
			// The JSON text becomes the raw UTF-8 request body rather than form fields.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = "/xt/Jjnj_zbAction/toAddJsp_ygh";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Returns at once; the result arrives later through handleHttpResponse or
			// handleHttpException. If building the request throws, the catch below swallows it and
			// no message is ever sent.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_QUERY_JG, this, false, PostUrl.url + url);
		} catch (Exception e) {

		}
	}


	public void queryData(Map<String, Object> param) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// A missing JJNJID yields null, and org.json's put with a null value removes the key,
			// so the body becomes {}.
			jsonObject.put("JJNJID", param.get("JJNJID"));
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = "/xt/Jjnj_zbAction/toAddJyjlJspA";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_SPJL, this, false, PostUrl.url + url);
		} catch (Exception e) {

		}

	}

	/**
	 * Both lists are replaced, not appended to, whenever a reply carries a data array, and the
	 * same object is also sent as msg.obj.
	 */
	public List<SelectModel> lists;
	public List<SelectModel> jgmLists;

	@Override
	public void handleHttpResponse(String response, int requestId, InputStream is) {
		// Save and submit replies are not parsed; the handler just receives the request id as
		// msg.what.
		switch (requestId) {
			case RequestId.JJNJ_XCJC_SAVE_DATA:
				handler.sendEmptyMessage(RequestId.JJNJ_XCJC_SAVE_DATA);
				break;
			case RequestId.JJNJ_XCJY_SPJL:
				paraJson(response);
				break;
			case RequestId.JJNJ_XCJY_QUERY_CONTENT:
				paraContent(response);
				break;
			case RequestId.JJNJ_QUERY_JG:
				paraJg(response);
				break;
			case RequestId.JJNJ_XCJY_JYJL_SAVE:
				handler.sendEmptyMessage(RequestId.JJNJ_XCJY_JYJL_SAVE);
				break;
			case RequestId.JJNJ_XCJY_JYJL_SUBMIT:
				handler.sendEmptyMessage(RequestId.JJNJ_XCJY_JYJL_SUBMIT);
				break;
			case RequestId.CREDITLOAN_SXS_PUSH:
				parseJsonPush(response);
				break;
			default:
				break;
		}
		// The superclass is called after the switch for every id, including ones not matched
		// above.
		super.handleHttpResponse(response, requestId, is);
	}

	private void paraJg(String response) {
		// msg.what stays 0 and obj null unless parsing finds a non-empty array; the message is
		// sent in every outcome. For example {"data":[]} resets jgmLists to an empty list yet
		// sends what 0, and malformed JSON sends what -2.
		Message msg = new Message();
		try {

			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					jgmLists = new ArrayList<SelectModel>();
					int total = array.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject object = array.optJSONObject(i);
							SelectModel model = new SelectModel(1);
							// optString returns an empty string instead of throwing when a key is
							// absent, so missing fields do not abort the loop.
							model.setJgm(StringUtils.parseNull(object.optString("JGM")));
							model.setJgmc(StringUtils.parseNull(object.optString("JGMC")));
							model.setJgm_sj(StringUtils.parseNull(object.optString("JGM_SJ")));
							jgmLists.add(model);
						}
						msg.what = RequestId.JJNJ_QUERY_JG;
						msg.obj = jgmLists;
					}
				}
			}
		} catch (JSONException e) {
			msg.what = -2;
		}
		handler.sendMessage(msg);
	}

	private void paraContent(String response) {
		Message msg = new Message();
		try {

			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				JSONArray array = jsonObject.optJSONArray("data");
				if (array != null) {
					// The same flow as paraJg, but builds SelectModel(2) and fills seven fields,
					// including staff number, name, phone and YGH.
					lists = new ArrayList<SelectModel>();
					int total = array.length();
					if (total > 0) {
						for (int i = 0; i < total; i++) {
							JSONObject object = array.optJSONObject(i);
							SelectModel model = new SelectModel(2);
							model.setJgm(StringUtils.parseNull(object.optString("JGM")));
							model.setJgmc(StringUtils.parseNull(object.optString("JGMC")));
							model.setJsbh(StringUtils.parseNull(object.optString("JSBH")));
							model.setJsmc(StringUtils.parseNull(object.optString("JSMC")));
							model.setTel(StringUtils.parseNull(object.optString("TEL")));
							model.setXm(StringUtils.parseNull(object.optString("XM")));
							model.setYgh(StringUtils.parseNull(object.optString("YGH")));
							lists.add(model);
						}
						msg.what = RequestId.JJNJ_XCJY_QUERY_CONTENT;
						msg.obj = lists;
					}
				}
			}
		} catch (JSONException e) {
			msg.what = -2;
		}
		handler.sendMessage(msg);
	}

	private void paraJson(String response) {
		// The whole body is mapped by Xson and forwarded under JJNJ_XCJY_SPJL without checking the
		// result.
		BaseInfodueResult_spjyModel xcjyModel = Xson.jsonToObject(response,
				BaseInfodueResult_spjyModel.class);
		Message msg = new Message();
		msg.what = RequestId.JJNJ_XCJY_SPJL;
		msg.obj = xcjyModel;
		handler.sendMessage(msg);
	}

	public void queryContent(Map<String, Object> parMap) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			// parMap supplies the institution code JGM; the reply is tagged
			// JJNJ_XCJY_QUERY_CONTENT and parsed by paraContent.
			jsonObject.put("JGM", parMap.get("JGM"));
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = "/xt/Jjnj_zbAction/doGetJgYg";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_QUERY_CONTENT, this, false, PostUrl.url + url);
		} catch (Exception e) {

		}
	}

	public void saveData(JSONObject jsonObject) {
		RequestParams params = new RequestParams();
		// A null argument is replaced by {} so a request is still sent; otherwise the caller's
		// object is serialized as it is.
		if (jsonObject == null)
			jsonObject = new JSONObject();
		try {
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = "/xt/Jjnj_zbAction/doUpdateJyjl";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_JYJL_SAVE, this, false, PostUrl.url + url);
		} catch (Exception e) {

		}
	}

	public void getSxsPush(String base64) {
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("base64", base64);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			// base64 travels as a form body parameter, and the reply is tagged CREDITLOAN_SXS_PUSH
			// for parseJsonPush.
			params.addBodyParameter("base64", base64);
			String url = PostUrl.CREDITLOAN_SXS_PUSH;
			Log.d("url", PostUrl.url + url);
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.CREDITLOAN_SXS_PUSH, this, false, PostUrl.image_url + url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseJsonPush(String response) {
		try {
			JSONObject JsonObject = new JSONObject(response);
			// getBoolean throws when "success" is absent or not a boolean; that JSONException is
			// only printed, so the handler gets no message.
			if (JsonObject.getBoolean("success")) {
				// optString gives an empty string if the reply has no fileid.
				String fileid = JsonObject.optString("fileid");
				Message msg = new Message();
				msg.obj = fileid;
				msg.what = RequestId.CREDITLOAN_SXS_PUSH;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void submitData(JSONObject jsonObject) {
		RequestParams params = new RequestParams();
		// Same null handling as saveData; this posts to the submit endpoint, and the reply is
		// acknowledged as JJNJ_XCJY_JYJL_SUBMIT.
		if (jsonObject == null)
			jsonObject = new JSONObject();
		try {
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			String url = "/xt/Jjnj_zbAction/doSubmitJyjl";
			Log.d("url", PostUrl.url + url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
					RequestId.JJNJ_XCJY_JYJL_SUBMIT, this, false, PostUrl.url + url);
		} catch (Exception e) {

		}
	}
}
