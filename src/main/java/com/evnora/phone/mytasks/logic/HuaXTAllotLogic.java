/*
 * Handles three customer-allocation calls: paged query, assigning selected customers to an
 * employee, and sign-off. Each request posts a UTF-8 JSON body through the shared sender. The
 * sender calls back with an action code that `handleHttpResponse` uses to pick the matching
 * parser. Each parser posts a message whose `what` is that request id; allocation and sign-off put
 * 1 or 0 in `arg1`. The query parser also fills `communityList` and puts the row count in `arg1`.
 * Only the latest request handle is kept, so `stopRequest` cancels only the most recent call.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.HuaxtModel;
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

public class HuaXTAllotLogic extends SuperLogic
{
    public static HuaXTAllotLogic ins = null;

    /**
     * Lazily created shared instance; the synchronized method keeps concurrent first calls from
     * building two objects.
     */
    public static synchronized HuaXTAllotLogic getInstance()
    {
	if (ins == null)
	{
	    ins = new HuaXTAllotLogic();
	}
	return ins;
    }

    HttpHandler<String> httpHanlder;// 停止请求

    @Override
    public void clear()
    {

    }

    @Override
    public void stopRequest()
    {
	if(httpHanlder != null)
	{
	    httpHanlder.cancel();
	}
    }
    
    /**
     *华夏通客户分配查询
     * @param http
     * @param pages
     * @param rows
     * @param iptString
     * @param KHRQ
     * @throws UnsupportedEncodingException
     * @throws JSONException 
     */
    public void requestMyTasksHuaxtAllotQuery(HttpUtils http,int pages,int rows, String iptString, String KHRQ) throws UnsupportedEncodingException, JSONException
    {
	JSONObject jsonObject = null;
	RequestParams params = new RequestParams();
	jsonObject = new JSONObject();
	jsonObject.put("page", pages);
	jsonObject.put("rows", rows);
	jsonObject.put("iptString", iptString);
	// A non-empty date is reformatted through the query logic singleton before sending; null or
	// empty passes through as-is.
	if(KHRQ != null && KHRQ.length()>0){
	    KHRQ = HuaXTQueryLogic.getInstance().getFromateDate(KHRQ);
	}
	jsonObject.put("KHRQ", KHRQ);
	StringEntity se = new StringEntity(jsonObject.toString(),"utf-8");
	se.setContentEncoding("utf-8");
	params.setBodyEntity(se);
	Log.d("url", PostUrl.url+PostUrl.getMyTasksHuaxtAllotQuery);
	params.setHeader("Content-Type","text/html;charset=utf-8");
	// The `MYTASKS_HUAXTALLOTQUERY` id later routes the reply to `parseJson`.
	httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYTASKS_HUAXTALLOTQUERY, HuaXTAllotLogic.this,false,PostUrl.url+PostUrl.getMyTasksHuaxtAllotQuery);
    }
    
    /**
     * 分配
     * @param http
     * @param xlists 选择列表
     * @param yx_ygh 员工号
     * @param yx_ygxm 员工姓名
     * @param yx_jgm 机构
     * @param yx_jgmc 机构名称
     */
    public void requestMyTasksHuaxtAllot(HttpUtils http,List<HuaxtModel> xlists,String yx_ygh,String yx_ygxm,String yx_jgm,String yx_jgmc)
    {
	RequestParams params = new RequestParams(); 
	JSONObject jsonObject = new JSONObject();
	JSONArray jsonArray = new JSONArray();
		
	try {
		// One JSON object per selected model, each repeating the same target employee and
		// organization, e.g. two selections produce a two-element "data" array with identical
		// `yx_` fields.
		for (int i = 0; i < xlists.size(); i++)
		{
			JSONObject sonObject = new JSONObject();
			sonObject.put("id", xlists.get(i).getID());
			// The version is sent back with each id, presumably so the server can compare it with
			// the stored record.
			sonObject.put("version", xlists.get(i).getVERSION());
			sonObject.put("yx_ygh",yx_ygh);
			sonObject.put("yx_ygxm",yx_ygxm);
			sonObject.put("yx_jgm",yx_jgm);
			sonObject.put("yx_jgmc",yx_jgmc);
			jsonArray.put(sonObject);
		}
		jsonObject.put("data", jsonArray);
		try {
	    	StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
		    se.setContentEncoding("utf-8");
		    params.setBodyEntity(se);
	    } catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
	    }
		Log.d("url", PostUrl.url+PostUrl.getMyTasksHuaxtAllot);
	    params.setHeader("Content-Type","text/html;charset=utf-8");
	    httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYTASKS_HUAXTALLOT, HuaXTAllotLogic.this,false,PostUrl.url+PostUrl.getMyTasksHuaxtAllot);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	
    }
    
    /**
     * 签收
     * @param http
     */
    public void requestMyTasksHuaxtAllotSubmit(HttpUtils http)
    {
	RequestParams params = new RequestParams(); 
	// The sign-off request carries an empty JSON object "{}" as its body.
	JSONObject jsonObject = new JSONObject();
	StringEntity se = null;
	 try {
	    	se = new StringEntity(jsonObject.toString(), "utf-8");
	    } catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
	    }
	se.setContentEncoding("utf-8");
	params.setBodyEntity(se);
	Log.d("url", PostUrl.url+PostUrl.getMyTasksHuaxtAllotSubmit);
	params.setHeader("Content-Type","text/html;charset=utf-8");
	httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYTASKS_HUAXTALLOTSUBMIT, HuaXTAllotLogic.this,false,PostUrl.url+PostUrl.getMyTasksHuaxtAllotSubmit);
    }
    
    /**
     * This overload has an empty body; replies are processed by the InputStream overload below.
     */
    @Override
    public void handleHttpResponse(String responseInfo, int HttpCode,  int actionCode)
    {
	
    }
    
    @Override
    public void handleHttpResponse(String responseInfo, int actionCode,
	    InputStream is)
    {
	// Unrecognized action codes are dropped without any message.
	switch (actionCode) {
	case RequestId.MYTASKS_HUAXTALLOTQUERY:
	    parseJson(responseInfo);
	    break;
	case RequestId.MYTASKS_HUAXTALLOT:
	    parseAllotJson(responseInfo);
	    break;
	case RequestId.MYTASKS_HUAXTALLOTSUBMIT:
	    parseSubmitJson(responseInfo);
	    break;
	default:
	    break;
	}
    }

    /**
     * 华夏通客户分配查询
     * @param responseInfo
     */
    private void parseJson(String responseInfo)
    {
	List<HuaxtModel> clist = new ArrayList<HuaxtModel>();
	int total = 0;
	try
	{
	    JSONObject datajson = new JSONObject(responseInfo);
	    if (datajson != null)
	    {
		Boolean isSuccess = datajson.getBoolean("success");

		if (isSuccess == true)
		{
		    // Unlike the customer logic, `getJSONArray` throws when "rows" is absent, and that is
		    // caught below, leaving the list empty.
		    JSONArray rowsJsonArray = datajson.getJSONArray("rows");
		    total = rowsJsonArray.length();
		    
		    for (int i = 0; i < rowsJsonArray.length(); i++)
		    {
			JSONObject jobObject = rowsJsonArray.getJSONObject(i);
			HuaxtModel huaxtModel = new HuaxtModel();
			// Every row starts unselected for the list's checkbox.
			huaxtModel.setSingleCheckBox_model(false);
			huaxtModel.setID(StringUtils.parseNull(jobObject.optString("ID")));//ID
			huaxtModel.setSPDM(StringUtils.parseNull(jobObject.optString("SPDM")));//SPDM
			huaxtModel.setHM(StringUtils.parseNull(jobObject.optString("HM")));//HM
			huaxtModel.setID_NO(StringUtils.parseNull(jobObject.optString("ID_NO")));//ID_NO
			huaxtModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));//JGMC
			huaxtModel.setSJHM(StringUtils.parseNull(jobObject.optString("SJHM")));//SJHM
			huaxtModel.setKHRQ(StringUtils.parseNull(jobObject.optString("KHRQ")));//KHRQ
			huaxtModel.setHXRQ(StringUtils.parseNull(jobObject.optString("HXRQ")));//HXRQ
			huaxtModel.setADDRESS(StringUtils.parseNull(jobObject.optString("ADDRESS")));//ADDRESS
			huaxtModel.setYX_JGM(StringUtils.parseNull(jobObject.optString("YX_JGM")));//YX_JGM
			huaxtModel.setYX_JGMC(StringUtils.parseNull(jobObject.optString("YX_JGMC")));//YX_JGMC
			huaxtModel.setYX_YGH(StringUtils.parseNull(jobObject.optString("YX_YGH")));//YX_YGH
			huaxtModel.setYX_YGXM(StringUtils.parseNull(jobObject.optString("YX_YGXM")));//YX_YGXM
			// Maps the status codes 0, 1, 2, 3 and 9 to display labels; any other value, including
			// a missing key, becomes an empty label.
			String rlbj = jobObject.optString("YX_RLBJ");
			if(rlbj.equals("0")){
				huaxtModel.setYX_RLBJ("未认领");
			}else if(rlbj.equals("1")){
				huaxtModel.setYX_RLBJ("已认领");
			}else if(rlbj.equals("2")){
				huaxtModel.setYX_RLBJ("已分配");
			}else if(rlbj.equals("3")){
				huaxtModel.setYX_RLBJ("待审批");
			}else if(rlbj.equals("9")){
				huaxtModel.setYX_RLBJ("审核通过");
			}else{
				huaxtModel.setYX_RLBJ("");//YX_RLBJ
			}
			huaxtModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
			
			clist.add(huaxtModel);
		    }
		}
	    }
	} catch (JSONException e)
	{
	    e.printStackTrace();
	}

	// A successful reply with zero rows also ends in `DATA_NULL`, the same as a parse failure.
	if(CollectionUtils.isNotEmpty(clist)){
	    communityList = clist;
	    Message msg = new Message();
	    msg.what = RequestId.MYTASKS_HUAXTALLOTQUERY;
	    msg.arg1 = total;
	    handler.sendMessage(msg);
	}else{
	    handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
	}
    }
    
    /**
     * 华夏通客户分配
     * @param responseInfo
     */
    private void parseAllotJson(String responseInfo)
    {
		try {
			JSONObject datajson = new JSONObject(responseInfo);
			Message msg = new Message();
			if (datajson != null) {
				// `getString` also accepts a JSON boolean, so both true and "true" give arg1 = 1;
				// a missing key throws and no message is sent.
				String result = datajson.getString("success");
				msg.what = RequestId.MYTASKS_HUAXTALLOT;
				if(result.equals("true")){
					msg.arg1 = 1;//成功
				}else{
					msg.arg1 = 0;//失败
				}
				// The result message is posted only when parsing succeeds; on a JSON error the
				// caller receives nothing.
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 华夏通客户判断认领标志 签收
     * @param responseInfo
     */
    private void parseSubmitJson(String responseInfo)
    {
		try {
			JSONObject datajson = new JSONObject(responseInfo);
			Message msg = new Message();
			if (datajson != null) {
				// Same success check as allocation: any value other than "true" reports failure in
				// `arg1`.
				String result = datajson.getString("success");
				msg.what = RequestId.MYTASKS_HUAXTALLOTSUBMIT;
				if(result.equals("true")){
					msg.arg1 = 1;//成功
				}else{
					msg.arg1 = 0;//失败
				}
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Replaced on each non-empty query result, so it holds only the latest page.
     */
    public List<HuaxtModel> communityList;

    @Override
    public void handleHttpException(HttpException error, String msgInfo)
    {
	// Every transport failure, for any of the three requests, maps to the same format-error
	// message with no action id.
	handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
