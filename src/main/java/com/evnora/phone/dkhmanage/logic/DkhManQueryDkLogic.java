/*
 * Posts a JSON loan query to the server and turns the reply's "rows" array into KehuDkxxModel
 * objects for the inherited handler. One shared instance comes from getInstance. queryDkxx sends
 * the request and keeps its handle so stopRequest can cancel it. The library then calls
 * handleHttpResponse with the request id, and that call routes to paseJson. paseJson rebuilds
 * commit and posts a single Message. HTTP failures arrive at handleHttpException instead and
 * become a data-format-error message. clear drops the cached list.
 */
package com.evnora.phone.dkhmanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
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
 * 查询贷款信息Logic
 * 
 */
public class DkhManQueryDkLogic extends SuperLogic {
	/**
	 * Created lazily by getInstance, so commit and httpHanlder are shared by every caller that
	 * uses the singleton.
	 */
	public static DkhManQueryDkLogic ins;
	/** 返回结果 **/
	public List<KehuDkxxModel> commit;
	/**
	 * Overwritten by each queryDkxx call, so stopRequest cancels only the most recent request.
	 */
	HttpHandler<String> httpHanlder;

	/**
	 * Synchronized so two threads calling at once cannot each create an instance.
	 */
	public synchronized static DkhManQueryDkLogic getInstance() {
		if (ins == null) {
			ins = new DkhManQueryDkLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		// Only drops this object's reference; a list already sent in msg.obj stays with whoever
		// received it.
		commit = null;
	}

	@Override
	public void stopRequest() {
		// The guard matters because stopRequest can be called before any query has been sent.
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpException(HttpException httpError, String attachment) {
		// Every HTTP failure, whatever the cause, is reported as the same message; the exception
		// and attachment are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * If building the request throws, for example on a null obj, the empty catch ends the call and
	 * the handler gets no message.
	 */
	public void queryDkxx(JSONObject obj) {
		try {
			RequestParams rp = new RequestParams();
			StringEntity se = new StringEntity(obj.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			rp.setBodyEntity(se);
			Log.d("url", PostUrl.url + "/xt/Yxgl_DKAction/getValues");
			rp.setHeader("Content-Type", "text/html;charset=utf-8");
			// RequestId.DKH_MAN_QUERY comes back as operType in handleHttpResponse, and this
			// object receives the callbacks; the URL matches the one logged above.
			httpHanlder = HttpSenderUtils.sendMsgImpl(rp, 1,
					CreditserviceApp.http,
					RequestId.DKH_MAN_QUERY, this,
					false,
					new StringBuilder(String.valueOf(PostUrl.url))
							.append("/xt/Yxgl_DKAction/getValues").toString());
		} catch (Exception e) {
		}
	}

	@Override
	public void handleHttpResponse(String result, int operType,
			InputStream instream) {
		// Only the query's own request id is parsed; any other id goes straight to the superclass.
		switch (operType) {
		case RequestId.DKH_MAN_QUERY:
			paseJson(result);
			break;
		}
		super.handleHttpResponse(result, operType, instream);
	}

	/**
	 * Sends one message per reply. With a "rows" array of two objects, what is DKH_MAN_QUERY, arg1
	 * is 2 and obj is a two-element list. Unparseable JSON gives SYSMES. A missing "rows" key
	 * leaves what at its default.
	 */
	private void paseJson(String result) {
		Message msg = new Message();
		try {
			JSONObject jObj = new JSONObject(result);
			if (jObj != null) {
				// optJSONArray gives null when "rows" is absent or not an array, which skips to
				// the fallback send at the end.
				JSONArray jArr = jObj.optJSONArray("rows");
				if (jArr != null) {
					int iCount = jArr.length();
					// A fresh list is built, so a list handed out by an earlier reply is not
					// changed by this one.
					commit = null;
					commit = new ArrayList<>();
					for (int i = 0; i < iCount; i++) {
						jObj = jArr.optJSONObject(i);
						KehuDkxxModel badModel = new KehuDkxxModel();
						// optString yields an empty string for an absent key, so each missing
						// column still reaches parseNull as a string.
						badModel.setHM(StringUtils.parseNull(jObj
								.optString("HM")));
						badModel.setJGM(StringUtils.parseNull(jObj
								.optString("JGM")));
						badModel.setJGMC(StringUtils.parseNull(jObj
								.optString("JGMC")));
						badModel.setZH(StringUtils.parseNull(jObj
								.optString("ZH")));
						badModel.setKHH(StringUtils.parseNull(jObj
								.optString("KHH")));
						badModel.setZJHM(StringUtils.parseNull(jObj
								.optString("ZJHM")));
						badModel.setKHRQ(StringUtils.parseNull(jObj
								.optString("KHRQ")));
						badModel.setDQRQ(StringUtils.parseNull(jObj
								.optString("DQRQ")));
						badModel.setDKJE(StringUtils.parseNull(jObj
								.optString("DKJE")));
						badModel.setHKRQ(StringUtils.parseNull(jObj
								.optString("HKRQ")));
						badModel.setYE(StringUtils.parseNull(jObj
								.optString("YE")));
						badModel.setXDY(StringUtils.parseNull(jObj
								.optString("XDY")));
						badModel.setKMH(StringUtils.parseNull(jObj
								.optString("KMH")));
						badModel.setKMMC(StringUtils.parseNull(jObj
								.optString("KMMC")));
						badModel.setRDJG(StringUtils.parseNull(jObj
								.optString("RDJG")));
						badModel.setWJFL(StringUtils.parseNull(jObj
								.optString("WJFL")));
						badModel.setXDYMC(StringUtils.parseNull(jObj
								.optString("XDYMC")));
						badModel.setJTZZ(StringUtils.parseNull(jObj
								.optString("JTZZ")));
						badModel.setTEL(StringUtils.parseNull(jObj
								.optString("TEL")));
						badModel.setMOBILEPHONE(StringUtils.parseNull(jObj
								.optString("MOBILEPHONE")));
						badModel.setDZM(StringUtils.parseNull(jObj
								.optString("DZM")));
						badModel.setDZM1(StringUtils.parseNull(jObj
								.optString("DZM1")));
						badModel.setVILLAGENAME(StringUtils.parseNull(jObj
								.optString("VILLAGENAME")));
						badModel.setSBRQ(StringUtils.parseNull(jObj
								.optString("SBRQ")));
						badModel.setHXBZ(StringUtils.parseNull(jObj
								.optString("HXBZ")));
						badModel.setHZRQ(StringUtils.parseNull(jObj
								.optString("HZRQ")));
						badModel.setDKTS(StringUtils.parseNull(jObj
								.optString("DKTS")));
						badModel.setSBRQ(StringUtils.parseNull(jObj
								.optString("SBRQ")));
						badModel.setKMH(StringUtils.parseNull(jObj
								.optString("KMH")));
						badModel.setKMMC(StringUtils.parseNull(jObj
								.optString("KMMC")));
						badModel.setDKZL4(StringUtils.parseNull(jObj
								.optString("DKZL4")));
						badModel.setWYTS(StringUtils.parseNull(jObj
								.optString("WYTS")));
						badModel.setFKRQ(StringUtils.parseNull(jObj
								.optString("FKRQ")));
						commit.add(badModel);
					}
					// arg1 equals the number of rows added to commit.
					msg.arg1 = iCount;
					msg.obj = commit;
					msg.what = RequestId.DKH_MAN_QUERY;
					handler.sendMessage(msg);
					// Returning here keeps the fallback send below from posting a second message.
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = SuperMsgWhat.SYSMES;
		}
		// Reached after a JSON error (what is SYSMES) or when "rows" is missing (what left at its
		// default).
		handler.sendMessage(msg);
	}
}
