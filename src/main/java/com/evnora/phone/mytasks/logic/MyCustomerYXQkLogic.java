/*
 * Queries records for one customer in pages filtered by a date range, and deletes single records.
 * Each outcome reaches the UI as a Message code through the inherited handler. Each request method
 * builds a JSON body and sends it through HttpSenderUtils with a request id and this object as the
 * callback, then keeps the returned HttpHandler so stopRequest can cancel it. handleHttpResponse
 * routes each reply by that id. Query results are parsed into MyCustomerYxQkModel objects and
 * published in communityList before the success message, while delete results produce only a
 * success or failure code.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;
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

public class MyCustomerYXQkLogic extends SuperLogic {

    /**
     * Holds the instance returned by getInstance, which is created on the first call and reused
     * afterwards, so communityList and httpHanlder are shared by every caller of getInstance.
     */
    public static MyCustomerYXQkLogic logic;
    /**
     * Replaced only when a query response yields at least one row; after a DATA_NULL message it
     * still holds the earlier result, so read it when a MYTASKS_YXQK_QUERY_ID message arrives.
     */
    public List<MyCustomerYxQkModel> communityList;
    public MyCustomerYxQkModel custHj = null;

    /**
     * Each request method overwrites this, so it holds only the most recently started request and
     * stopRequest cannot reach an earlier one.
     */
    HttpHandler<String> httpHanlder;

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * cannot each build an instance.
     */
    public static synchronized MyCustomerYXQkLogic getInstance() {
        if (logic == null) {
            logic = new MyCustomerYXQkLogic();
        }
        return logic;
    }

    @Override
    public void clear() {

    }

    @Override
    public void stopRequest() {
        // Null until one of the request methods has run at least once.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // Only the two request ids this class sends are handled; a response under any other id
        // sends no message.
        switch (requestId) {
            case RequestId.MYTASKS_YXQK_QUERY_ID:
                // parseJson does all the parsing and sends every message for the query.
                parseJson(response);
                break;
            // Message 400006 is sent only when "success" is true. When it is false, or when a bad
            // body or a missing "success" throws JSONException, message 400004 is sent.
            case RequestId.MYKH_DELETE_YXJL_ID:
                try {
                    JSONObject datajson = new JSONObject(response);
                    if (datajson != null) {
                        Boolean isSuccess = datajson.getBoolean("success");
                        if (isSuccess) {//成功
                            Message msg = new Message();
                            msg.what = RequestId.MYKH_DELETE_YXJL_ID;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(RequestId.COMMON_FAIL);
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = RequestId.COMMON_FAIL;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(RequestId.COMMON_FAIL);
                }
                break;
        }
    }


    /**
     * 报文解析
     */
    private void parseJson(String response) {

        // Rows go into a local list that is published only after parsing, so if an exception stops
        // the loop partway, the rows parsed before it are still reported.
        List<MyCustomerYxQkModel> list = new ArrayList<>();
        MyCustomerYxQkModel cust = null;
        JSONObject datajson;
        // Set to the length of the rows array before the loop and sent as msg.arg1; a page of 20
        // rows gives the handler arg1 = 20.
        int rows = 0;
        try {
            datajson = new JSONObject(response);
            if (datajson != null) {
                // getBoolean throws if "success" is missing or not a boolean; the catch below then
                // leaves the list empty, which ends in DATA_NULL.
                Boolean isSuccess = datajson.getBoolean("success");
                // getInt also throws when "total" is missing or cannot be read as a number, which
                // skips every row the same way, so a success response must carry it.
                datajson.getInt("total");
                if (isSuccess) {
                    // optJSONArray returns null for a missing or non-array "rows", so that case
                    // gives an empty list and DATA_NULL instead of an exception.
                    JSONArray rowsJsonArray = datajson.optJSONArray("rows");
                    if (rowsJsonArray != null) {
                        rows = rowsJsonArray.length();
                        cust = null;
                        for (int i = 0; i < rowsJsonArray.length(); i++) {
                            // getJSONObject throws if an element is not an object; rows added
                            // before it stay in the list and are still delivered.
                            JSONObject jobobject = rowsJsonArray.getJSONObject(i);
                            cust = new MyCustomerYxQkModel();
                            // optString gives an empty string for any absent key, so a row with
                            // missing fields still becomes a model, with those fields blank.
                            cust.setYJYS_DATE(jobobject.optString("YJYS_DATE"));
                            cust.setYJYS_TYPE_NAME(jobobject.optString("YJYS_TYPE_NAME"));
                            cust.setYJYS_AIM_NAME(jobobject.optString("YJYS_AIM_NAME"));
                            cust.setYJYS_ADDR(jobobject.optString("YJYS_ADDR"));
                            cust.setCKFX_BDFX(jobobject.optString("CKFX_BDFX"));
                            cust.setXJL_BDYY(jobobject.optString("XJL_BDYY"));
                            cust.setXD_XZ(jobobject.optString("XD_XZ"));
                            cust.setWHR_NAME(jobobject.optString("WHR_NAME"));//维护人
                            cust.setWHR_SJ(jobobject.optString("WHR_SJ"));
                            cust.setJYQK_XSSR(jobobject.optString("JYQK_XSSR"));

                            cust.setNYNY(jobobject.optString("NYNY"));
                            cust.setDZCP_WSYH(jobobject.optString("DZCP_WSYH"));
                            cust.setYJYS_TYPE(jobobject.optString("YJYS_TYPE"));
                            cust.setREMARK(jobobject.optString("REMARK"));//备注
                            cust.setCUSTOMER_ID(jobobject.optString("CUSTOMER_ID"));
                            cust.setXJLDB_LX(jobobject.optString("XJLDB_LX"));
                            cust.setCKBD_LX(jobobject.optString("CKBD_LX"));
                            cust.setID(jobobject.optString("ID"));//ID

                            cust.setWHR_YGH(jobobject.optString("WHR_YGH"));//维护人员工号
                            cust.setVERSION(jobobject.optString("VERSION"));
                            cust.setXJL_SJLR(jobobject.optString("XJL_SJLR"));
                            cust.setJYQK_DF(jobobject.optString("JYQK_DF"));
                            cust.setJYQK_LR(jobobject.optString("JYQK_LR"));
                            cust.setCKFX_YJCK(jobobject.optString("CKFX_YJCK"));
                            cust.setYJYS_AIM(jobobject.optString("YJYS_AIM"));
                            cust.setSJYH_JYBS(jobobject.optString("SJYH_JYBS"));
                            cust.setWSYH_JYBS(jobobject.optString("WSYH_JYBS"));
                            cust.setFMXX(jobobject.optString("FMXX"));
                            cust.setDZCP_YY(jobobject.optString("DZCP_YY"));
                            cust.setYJYS_TIME(jobobject.optString("YJYS_TIME"));
                            cust.setWHGC(jobobject.optString("WHGC"));
                            cust.setXJL_YC(jobobject.optString("XJL_YC"));
                            cust.setCKFX_YMSD(jobobject.optString("CKFX_YMSD"));
                            cust.setYKYK(jobobject.optString("YKYK"));

                            list.add(cust);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is caught here, not only JSONException, so the branch below always
            // sends either the result or DATA_NULL.
            e.printStackTrace();
        }
        // An empty rows array counts as no data, so a successful response with zero rows is
        // reported as DATA_NULL, the same way as a failed one.
        if (CollectionUtils.isNotEmpty(list)) {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.MYTASKS_YXQK_QUERY_ID;
            msg.arg1 = rows;
            handler.sendMessage(msg);
        } else {
            //如果没有查询到相应数据，提示用户
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }


    @Override
    public void handleHttpException(HttpException error, String msg) {

        // Transport failures of both the query and the delete map to this one code, so the handler
        // cannot tell them apart from the code alone.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);

    }

    /**
     * 条件查
     *
     * @param http
     * @param curPage
     * @param pageSize
     * @param sta_date
     * @param end_date
     * @param customer_id
     */
    public void requestQueryHuaXtYxQk(HttpUtils http, int curPage, int pageSize, String sort, String order,
                                      String sta_date, String end_date, String customer_id) throws Exception {
        // Asks for one page of records for customer_id between sta_date and end_date, sorted by
        // sort and order; the reply arrives later in handleHttpResponse under
        // MYTASKS_YXQK_QUERY_ID.
        RequestParams params = new RequestParams();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sort", sort);
        jsonObject.put("order", order);
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        // flag_s is always sent as "1", whatever the arguments.
        jsonObject.put("flag_s", "1");
        jsonObject.put("RQ_S", sta_date);
        jsonObject.put("RQ_E", end_date);
        jsonObject.put("CUSTOMER_ID", customer_id);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        // This sets the response charset on the passed HttpUtils itself, so it also holds for
        // later requests made with that instance.
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The returned handle is kept for stopRequest, and the response is routed back to this
        // object's handleHttpResponse under the id passed here.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                http, RequestId.MYTASKS_YXQK_QUERY_ID, this, false, PostUrl.url + PostUrl.MYTASKS_YXQK_QUERY);

    }


    /**
     * 删除记录
     *
     * @param http
     */
    public void requestDeleteYxQkById(HttpUtils http, String id, String version) throws Exception {
        // Removes one record identified by id and version; the reply is routed through the
        // MYKH_DELETE_YXJL_ID case of handleHttpResponse.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // The record id goes out under the key CODE, not ID.
        jsonObject.put("CODE", id);
        jsonObject.put("VERSION", version);

        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                RequestId.MYKH_DELETE_YXJL_ID, this, false, PostUrl.url + PostUrl.MYKH_DELETE_YXJL);


    }
}
