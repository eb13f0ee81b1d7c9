/*
 * Shows a twelve-month form of three checkbox rows and two rows of amount fields, loads it from a
 * server through the shared CashDataLogic singleton, and posts it back. onCreateView binds the
 * views, registers the inherited fHandler with the logic, wires listeners and, when the main
 * model's flag is "1", locks every input. initQuery sends DCB_ZB_ID; the reply reaches handleMsg,
 * and setValue then copies cashDataLogic.mapParam into the views and redraws the chart in linear2.
 * The save button first recomputes ychj from the nown fields, then posts the whole form, and a
 * successful save triggers initQuery again. The id and version read on load are sent back on save.
 */
package com.evnora.phone.nvestigation.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CashDataLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses SuperFragment for the handleMsg dispatch; fHandler, showToast and showProcessDialog are
 * called without being declared here, so they are inherited.
 */
public class CashDataFragment extends SuperFragment {
	/**
	 * Row-1 checkboxes map to keys XJL_ZJXQ_1..12 and row-2 checkboxes to XJL_ZJHL_1..12, both in
	 * setValue and in save.
	 */
	private CheckBox January1,January2,February1,February2,March1,March2,April1,April2;
	private CheckBox May1,May2,June1,June2,July1,July2,August1,August2,September1,September2;
	private CheckBox October1,October2,November1,November2,December1,December2;
	/**
	 * Row-3 checkboxes map to keys XJL_DKSQYD_1..12.
	 */
	private CheckBox January3,February3,March3,April3,May3,June3,July3,August3,September3,October3,November3,December3;
	/**
	 * The lastyear fields map to XJL_SND_1..12. They are never summed here, so xjlhj only shows
	 * what the server returned.
	 */
	private EditText lastyear1,lastyear2,lastyear3,lastyear4,lastyear5,lastyear6,lastyear7,lastyear8,lastyear9,lastyear10,lastyear11,lastyear12;
	/**
	 * The nown fields map to XJL_BND_1..12. They are the only fields parsed and summed locally,
	 * into ychj.
	 */
	private EditText nown1,nown2,nown3,nown4,nown5,nown6,nown7,nown8,nown9,nown10,nown11,nown12;
	/**
	 * xjlhj shows XJL_SND_XJ as loaded. ychj shows XJL_BND_XJ after a load, but addBjhj overwrites
	 * it with the local sum.
	 */
	private TextView xjlhj,ychj;
	/**
	 * setValue fills these three from the loaded map, and save sends id and version back. With
	 * org.json, a put with a null value removes the key, so a save before any load carries no ID
	 * or VERSION.
	 */
	private Object id,version,dcbZbId;
	/**
	 * Stays null when CashDataLogic.getInstance() returned null in initData1.
	 */
	public CashDataLogic cashDataLogic;
	/**
	 * Kept from onAttach and used as the context for building the chart view.
	 */
	private Activity mActivity;
	private EditText pre_rgsm;
	private Button queryButton;
	private LinearLayout linear2;
	/**
	 * A scratch request body that initQuery and save each create, hand to the logic, then set back
	 * to null.
	 */
	private JSONObject jsonObject;
	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated without attaching to the container. initView must run first because the three
		// later steps dereference the bound fields. initData1 registers the handler before any
		// request can be made.
		View view = inflater.inflate(R.layout.sx_dc_credit08, container,false);
		initView(view);
		initData1();
		initListenter();
		initValue();
		return view;
	}

	/**
	 * Binds every widget by id. A missing id would leave its field null and fail later in
	 * setEnable, setValue or save.
	 */
	private void initView(View view) {
		queryButton = (Button) view.findViewById(R.id.queryButton);
		January1 = (CheckBox) view.findViewById(R.id.January1);
		February1 = (CheckBox) view.findViewById(R.id.February1);
		March1 = (CheckBox) view.findViewById(R.id.March1);
		April1 = (CheckBox) view.findViewById(R.id.April1);
		May1 = (CheckBox) view.findViewById(R.id.May1);
		June1 = (CheckBox) view.findViewById(R.id.June1);
		July1 = (CheckBox) view.findViewById(R.id.July1);
		August1 = (CheckBox) view.findViewById(R.id.August1);
		September1 = (CheckBox) view.findViewById(R.id.September1);
		October1 = (CheckBox) view.findViewById(R.id.October1);
		November1 = (CheckBox) view.findViewById(R.id.November1);
		December1 = (CheckBox) view.findViewById(R.id.December1);
		January2 = (CheckBox) view.findViewById(R.id.January2);
		February2 = (CheckBox) view.findViewById(R.id.February2);
		March2 = (CheckBox) view.findViewById(R.id.March2);
		April2 = (CheckBox) view.findViewById(R.id.April2);
		May2 = (CheckBox) view.findViewById(R.id.May2);
		June2 = (CheckBox) view.findViewById(R.id.June2);
		July2 = (CheckBox) view.findViewById(R.id.July2);
		August2 = (CheckBox) view.findViewById(R.id.August2);
		September2 = (CheckBox) view.findViewById(R.id.September2);
		October2 = (CheckBox) view.findViewById(R.id.October2);
		November2 = (CheckBox) view.findViewById(R.id.November2);
		December2 = (CheckBox) view.findViewById(R.id.December2);
		lastyear1 = (EditText) view.findViewById(R.id.lastyear1);
		lastyear2 = (EditText) view.findViewById(R.id.lastyear2);
		lastyear3 = (EditText) view.findViewById(R.id.lastyear3);
		lastyear4 = (EditText) view.findViewById(R.id.lastyear4);
		lastyear5 = (EditText) view.findViewById(R.id.lastyear5);
		lastyear6 = (EditText) view.findViewById(R.id.lastyear6);
		lastyear7 = (EditText) view.findViewById(R.id.lastyear7);
		lastyear8 = (EditText) view.findViewById(R.id.lastyear8);
		lastyear9 = (EditText) view.findViewById(R.id.lastyear9);
		lastyear10 = (EditText) view.findViewById(R.id.lastyear10);
		lastyear11 = (EditText) view.findViewById(R.id.lastyear11);
		lastyear12 = (EditText) view.findViewById(R.id.lastyear12);
		nown1 = (EditText) view.findViewById(R.id.nown1);
		nown2 = (EditText) view.findViewById(R.id.nown2);
		nown3 = (EditText) view.findViewById(R.id.nown3);
		nown4 = (EditText) view.findViewById(R.id.nown4);
		nown5 = (EditText) view.findViewById(R.id.nown5);
		nown6 = (EditText) view.findViewById(R.id.nown6);
		nown7 = (EditText) view.findViewById(R.id.nown7);
		nown8 = (EditText) view.findViewById(R.id.nown8);
		nown9 = (EditText) view.findViewById(R.id.nown9);
		nown10 = (EditText) view.findViewById(R.id.nown10);
		nown11 = (EditText) view.findViewById(R.id.nown11);
		nown12 = (EditText) view.findViewById(R.id.nown12);
		January3 = (CheckBox) view.findViewById(R.id.January3);
		February3 = (CheckBox) view.findViewById(R.id.February3);
		March3 = (CheckBox) view.findViewById(R.id.March3);
		April3 = (CheckBox) view.findViewById(R.id.April3);
		May3 = (CheckBox) view.findViewById(R.id.May3);
		June3 = (CheckBox) view.findViewById(R.id.June3);
		July3 = (CheckBox) view.findViewById(R.id.July3);
		August3 = (CheckBox) view.findViewById(R.id.August3);
		September3 = (CheckBox) view.findViewById(R.id.September3);
		October3 = (CheckBox) view.findViewById(R.id.October3);
		November3 = (CheckBox) view.findViewById(R.id.November3);
		December3 = (CheckBox) view.findViewById(R.id.December3);
		xjlhj = (TextView) view.findViewById(R.id.xjlhj);
		ychj = (TextView) view.findViewById(R.id.ychj);
		pre_rgsm = (EditText) view.findViewById(R.id.pre_rgsm);
		linear2 = (LinearLayout) view.findViewById(R.id.linear2);
	}

	/**
	 * Registers this fragment's handler with the singleton, so query and save results arrive in
	 * handleMsg. The instance is fetched twice and only stored when the first call is non-null.
	 */
	private void initData1() {
		if(CashDataLogic.getInstance()!=null){
			cashDataLogic = CashDataLogic.getInstance();
			cashDataLogic.setData(fHandler);
		}
	}
	
	/**
	 * Only the twelve nown fields get the focus listener, so only edits there trigger a recompute
	 * of ychj.
	 */
	private void initListenter() {
		queryButton.setOnClickListener(this);
		nown1.setOnFocusChangeListener(focusChangeListenter);
		nown2.setOnFocusChangeListener(focusChangeListenter);
		nown3.setOnFocusChangeListener(focusChangeListenter);
		nown4.setOnFocusChangeListener(focusChangeListenter);
		nown5.setOnFocusChangeListener(focusChangeListenter);
		nown6.setOnFocusChangeListener(focusChangeListenter);
		nown7.setOnFocusChangeListener(focusChangeListenter);
		nown8.setOnFocusChangeListener(focusChangeListenter);
		nown9.setOnFocusChangeListener(focusChangeListenter);
		nown10.setOnFocusChangeListener(focusChangeListenter);
		nown11.setOnFocusChangeListener(focusChangeListenter);
		nown12.setOnFocusChangeListener(focusChangeListenter);
	}
	
	/**
	 * When the main model's flag equals "1", the save button is hidden and every input is
	 * disabled. INVISIBLE keeps the button's space in the layout.
	 */
	private void initValue() {
		if("1".equals(CreditLoandueStartActivity.sxdcMainModel.getFlag())){
			queryButton.setVisibility(View.INVISIBLE);
			setEnable();	
		}
	}
	
	/**
	 * Disables all three checkbox rows, both amount rows, xjlhj and pre_rgsm. The button is
	 * handled separately by hiding it.
	 */
	private void setEnable() {
		January1.setEnabled(false);
		February1.setEnabled(false);
		March1.setEnabled(false);
		April1.setEnabled(false);
		May1.setEnabled(false);
		June1.setEnabled(false);
		July1.setEnabled(false);
		August1.setEnabled(false);
		September1.setEnabled(false);
		October1.setEnabled(false);
		November1.setEnabled(false);
		December1.setEnabled(false);
		January2.setEnabled(false);
		February2.setEnabled(false);
		March2.setEnabled(false);
		April2.setEnabled(false);
		May2.setEnabled(false);
		June2.setEnabled(false);
		July2.setEnabled(false);
		August2.setEnabled(false);
		September2.setEnabled(false);
		October2.setEnabled(false);
		November2.setEnabled(false);
		December2.setEnabled(false);
		January3.setEnabled(false);
		February3.setEnabled(false);
		March3.setEnabled(false);
		April3.setEnabled(false);
		May3.setEnabled(false);
		June3.setEnabled(false);
		July3.setEnabled(false);
		August3.setEnabled(false);
		September3.setEnabled(false);
		October3.setEnabled(false);
		November3.setEnabled(false);
		December3.setEnabled(false);
		lastyear1.setEnabled(false);
		lastyear2.setEnabled(false);
		lastyear3.setEnabled(false);
		lastyear4.setEnabled(false);
		lastyear5.setEnabled(false);
		lastyear6.setEnabled(false);
		lastyear7.setEnabled(false);
		lastyear8.setEnabled(false);
		lastyear9.setEnabled(false);
		lastyear10.setEnabled(false);
		lastyear11.setEnabled(false);
		lastyear12.setEnabled(false);
		nown1.setEnabled(false);
		nown2.setEnabled(false);
		nown3.setEnabled(false);
		nown4.setEnabled(false);
		nown5.setEnabled(false);
		nown6.setEnabled(false);
		nown7.setEnabled(false);
		nown8.setEnabled(false);
		nown9.setEnabled(false);
		nown10.setEnabled(false);
		nown11.setEnabled(false);
		nown12.setEnabled(false);
		xjlhj.setEnabled(false);
		pre_rgsm.setEnabled(false);
	}

	/**
	 * Shared by all twelve nown fields.
	 */
	private View.OnFocusChangeListener focusChangeListenter = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view ,boolean hasFocus) {
            // Gaining focus clears the field, so the user types a fresh value instead of editing
            // the loaded one, for example "0.00".
            if(hasFocus){
            	((EditText)view).setText("");
            }else{
            	// Leaving a field empty skips the recompute. Example: focusing nown3 that held
            	// "12.50" clears it, and tabbing away leaves ychj still including 12.50 until
            	// another field is committed or save is pressed.
            	String info = ((EditText)view).getText().toString();
            	if(!StringUtils.isEmpty(info)){
            		// addBjhj re-parses all twelve fields, so a bad value in any of them, not just
            		// this one, lands in the catch. ychj then keeps its previous text.
            		try {
            			addBjhj();
            		} catch (NumberFormatException e) {
            			showToast("填写金额格式不正确，请检查正确后再运算");
            		}
            	}
            }
		}
	};
	
	/**
	 * Sums the twelve nown fields as doubles, counting an empty field as 0, and writes the total
	 * to ychj. A non-numeric entry such as "1,000" makes Double.valueOf throw
	 * NumberFormatException, which propagates to the focus listener or onClick.
	 */
	private void addBjhj(){
		String info1 = nown1.getText().toString();
		String info2 = nown2.getText().toString();
		String info3 = nown3.getText().toString();
		String info4 = nown4.getText().toString();
		String info5 = nown5.getText().toString();
		String info6 = nown6.getText().toString();
		String info7 = nown7.getText().toString();
		String info8 = nown8.getText().toString();
		String info9 = nown9.getText().toString();
		String info10 = nown10.getText().toString();
		String info11 = nown11.getText().toString();
		String info12 = nown12.getText().toString();
		double data1 = StringUtils.isEmpty(info1)?0:Double.valueOf(info1);
		double data2 = StringUtils.isEmpty(info2)?0:Double.valueOf(info2);
		double data3 = StringUtils.isEmpty(info3)?0:Double.valueOf(info3);
		double data4 = StringUtils.isEmpty(info4)?0:Double.valueOf(info4);
		double data5 = StringUtils.isEmpty(info5)?0:Double.valueOf(info5);
		double data6 = StringUtils.isEmpty(info6)?0:Double.valueOf(info6);
		double data7 = StringUtils.isEmpty(info7)?0:Double.valueOf(info7);
		double data8 = StringUtils.isEmpty(info8)?0:Double.valueOf(info8);
		double data9 = StringUtils.isEmpty(info9)?0:Double.valueOf(info9);
		double data10 = StringUtils.isEmpty(info10)?0:Double.valueOf(info10);
		double data11 = StringUtils.isEmpty(info11)?0:Double.valueOf(info11);
		double data12 = StringUtils.isEmpty(info12)?0:Double.valueOf(info12);
		// Example: nown1 "100", nown2 "2.5", the rest empty gives 102.5, shown as "102.5"; a whole
		// total of 100 is shown as "100.0". Double addition can show binary rounding, for example
		// 0.1 plus 0.2 displays as "0.30000000000000004".
		double datahj = data1+data2+data3+data4+data5+data6+data7+data8+data9+data10+data11+data12;
		ychj.setText(datahj+"");
	}
	
    /**
     * Requests the stored form for the current main model. The body carries only DCB_ZB_ID, and
     * the answer comes back asynchronously through the registered handler as SXDC_XJLQUERY_ID or
     * DATA_NULL. If the main model is null, nothing is sent and no dialog appears.
     */
    public void initQuery() {
        try {
            SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
            if(sxdcMainModel!=null){
                jsonObject = new JSONObject();
                jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
                showProcessDialog(dismiss);
                cashDataLogic.queryInfo(CreditserviceApp.http,jsonObject);
                // Cleared after hand-off so the next request always starts from a new object.
                jsonObject = null;
            }
        } catch (JSONException e) {
            // A JSONException only prints its trace, and because it is thrown before
            // showProcessDialog, no dialog is left open.
            e.printStackTrace();
        }
    }
    
	/**
	 * Builds a chart view from the loaded map and replaces whatever linear2 held, so repeated
	 * loads do not stack charts.
	 */
	private void initValue(Map<String, Object> mapParam) {
		View view = new LineChart().execute(mActivity, mapParam);
		linear2.removeAllViews();
		linear2.addView(view);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_XJLQUERY_ID:
			setValue();
			break;
		case RequestId.SXDC_XJLSAVE_ID:
            showToast("保存成功");
            initQuery();
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;

		default:
			break;
		}
		// Every message, including unmatched ones, is also passed to the superclass after the
		// local handling.
		super.handleMsg(msg);
	}
	
	/**
	 * Copies the map that the logic left in mapParam into the views. Nothing changes when it is
	 * null.
	 */
	private void setValue() {
		Map<String, Object> mapParam = cashDataLogic.mapParam;
		if (mapParam!= null ) {
			version = mapParam.get("VERSION");
			id = mapParam.get("ID");
			dcbZbId = mapParam.get("DCB_ZB_ID");
			// A checkbox is checked only when the value equals the String "1". An Integer 1 or the
			// text "true" leaves it unchecked, because String.equals needs another String.
			January1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_1"))?true:false);
			February1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_2"))?true:false);
			March1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_3"))?true:false);
			April1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_4"))?true:false);
			May1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_5"))?true:false);
			June1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_6"))?true:false);
			July1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_7"))?true:false);
			August1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_8"))?true:false);
			September1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_9"))?true:false);
			October1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_10"))?true:false);
			November1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_11"))?true:false);
			December1.setChecked("1".equals(mapParam.get("XJL_ZJXQ_12"))?true:false);
			January2.setChecked("1".equals(mapParam.get("XJL_ZJHL_1"))?true:false);
			February2.setChecked("1".equals(mapParam.get("XJL_ZJHL_2"))?true:false);
			March2.setChecked("1".equals(mapParam.get("XJL_ZJHL_3"))?true:false);
			April2.setChecked("1".equals(mapParam.get("XJL_ZJHL_4"))?true:false);
			May2.setChecked("1".equals(mapParam.get("XJL_ZJHL_5"))?true:false);
			June2.setChecked("1".equals(mapParam.get("XJL_ZJHL_6"))?true:false);
			July2.setChecked("1".equals(mapParam.get("XJL_ZJHL_7"))?true:false);
			August2.setChecked("1".equals(mapParam.get("XJL_ZJHL_8"))?true:false);
			September2.setChecked("1".equals(mapParam.get("XJL_ZJHL_9"))?true:false);
			October2.setChecked("1".equals(mapParam.get("XJL_ZJHL_10"))?true:false);
			November2.setChecked("1".equals(mapParam.get("XJL_ZJHL_11"))?true:false);
			December2.setChecked("1".equals(mapParam.get("XJL_ZJHL_12"))?true:false);
			// Each amount key must be present with a non-null value, since toString is called on
			// it directly. An empty string shows as "0.00" and any other text is shown unchanged.
			lastyear1.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_1").toString())?"0.00":mapParam.get("XJL_SND_1").toString());
			lastyear2.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_2").toString())?"0.00":mapParam.get("XJL_SND_2").toString());
			lastyear3.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_3").toString())?"0.00":mapParam.get("XJL_SND_3").toString());
			lastyear4.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_4").toString())?"0.00":mapParam.get("XJL_SND_4").toString());
			lastyear5.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_5").toString())?"0.00":mapParam.get("XJL_SND_5").toString());
			lastyear6.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_6").toString())?"0.00":mapParam.get("XJL_SND_6").toString());
			lastyear7.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_7").toString())?"0.00":mapParam.get("XJL_SND_7").toString());
			lastyear8.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_8").toString())?"0.00":mapParam.get("XJL_SND_8").toString());
			lastyear9.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_9").toString())?"0.00":mapParam.get("XJL_SND_9").toString());
			lastyear10.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_10").toString())?"0.00":mapParam.get("XJL_SND_10").toString());
			lastyear11.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_11").toString())?"0.00":mapParam.get("XJL_SND_11").toString());
			lastyear12.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_12").toString())?"0.00":mapParam.get("XJL_SND_12").toString());
			nown1.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_1").toString())?"0.00":mapParam.get("XJL_BND_1").toString());
			nown2.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_2").toString())?"0.00":mapParam.get("XJL_BND_2").toString());
			nown3.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_3").toString())?"0.00":mapParam.get("XJL_BND_3").toString());
			nown4.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_4").toString())?"0.00":mapParam.get("XJL_BND_4").toString());
			nown5.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_5").toString())?"0.00":mapParam.get("XJL_BND_5").toString());
			nown6.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_6").toString())?"0.00":mapParam.get("XJL_BND_6").toString());
			nown7.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_7").toString())?"0.00":mapParam.get("XJL_BND_7").toString());
			nown8.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_8").toString())?"0.00":mapParam.get("XJL_BND_8").toString());
			nown9.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_9").toString())?"0.00":mapParam.get("XJL_BND_9").toString());
			nown10.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_10").toString())?"0.00":mapParam.get("XJL_BND_10").toString());
			nown11.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_11").toString())?"0.00":mapParam.get("XJL_BND_11").toString());
			nown12.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_12").toString())?"0.00":mapParam.get("XJL_BND_12").toString());
			January3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_1"))?true:false);
			February3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_2"))?true:false);
			March3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_3"))?true:false);
			April3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_4"))?true:false);
			May3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_5"))?true:false);
			June3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_6"))?true:false);
			July3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_7"))?true:false);
			August3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_8"))?true:false);
			September3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_9"))?true:false);
			October3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_10"))?true:false);
			November3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_11"))?true:false);
			December3.setChecked("1".equals(mapParam.get("XJL_DKSQYD_12"))?true:false);
			// The totals are shown as the server stored them. ychj is not recomputed from the
			// freshly loaded nown values here.
			xjlhj.setText(StringUtils.isEmpty(mapParam.get("XJL_SND_XJ").toString())?"0.00":mapParam.get("XJL_SND_XJ").toString());
			ychj.setText(StringUtils.isEmpty(mapParam.get("XJL_BND_XJ").toString())?"0.00":mapParam.get("XJL_BND_XJ").toString());
			// XJL_XJLFX gets no "0.00" default; its text is shown as is, and the key must be
			// non-null.
			pre_rgsm.setText(mapParam.get("XJL_XJLFX").toString());
			// The chart is rebuilt last, from the same map, after all fields are filled.
			initValue(mapParam);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			try {
				// Recomputes ychj first so the XJL_BND_XJ sent by save matches the current nown
				// fields. If any nown value fails to parse, save is skipped and a format-error
				// toast is shown.
				addBjhj();
				save();
			} catch (NumberFormatException e) {
				showToast("填写金额格式不正确，请检查正确后再保存");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Posts the whole form for the current main model, together with the ID and VERSION remembered
	 * from the last load. The result arrives in handleMsg as SXDC_XJLSAVE_ID. Nothing is sent when
	 * the main model is null.
	 */
	private void save() {
		try {
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			if(sxdcMainModel!=null){
				jsonObject = new JSONObject();
				jsonObject.put("ID", id);
				jsonObject.put("VERSION", version);
				// DCB_ZB_ID comes from the main model, not from the dcbZbId field read on load.
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
				// Checkboxes are sent as the integers 1 or 0.
				jsonObject.put("XJL_ZJXQ_1", January1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_2", February1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_3", March1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_4", April1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_5", May1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_6", June1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_7", July1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_8", August1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_9", September1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_10", October1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_11", November1.isChecked()?1:0);
				jsonObject.put("XJL_ZJXQ_12", December1.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_1", January2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_2", February2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_3", March2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_4", April2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_5", May2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_6", June2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_7", July2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_8", August2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_9", September2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_10", October2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_11", November2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_12", December2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_1", January2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_2", February2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_3", March2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_4", April2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_5", May2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_6", June2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_7", July2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_8", August2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_9", September2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_10", October2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_11", November2.isChecked()?1:0);
				jsonObject.put("XJL_ZJHL_12", December2.isChecked()?1:0);
				// An empty amount field is sent as "0.00"; otherwise the field's text is sent
				// unparsed. Only the nown row was checked as numeric, through addBjhj in onClick,
				// so lastyear text goes out as typed.
				jsonObject.put("XJL_SND_1", StringUtils.isEmpty(lastyear1.getText().toString())?"0.00":lastyear1.getText());
				jsonObject.put("XJL_SND_2", StringUtils.isEmpty(lastyear2.getText().toString())?"0.00":lastyear2.getText());
				jsonObject.put("XJL_SND_3", StringUtils.isEmpty(lastyear3.getText().toString())?"0.00":lastyear3.getText());
				jsonObject.put("XJL_SND_4", StringUtils.isEmpty(lastyear4.getText().toString())?"0.00":lastyear4.getText());
				jsonObject.put("XJL_SND_5", StringUtils.isEmpty(lastyear5.getText().toString())?"0.00":lastyear5.getText());
				jsonObject.put("XJL_SND_6", StringUtils.isEmpty(lastyear6.getText().toString())?"0.00":lastyear6.getText());
				jsonObject.put("XJL_SND_7", StringUtils.isEmpty(lastyear7.getText().toString())?"0.00":lastyear7.getText());
				jsonObject.put("XJL_SND_8", StringUtils.isEmpty(lastyear8.getText().toString())?"0.00":lastyear8.getText());
				jsonObject.put("XJL_SND_9", StringUtils.isEmpty(lastyear9.getText().toString())?"0.00":lastyear9.getText());
				jsonObject.put("XJL_SND_10", StringUtils.isEmpty(lastyear10.getText().toString())?"0.00":lastyear10.getText());
				jsonObject.put("XJL_SND_11", StringUtils.isEmpty(lastyear11.getText().toString())?"0.00":lastyear11.getText());
				jsonObject.put("XJL_SND_12", StringUtils.isEmpty(lastyear12.getText().toString())?"0.00":lastyear12.getText());
				jsonObject.put("XJL_BND_1", StringUtils.isEmpty(nown1.getText().toString())?"0.00":nown1.getText());
				jsonObject.put("XJL_BND_2", StringUtils.isEmpty(nown2.getText().toString())?"0.00":nown2.getText());
				jsonObject.put("XJL_BND_3", StringUtils.isEmpty(nown3.getText().toString())?"0.00":nown3.getText());
				jsonObject.put("XJL_BND_4", StringUtils.isEmpty(nown4.getText().toString())?"0.00":nown4.getText());
				jsonObject.put("XJL_BND_5", StringUtils.isEmpty(nown5.getText().toString())?"0.00":nown5.getText());
				jsonObject.put("XJL_BND_6", StringUtils.isEmpty(nown6.getText().toString())?"0.00":nown6.getText());
				jsonObject.put("XJL_BND_7", StringUtils.isEmpty(nown7.getText().toString())?"0.00":nown7.getText());
				jsonObject.put("XJL_BND_8", StringUtils.isEmpty(nown8.getText().toString())?"0.00":nown8.getText());
				jsonObject.put("XJL_BND_9", StringUtils.isEmpty(nown9.getText().toString())?"0.00":nown9.getText());
				jsonObject.put("XJL_BND_10", StringUtils.isEmpty(nown10.getText().toString())?"0.00":nown10.getText());
				jsonObject.put("XJL_BND_11", StringUtils.isEmpty(nown11.getText().toString())?"0.00":nown11.getText());
				jsonObject.put("XJL_BND_12", StringUtils.isEmpty(nown12.getText().toString())?"0.00":nown12.getText());
				jsonObject.put("XJL_SND_2", lastyear2.getText());
				jsonObject.put("XJL_SND_2", lastyear2.getText());
				jsonObject.put("XJL_SND_2", lastyear2.getText());
				jsonObject.put("XJL_SND_2", lastyear2.getText());
				jsonObject.put("XJL_SND_2", StringUtils.isEmpty(lastyear2.getText().toString())?"0.00":lastyear2.getText());
				// Row-3 checkboxes are sent the same way, as 1 or 0 under XJL_DKSQYD_1..12.
				jsonObject.put("XJL_DKSQYD_1", January3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_2", February3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_3", March3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_4", April3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_5", May3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_6", June3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_7", July3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_8", August3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_9", September3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_10", October3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_11", November3.isChecked()?1:0);
				jsonObject.put("XJL_DKSQYD_12", December3.isChecked()?1:0);
				// Both totals are sent as displayed: xjlhj as last loaded, ychj as just recomputed
				// by onClick.
				jsonObject.put("XJL_SND_XJ", xjlhj.getText());
				jsonObject.put("XJL_BND_XJ", ychj.getText());
				jsonObject.put("XJL_XJLFX", pre_rgsm.getText());
				// The progress dialog is shown only after the body is complete, just before
				// sending.
				showProcessDialog(dismiss);
				cashDataLogic.save(CreditserviceApp.http,jsonObject);
				jsonObject = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * The dismiss listener handed to both progress dialogs. It takes no action when a dialog
     * closes.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface arg0) {

		}
	};
	
}
