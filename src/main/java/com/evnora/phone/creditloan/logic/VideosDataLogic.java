/*
 * Sends requests about image records of the current credit application (delete, query, and
 * recording a pushed file path) and reports each reply to the inherited handler. Every send builds
 * a JSON body, copies key fields into the query string as well, and passes this object with a
 * request code to HttpSenderUtils on the shared CreditserviceApp.http client, keeping the returned
 * HttpHandler for stopRequest. The query and push calls read the application id from the static
 * CreditLoanActivity.creditLoanModel, so it must be set first. Replies come back through the
 * three-argument handleHttpResponse, except the native-push variant, which uses the five-argument
 * callback to return its two extra strings in a map.
 */
package com.evnora.phone.creditloan.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.model.CreditVideoRight;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpSenderUtils;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class VideosDataLogic extends SuperLogic {
    /**
     * Only the latest request's handler is kept, because each send overwrites it.
     */
    HttpHandler<String> httpHanlder;
    public static VideosDataLogic ins;

    /**
     * Creates the instance on the first call; synchronized so concurrent first calls share one
     * instance.
     */
    public static synchronized VideosDataLogic getInstance() {
        if (ins == null) {
            ins = new VideosDataLogic();
        }
        return ins;
    }

    /**
     * The id is sent twice, as a string in the body and as the ID query parameter; id 17 becomes
     * "17" in both.
     */
    public void getYxzlDelete(int id) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id + "");
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            String url = PostUrl.CREDITLOAN_YXZL_Delete;
            params.addQueryStringParameter("ID", id + "");
            Log.d("url", PostUrl.url + url);
            // 在header头部设置
            params.setHeader("Content-Type", "text/html; charset=UTF-8");
            // Uses the shared app client rather than a passed-in HttpUtils; this code routes the
            // reply to parseJsonDelete.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_Delete, this, false,
                    PostUrl.url + url);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*
     * 查询影像资料信息
     */
    public void getYxzlQuery(String FILETYPE) {
        // Requests only the first page of up to 50 records, with page sent as the string "1" and
        // rows as a number. A null creditLoanModel throws NullPointerException, which these catch
        // clauses do not handle.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SEARIALNO", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            jsonObject.put("FILETYPE", FILETYPE);
            jsonObject.put("page", "1");
            jsonObject.put("rows", 50);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            String url = PostUrl.CREDITLOAN_YXZL_QUERY;
            params.addQueryStringParameter("SEARIALNO",
                    CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            params.addQueryStringParameter("FILETYPE", FILETYPE);

            Log.d("url", PostUrl.url + url);
            // 在header头部设置
            params.setHeader("Content-Type", "text/html; charset=UTF-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_QUERY, this, false,
                    PostUrl.url + url);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送成功后上传的接口
     */
    public void getYxzlPushSuccess(String FILETYPE, String FILEPATH) {
        try {
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SEARIALNO", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            jsonObject.put("FILETYPE", FILETYPE);
            // The single FILEPATH is wrapped in a one-element array, so "a/b.jpg" gives
            // "FILEPATHs":["a/b.jpg"], while SEARIALNO and FILETYPE are repeated in the query
            // string.
            JSONArray jsonA = new JSONArray();
            jsonA.put(FILEPATH);

            jsonObject.put("FILEPATHs", jsonA);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            String url = PostUrl.CREDITLOAN_YXZL_PUSHSUCESS;
            params.addQueryStringParameter("SEARIALNO",
                    CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            params.addQueryStringParameter("FILETYPE", FILETYPE);

            Log.d("url", PostUrl.url + url);
            // 在header头部设置
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_PUSHSUCESS, this, false,
                    PostUrl.url + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same body to the same endpoint as getYxzlPushSuccess, but tags the request
     * CREDITLOAN_YXZL_NATIVE. Its reply is therefore handled by the five-argument
     * handleHttpResponse rather than by parseJsonPushSuccess.
     */
    public void getYxzlPushSuccessNative(String imagePathNative, String FILETYPE, String FILEPATH) {
        try {
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SEARIALNO", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            jsonObject.put("FILETYPE", FILETYPE);
            JSONArray jsonA = new JSONArray();
            jsonA.put(FILEPATH);

            jsonObject.put("FILEPATHs", jsonA);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
            String url = PostUrl.CREDITLOAN_YXZL_PUSHSUCESS;
            params.addQueryStringParameter("SEARIALNO",
                    CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
            params.addQueryStringParameter("FILETYPE", FILETYPE);
            Log.d("url", PostUrl.url + url);
            // 在header头部设置
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            // Unlike the other sends, this call passes imagePathNative and FILETYPE to the sender
            // after the URL.
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1,
                    CreditserviceApp.http, RequestId.CREDITLOAN_YXZL_NATIVE, this,
                    false, PostUrl.url + url, imagePathNative, FILETYPE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopRequest() {
        // Cancels only the most recent delete, query or push; an earlier request still running is
        // not cancelled here.
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * Replies delivered through this overload are dropped, and nothing is posted.
     */
    @Override
    public void handleHttpResponse(String response, int errorNo, int requestCode) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void handleHttpResponse(String response, int requestCode, InputStream is) {
        // CREDITLOAN_YXZL_NATIVE and any unknown code fall through here, and no message is posted.
        switch (requestCode) {
            case RequestId.CREDITLOAN_YXZL_PUSHSUCESS:
                parseJsonPushSuccess(response);
                break;
            case RequestId.CREDITLOAN_YXZL_Delete:
                parseJsonDelete(response);
                break;
            case RequestId.CREDITLOAN_YXZL_QUERY:
                parseJsonQuery(response);
                break;
        }
    }

    @Override
    public void handleHttpResponse(String response, int requestCode, InputStream is, String pos1,
                                   String pos2) {
        // Only the native-push code is handled; optBoolean treats a missing success as false, so
        // such a reply posts DATA_NULL instead of throwing.
        switch (requestCode) {
            case RequestId.CREDITLOAN_YXZL_NATIVE:
                JSONObject JsonObject;
                try {
                    JsonObject = new JSONObject(response);

                    if (JsonObject.optBoolean("success")) {
                        Message msg = new Message();
                        msg.what = RequestId.CREDITLOAN_YXZL_NATIVE;
                        // pos1 and pos2 are forwarded unchanged, so the receiver gets back the two
                        // strings the callback supplies with this reply.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("pos1", pos1);
                        map.put("pos2", pos2);
                        msg.obj = map;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * getBoolean throws when success is missing, so such a reply posts nothing, while a false
     * success posts DATA_NULL.
     */
    private void parseJsonQuery(String response) {
        JSONObject JsonObject;
        try {
            JsonObject = new JSONObject(response);
            if (JsonObject.getBoolean("success")) {
                ArrayList<CreditVideoRight> rightList = new ArrayList<CreditVideoRight>();
                // A successful reply without "rows" posts an empty list.
                JSONArray jsonA = JsonObject.optJSONArray("rows");
                for (int i = 0; jsonA != null && i < jsonA.length(); i++) {
                    JSONObject obj = jsonA.getJSONObject(i);
                    CreditVideoRight right = new CreditVideoRight();
                    // optInt and optString give 0 and an empty string for missing keys, so a row
                    // without ID becomes a record with ID 0.
                    right.setID(obj.optInt("ID"));
                    right.setFILEPATH(obj.optString("FILEPATH"));
                    right.setOP_DATE(obj.optString("OP_DATE"));
                    right.setFILETYPE(obj.optString("FILETYPE"));
                    rightList.add(right);
                }
                Message msg = new Message();
                msg.obj = rightList;
                msg.what = RequestId.CREDITLOAN_YXZL_QUERY;
                handler.sendMessage(msg);

            } else {
                handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it posts only the what code with no obj; a missing success throws JSONException,
     * and nothing is posted.
     */
    private void parseJsonDelete(String response) {
        JSONObject JsonObject;
        try {
            JsonObject = new JSONObject(response);
            if (JsonObject.getBoolean("success")) {
                Message msg = new Message();
                msg.what = RequestId.CREDITLOAN_YXZL_Delete;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses optBoolean, so, unlike query and delete, a reply without success posts DATA_NULL
     * instead of nothing.
     */
    private void parseJsonPushSuccess(String response) {
        JSONObject JsonObject;
        try {
            JsonObject = new JSONObject(response);

            if (JsonObject.optBoolean("success")) {
                Message msg = new Message();
                msg.what = RequestId.CREDITLOAN_YXZL_PUSHSUCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String reason) {
        // The same code is posted for every failed request, including the native push, so the
        // receiver cannot tell from what alone which send failed.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }
}
