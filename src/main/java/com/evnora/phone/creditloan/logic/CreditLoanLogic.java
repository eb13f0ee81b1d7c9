/*
 * Pages through application rows and fetches the progress steps recorded under one PROID, keeping
 * parsed results in public fields and signalling the inherited handler. requestQuery and
 * queryJDByPROID each send a JSON body through HttpSenderUtils.sendMsgImpl with the HttpUtils the
 * caller supplies. Each request is tagged with a RequestId that handleHttpResponse uses to choose
 * pareJsonQuery or pareJsonJDquery. The parsed rows are not put in the messages: the list lands in
 * communityList and the steps in sxProcessList, so the receiver reads them from the singleton.
 * Only the latest HttpHandler is kept for stopRequest.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.creditloan.model.SxProcessModel;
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
 * 
 * 贷款申请 
 * CreditLoanLogic
 */
public class CreditLoanLogic extends SuperLogic
{
	
	public static CreditLoanLogic ins;
	/**
	 * After any reply to requestQuery this holds the new rows if there were any. Otherwise it is
	 * an empty list, or it stays null if it was null before.
	 */
	public List<CreditLoanModel> communityList;

	/**
	 * Set by pareJsonJDquery only when at least one step was parsed; otherwise the previous steps
	 * remain.
	 */
	public List<SxProcessModel> sxProcessList;

	public static synchronized CreditLoanLogic getInstance()
	{
		if (ins == null)
		{
			ins = new CreditLoanLogic();
		}
		return ins;
	}
	
	/**
	 * Shared by both request methods, so starting one overwrites the handle of the other.
	 */
	HttpHandler<String> httpHanlder;
	
	/**
	 * 查询我的贷款申请列表
	 * @param http
	 * @param page
	 * @param rows
	 * @param name
	 * @param khhid
	 */
	public void requestQuery(HttpUtils http,int page,int rows,String name,String khhid )
	{
		// The filter key is the khhid argument and its value is name. For example, page 2, rows
		// 10, khhid "K", name "N" sends {"page":2,"rows":10,"K":"N"}. A null khhid makes put
		// throw, and the empty catch swallows it, so nothing is sent.
		RequestParams params;
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("page", page);
			jsonObject.put("rows", rows);
			jsonObject.put(khhid, name);
			// 设置要提交的JSON
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);
			Log.d("url", PostUrl.url+PostUrl.CREDITLOAN_QUERY);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
		
			 httpHanlder =HttpSenderUtils.sendMsgImpl(params, 1,
					 http, RequestId.CREDITLOAN_QUERY, this, false, PostUrl.url+PostUrl.CREDITLOAN_QUERY);
		} catch (Exception e)
		{

		}
	
	}
	
	/**
	 * 根据PROID 查询进度信息
	 * @param http
	 * @param proid
	 */
	public void queryJDByPROID(HttpUtils http,String proid)
	{
		RequestParams params;
		
		// Only the two checked exceptions are caught and printed here; unlike requestQuery, any
		// runtime exception reaches the caller.
		try
		{
			params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			
				jsonObject.put("PROID", proid);
			
			StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
			se.setContentEncoding("utf-8");
			params.setBodyEntity(se);

			Log.d("url", PostUrl.url+PostUrl.credit_sx_jd_query);
			params.setHeader("Content-Type", "text/html;charset=utf-8");
			 httpHanlder =HttpSenderUtils.sendMsgImpl(params, 1,
					 http, RequestId.CREDIT_SX_JD_QUERY_RequestId, this, false, PostUrl.url+PostUrl.credit_sx_jd_query);
		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Leaves communityList and sxProcessList holding their last values.
	 */
	@Override
	public void clear()
	{
		
	}
	@Override
	public void stopRequest()
	{
		if(httpHanlder!=null){
			httpHanlder.cancel();
		}
	}
	
	/**
	 * Codes other than these two are ignored.
	 */
	@Override
	public void handleHttpResponse(String response, int requestCode,InputStream is)
	{
		switch (requestCode)
		{
			case RequestId.CREDITLOAN_QUERY:
				pareJsonQuery(response);
			break;
			case RequestId.CREDIT_SX_JD_QUERY_RequestId://进度查询
				pareJsonJDquery(response);
			break;
		}
	
	}
	
	/**
	 * Builds the step list from the data array. When success is false it first posts SYSMES with
	 * the server's msg text, and then, since no steps were parsed, also posts PROCESSDATANULL, so
	 * the handler receives two messages. Any exception, including a missing data array reaching
	 * length(), is printed and also ends in PROCESSDATANULL.
	 */
	private void pareJsonJDquery(String response)
	{
		List<SxProcessModel> list = new ArrayList<SxProcessModel>();
		try
		{
			JSONObject datajson = new JSONObject(response);
			if (datajson != null)
			{
				if (Boolean.valueOf(datajson.getBoolean("success")))
				{
					JSONArray rowsJsonArray = datajson.optJSONArray("data");
					int size = rowsJsonArray.length();
					for(int i=0;i<rowsJsonArray.length();i++)
					{
						JSONObject jobobject = rowsJsonArray.getJSONObject(i);
						SxProcessModel model = new SxProcessModel();
						model.setJSMC(StringUtils.parseNull(jobobject.optString("JSMC")));
						model.setYGH(StringUtils.parseNull(jobobject.optString("YGH")));
						model.setXM(StringUtils.parseNull(jobobject.optString("XM")));
						model.setTASKNAME(StringUtils.parseNull(jobobject.optString("TASKNAME")));
						model.setSTART_TIME(StringUtils.parseNull(jobobject.optString("START_TIME")));
						// A blank FINISH_TIME is replaced by the fixed text 进行中; otherwise the raw
						// optString value is stored.
						if(StringUtils.parseNull(jobobject.optString("FINISH_TIME")).length() >0){
							model.setFINISH_TIME(jobobject.optString("FINISH_TIME"));
						}else{
							model.setFINISH_TIME("进行中");
						}
						list.add(model);
					}
				}else{
					 Message msg=new  Message();
					 msg.what=SuperMsgWhat.SYSMES;
					 msg.obj=datajson.getString("msg");
					 handler.sendMessage(msg);
				}
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (CollectionUtils.isNotEmpty(list))
		{
			sxProcessList = list;
			Message msg = new Message();
			msg.what = RequestId.CREDIT_SX_JD_QUERY_RequestId;
			// On success the message carries only arg1 = 1; the steps themselves are read from
			// sxProcessList.
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
		else
		{
			
			handler.sendEmptyMessage(RequestId.PROCESSDATANULL);
			
		}
	}
	private void pareJsonQuery(String response)
	{
		// The old list is dropped, not emptied in place: the list screen's adapter still holds it.
		if (communityList != null)
		{
			communityList = new ArrayList<CreditLoanModel>();
		}
		List<CreditLoanModel> list = new ArrayList<CreditLoanModel>();
		
		// Every outcome uses what 72001. arg1 > 0 gives the row count; otherwise obj holds text
		// (empty result, server msg, or 数据异常 for a body that does not parse).
		Message msg = new Message();
		msg.what = RequestId.CREDITLOAN_QUERY;
		try
		{
			JSONObject dataJson = new JSONObject(response);
			if (dataJson != null)
			{
				if (dataJson.getBoolean("success"))
				{
					
					JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
					// A missing rows array counts as zero rows, so the reply takes the 数据加载完成
					// branch below.
					int size = rowsJsonArray == null ? 0 : rowsJsonArray.length();
					for (int i = 0; i < size; i++)
					{
						JSONObject jobObject = rowsJsonArray.getJSONObject(i);
						CreditLoanModel creditLoanModel = new CreditLoanModel();
						creditLoanModel.setSQ_SQSOURCE(StringUtils.parseNull(jobObject.optString("SQ_SQSOURCE")));
						creditLoanModel.setSQ_SQTYPE(StringUtils.parseNull(jobObject.optString("SQ_SQTYPE")));
						creditLoanModel.setSQ_CARD_ID(StringUtils.parseNull(jobObject.optString("SQ_CARD_ID")));
						creditLoanModel.setSQ_XM(StringUtils.parseNull(jobObject.optString("SQ_XM")));
						creditLoanModel.setSQ_YXRQ(StringUtils.parseNull(jobObject.optString("SQ_YXRQ")));
						creditLoanModel.setSQ_SLRQ(StringUtils.parseNull(jobObject.optString("SQ_SLRQ")));
						creditLoanModel.setSQ_SLJGM(StringUtils.parseNull(jobObject.optString("SQ_SLJGM")));
						creditLoanModel.setSQ_SLJGMC(StringUtils.parseNull(jobObject.optString("SQ_SLJGMC")));
						creditLoanModel.setSQ_YXYGH(StringUtils.parseNull(jobObject.optString("SQ_YXYGH")));
						creditLoanModel.setSQ_YXXM(StringUtils.parseNull(jobObject.optString("SQ_YXXM")));
						creditLoanModel.setSQ_SLYGH(StringUtils.parseNull(jobObject.optString("SQ_SLYGH")));
						creditLoanModel.setSQ_SLXM(StringUtils.parseNull(jobObject.optString("SQ_SLXM")));
						creditLoanModel.setSQ_SLZT(StringUtils.parseNull(jobObject.optString("SQ_SLZT")));
						creditLoanModel.setSQ_SQSXJE(StringUtils.parseNull(jobObject.optString("SQ_SQSXJE")));
						creditLoanModel.setSQ_YT(StringUtils.parseNull(jobObject.optString("SQ_YT")));
						creditLoanModel.setSQ_YJYXSJ(StringUtils.parseNull(jobObject.optString("SQ_YJYXSJ")));
						creditLoanModel.setSQ_CSJL(StringUtils.parseNull(jobObject.optString("SQ_CSJL")));
						creditLoanModel.setSQ_SXZX_JGMC(StringUtils.parseNull(jobObject.optString("SQ_SXZX_JGMC")));
						creditLoanModel.setSQ_SXJL_YGH(StringUtils.parseNull(jobObject.optString("SQ_SXJL_YGH")));
						creditLoanModel.setSQ_SXJL_XM(StringUtils.parseNull(jobObject.optString("SQ_SXJL_XM")));
						creditLoanModel.setSQ_SLWCRQ(StringUtils.parseNull(jobObject.optString("SQ_SLWCRQ")));
						creditLoanModel.setSEARIALNO(StringUtils.parseNull(jobObject.optString("SEARIALNO")));
						creditLoanModel.setPROID(StringUtils.parseNull(jobObject.optString("PROID")));
						// The row's ID is stored as SQB_ZB_ID, the value
						// CreditFamilyInfoLogic.requestQuery later reads from
						// CreditLoanActivity.creditLoanModel.
						creditLoanModel.setSQB_ZB_ID(StringUtils.parseNull(jobObject.optString("ID")));
						list.add(creditLoanModel);

					}
					if (CollectionUtils.isNotEmpty(list))
					{
						communityList = list;
						// For example, three parsed rows give arg1 = 3 with obj left null.
						msg.arg1 = communityList.size();
					
					}
					else
					{
						msg.obj="数据加载完成";
					}
					handler.sendMessage(msg);
				}
				else
				{
					// If msg is absent, getString throws and the catch below sends 数据异常 instead.
					msg.obj=dataJson.getString("msg");
					handler.sendMessage(msg);
				}
			}
			else
			{
				msg.obj="数据异常";
				handler.sendMessage(msg);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			msg.obj="数据异常";
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public void handleHttpException(HttpException error, String msg)
	{
		// Failures of both requests post this same code, with nothing showing which request it
		// was.
		handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
		
	}
	
	

}
