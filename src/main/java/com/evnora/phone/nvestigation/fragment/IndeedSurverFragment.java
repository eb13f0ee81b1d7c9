/*
 * Shows and saves an on-site survey form for the record held in
 * CreditLoandueStartActivity.zbModel. Survey type "4" gets a short form; types "1", "2" and "3"
 * share a longer form whose sections vary by type. onCreateView reads the type, then initView
 * binds and locks views, initData builds the dropdown popups and registers this fragment's handler
 * with the IndeedSurverLogic singleton, and inputLintener attaches watchers that keep the total
 * and percentage fields in step with four amount fields. query asks the logic object to load the
 * record; the reply reaches handleMsg, which fills the form through initDatePage. Saving runs
 * checkAllnotNull, builds a JSONObject in insert from typed text and popup ids, and a successful
 * save runs query again.
 */
package com.evnora.phone.nvestigation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.IndeedSurverLogic;
import com.evnora.phone.nvestigation.model.IndeedSurverModel;
import com.evnora.phone.nvestigation.model.RecordIncomeModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fHandler, handleMsg, showToast and showProcessDialog are not declared here, so they come from
 * SuperFragment. Almost all state is split between the type-"4" views and the views for the other
 * types, and mtype decides which half is bound and used.
 */
public class IndeedSurverFragment extends SuperFragment {

	/**
	 * Set in onAttach, before onCreateView runs, and used as the Context for popups and toasts.
	 */
	private Activity mActivity;
	private Context context;

	/**
	 * linearLayout1 holds the long form and linearLayout4 the short type-"4" form; initView hides
	 * the first and shows the second for type "4".
	 */
	private LinearLayout linearLayout1, linearLayout4;
	private TextView tv_sddc4, tv_jtjjly, tv_shpj4, tv_gyrk4, tv_nhyl4;
	private EditText et_rjsr, et_jycs4, et_qtsm;
	private Button saveButton;
	private ScrollView scrollview;
	/**
	 * The tv_ fields in this list that have click listeners open a popup; their text is what
	 * checkAllnotNull compares against the placeholder.
	 */
	private TextView tv_ccbx, tv_jfpj, tv_shpj, tv_gyrk, tv_shbx, tv_xxnh,
			tv_nhyl, tv_zfgjj, tv_fmxx, tv_cxly, tv_posfcyjy, tv_jypj,
			tv_fwlx, tv_jydw, tv_ylwdx, tv_jfqk, tv_jycs, tv_jydcqk, tv_qyjyz,
			tv_tip1, tv_tip2;
	private EditText et_wjfyyms, et_jfms, et_zkms, et_ztgk, et_jygl, et_hqbz,
			et_xjdgz, et_wdcyyms, et_jycs, et_jyms, et_cszc, et_jsjl,
			et_qjbrjl, et_fbzc, et_mqqy, et_jlzb, et_yz, et_zjqk, et_hklyfx;
	/**
	 * Section containers of the long form; initView shows or hides them per survey type.
	 */
	private LinearLayout linear_jfqk, linear_xxnh, linear_gyrk, linear_shbx,
			linear_cxly, linear_zfgjj, linear_nhyl, linear_fmxx, linear_jycs,
			linear_qyjyz, linear_jydcqk;

	/**
	 * One popup per choice field. The type-"4" setup methods reuse spwShpj, spwGyrk and spwNhyl
	 * with different anchor views; this works because initData builds only one of the two sets.
	 */
	private SpinerPopWindow spwJfpj;
	private SpinerPopWindow spwShpj;
	private SpinerPopWindow spwNhyl;
	private SpinerPopWindow spwFmxx;
	private SpinerPopWindow spwXxnh;
	private SpinerPopWindow spwZfgjj;
	private SpinerPopWindow spwGyrk;
	private SpinerPopWindow spwCxly;
	private SpinerPopWindow spwFwlx;
	private SpinerPopWindow spwJypj;
	private SpinerPopWindow spwShbx;
	private SpinerPopWindow spwPosfcyjy;
	private SpinerPopWindow spwCcbx;
	private SpinerPopWindow spwJydw;
	private SpinerPopWindow spwYlwdx;

	private SpinerPopWindow spwJtjjly;

    /**
     * Option lists copied from string-array resources; the position picked in a popup indexes into
     * them and also becomes the id sent on save.
     */
    private List<String> listJfpj = null;
    private List<String> listShpj = null;
    private List<String> listGyrk = null;
    private List<String> listShbx = null;
    private List<String> listCxly = null;
    private List<String> listFwlx = null;
    private List<String> listJypj = null;
    private List<String> listPosfcyjy = null;
    private List<String> listCcbx = null;
    private List<String> listJydw = null;
    private List<String> listYlwdx = null;
    private List<String> listXxnh = null;
    private List<String> listZfgjj = null;
    private List<String> listNhyl = null;
    private List<String> listFmxx = null;

	private List<String> listJtjjly = null;
	private boolean isMore = true;

	/**
	 * Survey type read from zbModel in onCreateView; the values "1" to "4" select sections,
	 * popups, validation rules and JSON keys throughout the fragment.
	 */
	private String mtype = null;
	private RecordIncomeModel recordModel;
	/**
	 * Null until the first SDDC_QUERY_ID reply has been handled by initDatePage; insert refuses to
	 * save while it is null.
	 */
	private IndeedSurverModel indeedModel;
	/**
	 * Assigned in initData only when IndeedSurverLogic.getInstance() returns non-null; query and
	 * insert call it without a further check.
	 */
	public IndeedSurverLogic indeedLogic;
    
    /**
     * The choice ids are assigned only by popup picks in this fragment, so loading a record sets
     * the displayed text but leaves these ids unchanged. DCB_ZB_ID is assigned in query, so insert
     * sends whatever value the most recent query captured.
     */
    private String jfpjId,shpjId,gyrkId,shbxId,cxlyId,fwlxId,jypjId,
		posfcyjyId,ccbxId,jydwId,ylwdxId,xxnhId,zfgjjId,nhylId,fmxxId,jtjjlyId,DCB_ZB_ID;
	
	/**
	 * Keeps the activity so onCreateView can use it as the context before calling the superclass.
	 */
	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	/**
	 * Routes replies from the logic object. A query reply fills the form, and an insert reply
	 * shows a toast and then reloads the record, so the screen shows what the server stored.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SDDC_QUERY_ID:
			initDatePage();
			break;
		case RequestId.SDDC_INSERT_ID:
			showToast("操作成功");
			query();
			break;
		default:
			break;
		}
		// The superclass handler runs after the local cases, whether or not one of them matched.
		super.handleMsg(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = mActivity;
		View rootView = inflater.inflate(R.layout.indeedsurvey_mian, container,
				false);
		// mtype must be read before initView, because initView decides which views exist from it.
		mtype = CreditLoandueStartActivity.zbModel.getDC_DCTYPE();
		// Order matters: initView binds the views that initData's popup listeners and
		// inputLintener's watchers write to.
		initView(rootView);
		initData(rootView);
		inputLintener();
		return rootView;
	}

	private void initView(View rootView) {
		linearLayout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		linearLayout4 = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
		scrollview = (ScrollView) rootView.findViewById(R.id.scrollview);
		saveButton = (Button) rootView.findViewById(R.id.btn_save);
		// The fragment itself is the click listener for every clickable view; onClick tells them
		// apart by view id.
		saveButton.setOnClickListener(this);

		// With a null type neither form branch runs, so only the containers and the save button
		// are bound.
		if (mtype != null) {

			// The type-"4" branch binds only the short form's views; the long form's fields stay
			// null.
			if (mtype.equals("4")) {
				linearLayout1.setVisibility(View.GONE);
				linearLayout4.setVisibility(View.VISIBLE);

				tv_sddc4 = (TextView) rootView.findViewById(R.id.tv_sddc4);
				tv_jtjjly = (TextView) rootView.findViewById(R.id.tv_jtjjly);
				tv_shpj4 = (TextView) rootView.findViewById(R.id.tv_shpj4);
				tv_gyrk4 = (TextView) rootView.findViewById(R.id.tv_gyrk4);
				tv_nhyl4 = (TextView) rootView.findViewById(R.id.tv_nhyl4);

				et_rjsr = (EditText) rootView.findViewById(R.id.et_rjsr);
				et_jycs4 = (EditText) rootView.findViewById(R.id.et_jycs4);
				et_qtsm = (EditText) rootView.findViewById(R.id.et_qtsm);

				// The form becomes read-only when FLAG is "1" or zbModel's status is 4 or more.
				// DC_STATUS must parse as an integer, because Integer.parseInt throws
				// NumberFormatException otherwise. For example, status "5" disables every input
				// and hides save.
				if (CreditLoandueStartActivity.FLAG.equals("1")
						|| Integer.parseInt(CreditLoandueStartActivity.zbModel
								.getDC_STATUS()) >= 4) {
					tv_jtjjly.setEnabled(false);
					tv_shpj4.setEnabled(false);
					tv_gyrk4.setEnabled(false);
					tv_nhyl4.setEnabled(false);

					et_rjsr.setEnabled(false);
					et_jycs4.setEnabled(false);
					et_qtsm.setEnabled(false);

					// With save hidden, onClick never reaches insert, so a locked record cannot be
					// resubmitted from this screen.
					saveButton.setVisibility(View.GONE);
				}

				// Draws the section title in bold without needing a bold font in the layout.
				TextPaint tp5 = tv_sddc4.getPaint();
				tp5.setFakeBoldText(true);

				// Choice fields are TextViews that act as dropdown anchors. Disabling them in the
				// locked case above also stops clicks from opening the popups.
				tv_jtjjly.setOnClickListener(this);
				tv_shpj4.setOnClickListener(this);
				tv_gyrk4.setOnClickListener(this);
				tv_nhyl4.setOnClickListener(this);

			} else {

				// The long form serves types "1", "2" and "3"; all of its views are bound whatever
				// the type, and only section visibility differs.
				et_wjfyyms = (EditText) rootView.findViewById(R.id.et_wjfyyms);
				tv_jfpj = (TextView) rootView.findViewById(R.id.et_jfpj);
				tv_shpj = (TextView) rootView.findViewById(R.id.et_shpj);
				tv_gyrk = (TextView) rootView.findViewById(R.id.et_gyrk);
				tv_shbx = (TextView) rootView.findViewById(R.id.et_shbx);
				tv_xxnh = (TextView) rootView.findViewById(R.id.et_xxnh);
				tv_nhyl = (TextView) rootView.findViewById(R.id.et_nhyl);
				tv_zfgjj = (TextView) rootView.findViewById(R.id.et_zfgjj);
				tv_fmxx = (TextView) rootView.findViewById(R.id.et_fmxx);
				tv_cxly = (TextView) rootView.findViewById(R.id.et_cxly);
				et_jfms = (EditText) rootView.findViewById(R.id.et_jfms);
				tv_fwlx = (TextView) rootView.findViewById(R.id.et_fwlx);
				et_zkms = (EditText) rootView.findViewById(R.id.et_zkms);
				et_wdcyyms = (EditText) rootView.findViewById(R.id.et_wdcyyms);
				et_jycs = (EditText) rootView.findViewById(R.id.et_jycs);
				tv_jypj = (TextView) rootView.findViewById(R.id.et_jypj);
				et_ztgk = (EditText) rootView.findViewById(R.id.et_ztgk);
				et_jygl = (EditText) rootView.findViewById(R.id.et_jygl);
				et_hqbz = (EditText) rootView.findViewById(R.id.et_hqbz);
				tv_posfcyjy = (TextView) rootView.findViewById(R.id.et_posfcyjy);
				et_xjdgz = (EditText) rootView.findViewById(R.id.et_xjdgz);
				tv_ccbx = (TextView) rootView.findViewById(R.id.et_ccbx);
				tv_jydw = (TextView) rootView.findViewById(R.id.et_jydw);
				tv_ylwdx = (TextView) rootView.findViewById(R.id.et_ylwdx);
				et_jyms = (EditText) rootView.findViewById(R.id.et_jyms);
				et_cszc = (EditText) rootView.findViewById(R.id.et_cszc);
				et_qjbrjl = (EditText) rootView.findViewById(R.id.et_qjbrjl);
				et_jsjl = (EditText) rootView.findViewById(R.id.et_jsjl);
				et_fbzc = (EditText) rootView.findViewById(R.id.et_fbzc);
				et_mqqy = (EditText) rootView.findViewById(R.id.et_mqqy);
				et_jlzb = (EditText) rootView.findViewById(R.id.et_jlzb);
				et_yz = (EditText) rootView.findViewById(R.id.et_yz);
				et_zjqk = (EditText) rootView.findViewById(R.id.et_zjqk);
				et_hklyfx = (EditText) rootView.findViewById(R.id.et_hklyfx);

				tv_jfqk = (TextView) rootView.findViewById(R.id.tv_jfqk);
				tv_jycs = (TextView) rootView.findViewById(R.id.tv_jycs);
				tv_jydcqk = (TextView) rootView.findViewById(R.id.tv_jydcqk);
				tv_qyjyz = (TextView) rootView.findViewById(R.id.tv_qyjyz);

				tv_tip1 = (TextView) rootView.findViewById(R.id.tv_tip1);
				tv_tip2 = (TextView) rootView.findViewById(R.id.tv_tip2);

				// Same lock rule as the type-"4" branch, applied to every long-form input.
				if (CreditLoandueStartActivity.FLAG.equals("1")
						|| Integer.parseInt(CreditLoandueStartActivity.zbModel
								.getDC_STATUS()) >= 4) {

					et_wjfyyms.setEnabled(false);
					tv_jfpj.setEnabled(false);
					tv_shpj.setEnabled(false);
					tv_gyrk.setEnabled(false);
					tv_shbx.setEnabled(false);
					tv_xxnh.setEnabled(false);
					tv_nhyl.setEnabled(false);
					tv_zfgjj.setEnabled(false);
					tv_fmxx.setEnabled(false);
					tv_cxly.setEnabled(false);
					et_jfms.setEnabled(false);
					tv_fwlx.setEnabled(false);
					et_zkms.setEnabled(false);
					et_wdcyyms.setEnabled(false);
					et_jycs.setEnabled(false);
					tv_jypj.setEnabled(false);
					et_ztgk.setEnabled(false);
					et_jygl.setEnabled(false);
					et_hqbz.setEnabled(false);
					tv_posfcyjy.setEnabled(false);
					et_xjdgz.setEnabled(false);
					tv_ccbx.setEnabled(false);
					tv_jydw.setEnabled(false);
					tv_ylwdx.setEnabled(false);
					et_jyms.setEnabled(false);
					et_cszc.setEnabled(false);
					et_qjbrjl.setEnabled(false);
					et_jsjl.setEnabled(false);
					et_fbzc.setEnabled(false);
					et_mqqy.setEnabled(false);
					et_jlzb.setEnabled(false);
					et_yz.setEnabled(false);
					et_zjqk.setEnabled(false);
					et_hklyfx.setEnabled(false);

					saveButton.setVisibility(View.GONE);
				}

				// Section headings are bolded through their TextPaint, as in the short form.
				TextPaint tp1 = tv_jfqk.getPaint();
				tp1.setFakeBoldText(true);
				TextPaint tp2 = tv_jycs.getPaint();
				tp2.setFakeBoldText(true);
				TextPaint tp3 = tv_jydcqk.getPaint();
				tp3.setFakeBoldText(true);
				TextPaint tp4 = tv_qyjyz.getPaint();
				tp4.setFakeBoldText(true);

				tv_jfpj.setOnClickListener(this);
				tv_shpj.setOnClickListener(this);
				tv_gyrk.setOnClickListener(this);
				tv_shbx.setOnClickListener(this);
				tv_xxnh.setOnClickListener(this);
				tv_nhyl.setOnClickListener(this);
				tv_zfgjj.setOnClickListener(this);
				tv_fmxx.setOnClickListener(this);
				tv_cxly.setOnClickListener(this);
				tv_fwlx.setOnClickListener(this);
				tv_jypj.setOnClickListener(this);
				tv_posfcyjy.setOnClickListener(this);
				tv_ccbx.setOnClickListener(this);
				tv_jydw.setOnClickListener(this);
				tv_ylwdx.setOnClickListener(this);

				linear_jfqk = (LinearLayout) rootView.findViewById(R.id.linear_jfqk);
				linear_xxnh = (LinearLayout) rootView.findViewById(R.id.linear_xxnh);
				linear_gyrk = (LinearLayout) rootView.findViewById(R.id.linear_gyrk);
				linear_shbx = (LinearLayout) rootView.findViewById(R.id.linear_shbx);
				linear_cxly = (LinearLayout) rootView.findViewById(R.id.linear_cxly);
				linear_zfgjj = (LinearLayout) rootView.findViewById(R.id.linear_zfgjj);
				linear_nhyl = (LinearLayout) rootView.findViewById(R.id.linear_nhyl);
				linear_fmxx = (LinearLayout) rootView.findViewById(R.id.linear_fmxx);
				linear_jycs = (LinearLayout) rootView.findViewById(R.id.linear_jycs);
				linear_qyjyz = (LinearLayout) rootView.findViewById(R.id.linear_qyjyz);
				linear_jydcqk = (LinearLayout) rootView.findViewById(R.id.linear_jydcqk);

				// Show or hide sections depending on the survey type
				if (mtype.equals("1")) {
					// Sections not touched in a type's branch keep the visibility the layout file
					// gives them.
					linear_shbx.setVisibility(View.VISIBLE);
					linear_cxly.setVisibility(View.VISIBLE);
				} else if (mtype.equals("2")) {
					linear_shbx.setVisibility(View.VISIBLE);
					linear_zfgjj.setVisibility(View.VISIBLE);
					linear_fmxx.setVisibility(View.VISIBLE);
					linear_jycs.setVisibility(View.GONE);
					linear_jydcqk.setVisibility(View.GONE);
					// Type "2" replaces the first hint text with its own guidance and hides the
					// sections listed above.
					tv_tip1.setText("提示：了解邻里社会评价，供养人口，是否客户自己的居所，家庭感觉是否温馨，推到是否和睦，是否见到配偶等，有没有麻将桌，或其他不良爱好的迹象。");
				} else if (mtype.equals("3")) {
					linear_xxnh.setVisibility(View.VISIBLE);
					linear_nhyl.setVisibility(View.VISIBLE);
					linear_jycs.setVisibility(View.GONE);
					// Type "3" replaces the second hint text and hides the jycs section.
					tv_tip2.setText("提示：看经营整体环境是否脏、乱、差，了解门卫（营业员）经营是否正常，实地查看营业（生产车间）管理是否规范严格、有序，配偶是否参与经营，仓库原料、成品等堆放是否整齐；员工宿舍设施是否有洗漱、洗澡间等，食堂是否干净、洗手间是否常清扫等。推到经营管理是否规范，管理能力强弱，发展前景是否良好等。");
				}
			}

		}

	}

	/**
	 * Attaches watchers to the four amount fields so the total (et_mqqy) and the percentage
	 * (et_jlzb) update as the user types.
	 */
	private void inputLintener() {
		// The amount EditTexts are bound only for types other than "4", so watchers are attached
		// only in that case.
		if (!mtype.equals("4")) {
			// This watcher reads the edited text from s and the other three amounts from their
			// fields; the arithmetic matches changeValue.
			et_cszc.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String cszc = s.toString();
					// Empty text counts as 0.00. Text that is not a plain decimal number, such as
					// a lone "." or "-", also counts as 0.00.
					BigDecimal b_cszc = new BigDecimal("0.00");
					if (cszc == null || cszc.equals("")) {
						b_cszc = new BigDecimal("0.00");
					} else {
						// parseAmount rounds to two decimals, so "12.345" counts as 12.35 in the
						// sum.
						b_cszc = parseAmount(cszc);
					}

					String qjbrjl = et_qjbrjl.getText().toString();
					BigDecimal b_qjbrjl = new BigDecimal("0.00");
					if (qjbrjl == null || qjbrjl.equals("")) {
						b_qjbrjl = new BigDecimal("0.00");
					} else {
						b_qjbrjl = parseAmount(qjbrjl);
					}

					String jsjl = et_jsjl.getText().toString();
					BigDecimal b_jsjl = new BigDecimal("0.00");
					if (jsjl == null || jsjl.equals("")) {
						b_jsjl = new BigDecimal("0.00");
					} else {
						b_jsjl = parseAmount(jsjl);
					}

					String fbzc = et_fbzc.getText().toString();
					BigDecimal b_fbzc = new BigDecimal("0.00");
					if (fbzc == null || fbzc.equals("")) {
						b_fbzc = new BigDecimal("0.00");
					} else {
						b_fbzc = parseAmount(fbzc);
					}

					// All four addends have scale 2, so the sum also has scale 2; for example
					// 50.00 + 20.00 + 5.00 + 25.00 gives "100.00".
					String hj = b_cszc.add(b_qjbrjl).add(b_jsjl).add(b_fbzc)
							.toString();

					// et_mqqy has no watcher, so writing the total here does not trigger another
					// recalculation.
					et_mqqy.setText(hj);

					if (!StringUtils.isEmpty(hj)) {

						BigDecimal hjb = new BigDecimal(hj);
						// Guards the division below; a zero total such as "0.00" would make divide
						// throw ArithmeticException, so the percentage is set to "0" instead.
						if (hjb.compareTo(new BigDecimal("0")) == 0) {
							et_jlzb.setText("0");
						} else {
							// The numerator is the total minus the fbzc amount, so the result is
							// the share of the total that does not come from fbzc.
							BigDecimal syjlzb = hjb.subtract(b_fbzc);
							BigDecimal jlzb = syjlzb.divide(hjb, 4,
									BigDecimal.ROUND_HALF_UP);
							// new BigDecimal("100").setScale(-2) is 1E+2, so the product has scale
							// 4 + (-2) = 2. Example: total 100.00 and fbzc 25.00 give 75.00 /
							// 100.00 = 0.7500, and 0.7500 × 1E+2 = 75.00, shown as "75.00".
							BigDecimal jlzbbfb = jlzb.multiply(new BigDecimal(
									"100").setScale(-2,
									BigDecimal.ROUND_HALF_UP));
							et_jlzb.setText(jlzbbfb.toString());
						}
					} else {
						et_jlzb.setText("0");

					}
				}
			});

			// The other three amount fields delegate to changeValue, which rereads all four
			// EditTexts, so the field just edited is included.
			et_qjbrjl.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					changeValue(s);
				}
			});

			et_jsjl.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					changeValue(s);
				}
			});

			et_fbzc.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					changeValue(s);
				}
			});
		}
	}

	// Recomputes the total equity and the share of it not coming from parental assets (in percent)
	protected void changeValue(Editable s) {
		// Called from the watchers; the Editable argument is not read because each amount is taken
		// from its field.
		String cszc = et_cszc.getText().toString();
		BigDecimal b_cszc = new BigDecimal("0.00");
		if (cszc == null || cszc.equals("")) {
			b_cszc = new BigDecimal("0.00");
		} else {
			// Empty text and text that parseAmount cannot parse both count as 0.00, so a partial
			// entry such as "-" does not break the sum.
			b_cszc = parseAmount(cszc);
		}

		String qjbrjl = et_qjbrjl.getText().toString();
		BigDecimal b_qjbrjl = new BigDecimal("0.00");
		if (qjbrjl == null || qjbrjl.equals("")) {
			b_qjbrjl = new BigDecimal("0.00");
		} else {
			b_qjbrjl = parseAmount(qjbrjl);
		}

		String jsjl = et_jsjl.getText().toString();
		BigDecimal b_jsjl = new BigDecimal("0.00");
		if (jsjl == null || jsjl.equals("")) {
			b_jsjl = new BigDecimal("0.00");
		} else {
			b_jsjl = parseAmount(jsjl);
		}

		String fbzc = et_fbzc.getText().toString();
		BigDecimal b_fbzc = new BigDecimal("0.00");
		if (fbzc == null || fbzc.equals("")) {
			b_fbzc = new BigDecimal("0.00");
		} else {
			b_fbzc = parseAmount(fbzc);
		}

		// Same scale-2 sum as in the et_cszc watcher; for example 10.5 + 0 + 0 + 0 gives "10.50".
		String hj = b_cszc.add(b_qjbrjl).add(b_jsjl).add(b_fbzc).toString();

		et_mqqy.setText(hj);

		if (!StringUtils.isEmpty(hj)) {
			String str = "";
			BigDecimal hjb = new BigDecimal(hj);
			// A zero total skips the division, which would otherwise throw ArithmeticException.
			if (hjb.compareTo(new BigDecimal("0")) == 0) {
				et_jlzb.setText("0");
			} else {
				BigDecimal syjlzb = hjb.subtract(b_fbzc);
				// Rounds the ratio half-up to four places. Example: total 30.00 and fbzc 10.00
				// give 20.00 / 30.00 = 0.6667, and after multiplying by 1E+2 the field shows
				// "66.67".
				BigDecimal jlzb = syjlzb.divide(hjb, 4, BigDecimal.ROUND_HALF_UP);
				BigDecimal jlzbbfb = jlzb.multiply(new BigDecimal("100")
						.setScale(-2, BigDecimal.ROUND_HALF_UP));
				str = jlzbbfb.toString();
				et_jlzb.setText(str);
			}
		} else {
			et_jlzb.setText("0");
		}
	}

	// Parses a typed amount to scale 2; text that is not yet a number counts as 0.00.
	private BigDecimal parseAmount(String text) {
		try {
			return new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			return new BigDecimal("0.00");
		}
	}

	/**
	 * Connects to the logic singleton, then builds only the popups the current type's form can
	 * open.
	 */
	private void initData(View rootView) {
		if (IndeedSurverLogic.getInstance() != null) {
			indeedLogic = IndeedSurverLogic.getInstance();
			// Registering fHandler is what makes query and save results arrive in handleMsg.
			indeedLogic.setData(fHandler);
		}

		// The type-"4" setups reuse the spwShpj, spwGyrk and spwNhyl fields, so building both sets
		// would leave the later set's anchors in them.
		if (mtype.equals("4")) {
			setupViewsJtjjly();
			setupViewsShpj4();
			setupViewsGyrk4();
			setupViewsNhyl4();
		} else {
			setupViewsJfpj();
			setupViewsShpj();
			setupViewsGyrk();
			setupViewsShbx();
			setupViewsCxly();
			setupViewsFwlx();
			setupViewsJypj();
			setupViewsPosfcyjy();
			setupViewsCcbx();
			setupViewsJydw();
			setupViewsYlwdx();

			// These four are built for types "1" to "3" even when their sections are hidden, so
			// their popups exist whatever the type.
			setupViewsXxnh();
			setupViewsZfgjj();
			setupViewsNhyl();
			setupViewsFmxx();
		}

	}

	/**
	 * No-op listener passed to showProcessDialog; closing the progress dialog triggers no extra
	 * work here.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};

	/**
	 * Shows a progress dialog and starts the load; the result comes back as an SDDC_QUERY_ID
	 * message handled in handleMsg.
	 */
	public void query() {
		showProcessDialog(dismiss);
		// The id captured here is the one insert later sends, so a save depends on query having
		// run first.
		DCB_ZB_ID = CreditLoandueStartActivity.zbModel.getID();
		indeedLogic.queryRecord(CreditserviceApp.http, DCB_ZB_ID);
	}

	private void initDatePage() {
		// The logic object keeps the loaded record in its indeedModel field; it is copied here so
		// insert can read its id and version.
		indeedModel = indeedLogic.indeedModel;
		if (mtype.equals("4")) {
			// The short form's jtjjly choice is stored in the same model field that the long form
			// uses for ylwdx, and insert writes it back under SD_JYDDC_YLWDX.
			tv_jtjjly.setText(indeedModel.getSd_jyddc_ylwdx());

			tv_shpj4.setText(indeedModel.getSd_jfqk_shpj());
			tv_gyrk4.setText(indeedModel.getSd_jfqk_gyrk());
			tv_nhyl4.setText(indeedModel.getSd_jfqk_nhyl());

			et_rjsr.setText(indeedModel.getSd_snjtrjsr());
			et_jycs4.setText(indeedModel.getSd_jycs());
			// The short form shows the zkms field in its et_qtsm box and saves it back under
			// SD_JYCS_ZKMS.
			et_qtsm.setText(indeedModel.getSd_jycs_zkms());
		} else {
			et_wjfyyms.setText(indeedModel.getSd_jfqk_wjfyyms());
			tv_jfpj.setText(indeedModel.getSd_jfqk_jfpj());
			tv_shpj.setText(indeedModel.getSd_jfqk_shpj());
			tv_gyrk.setText(indeedModel.getSd_jfqk_gyrk());
			tv_shbx.setText(indeedModel.getSd_jfqk_shbz());
			tv_xxnh.setText(indeedModel.getSd_jfqk_xxnh());
			tv_nhyl.setText(indeedModel.getSd_jfqk_nhyl());
			tv_zfgjj.setText(indeedModel.getSd_jfqk_zfgjj());
			tv_fmxx.setText(indeedModel.getSd_jfqk_fmxx());
			tv_cxly.setText(indeedModel.getSd_jfqk_cxly());
			et_jfms.setText(indeedModel.getSd_jfqk_jfms());
			tv_fwlx.setText(indeedModel.getSd_jycs_fwlx());
			et_zkms.setText(indeedModel.getSd_jycs_zkms());
			et_wdcyyms.setText(indeedModel.getSd_jyddc_wsddcyyms());
			et_jycs.setText(indeedModel.getSd_jycs());
			tv_jypj.setText(indeedModel.getSd_jyddc_jypj());
			et_ztgk.setText(indeedModel.getSd_jyddc_ztgk());
			et_jygl.setText(indeedModel.getSd_jyddc_jygl());
			et_hqbz.setText(indeedModel.getSd_jyddc_hqbz());
			tv_posfcyjy.setText(indeedModel.getSd_jyddc_posfcyjy());
			et_xjdgz.setText(indeedModel.getSd_jyddc_xjgzd());
			tv_ccbx.setText(indeedModel.getSd_jyddc_ccbx());
			tv_jydw.setText(indeedModel.getSd_jyddc_jydw());
			tv_ylwdx.setText(indeedModel.getSd_jyddc_ylwdx());
			et_jyms.setText(indeedModel.getSd_jyddc_jyms());

			// Stored amounts go straight into new BigDecimal, so each must be empty, null or a
			// plain decimal string here.
			String cszc = indeedModel.getSd_qyyz_cszc();
			BigDecimal b_cszc = new BigDecimal("0.00");
			if (cszc == null || cszc.equals("")) {
				b_cszc = new BigDecimal("0.00");
			} else {
				b_cszc = new BigDecimal(cszc).setScale(2,
						BigDecimal.ROUND_HALF_UP);
			}
			// setText fires the watchers attached in onCreateView, so each amount written here
			// already triggers a recalculation with whatever fields are filled so far; the
			// explicit computation below writes the final values.
			et_cszc.setText(cszc);

			String qjbrjl = indeedModel.getSd_qyyz_qjbrjl();
			BigDecimal b_qjbrjl = new BigDecimal("0.00");
			if (qjbrjl == null || qjbrjl.equals("")) {
				b_qjbrjl = new BigDecimal("0.00");
			} else {
				b_qjbrjl = new BigDecimal(qjbrjl).setScale(2,
						BigDecimal.ROUND_HALF_UP);
			}
			et_qjbrjl.setText(qjbrjl);

			String jsjl = indeedModel.getSd_qyyz_jsjl();
			BigDecimal b_jsjl = new BigDecimal("0.00");
			if (jsjl == null || jsjl.equals("")) {
				b_jsjl = new BigDecimal("0.00");
			} else {
				b_jsjl = new BigDecimal(jsjl).setScale(2,
						BigDecimal.ROUND_HALF_UP);
			}
			et_jsjl.setText(jsjl);

			String fbzc = indeedModel.getSd_qyyz_fbzc();
			BigDecimal b_fbzc = new BigDecimal("0.00");
			if (fbzc == null || fbzc.equals("")) {
				b_fbzc = new BigDecimal("0.00");
			} else {
				b_fbzc = new BigDecimal(fbzc).setScale(2,
						BigDecimal.ROUND_HALF_UP);
			}
			et_fbzc.setText(fbzc);

			// Same total and percentage rule as changeValue, computed from the stored strings
			// rather than from the fields.
			String hj = b_cszc.add(b_qjbrjl).add(b_jsjl).add(b_fbzc).toString();

			et_mqqy.setText(hj + "");

			if (!StringUtils.isEmpty(hj)) {
				BigDecimal hjb = new BigDecimal(hj);
				if (hjb.compareTo(new BigDecimal("0")) == 0) {
					et_jlzb.setText("0");
				} else {
					BigDecimal syjlzb = hjb.subtract(b_fbzc);
					BigDecimal jlzb = syjlzb.divide(hjb, 4,
							BigDecimal.ROUND_HALF_UP);
					BigDecimal jlzbbfb = jlzb.multiply(new BigDecimal("100")
							.setScale(-2, BigDecimal.ROUND_HALF_UP));
					et_jlzb.setText(jlzbbfb.toString());
				}
			} else {
				et_jlzb.setText("0");
			}

			et_yz.setText(indeedModel.getSd_qyyz_yz());
			et_zjqk.setText(indeedModel.getSd_dkytfx());
			et_hklyfx.setText(indeedModel.getSd_hklyfx());
		}
	}

	/**
	 * A single switch handles both forms, because each form binds and listens to only its own ids.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_jfpj:
			showSpinWindowJfpj();
			break;
		case R.id.et_shpj:
			showSpinWindowShpj();
			break;
		case R.id.et_gyrk:
			showSpinWindowGyrk();
			break;

		case R.id.et_shbx:
			showSpinWindowShbx();
			break;
		case R.id.et_xxnh:
			showSpinWindowXxnh();
			break;
		case R.id.et_cxly:
			showSpinWindowCxly();
			break;
		case R.id.et_zfgjj:
			showSpinWindowZfgjj();
			break;

		case R.id.et_nhyl:
			showSpinWindowNhyl();
			break;

		case R.id.et_fmxx:
			showSpinWindowFmxx();
			break;
		case R.id.et_fwlx:
			showSpinWindowFwlx();
			break;
		case R.id.et_jypj:
			showSpinWindowJypj();
			break;
		case R.id.et_posfcyjy:
			showSpinWindowPosfcyjy();
			break;
		case R.id.et_ccbx:
			showSpinWindowCcbx();
			break;
		case R.id.et_jydw:
			showSpinWindowJydw();
			break;
		case R.id.et_ylwdx:
			showSpinWindowYlwdx();
			break;

		case R.id.tv_jtjjly:
			showSpinWindowJtjjly();
			break;
		case R.id.tv_shpj4:
			showSpinWindowShpj4();
			break;
		case R.id.tv_gyrk4:
			showSpinWindowGyrk4();
			break;
		case R.id.tv_nhyl4:
			showSpinWindowNhyl4();
			break;

		// Saving goes ahead only when every field required for the current type has a value;
		// otherwise checkAllnotNull has already shown a toast.
		case R.id.btn_save:
			if (checkAllnotNull()) {
				insert();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Builds the save request from the current screen and the loaded model, then hands it to the
	 * logic object.
	 */
	private void insert() {
		JSONObject jsonObject = new JSONObject();
		// Without a loaded model there is no id or version to send, so the user is told to reload
		// and nothing is sent.
		if (indeedModel == null) {
			Toast.makeText(mActivity, "请刷新页面或重新进入该页面!",
					Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// Id, version and DCB_ZB_ID identify the record being updated; DCB_ZB_ID is whatever
			// the last query stored.
			jsonObject.put("IDU", "");
			jsonObject.put("ID", indeedModel.getId());
			jsonObject.put("VERSION", indeedModel.getVersion());

			jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);

			// The short form sends its three text fields and the popup ids shpjId, gyrkId and
			// nhylId, plus jtjjlyId under the ylwdx key.
			if (mtype.equals("4")) {
				jsonObject.put("IDU", "");
				jsonObject.put("ID", indeedModel.getId());
				jsonObject.put("VERSION", indeedModel.getVersion());
				jsonObject.put("DCB_ZB_ID", DCB_ZB_ID);
				jsonObject.put("SD_JYDDC_YLWDX", jtjjlyId);

				jsonObject.put("SD_JFQK_SHPJ", shpjId);
				jsonObject.put("SD_JFQK_GYRK", gyrkId);
				jsonObject.put("SD_JFQK_NHYL", nhylId);

				jsonObject.put("SD_SNJTRJSR", et_rjsr.getText().toString());
				jsonObject.put("SD_JYCS", et_jycs4.getText().toString());
				jsonObject.put("SD_JYCS_ZKMS", et_qtsm.getText().toString());

			} else {

				// Choice values are the ids assigned by popup picks, while free-text values are
				// read from the fields as typed.
				String wjfyyms = et_wjfyyms.getText().toString();
				String jfpj = jfpjId;
				String shpj = shpjId;
				String gyrk = gyrkId;
				String jfms = et_jfms.getText().toString();
				String cszc = et_cszc.getText().toString();
				String qjbrjlz = et_qjbrjl.getText().toString();
				String jsjlz = et_jsjl.getText().toString();
				String fbzcz = et_fbzc.getText().toString();
				// mqqy and jlzb are the computed values currently on screen, sent as displayed,
				// for example "100.00" and "75.00".
				String mqqy = et_mqqy.getText().toString();
				String zjjlzb = et_jlzb.getText().toString();
				String yz = et_yz.getText().toString();
				String zjqkfx = et_zjqk.getText().toString();
				String hklyfx = et_hklyfx.getText().toString();

				jsonObject.put("SD_JFQK_WJFYYMS", wjfyyms);
				jsonObject.put("SD_JFQK_JFPJ", jfpj);
				jsonObject.put("SD_JFQK_SHPJ", shpj);
				jsonObject.put("SD_JFQK_GYRK", gyrk);
				jsonObject.put("SD_JFQK_JFMS", jfms);
				jsonObject.put("SD_QYYZ_CSZC", cszc);
				jsonObject.put("SD_QYYZ_QJBRJL", qjbrjlz);
				jsonObject.put("SD_QYYZ_JSJL", jsjlz);
				jsonObject.put("SD_QYYZ_FBZC", fbzcz);
				jsonObject.put("SD_QYYZ_MQQY", mqqy);
				jsonObject.put("SD_QYYZ_ZJJLZB", zjjlzb);
				jsonObject.put("SD_QYYZ_YZ", yz);
				jsonObject.put("SD_DKYTFX", zjqkfx);
				jsonObject.put("SD_HKLYFX", hklyfx);

				// The type-specific keys match the sections and checks for the same type; keys for
				// a type's hidden sections are not added.
				if (mtype.equals("1")) {
					String jycs = et_jycs.getText().toString();
					String zkms = et_zkms.getText().toString();
					jsonObject.put("SD_JFQK_CXLY", cxlyId);
					jsonObject.put("SD_JYCS_FWLX", fwlxId);
					jsonObject.put("SD_JYCS", jycs);
					jsonObject.put("SD_JYCS_ZKMS", zkms);
				}

				if (mtype.equals("2")) {
					jsonObject.put("SD_JFQK_ZFGJJ", zfgjjId);
					jsonObject.put("SD_JFQK_FMXX", fmxxId);
				}

				if (mtype.equals("3")) {
					jsonObject.put("SD_JFQK_XXNH", xxnhId);
					jsonObject.put("SD_JFQK_NHYL", nhylId);
				}

				if (mtype.equals("1") || mtype.equals("2")) {

					jsonObject.put("SD_JFQK_SHBZ", shbxId);

				}

				if (mtype.equals("1") || mtype.equals("3")) {
					String wdcyyms = et_wdcyyms.getText().toString();
					String ztgk = et_ztgk.getText().toString();
					String jygl = et_jygl.getText().toString();
					String hqbz = et_hqbz.getText().toString();
					String xjgzd = et_xjdgz.getText().toString();
					String jyms = et_jyms.getText().toString();

					jsonObject.put("SD_JYDDC_WSDDCYYMS", wdcyyms);
					jsonObject.put("SD_JYDDC_JYPJ", jypjId);
					jsonObject.put("SD_JYDDC_ZTGK", ztgk);
					jsonObject.put("SD_JYDDC_JYGL", jygl);
					jsonObject.put("SD_JYDDC_HQBZ", hqbz);
					jsonObject.put("SD_JYDDC_POSFCYJY", posfcyjyId);
					jsonObject.put("SD_JYDDC_XJGZD", xjgzd);
					jsonObject.put("SD_JYDDC_CCBX", ccbxId);
					jsonObject.put("SD_JYDDC_JYDW", jydwId);
					jsonObject.put("SD_JYDDC_YLWDX", ylwdxId);
					jsonObject.put("SD_JYDDC_JYMS", jyms);
				}

			}
			// Shown only after the JSON is built. A success comes back as SDDC_INSERT_ID, which
			// shows a toast and reloads the record.
			showProcessDialog(dismiss);
			indeedLogic.saveIndeed(CreditserviceApp.http, jsonObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns false at the first missing value and shows one toast naming it. Choice fields count
	 * as missing while they still show the placeholder text, and typed fields count as missing
	 * when empty.
	 */
	private boolean checkAllnotNull() {

		if (mtype.equals("4")) {
			String jtjjly = tv_jtjjly.getText().toString();
			String shpj4 = tv_shpj4.getText().toString();
			String gyrk4 = tv_gyrk4.getText().toString();
			String nhyl4 = tv_nhyl4.getText().toString();

			String rjsr = et_rjsr.getText().toString();
			String jycs4 = et_jycs4.getText().toString();

			if (StringUtils.parseNull(jtjjly).equals("请选择")) {
				showToast("家庭经济来源不能为空");
				return false;
			}

			if (StringUtils.parseNull(shpj4).equals("请选择")) {
				showToast("社会评价不能为空");
				return false;
			}

			if (StringUtils.parseNull(gyrk4).equals("请选择")) {
				showToast("供养人口不能为空");
				return false;
			}

			if (StringUtils.parseNull(nhyl4).equals("请选择")) {
				showToast("农合医疗不能为空");
				return false;
			}

			// Free-text fields are compared with the empty string, not the placeholder.
			if (StringUtils.parseNull(rjsr).equals("")) {
				showToast("上年家庭人均收入不能为空");
				return false;
			}

			if (StringUtils.parseNull(jycs4).equals("")) {
				showToast("经营场所不能为空");
				return false;
			}

		} else {
			String jfpj = tv_jfpj.getText().toString();
			String shpj = tv_shpj.getText().toString();
			String gyrk = tv_gyrk.getText().toString();
			String shbx = tv_shbx.getText().toString();
			String cxly = tv_cxly.getText().toString();
			String fwlx = tv_fwlx.getText().toString();
			String jypj = tv_jypj.getText().toString();
			String zfgjj = tv_zfgjj.getText().toString();
			String fmxx = tv_fmxx.getText().toString();
			String xxnh = tv_xxnh.getText().toString();
			String nhyl = tv_nhyl.getText().toString();
			String posfcyjy = tv_posfcyjy.getText().toString();
			String ccbx = tv_ccbx.getText().toString();
			String jydw = tv_jydw.getText().toString();
			String ylwdx = tv_ylwdx.getText().toString();

			String cszc = et_cszc.getText().toString();
			String qjbrjl = et_qjbrjl.getText().toString();
			String jsjl = et_jsjl.getText().toString();
			String fbzc = et_fbzc.getText().toString();
			String mqqy = et_mqqy.getText().toString();

			// Three choices are required for every long-form type; the checks below add those
			// required only for certain types.
			if (StringUtils.parseNull(jfpj).equals("请选择")) {
				showToast("家访评价不能为空");
				return false;
			}

			if (StringUtils.parseNull(shpj).equals("请选择")) {
				showToast("社会评价不能为空");
				return false;
			}

			if (StringUtils.parseNull(gyrk).equals("请选择")) {
				showToast("供养人口不能为空");
				return false;
			}

			// The per-type checks follow the same grouping as the JSON keys in insert and the
			// visible sections in initView.
			if (mtype.equals("1")) {
				if (StringUtils.parseNull(cxly).equals("请选择")) {
					showToast("诚信履约不能为空");
					return false;
				}

				if (StringUtils.parseNull(fwlx).equals("请选择")) {
					showToast("房屋类型不能为空");
					return false;
				}
			}

			if (mtype.equals("2")) {
				if (StringUtils.parseNull(zfgjj).equals("请选择")) {
					showToast("住房公积金不能为空");
					return false;
				}

				if (StringUtils.parseNull(fmxx).equals("请选择")) {
					showToast("负面信息不能为空");
					return false;
				}
			}
			if (mtype.equals("3")) {
				if (StringUtils.parseNull(nhyl).equals("请选择")) {
					showToast("农合医疗不能为空");
					return false;
				}

				if (StringUtils.parseNull(xxnh).equals("请选择")) {
					showToast("新型农合不能为空");
					return false;
				}
			}

			if (mtype.equals("1") || mtype.equals("2")) {
				if (StringUtils.parseNull(shbx).equals("请选择")) {
					showToast("社会保险不能为空");
					return false;
				}
			}

			if (mtype.equals("1") || mtype.equals("3")) {
				if (StringUtils.parseNull(jypj).equals("请选择")) {
					showToast("经营评价不能为空");
					return false;
				}
				if (StringUtils.parseNull(posfcyjy).equals("请选择")) {
					showToast("配偶是否参与经营不能为空");
					return false;
				}
				if (StringUtils.parseNull(ccbx).equals("请选择")) {
					showToast("财产保险不能为空");
					return false;
				}
				if (StringUtils.parseNull(jydw).equals("请选择")) {
					showToast("经营地位不能为空");
					return false;
				}
				if (StringUtils.parseNull(ylwdx).equals("请选择")) {
					showToast("盈利稳定性不能为空");
					return false;
				}
			}
			// The amount fields are checked only for non-empty text; a value like "abc" passes
			// here and counts as 0.00 in the totals.
			if (StringUtils.parseNull(cszc).equals("")) {
				showToast("初始资产不能为空");
				return false;
			}
			if (StringUtils.parseNull(qjbrjl).equals("")) {
				showToast("期间本人积累不能为空");
				return false;
			}
			if (StringUtils.parseNull(jsjl).equals("")) {
				showToast("家属积累不能为空");
				return false;
			}
			if (StringUtils.parseNull(fbzc).equals("")) {
				showToast("父辈资产不能为空");
				return false;
			}
			// mqqy is filled by the watchers, so it is normally non-empty once any amount has been
			// typed.
			if (StringUtils.parseNull(mqqy).equals("")) {
				showToast("目前权益不能为空");
				return false;
			}
		}
		return true;
	}
    
	/**
	 * Copies the resource array into listJfpj, builds the popup and sets a listener that writes
	 * the picked text to tv_jfpj and the id to jfpjId.
	 */
	private void setupViewsJfpj() {
		listJfpj = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.jfpj);
		for (int i = 0; i < JfpjArray.length; i++) {
			listJfpj.add(JfpjArray[i]);
		}

		spwJfpj = new SpinerPopWindow(mActivity);
		// This popup is refreshed with 1 as its second argument, while every other popup here
		// passes 0.
		spwJfpj.refreshData(listJfpj, 1);
	    spwJfpj.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listJfpj.size()) {
					String value = listJfpj.get(pos);
					tv_jfpj.setText(value);
					// Ids here are one-based: picking the first option (pos 0) stores "1".
					jfpjId=(pos+1)+"";
				}
			}
		});
	    
	}

	private void setupViewsShpj() {
		listShpj = new ArrayList<String>();
		// Social evaluation uses the same option array as jfpj.
		String[] JfpjArray = getResources().getStringArray(R.array.jfpj);
		for (int i = 0; i < JfpjArray.length; i++) {
			listShpj.add(JfpjArray[i]);
		}

		spwShpj = new SpinerPopWindow(mActivity);
		spwShpj.refreshData(listShpj, 0);
		spwShpj.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listShpj.size()) {
					String value = listShpj.get(pos);
					tv_shpj.setText(value);
                    shpjId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsGyrk() {
		listGyrk = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.gyrk);
		for (int i = 0; i < JfpjArray.length; i++) {
			listGyrk.add(JfpjArray[i]);
		}

		spwGyrk = new SpinerPopWindow(mActivity);
		spwGyrk.refreshData(listGyrk, 0);
		spwGyrk.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listGyrk.size()) {
					String value = listGyrk.get(pos);
					tv_gyrk.setText(value);
					// Unlike most choices, this id is zero-based: picking the third option (pos 2)
					// stores "2", not "3".
					gyrkId=(pos)+"";
				}
			}
		});
	}

	private void setupViewsShbx() {
		listShbx = new ArrayList<String>();
		// shbx takes its options from the ccbx array, as do xxnh, zfgjj and nhyl below.
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listShbx.add(JfpjArray[i]);
		}

		spwShbx = new SpinerPopWindow(mActivity);
		spwShbx.refreshData(listShbx, 0);
		spwShbx.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listShbx.size()) {
					String value = listShbx.get(pos);
					tv_shbx.setText(value);
					shbxId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsCxly() {
		listCxly = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.cxly);
		for (int i = 0; i < JfpjArray.length; i++) {
			listCxly.add(JfpjArray[i]);
		}

		spwCxly = new SpinerPopWindow(mActivity);
		spwCxly.refreshData(listCxly, 0);
		spwCxly.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listCxly.size()) {
					String value = listCxly.get(pos);
					tv_cxly.setText(value);
					cxlyId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsFwlx() {
		listFwlx = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.fwlx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listFwlx.add(JfpjArray[i]);
		}

		spwFwlx = new SpinerPopWindow(mActivity);
		spwFwlx.refreshData(listFwlx, 0);
		spwFwlx.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listFwlx.size()) {
					String value = listFwlx.get(pos);
					tv_fwlx.setText(value);
					fwlxId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsJypj() {
		listJypj = new ArrayList<String>();
		// jypj also uses the jfpj option array.
		String[] JfpjArray = getResources().getStringArray(R.array.jfpj);
		for (int i = 0; i < JfpjArray.length; i++) {
			listJypj.add(JfpjArray[i]);
		}

		spwJypj = new SpinerPopWindow(mActivity);
		spwJypj.refreshData(listJypj, 0);
		spwJypj.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listJypj.size()) {
					String value = listJypj.get(pos);
					tv_jypj.setText(value);
					jypjId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsPosfcyjy() {
		listPosfcyjy = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.posfcyjy);
		for (int i = 0; i < JfpjArray.length; i++) {
			listPosfcyjy.add(JfpjArray[i]);
		}

		spwPosfcyjy = new SpinerPopWindow(mActivity);
		spwPosfcyjy.refreshData(listPosfcyjy, 0);
		spwPosfcyjy.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listPosfcyjy.size()) {
					String value = listPosfcyjy.get(pos);
					tv_posfcyjy.setText(value);
					posfcyjyId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsCcbx() {
		listCcbx = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listCcbx.add(JfpjArray[i]);
		}

		spwCcbx = new SpinerPopWindow(mActivity);
		spwCcbx.refreshData(listCcbx, 0);
		spwCcbx.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listCcbx.size()) {
					String value = listCcbx.get(pos);
					tv_ccbx.setText(value);
					ccbxId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsJydw() {
		listJydw = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.jydw);
		for (int i = 0; i < JfpjArray.length; i++) {
			listJydw.add(JfpjArray[i]);
		}

		spwJydw = new SpinerPopWindow(mActivity);
		spwJydw.refreshData(listJydw, 0);
		spwJydw.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listJydw.size()) {
					String value = listJydw.get(pos);
					tv_jydw.setText(value);
					jydwId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsYlwdx() {
		listYlwdx = new ArrayList<String>();
		// The options depend on the type: type "1" uses the cxly array, and any other type uses
		// the jtjjly array.
		String[] JfpjArray;
		if (mtype.equals("1")) {
			JfpjArray = getResources().getStringArray(R.array.cxly);
		} else {
			JfpjArray = getResources().getStringArray(R.array.jtjjly);
		}

		for (int i = 0; i < JfpjArray.length; i++) {
			listYlwdx.add(JfpjArray[i]);
		}

		spwYlwdx = new SpinerPopWindow(mActivity);
		spwYlwdx.refreshData(listYlwdx, 0);
		spwYlwdx.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listYlwdx.size()) {
					String value = listYlwdx.get(pos);
					tv_ylwdx.setText(value);
					// The id is the one-based position within whichever array was chosen above.
					ylwdxId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsXxnh() {
		listXxnh = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listXxnh.add(JfpjArray[i]);
		}

		spwXxnh = new SpinerPopWindow(mActivity);
		spwXxnh.refreshData(listXxnh, 0);
		spwXxnh.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listXxnh.size()) {
					String value = listXxnh.get(pos);
					tv_xxnh.setText(value);
					xxnhId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsZfgjj() {
		listZfgjj = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listZfgjj.add(JfpjArray[i]);
		}

		spwZfgjj = new SpinerPopWindow(mActivity);
		spwZfgjj.refreshData(listZfgjj, 0);
		spwZfgjj.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listZfgjj.size()) {
					String value = listZfgjj.get(pos);
					tv_zfgjj.setText(value);
					zfgjjId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsNhyl() {
		listNhyl = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listNhyl.add(JfpjArray[i]);
		}

		spwNhyl = new SpinerPopWindow(mActivity);
		spwNhyl.refreshData(listNhyl, 0);
		spwNhyl.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listNhyl.size()) {
					String value = listNhyl.get(pos);
					tv_nhyl.setText(value);
					nhylId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsFmxx() {
		listFmxx = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.fmxx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listFmxx.add(JfpjArray[i]);
		}

		spwFmxx = new SpinerPopWindow(mActivity);
		spwFmxx.refreshData(listFmxx, 0);
		spwFmxx.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listFmxx.size()) {
					String value = listFmxx.get(pos);
					tv_fmxx.setText(value);
					// Zero-based id, like gyrk: the first option stores "0".
					fmxxId=(pos)+"";
				}
			}
		});
	}

	/**
	 * Short-form popup for jtjjly; its id is sent under SD_JYDDC_YLWDX.
	 */
	private void setupViewsJtjjly() {
		listJtjjly = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.jtjjly);
		for (int i = 0; i < JfpjArray.length; i++) {
			listJtjjly.add(JfpjArray[i]);
		}

		spwJtjjly = new SpinerPopWindow(mActivity);
		spwJtjjly.refreshData(listJtjjly, 0);
		spwJtjjly.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listJtjjly.size()) {
					String value = listJtjjly.get(pos);
					tv_jtjjly.setText(value);
					jtjjlyId=(pos+1)+"";
				}
			}
		});
	}

	/**
	 * Reuses listShpj and spwShpj but anchors to tv_shpj4; only one of the two shpj setups runs
	 * for a given fragment.
	 */
	private void setupViewsShpj4() {
		listShpj = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.jfpj);
		for (int i = 0; i < JfpjArray.length; i++) {
			listShpj.add(JfpjArray[i]);
		}

		spwShpj = new SpinerPopWindow(mActivity);
		spwShpj.refreshData(listShpj, 0);
		spwShpj.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listShpj.size()) {
					String value = listShpj.get(pos);
					tv_shpj4.setText(value);
					shpjId=(pos+1)+"";
				}
			}
		});
	}

	private void setupViewsGyrk4() {
		listGyrk = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.gyrk);
		for (int i = 0; i < JfpjArray.length; i++) {
			listGyrk.add(JfpjArray[i]);
		}

		spwGyrk = new SpinerPopWindow(mActivity);
		spwGyrk.refreshData(listGyrk, 0);
		spwGyrk.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listGyrk.size()) {
					String value = listGyrk.get(pos);
					tv_gyrk4.setText(value);
					// Zero-based here too, matching the long form's gyrk popup.
					gyrkId=(pos)+"";
				}
			}
		});

	}

	/**
	 * Same ccbx options and one-based id as the long form's nhyl popup, written to tv_nhyl4.
	 */
	private void setupViewsNhyl4() {
		listNhyl = new ArrayList<String>();
		String[] JfpjArray = getResources().getStringArray(R.array.ccbx);
		for (int i = 0; i < JfpjArray.length; i++) {
			listNhyl.add(JfpjArray[i]);
		}

		spwNhyl = new SpinerPopWindow(mActivity);
		spwNhyl.refreshData(listNhyl, 0);
		spwNhyl.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= listNhyl.size()) {
					String value = listNhyl.get(pos);
					tv_nhyl4.setText(value);
					nhylId=(pos+1)+"";
				}
			}
		});
	}

	/**
	 * Each show method sizes its popup to the anchor's current width and drops it below the
	 * anchor, so it must run after layout, as a click handler does.
	 */
	private void showSpinWindowShpj4() {
		Log.e("1", "showSpinWindow");
		spwShpj.setWidth(tv_shpj4.getWidth());
		spwShpj.showAsDropDown(tv_shpj4);
	}

	private void showSpinWindowGyrk4() {
		Log.e("1", "showSpinWindow");
		spwGyrk.setWidth(tv_gyrk4.getWidth());
		spwGyrk.showAsDropDown(tv_gyrk4);
	}

	private void showSpinWindowNhyl4() {
		Log.e("1", "showSpinWindow");
		spwNhyl.setWidth(tv_nhyl4.getWidth());
		spwNhyl.showAsDropDown(tv_nhyl4);
	}

	private void showSpinWindowJtjjly() {
		Log.e("1", "showSpinWindow");
		spwJtjjly.setWidth(tv_jtjjly.getWidth());
		spwJtjjly.showAsDropDown(tv_jtjjly);
	}

	/**
	 * Uses the long-form anchor; the same spwNhyl field serves showSpinWindowNhyl4 for the short
	 * form.
	 */
	private void showSpinWindowNhyl() {
		Log.e("1", "showSpinWindow");
		spwNhyl.setWidth(tv_nhyl.getWidth());
		spwNhyl.showAsDropDown(tv_nhyl);
	}

	private void showSpinWindowFmxx() {
		Log.e("1", "showSpinWindow");
		spwFmxx.setWidth(tv_fmxx.getWidth());
		spwFmxx.showAsDropDown(tv_fmxx);
	}

	private void showSpinWindowZfgjj() {
		Log.e("1", "showSpinWindow");
		spwZfgjj.setWidth(tv_zfgjj.getWidth());
		spwZfgjj.showAsDropDown(tv_zfgjj);
	}

	private void showSpinWindowXxnh() {
		Log.e("1", "showSpinWindow");
		spwXxnh.setWidth(tv_xxnh.getWidth());
		spwXxnh.showAsDropDown(tv_xxnh);
	}

	private void showSpinWindowJfpj() {
		Log.e("1", "showSpinWindow");
		spwJfpj.setWidth(tv_jfpj.getWidth());
		spwJfpj.showAsDropDown(tv_jfpj);
	}

	/**
	 * Shares spwShpj with showSpinWindowShpj4; the field holds whichever popup initData built for
	 * the current type.
	 */
	private void showSpinWindowShpj() {
		Log.e("1", "showSpinWindow");
		spwShpj.setWidth(tv_shpj.getWidth());
		spwShpj.showAsDropDown(tv_shpj);
	}

	private void showSpinWindowGyrk() {
		Log.e("1", "showSpinWindow");
		spwGyrk.setWidth(tv_gyrk.getWidth());
		spwGyrk.showAsDropDown(tv_gyrk);
	}

	private void showSpinWindowShbx() {
		Log.e("1", "showSpinWindow");
		spwShbx.setWidth(tv_shbx.getWidth());
		spwShbx.showAsDropDown(tv_shbx);
	}

	private void showSpinWindowCxly() {
		Log.e("1", "showSpinWindow");
		spwCxly.setWidth(tv_cxly.getWidth());
		spwCxly.showAsDropDown(tv_cxly);
	}

	private void showSpinWindowFwlx() {
		Log.e("1", "showSpinWindow");
		spwFwlx.setWidth(tv_fwlx.getWidth());
		spwFwlx.showAsDropDown(tv_fwlx);
	}

	private void showSpinWindowJypj() {
		Log.e("1", "showSpinWindow");
		spwJypj.setWidth(tv_jypj.getWidth());
		spwJypj.showAsDropDown(tv_jypj);
	}

	private void showSpinWindowPosfcyjy() {
		Log.e("1", "showSpinWindow");
		spwPosfcyjy.setWidth(tv_posfcyjy.getWidth());
		spwPosfcyjy.showAsDropDown(tv_posfcyjy);
	}

	private void showSpinWindowCcbx() {
		Log.e("1", "showSpinWindow");
		spwCcbx.setWidth(tv_ccbx.getWidth());
		spwCcbx.showAsDropDown(tv_ccbx);
	}

	private void showSpinWindowJydw() {
		Log.e("1", "showSpinWindow");
		spwJydw.setWidth(tv_jydw.getWidth());
		spwJydw.showAsDropDown(tv_jydw);
	}

	/**
	 * The popup shows the cxly or jtjjly options, whichever setupViewsYlwdx chose for the current
	 * type.
	 */
	private void showSpinWindowYlwdx() {
		Log.e("1", "showSpinWindow");
		spwYlwdx.setWidth(tv_ylwdx.getWidth());
		spwYlwdx.showAsDropDown(tv_ylwdx);
	}
    
}
