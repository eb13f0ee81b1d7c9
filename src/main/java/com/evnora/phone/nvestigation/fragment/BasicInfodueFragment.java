/*
 * Shows and edits the basic-information page of a credit survey, using one of four form variants
 * picked by the survey type read from CreditLoandueStartActivity.zbModel. onCreateView binds the
 * views, builds thirteen code/text option lists, hides or disables fields for the current type,
 * and locks the whole form when the survey is flagged read-only or its status is above 3.
 * Pick-list fields hold option text: codetovalue turns stored codes into that text when a query
 * result arrives, and valueTocode turns the text back into codes when save builds its JSON. A
 * successful save schedules a delayed query, so the form and the ID and VERSION sent with the next
 * save are reloaded.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.BasicInfodueLogic;
import com.evnora.phone.nvestigation.model.BaseInfodueModel;
import com.evnora.phone.nvestigation.model.BaseInfodueResultModel;
import com.evnora.phone.nvestigation.model.SelectedModel;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose form widgets fall into two groups: the top and business section shared by types
 * 1, 3 and 4, and the suffix-2 employment section used by type 2. It is the click listener for
 * both buttons and for every pick-list field, and onClick dispatches on the view id.
 */
@SuppressLint("ValidFragment")
public class BasicInfodueFragment extends SuperFragment {
	/**
	 * Fields typed as EditText take free text, while those typed as TextView are pick-list fields
	 * whose text is always an option's display value, never its code.
	 */
	private EditText BS_RKZS;
	private TextView BS_FWTYPE;
	private TextView BS_ISBHZG;
	private EditText BS_CZDZ;
	private EditText BS_ZKMS;
	private TextView BS_HYBH;
	private EditText BS_HYXS;
	private EditText BS_JYXM;
	private TextView BS_JYTX;
	private EditText BS_JYNX;
	private EditText BS_ZZC;
	private EditText BS_ZFZ;
	private EditText BS_ZFZL;
	private EditText BS_NXS;
	private EditText BS_NJLR;
	private EditText BS_SQJE;
	private EditText BS_YT;
	private EditText BS_SY_YLDFX;
	private TextView BS_XY_HKHL;
	private TextView BS_DY_DYWJQZT;
	private TextView threeFieldT;
	private LinearLayout threeFieldL,threeFieldL1,threeFieldL2,threeFieldL3,firstFwzt;

	/**
	 * Suffix-2 views live in centerLinear2, which initPageValue shows only for type "2". BS_CBTD
	 * and BS_DBTYPE are made visible only for type "4".
	 */
	private TextView BS_DWLB2;
	private TextView BS_DWJJQK2;
	private TextView BS_ZYQJ2;
	private TextView BS_GW2;
	private TextView BS_ZC2;
	private EditText BS_JYNX2;
	private EditText BS_NJLR2;
	private EditText BS_ZFZ2;
	private EditText BS_ZFZL2;
	private EditText BS_SQJE2;
	private EditText BS_YT2;
	private EditText BS_CBTD;
	private TextView BS_DBTYPE;
	private TextView jytxss;
	private TextView zccss;
	private LinearLayout centerLinear1,centerLinear2,centerL1,centerL2;
	private EditText hyxs2;

	/**
	 * Option tables indexed by the bz argument of setupViews, valueTocode and codetovalue: list N
	 * serves bz == N, for N from 1 to 13. Each entry pairs a code, as stored and sent, with the
	 * text shown in the field. Their order is the order the drop-down shows.
	 */
	private List<SelectedModel> lists1;
	private List<SelectedModel> lists2;
	private List<SelectedModel> lists3;
	private List<SelectedModel> lists4;
	private List<SelectedModel> lists5;
	private List<SelectedModel> lists6;
	private List<SelectedModel> lists7;
	private List<SelectedModel> lists8;
	private List<SelectedModel> lists9;
	private List<SelectedModel> lists10;
	private List<SelectedModel> lists11;
	private List<SelectedModel> lists12;
	private List<SelectedModel> lists13;

	/**
	 * Survey type that selects the form variant, the validation set in save and the house-type
	 * table. It starts as "1" but initPageValue overwrites it with DC_DCTYPE before anything else
	 * reads it.
	 */
	private String mbbz = "1";

	/**
	 * Set only in initData, and only when BasicInfodueLogic.getInstance() returns non-null. query
	 * and save both call through it.
	 */
	public BasicInfodueLogic basicInfodueLogic;
	/**
	 * Host activity captured in onAttach. It is used to build pop-ups and to read colour
	 * resources.
	 */
	private Activity mActivity;

	private Button continueButton ;
	private Button qButton ;

	/**
	 * ID and VERSION start empty and are overwritten by each query result, then sent back by save.
	 * IDU is sent as it stands.
	 */
	private String IDU = "";
	private String ID = "";
	private String VERSION = "";

	/**
	 * Only logs the construction. The fragment keeps no arguments.
	 */
	public BasicInfodueFragment() {
		super();
		AppLog.out("BasicInfodueFragment", "调用构造方法",
				(byte) 1);
	}

	/**
	 * The activity is stored before delegating, so mActivity is set when onCreateView later runs,
	 * because attach precedes view creation.
	 */
	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		AppLog.out("BasicInfodueFragment", "基本信息onResume",
				(byte) 1);
		super.onResume();
		
	}

	
	/**
	 * Internal handler whose only message, 12345, triggers a fresh query. The only sender shown is
	 * the save-success branch of handleMsg.
	 */
	public Handler mihandle = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 12345:
				query();
				break;
			}
		}
	};
	
	
	/**
	 * Reacts to completed requests by id: a query result fills the form, and a save result shows a
	 * toast and schedules a reload.
	 */
	@Override
	public void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
			case RequestId.SXDC_JBXX_QUERY: 
					BaseInfodueResultModel resultdata = (BaseInfodueResultModel) msg.obj;
					initQueryPage(resultdata);
			break;
			case RequestId.SXDC_JBXX_SAVE:
				showToast("保存成功");
				// Waits 500 ms before posting 12345 to mihandle, which then calls query, so the
				// stored ID and VERSION come from the record just saved before the user can save
				// again.
				mihandle.sendEmptyMessageDelayed(12345, 500);
				break;
		}
	}
	
	
	// 请求数据的回调
		DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}
		};
	
	
	

	/**
	 * Copies a query result into both form variants, converting coded fields to display text
	 * through codetovalue. Fields with no matching option end up blank.
	 */
	private void initQueryPage(BaseInfodueResultModel resultdata) {
		// getData() must not be null here. A null para map leaves the form and the ID and VERSION
		// unchanged.
		BaseInfodueModel model = resultdata.getData().getParaMap();
		if(model!=null){
			ID = StringUtils.parseNull(model.getID());
			VERSION = StringUtils.parseNull(model.getVERSION());
			BS_RKZS.setText(StringUtils.parseNull(model.getBS_RKZS()));
			// The house-type code is decoded with lists1 for type "1" and with lists7 otherwise,
			// because the two tables use different codes (1–6 versus 11–15).
			if(mbbz.equals("1")){
				BS_FWTYPE.setText(codetovalue(StringUtils.parseNull(model.getBS_FWTYPE()),1));
			}else{
				BS_FWTYPE.setText(codetovalue(StringUtils.parseNull(model.getBS_FWTYPE()),7));
			}
			BS_ISBHZG.setText(codetovalue(StringUtils.parseNull(model.getBS_ISBHZG()),2));
			BS_CZDZ.setText(StringUtils.parseNull(model.getBS_CZDZ()));
			BS_ZKMS.setText(StringUtils.parseNull(model.getBS_ZKMS()));
			BS_HYBH.setText(codetovalue(StringUtils.parseNull(model.getBS_HYBH()),3));
			BS_HYXS.setText(StringUtils.parseNull(model.getBS_HYXS()));
			BS_JYXM.setText(StringUtils.parseNull(model.getBS_JYXM()));
			BS_JYTX.setText(codetovalue(StringUtils.parseNull(model.getBS_JYTX()),4));
			BS_JYNX.setText(StringUtils.parseNull(model.getBS_JYNX()));
			BS_ZZC.setText(StringUtils.parseNull(model.getBS_ZZC()));
			BS_ZFZ.setText(StringUtils.parseNull(model.getBS_ZFZ()));
			BS_ZFZL.setText(StringUtils.parseNull(model.getBS_ZFZL()));
			BS_NXS.setText(StringUtils.parseNull(model.getBS_NXS()));
			BS_NJLR.setText(StringUtils.parseNull(model.getBS_NJLR()));
			BS_SQJE.setText(StringUtils.parseNull(model.getBS_SQJE()));
			BS_YT.setText(StringUtils.parseNull(model.getBS_YT()));
			BS_SY_YLDFX.setText(StringUtils.parseNull(model.getBS_SY_YLDFX()));
			BS_XY_HKHL.setText(codetovalue(StringUtils.parseNull(model.getBS_XY_HKHL()),5));
			BS_DY_DYWJQZT.setText(codetovalue(StringUtils.parseNull(model.getBS_DY_DYWJQZT()),6));
			
			// The suffix-2 views are filled from the same model fields as the business section:
			// BS_JYNX, BS_NJLR, BS_ZFZ, BS_ZFZL, BS_SQJE, BS_YT and BS_HYXS each feed two views,
			// so whichever section is visible shows the data.
			BS_DWLB2.setText(codetovalue(StringUtils.parseNull(model.getBS_DWLB()),8));
			hyxs2.setText(StringUtils.parseNull(model.getBS_HYXS()));
			BS_DWJJQK2.setText(codetovalue(StringUtils.parseNull(model.getBS_DWJJQK()),9));
			BS_ZYQJ2.setText(codetovalue(StringUtils.parseNull(model.getBS_ZYQJ()),10));
			BS_GW2.setText(codetovalue(StringUtils.parseNull(model.getBS_GW()),11));
			BS_ZC2.setText(codetovalue(StringUtils.parseNull(model.getBS_ZC()),12));
			BS_JYNX2.setText(StringUtils.parseNull(model.getBS_JYNX()));
			BS_NJLR2.setText(StringUtils.parseNull(model.getBS_NJLR()));
			BS_ZFZ2.setText(StringUtils.parseNull(model.getBS_ZFZ()));
			BS_ZFZL2.setText(StringUtils.parseNull(model.getBS_ZFZL()));
			BS_SQJE2.setText(StringUtils.parseNull(model.getBS_SQJE()));
			BS_YT2.setText(StringUtils.parseNull(model.getBS_YT()));
			
			BS_CBTD.setText(StringUtils.parseNull(model.getBS_CBTD()));
			BS_DBTYPE.setText(codetovalue(StringUtils.parseNull(model.getBS_DBTYPE()),13));
		}
	}
	
	/**
	 * Maps an industry code from lists3 to the coefficient text written into BS_HYXS. For example
	 * "5" gives "0.9", "2" gives "1.10" and "7" gives "1.20".
	 */
	private String getHyxs(String value1) {
		String value = "";
		// A null code, or any code outside "1" to "21", returns an empty string and so blanks the
		// coefficient field.
		if (value1 == null) {
		} else if (value1.equals("1")) {
			value = "1.00";
		} else if (value1.equals("2")) {
			value = "1.10";
		} else if (value1.equals("3")) {
			value = "1.10";
		} else if (value1.equals("4")) {
			value = "1.10";
		} else if (value1.equals("5")) {
			value = "0.9";
		} else if (value1.equals("6")) {
			value = "1.10";
		} else if (value1.equals("7")) {
			value = "1.20";
		} else if (value1.equals("8")) {
			value = "1.20";
		} else if (value1.equals("9")) {
			value = "1.20";
		} else if (value1.equals("10")) {
			value = "1.20";
		} else if (value1.equals("11")) {
			value = "0.9";
		} else if (value1.equals("12")) {
			value = "1.20";
		} else if (value1.equals("13")) {
			value = "1.20";
		} else if (value1.equals("14")) {
			value = "1.20";
		} else if (value1.equals("15")) {
			value = "1.20";
		} else if (value1.equals("16")) {
			value = "1.20";
		} else if (value1.equals("17")) {
			value = "1.20";
		} else if (value1.equals("18")) {
			value = "1.20";
		} else if (value1.equals("19")) {
			value = "1.20";
		} else if (value1.equals("20")) {
			value = "1.20";
		} else if (value1.equals("21")) {
			value = "1.10";
		}
		return value;
	}

	/**
	 * Builds the page in a fixed order: creates the lists, wires the buttons, binds views and
	 * reads the type, fills the lists, applies per-type editability, then applies the read-only
	 * lock last so it overrides initValue.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit_nvestigation03, container, false);
		// The lists must exist before initData adds options to them and before any setupViews or
		// code lookup reads them.
		lists1 = new ArrayList<SelectedModel>();

		lists2 = new ArrayList<SelectedModel>();

		lists3 = new ArrayList<SelectedModel>();

		lists4 = new ArrayList<SelectedModel>();

		lists5 = new ArrayList<SelectedModel>();

		lists6 = new ArrayList<SelectedModel>();
		
		lists7 = new ArrayList<SelectedModel>();
		
		lists8 = new ArrayList<SelectedModel>();
		
		lists9 = new ArrayList<SelectedModel>();
		
		lists10 = new ArrayList<SelectedModel>();
		
		lists11 = new ArrayList<SelectedModel>();
		
		lists12 = new ArrayList<SelectedModel>();
		
		lists13 = new ArrayList<SelectedModel>();
		
		// Gives listselect a value before the first drop-down. setupViews replaces it with one of
		// the option lists.
		listselect = new ArrayList<SelectedModel>();

		AppLog.out("BasicInfodueFragment", "onCreateView", (byte) 1);
		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		continueButton.setOnClickListener(this);
		qButton = (Button) rootView.findViewById(R.id.qButton);
		qButton.setOnClickListener(this);
		// initPageValue sets mbbz, which the visibility rules need, and binds the views that
		// initValue and setEnable later disable.
		initPageValue(rootView);
		initData();
		initValue();
		// The form becomes read-only when FLAG is "1" or DC_STATUS parses above 3. For example,
		// status "4" hides and disables the continue button and disables all form fields.
		// Integer.parseInt throws if DC_STATUS is not a decimal integer.
		if(CreditLoandueStartActivity.FLAG.equals("1")||Integer.parseInt(CreditLoandueStartActivity.zbModel.getDC_STATUS())>3){
			continueButton.setVisibility(View.GONE);
			setEnable();
		}
		return rootView;
	}

	/**
	 * 按调查类型设置输入框是否可编辑
	 */
	private void initValue() {
		// Types "1" and "3" lock the coefficient, total-asset, total-liability and debt-ratio
		// fields. Type "2" locks the suffix-2 net-profit, liability and ratio fields. Type "4"
		// locks only the coefficient. For types 1, 3 and 4 the coefficient is still filled
		// automatically when an industry is picked.
		String dc_type=CreditLoandueStartActivity.zbModel.getDC_DCTYPE();
		if("3".equals(dc_type)||"1".equals(dc_type)){
			BS_HYXS.setEnabled(false);
			BS_ZZC.setEnabled(false);
			BS_ZFZ.setEnabled(false);
			BS_ZFZL.setEnabled(false);
		}else if("2".equals(dc_type)){
			BS_NJLR2.setEnabled(false);
			BS_ZFZ2.setEnabled(false);
			BS_ZFZL2.setEnabled(false);
		}else if("4".equals(dc_type)){
			BS_HYXS.setEnabled(false);
		}
		
	}

	/**
	 * Locks every form field of both sections and the continue button, so nothing can be changed
	 * or saved. qButton is left enabled, so the page can still be reloaded.
	 */
	private void setEnable() {
			continueButton.setEnabled(false);
		    BS_RKZS.setEnabled(false);
			BS_FWTYPE.setEnabled(false);
			BS_ISBHZG.setEnabled(false);
			BS_CZDZ.setEnabled(false);
			BS_ZKMS.setEnabled(false);
			BS_HYBH.setEnabled(false);
			BS_HYXS.setEnabled(false);
			BS_JYXM.setEnabled(false);
			BS_JYTX.setEnabled(false);
			BS_JYNX.setEnabled(false);
			BS_ZZC.setEnabled(false);
			BS_ZFZ.setEnabled(false);
			BS_ZFZL.setEnabled(false);
			BS_NXS.setEnabled(false);
			BS_NJLR.setEnabled(false);
			BS_SQJE.setEnabled(false);
			BS_YT.setEnabled(false);
			BS_SY_YLDFX.setEnabled(false);
			BS_XY_HKHL.setEnabled(false);
			BS_DY_DYWJQZT.setEnabled(false);
			
			BS_DWLB2.setEnabled(false);
			hyxs2.setEnabled(false);
			BS_DWJJQK2.setEnabled(false);
			BS_ZYQJ2.setEnabled(false);
			BS_GW2.setEnabled(false);
			BS_ZC2.setEnabled(false);
			BS_JYNX2.setEnabled(false);
			BS_NJLR2.setEnabled(false);
			BS_ZFZ2.setEnabled(false);
			BS_ZFZL2.setEnabled(false);
			BS_SQJE2.setEnabled(false);
			BS_YT2.setEnabled(false);
			threeFieldT.setEnabled(false);
			BS_DBTYPE.setEnabled(false);
			BS_CBTD.setEnabled(false);
			jytxss.setEnabled(false);
			zccss.setEnabled(false);
	}

	/**
	 * Routes clicks by view id. Pick-list fields open a drop-down backed by the list whose number
	 * is passed as bz.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.continueButton:
				save();
			break;
			// fwlx is the id of the BS_FWTYPE view. Its options come from lists1 for type "1" and
			// from lists7 for every other type, matching save and initQueryPage.
			case R.id.fwlx:
				if(mbbz.equals("1")){
					setupViews(BS_FWTYPE, 1);
				}else{
					setupViews(BS_FWTYPE,7);
				}
				break;
			case R.id.sfbhzg:
				setupViews(BS_ISBHZG, 2);
				break;
			case R.id.xhylx:
				setupViews(BS_HYBH, 3);
				break;
			case R.id.jytx:
				setupViews(BS_JYTX, 4);
				break;
			case R.id.BS_DBTYPE:
				setupViews(BS_DBTYPE, 13);
				break;
			case R.id.BS_DWLB2:
				setupViews(BS_DWLB2, 8);
				break;
			case R.id.BS_DWJJQK2:
				setupViews(BS_DWJJQK2, 9);
				break;
			case R.id.BS_ZYQJ2:
				setupViews(BS_ZYQJ2, 10);
				break;
			case R.id.BS_GW2:
				setupViews(BS_GW2, 11);
				break;
			case R.id.BS_ZC2:
				setupViews(BS_ZC2, 12);
				break;
			case R.id.xydkhl:
				setupViews(BS_XY_HKHL, 5);
				break;
			case R.id.dywjqzt:
				setupViews(BS_DY_DYWJQZT, 6);
				break;
			case R.id.qButton:
				query() ;
				break;
		}
	
	}
	
	/**
	 * Points the logic at this fragment's handler before requesting, so the result reaches
	 * handleMsg. The progress dialog is shown before the request starts.
	 */
	public void query(){
		basicInfodueLogic.setData(fHandler);
		showProcessDialog(dismiss);
		basicInfodueLogic.requestQuery();
	}
	
	/**
	 * Validates the fields required by the current survey type, builds a JSON object of field
	 * keys, and hands it to requestSave. Any empty required field shows a toast naming it and
	 * returns without sending.
	 */
	private void save(){
		JSONObject json = new JSONObject();
		try {
			if(mbbz.equals("1")){
				// Concatenating with "" turns the field's CharSequence into a String for the
				// comparison, so only a truly empty field fails the check, and whitespace passes.
				if(("" + BS_RKZS.getText()).equals("")){
					showToast("人口数不能为空");
					return ;
				}
				if(("" + BS_CZDZ.getText()).equals("")){
					showToast("居住地址不能为空");
					return ;
				}
				if(("" + BS_FWTYPE.getText()).equals("")){
					showToast("房屋类型不能为空");
					return ;
				}
				if(("" + BS_ISBHZG.getText()).equals("")){
					showToast("是否本行员工不能为空");
					return ;
				}
				if(("" + BS_HYBH.getText()).equals("")){
					showToast("现行业类型不能为空");
					return ;
				}
				if(("" + BS_HYXS.getText()).equals("")){
					showToast("行业系数不能为空");
					return ;
				}
				if(("" + BS_JYXM.getText()).equals("")){
					showToast("经营项目不能为空");
					return ;
				}
				if(("" + BS_JYTX.getText()).equals("")){
					showToast("经营投向不能为空");
					return ;
				}
				if(("" + BS_JYNX.getText()).equals("")){
					showToast("经营年限不能为空");
					return ;
				}
				if(("" + BS_NXS.getText()).equals("")){
					showToast("年销售不能为空");
					return ;
				}
				if(("" + BS_NJLR.getText()).equals("")){
					showToast("年净利润不能为空");
					return ;
				}
				if(("" + BS_SQJE.getText()).equals("")){
					showToast("申请金额不能为空");
					return ;
				}
				if(("" + BS_YT.getText()).equals("")){
					showToast("用途不能为空");
					return ;
				}
				if(("" + BS_XY_HKHL.getText()).equals("")){
					showToast("下游贷款回笼不能为空");
					return ;
				}
				if(("" + BS_DY_DYWJQZT.getText()).equals("")){
					showToast("抵押物加权状态不能为空");
					return ;
				}

				// Free-text fields are sent as typed. Pick-list fields are sent as the code
				// matching their text, or an empty string if the text matches no option.
				json.put("BS_RKZS", "" + BS_RKZS.getText());
				json.put("BS_FWTYPE", valueTocode("" + BS_FWTYPE.getText(),1));
				json.put("BS_ISBHZG", valueTocode("" + BS_ISBHZG.getText(),2));
				json.put("BS_CZDZ", "" + BS_CZDZ.getText());
				json.put("BS_ZKMS", "" + BS_ZKMS.getText());
				json.put("BS_HYBH", valueTocode("" + BS_HYBH.getText(),3));
				json.put("BS_HYXS", "" + BS_HYXS.getText());
				json.put("BS_JYXM", "" + BS_JYXM.getText());
				json.put("BS_JYTX",  valueTocode("" + BS_JYTX.getText(),4));
				json.put("BS_JYNX", "" + BS_JYNX.getText());
				json.put("BS_ZZC", "" + BS_ZZC.getText());
				json.put("BS_ZFZ", "" + BS_ZFZ.getText());
				json.put("BS_ZFZL", "" + BS_ZFZL.getText());
				
				json.put("BS_NXS", "" + BS_NXS.getText());
				json.put("BS_NJLR", "" + BS_NJLR.getText());
				json.put("BS_SQJE", "" + BS_SQJE.getText());
				json.put("BS_YT", "" + BS_YT.getText());
				json.put("BS_SY_YLDFX", "" + BS_SY_YLDFX.getText());
				json.put("BS_XY_HKHL", valueTocode("" + BS_XY_HKHL.getText(),5));
				json.put("BS_DY_DYWJQZT", valueTocode("" + BS_DY_DYWJQZT.getText(),6));
			}
			else if(mbbz.equals("2")){
				if(("" + BS_RKZS.getText()).equals("")){
					showToast("人口数不能为空");
					return ;
				}
				if(("" + BS_CZDZ.getText()).equals("")){
					showToast("居住地址不能为空");
					return ;
				}
				if(("" + BS_FWTYPE.getText()).equals("")){
					showToast("房屋类型不能为空");
					return ;
				}
				if(("" + BS_ISBHZG.getText()).equals("")){
					showToast("是否本行员工不能为空");
					return ;
				}
				if(("" + BS_DWLB2.getText()).equals("")){
					showToast("单位类别不能为空");
					return ;
				}
				if(("" + hyxs2.getText()).equals("")){
					showToast("行业系数不能为空");
					return ;
				}
				if(("" + BS_DWJJQK2.getText()).equals("")){
					showToast("单位经济情况不能为空");
					return ;
				}
				if(("" + BS_ZYQJ2.getText()).equals("")){
					showToast("职业前景不能为空");
					return ;
				}
				if(("" + BS_GW2.getText()).equals("")){
					showToast("岗位不能为空");
					return ;
				}
				if(("" + BS_JYNX2.getText()).equals("")){
					showToast("工作年数不能为空");
					return ;
				}
				if(("" + BS_SQJE2.getText()).equals("")){
					showToast("申请金额不能为空");
					return ;
				}
				if(("" + BS_YT2.getText()).equals("")){
					showToast("用途不能为空");
					return ;
				}
				if(("" + BS_DY_DYWJQZT.getText()).equals("")){
					showToast("抵押物加权状态不能为空");
					return ;
				}

				json.put("BS_RKZS", "" + BS_RKZS.getText());
				json.put("BS_FWTYPE", valueTocode("" + BS_FWTYPE.getText(),7));
				json.put("BS_ISBHZG", valueTocode("" + BS_ISBHZG.getText(),2));
				json.put("BS_CZDZ", "" + BS_CZDZ.getText());
				json.put("BS_ZKMS", "" + BS_ZKMS.getText());
				
				// The suffix-2 views are written under the same key names the other types use,
				// such as BS_HYXS and BS_JYNX, so the record layout does not depend on the type.
				json.put("BS_DWLB", valueTocode("" + BS_DWLB2.getText(),8));
				json.put("BS_HYXS", "" + hyxs2.getText());
				json.put("BS_DWJJQK", valueTocode("" + BS_DWJJQK2.getText(),9));
				json.put("BS_ZYQJ", valueTocode("" + BS_ZYQJ2.getText(),10));
				json.put("BS_GW",valueTocode("" + BS_GW2.getText() , 11));
				json.put("BS_ZC", valueTocode("" + BS_ZC2.getText(),12));
				json.put("BS_JYNX", "" + BS_JYNX2.getText());
				json.put("BS_NJLR", "" + BS_NJLR2.getText());
				json.put("BS_ZFZ", "" + BS_ZFZ.getText());
				json.put("BS_ZFZL", "" + BS_ZFZL.getText());
				json.put("BS_SQJE", "" + BS_SQJE2.getText());
				json.put("BS_YT", "" + BS_YT2.getText());
				json.put("BS_DY_DYWJQZT", valueTocode("" + BS_DY_DYWJQZT.getText(),6));
			}
			else if(mbbz.equals("3")){
				if(("" + BS_RKZS.getText()).equals("")){
					showToast("人口数不能为空");
					return ;
				}
				if(("" + BS_CZDZ.getText()).equals("")){
					showToast("居住地址不能为空");
					return ;
				}
				if(("" + BS_FWTYPE.getText()).equals("")){
					showToast("房屋类型不能为空");
					return ;
				}
				if(("" + BS_ISBHZG.getText()).equals("")){
					showToast("是否本行员工不能为空");
					return ;
				}
				if(("" + BS_HYBH.getText()).equals("")){
					showToast("现行业类型不能为空");
					return ;
				}
				if(("" + BS_HYXS.getText()).equals("")){
					showToast("行业系数不能为空");
					return ;
				}
				if(("" + BS_JYXM.getText()).equals("")){
					showToast("经营项目不能为空");
					return ;
				}
				if(("" + BS_JYTX.getText()).equals("")){
					showToast("经营投向不能为空");
					return ;
				}
				if(("" + BS_JYNX.getText()).equals("")){
					showToast("经营年限不能为空");
					return ;
				}
				if(("" + BS_NXS.getText()).equals("")){
					showToast("年销售不能为空");
					return ;
				}
				if(("" + BS_NJLR.getText()).equals("")){
					showToast("年净利润不能为空");
					return ;
				}
				if(("" + BS_SQJE.getText()).equals("")){
					showToast("申请金额不能为空");
					return ;
				}
				if(("" + BS_YT.getText()).equals("")){
					showToast("用途不能为空");
					return ;
				}

				json.put("BS_RKZS", "" + BS_RKZS.getText());
				json.put("BS_FWTYPE", valueTocode("" + BS_FWTYPE.getText(),7));
				json.put("BS_ISBHZG", valueTocode("" + BS_ISBHZG.getText(),2));
				json.put("BS_CZDZ", "" + BS_CZDZ.getText());
				json.put("BS_ZKMS", "" + BS_ZKMS.getText());
				json.put("BS_HYBH", valueTocode("" + BS_HYBH.getText(),3));
				json.put("BS_HYXS", "" + BS_HYXS.getText());
				json.put("BS_JYXM", "" + BS_JYXM.getText());
				json.put("BS_JYTX",  valueTocode("" + BS_JYTX.getText(),4));
				json.put("BS_JYNX", "" + BS_JYNX.getText());
				json.put("BS_ZZC", "" + BS_ZZC.getText());
				json.put("BS_ZFZ", "" + BS_ZFZ.getText());
				json.put("BS_ZFZL", "" + BS_ZFZL.getText());
				
				json.put("BS_NXS", "" + BS_NXS.getText());
				json.put("BS_NJLR", "" + BS_NJLR.getText());
				json.put("BS_SQJE", "" + BS_SQJE.getText());
				json.put("BS_YT", "" + BS_YT.getText());
			}
			else if(mbbz.equals("4")){
				if(("" + BS_RKZS.getText()).equals("")){
					showToast("人口数不能为空");
					return ;
				}
				if(("" + BS_CZDZ.getText()).equals("")){
					showToast("居住地址不能为空");
					return ;
				}
				if(("" + BS_FWTYPE.getText()).equals("")){
					showToast("房屋类型不能为空");
					return ;
				}
				if(("" + BS_ISBHZG.getText()).equals("")){
					showToast("是否本行员工不能为空");
					return ;
				}
				if(("" + BS_HYBH.getText()).equals("")){
					showToast("现行业类型不能为空");
					return ;
				}
				if(("" + BS_HYXS.getText()).equals("")){
					showToast("行业系数不能为空");
					return ;
				}
				if(("" + BS_JYXM.getText()).equals("")){
					showToast("经营项目不能为空");
					return ;
				}
				if(("" + BS_JYNX.getText()).equals("")){
					showToast("经营年限不能为空");
					return ;
				}
				if(("" + BS_CBTD.getText()).equals("")){
					showToast("承包土地不能为空");
					return ;
				}
				if(("" + BS_DBTYPE.getText()).equals("")){
					showToast("担保方式不能为空");
					return ;
				}
				if(("" + BS_SQJE.getText()).equals("")){
					showToast("申请金额不能为空");
					return ;
				}
				if(("" + BS_YT.getText()).equals("")){
					showToast("用途不能为空");
					return ;
				}

				json.put("BS_RKZS", "" + BS_RKZS.getText());
				json.put("BS_FWTYPE", valueTocode("" + BS_FWTYPE.getText(),7));
				json.put("BS_ISBHZG", valueTocode("" + BS_ISBHZG.getText(),2));
				json.put("BS_CZDZ", "" + BS_CZDZ.getText());
				json.put("BS_HYBH", valueTocode("" + BS_HYBH.getText(),3));
				json.put("BS_HYXS", "" + BS_HYXS.getText());
				json.put("BS_JYXM", "" + BS_JYXM.getText());
				json.put("BS_CBTD",  "" + BS_CBTD.getText());
				json.put("BS_JYNX", "" + BS_JYNX.getText());
				json.put("BS_DBTYPE",valueTocode("" + BS_DBTYPE.getText(),13));
				json.put("BS_SQJE", "" + BS_SQJE.getText());
				json.put("BS_YT", "" + BS_YT.getText());
			}
			// Identity and version are appended for every type. A type outside "1" to "4" sends
			// only these three keys.
			json.put("IDU", IDU);
			json.put("ID", ID);
			json.put("VERSION", VERSION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		basicInfodueLogic.requestSave(json);
	}
	
	/**
	 * Binds every form view, reads the survey type into mbbz, hides or relabels sections for that
	 * type, and registers this fragment as click listener on the pick-list fields.
	 */
	private void initPageValue(View rootView) {
		BS_RKZS = (EditText) rootView.findViewById(R.id.rks);
		BS_FWTYPE = (TextView) rootView.findViewById(R.id.fwlx);
		BS_ISBHZG = (TextView) rootView.findViewById(R.id.sfbhzg);
		BS_CZDZ = (EditText) rootView.findViewById(R.id.jzdz);
		BS_ZKMS = (EditText) rootView.findViewById(R.id.zkms);
		BS_HYBH = (TextView) rootView.findViewById(R.id.xhylx);
		BS_HYXS = (EditText) rootView.findViewById(R.id.hyxs);
		BS_JYXM = (EditText) rootView.findViewById(R.id.zyxm);
		BS_JYTX = (TextView) rootView.findViewById(R.id.jytx);
		BS_JYNX = (EditText) rootView.findViewById(R.id.jynx);
		BS_ZZC = (EditText) rootView.findViewById(R.id.zzc);
		BS_ZFZ = (EditText) rootView.findViewById(R.id.zfz);
		BS_ZFZL = (EditText) rootView.findViewById(R.id.zcfzl);
		BS_NXS = (EditText) rootView.findViewById(R.id.nxs);
		BS_NJLR = (EditText) rootView.findViewById(R.id.njlr);
		BS_SQJE = (EditText) rootView.findViewById(R.id.sqje);
		BS_YT = (EditText) rootView.findViewById(R.id.sqyt);
		BS_SY_YLDFX = (EditText) rootView.findViewById(R.id.syyldfx);
		BS_XY_HKHL = (TextView) rootView.findViewById(R.id.xydkhl);
		BS_DY_DYWJQZT = (TextView) rootView.findViewById(R.id.dywjqzt);
		threeFieldT=(TextView) rootView.findViewById(R.id.threeFieldT);
		threeFieldL=(LinearLayout) rootView.findViewById(R.id.threeFieldL);
		
		// mbbz must be set before the visibility branches below, and before save or initQueryPage
		// run, since all three branch on it.
		mbbz = CreditLoandueStartActivity.zbModel.getDC_DCTYPE();
		
		BS_DWLB2 = (TextView) rootView.findViewById(R.id.BS_DWLB2);
		hyxs2 = (EditText) rootView.findViewById(R.id.hyxs2);
		BS_DWJJQK2 = (TextView) rootView.findViewById(R.id.BS_DWJJQK2);
		BS_ZYQJ2 = (TextView) rootView.findViewById(R.id.BS_ZYQJ2);
		BS_GW2 = (TextView) rootView.findViewById(R.id.BS_GW2);
		BS_ZC2 = (TextView) rootView.findViewById(R.id.BS_ZC2);
		BS_JYNX2 = (EditText) rootView.findViewById(R.id.BS_JYNX2);
		BS_NJLR2 = (EditText) rootView.findViewById(R.id.BS_NJLR2);
		BS_ZFZ2 = (EditText) rootView.findViewById(R.id.BS_ZFZ2);
		BS_ZFZL2 = (EditText) rootView.findViewById(R.id.BS_ZFZL2);
		BS_SQJE2 = (EditText) rootView.findViewById(R.id.BS_SQJE2);
		BS_YT2 = (EditText) rootView.findViewById(R.id.BS_YT2);
		jytxss=(TextView) rootView.findViewById(R.id.jytxss);
		zccss=(TextView) rootView.findViewById(R.id.zccss);
		
		centerLinear1=(LinearLayout) rootView.findViewById(R.id.centerLinear1);
		centerLinear2=(LinearLayout) rootView.findViewById(R.id.centerLinear2);
		threeFieldL1=(LinearLayout) rootView.findViewById(R.id.threeFieldL1);
		threeFieldL2=(LinearLayout) rootView.findViewById(R.id.threeFieldL2);
		threeFieldL3=(LinearLayout) rootView.findViewById(R.id.threeFieldL3);
		firstFwzt=(LinearLayout) rootView.findViewById(R.id.firstFwzt);
		centerL1=(LinearLayout) rootView.findViewById(R.id.centerL1);
		centerL2=(LinearLayout) rootView.findViewById(R.id.centerL2);
		BS_DBTYPE=(TextView) rootView.findViewById(R.id.BS_DBTYPE);
		BS_CBTD=(EditText) rootView.findViewById(R.id.BS_CBTD);
		
		// Click listeners for the suffix-2 pick-list fields. The other pick-list fields get theirs
		// after the visibility setup.
		BS_DWLB2.setOnClickListener(this);
		BS_DWJJQK2.setOnClickListener(this);
		BS_ZYQJ2.setOnClickListener(this);
		BS_GW2.setOnClickListener(this);
		BS_ZC2.setOnClickListener(this);
		
		// Type "1" shows the business section and hides the employment section. Type "2" does the
		// reverse and also hides threeFieldL1 and threeFieldL2. Types "3" and "4" hide the
		// threeField block and the employment section.
		if(mbbz.equals("1")){
			centerLinear2.setVisibility(View.GONE);
		}else if(mbbz.equals("2")){
			centerLinear1.setVisibility(View.GONE);
			centerLinear2.setVisibility(View.VISIBLE);
			threeFieldL1.setVisibility(View.GONE);
			threeFieldL2.setVisibility(View.GONE);
		}else if(mbbz.equals("3")){
			threeFieldT.setVisibility(View.GONE);
			threeFieldL.setVisibility(View.GONE);
			centerLinear2.setVisibility(View.GONE);
		}else if(mbbz.equals("4")){
			threeFieldT.setVisibility(View.GONE);
			threeFieldL.setVisibility(View.GONE);
			firstFwzt.setVisibility(View.GONE);
			centerLinear2.setVisibility(View.GONE);
			// For type "4", the row labelled by jytxss now holds BS_CBTD in place of BS_JYTX, and
			// the row labelled by zccss holds BS_DBTYPE in place of BS_ZZC. The new label text
			// matches the toasts that save uses for these fields.
			jytxss.setText("承包土地（亩）");
			zccss.setText("担保方式");
			BS_JYTX.setVisibility(View.GONE);
			BS_CBTD.setVisibility(View.VISIBLE);
			BS_ZZC.setVisibility(View.GONE);
			zccss.setTextColor(mActivity.getResources().getColor(R.color.red_sxdc));
			BS_DBTYPE.setVisibility(View.VISIBLE);
			centerL1.setVisibility(View.GONE);
			centerL2.setVisibility(View.GONE);
		}
		
		BS_FWTYPE.setOnClickListener(this);
		BS_ISBHZG.setOnClickListener(this);
		BS_HYBH.setOnClickListener(this);
		BS_JYTX.setOnClickListener(this);
		BS_XY_HKHL.setOnClickListener(this);
		BS_DY_DYWJQZT.setOnClickListener(this);
		BS_DBTYPE.setOnClickListener(this);
		threeFieldL1=(LinearLayout) rootView.findViewById(R.id.threeFieldL1);
		threeFieldL2=(LinearLayout) rootView.findViewById(R.id.threeFieldL2);
		threeFieldL3=(LinearLayout) rootView.findViewById(R.id.threeFieldL3);
		firstFwzt=(LinearLayout) rootView.findViewById(R.id.firstFwzt);
	}

	/**
	 * Connects the shared logic instance to this fragment's handler, then fills the thirteen
	 * option lists. Codes are unique within each list but overlap between lists, so a code only
	 * means something together with its list number.
	 */
	private void initData() {
		
		// If no logic instance exists, basicInfodueLogic stays unset while the lists are still
		// filled.
		if(BasicInfodueLogic.getInstance() != null){
			basicInfodueLogic = BasicInfodueLogic.getInstance() ;
			basicInfodueLogic.setData(fHandler);
		}
		
		// lists1: house type for type "1", codes "1" to "6".
		SelectedModel model1 = new SelectedModel();
		model1.setCode("1");
		model1.setValue("自有住宅");
		SelectedModel model2 = new SelectedModel();
		model2.setCode("2");
		model2.setValue("租赁");
		SelectedModel model3 = new SelectedModel();
		model3.setCode("3");
		model3.setValue("按揭住宅");
		SelectedModel model4 = new SelectedModel();
		model4.setCode("4");
		model4.setValue("经营场所");
		SelectedModel model5 = new SelectedModel();
		model5.setCode("5");
		model5.setValue("与亲属共住");
		SelectedModel model6 = new SelectedModel();
		model6.setCode("6");
		model6.setValue("其他");
		lists1.add(model1);
		lists1.add(model2);
		lists1.add(model3);
		lists1.add(model4);
		lists1.add(model5);
		lists1.add(model6);

		// lists2: yes/no for the bank-employee field, code "0" for no and "1" for yes.
		SelectedModel model20 = new SelectedModel();
		model20.setCode("0");
		model20.setValue("否");
		SelectedModel model21 = new SelectedModel();
		model21.setCode("1");
		model21.setValue("是");
		lists2.add(model20);
		lists2.add(model21);

		// lists3: 21 industries with codes "1" to "21", the same code range getHyxs maps to a
		// coefficient.
		SelectedModel model99 = new SelectedModel();
		model99.setCode("1");
		model99.setValue("农、林、牧、渔业");
		SelectedModel model98 = new SelectedModel();
		model98.setCode("2");
		model98.setValue("采矿业");
		SelectedModel model33 = new SelectedModel();
		model33.setCode("3");
		model33.setValue("制造业");
		SelectedModel model34 = new SelectedModel();
		model34.setCode("4");
		model34.setValue("电力、燃气及水的生产和供应业");
		SelectedModel model35 = new SelectedModel();
		model35.setCode("5");
		model35.setValue("建筑业");
		SelectedModel model36 = new SelectedModel();
		model36.setCode("6");
		model36.setValue("交通运输、仓储和邮政业");
		SelectedModel model37 = new SelectedModel();
		model37.setCode("7");
		model37.setValue("信息传输、计算机服务和软件业");
		SelectedModel model38 = new SelectedModel();
		model38.setCode("8");
		model38.setValue("批发和零售业");
		SelectedModel model39 = new SelectedModel();
		model39.setCode("9");
		model39.setValue("住宿和餐饮业");
		SelectedModel model40 = new SelectedModel();
		model40.setCode("10");
		model40.setValue("金融业");
		SelectedModel model41 = new SelectedModel();
		model41.setCode("11");
		model41.setValue("房地产业");
		SelectedModel model42 = new SelectedModel();
		model42.setCode("12");
		model42.setValue("租赁和商务服务业");
		SelectedModel model43 = new SelectedModel();
		model43.setCode("13");
		model43.setValue("科学研究、技术服务和地质勘查业");
		SelectedModel model44 = new SelectedModel();
		model44.setCode("14");
		model44.setValue("水利、环境和公共设施管理业");
		SelectedModel model45 = new SelectedModel();
		model45.setCode("15");
		model45.setValue("居民服务和其他服务业");
		SelectedModel model46 = new SelectedModel();
		model46.setCode("16");
		model46.setValue("教育");
		SelectedModel model47 = new SelectedModel();
		model47.setCode("17");
		model47.setValue("卫生、社会保障和社会福利业");
		SelectedModel model48 = new SelectedModel();
		model48.setCode("18");
		model48.setValue("文化、体育和娱乐业");
		SelectedModel model49 = new SelectedModel();
		model49.setCode("19");
		model49.setValue("公共管理和社会组织");
		SelectedModel model50 = new SelectedModel();
		model50.setCode("20");
		model50.setValue("国际组织");
		SelectedModel model51 = new SelectedModel();
		model51.setCode("21");
		model51.setValue("其他");

		lists3.add(model99);
		lists3.add(model98);
		lists3.add(model33);
		lists3.add(model34);
		lists3.add(model35);
		lists3.add(model36);
		lists3.add(model37);
		lists3.add(model38);
		lists3.add(model39);
		lists3.add(model40);
		lists3.add(model41);
		lists3.add(model42);
		lists3.add(model43);
		lists3.add(model44);
		lists3.add(model45);
		lists3.add(model46);
		lists3.add(model47);
		lists3.add(model48);
		lists3.add(model49);
		lists3.add(model50);
		lists3.add(model51);

		// lists4: business direction, codes "1" to "4".
		SelectedModel model70 = new SelectedModel();
		model70.setCode("1");
		model70.setValue("投入到农业、制造、运输、批发零售、企业等实体经济的");
		SelectedModel model71 = new SelectedModel();
		model71.setCode("2");
		model71.setValue("投入建筑、花木、印刷图书等无实体的");
		SelectedModel model72 = new SelectedModel();
		model72.setCode("3");
		model72.setValue("投入外地经营");
		SelectedModel model73 = new SelectedModel();
		model73.setCode("4");
		model73.setValue("投资入股，不参与经营的");
		lists4.add(model70);
		lists4.add(model71);
		lists4.add(model72);
		lists4.add(model73);

		// lists5: downstream repayment quality, codes "1" to "3".
		SelectedModel model77 = new SelectedModel();
		model77.setCode("1");
		model77.setValue("良好");
		SelectedModel model76 = new SelectedModel();
		model76.setCode("2");
		model76.setValue("一般");
		SelectedModel model75 = new SelectedModel();
		model75.setCode("3");
		model75.setValue("较差");
		lists5.add(model77);
		lists5.add(model76);
		lists5.add(model75);

		// lists6: collateral status, eight options with codes "1" to "8".
		SelectedModel model80 = new SelectedModel();
		model80.setCode("1");
		model80.setValue("无抵押");
		SelectedModel model81 = new SelectedModel();
		model81.setCode("2");
		model81.setValue("自有门面房抵押（自己经营，或租金12年内回本的）");
		SelectedModel model82 = new SelectedModel();
		model82.setCode("3");
		model82.setValue("他人门面房抵押（租金12年内回本的）");
		SelectedModel model83 = new SelectedModel();
		model83.setCode("4");
		model83.setValue("自有门面房抵押（已出租，租金12-20年回本的）");
		SelectedModel model84 = new SelectedModel();
		model84.setCode("5");
		model84.setValue("他人门面房抵押（租金12-20年回本的）");
		SelectedModel model85 = new SelectedModel();
		model85.setCode("6");
		model85.setValue("自有门面房抵押（已出租，租金20年以上回本的），或一套以上住宅抵押的");
		SelectedModel model86 = new SelectedModel();
		model86.setCode("7");
		model86.setValue("他人门面房抵押（已出租，租金20年以上回本的），或一套以上住宅抵押的");
		SelectedModel model87 = new SelectedModel();
		model87.setCode("8");
		model87.setValue("自有（或他人）门面房未出租，或仅有一套住宅抵押的，或抵押物全部为住宅的，且均为一套房的");
		lists6.add(model80);
		lists6.add(model81);
		lists6.add(model82);
		lists6.add(model83);
		lists6.add(model84);
		lists6.add(model85);
		lists6.add(model86);
		lists6.add(model87);
		
		// lists7: house type for types other than "1", codes "11" to "15". For example, code "1"
		// looked up with bz 7 finds nothing and yields an empty string.
		SelectedModel model88 = new SelectedModel();
		model88.setCode("11");
		model88.setValue("自有、可转让");
		SelectedModel model89 = new SelectedModel();
		model89.setCode("12");
		model89.setValue("自有、不可转让");
		SelectedModel model90 = new SelectedModel();
		model90.setCode("13");
		model90.setValue("贷款购房");
		SelectedModel model91 = new SelectedModel();
		model91.setCode("14");
		model91.setValue("租用");
		SelectedModel model92 = new SelectedModel();
		model92.setCode("15");
		model92.setValue("其他");
		lists7.add(model88);
		lists7.add(model89);
		lists7.add(model90);
		lists7.add(model91);
		lists7.add(model92);
		
		// lists8: employer category, codes "1" to "6".
		SelectedModel model93 = new SelectedModel();
		model93.setCode("1");
		model93.setValue("公务员(含参照)、垄断行业(供电、烟草等)");
		SelectedModel model94 = new SelectedModel();
		model94.setCode("2");
		model94.setValue("自由职业者(律师、注册会计师等)、全额拨款事业单位、军队");
		SelectedModel model95 = new SelectedModel();
		model95.setCode("3");
		model95.setValue("上市公司、外资企业");
		SelectedModel model96 = new SelectedModel();
		model96.setCode("4");
		model96.setValue("国有企业（非上市公司）、集体企业（非上市公司）、非全额拨款事业单位");
		SelectedModel model97 = new SelectedModel();
		model97.setCode("5");
		model97.setValue("民营企业(非上市公司)");
		SelectedModel model98_ = new SelectedModel();
		model98_.setCode("6");
		model98_.setValue("其它企业");
		
		lists8.add(model93);
		lists8.add(model94);
		lists8.add(model95);
		lists8.add(model96);
		lists8.add(model97);
		lists8.add(model98_);
		
		// lists9 lists code "4" first, so the drop-down order is not the code order. Position 0
		// here is code "4", not code "1".
		SelectedModel model55 = new SelectedModel();
		model55.setCode("4");
		model55.setValue("很好");
		SelectedModel model11 = new SelectedModel();
		model11.setCode("1");
		model11.setValue("良好");
		SelectedModel model12 = new SelectedModel();
		model12.setCode("2");
		model12.setValue("一般");
		SelectedModel model13 = new SelectedModel();
		model13.setCode("3");
		model13.setValue("差");
		lists9.add(model55);
		lists9.add(model11);
		lists9.add(model12);
		lists9.add(model13);
		
		// lists10 and lists11 use codes "1" to "3" and "1" to "4". lists12 follows with codes "1"
		// to "4".
		SelectedModel model14 = new SelectedModel();
		model14.setCode("1");
		model14.setValue("较好");
		SelectedModel model15= new SelectedModel();
		model15.setCode("2");
		model15.setValue("一般");
		SelectedModel model16= new SelectedModel();
		model16.setCode("3");
		model16.setValue("较差");
		lists10.add(model14);
		lists10.add(model15);
		lists10.add(model16);
		
		SelectedModel model17 = new SelectedModel();
		model17.setCode("1");
		model17.setValue("高级领导（行政级别局级及局级以上领导或大公司高级管理人员）");
		SelectedModel model18 = new SelectedModel();
		model18.setCode("2");
		model18.setValue("中级领导（行政级别局级以下领导或大公司中级管理人员）");
		SelectedModel model19 = new SelectedModel();
		model19.setCode("3");
		model19.setValue("一般员工");
		SelectedModel model22 = new SelectedModel();
		model22.setCode("4");
		model22.setValue("其他");
		lists11.add(model17);
		lists11.add(model18);
		lists11.add(model19);
		lists11.add(model22);
		
		SelectedModel model23 = new SelectedModel();
		model23.setCode("1");
		model23.setValue("高级");
		SelectedModel model24 = new SelectedModel();
		model24.setCode("2");
		model24.setValue("中级");
		SelectedModel model25 = new SelectedModel();
		model25.setCode("3");
		model25.setValue("初级");
		SelectedModel model26 = new SelectedModel();
		model26.setCode("4");
		model26.setValue("无职称");
		lists12.add(model23);
		lists12.add(model24);
		lists12.add(model25);
		lists12.add(model26);
		
		// lists13: guarantee method, 31 options with codes "0" to "30", used only by the type "4"
		// form.
		SelectedModel model52 = new SelectedModel();
		model52.setCode("0");
		model52.setValue("无担保措施");
		SelectedModel model57 = new SelectedModel();
		model57.setCode("1");
		model57.setValue("信用");
		SelectedModel model58 = new SelectedModel();
		model58.setCode("2");
		model58.setValue("保证");
		SelectedModel model59 = new SelectedModel();
		model59.setCode("3");
		model59.setValue("履约保险保证");
		SelectedModel model60 = new SelectedModel();
		model60.setCode("4");
		model60.setValue("保函保证");
		SelectedModel model61 = new SelectedModel();
		model61.setCode("5");
		model61.setValue("保证金");
		SelectedModel model62 = new SelectedModel();
		model62.setCode("6");
		model62.setValue("保证-AAA公司担保");
		SelectedModel model63 = new SelectedModel();
		model63.setCode("7");
		model63.setValue("保证-AA公司担保");
		SelectedModel model64 = new SelectedModel();
		model64.setCode("8");
		model64.setValue("保证-A公司担保");
		SelectedModel model65 = new SelectedModel();
		model65.setCode("9");
		model65.setValue("保证-其他公司担保");
		SelectedModel model66 = new SelectedModel();
		model66.setCode("10");
		model66.setValue("保证-优秀个人担保");
		SelectedModel model67 = new SelectedModel();
		model67.setCode("11");
		model67.setValue("保证-良好个人担保");
		SelectedModel model68 = new SelectedModel();
		model68.setCode("12");
		model68.setValue("保证-其他个人担保");
		SelectedModel model69 = new SelectedModel();
		model69.setCode("13");
		model69.setValue("抵押");
		SelectedModel model100 = new SelectedModel();
		model100.setCode("14");
		model100.setValue("抵押-商业用房抵押");
		SelectedModel model101 = new SelectedModel();
		model101.setCode("15");
		model101.setValue("抵押-住宅房抵押");
		SelectedModel model102 = new SelectedModel();
		model102.setCode("16");
		model102.setValue("抵押-厂房及办公楼");
		SelectedModel model103 = new SelectedModel();
		model103.setCode("17");
		model103.setValue("抵押-土地使用权");
		SelectedModel model104 = new SelectedModel();
		model104.setCode("18");
		model104.setValue("抵押-在建工程");
		SelectedModel model105 = new SelectedModel();
		model105.setCode("19");
		model105.setValue("抵押-交通工具");
		SelectedModel model106 = new SelectedModel();
		model106.setCode("20");
		model106.setValue("抵押-设备抵押");
		SelectedModel model107 = new SelectedModel();
		model107.setCode("21");
		model107.setValue("抵押-其他抵押");
		SelectedModel model108 = new SelectedModel();
		model108.setCode("22");
		model108.setValue("质押");
		SelectedModel model109 = new SelectedModel();
		model109.setCode("23");
		model109.setValue("质押-存单");
		SelectedModel model110 = new SelectedModel();
		model110.setCode("24");
		model110.setValue("质押-黄金、国库券");
		SelectedModel model111 = new SelectedModel();
		model111.setCode("25");
		model111.setValue("质押-股份、股权、基金");
		SelectedModel model112 = new SelectedModel();
		model112.setCode("26");
		model112.setValue("质押-票据");
		SelectedModel model113= new SelectedModel();
		model113.setCode("27");
		model113.setValue("质押-收费权");
		SelectedModel model114= new SelectedModel();
		model114.setCode("28");
		model114.setValue("质押-知识产权");
		SelectedModel model115= new SelectedModel();
		model115.setCode("29");
		model115.setValue("质押-货权");
		SelectedModel model116= new SelectedModel();
		model116.setCode("30");
		model116.setValue("联保");
		
		lists13.add(model52);
		lists13.add(model57);
		lists13.add(model58);
		lists13.add(model59);
		lists13.add(model60);
		lists13.add(model61);
		lists13.add(model62);
		lists13.add(model63);
		lists13.add(model64);
		lists13.add(model65);
		lists13.add(model66);
		lists13.add(model67);
		lists13.add(model68);
		lists13.add(model69);
		lists13.add(model100);
		lists13.add(model101);
		lists13.add(model102);
		lists13.add(model103);
		lists13.add(model104);
		lists13.add(model105);
		lists13.add(model106);
		lists13.add(model107);
		lists13.add(model108);
		lists13.add(model109);
		lists13.add(model110);
		lists13.add(model111);
		lists13.add(model112);
		lists13.add(model113);
		lists13.add(model114);
		lists13.add(model115);
		lists13.add(model116);
	}

	/**
	 * Only delegates. The lists and views are released with the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reverse lookup from displayed text to code in the list chosen by bz. For example, "租赁" with
	 * bz 1 gives "2", and the same text with bz 7 gives "" because lists7 has no such entry.
	 */
	private String valueTocode(String str, int bz) {
		String code = "";
		List<SelectedModel> selectOpt = new ArrayList<SelectedModel>();
		// A bz outside 1 to 13 keeps the empty placeholder list, so the result is "".
		if (bz == 1) {
			selectOpt = lists1;
		} else if (bz == 2) {
			selectOpt = lists2;
		} else if (bz == 3) {
			selectOpt = lists3;
		} else if (bz == 4) {
			selectOpt = lists4;
		} else if (bz == 5) {
			selectOpt = lists5;
		} else if (bz == 6) {
			selectOpt = lists6;
		} else if (bz == 7) {
			selectOpt = lists7;
		} else if (bz == 8) {
			selectOpt = lists8;
		} else if (bz == 9) {
			selectOpt = lists9;
		} else if (bz == 10) {
			selectOpt = lists10;
		}else if (bz == 11) {
			selectOpt = lists11;
		}else if (bz == 12) {
			selectOpt = lists12;
		}else if (bz == 13) {
			selectOpt = lists13;
		}
		// Linear scan that stops at the first exact, case-sensitive match. Text with extra spaces
		// does not match.
		for (int i = 0; i < selectOpt.size(); i++) {
			if (selectOpt.get(i).getValue().equals(str)) {
				code = selectOpt.get(i).getCode();
				break;
			}
		}
		return code;
	}
	/**
	 * Forward lookup from stored code to display text. For example, "12" with bz 7 gives
	 * "自有、不可转让", while a null or unknown code gives "".
	 */
	private String codetovalue(String str, int bz) {
		String value = "";
		List<SelectedModel> selectOpt = new ArrayList<SelectedModel>();
		if (bz == 1) {
			selectOpt = lists1;
		} else if (bz == 2) {
			selectOpt = lists2;
		} else if (bz == 3) {
			selectOpt = lists3;
		} else if (bz == 4) {
			selectOpt = lists4;
		} else if (bz == 5) {
			selectOpt = lists5;
		} else if (bz == 6) {
			selectOpt = lists6;
		} else if (bz == 7) {
			selectOpt = lists7;
		} else if (bz == 8) {
			selectOpt = lists8;
		} else if (bz == 9) {
			selectOpt = lists9;
		} else if (bz == 10) {
			selectOpt = lists10;
		}else if (bz == 11) {
			selectOpt = lists11;
		}else if (bz == 12) {
			selectOpt = lists12;
		}else if (bz == 13) {
			selectOpt = lists13;
		}
		for (int i = 0; i < selectOpt.size(); i++) {
			if (selectOpt.get(i).getCode().equals(str)) {
				value = selectOpt.get(i).getValue();
				break;
			}
		}
		return value;
	}
	
	/**
	 * Option list of the most recently opened drop-down. The item listener reads this field when
	 * an item is clicked, not a copy taken when the pop-up opened.
	 */
	List<SelectedModel> listselect ;
	
	/**
	 * Opens a drop-down under tv listing the options of list bz. Choosing an item writes its
	 * display text into tv, and an industry choice also sets the coefficient.
	 */
	private void setupViews(final TextView tv, final int bz) {
		if (bz == 1) {
			listselect = lists1;
		} else if (bz == 2) {
			listselect = lists2;
		} else if (bz == 3) {
			listselect = lists3;
		} else if (bz == 4) {
			listselect = lists4;
		} else if (bz == 5) {
			listselect = lists5;
		} else if (bz == 6) {
			listselect = lists6;
		} else if (bz == 7) {
			listselect = lists7;
		} else if (bz == 8) {
			listselect = lists8;
		} else if (bz == 9) {
			listselect = lists9;
		} else if (bz == 10) {
			listselect = lists10;
		}else if (bz == 11) {
			listselect = lists11;
		}else if (bz == 12) {
			listselect = lists12;
		}else if (bz == 13) {
			listselect = lists13;
		}
		// A new pop-up is built on every click, and refreshData1 receives the selected list.
		SpinerPopWindow mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData1(listselect, 0);
		mSpinerPopWindow1
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= listselect.size()) {
							// Only the display text goes into the field. The code is recovered
							// later by valueTocode.
							String value = listselect.get(pos).getValue();
							String code = listselect.get(pos).getCode();
							tv.setText(value);
							// An industry pick overwrites BS_HYXS with the coefficient from
							// getHyxs. For example, "建筑业" (code "5") sets it to "0.9". hyxs2 in
							// the type "2" section is not filled this way.
							if (bz== 3) {
								BS_HYXS.setText(getHyxs(code));
							}
						}
					}
				});
		// The pop-up is given the field's current width and anchored directly below it.
		mSpinerPopWindow1.setWidth(tv.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv);
	}
}
