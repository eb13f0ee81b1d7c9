/*
 * Singleton logic object that loads two kinds of server data: a list of institution codes
 * (queryJgm) and a list of records (reqQueryData, with a query body supplied by the caller). Each
 * request is sent through HttpSenderUtils with its own request id. Replies come back into
 * handleHttpResponse, which picks the parser by that id. The parser fills the public list field
 * (jgmList or commit) and then posts a Message to the inherited handler. Both requests store their
 * handle in one shared field, which stopRequest uses for cancellation.
 */
package com.evnora.phone.jjnjxcjy.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjxcjy.model.JjnjXcjyJgmModel;
import com.evnora.phone.jjnjxcjy.model.JjnjXcjyMainModel;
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

public class JjnjXcjyMainLogic extends SuperLogic{
	/**
	 * Rows from the most recent parseable data reply; a new list replaces it on each parse, and it
	 * is null before the first reply or after clear.
	 */
	public List<JjnjXcjyMainModel> commit;
	/**
	 * Index 0 is always a synthetic "all institutions" entry with only JGMC set; server rows
	 * follow in their array order.
	 */
	public List<JjnjXcjyJgmModel> jgmList;
	/**
	 * Handle of the most recently started request; each new request overwrites it, so stopRequest
	 * cancels only that one.
	 */
	HttpHandler<String> httpHanlder;
	
	public static JjnjXcjyMainLogic ins;
	
	/**
	 * Lazily creates the shared instance; synchronized so that concurrent first calls cannot build
	 * two instances.
	 */
	public static synchronized JjnjXcjyMainLogic getInstance(){
		if(null == ins){
			ins = new JjnjXcjyMainLogic();
		}
		return ins;
	}

	@Override
	public void clear() {
		commit = null;
		jgmList = null;
	}
	
	@Override
	public void stopRequest() {
		if (null != httpHanlder) {
			httpHanlder.cancel();
		}
	}
	
	@Override
	public void handleHttpException(HttpException error, String msg) {
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}

	/**
	 * Asks for the institution-code list; the reply is parsed later by paraJsonJgm. Any exception
	 * while building the request is swallowed, so no handler message is sent in that case.
	 */
	public void queryJgm(HttpUtils http){
		try {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();

			// Nothing is put into jsonObject, so the body is the text "{}".
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url+"/xt/Jjnj_zbAction/toListJsp_FpdatacjrM");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The request id passed here is the value handleHttpResponse later switches on to pick
			// the parser.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.JJNJ_XCJC_QUERYJGM,this,false,PostUrl.url+"/xt/Jjnj_zbAction/toListJsp_FpdatacjrM");
		} catch (Exception e) {
		}
	}
	
	@Override
	public void handleHttpResponse(String response, int method, InputStream is) {
		// Only the two known request ids are parsed; any other id skips parsing and goes straight
		// to the superclass.
		switch (method) {
		case RequestId.JJNJ_XCJC_QUERYJGM://查询机构码
			paraJsonJgm(response);
			break;
		case RequestId.JJNJ_XCJC_QUERY_DATA://数据查询
			paraJsonData(response);
			break;
		default:
			break;
		}
		// Runs after parsing, so commit or jgmList is already set when the superclass handles the
		// same response.
		super.handleHttpResponse(response, method, is);
	}
	
	/**
	 * Maps each element of the "rows" array to one model, field by field with the same key names.
	 * Example: a reply with three rows gives commit three models and sends what =
	 * JJNJ_XCJC_QUERY_DATA with arg1 = 3.
	 */
	private void paraJsonData(String response){
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (null != jsonObject) {
				JSONArray array = jsonObject.optJSONArray("rows");
				if(null != array){
					// A new list is built rather than cleared, so a reference taken from an
					// earlier reply keeps its old contents.
					commit = new ArrayList<JjnjXcjyMainModel>();
					int total = array.length();
					for (int i = 0; i < total; i++) {
						JSONObject object = array.optJSONObject(i);
						JjnjXcjyMainModel model = new JjnjXcjyMainModel();
						// optString yields an empty string for a missing key, and that value is
						// then passed through parseNull.
						model.setID(StringUtils.parseNull(object.optString("ID")));
						model.setJJ_COUNT(StringUtils.parseNull(object.optString("JJ_COUNT")));
						model.setJJ_KHH(StringUtils.parseNull(object.optString("JJ_KHH")));
						model.setJJ_KHMC(StringUtils.parseNull(object.optString("JJ_KHMC")));
						model.setJJ_JGMC(StringUtils.parseNull(object.optString("JJ_JGMC")));
						model.setJJ_STATUS_XCJY(StringUtils.parseNull(object.optString("JJ_STATUS_XCJY")));
						model.setJJ_STATUS(StringUtils.parseNull(object.optString("JJ_STATUS")));
						model.setJJ_SXED(StringUtils.parseNull(object.optString("JJ_SXED")));
						model.setJJ_DKYE(StringUtils.parseNull(object.optString("JJ_DKYE")));
						model.setJJ_ZJ_YGH(StringUtils.parseNull(object.optString("JJ_ZJ_YGH")));
						model.setJJ_ZJ_XM(StringUtils.parseNull(object.optString("JJ_ZJ_XM")));
						model.setJJ_ZJ_BJSJ(StringUtils.parseNull(object.optString("JJ_ZJ_BJSJ")));
						model.setJJ_SXED_TZTYPE(StringUtils.parseNull(object.optString("JJ_SXED_TZTYPE")));
						model.setJJ_KHAREA(StringUtils.parseNull(object.optString("JJ_KHAREA")));
						model.setJJ_SXED_ZZ(StringUtils.parseNull(object.optString("JJ_SXED_ZZ")));
						model.setJJ_SXED_ZZDY(StringUtils.parseNull(object.optString("JJ_SXED_ZZDY")));
						model.setJJ_SXED_ZZDB(StringUtils.parseNull(object.optString("JJ_SXED_ZZDB")));
						model.setJJ_SXED_ZZXY(StringUtils.parseNull(object.optString("JJ_SXED_ZZXY")));
						model.setJJ_XCTYPE(StringUtils.parseNull(object.optString("JJ_XCTYPE")));
						model.setJJ_KHTYPE(StringUtils.parseNull(object.optString("JJ_KHTYPE")));
						model.setJJ_JYJGM(StringUtils.parseNull(object.optString("JJ_JYJGM")));
						model.setJJ_JYJGMC(StringUtils.parseNull(object.optString("JJ_JYJGMC")));
						model.setJJ_KHH_FR(StringUtils.parseNull(object.optString("JJ_KHH_FR")));
						model.setJJ_KHMC_FR(StringUtils.parseNull(object.optString("JJ_KHMC_FR")));
						model.setJJ_TEL(StringUtils.parseNull(object.optString("JJ_TEL")));
						model.setJJ_ADDRESS(StringUtils.parseNull(object.optString("JJ_ADDRESS")));
						model.setJJ_BXQXJE(StringUtils.parseNull(object.optString("JJ_BXQXJE")));
						model.setJJ_YDYT(StringUtils.parseNull(object.optString("JJ_YDYT")));
						model.setJJ_DBFS(StringUtils.parseNull(object.optString("JJ_DBFS")));
						model.setJJ_SQFXFLJG(StringUtils.parseNull(object.optString("JJ_SQFXFLJG")));
						model.setJJ_JYXM(StringUtils.parseNull(object.optString("JJ_JYXM")));
						model.setJJ_JYXZ(StringUtils.parseNull(object.optString("JJ_JYXZ")));
						model.setJJ_SJYT(StringUtils.parseNull(object.optString("JJ_SJYT")));
						model.setJJ_SFCZFMXX(StringUtils.parseNull(object.optString("JJ_SFCZFMXX")));
						model.setJJ_DYWSFFSBH(StringUtils.parseNull(object.optString("JJ_DYWSFFSBH")));
						model.setJJ_SQZJSXE(StringUtils.parseNull(object.optString("JJ_SQZJSXE")));
						model.setJJ_SFYFX(StringUtils.parseNull(object.optString("JJ_SFYFX")));
						model.setJJ_FXQKSM(StringUtils.parseNull(object.optString("JJ_FXQKSM")));
						model.setJJ_FLJG(StringUtils.parseNull(object.optString("JJ_FLJG")));
						model.setJJ_FLLY(StringUtils.parseNull(object.optString("JJ_FLLY")));
						model.setJJ_XZYXJE(StringUtils.parseNull(object.optString("JJ_XZYXJE")));
						model.setJJ_XZYXSM(StringUtils.parseNull(object.optString("JJ_XZYXSM")));
						model.setJJ_FXLB(StringUtils.parseNull(object.optString("JJ_FXLB")));
						model.setJJ_SFWYXBLD(StringUtils.parseNull(object.optString("JJ_SFWYXBLD")));
						model.setJJ_BEGINSJ(StringUtils.parseNull(object.optString("JJ_BEGINSJ")));
						model.setJJ_ENDSJ(StringUtils.parseNull(object.optString("JJ_ENDSJ")));
						model.setJJ_JYRQ(StringUtils.parseNull(object.optString("JJ_JYRQ")));
						model.setJJ_SJCJ_YGH(StringUtils.parseNull(object.optString("JJ_SJCJ_YGH")));
						model.setJJ_SJCJ_XM(StringUtils.parseNull(object.optString("JJ_SJCJ_XM")));
						model.setJJ_SJCJ_BJSJ(StringUtils.parseNull(object.optString("JJ_SJCJ_BJSJ")));
						model.setJJ_XJ_YGH(StringUtils.parseNull(object.optString("JJ_XJ_YGH")));
						model.setJJ_XJ_XM(StringUtils.parseNull(object.optString("JJ_XJ_XM")));
						model.setJJ_XJ_BJSJ(StringUtils.parseNull(object.optString("JJ_XJ_BJSJ")));
						model.setJJ_ZZ_ISCJ(StringUtils.parseNull(object.optString("JJ_ZZ_ISCJ")));
						model.setJJ_ZZ_YGH(StringUtils.parseNull(object.optString("JJ_ZZ_YGH")));
						model.setJJ_ZZ_XM(StringUtils.parseNull(object.optString("JJ_ZZ_XM")));
						model.setJJ_ZZ_BJSJ(StringUtils.parseNull(object.optString("JJ_ZZ_BJSJ")));
						model.setJJ_STATUS_SJCKFP(StringUtils.parseNull(object.optString("JJ_STATUS_SJCKFP")));
						model.setJJ_STATUS_SJCJ(StringUtils.parseNull(object.optString("JJ_STATUS_SJCJ")));
						model.setJJ_STATUS_XCFP(StringUtils.parseNull(object.optString("JJ_STATUS_XCFP")));
						model.setJJ_STATUS_FXCFX(StringUtils.parseNull(object.optString("JJ_STATUS_FXCFX")));
						model.setJJ_ISNEW(StringUtils.parseNull(object.optString("JJ_ISNEW")));
						commit.add(model);
					}
					msg.what = RequestId.JJNJ_XCJC_QUERY_DATA;
					// Receivers get the row count here, not the list; they read it from commit. An
					// empty "rows" array gives 0.
					msg.arg1 = total;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only the JSONObject constructor can throw here, so commit keeps its previous value
			// when the reply is not valid JSON.
			msg.what = RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * Builds jgmList from a non-empty "data" array. Example: two server entries give a list of
	 * three, with the placeholder first.
	 */
	private void paraJsonJgm(String response){
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (null != jsonObject) {
				JSONArray array = jsonObject.optJSONArray("data");
				// A missing or empty "data" array leaves jgmList unchanged, including any list
				// from an earlier reply.
				if(null != array && array.length()>0){
					jgmList = new ArrayList<JjnjXcjyJgmModel>();
					int len = array.length();
					// The placeholder has no JGM or JGM_SJ set, so code reading index 0 must not
					// expect a code value.
					JjnjXcjyJgmModel mm = new JjnjXcjyJgmModel();
					mm.setJGMC("全部检验机构");
					jgmList.add(mm);
					for (int i=0; i<len; i++) {
						JSONObject object = array.optJSONObject(i);
						JjnjXcjyJgmModel model = new JjnjXcjyJgmModel();
						model.setJGM(StringUtils.parseNull(object.optString("JGM")));
						model.setJGMC(StringUtils.parseNull(object.optString("JGMC")));
						model.setJGM_SJ(StringUtils.parseNull(object.optString("JGM_SJ")));
						jgmList.add(model);
					}
					msg.what = RequestId.JJNJ_XCJC_QUERYJGM;
					// The message carries the same list object that is held in jgmList, not a
					// copy.
					msg.obj = jgmList;
				}
			}
		} catch (JSONException e) {
			// Unlike paraJsonData, the parse error is not printed before the DATA_NUll message is
			// sent.
			msg.what = RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * Sends the caller's JSON object as the request body; the reply is parsed by paraJsonData. A
	 * null jsonObject throws inside the try and is swallowed, so nothing is sent.
	 */
	public void reqQueryData(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();

			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			
			Log.d("url", PostUrl.url+"/xt/Jjnj_zbAction/doGetValueM");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// Overwrites the handle from queryJgm, so after this call stopRequest can no longer
			// cancel an institution-code request that is still in flight.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.JJNJ_XCJC_QUERY_DATA,this,false,PostUrl.url+"/xt/Jjnj_zbAction/doGetValueM");
		} catch (Exception e) {
		}
	}
}
