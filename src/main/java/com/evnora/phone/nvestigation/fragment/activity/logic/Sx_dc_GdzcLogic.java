/*
 * Loads the Gdzc rows for one DCB_ZB_ID and deletes single rows, reporting both to the handler
 * inherited from SuperLogic. requestQueryGdzc and deleteGdzc each send the caller's JSON as a
 * UTF-8 body under their own RequestId and keep the returned handle for stopRequest.
 * handleHttpResponse lets the base class see each reply first, then forwards a delete reply or
 * parses a query reply into list and sends its row count. The one instance from getInstance holds
 * list between calls, so it is read after the query message and before clear.
 */
package com.evnora.phone.nvestigation.fragment.activity.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_GdzcModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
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

public class Sx_dc_GdzcLogic extends SuperLogic {
	/**
	 * Models from the last query reply that had rows; a reply with no rows leaves it as it was.
	 */
	public List<Sx_dc_GdzcModel> list;
	public Map<String, Object> mapParam;
	/**
	 * Only the latest request's handle; each new request overwrites it.
	 */
	HttpHandler<String> httpHanlder;
	public static Sx_dc_GdzcLogic ins;
	/**
	 * synchronized so concurrent first calls still create just one instance.
	 */
	public static synchronized Sx_dc_GdzcLogic getInstance()
	{
		if(ins==null)
		{
			ins=new Sx_dc_GdzcLogic();
		}
		return ins;
	}
	@Override
	public void clear() {
		list=null;
		// The handle is not cleared, so stopRequest after clear can still cancel the last request.
		mapParam=null;
	}
	@Override
	public void stopRequest() {
		if(httpHanlder!=null)
		{
			httpHanlder.cancel();
		}
	}
	public void requestQueryGdzc(HttpUtils http , JSONObject json) {
		try {
			RequestParams params=new RequestParams();
			StringEntity entity=new StringEntity(json.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_gdzcquery_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// getString throws when DCB_ZB_ID is missing, and the catch then prints it with no
			// request sent; {"DCB_ZB_ID":"7"} ends the URL with ?DCB_ZB_ID=7.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GDZCQUERY_ID, this, false, PostUrl.url+PostUrl.sxdc_gdzcquery_url+"?DCB_ZB_ID="+json.getString("DCB_ZB_ID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void handleHttpResponse(String result, int param, InputStream is) {
		// The base class gets the reply before the switch dispatches it.
		super.handleHttpResponse(result, param, is);
		switch(param){
		case RequestId.SXDC_GDZCDELETE_ID:
			// A delete reply has no parsed data; its message's what is SXDC_GDZCDELETE_ID.
			handler.sendEmptyMessage(param);
			break;
		case RequestId.SXDC_GDZCQUERY_ID:
			paseJson(result);
			break;
	}
		
	}
	/**
	 * Turns the rows array into list; a missing or empty rows array sends what 99999 instead, and
	 * malformed JSON is only printed with no message.
	 */
	private void paseJson(String result) {
		try {
			JSONObject json=new JSONObject(result);
			if(result==null)
			{
				handler.sendEmptyMessage(99999);
			}else
			{
				JSONArray json2=json.optJSONArray("rows");
				if(json2==null)
				{
					handler.sendEmptyMessage(99999);
				}
				else
				{
					int num=json2.length();
					if(num==0)
					{
						handler.sendEmptyMessage(99999);
					}
					else
					{
						// A fresh list is built for each reply with rows, so earlier rows never
						// mix with new ones.
						list=null;
						list=new ArrayList<Sx_dc_GdzcModel>();
						for(int i=0;i<num;i++)
						{
							
							JSONObject json3=json2.optJSONObject(i);
							Sx_dc_GdzcModel gdzcModel=new Sx_dc_GdzcModel();
							gdzcModel.setID(StringUtils.parseNull(json3.optString("ID")));
							gdzcModel.setDCB_ZB_ID(StringUtils.parseNull(json3.optString("DCB_ZB_ID")));
							gdzcModel.setGDZC_TYPE(StringUtils.parseNull(json3.optString("GDZC_TYPE")));
							gdzcModel.setGDZC_MC(StringUtils.parseNull(json3.optString("GDZC_MC")));
							gdzcModel.setGDZC_DJ(StringUtils.parseNull(json3.optString("GDZC_DJ")));
							gdzcModel.setGDZC_XZ(StringUtils.parseNull(json3.optString("GDZC_XZ")));
							gdzcModel.setGDZC_ZT(StringUtils.parseNull(json3.optString("GDZC_ZT")));
							gdzcModel.setGDZC_BZ(StringUtils.parseNull(json3.optString("GDZC_BZ")));
							gdzcModel.setVERSION(StringUtils.parseNull(json3.optString("VERSION")));
							this.list.add(gdzcModel);
						}
						Message message=new Message();
						// arg1 carries the row count, e.g. 3 for a reply with three rows, equal to
						// list.size().
						message.arg1=num;
						message.what=RequestId.SXDC_GDZCQUERY_ID;
						handler.sendMessage(message);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	public void deleteGdzc(JSONObject obj) {
		try {
			RequestParams params=new RequestParams();
			StringEntity entity=new StringEntity(obj.toString(), "utf-8");
			entity.setContentEncoding("utf-8");
			params.setBodyEntity(entity);
			Log.d("url", PostUrl.url+PostUrl.sxdc_gdzcdelete_url);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			// The reply returns under SXDC_GDZCDELETE_ID, which handleHttpResponse forwards
			// unchanged.
			httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GDZCDELETE_ID, this, false, PostUrl.url+PostUrl.sxdc_gdzcdelete_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
