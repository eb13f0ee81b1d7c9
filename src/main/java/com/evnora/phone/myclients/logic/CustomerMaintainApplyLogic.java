/*
 * Builds JSON request bodies for two server calls about a customer's maintenance records: a query
 * that loads the current rows, and a commit that sends edited rows plus uploaded photo ids. Both
 * calls go out through HttpSenderUtils.sendMsgImpl with this object as the callback. Replies come
 * back in handleHttpResponse, which routes each one by request id to a parser. The parsers report
 * to the UI only by posting Message objects on the inherited handler, and the query parser also
 * replaces communityList. One shared instance, from getInstance, holds the list and the handle of
 * the latest request.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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
 * 客户维护申请
 */
public class CustomerMaintainApplyLogic extends SuperLogic {

	/**
	 * Every send method overwrites this handle, so stopRequest can cancel only the most recently
	 * started request.
	 */
	HttpHandler<String> httpHanlder;
	public static CustomerMaintainApplyLogic ins;
	public List<CustomerMaintainModel> communityList;

	/**
	 * Lazily creates the single shared instance. The method is synchronized so that two threads
	 * making the first call at once still get the same object, and therefore the same
	 * communityList and request handle.
	 */
	public static synchronized CustomerMaintainApplyLogic getInstance() {
		if (ins == null) {
            ins = new CustomerMaintainApplyLogic();
        }
		return ins;
	}

	/**
	 * Posts {"khh": zjh}. The reply returns through handleHttpResponse under
	 * MYCLIENT_MAINTAINSEE_APPLYQUERY and is parsed by parseJson.
	 */
	public void applyInfoQuery(HttpUtils http,String zjh) {
		RequestParams params = new RequestParams();
		JSONObject jsonObject =new JSONObject();
		try {
			jsonObject.put("khh",zjh);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        Log.d("url",PostUrl.url+PostUrl.CUSTOMERMAINTAINAPPLY_QUERY);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_MAINTAINSEE_APPLYQUERY, this,
				false,PostUrl.url+PostUrl.CUSTOMERMAINTAINAPPLY_QUERY);
	}

	/**
	 * list must not be null, since size() is called on it directly; an empty list sends an empty
	 * xkhxx array. photoList may be null or empty, which sends an empty imgs array.
	 */
	public void applyCommit(HttpUtils http,String khh, List<CustomerMaintainModel> list,List<CustomerPhotoMaintainModel> photoList) {
		RequestParams params = new RequestParams();
		try {
			JSONArray khArray = new JSONArray();
			// Each model becomes one row carrying its nine fields under the server's upper-case
			// keys, plus the fixed values IDU "U" and rowIndex1 0.
			for (int i = 0; i < list.size(); i++) {
				JSONObject khObject = new JSONObject();
				khObject.put("HH", list.get(i).getMaintain_hh());
				khObject.put("JSMC", list.get(i).getMaintain_role());
				khObject.put("ADDRESS", list.get(i).getMaintain_add());
				khObject.put("REMARK", list.get(i).getMaintain_remark());
				khObject.put("TEL1", list.get(i).getMaintain_tel1());
				khObject.put("TEL2", list.get(i).getMaintain_tel2());
				khObject.put("ZJH", list.get(i).getMaintain_id());
				khObject.put("MC", list.get(i).getMaintain_name());
				khObject.put("JS", list.get(i).getMaintain_roleid());
				khObject.put("IDU", "U");
				khObject.put("rowIndex1", 0);
				khArray.put(i, khObject);
			}

            JSONArray imageArray=new JSONArray();
            // Only the file id of each photo is sent. Example: two rows and photos with ids p1 and
            // p2 produce {"khh":khh,"xkhxx":[{..},{..}],"imgs":["p1","p2"]}.
            if (photoList!=null&&photoList.size()>0){
                for (int j = 0; j < photoList.size(); j++) {
                    imageArray.put(j,photoList.get(j).getFileid());
                }
            }

            JSONObject jsonObject =new JSONObject();
			jsonObject.put("khh",khh);
			jsonObject.put("xkhxx",khArray);
            jsonObject.put("imgs",imageArray);
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			params.setBodyEntity(se);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.d("url",PostUrl.url+PostUrl.CUSTOMERMAINTAINAPPLY_COMMIT);
		params.setHeader("Content-Type", "text/html;charset=utf-8");
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_MAINTAINAPPLY_COMMIT,
				this, false,PostUrl.url+PostUrl.CUSTOMERMAINTAINAPPLY_COMMIT);
	}

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {
		if (httpHanlder != null) {
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String msg, int httpStatus, int transid) {

	}

	@Override
	public void handleHttpResponse(String result, int httpStatus,
			InputStream is) {

		// The value that arrives as httpStatus is compared with the request ids passed to
		// sendMsgImpl. A value matching neither case is ignored.
		switch (httpStatus) {
		case RequestId.MYCLIENT_MAINTAINSEE_APPLYQUERY:
			parseJson(result);
			break;
		case RequestId.MYCLIENT_MAINTAINAPPLY_COMMIT:
			commitParseJson(result);
			break;
		}
	}

	private void parseJson(String jsonStr) {
		JSONObject dataJson;
		List<CustomerMaintainModel> list = new ArrayList<>();
		try {
			dataJson = new JSONObject(jsonStr);
			if (dataJson != null) {
				boolean flag = dataJson.getBoolean("success");
				if(flag){
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing "rows" array is treated as zero rows, so it ends in DATA_NULL
					// rather than an exception.
					int total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < total; i++) {
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CustomerMaintainModel model = new CustomerMaintainModel();
						model.setMaintain_role(StringUtils.parseNull(jobObject.optString("JSMC")));
						model.setMaintain_id(StringUtils.parseNull(jobObject.optString("ZJH")));
						model.setMaintain_name(StringUtils.parseNull(jobObject.optString("MC")));
						model.setMaintain_tel1(StringUtils.parseNull(jobObject.optString("TEL1")));
						model.setMaintain_tel2(StringUtils.parseNull(jobObject.optString("TEL2")));
						model.setMaintain_add(StringUtils.parseNull(jobObject.optString("ADDRESS")));
						model.setMaintain_remark(StringUtils.parseNull(jobObject.optString("REMARK")));
						model.setMaintain_roleid(StringUtils.parseNull(jobObject.optString("JS")));
						model.setMaintain_hh(StringUtils.parseNull(jobObject.optString("HH")));
						list.add(model);
					}
				}else{
					Message msg = new Message();
					msg.what = SuperMsgWhat.SYSTEMERROR;
					msg.obj= dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: three rows replace communityList and post MYCLIENT_MAINTAINSEE_APPLYQUERY with
		// arg1 1. Zero rows or a parse error post DATA_NULL and leave the previous communityList
		// in place.
		if (CollectionUtils.isNotEmpty(list)) {
			communityList = list;
			Message msg = new Message();
			msg.what = RequestId.MYCLIENT_MAINTAINSEE_APPLYQUERY;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	private void commitParseJson(String jsonStr) {
		JSONObject dataJson;
		try {
			dataJson = new JSONObject(jsonStr);
			if (dataJson != null) {
				Message msg = new Message();
				msg.what = RequestId.MYCLIENT_MAINTAINAPPLY_COMMIT;
				// arg1 1 means accepted. arg1 0 carries the server's msg in obj. A reply that is
				// not valid JSON posts nothing.
				if(dataJson.getBoolean("success")){
					msg.arg1 = 1;
				}else{
					msg.arg1 = 0;
					msg.obj=dataJson.getString("msg");
				}
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpException(HttpException error, String msg) {
		// Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT. The HttpException and
		// its text are not passed on.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
}
