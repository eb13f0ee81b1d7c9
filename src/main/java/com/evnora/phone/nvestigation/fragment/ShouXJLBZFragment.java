/*
 * Drives the signing page of a credit survey report, where the survey opinion is entered and then
 * saved, signed and submitted, or sent to review. Detail figures and opinion fields are loaded
 * through the ShouXJLBZFragmentLogic singleton, with fHandler registered, and each reply comes
 * back to handleMsg keyed by RequestId. Editing keeps dcyj_sxed equal to the sum of the mortgage,
 * guarantee and credit amounts. Dropdowns fill the term and the helper, and xcrMap turns the
 * helper's name into a YGH for the payload. A signed submit runs in order: a confirm dialog, a
 * signature pad, a Base64 upload, a reply carrying a file id, commit2, then a delayed commit.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import com.evnora.phone.nvestigation.activity.CreditLoandueBZMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.ShouXJLBZFragmentLogic;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.ShouXJLModel;
import com.evnora.phone.nvestigation.model.ShouXJLXCRModel;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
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
 * 授信调查报告-签字页面
 *
 */
@SuppressLint("ValidFragment")
public class ShouXJLBZFragment extends SuperFragment {
	private TextView yjtext, dcyj_qx, dcyj_qx_star, dcyj_qx_end, dcyj_xcr,
			dcyj_dcrq, bz_sxed_text, js_sxed_text;
	/**
	 * dcyj_sxed is not typed by hand: the shared watcher rewrites it from dcyj_dy, dcyj_db and
	 * dcyj_xy, and commitCheck and the payloads read it as DC_JE_SX.
	 */
	private EditText dcyj_sxed, dcyj_dy, dcyj_db, dcyj_xy, dcyj_yj, dcyj_zcr,
			bz_gdzc, bz_ldzc, bz_fz, bz_thdk, bz_hyxs, bz_xyxs, bz_hxzbl,
			bz_sxed, js_gdzc, js_ldzc, js_fz, js_thdk, js_xyxs, js_sxed,
			ll_jy_snzsr, ll_jy_sxed, ll_wd_snjsr, ll_wd_sxed;
	private Button zancun_button, yjsx_button, yssx_button, fjsx_button,
			tjsx_button, thsx_button;
	/**
	 * line3/line4 are toggled together by bz_sxed_text, and line14/line15 by js_sxed_text.
	 * fragmentroot is only the anchor for the date popups.
	 */
	private LinearLayout fragmentroot, line3, line14, line4, line15;
	/**
	 * Replaced by a new popup on every date click, so only the latest picker's listener is
	 * reachable through this field.
	 */
	private SelectBirthday birth;
	private ShouXJLModel shouxjlModel;
	/**
	 * Supplies ID and VERSION to save and commit2. Until a query reply arrives in setValue it is
	 * the empty model created in initData.
	 */
	private DcZbModel dczbModel;
	/**
	 * image and zhi are hidden and shown together with the start and end date views whenever the
	 * term switches between its two modes.
	 */
	private ImageView image;
	private TextView zhi;
	// 调查期限下拉变量
	private SpinerPopWindow dcqx_mSpiner;
	/**
	 * Read by the term dropdown's item listener at click time, so it must be the same list
	 * instance that initDrop filled.
	 */
	private List<String> dcqxList = new ArrayList<String>();
	// 协查人下拉变量
	private SpinerPopWindow xcr_mSpiner;
	/**
	 * xcrList holds helper names in dropdown order. xcrMap maps each name to its YGH. If two
	 * helpers share a name, the later YGH wins.
	 */
	private List<String> xcrList = new ArrayList<String>();
	private Map<String, String> xcrMap = new HashMap<String, String>();
	/**
	 * Set only when the logic singleton exists. Every request path here dereferences it without a
	 * check.
	 */
	public ShouXJLBZFragmentLogic shouXJLBZFragmentLogic;
	private Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		// Kept because dialogs, popups, toasts and finish() all need the host activity, including
		// from callbacks after the view is built.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.sxdc_shouxjl_bz_main, container,
				false);
		// initView must run before initListenter, because the listeners are attached to the views
		// it looks up.
		initView(root);
		initListenter();
		// The lists are reset before initData, which then fills this same dcqxList. Resetting them
		// after initData would leave the term dropdown empty.
		dcqxList = new ArrayList<String>();
		xcrList = new ArrayList<String>();
		xcrMap = new HashMap<String, String>();
		commitObj = new JSONObject();
		initData();
		// 状态大于10或FLAG为1时页面只读
		if (Integer.parseInt(CreditLoandueBZMainActivity.zbModel.getDC_STATUS()) > 10
				|| CreditLoandueStartActivity.FLAG.equals("1")) {
			initEnable();
		}
		return root;
	}

	private void initView(View root) {
		yjtext = (TextView) root.findViewById(R.id.yjtext);
		zancun_button = (Button) root.findViewById(R.id.zancun_button);
		yjsx_button = (Button) root.findViewById(R.id.yjsx_button);
		yssx_button = (Button) root.findViewById(R.id.yssx_button);
		fjsx_button = (Button) root.findViewById(R.id.fjsx_button);
		tjsx_button = (Button) root.findViewById(R.id.tjsx_button);
		thsx_button = (Button) root.findViewById(R.id.thsx_button);
		// 办理实际授信明细
		bz_gdzc = (EditText) root.findViewById(R.id.bz_gdzc);
		bz_ldzc = (EditText) root.findViewById(R.id.bz_ldzc);
		bz_fz = (EditText) root.findViewById(R.id.bz_fz);
		bz_thdk = (EditText) root.findViewById(R.id.bz_thdk);
		bz_hyxs = (EditText) root.findViewById(R.id.bz_hyxs);
		bz_xyxs = (EditText) root.findViewById(R.id.bz_xyxs);
		bz_hxzbl = (EditText) root.findViewById(R.id.bz_hxzbl);
		bz_sxed = (EditText) root.findViewById(R.id.bz_sxed);
		bz_sxed_text = (TextView) root.findViewById(R.id.bz_sxed_text);
		// 结算实际授信明细
		js_gdzc = (EditText) root.findViewById(R.id.js_gdzc);
		js_ldzc = (EditText) root.findViewById(R.id.js_ldzc);
		js_fz = (EditText) root.findViewById(R.id.js_fz);
		js_thdk = (EditText) root.findViewById(R.id.js_thdk);
		js_xyxs = (EditText) root.findViewById(R.id.js_xyxs);
		js_sxed = (EditText) root.findViewById(R.id.js_sxed);
		js_sxed_text = (TextView) root.findViewById(R.id.js_sxed_text);
		// 流水实际授信明细
		ll_jy_snzsr = (EditText) root.findViewById(R.id.ll_jy_snzsr);
		ll_jy_sxed = (EditText) root.findViewById(R.id.ll_jy_sxed);
		ll_wd_snjsr = (EditText) root.findViewById(R.id.ll_wd_snjsr);
		ll_wd_sxed = (EditText) root.findViewById(R.id.ll_wd_sxed);
		// 调查授信意见
		dcyj_sxed = (EditText) root.findViewById(R.id.dcyj_sxed);
		dcyj_dy = (EditText) root.findViewById(R.id.dcyj_dy);
		dcyj_db = (EditText) root.findViewById(R.id.dcyj_db);
		dcyj_xy = (EditText) root.findViewById(R.id.dcyj_xy);
		dcyj_qx = (TextView) root.findViewById(R.id.dcyj_qx);
		dcyj_qx_star = (TextView) root.findViewById(R.id.dcyj_qx_star);
		dcyj_qx_end = (TextView) root.findViewById(R.id.dcyj_qx_end);
		dcyj_yj = (EditText) root.findViewById(R.id.dcyj_yj);
		dcyj_zcr = (EditText) root.findViewById(R.id.dcyj_zcr);
		dcyj_xcr = (TextView) root.findViewById(R.id.dcyj_xcr);
		dcyj_dcrq = (TextView) root.findViewById(R.id.dcyj_dcrq);
		line3 = (LinearLayout) root.findViewById(R.id.line3);
		line14 = (LinearLayout) root.findViewById(R.id.line14);
		line4 = (LinearLayout) root.findViewById(R.id.line4);
		line15 = (LinearLayout) root.findViewById(R.id.line15);
		fragmentroot = (LinearLayout) root.findViewById(R.id.fragmentroot);
		image = (ImageView) root.findViewById(R.id.image);
		zhi = (TextView) root.findViewById(R.id.zhi);
		// The singleton only routes replies to this fragment once fHandler is registered. Most
		// request methods below register it again before sending.
		if (ShouXJLBZFragmentLogic.getInstance() != null) {
			shouXJLBZFragmentLogic = ShouXJLBZFragmentLogic.getInstance();
			shouXJLBZFragmentLogic.setData(fHandler);
		}

	}

	private void initListenter() {
		zancun_button.setOnClickListener(this);
		yjsx_button.setOnClickListener(this);
		yssx_button.setOnClickListener(this);
		fjsx_button.setOnClickListener(this);
		tjsx_button.setOnClickListener(this);
		thsx_button.setOnClickListener(this);
		bz_sxed_text.setOnClickListener(this);
		js_sxed_text.setOnClickListener(this);
		dcyj_qx.setOnClickListener(this);
		dcyj_qx_star.setOnClickListener(this);
		dcyj_qx_end.setOnClickListener(this);
		dcyj_xcr.setOnClickListener(this);
		dcyj_dcrq.setOnClickListener(this);
		// dcyj_dy, dcyj_db and dcyj_xy each get two watchers: the shared summing watcher and a
		// per-field format watcher from changeListen. One bad entry can therefore raise two
		// toasts.
		dcyj_dy.addTextChangedListener(watcher);
		dcyj_db.addTextChangedListener(watcher);
		dcyj_xy.addTextChangedListener(watcher);
		dcyj_yj.addTextChangedListener(yjwatcher);
		changeListen(dcyj_xy);
		changeListen(dcyj_db);
		changeListen(dcyj_dy);
	}

	/**
	 * 输入格式校验监听*/
	private void changeListen(final EditText text) {
		text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String dbStr = text.getText().toString().trim();

				if (!StringUtils.checkFormat(dbStr)) {
					showToast("格式不正确，请重新填写");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initData() {
		// Placeholder models, so save can read ID and VERSION before the first query reply
		// replaces them in setValue.
		shouxjlModel = new ShouXJLModel();
		dczbModel = new DcZbModel();
		// 调查期限选择
		initDrop();
	}

	// 调查期限下拉框生成
	private void initDrop() {
		// The options come from the sxdcqx string array. The initial text "固定" means check demands
		// start and end dates, and save sends DC_QX "2".
		String[] selectList = getResources().getStringArray(R.array.sxdcqx);
		for (int i = 0; i < selectList.length; i++)
			dcqxList.add(selectList[i]);
		dcqx_mSpiner = new SpinerPopWindow(mActivity);
		dcqx_mSpiner.refreshData(dcqxList, 0);
		dcyj_qx.setText("固定");
		dcqx_mSpiner
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						int size = dcqxList.size();
						if (pos >= 0 && pos <= size) {
							String value = dcqxList.get(pos);
							dcyj_qx.setText(value);
							// Position 1 hides the date range and every other position shows it.
							// The text is taken from the list either way.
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

	// 不可编辑
	private void initEnable() {
		// INVISIBLE rather than GONE, so the buttons keep their layout space. dcyj_sxed, dcyj_zcr
		// and the detail fields are not disabled here.
		zancun_button.setVisibility(View.INVISIBLE);
		yjsx_button.setVisibility(View.INVISIBLE);
		yssx_button.setVisibility(View.INVISIBLE);
		fjsx_button.setVisibility(View.INVISIBLE);
		tjsx_button.setVisibility(View.INVISIBLE);
		thsx_button.setVisibility(View.INVISIBLE);
		// 调查授信意见相关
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
	 * Reloads the page for the static DCB_ZB_ID. The reply arrives as SXDC_BZ_SXJL_QUERY and is
	 * applied by setValue. It also runs after every save reply.
	 */
	public void initQuery() {
		shouXJLBZFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		shouXJLBZFragmentLogic.queryInfo(CreditserviceApp.http,
				CreditLoandueStartActivity.DCB_ZB_ID);
	}

	@Override
	public void onClick(View v) {
		// The four review buttons only differ in the type code passed to yjqm. Submit needs both
		// check and commitCheck to pass, while save needs only check.
		switch (v.getId()) {
		case R.id.bz_sxed_text:
			linesVisibilty(line3);
			linesVisibilty(line4);
			break;
		case R.id.js_sxed_text:
			linesVisibilty(line14);
			linesVisibilty(line15);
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
			if (check() && commitCheck())
				commit();
			break;
		case R.id.zancun_button:
			if (check())
				save();
			break;
		default:
			break;
		}
	}

	// 实际授信明细控件显示隐藏
	private void linesVisibilty(LinearLayout line) {
		// Anything not VISIBLE, including INVISIBLE, becomes VISIBLE. So a hidden section always
		// opens on the first tap.
		if (line.getVisibility() == View.VISIBLE)
			line.setVisibility(View.GONE);
		else
			line.setVisibility(View.VISIBLE);
	}

	// 日期控件定义
	// 起始日期
	private void qxStarShowDate() {
		// Text changes only when the picker reports pos 1 in its completion callback. Any other
		// pos leaves the field as it was.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				if (pos == 1)
					dcyj_qx_star.setText(ages + "");
			}
		});
	}

	// 结束日期
	private void qxEndShowDate() {
		// Same flow as the start date, but writes to the end date field. No ordering between start
		// and end is checked anywhere on this page.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				if (pos == 1)
					dcyj_qx_end.setText(ages + "");
			}
		});
	}

	// 调查日期
	private void dcrqShowDate() {
		// The survey date picked here is only checked for emptiness in check.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				if (pos == 1)
					dcyj_dcrq.setText(ages + "");
			}
		});
	}

	// 签名审核点击事件
	private void yjqm(String type) {
		// Sends the chosen review type for the current report. handleMsg has a case for each of
		// the four review replies, and these open CreditLoanJLActivity with that type.
		shouXJLBZFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		shouXJLBZFragmentLogic.shouXin(CreditserviceApp.http,
				CreditLoandueStartActivity.DCB_ZB_ID, type);
	}

	// 必填项验证
	private boolean check() {
		// Validation stops at the first failing rule and shows one toast. The order is mortgage,
		// guarantee, credit, opinion length, helper, survey date, then the term dates.
		boolean sign = false;
		String dcyjdy = dcyj_dy.getText().toString().trim();
		if (dcyjdy.equals(""))
			showToast("抵押 不能为空");
		else {
			String dcyjdb = dcyj_db.getText().toString().trim();
			if (dcyjdb.equals(""))
				showToast("担保 不能为空");
			else {
				String dcyjxy = dcyj_xy.getText().toString().trim();
				if (dcyjxy.equals(""))
					showToast("信用 不能为空");
				else {
					String dcyjyj = dcyj_yj.getText().toString().trim();
					if (dcyjdy.equals(""))
						showToast("调查意见不能为空");
					else if (dcyjyj.length() < 50)
						showToast("调查意见至少 50个字符");
					else {
						String dcyjxcr = dcyj_xcr.getText().toString().trim();
						// The placeholder set by xcrDrop and setValue marks "no helper chosen".
						// Any other text counts as a selection.
						if (dcyjxcr.equals("请选择协查人"))
							showToast("请选择协查人");
						else {
							String dcyjdcrq = dcyj_dcrq.getText().toString()
									.trim();
							if (dcyjdcrq.equals(""))
								showToast("调查日期不能为空");
							else {
								String dcyjqx = dcyj_qx.getText().toString()
										.trim();
								String dcyjqxstar = dcyj_qx_star.getText()
										.toString().trim();
								String dcyjqxend = dcyj_qx_end.getText()
										.toString().trim();
								// Dates are required only for the "固定" term. Any other term text
								// passes even with empty dates.
								if (dcyjqx.equals("固定")
										&& (dcyjqxstar.equals("") || dcyjqxend
												.equals("")))
									showToast("调查期限 起止日期不能为空");
								else
									sign = true;
							}
						}
					}
				}
			}
		}
		return sign;
	}

	// 签名确定验证
	private boolean commitCheck() {
		boolean sign = false;
		// An empty field or a value below zero is rejected, so "-1" fails and "0" passes. Text
		// that Double.parseDouble cannot read throws instead of showing a toast.
		String sxedStr = dcyj_sxed.getText().toString().trim();
		if (sxedStr.equals(""))
			showToast("客户的授信额度错误");
		else
			if (Double.parseDouble(sxedStr) < 0)
				showToast("客户的授信额度错误");
			else
				sign = true;
		return sign;
	}

	// 保存数据
	private void save() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID", dczbModel.getID());
			jsonObject.put("VERSION", dczbModel.getVERSION());
			jsonObject
					.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
			jsonObject.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
			jsonObject.put("DC_JE_DB", dcyj_db.getText().toString().trim());
			jsonObject.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
			// The term label is mapped to a code: "固定" becomes "2" and anything else becomes "1".
			// This is the reverse of the mapping in setValue.
			jsonObject.put("DC_QX", dcyj_qx.getText().toString().trim()
					.equals("固定") ? "2" : "1");
			if (dcyj_qx.getText().toString().trim().equals("固定")) {
				jsonObject.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString()
						.trim());
				jsonObject.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString()
						.trim());
			}
			jsonObject.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
			jsonObject.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
			jsonObject.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
			// The helper's YGH is looked up by its displayed name. If the name is not in xcrMap,
			// the lookup yields null and JSONObject.put removes the key instead of storing it.
			jsonObject
					.put("DC_XC_YGH",
							xcrMap.get(dcyj_xcr.getText().toString().trim()));
			jsonObject.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		shouXJLBZFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		shouXJLBZFragmentLogic.saveInfo(CreditserviceApp.http, jsonObject);
	}

	/**
	 * A no-op passed to every showProcessDialog call, so closing the progress dialog triggers
	 * nothing here.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	// 提交数据 签字确定按钮
	private void commit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("确定").setMessage("您确定授信成功并提交给授信协查人审核确认?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						WritePadDialog writeTabletDialog = new WritePadDialog(
								mActivity, new DialogListener() {
									@Override
									public void refreshActivity(Object object) {
										mSignBitmap = (Bitmap) object;
										// The signature is written to a file and Base64-encoded
										// before recycle(). Both steps need the pixels, which are
										// no longer usable after it.
										signPath = PictureUtils.createFile(
												mSignBitmap, null);
										showProcessDialog(dismiss);
										String image = bitmaptoString(mSignBitmap);
										// getSxsPush is called without setData here, so its reply
										// goes to whichever handler was registered last.
										shouXJLBZFragmentLogic.getSxsPush(image);
										if (mSignBitmap != null) {
											mSignBitmap.recycle();
											mSignBitmap = null;
										}
									}
								});
						writeTabletDialog.show();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	// 签字后处理图片，
	private Bitmap mSignBitmap;
	private String signPath;

	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line
		// breaks into the encoded text.
		bitmap.compress(CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	// 调查期限下拉框
	private void qxSpinner() {
		Log.e("1", "qxSpinner");
		// The popup is sized to the field's current width, so it lines up under dcyj_qx.
		dcqx_mSpiner.setWidth(dcyj_qx.getWidth());
		dcqx_mSpiner.showAsDropDown(dcyj_qx);
	}

	// 协查人下拉框
	private void xcrSpinner() {
		Log.e("1", "qxSpinner");
		if (xcr_mSpiner == null) {
			// No helper list came with the query yet: as the twin screens, ask to reopen.
			showToast("请重新打开该页面");
			return;
		}
		// Reached only after xcrDrop has built the popup from a query reply that carried a
		// non-empty helper list.
		xcr_mSpiner.setWidth(dcyj_xcr.getWidth());
		xcr_mSpiner.showAsDropDown(dcyj_xcr);
	}

	// 抵押 担保 信用 监听器
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// All three fields are read fresh on any change, so editing one field updates a total
			// built from all three.
			String dyStr = dcyj_dy.getText().toString().trim();
			String dbStr = dcyj_db.getText().toString().trim();
			String xyStr = dcyj_xy.getText().toString().trim();
			if (!StringUtils.checkFormat(dyStr))
				showToast("抵押 填写格式有误,请重新输入");
			else {
				if (!StringUtils.checkFormat(dbStr))
					showToast("担保 填写格式有误,请重新输入");
				else {
					if (!StringUtils.checkFormat(xyStr))
						showToast("信用 填写格式有误,请重新输入");
					else {
						// Blank fields count as 0, and the sum is printed through Double. For
						// example, "100", "" and "50" give 150.0, shown as "150.0". If any field
						// fails checkFormat, dcyj_sxed keeps its old value.
						dcyj_sxed.setText((Double.parseDouble(dyStr
								.equals("") ? "0" : dyStr)
								+ Double.parseDouble(dbStr.equals("") ? "0"
										: dbStr) + Double.parseDouble(xyStr
								.equals("") ? "0" : xyStr))
								+ "");
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	// 调查意见字数监听
	private TextWatcher yjwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The count uses the trimmed text. When the field becomes blank, the label is not
			// updated and keeps the last count.
			String str = dcyj_yj.getText().toString().trim();
			if (!str.equals("")) {
				yjtext.setText("授信调查意见       (" + str.length() + "个)");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	// 协查人下拉框生成
	private void xcrDrop(List<ShouXJLXCRModel> xcrModelList) {
		// The list is cleared, but xcrMap is not, so names from earlier loads still resolve to
		// their YGH.
		xcrList.clear();
		for (int i = 0; i < xcrModelList.size(); i++) {
			xcrList.add(xcrModelList.get(i).getXM());
			xcrMap.put(xcrModelList.get(i).getXM(), xcrModelList.get(i)
					.getYGH());
		}
		xcr_mSpiner = new SpinerPopWindow(mActivity);
		xcr_mSpiner.refreshData(xcrList, 0);
		// setValue calls this before filling the opinion fields, so this placeholder is then
		// replaced by the saved helper name if there is one.
		dcyj_xcr.setText("请选择协查人");
		xcr_mSpiner
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						int size = xcrList.size();
						if (pos >= 0 && pos <= size) {
							String value = xcrList.get(pos);
							dcyj_xcr.setText(value);
						}
					}
				});
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.SIGN_LOSS:
			Toast.makeText(mActivity, "您的网速较慢~~~!", Toast.LENGTH_LONG).show();
			break;
		// 查询
		case RequestId.SXDC_BZ_SXJL_QUERY:
			// For replies here, arg1 == 1 means obj holds a result map. Otherwise obj is a message
			// to show.
			if (msg.arg1 == 1) {
				Map<String, Object> queryMap = new HashMap<String, Object>();
				queryMap = (Map<String, Object>) msg.obj;
				setValue(queryMap);
			} else
				showToast(msg.obj.toString());
			break;
		case RequestId.SXDC_BZ_SXJL_SAVE:
			// The save reply always shows its message and reloads the page, whatever the outcome.
			showToast(msg.obj.toString());
			// 刷新数据界面。
			initQuery();
			break;
		// 签名文件上传后提交
		case RequestId.XDC_SXJL_BZ_COMMIT_UPLOAD:
			// The upload reply's obj is taken as the stored signature file id and is passed on as
			// QMID.
			String fileid = (String) msg.obj;
			commit2(fileid);
			break;
		// 审核结束
		case RequestId.SXDC_SXJL_BZ_COMMIT:
			showToast(msg.obj.toString());
			// Only a successful final commit closes the host activity. A failure leaves the page
			// open with the message shown.
			if (msg.arg1 == 1)
				mActivity.finish();
			break;
		// 审核否决
		case RequestId.SXDC_BZ_SXJL_FJ:
			if (msg.arg1 == 1) {
				Map<String, Object> foujueQueryMap = new HashMap<String, Object>();
				foujueQueryMap = (Map<String, Object>) msg.obj;
				foujue(foujueQueryMap);
			} else
				showToast(msg.obj.toString());
			break;
		// 审核延时
		case RequestId.SXDC_BZ_SXJL_YS:
			if (msg.arg1 == 1) {
				Map<String, Object> yanshiQueryMap = new HashMap<String, Object>();
				yanshiQueryMap = (Map<String, Object>) msg.obj;
				yanshi(yanshiQueryMap);
			} else
				showToast(msg.obj.toString());
			break;
		// 审核移交
		case RequestId.SXDC_BZ_SXJL_YJ:
			if (msg.arg1 == 1) {
				Map<String, Object> yijiaoQueryMap = new HashMap<String, Object>();
				yijiaoQueryMap = (Map<String, Object>) msg.obj;
				yijiao(yijiaoQueryMap);
			} else
				showToast(msg.obj.toString());
			break;
		// 审核退回
		case RequestId.SXDC_JY_SXJL_TH:
			if (msg.arg1 == 1) {
				Map<String, Object> tuihuiQueryMap = new HashMap<String, Object>();
				tuihuiQueryMap = (Map<String, Object>) msg.obj;
				tuihui(tuihuiQueryMap);
			} else
				showToast(msg.obj.toString());
			break;
		default:
			break;
		}
		// The base class sees every message, after the cases above, including the ones handled
		// here.
		super.handleMsg(msg);
	}

	// 数据拉取设值
	private void setValue(Map<String, Object> queryMap) {
		shouxjlModel = new ShouXJLModel();
		dczbModel = new DcZbModel();
		// The reply map carries the models under "zbMap" and "paraMap", and the helper list under
		// "xcrMap". A model that is missing comes back null, and its block below is skipped.
		dczbModel = (DcZbModel) queryMap.get("zbMap");
		shouxjlModel = (ShouXJLModel) queryMap.get("paraMap");
		List<ShouXJLXCRModel> xcrModelList = (List<ShouXJLXCRModel>) queryMap
				.get("xcrMap");
		if (CollectionUtils.isNotEmpty(xcrModelList)) {
			xcrDrop(xcrModelList);
		}
		if (shouxjlModel != null) {
			// 办理实际授信明细
			bz_gdzc.setText(shouxjlModel.getSXMX_BJ_GDZC());
			bz_ldzc.setText(shouxjlModel.getSXMX_BJ_LDZC());
			bz_fz.setText(shouxjlModel.getSXMX_BJ_FZ());
			bz_thdk.setText(shouxjlModel.getSXMX_BJ_THDK());
			bz_hyxs.setText(shouxjlModel.getSXMX_BJ_HYXS());
			bz_xyxs.setText(shouxjlModel.getSXMX_BJ_XYXS());
			bz_hxzbl.setText(shouxjlModel.getSXMX_BJ_HXZBL());
			bz_sxed.setText(shouxjlModel.getSXMX_BJ_SXED());
			// 结算实际授信明细
			js_gdzc.setText(shouxjlModel.getSXMX_JS_GDZC());
			js_ldzc.setText(shouxjlModel.getSXMX_JS_LDZC());
			js_fz.setText(shouxjlModel.getSXMX_JS_FZ());
			js_thdk.setText(shouxjlModel.getSXMX_JS_THDK());
			js_xyxs.setText(shouxjlModel.getSXMX_JS_XYXS());
			js_sxed.setText(shouxjlModel.getSXMX_JS_SXED());
			// 流水实际授信明细
			ll_jy_snzsr.setText(shouxjlModel.getSXMX_LL1_SNZSR());
			ll_jy_sxed.setText(shouxjlModel.getSXMX_LL1_SXED());
			ll_wd_snjsr.setText(shouxjlModel.getSXMX_LL2_SNJSR());
			ll_wd_sxed.setText(shouxjlModel.getSXMX_LL2_SXED());
		}
		if (dczbModel != null) {
			// Setting the three amounts below fires the summing watcher, which rewrites dcyj_sxed
			// from them. The stored DC_JE_SX therefore only stays if it already equals their sum.
			dcyj_sxed.setText(dczbModel.getDC_JE_SX());
			dcyj_zcr.setText(dczbModel.getDC_ZC_XM());
			dcyj_xcr.setText(dczbModel.getDC_XC_XM());

			dcyj_dy.setText(dczbModel.getDC_JE_DY());// 抵押
			dcyj_db.setText(dczbModel.getDC_JE_DB());// 担保
			dcyj_xy.setText(dczbModel.getDC_JE_XY());// 信用
			// DC_QX "1" shows "长期" and hides the date range. Any other code shows "固定". Views
			// hidden earlier are not re-shown here.
			dcyj_qx.setText(dczbModel.getDC_QX().equals("1") ? "长期" : "固定");// 调查期限下拉框值赋值
			if (dczbModel.getDC_QX().equals("1")) {
				image.setVisibility(View.INVISIBLE);
				zhi.setVisibility(View.INVISIBLE);
				dcyj_qx_star.setVisibility(View.INVISIBLE);
				dcyj_qx_end.setVisibility(View.INVISIBLE);
			}
			dcyj_qx_star.setText(dczbModel.getDC_QX_KSRQ());
			dcyj_qx_end.setText(dczbModel.getDC_QX_JSRQ());
			dcyj_yj.setText(dczbModel.getDC_SXDCYJ());

			// 无协查人时显示提示文字
			dcyj_xcr.setText(dczbModel.getDC_XC_XM().equals("") ? "请选择协查人"
					: dczbModel.getDC_XC_XM());
			dcyj_dcrq.setText(dczbModel.getDC_DCRQ());
		}

	}

	// 审核否决
	private void foujue(Map<String, Object> foujueQueryMap) {
		// Each review screen gets the YGH list, DCB_ZB_ID and its type code in a bundle under
		// "BUNDLE". A distinct request code lets onActivityResult recognise the reply.
		List<ShouXJLXCRModel> yghMap = (List<ShouXJLXCRModel>) foujueQueryMap
				.get("yghMap");
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("YGHMAP", (Serializable) yghMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_FJ");
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent, 12530);
	}

	// 审核延时
	private void yanshi(Map<String, Object> yanshiQueryMap) {
		List<ShouXJLXCRModel> yghMap = (List<ShouXJLXCRModel>) yanshiQueryMap
				.get("yghMap");
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("YGHMAP", (Serializable) yghMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_YS");
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent, 12531);
	}

	// 审核退回
	private void tuihui(Map<String, Object> tuihuiQueryMap) {
		List<ShouXJLXCRModel> yghMap = (List<ShouXJLXCRModel>) tuihuiQueryMap
				.get("yghMap");
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("YGHMAP", (Serializable) yghMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_TH");
		// Only the return flow passes DBXXID, read from the survey start activity. commit2 takes
		// its DBXXID from MyTasksActivity instead.
		bundle.putString("DBXXID", CreditLoandueStartActivity.DBXXID);
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent, 12533);
	}

	// 审核移交
	private void yijiao(Map<String, Object> yijiaoQueryMap) {
		List<ShouXJLXCRModel> yghMap = (List<ShouXJLXCRModel>) yijiaoQueryMap
				.get("yghMap");
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("YGHMAP", (Serializable) yghMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_YJ");
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent, 12532);
	}

	// 延时提交的数据
	private JSONObject commitObj = new JSONObject();
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Sends whatever commitObj holds when the message fires. If commit2 runs twice within
			// the delay, both messages send the newest payload.
			if (msg.what == 12306) {
				shouXJLBZFragmentLogic.commit(CreditserviceApp.http, commitObj);
			}
		};
	};

	/**
	 * Builds the same fields as save, plus QMID, DBXXID and DCB_ZB_ID. The commit is sent one
	 * second later through myHandler rather than right away, and the progress dialog shows
	 * meanwhile.
	 */
	private void commit2(String fileid) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID", dczbModel.getID());
			jsonObject.put("VERSION", dczbModel.getVERSION());
			jsonObject
					.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
			jsonObject.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
			jsonObject.put("DC_JE_DB", dcyj_db.getText().toString().trim());
			jsonObject.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
			jsonObject.put("DC_QX", dcyj_qx.getText().toString().trim()
					.equals("固定") ? "2" : "1");
			if (dcyj_qx.getText().toString().trim().equals("固定")) {
				jsonObject.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString()
						.trim());
				jsonObject.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString()
						.trim());
			}
			jsonObject.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
			jsonObject.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
			jsonObject.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
			jsonObject
					.put("DC_XC_YGH",
							xcrMap.get(dcyj_xcr.getText().toString().trim()));
			jsonObject.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
			// 签名文件id
			jsonObject.put("QMID", fileid);
			jsonObject.put("DBXXID", MyTasksActivity.DBXXID);
			jsonObject.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shouXJLBZFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		commitObj = jsonObject;
		myHandler.sendEmptyMessageDelayed(12306, 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 审核页面返回 1 时关闭界面
		if (requestCode == 12530 || requestCode == 12531
				|| requestCode == 12532 || requestCode == 12533) {
			if (resultCode == 1) {
				mActivity.finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
