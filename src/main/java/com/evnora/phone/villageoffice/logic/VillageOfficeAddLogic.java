/*
 * Sends the village affairs form requests and turns each reply into a message for the shared
 * handler. The requests load villages, load staff, add a record, update a record and fetch one
 * record by id. Each send method posts a JSON object as a UTF-8 body through
 * HttpSenderUtils.sendMsgImpl with its own RequestId, passing this object as the callback.
 * handleHttpResponse routes by that id: village and staff replies are parsed into lists kept in
 * public fields, add and update replies only produce an empty message, and the by-id reply is
 * mapped with Xson. Transport errors become a DATA_FORMAT_ERROR_MSGWHAT message.
 */
package com.evnora.phone.villageoffice.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.evnora.phone.villageoffice.model.BaseInfodueResult_villageModel;
import com.evnora.phone.villageoffice.model.OfficeEmplyModel;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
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
 * 村务添加/修改/
 */
public class VillageOfficeAddLogic extends SuperLogic {
    /**
     * Single shared instance, created lazily by getInstance; because it is public, it can also be
     * read or replaced directly.
     */
    public static VillageOfficeAddLogic ins;
    /**
     * Holds only the handle of the latest request, so stopRequest cancels that one and not earlier
     * requests still in flight.
     */
    HttpHandler<String> httpHanlder;

    public static synchronized VillageOfficeAddLogic getInstance() {
        if (ins == null) {
            ins = new VillageOfficeAddLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        // Only the commit list is dropped; villageList and emplyList keep their last results.
        commit = null;
    }

    @Override
    public void stopRequest() {
        if (httpHanlder != null)
            httpHanlder.cancel();
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // The error and its message text are not passed on, so listeners only learn that a request
        // failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 查询所有行政村
     */
    public void queryVillage(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            // The request body is the JSON text encoded as UTF-8, while the header set below
            // labels it text/html.
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetVillage");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Uses the HttpUtils the caller passes in, unlike save, savepratice and queryData,
            // which use CreditserviceApp.http. The reply comes back under
            // YXGL_QUERY_VILLAGEBYCOUNTRYCODE.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE, this, false, PostUrl.url
                            + "/xt/Sx_sh_yxglAction/GetVillage");
        } catch (Exception e) {
        }
    }

    /**
     * 添加表单
     */
    public void save(JSONObject param) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(param.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/AddVillageOffice");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The reply arrives in handleHttpResponse under ADD_VILLAGE_OFFICE_PL.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.ADD_VILLAGE_OFFICE_PL, this, false, PostUrl.url
                            + "/xt/Sx_sh_yxglAction/AddVillageOffice");
        } catch (Exception e) {
        }
    }

    /**
     * 修改表单
     */
    public void savepratice(JSONObject param) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(param.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/UpdateVillageOffice");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Same body and headers as save; only the endpoint and the request id
            // UPDATA_VILLAGE_OFFICE_PL differ.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.UPDATA_VILLAGE_OFFICE_PL, this, false, PostUrl.url
                            + "/xt/Sx_sh_yxglAction/UpdateVillageOffice");
        } catch (Exception e) {

        }
    }

    /**
     * 修改表单数据查询
     */
    public void queryData(JSONObject param) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(param.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/queryVillageById");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The reply is turned into a BaseInfodueResult_villageModel by paraseJsonQuery.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.YX_GL_VILL_QUERYBY_ID, this, false,
                    PostUrl.url + "/xt/Sx_sh_yxglAction/queryVillageById");
        } catch (Exception e) {
        }
    }

    @Override
    public void handleHttpResponse(String result, int reqCode, InputStream is) {
        // reqCode is the id that the send method gave to sendMsgImpl; ids not listed here go
        // straight to the superclass.
        switch (reqCode) {
            case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:
                paraJsonData(result);
                break;
            case RequestId.QUERY_EMPLY_JL:
                paraJsonYuanGongMsg(result);
                break;
            case RequestId.ADD_VILLAGE_OFFICE_PL:
                // The body of add and update replies is not read, so a message with this id only
                // says that a reply came back.
                handler.sendEmptyMessage(RequestId.ADD_VILLAGE_OFFICE_PL);
                break;
            case RequestId.UPDATA_VILLAGE_OFFICE_PL:
                handler.sendEmptyMessage(RequestId.UPDATA_VILLAGE_OFFICE_PL);
                break;
            case RequestId.YX_GL_VILL_QUERYBY_ID:
                paraseJsonQuery(result);
                break;
        }
        // Runs after the specific handling for every id, so the superclass sees each reply too.
        super.handleHttpResponse(result, reqCode, is);
    }

    private void paraseJsonQuery(String result) {
        // Xson maps the whole reply onto the model, and the result goes out as msg.obj with no
        // further checks here.
        BaseInfodueResult_villageModel model = Xson.jsonToObject(
                result, BaseInfodueResult_villageModel.class);
        Message msg = new Message();
        msg.what = RequestId.YX_GL_VILL_QUERYBY_ID;
        msg.obj = model;
        handler.sendMessage(msg);
    }

    public List<CountryModel> countryList;

    private void paraJsonData(String result) {
        // A non-empty data array is sent as villageList under YXGL_QUERY_VILLAGEBYCOUNTRYCODE. A
        // missing or empty array leaves villageList unchanged and sends the message with what at
        // its default 0 and no obj. Reply text that is not JSON sends DATA_NUll.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    // A new list is made on each non-empty reply, so a list handed out earlier is
                    // not changed.
                    villageList = new ArrayList<VillageModel>();
                    int len = array.length();
                    // A placeholder with only its name set goes first, so receivers see one more
                    // entry than the server sent. For example, 3 villages give a list of 4, with
                    // the real villages at indexes 1 to 3.
                    VillageModel placeholder = new VillageModel();
                    placeholder.setVILLAGE_NAME("全部");
                    villageList.add(placeholder);
                    for (int i = 0; i < len; i++) {
                        JSONObject object = array.optJSONObject(i);
                        VillageModel model = new VillageModel();
                        model.setVILLAGE_CODE(StringUtils.parseNull(object
                                .optString("VILLAGE_CODE")));
                        model.setVILLAGE_NAME(StringUtils.parseNull(object
                                .optString("VILLAGE_NAME")));

                        model.setVILLAGE_SHORT_NAME(StringUtils.parseNull(object
                                .optString("VILLAGE_SHORT_NAME")));
                        model.setCOUNTRY_CODE(StringUtils.parseNull(object
                                .optString("COUNTRY_CODE")));
                        // A missing key gives optString's empty string, and that value is passed
                        // through StringUtils.parseNull like the rest.
                        model.setKHJL_YGH(StringUtils.parseNull(object.optString("KHJL_YGH")));
                        villageList.add(model);
                    }
                    msg.what = RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE;
                    msg.obj = villageList;
                }
            }
        } catch (JSONException e) {
            msg.what = RequestId.DATA_NUll;
        }
        handler.sendMessage(msg);
    }

    /**
     * 获取员工信息
     */
    public void queryEmpList(HttpUtils http, JSONObject jsonObject) {
        try {
            RequestParams params = new RequestParams();
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            Log.d("url", PostUrl.url + "/xt/Sx_sh_yxglAction/GetJGM");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // The reply comes back under QUERY_EMPLY_JL and is parsed by paraJsonYuanGongMsg.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http,
                    RequestId.QUERY_EMPLY_JL, this, false, PostUrl.url
                            + "/xt/Sx_sh_yxglAction/GetJGM");
        } catch (Exception e) {
        }
    }

    /**
     * Filled by paraJsonYuanGongMsg; null until the first non-empty staff reply.
     */
    public List<OfficeEmplyModel> emplyList;

    /**
     * 员工信息
     */
    public void paraJsonYuanGongMsg(String result) {
        // Follows the same flow as paraJsonData but adds no placeholder, and each entry keeps only
        // YGH and XM. The list goes out under QUERY_EMPLY_JL, a missing or empty array sends what
        // 0, and text that is not JSON sends DATA_NUll. The method is public, so it can also be
        // called directly with a reply string.
        Message msg = new Message();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    emplyList = new ArrayList<OfficeEmplyModel>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject object = array.optJSONObject(i);
                        OfficeEmplyModel model = new OfficeEmplyModel();
                        model.setYGH(StringUtils.parseNull(object.optString("YGH")));
                        model.setXM(StringUtils.parseNull(object.optString("XM")));
                        emplyList.add(model);
                    }
                    msg.what = RequestId.QUERY_EMPLY_JL;
                    msg.obj = emplyList;
                }
            }
        } catch (JSONException e) {
            msg.what = RequestId.DATA_NUll;
        }
        handler.sendMessage(msg);
    }

    /**
     * Filled by paraJsonData with the placeholder at index 0; null until the first non-empty
     * village reply.
     */
    public List<VillageModel> villageList;
    private List<VillageOfficeModel> commit;
}
