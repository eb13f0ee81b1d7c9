/*
 * Sends the family picture name-query, delete and download requests for one household number, and
 * turns the JSON replies into handler messages. Each request method builds a UTF-8 JSON body and
 * passes a request id, with this object as callback, to HttpSenderUtils.sendMsgImpl. The reply
 * comes back through handleHttpResponse, which picks the parser by that id. Parsers publish
 * results through fields (communityList, downPic and the static msgString) and then notify the
 * inherited handler, so receivers read those fields when the message arrives. A download reply is
 * tagged with the picture name that requestMyClientsFamilyPicDownLoad stored in keyStringLogic.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.FamilyInfoPicModel;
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

/**
 * 我的客户逻辑层
 * @ClassName com.evnora.phone.myclients.logic.FamilyPicLogic
 */
public class FamilyPicLogic extends SuperLogic {

    /**
     * Shared instance, created on the first getInstance call; being public and static, it can also
     * be read or replaced directly.
     */
    public static FamilyPicLogic ins;

    /**
     * Lazy creation is synchronized, so two threads calling at once get the same object.
     */
    public static synchronized FamilyPicLogic getInstance() {
        if (null == ins) {
            ins = new FamilyPicLogic();
        }
        return ins;
    }

    /**
     * Holds only the latest request; each send overwrites it, so stopRequest can cancel only the
     * most recent call.
     */
    HttpHandler<String> httpHanlder;
    /**
     * Picture rows of the last query that returned at least one row; an empty or failed reply
     * leaves the previous list in place.
     */
    public List<FamilyInfoPicModel> communityList;
    /**
     * Text for the last reply, shared by all instances because it is static; set on query success
     * and on any server-side failure.
     */
    public static String msgString = null;
    /**
     * Picture name of the latest download request, echoed as msg.obj when its reply is parsed; a
     * newer request overwrites it before an older reply arrives.
     */
    public String keyStringLogic;
    /**
     * Content of the "data" field from the last successful download reply.
     */
    public String downPic;


    /**
     * 请求家庭信息图片名查询删除接口
     *
     * @param http
     * @param hjbh
     * @param flg  1:查询  2:删除
     */
    public void requestMyClientsFamilyPicQueryDel(HttpUtils http, String hjbh, int flg) {
        // The household number is sent under both "hjbh" and "ID", and query and delete send the
        // same body.
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hjbh", hjbh);
            jsonObject.put("ID", hjbh);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // flg picks the endpoint and request id: 1 queries picture names and 2 deletes; any other
        // value sends nothing and leaves httpHanlder unchanged.
        if (flg == 1) {
            Log.d("url", PostUrl.url + PostUrl.myClient_PicQuery_family + "");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_FAMILYPICQUERY, this, false,
                    PostUrl.url + PostUrl.myClient_PicQuery_family);
        }
        if (flg == 2) {
            Log.d("url", PostUrl.url + PostUrl.myClient_PicDel_family + "");
            params.setHeader("Content-Type", "text/html;charset=utf-8");
            httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_FAMILYPICDELETE, this, false,
                    PostUrl.url + PostUrl.myClient_PicDel_family);
        }

    }

    /**
     * 请求家庭信息图片下载接口
     *
     * @param http
     * @param hjbh
     * @param picName
     */
    public void requestMyClientsFamilyPicDownLoad(HttpUtils http, String hjbh, String picName) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Stored before the request goes out, since downloadPic receives only the reply and
            // needs this name to tag the result.
            keyStringLogic = picName;
            jsonObject.put("hjbh", hjbh);
            jsonObject.put("photoName", picName);
            StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
            se.setContentEncoding("utf-8");
            params.setBodyEntity(se);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url", PostUrl.url + PostUrl.myClient_PicDownload_family + "");
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        // The MYCLIENT_FAMILYPICDDOWNLOAD id routes the reply to downloadPic.
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.MYCLIENT_FAMILYPICDDOWNLOAD, this, false,
                PostUrl.url + PostUrl.myClient_PicDownload_family);

    }

    @Override
    public void clear() {

    }

    /**
     * Cancels only the request held in httpHanlder; an earlier request started from this object
     * keeps running.
     */
    @Override
    public void stopRequest() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpResponse(String response, int rspCode, int requestId) {
    }

    /**
     * Routes each reply to its parser by the id given when sending; unknown ids are ignored.
     */
    @Override
    public void handleHttpResponse(String result, int requestId, InputStream is) {
        switch (requestId) {
            //家庭信息图片名查询接口
            case RequestId.MYCLIENT_FAMILYPICQUERY:
                parseJson(result);
                break;
            //家庭信息图片删除接口
            case RequestId.MYCLIENT_FAMILYPICDELETE:
                deleteParse(result);
                break;
            //家庭信息图片下载接口
            case RequestId.MYCLIENT_FAMILYPICDDOWNLOAD:
                downloadPic(result);
                break;
        }
    }

    /**
     * Every transport failure is reported as DATA_FORMAT_ERROR_MSGWHAT, whatever the request was.
     */
    @Override
    public void handleHttpException(HttpException error, String msg) {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

    /**
     * 家庭信息图片名查询结果解析
     */
    private void parseJson(String result) {
        JSONObject dataJson;
        List<FamilyInfoPicModel> list = new ArrayList<FamilyInfoPicModel>();
        try {
            dataJson = new JSONObject(result);
            // getBoolean throws when "success" is missing or not a boolean; the catch below then
            // only prints the trace, and no message is sent.
            boolean flag = dataJson.getBoolean("success");
            if (flag) {
                // optJSONArray gives null for a missing "rows"; the loop condition treats that as
                // no rows, which leads to DATA_NULL.
                JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                for (int i = 0; rowsJsonArray != null && i < rowsJsonArray.length(); i++) {
                    JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                    FamilyInfoPicModel picModel = new FamilyInfoPicModel();
                    // optString with StringUtils.parseNull means an absent key does not abort the
                    // row, as getString would.
                    picModel.setID(StringUtils.parseNull(jobObject.optString("ID")));
                    picModel.setOP_TIME(StringUtils.parseNull(jobObject.optString("OP_TIME")));
                    picModel.setOP_DATE(StringUtils.parseNull(jobObject.optString("OP_DATE")));
                    picModel.setOP_YGH(StringUtils.parseNull(jobObject.optString("OP_YGH")));
                    picModel.setPHOTO_PATH(StringUtils.parseNull(jobObject.optString("PHOTO_PATH")));
                    picModel.setOP_XM(StringUtils.parseNull(jobObject.optString("OP_XM")));
                    list.add(picModel);
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    communityList = list;
                    Message msg = new Message();
                    msg.what = RequestId.MYCLIENT_FAMILYPICQUERY;
                    // arg1 1 marks success; the failure branch sends the same what with arg1 0.
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                    // Assigned after the message is queued, as the text for the receiver to show
                    // alongside communityList.
                    msgString = "图片名称获取成功";
                } else {
                    handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
                }
            } else {
                Message msg = new Message();
                msg.what = RequestId.MYCLIENT_FAMILYPICQUERY;
                msg.arg1 = 0;
                handler.sendMessage(msg);
                // The failure text comes from the server's "msg"; optString yields an empty string
                // when it is absent.
                msgString = dataJson.optString("msg").toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 家庭信息图片删除结果解析
     */
    private void deleteParse(String result) {
        JSONObject dataJson;
        try {
            dataJson = new JSONObject(result);
            // arg1 stays 0 in both outcomes, so the receiver can tell success from failure only
            // through msgString.
            Message msg = new Message();
            boolean flag = dataJson.getBoolean("success");
            msg.what = RequestId.MYCLIENT_FAMILYPICDELETE;
            if (flag) {
                msgString = "操作成功";
            } else {
                msgString = dataJson.optString("msg").toString();
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 家庭信息图片下载结果解析
     */
    private void downloadPic(String result) {
        JSONObject dataJson;
        try {
            dataJson = new JSONObject(result);
            boolean flag = dataJson.getBoolean("success");
            if (flag) {
                // Kept in the field rather than in the message, because msg.obj carries the
                // picture name instead.
                downPic = StringUtils.parseNull(dataJson.optString("data"));
                // A successful reply with a null or empty data field is reported as DATA_NULL, not
                // as success.
                if (downPic != null && !"".equals(downPic)) {
                    Message msg = new Message();
                    msg.what = RequestId.MYCLIENT_FAMILYPICDDOWNLOAD;
                    msg.arg1 = 1;
                    // The name saved by requestMyClientsFamilyPicDownLoad, which lets the receiver
                    // match the content in downPic to a picture.
                    msg.obj = keyStringLogic;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
                }
            } else {
                Message msg = new Message();
                msg.what = RequestId.MYCLIENT_FAMILYPICDDOWNLOAD;
                msg.arg1 = 0;
                handler.sendMessage(msg);
                msgString = dataJson.optString("msg").toString();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
