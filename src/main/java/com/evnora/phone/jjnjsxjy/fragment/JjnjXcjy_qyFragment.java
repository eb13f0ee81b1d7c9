/*
 * Drives one form page inside JjnjXcjyActivity. It binds several dozen text and drop-down fields,
 * asks JjnjXcjy_qyLogic for the record whose JJNJID sits in the activity's static param map, and
 * copies the reply into the views. On save, pdValue validates the views and writes them back into
 * that same model object, which the logic then saves. The FLAG entry in the shared map picks the
 * mode: "view" disables editing and attaches no click listeners, while any other value allows
 * editing and saves without the required-field check whenever the page pauses. Each save reply
 * triggers a delayed re-query, so the form reloads the saved record.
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
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjy_qyLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_xcjyqyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjy_qyModel;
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
 * The fragment is its own click listener, since initListener passes this. It gets replies through
 * handleMsg. fHandler, showProcessDialog, showToast and handleMsg are inherited from
 * SuperFragment, because none of them is declared here.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class JjnjXcjy_qyFragment extends SuperFragment {
	// Read-only text fields that open a pop-up list when clicked. Each one is paired with one
	// mSpinerPopWindow in setValue and again in onClick, and the text the user picks is the value
	// that gets saved.
	private TextView FCW_JYHDBH, FCW_YGQK, FCW_GDQK, FCW_ZZXS, FCW_GLRY,
			FCW_SASS, FCW_YTHG, FCW_ZJHL, FCW_JYNL, FCW_SCHQ, FCW_FZQJ, CW_JZC,
			CW_CK, CW_YSK, CW_CH, CW_GDZC, CW_FZ, CW_ZYSR_JQN, CW_JYCB_JQN, FCW_YTGB, FCW_218IS;
	// Free-text inputs whose text goes into the model as typed. FCW_REMARK and CW_REMARK are also
	// held to a 200-byte limit in pdValue.
	private EditText FCW_REMARK, FCW_218DKJE, CW_REMARK, YY_CK, YY_HXT, YY_WY, YY_SJYH, YY_POS, YY_TZSX,
			YY_WYQY, YY_ZFBKT, YY_WXSLS, YY_WXSY, YY_DKSF, YY_DKDF, YY_DKRQF, YY_DFGZ,
			YY_YHK;
	// More drop-down fields, tied to mSpinerPopWindow20 to mSpinerPopWindow25 in setValue and
	// onClick.
	private TextView dbzkztpj, dbrdcyy, dbrdcnl, ywsfwh, ywsfzz, bxnl;
	private EditText wsqksm, jsqksm, DB_DZYWJZCS, XCJYJL_FMXX, qtsx;
	// XCJYJL_YDL is copied into the model, but it is not in the required-field list or in any
	// length check in pdValue.
	private EditText FXPJ_CZFX, FXPJ_JTCS, FXPJ_SQLS, SFR_CMDC_GX, SFR_ZMDC_GX,
			XCJYJL_QX, XCJYJL_XJL, XCJYJL_PSL, XCJYJL_SQFL, XCJYJL, SFR_ZMDC,
			SFR_CMDC, XCJYJL_YDL;
	// setValue fills this with today's date. setValueData overwrites it only in view mode, so in
	// edit mode the saved date is the date set when the view was built.
	private TextView JYRQ;
	private Button continueButton;
	// Request map reused for every query. It is created in initValue and cleared before each query
	// and each save, so keys from an earlier request never reach the next one.
	private Map<String, Object> param;
	// Shared logic instance from JjnjXcjy_qyLogic.getIntance(). initQuery and save call it without
	// a null check, so it must be set before they run.
	public JjnjXcjy_qyLogic logic;
	// Model from the last query reply. save sends nothing while it is null, and pdValue writes the
	// form values into this same object before it is saved.
	private JjnjXcjy_qyModel jjnjXcjy_qyModel;
	private RelativeLayout fragmentroot;
	private SimpleDateFormat sdf;
	private SelectBirthday birth;// 日期选择
	// Save source, read in handleMsg: 0 for a button save, which shows a success toast, and 1 for
	// the silent save in onPause.
	private int zcbz = 0;
	// Set in onAttach and used as the context for the pop-up windows, the date picker and the
	// background drawables. The views must therefore be built after attach.
	private Activity mActivity;
	// One pop-up window per drop-down field. The number in each name has to match between
	// setValue, which fills it, and onClick, which shows it, or a pick would land in the wrong
	// field.
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2,
			mSpinerPopWindow3, mSpinerPopWindow4, mSpinerPopWindow5,
			mSpinerPopWindow6, mSpinerPopWindow7, mSpinerPopWindow8,
			mSpinerPopWindow9, mSpinerPopWindow10, mSpinerPopWindow11,
			mSpinerPopWindow12, mSpinerPopWindow13, mSpinerPopWindow14,
			mSpinerPopWindow15, mSpinerPopWindow16, mSpinerPopWindow17,
			mSpinerPopWindow18, mSpinerPopWindow19, mSpinerPopWindow20,
			mSpinerPopWindow21, mSpinerPopWindow22, mSpinerPopWindow23,
			mSpinerPopWindow24, mSpinerPopWindow25, mSpinerPopWindow26,
			mSpinerPopWindow27;
	
	
	// No-op listener passed to showProcessDialog for both the query and the save dialogs.
	DialogInterface.OnDismissListener dismiss =new DialogInterface.OnDismissListener(){
		@Override
		public void onDismiss(DialogInterface dialog) {}
	};
	// Built without a Looper argument, so it binds to the thread that creates the fragment. It
	// only reacts to what 123, which handleMsg posts after a save reply.
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 123:
				// Reloads the record so the form shows what was just saved, including the model
				// object that the next save will reuse.
				initQuery();
				break;
			}
		};
	};
	@Override
	public void onAttach(Activity activity) {
		// Stored before super.onAttach. onCreateView runs after attach, so setValue and setbgPic
		// see a non-null activity.
		this.mActivity = activity;
		super.onAttach(activity);
	}
	

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to container, because the fragment machinery adds the
		// returned view itself.
		View v = inflater.inflate(R.layout.jjnj_xcjy_qy_cread09, container,
				false);
		// The order matters. initView builds the views and pop-ups, initData fetches logic, and
		// initValue creates param and then queries, which needs both logic and param.
		initView(v);
		initData();
		initValue();
		return v;
	}

	// Looks up every field and gives the drop-down fields and JYRQ their backgrounds. setValue
	// then fills the pop-ups and dates JYRQ, and finally the code picks view or edit mode.
	private void initView(View v) {
		fragmentroot = (RelativeLayout) v.findViewById(R.id.fragmentroot);
		FCW_JYHDBH = (TextView) v.findViewById(R.id.FCW_JYHDBH);
		FCW_YGQK = (TextView) v.findViewById(R.id.FCW_YGQK);
		FCW_GDQK = (TextView) v.findViewById(R.id.FCW_GDQK);
		FCW_ZZXS = (TextView) v.findViewById(R.id.FCW_ZZXS);
		FCW_GLRY = (TextView) v.findViewById(R.id.FCW_GLRY);
		FCW_SASS = (TextView) v.findViewById(R.id.FCW_SASS);
		FCW_YTHG = (TextView) v.findViewById(R.id.FCW_YTHG);
		FCW_ZJHL = (TextView) v.findViewById(R.id.FCW_ZJHL);
		FCW_JYNL = (TextView) v.findViewById(R.id.FCW_JYNL);
		FCW_SCHQ = (TextView) v.findViewById(R.id.FCW_SCHQ);
		FCW_FZQJ = (TextView) v.findViewById(R.id.FCW_FZQJ);
		FCW_REMARK = (EditText) v.findViewById(R.id.FCW_REMARK);
		FCW_YTGB = (TextView) v.findViewById(R.id.FCW_YTGB);
		FCW_218IS = (TextView) v.findViewById(R.id.FCW_218IS);
		FCW_218DKJE = (EditText) v.findViewById(R.id.FCW_218DKJE);
		CW_JZC = (TextView) v.findViewById(R.id.CW_JZC);
		CW_CK = (TextView) v.findViewById(R.id.CW_CK);
		CW_YSK = (TextView) v.findViewById(R.id.CW_YSK);
		CW_CH = (TextView) v.findViewById(R.id.CW_CH);
		CW_GDZC = (TextView) v.findViewById(R.id.CW_GDZC);
		CW_FZ = (TextView) v.findViewById(R.id.CW_FZ);
		CW_ZYSR_JQN = (TextView) v.findViewById(R.id.CW_ZYSR_JQN);
		CW_JYCB_JQN = (TextView) v.findViewById(R.id.CW_JYCB_JQN);
		CW_REMARK = (EditText) v.findViewById(R.id.CW_REMARK);
		YY_CK = (EditText) v.findViewById(R.id.YY_CK);
		YY_HXT = (EditText) v.findViewById(R.id.YY_HXT);
		YY_WY = (EditText) v.findViewById(R.id.YY_WY);
		YY_SJYH = (EditText) v.findViewById(R.id.YY_SJYH);
		YY_POS = (EditText) v.findViewById(R.id.YY_POS);
		YY_TZSX = (EditText) v.findViewById(R.id.YY_TZSX);
		YY_WYQY = (EditText) v.findViewById(R.id.YY_WYQY);
		YY_ZFBKT = (EditText) v.findViewById(R.id.YY_ZFBKT);
		YY_WXSLS = (EditText) v.findViewById(R.id.YY_WXSLS);
		YY_WXSY = (EditText) v.findViewById(R.id.YY_WXSY);
		YY_DKSF = (EditText) v.findViewById(R.id.YY_DKSF);
		YY_DKDF = (EditText) v.findViewById(R.id.YY_DKDF);
		YY_DKRQF = (EditText) v.findViewById(R.id.YY_DKRQF);
		YY_DFGZ = (EditText) v.findViewById(R.id.YY_DFGZ);
		YY_YHK = (EditText) v.findViewById(R.id.YY_YHK);
		dbzkztpj = (TextView) v.findViewById(R.id.dbzkztpj);
		dbrdcyy = (TextView) v.findViewById(R.id.dbrdcyy);
		dbrdcnl = (TextView) v.findViewById(R.id.dbrdcnl);
		ywsfwh = (TextView) v.findViewById(R.id.ywsfwh);
		wsqksm = (EditText) v.findViewById(R.id.wsqksm);
		ywsfzz = (TextView) v.findViewById(R.id.ywsfzz);
		jsqksm = (EditText) v.findViewById(R.id.jsqksm);
		bxnl = (TextView) v.findViewById(R.id.bxnl);
		qtsx = (EditText) v.findViewById(R.id.qtsx);
		DB_DZYWJZCS = (EditText) v.findViewById(R.id.DB_DZYWJZCS);
		XCJYJL_QX = (EditText) v.findViewById(R.id.XCJYJL_QX);
		XCJYJL_XJL = (EditText) v.findViewById(R.id.XCJYJL_XJL);
		XCJYJL_YDL = (EditText) v.findViewById(R.id.XCJYJL_YDL);
		XCJYJL_PSL = (EditText) v.findViewById(R.id.XCJYJL_PSL);
		XCJYJL_SQFL = (EditText) v.findViewById(R.id.XCJYJL_SQFL);
		XCJYJL_FMXX = (EditText) v.findViewById(R.id.XCJYJL_FMXX);
		FXPJ_CZFX = (EditText) v.findViewById(R.id.FXPJ_CZFX);
		FXPJ_JTCS = (EditText) v.findViewById(R.id.FXPJ_JTCS);
		FXPJ_SQLS = (EditText) v.findViewById(R.id.FXPJ_SQLS);
		XCJYJL = (EditText) v.findViewById(R.id.XCJYJL);
		SFR_ZMDC = (EditText) v.findViewById(R.id.SFR_ZMDC);
		SFR_CMDC = (EditText) v.findViewById(R.id.SFR_CMDC);
		SFR_ZMDC_GX = (EditText) v.findViewById(R.id.SFR_ZMDC_GX);
		SFR_CMDC_GX = (EditText) v.findViewById(R.id.SFR_CMDC_GX);
		JYRQ = (TextView) v.findViewById(R.id.JYRQ);
		continueButton = (Button) v.findViewById(R.id.continueButton);
		setbgPic(FCW_YTGB, R.drawable.dropdown);
		setbgPic(FCW_218IS, R.drawable.dropdown);
		setbgPic(FCW_JYHDBH, R.drawable.dropdown);
		setbgPic(FCW_YGQK, R.drawable.dropdown);
		setbgPic(FCW_GDQK, R.drawable.dropdown);
		setbgPic(FCW_ZZXS, R.drawable.dropdown);
		setbgPic(FCW_GLRY, R.drawable.dropdown);
		setbgPic(FCW_SASS, R.drawable.dropdown);
		setbgPic(FCW_YTHG, R.drawable.dropdown);
		setbgPic(FCW_ZJHL, R.drawable.dropdown);
		setbgPic(FCW_JYNL, R.drawable.dropdown);
		setbgPic(FCW_SCHQ, R.drawable.dropdown);
		setbgPic(FCW_FZQJ, R.drawable.dropdown);
		setbgPic(CW_JZC, R.drawable.dropdown);
		setbgPic(CW_CK, R.drawable.dropdown);
		setbgPic(CW_YSK, R.drawable.dropdown);
		setbgPic(CW_CH, R.drawable.dropdown);
		setbgPic(CW_GDZC, R.drawable.dropdown);
		setbgPic(CW_FZ, R.drawable.dropdown);
		setbgPic(CW_ZYSR_JQN, R.drawable.dropdown);
		setbgPic(CW_JYCB_JQN, R.drawable.dropdown);
		setbgPic(dbzkztpj, R.drawable.dropdown);
		setbgPic(dbrdcyy, R.drawable.dropdown);
		setbgPic(dbrdcnl, R.drawable.dropdown);
		setbgPic(ywsfwh, R.drawable.dropdown);
		setbgPic(ywsfzz, R.drawable.dropdown);
		setbgPic(bxnl, R.drawable.dropdown);
		setbgPic(JYRQ, R.drawable.edittext1);
		setValue();
		// FLAG is read from the activity's static map. Any value other than "view", including a
		// missing key, makes the form editable and attaches click listeners.
		String flag = (String) JjnjXcjyActivity.param.get("FLAG");
		if ("view".equals(flag)) {
			setEnabled();
		} else {
			initListener();
		}
	}

	@SuppressWarnings("deprecation")
	private void setEnabled() {// 禁用
		FCW_REMARK.setEnabled(false);
		CW_REMARK.setEnabled(false);
		FXPJ_CZFX.setEnabled(false);
		FXPJ_JTCS.setEnabled(false);
		FXPJ_SQLS.setEnabled(false);
		SFR_ZMDC.setEnabled(false);
		SFR_CMDC.setEnabled(false);
		SFR_ZMDC_GX.setEnabled(false);
		SFR_CMDC_GX.setEnabled(false);
		wsqksm.setEnabled(false);
		jsqksm.setEnabled(false);
		qtsx.setEnabled(false);
		DB_DZYWJZCS.setEnabled(false);
		XCJYJL_QX.setEnabled(false);
		XCJYJL_XJL.setEnabled(false);
		XCJYJL_PSL.setEnabled(false);
		XCJYJL_SQFL.setEnabled(false);
		XCJYJL_FMXX.setEnabled(false);
		XCJYJL.setEnabled(false);
		XCJYJL_YDL.setEnabled(false);
		FCW_218DKJE.setEnabled(false);
		YY_CK.setEnabled(false);
		YY_HXT.setEnabled(false);
		YY_WY.setEnabled(false);
		YY_SJYH.setEnabled(false);
		YY_POS.setEnabled(false);
		YY_TZSX.setEnabled(false);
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

	// Creates 27 pop-up windows and loads each with its string-array options. Some fields share
	// one array, such as the CW_ fields with jjnj_xshsr, but each has its own window, so picks
	// stay independent.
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
		setXlValue(mSpinerPopWindow1, FCW_JYHDBH, R.array.jjnj_fcw_jyhdbh);
		setXlValue(mSpinerPopWindow2, FCW_YGQK, R.array.jjnj_fcw_ygqk);
		setXlValue(mSpinerPopWindow3, FCW_GDQK, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow4, FCW_ZZXS, R.array.jjnj_fcw_zzxs);
		setXlValue(mSpinerPopWindow5, FCW_GLRY, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow6, FCW_SASS, R.array.jjnj_ywxz);
		setXlValue(mSpinerPopWindow7, FCW_YTHG, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow8, FCW_ZJHL, R.array.jjnj_fcw_zjhl);
		setXlValue(mSpinerPopWindow9, FCW_JYNL, R.array.jjnj_fcw_jynl);
		setXlValue(mSpinerPopWindow10, FCW_SCHQ, R.array.jjnj_fcw_schq);
		setXlValue(mSpinerPopWindow11, FCW_FZQJ, R.array.jjnj_fcw_fzqj);
		setXlValue(mSpinerPopWindow12, CW_JZC, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow13, CW_CK, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow14, CW_YSK, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow15, CW_CH, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow16, CW_GDZC, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow17, CW_FZ, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow18, CW_ZYSR_JQN, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow19, CW_JYCB_JQN, R.array.jjnj_xshsr);
		setXlValue(mSpinerPopWindow20, dbzkztpj, R.array.jjnj_dbzkztpj);
		setXlValue(mSpinerPopWindow21, dbrdcyy, R.array.jjnj_dbrdcyy);
		setXlValue(mSpinerPopWindow22, dbrdcnl, R.array.jjnj_dbrdcyy);
		setXlValue(mSpinerPopWindow23, ywsfwh, R.array.jjnj_dbgs_fxis);
		setXlValue(mSpinerPopWindow24, ywsfzz, R.array.jjnj_dbgs_fxis);
		setXlValue(mSpinerPopWindow25, bxnl, R.array.jjnj_bxnl);
		setXlValue(mSpinerPopWindow26, FCW_YTGB, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow27, FCW_218IS, R.array.jjnj_zcfzl);
		// Pre-fills JYRQ with the current date in year-month-day form, with a zero-padded month
		// and day, using the device's time zone.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		JYRQ.setText(sdf.format(new Date()));
	}

	// Copies the resource array into a list and gives it to the window with index 0. When an item
	// is clicked, the string at that position is written into tv. The list is final so the
	// listener reads the same options the window shows.
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			int array) {
		String[] jczts = getResources().getStringArray(array);
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < jczts.length; i++) {
			list.add(jczts[i]);
		}
		spinerPopWindow.refreshData(list, 0);
		spinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= list.size()) {
							String value = list.get(pos);
							// Only the view's text changes here; the model picks up the new value
							// at the next pdValue call.
							tv.setText(value);
						}
					}
				});
	}

	// View.setBackground needs API 16, and the class-level NewApi suppression covers this call.
	private void setbgPic(View tv, int id) {
		tv.setBackground(PictureUtils.getDrawbale(mActivity, id));
	}

	// Makes the pop-up as wide as the clicked field, then anchors it just below that field.
	private void showSpinWindow(SpinerPopWindow mSpinerPopWindow, View v) {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow.setWidth(v.getWidth());
		mSpinerPopWindow.showAsDropDown(v);
	}


	private void initData() {
		// getIntance() is called twice, and logic is left as it was when the first call returns
		// null.
		if (JjnjXcjy_qyLogic.getIntance() != null)
			logic = JjnjXcjy_qyLogic.getIntance();
	}

	// Registers this fragment on every drop-down field and on continueButton. The EditText fields
	// need no listener, since their text is read directly in pdValue.
	private void initListener() {
		FCW_JYHDBH.setOnClickListener(this);
		FCW_YGQK.setOnClickListener(this);
		FCW_GDQK.setOnClickListener(this);
		FCW_ZZXS.setOnClickListener(this);
		FCW_GLRY.setOnClickListener(this);
		FCW_SASS.setOnClickListener(this);
		FCW_YTHG.setOnClickListener(this);
		FCW_ZJHL.setOnClickListener(this);
		FCW_JYNL.setOnClickListener(this);
		FCW_SCHQ.setOnClickListener(this);
		FCW_FZQJ.setOnClickListener(this);
		CW_JZC.setOnClickListener(this);
		CW_CK.setOnClickListener(this);
		CW_YSK.setOnClickListener(this);
		CW_CH.setOnClickListener(this);
		CW_GDZC.setOnClickListener(this);
		CW_FZ.setOnClickListener(this);
		CW_ZYSR_JQN.setOnClickListener(this);
		CW_JYCB_JQN.setOnClickListener(this);
		dbzkztpj.setOnClickListener(this);
		dbrdcyy.setOnClickListener(this);
		dbrdcnl.setOnClickListener(this);
		ywsfwh.setOnClickListener(this);
		ywsfzz.setOnClickListener(this);
		bxnl.setOnClickListener(this);
		FCW_YTGB.setOnClickListener(this);
		FCW_218IS.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	private void initValue() {
		// Must be created before initQuery, which clears and fills it without a null check.
		param = new HashMap<String, Object>();
		initQuery();
	}

	// Also called again by myHandler after each save reply. Nothing is sent when the activity's
	// map is null or empty.
	public void initQuery() {
		Map<String, Object> par = JjnjXcjyActivity.param;
		if (par != null && !par.isEmpty()) {
			if (!StringUtils.isEmpty((String) par.get("JJNJID"))) {
			}
			String type = (String) par.get("JJ_KHTYPE");
			String area = (String) par.get("JJ_KHAREA");
			// Gives fHandler to the logic and shows the progress dialog before the request goes
			// out, so the reply has a handler to arrive on.
			logic.setData(fHandler);
			showProcessDialog(dismiss);
			param.clear();
			// TYPE is chosen from JJ_KHTYPE and, for type 1, from JJ_KHAREA. Type "1" with area
			// "10" gives cq, type "1" with area "5" gives nc, type "2" gives qy and type "3" gives
			// aj. Any other type sends no TYPE at all.
			if ("1".equals(type)) {
				if ("10".equals(area)) {
					param.put("TYPE", "cq");
				} else {
					param.put("TYPE", "nc");
				}
			} else if ("2".equals(type)) {
				param.put("TYPE", "qy");
			} else if ("3".equals(type)) {
				param.put("TYPE", "aj");
			}
			// JJNJID is copied even when it is missing, in which case param holds a null value for
			// it.
			param.put("JJNJID", par.get("JJNJID"));
			logic.queryData(param);
		}
	}

	// A query reply fills the form. A save reply shows a toast only for button saves, where zcbz
	// is 0, and then posts a re-query 200 ms later. super.handleMsg runs after the switch for
	// every message.
	public void handleMsg(android.os.Message msg) {
		switch (msg.what) {
		case RequestId.JJNJ_XCJC_QUERY_DATA_BYJID:
			setValueData((BaseInfodueResult_xcjyqyModel) msg.obj);
			break;
		case RequestId.JJNJ_XCJC_QY_SAVE_DATA:
			if(zcbz==0){
				showToast("保存成功");
			}
			// The re-query goes through myHandler rather than running inline, so it runs only
			// after this message has finished being handled.
			myHandler.sendEmptyMessageDelayed(123, 200);
			break;
		default:
			break;
		}

		super.handleMsg(msg);
	};

	@SuppressWarnings("static-access")
	private void setValueData(BaseInfodueResult_xcjyqyModel obj) {
		// The model is cleared first, so a reply without data leaves it null, and later saves send
		// nothing until a query succeeds.
		jjnjXcjy_qyModel = null;
		// A null obj or null getData() leaves every view with its current text.
		if (obj != null && obj.getData() != null) {
			jjnjXcjy_qyModel = obj.getData().getParaMap();
			if (jjnjXcjy_qyModel != null) {
				FCW_YTGB.setText(jjnjXcjy_qyModel.getFCW_YTGB());
				FCW_218IS.setText(jjnjXcjy_qyModel.getFCW_218IS());
				FCW_218DKJE.setText(jjnjXcjy_qyModel.getFCW_218DKJE());
				FCW_JYHDBH.setText(jjnjXcjy_qyModel.getFCW_JYHDBH());
				FCW_YGQK.setText(jjnjXcjy_qyModel.getFCW_YGQK());
				FCW_GDQK.setText(jjnjXcjy_qyModel.getFCW_GDQK());
				FCW_ZZXS.setText(jjnjXcjy_qyModel.getFCW_ZZXS());
				FCW_GLRY.setText(jjnjXcjy_qyModel.getFCW_GLRY());
				FCW_SASS.setText(jjnjXcjy_qyModel.getFCW_SASS());
				FCW_YTHG.setText(jjnjXcjy_qyModel.getFCW_YTHG());
				FCW_ZJHL.setText(jjnjXcjy_qyModel.getFCW_ZJHL());
				FCW_JYNL.setText(jjnjXcjy_qyModel.getFCW_JYNL());
				FCW_SCHQ.setText(jjnjXcjy_qyModel.getFCW_SCHQ());
				FCW_FZQJ.setText(jjnjXcjy_qyModel.getFCW_FZQJ());
				FCW_REMARK.setText(jjnjXcjy_qyModel.getFCW_REMARK());
				CW_JZC.setText(jjnjXcjy_qyModel.getCW_JZC());
				CW_CK.setText(jjnjXcjy_qyModel.getCW_CK());
				CW_YSK.setText(jjnjXcjy_qyModel.getCW_YSK());
				CW_CH.setText(jjnjXcjy_qyModel.getCW_CH());
				CW_GDZC.setText(jjnjXcjy_qyModel.getCW_GDZC());
				CW_FZ.setText(jjnjXcjy_qyModel.getCW_FZ());
				CW_ZYSR_JQN.setText(jjnjXcjy_qyModel.getCW_ZYSR_JQN());
				CW_JYCB_JQN.setText(jjnjXcjy_qyModel.getCW_JYCB_JQN());
				CW_REMARK.setText(jjnjXcjy_qyModel.getCW_REMARK());
				dbzkztpj.setText(jjnjXcjy_qyModel.getDB_ZTPJ());
				dbrdcyy.setText(jjnjXcjy_qyModel.getDB_BZRDCYY());
				dbrdcnl.setText(jjnjXcjy_qyModel.getDB_BZRDCNL());
				ywsfwh.setText(jjnjXcjy_qyModel.getDB_DZYWWH());
				wsqksm.setText(jjnjXcjy_qyModel.getDB_DZYWSHSM());
				ywsfzz.setText(jjnjXcjy_qyModel.getDB_DZYWZZ());
				jsqksm.setText(jjnjXcjy_qyModel.getDB_DZYWJSSM());
				bxnl.setText(jjnjXcjy_qyModel.getDB_BXNL());
				qtsx.setText(jjnjXcjy_qyModel.getDB_REMARK());
				DB_DZYWJZCS.setText(jjnjXcjy_qyModel.getDB_DZYWJZCS());
				FXPJ_CZFX.setText(jjnjXcjy_qyModel.getFXPJ_CZFX());
				FXPJ_JTCS.setText(jjnjXcjy_qyModel.getFXPJ_JTCS());
				FXPJ_SQLS.setText(jjnjXcjy_qyModel.getFXPJ_SQLS());
				XCJYJL.setText(jjnjXcjy_qyModel.getXCJYJL());
				SFR_ZMDC.setText(jjnjXcjy_qyModel.getSFR_ZMDC());
				SFR_CMDC.setText(jjnjXcjy_qyModel.getSFR_CMDC());
				SFR_CMDC_GX.setText(jjnjXcjy_qyModel.getSFR_CMDC_GX());
				SFR_ZMDC_GX.setText(jjnjXcjy_qyModel.getSFR_ZMDC_GX());
				YY_CK.setText(jjnjXcjy_qyModel.getYY_CK());
				YY_HXT.setText(jjnjXcjy_qyModel.getYY_HXT());
				YY_WY.setText(jjnjXcjy_qyModel.getYY_WY());
				YY_SJYH.setText(jjnjXcjy_qyModel.getYY_SJYH());
				YY_POS.setText(jjnjXcjy_qyModel.getYY_POS());
				YY_TZSX.setText(jjnjXcjy_qyModel.getYY_TZSX());
				YY_WYQY.setText(jjnjXcjy_qyModel.getYY_WYQY());
				YY_ZFBKT.setText(jjnjXcjy_qyModel.getYY_ZFBKT());
				YY_WXSLS.setText(jjnjXcjy_qyModel.getYY_WXSLS());
				YY_WXSY.setText(jjnjXcjy_qyModel.getYY_WXSY());
				YY_DKSF.setText(jjnjXcjy_qyModel.getYY_DKSF());
				YY_DKDF.setText(jjnjXcjy_qyModel.getYY_DKDF());
				YY_DKRQF.setText(jjnjXcjy_qyModel.getYY_DKRQF());
				YY_DFGZ.setText(jjnjXcjy_qyModel.getYY_DFGZ());
				YY_YHK.setText(jjnjXcjy_qyModel.getYY_YHK());
				// In edit mode the stored JYRQ is ignored and the date from setValue stays.
				String flag = (String) JjnjXcjyActivity.param.get("FLAG");
				if ("view".equals(flag)) {
					JYRQ.setText(jjnjXcjy_qyModel.getJYRQ());
				}
				XCJYJL_QX.setText(jjnjXcjy_qyModel.getXCJYJL_QX());
				XCJYJL_XJL.setText(jjnjXcjy_qyModel.getXCJYJL_XJL());
				XCJYJL_PSL.setText(jjnjXcjy_qyModel.getXCJYJL_PSL());
				XCJYJL_SQFL.setText(jjnjXcjy_qyModel.getXCJYJL_SQFL());
				XCJYJL_FMXX.setText(jjnjXcjy_qyModel.getXCJYJL_FMXX());
				XCJYJL_YDL.setText(jjnjXcjy_qyModel.getXCJYJL_YDL());
				XCJYJL.setText(jjnjXcjy_qyModel.getXCJYJL());
				}
		}
	}

	// Dispatches on the clicked view's id. continueButton starts a checked save with zcbz 0, each
	// listed field id opens its own pop-up, and any other id does nothing.
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continueButton:
			// zcbz is set before save so that the save reply, which comes back later through
			// handleMsg, still sees 0 and shows the toast.
			zcbz=0;
			save(0);
			break;
		case R.id.dbzkztpj:
			showSpinWindow(mSpinerPopWindow20, dbzkztpj);
			break;
		case R.id.dbrdcyy:
			showSpinWindow(mSpinerPopWindow21, dbrdcyy);
			break;
		case R.id.dbrdcnl:
			showSpinWindow(mSpinerPopWindow22, dbrdcnl);
			break;
		case R.id.ywsfwh:
			showSpinWindow(mSpinerPopWindow23, ywsfwh);
			break;
		case R.id.ywsfzz:
			showSpinWindow(mSpinerPopWindow24, ywsfzz);
			break;
		case R.id.bxnl:
			showSpinWindow(mSpinerPopWindow25, bxnl);
			break;
		case R.id.CW_ZYSR_JQN:
			showSpinWindow(mSpinerPopWindow18, CW_ZYSR_JQN);
			break;
		case R.id.CW_JYCB_JQN:
			showSpinWindow(mSpinerPopWindow19, CW_JYCB_JQN);
			break;
		case R.id.FCW_YTGB:
			showSpinWindow(mSpinerPopWindow26, FCW_YTGB);
			break;
		case R.id.FCW_218IS:
			showSpinWindow(mSpinerPopWindow27, FCW_218IS);
			break;
		case R.id.FCW_JYHDBH:
			showSpinWindow(mSpinerPopWindow1, FCW_JYHDBH);
			break;
		case R.id.FCW_YGQK:
			showSpinWindow(mSpinerPopWindow2, FCW_YGQK);
			break;
		case R.id.FCW_GDQK:
			showSpinWindow(mSpinerPopWindow3, FCW_GDQK);
			break;
		case R.id.FCW_ZZXS:
			showSpinWindow(mSpinerPopWindow4, FCW_ZZXS);
			break;
		case R.id.FCW_GLRY:
			showSpinWindow(mSpinerPopWindow5, FCW_GLRY);
			break;
		case R.id.FCW_SASS:
			showSpinWindow(mSpinerPopWindow6, FCW_SASS);
			break;
		case R.id.FCW_YTHG:
			showSpinWindow(mSpinerPopWindow7, FCW_YTHG);
			break;
		case R.id.FCW_ZJHL:
			showSpinWindow(mSpinerPopWindow8, FCW_ZJHL);
			break;
		case R.id.FCW_JYNL:
			showSpinWindow(mSpinerPopWindow9, FCW_JYNL);
			break;
		case R.id.FCW_SCHQ:
			showSpinWindow(mSpinerPopWindow10, FCW_SCHQ);
			break;
		case R.id.FCW_FZQJ:
			showSpinWindow(mSpinerPopWindow11, FCW_FZQJ);
			break;
		case R.id.CW_JZC:
			showSpinWindow(mSpinerPopWindow12, CW_JZC);
			break;
		case R.id.CW_CK:
			showSpinWindow(mSpinerPopWindow13, CW_CK);
			break;
		case R.id.CW_YSK:
			showSpinWindow(mSpinerPopWindow14, CW_YSK);
			break;
		case R.id.CW_CH:
			showSpinWindow(mSpinerPopWindow15, CW_CH);
			break;
		case R.id.CW_GDZC:
			showSpinWindow(mSpinerPopWindow16, CW_GDZC);
			break;
		case R.id.CW_FZ:
			showSpinWindow(mSpinerPopWindow17, CW_FZ);
			break;
		}
	}

	// Opens the date picker at the bottom of fragmentroot. The picked date reaches JYRQ only when
	// the callback's first argument is 1.
	private void showDate() {// 日期选择
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int i, String date) {
				if (i == 1) {
					JYRQ.setText(date);
				}
			}
		});
	}

	// bz 0 checks both required fields and length limits, while bz 1 checks only the length
	// limits. Even when pdValue passes, nothing is sent while jjnjXcjy_qyModel is null, that is,
	// before a query reply has set it.
	public void save(int bz) {
		boolean pd = pdValue(bz);
		if (pd) {
			if (jjnjXcjy_qyModel != null) {
				logic.setData(fHandler);
				showProcessDialog(dismiss);
				// param is cleared but not used by the save, which sends the model object that
				// pdValue just filled.
				param.clear();
				logic.save(jjnjXcjy_qyModel);
			}
		}

	}

	// Reads every field as text and validates it. On success it copies all values into
	// jjnjXcjy_qyModel. A failed check shows one toast and returns false before the model is
	// touched, so the model never holds values that failed a check.
	private boolean pdValue(int bz) {
		boolean flag = false;
		String FCW_JYHDBHStr = FCW_JYHDBH.getText().toString();
		String FCW_YGQKStr = FCW_YGQK.getText().toString();
		String FCW_GDQKStr = FCW_GDQK.getText().toString();
		String FCW_ZZXSStr = FCW_ZZXS.getText().toString();
		String FCW_GLRYStr = FCW_GLRY.getText().toString();
		String FCW_SASSStr = FCW_SASS.getText().toString();
		String FCW_YTHGStr = FCW_YTHG.getText().toString();
		String FCW_ZJHLStr = FCW_ZJHL.getText().toString();
		String FCW_JYNLStr = FCW_JYNL.getText().toString();
		String FCW_SCHQStr = FCW_SCHQ.getText().toString();
		String FCW_FZQJStr = FCW_FZQJ.getText().toString();
		String FCW_REMARKStr = FCW_REMARK.getText().toString();
		String FCW_YTGBStr = FCW_YTGB.getText().toString();
		String FCW_218ISStr = FCW_218IS.getText().toString();
		String FCW_218DKJEStr = FCW_218DKJE.getText().toString();
		String CW_JZCStr = CW_JZC.getText().toString();
		String CW_CKStr = CW_CK.getText().toString();
		String CW_YSKStr = CW_YSK.getText().toString();
		String CW_CHStr = CW_CH.getText().toString();
		String CW_GDZCStr = CW_GDZC.getText().toString();
		String CW_FZStr = CW_FZ.getText().toString();
		String CW_ZYSR_JQNStr = CW_ZYSR_JQN.getText().toString();
		String CW_JYCB_JQNStr = CW_JYCB_JQN.getText().toString();
		String CW_REMARKStr = CW_REMARK.getText().toString();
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
		String XCJYJL_QXStr = XCJYJL_QX.getText().toString();
		String XCJYJL_XJLStr = XCJYJL_XJL.getText().toString();
		String XCJYJL_PSLStr = XCJYJL_PSL.getText().toString();
		String XCJYJL_SQFLStr = XCJYJL_SQFL.getText().toString();
		String XCJYJL_FMXXStr = XCJYJL_FMXX.getText().toString();
		String XCJYJLStr = XCJYJL.getText().toString();
		String XCJYJL_YDLStr = XCJYJL_YDL.getText().toString();
		String FXPJ_CZFXStr = FXPJ_CZFX.getText().toString();
		String FXPJ_JTCSStr = FXPJ_JTCS.getText().toString();
		String FXPJ_SQLSStr = FXPJ_SQLS.getText().toString();
		String SFR_ZMDCStr = SFR_ZMDC.getText().toString();
		String SFR_CMDCStr = SFR_CMDC.getText().toString();
		String SFR_ZMDC_GXStr = SFR_ZMDC_GX.getText().toString();
		String SFR_CMDC_GXStr = SFR_CMDC_GX.getText().toString();
		String JYRQStr = JYRQ.getText().toString();
		// The required check applies only when bz is 0, and any single empty field in the list
		// fails it. FCW_REMARK, CW_REMARK, FCW_218DKJE, YY_TZSX and XCJYJL_YDL are not listed, so
		// they may be blank.
		if (bz == 0
				&& (isEmpty(FCW_JYHDBHStr) || isEmpty(FCW_YGQKStr)
						|| isEmpty(FCW_GDQKStr) || isEmpty(FCW_ZZXSStr)
						|| isEmpty(FCW_GLRYStr) || isEmpty(FCW_SASSStr)
						|| isEmpty(FCW_YTHGStr) || isEmpty(FCW_ZJHLStr)
						|| isEmpty(FCW_JYNLStr) || isEmpty(FCW_SCHQStr)
						|| isEmpty(FCW_FZQJStr) || isEmpty(CW_JZCStr)
						|| isEmpty(CW_CKStr) || isEmpty(CW_YSKStr)
						|| isEmpty(CW_CHStr) || isEmpty(CW_GDZCStr)
						|| isEmpty(CW_FZStr) || isEmpty(CW_ZYSR_JQNStr)
						|| isEmpty(CW_JYCB_JQNStr) || isEmpty(FXPJ_CZFXStr)
						|| isEmpty(FXPJ_JTCSStr) || isEmpty(FXPJ_SQLSStr)
						|| isEmpty(XCJYJLStr) || isEmpty(SFR_ZMDCStr)
						|| isEmpty(SFR_CMDCStr) || isEmpty(JYRQStr)
						|| isEmpty(YY_CKStr) || isEmpty(YY_HXTStr)
						|| isEmpty(YY_WYStr) || isEmpty(YY_SJYHStr)
						|| isEmpty(YY_POSStr) || isEmpty(dbzkztpjStr)
						|| isEmpty(dbrdcyyStr) || isEmpty(dbrdcnlStr)
						|| isEmpty(ywsfwhStr)
						|| isEmpty(wsqksmStr) || isEmpty(ywsfzzStr)
						|| isEmpty(jsqksmStr) || isEmpty(bxnlStr)
						|| isEmpty(qtsxStr) || isEmpty(DB_DZYWJZCSStr)
						|| isEmpty(XCJYJL_QXStr) || isEmpty(XCJYJL_XJLStr)
						|| isEmpty(XCJYJL_PSLStr) || isEmpty(XCJYJL_SQFLStr)
						|| isEmpty(XCJYJL_FMXXStr) || isEmpty(XCJYJLStr)
						|| isEmpty(FCW_YTGBStr) || isEmpty(FCW_218ISStr)
						|| isEmpty(YY_WYQYStr) || isEmpty(YY_ZFBKTStr)
						|| isEmpty(YY_WXSLSStr) || isEmpty(YY_WXSYStr)
						|| isEmpty(YY_DKSFStr) || isEmpty(YY_DKDFStr)
						|| isEmpty(YY_DKRQFStr) || isEmpty(YY_DFGZStr)
						|| isEmpty(YY_YHKStr) || isEmpty(SFR_ZMDC_GXStr)
						|| isEmpty(SFR_CMDC_GXStr))) {
			// flag is still false here, so the method returns false, save sends nothing, and the
			// model keeps its previous values.
			showToast("带星号的地方不能为空,请检查!");
			return flag;
		} else {
			flag = true;
			// Limits are counted in bytes from getBytes() with the default charset, which on
			// Android is UTF-8, not in characters. Under a 200-byte limit, 66 three-byte Chinese
			// characters make 198 bytes and pass, while 67 make 201 and fail; 200 ASCII characters
			// pass.
			int FCW_REMARKLen = FCW_REMARKStr.getBytes().length;
			if (FCW_REMARKLen > 200) {
				showToast("对不起,非财务重大变化情况分析,您输入的超长了");
				flag = false;
				return flag;
			}
			int CW_REMARKStrLen = CW_REMARKStr.getBytes().length;
			if (CW_REMARKStrLen > 200) {
				showToast("抱歉,以上账务状况变化情况简要分析说明和评价,您输入的超长了");
				flag = false;
				return flag;
			}
			// The checks run in a fixed order and return at the first field that is too long, so
			// one attempt shows at most one toast, even when several fields are too long.
			int FXPJ_CZFXStrLen = FXPJ_CZFXStr.getBytes().length;
			if (FXPJ_CZFXStrLen > 250) {
				showToast("抱歉,存在风险,您输入的超长了");
				flag = false;
				return flag;
			}
			int FXPJ_JTCSStrLen = FXPJ_JTCSStr.getBytes().length;
			if (FXPJ_JTCSStrLen > 250) {
				showToast("抱歉,防范风险的具体措施,您输入的超长了");
				flag = false;
				return flag;
			}
			int FXPJ_SQLSStrLen = FXPJ_SQLSStr.getBytes().length;
			if (FXPJ_SQLSStrLen > 250) {
				showToast("抱歉,上期提出的风险防范措施落实情况,您输入的超长了");
				flag = false;
				return flag;
			}
			// SFR_ZMDC and SFR_CMDC allow 20 bytes. Six three-byte characters make 18 bytes and
			// pass, while a seventh makes 21 and fails.
			int SFR_ZMDCStrLen = SFR_ZMDCStr.getBytes().length;
			if (SFR_ZMDCStrLen > 20) {
				showToast("抱歉,正面调查受访人,您输入的超长了");
				flag = false;
				return flag;
			}
			int SFR_CMDCStrLen = SFR_CMDCStr.getBytes().length;
			if (SFR_CMDCStrLen > 20) {
				showToast("抱歉,侧面调查受访人,您输入的超长了");
				flag = false;
				return flag;
			}

			// wsqksm, jsqksm and DB_DZYWJZCS allow 100 bytes each: 33 three-byte characters make
			// 99 and pass, while 34 make 102 and fail.
			int wsqksmStrLen = wsqksmStr.getBytes().length;
			if (wsqksmStrLen > 100) {
				showToast("对不起,毁损情况说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int jsqksmStrLen = jsqksmStr.getBytes().length;
			if (jsqksmStrLen > 100) {
				showToast("对不起,减值情况及减少金额说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int DB_DZYWJZCSStrLen = DB_DZYWJZCSStr.getBytes().length;
			if (DB_DZYWJZCSStrLen > 100) {
				showToast("对不起,应对抵质押物减值的措施,您输入的超长了");
				flag = false;
				return flag;
			}
			int qtsxStrLen = qtsxStr.getBytes().length;
			if (qtsxStrLen > 200) {
				showToast("对不起,其他说明事项,您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJL_QXStrLen = XCJYJL_QXStr.getBytes().length;
			if (XCJYJL_QXStrLen > 200) {
				showToast("对不起,欠息（含记录）说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJL_XJLStrLen = XCJYJL_XJLStr.getBytes().length;
			if (XCJYJL_XJLStrLen > 200) {
				showToast("对不起,现金流入量低说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJL_PSLStrLen = XCJYJL_PSLStr.getBytes().length;
			if (XCJYJL_PSLStrLen > 200) {
				showToast("对不起,派生率低说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJL_SQFLStrLen = XCJYJL_SQFLStr.getBytes().length;
			if (XCJYJL_SQFLStrLen > 200) {
				showToast("对不起,上期分类关注（含）以下说明,您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJL_FMXXStrLen = XCJYJL_FMXXStr.getBytes().length;
			if (XCJYJL_FMXXStrLen > 200) {
				showToast("对不起,负面信息说明(含征信不良记录),您输入的超长了");
				flag = false;
				return flag;
			}
			int XCJYJLStrLen = XCJYJLStr.getBytes().length;
			if (XCJYJLStrLen > 200) {
				showToast("对不起,其他需验证情况说明,您输入的超长了");
				flag = false;
				return flag;
			}

			// The two _GX fields allow 50 bytes. Sixteen three-byte characters make 48 and pass,
			// while 17 make 51 and fail.
			int SFR_ZMDC_GXStrLen = SFR_ZMDC_GXStr.getBytes().length;
			if (SFR_ZMDC_GXStrLen > 50) {
				showToast("对不起,正面受访人与借款人关系,您输入的超长了");
				flag = false;
				return flag;
			}
			int SFR_CMDC_GXStrLen = SFR_CMDC_GXStr.getBytes().length;
			if (SFR_CMDC_GXStrLen > 50) {
				showToast("对不起,侧面受访人与借款人关系,您输入的超长了");
				flag = false;
				return flag;
			}
		}
		// Only reached when every check passed. JJNJID is read again from the activity's map so
		// the saved model carries the current record's id.
		if (jjnjXcjy_qyModel != null) {
			jjnjXcjy_qyModel.setJJNJID((String) JjnjXcjyActivity.param
					.get("JJNJID"));
			jjnjXcjy_qyModel.setFCW_JYHDBH(FCW_JYHDBHStr);
			jjnjXcjy_qyModel.setFCW_YGQK(FCW_YGQKStr);
			jjnjXcjy_qyModel.setFCW_GDQK(FCW_GDQKStr);
			jjnjXcjy_qyModel.setFCW_ZZXS(FCW_ZZXSStr);
			jjnjXcjy_qyModel.setFCW_GLRY(FCW_GLRYStr);
			jjnjXcjy_qyModel.setFCW_SASS(FCW_SASSStr);
			jjnjXcjy_qyModel.setFCW_YTHG(FCW_YTHGStr);
			jjnjXcjy_qyModel.setFCW_ZJHL(FCW_ZJHLStr);
			jjnjXcjy_qyModel.setFCW_JYNL(FCW_JYNLStr);
			jjnjXcjy_qyModel.setFCW_SCHQ(FCW_SCHQStr);
			jjnjXcjy_qyModel.setFCW_FZQJ(FCW_FZQJStr);
			jjnjXcjy_qyModel.setFCW_REMARK(FCW_REMARKStr);
			jjnjXcjy_qyModel.setFCW_YTGB(FCW_YTGBStr);
			jjnjXcjy_qyModel.setFCW_218IS(FCW_218ISStr);
			jjnjXcjy_qyModel.setFCW_218DKJE(FCW_218DKJEStr);
			jjnjXcjy_qyModel.setCW_JZC(CW_JZCStr);
			jjnjXcjy_qyModel.setCW_CK(CW_CKStr);
			jjnjXcjy_qyModel.setCW_YSK(CW_YSKStr);
			jjnjXcjy_qyModel.setCW_CH(CW_CHStr);
			jjnjXcjy_qyModel.setCW_GDZC(CW_GDZCStr);
			jjnjXcjy_qyModel.setCW_FZ(CW_FZStr);
			jjnjXcjy_qyModel.setCW_ZYSR_JQN(CW_ZYSR_JQNStr);
			jjnjXcjy_qyModel.setCW_JYCB_JQN(CW_JYCB_JQNStr);
			jjnjXcjy_qyModel.setCW_REMARK(CW_REMARKStr);
			jjnjXcjy_qyModel.setDB_ZTPJ(dbzkztpjStr);
			jjnjXcjy_qyModel.setDB_BZRDCYY(dbrdcyyStr);
			jjnjXcjy_qyModel.setDB_BZRDCNL(dbrdcnlStr);
			jjnjXcjy_qyModel.setDB_DZYWWH(ywsfwhStr);
			jjnjXcjy_qyModel.setDB_DZYWSHSM(wsqksmStr);
			jjnjXcjy_qyModel.setDB_DZYWZZ(ywsfzzStr);
			jjnjXcjy_qyModel.setDB_DZYWJSSM(jsqksmStr);
			jjnjXcjy_qyModel.setDB_BXNL(bxnlStr);
			jjnjXcjy_qyModel.setDB_REMARK(qtsxStr);
			jjnjXcjy_qyModel.setDB_DZYWJZCS(DB_DZYWJZCSStr);
			jjnjXcjy_qyModel.setFXPJ_CZFX(FXPJ_CZFXStr);
			jjnjXcjy_qyModel.setFXPJ_JTCS(FXPJ_JTCSStr);
			jjnjXcjy_qyModel.setFXPJ_SQLS(FXPJ_SQLSStr);
			jjnjXcjy_qyModel.setXCJYJL(XCJYJLStr);
			jjnjXcjy_qyModel.setSFR_ZMDC(SFR_ZMDCStr);
			jjnjXcjy_qyModel.setSFR_CMDC(SFR_CMDCStr);
			jjnjXcjy_qyModel.setSFR_ZMDC_GX(SFR_ZMDC_GXStr);
			jjnjXcjy_qyModel.setSFR_CMDC_GX(SFR_CMDC_GXStr);
			jjnjXcjy_qyModel.setJYRQ(JYRQStr);
			jjnjXcjy_qyModel.setYY_CK(YY_CKStr);
			jjnjXcjy_qyModel.setYY_HXT(YY_HXTStr);
			jjnjXcjy_qyModel.setYY_WY(YY_WYStr);
			jjnjXcjy_qyModel.setYY_SJYH(YY_SJYHStr);
			jjnjXcjy_qyModel.setYY_POS(YY_POSStr);
			jjnjXcjy_qyModel.setYY_TZSX(YY_TZSXStr);
			jjnjXcjy_qyModel.setYY_WYQY(YY_WYQYStr);
			jjnjXcjy_qyModel.setYY_ZFBKT(YY_ZFBKTStr);
			jjnjXcjy_qyModel.setYY_WXSLS(YY_WXSLSStr);
			jjnjXcjy_qyModel.setYY_WXSY(YY_WXSYStr);
			jjnjXcjy_qyModel.setYY_DKSF(YY_DKSFStr);
			jjnjXcjy_qyModel.setYY_DKDF(YY_DKDFStr);
			jjnjXcjy_qyModel.setYY_DKRQF(YY_DKRQFStr);
			jjnjXcjy_qyModel.setYY_DFGZ(YY_DFGZStr);
			jjnjXcjy_qyModel.setYY_YHK(YY_YHKStr);
			jjnjXcjy_qyModel.setXCJYJL_QX(XCJYJL_QXStr);
			jjnjXcjy_qyModel.setXCJYJL_XJL(XCJYJL_XJLStr);
			jjnjXcjy_qyModel.setXCJYJL_PSL(XCJYJL_PSLStr);
			jjnjXcjy_qyModel.setXCJYJL_SQFL(XCJYJL_SQFLStr);
			jjnjXcjy_qyModel.setXCJYJL_FMXX(XCJYJL_FMXXStr);
			jjnjXcjy_qyModel.setXCJYJL(XCJYJLStr);
			jjnjXcjy_qyModel.setXCJYJL_YDL(XCJYJL_YDLStr);
		}
		// Returns true only after all checks passed, and by then the model holds the form's
		// current values whenever it is not null.
		return flag;
	}

	// Delegates to StringUtils.isEmpty, so whether whitespace-only text counts as empty depends on
	// that method.
	private boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	@Override
	public void onPause() {// 离开页面时自动暂存（不校验必填项）
		// Sets zcbz to 1 before saving so the save reply shows no success toast. The length limits
		// still apply and can block this save with a toast.
		super.onPause();//要先执行super里面的onPause代码，然后执行本类里面的
		String flag = (String) JjnjXcjyActivity.param.get("FLAG");
		if (!"view".equals(flag)) {
			zcbz=1;
			save(1);
		}
	}
}
