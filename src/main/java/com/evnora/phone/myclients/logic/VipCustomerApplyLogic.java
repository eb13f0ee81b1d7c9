/*
 * Sends a paged search built from name, status and identifier, and turns each reply row into a
 * VipCustomerApplyModel. The one shared instance keeps the parsed rows in communityList and the
 * latest request handle in httpHanlder. The reply returns through handleHttpResponse under
 * MYCLIENTS_VIPCUSTOMERAPPLY_QUERY, and applyQueryParseJson reports to the inherited handler,
 * after which callers read communityList.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.VipCustomerApplyModel;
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

public class VipCustomerApplyLogic extends SuperLogic
{
	
	/**
	 * Replaced only when a reply has at least one row, so an empty result keeps the earlier list.
	 */
	public List<VipCustomerApplyModel> communityList;
	
	public static VipCustomerApplyLogic ins;
	
	public static synchronized VipCustomerApplyLogic getInstance() 
	{
        if (ins == null) 
        {
            ins = new VipCustomerApplyLogic();
        }
        return ins;
    }
	
	HttpHandler<String> httpHanlder = null;
	
	/**
	 * Builds the body as page, rows, SPZT, ZJH and MC from the arguments. JSON and encoding errors
	 * are caught and only printed, so the request is still sent; if the entity cannot be built it
	 * goes out with no body and no Content-Type header.
	 */
	public void queryVipCustomerApply(HttpUtils http,int curPage,int pageSize,String name,String statusStr,String id)
	{
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try 
		{
			jsonObject.put("page", curPage);
			jsonObject.put("rows", pageSize);
			jsonObject.put("SPZT", statusStr);
			jsonObject.put("ZJH", id);
			jsonObject.put("MC", name);
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		try
		{
			StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url + PostUrl.VipCustomerApplyQuery);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_QUERY,
				this, false, PostUrl.url + PostUrl.VipCustomerApplyQuery);
	}
	


	@Override
	public void clear() {
		
	}

	/**
	 * Cancels only the request whose handle is still in httpHanlder.
	 */
	@Override
	public void stopRequest() 
	{
		if(httpHanlder != null)
		{
			httpHanlder.cancel();
		}
	}

	@Override
	public void handleHttpResponse(String json, int rspCode, int requestCode) 
	{
	}

	@Override
	public void handleHttpResponse(String json, int requestCode,InputStream is) 
	{
		switch (requestCode) 
		{
			case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_QUERY:
				applyQueryParseJson(json);
				break;

			default:
				break;
		}
	}
	
	/**
	 * A false success sends no server message here; it ends in DATA_NULL, as does bad JSON or an
	 * empty rows array. A non-empty result replaces communityList and posts
	 * MYCLIENTS_VIPCUSTOMERAPPLY_QUERY with arg1 equal to the row count.
	 */
	private void applyQueryParseJson(String json)
	{
		int nodeCount = 0;
		List<VipCustomerApplyModel> list = new ArrayList<VipCustomerApplyModel>();
		JSONObject dataJson = null;
		JSONObject jobObject = null;
		try
		{
			dataJson = new JSONObject(json);
			if (dataJson != null) 
			{
				// getBoolean throws when success is absent, so such a reply drops to the catch and
				// then to DATA_NULL.
				Boolean isSuccess = dataJson.getBoolean("success");
				if (isSuccess) 
				{ 
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					nodeCount = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < nodeCount; i++)
					{
						jobObject = rowsJsonArray.getJSONObject(i);
						VipCustomerApplyModel vipCustomer = new VipCustomerApplyModel();
						vipCustomer.setID(StringUtils.parseNull(jobObject.optString("ID")));
						vipCustomer.setIdCard(StringUtils.parseNull(jobObject.optString("ZJH")));
						vipCustomer.setName(StringUtils.parseNull(jobObject.optString("MC")));
						vipCustomer.setApplyReason(StringUtils.parseNull(jobObject.optString("SQ_YY")));
						// Date and time are joined with one space, so the value always contains at
						// least that space even when both fields are absent.
						vipCustomer.setApplyTime(StringUtils.parseNull(jobObject.optString("SQ_DATE")) + " " + StringUtils.parseNull(jobObject.optString("SQ_TIME")));
						vipCustomer.setApproveTime(StringUtils.parseNull(jobObject.optString("SP_DATE")) + " " + StringUtils.parseNull(jobObject.optString("SP_TIME")));
						vipCustomer.setApproveResult(StringUtils.parseNull(jobObject.optString("BJ_SPZT")));
						list.add(vipCustomer);
					}
				} 
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		if (CollectionUtils.isNotEmpty(list))
		{
			communityList = list;
			Message msg= new Message();
			msg.what = RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_QUERY;
			msg.arg1 = nodeCount;
			handler.sendMessage(msg);
		}
		else
		{
			handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
		}
	}

	/**
	 * Any transport failure posts DATA_FORMAT_ERROR_MSGWHAT without the error details.
	 */
	@Override
	public void handleHttpException(HttpException error,String msg)
	{
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
	}
	
	
}
