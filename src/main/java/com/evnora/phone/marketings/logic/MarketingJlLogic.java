/*
 * Requests and parses the JL records of a marketing plan in the same shape as the CG logic. Three
 * request methods post a caller-built JSON body to their own action under PostUrl.url, and
 * handleHttpResponse routes each reply by its RequestId to a parser. The list parser rebuilds
 * commit from the rows array with fifteen fields per row, while the add and delete parsers report
 * only the success flag. All results go to the inherited handler as Messages, and the latest
 * request handle stays in httpHanlder for cancellation.
 */
package com.evnora.phone.marketings.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.marketings.model.MarketingJlModel;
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
 * @Description 跟进营销记录
 *
 */

public class MarketingJlLogic extends SuperLogic {
    /**
     * Lazily filled by getInstance; being public and non-final, it can be reassigned from outside,
     * and a null makes the next getInstance create a fresh instance.
     */
    public static MarketingJlLogic ins = null;
    // 数据接口对象
    public List<MarketingJlModel> commit;

    /**
     * Shared by all three request methods; each call replaces it, so it tracks only the request
     * started last.
     */
    HttpHandler<String> httpHanlder;

    /**
     * Locking the class makes the null check and creation one step, so only one instance is built
     * even when several threads call this first.
     */
    public synchronized static MarketingJlLogic getInstance() {
        if (ins == null) {
            ins = new MarketingJlLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        // Leaves httpHanlder and any running request alone; use stopRequest to cancel.
        this.commit = null;
    }

    /***
     * 取消http请求
     */
    @Override
    public void stopRequest() {
        // A request started before the latest one cannot be cancelled here, because its handle has
        // been replaced.
        if (httpHanlder != null) {// 取消请求，防止空指针
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // Parameters are not inspected; the receiver only learns that something failed, through
        // DATA_FORMAT_ERROR_MSGWHAT.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    @Override
    public void handleHttpResponse(String response, int requestId, InputStream is) {
        // The three cases match the ids set by reqQueryData, reqAddData and reqDelData; any other
        // id falls through to the superclass only.
        switch (requestId) {
            case RequestId.QUERY_MARKETING_JL:// 营销方案有关营销记录列表请求
                paraJsonData(response);
                break;
            case RequestId.ADD_MARKETING_JL:// 营销方案有关营销记录添加数据请求
                paraAddReturn(response);
                break;
            case RequestId.DEL_MARKETING_JL:
                paraDelReturn(response);
                break;
        }
        // Called for every id after the case above, so the superclass sees the response after the
        // parser's message has been posted.
        super.handleHttpResponse(response, requestId, is);
    }

    // 营销方案有关营销记录添加数据请求返回数据处理
    private void paraAddReturn(String response) {
        // what defaults to 0 and keeps that value if new JSONObject or getBoolean throws, so a
        // reply that cannot be read is still sent, with what = 0.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                // Only an explicit true counts as added; a false success gives DATA_NUll.
                if (isSuccess) {
                    msg.what = RequestId.ADD_MARKETING_JL;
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
     * Reports DEL_MARKETING_JL when success is true, DATA_NUll when it is false, and what = 0 when
     * the reply or its flag cannot be read.
     */
    private void paraDelReturn(String response) {
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                Boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    msg.what = RequestId.DEL_MARKETING_JL;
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
            // A parse failure of the whole reply is caught below and turned into DATA_NUll; commit
            // keeps its old value.
            JSONObject jsonObject = new JSONObject(response);
            int total = 0;
            if (jsonObject != null) {
                JSONArray array = jsonObject.optJSONArray("rows");
                // A reply without rows leaves commit unchanged and sends what = 0, which matches
                // neither the success id nor DATA_NUll.
                if (array != null) {
                    // The old list is replaced, not cleared in place, so a list object already
                    // handed to an adapter keeps its old contents.
                    commit = new ArrayList<MarketingJlModel>();
                    total = array.length();
                    // Logs the row count from the rows array before any model is built.
                    Log.i("total:",total+"");
                    for (int i = 0; i < total; i++) {
                        JSONObject object = array.optJSONObject(i);
                        MarketingJlModel model = new MarketingJlModel();
                        // Each of the fifteen keys is read with optString, so a row missing a key
                        // still produces a model rather than ending the loop.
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
                        model.setMARKETING_PLAN_ID(StringUtils.parseNull(object.optString("MARKETING_PLAN_ID")));
                        model.setMARKETING_TYPE(StringUtils.parseNull(object.optString("MARKETING_TYPE")));
                        model.setINPUT_DATE(StringUtils.parseNull(object.optString("INPUT_DATE")));
                        model.setJH_TITLE(StringUtils.parseNull(object.optString("JH_TITLE")));
                        commit.add(model);
                    }
                    // Example: five rows give commit five models, what = QUERY_MARKETING_JL and
                    // arg1 = 5; the models themselves are read from commit, not from the message.
                    msg.what = RequestId.QUERY_MARKETING_JL;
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
     * 营销方案有关营销记录列表请求
     *
     * @param http
     * @param jsonObject
     */
    public void reqQueryData(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            // The JSON text is sent unchanged as the body, with UTF-8 both as the charset and as
            // the entity's content encoding.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXJLList");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // QUERY_MARKETING_JL is the tag that handleHttpResponse later matches to call
            // paraJsonData; the returned handle replaces any earlier one in httpHanlder.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.QUERY_MARKETING_JL, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/GetYXJLList");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案有关营销记录添加数据请求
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
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXJL");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // ADD_MARKETING_JL routes the reply to paraAddReturn. The empty catch means an
            // exception during setup sends nothing to the handler and leaves httpHanlder as it
            // was.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.ADD_MARKETING_JL, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/AddYXJL");
        } catch (Exception e) {
        }

    }

    /**
     * 营销方案有关营销记录删除请求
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
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXJL");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // DEL_MARKETING_JL routes the reply to paraDelReturn; which record is removed depends
            // only on the fields the caller put in jsonObject.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.DEL_MARKETING_JL, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/DelYXJL");
        } catch (Exception e) {
        }
    }
}
