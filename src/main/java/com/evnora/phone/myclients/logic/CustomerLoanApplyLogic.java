/*
 * Runs two queries: a paged list of CustomerLoanApplyModel records, and the process steps for one
 * PROID. Each request method builds a JSON body and sends it through HttpSenderUtils with its own
 * request id, and handleHttpResponse routes the reply by that id to a parser. Each parser builds a
 * fresh local list. Only on a non-empty result does it swap that list into communityList or
 * customerLoadApplyProcessLists and send the request id as the message's what. An empty or
 * unreadable reply leaves the earlier list in place and sends a separate empty-data message, so
 * callers should read the field only after the success message.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerLoadApplyProcessQueryModel;
import com.evnora.phone.myclients.model.CustomerLoanApplyModel;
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

public class CustomerLoanApplyLogic extends SuperLogic {
    /**
     * Created lazily by getInstance and shared by every caller of it, so the public lists are
     * shared across screens.
     */
    public static CustomerLoanApplyLogic logic = null;
    /**
     * Holds only the latest request's handle; each request method overwrites it.
     */
    HttpHandler<String> httpHanlder = null;
    /**
     * Starts as an empty list so readers never see null before the first reply. It is replaced,
     * not appended to, on each non-empty process reply.
     */
    public List<CustomerLoadApplyProcessQueryModel>  customerLoadApplyProcessLists = new ArrayList<CustomerLoadApplyProcessQueryModel>() ;
    public CustomerLoanApplyModel custHj = null ;
    /**
     * Null until the first non-empty page arrives. Each later non-empty page replaces it, so it
     * holds one page, not every page loaded so far.
     */
    public List<CustomerLoanApplyModel> communityList ;

    public static synchronized CustomerLoanApplyLogic getInstance() {
        if (logic == null) logic = new CustomerLoanApplyLogic();

        return logic;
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
    public void handleHttpException(HttpException error, String msg) {
        // Every transport failure, for either query, sends the same data-format message.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 分页查询贷款申请
     * @param http
     * @param curPage
     * @param pageSize
     * @throws Exception
     */
    public void requestQueryLoadApply(HttpUtils http,
            int curPage, int pageSize) throws Exception {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // For example, curPage 2 and pageSize 10 send {"page":2,"rows":10}. Here rows means the
        // page size, while in the reply the rows key holds the array of records.
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The reply comes back through handleHttpResponse under MYKH_LOAD_APPLY_QUERY_ID and is
        // read by parseJson.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYKH_LOAD_APPLY_QUERY_ID, this, false, PostUrl.url+PostUrl.MYKH_LOAD_APPLY_QUERY);

    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // An id other than these two sends no message.
        switch (requestId) {
            case RequestId.MYKH_LOAD_APPLY_QUERY_ID: // 查询信息
                parseJson(response);
                break;
            case RequestId.MYKH_LOAD_APPLY_QUERY_PROCESS_ID:
                loadApplyProcessQueryParseJson (response) ;
                break;
            default:
                break ;
        }
    }

    /**
     * 贷款流程查询解析
     * @param response
     */
    private void loadApplyProcessQueryParseJson(String response) {
        // The list is built locally, so a failed or empty reply cannot clear the list kept from an
        // earlier reply.
        List<CustomerLoadApplyProcessQueryModel> customerLoadApplyProcessQueryModels = new ArrayList<CustomerLoadApplyProcessQueryModel> () ;
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                // A missing or non-boolean success throws, so the catch leaves the local list
                // empty and the method sends PROCESSDATANULL.
                Boolean isSuccess = datajson.getBoolean("success");
                // 缺少 total 字段时按解析失败处理
                datajson.getInt("total") ;
                if (isSuccess) {
                    // A missing data array gives null, and length() throws into the catch. If a
                    // later element fails, the records added before it are still kept and
                    // delivered.
                    JSONArray rowsJsonArray = datajson.optJSONArray("data");
                    for (int i = 0;i < rowsJsonArray.length(); i++) {
                        JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                        CustomerLoadApplyProcessQueryModel cust = new CustomerLoadApplyProcessQueryModel();
                        cust.setTASKTYPE(StringUtils.parseNull(jobobject.optString("TASKTYPE")));
                        cust.setTASKNAME(StringUtils.parseNull(jobobject.optString("TASKNAME")));
                        cust.setYGH(StringUtils.parseNull(jobobject.optString("YGH")));
                        cust.setXM (StringUtils.parseNull(jobobject.optString("XM")));
                        // The parseNull result only decides whether a time is present. When it is,
                        // the raw optString value is stored; otherwise the time is an empty
                        // string. FINISH_TIME below follows the same rule.
                        if(StringUtils.parseNull(jobobject.optString("START_TIME")).length()>0){
                            cust.setSTART_TIME (jobobject.optString("START_TIME")) ;
                        }else{
                            cust.setSTART_TIME ("") ;
                        }
                        if(StringUtils.parseNull(jobobject.optString("FINISH_TIME")).length()>0){
                            cust.setFINISH_TIME (jobobject.optString("FINISH_TIME")) ;
                        }else{
                            cust.setFINISH_TIME ("") ;
                        }
                        customerLoadApplyProcessQueryModels.add(cust);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(customerLoadApplyProcessQueryModels)) {
            customerLoadApplyProcessLists = customerLoadApplyProcessQueryModels ;
            Message msg = new Message();
            msg.what = RequestId.MYKH_LOAD_APPLY_QUERY_PROCESS_ID;
            // arg1 is always 1 here, not the record count; the count is the size of
            // customerLoadApplyProcessLists.
            msg.arg1 = 1;
            handler.sendMessage(msg);
        } else {
            // PROCESSDATANULL is used instead of DATA_NULL, so the screen can tell an empty
            // process reply apart from an empty application page.
            handler.sendEmptyMessage(RequestId.PROCESSDATANULL);
        }

    }

    /**
     * 解析信息
     * @param response
     */
    private void parseJson(String response) {
        // The list is built locally, so an empty or unreadable page leaves communityList as it
        // was.
        List<CustomerLoanApplyModel> customerLoanApplyModels = new ArrayList<CustomerLoanApplyModel> ();
        int rows = 0 ;
        try {
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                // getBoolean throws when success is missing or not a boolean; the catch then
                // leaves the list empty, which ends in DATA_NULL.
                Boolean isSuccess = Boolean.valueOf(datajson.getBoolean("success"));
                if (isSuccess) {
                    // If the rows array is absent, null.length() throws and no record is
                    // delivered. Its length is saved before the loop and later sent as arg1.
                    JSONArray rowsJsonArray = datajson.optJSONArray("rows");
                    rows = rowsJsonArray.length();
                    for (int i = 0;i < rowsJsonArray.length(); i++) {
                        JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                        CustomerLoanApplyModel cust = new CustomerLoanApplyModel();
                        // ID is filled from the reply's CODE field, not from a key named ID.
                        cust.setID(StringUtils.parseNull(jobobject.optString("CODE")));
                        cust.setSQ_SQSOURCE(StringUtils.parseNull(jobobject.optString("SQ_SQSOURCE")));
                        cust.setSQ_SQTYPE(StringUtils.parseNull(jobobject.optString("SQ_SQTYPE")));
                        cust.setSQ_CARD_ID(StringUtils.parseNull(jobobject.optString("SQ_CARD_ID")));
                        cust.setSQ_XM(StringUtils.parseNull(jobobject.optString("SQ_XM")));
                        cust.setSQ_YXRQ(StringUtils.parseNull(jobobject.optString("SQ_YXRQ")));
                        cust.setSQ_SLRQ(StringUtils.parseNull(jobobject.optString("SQ_SLRQ")));
                        cust.setSQ_SLJGM(StringUtils.parseNull(jobobject.optString("SQ_SLJGM")));
                        cust.setSQ_SLJGMC(StringUtils.parseNull(jobobject.optString("SQ_SLJGMC")));
                        cust.setSQ_BLWDJGM(StringUtils.parseNull(jobobject.optString("SQ_BLWDJGM")));
                        cust.setSQ_BLWDJGMC(StringUtils.parseNull(jobobject.optString("SQ_BLWDJGMC")));
                        cust.setSQ_YXYGH(StringUtils.parseNull(jobobject.optString("SQ_YXYGH")));
                        cust.setSQ_YXXM(StringUtils.parseNull(jobobject.optString("SQ_YXXM")));
                        cust.setSQ_SLYGH(StringUtils.parseNull(jobobject.optString("SQ_SLYGH")));
                        cust.setSQ_SLXM(StringUtils.parseNull(jobobject.optString("SQ_SLXM")));
                        cust.setSQ_YXFLBH(StringUtils.parseNull(jobobject.optString("SQ_YXFLBH")));
                        cust.setSQ_YXFLMC(StringUtils.parseNull(jobobject.optString("SQ_YXFLMC")));
                        cust.setSQ_KHLXBH(StringUtils.parseNull(jobobject.optString("SQ_KHLXBH")));
                        cust.setSQ_KHLXMC(StringUtils.parseNull(jobobject.optString("SQ_KHLXMC")));
                        cust.setSQ_RKZS(StringUtils.parseNull(jobobject.optString("SQ_RKZS")));
                        cust.setSQ_CZDZ(StringUtils.parseNull(jobobject.optString("SQ_CZDZ")));
                        cust.setSQ_JYDZ(StringUtils.parseNull(jobobject.optString("SQ_JYDZ")));
                        cust.setSQ_JYXM(StringUtils.parseNull(jobobject.optString("SQ_JYXM")));
                        cust.setSQ_JYNX(StringUtils.parseNull(jobobject.optString("SQ_JYNX")));
                        cust.setSQ_YSXJE(StringUtils.parseNull(jobobject.optString("SQ_YSXJE")));
                        cust.setSQ_SQSXJE(StringUtils.parseNull(jobobject.optString("SQ_SQSXJE")));
                        cust.setSQ_YT(StringUtils.parseNull(jobobject.optString("SQ_YT")));
                        cust.setSQ_YJYXSJ(StringUtils.parseNull(jobobject.optString("SQ_YJYXSJ")));
                        cust.setSQ_DYW(StringUtils.parseNull(jobobject.optString("SQ_DYW")));
                        cust.setSQ_DBR(StringUtils.parseNull(jobobject.optString("SQ_DBR")));
                        cust.setSQ_NDKJE(StringUtils.parseNull(jobobject.optString("SQ_NDKJE")));
                        cust.setSQ_DKQX(StringUtils.parseNull(jobobject.optString("SQ_DKQX")));
                        cust.setSQ_CDTLLCS(StringUtils.parseNull(jobobject.optString("SQ_CDTLLCS")));
                        cust.setSQ_SFQDZXSQS(StringUtils.parseNull(jobobject.optString("SQ_SFQDZXSQS")));
                        cust.setSQ_CSJL(StringUtils.parseNull(jobobject.optString("SQ_CSJL")));
                        cust.setSQ_CSWTFYY(StringUtils.parseNull(jobobject.optString("SQ_CSWTFYY")));
                        cust.setSQ_TJSJ(StringUtils.parseNull(jobobject.optString("SQ_TJSJ")));
                        cust.setSQ_ZRZT(StringUtils.parseNull(jobobject.optString("SQ_ZRZT")));
                        cust.setSQ_RGZR_YGH(StringUtils.parseNull(jobobject.optString("SQ_RGZR_YGH")));
                        cust.setSQ_RGZR_XM(StringUtils.parseNull(jobobject.optString("SQ_RGZR_XM")));
                        cust.setSQ_RGZR_SJ(StringUtils.parseNull(jobobject.optString("SQ_RGZR_SJ")));
                        cust.setSQ_SXZX_JGM(StringUtils.parseNull(jobobject.optString("SQ_SXZX_JGM")));
                        cust.setSQ_SXZX_JGMC(StringUtils.parseNull(jobobject.optString("SQ_SXZX_JGMC")));
                        cust.setSQ_SXJL_YGH(StringUtils.parseNull(jobobject.optString("SQ_SXJL_YGH")));
                        cust.setSQ_SXJL_XM(StringUtils.parseNull(jobobject.optString("SQ_SXJL_XM")));
                        cust.setSQ_SLZT(StringUtils.parseNull(jobobject.optString("SQ_SLZT")));
                        cust.setSQ_SLWCRQ(StringUtils.parseNull(jobobject.optString("SQ_SLWCRQ")));
                        cust.setSQ_SLYJ(StringUtils.parseNull(jobobject.optString("SQ_SLYJ")));
                        // PROID is read under the same key name that loadApplyProcessQuery sends
                        // in its body.
                        cust.setPROID(StringUtils.parseNull(jobobject.optString("PROID")));
                        cust.setSQ_RGZR_YGH(StringUtils.parseNull(jobobject.optString("SQ_RGZR_YGH")));
                        cust.setVERSION(StringUtils.parseNull(jobobject.optString("VERSION")));
                        customerLoanApplyModels.add(cust);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty page keeps the previous communityList and sends DATA_NULL instead.
        if (CollectionUtils.isNotEmpty(customerLoanApplyModels)) {
            communityList = customerLoanApplyModels ;
            Message msg = new Message();
            msg.what = RequestId.MYKH_LOAD_APPLY_QUERY_ID;
            // arg1 is the length of this page's rows array as read from the reply.
            msg.arg1 = rows;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }

    /**
     * 贷款申请流程查询逻辑
     * @param http
     * @param PROID  流程Id
     * @throws org.json.JSONException
     * @throws java.io.UnsupportedEncodingException
     */
    public void loadApplyProcessQuery(HttpUtils http, String PROID) throws JSONException, UnsupportedEncodingException {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // The body is {"PROID": value}; the reply's success and data fields are read by
        // loadApplyProcessQueryParseJson.
        jsonObject.put("PROID", PROID);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // This overwrites httpHanlder, so once this request starts, stopRequest can no longer
        // cancel a page query that is still running.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYKH_LOAD_APPLY_QUERY_PROCESS_ID, this, false, PostUrl.url + PostUrl.MYKH_LOAD_APPLY_PROCESS_QUERY);


    }
}
