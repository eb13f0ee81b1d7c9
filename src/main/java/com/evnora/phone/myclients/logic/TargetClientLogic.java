/*
 * Sends two POST requests and turns their JSON replies into messages for the inherited handler: a
 * fixed request whose reply gives a task id and host, and a paged client search whose rows become
 * TargetClientModel entries. One lazily created instance is shared, so communityList and
 * httpHanlder hold whatever the last caller left in them. Each send passes a RequestId to
 * HttpSenderUtils.sendMsgImpl, and handleHttpResponse switches on that same id to reach
 * parseJsonSq or parseJson.
 */
package com.evnora.phone.myclients.logic;

import android.os.Message;
import android.util.Log;

import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.model.TargetClientModel;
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

public class TargetClientLogic extends SuperLogic
{
    /**
     * Replaced only by a reply with at least one row; an empty or failed reply leaves the previous
     * list in place.
     */
    public List<TargetClientModel> communityList;

    public static TargetClientLogic ins;

    public static synchronized TargetClientLogic getInstance()
    {
        if (ins == null)
        {
            ins = new TargetClientLogic();
        }
        return ins;
    }

    /**
     * Holds only the latest request handle; each send overwrites it, so stopRequest cannot reach
     * an earlier request still in flight.
     */
    HttpHandler<String> httpHanlder = null;

    /**
     * Takes no caller input; encoding and JSON errors are thrown to the caller before anything is
     * sent, and the reply is later parsed by parseJsonSq.
     */
    public void requestYrlsq(HttpUtils http) throws UnsupportedEncodingException, JSONException
    {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId", "25.2a2da667-b4db-43dd-bef0-866545d08d87");
        jsonObject.put("processAppID", "2066.73f4f888-89a8-45e5-a5ae-9c7a85e50aa3");
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.url + PostUrl.getYrlSq);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.GETYRLSQ,
                this, false, PostUrl.url + PostUrl.getYrlSq);
    }

    public void requestTarget(HttpUtils http, int curPage, int pageSize, String RLSKHLXBH, String KHXM, String KHH)
            throws UnsupportedEncodingException, JSONException
    {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", curPage);
        jsonObject.put("rows", pageSize);
        jsonObject.put("KHXM", KHXM);
        jsonObject.put("KHH", KHH);
        // Map the displayed client type label to its category code
        jsonObject.put("RLSKHLXBH", RLSKHLXBH.equals("新开户") ? "1" : (RLSKHLXBH.equals("1万元（含）以下") ? "2" : "3"));
        StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        http.configResponseTextCharset("utf-8");
        Log.d("url", PostUrl.url + PostUrl.getTargetClient);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        httpHanlder = HttpSenderUtils.sendMsgImpl(params, 1, http, RequestId.GETTARGET,
                this, false, PostUrl.url + PostUrl.getTargetClient);
    }

    /**
     * On success with a non-empty taskid the handler gets GETYRLSQ with a two-element list, task
     * id first and host second. A false success posts SYSTEMERROR with msg and then, since taskid
     * is still empty, DATA_NULL as well; bad JSON or a missing msg ends in DATA_NULL alone.
     */
    private void parseJsonSq(String json)
    {
        String taskid = "";
        List<String> l = new ArrayList<>();
        JSONObject dataJson = null;
        try
        {
            dataJson = new JSONObject(json);

            if (dataJson != null)
            {
                if (dataJson.optBoolean("success"))
                {
                    taskid = dataJson.optString("taskid");
                    String taskHost = dataJson.optString("taskHost");
                    l.add(taskid);
                    l.add(taskHost);
                } else
                {
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(taskid))
        {
            Message msg = new Message();
            msg.what = RequestId.GETYRLSQ;
            msg.obj = l;
            handler.sendMessage(msg);
        } else
        {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * Copies HM, KHH, DEBDCS and SJBZ from each rows entry into a TargetClientModel. A non-empty
     * result replaces communityList and posts GETTARGET with arg1 as the row count, e.g. 10 rows
     * gives 10; a missing rows array, a false success or bad JSON ends in DATA_NULL, a false
     * success posting SYSTEMERROR with msg first.
     */
    private void parseJson(String json)
    {
        int nodeCount = 0;
        List<TargetClientModel> list = new ArrayList<>();
        JSONObject dataJson = null;
        try
        {
            dataJson = new JSONObject(json);

            if (dataJson != null)
            {
                if (dataJson.optBoolean("success"))
                {
                    JSONArray rowsJsonArray = dataJson.optJSONArray("rows");
                    nodeCount = rowsJsonArray == null ? 0 : rowsJsonArray.length();
                    for (int i = 0; i < nodeCount; i++)
                    {
                        JSONObject jobObject = rowsJsonArray.getJSONObject(i);
                        TargetClientModel targetClientModel = new TargetClientModel();
                        targetClientModel.setHM(jobObject.optString("HM"));
                        targetClientModel.setKHH(jobObject.optString("KHH"));
                        targetClientModel.setDEBDCS(jobObject.optString("DEBDCS"));
                        targetClientModel.setSJBZ(jobObject.optString("SJBZ"));
                        list.add(targetClientModel);
                    }
                } else
                {
                    Message msg = new Message();
                    msg.what = SuperMsgWhat.SYSTEMERROR;
                    msg.obj = dataJson.getString("msg");
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (CollectionUtils.isNotEmpty(list))
        {
            communityList = list;
            Message msg = new Message();
            msg.what = RequestId.GETTARGET;
            msg.arg1 = nodeCount;
            handler.sendMessage(msg);
        } else
        {
            handler.sendEmptyMessage(SuperMsgWhat.DATA_NULL);
        }
    }

    /**
     * Does nothing, so communityList keeps its last value.
     */
    @Override
    public void clear()
    {

    }

    @Override
    public void stopRequest()
    {
        if (httpHanlder != null)
        {
            httpHanlder.cancel();
        }
    }

    /**
     * Does nothing; replies are routed by the overload that also takes an InputStream.
     */
    @Override
    public void handleHttpResponse(String json, int rspCode, int requestCode)
    {
    }

    /**
     * Ids other than GETTARGET and GETYRLSQ are ignored and no message is posted.
     */
    @Override
    public void handleHttpResponse(String json, int requestCode, InputStream is)
    {
        switch (requestCode)
        {
            case RequestId.GETTARGET:
                parseJson(json);
                break;
            case RequestId.GETYRLSQ:
                parseJsonSq(json);
                break;
            default:
                break;
        }
    }

    /**
     * Every transport failure posts DATA_FORMAT_ERROR_MSGWHAT; the error and its text are not
     * passed on.
     */
    @Override
    public void handleHttpException(HttpException error, String msg)
    {
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
