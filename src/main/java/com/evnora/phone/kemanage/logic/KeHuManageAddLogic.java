/*
 * Sends requests to add a customer, update one, look one up by certificate number and list
 * villages, each as a UTF-8 JSON POST body, and turns the replies into messages on the inherited
 * handler. Each request method builds the same kind of body, stores the returned HttpHandler in
 * httpHanlder and tags the call with a RequestId. handleHttpResponse switches on that id to pick a
 * parser or send a plain notification. Village replies are kept in villageList, so callers reading
 * it see the last successful parse. One shared instance comes from getInstance.
 */
package com.evnora.phone.kemanage.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.BaseInfodueResult_kehuManageModel;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeHuManageAddLogic  extends SuperLogic{
	
	
	public static KeHuManageAddLogic ins;
	
	/**
	 * Lazily creates the shared instance; synchronized so two threads calling at once cannot each
	 * build one. The constructor stays public, so instances made with new do not share this state.
	 */
	public static synchronized KeHuManageAddLogic getInstance(){
		if(ins==null){
			ins = new KeHuManageAddLogic();
		}
		return ins;
	}
	
	public KeHuManageAddLogic(){
		super();
	}

	@Override
	public void clear() {
		// Resets only commit; villageList and countryList keep their last values.
		commit = null;
	}

	/**
	 * Holds only the handler of the most recent request, since every request method overwrites it,
	 * so stopRequest can cancel just that one.
	 */
	HttpHandler<String> httpHanlder;
	@Override
	public void stopRequest() {
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every HTTP failure, whatever the request, reaches the handler under this one code with
		// no request id, so the receiver cannot tell which call failed.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
	
	
	public List<KehuManageModel> commit;
	public List<VillageModel> villageList;
	public List<CountryModel> countryList;
	
	/**
	 * 查询自然村
	 * @param jsonObject 
	 */
	public void queryVillage(HttpUtils http,JSONObject jsonObject){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// handleHttpResponse matches this request id to route the reply to paraJsonData.
			// Unlike the other request methods, this one uses the HttpUtils from the caller rather
			// than CreditserviceApp.http.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					http, RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/GetVillage");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 保存用户信息
	 * @param param 
	 */
	public void save(JSONObject param){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(param.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/ShICustomer");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					CreditserviceApp.http, RequestId.YXGL_ADD_KEHU, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/ShICustomer");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 作用 通过证件号查询客户信息
	 * @param param 
	 */
	public void queryCustomerByCertId(JSONObject param){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(param.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/GetCustomer");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					CreditserviceApp.http, RequestId.YXGL_QUERY_KEHU_BYCERTID, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/GetCustomer");
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新客户信息
	 * @param param 
	 */
	public void update(JSONObject param){
		try {
			RequestParams params = new RequestParams();
			StringEntity se = new StringEntity(param.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+"/xt/Sx_sh_yxglAction/ShUCustomer");
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, 
					CreditserviceApp.http, RequestId.YXGL_UPDATE_KEHU_BYCERTID, this, false, PostUrl.url+"/xt/Sx_sh_yxglAction/ShUCustomer");
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public void handleHttpResponse(String response, int requestId,InputStream is) {
		// Add and update replies are not parsed: the handler only gets an empty message under the
		// request's own id, so success is signalled just by a response arriving.
		switch (requestId) {
		case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:
			paraJsonData(response);
			break;
		case RequestId.YXGL_ADD_KEHU:
			handler.sendEmptyMessage(RequestId.YXGL_ADD_KEHU);
			break;
		case RequestId.YXGL_QUERY_KEHU_BYCERTID:
			paraJsonKeHuByCertId(response);
			break;
		case RequestId.YXGL_UPDATE_KEHU_BYCERTID:
			handler.sendEmptyMessage(RequestId.YXGL_UPDATE_KEHU_BYCERTID);
			break;

		default:
			break;
		}
		// Runs after the local dispatch, so the handler has already been sent its message when the
		// superclass sees the response.
		super.handleHttpResponse(response, requestId, is);
	}
	
	private void paraJsonKeHuByCertId(String response){
		// The whole response body is mapped onto the model, and the result goes out as msg.obj
		// without further checks.
		BaseInfodueResult_kehuManageModel xcjyModel = Xson.jsonToObject(response, BaseInfodueResult_kehuManageModel.class);
		Message msg = new Message();
		msg.what = RequestId.YXGL_QUERY_KEHU_BYCERTID;
		msg.obj = xcjyModel;
		handler.sendMessage(msg);
	}
	
	private void paraJsonData(String response){
		// A fresh Message starts with what set to 0. If the reply has no data array or an empty
		// one, the handler receives that 0 and a null obj, and villageList keeps its earlier
		// contents.
		Message msg = new Message();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject!=null){
				JSONArray array = jsonObject.optJSONArray("data");
				if(array!=null && array.length()>0){
					villageList = new ArrayList<>();
					int len = array.length();
					// A placeholder meaning "all", with only a name set, goes first. For a data
					// array of 3 villages the list therefore holds 4 entries, and real villages
					// start at index 1.
					VillageModel mm = new VillageModel();
					mm.setVILLAGE_NAME("全部");
					villageList.add(mm);
					for (int i = 0; i < len; i++) {
						JSONObject object = array.optJSONObject(i);
						VillageModel model = new VillageModel();
						model.setVILLAGE_CODE(StringUtils.parseNull(object.optString("VILLAGE_CODE")));
						model.setVILLAGE_NAME(StringUtils.parseNull(object.optString("VILLAGE_NAME")));
						model.setVILLAGE_SHORT_NAME(StringUtils.parseNull(object.optString("VILLAGE_SHORT_NAME")));
						model.setCOUNTRY_CODE(StringUtils.parseNull(object.optString("COUNTRY_CODE")));
						model.setKHJL_YGH(StringUtils.parseNull(object.optString("KHJL_YGH")));
						villageList.add(model);
					}
					msg.what=RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE;
					msg.obj=villageList;
				}
			}
			
		} catch (JSONException e) {
			// A body that is not valid JSON is reported as DATA_NUll, still through the single
			// sendMessage below.
			msg.what=RequestId.DATA_NUll;
		}
		handler.sendMessage(msg);
		
	}
	
	
}
