/*
 * Loads the rows for one DCB_ZB_ID into list and tells the handler inherited from SuperLogic how
 * many arrived. requestQueryjtxx posts the caller's JSON as a UTF-8 body under
 * SXDC_DYFXRYXXQUERY_ID and keeps the handle for stopRequest. handleHttpResponse parses that reply
 * before every reply is passed to the base class. The one instance from getInstance holds list, so
 * it is read after the SXDC_DYFXRYXXQUERY_ID message and before clear.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_JtjbxxModel;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_JtjbxxLogic extends SuperLogic{
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static Sx_dc_JtjbxxLogic ins;
	public List<Sx_dc_JtjbxxModel> list;
	public Map<String, Object> mapParam;
	/**
	 * Handle of the latest request; stopRequest cancels only this one.
	 */
	HttpHandler<String> httpHanlder;
	/**
	 * synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized Sx_dc_JtjbxxLogic getInstance()
	{
		if(ins==null)
		{
			ins=new Sx_dc_JtjbxxLogic();
		}
		return ins;
	}
	@Override
	public void clear() {
		// parseJson replaces list on each reply with rows.
		list=null;
		// The request handle is kept, so stopRequest still works after clear.
		mapParam=null;
	}
	@Override
	public void stopRequest() {
		if(httpHanlder!=null)
		{
			httpHanlder.cancel();
		}
	}
	
	public void requestQueryjtxx(JSONObject json){
		try {
			RequestParams params=new RequestParams();
			StringEntity entity=new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_ckmxquery_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// getString throws if DCB_ZB_ID is absent, and the catch prints it without sending;
			// {"DCB_ZB_ID":"12"} ends the URL with ?DCB_ZB_ID=12. This id is the one
			// handleHttpResponse parses.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_DYFXRYXXQUERY_ID, this, false, PostUrl.url+PostUrl.sxdc_dyfxryxxquery_url+"?DCB_ZB_ID="+json.getString("DCB_ZB_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleHttpResponse(String result, int param, InputStream is) {
		// Other ids skip the switch; the base class runs after parsing, so any message from
		// parseJson is sent first.
		switch(param)
		{
		case RequestId.SXDC_DYFXRYXXQUERY_ID:
			parseJson(result);
			break;
		}
		super.handleHttpResponse(result, param, is);
	}

	/**
	 * A missing or empty rows array sends DATA_NULL and keeps the old list; malformed JSON is
	 * printed with no message.
	 */
	private void parseJson(String result) {
		try {
			JSONObject json=new JSONObject(result);
			if(json==null)
			{
				handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
			}else
			{
				JSONArray json2=json.optJSONArray("rows");
				if(json2==null)
				{
					handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
				}else
				{
					int num=json2.length();
					if(num>0)
					{
						// Each reply with rows replaces list, so rows from earlier queries are
						// dropped.
						list=new ArrayList<Sx_dc_JtjbxxModel>();
						for(int i=0;i<num;i++)
						{
							JSONObject json3=json2.optJSONObject(i);
							Sx_dc_JtjbxxModel model=new Sx_dc_JtjbxxModel();
							model.setID(StringUtils.parseNull(json3.optString("ID")));
							model.setDCB_ZB_ID(StringUtils.parseNull(json3.optString("DCB_ZB_ID")));
							model.setRY_XM(StringUtils.parseNull(json3.optString("RY_XM")));
							model.setRY_CARD_ID(StringUtils.parseNull(json3.optString("RY_CARD_ID")));
							model.setRY_AGE(StringUtils.parseNull(json3.optString("RY_AGE")));
							model.setRY_SEX(StringUtils.parseNull(json3.optString("RY_SEX")));
							model.setRY_XL(StringUtils.parseNull(json3.optString("RY_XL")));
							model.setRY_JKZK(StringUtils.parseNull(json3.optString("RY_JKZK")));
							model.setRY_HYZK(StringUtils.parseNull(json3.optString("RY_HYZK")));
							model.setRY_TEL(StringUtils.parseNull(json3.optString("RY_TEL")));
							model.setRY_JOB(StringUtils.parseNull(json3.optString("RY_JOB")));
							model.setJS(StringUtils.parseNull(json3.optString("JS")));
							model.setVERSION(StringUtils.parseNull(json3.optString("VERSION")));
							list.add(model);
						}
						Message msgMessage=new Message();
						// arg1 is this reply's row count.
						msgMessage.arg1=num;
						msgMessage.what=RequestId.SXDC_DYFXRYXXQUERY_ID;
						handler.sendMessage(msgMessage);
					}else
					{
						// An empty array is reported the same way as a missing one, so the handler
						// cannot tell them apart.
						handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
					}
						
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
