/*
 * Shows one record, identified by JJNJID, as a form of dropdown fields, free-text boxes and a date
 * field, and loads and saves it through the shared JjnjXcjyLogic instance. onCreateView binds the
 * views and gives each dropdown TextView its own SpinerPopWindow, filled from a string-array
 * resource. It then picks up the logic singleton and queries the record by the JJNJID held in
 * JjnjXcjyActivity.param. The query result arrives in handleMsg, which copies the returned
 * JjnjXcjyModel into the views and keeps that model for saving. When FLAG in the activity's param
 * is "1", no click listeners are attached and the text boxes are disabled, so the form is
 * view-only. Otherwise the continue button runs pdValue, which checks required fields and byte
 * lengths and writes the view text back into the kept model before logic.save sends it.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the NewApi lint check across the class, because setbgPic calls View.setBackground,
 * which exists only from API level 16.
 */
@SuppressLint("NewApi")
public class JjnjXcjy_grcqFragment extends SuperFragment {

    /**
     * Shared logic instance from JjnjXcjyLogic.getInstance(), assigned in initData. initQuery and
     * save both dereference it, so it must be set before either runs.
     */
    public JjnjXcjyLogic logic;
    /**
     * Request parameters for the query. The map is created in initValue and cleared before each
     * request, so a query carries only JJNJID.
     */
    private Map<String, Object> param;

    /**
     * Host activity captured in onAttach. It is the context for every popup, every background
     * drawable and the date picker, so it must be set before onCreateView, which the fragment
     * lifecycle provides.
     */
    private Activity mActivity;
    private Button continueButton;
    private RelativeLayout fragmentroot;
    /**
     * Dropdown popups, each tied to one field. setValue creates them and binds them to fields with
     * setXlValue. onClick must open the same popup that was bound to the clicked field; for
     * example, jzc uses mSpinerPopWindow16 in both places.
     */
    private SpinerPopWindow mSpinerPopWindow1,mSpinerPopWindow2,mSpinerPopWindow3,mSpinerPopWindow4,
            mSpinerPopWindow5,mSpinerPopWindow6,mSpinerPopWindow7,mSpinerPopWindow8,mSpinerPopWindow9,
            mSpinerPopWindow10,mSpinerPopWindow11,mSpinerPopWindow12,mSpinerPopWindow13,mSpinerPopWindow14,
            mSpinerPopWindow15,mSpinerPopWindow16,mSpinerPopWindow17,mSpinerPopWindow18,mSpinerPopWindow19,
            mSpinerPopWindow20,mSpinerPopWindow21,mSpinerPopWindow22,mSpinerPopWindow23,mSpinerPopWindow24,
            mSpinerPopWindow25,mSpinerPopWindow26,mSpinerPopWindow27,mSpinerPopWindow28,mSpinerPopWindow29,
            mSpinerPopWindow30,mSpinerPopWindow31,mSpinerPopWindow32,mSpinerPopWindow33,mSpinerPopWindow34,
            mSpinerPopWindow35,mSpinerPopWindow36,mSpinerPopWindow37;

    // View
    private TextView jkr,dkyt,scyj,xsyjdkzc,jkrdw,xsyjdkhlzc,zszrzh,jkrsf,dkrsfff,jkrsy,jkrsfsq,
            jzc,zcfzl,jtrjsr,jsngd,scjlzc,jkryjq,dbzjjh,bqpdjgw,dbzkztpj,dbrdcyy,dbrdcnl,ywsfwh,
            ywsfzz,bxnl,jyrq;
    /**
     * Free-text inputs. The ones found in initView are disabled by setEnabled in view-only mode
     * and are checked for byte length in pdValue.
     */
    private EditText jkrdqjt,wsqksm,jsqksm,qtsx,czfx,fffx,sqtc,yzfxc,jyr,
            bhjk,ch,cl,fc,fzze,gdzc,ldzc,qtfz,qtgdzc,qtldzc,thjk,xj,xyzcze,yfzk,yxyszk,zcjqn;
    private SimpleDateFormat sdf;
    /**
     * Model returned by the last query. save sends it only when it is non-null, and pdValue
     * overwrites its fields in place with the current view text.
     */
    private JjnjXcjyModel jjnjXcjyModel;
    /**
     * Date picker for jyrq; every click on jyrq creates a new one and replaces this reference.
     */
    private SelectBirthday birth;

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    // ----------------------------------------------------------------------------------------------------
    //		                          下面是Fragment的生命周期
    // ----------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the fragment machinery and
        // not added to container here.
        View view = inflater.inflate(R.layout.jjnj_xcjy_grcq_cread09,
                container, false);

        // The order matters. initView needs mActivity for the popups, and initData must set logic
        // before the query in initValue uses it. The query result can then fill views that already
        // exist.
        initView(view);
        initData();
        initValue();
        return view;
    }

    // ----------------------------------------------------------------------------------------------------
    //                                     进行一些初始化
    // ----------------------------------------------------------------------------------------------------

    /**
     * 控件
     */
    private void initView(View v) {
        fragmentroot = (RelativeLayout) v.findViewById(R.id.fragmentroot);
        jkr = (TextView) v.findViewById(R.id.jkr);
        dkyt = (TextView) v.findViewById(R.id.dkyt);
        scyj = (TextView) v.findViewById(R.id.scyj);
        xsyjdkzc = (TextView) v.findViewById(R.id.xsyjdkzc);
        jkrdw = (TextView) v.findViewById(R.id.jkrdw);
        xsyjdkhlzc = (TextView) v.findViewById(R.id.xsyjdkhlzc);
        zszrzh = (TextView) v.findViewById(R.id.zszrzh);
        jkrsf = (TextView) v.findViewById(R.id.jkrsf);
        dkrsfff = (TextView) v.findViewById(R.id.dkrsfff);
        jkrsy = (TextView) v.findViewById(R.id.jkrsy);
        jkrsfsq = (TextView) v.findViewById(R.id.jkrsfsq);
        jkrdqjt = (EditText) v.findViewById(R.id.jkrdqjt);
        jzc = (TextView) v.findViewById(R.id.jzc);
        zcfzl = (TextView) v.findViewById(R.id.zcfzl);
        jtrjsr = (TextView) v.findViewById(R.id.jtrjsr);
        jsngd = (TextView) v.findViewById(R.id.jsngd);
        scjlzc = (TextView) v.findViewById(R.id.scjlzc);
        jkryjq = (TextView) v.findViewById(R.id.jkryjq);
        dbzjjh = (TextView) v.findViewById(R.id.dbzjjh);
        bqpdjgw = (TextView) v.findViewById(R.id.bqpdjgw);
        dbzkztpj = (TextView) v.findViewById(R.id.dbzkztpj);
        dbrdcyy = (TextView) v.findViewById(R.id.dbrdcyy);
        dbrdcnl = (TextView) v.findViewById(R.id.dbrdcnl);
        ywsfwh = (TextView) v.findViewById(R.id.ywsfwh);
        wsqksm = (EditText) v.findViewById(R.id.wsqksm);
        ywsfzz = (TextView) v.findViewById(R.id.ywsfzz);
        jsqksm = (EditText) v.findViewById(R.id.jsqksm);
        bxnl = (TextView) v.findViewById(R.id.bxnl);
        qtsx = (EditText) v.findViewById(R.id.qtsx);
        czfx = (EditText) v.findViewById(R.id.czfx);
        fffx = (EditText) v.findViewById(R.id.fffx);
        sqtc = (EditText) v.findViewById(R.id.sqtc);
        yzfxc = (EditText) v.findViewById(R.id.yzfxc);
        jyr = (EditText) v.findViewById(R.id.jyr);
        jyrq = (TextView) v.findViewById(R.id.jyrq);
        continueButton = (Button) v.findViewById(R.id.continueButton);



        // Every dropdown field gets the dropdown drawable. jyrq, which opens a date picker instead
        // of a list, gets edittext1.
        setbgPic(jkr, R.drawable.dropdown);
        setbgPic(dkyt, R.drawable.dropdown);
        setbgPic(scyj, R.drawable.dropdown);
        setbgPic(xsyjdkzc, R.drawable.dropdown);
        setbgPic(jkrdw, R.drawable.dropdown);
        setbgPic(xsyjdkhlzc, R.drawable.dropdown);
        setbgPic(zszrzh, R.drawable.dropdown);
        setbgPic(jkrsf, R.drawable.dropdown);
        setbgPic(dkrsfff, R.drawable.dropdown);
        setbgPic(jkrsy, R.drawable.dropdown);
        setbgPic(jkrsfsq, R.drawable.dropdown);
        setbgPic(jzc, R.drawable.dropdown);
        setbgPic(zcfzl, R.drawable.dropdown);
        setbgPic(jtrjsr, R.drawable.dropdown);
        setbgPic(jsngd, R.drawable.dropdown);
        setbgPic(scjlzc, R.drawable.dropdown);
        setbgPic(jkryjq, R.drawable.dropdown);
        setbgPic(dbzjjh, R.drawable.dropdown);
        setbgPic(bqpdjgw, R.drawable.dropdown);
        setbgPic(dbzkztpj, R.drawable.dropdown);
        setbgPic(dbrdcyy, R.drawable.dropdown);
        setbgPic(dbrdcnl, R.drawable.dropdown);
        setbgPic(ywsfwh, R.drawable.dropdown);
        setbgPic(ywsfzz, R.drawable.dropdown);
        setbgPic(bxnl, R.drawable.dropdown);

        setbgPic(jyrq, R.drawable.edittext1);

        // Popups are built and filled before the edit mode is decided, so in view-only mode they
        // exist but no listener ever opens them.
        setValue();
        // FLAG "1" means view-only: the text boxes are disabled and initListener is skipped, so
        // the dropdowns, the date field and the continue button never react. Any other value,
        // including a missing FLAG (which makes equals return false), leaves the form editable.
        if ("1".equals(JjnjXcjyActivity.param.get("FLAG"))) {
            setEnabled();
        } else {
            initListener();
        }
    }

    /**
     * 不可编输的view
     */
    private void setEnabled(){
        // Only the EditTexts need disabling here. The dropdown TextViews become read-only in this
        // mode because initListener never attaches their click handlers.
        jkrdqjt.setEnabled(false);
        wsqksm.setEnabled(false);
        jsqksm.setEnabled(false);
        qtsx.setEnabled(false);
        czfx.setEnabled(false);
        fffx.setEnabled(false);
        sqtc.setEnabled(false);
        yzfxc.setEnabled(false);
        jyr.setEnabled(false);
    }

    /**
     * Binds each dropdown TextView to its own popup and option array. Several fields share an
     * array, such as jjnj_ywxz or jjnj_zcfzl, but never a popup, so a choice in one popup writes
     * only its own field.
     */
    @SuppressLint("SimpleDateFormat")
    private void setValue() {
        mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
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
        mSpinerPopWindow16 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow17 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow18 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow19 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow20 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow21 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow22 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow23 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow24 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow25 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow26 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow27 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow28 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow29 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow30 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow31 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow32 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow33 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow34 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow35 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow36 = new SpinerPopWindow(mActivity);
        mSpinerPopWindow37 = new SpinerPopWindow(mActivity);

        setXlValue(mSpinerPopWindow5,jkr,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow6,dkyt,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow7,scyj,R.array.jjnj_scyj);
        setXlValue(mSpinerPopWindow8,xsyjdkzc,R.array.jjnj_xsyjdkzc);
        setXlValue(mSpinerPopWindow9,jkrdw,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow10,xsyjdkhlzc,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow11,zszrzh,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow12,jkrsf,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow13,dkrsfff,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow14,jkrsy,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow15,jkrsfsq,R.array.jjnj_ywxz);
        setXlValue(mSpinerPopWindow16,jzc,R.array.jjnj_jzc);
        setXlValue(mSpinerPopWindow25,zcfzl,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow26,jtrjsr,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow27,jsngd,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow28,scjlzc,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow29,jkryjq,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow30,dbzjjh,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow31,bqpdjgw,R.array.jjnj_bqpdjgw);
        setXlValue(mSpinerPopWindow32,dbzkztpj,R.array.jjnj_dbzkztpj);
        setXlValue(mSpinerPopWindow33,dbrdcyy,R.array.jjnj_dbrdcyy);
        setXlValue(mSpinerPopWindow34,dbrdcnl,R.array.jjnj_dbrdcyy);
        setXlValue(mSpinerPopWindow35,ywsfwh,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow36,ywsfzz,R.array.jjnj_zcfzl);
        setXlValue(mSpinerPopWindow37,bxnl,R.array.jjnj_dbrdcyy);

        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Copies the string-array resource into a list, loads it into the popup, and sets an item
     * listener that writes the chosen entry's text into tv. The listener captures list and tv, so
     * each popup stays tied to the field it was bound to. Example: picking position 2 in the
     * jjnj_scyj popup sets scyj to the third entry of that array.
     */
    private void setXlValue(final SpinerPopWindow spinerPopWindow,
                            final TextView tv, final int ar) {
        String[] jczts = getResources().getStringArray(ar);
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < jczts.length; i++) {
            list.add(jczts[i]);
        }
        spinerPopWindow.refreshData(list, 0);
        spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= list.size())
                    tv.setText(list.get(pos));
            }
        });
    }

    /**
     * Loads the drawable through PictureUtils, with the activity as context, and makes it the
     * view's background.
     */
    @SuppressLint("NewApi")
    private void setbgPic(View view, int i) {
        view.setBackground(PictureUtils.getDrawbale(mActivity, i));

    }

    /**
     * Sizes the popup to the anchor's current width so the list lines up under the field, then
     * shows it anchored below that view. The width is read at click time, after layout, so it
     * reflects the field's real size.
     */
    private void showSpinWindow(SpinerPopWindow spinerPopWindow, View view) {
        Log.e("1", "showSpinWindow");
        spinerPopWindow.setWidth(view.getWidth());
        spinerPopWindow.showAsDropDown(view);
    }

    /**
     * 逻辑
     */
    private void initData() {
        // initQuery and save both need getInstance to have returned an instance at this point,
        // since logic is left unassigned otherwise.
        if (JjnjXcjyLogic.getInstance() != null)
            logic = JjnjXcjyLogic.getInstance();
    }

    /**
     * 所有的监听
     */
    private void initListener() {
        // 点击监听
        jkr.setOnClickListener(this);
        dkyt.setOnClickListener(this);
        scyj.setOnClickListener(this);
        xsyjdkzc.setOnClickListener(this);
        jkrdw.setOnClickListener(this);
        xsyjdkhlzc.setOnClickListener(this);
        zszrzh.setOnClickListener(this);
        jkrsf.setOnClickListener(this);
        dkrsfff.setOnClickListener(this);
        jkrsy.setOnClickListener(this);
        jkrsfsq.setOnClickListener(this);
        jzc.setOnClickListener(this);
        zcfzl.setOnClickListener(this);
        jtrjsr.setOnClickListener(this);
        jsngd.setOnClickListener(this);
        scjlzc.setOnClickListener(this);
        jkryjq.setOnClickListener(this);
        dbzjjh.setOnClickListener(this);
        bqpdjgw.setOnClickListener(this);
        dbzkztpj.setOnClickListener(this);
        dbrdcyy.setOnClickListener(this);
        dbrdcnl.setOnClickListener(this);
        ywsfwh.setOnClickListener(this);
        ywsfzz.setOnClickListener(this);
        bxnl.setOnClickListener(this);

        // jyrq and the continue button use the same onClick dispatcher as the dropdowns; jyrq
        // opens the date picker instead of a popup.
        jyrq.setOnClickListener(this);

        // 提交按钮
        continueButton.setOnClickListener(this);
    }

    /**
     * Creates the request map once per view creation and starts the first query.
     */
    private void initValue() {
        // 初始化参数
        param = new HashMap<String, Object>();
        initQuery();
    }

    /**
     * Hands fHandler to the logic object and shows the progress dialog, then sends the query. Its
     * response is expected in handleMsg under RequestId.JJNJ_XCJC_QUERY_DATA_BYJID. The method is
     * public, so it can be called again to reload the form.
     */
    public void initQuery() {
        logic.setData(fHandler);
        showProcessDialog(dismiss);
        // Cleared first so that keys from an earlier call are not sent again.
        param.clear();
        // The query sends the same JJNJID from JjnjXcjyActivity.param that save uses.
        param.put("JJNJID", JjnjXcjyActivity.param.get("JJNJID"));
        logic.queryData(param);
    }

    /**
     * Dispatches on the request id. A query result fills the form; a save result shows a toast and
     * posts message 123 to myHandler after 200 ms. Every message, matched or not, is then passed
     * on to the superclass.
     */
    @Override
    public void handleMsg(Message msg) {
        // 返回结果
        switch (msg.what) {

            // msg.obj is cast without a type check, so the query must deliver a
            // BaseInfodueResult_xcjyModel for this id.
            case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
                setValueData((BaseInfodueResult_xcjyModel) msg.obj);
                break;
            case RequestId.JJNJ_XCJC_SAVE_DATA:
                showToast("保存成功");
                myHandler.sendEmptyMessageDelayed(123, 200);
                break;
        }
        super.handleMsg(msg);
    }

    /**
     * Replaces the kept model with the response's paraMap and, if that is non-null, writes each
     * model field into its view. With a null paraMap the model becomes null and the views keep
     * their previous text, so a later save sends nothing.
     */
    private void setValueData(BaseInfodueResult_xcjyModel obj) {
        jjnjXcjyModel = null;
        jjnjXcjyModel = obj.getData().getParaMap();
        if(jjnjXcjyModel!=null){

            // Each view-to-field pairing here has to match the setter pdValue uses for the same
            // view; for example, jkr pairs with FCW_ZJTR and jtrjsr with ZXPD_HLNL in both places.
            jkr.setText(jjnjXcjyModel.getFCW_ZJTR());
            dkyt.setText(jjnjXcjyModel.getFCW_YTGB());
            scyj.setText(jjnjXcjyModel.getFCW_JYHDBH());
            xsyjdkzc.setText(jjnjXcjyModel.getFCW_HKHL());
            jkrdw.setText(jjnjXcjyModel.getFCW_DWTZ());
            xsyjdkhlzc.setText(jjnjXcjyModel.getFCW_JTZDBG());
            zszrzh.setText(jjnjXcjyModel.getFCW_BKKL());
            jkrsf.setText(jjnjXcjyModel.getFCW_JRGLD());
            dkrsfff.setText(jjnjXcjyModel.getFCW_FFGLD());
            jkrsy.setText(jjnjXcjyModel.getFCW_XYPXEH());
            jkrsfsq.setText(jjnjXcjyModel.getFCW_JCSQLX());
            jkrdqjt.setText(jjnjXcjyModel.getFCW_REMARK());
            jzc.setText(jjnjXcjyModel.getCW_JZC());
            zcfzl.setText(jjnjXcjyModel.getZXPD_ZCFZL());
            jtrjsr.setText(jjnjXcjyModel.getZXPD_HLNL());
            jsngd.setText(jjnjXcjyModel.getZXPD_GDZCZZ());
            scjlzc.setText(jjnjXcjyModel.getZXPD_JYZC());
            jkryjq.setText(jjnjXcjyModel.getZXPD_JYNL());
            dbzjjh.setText(jjnjXcjyModel.getZXPD_DBCZ());
            bqpdjgw.setText(jjnjXcjyModel.getZXPD());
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
            yzfxc.setText(jjnjXcjyModel.getXCJYJL());
            jyrq.setText(jjnjXcjyModel.getJYRQ());
        }
    }

    /**
     * Passed to showProcessDialog for both the query and the save; it takes no action when the
     * dialog closes.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    /**
     * Routes each click by view id: continue saves, jyrq opens the date picker, and each dropdown
     * field opens the popup bound to it in setValue. Ids not listed fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.continueButton:
            save();
            break;

            case R.id.jkr:
                showSpinWindow(mSpinerPopWindow5, jkr);
                break;
            case R.id.dkyt:
                showSpinWindow(mSpinerPopWindow6, dkyt);
                break;
            case R.id.scyj:
                showSpinWindow(mSpinerPopWindow7, scyj);
                break;
            case R.id.xsyjdkzc:
                showSpinWindow(mSpinerPopWindow8, xsyjdkzc);
                break;
            case R.id.jkrdw:
                showSpinWindow(mSpinerPopWindow9, jkrdw);
                break;
            case R.id.xsyjdkhlzc:
                showSpinWindow(mSpinerPopWindow10, xsyjdkhlzc);
                break;
            case R.id.zszrzh:
                showSpinWindow(mSpinerPopWindow11, zszrzh);
                break;
            case R.id.jkrsf:
                showSpinWindow(mSpinerPopWindow12, jkrsf);
                break;
            case R.id.dkrsfff:
                showSpinWindow(mSpinerPopWindow13, dkrsfff);
                break;
            case R.id.jkrsy:
                showSpinWindow(mSpinerPopWindow14, jkrsy);
                break;
            case R.id.jkrsfsq:
                showSpinWindow(mSpinerPopWindow15, jkrsfsq);
                break;

            case R.id.zcfzl:
                showSpinWindow(mSpinerPopWindow25, zcfzl);
                break;
            case R.id.jtrjsr:
                showSpinWindow(mSpinerPopWindow26, jtrjsr);
                break;
            case R.id.jsngd:
                showSpinWindow(mSpinerPopWindow27, jsngd);
                break;
            case R.id.scjlzc:
                showSpinWindow(mSpinerPopWindow28, scjlzc);
                break;
            case R.id.jkryjq:
                showSpinWindow(mSpinerPopWindow29, jkryjq);
                break;
            case R.id.dbzjjh:
                showSpinWindow(mSpinerPopWindow30, dbzjjh);
                break;
            case R.id.bqpdjgw:
                showSpinWindow(mSpinerPopWindow31, bqpdjgw);
                break;
            case R.id.dbzkztpj:
                showSpinWindow(mSpinerPopWindow32, dbzkztpj);
                break;
            case R.id.dbrdcyy:
                showSpinWindow(mSpinerPopWindow33, dbrdcyy);
                break;
            case R.id.dbrdcnl:
                showSpinWindow(mSpinerPopWindow34, dbrdcnl);
                break;
            case R.id.ywsfwh:
                showSpinWindow(mSpinerPopWindow35, ywsfwh);
                break;
            case R.id.ywsfzz:
                showSpinWindow(mSpinerPopWindow36, ywsfzz);
                break;
            case R.id.bxnl:
                showSpinWindow(mSpinerPopWindow37, bxnl);
                break;

            case R.id.jyrq:
                showDate();
                break;
            // jzc sits after jyrq in the switch but still opens mSpinerPopWindow16, the popup
            // bound to it in setValue.
            case R.id.jzc:
                showSpinWindow(mSpinerPopWindow16, jzc);
                break;
        default:
            break;
        }
    }

    /**
     * Builds a fresh SelectBirthday on each call and shows it at the bottom of fragmentroot. It
     * writes the chosen date into jyrq only when the completion type is 1; any other type leaves
     * jyrq unchanged.
     */
    private void showDate() {
        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int type, String birthday) {
              if (type == 1) {
                  jyrq.setText(birthday);
              }
            }
        });
    }


    /**
     * 保存
     */
    private void save() {
        // pdValue both validates the form and, on success, copies the view text into
        // jjnjXcjyModel, so it must run before logic.save. If the query returned no model, the
        // save is skipped without any message.
        if (pdValue()) {
            if (jjnjXcjyModel != null) {
                logic.setData(fHandler);
                showProcessDialog(dismiss);
                param.clear();
                // The model filled in by pdValue is what gets sent; param is not passed to save.
                logic.save(jjnjXcjyModel);
            }
        }
    }

    /**
     * 验证
     */
    private boolean pdValue() {
        //基础 信息
        String jkrStr = jkr.getText().toString();
        String dkytStr = dkyt.getText().toString();
        String scyjStr = scyj.getText().toString();
        String xsyjdkzcStr = xsyjdkzc.getText().toString();
        String jkrdwStr = jkrdw.getText().toString();
        String xsyjdkhlzcStr = xsyjdkhlzc.getText().toString();
        String zszrzhStr = zszrzh.getText().toString();
        String jkrsfStr = jkrsf.getText().toString();
        String dkrsfffStr = dkrsfff.getText().toString();
        String jkrsyStr = jkrsy.getText().toString();
        String jkrsfsqStr = jkrsfsq.getText().toString();
        String jzcStr = jzc.getText().toString();
        String zcfzlStr = zcfzl.getText().toString();
        String jtrjsrStr = jtrjsr.getText().toString();
        String jsngdStr = jsngd.getText().toString();
        String scjlzcStr = scjlzc.getText().toString();
        String jkryjqStr = jkryjq.getText().toString();
        String dbzjjhStr = dbzjjh.getText().toString();
        String bqpdjgwStr = bqpdjgw.getText().toString();
        String dbzkztpjStr = dbzkztpj.getText().toString();
        String dbrdcyyStr = dbrdcyy.getText().toString();
        String dbrdcnlStr = dbrdcnl.getText().toString();
        String ywsfwhStr = ywsfwh.getText().toString();
        String ywsfzzStr = ywsfzz.getText().toString();
        String bxnlStr = bxnl.getText().toString();

        String jkrdqjtStr = jkrdqjt.getText().toString();
        String wsqksmStr = wsqksm.getText().toString();
        String jsqksmStr = jsqksm.getText().toString();
        String qtsxStr = qtsx.getText().toString();
        String czfxStr = czfx.getText().toString();
        String fffxStr = fffx.getText().toString();
        String sqtcStr = sqtc.getText().toString();
        String yzfxcStr = yzfxc.getText().toString();
        String jyrStr = jyr.getText().toString();
        String jyrqStr = jyrq.getText().toString();

        // The required fields are all 25 dropdowns plus wsqksm, jsqksm and jyr. jkrdqjt, qtsx,
        // czfx, fffx, sqtc, yzfxc and jyrq may be empty. StringUtils.isEmpty decides what counts
        // as empty, and any one empty required field gives a single toast and a false result.
        boolean value = false;
        if (!(isEmpty(jkrStr) || isEmpty(dkytStr) ||
                isEmpty(scyjStr) || isEmpty(xsyjdkzcStr) ||
                isEmpty(jkrdwStr) || isEmpty(xsyjdkhlzcStr) ||
                isEmpty(zszrzhStr) || isEmpty(jkrsfStr) ||
                isEmpty(dkrsfffStr) || isEmpty(jkrsyStr) ||
                isEmpty(jkrsfsqStr) || isEmpty(jzcStr) ||
                isEmpty(zcfzlStr) || isEmpty(jtrjsrStr) ||
                isEmpty(jsngdStr) || isEmpty(scjlzcStr) ||
                isEmpty(jkryjqStr) || isEmpty(dbzjjhStr) ||
                isEmpty(bqpdjgwStr) || isEmpty(dbzkztpjStr) ||
                isEmpty(dbrdcyyStr) || isEmpty(dbrdcnlStr) ||
                isEmpty(ywsfwhStr) || isEmpty(wsqksmStr) ||
                isEmpty(ywsfzzStr)  ||
                isEmpty(jsqksmStr)  ||isEmpty(bxnlStr) ||isEmpty(jyrStr))) {

            // Lengths are counted in bytes of the platform default charset, which on Android is
            // UTF-8, so each Chinese character costs 3 bytes. The 200-byte limit therefore allows
            // 66 such characters (198 bytes). The 20-byte limits allow 6 (18 bytes) and reject 7
            // (21 bytes).
            int jkrdqjtStrLen = jkrdqjtStr.getBytes().length;
            if(jkrdqjtStrLen > 200){
                showToast("对不起,借款人当期家庭、经营等简要概述，并具体分析说明变化情况输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            // The checks run in field order and return at the first field that is too long, so
            // only one toast shows even when several fields are over their limit.
            int wsqksmStrLen = wsqksmStr.getBytes().length;
            if(wsqksmStrLen > 20){
                showToast("抱歉,毁损情况说明输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            int jsqksmStrLen = jsqksmStr.getBytes().length;
            if(jsqksmStrLen >  20){
                showToast("抱歉,减少情况说明输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            int qtsxStrLen = qtsxStr.getBytes().length;
            if(qtsxStrLen >  200){
                showToast("抱歉,其他说明事项输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }
            int czfxStrLen = czfxStr.getBytes().length;
            if(czfxStrLen >  200){
                showToast("抱歉,存在风险输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            int fffxStrLen = fffxStr.getBytes().length;
            if(fffxStrLen >  200){
                showToast("抱歉,防范风险的具体措施输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            int sqtcStrLen = sqtcStr.getBytes().length;
            if(sqtcStrLen >  200){
                showToast("抱歉,上期提出的风险防范措施落实情况输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }
            int yzfxcStrLen = yzfxcStr.getBytes().length;
            if(yzfxcStrLen >  200){
                showToast("抱歉,验证非现场分析情况输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }

            int jyrStrLen = jyrStr.getBytes().length;
            if(jyrStrLen >  20){
                showToast("抱歉,检验人输入框中的内容,您输入的超长了");
                value = false;
                return value;
            }


            // Writes the validated text back into the kept model in place, with JJNJID taken from
            // the activity's param. This runs only after every check passes, so a rejected form
            // leaves the model as the query returned it.
            if(jjnjXcjyModel!=null){
                jjnjXcjyModel.setJJNJID((String) JjnjXcjyActivity.param.get("JJNJID"));
                jjnjXcjyModel.setFCW_ZJTR(jkrStr);
                jjnjXcjyModel.setFCW_YTGB(dkytStr);
                jjnjXcjyModel.setFCW_JYHDBH(scyjStr);
                jjnjXcjyModel.setFCW_HKHL(xsyjdkzcStr);
                jjnjXcjyModel.setFCW_DWTZ(jkrdwStr);
                jjnjXcjyModel.setFCW_JTZDBG(xsyjdkhlzcStr);
                jjnjXcjyModel.setFCW_BKKL(zszrzhStr);
                jjnjXcjyModel.setFCW_JRGLD(jkrsfStr);
                jjnjXcjyModel.setFCW_FFGLD(dkrsfffStr);
                jjnjXcjyModel.setFCW_XYPXEH(jkrsyStr);
                jjnjXcjyModel.setFCW_JCSQLX(jkrsfsqStr);
                jjnjXcjyModel.setFCW_REMARK(jkrdqjtStr);
                jjnjXcjyModel.setCW_JZC(jzcStr);
                jjnjXcjyModel.setZXPD_ZCFZL(zcfzlStr);
                jjnjXcjyModel.setZXPD_HLNL(jtrjsrStr);
                jjnjXcjyModel.setZXPD_GDZCZZ(jsngdStr);
                jjnjXcjyModel.setZXPD_JYZC(scjlzcStr);
                jjnjXcjyModel.setZXPD_JYNL(jkryjqStr);
                jjnjXcjyModel.setZXPD_DBCZ(dbzjjhStr);
                jjnjXcjyModel.setZXPD(bqpdjgwStr);
                jjnjXcjyModel.setDB_ZTPJ(dbzkztpjStr);
                jjnjXcjyModel.setDB_BZRDCYY(dbrdcyyStr);
                jjnjXcjyModel.setDB_BZRDCNL(dbrdcnlStr);
                jjnjXcjyModel.setDB_DZYWWH(ywsfwhStr);
                jjnjXcjyModel.setDB_DZYWSHSM(wsqksmStr);
                jjnjXcjyModel.setDB_DZYWZZ(ywsfzzStr);
                jjnjXcjyModel.setDB_DZYWJSSM(jsqksmStr);
                jjnjXcjyModel.setDB_BXNL(bxnlStr);
                jjnjXcjyModel.setDB_REMARK(qtsxStr);
                jjnjXcjyModel.setFXPJ_CZFX(czfxStr);
                jjnjXcjyModel.setFXPJ_JTCS(fffxStr);
                jjnjXcjyModel.setFXPJ_SQLS(sqtcStr);
                jjnjXcjyModel.setXCJYJL(yzfxcStr);
                jjnjXcjyModel.setJYRQ(jyrqStr);
            }
            // true means the form passed the checks. The model may still be null, and save checks
            // for that separately.
            value = true;
        } else {
            showToast("带星号的地方不能为空,请检查!");
            value = false;
        }
        return value;
    }

    /**
     * 判断空
     */
    private boolean isEmpty(String str) {
        // Delegates to the SDK's StringUtils.isEmpty, which decides whether null or blank text
        // counts as empty.
        return StringUtils.isEmpty(str);
    }

    /**
     * Created when the fragment is constructed and bound to that thread's Looper. It receives the
     * message posted 200 ms after a successful save; its switch has only a default branch.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

            default:
                break;
            }
        };
    };
}
