/*
 * Collects one related-person record for a customer and sends it to the server as either an add or
 * an update request. onCreate reads the intent extras first, so that initView can prefill the form
 * from the passed model when the flag is "update". It then fetches the shared logic object and
 * builds seven pop-up pickers from string-array resources. Each picker choice writes its display
 * text into a TextView. On save that text is mapped back to IDs through CommonSelectTextToId and
 * sent with the EditText contents to the logic object, which reports back through mHandler into
 * handleMsg; dismissing the progress dialog stops the pending request.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.app.Activity;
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
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.myclients.common.CommonSelectTextToId;
import com.evnora.phone.myclients.fragment.logic.MCMaintainQpqLogic;
import com.evnora.phone.myclients.model.MyClientQpqModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：亲朋圈新增、编辑
 */
public class MCMaintainQpqAddActivity extends BaseActivity {
    /**
     * Picker-backed fields are filled only by a picker choice or by update-mode prefill; on save
     * their text is converted to an ID rather than sent as is.
     */
    private TextView tv_rel, tv_sex, tv_edu, tv_health, tv_marriage, tv_whkh, tv_job;
    /**
     * Free-text inputs are sent exactly as typed, and this class applies no validation or trimming
     * to them.
     */
    private EditText et_custId, et_name, et_idcard, et_age, et_remark, et_tel, et_busiaddr, et_busipro;
    private Button btn_save, btn_back;

    /**
     * Each list holds one picker's options copied from a string-array resource, so an item's index
     * equals the position the picker reports on selection.
     */
    private List<String> listRel, listSex, listEdu, listHealth, listMarriage, listWhkh, listJob;

    /**
     * One pop-up per picker is created in onCreate; the showSpin methods use them without a null
     * check, so they must be built before any click can arrive.
     */
    private SpinerPopWindow mSpinerRel, mSpinerSex, mSpinerEdu, mSpinerHealth,
            mSpinerMarriage, mSpinerWhkh, mSpinerJob;
    /**
     * Shared logic object used for add, update and stopRequest; it is assigned in initData only
     * when getInstance returns non-null.
     */
    private MCMaintainQpqLogic mainqpqLogic;
    /**
     * Record passed in as the "Model" extra; it is read for prefill and for its id only when flag
     * is "update".
     */
    private MyClientQpqModel qpqModel;
    /**
     * Holds "update" for edit mode; any other value, including the text "null" when the extra is
     * absent, means add mode.
     */
    private String flag;

    @Override
    protected void onDestroy() {
        System.out.println("测试Activity退出");
        super.onDestroy();
    }

    @Override
    public void handleMsg(Message msg) {
        // The two success codes report back differently: add returns result code 1 with int extra
        // addflg=1, and update returns RESULT_OK with int extra updateflg=1. Callers must
        // check the matching pair. Any other code leaves the screen open, and the base handler
        // shows a failure's message and closes the progress dialog.
        switch (msg.what) {
            case RequestId.MYCLIENT_MAINTAINQPQ_ADD:
                showToast("新增客户信息操作成功");
                Intent intent = new Intent();
                intent.putExtra("addflg", 1);
                this.setResult(1, intent);
                this.finish();
                break;
            case RequestId.MYCLIENT_MAINTAINQPQ_UPDATE:
                showToast("修改客户信息成功");
                Intent intent2 = new Intent();
                intent2.putExtra("updateflg", 1);
                this.setResult(Activity.RESULT_OK, intent2);
                this.finish();
                break;
            default:
                break;
        }
        // Reached for every message, including after finish() on success, so the base class still
        // processes each message.
        super.handleMsg(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_maintain_qpq_add);
        // Must run before initView, because initView reads flag and qpqModel to decide whether to
        // prefill the form.
        initParams();
        initView();
        // Supplies mainqpqLogic, which both save paths and the dismiss listener call.
        initData();

        // Pickers are built after the views exist; their item callbacks write into the TextViews
        // found in initView, and each picker is shown only on a later click.
        stupViewRel();
        stupViewSex();
        stupViewEdu();
        stupViewHealth();
        sutpViewMarriage();
        stupViewWhkh();
        stupViewJob();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_age = (EditText) findViewById(R.id.et_age);
        tv_health = (TextView) findViewById(R.id.tv_health);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tv_edu = (TextView) findViewById(R.id.tv_edu);
        et_custId = (EditText) findViewById(R.id.et_custId);
        tv_job = (TextView) findViewById(R.id.tv_job);
        et_busipro = (EditText) findViewById(R.id.et_busipro);
        tv_marriage = (TextView) findViewById(R.id.tv_marriage);
        tv_whkh = (TextView) findViewById(R.id.tv_whkh);
        tv_rel = (TextView) findViewById(R.id.tv_rel);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_tel = (EditText) findViewById(R.id.et_tel);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        et_busiaddr = (EditText) findViewById(R.id.et_busiaddr);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_back = (Button) findViewById(R.id.btn_back);

        // The activity itself is the click listener for every tappable view, and onClick routes
        // each click by view id.
        tv_rel.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        tv_edu.setOnClickListener(this);
        tv_health.setOnClickListener(this);
        tv_marriage.setOnClickListener(this);
        tv_whkh.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        // Prefill puts the model's display text into the picker fields, so on save these texts go
        // through the same text-to-ID lookups as fresh picker choices.
        if (flag != null && flag.equals("update")) {
            et_custId.setText(qpqModel.getCustomer_id());
            tv_rel.setText(qpqModel.getRel());
            et_name.setText(qpqModel.getName());
            et_idcard.setText(qpqModel.getId_card());
            et_age.setText(qpqModel.getAge());
            tv_sex.setText(qpqModel.getSex());
            tv_edu.setText(qpqModel.getEdu());
            tv_health.setText(qpqModel.getHealth());
            tv_marriage.setText(qpqModel.getMarriage());
            et_tel.setText(qpqModel.getTel());
            tv_whkh.setText(qpqModel.getWhkh());
            tv_job.setText(qpqModel.getJob());
            et_busiaddr.setText(qpqModel.getBusiaddr());
            et_busipro.setText(qpqModel.getBusipro());
            et_remark.setText(qpqModel.getRemark());
        }
    }

    @Override
    public void initData() {
        // getInstance is called twice; a null result leaves mainqpqLogic unassigned.
        if (MCMaintainQpqLogic.getInstance() != null) {
            mainqpqLogic = MCMaintainQpqLogic.getInstance();
        }
    }

    /**
     * 获取传递过来的参数
     */
    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            qpqModel = (MyClientQpqModel) intent.getSerializableExtra("Model");
            // Concatenating "" turns a missing extra into the text "null", so flag is non-null
            // whenever an intent exists and does not equal "update" in that case.
            flag = intent.getStringExtra("flag") + "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Uses the same flag test as the prefill in initView, so a prefilled form is
                // always saved through the update path.
                if (flag != null && flag.equals("update")) {
                    CustUpdate();
                } else {
                    CustAdd();
                }
                break;
            case R.id.tv_rel:
                showSpinRel();
                break;
            case R.id.tv_sex:
                showSpinSex();
                break;
            case R.id.tv_edu:
                showSpinEdu();
                break;
            case R.id.tv_health:
                showSpinHealth();
                break;
            case R.id.tv_marriage:
                showSpinMarriag();
                break;
            case R.id.tv_whkh:
                showSpinWhkh();
                break;
            case R.id.tv_job:
                showSpinJob();
                break;
            case R.id.btn_back:
                this.finish();
                break;
        }
    }

    /**
     * 新增
     */
    private void CustAdd() {
        // Reads every field at click time and converts each picker's text to an ID; an untouched
        // picker sends whatever the lookup returns for its current text.
        CommonSelectTextToId common = CommonSelectTextToId.getInstance();
        String custId = et_custId.getText().toString();
        String rel = tv_rel.getText().toString();
        String relId = common.getRoleIdByText(rel);
        String name = et_name.getText().toString();
        String idCard = et_idcard.getText().toString();
        String age = et_age.getText().toString();
        String sex = tv_sex.getText().toString();
        String sexId = common.getSexIdByText(sex);
        String edu = tv_edu.getText().toString();
        String eduId = common.getEduIdByText(edu);
        String health = tv_health.getText().toString();
        String healthId = common.getHealIdByText(health);
        String marriage = tv_marriage.getText().toString();
        String marriageId = common.getMarIdByText(marriage);
        String tel = et_tel.getText().toString();
        String whkh = tv_whkh.getText().toString();
        String whkhId = common.getWhkhIdByText(whkh);
        String job = tv_job.getText().toString();
        String jobId = common.getJob2IdByText(job);
        String busipro = et_busipro.getText().toString();
        String busiaddr = et_busiaddr.getText().toString();
        String remark = et_remark.getText().toString();

        // The handler is registered before the request is sent, so the result is delivered to this
        // screen's handleMsg.
        mainqpqLogic.setData(mHandler);
        // Opening the dialog with the dismiss listener ties cancelling it to stopRequest on the
        // same logic object.
        showProcessDialog(dismiss);
        // Argument order matters: relation, sex, education, health and marriage IDs come before
        // tel, then whkh and job IDs, and busiaddr comes before busipro.
        mainqpqLogic.Add(CreditserviceApp.http, custId, relId, name, idCard, age, sexId,
                eduId, healthId, marriageId, tel, whkhId, jobId, busiaddr, busipro, remark);
    }

    /**
     * 修改
     */
    private void CustUpdate() {
        CommonSelectTextToId common = CommonSelectTextToId.getInstance();
        // The record id comes from the passed model, not from the form, so editing any visible
        // field never changes which record is updated.
        String Id = qpqModel.getId();
        String custId = et_custId.getText().toString();
        String rel = tv_rel.getText().toString();
        String relId = common.getRoleIdByText(rel);
        String name = et_name.getText().toString();
        String idCard = et_idcard.getText().toString();
        String age = et_age.getText().toString();
        String sex = tv_sex.getText().toString();
        String sexId = common.getSexIdByText(sex);
        String edu = tv_edu.getText().toString();
        String eduId = common.getEduIdByText(edu);
        String health = tv_health.getText().toString();
        String healthId = common.getHealIdByText(health);
        String marriage = tv_marriage.getText().toString();
        String marriageId = common.getMarIdByText(marriage);
        String tel = et_tel.getText().toString();
        String whkh = tv_whkh.getText().toString();
        String whkhId = common.getWhkhIdByText(whkh);
        String job = tv_job.getText().toString();
        String jobId = common.getJob2IdByText(job);
        String busipro = et_busipro.getText().toString();
        String busiaddr = et_busiaddr.getText().toString();
        String remark = et_remark.getText().toString();

        // Handler registration, dialog and request follow the same order as in CustAdd, for the
        // same reasons.
        mainqpqLogic.setData(mHandler);
        showProcessDialog(dismiss);
        // Takes the same arguments in the same order as Add, with the record id inserted right
        // after the HTTP client.
        mainqpqLogic.Update(CreditserviceApp.http, Id, custId, relId, name, idCard, age, sexId,
                eduId, healthId, marriageId, tel, whkhId, jobId, busiaddr, busipro, remark);
    }

    private void stupViewRel() {  //关系下拉框
        // Option order comes from the resource, and the ID lookup at save time depends only on the
        // chosen text, not on its position.
        String[] names = getResources().getStringArray(R.array.roleSelectText);

        listRel = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listRel.add(names[i]);
        }
        mSpinerRel = new SpinerPopWindow(this);
        mSpinerRel.refreshData(listRel, 0);

        // The callback stores only the chosen text on screen and keeps no index, so the ID is
        // derived later from that text.
        mSpinerRel.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientRel(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给客户关系组件上
     */
    private void setClientRel(int pos) {
        // A negative position is ignored; for example, pos 2 shows the third string of
        // roleSelectText in tv_rel.
        if (pos >= 0 && pos <= listRel.size()) {
            String value = listRel.get(pos);
            tv_rel.setText(value);
        }
    }

    private void showSpinRel() {
        Log.e("1", "mSpinerRel");
        // The width is read at click time, after the TextView has been laid out, so the list
        // matches the field it drops below.
        mSpinerRel.setWidth(tv_rel.getWidth());
        mSpinerRel.showAsDropDown(tv_rel);
    }

    private void stupViewSex() {  //性别下拉框
        // Built the same way as the relation picker; its text is later mapped by getSexIdByText.
        String[] names = getResources().getStringArray(R.array.selectsex);

        listSex = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listSex.add(names[i]);
        }
        mSpinerSex = new SpinerPopWindow(this);
        mSpinerSex.refreshData(listSex, 0);

        mSpinerSex.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientSex(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给性别组件上
     */
    private void setClientSex(int pos) {
        // A negative position leaves tv_sex unchanged.
        if (pos >= 0 && pos <= listSex.size()) {
            String value = listSex.get(pos);
            tv_sex.setText(value);
        }
    }

    private void showSpinSex() {
        Log.e("1", "mSpinerSex");
        mSpinerSex.setWidth(tv_sex.getWidth());
        mSpinerSex.showAsDropDown(tv_sex);
    }

    private void stupViewEdu() {  //学历下拉框
        // The education options are later mapped to an ID by getEduIdByText.
        String[] names = getResources().getStringArray(R.array.eduSelectText);

        listEdu = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listEdu.add(names[i]);
        }
        mSpinerEdu = new SpinerPopWindow(this);
        mSpinerEdu.refreshData(listEdu, 0);

        mSpinerEdu.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientEdu(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给学历组件上
     */
    private void setClientEdu(int pos) {
        // A negative position leaves tv_edu unchanged.
        if (pos >= 0 && pos <= listEdu.size()) {
            String value = listEdu.get(pos);
            tv_edu.setText(value);
        }
    }

    private void showSpinEdu() {
        Log.e("1", "mSpinerEdu");
        mSpinerEdu.setWidth(tv_edu.getWidth());
        mSpinerEdu.showAsDropDown(tv_edu);
    }

    private void stupViewHealth() {  //健康下拉框
        // The health options are later mapped to an ID by getHealIdByText.
        String[] names = getResources().getStringArray(R.array.healSelectText);

        listHealth = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listHealth.add(names[i]);
        }
        mSpinerHealth = new SpinerPopWindow(this);
        mSpinerHealth.refreshData(listHealth, 0);

        mSpinerHealth.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientHealth(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给健康组件上
     */
    private void setClientHealth(int pos) {
        // A negative position leaves tv_health unchanged.
        if (pos >= 0 && pos <= listHealth.size()) {
            String value = listHealth.get(pos);
            tv_health.setText(value);
        }
    }

    private void showSpinHealth() {
        Log.e("1", "");
        // The width is matched to tv_health at each show, as for the other pickers.
        mSpinerHealth.setWidth(tv_health.getWidth());
        mSpinerHealth.showAsDropDown(tv_health);
    }

    private void sutpViewMarriage() {  //婚姻下拉框
        // The marriage options are later mapped to an ID by getMarIdByText.
        String[] names = getResources().getStringArray(R.array.marriageSelectText);

        listMarriage = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listMarriage.add(names[i]);
        }
        mSpinerMarriage = new SpinerPopWindow(this);
        mSpinerMarriage.refreshData(listMarriage, 0);

        mSpinerMarriage.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientMarriage(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给婚姻组件上
     */
    private void setClientMarriage(int pos) {
        // A negative position leaves tv_marriage unchanged.
        if (pos >= 0 && pos <= listMarriage.size()) {
            String value = listMarriage.get(pos);
            tv_marriage.setText(value);
        }
    }

    private void showSpinMarriag() {
        mSpinerMarriage.setWidth(tv_marriage.getWidth());
        mSpinerMarriage.showAsDropDown(tv_marriage);
    }

    private void stupViewWhkh() {  //文化下拉框
        // The options from whkhSelectText are later mapped to an ID by getWhkhIdByText.
        String[] names = getResources().getStringArray(R.array.whkhSelectText);

        listWhkh = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listWhkh.add(names[i]);
        }
        mSpinerWhkh = new SpinerPopWindow(this);
        mSpinerWhkh.refreshData(listWhkh, 0);

        mSpinerWhkh.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientWhkh(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给对应组件上
     */
    private void setClientWhkh(int pos) {
        // A negative position leaves tv_whkh unchanged.
        if (pos >= 0 && pos <= listWhkh.size()) {
            String value = listWhkh.get(pos);
            tv_whkh.setText(value);
        }
    }

    private void showSpinWhkh() {
        mSpinerWhkh.setWidth(tv_whkh.getWidth());
        mSpinerWhkh.showAsDropDown(tv_whkh);
    }

    private void stupViewJob() {  //职业下拉框
        // The options come from job2SelectText and are mapped with getJob2IdByText, so these two
        // must stay paired if either changes.
        String[] names = getResources().getStringArray(R.array.job2SelectText);

        listJob = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            listJob.add(names[i]);
        }
        mSpinerJob = new SpinerPopWindow(this);
        mSpinerJob.refreshData(listJob, 0);

        mSpinerJob.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                setClientJob(pos);
            }
        });
    }

    /*
     * 将选中的数据赋给职业组件上
     */
    private void setClientJob(int pos) {
        // A negative position leaves tv_job unchanged.
        if (pos >= 0 && pos <= listJob.size()) {
            String value = listJob.get(pos);
            tv_job.setText(value);
        }
    }

    private void showSpinJob() {
        // The list drops below tv_job and uses its current width.
        mSpinerJob.setWidth(tv_job.getWidth());
        mSpinerJob.showAsDropDown(tv_job);
    }

    /**
     * Created with the activity and passed to showProcessDialog by both save paths, so closing the
     * progress dialog for any reason stops the request in flight.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            mainqpqLogic.stopRequest();
        }
    };
}
