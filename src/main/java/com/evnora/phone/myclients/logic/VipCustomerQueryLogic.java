/*
 * Loads two linked option lists, then runs a paged customer query, turning each JSON reply into a
 * handler message. getSybQuery fills both the SYB and ZH option lists with their TEXT-to-ID maps,
 * getZhQuery reloads just the ZH options for a given syb value, and queryVipCustomerQuery returns
 * rows as VipCustomerQueryModel entries in communityList. All three share httpHanlder and the four
 * option collections on one lazily created instance. handleHttpResponse routes each reply by its
 * RequestId to sybParseJson, zhParseJson or queryParse.
 */
package com.evnora.phone.myclients.logic;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.VipCustomerQueryModel;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCustomerQueryLogic extends SuperLogic {

    /**
     * Set only by a query reply with at least one row.
     */
    public List<VipCustomerQueryModel> communityList;

    /**
     * The maps link each option's TEXT to its ID, while the lists keep TEXT in reply order; a
     * repeated TEXT appears twice in a list but keeps only the last ID in its map.
     */
    public HashMap<String, String> sybMap = new HashMap<String, String>();
    public HashMap<String, String> zhMap = new HashMap<String, String>();
    public List<String> sybList = new ArrayList<String>();
    public List<String> zhList = new ArrayList<String>();

    public static VipCustomerQueryLogic ins;

    /**
     * First call creates the instance; every later call returns it, so option lists persist across
     * screens.
     */
    public static synchronized VipCustomerQueryLogic getInstance() {
        if (ins == null) {
            ins = new VipCustomerQueryLogic();
        }
        return ins;
    }

    /**
     * Overwritten by each of the three requests, so only the most recent one can be cancelled.
     */
    HttpHandler<String> httpHanlder = null;

    /**
     * Sends an empty JSON object as the body; the reply is expected to carry both option groups
     * under data.
     */
    public void getSybQuery(HttpUtils http) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity se = new StringEntity(jsonObject.toString(),
                    "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.VipCustomerQuery_sybzh);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http, RequestId.MYCLIENTS_VIPCUSTOMERQUERY_SYBZH, this, false,
                PostUrl.url + PostUrl.VipCustomerQuery_sybzh);
    }

    /**
     * The reply to this request is parsed as a bare JSON array, not the success/data wrapper the
     * other two replies use.
     */
    public void getZhQuery(HttpUtils http, String sybStr) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("syb", sybStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StringEntity se = new StringEntity(jsonObject.toString(),
                    "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.getZh);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http, RequestId.MYCLIENTS_VIPCUSTOMERQUERY_ZH, this, false,
                PostUrl.url + PostUrl.getZh);
    }

    /**
     * Passes the selection strings through unchanged, with mc sent as KHXM and id as ZJH; errors
     * are only printed, so the request is still sent.
     */
    public void queryVipCustomerQuery(HttpUtils http, int curPage,
                                      int pageSize, String sybStr, String zhStr, String isrlStr, String id, String mc) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", curPage);
            jsonObject.put("rows", pageSize);
            jsonObject.put("SYB", sybStr);
            jsonObject.put("ZH", zhStr);
            jsonObject.put("isRL", isrlStr);
            jsonObject.put("KHXM", mc);
            jsonObject.put("ZJH", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            StringEntity se = new StringEntity(jsonObject.toString(),
                    "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + PostUrl.VipCustomerQuery_query);
            params.setHeader("Content-Type", "text/html;charset=utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                1, http, RequestId.MYCLIENTS_VIPCUSTOMERQUERY_QUERY, this, false,
                PostUrl.url + PostUrl.VipCustomerQuery_query);
    }

    /**
     * Does nothing; option lists and communityList are left as they are.
     */
    @Override
    public void clear() {

    }

    @Override
    public void stopRequest() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * Does nothing; all routing happens in the overload that also takes an InputStream.
     */
    @Override
    public void handleHttpResponse(String json, int rspCode, int requestCode) {
    }

    /**
     * Ids other than the three below are ignored and no message is posted.
     */
    @Override
    public void handleHttpResponse(String json, int requestCode, InputStream is) {
        switch (requestCode) {
            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_QUERY:
                queryParse(json);
                break;
            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_SYBZH:
                sybParseJson(json);
                break;
            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_ZH:
                zhParseJson(json);
                break;

            default:
                break;
        }
    }

    /**
     * Clears and refills all four option collections only when success is true and data is
     * present, so a failed reply keeps the previous options. The handler gets
     * MYCLIENTS_VIPCUSTOMERQUERY_SYBZH with arg1 1 when at least one SYB entry arrived, otherwise
     * arg1 0 and the server's msg as obj. If msg is absent, get throws and no message is sent at
     * all; the same holds for bad JSON or a missing success flag.
     */
    private void sybParseJson(String json) {
        Message msg = new Message();
        msg.what = RequestId.MYCLIENTS_VIPCUSTOMERQUERY_SYBZH;
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(json);
            if (dataJson != null) {
                Boolean isSuccess = dataJson.getBoolean("success");
                if (isSuccess) {
                    JSONObject jobObject = dataJson.optJSONObject("data");
                    if (jobObject != null) {
                        JSONArray sybArray = jobObject.optJSONArray("SYB");
                        JSONArray zhArray = jobObject.optJSONArray("ZH");
                        // Cleared before the loops so entries from an earlier reply never mix with
                        // these.
                        sybMap.clear();
                        sybList.clear();
                        zhMap.clear();
                        zhList.clear();
                        if (sybArray != null && sybArray.length() > 0) {
                            for (int i = 0; i < sybArray.length(); i++) {
                                JSONObject object = sybArray.getJSONObject(i);
                                sybList.add(StringUtils.parseNull(object
                                        .optString("TEXT")) + "");
                                sybMap.put(StringUtils.parseNull(object
                                        .optString("TEXT")), StringUtils
                                        .parseNull(object.optString("ID")));
                            }
                        }
                        if (zhArray != null && zhArray.length() > 0) {
                            for (int i = 0; i < zhArray.length(); i++) {
                                JSONObject object = zhArray.getJSONObject(i);
                                zhList.add(StringUtils.parseNull(object
                                        .optString("TEXT")));
                                zhMap.put(StringUtils.parseNull(object
                                        .optString("TEXT")), StringUtils
                                        .parseNull(object.optString("ID")));
                            }
                        }
                        // The outcome depends on the SYB list alone; an empty ZH group still
                        // reports arg1 1.
                        if (CollectionUtils.isNotEmpty(sybList)) {
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        } else {
                            msg.arg1 = 0;
                            msg.obj = dataJson.get("msg");
                            handler.sendMessage(msg);
                        }
                    } else {
                        msg.arg1 = 0;
                        msg.obj = dataJson.get("msg");
                        handler.sendMessage(msg);
                    }
                } else {
                    msg.arg1 = 0;
                    msg.obj = dataJson.get("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces only the ZH options, putting the "全部" entry with ID "-1" first; e.g. a reply of two
     * items leaves zhList with three. The message carries no arg1, so it reads as 0, and nothing
     * is sent if the reply is not a JSON array.
     */
    @SuppressLint("NewApi")
    private void zhParseJson(String json) {
        Message msg = new Message();
        msg.what = RequestId.MYCLIENTS_VIPCUSTOMERQUERY_ZH;
        JSONArray zhArray;
        try {
            zhArray = new JSONArray(json);
            zhMap.clear();
            zhList.clear();
            zhList.add("全部");
            zhMap.put("全部", "-1");
            if (zhArray != null && zhArray.length() > 0) {
                for (int i = 0; i < zhArray.length(); i++) {
                    JSONObject object = zhArray.getJSONObject(i);
                    zhList.add(StringUtils.parseNull(object.optString("TEXT")));
                    zhMap.put(StringUtils.parseNull(object
                            .optString("TEXT")), StringUtils.parseNull(object
                            .optString("ID")));
                }
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats amount fields with grouping and two decimals and copies the rest as strings. A
     * non-empty result replaces communityList and posts MYCLIENTS_VIPCUSTOMERQUERY_QUERY with arg1
     * 1. A false success first posts that id with arg1 0 and msg as obj (opt gives null if msg is
     * absent), and DATA_NULL follows because the list stays empty.
     */
    private void queryParse(String json) {
        int nodeCount = 0;
        List<VipCustomerQueryModel> list = new ArrayList<VipCustomerQueryModel>();
        JSONObject dataJson = null;
        JSONObject jobObject = null;
        try {
            dataJson = new JSONObject(json);
            if (dataJson != null) {
                Boolean isSuccess = dataJson.getBoolean("success");
                if (isSuccess) {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    nodeCount = rowsJsonArray == null ? 0 : rowsJsonArray.length();
                    // Turns e.g. 1234567.5 into "1,234,567.50" and 0 into "0.00"; optDouble yields
                    // NaN for an absent or non-numeric field, which is then formatted rather than
                    // skipped.
                    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                    for (int i = 0; i < nodeCount; i++) {
                        jobObject = rowsJsonArray.getJSONObject(i);
                        VipCustomerQueryModel vipCustomer = new VipCustomerQueryModel();
                        vipCustomer.setKHH(StringUtils.parseNull(jobObject
                                .optString("KHH")));
                        vipCustomer.setKHMC(StringUtils.parseNull(jobObject
                                .optString("HM")));
                        vipCustomer
                                .setSYMDQ(StringUtils.parseNull(decimalFormat
                                        .format(jobObject
                                                .optDouble("DQSDYE_CZ"))));
                        vipCustomer
                                .setSYMHQ(StringUtils.parseNull(decimalFormat
                                        .format(jobObject
                                                .optDouble("HQSDYE_CZ"))));
                        vipCustomer.setSYMYE(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("SDYE_CZ"))));
                        vipCustomer.setSJDRJYE(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("RJYE_SJD"))));
                        vipCustomer.setSJDMDQ(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("DQSDYE_SJDM"))));
                        vipCustomer.setSJDMHQ(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("HQSDYE_SJDM"))));
                        vipCustomer.setSJDMYE(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("SDYE_SJDM"))));
                        vipCustomer.setSJDMZDJG(StringUtils.parseNull(decimalFormat
                                .format(jobObject.optDouble("JGM_SJDM"))));
                        vipCustomer.setJGMC(StringUtils.parseNull(jobObject
                                .optString("JGMC_SJDM")));
                        vipCustomer.setYGH(StringUtils.parseNull(jobObject
                                .optString("KH_CODE")));
                        vipCustomer.setMC(StringUtils.parseNull(jobObject
                                .optString("XM")));
                        vipCustomer.setYGSZJG(StringUtils.parseNull(jobObject
                                .optString("JGM")));
                        vipCustomer.setYGJGMC(StringUtils.parseNull(jobObject
                                .optString("JGMC")));
                        vipCustomer.setRQ(StringUtils.parseNull(jobObject
                                .optString("RQ")));
                        list.add(vipCustomer);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = RequestId.MYCLIENTS_VIPCUSTOMERQUERY_QUERY;
                    msg.arg1 = 0;
                    msg.obj = dataJson.opt("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // communityList changes only here, so a reply with no rows leaves the earlier result for
        // readers.
        if (CollectionUtils.isNotEmpty(list)) {
            Message msg = new Message();
            msg.what = RequestId.MYCLIENTS_VIPCUSTOMERQUERY_QUERY;
            communityList = list;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * Every transport failure posts DATA_FORMAT_ERROR_MSGWHAT; the error and message text are
     * dropped.
     */
    @Override
    public void handleHttpException(HttpException error, String msg) {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
