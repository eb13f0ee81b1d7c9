/*
 * Provides the form for adding or editing an upstream supplier ("sy") or downstream customer
 * ("xy") entry in a credit investigation table. onCreate binds the views, then initData, initValue
 * and setupViews run in that order. initData fetches the save/update logic singleton and the
 * parent table ID. initValue reads the intent extras and prefills the form in update mode, and
 * setupViews builds the yes/no popup. On save, onClick validates the fields and builds a JSON body
 * whose keys carry an SY_ or XY_ prefix, then hands it to the logic with mHandler. handleMsg
 * reacts to the returned request id by setting a result code and closing.
 */
package com.evnora.phone.nvestigation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.logic.SyxCustomerSavaOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxyCustomerModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields, labels and title switch between the supplier and downstream-customer meanings
 * according to the sxy extra.
 */
public class SaveSyxCustomerActivity extends SuperActivity {
    private EditText et_gysmc;//供应商名称
    private EditText et_sfzhm;//身份证号码
    private EditText et_cgbl;//采购比例
    private EditText et_jsqd;//结算渠道
    private EditText et_jszq;//结算周期
    private EditText et_wlsj;//还款关系-往来时间
    private TextView et_sfwhkh;//是否为本行客户
    private EditText et_jydz;//经营地址
    private EditText et_jyxm;//经营项目
    private EditText et_jzc;//经注册
    private EditText et_lxdh;//联系电话
    private EditText et_bz;//备注
    private Button btn_cancel;
    private Button btn_save;
    private TextView tv_title;
    /**
     * Either "update" or anything else, which is treated as a new entry; read from the intent in
     * initValue.
     */
    private String flag;
    /**
     * "sy" for an upstream supplier or "xy" for a downstream customer; it selects the labels and
     * the JSON key prefix.
     */
    private String sxy;
    /**
     * Record being edited, present only in update mode; its ID and VERSION are sent back with an
     * update.
     */
    private SxyCustomerModel syxModel;

    private TextView tv_gysmc;

    private TextView tv_cgbl;
    private SyxCustomerSavaOrUpdateLogic saveLogic;
    /**
     * Parent table ID copied from CreditLoandueStartActivity.zbModel, so that screen's model must
     * be set before this one opens; it is sent as DCB_ZB_ID on every save.
     */
    private String DCB_ZB_ID;

    /**
     * Choices loaded from R.array.isornot that feed the popup for the own-bank-customer field.
     */
    private List<String> listSfwhkh = null;
    private SpinerPopWindow spwSfwhkh;
    private Map map = new HashMap();

    /**
     * Each success code closes the screen with its own result code: supplier insert 10001,
     * customer insert 10002, supplier update 10003, customer update 10004. An error only shows a
     * toast and leaves the form open so the user can retry, and every message is still passed on
     * to super.handleMsg.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.SXYKH_SY_INSERT_ID:
                showToast("操作成功！");
                setResult(10001);
                finish();
                break;
            case RequestId.SXYKH_SY_UPDATE_ID:
                showToast("操作成功！");
                setResult(10003);
                finish();
                break;
            case RequestId.SXYKH_ERROR_ID:
                showToast("操作失败！");
                break;
            case RequestId.SXYKH_XY_INSERT_ID:
                showToast("操作成功！");
                setResult(10002);
                finish();
                break;
            case RequestId.SXYKH_XY_UPDATE_ID:
                showToast("操作成功！");
                setResult(10004);
                finish();
                break;
        }
        super.handleMsg(msg);
    }

    /**
     * The views must be bound before initValue, which writes into them and reads the labels, and
     * the popup must exist before the own-bank field can be clicked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("授信调查");
        setContentView(R.layout.sxycustomer_dialog1);
        tv_gysmc = (TextView) findViewById(R.id.tv_gysmc);       // 供应商名称
        et_gysmc = (EditText) findViewById(R.id.et_gysmc);       // 供应商名称
        et_sfzhm = (EditText) findViewById(R.id.et_sfzhm); // 身份证号码
        tv_cgbl = (TextView) findViewById(R.id.tv_cgbl); // 采购比例
        et_cgbl = (EditText) findViewById(R.id.et_cgbl); // 采购比例
        et_jsqd = (EditText) findViewById(R.id.et_jsqd); // 结算渠道
        et_jszq = (EditText) findViewById(R.id.et_jszq); // 结算周期
        et_wlsj = (EditText) findViewById(R.id.et_wlsj); // 往来时间
        et_sfwhkh = (TextView) findViewById(R.id.et_sfwhkh); // 是否为本行客户
        et_jydz = (EditText) findViewById(R.id.et_jydz); // 经营地址
        et_jyxm = (EditText) findViewById(R.id.et_jyxm); // 经营项目
        et_jzc = (EditText) findViewById(R.id.et_jzc);  // 经注册
        et_lxdh = (EditText) findViewById(R.id.et_lxdh);  // 联系电话
        et_bz = (EditText) findViewById(R.id.et_bz);     //备注
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_title = (TextView) findViewById(R.id.tv_title);

        et_sfwhkh.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        initData();
        initValue();
        setupViews();
    }

    /**
     * saveLogic is assigned only when the singleton is non-null, and onClick later calls setData
     * and the save methods on it.
     */
    @Override
    public void initData() {
        if (SyxCustomerSavaOrUpdateLogic.getInstance() != null) {
            saveLogic = SyxCustomerSavaOrUpdateLogic.getInstance();
        }
        DCB_ZB_ID = CreditLoandueStartActivity.zbModel.getID();
    }

    /**
     * Both the "flag" and "sxy" extras are compared with equals, so the caller must supply them.
     * In update mode the "sxyModel" extra must also hold the record, and the form is filled from
     * its sy_ getters for both sy and xy entries. For "xy" the name and ratio labels change to
     * customer name and sales ratio. Any other sxy value keeps the supplier wording.
     */
    public void initValue() {
        Intent date = getIntent();
        String flag = date.getStringExtra("flag");
        String sxy = date.getStringExtra("sxy");
        this.flag = flag;
        this.sxy = sxy;
        if (flag.equals("update")) {
            syxModel = (SxyCustomerModel) date.getSerializableExtra("sxyModel");
            et_gysmc.setText( syxModel.getSy_mc());
            et_sfzhm.setText(syxModel.getSy_card_id());
            et_cgbl.setText(syxModel.getSy_cgbl());
            et_jsqd.setText( syxModel.getSy_jsqd());
            et_jszq.setText(syxModel.getSy_jszq());
            et_wlsj.setText( syxModel.getSy_wlsj());
            et_sfwhkh.setText( syxModel.getSy_sfwhkh());
            et_jydz.setText( syxModel.getSy_jydz());
            et_jyxm.setText( syxModel.getSy_jyxm());
            et_jzc.setText( syxModel.getSy_jzc());
            et_lxdh.setText( syxModel.getSy_lxdh());
            et_bz.setText( syxModel.getSy_bz());
        }
        if (sxy.equals("xy")) {
            tv_gysmc.setText("客户名称");
            tv_cgbl.setText("销售比例");
            if (flag.equals("update")) {
                tv_title.setText("授信-授信调查表-客户下游客户修改");
            } else {
                tv_title.setText("授信-授信调查表-客户下游客户新增");
            }
        } else {
            if (flag.equals("update")) {
                tv_title.setText("授信-授信调查表-客户上游供应商修改");
            } else {
                tv_title.setText("授信-授信调查表-客户上游供应商新增");
            }
        }
    }

    /**
     * Copies the string array into a list and gives it to SpinerPopWindow with index 0. Picking an
     * item writes that item's text into et_sfwhkh, which onClick later converts to a code.
     */
    private void setupViews() {
        listSfwhkh = new ArrayList<String>();
        //是否为本行客户
        String[] JfpjArray =getResources().getStringArray(R.array.isornot);
        for (int i = 0; i < JfpjArray.length; i++) {
            listSfwhkh.add(JfpjArray[i]);
        }

        spwSfwhkh = new SpinerPopWindow(this);
        spwSfwhkh.refreshData(listSfwhkh, 0);

        spwSfwhkh.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= listSfwhkh.size()) {
                    String value = listSfwhkh.get(pos);
                    et_sfwhkh.setText(value);
                }
            }
        });
    }

    /**
     * Sizes the popup to the width of the own-bank field and shows it directly below that field.
     */
    private void showSpinWindow() {
        Log.e("1", "showSpinWindow");
        spwSfwhkh.setWidth(et_sfwhkh.getWidth());
        spwSfwhkh.showAsDropDown(et_sfwhkh);
    }

    /**
     * Cancel closes the screen without setting a result. Save collects every field as text, checks
     * it and sends one insert or update request. Tapping the own-bank field opens the yes/no
     * popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_save:
                String mc = et_gysmc.getText().toString();//名称
                String idCard = et_sfzhm.getText().toString();//身份证号码
                String cgbl = et_cgbl.getText().toString();//采购比例
                String jsqd = et_jsqd.getText().toString();//结算渠道
                String jszq = et_jszq.getText().toString();//结算周期
                String wlsj = et_wlsj.getText().toString();//还款关系-往来时间
                String sfwhkh = et_sfwhkh.getText().toString();//是否为本行客户
                String jydz = et_jydz.getText().toString();//经营地址
                String jyxm = et_jyxm.getText().toString();//经营项目
                String jzc = et_jzc.getText().toString();//经注册
                String lxdh = et_lxdh.getText().toString();//联系电话
                String bz = et_bz.getText().toString();//备注

                // Only the name and the ID card number are required; every other field may be sent
                // as an empty string.
                if (StringUtils.parseNull(mc).equals("")) {
                    showToast("名称不能为空");
                    return;
                }
                if (StringUtils.parseNull(idCard).equals("")) {
                    showToast("身份证号码不能为空");
                    return;
                }
                // The displayed text is sent as a code. For example, "是" (yes) becomes "1" and "否"
                // (no) becomes "2". Any other non-empty text becomes "", and an empty field stays
                // empty.
                if (sfwhkh != null && !sfwhkh.equals("")) {
                    if (sfwhkh.equals("是")) {
                        sfwhkh = "1";
                    } else if (sfwhkh.equals("否")) {
                        sfwhkh = "2";
                    } else {
                        sfwhkh = "";
                    }
                }

                // mHandler is handed to the logic before each request, and handleMsg reacts to the
                // RequestId codes that come back.
                saveLogic.setData(mHandler);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The two branches build the same twelve fields under different key prefixes.
                    // If sxy is neither "sy" nor "xy", no request is sent and no progress dialog
                    // appears.
                    if (sxy.equals("sy")) {
                        jsonObject.put("SY_MC", mc);
                        jsonObject.put("SY_CARD_ID", idCard);
                        jsonObject.put("SY_CGBL", cgbl);
                        jsonObject.put("SY_JSQD", jsqd);
                        jsonObject.put("SY_JSZQ", jszq);
                        jsonObject.put("SY_WLSJ", wlsj);
                        jsonObject.put("SY_SFWHKH", sfwhkh);
                        jsonObject.put("SY_JYDZ", jydz);
                        jsonObject.put("SY_JYXM", jyxm);
                        jsonObject.put("SY_JZC", jzc);
                        jsonObject.put("SY_LXDH", lxdh);
                        jsonObject.put("SY_BZ", bz);
                        jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
                        // An update is marked with IDU "U" and carries the stored ID and VERSION.
                        // A new entry is sent with IDU "I" and empty ID and VERSION.
                        if (flag.equals("update")) {
                            jsonObject.put("IDU", "U");
                            jsonObject.put("ID", syxModel.getId());
                            jsonObject.put("VERSION", syxModel.getVersion());
                            // The progress dialog is shown before the request starts. Its dismiss
                            // listener stops the request, so closing the dialog cancels the save.
                            showProcessDialog(dismiss);
                            saveLogic.updateSy(CreditserviceApp.http, jsonObject);
                        } else {
                            jsonObject.put("IDU", "I");
                            jsonObject.put("ID", "");
                            jsonObject.put("VERSION", "");
                            showProcessDialog(dismiss);
                            saveLogic.saveSy(CreditserviceApp.http, jsonObject);
                        }
                    }
                    // Same request as the supplier branch, but with XY_ keys and the updateXy and
                    // saveXy calls. The ratio is still read from et_cgbl and sent as XY_CGBL.
                    if (sxy.equals("xy")) {
                        jsonObject.put("XY_MC", mc);
                        jsonObject.put("XY_CARD_ID", idCard);
                        jsonObject.put("XY_CGBL", cgbl);
                        jsonObject.put("XY_JSQD", jsqd);
                        jsonObject.put("XY_JSZQ", jszq);
                        jsonObject.put("XY_WLSJ", wlsj);
                        jsonObject.put("XY_SFWHKH", sfwhkh);
                        jsonObject.put("XY_JYDZ", jydz);
                        jsonObject.put("XY_JYXM", jyxm);
                        jsonObject.put("XY_JZC", jzc);
                        jsonObject.put("XY_LXDH", lxdh);
                        jsonObject.put("XY_BZ", bz);
                        jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
                        if (flag.equals("update")) {
                            jsonObject.put("IDU", "U");
                            jsonObject.put("ID", syxModel.getId());
                            jsonObject.put("VERSION", syxModel.getVersion());
                            showProcessDialog(dismiss);
                            saveLogic.updateXy(CreditserviceApp.http, jsonObject);
                        } else {
                            jsonObject.put("IDU", "I");
                            jsonObject.put("ID", "");
                            jsonObject.put("VERSION", "");
                            showProcessDialog(dismiss);
                            saveLogic.saveXy(CreditserviceApp.http, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_sfwhkh:
                showSpinWindow();
                break;
        }
    }
    /**
     * Cancels the pending save through saveLogic.stopRequest whenever the progress dialog is
     * dismissed, including by the user.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            saveLogic.stopRequest();
        }
    };
    @Override
    public void clearData() {

    }
}
