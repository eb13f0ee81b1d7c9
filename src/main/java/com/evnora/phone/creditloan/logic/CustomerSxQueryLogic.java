/*
 * Fetches customer credit-limit records and one customer's limit history from the server, then
 * posts the parsed results to the inherited handler. queryList and historyList each build a JSON
 * paging body and send it through HttpSenderUtils with this object as callback and a request code,
 * keeping the returned HttpHandler so stopRequest can cancel it. Replies arrive in
 * handleHttpResponse, which routes by that same code to parseList or parseHistory. On a readable
 * reply each parser fills its public list field and sends a Message whose what is the request
 * code, or SuperMsgWhat.SYSMES with the server's text when success is false. Transport failures
 * post DATA_FORMAT_ERROR_MSGWHAT for either request.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.model.CustomerSxHistoryModel;
import com.evnora.phone.creditloan.model.CustomerSxQueryModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSxQueryLogic extends SuperLogic {

    /**
     * Lazily created shared instance returned by getInstance; the constructor is public, so
     * callers can still create separate instances.
     */
    public static CustomerSxQueryLogic ins;
    /**
     * Replaced by a fresh list on every query reply, so a list already sent in msg.obj is not
     * altered by later replies.
     */
    public List<CustomerSxQueryModel> queryList;
    /**
     * Allocated on the first history reply and then cleared and refilled in place, so every
     * history message carries this same list object.
     */
    public List<CustomerSxHistoryModel> historyList;
    /**
     * Holds only the handler of the most recent request; each queryList or historyList call
     * overwrites it, so stopRequest cancels just that latest one.
     */
    HttpHandler<String> httpHanlder;

    /**
     * Synchronized so two threads calling at once cannot both see null and each create an
     * instance.
     */
    public static synchronized CustomerSxQueryLogic getInstance() {
        if (ins == null) {
            ins = new CustomerSxQueryLogic();
        }
        return ins;
    }

    public CustomerSxQueryLogic() {

    }

    /**
     * curPage and pageSize go into the body as page and rows, and khhStr and xmStr as the KHH and
     * KHMC filters; for example, page 2 of 10 sends page 2 and rows 10 alongside the two filters.
     */
    public void queryList(HttpUtils http, int curPage, int pageSize, String khhStr, String xmStr) {
        try {
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", curPage);
            jsonObject.put("rows", pageSize);
            jsonObject.put("KHH", khhStr);
            jsonObject.put("KHMC", xmStr);
            // Any exception while building or sending is only printed, and nothing is posted to
            // the handler, so the screen gets no reply for that call.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.SXDC_KHSX_QUERY);
            params.setHeader("Content-Type", "text/html;charset=utf-8");// 在header头部设置
            // The request code passed here is the one handleHttpResponse switches on to choose
            // parseList.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.SXDC_KHSX_QUERY, CustomerSxQueryLogic.this, false,
                    PostUrl.url + PostUrl.SXDC_KHSX_QUERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike queryList, the customer number is not in the body: khh is appended straight to the
     * path, so khh "1001" gives PostUrl.url + SXDC_KHSX_HISTORY + "1001", and the body carries
     * only page and rows.
     */
    public void historyList(HttpUtils http, int curPage, int pageSize, String khh) {
        try {
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", curPage);
            jsonObject.put("rows", pageSize);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.SXDC_KHSX_HISTORY + khh);
            params.setHeader("Content-Type", "text/html;charset=utf-8");// 在header头部设置
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.SXDC_KHSX_HISTORY,
                    CustomerSxQueryLogic.this,
                    false,
                    PostUrl.url + PostUrl.SXDC_KHSX_HISTORY + khh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void stopRequest() {
        // Null until the first request is sent; after that it cancels only the handler stored by
        // the latest queryList or historyList call.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpResponse(String response, int requestCode, InputStream is) {
        // Replies with any other request code are ignored, and no message is posted.
        switch (requestCode) {
            case RequestId.SXDC_KHSX_QUERY:
                parseList(response);
                break;
            case RequestId.SXDC_KHSX_HISTORY:
                parseHistory(response);
                break;
        }
    }

    /**
     * A reply that is not JSON, lacks success, or has success false without msg raises
     * JSONException, which is only printed, so no message is posted in those cases.
     */
    private void parseList(String response) {
        queryList = new ArrayList<>();
        Message msg = new Message();
        try {
            JSONObject dataJson = new JSONObject(response);
            if (dataJson != null) {
                if (dataJson.getBoolean("success")) {
                    // A successful reply without a "rows" array counts as an empty page.
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    // The "#.00" pattern keeps exactly two decimals and forces no integer digit:
                    // 1234.5 becomes "1234.50" and 0.5 becomes ".50".
                    DecimalFormat df = new DecimalFormat("#.00");
                    // total counts the rows in this reply, not the records on the server, and it
                    // is what arg1 reports.
                    int total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
                    for (int i = 0; i < total; i++) {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        CustomerSxQueryModel model = new CustomerSxQueryModel();
                        // Only the customer name is trimmed; optString turns a missing key into an
                        // empty string, and the other text fields are kept as received.
                        model.setKHMC(StringUtils.parseNull(jobObject.optString("KHMC")).trim());
                        model.setOP_DATE(StringUtils.parseNull(jobObject.optString("OP_DATE")));
                        // Amount fields use optDouble, so a missing or non-numeric value arrives
                        // as NaN before formatting instead of throwing.
                        model.setKYSX(StringUtils.parseNull(df.format(jobObject.optDouble("KYSX"))));
                        model.setREMARK(StringUtils.parseNull(jobObject.optString("REMARK")));
                        model.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
                        model.setSXED(StringUtils.parseNull(df.format(jobObject.optDouble("SXED"))));
                        model.setKDBED(StringUtils.parseNull(df.format(jobObject.optDouble("KDBED"))));
                        model.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
                        model.setYYSX(StringUtils.parseNull(df.format(jobObject.optDouble("YYSX"))));
                        model.setDBED(StringUtils.parseNull(df.format(jobObject.optDouble("DBED"))));
                        model.setKHH(StringUtils.parseNull(jobObject.optString("KHH")));
                        model.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
                        model.setID(StringUtils.parseNull(jobObject.optString("ID")));
                        model.setYDBED(StringUtils.parseNull(df.format(jobObject.optDouble("YDBED"))));
                        model.setGHR(StringUtils.parseNull(jobObject.optString("GHR")));
                        queryList.add(model);
                    }
                    // Both branches use the same what, so the receiver has to tell a list in obj
                    // from the fixed text sent for an empty page with arg1 0.
                    if (CollectionUtils.isNotEmpty(queryList)) {
                        msg.what = RequestId.SXDC_KHSX_QUERY;
                        msg.obj = queryList;
                        msg.arg1 = total;
                    } else {
                        msg.what = RequestId.SXDC_KHSX_QUERY;
                        msg.obj = "数据加载完成";
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } else {
                    // When the server reports failure, its msg text is posted as SYSMES; if msg is
                    // absent, getString throws and nothing is sent.
                    msg.what = SuperMsgWhat.SYSMES;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            } else {
                msg.what = SuperMsgWhat.SYSMES;
                msg.obj = "数据异常";
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseHistory(String response) {
        // When historyList already exists, the first test fails and the else branch clears it in
        // place, so the object is created once and then reused.
        if (historyList == null && !CollectionUtils.isNotEmpty(historyList))
            historyList = new ArrayList<>();
        else
            historyList.clear();
        Message msg = new Message();
        try {
            JSONObject dataJson = new JSONObject(response);
            if (dataJson != null) {
                if (dataJson.getBoolean("success")) {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    DecimalFormat df = new DecimalFormat("#.00");
                    int total = rowsJsonArray == null ? 0 : rowsJsonArray.length();
                    for (int i = 0; i < total; i++) {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        CustomerSxHistoryModel model = new CustomerSxHistoryModel();
                        // XSXED and YSXED use the same two-decimal pattern as the query amounts,
                        // so 5000 becomes "5000.00".
                        model.setXSXED(StringUtils.parseNull(df.format(jobObject.optDouble("XSXED"))));
                        model.setKHMC(StringUtils.parseNull(jobObject.optString("KHMC")));
                        model.setOP_DATE(StringUtils.parseNull(jobObject.optString("OP_DATE")));
                        model.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
                        model.setKHH(StringUtils.parseNull(jobObject.optString("KHH")));
                        model.setYGXM(StringUtils.parseNull(jobObject.optString("YGXM")));
                        // ID also goes through the two-decimal format, so an ID of 42 is stored as
                        // "42.00".
                        model.setID(StringUtils.parseNull(df.format(jobObject.optDouble("ID"))));
                        model.setREMARK(StringUtils.parseNull(jobObject.optString("REMARK")));
                        model.setOP_TYPE(StringUtils.parseNull(jobObject.optString("OP_TYPE")));
                        model.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
                        model.setYSXED(StringUtils.parseNull(df.format(jobObject.optDouble("YSXED"))));
                        historyList.add(model);
                    }
                    if (CollectionUtils.isNotEmpty(historyList)) {
                        msg.what = RequestId.SXDC_KHSX_HISTORY;
                        msg.obj = historyList;
                        msg.arg1 = total;
                    } else {
                        // This empty branch does not set arg1, which stays at the new Message's
                        // default of 0.
                        msg.what = RequestId.SXDC_KHSX_HISTORY;
                        msg.obj = "数据加载完成";
                    }
                    handler.sendMessage(msg);
                } else {
                    msg.what = SuperMsgWhat.SYSMES;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            } else {
                msg.what = SuperMsgWhat.SYSMES;
                msg.obj = "数据异常";
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // The same code is posted whichever request failed, so by what alone the receiver cannot
        // tell a failed query from a failed history fetch.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
