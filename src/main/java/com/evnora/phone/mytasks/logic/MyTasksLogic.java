/*
 * Handles the network side of the task screens. The query methods turn their arguments into a
 * UTF-8 JSON body, pass it to HttpSenderUtils.sendMsgImpl with a RequestId, and keep the returned
 * handle so stopRequest can cancel it. Replies come back through handleHttpResponse, which
 * switches on that same RequestId to a private parser; the parsers build model objects and post
 * Messages to the inherited handler, while the task list and the three survey models are also kept
 * in public fields. requestBPM is different: it posts a form login on the calling thread and, on
 * HTTP 200, publishes its HttpUtils and that client's cookie store through
 * CreditserviceApp.httpBPM. getInstance creates one shared instance on first use, so every caller
 * shares these fields and the single cancel handle.
 */
package com.evnora.phone.mytasks.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.mytasks.model.BaseInfodueResult_xcjymainModel;
import com.evnora.phone.mytasks.model.MyTasksModel;
import com.evnora.phone.mytasks.model.SXDCModel;
import com.evnora.phone.mytasks.model.SxdcBaseModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.baseapi.Xson;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务逻辑层
 */
public class MyTasksLogic extends SuperLogic {

    /**
     * Filled on first use by getInstance; since it is public and non-final, outside code can
     * replace it or set it to null, and the next getInstance call then builds a new instance.
     */
    public static MyTasksLogic ins;
    /**
     * Client used only for the BPM login; requestBPM replaces it on each call and parseSession
     * reads its cookie store, so parseSession needs requestBPM to have run first.
     */
    private HttpUtils httpBPM;
    /**
     * Handle of the latest sendMsgImpl request; each query method overwrites it, so stopRequest
     * can cancel only the most recent request, not earlier ones still running.
     */
    HttpHandler<String> httpHanlder;

    /**
     * 获取单例
     */
    public static synchronized MyTasksLogic getInstance() {
        // The method is synchronized, so two threads calling it on first use cannot each create an
        // instance; after that every caller gets the same object, with its shared response fields
        // and cancel handle.
        if (ins == null) {
            ins = new MyTasksLogic();
        }
        return ins;
    }

    /**
     * 返回结果
     */
    public List<MyTasksModel> communityList;
    /**
     * parseDCType sets these on each successful survey reply, even when the matching sub-object is
     * missing, and also sends the same three objects in its Message list.
     */
    public SxdcZbModel zbModel;
    public SxdcBaseModel baseModel;
    public SXDCModel ryxxModel;
    /**
     * 请求数据
     *
     * @param http
     * @param page
     * @param rows
     * @param FINISH_FLAG
     * @param iptString
     * @param LX
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void requestMyTasks(HttpUtils http, int page, int rows, String FINISH_FLAG, String iptString, String LX) throws UnsupportedEncodingException, JSONException {
        // 设置post参数（body 内容为json格式）
        RequestParams params = new RequestParams();
        // page and rows go in as JSON numbers and iptString and LX as strings; a null iptString or
        // LX is left out, because JSONObject.put with a null value removes the key.
        JSONObject jsonObject = new JSONObject();

        AppLog.out("类型：：：：：", LX, (byte) 1);
        jsonObject.put("page", page);
        jsonObject.put("rows", rows);
        jsonObject.put("iptString", iptString);
        jsonObject.put("LX", LX);
        // Turns the display label into a code: "未完成" gives "0", "已完成" gives "1", and any other
        // label gives "". FINISH_FLAG must not be null, because equals is called on it and a
        // NullPointerException would be thrown before any request is sent.
        jsonObject.put("FINISH_FLAG", FINISH_FLAG.equals("未完成") ? "0" : (FINISH_FLAG.equals("已完成") ? "1" : ""));

        // The JSON text is encoded to UTF-8 bytes here. This method passes
        // UnsupportedEncodingException and JSONException to its caller, whereas queryDCType,
        // queryJJNJ_Xcjy and queryLx catch and print them and then send nothing.
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.url + PostUrl.getMyTasks);
        // Every query method in this class sends this same Content-Type with its JSON body;
        // changing it here leaves the others unchanged.
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // RequestId.MYTASKS is the code handleHttpResponse switches on to reach parseJson; the
        // returned handle is kept so stopRequest can cancel the request.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYTASKS, this, false, PostUrl.url + PostUrl.getMyTasks);
    }


    /**
     * 请求数据
     *
     * @param http
     */
    public void queryDCType(HttpUtils http, String DCB_ZB_ID, String TASK_ID, String PRO_ID, String PARAVALUE, String ID, String LX) {
        // A JSON or encoding failure is caught and printed here, so the caller gets no exception,
        // no request is sent and no handler message follows.
        try {
            // 设置post参数（body 内容为json格式）
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            // The six values are sent as strings, exactly as passed; a null one is left out of the
            // body by JSONObject.put.
            jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
            jsonObject.put("TASK_ID", TASK_ID);
            jsonObject.put("PRO_ID", PRO_ID);
            jsonObject.put("PARAVALUE", PARAVALUE);
            jsonObject.put("ID", ID);
            jsonObject.put("LX", LX);

            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            AppLog.out("DCB_ZB_ID:", DCB_ZB_ID + "TASK_ID:" + TASK_ID + "PRO_ID:" + PRO_ID + "ID" + ID + "LX" + LX, (byte) 1);
            Log.d("url", PostUrl.url + PostUrl.sx_sxdcb_toMainDCType_url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // DCB_ZB_ID is sent twice, once in the JSON body and once appended as-is to the URL as
            // a query parameter; the reply is routed by sx_sxdcb_toMainDCType_RequestId to
            // parseDCType.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.sx_sxdcb_toMainDCType_RequestId, this, false, PostUrl.url + PostUrl.sx_sxdcb_toMainDCType_url + "?DCB_ZB_ID=" + DCB_ZB_ID);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 清理方法
     */
    @Override
    public void clear() {
        // 清理方法
    }

    /**
     * BPM登录
     *
     * @param urlbpm
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void requestBPM(String urlbpm) throws UnsupportedEncodingException, JSONException {
        // Sends the BPM login as a URL-encoded form with j_username and j_password fields, through
        // the HttpClient of a newly created HttpUtils, whose client then holds the session
        // cookies.
        String url = urlbpm;
        HttpPost httpPost = new HttpPost(url);
        //这里可以使用NameValuePair用来存储请求参数
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("j_username", "YOUR_BPM_USERNAME"));
        params.add(new BasicNameValuePair("j_password", "YOUR_BPM_PASSWORD"));
        HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
        //设置参数给Post请求对象
        httpPost.setEntity(entity);
        //2.创建HttpClient对象
        httpBPM = new HttpUtils();
        // execute runs on the calling thread and blocks until the server answers, so the caller
        // should run this off the Android main thread; this request does not go through
        // sendMsgImpl or handleHttpResponse and cannot be stopped by stopRequest.
        HttpClient httpClientx = httpBPM.getHttpClient();
        HttpResponse httpResp = null;
        try {
            //3.发送请求并获取反馈
            httpResp = httpClientx.execute(httpPost);
        } catch (ClientProtocolException e) {
            // A network or protocol failure is only printed; httpResp stays null, the else branch
            // below logs the failure, and CreditserviceApp.httpBPM is left unchanged.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //4.解析反馈数据
        if (httpResp != null && httpResp.getStatusLine().getStatusCode() == 200) {
            // The body is only logged. The session cookies stay in httpBPM's client, which
            // parseSession publishes app-wide.
            String result = "";
            try {
                // If reading the body fails, result stays "" and parseSession below still runs,
                // because only the status code decides success.
                result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("返回", "HttpPost方式请求成功，返回数据如下：");
            Log.i("xxx", result);
            parseSession();
        } else {
            // Any status other than 200, or no response at all, ends here; the session is not
            // published, but the httpBPM field already points at the new HttpUtils.
            Log.i("", "HttpPost方式请求失败");
        }
        RequestParams params1 = new RequestParams();
    }

    /**
     * 设置任务完成
     */
    public void setTaskFinish(HttpUtils http, String id) throws UnsupportedEncodingException, JSONException {
        // 设置post参数（body 内容为json格式）
        RequestParams params = new RequestParams();
        // Only the task ID is sent. The reply goes through RequestId.SETTASKFINISH to
        // parseJsonsetTaskFinish, and like requestMyTasks this method passes JSON and encoding
        // errors to its caller.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("ID", id);
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.url + PostUrl.setTaskFinish);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.SETTASKFINISH, this, false, PostUrl.url + PostUrl.setTaskFinish);
    }

    /**
     * 取消当前请求
     */
    @Override
    public void stopRequest() {
        // The null check covers a stopRequest call made before any query was sent.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * This overload is empty, so any reply delivered through it is dropped; replies are handled
     * only by the InputStream overload below.
     */
    @Override
    public void handleHttpResponse(String responseInfo, int responseCode, int requestCode) {

    }

    /**
     * Dispatches on the RequestId each query method passed to sendMsgImpl; an id not listed
     * matches no case and is ignored, and no branch reads the InputStream.
     */
    @Override
    public void handleHttpResponse(String responseInfo, int requestCode, InputStream in) {
        switch (requestCode) {
            // requesetBPM only republishes the session, and it needs requestBPM to have set
            // httpBPM first; no method in this class sends a request with this id.
            case RequestId.requesetBPM:
                parseSession();
                break;

            case RequestId.MYTASKS:
                parseJson(responseInfo);
                break;

            case RequestId.SETTASKFINISH:
                parseJsonsetTaskFinish(responseInfo);
                break;

            case RequestId.sx_sxdcb_toMainDCType_RequestId:
                parseDCType(responseInfo);
                break;
            // jjnj_xcjy_mainurl is the name of both a RequestId constant and a PostUrl path; this
            // case uses the RequestId constant that queryJJNJ_Xcjy sends.
            case RequestId.jjnj_xcjy_mainurl:
                parseJjnjXcjy_main(responseInfo);
                break;
            case RequestId.TASK_LX_QUERY:
                parseSpTaskLx(responseInfo);
                break;

        }
    }


    /**
     * Makes this instance's BPM client reachable through the static CreditserviceApp.httpBPM, then
     * logs each cookie as name=value; it posts no handler message.
     */
    private void parseSession() {
        // The static field is set before the cookies are read, so it points at this client even
        // when the login set no cookie.
        CreditserviceApp.httpBPM = httpBPM;
        // The cast requires HttpUtils to wrap a DefaultHttpClient, which provides getCookieStore;
        // any other client type would throw ClassCastException here.
        DefaultHttpClient httpClient = (DefaultHttpClient) httpBPM.getHttpClient();
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        if (cookies.isEmpty()) {
            Log.i("Cookie", "-------Cookie NONE---------");
        } else {
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);
                Log.d("Cookie", cookies.get(i).getName() + "=" + cookies.get(i).getValue());
            }
        }
    }

    /**
     * 设置任务完成
     *
     * @param response
     */
    private void parseJsonsetTaskFinish(String response) {
        // getBoolean accepts a boolean or the strings "true" and "false" and throws when success
        // is missing or has another type; that JSONException is caught below.
        try {
            JSONObject dataJson = new JSONObject(response);

            if (dataJson != null) {
                Boolean isSuccess = dataJson.getBoolean("success");
                if (isSuccess) {

                    // Only a true success posts SETTASKFINISH, with no payload; a false success
                    // and a parse failure both post nothing.
                    Message msg = new Message();
                    msg.what = RequestId.SETTASKFINISH;
                    handler.sendMessage(msg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取调查大分类类型
     *
     * @param response
     */
    private void parseDCType(String response) {
        // Builds a list of three models in a fixed order: index 0 is the SXDCModel from ryxxMap, 1
        // the SxdcBaseModel from baseMap, 2 the SxdcZbModel from zbMap. It is posted with what set
        // to sx_sxdcb_toMainDCType_RequestId, and since the list has no keys, only the order of
        // the list.add calls tells the models apart.
        ArrayList<Object> list = new ArrayList<Object>();

        try {
            JSONObject dataJson = new JSONObject(response);
            if (dataJson != null) {
                Boolean isSuccess = dataJson.getBoolean("success");
                if (isSuccess) {
                    // Nothing is posted unless success is true and data is an object; a false
                    // success, a missing data key or malformed JSON all end without a message, and
                    // the three public model fields keep their earlier values.
                    JSONObject data = dataJson.optJSONObject("data");
                    if (data != null) {
                        JSONObject ryxxObj0 = data.optJSONObject("ryxxMap");
                        JSONObject baseObj0 = data.optJSONObject("baseMap");
                        JSONObject zbObj0 = data.optJSONObject("zbMap");
                        // Each model is created before its sub-object is checked, so a missing
                        // ryxxMap still puts an SXDCModel with unset fields at index 0 instead of
                        // making the list shorter.
                        ryxxModel = new SXDCModel();
                        if (ryxxObj0 != null) {
                            // Numeric keys are read with optInt and then made into text, so
                            // parseNull receives "0" for a missing or non-numeric value, "12" for
                            // the string "12", and "3" for 3.7, because the fraction is cut off.
                            ryxxModel.setVERSION(StringUtils.parseNull(ryxxObj0.optInt("VERSION") + ""));
                            ryxxModel.setRY_JOB(StringUtils.parseNull(ryxxObj0.optString("RY_JOB")));
                            ryxxModel.setRY_TEL(StringUtils.parseNull(ryxxObj0.optString("RY_TEL")));
                            ryxxModel.setRY_SEX(StringUtils.parseNull(ryxxObj0.optString("RY_SEX")));
                            ryxxModel.setRY_XM(StringUtils.parseNull(ryxxObj0.optString("RY_XM")));
                            ryxxModel.setRY_XL(StringUtils.parseNull(ryxxObj0.optString("RY_XL")));
                            ryxxModel.setDCB_ZB_ID(StringUtils.parseNull(ryxxObj0.optString("DCB_ZB_ID")));
                            ryxxModel.setRY_JKZK(StringUtils.parseNull(ryxxObj0.optString("RY_JKZK")));
                            ryxxModel.setID(StringUtils.parseNull(ryxxObj0.optInt("ID") + ""));
                            ryxxModel.setRY_AGE(StringUtils.parseNull(ryxxObj0.optInt("RY_AGE") + ""));
                            ryxxModel.setRY_CARD_ID(StringUtils.parseNull(ryxxObj0.optString("RY_CARD_ID")));
                            ryxxModel.setRY_HYZK(StringUtils.parseNull(ryxxObj0.optString("RY_HYZK")));
                            ryxxModel.setJS(StringUtils.parseNull(ryxxObj0.optString("JS")));
                        }
                        list.add(ryxxModel);
                        baseModel = new SxdcBaseModel();
                        if (baseObj0 != null) {
                            baseModel.setDCB_ZB_ID(StringUtils.parseNull(baseObj0.optInt("DCB_ZB_ID") + ""));
                            baseModel.setBS_CBTD(StringUtils.parseNull(baseObj0.optString("BS_CBTD")));
                            baseModel.setBS_CZDZ(StringUtils.parseNull(baseObj0.optString("BS_CZDZ")));
                            baseModel.setBS_JYXM(StringUtils.parseNull(baseObj0.optString("BS_JYXM")));
                            baseModel.setBS_ZFZL(StringUtils.parseNull(baseObj0.optString("BS_ZFZL")));
                            baseModel.setVERSION(StringUtils.parseNull(baseObj0.optInt("VERSION") + ""));
                            baseModel.setBS_GW(StringUtils.parseNull(baseObj0.optString("BS_GW")));
                            baseModel.setBS_NJLR(StringUtils.parseNull(baseObj0.optString("BS_NJLR")));
                            baseModel.setID(StringUtils.parseNull(baseObj0.optInt("ID") + ""));
                            baseModel.setBS_DWLB(StringUtils.parseNull(baseObj0.optString("BS_DWLB")));
                            baseModel.setBS_YJYXSJ(StringUtils.parseNull(baseObj0.optString("BS_YJYXSJ")));
                            baseModel.setBS_XY_HKHL(StringUtils.parseNull(baseObj0.optString("BS_XY_HKHL")));
                            // BS_SQJE also goes through optInt, so an amount of 1500.75 is stored
                            // as "1500".
                            baseModel.setBS_SQJE(StringUtils.parseNull(baseObj0.optInt("BS_SQJE") + ""));
                            baseModel.setBS_NXS(StringUtils.parseNull(baseObj0.optString("BS_NXS")));
                            baseModel.setBS_DBTYPE(StringUtils.parseNull(baseObj0.optString("BS_DBTYPE")));
                            baseModel.setBS_RKZS(StringUtils.parseNull(baseObj0.optString("BS_RKZS")));
                            baseModel.setBS_ZFZ(StringUtils.parseNull(baseObj0.optString("BS_ZFZ")));
                            baseModel.setBS_ZC(StringUtils.parseNull(baseObj0.optString("BS_ZC")));
                            baseModel.setBS_ZZC(StringUtils.parseNull(baseObj0.optString("BS_ZZC")));
                            baseModel.setBS_HYXS(StringUtils.parseNull(baseObj0.optInt("BS_HYXS") + ""));
                            baseModel.setBS_ZKMS(StringUtils.parseNull(baseObj0.optString("BS_ZKMS")));
                            baseModel.setBS_ISBHZG(StringUtils.parseNull(baseObj0.optString("BS_ISBHZG")));
                            baseModel.setBS_ZYQJ(StringUtils.parseNull(baseObj0.optString("BS_ZYQJ")));
                            baseModel.setBS_JYTX(StringUtils.parseNull(baseObj0.optString("BS_JYTX")));
                            baseModel.setBS_FWTYPE(StringUtils.parseNull(baseObj0.optString("BS_FWTYPE")));
                            baseModel.setBS_JYNX(StringUtils.parseNull(baseObj0.optInt("BS_JYNX") + ""));
                            baseModel.setBS_DWJJQK(StringUtils.parseNull(baseObj0.optString("BS_DWJJQK")));
                            baseModel.setBS_HYMC(StringUtils.parseNull(baseObj0.optString("BS_HYMC")));
                            baseModel.setBS_HYBH(StringUtils.parseNull(baseObj0.optString("BS_HYBH")));
                            baseModel.setBS_YT(StringUtils.parseNull(baseObj0.optString("BS_YT")));
                            baseModel.setBS_DY_DYWJQZT(StringUtils.parseNull(baseObj0.optString("BS_DY_DYWJQZT")));
                            baseModel.setBS_SY_YLDFX(StringUtils.parseNull(baseObj0.optString("BS_SY_YLDFX")));

                        }
                        list.add(baseModel);
                        zbModel = new SxdcZbModel();
                        if (zbObj0 != null) {
                            zbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObj0.optString("DC_ZC_YGH")));
                            zbModel.setDC_QX(StringUtils.parseNull(zbObj0.optString("DC_QX")));
                            zbModel.setPROID(StringUtils.parseNull(zbObj0.optString("PROID")));
                            zbModel.setDC_SQJGM(StringUtils.parseNull(zbObj0.optString("DC_SQJGM")));
                            zbModel.setDC_DCTYPE(StringUtils.parseNull(zbObj0.optString("DC_DCTYPE")));
                            zbModel.setDC_SQID(StringUtils.parseNull(zbObj0.optInt("DC_SQID") + ""));
                            zbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObj0.optString("DC_QX_JSRQ")));
                            zbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObj0.optString("DC_ZC_YGH2")));
                            zbModel.setDC_SQXM(StringUtils.parseNull(zbObj0.optString("DC_SQXM")));
                            zbModel.setDC_JE_XY(StringUtils.parseNull(zbObj0.optString("DC_JE_XY")));
                            zbModel.setVERSION(StringUtils.parseNull(zbObj0.optInt("VERSION") + ""));
                            zbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObj0.optString("DC_SXDCYJ")));
                            zbModel.setDC_SXJGM(StringUtils.parseNull(zbObj0.optString("DC_SXJGM")));
                            zbModel.setDC_SQSXJE(StringUtils.parseNull(zbObj0.optInt("DC_SQSXJE") + ""));
                            zbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObj0.optString("DC_QX_KSRQ")));
                            zbModel.setID(StringUtils.parseNull(zbObj0.optInt("ID") + ""));
                            zbModel.setDC_DCRQ(StringUtils.parseNull(zbObj0.optString("DC_DCRQ")));
                            zbModel.setDC_FPSJ(StringUtils.parseNull(zbObj0.optString("DC_FPSJ")));
                            zbModel.setDC_YXSTATUS(StringUtils.parseNull(zbObj0.optString("DC_YXSTATUS")));
                            zbModel.setDC_JE_DB(StringUtils.parseNull(zbObj0.optString("DC_JE_DB")));
                            zbModel.setDC_STATUS(StringUtils.parseNull(zbObj0.optInt("DC_STATUS") + ""));
                            zbModel.setDC_ZRZT(StringUtils.parseNull(zbObj0.optInt("DC_ZRZT") + ""));
                            zbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbObj0.optString("DC_RGZR_YGH")));
                            zbModel.setDC_XH(StringUtils.parseNull(zbObj0.optString("DC_XH")));
                            zbModel.setDC_SQTYPE(StringUtils.parseNull(zbObj0.optInt("DC_SQTYPE") + ""));
                            zbModel.setDC_ZC_XM(StringUtils.parseNull(zbObj0.optString("DC_ZC_XM")));
                            zbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbObj0.optInt("DC_RGZR_SJ") + ""));
                            zbModel.setDC_XC_XM(StringUtils.parseNull(zbObj0.optString("DC_XC_XM")));
                            zbModel.setDC_JE_SX(StringUtils.parseNull(zbObj0.optString("DC_JE_SX")));
                            zbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObj0.optString("DC_ZC_BJSJ")));
                            zbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObj0.optString("DC_RGZR_SM")));
                            zbModel.setDC_SXJGMC(StringUtils.parseNull(zbObj0.optString("DC_SXJGMC")));
                            zbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObj0.optString("DC_RGZR_XM")));
                            zbModel.setDC_SQJGMC(StringUtils.parseNull(zbObj0.optString("DC_SQJGMC")));
                            zbModel.setDC_JE_DY(StringUtils.parseNull(zbObj0.optString("DC_JE_DY")));
                            zbModel.setSEARIALNO(StringUtils.parseNull(zbObj0.optString("SEARIALNO")));
                            zbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObj0.optString("DC_ZC_XM2")));
                            zbModel.setDC_ZH(StringUtils.parseNull(zbObj0.optInt("DC_ZH") + ""));
                            zbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObj0.optString("DC_SQCARD_ID")));
                            zbModel.setDC_XC_YGH(StringUtils.parseNull(zbObj0.optString("DC_XC_YGH")));
                        }
                        list.add(zbModel);
                        // At this point the list always holds three models, whichever of ryxxMap,
                        // baseMap and zbMap arrived.
                        Message msg = new Message();
                        msg.what = RequestId.sx_sxdcb_toMainDCType_RequestId;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void parseJson(String response) {
        // total is the number of rows in this reply, sent as arg1, so a page with 10 rows gives
        // arg1 = 10 regardless of how many tasks exist on the server.
        int total = 0;
        List<MyTasksModel> list = new ArrayList<MyTasksModel>();
        JSONObject jobObject;
        try {
            JSONObject dataJson = new JSONObject(response);
            if (dataJson != null) {
                Boolean isSuccess = dataJson.getBoolean("success");
                if (isSuccess) {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    // A missing rows key is treated like an empty page, which leads to DATA_NULL
                    // below.
                    if (rowsJsonArray == null) rowsJsonArray = new JSONArray();
                    total = rowsJsonArray.length();
                    for (int i = 0; i < rowsJsonArray.length(); i++) {
                        // getJSONObject throws if a row is not an object, and the catch below ends
                        // the loop, but total already holds the full count; with 5 rows and a bad
                        // third row, 2 tasks are posted with arg1 = 5.
                        jobObject = rowsJsonArray.getJSONObject(i);
                        MyTasksModel myTasksModel = new MyTasksModel();

                        myTasksModel.setID(StringUtils.parseNull(jobObject.optString("ID")));
                        myTasksModel.setLX(StringUtils.parseNull(jobObject.optString("LX")));
                        myTasksModel.setTITLE(StringUtils.parseNull(jobObject.optString("TITLE")));
                        myTasksModel.setYGH(StringUtils.parseNull(jobObject.optString("YGH")));
                        myTasksModel.setXM(StringUtils.parseNull(jobObject.optString("XM")));
                        myTasksModel.setEND_DATE(StringUtils.parseNull(jobObject.optString("END_DATE")));
                        myTasksModel.setTASK_ID(StringUtils.parseNull(jobObject.optString("TASK_ID")));
                        myTasksModel.setPRO_ID(StringUtils.parseNull(jobObject.optString("PRO_ID")));
                        myTasksModel.setKNOW_FLAG(StringUtils.parseNull(jobObject.optString("KNOW_FLAG")));
                        myTasksModel.setFINISH_FLAG(StringUtils.parseNull(jobObject.optString("FINISH_FLAG")));
                        myTasksModel.setOP_DATE(StringUtils.parseNull(jobObject.optString("OP_DATE")));
                        myTasksModel.setOP_TIME(StringUtils.parseNull(jobObject.optString("OP_TIME")));
                        myTasksModel.setOP_YGH(StringUtils.parseNull(jobObject.optString("OP_YGH")));
                        myTasksModel.setOP_XM(StringUtils.parseNull(jobObject.optString("OP_XM")));
                        myTasksModel.setVERSION(StringUtils.parseNull(jobObject.optString("VERSION")));
                        myTasksModel.setSTART_TIME(StringUtils.parseNull(jobObject.optString("START_TIME")));
                        myTasksModel.setDUE_TIME(StringUtils.parseNull(jobObject.optString("DUE_TIME")));
                        myTasksModel.setURL_HANDLE(StringUtils.parseNull(jobObject.optString("URL_HANDLE")));
                        myTasksModel.setFINISH_TIME(StringUtils.parseNull(jobObject.optString("FINISH_TIME")));
                        myTasksModel.setCLICK2FINISH(StringUtils.parseNull(jobObject.optString("CLICK2FINISH")));
                        myTasksModel.setPARAVALUE(StringUtils.parseNull(jobObject.optString("PARAVALUE")));
                        myTasksModel.setSYSJ(StringUtils.parseNull(jobObject.optString("SYSJ")));
                        AppLog.out("剩余时间",jobObject.optString("SYSJ"), (byte) 1);
                        list.add(myTasksModel);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list, from no rows, a false success or a parse failure before the first row,
        // posts DATA_NULL and leaves communityList holding the previous tasks.
        if (CollectionUtils.isNotEmpty(list)) {

            // communityList is replaced only here, and the MYTASKS message carries no obj, so the
            // tasks reach the receiver only through this public field, which is set before the
            // message is sent.
            communityList = list;

            Message msg = new Message();
            msg.what = RequestId.MYTASKS;
            msg.arg1 = total;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // Every transport failure posts the same DATA_FORMAT_ERROR_MSGWHAT, whichever request it
        // belongs to, and msg is not passed on, so the message alone does not show which query
        // failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 请求数据
     *
     * @param http
     * @param jJNJID
     */
    public void queryJJNJ_Xcjy(HttpUtils http, String jJNJID) {
        // Sends JJNJID both in the JSON body and appended as-is as a query parameter; if building
        // the body fails, the error is printed and nothing is sent.
        try {
            // 设置post参数（body 内容为json格式）
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("JJNJID", jJNJID);


            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            AppLog.out("JJNJID:", jJNJID, (byte) 1);
            Log.d("url", PostUrl.url + PostUrl.jjnj_xcjy_mainurl);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.jjnj_xcjy_mainurl, this, false, PostUrl.url + PostUrl.jjnj_xcjy_mainurl + "?JJNJID=" + jJNJID);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseJjnjXcjy_main(String response) {
        // Unlike the other parsers, this one maps the whole reply into one model with Xson and
        // posts whatever Xson returns, without checking a success flag.
        BaseInfodueResult_xcjymainModel model = Xson.jsonToObject(response,BaseInfodueResult_xcjymainModel.class);
        Message msg = new Message();
        msg.what = RequestId.jjnj_xcjy_mainurl;
        msg.obj = model;
         handler.sendMessage(msg);
    }

    /**
     * 根据类型查询审批任务类型
     * @param http
     * @param lx
     */
    public void queryLx(HttpUtils http, String lx) {
        // The path is written inline instead of coming from PostUrl; the reply is routed by
        // TASK_LX_QUERY to parseSpTaskLx.
        try {
            // 设置post参数（body 内容为json格式）
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LX", lx);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            AppLog.out("JJNJID:", lx, (byte) 1);
            Log.d("url", PostUrl.url + "/xt/task/doGetSpLxByLx");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.TASK_LX_QUERY, this, false, PostUrl.url + "/xt/task/doGetSpLxByLx" );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Because of the finally block, this is the only parser that always posts: what is
     * TASK_LX_QUERY, and obj is null when the reply is not valid JSON.
     */
    private void parseSpTaskLx(String response){
        Object object = null;
        Message msg = new Message();
        try {
            JSONObject jsonObject= new JSONObject(response);
            if (jsonObject!=null){
                // opt returns the raw data value, which may be a JSONObject, JSONArray, String,
                // number, boolean or JSONObject.NULL, or null when the key is missing, so a
                // receiver has to check the type of msg.obj.
                object =  jsonObject.opt("data");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }finally {

        msg.obj = object;
        msg.what = RequestId.TASK_LX_QUERY;
        handler.sendMessage(msg);}
    }
}
