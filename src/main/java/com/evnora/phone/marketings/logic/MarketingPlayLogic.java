/*
 * Requests and parses marketing plans and their JH records. Three request methods take the
 * caller's HttpUtils, and queryYxjh uses the app-wide CreditserviceApp.http; all four post a JSON
 * body to an action under PostUrl.url and tag it with a RequestId. handleHttpResponse routes each
 * reply by that id. The list parser rebuilds commit, the add and delete parsers report the success
 * flag, and the JH parser maps the whole reply through Xson and passes the object in msg.obj
 * instead of commit. All four requests share httpHanlder, so only the latest one can be cancelled.
 */
package com.evnora.phone.marketings.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.marketings.model.MarketingPlayJhModel;
import com.evnora.phone.marketings.model.MarketingPlayModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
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
 * @Description 营销方案
 *
 */

public class MarketingPlayLogic extends SuperLogic {
    /**
     * Created on first use by getInstance; since it is public and not final, outside code may swap
     * it or set it to null, which makes getInstance build a new one.
     */
    public static MarketingPlayLogic ins = null;
    // 数据接口对象
    public List<MarketingPlayModel> commit;

    /**
     * Every request method here, queryYxjh included, overwrites this with its handle.
     */
    HttpHandler<String> httpHanlder;

    /**
     * The synchronized lock makes the null test and the creation happen together, so there is one
     * instance even under concurrent first calls.
     */
    public synchronized static MarketingPlayLogic getInstance() {
        if (ins == null) {
            ins = new MarketingPlayLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        // Only the list from the plan query is dropped; a JH result lives in the Message it was
        // sent with, not in this object.
        this.commit = null;
    }

    /***
     * 取消http请求
     */
    @Override
    public void stopRequest() {
        // Reaches only the request stored last, which may be a JH query rather than a list, add or
        // delete call.
        if (httpHanlder != null) {// 取消请求，防止空指针
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // Whatever failed, the receiver gets the same empty DATA_FORMAT_ERROR_MSGWHAT message and
        // commit is unchanged.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // Four ids are handled, one per request method; an unknown id goes only to the superclass
        // call below.
        switch (requestId) {
            case RequestId.QUERY_MARKETING_PLAY:// 营销方案列表请求
                // Logs each list reply before it is parsed.
                Log.i("handleHttpResponse", "handleHttpResponse");
                paraJsonData(response);
                break;
            case RequestId.ADD_MARKETING_PLAY:// 营销方案添加数据请求
                paraAddReturn(response);
                break;
            case RequestId.DEL_MARKETING_PLAY:// 营销方案删除数据请求
                paraDelReturn(response);
                break;
            case RequestId.MARKETING_PLAY_QUERYYXJH:// 二次营销活动记录查询请求
                parseQueryYxjh(response);
                break;
        }
        // Runs after the case above for every id, so the parser's message is posted before the
        // superclass handles the response.
        super.handleHttpResponse(response, requestId, is);
    }

    // 营销方案添加数据请求返回数据处理
    private void paraAddReturn(String response) {
        // what stays 0 when the reply or its success field cannot be read, and the message is sent
        // anyway.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                // true reports ADD_MARKETING_PLAY; false reports DATA_NUll, so receivers can tell
                // a rejected add from an unreadable reply (what = 0).
                if (isSuccess) {
                    msg.what = RequestId.ADD_MARKETING_PLAY;
                } else {
                    msg.what = RequestId.DATA_NUll;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);

    }

    // 营销方案删除数据返回数据处理
    private void paraDelReturn(String response) {
        // Mirrors the add reply: DEL_MARKETING_PLAY on success, DATA_NUll when success is false,
        // what = 0 when the reply cannot be read.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    msg.what = RequestId.DEL_MARKETING_PLAY;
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
            // An unparsable reply is caught below and reported as DATA_NUll without changing
            // commit.
            JSONObject jsonObject = new JSONObject(response);
            int total = 0;
            if (jsonObject != null) {
                JSONArray array = jsonObject.optJSONArray("rows");
                // With no rows array, commit keeps its old list and the message carries what = 0.
                if (array != null) {
                    // A new list replaces commit before filling, so a reply with rows [] leaves
                    // commit empty instead of keeping the previous plans.
                    commit = new ArrayList<MarketingPlayModel>();
                    total = array.length();
                    for (int i = 0; i < total; i++) {
                        JSONObject object = array.optJSONObject(i);
                        MarketingPlayModel model = new MarketingPlayModel();
                        // optString does not throw for a missing key, so each of the fifteen
                        // fields is read on its own and a partial row still becomes a model.
                        model.setID(StringUtils.parseNull(object.optString("ID")));
                        model.setCARD_ID(StringUtils.parseNull(object.optString("CARD_ID")));
                        model.setCUSTOMER_NAME(StringUtils.parseNull(object.optString("CUSTOMER_NAME")));
                        model.setTEL(StringUtils.parseNull(object.optString("TEL")));
                        model.setADDRESS(StringUtils.parseNull(object.optString("ADDRESS")));
                        model.setPLAN_DATE(StringUtils.parseNull(object.optString("PLAN_DATE")));
                        model.setSAVING(StringUtils.parseNull(object.optString("SAVING")));
                        model.setLOAN(StringUtils.parseNull(object.optString("LOAN")));
                        model.setSY_BANK(StringUtils.parseNull(object.optString("SY_BANK")));
                        model.setWS_BANK(StringUtils.parseNull(object.optString("WS_BANK")));
                        model.setPOS(StringUtils.parseNull(object.optString("POS")));
                        model.setSTATE(StringUtils.parseNull(object.optString("STATE")));
                        model.setTYPE(StringUtils.parseNull(object.optString("TYPE")));
                        model.setMARKETING_TYPE(StringUtils.parseNull(object.optString("MARKETING_TYPE")));
                        model.setJH_TITLE(StringUtils.parseNull(object.optString("JH_TITLE")));
                        commit.add(model);
                    }
                    // Example: two rows give commit two models in server order, what =
                    // QUERY_MARKETING_PLAY and arg1 = 2; receivers take the models from commit.
                    msg.what = RequestId.QUERY_MARKETING_PLAY;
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
     * 营销方案列表请求
     *
     * @param http
     * @param jsonObject
     */
    public void reqQueryData(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            // The caller's JSON is the complete UTF-8 body; no fields are added here.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXJHList");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // QUERY_MARKETING_PLAY is matched in handleHttpResponse to reach paraJsonData, and the
            // handle is kept for stopRequest.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.QUERY_MARKETING_PLAY, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXJHList");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案添加数据请求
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
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXJH");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // ADD_MARKETING_PLAY sends the reply to paraAddReturn. An exception during setup is
            // dropped by the empty catch, so the handler gets no message and httpHanlder keeps its
            // old value.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.ADD_MARKETING_PLAY, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXJH");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案删除请求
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
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXJH");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // DEL_MARKETING_PLAY sends the reply to paraDelReturn; the target plan is whatever the
            // caller put in jsonObject.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.DEL_MARKETING_PLAY, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXJH");
        } catch (Exception e) {
        }

    }

    /**
     *二次营销活动记录查询请求
     *
     * @param param
     */
    public void queryYxjh(JSONObject param) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(param.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/queryYxjhById");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Unlike the other three request methods, this takes no HttpUtils and always sends
            // through CreditserviceApp.http. MARKETING_PLAY_QUERYYXJH routes the reply to
            // parseQueryYxjh.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http,
                    RequestId.MARKETING_PLAY_QUERYYXJH, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/queryYxjhById");
        } catch (Exception e) {
        }
    }

    /**
     * 二次营销活动记录查询返回解析
     *
     * @param response
     */
    private void parseQueryYxjh(String response) {
        // The whole reply is mapped by Xson into a MarketingPlayJhModel. There is no try/catch
        // here, and commit is not touched.
        MarketingPlayJhModel model = Xson.jsonToObject(response, MarketingPlayJhModel.class);
        Message msg = new Message();
        // what is always MARKETING_PLAY_QUERYYXJH, whatever Xson produced, so receivers must check
        // and cast msg.obj themselves.
        msg.what = RequestId.MARKETING_PLAY_QUERYYXJH;
        msg.obj = model;
        handler.sendMessage(msg);
    }
}
