/*
 * Posts a caller-built JSON query to the Kh_khsxAction/doGetValue path and parses the reply's rows
 * array into SxczdMainModel objects held in the public commit list. queryData sends with id
 * SX_DC_CZD_QUERYDATA. handleHttpResponse routes that id to paraJsonData, then passes every reply
 * on to the SuperLogic implementation. clear drops the stored rows, and a transport error is
 * reported as DATA_FORMAT_ERROR_MSGWHAT.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.SxczdMainModel;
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

/**
 * 
 *
 * @功能描述：授信操作单
 */
public class CreditLoanSxczdLogic extends SuperLogic {

	public static CreditLoanSxczdLogic ins;
	HttpHandler<String> httpHanlder;
	/**
	 * Rows from the last reply that had a rows array; replaced with a new list on each such reply
	 * and set to null by clear.
	 */
	public List<SxczdMainModel> commit; 

	public synchronized static CreditLoanSxczdLogic getInstance() {
		if (null == ins) {
			ins = new CreditLoanSxczdLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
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
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	public void queryData(HttpUtils http,JSONObject jsonObject) {
		try {
			RequestParams params = new RequestParams(); 
			// The caller supplies the whole request body; nothing is added here.
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url + "/xt/Kh_khsxAction/doGetValue");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Exceptions while building or sending are swallowed, so a failed send produces no
			// message.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params,
					1, http, RequestId.SX_DC_CZD_QUERYDATA, this,
					false, PostUrl.url + "/xt/Kh_khsxAction/doGetValue");

		} catch (Exception e) {

		}
	}

	@Override
	public void handleHttpResponse(String response, int requestId,
			InputStream is) {
		switch (requestId) {
		case RequestId.SX_DC_CZD_QUERYDATA:
			paraJsonData(response);
			break;
		} 
		// The base-class handling runs after the parse, for every request id.
		super.handleHttpResponse(response, requestId, is);
	}

	private void paraJsonData(String response) { 
		Message msg = new Message(); 
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (null != jsonObject) {
				JSONArray array = jsonObject.optJSONArray("rows");
				// count becomes arg1 and stays 0 unless rows exists, so 0 can mean either an empty
				// array or no array.
				int count = 0;
				if (null != array) {
					count = array.length();
					// A fresh list replaces commit, so a list taken from an earlier reply keeps
					// its old rows.
					commit = new ArrayList<SxczdMainModel>();
					for(int i=0;i<count;i++){
						JSONObject object = array.optJSONObject(i);
						SxczdMainModel model = new SxczdMainModel();
						model.setID(StringUtils.parseNull(object.optString("ID")));
						model.setKHMC(StringUtils.parseNull(object.optString("KHMC")));
						model.setOP_DATE(StringUtils.parseNull(object.optString("OP_DATE")));
						model.setSXED(StringUtils.parseNull(object.optString("SXED")));
						model.setSXED_XY(StringUtils.parseNull(object.optString("SXED_XY")));
						model.setKYSX(StringUtils.parseNull(object.optString("KYSX")));
						model.setREMARK(StringUtils.parseNull(object.optString("REMARK")));
						model.setJGMC(StringUtils.parseNull(object.optString("JGMC")));
						model.setSTATUS(StringUtils.parseNull(object.optString("STATUS")));
						model.setKDBED(StringUtils.parseNull(object.optString("KDBED")));
						
						model.setSXED_DY(StringUtils.parseNull(object.optString("SXED_DY")));
						model.setVERSION(StringUtils.parseNull(object.optString("VERSION")));
						model.setDBED(StringUtils.parseNull(object.optString("DBED")));
						model.setYYSX(StringUtils.parseNull(object.optString("YYSX")));
						model.setKHH(StringUtils.parseNull(object.optString("KHH")));
						model.setJGM(StringUtils.parseNull(object.optString("JGM")));
						model.setSXED_DB(StringUtils.parseNull(object.optString("SXED_DB")));
						model.setYDBED(StringUtils.parseNull(object.optString("YDBED"))); 
						model.setYT(StringUtils.parseNull(object.optString("YT")));
						model.setGHR(StringUtils.parseNull(object.optString("GHR"))); 
						commit.add(model);
					}
					 
				// what and arg1 are set only in this branch; a reply without rows sends a Message
				// with what 0 and arg1 0. Example: rows with 4 entries gives what
				// SX_DC_CZD_QUERYDATA and arg1 4.
				msg.what = RequestId.SX_DC_CZD_QUERYDATA;
				msg.arg1 = count; 
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

			// Invalid JSON sends DATA_NUll with arg1 0, and commit keeps whatever the last reply
			// with rows left.
			msg.what = RequestId.DATA_NUll;
		}

		handler.sendMessage(msg);
	}

}
