/*
 * Shows an income and expense sheet with three numeric columns (sxq, qn, jn) of thirteen rows each
 * plus a remark column, and loads and saves it through the shared SunYJBGXFragmentLogic object.
 * onCreateView binds the views and adds text watchers to the 39 numeric fields. It makes the sheet
 * read only when the survey status is above 3 or CreditLoandueStartActivity.FLAG is "1". The zdys
 * button validates, copies every numeric field into the *_str fields and computes totals and net
 * income. The zancun button sends those copies as JSON, but only while ysFlg shows no edit since
 * the last calculation; handleMsg fills the fields from the returned SunYJBModel.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueGXMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.SunYJBGXFragmentLogic;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.SunYJBModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益计表Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class SunYJBGXFragment extends SuperFragment {
    /**
     * Shared logic object from SunYJBGXFragmentLogic.getInstance(); it stays null if getInstance
     * returns null in initView.
     */
    public SunYJBGXFragmentLogic sunYJBGXFragmentLogic;

    private Activity mActivity;

    /**
     * 0 while no calculation has run since the last change, 1 after zdys finishes. Any text change
     * in a numeric field, a sent save and onCreateView set it back to 0, and onClick refuses to
     * save while it is 0.
     */
    private int ysFlg = 0;

    private Button zancun;

    private Button zdys;

    private EditText sxq_zsr;
    private EditText sxq_gzsr;
    private EditText sxq_qtsr;
    private EditText sxq_zzc;
    private EditText sxq_sdf;
    private EditText sxq_txf;
    private EditText sxq_jtf;
    private EditText sxq_shf;
    private EditText sxq_jtkz;
    private EditText sxq_lxzc;
    private EditText sxq_qtzc;
    private EditText sxq_jtjsr;
    private EditText sxq_ydpjjsr;

    /**
     * Copies of the sxq column taken by initGet; zdys then overwrites the computed ones. zancun
     * sends these copies, not the live field text.
     */
    private String sxq_zsr_str;
    private String sxq_gzsr_str;
    private String sxq_qtsr_str;
    private String sxq_zzc_str;
    private String sxq_sdf_str;
    private String sxq_txf_str;
    private String sxq_jtf_str;
    private String sxq_shf_str;
    private String sxq_jtkz_str;
    private String sxq_lxzc_str;
    private String sxq_qtzc_str;
    private String sxq_jtjsr_str;
    private String sxq_ydpjjsr_str;

    /******************** 去年 ***********************/

    private EditText qn_zsr;
    private EditText qn_gzsr;
    private EditText qn_qtsr;
    private EditText qn_zzc;
    private EditText qn_sdf;
    private EditText qn_txf;
    private EditText qn_jtf;
    private EditText qn_shf;
    private EditText qn_jtkz;
    private EditText qn_lxzc;
    private EditText qn_qtzc;
    private EditText qn_jtjsr;
    private EditText qn_ydpjjsr;

    /**
     * Copies of the qn column, filled the same way as the sxq copies.
     */
    private String qn_zsr_str;
    private String qn_gzsr_str;
    private String qn_qtsr_str;
    private String qn_zzc_str;
    private String qn_sdf_str;
    private String qn_txf_str;
    private String qn_jtf_str;
    private String qn_shf_str;
    private String qn_jtkz_str;
    private String qn_lxzc_str;
    private String qn_qtzc_str;
    private String qn_jtjsr_str;
    private String qn_ydpjjsr_str;

    /******************** 今年 *******************/

    private EditText jn_zsr;
    private EditText jn_gzsr;
    private EditText jn_qtsr;
    private EditText jn_zzc;
    private EditText jn_sdf;
    private EditText jn_txf;
    private EditText jn_jtf;
    private EditText jn_shf;
    private EditText jn_jtkz;
    private EditText jn_lxzc;
    private EditText jn_qtzc;
    private EditText jn_jtjsr;
    private EditText jn_ydpjjsr;

    /**
     * Copies of the jn column, filled the same way as the sxq copies.
     */
    private String jn_zsr_str;
    private String jn_gzsr_str;
    private String jn_qtsr_str;
    private String jn_zzc_str;
    private String jn_sdf_str;
    private String jn_txf_str;
    private String jn_jtf_str;
    private String jn_shf_str;
    private String jn_jtkz_str;
    private String jn_lxzc_str;
    private String jn_qtzc_str;
    private String jn_jtjsr_str;
    private String jn_ydpjjsr_str;

    /**********************备注***************************/

    private EditText bz_zsr;
    private EditText bz_gzsr;
    private EditText bz_qtsr;
    private EditText bz_zzc;
    private EditText bz_sdf;
    private EditText bz_txf;
    private EditText bz_jtf;
    private EditText bz_shf;
    private EditText bz_jtkz;
    private EditText bz_lxzc;
    private EditText bz_qtzc;
    private EditText bz_jtjsr;
    private EditText bz_ydpjjsr;

    /**
     * Record from the last query reply. zancun copies its ID, SY_CARD_ID, SY_XM and VERSION into
     * the save request, or sends empty strings while it is null.
     */
    private SunYJBModel sunyjbModel;

    private DcZbModel zbModel;

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View rootView = inflater.inflate(R.layout.sxdc_sunyjb_gx_main,
                container, false);
        initView(rootView);
        initListenter();

        // A new view starts with ysFlg at 0, so the user must run the auto calculation before the
        // first save.
        ysFlg = 0;

        // DC_STATUS is parsed as an integer. A value of 4 or more, or FLAG equal to "1", makes the
        // sheet read only; status "3" with FLAG "0" keeps it editable.
        if (Integer.parseInt(CreditLoandueGXMainActivity.zbModel.getDC_STATUS()) > 3 || CreditLoandueStartActivity.FLAG.equals("1")) {

            initEnable();
        }

        return rootView;
    }

    private void initView(View rootView) {

        zancun = (Button)rootView.findViewById(R.id.zancun);
        zdys = (Button)rootView.findViewById(R.id.zdys);

        sxq_zsr = (EditText)rootView.findViewById(R.id.sxq_zsr);
        sxq_gzsr = (EditText)rootView.findViewById(R.id.sxq_gzsr);
        sxq_qtsr = (EditText)rootView.findViewById(R.id.sxq_qtsr);
        sxq_zzc = (EditText)rootView.findViewById(R.id.sxq_zzc);
        sxq_sdf = (EditText)rootView.findViewById(R.id.sxq_sdf);
        sxq_txf = (EditText)rootView.findViewById(R.id.sxq_txf);
        sxq_jtf = (EditText)rootView.findViewById(R.id.sxq_jtf);
        sxq_shf = (EditText)rootView.findViewById(R.id.sxq_shf);
        sxq_jtkz = (EditText)rootView.findViewById(R.id.sxq_jtkz);
        sxq_lxzc = (EditText)rootView.findViewById(R.id.sxq_lxzc);
        sxq_qtzc = (EditText)rootView.findViewById(R.id.sxq_qtzc);
        sxq_jtjsr = (EditText)rootView.findViewById(R.id.sxq_jtjsr);
        sxq_ydpjjsr = (EditText)rootView.findViewById(R.id.sxq_ydpjjsr);

        qn_zsr = (EditText)rootView.findViewById(R.id.qn_zsr);
        qn_gzsr = (EditText)rootView.findViewById(R.id.qn_gzsr);
        qn_qtsr = (EditText)rootView.findViewById(R.id.qn_qtsr);
        qn_zzc = (EditText)rootView.findViewById(R.id.qn_zzc);
        qn_sdf = (EditText)rootView.findViewById(R.id.qn_sdf);
        qn_txf = (EditText)rootView.findViewById(R.id.qn_txf);
        qn_jtf = (EditText)rootView.findViewById(R.id.qn_jtf);
        qn_shf = (EditText)rootView.findViewById(R.id.qn_shf);
        qn_jtkz = (EditText)rootView.findViewById(R.id.qn_jtkz);
        qn_lxzc = (EditText)rootView.findViewById(R.id.qn_lxzc);
        qn_qtzc = (EditText)rootView.findViewById(R.id.qn_qtzc);
        qn_jtjsr = (EditText)rootView.findViewById(R.id.qn_jtjsr);
        qn_ydpjjsr = (EditText)rootView.findViewById(R.id.qn_ydpjjsr);

        jn_zsr = (EditText)rootView.findViewById(R.id.jn_zsr);
        jn_gzsr = (EditText)rootView.findViewById(R.id.jn_gzsr);
        jn_qtsr = (EditText)rootView.findViewById(R.id.jn_qtsr);
        jn_zzc = (EditText)rootView.findViewById(R.id.jn_zzc);
        jn_sdf = (EditText)rootView.findViewById(R.id.jn_sdf);
        jn_txf = (EditText)rootView.findViewById(R.id.jn_txf);
        jn_jtf = (EditText)rootView.findViewById(R.id.jn_jtf);
        jn_shf = (EditText)rootView.findViewById(R.id.jn_shf);
        jn_jtkz = (EditText)rootView.findViewById(R.id.jn_jtkz);
        jn_lxzc = (EditText)rootView.findViewById(R.id.jn_lxzc);
        jn_qtzc = (EditText)rootView.findViewById(R.id.jn_qtzc);
        jn_jtjsr = (EditText)rootView.findViewById(R.id.jn_jtjsr);
        jn_ydpjjsr = (EditText)rootView.findViewById(R.id.jn_ydpjjsr);

        bz_zsr = (EditText)rootView.findViewById(R.id.bz_zsr);
        bz_gzsr = (EditText)rootView.findViewById(R.id.bz_gzsr);
        bz_qtsr = (EditText)rootView.findViewById(R.id.bz_qtsr);
        bz_zzc = (EditText)rootView.findViewById(R.id.bz_zzc);
        bz_sdf = (EditText)rootView.findViewById(R.id.bz_sdf);
        bz_txf = (EditText)rootView.findViewById(R.id.bz_txf);
        bz_jtf = (EditText)rootView.findViewById(R.id.bz_jtf);
        bz_shf = (EditText)rootView.findViewById(R.id.bz_shf);
        bz_jtkz = (EditText)rootView.findViewById(R.id.bz_jtkz);
        bz_lxzc = (EditText)rootView.findViewById(R.id.bz_lxzc);
        bz_qtzc = (EditText)rootView.findViewById(R.id.bz_qtzc);
        bz_jtjsr = (EditText)rootView.findViewById(R.id.bz_jtjsr);
        bz_ydpjjsr = (EditText)rootView.findViewById(R.id.bz_ydpjjsr);

        // setData hands this fragment's fHandler to the shared logic object.
        if (SunYJBGXFragmentLogic.getInstance() != null) {
            sunYJBGXFragmentLogic = SunYJBGXFragmentLogic.getInstance();
            sunYJBGXFragmentLogic.setData(fHandler);
        }
    }

    private void initListenter() {

        // The fragment itself is the click listener, and onClick dispatches on the view id.
        zancun.setOnClickListener(this);
        zdys.setOnClickListener(this);

        // Only the numeric columns are watched, so editing a remark does not undo the last
        // calculation.
        changeListen(sxq_zsr);
        changeListen(sxq_gzsr);
        changeListen(sxq_qtsr);
        changeListen(sxq_zzc);
        changeListen(sxq_sdf);
        changeListen(sxq_txf);
        changeListen(sxq_jtf);
        changeListen(sxq_shf);
        changeListen(sxq_jtkz);
        changeListen(sxq_lxzc);
        changeListen(sxq_qtzc);
        changeListen(sxq_jtjsr);
        changeListen(sxq_ydpjjsr);

        changeListen(qn_zsr);
        changeListen(qn_gzsr);
        changeListen(qn_qtsr);
        changeListen(qn_zzc);
        changeListen(qn_sdf);
        changeListen(qn_txf);
        changeListen(qn_jtf);
        changeListen(qn_shf);
        changeListen(qn_jtkz);
        changeListen(qn_lxzc);
        changeListen(qn_qtzc);
        changeListen(qn_jtjsr);
        changeListen(qn_ydpjjsr);

        changeListen(jn_zsr);
        changeListen(jn_gzsr);
        changeListen(jn_qtsr);
        changeListen(jn_zzc);
        changeListen(jn_sdf);
        changeListen(jn_txf);
        changeListen(jn_jtf);
        changeListen(jn_shf);
        changeListen(jn_jtkz);
        changeListen(jn_lxzc);
        changeListen(jn_qtzc);
        changeListen(jn_jtjsr);
        changeListen(jn_ydpjjsr);
    }

    private void changeListen(final EditText text) {
        // Text set by code, as in zdys and setValue, fires this watcher too, so loading data or
        // writing computed totals also resets ysFlg. zdys depends on setting the flag only after
        // its last setText.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The whole trimmed text of the field is checked on every change, not only the
                // inserted characters.
                if (StringUtils.checkFormat(text.getText().toString().trim())) {

                    // Text that passes the format check clears ysFlg. Text that fails it
                    // clears it too and gives a toast.
                    ysFlg = 0;
                } else {
                    ysFlg = 0;
                    // The toast appears again on each change while the text keeps failing the
                    // check.
                    showToast("格式不正确，请重新填写");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * INVISIBLE hides the two buttons but keeps their layout space. Remarks stay enabled, but with
     * zancun hidden, nothing typed there can be saved from this screen.
     */
    private void initEnable() {
        zancun.setVisibility(View.INVISIBLE);
        zdys.setVisibility(View.INVISIBLE);

        sxq_zsr.setEnabled(false);
        sxq_gzsr.setEnabled(false);
        sxq_qtsr.setEnabled(false);
        sxq_zzc.setEnabled(false);
        sxq_sdf.setEnabled(false);
        sxq_txf.setEnabled(false);
        sxq_jtf.setEnabled(false);
        sxq_shf.setEnabled(false);
        sxq_jtkz.setEnabled(false);
        sxq_lxzc.setEnabled(false);
        sxq_qtzc.setEnabled(false);
        sxq_jtjsr.setEnabled(false);
        sxq_ydpjjsr.setEnabled(false);

        qn_zsr.setEnabled(false);
        qn_gzsr.setEnabled(false);
        qn_qtsr.setEnabled(false);
        qn_zzc.setEnabled(false);
        qn_sdf.setEnabled(false);
        qn_txf.setEnabled(false);
        qn_jtf.setEnabled(false);
        qn_shf.setEnabled(false);
        qn_jtkz.setEnabled(false);
        qn_lxzc.setEnabled(false);
        qn_qtzc.setEnabled(false);
        qn_jtjsr.setEnabled(false);
        qn_ydpjjsr.setEnabled(false);

        jn_zsr.setEnabled(false);
        jn_gzsr.setEnabled(false);
        jn_qtsr.setEnabled(false);
        jn_zzc.setEnabled(false);
        jn_sdf.setEnabled(false);
        jn_txf.setEnabled(false);
        jn_jtf.setEnabled(false);
        jn_shf.setEnabled(false);
        jn_jtkz.setEnabled(false);
        jn_lxzc.setEnabled(false);
        jn_qtzc.setEnabled(false);
        jn_jtjsr.setEnabled(false);
        jn_ydpjjsr.setEnabled(false);
    }


    /**
     * setData is called again before the request so the shared logic object holds this fragment's
     * fHandler. The matching case in handleMsg is RequestId.SXDC_GX_SYJB_QUERY.
     */
    public void initQuery() {
        sunYJBGXFragmentLogic.setData(fHandler);
        // The dismiss listener passed here takes no action when the dialog closes.
        showProcessDialog(dismiss);
        sunYJBGXFragmentLogic.queryInfo(
                CreditserviceApp.http,
                CreditLoandueStartActivity.DCB_ZB_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.zancun:
            // check() looks only at the three required qn fields and shows its own toast when it
            // fails.
            if (check()) {
                // check() passing is not enough: the figures must also have been computed since
                // the last edit.
                if (ysFlg == 0) {
                    showToast("请先点击 自动运算 后再暂存");
                } else {
                    zancun();

                    // Because the flag is reset here, a second save needs another calculation even
                    // without edits.
                    ysFlg = 0;
                }
            }
            break;
        case R.id.zdys:
            if (check()) {
                try {
                    initGet();
                } catch (NumberFormatException e) {
                    showToast("填写金额格式不正确，请检查正确后再保存");
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Copies the trimmed text of every numeric field, including the total, net and monthly fields
     * that zdys overwrites. It must run first because zdys reads only these copies.
     */
    private void initGet() {
        sxq_zsr_str = sxq_zsr.getText().toString().trim();
        sxq_gzsr_str = sxq_gzsr.getText().toString().trim();
        sxq_qtsr_str = sxq_qtsr.getText().toString().trim();
        sxq_zzc_str = sxq_zzc.getText().toString().trim();
        sxq_sdf_str = sxq_sdf.getText().toString().trim();
        sxq_txf_str = sxq_txf.getText().toString().trim();
        sxq_jtf_str = sxq_jtf.getText().toString().trim();
        sxq_shf_str = sxq_shf.getText().toString().trim();
        sxq_jtkz_str = sxq_jtkz.getText().toString().trim();
        sxq_lxzc_str = sxq_lxzc.getText().toString().trim();
        sxq_qtzc_str = sxq_qtzc.getText().toString().trim();
        sxq_jtjsr_str = sxq_jtjsr.getText().toString().trim();
        sxq_ydpjjsr_str = sxq_ydpjjsr.getText().toString().trim();

        qn_zsr_str = qn_zsr.getText().toString().trim();
        qn_gzsr_str = qn_gzsr.getText().toString().trim();
        qn_qtsr_str = qn_qtsr.getText().toString().trim();
        qn_zzc_str = qn_zzc.getText().toString().trim();
        qn_sdf_str = qn_sdf.getText().toString().trim();
        qn_txf_str = qn_txf.getText().toString().trim();
        qn_jtf_str = qn_jtf.getText().toString().trim();
        qn_shf_str = qn_shf.getText().toString().trim();
        qn_jtkz_str = qn_jtkz.getText().toString().trim();
        qn_lxzc_str = qn_lxzc.getText().toString().trim();
        qn_qtzc_str = qn_qtzc.getText().toString().trim();
        qn_jtjsr_str = qn_jtjsr.getText().toString().trim();
        qn_ydpjjsr_str = qn_ydpjjsr.getText().toString().trim();

        jn_zsr_str = jn_zsr.getText().toString().trim();
        jn_gzsr_str = jn_gzsr.getText().toString().trim();
        jn_qtsr_str = jn_qtsr.getText().toString().trim();
        jn_zzc_str = jn_zzc.getText().toString().trim();
        jn_sdf_str = jn_sdf.getText().toString().trim();
        jn_txf_str = jn_txf.getText().toString().trim();
        jn_jtf_str = jn_jtf.getText().toString().trim();
        jn_shf_str = jn_shf.getText().toString().trim();
        jn_jtkz_str = jn_jtkz.getText().toString().trim();
        jn_lxzc_str = jn_lxzc.getText().toString().trim();
        jn_qtzc_str = jn_qtzc.getText().toString().trim();
        jn_jtjsr_str = jn_jtjsr.getText().toString().trim();
        jn_ydpjjsr_str = jn_ydpjjsr.getText().toString().trim();

        zdys();
    }

    /**
     * 自动运算
     */
    private void zdys() {
        // Total income is wage plus other income. With gzsr "3000" and qtsr "500" the field shows
        // "3500.0", since a double joined with "" prints through Double.toString; an empty input
        // counts as 0.
        sxq_zsr.setText(toDouble(sxq_gzsr_str) + toDouble(sxq_qtsr_str)
                + "");
        // The copy is read back from the field so the net income below uses the computed total,
        // not the text typed before.
        sxq_zsr_str = sxq_zsr.getText().toString();

        // Total expense adds seven rows: sdf, txf, jtf, shf, lxzc, jtkz and qtzc. With sdf "200"
        // and the rest empty it becomes "200.0".
        sxq_zzc.setText(toDouble(sxq_sdf_str) + toDouble(sxq_txf_str)
                + toDouble(sxq_jtf_str) + toDouble(sxq_shf_str) + toDouble(sxq_lxzc_str) + toDouble(sxq_jtkz_str)
                + toDouble(sxq_qtzc_str) + "");
        sxq_zzc_str = sxq_zzc.getText().toString();

        // Net is total income minus total expense. Continuing the example, 3500.0 − 200.0 gives
        // "3300.0", and a negative result is kept as it is.
        sxq_jtjsr.setText(toDouble(sxq_zsr_str)
                - toDouble(sxq_zzc_str) + "");
        sxq_jtjsr_str = sxq_jtjsr.getText().toString();

        // The qn column repeats the same three sums from its own copies.
        qn_zsr.setText(toDouble(qn_gzsr_str) + toDouble(qn_qtsr_str)
                + "");
        qn_zsr_str = qn_zsr.getText().toString();

        qn_zzc.setText(toDouble(qn_sdf_str) + toDouble(qn_txf_str)
                + toDouble(qn_jtf_str) + toDouble(qn_shf_str) + toDouble(qn_lxzc_str) + toDouble(qn_jtkz_str)
                + toDouble(qn_qtzc_str) + "");
        qn_zzc_str = qn_zzc.getText().toString();

        qn_jtjsr.setText(toDouble(qn_zsr_str)
                - toDouble(qn_zzc_str) + "");
        qn_jtjsr_str = qn_jtjsr.getText().toString();

        // monthly average: yearly net income / 12, two decimals
        double jn_ydpjjsr = Double.parseDouble(qn_jtjsr_str) / 12;
        // The text parsed above always comes from Double.toString, so it is never empty. new
        // BigDecimal(double) keeps the exact binary value, then rounds half up to two places:
        // 3300.0 / 12 shows "275.00" and 1000.0 / 12 shows "83.33". Only qn gets a computed
        // monthly figure; sxq and jn send their typed monthly text.
        BigDecimal b = new BigDecimal(jn_ydpjjsr);
        qn_ydpjjsr.setText("" + b.setScale(2, BigDecimal.ROUND_HALF_UP));
        qn_ydpjjsr_str = qn_ydpjjsr.getText().toString();

        // The jn column repeats the sums from its own copies.
        jn_zsr.setText(toDouble(jn_gzsr_str) + toDouble(jn_qtsr_str)
                + "");
        jn_zsr_str = jn_zsr.getText().toString();

        jn_zzc.setText(toDouble(jn_sdf_str) + toDouble(jn_txf_str)
                + toDouble(jn_jtf_str) + toDouble(jn_shf_str) + toDouble(jn_lxzc_str) + toDouble(jn_jtkz_str)
                + toDouble(jn_qtzc_str) + "");
        jn_zzc_str = jn_zzc.getText().toString();

        jn_jtjsr.setText(toDouble(jn_zsr_str)
                - toDouble(jn_zzc_str) + "");
        jn_jtjsr_str = jn_jtjsr.getText().toString();

        // This is set last because every setText above fires the watchers, which reset ysFlg to 0;
        // setting it earlier would be lost.
        ysFlg = 1;
    }

    /**
     * 比较格式是否正确
     * 
     * @return
     */
    private boolean check() {

        // Returns true only when the qn wage, utilities and other household expense fields are all
        // filled and pass StringUtils.checkFormat. The first rule that fails shows its toast and
        // ends the check.
        boolean isSuccess = false;

        String qngzsr = qn_gzsr.getText().toString().trim();
        String qnsdf = qn_sdf.getText().toString().trim();
        String qnjtkz = qn_jtkz.getText().toString().trim();

        if (qngzsr.equals("")) {
            showToast("去年 工资收入 不能为空");
        } else if (qnsdf.equals("")) {
            showToast("去年 水电费 不能为空");
        } else if (qnjtkz.equals("")) {
            showToast("去年 家庭其它开支  不能为空");
        } else {
            // The format is checked only after all three fields are known to be non-empty, so an
            // empty field is reported before a bad format.
            if (!StringUtils.checkFormat(qngzsr) || !StringUtils.checkFormat(qnsdf) || !StringUtils.checkFormat(qnjtkz)) {

                showToast("填写金额格式不正确，请检查正确后再保存");
            } else {

                isSuccess = true;
            }
        }

        return isSuccess;
    }

    private void zancun() {
        JSONObject params = new JSONObject();

        try {
            // This is the same static id initQuery sends with its query.
            params.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);

            // With no loaded record, the four identity keys are sent as empty strings.
            if (this.sunyjbModel == null) {
                params.put("ID", "");
                params.put("SY_CARD_ID", "");
                params.put("SY_XM", "");
                params.put("VERSION", "");
            } else {
                params.put("ID", this.sunyjbModel.getID());
                params.put("SY_CARD_ID", this.sunyjbModel.getSY_CARD_ID());
                params.put("SY_XM", this.sunyjbModel.getSY_XM());
                params.put("VERSION", this.sunyjbModel.getVERSION());
            }

            // Keys for rows this screen has no inputs for are still sent, as empty strings.
            params.put("SY_LJYZ_ZYYWSRJYMS", "");
            params.put("SY_LJYZ_ZYYWSRJYKSZ", "");
            params.put("SY_LJYZ_NJLRJYMS", "");
            params.put("SY_LJYZ_NJLRJYKSZ", "");

            // Computed and snapshot values come from the last initGet/zdys, not from the fields
            // now. ysFlg guarantees no edit happened in between.
            params.put("SY_SXQ_ZSR", sxq_zsr_str);
            params.put("SY_SXQ_GZSR", sxq_gzsr_str);
            params.put("SY_SXQ_QTSR", sxq_qtsr_str);
            params.put("SY_SXQ_ZZC", sxq_zzc_str);
            params.put("SY_SXQ_SDF", sxq_sdf_str);
            params.put("SY_SXQ_TXF", sxq_txf_str);
            params.put("SY_SXQ_JTF", sxq_jtf_str);
            // The shf field is sent under the ZDF key, and setValue loads it back from getSXQ_ZDF;
            // the two sides must change together.
            params.put("SY_SXQ_ZDF", sxq_shf_str);
            params.put("SY_SXQ_LXZC", sxq_lxzc_str);
            params.put("SY_SXQ_JTKZ", sxq_jtkz_str);
            params.put("SY_SXQ_QTZC", sxq_qtzc_str);
            params.put("SY_SXQ_JLR", sxq_jtjsr_str);
            params.put("SY_SXQ_YDPJJLR", sxq_ydpjjsr_str);

            // Each column gets the same ten empty keys, in the same order.
            params.put("SY_SXQ_ZYYWSR", "");
            params.put("SY_SXQ_TDSR", "");
            params.put("SY_SXQ_WGSR", "");
            params.put("SY_SXQ_ZYYWCB", "");
            params.put("SY_SXQ_ZFGZ", "");
            params.put("SY_SXQ_ZFZJ", "");
            params.put("SY_SXQ_CLSS", "");
            params.put("SY_SXQ_GGJWHF", "");
            params.put("SY_SXQ_ZYMLR", "");
            params.put("SY_SXQ_SDS", "");

            params.put("SY_QN_ZSR", qn_zsr_str);
            params.put("SY_QN_GZSR", qn_gzsr_str);
            params.put("SY_QN_QTSR", qn_qtsr_str);
            params.put("SY_QN_ZZC", qn_zzc_str);
            params.put("SY_QN_SDF", qn_sdf_str);
            params.put("SY_QN_TXF", qn_txf_str);
            params.put("SY_QN_JTF", qn_jtf_str);
            params.put("SY_QN_ZDF", qn_shf_str);
            params.put("SY_QN_LXZC", qn_lxzc_str);
            params.put("SY_QN_JTKZ", qn_jtkz_str);
            params.put("SY_QN_QTZC", qn_qtzc_str);
            params.put("SY_QN_JLR", qn_jtjsr_str);
            params.put("SY_QN_YDPJJLR", qn_ydpjjsr_str);

            params.put("SY_QN_ZYYWSR", "");
            params.put("SY_QN_TDSR", "");
            params.put("SY_QN_WGSR", "");
            params.put("SY_QN_ZYYWCB", "");
            params.put("SY_QN_ZFGZ", "");
            params.put("SY_QN_ZFZJ", "");
            params.put("SY_QN_CLSS", "");
            params.put("SY_QN_GGJWHF", "");
            params.put("SY_QN_ZYMLR", "");
            params.put("SY_QN_SDS", "");

            // The jn column is sent under SY_JN_ keys, but setValue loads it from the model's YC_
            // getters.
            params.put("SY_JN_ZSR", jn_zsr_str);
            params.put("SY_JN_GZSR", jn_gzsr_str);
            params.put("SY_JN_QTSR", jn_qtsr_str);
            params.put("SY_JN_ZZC", jn_zzc_str);
            params.put("SY_JN_SDF", jn_sdf_str);
            params.put("SY_JN_TXF", jn_txf_str);
            params.put("SY_JN_JTF", jn_jtf_str);
            params.put("SY_JN_ZDF", jn_shf_str);
            params.put("SY_JN_LXZC", jn_lxzc_str);
            params.put("SY_JN_JTKZ", jn_jtkz_str);
            params.put("SY_JN_QTZC", jn_qtzc_str);
            params.put("SY_JN_JLR", jn_jtjsr_str);
            params.put("SY_JN_YDPJJLR", jn_ydpjjsr_str);

            params.put("SY_JN_ZYYWSR", "");
            params.put("SY_JN_TDSR", "");
            params.put("SY_JN_WGSR", "");
            params.put("SY_JN_ZYYWCB", "");
            params.put("SY_JN_ZFGZ", "");
            params.put("SY_JN_ZFZJ", "");
            params.put("SY_JN_CLSS", "");
            params.put("SY_JN_GGJWHF", "");
            params.put("SY_JN_ZYMLR", "");
            params.put("SY_JN_SDS", "");

            /***********************备注***********************/
            params.put("SY_BZ_ZSR", bz_zsr.getText().toString().trim());
            // Remarks are read live from the fields and trimmed, with no format check.
            params.put("SY_BZ_GZSR", bz_gzsr.getText().toString().trim());
            params.put("SY_BZ_QTSR", bz_qtsr.getText().toString().trim());
            params.put("SY_BZ_ZZC", bz_zzc.getText().toString().trim());
            params.put("SY_BZ_SDF", bz_sdf.getText().toString().trim());
            params.put("SY_BZ_TXF", bz_txf.getText().toString().trim());
            params.put("SY_BZ_JTF", bz_jtf.getText().toString().trim());
            params.put("SY_BZ_ZDF", bz_shf.getText().toString().trim());
            params.put("SY_BZ_LXZC", bz_lxzc.getText().toString().trim());
            params.put("SY_BZ_JTKZ", bz_jtkz.getText().toString().trim());
            params.put("SY_BZ_QTZC", bz_qtzc.getText().toString().trim());
            params.put("SY_BZ_JLR", bz_jtjsr.getText().toString().trim());
            params.put("SY_BZ_YDPJJLR", bz_ydpjjsr.getText().toString().trim());

            params.put("SY_BZ_ZYYWSR", "");
            params.put("SY_BZ_TDSR", "");
            params.put("SY_BZ_WGSR", "");
            params.put("SY_BZ_ZYYWCB", "");
            params.put("SY_BZ_ZFGZ", "");
            params.put("SY_BZ_ZFZJ", "");
            params.put("SY_BZ_CLSS", "");
            params.put("SY_BZ_GGJWHF", "");
            params.put("SY_BZ_ZYMLR", "");
            params.put("SY_BZ_SDS", "");

            // If any put throws JSONException, the catch below only logs it, so no progress dialog
            // is shown and nothing is sent.
            sunYJBGXFragmentLogic.setData(fHandler);
            showProcessDialog(dismiss);
            sunYJBGXFragmentLogic.saveInfo(
                    CreditserviceApp.http,
                    params);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 消息处理
     */
    @Override
    public void handleMsg(Message msg) {
        // For a query, arg1 == 1 means obj is the result map; any other value shows obj's text. A
        // save reply always shows obj's text, whatever arg1 holds.
        switch (msg.what) {
        case RequestId.SXDC_GX_SYJB_QUERY:
            if (msg.arg1 == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map = (Map<String, Object>)msg.obj;
                setValue(map);
            } else {

                showToast(msg.obj.toString());
            }
            break;
        case RequestId.SXDC_GX_SYJB_SAVE:
            showToast(msg.obj.toString());

            break;
        default:
            break;
        }
        // The base class handling runs after this switch for every message.
        super.handleMsg(msg);
    }

    /**
     * 初始化数据
     * 
     * @param map
     */
    private void setValue(Map<String, Object> map) {

        // Both new objects are replaced at once by the map entries, so either field ends up null
        // when its key is missing from the map.
        sunyjbModel = new SunYJBModel();
        zbModel = new DcZbModel();

        zbModel = (DcZbModel)map.get("zbMap");
        sunyjbModel = (SunYJBModel)map.get("paraMap");

        // With no "paraMap" record, the fields keep their contents. Each setText fires the
        // watchers, so ysFlg ends at 0 and a save needs a fresh calculation.
        if (sunyjbModel != null) {
            sxq_zsr.setText(sunyjbModel.getSXQ_ZSR());
            sxq_gzsr.setText(sunyjbModel.getSXQ_GZSR());
            sxq_qtsr.setText(sunyjbModel.getSXQ_QTSR());
            sxq_zzc.setText(sunyjbModel.getSXQ_ZZC());
            sxq_sdf.setText(sunyjbModel.getSXQ_SDF());
            sxq_txf.setText(sunyjbModel.getSXQ_TXF());
            sxq_jtf.setText(sunyjbModel.getSXQ_JTF());
            sxq_shf.setText(sunyjbModel.getSXQ_ZDF());
            sxq_jtkz.setText(sunyjbModel.getSXQ_JTKZ());
            sxq_lxzc.setText(sunyjbModel.getSXQ_LXZC());
            sxq_qtzc.setText(sunyjbModel.getSXQ_QTZC());
            sxq_jtjsr.setText(sunyjbModel.getSXQ_JLR());
            sxq_ydpjjsr.setText(sunyjbModel.getSXQ_YDPJJLR());

            qn_zsr.setText(sunyjbModel.getQN_ZSR());
            qn_gzsr.setText(sunyjbModel.getQN_GZSR());
            qn_qtsr.setText(sunyjbModel.getQN_QTSR());
            qn_zzc.setText(sunyjbModel.getQN_ZZC());
            qn_sdf.setText(sunyjbModel.getQN_SDF());
            qn_txf.setText(sunyjbModel.getQN_TXF());
            qn_jtf.setText(sunyjbModel.getQN_JTF());
            qn_shf.setText(sunyjbModel.getQN_ZDF());
            qn_jtkz.setText(sunyjbModel.getQN_JTKZ());
            qn_lxzc.setText(sunyjbModel.getQN_LXZC());
            qn_qtzc.setText(sunyjbModel.getQN_QTZC());
            qn_jtjsr.setText(sunyjbModel.getQN_JLR());
            qn_ydpjjsr.setText(sunyjbModel.getQN_YDPJJLR());

            jn_zsr.setText(sunyjbModel.getYC_ZSR());
            jn_gzsr.setText(sunyjbModel.getYC_GZSR());
            jn_qtsr.setText(sunyjbModel.getYC_QTSR());
            jn_zzc.setText(sunyjbModel.getYC_ZZC());
            jn_sdf.setText(sunyjbModel.getYC_SDF());
            jn_txf.setText(sunyjbModel.getYC_TXF());
            jn_jtf.setText(sunyjbModel.getYC_JTF());
            jn_shf.setText(sunyjbModel.getYC_ZDF());
            jn_jtkz.setText(sunyjbModel.getYC_JTKZ());
            jn_lxzc.setText(sunyjbModel.getYC_LXZC());
            jn_qtzc.setText(sunyjbModel.getYC_QTZC());
            jn_jtjsr.setText(sunyjbModel.getYC_JLR());
            jn_ydpjjsr.setText(sunyjbModel.getYC_YDPJJLR());

            /******************************备注**************************************/

            bz_zsr.setText(sunyjbModel.getBZ_ZSR());
            bz_gzsr.setText(sunyjbModel.getBZ_GZSR());
            bz_qtsr.setText(sunyjbModel.getBZ_QTSR());
            bz_zzc.setText(sunyjbModel.getBZ_ZZC());
            bz_sdf.setText(sunyjbModel.getBZ_SDF());
            bz_txf.setText(sunyjbModel.getBZ_TXF());
            bz_jtf.setText(sunyjbModel.getBZ_JTF());
            bz_shf.setText(sunyjbModel.getBZ_ZDF());
            bz_jtkz.setText(sunyjbModel.getBZ_JTKZ());
            bz_lxzc.setText(sunyjbModel.getBZ_LXZC());
            bz_qtzc.setText(sunyjbModel.getBZ_QTZC());
            bz_jtjsr.setText(sunyjbModel.getBZ_JLR());
            bz_ydpjjsr.setText(sunyjbModel.getBZ_YDPJJLR());
        }
    }

    /**
     * Passed to every showProcessDialog call in this class; closing the dialog does nothing extra.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Empty text counts as 0, so blank optional rows add nothing to the sums. Any other text must
     * parse as a double, or NumberFormatException reaches onClick.
     */
    private double toDouble(String string) {
        double db = 0;
        if (!string.equals("")) {
            db = Double.parseDouble(string);
        }
        return db;
    }
}
