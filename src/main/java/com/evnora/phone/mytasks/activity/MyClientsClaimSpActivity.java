/*
 * Shows a claim approval form. It reads TITLE, ID and PROID from the launching intent and asks
 * MyclientsClaimSpLogic for the application, customer and approval lists. The user then picks a
 * conclusion from a two-item dropdown and enters an opinion before submitting. Both the query and
 * the commit go through the shared logic instance with mHandler attached, and their results come
 * back in handleMsg, keyed by RequestId. The three image buttons open detail screens, and each one
 * receives one of the stored lists through a Serializable bundle. spLogic and spjlSpiner are
 * created in initData, so initData has to have run before initListen and initIntent use them.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.logic.MyclientsClaimSpLogic;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认领客户时界面
 */
@SuppressLint("NewApi")
public class MyClientsClaimSpActivity extends BaseLoginActivity {
    private RelativeLayout backButton;
    private TextView mainText;
    private TextView spjl;
    private EditText spyj;
    private Button commitButton;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private LinearLayout line3;

    /**
     * Extras from the launching intent; ID and PROID are sent unchanged with both the query and
     * the commit.
     */
    private String TITLE;
    private String ID;
    private String PROID;
    private MyclientsClaimSpLogic spLogic;

    private SpinerPopWindow spjlSpiner;
    /**
     * Dropdown labels; the text of the selected entry, once copied into spjl, decides the
     * conclusion code sent on commit.
     */
    private List<String> spjlList = new ArrayList<String>();
    /**
     * Until the query reply arrives, these hold the empty lists made in initData, and those empty
     * lists are what the detail screens receive.
     */
    private List<MyclientsClaimSpModel> spList;
    List<MyclientsClaimSpModel> sqList;
    List<MyclientsClaimSpModel> khList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_claim_sp_mian);
        ExitAppUtils.getInstance().addActivity(this);
        // Order matters: the views must exist before listeners attach, and initIntent fires the
        // query whose reply later touches line3.
        initView();
        initListen();
        initIntent();
    }

    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        // Each expander icon gets the same drawable, and nothing in this class changes it
        // afterwards.
        image1.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
        image2.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
        image3.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));

        line3 = (LinearLayout) findViewById(R.id.line3);

        spjl = (TextView) findViewById(R.id.spjl);
        spyj = (EditText) findViewById(R.id.spyj);
        commitButton = (Button) findViewById(R.id.commitButton);
    }

    @Override
    public void initData() {
        // spLogic is assigned only when the singleton exists; initIntent and commit call it
        // without a further check.
        if (MyclientsClaimSpLogic.getInstance() != null) {
            spLogic = MyclientsClaimSpLogic.getInstance();
        }
        sqList = new ArrayList<MyclientsClaimSpModel>();
        khList = new ArrayList<MyclientsClaimSpModel>();
        spList = new ArrayList<MyclientsClaimSpModel>();

        // Index 0 is the approving label; commit compares the shown text against it to choose code
        // "1".
        spjlList.add("通过");
        spjlList.add("不通过");

        spjlSpiner = new SpinerPopWindow(this);
        // Loads the two labels into the popup before initListen attaches its item listener.
        spjlSpiner.refreshData(spjlList, 0);


    }

    private void initListen() {
        backButton.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        spjl.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        spjlSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                // The bounds check ignores positions outside the two labels, such as -1; a valid
                // pick copies the label into spjl, which commit reads later.
                if (pos >= 0 && pos < spjlList.size()) {
                    String value = spjlList.get(pos);
                    spjl.setText(value);
                }
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Without an intent no query is made, so the lists stay empty and line3 keeps the
        // visibility set in its layout.
        if (intent != null) {
            TITLE = intent.getStringExtra("TITLE");
            mainText.setText(TITLE);
            ID = intent.getStringExtra("ID");
            PROID = intent.getStringExtra("PROID");

            // Hands this activity's mHandler to the shared logic before issuing the query.
            spLogic.setData(mHandler);
            try {
                // Exceptions thrown while sending are only printed; the screen stays open with the
                // empty lists.
                spLogic.sqxxQuery(CreditserviceApp.http, ID, PROID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.image1:
                showImage(1);
                break;
            case R.id.image2:
                showImage(2);
                break;
            case R.id.image3:
                showImage(3);
                break;
            case R.id.commitButton:
                commit();
                break;
            case R.id.spjl:
                showSpjl();
                break;
            default:
                break;
        }
    }

    /**
     * 显示申请往来信息
     *
     * @param num
     */
    private void showImage(int num) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // num 1 opens the application list, 2 the customer list and any other value the approval
        // list; each target screen reads back the same bundle and key names used here.
        if (num == 1) {
            intent.setClass(MyClientsClaimSpActivity.this,
                    MyClientsClaimSpSqActivity.class);
            // The list is cast to Serializable for the bundle, so the list object held here must
            // be serializable.
            bundle.putSerializable("SQLIST", (Serializable) sqList);
            intent.putExtra("SQBUNDLE", bundle);
        } else if (num == 2) {
            intent.setClass(MyClientsClaimSpActivity.this,
                    MyClientsClaimSpKhActivity.class);
            bundle.putSerializable("KHLIST", (Serializable) khList);
            intent.putExtra("KHBUNDLE", bundle);
        } else {
            intent.setClass(MyClientsClaimSpActivity.this,
                    MyClientsClaimSpSpActivity.class);
            bundle.putSerializable("SPLIST", (Serializable) spList);
            intent.putExtra("SPBUNDLE", bundle);
        }
        startActivity(intent);
    }

    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    /**
     * 显示审批结论下拉框
     */
    private void showSpjl() {
        // Matches the popup width to the spjl field before anchoring the popup below that field.
        spjlSpiner.setWidth(spjl.getWidth());
        spjlSpiner.showAsDropDown(spjl);
    }

    /**
     * 提交
     */
    private void commit() {
        final String spyjStr = spyj.getText().toString().trim();

        // The opinion is trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (spyjStr.equals("")) {
            showToast("审批意见不能为空!");
        } else {
            new AlertDialog.Builder(MyClientsClaimSpActivity.this)
                    .setTitle("提示")
                    .setMessage("您确定提交了吗?")
                    .setPositiveButton("是",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // Only the exact text 通过 yields "1"; 不通过 or any other text in
                                    // spjl yields "2".
                                    String spjlStr = "1";
                                    // The handler is passed to the shared logic again before the
                                    // commit request.
                                    spLogic.setData(mHandler);
                                    if (spjl.getText().toString().trim()
                                            .equals("通过")) {
                                        spjlStr = "1";
                                    } else {
                                        spjlStr = "2";
                                    }

                                    try {
                                        spLogic.sqxxCommit(CreditserviceApp.http,
                                                ID, PROID, spjlStr, spyjStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.MYCLIENTS_CLAIM_SP_QUERY:
                // A nonzero arg1 means the query succeeded and obj is a map holding the three
                // lists; otherwise obj carries a message, which is shown as a toast.
                if (msg.arg1 != 0) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map = (Map<String, Object>) msg.obj;

                    sqList = (List<MyclientsClaimSpModel>) map.get("SQLIST");
                    khList = (List<MyclientsClaimSpModel>) map.get("KHLIST");
                    spList = (List<MyclientsClaimSpModel>) map.get("SPLIST");
                    // spjlList holds two labels after initData, so line3 is hidden when SPLIST is
                    // empty and shown when it has at least one record.
                    if (spjlList.isEmpty() || spList.size() == 0) {
                        line3.setVisibility(View.GONE);
                    } else {
                        line3.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(msg.obj.toString());
                }
                break;
            case RequestId.MYCLIENTS_CLAIM_SP_COMMIT:
                // Commit success is checked with arg1 == 1, unlike the query's nonzero test; on
                // success the screen closes.
                if (msg.arg1 == 1) {
                    showToast("审批成功");
                    finish();
                } else {
                    showToast(msg.obj.toString());
                }
                break;

            default:
                break;
        }
        // The base handler runs after every message, including the two handled above.
        super.handleMsg(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearData() {
        // Removes the activity from ExitAppUtils, pairing with the addActivity call in onCreate.
        ExitAppUtils.getInstance().delActivity(this);
    }
}
