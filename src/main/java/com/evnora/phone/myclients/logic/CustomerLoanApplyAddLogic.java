/*
 * Fetches a list of OrgationModel records and, for one JGM code, a list of KhjlModel records, and
 * posts a new loan application. Each request method builds a JSON body and sends it through
 * HttpSenderUtils with its own request id. handleHttpResponse routes each reply by that id to a
 * parser. Each parser fills a public field on the shared singleton or checks the save flag, then
 * sends a message on the inherited handler. On success the message's what is the request id, so
 * screens read list or listJl after receiving it. All three requests store their handle in one
 * field, so only the latest can be cancelled.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.CustomerLoanApplyModel;
import com.evnora.phone.myclients.model.KhjlModel;
import com.evnora.phone.myclients.model.OrgationModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.CollectionUtils;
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

public class CustomerLoanApplyAddLogic extends SuperLogic {
    /**
     * Created lazily by getInstance and then handed to every caller of it, so the public lists
     * below are shared by all screens using this logic.
     */
    public static CustomerLoanApplyAddLogic logic = null;
    /**
     * Holds only the most recently started request, because each request method overwrites it;
     * stopRequest can cancel only that one, not an earlier request still running.
     */
    HttpHandler<String> httpHanlder = null;
    /**
     * Replaced with a new empty list at the start of each parse, so it is empty while parsing runs
     * and stays empty if the reply cannot be read.
     */
    public List<OrgationModel> list = null ;
    /**
     * Follows the same rule as list, for the KhjlModel query: it is replaced before parsing, not
     * after.
     */
    public List<KhjlModel> listJl = null ;
    public CustomerLoanApplyModel custHj = null ;
    public List<CustomerLoanApplyModel> communityList ;

    /**
     * synchronized so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized CustomerLoanApplyAddLogic getInstance() {
        if (logic == null) logic = new CustomerLoanApplyAddLogic();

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
        // Any transport failure, for any of the three requests, sends the same data-format
        // message, so the screen cannot tell which request failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     *查询机构列表
     * @throws Exception
     */
    public void requestQueryZh(HttpUtils http) throws Exception {
        // The body is the empty JSON object {}, so no parameters are sent with this query.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The handle is kept so stopRequest can cancel it; the reply arrives later in
        // handleHttpResponse under this request id.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYKH_LOAD_APPLY_QUERY_ZH, this, false, PostUrl.url+PostUrl.MYKH_LOAD_APPLY_QUERY_ZH);

    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // An id not listed here sends no message at all, so a screen waiting on it gets no answer.
        switch (requestId) {
            case RequestId.MYKH_LOAD_APPLY_QUERY_ZH: // 查询机构
                parseJson(response);
                break;
            case RequestId.MYKH_LOAD_APPLY_QUERY_JL: // 查询客户经理
                parseJson_Khjl(response);
                break;
            case RequestId.MYKH_LOAD_APPLY_SAVE: // 保存贷款申请
                parseJson_save(response);
                 break;
            default:
                break ;
        }
    }

    /**
     * 保存
     * @param response
     */
    private void parseJson_save(String response) {
        try {
            JSONObject datajson = new JSONObject(response);
            // getString turns a boolean true into "true", so the string compare covers both forms.
            // A missing "success" throws, and the catch sends 400004 as a failed save.
            String success = datajson.getString("success");
            Message msg = new Message();
            if ("true".equals(success)) {
                msg.what = RequestId.MYKH_LOAD_APPLY_SAVE;
                handler.sendMessage(msg);
            } else {
                msg.what = RequestId.COMMON_FAIL;
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(RequestId.COMMON_FAIL);
        }
    }

    /**
     * 解析客户经理数据
     * @param response
     */
    private void parseJson_Khjl(String response) {
        // A missing or non-boolean success throws, and a false success skips the loop. A missing
        // data array gives null, and length() then throws. In each of these cases listJl stays
        // empty and the method ends in DATA_NULL.
        listJl  = new ArrayList <KhjlModel>();
        int rows = 0 ;
        try {
            JSONObject datajson = new JSONObject(response);
            Boolean isSuccess = datajson.getBoolean("success");
            if (datajson != null && isSuccess) {
                JSONArray rowsJsonArray = datajson.optJSONArray("data");
                rows = rowsJsonArray.length();
                for (int i = 0;i < rowsJsonArray.length(); i++) {
                    JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                    KhjlModel cust = new KhjlModel();
                    cust.setJGMC(jobobject.optString("JGMC"));
                    cust.setYGH(jobobject.optString("YGH"));
                    cust.setJGM(jobobject.optString("JGM"));
                    cust.setXM(jobobject.optString("XM"));
                    listJl.add(cust);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success arg1 carries the length of the data array; the parsed records themselves are
        // read from listJl.
        if (CollectionUtils.isNotEmpty(listJl)) {
            Message msg = new Message();
            msg.what = RequestId.MYKH_LOAD_APPLY_QUERY_JL;
            msg.arg1 = rows;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }

    /**
     * 解析信息
     *
     * @param response
     */
    private void parseJson(String response) {
        list = new ArrayList<OrgationModel> ();
        int rows = 0 ;
        try {
            // The reply is read as a bare JSON array, which JSONObject cannot parse directly, so
            // it is wrapped and read back by key. For example, [{"JGM":"1"}] becomes
            // {"json":[{"JGM":"1"}]}. If the body is not an array, optJSONArray returns null and
            // length() throws, which the catch turns into an empty list and DATA_NULL.
            response = "{\"json\":"+response+"}" ;
            JSONObject datajson = new JSONObject(response);
            if (datajson != null) {
                JSONArray rowsJsonArray = datajson.optJSONArray("json");
                rows = rowsJsonArray.length();
                for (int i = 0;i < rowsJsonArray.length(); i++) {
                    JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                    OrgationModel cust = new OrgationModel();
                    cust.setJGM_SJ(jobobject.optString("JGM_SJ"));
                    cust.setJGMC(jobobject.optString("JGMC"));
                    cust.setJGM(jobobject.optString("JGM"));
                    list.add(cust);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list)) {
            Message msg = new Message();
            msg.what = RequestId.MYKH_LOAD_APPLY_QUERY_ZH;
            msg.arg1 = rows;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }

    }
    /**
     *查询客户经理
     * @throws Exception
     */
    public void requestQueryKhjlByZHCole(HttpUtils http, String jgm) throws Exception {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // The body is a one-field object keyed JGM; the matching records come back in the data
        // array that parseJson_Khjl reads.
        jsonObject.put("JGM",jgm);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYKH_LOAD_APPLY_QUERY_JL, this, false, PostUrl.url+PostUrl.MYKH_LOAD_APPLY_QUERY_JL);

    }

    /**
     * 新增保存按钮
     * @param http
     * @param obj 参数
     * @throws Exception
     */
    public void saveLoanApply(HttpUtils http,JSONObject obj) throws Exception {
        // obj is sent as its toString text exactly as the caller built it; this method adds no
        // fields and checks none, so every field the save needs must already be present.
        RequestParams params = new RequestParams();
        StringEntity se = new StringEntity(obj.toString(), "utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYKH_LOAD_APPLY_SAVE, this, false, PostUrl.url+PostUrl.MYKH_LOAD_APPLY_SAVE);
    }
}
