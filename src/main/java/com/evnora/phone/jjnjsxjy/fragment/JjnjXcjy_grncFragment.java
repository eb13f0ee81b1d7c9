/*
 * Shows one inspection record as a long form of dropdown TextViews and free-text EditTexts, then
 * loads and saves that record through the JjnjXcjyLogic singleton. onCreateView binds the views
 * and builds one SpinerPopWindow per dropdown. It then either locks the form (FLAG "view" in the
 * static JjnjXcjyActivity.param) or wires clicks, and finally queries the record by JJNJID.
 * Replies come back through handleMsg: a query result fills the views and keeps the model in
 * jjnjXcjyModel. A save result schedules a reload through myHandler. save runs pdValue, which
 * checks and copies the view text into that same model object before logic.save sends it. onPause
 * repeats this as a silent save that skips the required-field check.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjyLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_xcjyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyModel;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NewApi covers View.setBackground in setbgPic, and SimpleDateFormat covers the pattern-only
 * constructor in setValue.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class JjnjXcjy_grncFragment extends SuperFragment {
    // Anchor for the date picker popup, which showDate shows at the bottom of this root layout.
    private RelativeLayout fragmentroot;
    // These TextViews, and the other TextView fields below except jyrq, are never typed into.
    // Their text comes from a popup selection in setXlValue or from loaded data in setValueData.
    private TextView jkr;
    private TextView dkyt;
    private TextView scyj;
    private TextView FCW_DYHKLY;
    private TextView xsyjdkzc;
    private TextView jkrdw;
    private TextView jkrjtywzdbg;
    private TextView zszrzh;
    private TextView jkrsf;
    private TextView dkrsfff;
    private TextView jkrsy;
    private TextView jkrsfsq;
    // Each EditText is read in pdValue, checked against a byte-length limit (some have none) and
    // copied into the model. setEnabled disables all of them in view mode.
    private EditText jkrdqjt;
    private EditText FCW_YTSJ;
    private EditText YY_CK;
    private EditText YY_HXT;
    private EditText YY_WY;
    private EditText YY_SJYH;
    private EditText YY_POS;
    private EditText YY_TZSX;
    private EditText YY_WYQY;
    private EditText YY_ZFBKT;
    private EditText YY_WXSLS;
    private EditText YY_WXSY;
    private EditText YY_DKSF;
    private EditText YY_DKDF;
    private EditText YY_DKRQF;
    private EditText YY_DFGZ;
    private EditText YY_YHK;
    private EditText sqtc;
    private EditText czfx;
    private EditText fffx;
    private TextView DBGS_FXIS;
    private TextView DBGS_YJIS;
    private EditText DBGS_REMARK;
    private EditText XCJYJL;
    private EditText XCJYJL_FMXX;
    private EditText XCJYJL_PSL;
    private EditText XCJYJL_QX;
    private EditText XCJYJL_SQFL;
    private EditText XCJYJL_XJL;
    private TextView dbzkztpj;
    private TextView dbrdcyy;
    private TextView dbrdcnl;
    private TextView ywsfwh;
    private EditText wsqksm;
    private TextView ywsfzz;
    private EditText jsqksm;
    private TextView bxnl;
    private EditText qtsx;
    // Clicking it runs save(0), the full check with required fields. setEnabled hides it in view
    // mode.
    private Button continueButton;
    //应对抵质押物减值的措施
    private EditText DB_DZYWJZCS;
    // zmdcsfr and cmdcsfr have the tightest limit in pdValue: 20 bytes each.
    private EditText zmdcsfr;
    private EditText cmdcsfr;
    private EditText SFR_ZMDC_GX;
    private EditText SFR_CMDC_GX;
    // Starts as today's date in setValue. It changes only through the date picker or, in view
    // mode, through the saved value in setValueData.
    private TextView jyrq;
    // One popup per dropdown TextView. The pairing is made in setValue, and onClick must open the
    // same popup for the same view. Otherwise a selection would land in the TextView captured by
    // the other popup's listener.
    private SpinerPopWindow mSpinerPopWindow1;
    private SpinerPopWindow mSpinerPopWindow2;
    private SpinerPopWindow mSpinerPopWindow3;
    private SpinerPopWindow mSpinerPopWindow5;
    private SpinerPopWindow mSpinerPopWindow6;
    private SpinerPopWindow mSpinerPopWindow7;
    private SpinerPopWindow mSpinerPopWindow8;
    private SpinerPopWindow mSpinerPopWindow9;
    private SpinerPopWindow mSpinerPopWindow10;
    private SpinerPopWindow mSpinerPopWindow11;
    private SpinerPopWindow mSpinerPopWindow12;
    private SpinerPopWindow mSpinerPopWindow13;
    private SpinerPopWindow mSpinerPopWindow14;
    private SpinerPopWindow mSpinerPopWindow15;
    private SpinerPopWindow mSpinerPopWindow32;
    private SpinerPopWindow mSpinerPopWindow33;
    private SpinerPopWindow mSpinerPopWindow34;
    private SpinerPopWindow mSpinerPopWindow35;
    private SpinerPopWindow mSpinerPopWindow36;
    private SpinerPopWindow mSpinerPopWindow37;
    // Context for popups, drawables and the date picker. It is set in onAttach, which runs before
    // onCreateView, so it is ready when initView uses it.
    private Activity mActivity;
    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }
    // Replaced by a new picker on every showDate call.
    private SelectBirthday birth;
    // Marks who started the current save: 0 for the button, where handleMsg shows a success toast,
    // and 1 for onPause, which saves silently. The value stays at 1 until the next button click
    // resets it.
    private int zcbz = 0;
    // Set to 1 when onPause starts a save and when any save reply arrives; reset to 0 in onResume.
    public int saveBz = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by the inflater.
        View rootView = inflater.inflate(R.layout.jjnj_xcjy_grnc_cread09, container, false);

        // Order matters. initView binds the fields that setValueData later writes. initData must
        // set logic before initValue calls initQuery, which uses it.
        initView(rootView);
        initData();
        initValue();
        return rootView;
    }

    /**
     * 页面初始化
     * @param view
     */
    private void initView(View view){
        fragmentroot = (RelativeLayout) view.findViewById(R.id.fragmentroot);
        jkr = (TextView) view.findViewById(R.id.jkr);
        dkyt = (TextView) view.findViewById(R.id.dkyt);
        scyj = (TextView) view.findViewById(R.id.scyj);
        xsyjdkzc = (TextView) view.findViewById(R.id.xsyjdkzc);
        jkrdw = (TextView) view.findViewById(R.id.jkrdw);
        jkrjtywzdbg = (TextView) view.findViewById(R.id.jkrjtywzdbg);
        zszrzh = (TextView) view.findViewById(R.id.zszrzh);
        jkrsf = (TextView) view.findViewById(R.id.jkrsf);
        dkrsfff = (TextView) view.findViewById(R.id.dkrsfff);
        jkrsy = (TextView) view.findViewById(R.id.jkrsy);
        jkrsfsq = (TextView) view.findViewById(R.id.jkrsfsq);
        jkrdqjt = (EditText) view.findViewById(R.id.jkrdqjt);
        FCW_YTSJ = (EditText) view.findViewById(R.id.FCW_YTSJ);
        FCW_DYHKLY = (TextView) view.findViewById(R.id.FCW_DYHKLY);
        YY_CK = (EditText) view.findViewById(R.id.YY_CK);
        YY_HXT = (EditText) view.findViewById(R.id.YY_HXT);
        YY_WY = (EditText) view.findViewById(R.id.YY_WY);
        YY_SJYH = (EditText) view.findViewById(R.id.YY_SJYH);
        YY_POS = (EditText) view.findViewById(R.id.YY_POS);
        YY_TZSX = (EditText) view.findViewById(R.id.YY_TZSX);
        YY_WYQY = (EditText) view.findViewById(R.id.YY_WYQY);
        YY_ZFBKT = (EditText) view.findViewById(R.id.YY_ZFBKT);
        YY_WXSLS = (EditText) view.findViewById(R.id.YY_WXSLS);
        YY_WXSY = (EditText) view.findViewById(R.id.YY_WXSY);
        YY_DKSF = (EditText) view.findViewById(R.id.YY_DKSF);
        YY_DKDF = (EditText) view.findViewById(R.id.YY_DKDF);
        YY_DKRQF = (EditText) view.findViewById(R.id.YY_DKRQF);
        YY_DFGZ = (EditText) view.findViewById(R.id.YY_DFGZ);
        YY_YHK = (EditText) view.findViewById(R.id.YY_YHK);
        DBGS_FXIS = (TextView) view.findViewById(R.id.DBGS_FXIS);
        DBGS_YJIS = (TextView) view.findViewById(R.id.DBGS_YJIS);
        DBGS_REMARK = (EditText) view.findViewById(R.id.DBGS_REMARK);
        XCJYJL_QX = (EditText) view.findViewById(R.id.XCJYJL_QX);
        XCJYJL_XJL = (EditText) view.findViewById(R.id.XCJYJL_XJL);
        XCJYJL_PSL = (EditText) view.findViewById(R.id.XCJYJL_PSL);
        XCJYJL_SQFL = (EditText) view.findViewById(R.id.XCJYJL_SQFL);
        XCJYJL_FMXX = (EditText) view.findViewById(R.id.XCJYJL_FMXX);
        XCJYJL = (EditText) view.findViewById(R.id.XCJYJL);
        dbzkztpj = (TextView) view.findViewById(R.id.dbzkztpj);
        dbrdcyy = (TextView) view.findViewById(R.id.dbrdcyy);
        dbrdcnl = (TextView) view.findViewById(R.id.dbrdcnl);
        ywsfwh = (TextView) view.findViewById(R.id.ywsfwh);
        wsqksm = (EditText) view.findViewById(R.id.wsqksm);
        ywsfzz = (TextView) view.findViewById(R.id.ywsfzz);
        jsqksm = (EditText) view.findViewById(R.id.jsqksm);
        bxnl = (TextView) view.findViewById(R.id.bxnl);
        qtsx = (EditText) view.findViewById(R.id.qtsx);
        czfx = (EditText) view.findViewById(R.id.czfx);
        fffx = (EditText) view.findViewById(R.id.fffx);
        sqtc = (EditText) view.findViewById(R.id.sqtc);
        DB_DZYWJZCS = (EditText) view.findViewById(R.id.DB_DZYWJZCS);
        zmdcsfr= (EditText) view.findViewById(R.id.zmdcsfr);
        cmdcsfr= (EditText) view.findViewById(R.id.cmdcsfr);
        SFR_ZMDC_GX = (EditText) view.findViewById(R.id.SFR_ZMDC_GX);
        SFR_CMDC_GX = (EditText) view.findViewById(R.id.SFR_CMDC_GX);
        jyrq = (TextView) view.findViewById(R.id.jyrq);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        // Dropdown fields get the dropdown background so they look selectable. jyrq gets the
        // edit-text background even though it opens a date picker.
        setbgPic(FCW_DYHKLY, R.drawable.dropdown);
        setbgPic(DBGS_FXIS, R.drawable.dropdown);
        setbgPic(DBGS_YJIS, R.drawable.dropdown);
        setbgPic(jkr, R.drawable.dropdown);
        setbgPic(dkyt, R.drawable.dropdown);
        setbgPic(scyj, R.drawable.dropdown);
        setbgPic(xsyjdkzc, R.drawable.dropdown);
        setbgPic(jkrdw, R.drawable.dropdown);
        setbgPic(jkrjtywzdbg, R.drawable.dropdown);
        setbgPic(zszrzh, R.drawable.dropdown);
        setbgPic(jkrsf, R.drawable.dropdown);
        setbgPic(dkrsfff, R.drawable.dropdown);
        setbgPic(jkrsy, R.drawable.dropdown);
        setbgPic(jkrsfsq, R.drawable.dropdown);
        setbgPic(dbzkztpj, R.drawable.dropdown);
        setbgPic(dbrdcyy, R.drawable.dropdown);
        setbgPic(dbrdcnl, R.drawable.dropdown);
        setbgPic(ywsfwh, R.drawable.dropdown);
        setbgPic(ywsfzz, R.drawable.dropdown);
        setbgPic(bxnl, R.drawable.dropdown);
        setbgPic(jyrq, R.drawable.edittext1);
        // Popups are built in both modes. In view mode none is ever opened because no click
        // listener is attached.
        setValue();
        //如果是查看按钮,则全部不能编辑
        if("view".equals(JjnjXcjyActivity.param.get("FLAG"))){
            setEnabled();
        }else{
            initListener();
        }
    }
    /**
     * 设置所有为不可编辑
     */
    private void setEnabled() {
        // Disables every EditText bound in initView. A new EditText added to the form must also be
        // added here, or it stays editable in view mode.
        jkrdqjt.setEnabled(false);
        wsqksm.setEnabled(false);
        jsqksm.setEnabled(false);
        qtsx.setEnabled(false);
        DB_DZYWJZCS.setEnabled(false);
        czfx.setEnabled(false);
        fffx.setEnabled(false);
        sqtc.setEnabled(false);
        FCW_YTSJ.setEnabled(false);
        DBGS_REMARK.setEnabled(false);
        XCJYJL_QX.setEnabled(false);
        XCJYJL_XJL.setEnabled(false);
        XCJYJL_PSL.setEnabled(false);
        XCJYJL_SQFL.setEnabled(false);
        XCJYJL_FMXX.setEnabled(false);
        XCJYJL.setEnabled(false);
        zmdcsfr.setEnabled(false);
        cmdcsfr.setEnabled(false);
        YY_CK.setEnabled(false);
        YY_HXT.setEnabled(false);
        YY_WY.setEnabled(false);
        YY_SJYH.setEnabled(false);
        YY_TZSX.setEnabled(false);
        YY_POS.setEnabled(false);
        YY_WYQY.setEnabled(false);
        YY_ZFBKT.setEnabled(false);
        YY_WXSLS.setEnabled(false);
        YY_WXSY.setEnabled(false);
        YY_DKSF.setEnabled(false);
        YY_DKDF.setEnabled(false);
        YY_DKRQF.setEnabled(false);
        YY_DFGZ.setEnabled(false);
        YY_YHK.setEnabled(false);
        SFR_ZMDC_GX.setEnabled(false);
        SFR_CMDC_GX.setEnabled(false);
        //提交按钮设置为不可见
        continueButton.setVisibility(View.GONE);
    }
    /**
     * 设置下拉框
     */
    @SuppressWarnings("deprecation")
    private void setValue() {
        // Twenty popups are created. Several share a string array (jjnj_ywxz feeds seven of them),
        // but each needs its own instance because its listener writes to one TextView.
        mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow5 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow6 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow7 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow8 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow9 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow10 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow11 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow12 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow13 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow14 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow15 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow32 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow33 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow34 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow35 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow36 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow37 = new SpinerPopWindow(mActivity);
        // Binds each popup to its TextView and item list, using the string-array resource named in
        // the third argument.
        setXlValue(mSpinerPopWindow1, FCW_DYHKLY, R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow2, DBGS_FXIS, R.array.jjnj_dbgs_fxis);
        setXlValue(mSpinerPopWindow3, DBGS_YJIS, R.array.jjnj_dbgs_fxis);
        setXlValue(mSpinerPopWindow5, jkr, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow6, dkyt, R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow7, scyj, R.array.jjnj_scyj);
        setXlValue(mSpinerPopWindow8, xsyjdkzc, R.array.jjnj_xsyjdkzc);
        setXlValue(mSpinerPopWindow9, jkrdw, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow10, jkrjtywzdbg, R.array.jjnj_xsyjdkhlzc);
        setXlValue(mSpinerPopWindow11, zszrzh, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow12, jkrsf, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow13, dkrsfff, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow14, jkrsy, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow15, jkrsfsq, R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow32, dbzkztpj, R.array.jjnj_dbzkztpj);
        setXlValue(mSpinerPopWindow33, dbrdcyy, R.array.jjnj_dbrdcyy);
        setXlValue(mSpinerPopWindow34, dbrdcnl, R.array.jjnj_dbrdcyy);
        setXlValue(mSpinerPopWindow35, ywsfwh, R.array.jjnj_dbgs_fxis);
        setXlValue(mSpinerPopWindow36, ywsfzz, R.array.jjnj_dbgs_fxis);
        setXlValue(mSpinerPopWindow37, bxnl, R.array.jjnj_bxnl);
        // The pattern gives a four-digit year, then two-digit month and day, joined by dashes.
        // This is the format jyrq holds unless the date picker writes something else.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date= sdf.format(new Date());
        // In edit mode this preset is kept even for a record that already has a saved date,
        // because setValueData restores JJJRQ only when FLAG is "view".
        jyrq.setText(date);
    }


    private SimpleDateFormat sdf;

    /**
     * 初始化下拉框
     * @param spinerPopWindow
     * @param tv
     * @param arra
     */
    private void setXlValue(final SpinerPopWindow spinerPopWindow,final TextView tv,int arra){
        // Copies the string-array resource into a list that the item listener below captures. The
        // popup shows that list with position 0 as its initial selection.
        String[] cs = getResources().getStringArray(arra);
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < cs.length; i++) {
            list.add(cs[i]);
        }
        spinerPopWindow.refreshData(list, 0);
        spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= list.size()) {
                    // The item's text, not its position, goes into tv. So the saved value is the
                    // label from the array resource, and changing the labels changes what is
                    // stored.
                    String value = list.get(pos);
                    tv.setText(value);
                }
            }
        });
    }

    /**
     * 设置背景图片
     * @param view
     * @param res
     */
    @SuppressWarnings("deprecation")
    private void setbgPic(View view,int res){
        // Loads the drawable through PictureUtils using the attached activity. mActivity must
        // already be set, which onAttach guarantees before initView.
        view.setBackground(PictureUtils.getDrawbale(mActivity, res));
    }

    /**
     * 下拉框显示
     */
    private void showSpinWindow(SpinerPopWindow mSpinerPopWindow,View view) {
        Log.e("1", "showSpinWindow");
        // Makes the popup as wide as the field it drops under. view.getWidth() is only non-zero
        // after layout, which has happened by the time a click arrives.
        mSpinerPopWindow.setWidth(view.getWidth());
        mSpinerPopWindow.showAsDropDown(view);
    }
    /**
     *初始化数据
     */
    private void initData() {
        // logic keeps whatever it held before if the singleton is null. initQuery and save both
        // call methods on it.
        if(JjnjXcjyLogic.getInstance()!=null){
            logic = JjnjXcjyLogic.getInstance();
        }
    }
    /**
     * 给页面添加监听
     */
    private void initListener() {
        // Every listener is this fragment. onClick routes each view id to its popup, the date
        // picker or the save.
        FCW_DYHKLY.setOnClickListener(this);
        DBGS_FXIS.setOnClickListener(this);
        DBGS_YJIS.setOnClickListener(this);
        jkr.setOnClickListener(this);
        dkyt.setOnClickListener(this);
        scyj.setOnClickListener(this);
        xsyjdkzc.setOnClickListener(this);
        jkrdw.setOnClickListener(this);
        jkrjtywzdbg.setOnClickListener(this);
        zszrzh.setOnClickListener(this);
        jkrsf.setOnClickListener(this);
        dkrsfff.setOnClickListener(this);
        jkrsy.setOnClickListener(this);
        jkrsfsq.setOnClickListener(this);
        dbzkztpj.setOnClickListener(this);
        dbrdcyy.setOnClickListener(this);
        dbrdcnl.setOnClickListener(this);
        ywsfwh.setOnClickListener(this);
        ywsfzz.setOnClickListener(this);
        bxnl.setOnClickListener(this);
        jyrq.setOnClickListener(this);
        continueButton.setOnClickListener(this);

    }
    /**
     * 初始化变量值
     */
    private void initValue() {
        // A fresh request map per view creation. initQuery clears it before each query, and save
        // clears it as well.
        param = new HashMap<String,Object>();
        initQuery();
    }

    public JjnjXcjyLogic logic;
    private Map<String,Object> param;

    /**
     * 根据JJNJID查询数据
     */
    public void initQuery() {
        // Nothing is requested when the activity's map is null or empty. In that case no progress
        // dialog appears and the form keeps its blank or preset values.
        Map<String, Object> par = JjnjXcjyActivity.param;
        if (par == null || par.isEmpty()) {
            return;
        }
        if (!StringUtils.isEmpty((String)par.get("JJNJID"))) {
            // 无论是否有ID都继续查询
        }
        // Hands fHandler to logic before each request so that the reply is delivered back to this
        // fragment's handleMsg. save does the same before its request.
        logic.setData(fHandler);
        showProcessDialog(dismiss);
        param.clear();
        // Only JJNJID is sent. Whatever the activity map holds under that key, including null, is
        // passed as is.
        param.put("JJNJID",par.get("JJNJID"));
        logic.queryData(param);
    }

    @Override
    public void handleMsg(Message msg) {
        // Reacts to two request ids: the query by JJNJID and the save. Every message is still
        // passed on to super.handleMsg afterwards.
        switch (msg.what) {
            case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
                setValueData((BaseInfodueResult_xcjyModel)msg.obj);
                break;
            case RequestId.JJNJ_XCJC_SAVE_DATA:
                // Only button saves (zcbz 0) show the toast; onPause saves stay silent.
                if(zcbz==0){
                    showToast("保存成功");
                }
                saveBz = 1;
                // Reloads the record 200 ms after a save reply. Message 123 reaches myHandler,
                // which calls initQuery, so jjnjXcjyModel and the views are refilled from the
                // query reply. For a button save the sequence is: save reply, then toast, then 200
                // ms, then initQuery, then query reply, then setValueData.
                myHandler.sendEmptyMessageDelayed(123, 200);
                break;
            default:
                break;
        }
        super.handleMsg(msg);
    }
    private void setValueData(BaseInfodueResult_xcjyModel obj) {
        // Cleared first, so a reply with no data leaves the model null. save then returns without
        // sending anything.
        jjnjXcjyModel = null;
        if(obj!=null&&obj.getData()!=null){
            jjnjXcjyModel = obj.getData().getParaMap();
            if(jjnjXcjyModel!=null){
                jkr.setText(jjnjXcjyModel.getFCW_ZJTR());
                dkyt.setText(jjnjXcjyModel.getFCW_YTGB());
                scyj.setText(jjnjXcjyModel.getFCW_JYHDBH());
                // The short stored value is shown as the longer label the dropdown offers. pdValue
                // maps the label back to the short value before saving, so these two mappings must
                // change together.
                xsyjdkzc.setText("积压".equals(jjnjXcjyModel.getFCW_HKHL())?"积压严重影响周转":jjnjXcjyModel.getFCW_HKHL());
                jkrdw.setText(jjnjXcjyModel.getFCW_DWTZ());
                jkrjtywzdbg.setText(jjnjXcjyModel.getFCW_JTZDBG());
                zszrzh.setText(jjnjXcjyModel.getFCW_BKKL());
                jkrsf.setText(jjnjXcjyModel.getFCW_JRGLD());
                dkrsfff.setText(jjnjXcjyModel.getFCW_FFGLD());
                jkrsy.setText(jjnjXcjyModel.getFCW_XYPXEH());
                jkrsfsq.setText(jjnjXcjyModel.getFCW_JCSQLX());
                jkrdqjt.setText(jjnjXcjyModel.getFCW_REMARK());
                FCW_YTSJ.setText(jjnjXcjyModel.getFCW_YTSJ());
                FCW_DYHKLY.setText(jjnjXcjyModel.getFCW_DYHKLY());

                YY_CK.setText(jjnjXcjyModel.getYY_CK());
                YY_HXT.setText(jjnjXcjyModel.getYY_HXT());
                YY_WY.setText(jjnjXcjyModel.getYY_WY());
                YY_SJYH.setText(jjnjXcjyModel.getYY_SJYH());
                YY_POS.setText(jjnjXcjyModel.getYY_POS());
                YY_TZSX.setText(jjnjXcjyModel.getYY_TZSX());
                YY_WYQY.setText(jjnjXcjyModel.getYY_WYQY());
                YY_ZFBKT.setText(jjnjXcjyModel.getYY_ZFBKT());
                YY_WXSLS.setText(jjnjXcjyModel.getYY_WXSLS());
                YY_WXSY.setText(jjnjXcjyModel.getYY_WXSY());
                YY_DKSF.setText(jjnjXcjyModel.getYY_DKSF());
                YY_DKDF.setText(jjnjXcjyModel.getYY_DKDF());
                YY_DKRQF.setText(jjnjXcjyModel.getYY_DKRQF());
                YY_DFGZ.setText(jjnjXcjyModel.getYY_DFGZ());
                YY_YHK.setText(jjnjXcjyModel.getYY_YHK());

                DBGS_FXIS.setText(jjnjXcjyModel.getDBGS_FXIS());
                DBGS_YJIS.setText(jjnjXcjyModel.getDBGS_YJIS());
                DBGS_REMARK.setText(jjnjXcjyModel.getDBGS_REMARK());

                dbzkztpj.setText(jjnjXcjyModel.getDB_ZTPJ());
                dbrdcyy.setText(jjnjXcjyModel.getDB_BZRDCYY());
                dbrdcnl.setText(jjnjXcjyModel.getDB_BZRDCNL());
                ywsfwh.setText(jjnjXcjyModel.getDB_DZYWWH());
                wsqksm.setText(jjnjXcjyModel.getDB_DZYWSHSM());
                ywsfzz.setText(jjnjXcjyModel.getDB_DZYWZZ());
                jsqksm.setText(jjnjXcjyModel.getDB_DZYWJSSM());
                bxnl.setText(jjnjXcjyModel.getDB_BXNL());
                qtsx.setText(jjnjXcjyModel.getDB_REMARK());
                czfx.setText(jjnjXcjyModel.getFXPJ_CZFX());
                fffx.setText(jjnjXcjyModel.getFXPJ_JTCS());
                sqtc.setText(jjnjXcjyModel.getFXPJ_SQLS());
                DB_DZYWJZCS.setText(jjnjXcjyModel.getDB_DZYWJZCS());
                zmdcsfr.setText(jjnjXcjyModel.getSFR_ZMDC());
                cmdcsfr.setText(jjnjXcjyModel.getSFR_CMDC());
                SFR_CMDC_GX.setText(jjnjXcjyModel.getSFR_CMDC_GX());
                SFR_ZMDC_GX.setText(jjnjXcjyModel.getSFR_ZMDC_GX());

                //查看时显示已保存的日期
                if("view".equals(JjnjXcjyActivity.param.get("FLAG"))){
                    jyrq.setText(jjnjXcjyModel.getJYRQ());
                }
                XCJYJL_QX.setText(jjnjXcjyModel.getXCJYJL_QX());
                XCJYJL_XJL.setText(jjnjXcjyModel.getXCJYJL_XJL());
                XCJYJL_PSL.setText(jjnjXcjyModel.getXCJYJL_PSL());
                XCJYJL_SQFL.setText(jjnjXcjyModel.getXCJYJL_SQFL());
                XCJYJL_FMXX.setText(jjnjXcjyModel.getXCJYJL_FMXX());
                XCJYJL.setText(jjnjXcjyModel.getXCJYJL());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continueButton:
                //点击下一个,弹出验证提示,否则继续
                zcbz = 0;
                save(0);
                break;
            case R.id.jkr:
                showSpinWindow(mSpinerPopWindow5,jkr);
                break;
            case R.id.dkyt:
                showSpinWindow(mSpinerPopWindow6,dkyt);
                break;
            case R.id.scyj:
                showSpinWindow(mSpinerPopWindow7,scyj);
                break;
            case R.id.xsyjdkzc:
                showSpinWindow(mSpinerPopWindow8,xsyjdkzc);
                break;
            case R.id.jkrdw:
                showSpinWindow(mSpinerPopWindow9,jkrdw);
                break;
            case R.id.zszrzh:
                showSpinWindow(mSpinerPopWindow11,zszrzh);
                break;
            case R.id.jkrsf:
                showSpinWindow(mSpinerPopWindow12,jkrsf);
                break;
            case R.id.dkrsfff:
                showSpinWindow(mSpinerPopWindow13,dkrsfff);
                break;
            case R.id.jkrsy:
                showSpinWindow(mSpinerPopWindow14,jkrsy);
                break;
            case R.id.jkrsfsq:
                showSpinWindow(mSpinerPopWindow15,jkrsfsq);
                break;
            case R.id.FCW_DYHKLY:
                showSpinWindow(mSpinerPopWindow1,FCW_DYHKLY);
                break;
            case R.id.dbzkztpj:
                showSpinWindow(mSpinerPopWindow32,dbzkztpj);
                break;
            case R.id.dbrdcyy:
                showSpinWindow(mSpinerPopWindow33,dbrdcyy);
                break;
            case R.id.dbrdcnl:
                showSpinWindow(mSpinerPopWindow34,dbrdcnl);
                break;
            case R.id.ywsfwh:
                showSpinWindow(mSpinerPopWindow35,ywsfwh);
                break;
            case R.id.ywsfzz:
                showSpinWindow(mSpinerPopWindow36,ywsfzz);
                break;
            case R.id.bxnl:
                showSpinWindow(mSpinerPopWindow37,bxnl);
                break;
            case R.id.jyrq:
                showDate();
                break;
            case R.id.jkrjtywzdbg:
                showSpinWindow(mSpinerPopWindow10,jkrjtywzdbg);
                break;
            case R.id.DBGS_FXIS:
                showSpinWindow(mSpinerPopWindow2,DBGS_FXIS);
                break;
            case R.id.DBGS_YJIS:
                showSpinWindow(mSpinerPopWindow3,DBGS_YJIS);
                break;
            default:
                break;

        }
    }

    /**
     * 显示时间
     */
    private void showDate() {
        // Opens a new picker at the bottom of fragmentroot each time. Its completion callback
        // writes into jyrq.
        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int bz,String date) {
                // Only a completion with bz 1 replaces the date. Any other value leaves jyrq as it
                // was.
                if(bz==1){
                    jyrq.setText(date);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears saveBz whenever the fragment comes back to the foreground, so a value of 1 marks
        // a save made since the last resume.
        saveBz = 0;
    }
    /**
     * 保存页面上的值
     */
    public void save(int bz) {

        //验证界面数据填充
        if(!pdValue(bz)){
            return;
        }
        if(jjnjXcjyModel==null){
            return;
        }
        // Re-registers fHandler so that the save reply reaches handleMsg, which then schedules the
        // reload.
        logic.setData(fHandler);
        showProcessDialog(dismiss);
        param.clear();
        //保存数据
        logic.save(jjnjXcjyModel);

    }
    // The one record object shared by the load and save paths. setValueData sets it from a query
    // reply, pdValue overwrites its fields from the views, and save sends it. It is null until a
    // query returns data.
    private JjnjXcjyModel jjnjXcjyModel;
    // Reads every field first, then runs the required check when bz is 0, then the length limits
    // in a fixed order. The first failure shows its toast and returns false. Only when all checks
    // pass are the values copied into jjnjXcjyModel, so a rejected save leaves the model
    // unchanged.
    private boolean pdValue(int bz) {
        String jkrStr = jkr.getText().toString();
        String dkytStr = dkyt.getText().toString();
        String scyjStr = scyj.getText().toString();
        String xsyjdkzcStr = xsyjdkzc.getText().toString();
        String jkrdwStr = jkrdw.getText().toString();
        String xsyjdkhlzcStr = jkrjtywzdbg.getText().toString();
        String zszrzhStr = zszrzh.getText().toString();
        String jkrsfStr = jkrsf.getText().toString();
        String dkrsfffStr = dkrsfff.getText().toString();
        String jkrsyStr = jkrsy.getText().toString();
        String jkrsfsqStr = jkrsfsq.getText().toString();
        String jkrdqjtStr = jkrdqjt.getText().toString();
        String FCW_YTSJStr = FCW_YTSJ.getText().toString();
        String FCW_DYHKLYStr = FCW_DYHKLY.getText().toString();
        String YY_CKStr = YY_CK.getText().toString();
        String YY_HXTStr = YY_HXT.getText().toString();
        String YY_WYStr = YY_WY.getText().toString();
        String YY_SJYHStr = YY_SJYH.getText().toString();
        String YY_POSStr = YY_POS.getText().toString();
        String YY_TZSXStr = YY_TZSX.getText().toString();
        String YY_WYQYStr = YY_WYQY.getText().toString();
        String YY_ZFBKTStr = YY_ZFBKT.getText().toString();
        String YY_WXSLSStr = YY_WXSLS.getText().toString();
        String YY_WXSYStr = YY_WXSY.getText().toString();
        String YY_DKSFStr = YY_DKSF.getText().toString();
        String YY_DKDFStr = YY_DKDF.getText().toString();
        String YY_DKRQFStr = YY_DKRQF.getText().toString();
        String YY_DFGZStr = YY_DFGZ.getText().toString();
        String YY_YHKStr = YY_YHK.getText().toString();
        String dbzkztpjStr = dbzkztpj.getText().toString();
        String dbrdcyyStr = dbrdcyy.getText().toString();
        String dbrdcnlStr = dbrdcnl.getText().toString();
        String ywsfwhStr = ywsfwh.getText().toString();
        String wsqksmStr = wsqksm.getText().toString();
        String ywsfzzStr = ywsfzz.getText().toString();
        String jsqksmStr = jsqksm.getText().toString();
        String bxnlStr = bxnl.getText().toString();
        String qtsxStr = qtsx.getText().toString();
        String DB_DZYWJZCSStr = DB_DZYWJZCS.getText().toString();
        String DBGS_FXISStr = DBGS_FXIS.getText().toString();
        String DBGS_YJISStr = DBGS_YJIS.getText().toString();
        String DBGS_REMARKStr = DBGS_REMARK.getText().toString();
        String XCJYJL_QXStr = XCJYJL_QX.getText().toString();
        String XCJYJL_XJLStr = XCJYJL_XJL.getText().toString();
        String XCJYJL_PSLStr = XCJYJL_PSL.getText().toString();
        String XCJYJL_SQFLStr = XCJYJL_SQFL.getText().toString();
        String XCJYJL_FMXXStr = XCJYJL_FMXX.getText().toString();
        String XCJYJLStr = XCJYJL.getText().toString();
        String czfxStr = czfx.getText().toString();
        String fffxStr = fffx.getText().toString();
        String sqtcStr = sqtc.getText().toString();
        String SFR_ZMDC_GXStr = SFR_ZMDC_GX.getText().toString();
        String SFR_CMDC_GXStr = SFR_CMDC_GX.getText().toString();
        String zmdcsfrStr = zmdcsfr.getText().toString();
        String cmdcsfrStr = cmdcsfr.getText().toString();
        String jyrqStr = jyrq.getText().toString();
        // Example: an onPause save (bz 1) with jkr blank passes this check, and the blank value is
        // saved.
        if(bz==0&&(isEmpty(jkrStr)||isEmpty(dkytStr)||isEmpty(scyjStr)||isEmpty(xsyjdkzcStr)
                ||isEmpty(jkrdwStr)||isEmpty(xsyjdkhlzcStr)||isEmpty(zszrzhStr)||isEmpty(jkrsfStr)
                ||isEmpty(dkrsfffStr)||isEmpty(jkrsyStr)||isEmpty(jkrsfsqStr)||isEmpty(FCW_DYHKLYStr)
                ||isEmpty(czfxStr)||isEmpty(fffxStr)||isEmpty(sqtcStr)||isEmpty(zmdcsfrStr)
                ||isEmpty(cmdcsfrStr)||isEmpty(jyrqStr)||isEmpty(dbzkztpjStr)||isEmpty(dbrdcyyStr)||isEmpty(dbrdcnlStr)
                ||isEmpty(ywsfwhStr)||isEmpty(wsqksmStr)||isEmpty(ywsfzzStr)||isEmpty(jsqksmStr)
                ||isEmpty(bxnlStr)||isEmpty(qtsxStr)||isEmpty(DB_DZYWJZCSStr)
                ||isEmpty(DBGS_FXISStr)||isEmpty(DBGS_YJISStr)||isEmpty(DBGS_REMARKStr)
                ||isEmpty(XCJYJL_QXStr)||isEmpty(XCJYJL_XJLStr)||isEmpty(XCJYJL_PSLStr)||isEmpty(XCJYJL_SQFLStr)
                ||isEmpty(XCJYJL_FMXXStr)||isEmpty(XCJYJLStr)||isEmpty(YY_CKStr)||isEmpty(YY_HXTStr)
                ||isEmpty(YY_WYStr)||isEmpty(YY_SJYHStr)||isEmpty(YY_POSStr)||isEmpty(YY_TZSXStr)
                ||isEmpty(YY_WYQYStr)||isEmpty(YY_ZFBKTStr)||isEmpty(YY_WXSLSStr)||isEmpty(YY_WXSYStr)
                ||isEmpty(YY_DKSFStr)||isEmpty(YY_DKDFStr)||isEmpty(YY_DKRQFStr)||isEmpty(YY_DFGZStr)
                ||isEmpty(YY_YHKStr)||isEmpty(jkrdqjtStr)||isEmpty(SFR_ZMDC_GXStr)||isEmpty(SFR_CMDC_GXStr))){
            showToast("带星号的地方不能为空,请检查!");
            return false;
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android. A Chinese
        // character counts as 3 bytes and an ASCII character as 1. So 66 Chinese characters (198
        // bytes) pass, while 67 (201 bytes) are rejected.
        int jkrdqjtStrLen = jkrdqjtStr.getBytes().length;
        if(jkrdqjtStrLen>200){
            showToast("对不起,借款人当期家庭、经营等简要概述，并具体分析说明变化情况(包含但不限于以上内容),您输入的超长了" );
            return false;
        }
        // 100-byte limits allow at most 33 Chinese characters (99 bytes) or 100 ASCII characters.
        int wsqksmStrLen = wsqksmStr.getBytes().length;
        if(wsqksmStrLen>100){
            showToast("对不起,毁损情况说明,您输入的超长了" );
            return false;
        }
        int jsqksmStrLen = jsqksmStr.getBytes().length;
        if(jsqksmStrLen>100){
            showToast("对不起,减值情况及减少金额说明,您输入的超长了" );
            return false;
        }
        int DB_DZYWJZCSStrLen = DB_DZYWJZCSStr.getBytes().length;
        if(DB_DZYWJZCSStrLen>100){
            showToast("对不起,应对抵质押物减值的措施,您输入的超长了" );
            return false;
        }
        int qtsxStrLen = qtsxStr.getBytes().length;
        if(qtsxStrLen>200){
            showToast("对不起,其他说明事项,您输入的超长了" );
            return false;
        }
        int czfxStrLen = czfxStr.getBytes().length;
        // The three risk-assessment texts allow 250 bytes, which is 83 Chinese characters (249
        // bytes).
        if(czfxStrLen>250){
            showToast("对不起,存在风险,您输入的超长了" );
            return false;
        }
        int fffxStrLen = fffxStr.getBytes().length;
        if(fffxStrLen>250){
            showToast("对不起,防范风险的具体措施,您输入的超长了" );
            return false;
        }
        int sqtcStrLen = sqtcStr.getBytes().length;
        if(sqtcStrLen>250){
            showToast("对不起,上期提出的风险防范措施落实情况,您输入的超长了" );
            return false;
        }
        int zmdcsfrStrLen = zmdcsfrStr.getBytes().length;
        // 20 bytes allows 6 Chinese characters (18 bytes). A 7-character name (21 bytes) is
        // rejected.
        if(zmdcsfrStrLen>20){
            showToast("对不起,正面调查受访人,您输入的超长了" );
            return false;
        }
        int cmdcsfrStrLen = cmdcsfrStr.getBytes().length;
        if(cmdcsfrStrLen>20){
            showToast("对不起,侧面调查受访人,您输入的超长了" );
            return false;
        }
        int FCW_YTSJStrLen = FCW_YTSJStr.getBytes().length;
        // 50 bytes allows 16 Chinese characters (48 bytes).
        if(FCW_YTSJStrLen>50){
            showToast("对不起,如改变,实际用途是,您输入的超长了" );
            return false;
        }
        int DBGS_REMARKStrLen = DBGS_REMARKStr.getBytes().length;
        if(DBGS_REMARKStrLen>200){
            showToast("对不起,风险情况说明,您输入的超长了" );
            return false;
        }
        int XCJYJL_QXStrLen = XCJYJL_QXStr.getBytes().length;
        if(XCJYJL_QXStrLen>200){
            showToast("对不起,欠息（含记录）说明,您输入的超长了" );
            return false;
        }
        int XCJYJL_XJLStrLen = XCJYJL_XJLStr.getBytes().length;
        if(XCJYJL_XJLStrLen>200){
            showToast("对不起,现金流入量低说明,您输入的超长了" );
            return false;
        }
        int XCJYJL_PSLStrLen = XCJYJL_PSLStr.getBytes().length;
        if(XCJYJL_PSLStrLen>200){
            showToast("对不起,派生率低说明,您输入的超长了" );
            return false;
        }
        int XCJYJL_SQFLStrLen = XCJYJL_SQFLStr.getBytes().length;
        if(XCJYJL_SQFLStrLen>200){
            showToast("对不起,上期分类关注（含）以下说明,您输入的超长了" );
            return false;
        }
        int XCJYJL_FMXXStrLen = XCJYJL_FMXXStr.getBytes().length;
        if(XCJYJL_FMXXStrLen>200){
            showToast("对不起,负面信息说明(含征信不良记录),您输入的超长了" );
            return false;
        }
        int XCJYJLStrLen = XCJYJLStr.getBytes().length;
        if(XCJYJLStrLen>200){
            showToast("对不起,其他需验证情况说明,您输入的超长了" );
            return false;
        }
        int SFR_ZMDC_GXStrLen = SFR_ZMDC_GXStr.getBytes().length;
        if(SFR_ZMDC_GXStrLen>50){
            showToast("对不起,正面受访人与借款人关系,您输入的超长了" );
            return false;
        }
        int SFR_CMDC_GXStrLen = SFR_CMDC_GXStr.getBytes().length;
        if(SFR_CMDC_GXStrLen>50){
            showToast("对不起,侧面受访人与借款人关系,您输入的超长了" );
            return false;
        }
        // Copying happens only after every check has passed. With no loaded record the values are
        // simply dropped, and save returns on its own null check.
        if(jjnjXcjyModel!=null){
            // The record id comes from the activity's map, not from the loaded model, so it
            // matches the JJNJID that initQuery used.
            jjnjXcjyModel.setJJNJID((String)JjnjXcjyActivity.param.get("JJNJID"));
            jjnjXcjyModel.setFCW_ZJTR(jkrStr);
            jjnjXcjyModel.setFCW_YTGB(dkytStr);
            jjnjXcjyModel.setFCW_JYHDBH(scyjStr);
            // Reverses the display mapping from setValueData so that the short stored value is
            // saved.
            if("积压严重影响周转".equals(xsyjdkzcStr)){
                xsyjdkzcStr = "积压";
            }
            jjnjXcjyModel.setFCW_HKHL(xsyjdkzcStr);
            jjnjXcjyModel.setFCW_DWTZ(jkrdwStr);
            jjnjXcjyModel.setFCW_JTZDBG(xsyjdkhlzcStr);
            jjnjXcjyModel.setFCW_BKKL(zszrzhStr);
            jjnjXcjyModel.setFCW_JRGLD(jkrsfStr);
            jjnjXcjyModel.setFCW_FFGLD(dkrsfffStr);
            jjnjXcjyModel.setFCW_XYPXEH(jkrsyStr);
            jjnjXcjyModel.setFCW_JCSQLX(jkrsfsqStr);
            jjnjXcjyModel.setFCW_REMARK(jkrdqjtStr);
            jjnjXcjyModel.setYY_CK(YY_CKStr);
            jjnjXcjyModel.setYY_HXT(YY_HXTStr);
            jjnjXcjyModel.setYY_WY(YY_WYStr);
            jjnjXcjyModel.setYY_SJYH(YY_SJYHStr);
            jjnjXcjyModel.setYY_POS(YY_POSStr);
            jjnjXcjyModel.setYY_TZSX(YY_TZSXStr);
            jjnjXcjyModel.setYY_WYQY(YY_WYQYStr);
            jjnjXcjyModel.setYY_ZFBKT(YY_ZFBKTStr);
            jjnjXcjyModel.setYY_WXSLS(YY_WXSLSStr);
            jjnjXcjyModel.setYY_WXSY(YY_WXSYStr);
            jjnjXcjyModel.setYY_DKSF(YY_DKSFStr);
            jjnjXcjyModel.setYY_DKDF(YY_DKDFStr);
            jjnjXcjyModel.setYY_DKRQF(YY_DKRQFStr);
            jjnjXcjyModel.setYY_DFGZ(YY_DFGZStr);
            jjnjXcjyModel.setYY_YHK(YY_YHKStr);
            jjnjXcjyModel.setDB_ZTPJ(dbzkztpjStr);
            jjnjXcjyModel.setDB_BZRDCYY(dbrdcyyStr);
            jjnjXcjyModel.setDB_BZRDCNL(dbrdcnlStr);
            jjnjXcjyModel.setDB_DZYWWH(ywsfwhStr);
            jjnjXcjyModel.setDB_DZYWSHSM(wsqksmStr);
            jjnjXcjyModel.setDB_DZYWZZ(ywsfzzStr);
            jjnjXcjyModel.setDB_DZYWJSSM(jsqksmStr);
            jjnjXcjyModel.setDB_BXNL(bxnlStr);
            jjnjXcjyModel.setDB_REMARK(qtsxStr);
            jjnjXcjyModel.setDB_DZYWJZCS(DB_DZYWJZCSStr);
            jjnjXcjyModel.setFXPJ_CZFX(czfxStr);
            jjnjXcjyModel.setFXPJ_JTCS(fffxStr);
            jjnjXcjyModel.setFXPJ_SQLS(sqtcStr);
            jjnjXcjyModel.setSFR_ZMDC_GX(SFR_ZMDC_GXStr);
            jjnjXcjyModel.setSFR_CMDC_GX(SFR_CMDC_GXStr);
            jjnjXcjyModel.setSFR_ZMDC(zmdcsfrStr);
            jjnjXcjyModel.setSFR_CMDC(cmdcsfrStr);
            // Saves jyrq exactly as displayed: today's date, the loaded date in view mode, or the
            // picker's text.
            jjnjXcjyModel.setJYRQ(jyrqStr);

            jjnjXcjyModel.setFCW_YTSJ(FCW_YTSJStr);
            jjnjXcjyModel.setFCW_DYHKLY(FCW_DYHKLYStr);


            jjnjXcjyModel.setDBGS_FXIS(DBGS_FXISStr);
            jjnjXcjyModel.setDBGS_YJIS(DBGS_YJISStr);
            jjnjXcjyModel.setDBGS_REMARK(DBGS_REMARKStr);
            jjnjXcjyModel.setXCJYJL_QX(XCJYJL_QXStr);
            jjnjXcjyModel.setXCJYJL_XJL(XCJYJL_XJLStr);
            jjnjXcjyModel.setXCJYJL_PSL(XCJYJL_PSLStr);
            jjnjXcjyModel.setXCJYJL_SQFL(XCJYJL_SQFLStr);
            jjnjXcjyModel.setXCJYJL_FMXX(XCJYJL_FMXXStr);
            jjnjXcjyModel.setXCJYJL(XCJYJLStr);

        }
        return true;
    }
    // Every string checked here comes from getText().toString(), so none is null.
    private boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }
    @Override
    public void onPause() {
        super.onPause();
        if(!"view".equals(JjnjXcjyActivity.param.get("FLAG"))){
            zcbz = 1;
            save(1);
            saveBz = 1;
        }
    }

    // Passed to every progress dialog; dismissing the dialog triggers nothing.
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    // Created with the no-argument constructor, so it runs on the looper of the thread that
    // constructs the fragment. Its only job is the delayed reload after a save reply (message
    // 123).
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 123:
                    initQuery();
                    break;
                default:
                    break;
            }
        };
    };
}
