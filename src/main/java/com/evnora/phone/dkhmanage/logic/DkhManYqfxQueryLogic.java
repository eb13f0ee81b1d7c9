/*
 * Sends a JSON query for extension-risk records and maps the reply's "rows" into DkhYqfxModel
 * objects for the inherited handler. The flow matches the loan query. getInstance returns the
 * shared object. queryYqfxjl posts the body and stores the handle for stopRequest.
 * handleHttpResponse routes this request id to paseJson, which rebuilds commit and posts a
 * Message. HTTP failures become a data-format-error message through handleHttpException.
 */
package com.evnora.phone.dkhmanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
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

/**
 * 延期风险查询Logic
 * 
 */
public class DkhManYqfxQueryLogic extends SuperLogic {
	/**
	 * Lazily created singleton; commit and httpHanlder therefore hold state shared by all its
	 * users.
	 */
	public static DkhManYqfxQueryLogic ins;
	/** 返回结果 **/
	public List<DkhYqfxModel> commit;
	/**
	 * Replaced on every queryYqfxjl call, so only the latest request can be cancelled.
	 */
	HttpHandler<String> httpHanlder;

	public synchronized static DkhManYqfxQueryLogic getInstance() {
		if (ins == null) {
			ins = new DkhManYqfxQueryLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Clears only this reference; a list already delivered through msg.obj is unaffected.
		commit = null;
	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException httpError, String attachment) {
		// Every HTTP failure is reported as the same message, without the exception details.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * An exception while building the request, such as a null obj, is caught and ignored, so no
	 * message reaches the handler.
	 */
	public void queryYqfxjl(JSONObject obj) {
		try {
			RequestParams rp = new RequestParams();
			StringEntity se = new StringEntity(obj.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			rp.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetDhYqfxList");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// DKH_MAN_YQFX_QUERY is the id that handleHttpResponse later uses to pick paseJson for
			// this reply.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1,
					CreditserviceApp.http,
					RequestId.DKH_MAN_YQFX_QUERY, this,
					false,
					new StringBuilder(String.valueOf(PostUrl.url))
							.append("/xt/Sx_sh_yxglAction/GetDhYqfxList")
							.toString());
		} catch (Exception e) {
		}
	}

	@Override
	public void handleHttpResponse(String result, int operType,
			InputStream instream) {
		// Other request ids skip parsing and go only to the superclass.
		switch (operType) {
		case RequestId.DKH_MAN_YQFX_QUERY:
			paseJson(result);
			break;
		}
		super.handleHttpResponse(result, operType, instream);
	}

	/**
	 * On success the message carries what DKH_MAN_YQFX_QUERY, arg1 as the row count and obj as the
	 * list; for example three rows give arg1 3.
	 */
	private void paseJson(String result) {
		Message msg = new Message();
		try {
			JSONObject jObj = new JSONObject(result);
			if (jObj != null) {
				JSONArray jArr = jObj.optJSONArray("rows");
				if (jArr != null) {
					int iCount = jArr.length();
					// A new list is built each time, so earlier delivered lists are not mutated.
					commit = null;
					commit = new ArrayList<>();
					for (int i = 0; i < iCount; i++) {
						jObj = jArr.optJSONObject(i);
						// paseJson never sets CZ_YJ, QM_PIC, TYPE, OP_NO, OP_NAME, DK_YT, SPYJ and
						// DBRS, so they stay null in every parsed model.
						DkhYqfxModel badModel = new DkhYqfxModel();
						badModel.setID(StringUtils.parseNull(jObj
								.optString("ID")));
						badModel.setJGM(StringUtils.parseNull(jObj
								.optString("JGM")));
						badModel.setJGMC(StringUtils.parseNull(jObj
								.optString("JGMC")));
						badModel.setJKR_XM(StringUtils.parseNull(jObj
								.optString("JKR_XM")));
						badModel.setJKR_ZH(StringUtils.parseNull(jObj
								.optString("JKR_ZH")));
						badModel.setDKJE(StringUtils.parseNull(jObj
								.optString("DKJE")));
						badModel.setDKYE(StringUtils.parseNull(jObj
								.optString("DKYE")));
						badModel.setFKRQ(StringUtils.parseNull(jObj
								.optString("FKRQ")));
						badModel.setDQRQ(StringUtils.parseNull(jObj
								.optString("DQRQ")));
						badModel.setYQ_REASON(StringUtils.parseNull(jObj
								.optString("YQ_REASON")));
						badModel.setSX_JE(StringUtils.parseNull(jObj
								.optString("SX_JE")));
						badModel.setIS_QX(StringUtils.parseNull(jObj
								.optString("IS_QX")));
						badModel.setQX_JE(StringUtils.parseNull(jObj
								.optString("QX_JE")));
						badModel.setSTATE(StringUtils.parseNull(jObj
								.optString("STATE")));
						badModel.setSPZT(StringUtils.parseNull(jObj
								.optString("SPZT")));
						badModel.setZJHM(StringUtils.parseNull(jObj
								.optString("ZJHM")));
						badModel.setVERSION(StringUtils.parseNull(jObj
								.optString("VERSION")));
						badModel.setDKCSPL(StringUtils.parseNull(jObj
								.optString("DKCSPL")));
						badModel.setJDJCQK(StringUtils.parseNull(jObj
								.optString("JDJCQK")));
						badModel.setFXWT_CLCS(StringUtils.parseNull(jObj
								.optString("FXWT_CLCS")));
						badModel.setDKCSSFSS(StringUtils.parseNull(jObj
								.optString("DKCSSFSS")));
						badModel.setCZ_DW(StringUtils.parseNull(jObj
								.optString("CZ_DW")));
						badModel.setCZ_CS(StringUtils.parseNull(jObj
								.optString("CZ_CS")));
						badModel.setJH_CZRQ(StringUtils.parseNull(jObj
								.optString("JH_CZRQ")));
						// The model's OP_TIME is filled from the response key "OPTIME", which has
						// no underscore.
						badModel.setOP_TIME(StringUtils.parseNull(jObj
								.optString("OPTIME")));
						commit.add(badModel);
					}
					msg.arg1 = iCount;
					msg.obj = commit;
					msg.what = RequestId.DKH_MAN_YQFX_QUERY;
					handler.sendMessage(msg);
					// Return here so the fallback send below does not post a second message.
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = SuperMsgWhat.SYSMES;
		}
		// Both a JSON error and a missing "rows" array reach this line, and this assignment
		// replaces the SYSMES set in the catch, so the handler gets DATA_NULL in either case.
		msg.what = SuperMsgWhat.DATA_NULL;
		handler.sendMessage(msg);
	}
}
