/*
 * Drives a credit-line survey form with four sections of model-derived figures that are only
 * displayed, and an opinion section where the mortgage, guarantee and credit amounts, term,
 * opinion text, helper and survey date are edited. Data arrives when initQuery asks the
 * ShouXJLGXFragmentLogic singleton for the record keyed by CreditLoandueStartActivity.DCB_ZB_ID;
 * the reply reaches handleMsg, and setValue fills the views and the helper drop-down. Saving
 * validates with check, sends the form as JSON and re-queries on reply. Submitting adds
 * commitCheck, a confirmation and a drawn signature uploaded as Base64 PNG; then commit2 builds
 * the payload with the returned file id and myHandler sends it a second later. The four workflow
 * buttons request a helper list and open CreditLoanJLActivity, finishing the host when it returns
 * result code 1.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.nvestigation.activity.CreditLoanJLActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueGXMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.ShouXJLGXFragmentLogic;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.ShouXJLModel;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own buttons and labels through onClick. It shares request state with other
 * screens through static fields: DCB_ZB_ID, FLAG and DBXXID on CreditLoandueStartActivity, zbModel
 * on CreditLoandueGXMainActivity and DBXXID on MyTasksActivity. Those must be set before this view
 * is created or a request is sent.
 */
@SuppressLint("ValidFragment")
public class ShouXJLGXFragment extends SuperFragment {

    /**
     * In onClick, zancun_button saves, tjsx_button submits, and the other four each start a
     * workflow request with its own type string (SX_YJ, SX_YS, SX_FJ, SX_TH); initEnable hides all
     * six.
     */
    private Button zancun_button;
    private Button yjsx_button;
    private Button yssx_button;
    private Button fjsx_button;
    private Button tjsx_button;
    private Button thsx_button;

    /**
     * Filled from the SXMX_BJ_* getters of the ShouXJLModel in setValue and never read back into a
     * request; bz_sxed_text toggles the rows line3 and line4.
     */
    private EditText bz_gdzc;
    private EditText bz_ldzc;
    private EditText bz_fz;
    private EditText bz_thdk;
    private EditText bz_hyxs;
    private EditText bz_xyxs;
    private EditText bz_hxzbl;
    private EditText bz_sxed;
    private TextView bz_sxed_text;

    /**
     * Filled from the SXMX_JS_* getters; js_sxed_text toggles line14 and line15. Like the bz_
     * group, these values are shown but not sent.
     */
    private EditText js_gdzc;
    private EditText js_ldzc;
    private EditText js_fz;
    private EditText js_thdk;
    private EditText js_hyxs;
    private EditText js_xyxs;
    private EditText js_hxzbl;
    private EditText js_sxed;
    private TextView js_sxed_text;

    /**
     * Filled from the SXMX_LL1_* getters; ll_jy_sxed_text toggles line21 and line22.
     */
    private EditText ll_jy_snzsr;
    private EditText ll_jy_hyxs;
    private EditText ll_jy_hxzbl;
    private EditText ll_jy_sxed;
    private TextView ll_jy_sxed_text;

    /**
     * Filled from the SXMX_LL2_* getters; ll_wd_sxed_text toggles line26 and line27.
     */
    private EditText ll_wd_snjsr;
    private EditText ll_wd_hyxs;
    private EditText ll_wd_hxzbl;
    private EditText ll_wd_sxed;
    private TextView ll_wd_sxed_text;

    /**
     * watcher keeps dcyj_sxed equal to the sum of dcyj_dy, dcyj_db and dcyj_xy, and save and
     * commit2 send all four. dcyj_qx shows the term label chosen from dcqx_mSpiner; the start and
     * end fields are required and sent only when that label is "固定".
     */
    private EditText dcyj_sxed;
    private EditText dcyj_xy;
    private EditText dcyj_db;
    private EditText dcyj_dy;
    private TextView dcyj_qx;
    private TextView dcyj_qx_star;
    private TextView dcyj_qx_end;

    /**
     * dcyj_xcr shows a helper name chosen from xcr_mSpiner, or the placeholder "请选择协查人" that check
     * rejects; dcyj_dcrq holds the date picked through SelectBirthday.
     */
    private EditText dcyj_yj;
    private EditText dcyj_zcr;
    private TextView dcyj_xcr;
    private TextView dcyj_dcrq;
    private LinearLayout fragmentroot;
    /**
     * Collapsible rows, toggled in pairs by the four *_sxed_text labels through linesVisibilty.
     */
    private LinearLayout line3;
    private LinearLayout line14;
    private LinearLayout line15;
    private LinearLayout line21;
    private LinearLayout line26;
    private LinearLayout line4;
    private LinearLayout line22;
    private LinearLayout line27;

    /**
     * zhi and image sit with the term start and end fields and are hidden or shown together with
     * them when the term changes.
     */
    private TextView zhi;
    private ImageView image;
    /**
     * Most recent date popup; each picker call replaces it with a new instance.
     */
    private SelectBirthday birth;
    /**
     * Drop-downs for the term and the helper; xcr_mSpiner stays null until a query reply carries a
     * non-empty helper list.
     */
    private SpinerPopWindow dcqx_mSpiner;
    private SpinerPopWindow xcr_mSpiner;
    /**
     * Backing lists for the two drop-downs, replaced with fresh instances in onCreateView before
     * initDrop fills dcqxList.
     */
    private List<String> dcqxList = new ArrayList<String>();
    private List<String> xcrList = new ArrayList<String>();
    /**
     * Maps each helper name to its YGH value so save and commit2 can send DC_XC_YGH for the name
     * shown in dcyj_xcr. It is never cleared, so names from earlier replies stay mapped.
     */
    private Map<String, String> xcrMap = new HashMap<String, String>();

    /**
     * Header above the opinion text, rewritten by yjwatcher with the trimmed character count.
     */
    private TextView yjtext;

    /**
     * Host activity kept from onAttach. It is the context for popups, dialogs and intents, and it
     * is finished after a successful submit or workflow result.
     */
    private Activity mActivity;
    /**
     * Records from the last query reply. dczbModel supplies ID and VERSION to save and commit2, so
     * before any reply those come from the empty model made by initData.
     */
    private ShouXJLModel shouxjlModel;
    private DcZbModel dczbModel;

    /**
     * Singleton that sends the network requests. Its replies come back to fHandler, which each
     * request method registers again through setData before calling.
     */
    public ShouXJLGXFragmentLogic shouXJLGXFragmentLogic;
    /**
     * Payload built by commit2 and read by myHandler when the delayed message fires.
     */
    private JSONObject commitObj = new JSONObject();
    /**
     * Holds the last successful query reply map.
     */
    private Map<String, Object> valueMap = new HashMap<String, Object>();
    /**
     * Signature image from the pad dialog and the file path that PictureUtils.createFile returned
     * for it.
     */
    private String signPath;
    private Bitmap mSignBitmap;

    /**
     * Recomputes the total on every change to any of the three amount fields, including text set
     * by setValue. The fields are checked in the order 抵押, 担保, 信用; only the first one that
     * StringUtils.checkFormat rejects is reported, and the total is left unchanged. Otherwise
     * empty fields count as 0 and the double sum is written back: dy "100", db "" and xy "50.5"
     * give 100.0 + 0.0 + 50.5, shown as "150.5", while "100" alone shows "100.0".
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String dyStr = dcyj_dy.getText().toString().trim();
            String dbStr = dcyj_db.getText().toString().trim();
            String xyStr = dcyj_xy.getText().toString().trim();
            if (!StringUtils.checkFormat(dyStr)) {
                showToast("抵押 填写格式有误,请重新输入");
            } else if (!StringUtils.checkFormat(dbStr)) {
                showToast("担保 填写格式有误,请重新输入");
            } else if (!StringUtils.checkFormat(xyStr)) {
                showToast("信用 填写格式有误,请重新输入");
            } else {
                dcyj_sxed.setText(Double.parseDouble(dyStr.equals("") ? "0" : dyStr)
                        + Double.parseDouble(dbStr.equals("") ? "0" : dbStr)
                        + Double.parseDouble(xyStr.equals("") ? "0" : xyStr) + "");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps the opinion header showing the trimmed opinion's length, e.g. 60 characters end the
     * header with "(60个)". Once the text is cleared the header keeps the last count, because an
     * empty string skips the update.
     */
    private TextWatcher yjwatcher = new TextWatcher() {

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            String str = dcyj_yj.getText().toString().trim();
            if (!str.equals("")) {

                yjtext.setText("授信调查意见       (" + str.length() + "个)");

            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    };

    /**
     * Passed to every showProcessDialog call; it takes no action when the progress dialog is
     * dismissed.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(final DialogInterface dialog) {

        }
    };

    /**
     * Keeps the activity before the superclass call; onCreateView and all later handlers use
     * mActivity instead of looking it up.
     */
    @Override
    public void onAttach(Activity activity) {

        mActivity = activity;
        super.onAttach(activity);
    }

    /**
     * Inflates the form, binds views and listeners, then resets the shared lists and maps before
     * initData. The reset must come first: initDrop fills dcqxList and hands it to the new term
     * popup, and replacing the list afterwards would leave the popup's item listener reading an
     * empty list. The form turns read-only when the DC_STATUS of
     * CreditLoandueGXMainActivity.zbModel, parsed as an integer, is above 10 (e.g. "20"), or when
     * CreditLoandueStartActivity.FLAG is "1".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sxdc_shouxjl_gx_main, container, false);
        initView(view);
        initListenter();
        dcqxList = new ArrayList<String>();
        xcrList = new ArrayList<String>();
        xcrMap = new HashMap<String, String>();
        commitObj = new JSONObject();
        valueMap = new HashMap<String, Object>();
        initData();
        if (Integer.parseInt(CreditLoandueGXMainActivity.zbModel.getDC_STATUS()) > 10
                || CreditLoandueStartActivity.FLAG.equals("1")) {
            initEnable();
        }
        return view;
    }

    /**
     * Looks up every view by id. When the logic singleton exists, it keeps the singleton and
     * registers fHandler as its reply target. The request methods dereference
     * shouXJLGXFragmentLogic, so the singleton must exist by the time this runs.
     */
    private void initView(View view) {

        yjtext = (TextView) view.findViewById(R.id.yjtext);

        zancun_button = (Button) view.findViewById(R.id.zancun_button);
        yjsx_button = (Button) view.findViewById(R.id.yjsx_button);
        yssx_button = (Button) view.findViewById(R.id.yssx_button);
        fjsx_button = (Button) view.findViewById(R.id.fjsx_button);
        tjsx_button = (Button) view.findViewById(R.id.tjsx_button);
        thsx_button = (Button) view.findViewById(R.id.thsx_button);

        bz_gdzc = (EditText) view.findViewById(R.id.bz_gdzc);
        bz_ldzc = (EditText) view.findViewById(R.id.bz_ldzc);
        bz_fz = (EditText) view.findViewById(R.id.bz_fz);
        bz_thdk = (EditText) view.findViewById(R.id.bz_thdk);
        bz_hyxs = (EditText) view.findViewById(R.id.bz_hyxs);
        bz_xyxs = (EditText) view.findViewById(R.id.bz_xyxs);
        bz_hxzbl = (EditText) view.findViewById(R.id.bz_hxzbl);
        bz_sxed = (EditText) view.findViewById(R.id.bz_sxed);
        bz_sxed_text = (TextView) view.findViewById(R.id.bz_sxed_text);

        js_gdzc = (EditText) view.findViewById(R.id.js_gdzc);
        js_ldzc = (EditText) view.findViewById(R.id.js_ldzc);
        js_fz = (EditText) view.findViewById(R.id.js_fz);
        js_thdk = (EditText) view.findViewById(R.id.js_thdk);
        js_hyxs = (EditText) view.findViewById(R.id.js_hyxs);
        js_xyxs = (EditText) view.findViewById(R.id.js_xyxs);
        js_hxzbl = (EditText) view.findViewById(R.id.js_hxzbl);
        js_sxed = (EditText) view.findViewById(R.id.js_sxed);
        js_sxed_text = (TextView) view.findViewById(R.id.js_sxed_text);

        ll_jy_snzsr = (EditText) view.findViewById(R.id.ll_jy_snzsr);
        ll_jy_hyxs = (EditText) view.findViewById(R.id.ll_jy_hyxs);
        ll_jy_hxzbl = (EditText) view.findViewById(R.id.ll_jy_hxzbl);
        ll_jy_sxed = (EditText) view.findViewById(R.id.ll_jy_sxed);
        ll_jy_sxed_text = (TextView) view.findViewById(R.id.ll_jy_sxed_text);

        ll_wd_snjsr = (EditText) view.findViewById(R.id.ll_wd_snjsr);
        ll_wd_hyxs = (EditText) view.findViewById(R.id.ll_wd_hyxs);
        ll_wd_hxzbl = (EditText) view.findViewById(R.id.ll_wd_hxzbl);
        ll_wd_sxed = (EditText) view.findViewById(R.id.ll_wd_sxed);
        ll_wd_sxed_text = (TextView) view.findViewById(R.id.ll_wd_sxed_text);

        dcyj_sxed = (EditText) view.findViewById(R.id.dcyj_sxed);
        dcyj_dy = (EditText) view.findViewById(R.id.dcyj_dy);
        dcyj_db = (EditText) view.findViewById(R.id.dcyj_db);
        dcyj_xy = (EditText) view.findViewById(R.id.dcyj_xy);
        dcyj_qx = (TextView) view.findViewById(R.id.dcyj_qx);
        dcyj_qx_star = (TextView) view.findViewById(R.id.dcyj_qx_star);
        dcyj_qx_end = (TextView) view.findViewById(R.id.dcyj_qx_end);
        dcyj_yj = (EditText) view.findViewById(R.id.dcyj_yj);
        dcyj_zcr = (EditText) view.findViewById(R.id.dcyj_zcr);
        dcyj_xcr = (TextView) view.findViewById(R.id.dcyj_xcr);
        dcyj_dcrq = (TextView) view.findViewById(R.id.dcyj_dcrq);

        line3 = (LinearLayout) view.findViewById(R.id.line3);
        line14 = (LinearLayout) view.findViewById(R.id.line14);
        line15 = (LinearLayout) view.findViewById(R.id.line15);
        line21 = (LinearLayout) view.findViewById(R.id.line21);
        line26 = (LinearLayout) view.findViewById(R.id.line26);
        line4 = (LinearLayout) view.findViewById(R.id.line4);
        line22 = (LinearLayout) view.findViewById(R.id.line22);
        line27 = (LinearLayout) view.findViewById(R.id.line27);

        fragmentroot = (LinearLayout) view.findViewById(R.id.fragmentroot);
        image = (ImageView) view.findViewById(R.id.image);
        zhi = (TextView) view.findViewById(R.id.zhi);

        if (ShouXJLGXFragmentLogic.getInstance() != null) {
            shouXJLGXFragmentLogic = ShouXJLGXFragmentLogic.getInstance();
            shouXJLGXFragmentLogic.setData(fHandler);
        }
    }

    /**
     * Routes clicks on the buttons and section labels to onClick. Each amount field gets two
     * watchers, the summing watcher and its own format check from changeListen, so both run on
     * every edit; the opinion field only updates its counter.
     */
    private void initListenter() {

        zancun_button.setOnClickListener(this);
        yjsx_button.setOnClickListener(this);
        yssx_button.setOnClickListener(this);
        fjsx_button.setOnClickListener(this);
        tjsx_button.setOnClickListener(this);
        thsx_button.setOnClickListener(this);
        bz_sxed_text.setOnClickListener(this);
        js_sxed_text.setOnClickListener(this);
        ll_jy_sxed_text.setOnClickListener(this);
        ll_wd_sxed_text.setOnClickListener(this);
        dcyj_qx.setOnClickListener(this);
        dcyj_qx_star.setOnClickListener(this);
        dcyj_qx_end.setOnClickListener(this);
        dcyj_xcr.setOnClickListener(this);
        dcyj_dcrq.setOnClickListener(this);

        dcyj_dy.addTextChangedListener(watcher);
        dcyj_db.addTextChangedListener(watcher);
        dcyj_xy.addTextChangedListener(watcher);
        dcyj_yj.addTextChangedListener(yjwatcher);

        changeListen(dcyj_xy);
        changeListen(dcyj_db);
        changeListen(dcyj_dy);

    }

    /**
     * Adds a watcher that shows a generic format message whenever StringUtils.checkFormat rejects
     * the given field's trimmed text.
     */
    private void changeListen(final EditText text) {

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                if (!StringUtils.checkFormat(text.getText().toString().trim())) {

                    showToast("格式不正确，请重新填写");
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * Starts with empty models so save and commit2 have objects to read before any query reply,
     * then builds the term drop-down.
     */
    private void initData() {

        shouxjlModel = new ShouXJLModel();
        dczbModel = new DcZbModel();
        initDrop();
    }

    /**
     * Loads the term choices from R.array.sxdcqx in resource order and sets the label to "固定", so
     * a new form needs start and end dates before check passes.
     */
    private void initDrop() {

        String[] selectList = getResources().getStringArray(R.array.sxdcqx);
        for (int i = 0; i < selectList.length; i++) {
            dcqxList.add(selectList[i]);
        }
        dcqx_mSpiner = new SpinerPopWindow(mActivity);
        dcqx_mSpiner.refreshData(dcqxList, 0);
        dcyj_qx.setText("固定");
        dcqx_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(final int pos) {

                int size = dcqxList.size();
                if (pos >= 0 && pos <= size) {
                    String value = dcqxList.get(pos);
                    dcyj_qx.setText(value);

                    // Position 1 hides the date range widgets, as setValue does when DC_QX is "1";
                    // any other choice shows them again.
                    if (pos == 1) {
                        image.setVisibility(View.INVISIBLE);
                        zhi.setVisibility(View.INVISIBLE);
                        dcyj_qx_star.setVisibility(View.INVISIBLE);
                        dcyj_qx_end.setVisibility(View.INVISIBLE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                        zhi.setVisibility(View.VISIBLE);
                        dcyj_qx_star.setVisibility(View.VISIBLE);
                        dcyj_qx_end.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Read-only mode hides all six action buttons and disables the opinion inputs and pickers;
     * dcyj_zcr and dcyj_sxed stay enabled.
     */
    private void initEnable() {

        zancun_button.setVisibility(View.INVISIBLE);
        yjsx_button.setVisibility(View.INVISIBLE);
        yssx_button.setVisibility(View.INVISIBLE);
        fjsx_button.setVisibility(View.INVISIBLE);
        tjsx_button.setVisibility(View.INVISIBLE);
        thsx_button.setVisibility(View.INVISIBLE);

        dcyj_dy.setEnabled(false);
        dcyj_db.setEnabled(false);
        dcyj_xy.setEnabled(false);
        dcyj_qx.setEnabled(false);
        dcyj_qx_star.setEnabled(false);
        dcyj_qx_end.setEnabled(false);
        dcyj_yj.setEnabled(false);
        dcyj_xcr.setEnabled(false);
        dcyj_dcrq.setEnabled(false);
    }

    /**
     * Public entry that loads the record for CreditLoandueStartActivity.DCB_ZB_ID, with the reply
     * handled under SXDC_GX_SXJL_QUERY. Within this class only the save reply in handleMsg calls
     * it.
     */
    public void initQuery() {

        shouXJLGXFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGXFragmentLogic.queryInfo(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID);
    }

    /**
     * Dispatches every click wired in initListenter. Submit runs check and then commitCheck, while
     * save runs only check, so an empty or negative total can still be saved. Both stop at the
     * first failed rule, which has already shown its toast.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bz_sxed_text:
                linesVisibilty(line3);
                linesVisibilty(line4);
                break;
            case R.id.js_sxed_text:
                linesVisibilty(line14);
                linesVisibilty(line15);
                break;
            case R.id.ll_jy_sxed_text:
                linesVisibilty(line21);
                linesVisibilty(line22);
                break;
            case R.id.ll_wd_sxed_text:
                linesVisibilty(line26);
                linesVisibilty(line27);
                break;
            case R.id.dcyj_qx:
                qxSpinner();
                break;
            case R.id.dcyj_qx_star:
                qxStarShowDate();
                break;
            case R.id.dcyj_qx_end:
                qxEndShowDate();
                break;
            case R.id.dcyj_xcr:
                xcrSpinner();
                break;
            case R.id.dcyj_dcrq:
                dcrqShowDate();
                break;
            case R.id.yjsx_button:
                yjqm("SX_YJ");
                break;
            case R.id.yssx_button:
                yjqm("SX_YS");
                break;
            case R.id.thsx_button:
                yjqm("SX_TH");
                break;
            case R.id.fjsx_button:
                yjqm("SX_FJ");
                break;
            case R.id.tjsx_button:
                if (check() && commitCheck()) commit();
                break;
            case R.id.zancun_button:
                if (check()) save();
                break;
            default:
                break;
        }
    }

    /**
     * Flips a row between VISIBLE and GONE; an INVISIBLE row counts as hidden and becomes VISIBLE.
     */
    private void linesVisibilty(LinearLayout line) {

        if (line.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a date popup at the bottom of the fragment root. The start field is written only when
     * the listener reports pos 1; any other pos leaves it unchanged.
     */
    private void qxStarShowDate() {

        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int pos, String ages) {

                if (pos == 1) {
                    dcyj_qx_star.setText(ages + "");

                }
            }
        });
    }

    /**
     * Same flow as qxStarShowDate, writing into the end date field.
     */
    private void qxEndShowDate() {

        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int pos, String ages) {

                if (pos == 1) {
                    dcyj_qx_end.setText(ages + "");

                }
            }
        });
    }

    /**
     * Sends one workflow request of the given type; handleMsg opens CreditLoanJLActivity for
     * whichever of the four workflow reply ids comes back with success.
     */
    private void yjqm(String type) {

        shouXJLGXFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGXFragmentLogic.shouXin(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID, type);
    }

    /**
     * Validates in a fixed order and stops at the first failure. The three amounts must be
     * non-empty (format is checked only by the watchers). The trimmed opinion needs at least 50
     * characters, so 49 fails. A helper other than the placeholder must be chosen and a survey
     * date set. Start and end dates are required only when the term reads "固定". Returns true only
     * when every rule passes.
     */
    private boolean check() {

        String dcyjdy = dcyj_dy.getText().toString().trim();
        if (dcyjdy.equals("")) {
            showToast("抵押 不能为空");
        } else if (dcyj_db.getText().toString().trim().equals("")) {
            showToast("担保 不能为空");
        } else if (dcyj_xy.getText().toString().trim().equals("")) {
            showToast("信用 不能为空");
        } else {
            String dcyjyj = dcyj_yj.getText().toString().trim();
            if (dcyjyj.equals("")) {
                showToast("调查意见不能为空");
            } else if (dcyjyj.length() < 50) {
                showToast("调查意见至少 50个字符");
            } else if (dcyj_xcr.getText().toString().trim().equals("请选择协查人")) {
                showToast("请选择协查人");
            } else if (dcyj_dcrq.getText().toString().trim().equals("")) {
                showToast("调查日期不能为空");
            } else {

                String dcyjqx = dcyj_qx.getText().toString().trim();
                String dcyjqxstar = dcyj_qx_star.getText().toString().trim();
                String dcyjqxend = dcyj_qx_end.getText().toString().trim();
                if (dcyjqx.equals("固定") && (dcyjqxstar.equals("") || dcyjqxend.equals(""))) {
                    showToast("调查期限 起止日期不能为空");
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the save payload from the current fields plus the ID and VERSION of the last loaded
     * record. DC_QX is sent as "2" for "固定" and "1" for anything else, with the date range added
     * only in the first case. DC_XC_YGH is the xcrMap entry for the shown helper name; when the
     * name is not in the map the value is null and org.json leaves the key out. The reply triggers
     * a fresh query in handleMsg.
     */
    private void save() {

        JSONObject object = new JSONObject();
        try {
            object.put("ID", dczbModel.getID());
            object.put("VERSION", dczbModel.getVERSION());
            object.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
            object.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
            object.put("DC_JE_DB", dcyj_db.getText().toString().trim());
            object.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
            object.put("DC_QX", dcyj_qx.getText()
                    .toString()
                    .trim()
                    .equals("固定") ? "2" : "1");
            if (dcyj_qx.getText().toString().trim().equals("固定")) {
                object.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString().trim());
                object.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString().trim());
            }
            object.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
            object.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
            object.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
            object.put("DC_XC_YGH", (String) xcrMap.get(dcyj_xcr.getText().toString().trim()));

            object.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shouXJLGXFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGXFragmentLogic.saveInfo(CreditserviceApp.http, object);
    }

    /**
     * Accepts the total only when it is non-empty and parses to zero or more: "0" passes, while
     * "-5" fails with the same message as an empty value.
     */
    private boolean commitCheck() {

        String sxedStr = dcyj_sxed.getText().toString().trim();

        if (sxedStr.equals("")) {
            showToast("客户的授信额度错误");
        } else if (Double.parseDouble(sxedStr) < 0) {
            showToast("客户的授信额度错误");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Asks for confirmation, then opens the signature pad. When the pad returns a Bitmap it is
     * saved to a file, encoded by bitmaptoString and sent through getSxsPush under a progress
     * dialog. The upload reply (XDC_SXJL_GX_COMMIT_UPLOAD) carries the file id that commit2 needs.
     * Cancelling only closes the dialog and sends nothing.
     */
    private void commit() {

        new AlertDialog.Builder(mActivity).setTitle("确定")
                .setMessage("您确定授信成功并提交给授信协查人审核确认?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        final WritePadDialog mSignatureDialog = new WritePadDialog(mActivity, new DialogListener() {
                            @Override
                            public void refreshActivity(Object object) {

                                mSignBitmap = (Bitmap) object;
                                // signPath keeps the saved file's path; the upload sends the
                                // Base64 string, not the file.
                                signPath = PictureUtils.createFile(mSignBitmap, null);
                                String string = bitmaptoString(mSignBitmap);
                                showProcessDialog(dismiss);
                                shouXJLGXFragmentLogic.getSxsPush(string);

                                if (mSignBitmap == null) {
                                    mSignBitmap.recycle();
                                    mSignBitmap = null;
                                }

                            }
                        });
                        mSignatureDialog.show();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Compresses the bitmap to PNG in memory and returns it as Base64. The quality argument does
     * not affect PNG output, and Base64.DEFAULT wraps the text into lines.
     */
    public String bitmaptoString(Bitmap bitmap) {

        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    /**
     * Sizes the term popup to the label's width and drops it below the label.
     */
    private void qxSpinner() {

        Log.e("1", "qxSpinner");
        dcqx_mSpiner.setWidth(dcyj_qx.getWidth());
        dcqx_mSpiner.showAsDropDown(dcyj_qx);
    }

    /**
     * Sizes the helper popup to its label and drops it below; the popup exists only after xcrDrop
     * ran for a non-empty helper list.
     */
    private void xcrSpinner() {

        Log.e("1", "qxSpinner");
        if (xcr_mSpiner == null) {
            // No helper list came with the query yet: as the twin screens, ask to reopen.
            showToast("请重新打开该页面");
            return;
        }
        xcr_mSpiner.setWidth(dcyj_xcr.getWidth());
        xcr_mSpiner.showAsDropDown(dcyj_xcr);
    }

    /**
     * Picks the survey date the same way the term dates are picked, writing only when pos is 1.
     */
    private void dcrqShowDate() {

        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int pos, String ages) {

                if (pos == 1) {
                    dcyj_dcrq.setText(ages + "");
                }
            }
        });
    }

    /**
     * Handles replies by RequestId, then always passes the message to the superclass. For query
     * and workflow replies, arg1 == 1 means success and obj is a map; otherwise obj's text is
     * shown. The save reply is toasted and always followed by a re-query, whatever arg1 is. The
     * upload reply's obj is taken as the file id without an arg1 check. The commit reply finishes
     * the host only when arg1 is 1.
     */
    @Override
    public void handleMsg(Message msg) {

        switch (msg.what) {

            case RequestId.SXDC_GX_SXJL_QUERY:

                if (msg.arg1 == 1) {
                    valueMap = (Map<String, Object>) msg.obj;
                    setValue(valueMap);
                } else {
                    showToast(msg.obj.toString());
                }

                break;
            case RequestId.SXDC_GX_SXJL_SAVE:

                showToast(msg.obj.toString());
                initQuery();

                break;
            case RequestId.XDC_SXJL_GX_COMMIT_UPLOAD:

                String fileid = (String) msg.obj;
                commit2(fileid);

                break;
            case RequestId.SXDC_SXJL_GX_COMMIT:

                showToast(msg.obj.toString());
                if (msg.arg1 == 1) mActivity.finish();
                break;
            case RequestId.SXDC_GX_SXJL_FJ:

                if (msg.arg1 == 1) {
                    // This local map shadows the field, so workflow replies never replace the
                    // stored query reply.
                    Map<String, Object> valueMap = new HashMap<String, Object>();
                    valueMap = (Map<String, Object>) msg.obj;
                    foujue(valueMap);
                } else {
                    showToast(msg.obj.toString());
                }

                break;
            case RequestId.SXDC_GX_SXJL_YS:

                if (msg.arg1 == 1) {
                    Map<String, Object> valueMap = new HashMap<String, Object>();
                    valueMap = (Map<String, Object>) msg.obj;
                    yanshi(valueMap);
                } else {
                    showToast(msg.obj.toString());
                }

                break;
            case RequestId.SXDC_GX_SXJL_YJ:

                if (msg.arg1 == 1) {
                    Map<String, Object> valueMap = new HashMap<String, Object>();
                    valueMap = (Map<String, Object>) msg.obj;
                    yijiao(valueMap);
                } else {
                    showToast(msg.obj.toString());
                }

                break;

            case RequestId.SXDC_JY_SXJL_TH:

                if (msg.arg1 == 1) {
                    Map<String, Object> valueMap = new HashMap<String, Object>();
                    valueMap = (Map<String, Object>) msg.obj;
                    tuihui(valueMap);
                } else {
                    showToast(msg.obj.toString());
                }
                break;
            default:
                break;
        }

        super.handleMsg(msg);
    }

    /**
     * Rebuilds the helper choices: names go to xcrList in reply order and each name maps to its
     * YGH. A repeated name appears twice in the list but keeps only the last YGH in the map. A new
     * popup replaces any earlier one and the label resets to the placeholder; setValue then
     * overwrites it with the saved helper name if there is one.
     */
    private void xcrDrop(List<ShouXJLXCRModel> list) {

        xcrList.clear();
        for (int i = 0; i < list.size(); i++) {
            xcrList.add(list.get(i).getXM());
            xcrMap.put(list.get(i).getXM(), list.get(i).getYGH());
        }
        xcr_mSpiner = new SpinerPopWindow(mActivity);
        xcr_mSpiner.refreshData(xcrList, 0);
        dcyj_xcr.setText("请选择协查人");
        xcr_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {

                int size = xcrList.size();
                if (pos >= 0 && pos <= size) {
                    String value = xcrList.get(pos);
                    dcyj_xcr.setText(value);
                }
            }
        });
    }

    /**
     * Unpacks the reply map under the keys zbMap, paraMap and xcrMap. The helper list is built
     * first, so the saved helper name set afterwards wins over the placeholder. Either model may
     * be null, and that part of the form is then left as it was.
     */
    private void setValue(Map<String, Object> valueMap) {

        shouxjlModel = new ShouXJLModel();
        dczbModel = new DcZbModel();

        dczbModel = (DcZbModel) valueMap.get("zbMap");
        shouxjlModel = (ShouXJLModel) valueMap.get("paraMap");
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) valueMap.get("xcrMap");
        if (CollectionUtils.isNotEmpty(list)) {
            xcrDrop(list);
        }

        if (shouxjlModel != null) {

            bz_gdzc.setText(shouxjlModel.getSXMX_BJ_GDZC());
            bz_ldzc.setText(shouxjlModel.getSXMX_BJ_LDZC());
            bz_fz.setText(shouxjlModel.getSXMX_BJ_FZ());
            bz_thdk.setText(shouxjlModel.getSXMX_BJ_THDK());
            bz_hyxs.setText(shouxjlModel.getSXMX_BJ_HYXS());
            bz_xyxs.setText(shouxjlModel.getSXMX_BJ_XYXS());
            bz_hxzbl.setText(shouxjlModel.getSXMX_BJ_HXZBL());
            bz_sxed.setText(shouxjlModel.getSXMX_BJ_SXED());

            js_gdzc.setText(shouxjlModel.getSXMX_JS_GDZC());
            js_ldzc.setText(shouxjlModel.getSXMX_JS_LDZC());
            js_fz.setText(shouxjlModel.getSXMX_JS_FZ());
            js_thdk.setText(shouxjlModel.getSXMX_JS_THDK());
            js_hyxs.setText(shouxjlModel.getSXMX_JS_HYXS());
            js_xyxs.setText(shouxjlModel.getSXMX_JS_XYXS());
            js_hxzbl.setText(shouxjlModel.getSXMX_JS_HXZBL());
            js_sxed.setText(shouxjlModel.getSXMX_JS_SXED());

            ll_jy_snzsr.setText(shouxjlModel.getSXMX_LL1_SNZSR());
            ll_jy_hyxs.setText(shouxjlModel.getSXMX_LL1_HYXS());
            ll_jy_hxzbl.setText(shouxjlModel.getSXMX_LL1_HXZBL());
            ll_jy_sxed.setText(shouxjlModel.getSXMX_LL1_SXED());

            ll_wd_snjsr.setText(shouxjlModel.getSXMX_LL2_SNJSR());
            ll_wd_hyxs.setText(shouxjlModel.getSXMX_LL2_HYXS());
            ll_wd_hxzbl.setText(shouxjlModel.getSXMX_LL2_HXZBL());
            ll_wd_sxed.setText(shouxjlModel.getSXMX_LL2_SXED());

        }

        if (dczbModel != null) {
            // Writing the three amounts below fires watcher, so the total ends as their recomputed
            // sum rather than DC_JE_SX: a stored total "300" with amounts "100", "100" and "50"
            // ends as "250.0".
            dcyj_sxed.setText(dczbModel.getDC_JE_SX());

            dcyj_zcr.setText(dczbModel.getDC_ZC_XM());
            dcyj_xcr.setText(dczbModel.getDC_XC_XM());
            dcyj_dy.setText(dczbModel.getDC_JE_DY());
            dcyj_db.setText(dczbModel.getDC_JE_DB());
            dcyj_xy.setText(dczbModel.getDC_JE_XY());
            // DC_QX "1" maps to "长期" and hides the range widgets; any other code shows "固定". The
            // date fields are filled either way.
            dcyj_qx.setText(dczbModel.getDC_QX().equals("1") ? "长期" : "固定");
            if (dczbModel.getDC_QX().equals("1")) {
                image.setVisibility(View.INVISIBLE);
                zhi.setVisibility(View.INVISIBLE);
                dcyj_qx_star.setVisibility(View.INVISIBLE);
                dcyj_qx_end.setVisibility(View.INVISIBLE);
            }
            dcyj_qx_star.setText(dczbModel.getDC_QX_KSRQ());
            dcyj_qx_end.setText(dczbModel.getDC_QX_JSRQ());
            dcyj_yj.setText(dczbModel.getDC_SXDCYJ());

            // Supersedes the name set above: an empty saved helper name becomes the placeholder,
            // which check treats as not chosen.
            dcyj_xcr.setText(dczbModel.getDC_XC_XM().equals("") ? "请选择协查人" : dczbModel.getDC_XC_XM());

            dcyj_dcrq.setText(dczbModel.getDC_DCRQ());
        }
    }

    /**
     * Opens CreditLoanJLActivity for type SX_FJ with the helper list from yghMap and the record
     * id. yanshi, yijiao and tuihui differ only in type and request code, and tuihui also passes
     * DBXXID from CreditLoandueStartActivity.
     */
    private void foujue(Map<String, Object> valueMap) {

        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) valueMap.get("yghMap");

        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_FJ");
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12530);
    }

    /**
     * Type SX_YS with request code 12531.
     */
    private void yanshi(Map<String, Object> valueMap) {

        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) valueMap.get("yghMap");

        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_YS");
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12531);
    }

    /**
     * Type SX_YJ with request code 12532.
     */
    private void yijiao(Map<String, Object> valueMap) {

        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) valueMap.get("yghMap");

        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_YJ");
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12532);
    }

    /**
     * Type SX_TH with request code 12533, the only workflow screen whose bundle also carries
     * DBXXID.
     */
    private void tuihui(Map<String, Object> valueMap) {

        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) valueMap.get("yghMap");

        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_TH");
        bundle.putString("DBXXID", CreditLoandueStartActivity.DBXXID);
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12533);
    }

    /**
     * Bound to the looper of the thread that constructed the fragment. It sends the final commit
     * when message 12306 arrives, reading commitObj at that moment; the reply is handled under
     * SXDC_SXJL_GX_COMMIT.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 12306) {
                shouXJLGXFragmentLogic.commit(CreditserviceApp.http, commitObj);
            }
        }
    };

    /**
     * Builds the commit payload: the same fields as save plus QMID (the uploaded signature's file
     * id), DBXXID from MyTasksActivity and DCB_ZB_ID. The payload is stored in commitObj before
     * message 12306 is posted with a 1000 ms delay, so myHandler reads this payload; a second
     * commit2 within that second would replace it.
     */
    private void commit2(String fileid) {

        JSONObject object = new JSONObject();
        try {
            object.put("ID", dczbModel.getID());
            object.put("VERSION", dczbModel.getVERSION());
            object.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
            object.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
            object.put("DC_JE_DB", dcyj_db.getText().toString().trim());
            object.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
            object.put("DC_QX", dcyj_qx.getText()
                    .toString()
                    .trim()
                    .equals("固定") ? "2" : "1");
            if (dcyj_qx.getText().toString().trim().equals("固定")) {
                object.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString().trim());
                object.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString().trim());
            }
            object.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
            object.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
            object.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
            object.put("DC_XC_YGH", (String) xcrMap.get(dcyj_xcr.getText().toString().trim()));

            object.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
            object.put("QMID", fileid);
            object.put("DBXXID", MyTasksActivity.DBXXID);
            object.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shouXJLGXFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        commitObj = object;
        myHandler.sendEmptyMessageDelayed(12306, 1000);
    }

    /**
     * All four workflow request codes treat result code 1 as done and finish the host; any other
     * result, or an unknown request code, keeps the form open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12530:
                if (resultCode == 1) mActivity.finish();
                break;
            case 12531:
                if (resultCode == 1) mActivity.finish();
                break;
            case 12532:
                if (resultCode == 1) mActivity.finish();
                break;
            case 12533:
                if (resultCode == 1) mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
