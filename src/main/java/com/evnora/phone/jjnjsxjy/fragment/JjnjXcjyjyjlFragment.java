/*
 * Drives an editable form for one record. It loads the record for the JJNJID held in
 * JjnjXcjyActivity's shared param map, shows its coded values as labels in text fields and
 * dropdowns, and sends the edited form back as a JSONObject. Each server call goes through the
 * JjnjXcjyjyjlLogic singleton with fHandler registered first, and each reply comes back through
 * handleMsg keyed by a RequestId. Saves come from the save button and from onPause; a submit first
 * needs a handwritten signature, whose returned QMID then drives saveData(2). The customer type
 * and status in the shared map decide which sections show and whether the form can be edited.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.DialogListener;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjyjyjlLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.BaseInfodueResult_spjyModel;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyMainModel;
import com.evnora.phone.jjnjsxjy.fragment.model.SelectModel;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class JjnjXcjyjyjlFragment extends SuperFragment {
	
	private Activity mActivity;
	private LinearLayout ll;
	private TextView sfyxcjy;
	private EditText fxcfxjl;
	private EditText JJ_YJ_FXCQK;
	private TextView cfl;
	private TextView sxed;
	private EditText xzyx;
	private EditText xzyxly;
	private EditText zzqdsxed;
	private Button zcButton;
	private Button subButton;
	public JjnjXcjyjyjlLogic logic;
	private EditText jyr;
	private TextView xjr_no;
	private TextView xjr;
	private TextView zzsfcj;
	private TextView zz;
	private TextView jyr_no;
	/**
	 * Reusable request map: it is cleared and refilled before each query, so it holds only the
	 * keys of the latest request.
	 */
	private Map<String, Object> param;
	private LinearLayout ll2;
	private String JJNJID;
	private TextView sp_jg;
	private TextView sp_yxr;
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	private SpinerPopWindow mSpinerPopWindow5;
	private SpinerPopWindow mSpinerPopWindow6;
	private SpinerPopWindow mSpinerPopWindow7;
	private SpinerPopWindow mSpinerPopWindow8;
	private SpinerPopWindow mSpinerPopWindow9;
	private SpinerPopWindow mSpinerPopWindow10;
	private String JJ_ZZ_NAME;
	/**
	 * Staff number of the leader picked in the dialog (case 4); it is sent as JJ_ZZ_YGH because zz
	 * itself shows only the name.
	 */
	private String JJ_ZZ_YGH;
	/**
	 * Step in the two-level picker: 1 and 2 are the org and person steps for xjr, 3 and 4 are the
	 * same steps for zz; setContent moves 1 to 2 and 3 to 4 before it binds the person list.
	 */
	private int index = 0;
	/**
	 * Last record loaded by setData; pdValue copies ID, VERSION and other untouched values from
	 * it, and sends nothing while it is null.
	 */
	private JjnjXcjyMainModel jjnjXcjyMainModel;
	private TextView JJ_SFFFRZ;
	private TextView JJ_SFGLR;
	private TextView JJ_SFXYBDBGS;
	private EditText JJ_SXED_TJQXSM;
	/**
	 * Signature id sent in every payload; it stays "1" until a CREDITLOAN_SXS_PUSH reply replaces
	 * it.
	 */
	private String QMID = "1";
	/**
	 * Save state: 0 at start, 1 once onPause has auto-saved (save replies then show no toast, and
	 * it stays 1 afterwards), 3 after a submit reply, which stops further auto-saves.
	 */
	private int zcbz = 0;
	private EditText JJ_FLLY;
	private TextView JJ_SFWYXBLD;
	// 调增授信（万元）
	private EditText JJ_SXED_TZ;
	/**
	 * "yes" or "no" from JJ_KHTYPE in initView, or null when the shared map is empty; only "yes"
	 * turns on the full required-field check and the credit keys in pdValue.
	 */
	private String type;
	private LinearLayout lll1;
	private LinearLayout aj_ll;
	/**
	 * Holds the signature only until it is encoded; it is then recycled and cleared.
	 */
	private Bitmap mSignBitmap;

	@Override
	public void onAttach(Activity activity) {
		// Kept as the Context for popups, dialogs and resources; setDataValue also checks it for
		// null.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.jjnj_xcjy_cread10, container,
				false);
		// initView needs mActivity for the popups, and initValue uses the logic and param that
		// initData sets, so these three calls must run in this order.
		initView(rootView);
		initData();
		initValue();
		return rootView;
	}

	private void initView(View rootView) {
		ll = (LinearLayout) rootView.findViewById(R.id.ll);
		ll2 = (LinearLayout) rootView.findViewById(R.id.ll2);
		sfyxcjy = (TextView) rootView.findViewById(R.id.sfyxcjy);
		fxcfxjl = (EditText) rootView.findViewById(R.id.fxcfxjl);
		JJ_YJ_FXCQK = (EditText) rootView.findViewById(R.id.JJ_YJ_FXCQK);
		cfl = (TextView) rootView.findViewById(R.id.cfl);
		sxed = (TextView) rootView.findViewById(R.id.sxed);
		xzyx = (EditText) rootView.findViewById(R.id.xzyx);
		xzyxly = (EditText) rootView.findViewById(R.id.xzyxly);
		zzqdsxed = (EditText) rootView.findViewById(R.id.zzqdsxed);
		jyr_no = (TextView) rootView.findViewById(R.id.jyr_no);
		jyr = (EditText) rootView.findViewById(R.id.jyr);
		xjr_no = (TextView) rootView.findViewById(R.id.xjr_no);
		xjr = (TextView) rootView.findViewById(R.id.xjr);
		zzsfcj = (TextView) rootView.findViewById(R.id.zzsfcj);
		zz = (TextView) rootView.findViewById(R.id.zz);
		zcButton = (Button) rootView.findViewById(R.id.zcButton);
		subButton = (Button) rootView.findViewById(R.id.subButton);
		JJ_SFFFRZ = (TextView) rootView.findViewById(R.id.JJ_SFFFRZ);
		JJ_SFGLR = (TextView) rootView.findViewById(R.id.JJ_SFGLR);
		JJ_SFXYBDBGS = (TextView) rootView.findViewById(R.id.JJ_SFXYBDBGS);
		JJ_SXED_TJQXSM = (EditText) rootView
				.findViewById(R.id.JJ_SXED_TJQXSM);
		JJ_FLLY = (EditText) rootView.findViewById(R.id.JJ_FLLY);
		JJ_SFWYXBLD = (TextView) rootView.findViewById(R.id.JJ_SFWYXBLD);
		lll1 = (LinearLayout) rootView.findViewById(R.id.lll1);
		JJ_SXED_TZ = (EditText) rootView.findViewById(R.id.JJ_SXED_TZ);
		aj_ll = (LinearLayout) rootView.findViewById(R.id.aj_ll);
		// The dropdown background marks the TextViews that open a SpinerPopWindow when tapped.
		setbgPic(JJ_SFFFRZ, R.drawable.dropdown);
		setbgPic(JJ_SFGLR, R.drawable.dropdown);
		setbgPic(JJ_SFXYBDBGS, R.drawable.dropdown);
		setbgPic(cfl, R.drawable.dropdown);
		setbgPic(sxed, R.drawable.dropdown);
		setbgPic(zzsfcj, R.drawable.dropdown);
		setbgPic(sfyxcjy, R.drawable.dropdown);
		setbgPic(xjr, R.drawable.dropdown);
		setbgPic(zz, R.drawable.dropdown);
		setbgPic(JJ_SFWYXBLD, R.drawable.dropdown);
		// setValue must run before the JJ_KHTYPE branch below, because setXlValue binds lists to
		// the popups it creates.
		setValue();
		Map<String, Object> par = JjnjXcjyActivity.param;
		if (par != null && !par.isEmpty()) {
			// Type "3" hides ll, ll2 and aj_ll and marks the form "no", so pdValue checks only the
			// smaller field set; type "2" uses the jjnj_cfl_qy list and every other type the
			// default jjnj_cfl list.
			if ("3".equals(par.get("JJ_KHTYPE"))) {
				type = "no";
				ll.setVisibility(View.GONE);
				ll2.setVisibility(View.GONE);
				aj_ll.setVisibility(View.GONE);
				setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl);
			} else if ("2".equals(par.get("JJ_KHTYPE"))) {
				setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl_qy);
				setXlValue(mSpinerPopWindow7, JJ_SFWYXBLD, R.array.jjnj_zcfzl);
				type = "yes";
				ll.setVisibility(View.VISIBLE);
				ll2.setVisibility(View.VISIBLE);
				aj_ll.setVisibility(View.VISIBLE);
			} else {
				setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl);
				setXlValue(mSpinerPopWindow7, JJ_SFWYXBLD, R.array.jjnj_zcfzl);
				type = "yes";
				ll.setVisibility(View.VISIBLE);
				ll2.setVisibility(View.VISIBLE);
				aj_ll.setVisibility(View.VISIBLE);
			}
		}
		// The form is editable only when JJ_STATUS is "5" and FLAG is not "view"; otherwise the
		// fields are locked and no click listeners are attached, so the dropdowns never open.
		if (!"5".equals(JjnjXcjyActivity.param.get("JJ_STATUS"))
				|| "view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
			setEnabled();
		} else {
			initListener();
		}
	}

	/**
	 * Only the EditTexts are disabled; the dropdown TextViews stay enabled but receive no
	 * listener.
	 */
	private void setEnabled() {
		JJ_SXED_TJQXSM.setEnabled(false);
		xzyx.setEnabled(false);
		xzyxly.setEnabled(false);
		zzqdsxed.setEnabled(false);
		jyr.setEnabled(false);
		JJ_FLLY.setEnabled(false);
		JJ_SXED_TZ.setEnabled(false);
		zcButton.setVisibility(View.GONE);
		subButton.setVisibility(View.GONE);
	}

	/**
	 * Creates the popups and fills those whose lists don't depend on customer type; popups 1 and 7
	 * are filled in initView, and 5 and 6 are recreated in setJg and setContent.
	 */
	private void setValue() {
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow5 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow6 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow7 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow8 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow9 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow10 = new SpinerPopWindow(mActivity);
		setXlValue(mSpinerPopWindow8, JJ_SFFFRZ, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow9, JJ_SFXYBDBGS, R.array.jjnj_dbgs_fxis);
		setXlValue(mSpinerPopWindow10, JJ_SFGLR, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow2, sxed, R.array.jjnj_sxed);
		setXlValue(mSpinerPopWindow3, zzsfcj, R.array.jjnj_zcfzl);

	}

	private void initData() {
		// logic stays null when there is no singleton.
		if (JjnjXcjyjyjlLogic.getInstance() != null) {
			logic = JjnjXcjyjyjlLogic.getInstance();
		}
		param = new HashMap<String, Object>();
	}

	private void initListener() {
		JJ_SFFFRZ.setOnClickListener(this);
		JJ_SFXYBDBGS.setOnClickListener(this);
		JJ_SFGLR.setOnClickListener(this);
		cfl.setOnClickListener(this);
		sxed.setOnClickListener(this);
		jyr.setOnClickListener(this);
		xjr.setOnClickListener(this);
		zcButton.setOnClickListener(this);
		subButton.setOnClickListener(this);
		zz.setOnClickListener(this);
		zzsfcj.setOnClickListener(this);
		JJ_SFWYXBLD.setOnClickListener(this);
	}

	/**
	 * Requests the record for JJNJID; the reply arrives as JJNJ_XCJY_SPJL and setData fills the
	 * form. It also runs after every save reply, which reloads the record.
	 */
	public void initValue() {
		Map<String, Object> par = JjnjXcjyActivity.param;
		if (par != null && !par.isEmpty()) {
			if (!isEmpty((String) par.get("JJNJID"))) {
			}
			JJNJID = (String) par.get("JJNJID");
			// The handler is registered before the request so that the reply reaches handleMsg.
			logic.setData(fHandler);
			showProcessDialog(dismiss);
			param.clear();
			param.put("JJNJID", par.get("JJNJID"));
			logic.queryData(param);
		}
	}

	@Override
	public void onClick(View v) {
		// xjr and zz don't open a list directly; they start the org-then-person picker with index
		// 1 or 3.
		switch (v.getId()) {
		case R.id.cfl:
			showSpinWindow(mSpinerPopWindow1, cfl);
			break;
		case R.id.sxed:
			showSpinWindow(mSpinerPopWindow2, sxed);
			break;
		case R.id.sfyxcjy:
			showSpinWindow(mSpinerPopWindow4, sfyxcjy);
			break;
		case R.id.JJ_SFWYXBLD:
			showSpinWindow(mSpinerPopWindow7, JJ_SFWYXBLD);
			break;
		case R.id.JJ_SFFFRZ:
			showSpinWindow(mSpinerPopWindow8, JJ_SFFFRZ);
			break;
		case R.id.JJ_SFGLR:
			showSpinWindow(mSpinerPopWindow10, JJ_SFGLR);
			break;
		case R.id.JJ_SFXYBDBGS:
			showSpinWindow(mSpinerPopWindow9, JJ_SFXYBDBGS);
			break;
		case R.id.xjr:
			index = 1;
			queryJg();
			break;
		case R.id.zzsfcj:
			showSpinWindow(mSpinerPopWindow3, zzsfcj);
			break;
		case R.id.zz:
			index = 3;
			queryJg();
			break;
		case R.id.zcButton:
			// bz 1 is a plain save; submitting goes through the signature in showQM first.
			saveData(1);
			break;

		case R.id.subButton:
			// 签名认证
			showQM();
			break;
		// 下面 是选择人员
		case R.id.sp_jg:
			showSpinWindow(mSpinerPopWindow5, sp_jg);
			break;
		case R.id.sp_yxr:
			showSpinWindow(mSpinerPopWindow6, sp_yxr);
			break;
		default:
			break;
		}
	}

	/**
	 * 保存数据
	 * 
	 * @param bz
	 */
	private void saveData(int bz) {
		// bz is 1 for the save button, 2 after a signature reply and 3 for the onPause auto-save;
		// an exception while building the JSON is only printed, and nothing is sent.
		try {
			pdValue(bz);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every field, validates them, maps labels to codes and sends the JSON. Returns false
	 * when validation fails or no record is loaded, and true once the request is sent.
	 */
	private boolean pdValue(int bz) throws Exception {
		String cflStr = cfl.getText().toString();
		String sxedStr = sxed.getText().toString();
		String xzyxStr = xzyx.getText().toString();
		String xzyxlyStr = xzyxly.getText().toString();
		String zzqdsxedStr = zzqdsxed.getText().toString();
		String jyr_noStr = jyr_no.getText().toString();
		String jyrStr = jyr.getText().toString();
		String xjr_noStr = xjr_no.getText().toString();
		String xjrStr = xjr.getText().toString();
		String zzsfcjStr = zzsfcj.getText().toString();
		String zzNameStr = zz.getText().toString();
		String JJ_FLLYStr = JJ_FLLY.getText().toString();
		String JJ_SFWYXBLDStr = JJ_SFWYXBLD.getText().toString();
		String JJ_SXED_TZStr = JJ_SXED_TZ.getText().toString();
		String JJ_SFFFRZStr = JJ_SFFFRZ.getText().toString();
		String JJ_SFXYBDBGSStr = JJ_SFXYBDBGS.getText().toString();
		String JJ_SFGLRStr = JJ_SFGLR.getText().toString();
		String JJ_SXED_TJQXSMStr = JJ_SXED_TJQXSM.getText().toString();
		JSONObject jsonObject = new JSONObject();
		if ("yes".equals(type)) {
			// && binds tighter than ||, so bz 3 skips this whole check and an auto-save goes out
			// even when required fields are blank.
			if (bz == 3
					|| !isEmpty(cflStr)
					&& !"请选择".equals(cflStr)
					&& !isEmpty(sxedStr)
					&& !isEmpty(zzqdsxedStr) && !isEmpty(jyrStr)
					&& !isEmpty(xjr_noStr) && !isEmpty(xjrStr)
					&& !isEmpty(zzsfcjStr) && !isEmpty(zzNameStr)
					&& !isEmpty(JJ_FLLYStr) && !isEmpty(JJ_SFWYXBLDStr)
					&& !isEmpty(JJ_SFFFRZStr) && !isEmpty(JJ_SFXYBDBGSStr)
					&& !isEmpty(JJ_SXED_TJQXSMStr) && !isEmpty(JJ_SFGLRStr)) {
			} else {
				showToast("带星号的地方不能为空,请检查!");
				return false;
			}

			// JJ_SXED carries the loaded amount; the chosen result goes in JJ_SXED_ZZ.
			jsonObject.put("JJ_SXED", jjnjXcjyMainModel.getJJ_SXED());

			// The label becomes JJ_SXED_TZTYPE 1 to 4; 取消 always sends "0" as the result, and a
			// label that matches none of the four adds neither key.
			if ("维持".equals(sxedStr)) {
				jsonObject.put("JJ_SXED_TZTYPE", "1");
				jsonObject.put("JJ_SXED_ZZ", zzqdsxedStr);
			} else if ("调减".equals(sxedStr)) {
				jsonObject.put("JJ_SXED_TZTYPE", "2");
				jsonObject.put("JJ_SXED_ZZ", zzqdsxedStr);
			} else if ("取消".equals(sxedStr)) {
				jsonObject.put("JJ_SXED_TZTYPE", "3");
				jsonObject.put("JJ_SXED_ZZ", "0");
			} else if ("调增".equals(sxedStr)) {
				jsonObject.put("JJ_SXED_TZTYPE", "4");
				// Example: with JJ_SXED "50", 调增 and a typed amount of "20", the payload gets type
				// "4" and JJ_SXED_TZ "20", because the JJ_SXED_TZ put below replaces this entry.
				// No JJ_SXED_ZZ is sent in this case.
				if (!isEmpty(JJ_SXED_TZStr)) {
					jsonObject.put("JJ_SXED_TZ", zzqdsxedStr);
				} else {
					showToast("调增授信(万元),不能为空!");
					return false;
				}
			}
			// 是 sends "1"; any other text, including an empty field, sends "2".
			jsonObject.put("JJ_SFWYXBLD",
					"是".equals(JJ_SFWYXBLDStr) ? "1" : "2");
			jsonObject.put("JJ_SXED_TZ", JJ_SXED_TZStr);
			jsonObject.put("JJ_XZYXJE", xzyxStr);
			jsonObject.put("JJ_XZYXSM", xzyxlyStr);
			jsonObject.put("JJ_SFFFRZ", "是".equals(JJ_SFFFRZStr) ? "1" : "2");
			jsonObject.put("JJ_SFGLR", "是".equals(JJ_SFGLRStr) ? "1" : "2");
			// 是, 否 and 无 become 1, 2 and 3; any other text, such as an empty field, is sent as it
			// is.
			if ("是".equals(JJ_SFXYBDBGSStr)) {
				JJ_SFXYBDBGSStr = "1";
			} else if ("否".equals(JJ_SFXYBDBGSStr)) {
				JJ_SFXYBDBGSStr = "2";
			} else if ("无".equals(JJ_SFXYBDBGSStr)) {
				JJ_SFXYBDBGSStr = "3";
			}
			jsonObject.put("JJ_SFXYBDBGS", JJ_SFXYBDBGSStr);
			jsonObject.put("JJ_SXED_TJQXSM", JJ_SXED_TJQXSMStr);
		} else {
			// Type "no" requires only the classification and the people fields, and leaves the
			// credit keys out of the payload.
			if (bz == 3
					|| !isEmpty(cflStr)
					&& !"请选择".equals(cflStr)
					&& !isEmpty(jyrStr) && !isEmpty(xjr_noStr)
					&& !isEmpty(xjrStr) && !isEmpty(zzsfcjStr)
					&& !isEmpty(zzNameStr)) {
			} else {
				showToast("带星号的地方不能为空,请检查!");
				return false;
			}
		}
		// This check comes after validation, so a form with no loaded record stops here without a
		// toast.
		if (jjnjXcjyMainModel == null) {
			return false;
		}
		jsonObject.put("ID", jjnjXcjyMainModel.getID());
		jsonObject.put("JJNJID", JJNJID);
		jsonObject.put("VERSION", jjnjXcjyMainModel.getVERSION());
		if (JjnjXcjyActivity.param != null) {
			// DBXXID comes from the shared map, not from the form.
			jsonObject.put("DBXXID", JjnjXcjyActivity.param.get("DBXXID"));
		}
		jsonObject.put("JJ_KHTYPE", jjnjXcjyMainModel.getJJ_KHTYPE());
		jsonObject.put("QMID", QMID);
		jsonObject.put("JJ_STATUS_FXCFX",
				jjnjXcjyMainModel.getJJ_STATUS_FXCFX());
		jsonObject.put("JJ_YJ_FXCJL", jjnjXcjyMainModel.getJJ_YJ_FXCJL());
		jsonObject.put("JJ_FLJG", cflStr);
		jsonObject.put("JJ_FLLY", JJ_FLLYStr);
		jsonObject.put("JJ_ZJ_YGH", jyr_noStr);
		jsonObject.put("JJ_ZJ_XM", jyrStr);
		jsonObject.put("JJ_XJ_YGH", xjr_noStr);
		jsonObject.put("JJ_XJ_XM", xjrStr);
		jsonObject.put("JJ_ZZ_XM", zzNameStr);
		// setData never fills JJ_ZZ_YGH, so it stays null until a leader is picked in the dialog;
		// JSONObject drops a key that is put with null.
		jsonObject.put("JJ_ZZ_YGH", JJ_ZZ_YGH);
		// 是否参加
		if ("".equals(zzsfcjStr)) {
			// 请选择
			jsonObject.put("JJ_ZZ_ISCJ", "0");
		} else if ("是".equals(zzsfcjStr)) {
			// A zzsfcj label other than empty, 是 or 否 leaves JJ_ZZ_ISCJ out of the payload.
			jsonObject.put("JJ_ZZ_ISCJ", "1");
		} else if ("否".equals(zzsfcjStr)) {
			jsonObject.put("JJ_ZZ_ISCJ", "2");
		}
		logic.setData(fHandler);
		showProcessDialog(dismiss);
		// bz 1 and 3 save and reply as JJNJ_XCJY_JYJL_SAVE; bz 2 submits and replies as
		// JJNJ_XCJY_JYJL_SUBMIT.
		if (1 == bz || 3 == bz) {
			logic.saveData(jsonObject);
		} else {
			logic.submitData(jsonObject);

		}
		return true;
	}

	/**
	 * Passed to every showProcessDialog call; it does nothing when the progress dialog closes.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * Builds the two-level picker, with orgs in sp_jg and persons in sp_yxr. It must exist before
	 * setJg binds the org list to sp_jg.
	 */
	private void showDialog() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mActivity);
		View myView = mLayoutInflater.inflate(R.layout.select_yxr, null);
		sp_jg = (TextView) myView.findViewById(R.id.sp_jg);
		sp_yxr = (TextView) myView.findViewById(R.id.sp_yxr);
		TextView tv_yxr = (TextView) myView.findViewById(R.id.tv_yxr);
		tv_yxr.setText("人员");
		// /绑定下拉监听
		sp_jg.setOnClickListener(this);
		sp_yxr.setOnClickListener(this);
		// The button labelled 取消 only closes the dialog; the one labelled 确定 also resets sp_yxr to
		// 请选择. Picks are written to the form as soon as they are chosen, so closing never undoes
		// them.
		Dialog dialog = new AlertDialog.Builder(mActivity).setTitle("选择人员")
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						sp_yxr.setText("请选择");
					}
				}).setView(myView).create();
		dialog.show();
	}

	// 请求机构信息
	private void queryJg() {
		// The JJNJ_QUERY_JG reply goes to setJg, which opens the picker; param is cleared although
		// this request passes no parameters.
		logic.setData(fHandler);
		showProcessDialog(dismiss);
		param.clear();
		logic.queryJg();
	}

	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		// The popup takes the width of the field it drops down from.
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	private void setbgPic(View v, int dra) {
		v.setBackground(PictureUtils.getDrawbale(mActivity, dra));
	}

	/**
	 * Fills a popup from a string array. One listener serves every array-backed dropdown, so the
	 * credit-result branches react to any list that holds those labels.
	 */
	private void setXlValue(SpinerPopWindow spinerPopWindow,
			final TextView tv, int ar) {
		final String[] jczts = mActivity.getResources().getStringArray(ar);
		final List<String> list = new ArrayList<String>();
		for (int i = 0; i < jczts.length; i++) {
			list.add(jczts[i]);
		}
		spinerPopWindow.refreshData(list, 0);
		spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list.size()) {
					// Example: with JJ_SXED "50", choosing 调增 shows lll1 and locks zzqdsxed at
					// "50", 调减 unlocks it for a new amount, and 取消 locks it at "0". 维持 acts only
					// once a record is loaded; otherwise just the label changes.
					if ("维持".equals(list.get(pos))) {
						if (jjnjXcjyMainModel != null) {
							zzqdsxed.setEnabled(false);
							zzqdsxed.setText(isEmpty(jjnjXcjyMainModel
									.getJJ_SXED()) ? "0" : jjnjXcjyMainModel
									.getJJ_SXED());
							lll1.setVisibility(View.GONE);
						}
					} else if ("取消".equals(list.get(pos))) {
						zzqdsxed.setEnabled(false);
						zzqdsxed.setText("0");
						lll1.setVisibility(View.GONE);
					} else if ("调减".equals(list.get(pos))) {
						zzqdsxed.setEnabled(true);
						lll1.setVisibility(View.GONE);
					} else if ("调增".equals(list.get(pos))) {
						lll1.setVisibility(View.VISIBLE);
						zzqdsxed.setEnabled(false);
						if (jjnjXcjyMainModel != null) {
							zzqdsxed.setText(isEmpty(jjnjXcjyMainModel.getJJ_SXED()) ? "0"
									: jjnjXcjyMainModel.getJJ_SXED());
						}
					}
					// The label is shown after the side effects; pdValue later maps it back to a
					// code.
					tv.setText(list.get(pos));
				}
			}
		});
	}

	/**
	 * num is the index at bind time and decides what a pick does: 1 and 3 load the persons of the
	 * chosen org, 2 fills xjr_no and xjr, and 4 fills JJ_ZZ_YGH and zz.
	 */
	private void setXlValue(SpinerPopWindow spinerPopWindow,
			final List<SelectModel> list, final TextView tv, final int num) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					if (pos >= 0 && pos <= list.size()) {
						SelectModel model = list.get(pos);
						switch (num) {
						case 1:
							// index is set again so that setContent can advance it to 2 (or to 4
							// in case 3).
							index = 1;
							queryContent(model.getJgm());
							tv.setText(model.getJgmc());
							break;
						case 2:
							tv.setText(model.getXm());
							index = 2;
							xjr_no.setText(model.getYgh());
							xjr.setText(model.getXm());
							break;
						case 3:
							index = 3;
							queryContent(model.getJgm());
							tv.setText(model.getJgmc());
							break;
						case 4:
							tv.setText(model.getXm());
							index = 4;
							JJ_ZZ_YGH = model.getYgh();
							zz.setText(model.getXm());
							break;
						default:
							break;
						}
					}
				}
			});
		}
	}

	private void queryContent(String jgm) {
		// Nothing is requested for a null org code, so no person list appears; otherwise the reply
		// arrives as JJNJ_XCJY_QUERY_CONTENT and goes to setContent.
		if (jgm != null) {
			param.clear();
			param.put("JGM", jgm);
			logic.setData(fHandler);
			showProcessDialog(dismiss);
			logic.queryContent(param);
		}
	}

	/**
	 * Every reply from logic arrives here; super.handleMsg runs after each case.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.JJNJ_XCJY_SPJL:
			setData((BaseInfodueResult_spjyModel) msg.obj);
			break;
		// 机构下的人员列表
		case RequestId.JJNJ_XCJY_QUERY_CONTENT:
			setContent(msg.obj);
			break;
		// 机构列表
		case RequestId.JJNJ_QUERY_JG:
			setJg(msg.obj);
			break;
		// 保存.提交数据
		case RequestId.JJNJ_XCJY_JYJL_SAVE:
			// zcbz 1 marks an auto-save, so no toast is shown; the reload through initValue runs
			// either way.
			if (zcbz != 1) {
				showToast("保存成功");
			}
			initValue();
			break;
		case RequestId.JJNJ_XCJY_JYJL_SUBMIT:
			// 3 stops onPause from auto-saving while the activity finishes.
			zcbz = 3;
			showToast("保存成功");
			zcButton.setVisibility(View.INVISIBLE);
			subButton.setVisibility(View.INVISIBLE);
			mActivity.finish();
			break;
		case RequestId.CREDITLOAN_SXS_PUSH:
			// The signature reply carries the new QMID, which saveData(2) sends with the submit.
			QMID = (String) msg.obj;
			saveData(2);
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void setJg(Object obj) {
		// showDialog runs first so that sp_jg exists when the org list is bound to it with the
		// current index (1 or 3).
		showDialog();
		mSpinerPopWindow5 = new SpinerPopWindow(mActivity);
		if (obj != null) {
			setXlValue(mSpinerPopWindow5, (List<SelectModel>) obj, sp_jg, index);
		}
	}

	private void showQM() {
		// Submit path: signature bitmap, encoded string, getSxsPush, CREDITLOAN_SXS_PUSH in
		// handleMsg, saveData(2), then submitData.
		WritePadDialog writeTabletDialog = new WritePadDialog(mActivity,
				new DialogListener() {
					@Override
					public void refreshActivity(Object object) {
						mSignBitmap = (Bitmap) object;
						String strings = PictureUtils
								.bitmaptoString(mSignBitmap);
						logic.setData(fHandler);
						showProcessDialog(dismiss);
						logic.getSxsPush(strings);
						// The bitmap is no longer needed once it is encoded, so it is recycled
						// here.
						if (mSignBitmap != null) {
							mSignBitmap.recycle();
							mSignBitmap = null;
						}
					}
				});
		writeTabletDialog.show();
	}

	private void setContent(Object obj) {
		mSpinerPopWindow6 = new SpinerPopWindow(mActivity);
		if (obj != null) {
			// Example: a tap on xjr sets index 1, picking an org keeps it at 1, and here it
			// becomes 2, so a person pick then fills xjr_no and xjr.
			if (index == 1) {
				index = 2;
			} else if (index == 3) {
				index = 4;
			}
			setXlValue(mSpinerPopWindow6, (List<SelectModel>) obj, sp_yxr,
					index);
		}
	}

	private void setData(BaseInfodueResult_spjyModel obj) {
		// Each coded value is shown by passing the code plus ":" and a semicolon-separated
		// code:label table to StringUtils.getValue; the labels match the ones pdValue maps back,
		// such as 1:是 for "1".
		if (obj != null && obj.getData() != null) {
			jjnjXcjyMainModel = null;
			jjnjXcjyMainModel = obj.getData().getParaMap();
			if (jjnjXcjyMainModel != null) {
				sfyxcjy.setText(StringUtils.getValue(jjnjXcjyMainModel
						.getJJ_STATUS_FXCFX() + ":", "0:;1:否(非现场);2:是(现场);",
						";"));
				fxcfxjl.setText(jjnjXcjyMainModel.getJJ_YJ_FXCJL());
				JJ_YJ_FXCQK.setText(jjnjXcjyMainModel.getJJ_YJ_FXCQK());
				String sxedType = jjnjXcjyMainModel.getJJ_SXED_TZTYPE();
				sxed.setText(StringUtils.getValue(jjnjXcjyMainModel
						.getJJ_SXED_TZTYPE() + ":",
						"0:;1:维持;2:调减;3:取消;4:调增;", ";"));
				// For type 2 the amount is not taken from the record; only its editability
				// changes, and FLAG decides it.
				if ("1".equals(sxedType)) {
					zzqdsxed.setText(jjnjXcjyMainModel.getJJ_SXED());
				} else if ("3".equals(sxedType)) {
					zzqdsxed.setText("0");
				} else if ("2".equals(sxedType)) {
					if ("view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
						zzqdsxed.setEnabled(false);
					} else {
						zzqdsxed.setEnabled(true);
					}

				}// 如果是调增
				else if ("4".equals(sxedType)) {
					zzqdsxed.setText(jjnjXcjyMainModel.getJJ_SXED());
					lll1.setVisibility(View.VISIBLE);
				}
				xzyx.setText(jjnjXcjyMainModel.getJJ_XZYXJE());
				xzyxly.setText(jjnjXcjyMainModel.getJJ_XZYXSM());
				jyr_no.setText(jjnjXcjyMainModel.getJJ_ZJ_YGH());
				jyr.setText(jjnjXcjyMainModel.getJJ_ZJ_XM());
				xjr_no.setText(jjnjXcjyMainModel.getJJ_XJ_YGH());
				xjr.setText(jjnjXcjyMainModel.getJJ_XJ_XM());
				zzsfcj.setText(StringUtils.getValue(jjnjXcjyMainModel
						.getJJ_ZZ_ISCJ() + ":", "0:;1:是;2:否;", ";"));
				zz.setText(jjnjXcjyMainModel.getJJ_ZZ_XM());
				String jjfljg = jjnjXcjyMainModel.getJJ_FLJG();
				// The cfl list is rebound by the record's JJ_KHTYPE, which replaces the list
				// initView chose from the shared map.
				if ("2".equals(jjnjXcjyMainModel.getJJ_KHTYPE())) {
					setDataValue(cfl, R.array.jjnj_cfl_qy, jjfljg);
					setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl_qy);
				} else {
					setDataValue(cfl, R.array.jjnj_cfl, jjfljg);
					setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl);
				}
				JJ_FLLY.setText(jjnjXcjyMainModel.getJJ_FLLY());
				String jjsf = jjnjXcjyMainModel.getJJ_SFWYXBLD();
				String jjsfStr = "0:;1:是;2:否;";
				JJ_SFWYXBLD.setText(StringUtils.getValue(jjsf + ":", jjsfStr,
						";"));
				JJ_SXED_TZ.setText(jjnjXcjyMainModel.getJJ_SXED_TZ());
				String JJ_SFFFRZs = jjnjXcjyMainModel.getJJ_SFFFRZ();
				JJ_SFFFRZ.setText(StringUtils.getValue(JJ_SFFFRZs + ":",
						jjsfStr, ";"));
				String JJ_SFXYBDBGSs = jjnjXcjyMainModel.getJJ_SFXYBDBGS();
				JJ_SFXYBDBGS.setText(StringUtils.getValue(JJ_SFXYBDBGSs + ":",
						jjsfStr + "3:无;", ";"));
				JJ_SXED_TJQXSM.setText(jjnjXcjyMainModel.getJJ_SXED_TJQXSM());
				String JJ_SFGLRV = jjnjXcjyMainModel.getJJ_SFGLR();
				String JJ_SFGLRStr = ":;1:是;2:否;";
				JJ_SFGLR.setText(StringUtils.getValue(JJ_SFGLRV + ":",
						JJ_SFGLRStr, ";"));

			}
		}
	}

	private void setDataValue(TextView te, int arrayId, String jjfljg) {
		// getResources needs an attached fragment, so a detached one returns early. jjfljg is
		// shown only when it equals an array entry; otherwise cfl keeps its current text.
		if (mActivity == null || !isAdded()) {
			return;
		}
		String[] jczts = getResources().getStringArray(arrayId);
		int size = jczts.length;
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				if (!isEmpty(jjfljg) && jjfljg.equals(jczts[i])) {
					te.setText(jjfljg);
				}
			}
		}
	}

	private boolean isEmpty(String str) {
		// Used for every required-field check in pdValue.
		return StringUtils.isEmpty(str);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen saves the form with bz 3 unless it is in view mode or submitted. zcbz
		// is set to 1 first so that handleMsg skips the save toast.
		if (!"view".equals(JjnjXcjyActivity.param.get("FLAG"))) {
			if (3 != zcbz) {
				zcbz = 1;
				saveData(3);
			}
		}
	}
}
