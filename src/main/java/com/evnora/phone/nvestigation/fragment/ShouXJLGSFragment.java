/*
 * Displays and edits one credit investigation record in a fragment, working through the shared
 * ShouXJLGSFragmentLogic instance. initQuery fetches the record; handleMsg receives each reply by
 * RequestId and fills the screen through setValue. The grouped figure fields (bz, js, ph, ll_jy,
 * ll_wd) are only written from the reply, while the dcyj opinion fields are validated, read back
 * into JSON and sent by save or commit2. Submitting runs a chain: validate, confirm, capture a
 * signature, upload it, then send the payload after a one-second delay. Four workflow buttons
 * request a list and then open CreditLoanJLActivity, which can end the host activity through
 * onActivityResult.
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
import android.widget.Toast;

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
import com.evnora.phone.nvestigation.activity.CreditLoandueGSMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.ShouXJLGSFragmentLogic;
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
 * Click handling, the handler bound through setData(fHandler) and handleMsg come from
 * SuperFragment; every view listener in this class routes to onClick.
 */
@SuppressLint("ValidFragment")
public class ShouXJLGSFragment extends SuperFragment {
    /**
     * Host activity, captured in onAttach and used as the Context for popups, dialogs, intents and
     * finish().
     */
    private Activity mActivity;
    /**
     * Signature bitmap from WritePadDialog. It is only valid inside the refreshActivity callback,
     * which recycles it and resets it to null.
     */
    private Bitmap mSignBitmap;
    /**
     * Path returned by PictureUtils.createFile for the latest signature; it is overwritten on each
     * signing.
     */
    private String signPath; // 签名图片
    /**
     * Shared instance from ShouXJLGSFragmentLogic.getInstance(). It stays null if getInstance
     * returns null during initView, and every request method here dereferences it.
     */
    public ShouXJLGSFragmentLogic shouXJLGSFragmentLogic;
    private ImageView image;
    private TextView zhi, yjtext;
    private Button zancun_button, yjsx_button, yssx_button, fjsx_button,
            tjsx_button, thsx_button;
    private EditText bz_gdzc, bz_ldzc, bz_fz, bz_thdk, bz_hyxs, bz_xyxs,
            bz_hxzbl, bz_sxed;// 报表数据 抵押资料
    private TextView bz_sxed_text;

    private EditText js_gdzc, js_ldzc, js_fz, js_thdk, js_hyxs, js_xyxs,
            js_hxzbl, js_sxed;// 计算数据
    private TextView js_sxed_text;

    private EditText ph_gdzc, ph_ldzc, ph_fz, ph_thdk, ph_hyxs, ph_xyxs,
            ph_sxed;// 票汇
    private TextView ph_sxed_text;
    private EditText ll_jy_snzsr, ll_jy_hyxs, ll_jy_hxzbl, ll_jy_sxed;// 流量
                                                                        // 经营性收现收入
    private TextView ll_jy_sxed_text;
    private EditText ll_wd_snjsr, ll_wd_hyxs, ll_wd_hxzbl, ll_wd_sxed;// 流量
                                                                        // 稳定性净收入
    private TextView ll_wd_sxed_text;
    /**
     * dcyj_sxed is computed by watcher as the sum of dcyj_dy, dcyj_db and dcyj_xy, and commitCheck
     * requires it to be non-negative.
     */
    private EditText dcyj_sxed, dcyj_dy, dcyj_db, dcyj_xy, dcyj_yj, dcyj_zcr;// 调查意见
    /**
     * dcyj_qx shows either "固定" or "长期". Only "固定" makes the start and end dates required and
     * sent.
     */
    private TextView dcyj_qx, dcyj_qx_star, dcyj_qx_end, dcyj_xcr, dcyj_dcrq;

    /**
     * Paired rows toggled together by linesVisibilty when their group's sxed label is tapped.
     */
    private LinearLayout line3, line4, line14, line15, line16, line17, line21,
            line22, line26, line27, fragmentroot;

    /**
     * Date picker popup, replaced by a new instance each time one of the three date fields is
     * tapped.
     */
    private SelectBirthday birth;// 时间选择器

    private List<String> dcqxList = new ArrayList<String>();// 调查期限list
    private SpinerPopWindow dcqx_mSpiner;// 调查期限下拉框
    /**
     * Names shown in the assistant dropdown, rebuilt by xcrDrop from each query reply.
     */
    private List<String> xcrList = new ArrayList<String>();// 协查人list
    private SpinerPopWindow xcr_mSpiner;// 协查人下拉框
    /**
     * Maps a displayed assistant name to its YGH. save and commit2 look it up by the text of
     * dcyj_xcr, so the text must match a key exactly.
     */
    private Map<String, String> xcrMap = new HashMap<String, String>();// 协查人工号

    /**
     * Both models are replaced by setValue from the query reply. dczbModel supplies ID and VERSION
     * for save and commit2, so those carry no server values until a query has succeeded.
     */
    private ShouXJLModel shouxjlModel;
    private DcZbModel dczbModel;

    /**
     * Holds the commit payload between commit2 and the delayed send in myHandler.
     */
    private JSONObject commitObj = new JSONObject();
    /**
     * Last successful query reply, with keys "zbMap", "paraMap" and "xcrMap".
     */
    private Map<String, Object> valueMap = new HashMap<String, Object>();

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated and wired before the state is reset and loaded, because initData
        // fills spinners that rely on the views from initView.
        View rootView = inflater.inflate(R.layout.sxdc_shouxjl_gs_main,
                container, false);
        initView(rootView);
        initListenter();
        // The collections are recreated on every view creation so that initDrop, which only
        // appends, does not add the term options a second time after the fragment's view is
        // rebuilt.
        dcqxList = new ArrayList<String>();// 调查期限list
        xcrList = new ArrayList<String>();// 协查人list
        xcrMap = new HashMap<String, String>();// 协查人工号
        commitObj = new JSONObject();
        valueMap = new HashMap<String, Object>();
        initData();
        // DC_STATUS must be a numeric string, or parseInt throws. A status above 10, or FLAG equal
        // to "1", locks the form: for example "20" makes the page view-only.
        if (Integer.parseInt(CreditLoandueGSMainActivity.zbModel.getDC_STATUS()) > 10
                || CreditLoandueStartActivity.FLAG.equals("1")) {
            initEnable();
        }
        return rootView;
    }

    private void initView(View rootView) {
        yjtext = (TextView) rootView.findViewById(R.id.yjtext);
        zancun_button = (Button) rootView.findViewById(R.id.zancun_button);
        yjsx_button = (Button) rootView.findViewById(R.id.yjsx_button);
        yssx_button = (Button) rootView.findViewById(R.id.yssx_button);
        fjsx_button = (Button) rootView.findViewById(R.id.fjsx_button);
        tjsx_button = (Button) rootView.findViewById(R.id.tjsx_button);
        thsx_button = (Button) rootView.findViewById(R.id.thsx_button);

        bz_gdzc = (EditText) rootView.findViewById(R.id.bz_gdzc);
        bz_ldzc = (EditText) rootView.findViewById(R.id.bz_ldzc);
        bz_fz = (EditText) rootView.findViewById(R.id.bz_fz);
        bz_thdk = (EditText) rootView.findViewById(R.id.bz_thdk);
        bz_hyxs = (EditText) rootView.findViewById(R.id.bz_hyxs);
        bz_xyxs = (EditText) rootView.findViewById(R.id.bz_xyxs);
        bz_hxzbl = (EditText) rootView.findViewById(R.id.bz_hxzbl);
        bz_sxed = (EditText) rootView.findViewById(R.id.bz_sxed);
        bz_sxed_text = (TextView) rootView.findViewById(R.id.bz_sxed_text);

        js_gdzc = (EditText) rootView.findViewById(R.id.js_gdzc);
        js_ldzc = (EditText) rootView.findViewById(R.id.js_ldzc);
        js_fz = (EditText) rootView.findViewById(R.id.js_fz);
        js_thdk = (EditText) rootView.findViewById(R.id.js_thdk);
        js_hyxs = (EditText) rootView.findViewById(R.id.js_hyxs);
        js_xyxs = (EditText) rootView.findViewById(R.id.js_xyxs);
        js_hxzbl = (EditText) rootView.findViewById(R.id.js_hxzbl);
        js_sxed = (EditText) rootView.findViewById(R.id.js_sxed);
        js_sxed_text = (TextView) rootView.findViewById(R.id.js_sxed_text);

        ph_gdzc = (EditText) rootView.findViewById(R.id.ph_gdzc);
        ph_ldzc = (EditText) rootView.findViewById(R.id.ph_ldzc);
        ph_fz = (EditText) rootView.findViewById(R.id.ph_fz);
        ph_thdk = (EditText) rootView.findViewById(R.id.ph_thdk);
        ph_hyxs = (EditText) rootView.findViewById(R.id.ph_hyxs);
        ph_xyxs = (EditText) rootView.findViewById(R.id.ph_xyxs);
        ph_sxed = (EditText) rootView.findViewById(R.id.ph_sxed);
        ph_sxed_text = (TextView) rootView.findViewById(R.id.ph_sxed_text);

        ll_jy_snzsr = (EditText) rootView.findViewById(R.id.ll_jy_snzsr);
        ll_jy_hyxs = (EditText) rootView.findViewById(R.id.ll_jy_hyxs);
        ll_jy_hxzbl = (EditText) rootView.findViewById(R.id.ll_jy_hxzbl);
        ll_jy_sxed = (EditText) rootView.findViewById(R.id.ll_jy_sxed);
        ll_jy_sxed_text = (TextView) rootView.findViewById(R.id.ll_jy_sxed_text);

        ll_wd_snjsr = (EditText) rootView.findViewById(R.id.ll_wd_snjsr);
        ll_wd_hyxs = (EditText) rootView.findViewById(R.id.ll_wd_hyxs);
        ll_wd_hxzbl = (EditText) rootView.findViewById(R.id.ll_wd_hxzbl);
        ll_wd_sxed = (EditText) rootView.findViewById(R.id.ll_wd_sxed);
        ll_wd_sxed_text = (TextView) rootView.findViewById(R.id.ll_wd_sxed_text);

        dcyj_sxed = (EditText) rootView.findViewById(R.id.dcyj_sxed);
        dcyj_dy = (EditText) rootView.findViewById(R.id.dcyj_dy);
        dcyj_db = (EditText) rootView.findViewById(R.id.dcyj_db);
        dcyj_xy = (EditText) rootView.findViewById(R.id.dcyj_xy);
        dcyj_qx = (TextView) rootView.findViewById(R.id.dcyj_qx);
        dcyj_qx_star = (TextView) rootView.findViewById(R.id.dcyj_qx_star);
        dcyj_qx_end = (TextView) rootView.findViewById(R.id.dcyj_qx_end);
        dcyj_yj = (EditText) rootView.findViewById(R.id.dcyj_yj);
        dcyj_zcr = (EditText) rootView.findViewById(R.id.dcyj_zcr);
        dcyj_xcr = (TextView) rootView.findViewById(R.id.dcyj_xcr);
        dcyj_dcrq = (TextView) rootView.findViewById(R.id.dcyj_dcrq);

        line3 = (LinearLayout) rootView.findViewById(R.id.line3);
        line14 = (LinearLayout) rootView.findViewById(R.id.line14);
        line16 = (LinearLayout) rootView.findViewById(R.id.line16);
        line21 = (LinearLayout) rootView.findViewById(R.id.line21);
        line26 = (LinearLayout) rootView.findViewById(R.id.line26);

        line4 = (LinearLayout) rootView.findViewById(R.id.line4);
        line15 = (LinearLayout) rootView.findViewById(R.id.line15);
        line17 = (LinearLayout) rootView.findViewById(R.id.line17);
        line22 = (LinearLayout) rootView.findViewById(R.id.line22);
        line27 = (LinearLayout) rootView.findViewById(R.id.line27);
        fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
        image = (ImageView) rootView.findViewById(R.id.image);
        zhi = (TextView) rootView.findViewById(R.id.zhi);
        // The logic instance is shared. Binding fHandler here and again before each request makes
        // the replies arrive in this fragment's handleMsg.
        if (ShouXJLGSFragmentLogic.getInstance() != null) {
            shouXJLGSFragmentLogic = ShouXJLGSFragmentLogic.getInstance();
            shouXJLGSFragmentLogic.setData(fHandler);
        }
    }

    /**
     * Every tappable label and button uses this fragment's onClick. The three amount fields get
     * both the sum watcher and a separate format check, so each edit to them runs both.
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
        ph_sxed_text.setOnClickListener(this);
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
     * Adds a per-field watcher that shows a toast whenever the trimmed text fails
     * StringUtils.checkFormat. The text is not altered, so an invalid value stays in the field.
     */
    private void changeListen(final EditText text) {
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                String data = text.getText().toString().trim();
                if (!StringUtils.checkFormat(data)) {
                    showToast("格式不正确，请重新填写");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * Starts with empty models so save or commit2 do not dereference null before the first query
     * reply arrives.
     */
    private void initData() {

        shouxjlModel = new ShouXJLModel();
        dczbModel = new DcZbModel();
        initDrop();
    }

    /**
     * @方法描述 调查期限弹出框
     */
    private void initDrop() {
        // The options come from the sxdcqx string array. The code treats index 1 as the choice
        // that needs no date range.
        String[] selectList = getResources().getStringArray(R.array.sxdcqx);
        for (int i = 0; i < selectList.length; i++) {
            dcqxList.add(selectList[i]);
        }
        dcqx_mSpiner = new SpinerPopWindow(mActivity);
        dcqx_mSpiner.refreshData(dcqxList, 0);
        // Default label. It matches the "固定" test in check, save and commit2, so an untouched form
        // requires and sends a date range.
        dcyj_qx.setText("固定");
        dcqx_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                int size = dcqxList.size();
                // Invalid positions are ignored so a bad callback cannot set the label from
                // outside the list.
                if (pos < 0 || pos > size)
                    return;
                String value = dcqxList.get(pos);
                dcyj_qx.setText(value);
                // Choosing index 1 hides the date range and its separator. Any other index shows
                // them again, so toggling back restores the inputs without clearing their text.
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
        });
    }

    /**
     * @方法描述 字段不可编辑
     */
    private void initEnable() {
        // Buttons use INVISIBLE rather than GONE, so the layout keeps their space.
        zancun_button.setVisibility(View.INVISIBLE);
        yjsx_button.setVisibility(View.INVISIBLE);
        yssx_button.setVisibility(View.INVISIBLE);
        fjsx_button.setVisibility(View.INVISIBLE);
        tjsx_button.setVisibility(View.INVISIBLE);
        thsx_button.setVisibility(View.INVISIBLE);
        // Only the opinion inputs are disabled. The figure fields and row-toggle labels stay
        // active, so expanding and collapsing rows still works in read-only mode.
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
     * @方法描述 查询页面信息
     */
    public void initQuery() {
        // The handler is re-bound first, then the progress dialog is shown, then the request is
        // sent; the reply arrives as SXDC_GS_SXJL_QUERY.
        shouXJLGSFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGSFragmentLogic.queryInfo(CreditserviceApp.http,
                CreditLoandueStartActivity.DCB_ZB_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each sxed label toggles its own pair of detail rows: bz goes to line3/line4, js to
            // line14/line15, ph to line16/line17, ll_jy to line21/line22, and ll_wd to
            // line26/line27.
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
            // The four workflow buttons only send a request with a type code. The matching screen
            // opens later from handleMsg when the reply succeeds.
            case R.id.yjsx_button:
                yjqm("SX_YJ");
                break;
            case R.id.yssx_button:
                yjqm("SX_YS");
                break;
            case R.id.fjsx_button:
                yjqm("SX_FJ");
                break;
            // Submitting requires both checks in order: the field check, then the credit-amount
            // check. Only then does the confirm dialog appear. Saving runs the field check alone.
            case R.id.tjsx_button:
                if (check()) {
                    if (commitCheck()) {
                        commit();
                    }
                }
                break;
            case R.id.thsx_button:
                yjqm("SX_TH");
                break;
            case R.id.zancun_button:
                if (check()) {
                    save();
                }
                break;
            case R.id.ph_sxed_text:
                linesVisibilty(line16);
                linesVisibilty(line17);
                break;
            default:
                break;
        }
    }

    /**
     * @方法描述 显示/隐藏table中的子布局
     * @param line
     */
    private void linesVisibilty(LinearLayout line) {
        // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE. A visible row becomes GONE,
        // so it frees its layout space.
        if (line.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @方法描述 调查期限起始时间
     */
    private void qxStarShowDate() {
        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

            @Override
            public void onCompleteClick(int pos, String ages) {
                // The picker reports a position with each completion. Only position 1 writes the
                // chosen value into the field.
                if (pos == 1) {
                    dcyj_qx_star.setText(new StringBuilder(String.valueOf(ages)).toString());
                }
            }
        });
    }

    /**
     * @方法描述 调查期限结束时间
     */
    private void qxEndShowDate() {
        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

            @Override
            public void onCompleteClick(int pos, String ages) {
                if (pos == 1) {
                    dcyj_qx_end.setText(new StringBuilder(String.valueOf(ages)).toString());
                }
            }
        });
    }

    /**
     * @方法描述 授信环节按钮操作
     */
    private void yjqm(String type) {
        // The type decides which reply code comes back: SX_YJ, SX_YS, SX_FJ or SX_TH, routed in
        // handleMsg to yijiao, yanshi, foujue or tuihui.
        shouXJLGSFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGSFragmentLogic.shouXin(CreditserviceApp.http,
                CreditLoandueStartActivity.DCB_ZB_ID, type);
    }

    /**
     * @方法描述 判断页面是否完整
     * @return
     */
    private boolean check() {
        // Checks run in a fixed order and stop at the first failure with one toast. The order is
        // mortgage, guarantee, credit, opinion, assistant, survey date, then the term range. For
        // example, a 49-character trimmed opinion is rejected, and 50 characters passes.
        boolean result = false;
        String dcyjdy = dcyj_dy.getText().toString().trim();
        if (dcyjdy.equals("")) {
            showToast("抵押 不能为空");
        } else {
            String dcyjdb = dcyj_db.getText().toString().trim();
            if (dcyjdb.equals("")) {
                showToast("担保 不能为空");
            } else {
                String dcyjxy = dcyj_xy.getText().toString().trim();
                if (dcyjxy.equals("")) {
                    showToast("信用 不能为空");
                } else {
                    String dcyjyj = dcyj_yj.getText().toString().trim();
                    if (dcyjyj.equals("")) {
                        showToast("调查意见不能为空");
                    } else if (dcyjyj.length() < 50) {
                        showToast("调查意见至少 50个字符");
                    } else {
                        String xcr = dcyj_xcr.getText().toString().trim();
                        // The placeholder text is what xcrDrop and setValue show when no assistant
                        // is chosen, so matching it here means no selection.
                        if (xcr.equals("请选择协查人")) {
                            showToast("请选择协查人");
                        } else {
                            String dcdcrq = dcyj_dcrq.getText().toString()
                                    .trim();
                            if (dcdcrq.equals("")) {
                                showToast("调查日期不能为空");
                            } else {
                                String qx = dcyj_qx.getText().toString().trim();
                                String qxStar = dcyj_qx_star.getText()
                                        .toString().trim();
                                String qxEnd = dcyj_qx_end.getText().toString()
                                        .trim();
                                // The start and end dates are required only for the "固定" term. A
                                // "长期" term passes with both dates empty.
                                if (qx.equals("固定")
                                        && (qxStar.equals("") || qxEnd
                                                .equals(""))) {
                                    showToast("调查期限 起止日期不能为空");
                                } else {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 
     * @方法描述 暂存页面
     */
    private void save() {
        // Builds the same fields as commit2 but without QMID, DBXXID and DCB_ZB_ID. A
        // JSONException is only printed, so a partly built object is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("ID", dczbModel.getID());
            object.put("VERSION", dczbModel.getVERSION());
            object.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
            object.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
            object.put("DC_JE_DB", dcyj_db.getText().toString().trim());
            object.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
            // The label is mapped to a code: "固定" becomes "2", anything else becomes "1". setValue
            // reverses this, showing "长期" for "1" and "固定" otherwise.
            object.put("DC_QX", dcyj_qx.getText().toString().trim()
                    .equals("固定") ? "2" : "1");
            if (dcyj_qx.getText().toString().trim().equals("固定")) {
                object.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString()
                        .trim());
                object.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString()
                        .trim());
            }
            object.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
            object.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
            object.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
            // The YGH is looked up by the displayed name. An unmatched name gives null, and
            // org.json's put with a null value removes the key instead of storing it.
            object.put("DC_XC_YGH", xcrMap.get(dcyj_xcr.getText().toString()
                    .trim()));
            object.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shouXJLGSFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        shouXJLGSFragmentLogic.saveInfo(CreditserviceApp.http, object);
    }

    /**
     * @方法描述 否决
     * @param map
     */
    private void foujue(Map<String, Object> map) {
        // The reply map holds the staff list under "yghMap". It is passed through the Bundle as
        // Serializable, so its runtime list type must be serializable.
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) map.get("yghMap");
        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_FJ");
        intent.putExtra("BUNDLE", bundle);
        // Each workflow screen uses its own request code: 12530 for SX_FJ, 12531 for SX_YS, 12532
        // for SX_YJ and 12533 for SX_TH. onActivityResult checks all four.
        startActivityForResult(intent, 12530);
    }

    /**
     * @方法描述 延时
     * @param map
     */
    private void yanshi(Map<String, Object> map) {
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) map.get("yghMap");
        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_YS");
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12531);
    }

    /**
     * @方法描述 移交
     * @param map
     */
    private void yijiao(Map<String, Object> map) {
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) map.get("yghMap");
        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_YJ");
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12532);
    }

    /**
     * @方法描述 退回
     * @param map
     */
    private void tuihui(Map<String, Object> map) {
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) map.get("yghMap");
        Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("YGHMAP", (Serializable) list);
        bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        bundle.putString("TYPE", "SX_TH");
        // Only the return flow also passes DBXXID, taken from CreditLoandueStartActivity.
        bundle.putString("DBXXID", CreditLoandueStartActivity.DBXXID);
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, 12533);
    }

    /**
     * @方法描述 校验授信额度
     * @return
     */
    private boolean commitCheck() {
        // An empty value is rejected and a negative value is rejected; zero passes. parseDouble
        // throws on text it cannot parse, such as "1.2.3".
        boolean creditresult = false;
        String sxedStr = dcyj_sxed.getText().toString().trim();
        if (sxedStr.equals("")) {
            showToast("客户的授信额度错误");
        } else {
            if (Double.parseDouble(sxedStr) < 0) {
                showToast("客户的授信额度错误");
            } else {
                creditresult = true;
            }
        }
        return creditresult;
    }

    /**
     * 描述：提交
     */
    private void commit() {
        // Asks for confirmation first. The signature pad opens only when the user confirms, and
        // cancelling just closes the dialog.
        new AlertDialog.Builder(mActivity).setTitle("确定")
                .setMessage("您确定授信成功并提交给授信协查人审核确认?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WritePadDialog writeTabletDialog = new WritePadDialog(
                                mActivity, new DialogListener() {
                                    @Override
                                    public void refreshActivity(Object object) {
                                        // The bitmap is written to a file and Base64-encoded
                                        // before it is recycled. Recycling first would leave
                                        // nothing to compress.
                                        mSignBitmap = (Bitmap) object;
                                        signPath = PictureUtils
                                                .createFile(mSignBitmap, null);
                                        String base64 = bitmaptoString(mSignBitmap);
                                        showProcessDialog(dismiss);
                                        // Sends the encoded signature. Its reply,
                                        // XDC_SXJL_GS_COMMIT_UPLOAD, carries the file id that
                                        // commit2 adds to the payload.
                                        shouXJLGSFragmentLogic.getSxsPush(base64);
                                        if (mSignBitmap != null) {
                                            mSignBitmap.recycle();
                                            mSignBitmap = null;
                                        }
                                    }
                                });
                        writeTabletDialog.show();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 描述：图片转换为base64
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        // PNG is lossless, so the quality argument of 100 has no effect. The bitmap must not be
        // recycled or null when this is called.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the string is multi-line for any
        // image of real size.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 描述：调查期限下拉框
     */
    private void qxSpinner() {
        Log.e("1", "qxSpinner");
        // The popup is sized to the label's current width, so it lines up under the label when
        // shown.
        dcqx_mSpiner.setWidth(dcyj_qx.getWidth());
        dcqx_mSpiner.showAsDropDown(dcyj_qx);
    }

    /**
     * 描述：协查人下拉框
     */
    private void xcrSpinner() {
        Log.e("1", "qxSpinner");
        // The assistant popup exists only after a query reply that returned a non-empty assistant
        // list. Until then a toast asks the user to reopen the page.
        if(xcr_mSpiner==null){
        	Toast.makeText(mActivity, "请重新打开该页面", Toast.LENGTH_LONG).show();
        }else{
        	xcr_mSpiner.setWidth(dcyj_xcr.getWidth());
            xcr_mSpiner.showAsDropDown(dcyj_xcr);
        }
    }

    /**
     * 描述：调查日期时间选择器
     */
    private void dcrqShowDate() {
        birth = new SelectBirthday(mActivity);
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
            @Override
            public void onCompleteClick(int pos, String ages) {
                if (pos == 1) {
                    dcyj_dcrq.setText(new StringBuilder(String.valueOf(ages)).toString());
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // msg.arg1 == 1 means success, and msg.obj then holds the payload. Otherwise msg.obj is
        // shown as a text message.
        switch (msg.what) {
        case RequestId.SXDC_GS_SXJL_QUERY:
            if (msg.arg1 == 1) {
                valueMap = (Map<String, Object>) msg.obj;
                setValue(valueMap);
            } else {
                showToast(msg.obj.toString());
            }
            break;
        // A save reply is always shown, and the record is then queried again, so the screen and
        // dczbModel's VERSION are refreshed from the server.
        case RequestId.SXDC_GS_SXJL_SAVE:
            showToast(msg.obj.toString());
            initQuery();
            break;
        case RequestId.XDC_SXJL_GS_COMMIT_UPLOAD:
            String fileid = (String) msg.obj;
            commit2(fileid);
            break;
        // After a commit reply, the host activity closes only on success.
        case RequestId.SXDC_SXJL_GS_COMMIT:
            showToast(msg.obj.toString());
            if (msg.arg1 == 1) {
                mActivity.finish();
            }
            break;
        case RequestId.SXDC_GS_SXJL_FJ:
            if (msg.arg1 == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map = (Map<String, Object>) msg.obj;
                foujue(map);
            } else {
                showToast(msg.obj.toString());
            }
            break;
        case RequestId.SXDC_GS_SXJL_YS:
            if (msg.arg1 == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map = (Map<String, Object>) msg.obj;
                yanshi(map);
            } else {
                showToast(msg.obj.toString());
            }
            break;
        case RequestId.SXDC_GS_SXJL_YJ:
            if (msg.arg1 == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map = (Map<String, Object>) msg.obj;
                yijiao(map);
            } else {
                showToast(msg.obj.toString());
            }
            break;
        case RequestId.SXDC_JY_SXJL_TH:
            if (msg.arg1 == 1) {
                Map<String, Object> map = new HashMap<String, Object>();
                map = (Map<String, Object>) msg.obj;
                tuihui(map);
            } else {
                showToast(msg.obj.toString());
            }
            break;
        default:
            break;
        }
        // Every message also reaches SuperFragment's handler after the cases here.
        super.handleMsg(msg);
    }

    /**
     * 描述：协查人数据赋值
     * @param list
     */
    private void xcrDrop(List<ShouXJLXCRModel> list) {
        // The list is cleared but the map is not, so names from earlier replies stay in xcrMap. If
        // two entries share a name, the later YGH wins and the name appears twice in the dropdown.
        xcrList.clear();
        for (int i = 0; i < list.size(); i++) {
            xcrList.add(list.get(i).getXM());
            xcrMap.put(list.get(i).getXM(), list.get(i).getYGH());
        }
        xcr_mSpiner = new SpinerPopWindow(mActivity);
        xcr_mSpiner.refreshData(xcrList, 0);
        // The placeholder is set here first. setValue then overwrites it with the saved assistant
        // name, because it runs xcrDrop before reading dczbModel.
        dcyj_xcr.setText("请选择协查人");
        xcr_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                int size = xcrList.size();
                if (pos < 0 || pos > size)
                    return;
                String value = xcrList.get(pos);
                dcyj_xcr.setText(value);
            }
        });
    }

    /**
     * 描述：页面数据赋值
     */
    private void setValue(Map<String, Object> map) {
        // Both models are taken from the reply map, so either can become null if its key is
        // missing. Each block below is skipped in that case.
        shouxjlModel = new ShouXJLModel();
        dczbModel = new DcZbModel();
        dczbModel = (DcZbModel) map.get("zbMap");
        shouxjlModel = (ShouXJLModel) map.get("paraMap");
        List<ShouXJLXCRModel> list = (List<ShouXJLXCRModel>) map.get("xcrMap");
        if (CollectionUtils.isNotEmpty(list)) {
            xcrDrop(list);
        }
        if (shouxjlModel != null) {
            // 报表数据,计算数据,票汇,流量信息赋值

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

            ph_gdzc.setText(shouxjlModel.getSXMX_PH_GDZC());
            ph_ldzc.setText(shouxjlModel.getSXMX_PH_LDZC());
            ph_fz.setText(shouxjlModel.getSXMX_PH_FZ());
            ph_thdk.setText(shouxjlModel.getSXMX_PH_THDK());
            ph_hyxs.setText(shouxjlModel.getSXMX_PH_HYXS());
            ph_xyxs.setText(shouxjlModel.getSXMX_PH_XYXS());
            ph_sxed.setText(shouxjlModel.getSXMX_PH_SXED());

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
            dcyj_sxed.setText(dczbModel.getDC_JE_SX());
            dcyj_zcr.setText(dczbModel.getDC_ZC_XM());
            dcyj_xcr.setText(dczbModel.getDC_XC_XM()); // 协查人
            dcyj_dy.setText(dczbModel.getDC_JE_DY()); // 抵押
            dcyj_db.setText(dczbModel.getDC_JE_DB()); // 担保
            dcyj_xy.setText(dczbModel.getDC_JE_XY()); // 信用
            dcyj_qx.setText(dczbModel.getDC_QX().equals("1") ? "长期" : "固定"); // 调查期限下拉框
            // Only the "1" term hides the range here. Other values leave the date views as they
            // already are.
            if (dczbModel.getDC_QX().equals("1")) {
                image.setVisibility(View.INVISIBLE);
                zhi.setVisibility(View.INVISIBLE);
                dcyj_qx_star.setVisibility(View.INVISIBLE);
                dcyj_qx_end.setVisibility(View.INVISIBLE);
            }
            dcyj_qx_star.setText(dczbModel.getDC_QX_KSRQ()); // 调查期限起始日期
            dcyj_qx_end.setText(dczbModel.getDC_QX_JSRQ()); // 调查期限结束日期
            dcyj_yj.setText(dczbModel.getDC_SXDCYJ()); // 调查意见

            // This second assignment replaces the one above. An empty saved name shows the
            // placeholder, which check() then treats as no assistant chosen.
            dcyj_xcr.setText(dczbModel.getDC_XC_XM().equals("") ? "请选择协查人"
                    : dczbModel.getDC_XC_XM());// 协查人
            dcyj_dcrq.setText(dczbModel.getDC_DCRQ());
        }
    }

    /**
     * 描述：组装提交数据（含签名文件ID），延时后提交
     * @param fileid
     */
    private void commit2(String fileid) {
        // Builds the save fields plus QMID from the uploaded signature, DBXXID from
        // MyTasksActivity, and DCB_ZB_ID from CreditLoandueStartActivity.
        JSONObject object = new JSONObject();
        try {
            object.put("ID", dczbModel.getID());
            object.put("VERSION", dczbModel.getVERSION());
            object.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
            object.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
            object.put("DC_JE_DB", dcyj_db.getText().toString().trim());
            object.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
            object.put("DC_QX", dcyj_qx.getText().toString().trim()
                    .equals("固定") ? "2" : "1");
            if (dcyj_qx.getText().toString().trim().equals("固定")) {
                object.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString()
                        .trim());
                object.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString()
                        .trim());
            }
            object.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
            object.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
            object.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
            object.put("DC_XC_YGH", xcrMap.get(dcyj_xcr.getText().toString()
                    .trim()));
            object.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
            object.put("QMID", fileid);
            object.put("DBXXID", MyTasksActivity.DBXXID);
            object.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        shouXJLGSFragmentLogic.setData(fHandler);
        showProcessDialog(dismiss);
        // The payload is stored in a field because the actual send happens later in myHandler.
        // Calling commit2 again within the second replaces the stored payload, but both delayed
        // messages still fire.
        commitObj = object;
        // The send waits 1000 ms through message 12306 instead of running at once; the commit
        // reply arrives as SXDC_SXJL_GS_COMMIT.
        myHandler.sendEmptyMessageDelayed(12306, 1000);

    }

    /**
     * A Handler created without a Looper uses the thread that created the fragment, so the delayed
     * commit runs on that thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 12306) {
                shouXJLGSFragmentLogic.commit(CreditserviceApp.http, commitObj);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the four workflow request codes are handled. A resultCode of 1 from
        // CreditLoanJLActivity closes the host activity, and other results leave the page open.
        if (requestCode == 12530 || requestCode == 12531
                || requestCode == 12532 || requestCode == 12533) {
            if (resultCode == 1) {
                mActivity.finish();
            }
        }
    }

    /**
     * Passed to every showProcessDialog call; it does nothing when the dialog closes.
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
     * 抵押、担保、信用求和得出授信额度
     */
    private TextWatcher watcher = new TextWatcher() {

        // Recomputes the total on each edit of any of the three fields. The first field that fails
        // checkFormat stops the update, so the total keeps its last value.
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
            String dcyjdy = dcyj_dy.getText().toString().trim();
            String dcyjdb = dcyj_db.getText().toString().trim();
            String dcyjxy = dcyj_xy.getText().toString().trim();
            if(!StringUtils.checkFormat(dcyjdy)){
                showToast("抵押 填写格式有误,请重新输入");
                return;
            }
            if(!StringUtils.checkFormat(dcyjdb)){
                showToast("担保 填写格式有误,请重新输入");
                return;
            }
            if(!StringUtils.checkFormat(dcyjxy)){
                showToast("信用 填写格式有误,请重新输入");
                return;
            }
            // An empty field counts as 0. For example, "100", "" and "50" give "150.0", because
            // String.valueOf(double) always prints a decimal part.
            double dy = dcyjdy.equals("") ? 0 : Double.parseDouble(dcyjdy);
            double db = dcyjdb.equals("") ? 0 : Double.parseDouble(dcyjdb);
            double xy = dcyjxy.equals("") ? 0 : Double.parseDouble(dcyjxy);
            dcyj_sxed.setText(String.valueOf((dy + db + xy)));
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }
    };

    /**
     * Shows the trimmed opinion length in the label, which relates to the 50-character minimum in
     * check(). When the trimmed text is empty the label is left unchanged.
     */
    private TextWatcher yjwatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
            String str = dcyj_yj.getText().toString().trim();
            if (!str.equals("")) {
                yjtext.setText("授信调查意见       (" + str.length() + "个)");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }
    };
}
