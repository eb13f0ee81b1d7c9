/*
 * Requests and parses the CG records of a marketing plan. reqQueryData, reqAddData and reqDelData
 * each post the caller's JSON as a UTF-8 body to their own action under PostUrl.url and tag the
 * call with a RequestId. When a reply arrives, handleHttpResponse picks a parser by that id: the
 * list parser fills the public commit list, and the add and delete parsers only read a success
 * flag. Each parser reports through the inherited handler as a Message, httpHanlder keeps the
 * latest request so stopRequest can cancel it, and clear drops the parsed list.
 */
package com.evnora.phone.marketings.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.marketings.model.MarketingCgModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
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

/**
 * @Description 营销特别推广
 *
 */

public class MarketingCgLogic extends SuperLogic {
    /**
     * Created lazily by getInstance. Because the field is public and not final, outside code can
     * replace it or set it to null, and the next getInstance call then builds a new instance.
     */
    public static MarketingCgLogic ins = null;
    // 数据接口对象
    public List<MarketingCgModel> commit;

    /**
     * Every req* call overwrites this, so it holds only the most recent request; it stays null
     * until a request has been built.
     */
    HttpHandler<String> httpHanlder;

    /**
     * synchronized, so concurrent first calls cannot each see null and create separate instances.
     */
    public synchronized static MarketingCgLogic getInstance() {
        if (ins == null) {
            ins = new MarketingCgLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        // Only the parsed list is dropped. Reading commit after this gives null until a later list
        // reply carries a rows array.
        this.commit = null;
    }

    /***
     * 取消http请求
     */
    @Override
    public void stopRequest() {
        // Cancels only the handle saved by the last req* call; earlier requests whose handles were
        // overwritten cannot be reached from here.
        if (httpHanlder != null) {// 取消请求，防止空指针
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // Every HTTP failure, whatever its cause, reaches the UI as the same empty
        // DATA_FORMAT_ERROR_MSGWHAT message; commit is left as it was.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // Dispatches on the id given when the request was sent. An id not listed here skips
        // parsing and only reaches the superclass call below.
        switch (requestId) {
            case RequestId.QUERY_MARKETING_CG:// 营销方案有关特别推广列表请求
                paraJsonData(response);
                break;
            case RequestId.ADD_MARKETING_CG:// 营销方案有关特别推广添加数据请求
                paraAddReturn(response);
                break;
            case RequestId.DEL_MARKETING_CG:// 营销方案有关特别推广删除数据请求
                paraDelReturn(response);
                break;
        }
        // Runs after the case above, so the parser's message is already queued before the
        // superclass sees the response.
        super.handleHttpResponse(response, requestId, is);
    }

    // 营销方案有关特别推广添加数据请求返回数据处理
    private void paraAddReturn(String response) {
        // A new Message starts with what = 0. If the reply is not JSON or has no readable success
        // field, getBoolean throws, what stays 0, and the message is still sent.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                // true reports ADD_MARKETING_CG and false reports DATA_NUll, so a receiver can
                // tell a refusal from the server apart from an unreadable reply (what = 0).
                if (isSuccess) {
                    msg.what = RequestId.ADD_MARKETING_CG;
                } else {
                    msg.what = RequestId.DATA_NUll;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);

    }

    // 营销方案有关特别推广删除数据返回数据处理
    private void paraDelReturn(String response) {
        // Works like the add reply: DEL_MARKETING_CG on success, DATA_NUll when success is false,
        // and what = 0 when the JSON or its flag cannot be read.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    msg.what = RequestId.DEL_MARKETING_CG;
                } else {
                    msg.what = RequestId.DATA_NUll;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    /**
     * 解析json格式数据
     *
     * @param response
     */
    private void paraJsonData(String response) {
        Message msg = new Message();
        try {
            // Text that is not JSON lands in the catch and is reported as DATA_NUll, and commit is
            // not touched.
            JSONObject jsonObject = new JSONObject(response);
            int total = 0;
            if (jsonObject != null) {
                JSONArray array = jsonObject.optJSONArray("rows");
                // With no rows array nothing is parsed: commit keeps its previous list and the
                // message goes out with what = 0.
                if (array != null) {
                    // A fresh list replaces commit before filling, so the previous result is
                    // dropped even when the new rows array is empty.
                    commit = new ArrayList<MarketingCgModel>();
                    total = array.length();
                    for (int i = 0; i < total; i++) {
                        JSONObject object = array.optJSONObject(i);
                        MarketingCgModel model = new MarketingCgModel();
                        // optString does not throw for a missing key, so a row that lacks some of
                        // the ten keys still yields a model.
                        model.setID(StringUtils.parseNull(object.optString("ID")));
                        model.setMARKETING_PLAN_ID(StringUtils.parseNull(object.optString("MARKETING_PLAN_ID")));
                        model.setJGM(StringUtils.parseNull(object.optString("JGM")));
                        model.setKHH(StringUtils.parseNull(object.optString("KHH")));
                        model.setKHMC(StringUtils.parseNull(object.optString("KHMC")));
                        model.setYXRQ(StringUtils.parseNull(object.optString("YXRQ")));
                        model.setYXLX(StringUtils.parseNull(object.optString("YXLX")));
                        model.setBZ(StringUtils.parseNull(object.optString("BZ")));
                        model.setRESULT_TYPE(StringUtils.parseNull(object.optString("RESULT_TYPE")));
                        model.setJH_TITLE(StringUtils.parseNull(object.optString("JH_TITLE")));
                        commit.add(model);
                    }
                    // Example: rows with three objects gives commit three models in server order,
                    // what = QUERY_MARKETING_CG and arg1 = 3; rows [] gives an empty commit and
                    // arg1 = 0. The message carries only the count, so receivers read the models
                    // from commit.
                    msg.what = RequestId.QUERY_MARKETING_CG;
                    msg.arg1 = total;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = RequestId.DATA_NUll;
        }
        handler.sendMessage(msg);
    }

    /**
     * 营销方案有关特别推广列表请求
     *
     * @param http
     * @param jsonObject
     */
    public void reqQueryData(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            // The caller's JSON object becomes the whole request body, encoded as UTF-8; nothing
            // is added to it here.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXCGList");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The id passed here is the one handleHttpResponse switches on, so QUERY_MARKETING_CG
            // routes the reply to paraJsonData; the returned handle is kept for stopRequest.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.QUERY_MARKETING_CG, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXCGList");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案有关特别推广添加数据请求
     *
     * @param http
     * @param jsonObject
     */
    public void reqAddData(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXCG");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Tagged ADD_MARKETING_CG so the reply reaches paraAddReturn. If building or sending
            // throws, the empty catch drops it: httpHanlder keeps its old value and the handler
            // gets no message.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.ADD_MARKETING_CG, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXCG");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案有关特别推广删除数据请求
     *
     * @param http
     * @param jsonObject
     */
    public void reqDelData(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXCG");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Tagged DEL_MARKETING_CG so the reply reaches paraDelReturn; the record to delete is
            // identified only by what the caller put in jsonObject.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.DEL_MARKETING_CG, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXCG");
        } catch (Exception e) {
        }

    }
}
