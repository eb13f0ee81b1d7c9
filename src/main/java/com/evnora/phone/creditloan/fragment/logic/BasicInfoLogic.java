/*
 * Sends JSON request bodies for four server operations (base-info query, query by institution
 * code, save, and a cdt query) and turns their replies into entries of the shared mapParam map.
 * Each send method builds a UTF-8 string entity, hands it to HttpSenderUtils.sendMsgImpl with its
 * own RequestId and this object as callback, and keeps the returned handle in httpHanlder. Replies
 * come back through handleHttpResponse, which dispatches on that id. The matching parser fills
 * mapParam, and the inherited handler then gets an empty message whose what is the same id.
 * Callers should read mapParam only after that message arrives, because a base-info reply clears
 * the map before refilling it.
 */
package com.evnora.phone.creditloan.fragment.logic;

import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.fragment.model.CommModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton logic object holding parsed server data between a request and the UI code that reacts
 * to the handler message.
 */
public class  BasicInfoLogic extends SuperLogic {


    /**
     * Lazily created by getInstance; the public constructor still allows other instances that do
     * not share this one's mapParam.
     */
    public static BasicInfoLogic ins;
    /**
     * Handle of the most recently sent request only. Each send method overwrites it, so
     * stopRequest can cancel just the last call.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Holds parsed results for every request type, keyed by strings such as "ztMap", "zhMap",
     * "dklxMap", "param", "ztMap1" and "cdtdata". Each parser creates it on first use, and it is
     * public so screens read it directly.
     */
    public Map<String, Object> mapParam;

    public BasicInfoLogic() {

    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance and overwrite the
     * other.
     */
    public static synchronized BasicInfoLogic getInstance() {
        if (ins == null) {
            ins = new BasicInfoLogic();
        }
        return ins;
    }

    @Override
    public void clear() {

    }

    /**
     * Cancels only the request whose handle is in httpHanlder; earlier requests still in flight
     * keep running. The null check covers a call made before any request was sent.
     */
    @Override
    public void stopRequest() {
        if (httpHanlder != null)
            httpHanlder.cancel();

    }

    /**
     * Posts the JSON body to the cdt query URL under SXBASE_QUERY_CDT_URL_ID, so the reply is
     * parsed by paseJsonCdt. It sends through the app-wide CreditserviceApp.http client and,
     * unlike the other send methods, does not set the response charset.
     */
    public void requestQueryLoanLL(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = null;
            // The UTF-8 StringEntity constructor declares UnsupportedEncodingException. If it is
            // thrown, nothing is sent and httpHanlder keeps its previous value.
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);

            Log.d("url", PostUrl.url + PostUrl.CREDITLOAN_F_DELETE);
            params.setHeader("Content-Type", "text/html;charset=utf-8");

            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, CreditserviceApp.http,
                    RequestId.SXBASE_QUERY_CDT_URL_ID, this, false, PostUrl.url + PostUrl.sxbase_query_cdt_url);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsing runs before the message is sent, so a receiver that reads mapParam on that message
     * sees the new data. Ids not listed fall through the switch with no parsing and no message,
     * but super is still called for every id.
     */
    @Override
    public void handleHttpResponse(String response, int what, InputStream sr) {
        switch (what) {
            // base info query
            case RequestId.SX_OUTDATA_QUERY_ID:
                paseJsonInfo(response);
                handler.sendEmptyMessage(what);
                break;
            // query by institution code
            case RequestId.SX_OUTDATA_ZTQUERY_BY_JGM_ID:
                paseJsonZt(response);
                handler.sendEmptyMessage(what);
                break;
            // save
            case RequestId.SX_BASEDATA_SAVE_URL_ID:
                handler.sendEmptyMessage(what);
                break;
            // cdt query
            case RequestId.SXBASE_QUERY_CDT_URL_ID:
                paseJsonCdt(response);
                handler.sendEmptyMessage(what);
                break;
        }

        // Runs after the id-specific handling for every reply, including ids this switch ignores.
        super.handleHttpResponse(response, what, sr);


    }

    /**
     * Stores the "data" string under "cdtdata". mapParam is created here if no earlier base-info
     * or institution-code response has created it.
     */
    private void paseJsonCdt(String response) {
        // Only the "data" field is read; optString gives an empty string when the field is
        // missing, so a reply without it still writes a "cdtdata" entry.
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            if (object != null) {
                String jsonResult = object.optString("data");
                if (mapParam == null) {
                    mapParam = new HashMap<>();
                }
                mapParam.put("cdtdata", StringUtils.parseNull(jsonResult));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "data" array of an institution-code reply into CommModel rows under "ztMap1". That
     * key is separate from the "ztMap" key filled by the base-info parser, so the two lists do not
     * overwrite each other.
     */
    private void paseJsonZt(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (mapParam == null) {
                mapParam = new HashMap<>();
            }
            JSONArray array = obj.optJSONArray("data");
            if (array != null && array.length() > 0) {
                int length = array.length();
                List<CommModel> ztMap = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // Each row carries the same five fields as a base-info "ztMap" row: display
                    // value from XM, then JGMC, YGH, TEL and JGM in value1 to value4.
                    JSONObject object = array.optJSONObject(i);
                    CommModel model = new CommModel();
                    model.setDispValue(StringUtils.parseNull(object.optString("XM")));
                    model.setValue1(StringUtils.parseNull(object.optString("JGMC")));
                    model.setValue2(StringUtils.parseNull(object.optString("YGH")));
                    model.setValue3(StringUtils.parseNull(object.optString("TEL")));
                    model.setValue4(StringUtils.parseNull(object.optString("JGM")));
                    ztMap.add(model);
                }
                mapParam.put("ztMap1", ztMap);
            } else {
                // A missing or empty array stores the key with a null value, so a caller can find
                // the key present while its value is null.
                mapParam.put("ztMap1", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a base-info reply whose "data" object carries three lists and an optional parameter
     * object. When "data" is absent nothing changes, so mapParam keeps whatever an earlier reply
     * left in it.
     */
    private void paseJsonInfo(String response) {
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            JSONObject data = object.optJSONObject("data");


            if (data != null) {
                if (mapParam == null) {
                    mapParam = new HashMap<>();
                }
                // Clearing here drops entries from every earlier reply, including "ztMap1" and
                // "cdtdata". A base-info reply arriving after those queries therefore erases their
                // results.
                mapParam.clear();
                JSONArray array2 = data.optJSONArray("ztMap");
                // Same row layout as paseJsonZt, but stored under "ztMap". With no rows the key
                // maps to null rather than to an empty list.
                if (array2 != null && array2.length() > 0) {
                    int length = array2.length();
                    List<CommModel> ztMap = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject object2 = array2.optJSONObject(i);
                        CommModel model2 = new CommModel();
                        model2.setDispValue(StringUtils.parseNull(object2.optString("XM")));
                        model2.setValue1(StringUtils.parseNull(object2.optString("JGMC")));
                        model2.setValue2(StringUtils.parseNull(object2.optString("YGH")));
                        model2.setValue3(StringUtils.parseNull(object2.optString("TEL")));
                        model2.setValue4(StringUtils.parseNull(object2.optString("JGM")));
                        ztMap.add(model2);
                    }
                    mapParam.put("ztMap", ztMap);
                } else {
                    mapParam.put("ztMap", null);
                }

                JSONArray array3 = data.optJSONArray("zhMap");
                if (array3 != null && array3.length() > 0) {
                    int length = array3.length();
                    List<CommModel> zhMap = new ArrayList<>();
                    // A placeholder row with display text 请选择 is inserted first, so list index i+1
                    // matches array element i. Three JGMC entries give a four-row list, and only
                    // the placeholder has empty value fields.
                    CommModel model = new CommModel();
                    model.setDispValue("请选择");
                    zhMap.add(model);
                    for (int i = 0; i < length; i++) {
                        JSONObject object3 = array3.optJSONObject(i);
                        CommModel model1 = new CommModel();
                        model1.setDispValue(StringUtils.parseNull(object3.optString("JGMC")));
                        model1.setValue1(StringUtils.parseNull(object3.optString("JGM_SJ")));
                        model1.setValue2(StringUtils.parseNull(object3.optString("JGM")));
                        zhMap.add(model1);
                    }
                    mapParam.put("zhMap", zhMap);
                } else {
                    mapParam.put("zhMap", null);
                }
                JSONArray array4 = data.optJSONArray("dklxMap");
                if (array4 != null && array4.length() > 0) {
                    int length = array4.length();
                    List<CommModel> dklxMap = new ArrayList<>();
                    // This placeholder also sets value1 to "-1", which differs from the BH codes
                    // of the real rows. For example, two MC/BH entries produce [placeholder "-1",
                    // entry0, entry1].
                    CommModel model2 = new CommModel();
                    model2.setDispValue("请选择");
                    model2.setValue1("-1");
                    dklxMap.add(model2);
                    for (int i = 0; i < length; i++) {
                        JSONObject object4 = array4.optJSONObject(i);
                        CommModel model3 = new CommModel();
                        model3.setDispValue(StringUtils.parseNull(object4.optString("MC")));
                        model3.setValue1(StringUtils.parseNull(object4.optString("BH")));
                        dklxMap.add(model3);
                    }
                    mapParam.put("dklxMap", dklxMap);
                } else {
                    mapParam.put("dklxMap", null);
                }
                // "param" records whether the reply carried a paraMap: "1" with the copied fields,
                // or "0" with none. Callers can use it to tell an existing record from a new one.
                JSONObject object5 = data.optJSONObject("paraMap");
                if (object5 != null) {
                    // Each field below is copied under its own JSON key name. optString returns an
                    // empty string for a missing key, so every one of these keys is present in
                    // mapParam once paraMap exists.
                    mapParam.put("param", "1");
                    mapParam.put("SQ_CSWTFYY", StringUtils.parseNull(object5.optString("SQ_CSWTFYY")));
                    mapParam.put("SQ_ISBHZG", StringUtils.parseNull(object5.optString("SQ_ISBHZG")));
                    mapParam.put("SQ_YXTEL", StringUtils.parseNull(object5.optString("SQ_YXTEL")));
                    mapParam.put("SQ_DYW", StringUtils.parseNull(object5.optString("SQ_DYW")));
                    mapParam.put("SQ_YXYGH", StringUtils.parseNull(object5.optString("SQ_YXYGH")));
                    mapParam.put("SQ_ZRZT", StringUtils.parseNull(object5.optString("SQ_ZRZT")));
                    mapParam.put("SQ_SXZX_JGM", StringUtils.parseNull(object5.optString("SQ_SXZX_JGM")));
                    mapParam.put("SQ_KHLXMC", StringUtils.parseNull(object5.optString("SQ_KHLXMC")));
                    mapParam.put("SQ_CDTDKLX", StringUtils.parseNull(object5.optString("SQ_CDTDKLX")));
                    mapParam.put("VERSION", StringUtils.parseNull(object5.optString("VERSION")));
                    mapParam.put("SQ_YSXJE", StringUtils.parseNull(object5.optString("SQ_YSXJE")));
                    mapParam.put("ID", StringUtils.parseNull(object5.optString("ID")));
                    mapParam.put("SQ_YXRQ", StringUtils.parseNull(object5.optString("SQ_YXRQ")));
                    mapParam.put("SQ_YXFLMC", StringUtils.parseNull(object5.optString("SQ_YXFLMC")));
                    mapParam.put("SQ_XM", StringUtils.parseNull(object5.optString("SQ_XM")));
                    mapParam.put("SQ_RKZS", StringUtils.parseNull(object5.optString("SQ_RKZS")));
                    mapParam.put("SQ_SLZT", StringUtils.parseNull(object5.optString("SQ_SLZT")));
                    mapParam.put("SQ_BLWDJGM", StringUtils.parseNull(object5.optString("SQ_BLWDJGM")));
                    mapParam.put("SQ_CZDZ", StringUtils.parseNull(object5.optString("SQ_CZDZ")));
                    mapParam.put("SQ_SXJL_YGH", StringUtils.parseNull(object5.optString("SQ_SXJL_YGH")));
                    mapParam.put("SQ_JYNX", StringUtils.parseNull(object5.optString("SQ_JYNX")));
                    mapParam.put("SQ_KHLXBH", StringUtils.parseNull(object5.optString("SQ_KHLXBH")));
                    mapParam.put("SQ_SXZX_JGMC", StringUtils.parseNull(object5.optString("SQ_SXZX_JGMC")));
                    mapParam.put("SQ_SQSXJE", StringUtils.parseNull(object5.optString("SQ_SQSXJE")));
                    mapParam.put("SEARIALNO", StringUtils.parseNull(object5.optString("SEARIALNO")));
                    mapParam.put("SQ_SXJL_XM", StringUtils.parseNull(object5.optString("SQ_SXJL_XM")));
                    mapParam.put("SQ_JYDZ", StringUtils.parseNull(object5.optString("SQ_JYDZ")));
                    mapParam.put("SQ_YXXM", StringUtils.parseNull(object5.optString("SQ_YXXM")));
                    mapParam.put("PROID", StringUtils.parseNull(object5.optString("PROID")));
                    mapParam.put("SQ_YT", StringUtils.parseNull(object5.optString("SQ_YT")));
                    mapParam.put("SQ_DBR", StringUtils.parseNull(object5.optString("SQ_DBR")));
                    mapParam.put("SQ_SQTYPE", StringUtils.parseNull(object5.optString("SQ_SQTYPE")));
                    mapParam.put("SQ_SLJGM", StringUtils.parseNull(object5.optString("SQ_SLJGM")));
                    mapParam.put("SQ_ZTXM", StringUtils.parseNull(object5.optString("SQ_ZTXM")));
                    mapParam.put("SQ_BLWDJGMC", StringUtils.parseNull(object5.optString("SQ_BLWDJGMC")));
                    mapParam.put("SQ_TJSJ", StringUtils.parseNull(object5.optString("SQ_TJSJ")));
                    mapParam.put("SQ_RGZR_YGH", StringUtils.parseNull(object5.optString("SQ_RGZR_YGH")));
                    mapParam.put("SQ_RGZR_XM", StringUtils.parseNull(object5.optString("SQ_RGZR_XM")));
                    mapParam.put("SQ_SQSOURCE", StringUtils.parseNull(object5.optString("SQ_SQSOURCE")));
                    mapParam.put("SQ_SLRQ", StringUtils.parseNull(object5.optString("SQ_SLRQ")));
                    mapParam.put("WXID", StringUtils.parseNull(object5.optString("WXID")));
                    mapParam.put("SQ_SLYJ", StringUtils.parseNull(object5.optString("SQ_SLYJ")));
                    mapParam.put("SQ_SLYGH", StringUtils.parseNull(object5.optString("SQ_SLYGH")));
                    mapParam.put("SQ_CARD_ID", StringUtils.parseNull(object5.optString("SQ_CARD_ID")));
                    mapParam.put("SQ_SFQDZXSQS", StringUtils.parseNull(object5.optString("SQ_SFQDZXSQS")));
                    mapParam.put("SQ_RGZR_SM", StringUtils.parseNull(object5.optString("SQ_RGZR_SM")));
                    mapParam.put("SQ_RGZR_SJ", StringUtils.parseNull(object5.optString("SQ_RGZR_SJ")));
                    mapParam.put("SQ_YXFLBH", StringUtils.parseNull(object5.optString("SQ_YXFLBH")));
                    mapParam.put("SQ_ZTYGH", StringUtils.parseNull(object5.optString("SQ_ZTYGH")));
                    mapParam.put("SQ_NDKJE", StringUtils.parseNull(object5.optString("SQ_NDKJE")));
                    mapParam.put("SQ_SLWCRQ", StringUtils.parseNull(object5.optString("SQ_SLWCRQ")));
                    mapParam.put("SQ_DKQX", StringUtils.parseNull(object5.optString("SQ_DKQX")));
                    mapParam.put("SQ_SLWCRQ", StringUtils.parseNull(object5.optString("SQ_SLWCRQ")));
                    mapParam.put("SQ_JYXM", StringUtils.parseNull(object5.optString("SQ_JYXM")));
                    mapParam.put("SQ_CDTLLCS", StringUtils.parseNull(object5.optString("SQ_CDTLLCS")));
                    mapParam.put("SQ_YJYXSJ", StringUtils.parseNull(object5.optString("SQ_YJYXSJ")));
                    mapParam.put("SQ_SLJGMC", StringUtils.parseNull(object5.optString("SQ_SLJGMC")));
                    mapParam.put("SQ_SLXM", StringUtils.parseNull(object5.optString("SQ_SLXM")));
                    mapParam.put("SQ_CSJL", StringUtils.parseNull(object5.optString("SQ_CSJL")));
                    mapParam.put("SQ_SLYJ", StringUtils.parseNull(object5.optString("SQ_SLYJ")));
                } else {
                    mapParam.put("param", "0");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the base-info query under SX_OUTDATA_QUERY_ID, so the reply goes to paseJsonInfo. The
     * caller's client is used, and its response charset is set to UTF-8 as a side effect that
     * stays on that client.
     */
    public void queryInfo(HttpUtils http, JSONObject jsonObject) {
        StringEntity se = null;
        try {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            RequestParams params = new RequestParams();
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, http,
                    RequestId.SX_OUTDATA_QUERY_ID, this, false, PostUrl.url + PostUrl.sx_outdata_query);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the institution-code query under SX_OUTDATA_ZTQUERY_BY_JGM_ID; the reply fills
     * "ztMap1" and leaves the base-info entries in place.
     */
    public void queryZt(HttpUtils http, JSONObject jsonObject) {
        StringEntity se = null;
        try {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            RequestParams params = new RequestParams();
            params.setBodyEntity(se);

            http.configResponseTextCharset("utf-8");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, http,
                    RequestId.SX_OUTDATA_ZTQUERY_BY_JGM_ID, this, false, PostUrl.url + PostUrl.sx_outdata_ztquery_by_jgm);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the save request under SX_BASEDATA_SAVE_URL_ID. Its reply triggers only a handler
     * message, so the caller learns the outcome from the message id and not from mapParam.
     */
    public void saveInfo(HttpUtils http, JSONObject jsonObject) {
        StringEntity se = null;
        try {
            se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            RequestParams params = new RequestParams();
            params.setBodyEntity(se);
            http.configResponseTextCharset("utf-8");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Logs the RequestParams object's string form before sending, under a tag that marks
            // save data.
            Log.d("保存传递数据:", "" + params);
            httpHanlder = HttpSenderUtils.sendMsgImpl(params,
                    1, http,
                    RequestId.SX_BASEDATA_SAVE_URL_ID, this, false, PostUrl.url + PostUrl.sx_basedata_save_url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }


}
