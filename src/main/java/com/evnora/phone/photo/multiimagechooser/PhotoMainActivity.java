/*
 * Shows photos sorted into groups described by a JSON string from the launching intent, lets the
 * user add pictures from a picker or the camera, and lets them view, move or delete pictures
 * before uploading them. getData fills map, from group key to item list, and mapobj, from group
 * key to label. The left list picks a group, and dataList then becomes the very list stored in map
 * under selectedGroupKey, so edits to it change map too. Every group list ends with two
 * placeholder items whose paths are camera_default and camera_photoling, and each edit strips and
 * re-appends them. Upload runs as a chain: uploading collects local files, linkedPic posts them
 * one at a time and, through oHandler, either posts the next or calls saveUrl, which sends the
 * whole group layout.
 */
package com.evnora.phone.photo.multiimagechooser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.photo.adapter.GridImageAdapter;
import com.evnora.phone.photo.adapter.MyTypeAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoMainActivity extends SuperActivity {
    /**
     * The group shown in the grid. After onCreate it is the same object as
     * map.get(selectedGroupKey). Its last two entries are the camera_default and camera_photoling
     * placeholders, which the grid click handler checks by position.
     */
    private ArrayList<PhotoItemModel> dataList = new ArrayList<PhotoItemModel>();
    private GridView gridView;
    private GridImageAdapter gridImageAdapter;
    private Button titleb;
    /**
     * Index into uploadingDataList of the file being posted. linkedPic reads it and advances it
     * only after a reply arrives, so uploads never overlap.
     */
    private int loadpic_now = 0;//用来标识正在上传第几个
    /**
     * Rebuilt by uploading from every group; it holds only local paths, never placeholders or http
     * addresses.
     */
    private ArrayList<PhotoItemModel> uploadingDataList = new ArrayList<PhotoItemModel>();//用来装需要上传的图片
    private ListView typelist;
    private MyTypeAdapter myTypeAdapter;
    /**
     * Group key to that group's ArrayList of PhotoItemModel. It is created inside getData, so
     * nothing may read it before getData has run.
     */
    private HashMap map;
    /**
     * Group key, formed as imgGal plus the server id, to the group's label text. getData fills it,
     * and MyTypeAdapter and selectedgroup share it.
     */
    private HashMap mapobj;
    /**
     * Keyed by a local file path, holding the model built from the server reply to that file's
     * upload; saveUrl looks local items up here. Entries are added but never removed.
     */
    private HashMap map_groups = new HashMap();//用来改变图片的url
    /**
     * Must match a key in map; every edit writes dataList back under it.
     */
    private String selectedGroupKey;// 选中的分组的key
    private HttpUtils http;
    /**
     * Rebuilt on each saveUrl call as group key to a JSON array of items.
     */
    private JSONObject groupJson;
    /**
     * bussid and groupId are read from the bussid and gid fields of the incoming JSON in getData,
     * and sent back unchanged in saveUrl's request body.
     */
    private int bussid;
    private int groupId;

    /**
     * Receives lists handed back from AlbumActivity, which gets this handler in onCreate. A
     * message with what 0 carries an ArrayList<PhotoItemModel> as obj; other codes are ignored.
     * goinit appends the two placeholders itself.
     */
    public Handler xHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ArrayList<PhotoItemModel> tDataList = (ArrayList<PhotoItemModel>) msg.obj;
                goinit(tDataList);
            }
        }
    };

    /**
     * Makes tDataList the content of the current group: appends the album and camera placeholders,
     * copies everything into dataList in place so map's reference stays valid, then redraws.
     * tDataList must be a different object from dataList, or clear() would empty it before the
     * copy; a null list changes nothing.
     */
    private void goinit(ArrayList<PhotoItemModel> tDataList) {
        if (tDataList != null) {
            Log.e("handleMessage", "running");
            Log.e("tDataList.size()", "" + tDataList.size());
            PhotoItemModel photoItemModel = new PhotoItemModel();
            photoItemModel.setPath("camera_default");
            tDataList.add(photoItemModel);
            PhotoItemModel photoItemModel2 = new PhotoItemModel();
            photoItemModel2.setPath("camera_photoling");
            tDataList.add(photoItemModel2);
            dataList.clear();
            dataList.addAll(tDataList);
            map.put(selectedGroupKey, dataList);
            init();

        }
    }

    /**
     * Parses the intent JSON; only the children of the first grouptype entry become groups. Each
     * child id gives the key imgGal plus id, with its text as the label in mapobj, and groupInfo
     * supplies the saved items under that key. The keys come back in HashMap iteration order,
     * which is the order the type list shows, so position 0 need not be the first child in the
     * JSON. mapobj must already exist. On a JSONException the keys read so far are returned.
     */
    private List<String> getData(String json) {
        map = new HashMap();
        List<String> data = new ArrayList<String>();
        AppLog.out("传过来的json数据", json, (byte) 1);
        try {
            JSONObject dataJson = new JSONObject(json);
            JSONObject groupInfoObj = dataJson.optJSONObject("groupInfo");
            bussid = dataJson.optInt("bussid");
            groupId = dataJson.optInt("gid");
            JSONArray groupInfoArray = dataJson.optJSONArray("grouptype");
            JSONObject groupInfo1 = (JSONObject) groupInfoArray.get(0);
            JSONArray groupInfoArray1 = groupInfo1.optJSONArray("children");
            for (int i = 0; i < groupInfoArray1.length(); i++) {
                JSONObject childrenobj = (JSONObject) groupInfoArray1.get(i);
                mapobj.put("imgGal" + childrenobj.optString("id"), childrenobj.optString("text"));
            }
            // Iterates all of mapobj, so every group gets a list in map, even one with no
            // groupInfo entry; such a group holds only the two placeholders.
            Set<Map.Entry<String, String>> set = mapobj.entrySet();
            Iterator<Map.Entry<String, String>> iterator2 = set.iterator();
            while (iterator2.hasNext()) {
                Map.Entry<String, String> entry = iterator2.next();
                ArrayList<PhotoItemModel> dataList_entry = new ArrayList<PhotoItemModel>();
                data.add(entry.getKey());
                if (groupInfoObj != null) {
                    JSONArray array = groupInfoObj.optJSONArray(entry.getKey());
                    for (int j = 0; array != null && j < array.length(); j++) {
                        JSONObject array_o = array.optJSONObject(j);
                        PhotoItemModel photoItemModel = new PhotoItemModel();
                        photoItemModel.setFileid(array_o.optString("fileid"));
                        photoItemModel.setGroup(array_o.optString("group"));
                        photoItemModel.setIndex(array_o.optString("index"));
                        // The grid path takes the server's thumb value and the thumb field takes
                        // its path value. saveUrl later turns getThumb into getImg in the path and
                        // getImg into getThumb in the thumb before sending.
                        photoItemModel.setPath(array_o.optString("thumb"));
                        photoItemModel.setSourcetype(array_o.optString("sourcetype"));
                        photoItemModel.setThumb(array_o.optString("path"));
                        photoItemModel.setTitle(array_o.optString("title"));
                        dataList_entry.add(photoItemModel);
                    }
                }
                // Every group list ends with these two placeholders. initListener finds them at
                // size minus 2 and size minus 1.
                PhotoItemModel photoItemModel = new PhotoItemModel();
                photoItemModel.setPath("camera_default");
                dataList_entry.add(photoItemModel);
                PhotoItemModel photoItemModel2 = new PhotoItemModel();
                photoItemModel2.setPath("camera_photoling");
                dataList_entry.add(photoItemModel2);
                map.put(entry.getKey(), dataList_entry);
            }

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    //上传的handler
    public Handler oHandler = new Handler() {
        // Drives the upload chain from linkedPic's callback. Code 10000 posts the next file; 16888
        // means the last file has answered, so the group layout is saved.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                linkedPic();
            }
            if (msg.what == 16888) {
                saveUrl();
            }
        }
    };


    /**
     * Set-up order matters. mapobj must exist before getData writes into it, getData must create
     * map before the first group is looked up, and gridView must be found before init attaches an
     * adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("onCreate", "onCreaterunning");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ExitAppUtils.getInstance().addActivity(this);
        typelist = (ListView) findViewById(R.id.typelist);
        http = new HttpUtils();

        // 列表选中效果
        String json = getIntent().getStringExtra("str");
        mapobj = new HashMap();
        myTypeAdapter = new MyTypeAdapter(this, getData(json), mapobj);
        typelist.setAdapter(myTypeAdapter);
        myTypeAdapter.setSelected(0);
        dataList = (ArrayList<PhotoItemModel>) map.get(myTypeAdapter.getItem(0));
        selectedGroupKey = (String) myTypeAdapter.getItem(0);
        // Switching groups only changes which list dataList points to; edits already made stay in
        // map.
        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myTypeAdapter.setSelected(position);
                dataList = (ArrayList<PhotoItemModel>) map.get(myTypeAdapter.getItem(position));
                selectedGroupKey = (String) myTypeAdapter.getItem(position);
                init();
            }
        });
        titleb = (Button) findViewById(R.id.titleb);
        titleb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                comfigdialog();
            }
        });
        gridView = (GridView) findViewById(R.id.myGrid);
        // Lets AlbumActivity send picked lists to xHandler with what 0.
        AlbumActivity.setmHandler(xHandler);
        init();
        initListener();
    }

    /**
     * Starts an upload round. It resets the index, gathers from every group, in map's order, the
     * items whose path is neither a placeholder nor contains http, and posts the first. Items that
     * already hold an http address are on the server and are only re-sent by saveUrl. If no local
     * file is found, nothing is posted and saveUrl is not reached either, so the group layout is
     * not sent.
     */
    private void uploading() throws JSONException {
        uploadingDataList.clear();
        loadpic_now = 0;
        Set<Map.Entry<String, ArrayList<PhotoItemModel>>> set = map.entrySet();
        Iterator<Map.Entry<String, ArrayList<PhotoItemModel>>> iterator2 = set.iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, ArrayList<PhotoItemModel>> entry = iterator2.next();
            ArrayList<PhotoItemModel> uploadingList = entry.getValue();
            for (int i = 0; i < uploadingList.size(); i++) {
                PhotoItemModel uploadModel = uploadingList.get(i);
                if (!uploadModel.getPath().contains("camera_default") && !uploadModel.getPath().contains("camera_photoling")) {//只加入本地的，其他的不需要上传
                    if (!uploadModel.getPath().contains("http")) {//只加入本地的，其他的不需要上传
                        uploadingDataList.add(uploadModel);
                    }
                }
            }
        }
        if (uploadingDataList.size() != 0) {
            linkedPic();
        }
    }

    /**
     * Posts the file at loadpic_now as the multipart field uploadImgFile. allloadpic is the last
     * index. With three files it is 2, so the replies for index 0 and 1 post 10000 and bump the
     * index, and the reply for index 2 posts 16888. A failed request only logs and shows a toast
     * and posts nothing, so the chain stops there and saveUrl never runs.
     */
    private void linkedPic() {
        final int allloadpic = uploadingDataList.size() - 1;
        RequestParams params = new RequestParams();
        File file = new File(uploadingDataList.get(loadpic_now).getPath() + "");
        params.addBodyParameter("uploadImgFile", file);
        http.send(HttpRequest.HttpMethod.POST,
                PostUrl.image_url + "/File/uploadImg",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        AppLog.out("返回失败", "返回异常响应：exceptionCode="
                                + error.getExceptionCode() + ";msg=" + msg, (byte) 1);
                        showToast("上传失败，原因：" + error.getExceptionCode() + ";msg=" + msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ri) {
                        AppLog.out("上传图片成功", "返回响应：" + ri.result, (byte) 1);
                        try {
                            JSONObject riobj = new JSONObject(ri.result);
                            // On success the reply's fileid gives server addresses for the full
                            // image and the thumbnail. The model keeps the local item's group and
                            // sourcetype and is stored under the local path so saveUrl can swap it
                            // in. If success is false or the body is not JSON, nothing is stored,
                            // but the chain still advances.
                            if (riobj.optBoolean("success")) {
                                int fileid = riobj.optInt("fileid");
                                PhotoItemModel model = new PhotoItemModel();
                                model.setFileid(fileid + "");
                                model.setPath(PostUrl.image_url + "/File/getImg/fileid/" + fileid);
                                model.setThumb(PostUrl.image_url + "/File/getThumb/fileid/" + fileid);
                                model.setTitle(riobj.optString("savename"));
                                model.setGroup(uploadingDataList.get(loadpic_now).getGroup());
                                model.setSourcetype(uploadingDataList.get(loadpic_now).getSourcetype());
                                map_groups.put(uploadingDataList.get(loadpic_now).getPath(), model);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The next step goes through oHandler after 100 ms instead of calling
                        // linkedPic directly, so it starts on the handler's looper rather than
                        // inside this callback.
                        Message msg = new Message();
                        if (allloadpic != loadpic_now) {
                            msg.what = 10000;
                            loadpic_now++;
                        } else {
                            msg.what = 16888;
                        }
                        oHandler.sendMessageDelayed(msg, 100);
                    }
                });
    }

    /**
     * Builds one JSON array per group in map and posts them with gid and bussid to saveGroupInfo.
     * Local items are replaced by the server model that map_groups holds under their path. Items
     * with http addresses are sent after the getThumb/getImg rewrite, and placeholders are
     * skipped.
     */
    private void saveUrl() {
        Set<Map.Entry<String, ArrayList<PhotoItemModel>>> set = map.entrySet();
        Iterator<Map.Entry<String, ArrayList<PhotoItemModel>>> iterator2 = set.iterator();
        groupJson = new JSONObject();
        while (iterator2.hasNext()) {
            JSONArray jsonA = new JSONArray();
            Map.Entry<String, ArrayList<PhotoItemModel>> entry = iterator2.next();
            ArrayList<PhotoItemModel> uploadingList = entry.getValue();
            // x is the next index in jsonA. It advances for every local item even when map_groups
            // holds no entry for its path, and org.json's put at an index past the end pads the
            // gap with null. For example, a local item with no entry followed by a remote item
            // gives [null, remote].
            int x = 0;
            for (int i = 0; i < uploadingList.size(); i++) {
                PhotoItemModel uploadModel_new = uploadingList.get(i);
                if (!uploadModel_new.getPath().contains("camera_default") && !uploadModel_new.getPath().contains("camera_photoling")) {//只加入本地的，其他的不需要上传
                    if (!uploadModel_new.getPath().contains("http")) {//只加入本地的，其他的不需要上传
                        // Scans all of map_groups for a key equal to this path; a match is written
                        // at index x.
                        Iterator<Map.Entry<String, PhotoItemModel>> iteratorgroups = map_groups.entrySet().iterator();
                        while (iteratorgroups.hasNext()) {
                            Map.Entry<String, PhotoItemModel> entrygroups = iteratorgroups.next();
                            if (uploadModel_new.getPath().equals(entrygroups.getKey())) {
                                try {
                                    jsonA.put(x, entrygroups.getValue().toJsonString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                        x++;
                    }
                }
                // Runs after the local branch, for items already on the server. It changes the
                // model inside map, so the rewrite also holds for later saves. The path ends up
                // with getImg and the thumb with getThumb, whichever way they were stored.
                if (uploadModel_new.getPath().contains("http")) {
                    // 这里需要换成真实路径 getImg和getThumb的变换，并且放入到URL中进行提交服务器
                    String newPath = uploadModel_new.getPath().replaceAll("getThumb", "getImg");
                    uploadModel_new.setPath(newPath);
                    String newThumb = uploadModel_new.getThumb().replaceAll("getImg", "getThumb");
                    uploadModel_new.setThumb(newThumb);
                    try {
                        jsonA.put(x, uploadModel_new.toJsonString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    x++;
                }

            }
            try {
                groupJson.put(entry.getKey(), jsonA);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group", groupJson);
            jsonObject.put("gid", groupId);
            jsonObject.put("bussid", bussid);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The JSON goes out as a raw UTF-8 string body with the header set below, not as form
        // fields.
        StringEntity se = null;
        try {
            String yy = jsonObject.toString();
            AppLog.out("yy", yy, (byte) 1);
            se = new StringEntity(yy, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        se.setContentEncoding("utf-8");
        params.setBodyEntity(se);
        params.setHeader("Content-Type", "text/html;charset=utf-8");
        http.send(HttpRequest.HttpMethod.POST,
                PostUrl.image_url + "/File/saveGroupInfo",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        AppLog.out("返回失败", "返回异常响应：exceptionCode="
                                + error.getExceptionCode() + ";msg=" + msg, (byte) 1);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ri) {
                        // Only this final save tells the user that the upload worked; single file
                        // uploads show nothing on success.
                        AppLog.out("保存group信息成功", "返回响应：" + ri.result, (byte) 1);
                        showToast("上传图片成功！");
                    }
                });
    }


    /**
     * Called after every change to dataList or to the selected group; a new adapter is made each
     * time.
     */
    private void init() {
        gridImageAdapter = new GridImageAdapter(this, dataList);
        gridView.setAdapter(gridImageAdapter);
        gridImageAdapter.notifyDataSetChanged();
    }

    /**
     * On a grid tap, the cell at size minus 2 holding camera_default opens ImageList with the
     * current real items as request 0. The cell at size minus 1 holding camera_photoling opens the
     * camera as request 1. Any other cell opens the view, group and delete menu. Both position and
     * path must match, so the placeholders must stay the last two entries.
     */
    private void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == dataList.size() - 2 && "camera_default".equals(dataList.get(position).getPath())) {
                    Intent intent = new Intent(PhotoMainActivity.this, ImageList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataList", getIntentArrayList(dataList));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                } else if (position == dataList.size() - 1 && "camera_photoling".equals(dataList.get(position).getPath())) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(intent, 1);
                } else {
                    // 查看  分组  删除
                    comfigselected(position);
                }
            }
        });

        // A long press on a real item goes straight to the delete confirmation, and placeholders
        // ignore it. Returning true consumes the event, so a normal click does not follow.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                if (!"camera_default".equals(dataList.get(position).getPath())
                        && !"camera_photoling".equals(dataList.get(position).getPath())) {
                    dialog(position);
                }
                return true;
            }
        });
    }

    /**
     * Menu for one real item. Choices are matched by their label text, so the labels in items and
     * in the comparisons must stay equal. View opens GalleryActivity with the real items and the
     * tapped position; because the placeholders sit at the end, position indexes the same item in
     * that list.
     */
    protected void comfigselected(final int position) {
        final String[] items = {"查看", "分组", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                if (items[index].equals("查看")) {
                    Intent intent = new Intent(PhotoMainActivity.this, GalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataList", getIntentArrayList(dataList));
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dialog.dismiss();
                } else if (items[index].equals("分组")) {
                    selectedgroup(position);
                    dialog.dismiss();
                } else if (items[index].equals("删除")) {
                    dialog(position);
                    dialog.dismiss();
                }
            }
        });
        builder.setTitle("点击选择");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Moves the item at position into another group. The choices are every group in mapobj except
     * the current one, with labels shown and keys kept at the same index. For example, with
     * current [A, B, placeholders] and target [C, placeholders], moving A gives current [B,
     * placeholders] and target [C, A, placeholders]. The moved model gets the target key as its
     * group. The current list is edited in place, while the target is replaced in map by a new
     * list object.
     */
    private void selectedgroup(final int position) {
        ArrayList itemslist_code = new ArrayList();
        ArrayList itemslist_name = new ArrayList();
        Set<Map.Entry<String, String>> set = mapobj.entrySet();
        Iterator<Map.Entry<String, String>> iterator2 = set.iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, String> entry = iterator2.next();
            if (!selectedGroupKey.equals(entry.getKey())) {
                itemslist_code.add(entry.getKey());
                itemslist_name.add(entry.getValue());
            }
        }
        String[] items_code1 = new String[itemslist_code.size()];
        final String[] items_code = (String[]) itemslist_code.toArray(items_code1);

        String[] items_name1 = new String[itemslist_name.size()];
        final String[] items_name = (String[]) itemslist_name.toArray(items_name1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items_name, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                dialog.dismiss();
                PhotoItemModel newgroupModel = dataList.get(position);// 要添加的model
                newgroupModel.setGroup(items_code[index]);
                dataList.remove(position);
                ArrayList<PhotoItemModel> tDataList = getIntentArrayList(dataList);
                PhotoItemModel photoItemModel = new PhotoItemModel();
                photoItemModel.setPath("camera_default");
                tDataList.add(photoItemModel);
                PhotoItemModel photoItemModel2 = new PhotoItemModel();
                photoItemModel2.setPath("camera_photoling");
                tDataList.add(photoItemModel2);
                dataList.clear();
                dataList.addAll(tDataList);
                map.put(selectedGroupKey, dataList);
                init();
                ArrayList newgroupModelList = (ArrayList) map.get(items_code[index]);// 改变的分组
                newgroupModelList = getIntentArrayList(newgroupModelList);
                newgroupModelList.add(newgroupModel);
                photoItemModel = new PhotoItemModel();
                photoItemModel.setPath("camera_default");
                newgroupModelList.add(photoItemModel);
                photoItemModel2 = new PhotoItemModel();
                photoItemModel2.setPath("camera_photoling");
                newgroupModelList.add(photoItemModel2);
                map.put(items_code[index], newgroupModelList);


            }
        });
        builder.setTitle("点击选择");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // 上传
    protected void comfigdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定要上传所有的图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    uploading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Confirms, then deletes the item at index in the current group, rebuilds the list with the
     * placeholders at the end and redraws. index is the grid position taken before the dialog
     * opened, so it refers to dataList as it was then.
     */
    protected void dialog(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dataList.remove(index);
                ArrayList<PhotoItemModel> tDataList = getIntentArrayList(dataList);
                PhotoItemModel photoItemModel = new PhotoItemModel();
                photoItemModel.setPath("camera_default");
                tDataList.add(photoItemModel);
                PhotoItemModel photoItemModel2 = new PhotoItemModel();
                photoItemModel2.setPath("camera_photoling");
                tDataList.add(photoItemModel2);
                dataList.clear();
                dataList.addAll(tDataList);
                map.put(selectedGroupKey, dataList);
                init();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request 0 returns from ImageList with a list that replaces the current group's items;
     * anything left out of it is dropped from the group. Request 1 returns from the camera: the
     * bitmap in the data extra is written as a JPEG, named from the current time, into the camera
     * folder and placed first in the group. Other request codes and cancelled results change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult==>", "running");
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) { // 选图返回
                Bundle bundle = data.getExtras();
                ArrayList<PhotoItemModel> tDataList = (ArrayList<PhotoItemModel>) bundle.getSerializable("dataList");
                if (tDataList != null) {
                    PhotoItemModel photoItemModel = new PhotoItemModel();
                    photoItemModel.setPath("camera_default");
                    tDataList.add(photoItemModel);
                    PhotoItemModel photoItemModel2 = new PhotoItemModel();
                    photoItemModel2.setPath("camera_photoling");
                    tDataList.add(photoItemModel2);
                    dataList.clear();
                    dataList.addAll(tDataList);
                    map.put(selectedGroupKey, dataList);
                    gridImageAdapter = new GridImageAdapter(PhotoMainActivity.this, dataList);
                    gridView.setAdapter(gridImageAdapter);
                    gridImageAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1) {//拍照返回
            if (resultCode == RESULT_OK) {
                String sdStatus = Environment.getExternalStorageState();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {   //检测sd是否可用
                    Toast.makeText(PhotoMainActivity.this, "没有sd卡", 0).show();
                    Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                    return;
                }
                DateFormat df = new DateFormat();
                String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");//获取相机返回的数据，并转换为Bitmap图片格式
                FileOutputStream b = null;
                File file = new File("/storage/emulated/0/DCIM/Camera/");
                if (!file.exists()) {// 创建文件夹
                    file.mkdirs();
                }
                File fi = new File(file, name);
                try {
                    b = new FileOutputStream(fi);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } finally {
                    try {
                        if (b != null) {
                            b.flush();
                            b.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Puts the new photo first, then the old items without placeholders, and goinit
                // adds the placeholders back. For example, [A, camera_default, camera_photoling]
                // becomes [new, A], then [new, A, camera_default, camera_photoling]. dataList
                // always holds the two placeholders, so the loop runs and the new photo is always
                // added.
                ArrayList<PhotoItemModel> tDataList = new ArrayList<PhotoItemModel>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == 0) {
                        PhotoItemModel newPhoto = new PhotoItemModel();
                        newPhoto.setPath("/storage/emulated/0/DCIM/Camera/" + name);
                        tDataList.add(newPhoto);//获取拍照得到的图片
                    }
                    if (dataList.get(i).getPath().equals("camera_default")) {
                        continue;
                    }
                    if (dataList.get(i).getPath().equals("camera_photoling")) {
                        continue;
                    }
                    tDataList.add(dataList.get(i));
                }
                map.put(selectedGroupKey, dataList);
                goinit(tDataList);
                //更新图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File("/storage/emulated/0/DCIM/Camera/" + name));
                intent.setData(uri);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Returns a new list without the placeholders and leaves the input untouched. It drops any
     * item whose path contains default or photoling anywhere, so a real file whose path holds
     * either word is dropped as well.
     */
    private ArrayList<PhotoItemModel> getIntentArrayList(ArrayList<PhotoItemModel> dataList) {
        ArrayList<PhotoItemModel> tDataList = new ArrayList<PhotoItemModel>();
        for (PhotoItemModel s : dataList) {
            if (s.getPath().contains("default") || s.getPath().contains("photoling")) {
                continue;
            }
            tDataList.add(s);
        }
        return tDataList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws after returning from another screen; init in onCreate has already set
        // gridImageAdapter, so it is present here.
        gridImageAdapter.notifyDataSetChanged();
    }

    /**
     * No work here; the data comes from the intent in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void clearData() {

    }
}
