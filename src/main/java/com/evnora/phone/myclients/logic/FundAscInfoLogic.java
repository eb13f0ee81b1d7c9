/*
 * Builds JSON request bodies for four fund-related calls (two paged list queries, a reason-option
 * query and a reason submission), sends them through HttpSenderUtils, and parses each reply back
 * into model lists. Every request is tagged with a RequestId constant, and handleHttpResponse uses
 * that tag to pick the matching parser. The parsers store their results in the public list fields
 * of the shared singleton and then post a message to the inherited handler; its what value is
 * either the same RequestId or a SuperMsgWhat code. Callers should read communityList, reasonList
 * or cashFlowList only after receiving the matching RequestId message.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FundCashFlowModel;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.model.FundReasonModel;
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
 * @description 资金筹划Logic
 * @className FundAscInfoLogic
 */
public class FundAscInfoLogic extends SuperLogic
{
    /**
     * Lazily created single instance, so the three result lists and the request handle are shared
     * by every caller of getInstance.
     */
    public static FundAscInfoLogic ins;
    /* 待处理资金事件队列 */
    public List<FundDescCustomerModel> communityList;
    /* 原因问题数据 */
    public List<FundReasonModel> reasonList;
    /* 资金流水数据 */
    public List<FundCashFlowModel> cashFlowList;
    /* 当前请求句柄 */
    HttpHandler<String> httpHanlder;

    /**
     * Synchronized so that two threads making the first call concurrently still create only one
     * instance; every later call returns that same object.
     */
    public static synchronized FundAscInfoLogic getInstance()
    {
        if (ins == null)
        {
            ins = new FundAscInfoLogic();
        }
        return ins;
    }

    /**
     * 
     * <p>
     * 方法名称: fundAscInfoQuery|描述: 待处理资金事件列表查询
     * </p>
     * 
     * @param hUtils
     * @param page
     * @param rows
     * @param custName
     * @param idCard
     * @param flag
     */
    public void fundAscInfoQuery(HttpUtils hUtils, int page, int rows,
            String custName, String idCard, String flag)
    {
        // Builds one flat JSON object: paging values first, empty strings for SYB, ZH, KHJL, RQ_E
        // and RQ_S, then the caller's filters; for example page 1, rows 20 and flag "0" give
        // {"page":1,"rows":20,...,"ZT":"0","PARAM":"1","TABLE_NAME":"T_KHJL_CK_BZRZD_YYSM"}.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("SYB", "");
            jsonObject.put("ZH", "");
            jsonObject.put("KHJL", "");
            jsonObject.put("RQ_E", "");
            jsonObject.put("RQ_S", "");
            jsonObject.put("KHXM", custName);
            jsonObject.put("ZJH", idCard);
            jsonObject.put("ZT", flag);
            jsonObject.put("PARAM", "1");
            jsonObject.put("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");
        }
        catch (JSONException e)
        {
            // A failed put is only printed, and the request below is still sent with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }
        try
        {
            // The body is encoded as UTF-8 bytes, so non-ASCII customer names reach the server
            // intact; if the charset is rejected, no body entity is set but the request still goes
            // out.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        Log.d("url", PostUrl.url + PostUrl.myClient_fundAscCustomer_Query);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The returned handle replaces any earlier one, so stopRequest can cancel only the most
        // recent request started by any of the four senders.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, hUtils,
                RequestId.MYCLIENT_FUNDDESCCUS_QUERY, this, false, PostUrl.url + PostUrl.myClient_fundAscCustomer_Query);
    }

    /**
     * 
     * <p>
     * 方法名称: funddDescReasonQuery|描述: 原因问题列表查询
     * </p>
     * 
     * @param hUtils
     */
    public void funddDescReasonQuery(HttpUtils hUtils)
    {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try
        {
            // The body carries only a fixed LX value; the reply is a plain JSON array, handled by
            // parseJsonReason.
            jsonObject.put("LX", "CKXFYY");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        Log.d("url", PostUrl.url + PostUrl.myClient_fundDesc_reason_Query);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, hUtils,
                RequestId.MYCLIENT_FUNDDESC_REASON_QUERY, this, false, PostUrl.url + PostUrl.myClient_fundDesc_reason_Query);
    }

    /**
     * 
     * <p>
     * 方法名称: fundCommitReason|描述: 问题原因审批提交
     * </p>
     * 
     * @param hUtils
     * @param select
     * @param xxsm
     * @param code
     * @param zt
     * @param isReturn
     * @param returnDate
     * @param returnMoney
     * @param tableName
     */
    public void fundCommitReason(HttpUtils hUtils, String select, String xxsm,
            String code, String zt, String isReturn, String returnDate, String returnMoney, String tableName)
    {
        // Unlike the other three senders, this one nests the fields inside a wrapper under the key
        // "data", giving {"data":{"CODE":...,"TABLE_NAME":...,"RETURN_MONEY":...}}.
        RequestParams params = new RequestParams();
        JSONObject jsonRequestObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("CODE", code);
            jsonObject.put("TABLE_NAME", tableName);
            jsonObject.put("ZT", zt);
            // The caller's select value is sent under XJYJ, while the list parser reads the
            // display text from XJYJ_NAME.
            jsonObject.put("XJYJ", select);
            jsonObject.put("XXSM", xxsm);
            jsonObject.put("IS_RETURN", isReturn);
            jsonObject.put("RETURN_DATE", returnDate);
            jsonObject.put("RETURN_MONEY", returnMoney);
            // This runs only after every inner put succeeds; if one of them throws, the wrapper
            // stays empty and the body sent is "{}".
            jsonRequestObject.put("data", jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            StringEntity se = new StringEntity(jsonRequestObject.toString(),
                    "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        Log.d("url", PostUrl.url + PostUrl.myClient_fundDesc_reason_commit);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The reply carries no list; parseJsonReasonCommit turns its success flag into arg1 of the
        // posted message.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, hUtils,
                RequestId.MYCLIENT_FUNDDESC_REASON_COMMIT, this, false, PostUrl.url + PostUrl.myClient_fundDesc_reason_commit);
    }

    /**
     * 
     * <p>
     * 方法名称: fundCashFlowQuery|描述: 资金流水查询
     * </p>
     * 
     * @param hUtils
     * @param curPage
     * @param pageSize
     * @param account
     * @param jdbj
     * @param min_cash
     * @param max_cash
     * @param min_date
     * @param max_date
     * @param idcard
     * @param khjl 
     * @param rq 
     * @param table_name 
     */
    public void fundCashFlowQuery(HttpUtils hUtils, int curPage, int pageSize,
            String account, String jdbj, String min_cash, String max_cash,
            String min_date, String max_date, String idcard, String khjl, String rq, String table_name)
    {
        // Same flat-body pattern as fundAscInfoQuery, but every filter and the table name come
        // from the caller and are passed through unchanged, including empty strings.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("page", curPage);
            jsonObject.put("rows", pageSize);
            jsonObject.put("KHZJH", idcard);
            
            jsonObject.put("KHJL", khjl);
            jsonObject.put("RQ", rq);
            jsonObject.put("ZH", account);
            jsonObject.put("JDBJ", jdbj);
            jsonObject.put("MIN_J", min_cash);
            jsonObject.put("MAX_J", max_cash);
            jsonObject.put("RQ_S", min_date);
            jsonObject.put("RQ_E", max_date);
            jsonObject.put("TABLE_NAME", table_name);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
            StringEntity se;
        try
        {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        
            Log.d("url", PostUrl.url + PostUrl.myClient_fundcashflow_query);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, hUtils,
                    RequestId.MYCLIENT_FUNDCASHFLOW_QUERY, this, false, PostUrl.url + PostUrl.myClient_fundcashflow_query);
    }
    @Override
    public void clear()
    {
    }

    @Override
    public void stopRequest()
    {
        // The handle is null until the first request is sent; cancelling affects only the last
        // stored request.
        if (httpHanlder != null)
        {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpResponse(String result, int status, int tag)
    {
    }

    @Override
    public void handleHttpResponse(String result, int tag, InputStream is)
    {
        // The tag is the RequestId passed by the sender, so each reply reaches the parser for its
        // own request; unknown tags are ignored.
        switch (tag)
        {
        case RequestId.MYCLIENT_FUNDDESCCUS_QUERY:
            parseJson(result);
            break;
        case RequestId.MYCLIENT_FUNDDESC_REASON_QUERY:
            parseJsonReason(result);
            break;
        case RequestId.MYCLIENT_FUNDDESC_REASON_COMMIT:
            parseJsonReasonCommit(result);
            break;
        case RequestId.MYCLIENT_FUNDCASHFLOW_QUERY:
            parseJsonCashFlow(result);
            break;
        default:
            break;
        }
    }

    /**
     * 
     * <p>
     * 方法名称: parseJson|描述: 解析待处理资金事件列表
     * </p>
     * 
     * @param result
     */
    private void parseJson(String result)
    {
        // Expects an object such as {"success":true,"rows":[{...}]} and maps each row into a
        // FundDescCustomerModel.
        List<FundDescCustomerModel> list = new ArrayList<FundDescCustomerModel>();
        int total = 0;
        try
        {
            JSONObject _obj = new JSONObject(result);
            if (_obj != null)
            {
                // getBoolean throws when "success" is missing or is not a boolean; the catch below
                // then leaves the list empty.
                boolean isSuccess=_obj.getBoolean("success");
                if(isSuccess){  
                JSONArray _array = _obj.optJSONArray("rows");
                // A reply without "rows" is treated as zero rows, which ends in the DATA_NULL
                // branch.
                if (_array == null) _array = new JSONArray();
                // This counts only the rows in this reply (10 rows give 10), not a total across
                // pages.
                total = _array.length();
                for (int i = 0; i < _array.length(); i++)
                {
                    JSONObject _subObj = _array.getJSONObject(i);
                    FundDescCustomerModel entity = new FundDescCustomerModel();
                    // optString returns an empty string for a missing key, so absent fields do not
                    // throw.
                    entity.setRQ(StringUtils.parseNull(_subObj.optString("RQ")));
                    // The customer name is taken from the HM key, not from a KHMC key.
                    entity.setKHMC(StringUtils.parseNull(_subObj
                            .optString("HM")));
                    entity.setHKBH(StringUtils.parseNull(_subObj
                            .optString("HKBH")));
                    entity.setBJ(StringUtils.parseNull(_subObj.optString("BJ")));
                    entity.setXJFD(StringUtils.parseNull(_subObj
                            .optString("XJFD")));
                    // optDouble returns NaN for a missing or non-numeric value, which becomes the
                    // text "NaN"; a value of 1500 becomes "1500.0", and 12.5 stays "12.5".
                    entity.setSDYE(StringUtils.parseNull(Double
                            .toString(_subObj.optDouble("SDYE"))));
                    entity.setZRYE(StringUtils.parseNull(Double
                            .toString(_subObj.optDouble("ZRYE"))));
                    entity.setXJJE(StringUtils.parseNull(Double
                            .toString(_subObj.optDouble("XJJE"))));
                    entity.setZT(StringUtils.parseNull(_subObj.optString("ZT")));
                    entity.setXJYJ(StringUtils.parseNull(_subObj
                            .optString("XJYJ_NAME")));
                    entity.setXXSM(StringUtils.parseNull(_subObj
                            .optString("XXSM")));
                    // Converts the flag into display text: "1" becomes "是", "0" becomes "否", and
                    // any other value, including empty, is stored unchanged.
                    if ("1".equals(StringUtils.parseNull(_subObj
                            .optString("IS_RETURN"))))
                    {
                        entity.setIS_RETURN("是");
                    }
                    else
                        if ("0".equals(StringUtils.parseNull(_subObj
                                .optString("IS_RETURN"))))
                        {
                            entity.setIS_RETURN("否");
                        }
                        else
                        {
                            entity.setIS_RETURN(StringUtils.parseNull(_subObj
                                    .optString("IS_RETURN")));
                        }
                    entity.setRETURN_DATE(StringUtils.parseNull(_subObj
                            .optString("RETURN_DATE")));
                    entity.setRETURN_MONEY(StringUtils.parseNull(_subObj
                            .optString("RETURN_MONEY")));
                    entity.setLRSJ(StringUtils.parseNull(_subObj
                            .optString("LRSJ")));
                    entity.setCARD_NO(StringUtils.parseNull(_subObj
                            .optString("CARD_NO")));
                    entity.setADDR(StringUtils.parseNull(_subObj
                            .optString("ADDR")));
                    entity.setCODE(StringUtils.parseNull(_subObj
                            .optString("CODE")));
                    entity.setKHJL(StringUtils.parseNull(_subObj
                            .optString("KHJL")));
                    entity.setKHJL_NAME(StringUtils.parseNull(_subObj
                            .optString("KHJL_NAME")));
                    entity.setTEL1(StringUtils.parseNull(_subObj
                            .optString("TEL1")));
                   
                    entity.setJGM(StringUtils.parseNull(_subObj
                            .optString("JGM")));
                    list.add(entity);
                }
                }else{
                    // A false success sends SYSTEMERROR with the server's msg text; if msg is
                    // absent, getString throws and the catch handles it.
                    Message msgs = new Message();
                    msgs.what = SuperMsgWhat.SYSTEMERROR;
                    msgs.obj = _obj.getString("msg");
                    handler.sendMessage(msgs);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The shared list is replaced only when at least one row was parsed, so an empty or failed
        // reply keeps the previous communityList and posts DATA_NULL instead.
        if (CollectionUtils.isNotEmpty(list))
        {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.MYCLIENT_FUNDDESCCUS_QUERY;
            // Receivers get the row count of this page in arg1, taken from total.
            msg.arg1 = total;
            handler.sendMessage(msg);
        }
        else
        {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * 
     * <p>
     * 方法名称: parseJsonReason|描述: 解析原因问题列表
     * </p>
     * 
     * @param result
     */
    private void parseJsonReason(String result)
    {
        // Unlike the other replies, this one must be a top-level array such as
        // [{"ID":"1","TEXT":"..."}]; an object reply throws in the constructor and ends in the
        // DATA_NULL branch.
        List<FundReasonModel> list = new ArrayList<FundReasonModel>();
        try
        {
            JSONArray _obj = new JSONArray(result);
            if (0 != _obj.length())
            {
                for (int i = 0; i < _obj.length(); i++)
                {
                    JSONObject _subObj = _obj.getJSONObject(i);
                    FundReasonModel entity = new FundReasonModel();
                    entity.setID(StringUtils.parseNull(_subObj.optString("ID")));
                    entity.setTEXT(StringUtils.parseNull(_subObj
                            .optString("TEXT")));
                    list.add(entity);
                }
            }
            else
            {
                // An empty array posts DATA_NULL here, before the check below runs.
                Message msg = new Message();
                msg.what = SuperMsgWhat.DATA_NULL;
                handler.sendMessage(msg);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list))
        {
            // The options are stored for reuse, and a later empty reply does not clear them.
            reasonList = list;
            Message msg = new Message();
            msg.what = RequestId.MYCLIENT_FUNDDESC_REASON_QUERY;
            handler.sendMessage(msg);
        }
        else
        {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    private void parseJsonReasonCommit(String result)
    {
        try
        {
            // Stores nothing; the whole outcome travels in the posted message.
            JSONObject _obj = new JSONObject(result);
            Message msg = new Message();
            if (_obj != null)
            {
                msg.what = RequestId.MYCLIENT_FUNDDESC_REASON_COMMIT;
                // For {"success":false,"msg":"..."} the message gets obj set to that msg text and
                // arg1 0; for a true success obj is "" and arg1 is 1. A missing success key counts
                // as false because optBoolean defaults to false.
                msg.obj = _obj.optBoolean("success") == true ? "" : _obj
                        .optString("msg");
                msg.arg1 = _obj.optBoolean("success") == true ? 1 : 0;
                handler.sendMessage(msg);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 
     * <p>
     * 方法名称: parseJsonCashFlow|描述: 解析资金流水列表
     * </p>
     * 
     * @param result
     */
    private void parseJsonCashFlow(String result)
    {
        // Follows the same success and rows handling as parseJson, but maps rows into
        // FundCashFlowModel and writes cashFlowList.
        List<FundCashFlowModel> list = new ArrayList<FundCashFlowModel>();
        int total = 0;
        try
        {
            JSONObject _obj = new JSONObject(result);
            if (_obj != null)
            {
                boolean isSuccess=_obj.getBoolean("success");
                if(isSuccess){  
                JSONArray _array = _obj.optJSONArray("rows");
                if (_array == null) _array = new JSONArray();
                total = _array.length();
                for (int i = 0; i < _array.length(); i++)
                {
                    JSONObject _subObj = _array.getJSONObject(i);
                    FundCashFlowModel entity = new FundCashFlowModel();
                    entity.setJGM(StringUtils.parseNull(_subObj
                            .optString("JGM")));
                    entity.setHM(StringUtils.parseNull(_subObj.optString("HM")));
                    entity.setCARD_NO(StringUtils.parseNull(_subObj
                            .optString("CARD_NO")));
                    entity.setZH(StringUtils.parseNull(_subObj.optString("ZH")));
                    entity.setJDBJ(StringUtils.parseNull(_subObj
                            .optString("JDBJ")));
                    // JYJE and ZHYE are converted like the balances in parseJson: 200 becomes
                    // "200.0", and a missing value becomes "NaN".
                    entity.setJYJE(StringUtils.parseNull(Double
                            .toString(_subObj.optDouble("JYJE"))));
                    entity.setJYRQ(StringUtils.parseNull(_subObj.optString("JYRQ")));
                    entity.setZHYE(StringUtils.parseNull(Double
                            .toString(_subObj.optDouble("ZHYE"))));
                    entity.setDFHM(StringUtils.parseNull(_subObj
                            .optString("DFHM")));
                    entity.setDFZH(StringUtils.parseNull(_subObj
                            .optString("DFZH")));
                    entity.setQDMC(StringUtils.parseNull(_subObj
                            .optString("QDMC")));
                    entity.setZYMC(StringUtils.parseNull(_subObj
                            .optString("ZYMC")));
                    entity.setBZ(StringUtils.parseNull(_subObj.optString("BZ")));
                    list.add(entity);
                }
                }else{
                    Message msgs = new Message();
                    msgs.what = SuperMsgWhat.SYSTEMERROR;
                    msgs.obj = _obj.getString("msg");
                    handler.sendMessage(msgs);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list))
        {
            // Replaced only on a non-empty result; an empty page leaves the earlier list in place
            // and posts DATA_NULL.
            cashFlowList = list;
            Message msg = new Message();
            msg.what = RequestId.MYCLIENT_FUNDCASHFLOW_QUERY;
            // arg1 is the number of rows in this reply, not a total across pages.
            msg.arg1 = total;
            handler.sendMessage(msg);
        }
        else
        {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }
    @Override
    public void handleHttpException(HttpException error, String msg)
    {
        // Every transport failure is reported with the same code, whatever the error or msg, so
        // the UI cannot tell which request failed from this message alone.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
