/*
 * Shows a long form of free-text boxes, dropdown text fields and a date field for one record whose
 * id comes from JjnjXcjyActivity.param, and writes the edits back. onCreateView binds the views,
 * builds one SpinerPopWindow per dropdown and picks view-only or edit mode from the FLAG entry. It
 * then asks JjnjXcjyLogic to query the record, and handleMsg passes the reply to setValueData to
 * fill the views. In save, pdValue validates the views and copies them into the same model before
 * logic.save. The button runs a full save, onPause runs a partial one, and each save reply
 * schedules a re-query 200 ms later.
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
 * Silences lint for View.setBackground, which needs a newer API level than some older targets, and
 * for the SimpleDateFormat that is built without an explicit Locale.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class JjnjXcjyFragment extends SuperFragment {
	// Free-text inputs. In edit mode pdValue reads every one of them, and most also carry a
	// byte-length limit. In view mode setEnabled turns them all off.
	private EditText sgfwdz, jkrdqjt, hklyqkfx, wsqksm, jsqksm, qtsx,
			DB_DZYWJZCS, czfx, fffx, sqtc, zmdcsfr, cmdcsfr, SFR_ZMDC_GX,
			SFR_CMDC_GX;// 输入框

	// Dropdown-style fields. Each one except jyrq and FCW_DYHKLY's partner list is filled by its
	// own SpinerPopWindow. jyrq instead opens the date picker in showDate. Their text is what
	// pdValue saves, so whatever a popup writes here reaches the model.
	private TextView jkr, dkyt, scyj, xsyjdkzc, jkrdw, xsyjdkhlzc, zszrzh,
			jkrsf, dkrsfff, jkrsy, jkrsfsq, zcfzl, jtrjsr, jsngd, scjlzc,
			jkryjq, dbzjjh, bqpdjgw, dbzkztpj, dbrdcyy, dbrdcnl, ywsfwh,
			ywsfzz, bxnl, jyrq, FCW_DYHKLY; // 下拉

	// Triggers a full save (mode 0) in onClick. setEnabled hides it in view mode, and in that mode
	// it never gets a click listener.
	private Button continueButton;

	// XCJYJL and its five siblings are free-text explanations. On a full save all of them are
	// required, and each is limited to 200 bytes.
	private EditText XCJYJL;
	private EditText XCJYJL_QX;
	private EditText XCJYJL_XJL;
	private EditText XCJYJL_PSL;
	private EditText XCJYJL_SQFL;
	private EditText XCJYJL_FMXX;

	// The YY_ boxes and FCW_YTSJ are copied to and from the model one-to-one. Except FCW_YTSJ,
	// each is required on a full save, and none has a length limit.
	private EditText YY_CK;
	private EditText YY_HXT;
	private EditText YY_WY;
	private EditText YY_SJYH;
	private EditText YY_TZSX;
	private EditText YY_POS;
	private EditText YY_WYQY;
	private EditText YY_ZFBKT;
	private EditText YY_WXSLS;
	private EditText YY_WXSY;
	private EditText YY_DKSF;
	private EditText YY_DKDF;
	private EditText YY_DKRQF;
	private EditText YY_DFGZ;
	private EditText YY_YHK;
	private EditText FCW_YTSJ;

	// Shared singleton taken from JjnjXcjyLogic.getInstance in initData. initQuery and save call
	// it without a null check, so it must be set before either runs.
	public JjnjXcjyLogic logic;

	// Request parameters for the query. initValue creates the map, and both initQuery and save
	// clear it before each request so that no key survives from an earlier call.
	private Map<String, Object> param;
	private Activity mActivity;
	// One popup per dropdown TextView. The numbers are not contiguous, and the only link between a
	// popup and its field is the pairing written in setValue and repeated in onClick; both places
	// must be changed together.
	private SpinerPopWindow mSpinerPopWindow4;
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
	private SpinerPopWindow mSpinerPopWindow25;
	private SpinerPopWindow mSpinerPopWindow26;
	private SpinerPopWindow mSpinerPopWindow27;
	private SpinerPopWindow mSpinerPopWindow28;
	private SpinerPopWindow mSpinerPopWindow29;
	private SpinerPopWindow mSpinerPopWindow30;
	private SpinerPopWindow mSpinerPopWindow31;
	private SpinerPopWindow mSpinerPopWindow32;
	private SpinerPopWindow mSpinerPopWindow33;
	private SpinerPopWindow mSpinerPopWindow34;
	private SpinerPopWindow mSpinerPopWindow35;
	private SpinerPopWindow mSpinerPopWindow36;
	private SpinerPopWindow mSpinerPopWindow37;

	// Formats today's date as yyyy-MM-dd for the default value of jyrq.
	private SimpleDateFormat sdf;
	// Date picker popup. showDate replaces it with a new instance on every tap of jyrq.
	private SelectBirthday birth;
	// Root layout of the inflated view, used as the parent the date picker is shown over.
	private RelativeLayout fragmentroot;
	// Record last returned by the query. pdValue overwrites its fields from the form, and save
	// sends this same object, so nothing is saved until a query reply has set it.
	private JjnjXcjyModel jjnjXcjyModel;
	// Remembers which kind of save is in flight so that handleMsg can show the success toast only
	// for a button save (0) and stay quiet for the onPause save (1).
	private int zcbz = 0;// 0 保存 1 暂存

	// Passed to showProcessDialog for every query and save. Its callback has an empty body, so
	// dismissing the dialog starts no further work.
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onAttach(final Activity activity) {
		// The activity is stored before onCreateView runs, because setValue, setbgPic and showDate
		// all build UI objects from mActivity.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters here. initView needs mActivity and builds the popups. initData must set
		// logic, and initValue must create param, before initQuery uses both.
		View rootView = inflater.inflate(R.layout.jjnj_xcjy_cread09, container,
				false);
		initView(rootView);
		initData();
		initValue();
		return rootView;
	}

	// 初始化控件
	private void initView(View rootView) {
		// 输入框
		fragmentroot = (RelativeLayout) rootView
				.findViewById(R.id.fragmentroot);
		// Each cast must match the widget type in the jjnj_xcjy_cread09 layout, or findViewById's
		// result throws ClassCastException at this point.
		sgfwdz = (EditText) rootView.findViewById(R.id.sgfwdz);
		jkrdqjt = (EditText) rootView.findViewById(R.id.jkrdqjt);
		hklyqkfx = (EditText) rootView.findViewById(R.id.hklyqkfx);

		wsqksm = (EditText) rootView.findViewById(R.id.wsqksm);
		jsqksm = (EditText) rootView.findViewById(R.id.jsqksm);
		qtsx = (EditText) rootView.findViewById(R.id.qtsx);
		DB_DZYWJZCS = (EditText) rootView.findViewById(R.id.DB_DZYWJZCS);
		czfx = (EditText) rootView.findViewById(R.id.czfx);
		fffx = (EditText) rootView.findViewById(R.id.fffx);
		sqtc = (EditText) rootView.findViewById(R.id.sqtc);
		zmdcsfr = (EditText) rootView.findViewById(R.id.zmdcsfr);
		cmdcsfr = (EditText) rootView.findViewById(R.id.cmdcsfr);
		SFR_ZMDC_GX = (EditText) rootView.findViewById(R.id.SFR_ZMDC_GX);
		SFR_CMDC_GX = (EditText) rootView.findViewById(R.id.SFR_CMDC_GX);
		// jyrq is declared with the dropdown TextViews but shows a date. Below it gets the
		// edittext1 background instead of the dropdown arrow.
		jyrq = (TextView) rootView.findViewById(R.id.jyrq);
		FCW_YTSJ = (EditText) rootView.findViewById(R.id.FCW_YTSJ);
		FCW_DYHKLY = (TextView) rootView.findViewById(R.id.FCW_DYHKLY);
		XCJYJL_QX = (EditText) rootView.findViewById(R.id.XCJYJL_QX);
		XCJYJL_XJL = (EditText) rootView.findViewById(R.id.XCJYJL_XJL);
		XCJYJL_PSL = (EditText) rootView.findViewById(R.id.XCJYJL_PSL);
		XCJYJL_SQFL = (EditText) rootView.findViewById(R.id.XCJYJL_SQFL);
		XCJYJL_FMXX = (EditText) rootView.findViewById(R.id.XCJYJL_FMXX);
		XCJYJL = (EditText) rootView.findViewById(R.id.XCJYJL);

		YY_CK = (EditText) rootView.findViewById(R.id.YY_CK);
		YY_HXT = (EditText) rootView.findViewById(R.id.YY_HXT);
		YY_WY = (EditText) rootView.findViewById(R.id.YY_WY);
		YY_SJYH = (EditText) rootView.findViewById(R.id.YY_SJYH);
		YY_POS = (EditText) rootView.findViewById(R.id.YY_POS);
		YY_TZSX = (EditText) rootView.findViewById(R.id.YY_TZSX);
		YY_WYQY = (EditText) rootView.findViewById(R.id.YY_WYQY);
		YY_ZFBKT = (EditText) rootView.findViewById(R.id.YY_ZFBKT);
		YY_WXSLS = (EditText) rootView.findViewById(R.id.YY_WXSLS);
		YY_WXSY = (EditText) rootView.findViewById(R.id.YY_WXSY);
		YY_DKSF = (EditText) rootView.findViewById(R.id.YY_DKSF);
		YY_DKDF = (EditText) rootView.findViewById(R.id.YY_DKDF);
		YY_DKRQF = (EditText) rootView.findViewById(R.id.YY_DKRQF);
		YY_DFGZ = (EditText) rootView.findViewById(R.id.YY_DFGZ);
		YY_YHK = (EditText) rootView.findViewById(R.id.YY_YHK);

		// Bound in both modes; setEnabled hides it later when FLAG is "view".
		continueButton = (Button) rootView.findViewById(R.id.continueButton);

		// 下拉
		jkr = (TextView) rootView.findViewById(R.id.jkr);
		dkyt = (TextView) rootView.findViewById(R.id.dkyt);
		scyj = (TextView) rootView.findViewById(R.id.scyj);
		xsyjdkzc = (TextView) rootView.findViewById(R.id.xsyjdkzc);
		jkrdw = (TextView) rootView.findViewById(R.id.jkrdw);
		xsyjdkhlzc = (TextView) rootView.findViewById(R.id.xsyjdkhlzc);
		zszrzh = (TextView) rootView.findViewById(R.id.zszrzh);
		jkrsf = (TextView) rootView.findViewById(R.id.jkrsf);
		dkrsfff = (TextView) rootView.findViewById(R.id.dkrsfff);
		jkrsy = (TextView) rootView.findViewById(R.id.jkrsy);
		jkrsfsq = (TextView) rootView.findViewById(R.id.jkrsfsq);

		zcfzl = (TextView) rootView.findViewById(R.id.zcfzl);
		jtrjsr = (TextView) rootView.findViewById(R.id.jtrjsr);
		jsngd = (TextView) rootView.findViewById(R.id.jsngd);
		scjlzc = (TextView) rootView.findViewById(R.id.scjlzc);
		jkryjq = (TextView) rootView.findViewById(R.id.jkryjq);
		dbzjjh = (TextView) rootView.findViewById(R.id.dbzjjh);
		bqpdjgw = (TextView) rootView.findViewById(R.id.bqpdjgw);
		dbzkztpj = (TextView) rootView.findViewById(R.id.dbzkztpj);
		dbrdcyy = (TextView) rootView.findViewById(R.id.dbrdcyy);
		dbrdcnl = (TextView) rootView.findViewById(R.id.dbrdcnl);
		ywsfwh = (TextView) rootView.findViewById(R.id.ywsfwh);
		ywsfzz = (TextView) rootView.findViewById(R.id.ywsfzz);
		bxnl = (TextView) rootView.findViewById(R.id.bxnl);

		// Every field that opens a popup gets the same dropdown background, so the user can tell
		// them apart from the plain EditTexts.
		setbgPic(FCW_DYHKLY, R.drawable.dropdown);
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

		// setValue runs before the mode check, so the popups and today's date exist in view mode
		// too, even though nothing can open them there.
		setValue();
		// JjnjXcjyActivity.param is a static map owned by the activity and must be non-null here.
		// FLAG "view" makes the form read-only and leaves every click listener unset; any other
		// value enables editing.
		if ("view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
			setEnabled();
		} else {
			initListener();
		}

	}

	private void setEnabled() {
		// Only the EditTexts are disabled. The dropdown TextViews stay enabled but inert, because
		// initListener is skipped in view mode and they have no click listener.
		jkrdqjt.setEnabled(false);
		hklyqkfx.setEnabled(false);
		wsqksm.setEnabled(false);
		jsqksm.setEnabled(false);
		qtsx.setEnabled(false);
		czfx.setEnabled(false);
		fffx.setEnabled(false);
		sqtc.setEnabled(false);
		zmdcsfr.setEnabled(false);
		cmdcsfr.setEnabled(false);
		SFR_ZMDC_GX.setEnabled(false);
		SFR_CMDC_GX.setEnabled(false);
		sgfwdz.setEnabled(false);
		XCJYJL_QX.setEnabled(false);
		XCJYJL_XJL.setEnabled(false);
		XCJYJL_PSL.setEnabled(false);
		XCJYJL_SQFL.setEnabled(false);
		XCJYJL_FMXX.setEnabled(false);
		XCJYJL.setEnabled(false);
		FCW_YTSJ.setEnabled(false);
		DB_DZYWJZCS.setEnabled(false);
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
		continueButton.setVisibility(View.GONE);
	}

	private void setValue() {
		// Each popup is built from the activity, so onAttach must already have run.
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

		// Several fields share one string array, for example jjnj_ywxz feeds six fields. Each
		// field still has its own popup, so the fields' listeners and widths stay separate.
		setXlValue(mSpinerPopWindow4, FCW_DYHKLY, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow5, jkr, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow6, dkyt, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow7, scyj, R.array.jjnj_scyj);
		setXlValue(mSpinerPopWindow8, xsyjdkzc, R.array.jjnj_xsyjdkzc);
		setXlValue(mSpinerPopWindow9, jkrdw, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow10, xsyjdkhlzc, R.array.jjnj_xsyjdkhlzc);
		setXlValue(mSpinerPopWindow11, zszrzh, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow12, jkrsf, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow13, dkrsfff, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow14, jkrsy, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow15, jkrsfsq, R.array.jjnj_ywxz);

		setXlValue(mSpinerPopWindow25, zcfzl, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow26, jtrjsr, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow27, jsngd, R.array.jjnj_jzc);
		setXlValue(mSpinerPopWindow28, scjlzc, R.array.jjnj_jzc);
		setXlValue(mSpinerPopWindow29, jkryjq, R.array.jjnj_jzc);
		setXlValue(mSpinerPopWindow30, dbzjjh, R.array.jjnj_jzc);
		setXlValue(mSpinerPopWindow31, bqpdjgw, R.array.jjnj_bqpdjgw);
		setXlValue(mSpinerPopWindow32, dbzkztpj, R.array.jjnj_dbzkztpj);
		setXlValue(mSpinerPopWindow33, dbrdcyy, R.array.jjnj_dbrdcyy);
		setXlValue(mSpinerPopWindow34, dbrdcnl, R.array.jjnj_dbrdcyy);
		setXlValue(mSpinerPopWindow35, ywsfwh, R.array.jjnj_dbgs_fxis);
		setXlValue(mSpinerPopWindow36, ywsfzz, R.array.jjnj_dbgs_fxis);
		setXlValue(mSpinerPopWindow37, bxnl, R.array.jjnj_bxnl);

		// Default value for jyrq. In edit mode setValueData never replaces it, so an edited record
		// always shows, and saves, the current date unless the user picks another one.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		String da = sdf.format(new Date());
		jyrq.setText(da);

	}

	// Loads the string-array resource ar into a list, hands that list to the popup and wires a
	// selection listener that copies the chosen entry's text into tv. With an empty array the list
	// is empty and no position passes the range check.
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv, int ar) {
		String[] jczts = getResources().getStringArray(ar);
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < jczts.length; i++) {
			list.add(jczts[i]);
		}
		spinerPopWindow.refreshData(list, 0);
		spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// Guards against positions outside the list. For a three-entry array, pos 3 or -1
				// leaves tv unchanged.
				if (pos >= 0 && pos < list.size()) {
					tv.setText(list.get(pos));
				}
			}
		});
	}

	private void setbgPic(View v, int dra) {
		// The drawable is resolved through PictureUtils with mActivity, so this also depends on
		// onAttach having stored the activity.
		v.setBackground(PictureUtils.getDrawbale(mActivity, dra));
	}

	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		// The popup is sized to the width of the field it drops from. The width is only known
		// after layout, so this runs at click time and not in setValue.
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	private void initData() {
		// logic stays null if the singleton does not exist yet, and the later logic.setData call
		// in initQuery would then throw.
		if (JjnjXcjyLogic.getInstance() != null) {
			logic = JjnjXcjyLogic.getInstance();
		}
	}

	private void initListener() {
		// The fragment itself is the listener for every field; onClick dispatches on the view id
		// to the matching popup, the date picker or save.
		FCW_DYHKLY.setOnClickListener(this);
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
		// jyrq's click opens showDate, and continueButton's click starts a full save.
		jyrq.setOnClickListener(this);
		continueButton.setOnClickListener(this);

	}

	private void initValue() {
		// The map is created fresh on every onCreateView before the first query, because initQuery
		// clears and fills it.
		param = new HashMap<String, Object>();
		initQuery();
	}

	public void initQuery() {
		// Reads the launch parameters the activity put in its static map. With a null or empty map
		// no query is sent, the model stays null, and save then does nothing.
		Map<String, Object> par = JjnjXcjyActivity.param;
		if (par != null && !par.isEmpty()) {
			if (!isEmpty((String) par.get("JJNJID"))) {
			}
			String type = (String) par.get("JJ_KHTYPE");
			String area = (String) par.get("JJ_KHAREA");

			// Registers the fragment's fHandler with the logic before the request, so the reply
			// can be routed back to this fragment's handleMsg.
			logic.setData(fHandler);
			showProcessDialog(dismiss);
			// Clearing first ensures a TYPE left over from an earlier query does not stay when the
			// new JJ_KHTYPE matches none of the branches below.
			param.clear();
			// TYPE is chosen from two string codes. For example, JJ_KHTYPE "1" with JJ_KHAREA "10"
			// gives "cq", "1" with any other area gives "nc", "2" gives "qy" and "3" gives "aj".
			// Any other type sends no TYPE key at all.
			if ("1".equals(type)) {
				if ("10".equals(area)) {
					param.put("TYPE", "cq");// cq 城区 nc 农村 qy 企业 aj 按揭
				} else {
					param.put("TYPE", "nc");// cq 城区 nc 农村 qy 企业 aj 按揭
				}

			} else if ("2".equals(type)) {
				param.put("TYPE", "qy");// cq 城区 nc 农村 qy 企业 aj 按揭
			} else if ("3".equals(type)) {
				param.put("TYPE", "aj");// cq 城区 nc 农村 qy 企业 aj 按揭
			}

			// The record id is passed through exactly as the activity stored it. The same value is
			// written into the model again in pdValue.
			param.put("JJNJID", par.get("JJNJID"));
			logic.queryData(param);
		}
	}

	@Override
	public void handleMsg(final Message msg) {
		// Dispatches replies by request id. A query reply fills the form, and a save reply
		// triggers a delayed re-query, so the form always shows what was last read back.
		switch (msg.what) {
		case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
			setValueData((BaseInfodueResult_xcjyModel) msg.obj);
			break;
		case RequestId.JJNJ_XCJC_SAVE_DATA:
			// The toast appears only for the button save. The onPause save sets zcbz to 1, so it
			// finishes without a message but still triggers the re-query.
			if (zcbz == 0) {
				showToast("保存成功");
			}
			// 保存后重新查询
			myHandler.sendEmptyMessageDelayed(123, 200);
			break;

		default:
			break;
		}
		// The base class still sees every message, including the two handled above, after this
		// fragment's own handling.
		super.handleMsg(msg);
	}

	private void setValueData(BaseInfodueResult_xcjyModel obj) {
		// A null reply, null data or null paraMap leaves both the views and jjnjXcjyModel as they
		// were. Otherwise the old model is dropped and replaced by the reply's paraMap.
		if (obj != null) {
			if (obj.getData() != null) {
				jjnjXcjyModel = null;
				jjnjXcjyModel = obj.getData().getParaMap();
				if (jjnjXcjyModel != null) {
					sgfwdz.setText(jjnjXcjyModel.getAJ_GFDZ());
					hklyqkfx.setText(jjnjXcjyModel.getCW_REMARK());
					jkr.setText(jjnjXcjyModel.getFCW_ZJTR());
					dkyt.setText(jjnjXcjyModel.getFCW_YTGB());
					scyj.setText(jjnjXcjyModel.getFCW_JYHDBH());
					// The stored short value is widened to the longer label the dropdown shows.
					// pdValue narrows it back before saving, so both strings must stay in step
					// with that reverse mapping.
					String hkhl=jjnjXcjyModel.getFCW_HKHL();
					if ("积压".equals(hkhl)){
						hkhl="积压严重影响周转";
					}
					xsyjdkzc.setText(hkhl);
					jkrdw.setText(jjnjXcjyModel.getFCW_DWTZ());
					xsyjdkhlzc.setText(jjnjXcjyModel.getFCW_JTZDBG());
					zszrzh.setText(jjnjXcjyModel.getFCW_BKKL());
					jkrsf.setText(jjnjXcjyModel.getFCW_JRGLD());
					dkrsfff.setText(jjnjXcjyModel.getFCW_FFGLD());
					jkrsy.setText(jjnjXcjyModel.getFCW_XYPXEH());
					jkrsfsq.setText(jjnjXcjyModel.getFCW_JCSQLX());
					jkrdqjt.setText(jjnjXcjyModel.getFCW_REMARK());
					zcfzl.setText(jjnjXcjyModel.getZX_ZCFZ());
					jtrjsr.setText(jjnjXcjyModel.getZX_JTRJSR());
					jsngd.setText(jjnjXcjyModel.getZX_GDZCZZ());
					scjlzc.setText(jjnjXcjyModel.getZX_SCJYZC());
					jkryjq.setText(jjnjXcjyModel.getZX_JYNLQ());
					dbzjjh.setText(jjnjXcjyModel.getZX_DBZKH());
					// The four stored rating words are widened to the labelled forms the dropdown
					// offers, and any other stored value shows as empty. For example, the stored
					// second word appears with its one-mismatch suffix, and pdValue strips the
					// suffix again on save.
					String zxpj = jjnjXcjyModel.getZX_ZTPJ();

					if ("优秀".equals(zxpj)) {
						zxpj = "优秀(指标全部符合)";
					} else if ("较好".equals(zxpj)) {
						zxpj = "较好(一项不符)";
					} else if ("一般".equals(zxpj)) {
						zxpj = "一般(二项不符)";
					} else if ("不佳".equals(zxpj)) {
						zxpj = "不佳(三项不符)";
					} else {
						zxpj = "";
					}

					bqpdjgw.setText(zxpj);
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
					zmdcsfr.setText(jjnjXcjyModel.getSFR_ZMDC());
					cmdcsfr.setText(jjnjXcjyModel.getSFR_CMDC());
					SFR_CMDC_GX.setText(jjnjXcjyModel.getSFR_CMDC_GX());
					SFR_ZMDC_GX.setText(jjnjXcjyModel.getSFR_ZMDC_GX());
					// The stored date is shown only in view mode. In edit mode jyrq keeps the date
					// set in setValue or picked by the user.
					if ("view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
						jyrq.setText(jjnjXcjyModel.getJYRQ());
					}
					FCW_YTSJ.setText(jjnjXcjyModel.getFCW_YTSJ());
					FCW_DYHKLY.setText(jjnjXcjyModel.getFCW_DYHKLY());
					DB_DZYWJZCS.setText(jjnjXcjyModel.getDB_DZYWJZCS());
					XCJYJL_QX.setText(jjnjXcjyModel.getXCJYJL_QX());
					XCJYJL_XJL.setText(jjnjXcjyModel.getXCJYJL_XJL());
					XCJYJL_PSL.setText(jjnjXcjyModel.getXCJYJL_PSL());
					XCJYJL_SQFL.setText(jjnjXcjyModel.getXCJYJL_SQFL());
					XCJYJL_FMXX.setText(jjnjXcjyModel.getXCJYJL_FMXX());
					XCJYJL.setText(jjnjXcjyModel.getXCJYJL());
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
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only views registered in initListener reach this method, so in view mode none of these
		// cases runs.
		switch (v.getId()) {
		case R.id.continueButton:
			// The flag must be set before save, because handleMsg reads it when the save reply
			// arrives to decide whether to show the toast.
			zcbz = 0;
			save(0);
			break;
		case R.id.zcfzl:
			showSpinWindow(mSpinerPopWindow25, zcfzl);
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
		case R.id.FCW_DYHKLY:
			showSpinWindow(mSpinerPopWindow4, FCW_DYHKLY);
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
		// jyrq is given its click listener in initListener.
		case R.id.jyrq:
			showDate();
			break;
		default:
			break;
		}
	}

	private void showDate() {
		// A new picker is created and shown over fragmentroot on every tap. Its listener writes
		// the date back only when the completion position is 1; any other position leaves jyrq
		// unchanged.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					jyrq.setText(date);
				}
			}
		});
	}

	public void save(int bz) {
		// pdValue both validates and copies the form into jjnjXcjyModel. The request is sent only
		// when validation passes and a query has already produced a model; otherwise nothing is
		// sent.
		if (pdValue(bz)) {
			if (jjnjXcjyModel != null) {
				logic.setData(fHandler);
				showProcessDialog(dismiss);
				// param is cleared but not passed to logic.save. Only the model carries the data,
				// and the next initQuery refills param.
				param.clear();
				logic.save(jjnjXcjyModel);
			}
		}
	}

	// Mode 0 requires every starred field and then checks byte lengths. Mode 1 skips the required
	// check but still applies every length limit. On success the form is copied into
	// jjnjXcjyModel; on failure one toast names the first problem and false is returned.
	private boolean pdValue(int bz) {// 0 保存 1 暂存
		String sgfwdzStr = sgfwdz.getText().toString();// 所购房屋地址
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
		String zcfzlStr = zcfzl.getText().toString();// 资产负债率
		String jtrjsrStr = jtrjsr.getText().toString();
		String jsngdStr = jsngd.getText().toString();
		String scjlzcStr = scjlzc.getText().toString();
		String jkryjqStr = jkryjq.getText().toString();
		String dbzjjhStr = dbzjjh.getText().toString();
		String bqpdjgwStr = bqpdjgw.getText().toString();// 本期评定结果为
		String hklyqkfxStr = hklyqkfx.getText().toString();// 还款来源情况分析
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
		String ywsfzzStr = ywsfzz.getText().toString();
		String bxnlStr = bxnl.getText().toString();
		String jkrdqjtStr = jkrdqjt.getText().toString();// 借款人当期家庭、经营等简要概述
		String wsqksmStr = wsqksm.getText().toString();// 毁损情况说明
		String jsqksmStr = jsqksm.getText().toString();// 减值情况及减少金额说明
		String qtsxStr = qtsx.getText().toString();// 其他说明事项
		String DB_DZYWJZCSStr = DB_DZYWJZCS.getText().toString();
		String czfxStr = czfx.getText().toString();// 存在风险
		String fffxStr = fffx.getText().toString();// 防范风险的具体措施
		String sqtcStr = sqtc.getText().toString();// 上期提出的风险防范措施落实情况
		String zmdcsfrStr = zmdcsfr.getText().toString();// 正面调查受访人
		String cmdcsfrStr = cmdcsfr.getText().toString();// 侧面调查受访人
		String SFR_ZMDC_GXStr = SFR_ZMDC_GX.getText().toString();// 正面受访人与借款人关系
		String SFR_CMDC_GXStr = SFR_CMDC_GX.getText().toString();// 侧面受访人与借款人关系
		String jyrqStr = jyrq.getText().toString();

		String XCJYJL_QXStr = XCJYJL_QX.getText().toString();// 欠息（含记录）说明
		String XCJYJL_XJLStr = XCJYJL_XJL.getText().toString();// 现金流入量低说明
		String XCJYJL_PSLStr = XCJYJL_PSL.getText().toString();// 派生率低说明
		String XCJYJL_SQFLStr = XCJYJL_SQFL.getText().toString();// 上期分类关注（含）以下说明
		String XCJYJL_FMXXStr = XCJYJL_FMXX.getText().toString();// 负面信息说明
		String XCJYJLStr = XCJYJL.getText().toString();// 其他需验证情况说明
		// Each check below runs only while this is still true, so at most one toast appears per
		// call, for the first rule that fails in source order.
		boolean isPDY = true;
		// 保存时带星号的地方都不能为空，暂存时不检查
		if (bz == 0) {
			// Every field listed must be non-empty for a full save. The check relies on
			// StringUtils.isEmpty, so the result for a whitespace-only string depends on that
			// helper.
			if (isEmpty(jkrStr) || isEmpty(dkytStr) || isEmpty(scyjStr)
					|| isEmpty(xsyjdkzcStr) || isEmpty(jkrdwStr)
					|| isEmpty(xsyjdkhlzcStr) || isEmpty(zszrzhStr)
					|| isEmpty(jkrsfStr) || isEmpty(dkrsfffStr)
					|| isEmpty(jkrsyStr) || isEmpty(jkrsfsqStr)
					|| isEmpty(sgfwdzStr) || isEmpty(zcfzlStr)
					|| isEmpty(jtrjsrStr) || isEmpty(jsngdStr)
					|| isEmpty(scjlzcStr) || isEmpty(jkryjqStr)
					|| isEmpty(dbzjjhStr) || isEmpty(bqpdjgwStr)
					|| isEmpty(czfxStr) || isEmpty(fffxStr)
					|| isEmpty(sqtcStr) || isEmpty(FCW_DYHKLYStr)
					|| isEmpty(zmdcsfrStr) || isEmpty(cmdcsfrStr)
					|| isEmpty(jyrqStr) || isEmpty(dbzkztpjStr)
					|| isEmpty(dbrdcyyStr) || isEmpty(dbrdcnlStr)
					|| isEmpty(ywsfwhStr)
					|| isEmpty(wsqksmStr) || isEmpty(ywsfzzStr)
					|| isEmpty(jsqksmStr) || isEmpty(bxnlStr)
					|| isEmpty(qtsxStr) || isEmpty(DB_DZYWJZCSStr)
					|| isEmpty(XCJYJL_QXStr) || isEmpty(XCJYJL_XJLStr)
					|| isEmpty(XCJYJL_PSLStr) || isEmpty(XCJYJL_SQFLStr)
					|| isEmpty(XCJYJL_FMXXStr) || isEmpty(XCJYJLStr)
					|| isEmpty(YY_CKStr) || isEmpty(YY_HXTStr)
					|| isEmpty(YY_WYStr) || isEmpty(YY_SJYHStr)
					|| isEmpty(YY_POSStr) || isEmpty(YY_TZSXStr)
					|| isEmpty(YY_WYQYStr) || isEmpty(YY_ZFBKTStr)
					|| isEmpty(YY_WXSLSStr) || isEmpty(YY_WXSYStr)
					|| isEmpty(YY_DKSFStr) || isEmpty(YY_DKDFStr)
					|| isEmpty(YY_DKRQFStr) || isEmpty(YY_DFGZStr)
					|| isEmpty(YY_YHKStr) || isEmpty(jkrdqjtStr)
					|| isEmpty(SFR_ZMDC_GXStr) || isEmpty(SFR_CMDC_GXStr)) {
				isPDY = false;
				showToast("带星号的地方不能为空,请检查!");
			}
		}
		if (isPDY) {
			// Limits count bytes in the platform default charset, which is UTF-8 on Android, not
			// characters. A Chinese character takes 3 bytes, so 200 bytes allows 66 such
			// characters, and 67 fail; 200 ASCII letters pass.
			int hklyqkfxStrLen = hklyqkfxStr.getBytes().length;
			if (hklyqkfxStrLen > 200) {
				showToast("对不起,还款来源情况分析(具体分析借款人家庭收入情况),您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int sgfwdzStrLen = sgfwdzStr.getBytes().length;
			if (sgfwdzStrLen > 100) {
				showToast("对不起,所购房屋地址,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int jkrdqjtStrLen = jkrdqjtStr.getBytes().length;
			if (jkrdqjtStrLen > 200) {
				showToast("对不起,借款人当期家庭、经营等简要概述，并具体分析说明变化情况输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int wsqksmStrLen = wsqksmStr.getBytes().length;
			if (wsqksmStrLen > 100) {
				showToast("抱歉,毁损情况说明输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int jsqksmStrLen = jsqksmStr.getBytes().length;
			if (jsqksmStrLen > 100) {
				showToast("抱歉,减值情况及减少金额说明,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int qtsxStrLen = qtsxStr.getBytes().length;
			if (qtsxStrLen > 200) {
				showToast("抱歉,其他说明事项输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int czfxStrLen = czfxStr.getBytes().length;
			if (czfxStrLen > 250) {
				showToast("抱歉,存在风险输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int fffxStrLen = fffxStr.getBytes().length;
			if (fffxStrLen > 250) {
				showToast("抱歉,防范风险的具体措施输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int sqtcStrLen = sqtcStr.getBytes().length;
			if (sqtcStrLen > 250) {
				showToast("抱歉,上期提出的风险防范措施落实情况输入框中的内容,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int zmdcsfrStrLen = zmdcsfrStr.getBytes().length;
			// The two interviewee fields allow only 20 bytes, which is 6 Chinese characters in
			// UTF-8; a seventh character makes 21 bytes and fails.
			if (zmdcsfrStrLen > 20) {
				showToast("抱歉,正面调查受访人,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int cmdcsfrStrLen = cmdcsfrStr.getBytes().length;
			if (cmdcsfrStrLen > 20) {
				showToast("抱歉,侧面调查受访人,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJL_QXStrLen = XCJYJL_QXStr.getBytes().length;
			if (XCJYJL_QXStrLen > 200) {
				showToast("对不起,欠息（含记录）说明,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJL_XJLStrLen = XCJYJL_XJLStr.getBytes().length;
			if (XCJYJL_XJLStrLen > 200) {
				showToast("对不起,现金流入量低说明,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJL_PSLStrLen = XCJYJL_PSLStr.getBytes().length;
			if (XCJYJL_PSLStrLen > 200) {
				showToast("对不起,派生率低说明,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJL_SQFLStrLen = XCJYJL_SQFLStr.getBytes().length;
			if (XCJYJL_SQFLStrLen > 200) {
				showToast("对不起,上期分类关注（含）以下说明,您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJL_FMXXStrLen = XCJYJL_FMXXStr.getBytes().length;
			if (XCJYJL_FMXXStrLen > 200) {
				showToast("对不起,负面信息说明(含征信不良记录),您输入的超长了");
				isPDY = false;
			}
		}
		if (isPDY) {
			int XCJYJLStrLen = XCJYJLStr.getBytes().length;
			if (XCJYJLStrLen > 200) {
				showToast("对不起,其他需验证情况说明,您输入的超长了");
				isPDY = false;
			}
		}

		if (isPDY) {
			// The relationship fields allow 50 bytes, which is 16 Chinese characters in UTF-8.
			int SFR_ZMDC_GXStrLen = SFR_ZMDC_GXStr.getBytes().length;
			if (SFR_ZMDC_GXStrLen > 50) {
				showToast("对不起,正面受访人与借款人关系,您输入的超长了");
				isPDY = false;
			}
		}

		if (isPDY) {
			int SFR_CMDC_GXStrLen = SFR_CMDC_GXStr.getBytes().length;
			if (SFR_CMDC_GXStrLen > 50) {
				showToast("对不起,侧面受访人与借款人关系,您输入的超长了");
				isPDY = false;
			}
		}
		// A failed check returns before any field is copied, so the model keeps its previous
		// values.
		if (!isPDY) {
			return isPDY;
		} else {
			// Without a loaded model nothing is copied, yet the method still returns true below;
			// save then skips the request because of its own null check.
			if (jjnjXcjyModel != null) {
				// The id is taken again from the activity's map, so the saved record follows the
				// current launch parameters and not whatever id the reply carried.
				jjnjXcjyModel.setJJNJID((String) JjnjXcjyActivity.param
						.get("JJNJID"));
				jjnjXcjyModel.setAJ_GFDZ(sgfwdzStr);
				jjnjXcjyModel.setFCW_ZJTR(jkrStr);
				jjnjXcjyModel.setFCW_YTGB(dkytStr);
				jjnjXcjyModel.setFCW_JYHDBH(scyjStr);
				// Reverse of the widening in setValueData: the long dropdown label is stored under
				// the short value. Any other text is stored as shown.
				if ("积压严重影响周转".equals(xsyjdkzcStr)){
					xsyjdkzcStr="积压";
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
				jjnjXcjyModel.setZX_ZCFZ(zcfzlStr);
				jjnjXcjyModel.setZX_JTRJSR(jtrjsrStr);
				jjnjXcjyModel.setZX_GDZCZZ(jsngdStr);
				jjnjXcjyModel.setZX_SCJYZC(scjlzcStr);
				jjnjXcjyModel.setZX_JYNLQ(jkryjqStr);
				jjnjXcjyModel.setZX_DBZKH(dbzjjhStr);

				// Reverse of the rating mapping in setValueData. Only the four exact labelled
				// strings map back to their short words, and any other text, including an empty
				// field in mode 1, is stored as an empty string.
				if ("优秀(指标全部符合)".equals(bqpdjgwStr)) {
					bqpdjgwStr = "优秀";
				} else if ("较好(一项不符)".equals(bqpdjgwStr)) {
					bqpdjgwStr = "较好";
				} else if ("一般(二项不符)".equals(bqpdjgwStr)) {
					bqpdjgwStr = "一般";
				} else if ("不佳(三项不符)".equals(bqpdjgwStr)) {
					bqpdjgwStr = "不佳";
				} else {
					bqpdjgwStr = "";
				}

				jjnjXcjyModel.setZX_ZTPJ(bqpdjgwStr);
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
				jjnjXcjyModel.setSFR_ZMDC(zmdcsfrStr);
				jjnjXcjyModel.setSFR_CMDC(cmdcsfrStr);

				jjnjXcjyModel.setCW_REMARK(hklyqkfxStr);
				jjnjXcjyModel.setSFR_ZMDC_GX(SFR_ZMDC_GXStr);
				jjnjXcjyModel.setSFR_CMDC_GX(SFR_CMDC_GXStr);
				jjnjXcjyModel.setJYRQ(jyrqStr);
				jjnjXcjyModel.setFCW_YTSJ(FCW_YTSJStr);
				jjnjXcjyModel.setFCW_DYHKLY(FCW_DYHKLYStr);
				jjnjXcjyModel.setDB_DZYWJZCS(DB_DZYWJZCSStr);
				jjnjXcjyModel.setXCJYJL_QX(XCJYJL_QXStr);
				jjnjXcjyModel.setXCJYJL_XJL(XCJYJL_XJLStr);
				jjnjXcjyModel.setXCJYJL_PSL(XCJYJL_PSLStr);
				jjnjXcjyModel.setXCJYJL_SQFL(XCJYJL_SQFLStr);
				jjnjXcjyModel.setXCJYJL_FMXX(XCJYJL_FMXXStr);
				jjnjXcjyModel.setXCJYJL(XCJYJLStr);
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
			}
		}
		// Reached on every path where all checks passed, whether or not the model was present.
		return true;
	}

	private boolean isEmpty(String str) {
		// Every emptiness test in this fragment goes through StringUtils.isEmpty, so changing that
		// helper changes the required-field rule everywhere at once.
		return StringUtils.isEmpty(str);
	}

	// Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	// that constructs the fragment. It only handles the delayed message 123 posted after a save
	// reply.
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 123:
				// Re-runs the same query as the first load, including setData, the progress dialog
				// and the TYPE mapping.
				initQuery();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Every time the fragment pauses in edit mode, a partial save runs: no required-field
		// check, but the length checks still apply. A length failure shows its toast and sends
		// nothing.
		if (!"view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
			// Marks this save as partial so that handleMsg suppresses the success toast when the
			// reply arrives.
			zcbz = 1;
			save(1);
		}
	}
}
