/*
 * Fetches performance rows from the server through three request methods, turns each reply into
 * PerformanceQueryModel objects in communityList and then notifies the inherited handler. Each
 * request posts a JSON body with page, rows and the date JXRQ; the double-click variant adds YGH
 * and uses its own URL. The HTTP layer calls handleHttpResponse with the request id, and that id
 * picks the parser. Each parser reads success, maps every row and posts either a result message
 * carrying the row count in arg1 or DATA_NULL. All requests share one handle slot and one result
 * list, so the latest parsed reply replaces earlier ones.
 */
package com.evnora.phone.fullmarketing.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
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

public class PerformanceQueryLogic extends SuperLogic {
    public static PerformanceQueryLogic ins;

    /**
     * Synchronized lazy creation, so every caller shares one instance, one pending request and one
     * result list.
     */
    public static synchronized PerformanceQueryLogic getInstance() {
        if (ins == null) {
            ins = new PerformanceQueryLogic();
        }
        return ins;
    }

    /**
     * Holds only the request started last, because each of the three request methods overwrites
     * it.
     */
    HttpHandler<String> httpHanlder;

    /**
     * communityList receives the rows of whichever of the three replies was parsed last, replacing
     * the previous list on each non-empty parse.
     */
    public List<PerformanceQueryModel> communityList, communityList2;

    public PerformanceQueryLogic() {
    }


    /**
     * Posts to the same URL as requestPerformanceQuery but under the id PERFORMANCEQUERY, so its
     * reply goes to parseJsonPerformanceQuery. Encoding and JSON errors propagate to the caller
     * before anything is sent; unlike the other two methods, it sets no content encoding on the
     * entity.
     */
    public void requestYrl(HttpUtils http, int curPage, int pageSize, String tv_daytime)
            throws UnsupportedEncodingException, JSONException {

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // page and rows are sent as given; for example, curPage 2 with pageSize 20 yields
        // {"page":2,"rows":20,"JXRQ":tv_daytime}.
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("JXRQ", tv_daytime);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");

        params.setBodyEntity(se);
        Log.d("url", PostUrl.url + PostUrl.fullMarket_performance_query);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http,
                RequestId.PERFORMANCEQUERY, this, false,
                PostUrl.url + PostUrl.fullMarket_performance_query);
    }

    /**
     * 绩效查询
     *
     * @param http
     */

    public void requestPerformanceQuery(HttpUtils http, int page, int rows, String jxdate) {

        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("JXRQ", jxdate);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.fullMarket_performance_query);
            params.setHeader("Content-Type","text/html;charset=utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Errors raised while building the body are only printed, and the request is still sent
        // here; after an encoding failure, params carries no body entity.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http, RequestId.FULLMARKET_PERFORMANCE_QUERY,
                this, false, PostUrl.url + PostUrl.fullMarket_performance_query);
    }

    /**
     * 绩效查询，双击
     * @param http
     * @param page
     * @param rows
     * @param jxdate
     * @param ygh
     */

    public void requestPerformanceDoubleClickQuery(HttpUtils http, int page, int rows, String jxdate, String ygh) {

        // The body is built in two try blocks. A JSON failure still lets the partly filled object
        // be encoded, while an encoding failure leaves params without a body; either way the
        // request below is still sent.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("JXRQ", jxdate);
            jsonObject.put("YGH", ygh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity se = null;
        try {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.fullMarket_performance_doublequery);
            params.setHeader("Content-Type","text/html;charset=utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Uses the double-query URL and id, so the reply is parsed by parseJsonDoubleQuery with
        // its extra fields.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http,
                RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY, this, false,
                PostUrl.url + PostUrl.fullMarket_performance_doublequery);
    }

    @Override
    public void clear() {

    }

    @Override
    public void stopRequest() {
        if (httpHanlder != null)
            httpHanlder.cancel();
    }

    @Override
    public void handleHttpResponse(String obj, int rspCode, int requestId) {
    }

    @Override
    public void handleHttpResponse(String rspStr, int requestId,
                                   InputStream responseHeaderInputStream) {

        // Each id goes to its own parser; unknown ids are dropped and no message is posted.
        switch (requestId) {
            case RequestId.FULLMARKET_PERFORMANCE_QUERY:
                parseJsonQuery(rspStr);
                break;
            case RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY:
                parseJsonDoubleQuery(rspStr);
                break;
            case RequestId.PERFORMANCEQUERY:
                parseJsonPerformanceQuery(rspStr);
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     *
     * @param jsonStr
     */
    private void parseJsonPerformanceQuery(String jsonStr) {
        // Maps rows the same way as parseJsonQuery and posts the same FULLMARKET_PERFORMANCE_QUERY
        // code, so the receiver cannot tell a PERFORMANCEQUERY reply from a plain query reply.
        List<PerformanceQueryModel> lists = new ArrayList<PerformanceQueryModel>();
        int total = 0;
        try {
            JSONObject dataJson = new JSONObject(jsonStr);
            if (dataJson != null) {
                if (dataJson.getBoolean("success")) {
                    // When success is true, a missing "rows" array is treated as an empty one.
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    if (rowsJsonArray == null) {
                        rowsJsonArray = new JSONArray();
                    }
                    // total is the number of rows in this reply, not a server-side total; a reply
                    // with 3 rows gives arg1 = 3 below.
                    total = rowsJsonArray.length();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        // getJSONObject throws if a row is not an object, which ends the loop and
                        // jumps to the catch.
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        PerformanceQueryModel performanceModel = new PerformanceQueryModel();
                        // optString gives an empty string for a missing key before parseNull is
                        // applied, so absent fields never stop a row from being added.
                        performanceModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
                        performanceModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
                        performanceModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
                        performanceModel.setYGXM(StringUtils.parseNull(jobObject.optString("YGXM")));
                        performanceModel.setJXRQ(StringUtils.parseNull(jobObject.optString("JXRQ")));
                        performanceModel.setJE(StringUtils.parseNull(jobObject.optString("JE")));

                        lists.add(performanceModel);
                    }
                } else {
                    // When success is false, SYSTEMERROR is posted here; lists stays empty, so the
                    // check below then posts DATA_NULL as well, and the handler receives two
                    // messages.
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The check below still runs after -1 is posted. DATA_NULL follows unless some rows
            // were added before the failure; in that case the partial list is published, and arg1
            // carries the full array length.
            handler.sendEmptyMessage(-1);
        }
        // Runs on every path through the try, so exactly one of the result message or DATA_NULL is
        // always posted.
        if (CollectionUtils.isNotEmpty(lists)) {
            communityList = lists;
            Message msg = new Message();
            msg.what = RequestId.FULLMARKET_PERFORMANCE_QUERY;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * Same sequence as parseJsonPerformanceQuery: missing rows are treated as empty, the six
     * fields are mapped per row, and the same messages are posted in the same order.
     */
    private void parseJsonQuery(String jsonStr) {

        List<PerformanceQueryModel> lists = new ArrayList<PerformanceQueryModel>();
        int total = 0;
        try {
            JSONObject dataJson = new JSONObject(jsonStr);
            if (dataJson != null) {
                if (dataJson.getBoolean("success")) {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    if (rowsJsonArray == null) {
                        rowsJsonArray = new JSONArray();
                    }
                    total = rowsJsonArray.length();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        PerformanceQueryModel performanceModel = new PerformanceQueryModel();
                        performanceModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
                        performanceModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
                        performanceModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
                        performanceModel.setYGXM(StringUtils.parseNull(jobObject.optString("YGXM")));
                        performanceModel.setJXRQ(StringUtils.parseNull(jobObject.optString("JXRQ")));
                        performanceModel.setJE(StringUtils.parseNull(jobObject.optString("JE")));
                        lists.add(performanceModel);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Followed by DATA_NULL, or by a partial result, from the check below, as in the other
            // parsers.
            handler.sendEmptyMessage(-1);
        }
        if (CollectionUtils.isNotEmpty(lists)) {
            communityList = lists;
            Message msg = new Message();
            msg.what = RequestId.FULLMARKET_PERFORMANCE_QUERY;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * 双击查询
     *
     * @param jsonStr
     */
    private void parseJsonDoubleQuery(String jsonStr) {
        // Maps the six fields read by the other parsers plus ten more, MC through RJZL. It stores
        // them in the same communityList, so a double-click reply replaces the rows from a plain
        // query.
        List<PerformanceQueryModel> lists = new ArrayList<PerformanceQueryModel>();
        int total = 0;
        try {
            JSONObject dataJson = new JSONObject(jsonStr);
            if (dataJson != null) {
                if (dataJson.getBoolean("success")) {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    if (rowsJsonArray == null) {
                        rowsJsonArray = new JSONArray();
                    }
                    // As in the other parsers, arg1 below is this reply's row count; an empty or
                    // missing rows array posts DATA_NULL instead.
                    total = rowsJsonArray.length();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        PerformanceQueryModel performanceModel = new PerformanceQueryModel();
                        performanceModel.setJGM(StringUtils.parseNull(jobObject.optString("JGM")));
                        performanceModel.setJGMC(StringUtils.parseNull(jobObject.optString("JGMC")));
                        performanceModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
                        performanceModel.setYGXM(StringUtils.parseNull(jobObject.optString("YGXM")));
                        performanceModel.setJXRQ(StringUtils.parseNull(jobObject.optString("JXRQ")));
                        performanceModel.setJE(StringUtils.parseNull(jobObject.optString("JE")));
                        performanceModel.setMC(StringUtils.parseNull(jobObject.optString("MC")));
                        performanceModel.setZJH(StringUtils.parseNull(jobObject.optString("ZJH")));
                        performanceModel.setSDYE_SQ(StringUtils.parseNull(jobObject.optString("SDYE_SQ")));
                        performanceModel.setRJYE_SQ(StringUtils.parseNull(jobObject.optString("RJYE_SQ")));
                        performanceModel.setSDYE_CZ(StringUtils.parseNull(jobObject.optString("SDYE_CZ")));
                        performanceModel.setDYRJYE(StringUtils.parseNull(jobObject.optString("DYRJYE")));
                        performanceModel.setDYTS(StringUtils.parseNull(jobObject.optString("DYTS")));
                        performanceModel.setDJ(StringUtils.parseNull(jobObject.optString("DJ")));
                        performanceModel.setYXJS(StringUtils.parseNull(jobObject.optString("YXJS")));
                        performanceModel.setRJZL(StringUtils.parseNull(jobObject.optString("RJZL")));

                        lists.add(performanceModel);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
        }
        if (CollectionUtils.isNotEmpty(lists)) {
            communityList = lists;
            Message msg = new Message();
            // Tagged with the double-query id, so the receiver can tell this result apart from the
            // plain query result even though both use communityList.
            msg.what = RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    @Override
    public void handleHttpException(HttpException e, String msg) {
        // Any transport failure from any of the three requests is reported with this same code,
        // without the exception or message text.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
