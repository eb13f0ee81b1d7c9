/*
 * Lets an approver record a decision on a task: an overdue-reason report by default, or a customer
 * deletion when the LX extra is KEHU_MAN_DEL. onCreate reads PRO_ID, LX and TASKID from the
 * intent. When PRO_ID is non-empty it asks TaskSpLogic.querySp for the earlier approval steps,
 * which fill splistView when TASKS_ITEM_QUERY comes back. The approver picks a status from the
 * spzt dropdown, writes an opinion and signs on a WritePadDialog whose bitmap is saved to the file
 * at signPath. The confirm button checks these inputs and sends either keSave or save; a save
 * reply uploads the signature file, returns RESULT_OK and closes the screen.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.dkhmanage.activity.DkhManAddYqfxActivity;
import com.evnora.phone.kemanage.activity.KehuManageDeatilActivity;
import com.evnora.phone.kemanage.model.BaseInfodueResult_kehuManageModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.TaskSpAdapter;
import com.evnora.phone.mytasks.logic.TaskSpLogic;
import com.evnora.phone.mytasks.model.TaskSpModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewApi is suppressed for setbgPic, which calls View.setBackground, available from API level 16.
 */
@SuppressLint("NewApi")
public class TaskSpActivity extends SuperActivity {
    private TextView mainText;
    private ImageView qmtp;
    private RelativeLayout backButton;
    private TextView spzt;
    private Button xq;
    private Button qm;
    private Button qd;
    private ListView splistView;
    private TaskSpAdapter adapter;
    private SpinerPopWindow mSpinerPopWindow1;
    /**
     * Last option picked in the spzt dropdown; it is only assigned by the item listener in
     * setXlValue, and save sends its key as STATUS.
     */
    private Dictionary dictionary;
    private TaskSpLogic logic;
    /**
     * Request body shared by every call: it is replaced, never appended to, before each querySp,
     * queryCustomerById, save or keSave.
     */
    private JSONObject param;
    private EditText yj;
    private String PRO_ID;
    /**
     * File path of the saved signature image; it stays null until the signature dialog returns,
     * and save refuses to submit while it is null.
     */
    protected String signPath;
    private UpLoadDFile upLoadDFile;
    /**
     * Task type from the intent; it selects the dropdown options, the titles, the detail target
     * and which save call is used.
     */
    private String LX;
    private String TASKID;
    private String ID;

    @Override
    public void clearData() {
        // Drops the request body and removes this activity from the ExitAppUtils list it joined in
        // onCreate.
        param = null;
        ExitAppUtils.getInstance().delActivity(TaskSpActivity.this);

    }

    @Override
    public void initData() {
        // A null instance leaves logic unchanged; initValue, save and the detail button call it
        // directly.
        if (TaskSpLogic.getInstance() != null) {
            logic = TaskSpLogic.getInstance();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_sp);
        ExitAppUtils.getInstance().addActivity(this);
        // Order matters: views must exist before listeners are attached, initData must set logic
        // before initValue sends querySp, and initValue must read LX before setValue decides
        // whether the third option appears.
        initView();
        initListenter();
        initData();
        initValue();
        setValue();
    }

    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("逾期原因上报审核");
        spzt = (TextView) findViewById(R.id.spzt);
        qmtp = (ImageView) findViewById(R.id.qmtp);
        yj = (EditText) findViewById(R.id.yj);
        xq = (Button) findViewById(R.id.xq);
        qm = (Button) findViewById(R.id.qm);
        qd = (Button) findViewById(R.id.qd);
        splistView = (ListView) findViewById(R.id.splistView);
        adapter = new TaskSpAdapter(TaskSpActivity.this);
        splistView.setAdapter(adapter);
        setbgPic(spzt, R.drawable.dropdown);
    }

    private void setbgPic(View v, int dra) {
        v.setBackground(PictureUtils.getDrawbale(TaskSpActivity.this, dra));
    }

    /**
     * 功能描述：显示窗口 <功能详细描述>
     *
     * @param spinerPopWindow
     * @param view
     */
    private void showSpinWindow(SpinerPopWindow spinerPopWindow,
                                View view) {
        Log.e("1", "showSpinWindow");
        // The popup is made as wide as the spzt field it drops down from.
        spinerPopWindow.setWidth(view.getWidth());
        spinerPopWindow.showAsDropDown(view);
    }

    private void initListenter() {
        backButton.setOnClickListener(this);
        xq.setOnClickListener(this);
        qm.setOnClickListener(this);
        qd.setOnClickListener(this);
        spzt.setOnClickListener(this);

    }

    private void setValue() {
        mSpinerPopWindow1 = new SpinerPopWindow(this);
        List<Dictionary> list = new ArrayList<Dictionary>();
        // This local dictionary shadows the field of the same name, so building the options never
        // preselects a status.
        Dictionary dictionary = new Dictionary();
        dictionary.setKey("1");
        dictionary.setValue("通过");
        list.add(dictionary);
        Dictionary dictionary1 = new Dictionary();
        dictionary1.setKey("2");
        dictionary1.setValue("不通过");
        list.add(dictionary1);
        // Key 3 is offered only for YQSB_XDB_SP tasks; other types get keys 1 and 2.
        if ("YQSB_XDB_SP".equals(LX)) {
            Dictionary dictionary2 = new Dictionary();
            dictionary2.setKey("3");
            dictionary2.setValue("提交分管行长");
            list.add(dictionary2);
        }
        setXlValue(mSpinerPopWindow1, spzt, list);
    }

    /**
     * 功能描述：设置下拉框的值 <功能详细描述>
     *
     * @param spinerPopWindow
     * @param textView
     * @param list
     */
    private void setXlValue(SpinerPopWindow spinerPopWindow,
                            final TextView textView, final List<Dictionary> list) {
        if (list != null) {
            spinerPopWindow.refreshData1(list, 0);
            spinerPopWindow
                    .setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                        public void onItemClick(int pos) {
                            // pos indexes the same list that was passed in, so the field and the
                            // shown text always come from one entry.
                            if (list.size() > 0) {
                                dictionary = list.get(pos);
                                textView.setText(dictionary.getValue());
                            }
                        }
                    });
        }
    }

    private void initValue() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                PRO_ID = intent.getStringExtra("PRO_ID");
                // Each extra goes through StringUtils.sNull before the string comparisons below.
                PRO_ID = StringUtils.sNull(PRO_ID);
                LX = intent.getStringExtra("LX");
                LX = StringUtils.sNull(LX);
                TASKID = intent.getStringExtra("TASKID");
                TASKID = StringUtils.sNull(TASKID);
                // For customer deletions only the detail button label and the title change; the
                // rest of the form is shared.
                if ("KEHU_MAN_DEL".equals(LX)) {
                    xq.setText("客户信息");
                    mainText.setText("客户删除支行行长审核");
                }
                // With an empty PRO_ID no history is requested and the list stays empty.
                if (!"".equals(PRO_ID)) {
                    logic.setData(mHandler);
                    param = null;
                    param = new JSONObject();
                    param.put("PRO_ID", PRO_ID);
                    showProcessDialog(dismiss);
                    logic.querySp(param);
                }

            }

        } catch (Exception e) {
            // JSON errors from param.put, or any other failure in this block, are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            case RequestId.TASKS_SP_SAVE: {
                // The signature upload starts only when signPath is non-empty; the result is set
                // and the screen is closed either way.
                if (signPath != null && !"".equals(signPath)) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(signPath);
                    upLoadDFile = new UpLoadDFile(MyApplication.myApplication,
                            list);
                }
                this.setResult(Activity.RESULT_OK);
                showToast("添加成功");
                finish();
                break;
            }
            // Same as TASKS_SP_SAVE apart from the toast text.
            case RequestId.KEHU_SP_SAVE: {
                if (signPath != null && !"".equals(signPath)) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(signPath);
                    upLoadDFile = new UpLoadDFile(MyApplication.myApplication,
                            list);
                }
                this.setResult(Activity.RESULT_OK);
                showToast("审核成功");
                finish();
                break;
            }
            case RequestId.QUERY_CUSTOMER_BYID: {
                // The reply object here is the customer record requested from the detail button.
                setValue(message.obj);
                break;
            }
            case RequestId.TASKS_ITEM_QUERY: {
                update();
                break;
            }
            default:
                break;
        }
        super.handleMsg(message);
    }

    /**
     * 功能描述：设置客户信息 <功能详细描述>
     *
     * @param obj
     */
    private void setValue(Object obj) {
        if (obj != null) {
            // The cast expects QUERY_CUSTOMER_BYID to carry a BaseInfodueResult_kehuManageModel;
            // the certificate number and family ID from its paraMap key the detail page.
            BaseInfodueResult_kehuManageModel baseInfodueResult_kekhxxcModel = (BaseInfodueResult_kehuManageModel) obj;
            BaseInfodueResult_kehuManageModel.BaseInfoduedate baseInfoduedate = baseInfodueResult_kekhxxcModel
                    .getData();
            if (baseInfoduedate != null) {
                KehuManageModel Model = baseInfoduedate.getParaMap();
                Intent intent = new Intent(this, KehuManageDeatilActivity.class);
                intent.putExtra("ZJHM", Model.getCERTID());
                intent.putExtra("FAMILYID", Model.getFAMILYID());
                startActivity(intent);
            }
        }
    }

    private void update() {
        // Rows come from logic.communityList, filled by querySp, not from the message; a null list
        // leaves the adapter as it is.
        List<TaskSpModel> communityList = logic.communityList;
        if (communityList != null) {
            adapter.setmObjects(communityList);
            adapter.setListViewHeight(splistView, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton: {
                finish();
                break;
            }
            case R.id.spzt:
                showSpinWindow(mSpinerPopWindow1, spzt);
                break;
            case R.id.qm:
                show();
                break;
            case R.id.qd:
                save();
                break;
            case R.id.xq:
                try {
                    // Customer deletions fetch the record first and open the detail page from
                    // handleMsg; other types open DkhManAddYqfxActivity at once with PRO_ID and
                    // yqfx set to LOOK.
                    if ("KEHU_MAN_DEL".equals(LX)) {
                        param = null;
                        param = new JSONObject();
                        param.put("ID", PRO_ID);
                        showProcessDialog(dismiss);
                        logic.setData(mHandler);
                        logic.queryCustomerById(param);
                    } else {
                        Intent intent = new Intent(this,
                                DkhManAddYqfxActivity.class);
                        intent.putExtra("PRO_ID", PRO_ID);
                        intent.putExtra("yqfx", "LOOK");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every click, handled above or not, is also passed to SuperActivity.
        super.onClick(v);
    }

    private void save() {
        try {
            String spztStr = StringUtils.sNull(spzt.getText().toString());
            String yjStr = StringUtils.sNull(yj.getText().toString());
            // Checks run in order and stop at the first failure: empty status text, then a missing
            // opinion when the chosen key is 2, then no signature.
            if ("".equals(spztStr)) {
                showToast("请选择审批状态");
            } else if ("2".equals(dictionary.getKey()) && "".equals(yjStr)) {
                // Example: choosing key 2 with a blank opinion shows this toast and sends nothing;
                // keys 1 and 3 may be sent without an opinion.
                showToast("请填写意见");
            } else if (signPath == null) {
                showToast("请签名");
            } else {
                param = null;
                param = new JSONObject();
                param.put("STATUS", dictionary.getKey());
                param.put("SPYJ", yjStr);
                // Only the file name is sent; for a path like /x/y/sign.png, QMID is sign.png.
                param.put("QMID", getPicName(signPath));
                param.put("YGH", CreditserviceApp.LoignId);
                param.put("XM", CreditserviceApp.LoginName);
                param.put("JGM", CreditserviceApp.orgCode);
                param.put("PROID", PRO_ID);
                param.put("TASKID", TASKID);
                param.put("LX", LX);
                showProcessDialog(dismiss);
                logic.setData(mHandler);
                // Customer deletions go through keSave; every other type goes through save.
                if ("KEHU_MAN_DEL".equals(LX)) {
                    logic.keSave(param);
                }else{
                    logic.save(param);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void show() {

        WritePadDialog writeTabletDialog = new WritePadDialog(this,
                new DialogListener() {

                    @Override
                    public void refreshActivity(Object object) {
                        // A new signature replaces the previous path and preview, so only the
                        // latest signing is uploaded.
                        signPath = null;
                        Bitmap mSignBitmap = (Bitmap) object;
                        signPath = PictureUtils.createFile(mSignBitmap, null);
                        qmtp.setImageBitmap(mSignBitmap);
                    }

                });
        writeTabletDialog.show();
    }

    /**
     * Dismissing the progress dialog does nothing here, so a request keeps running after the
     * dialog closes.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    /**
     * Returns the text after the last '/'. With no '/', lastIndexOf gives -1, so the whole string
     * comes back; an empty input stays empty.
     */
    private String getPicName(String str) {
        String pic = StringUtils.sNull(str);
        if ("".equals(pic)) {
            pic = "";
        } else {
            pic = pic.substring(pic.lastIndexOf("/") + 1);
        }
        return pic;
    }
}
