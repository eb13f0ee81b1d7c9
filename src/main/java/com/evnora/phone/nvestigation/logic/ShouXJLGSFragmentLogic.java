/*
 * Builds and sends the HTTP requests of one credit record screen and turns each JSON reply into an
 * Android Message for the inherited handler. Each send method passes a RequestId to
 * HttpSenderUtils.sendMsgImpl together with this object, and handleHttpResponse later switches on
 * that id to pick the matching parser. Apart from the push parser, each parser posts a Message
 * whose what is the request id, with arg1 set to 1 and obj holding a map or a text on success, or
 * arg1 set to 0 and obj holding a text on failure. The single shared instance keeps the last
 * request handle, one result map and the parsed models between calls, so later replies reuse the
 * same objects.
 */
package com.evnora.phone.nvestigation.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.ShouXJLModel;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance hands out one lazily made instance, and every caller that uses it shares its request
 * handle, models, flags and result map.
 */
public class ShouXJLGSFragmentLogic extends SuperLogic {
    @Override
    public void clear() {

    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each build an
     * instance; the instance is kept in the static ins field and returned unchanged on every later
     * call.
     */
    public static synchronized ShouXJLGSFragmentLogic getInstance() {
        if (ins == null) {
            ins = new ShouXJLGSFragmentLogic();
        }
        return ins;
    }

    /**
     * Handle of the most recent request from any send method; each send overwrites it, so
     * stopRequest can only cancel the last request started.
     */
    HttpHandler<String> httpHanlder;
    public static ShouXJLGSFragmentLogic ins;
    /**
     * One map reused by every successful parse: it is cleared and refilled, not replaced, so a
     * receiver that keeps the map from an earlier Message sees its contents change when the next
     * reply arrives.
     */
    private Map<String, Object> mapParam;
    /**
     * dczbModel, shouxjlModel and xcrList are made once and then overwritten field by field on
     * later replies; xcrList is also refilled by the four person list parsers, which clear the
     * same list a query reply put in its map.
     */
    private DcZbModel dczbModel;
    private ShouXJLModel shouxjlModel;
    private ShouXJLXCRModel shouxjlXcrModel;
    private List<ShouXJLXCRModel> xcrList;
    /**
     * Per-reply markers, 1 when the matching section was found in the current reply and 0
     * otherwise; paseJsonInfo resets the first three and each person list parser resets yghFlg
     * before it parses.
     */
    private int zbFlg = 0, paraFlg = 0, xcrFlg = 0, yghFlg = 0;

    @Override
    public void stopRequest() {
        // Does nothing when no request has been sent yet; otherwise it cancels only the handle
        // stored by the latest send, whichever method made it.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * 查询授信信息
     *
     * @param http
     * @param id
     */
    public void queryInfo(HttpUtils http, String id) {
        // The id travels in the query string, while the body is an empty JSON object, so the
        // request still carries a UTF-8 body entity like the other calls.
        try {
            JSONObject jsonObject = new JSONObject();
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            // For an id of 42 the address is PostUrl.url + PostUrl.SXDC_SXJL_QUERY +
            // "?DCB_ZB_ID=42"; the id is appended exactly as given.
            String url = PostUrl.url + PostUrl.SXDC_SXJL_QUERY + "?DCB_ZB_ID=" + id;
            Log.d("url", url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The reply comes back to handleHttpResponse with what SXDC_GS_SXJL_QUERY and is read
            // by paseJsonInfo.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GS_SXJL_QUERY, this, false, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the caller's JSON object as a UTF-8 body to the save address; its reply, keyed
     * SXDC_GS_SXJL_SAVE, is read by saveParseJson, which only reports success or the server's msg.
     */
    public void saveInfo(HttpUtils http, JSONObject object) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(object.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.SXDC_SXJL_SAVE);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_GS_SXJL_SAVE, this, false, PostUrl.url + PostUrl.SXDC_SXJL_SAVE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按任务类型查询人员
     *
     * @param http
     * @param id
     * @param type
     */
    public void shouXin(HttpUtils http, String id, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            // type must not be null, since equals is called on it below; each of the four codes
            // picks its own request id, and that id decides which parser reads the reply.
            int requestid = 0;
            String url = "";
            // All four branches build the same address with TASKTYPE and DCB_ZB_ID in the query
            // string; only the request id differs, so SX_YS, for example, yields SXDC_GS_SXJL_YS
            // and is read by parseJsonYS.
            if (type.equals("SX_FJ")) {
                requestid = RequestId.SXDC_GS_SXJL_FJ;
                url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type + "&DCB_ZB_ID=" + id;
            } else if (type.equals("SX_YS")) {
                requestid = RequestId.SXDC_GS_SXJL_YS;
                url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type + "&DCB_ZB_ID=" + id;
            } else if (type.equals("SX_YJ")) {
                requestid = RequestId.SXDC_GS_SXJL_YJ;
                url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type + "&DCB_ZB_ID=" + id;
            } else if (type.equals("SX_TH")) {
                requestid = RequestId.SXDC_JY_SXJL_TH;
                url = PostUrl.url + PostUrl.SXDC_SXJL_JY + "?TASKTYPE=" + type + "&DCB_ZB_ID=" + id;
            }
            Log.d("url", url);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, requestid, this, false, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送
     *
     * @param content
     */
    public void getSxsPush(String content) {
        try {
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put declares JSONException, which is why the method catches it as well as
            // the encoding exception.
            jsonObject.put("base64", content);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            // The request carries content as a form field named base64 instead of a JSON body.
            params.addBodyParameter("base64", content);
            String url = PostUrl.CREDITLOAN_SXS_PUSH;
            Log.d("url", PostUrl.url + url);
            // The address is built on PostUrl.image_url, not PostUrl.url, and the reply, keyed
            // XDC_SXJL_GS_COMMIT_UPLOAD, is read by parseJsonPush.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.XDC_SXJL_GS_COMMIT_UPLOAD, this, false, PostUrl.image_url + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body and header handling as saveInfo, sent to the commit address; the reply is keyed
     * SXDC_SXJL_GS_COMMIT and read by parseCommit.
     */
    public void commit(HttpUtils http, JSONObject object) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(object.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.SXDC_SXJL_COMMIT);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, CreditserviceApp.http, RequestId.SXDC_SXJL_GS_COMMIT, this, false, PostUrl.url + PostUrl.SXDC_SXJL_COMMIT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpResponse(String result, int what, InputStream rawStream) {
        // The parser runs before the call to the superclass, so its Message is posted before
        // SuperLogic sees the reply; an id not listed here is handled by SuperLogic alone.
        switch (what) {
            case RequestId.SXDC_GS_SXJL_QUERY: // 查询返回
                paseJsonInfo(result);
                break;
            case RequestId.SXDC_GS_SXJL_SAVE: // 保存
                saveParseJson(result);
                break;
            case RequestId.XDC_SXJL_GS_COMMIT_UPLOAD: // 推送
                parseJsonPush(result);
                break;
            case RequestId.SXDC_SXJL_GS_COMMIT: // 提交
                parseCommit(result);
                break;
            case RequestId.SXDC_GS_SXJL_FJ: // SX_FJ
                parseJsonFJ(result);
                break;
            case RequestId.SXDC_GS_SXJL_YS: // SX_YS
                parseJsonYS(result);
                break;
            case RequestId.SXDC_GS_SXJL_YJ: // SX_YJ
                parseJsonYJ(result);
                break;
            case RequestId.SXDC_JY_SXJL_TH: // SX_TH
                parseJsonTH(result);
                break;
        }
        super.handleHttpResponse(result, what, rawStream);
    }

    /**
     * 授信信息解析
     *
     * @param json
     */
    private void paseJsonInfo(String json) {
        // Reads a query reply in which zbMap and paraMap are objects and xcrMap is an array, all
        // inside data; the Message succeeds when at least one of the three is present and then
        // carries a map holding all three keys.
        Message msg = new Message();
        msg.what = RequestId.SXDC_GS_SXJL_QUERY;
        // The flags are reset first so that a section seen in an earlier reply is not counted as
        // present in this one.
        zbFlg = 0 ;
        paraFlg = 0 ;
        xcrFlg = 0 ;
        try {
            JSONObject responseObject = new JSONObject(json);
            // optBoolean gives false when success is missing or cannot be read as a boolean, so
            // such a reply takes the failure branch and obj becomes the msg text, or an empty
            // string if msg is missing.
            boolean isSuccess = responseObject.optBoolean("success");
            if (isSuccess) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONObject zbObject = dataObject.optJSONObject("zbMap");
                    JSONObject paraObject = dataObject.optJSONObject("paraMap");
                    JSONArray xcrObject = dataObject.optJSONArray("xcrMap");
                    // The pattern #.00 keeps two decimals and drops a leading zero: 1234.5 becomes
                    // 1234.50, 0.5 becomes .50 and 0 becomes .00.
                    DecimalFormat df = new DecimalFormat("#.00");
                    if (zbObject != null) {
                        zbFlg = 1;
                        if (dczbModel == null) {
                            dczbModel = new DcZbModel();
                        }
                        // Each value comes from optString, which returns an empty string for a
                        // missing key, and is then passed through StringUtils.parseNull.
                        dczbModel.setDC_ZC_YGH(StringUtils.parseNull(zbObject.optString("DC_ZC_YGH")));
                        // Only an exact .00 result, meaning an amount that rounds to zero such as
                        // 0 or 0.004, is replaced with 0; 0.5 stays .50 with no leading zero,
                        // unlike the paraMap values that go through checkStr.
                        dczbModel.setDC_YSXJE(df.format(zbObject.optDouble("DC_YSXJE")).equals(".00") ? "0" : df.format(zbObject.optDouble("DC_YSXJE")));
                        dczbModel.setPROID(StringUtils.parseNull(zbObject.optString("PROID")));
                        dczbModel.setDC_QX(StringUtils.parseNull(zbObject.optString("DC_QX")));
                        dczbModel.setDC_SQJGM(StringUtils.parseNull(zbObject.optString("DC_SQJGM")));
                        dczbModel.setDC_DCTYPE(StringUtils.parseNull(zbObject.optString("DC_DCTYPE")));
                        dczbModel.setDC_SQID(StringUtils.parseNull(zbObject.optString("DC_SQID")));
                        dczbModel.setDC_ZC_YGH2(StringUtils.parseNull(zbObject.optString("DC_ZC_YGH2")));
                        dczbModel.setDC_QX_JSRQ(StringUtils.parseNull(zbObject.optString("DC_QX_JSRQ")));
                        dczbModel.setDC_SQXM(StringUtils.parseNull(zbObject.optString("DC_SQXM")));
                        dczbModel.setDC_ENDSJ(StringUtils.parseNull(zbObject.optString("DC_ENDSJ")));
                        dczbModel.setDC_JE_XY(StringUtils.parseNull(zbObject.optString("DC_JE_XY")));
                        dczbModel.setVERSION(StringUtils.parseNull(zbObject.optString("VERSION")));
                        dczbModel.setDC_SXDCYJ(StringUtils.parseNull(zbObject.optString("DC_SXDCYJ")));
                        dczbModel.setDC_SQSXJE(df.format(zbObject.optDouble("DC_SQSXJE")).equals(".00") ? "0" : df.format(zbObject.optDouble("DC_SQSXJE")));
                        dczbModel.setDC_SXJGM(StringUtils.parseNull(zbObject.optString("DC_SXJGM")));
                        dczbModel.setDC_QX_KSRQ(StringUtils.parseNull(zbObject.optString("DC_QX_KSRQ")));
                        dczbModel.setID(StringUtils.parseNull(zbObject.optString("ID")));
                        dczbModel.setDC_DCRQ(StringUtils.parseNull(zbObject.optString("DC_DCRQ")));
                        dczbModel.setDC_FPSJ(StringUtils.parseNull(zbObject.optString("DC_FPSJ")));
                        dczbModel.setDC_YXSTATUS(StringUtils.parseNull(zbObject.optString("DC_YXSTATUS")));
                        dczbModel.setDC_ZRZT(StringUtils.parseNull(zbObject.optString("DC_ZRZT")));
                        dczbModel.setDC_STATUS(StringUtils.parseNull(zbObject.optString("DC_STATUS")));
                        dczbModel.setDC_JE_DB(StringUtils.parseNull(zbObject.optString("DC_JE_DB")));
                        dczbModel.setDC_RGZR_YGH(StringUtils.parseNull(zbObject.optString("DC_RGZR_YGH")));
                        dczbModel.setDC_XH(StringUtils.parseNull(zbObject.optString("DC_XH")));
                        dczbModel.setDC_ZC_XM(StringUtils.parseNull(zbObject.optString("DC_ZC_XM")));
                        dczbModel.setDC_SQTYPE(StringUtils.parseNull(zbObject.optString("DC_SQTYPE")));
                        dczbModel.setDC_RGZR_SJ(StringUtils.parseNull(zbObject.optString("DC_RGZR_SJ")));
                        dczbModel.setDC_XC_XM(StringUtils.parseNull(zbObject.optString("DC_XC_XM")));
                        dczbModel.setDC_JE_SX(StringUtils.parseNull(zbObject.optString("DC_JE_SX")));
                        dczbModel.setDC_ZC_BJSJ(StringUtils.parseNull(zbObject.optString("DC_ZC_BJSJ")));
                        dczbModel.setDC_RGZR_SM(StringUtils.parseNull(zbObject.optString("DC_RGZR_SM")));
                        dczbModel.setDC_RGZR_XM(StringUtils.parseNull(zbObject.optString("DC_RGZR_XM")));
                        dczbModel.setDC_SXJGMC(StringUtils.parseNull(zbObject.optString("DC_SXJGMC")));
                        dczbModel.setDC_JE_DY(StringUtils.parseNull(zbObject.optString("DC_JE_DY")));
                        dczbModel.setDC_SQJGMC(StringUtils.parseNull(zbObject.optString("DC_SQJGMC")));
                        dczbModel.setSEARIALNO(StringUtils.parseNull(zbObject.optString("SEARIALNO")));
                        dczbModel.setDC_ZC_XM2(StringUtils.parseNull(zbObject.optString("DC_ZC_XM2")));
                        dczbModel.setDC_ZH(StringUtils.parseNull(zbObject.optString("DC_ZH")));
                        dczbModel.setDC_SQCARD_ID(StringUtils.parseNull(zbObject.optString("DC_SQCARD_ID")));
                        dczbModel.setDC_XC_YGH(StringUtils.parseNull(zbObject.optString("DC_XC_YGH")));
                    }
                      // 参数信息
                    if (paraObject != null) {
                        paraFlg = 1 ;
                        if (shouxjlModel == null) {
                            shouxjlModel = new ShouXJLModel();
                        }
                        shouxjlModel.setID(StringUtils.parseNull(paraObject.optString("ID")));
                        shouxjlModel.setDCB_ZB_ID(StringUtils.parseNull(paraObject.optString("DCB_ZB_ID")));
                        shouxjlModel.setSXMX_XM(StringUtils.parseNull(paraObject.optString("SXMX_XM")));
                        shouxjlModel.setSXMX_CARD_ID(StringUtils.parseNull(paraObject.optString("SXMX_CARD_ID")));
                        shouxjlModel.setVERSION(StringUtils.parseNull(paraObject.optString("VERSION")));

                        // optDouble returns NaN for a missing or non-numeric key; checkStr with
                        // state 1 turns a NaN result into 0 and adds the leading zero, so 0.5
                        // becomes .50 and then 0.50, while 0 becomes 0.00.
                        shouxjlModel.setSXMX_PH_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_PH_LDZC")),1));
                        shouxjlModel.setSXMX_LL2_SXED(checkStr(df.format(paraObject.optDouble("SXMX_LL2_SXED")),1));
                        shouxjlModel.setSXMX_LL1_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_LL1_HYXS")),1));
                        shouxjlModel.setSXMX_PH_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_PH_HXZBL")),1));
                        shouxjlModel.setSXMX_PH_FZ(checkStr(df.format(paraObject.optDouble("SXMX_PH_FZ")),1));
                        shouxjlModel.setSXMX_LL2_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_LL2_HXZBL")),1));
                        shouxjlModel.setSXMX_BJ_THDK(checkStr(df.format(paraObject.optDouble("SXMX_BJ_THDK")),1));
                        shouxjlModel.setSXMX_LL2_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_LL2_HYXS")),1));
                        shouxjlModel.setSXMX_JS_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_JS_HXZBL")),1));
                        shouxjlModel.setSXMX_BJ_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_BJ_XYXS")),1));
                        shouxjlModel.setSXMX_JS_FZ(checkStr(df.format(paraObject.optDouble("SXMX_JS_FZ")),1));
                        shouxjlModel.setSXMX_BJ_FZ(checkStr(df.format(paraObject.optDouble("SXMX_BJ_FZ")),1));
                        shouxjlModel.setSXMX_BJ_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_BJ_LDZC")),1));
                        shouxjlModel.setSXMX_LL1_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_LL1_HXZBL")),1));
                        shouxjlModel.setSXMX_BJ_HXZBL(checkStr(df.format(paraObject.optDouble("SXMX_BJ_HXZBL")),1));
                        shouxjlModel.setSXMX_JS_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_JS_GDZC")),1));
                        shouxjlModel.setSXMX_LL1_SXED(checkStr(df.format(paraObject.optDouble("SXMX_LL1_SXED")),1));
                        shouxjlModel.setSXMX_PH_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_PH_HYXS")),1));
                        shouxjlModel.setSXMX_LL1_SNZSR(checkStr(df.format(paraObject.optDouble("SXMX_LL1_SNZSR")),1));
                        shouxjlModel.setSXMX_PH_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_PH_XYXS")),1));
                        shouxjlModel.setSXMX_BJ_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_BJ_HYXS")),1));
                        shouxjlModel.setSXMX_JS_LDZC(checkStr(df.format(paraObject.optDouble("SXMX_JS_LDZC")),1));
                        shouxjlModel.setSXMX_PH_SXED(checkStr(df.format(paraObject.optDouble("SXMX_PH_SXED")),1));
                        shouxjlModel.setSXMX_JS_SXED(checkStr(df.format(paraObject.optDouble("SXMX_JS_SXED")),1));
                        shouxjlModel.setSXMX_BJ_SXED(checkStr(df.format(paraObject.optDouble("SXMX_BJ_SXED")),1));
                        shouxjlModel.setSXMX_PH_THDK(checkStr(df.format(paraObject.optDouble("SXMX_PH_THDK")),1));
                        shouxjlModel.setSXMX_JS_HYXS(checkStr(df.format(paraObject.optDouble("SXMX_JS_HYXS")),1));
                        shouxjlModel.setSXMX_JS_THDK(checkStr(df.format(paraObject.optDouble("SXMX_JS_THDK")),1));
                        shouxjlModel.setSXMX_BJ_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_BJ_GDZC")),1));
                        shouxjlModel.setSXMX_PH_GDZC(checkStr(df.format(paraObject.optDouble("SXMX_PH_GDZC")),1));
                        shouxjlModel.setSXMX_JS_XYXS(checkStr(df.format(paraObject.optDouble("SXMX_JS_XYXS")),1));
                        shouxjlModel.setSXMX_LL2_SNJSR(checkStr(df.format(paraObject.optDouble("SXMX_LL2_SNJSR")),1));
                    }

                    if (xcrObject != null) {
                        xcrFlg = 1 ;
                        // The list is cleared rather than replaced, so anything still holding it,
                        // such as a map from an earlier Message, sees the new entries.
                        if (xcrList == null) {
                            xcrList = new ArrayList<>();
                        } else {
                            xcrList.clear();
                        }
                        for (int i = 0; i < xcrObject.length(); i++) {
                            // getJSONObject throws on an element that is not an object. That
                            // aborts the whole parse through the catch below, which reports
                            // 数据异常.
                            JSONObject xcrObj = xcrObject.getJSONObject(i);
                            ShouXJLXCRModel model = new ShouXJLXCRModel();
                            // Only XM and YGH are read for query entries, while the person list
                            // parsers also fill JGM, JGMC and TEL.
                            model.setXM(StringUtils.parseNull(xcrObj.optString("XM")));
                            model.setYGH(StringUtils.parseNull(xcrObj.optString("YGH")));
                            xcrList.add(model);
                        }
                    }
                    // An empty xcrMap array still sets xcrFlg, so a reply with only an empty array
                    // counts as success with an empty list.
                    if (zbFlg == 1 || paraFlg == 1 || xcrFlg == 1) {
                        if (mapParam == null) {
                            mapParam = new HashMap<>();
                        } else {
                            mapParam.clear();
                        }
                        // dczbModel, shouxjlModel and xcrList persist between queries, so a
                        // section this reply lacks is put as null, not as the earlier one.
                        mapParam.put("zbMap", zbFlg == 1 ? dczbModel : null);
                        mapParam.put("paraMap", paraFlg == 1 ? shouxjlModel : null);
                        mapParam.put("xcrMap", xcrFlg == 1 ? xcrList : null);
                        msg.arg1 = 1;
                        msg.obj = mapParam;
                    } else {
                        // data was present but none of the three sections was, which is reported
                        // with the same text as a parse failure.
                        msg.obj = "数据异常";
                        msg.arg1 = 0;
                    }
                } else {
                    msg.obj = "数据异常";
                    msg.arg1 = 0;
                }
            } else {
                // The server's own msg is passed on as obj when success is false.
                msg.obj = responseObject.optString("msg");
                msg.arg1 = 0;
            }
            // This runs for every reply that parses. A JSONException (an unparseable body or a
            // bad array element) is reported as 数据异常 below.
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * 保存信息解析
     *
     * @param json
     */
    private void saveParseJson(String json) {
        // Only the success flag is read: on success obj is the fixed text 保存成功, otherwise the
        // server's msg, and an unparseable body gives 数据异常.
        Message msg = new Message();
        msg.what = RequestId.SXDC_GS_SXJL_SAVE;
        try {
            JSONObject object = new JSONObject(json);
            boolean isSuccess = object.optBoolean("success");
            if (isSuccess) {
                msg.arg1 = 1;
                msg.obj = "保存成功";
            } else {
                msg.arg1 = 0;
                msg.obj = object.optString("msg");
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * 解析 SX_FJ 人员列表
     *
     * @param json
     */
    private void parseJsonFJ(String json) {
        // Reads the SX_FJ person list from data.yghMap into the shared xcrList, with five fields
        // per entry, and posts it under the key yghMap; an empty array still counts as success
        // with an empty list. parseJsonYS, parseJsonYJ and parseJsonTH repeat these steps and
        // differ only in the what they post.
        Message msg = new Message();
        msg.what = RequestId.SXDC_GS_SXJL_FJ;
        // Reset so that only a yghMap array found in this reply marks success.
        yghFlg = 0;
        try {
            JSONObject responseObject = new JSONObject(json);
            boolean isSuccess = responseObject.optBoolean("success");
            if (isSuccess) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray yghList = dataObject.optJSONArray("yghMap");
                    if (yghList != null) {
                        yghFlg = 1;
                        // This is the same list object paseJsonInfo put under xcrMap, so a person
                        // list reply replaces the entries that an earlier query Message still
                        // points at.
                        if (xcrList == null) {
                            xcrList = new ArrayList<>();
                        } else {
                            xcrList.clear();
                        }
                        for (int i = 0; i < yghList.length(); i++) {
                            ShouXJLXCRModel model = new ShouXJLXCRModel();
                            // getJSONObject throws for an entry that is not an object, which sends
                            // the whole reply to the catch; that posts 数据异常 and leaves xcrList
                            // holding the entries added so far.
                            JSONObject yhgObj = yghList.getJSONObject(i);
                            model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
                            model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
                            model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
                            model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
                            model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
                            xcrList.add(model);
                        }
                    }
                    if (yghFlg == 1) {
                        if (mapParam == null) {
                            mapParam = new HashMap<>();
                        } else {
                            mapParam.clear();
                        }
                        // The map is cleared first, so it holds only yghMap here, and xcrMap,
                        // zbMap and paraMap from an earlier query are gone from it.
                        mapParam.put("yghMap", xcrList);
                        msg.arg1 = 1;
                        msg.obj = mapParam;
                    } else {
                        msg.obj = "数据异常";
                        msg.arg1 = 0;
                    }
                } else {
                    msg.obj = "数据异常";
                    msg.arg1 = 0;
                }
            } else {
                msg.obj = responseObject.optString("msg");
                msg.arg1 = 0;
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * 解析 SX_YS 人员列表
     *
     * @param json
     */
    private void parseJsonYS(String json) {
        // Same steps as parseJsonFJ for the SX_YS reply, posted with what SXDC_GS_SXJL_YS; it
        // clears and refills the same xcrList and mapParam.
        Message msg = new Message();
        msg.what = RequestId.SXDC_GS_SXJL_YS;
        yghFlg = 0;
        try {
            JSONObject responseObject = new JSONObject(json);
            boolean isSuccess = responseObject.optBoolean("success");
            if (isSuccess) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray yghList = dataObject.optJSONArray("yghMap");
                    if (yghList != null) {
                        yghFlg = 1;
                        if (xcrList == null) {
                            xcrList = new ArrayList<>();
                        } else {
                            xcrList.clear();
                        }
                        for (int i = 0; i < yghList.length(); i++) {
                            ShouXJLXCRModel model = new ShouXJLXCRModel();
                            JSONObject yhgObj = yghList.getJSONObject(i);
                            model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
                            model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
                            model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
                            model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
                            model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
                            xcrList.add(model);
                        }
                    }
                    if (yghFlg == 1) {
                        if (mapParam == null) {
                            mapParam = new HashMap<>();
                        } else {
                            mapParam.clear();
                        }
                        mapParam.put("yghMap", xcrList);
                        msg.arg1 = 1;
                        msg.obj = mapParam;
                    } else {
                        msg.obj = "数据异常";
                        msg.arg1 = 0;
                    }
                } else {
                    msg.obj = "数据异常";
                    msg.arg1 = 0;
                }
            } else {
                msg.obj = responseObject.optString("msg");
                msg.arg1 = 0;
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * 解析 SX_YJ 人员列表
     *
     * @param json
     */
    private void parseJsonYJ(String json) {
        // Same steps as parseJsonFJ for the SX_YJ reply, posted with what SXDC_GS_SXJL_YJ, reusing
        // the shared list and map.
        Message msg = new Message();
        msg.what = RequestId.SXDC_GS_SXJL_YJ;
        yghFlg = 0;
        try {
            JSONObject responseObject = new JSONObject(json);
            boolean isSuccess = responseObject.optBoolean("success");
            if (isSuccess) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray yghList = dataObject.optJSONArray("yghMap");
                    if (yghList != null) {
                        yghFlg = 1;
                        if (xcrList == null) {
                            xcrList = new ArrayList<>();
                        } else {
                            xcrList.clear();
                        }
                        for (int i = 0; i < yghList.length(); i++) {
                            ShouXJLXCRModel model = new ShouXJLXCRModel();
                            JSONObject yhgObj = yghList.getJSONObject(i);
                            model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
                            model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
                            model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
                            model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
                            model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
                            xcrList.add(model);
                        }
                    }
                    if (yghFlg == 1) {
                        if (mapParam == null) {
                            mapParam = new HashMap<>();
                        } else {
                            mapParam.clear();
                        }
                        mapParam.put("yghMap", xcrList);
                        msg.arg1 = 1;
                        msg.obj = mapParam;
                    } else {
                        msg.obj = "数据异常";
                        msg.arg1 = 0;
                    }
                } else {
                    msg.obj = "数据异常";
                    msg.arg1 = 0;
                }
            } else {
                msg.obj = responseObject.optString("msg");
                msg.arg1 = 0;
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * 解析 SX_TH 人员列表
     *
     * @param json
     */
    private void parseJsonTH(String json) {
        // Same steps as parseJsonFJ for the SX_TH reply, posted with what SXDC_JY_SXJL_TH, reusing
        // the shared list and map.
        Message msg = new Message();
        msg.what = RequestId.SXDC_JY_SXJL_TH;
        yghFlg = 0;
        try {
            JSONObject responseObject = new JSONObject(json);
            boolean isSuccess = responseObject.optBoolean("success");
            if (isSuccess) {
                JSONObject dataObject = responseObject.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray yghList = dataObject.optJSONArray("yghMap");
                    if (yghList != null) {
                        yghFlg = 1;
                        if (xcrList == null) {
                            xcrList = new ArrayList<>();
                        } else {
                            xcrList.clear();
                        }
                        for (int i = 0; i < yghList.length(); i++) {
                            ShouXJLXCRModel model = new ShouXJLXCRModel();
                            JSONObject yhgObj = yghList.getJSONObject(i);
                            model.setJGM(StringUtils.parseNull(yhgObj.optString("JGM")));
                            model.setJGMC(StringUtils.parseNull(yhgObj.optString("JGMC")));
                            model.setXM(StringUtils.parseNull(yhgObj.optString("XM")));
                            model.setYGH(StringUtils.parseNull(yhgObj.optString("YGH")));
                            model.setTEL(StringUtils.parseNull(yhgObj.optString("TEL")));
                            xcrList.add(model);
                        }
                    }
                    if (yghFlg == 1) {
                        if (mapParam == null) {
                            mapParam = new HashMap<>();
                        } else {
                            mapParam.clear();
                        }
                        mapParam.put("yghMap", xcrList);
                        msg.arg1 = 1;
                        msg.obj = mapParam;
                    } else {
                        msg.obj = "数据异常";
                        msg.arg1 = 0;
                    }
                } else {
                    msg.obj = "数据异常";
                    msg.arg1 = 0;
                }
            } else {
                msg.obj = responseObject.optString("msg");
                msg.arg1 = 0;
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * 解析推送结果
     *
     * @param json
     */
    private void parseJsonPush(String json) {
        // Unlike the other parsers, the success Message sets no arg1, and a parse error posts no
        // Message at all.
        try {
            JSONObject JsonObject = new JSONObject(json);
            // getBoolean throws when success is missing or not a boolean, so such a reply also
            // ends in the catch and nothing is posted.
            boolean isSuccess = JsonObject.getBoolean("success");
            if (isSuccess) {
                // fileid becomes obj; optString gives an empty string if the reply has none, and
                // that is still posted as a success.
                String fileid = JsonObject.optString("fileid");
                Message msg = new Message();
                msg.obj = fileid;
                msg.what = RequestId.XDC_SXJL_GS_COMMIT_UPLOAD;
                handler.sendMessage(msg);
            } else {
                // Failure sends an empty Message whose what is SuperMsgWhat.DATA_NULL rather than
                // the push id, so the receiver must watch for that value too.
                handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析提交
     *
     * @param json
     */
    private void parseCommit(String json) {
        // Same handling as saveParseJson, including the 保存成功 text, but posted with what
        // SXDC_SXJL_GS_COMMIT so that the receiver can tell a commit from a save.
        Message msg = new Message();
        msg.what = RequestId.SXDC_SXJL_GS_COMMIT;
        try {
            JSONObject object = new JSONObject(json);
            boolean isSuccess = object.optBoolean("success");
            if (isSuccess) {
                msg.arg1 = 1;
                msg.obj = "保存成功";
            } else {
                msg.arg1 = 0;
                msg.obj = object.optString("msg");
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常";
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * Normalises text from the #.00 pattern: a result that starts with a dot gets a leading zero,
     * so .75 gives 0.75, and NaN becomes 0 when state is 1 or an empty string otherwise. Every
     * caller in this class passes 1, and any other text, such as 12.00, is returned unchanged.
     */
    private String checkStr(String result, int state){
        // 以 "." 开头时补前导 0
        if(result.indexOf(".") == 0){
            result = "0" + result ;
        }
        // NaN has no leading dot, so it passes the first step unchanged and is only replaced here.
        if(result.equals("NaN")){
            result = state == 1 ? "0" : "";
        }
        return result ;
    }

}
