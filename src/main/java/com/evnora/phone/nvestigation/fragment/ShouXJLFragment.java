/*
 * Shows an investigation form filled from a server query, lets the user edit the three amount
 * fields, the term, dates, opinion text and assisting person, and sends save, commit and four
 * other action requests through the shared ShouXJLFragmentLogic instance. Replies come back as
 * Messages to handleMsg, which refills the form, opens CreditLoanJLActivity or closes the host
 * activity. Committing runs through a chain: the required-field check, the amount check, a confirm
 * dialog, a signature pad, an upload of the Base64 signature, commit2 with the returned id, and a
 * one-second delayed send. The ID and VERSION sent with save and commit come from the dczbModel
 * that setValue last stored. xcrMap links each displayed assisting name to the value sent as
 * DC_XC_YGH.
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
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.ShouXJLFragmentLogic;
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
 * @info 我的初审  授信尽职调查界面
 * */
@SuppressLint("ValidFragment")
public class ShouXJLFragment extends SuperFragment {
	
	
	/**
	 * Host activity captured in onAttach; used as the context for popups, dialogs and intents, and
	 * finished when a commit or a follow-up screen reports success.
	 */
	private Activity mActivity;
	
	/**保存****************************************/
	private Button zancun_button;
	
	/**移交****************************************/
	private Button yjsx_button;
	
	/**延期****************************************/
	private Button yssx_button;
	
	/**否决****************************************/
	private Button fjsx_button;
	
	/**提交****************************************/
	private Button tjsx_button;
	
	/**退回****************************************/
	private Button thsx_button;
	
	/**
	 * The bz_, js_, ph_, ll_jy_ and ll_wd_ inputs are only written by setValue from the query's
	 * paraMap model; save and commit2 never read them back.
	 */
	private EditText bz_gdzc;
	
	private EditText bz_ldzc;
	
	private EditText bz_fz;
	
	private EditText bz_thdk;
	
	private EditText bz_hyxs;
	
	private EditText bz_xyxs;
	
	private EditText bz_hxzbl;
	
	private EditText bz_sxed;
	
	/**
	 * Clicking each *_sxed_text label toggles its pair of detail rows (see onClick).
	 */
	private TextView bz_sxed_text;
	
	private EditText js_gdzc;
	
	private EditText js_ldzc;
	
	private EditText js_fz;
	
	private EditText js_thdk;
	
	private EditText js_hyxs;
	
	private EditText js_xyxs;
	
	private EditText js_hxzbl;
	
	private EditText js_sxed;
	
	private TextView js_sxed_text;
	
	private EditText ph_gdzc;
	
	private EditText ph_ldzc;
	
	private EditText ph_fz;
	
	private EditText ph_thdk;
	
	private EditText ph_hyxs;
	
	private EditText ph_xyxs;
	
	private EditText ph_sxed;
	
	private TextView ph_sxed_text;
	
	
	private EditText ll_jy_snzsr;
	
	private EditText ll_jy_hyxs;
	
	private EditText ll_jy_hxzbl;
	
	private EditText ll_jy_sxed;
	
	private TextView ll_jy_sxed_text;
	
	private EditText ll_wd_snjsr;
	
	private EditText ll_wd_hyxs;
	
	private EditText ll_wd_hxzbl;
	
	private EditText ll_wd_sxed;
	
	private TextView ll_wd_sxed_text;
	
	/**授信额度*************************************/
	private EditText dcyj_sxed;
	
	/**抵押*****************************************/
	private EditText dcyj_dy;
	
	/**担保*****************************************/
	private EditText dcyj_db;
	
	/**信用*****************************************/
	private EditText dcyj_xy;
	
	/**调查期限*************************************/
	private TextView dcyj_qx;
	
	/**起始时间*************************************/
	private TextView dcyj_qx_star;
	
	/**终止时间*************************************/
	private TextView dcyj_qx_end;
	
	/**调查意见*************************************/
	private EditText dcyj_yj;
	
	/**
	 * Filled from DC_ZC_XM in the query result and sent back unchanged under the same key by save
	 * and commit2.
	 */
	private EditText dcyj_zcr;
	
	/**协查人员*************************************/
	private TextView dcyj_xcr;
	
	/**调查日期***********************************/
	private TextView dcyj_dcrq;
	
	/**调查意见标题及字数***********************************/
	private TextView yjtext;
	
	/**
	 * Detail rows shown and hidden in pairs by linesVisibilty when a *_sxed_text label is clicked,
	 * e.g. line3 and line4 for bz_sxed_text.
	 */
	private LinearLayout line3;

	private LinearLayout line14;
	
	private LinearLayout line16;
	
	private LinearLayout line21;
	
	private LinearLayout line26;
	
	private LinearLayout line4;
	
	private LinearLayout line15;
	
	private LinearLayout line17;
	
	private LinearLayout line22;
	
	private LinearLayout line27;
	

	
	/**
	 * Anchor view for the date-picker popups, which are shown at its bottom edge.
	 */
	private LinearLayout fragmentroot;
	
	/**
	 * Replaced by a new picker on every date click, so only the latest picker's listener is
	 * referenced here.
	 */
	private SelectBirthday birth;
	
	/**查询数据模型**/
	private ShouXJLModel shouxjlModel;
	
	/**查询数据模型**/
	private DcZbModel dczbModel;
	
	/**调查期限选择器**************************************/
	private SpinerPopWindow dcqx_mSpiner;
	/**
	 * Items of the term dropdown, loaded from R.array.sxdcqx. onCreateView replaces the list
	 * before initDrop fills it, so a recreated view does not append a second copy of the items.
	 */
	private List<String> dcqxList = new ArrayList<String>(); 
	
	/**协查人员选择器**************************************/
	private SpinerPopWindow xcr_mSpiner;
	/**
	 * Displayed names for the assisting-person dropdown, in server order; duplicate names appear
	 * twice here.
	 */
	private List<String> xcrList = new ArrayList<String>(); 
	/**
	 * Name-to-YGH lookup used when sending DC_XC_YGH; with duplicate names the last entry wins,
	 * and a name absent from the map yields null.
	 */
	private Map<String,String> xcrMap = new HashMap<String,String>();
	
	/**
	 * Shared logic object; it is assigned only when getInstance returns non-null, and every
	 * request below calls setData(fHandler) before sending.
	 */
	public ShouXJLFragmentLogic shouXJLFragmentLogic;
	/**
	 * Shown and hidden together with zhi and the two term-date fields, depending on the term
	 * choice.
	 */
	private ImageView image;
	
	private TextView zhi;
	
	private int intoFlg=1;
	
	
	/**
	 * Keeps the activity reference before the superclass call, so it is available to every later
	 * lifecycle step.
	 */
	@Override
	public void onAttach(Activity activity) {//用来获取主页的activity的实例
		mActivity=activity;
		super.onAttach(activity);
	}
	
	/**
	 * Order matters: initView must find the views before initListenter registers listeners on
	 * them, and the collections are reset before initData fills the term list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_shouxjl_main, container, false);
		initView(view);
		// 实例化的默认设置
		initListenter();
		dcqxList = new ArrayList<String>(); 
		xcrList = new ArrayList<String>(); 
		xcrMap = new HashMap<String,String>();
		// Cleared so a recreated view cannot send a commit payload left over from an earlier one.
		commitObj = new JSONObject();
		
		initData();
		// Locks the form when the status number exceeds 10 or FLAG is "1"; for example DC_STATUS
		// "20" gives 20 > 10, so the buttons are hidden and inputs disabled.
		if(Integer.parseInt(CreditLoandueMainActivity.zbModel.getDC_STATUS())>10||CreditLoandueStartActivity.FLAG.equals("1")){
			//不可操作状态
			initEnable();
		}
		return view;
	}

	/**
	 * 获取默认参数的设置，组件初始化
	 * */
	private void initView(View view) {
		// Looks up every widget by id from the inflated layout; any id missing from that layout
		// leaves its field null.
		zancun_button= (Button) view.findViewById(R.id.zancun_button);
		yjsx_button= (Button) view.findViewById(R.id.yjsx_button);
		yssx_button= (Button) view.findViewById(R.id.yssx_button);
		fjsx_button= (Button) view.findViewById(R.id.fjsx_button);
		tjsx_button= (Button) view.findViewById(R.id.tjsx_button);
		thsx_button= (Button) view.findViewById(R.id.thsx_button);
		
		
		bz_gdzc=(EditText) view.findViewById(R.id.bz_gdzc);
		bz_ldzc=(EditText) view.findViewById(R.id.bz_ldzc);
		bz_fz=(EditText) view.findViewById(R.id.bz_fz);
		bz_thdk=(EditText) view.findViewById(R.id.bz_thdk);
		bz_hyxs=(EditText) view.findViewById(R.id.bz_hyxs);
		bz_xyxs=(EditText) view.findViewById(R.id.bz_xyxs);
		bz_hxzbl=(EditText) view.findViewById(R.id.bz_hxzbl);
		bz_sxed=(EditText) view.findViewById(R.id.bz_sxed);
		bz_sxed_text=(TextView) view.findViewById(R.id.bz_sxed_text);
		
		js_gdzc=(EditText) view.findViewById(R.id.js_gdzc);
		js_ldzc=(EditText) view.findViewById(R.id.js_ldzc);
		js_fz=(EditText) view.findViewById(R.id.js_fz);
		js_thdk=(EditText) view.findViewById(R.id.js_thdk);
		js_hyxs=(EditText) view.findViewById(R.id.js_hyxs);
		js_xyxs=(EditText) view.findViewById(R.id.js_xyxs);
		js_hxzbl=(EditText) view.findViewById(R.id.js_hxzbl);
		js_sxed=(EditText) view.findViewById(R.id.js_sxed);
		js_sxed_text=(TextView) view.findViewById(R.id.js_sxed_text);
		
		ph_gdzc=(EditText) view.findViewById(R.id.ph_gdzc);
		ph_ldzc=(EditText) view.findViewById(R.id.ph_ldzc);
		ph_fz=(EditText) view.findViewById(R.id.ph_fz);
		ph_thdk=(EditText) view.findViewById(R.id.ph_thdk);
		ph_hyxs=(EditText) view.findViewById(R.id.ph_hyxs);
		ph_xyxs=(EditText) view.findViewById(R.id.ph_xyxs);
		ph_sxed=(EditText) view.findViewById(R.id.ph_sxed);
		ph_sxed_text=(TextView) view.findViewById(R.id.ph_sxed_text);
		
		
		ll_jy_snzsr=(EditText) view.findViewById(R.id.ll_jy_snzsr);
		ll_jy_hyxs=(EditText) view.findViewById(R.id.ll_jy_hyxs);
		ll_jy_hxzbl=(EditText) view.findViewById(R.id.ll_jy_hxzbl);
		ll_jy_sxed=(EditText) view.findViewById(R.id.ll_jy_sxed);
		ll_jy_sxed_text=(TextView) view.findViewById(R.id.ll_jy_sxed_text);
		
		
		ll_wd_snjsr=(EditText) view.findViewById(R.id.ll_wd_snjsr);
		ll_wd_hyxs=(EditText) view.findViewById(R.id.ll_wd_hyxs);
		ll_wd_hxzbl=(EditText) view.findViewById(R.id.ll_wd_hxzbl);
		ll_wd_sxed=(EditText) view.findViewById(R.id.ll_wd_sxed);
		ll_wd_sxed_text=(TextView) view.findViewById(R.id.ll_wd_sxed_text);
		
		dcyj_sxed=(EditText) view.findViewById(R.id.dcyj_sxed);
		dcyj_dy=(EditText) view.findViewById(R.id.dcyj_dy);
		dcyj_db=(EditText) view.findViewById(R.id.dcyj_db);
		dcyj_xy=(EditText) view.findViewById(R.id.dcyj_xy);
		dcyj_qx=(TextView) view.findViewById(R.id.dcyj_qx);
		dcyj_qx_star=(TextView) view.findViewById(R.id.dcyj_qx_star);
		dcyj_qx_end=(TextView) view.findViewById(R.id.dcyj_qx_end);
		dcyj_yj=(EditText) view.findViewById(R.id.dcyj_yj);
		dcyj_zcr=(EditText) view.findViewById(R.id.dcyj_zcr);
		dcyj_xcr=(TextView) view.findViewById(R.id.dcyj_xcr);
		dcyj_dcrq=(TextView) view.findViewById(R.id.dcyj_dcrq);
		yjtext=(TextView) view.findViewById(R.id.yjtext);
		
		
		line3=(LinearLayout) view.findViewById(R.id.line3);
		line14=(LinearLayout) view.findViewById(R.id.line14);
		line16=(LinearLayout) view.findViewById(R.id.line16);
		line21=(LinearLayout) view.findViewById(R.id.line21);
		line26=(LinearLayout) view.findViewById(R.id.line26);
		line4=(LinearLayout) view.findViewById(R.id.line4);
		line15=(LinearLayout) view.findViewById(R.id.line15);
		line17=(LinearLayout) view.findViewById(R.id.line17);
		line22=(LinearLayout) view.findViewById(R.id.line22);
		line27=(LinearLayout) view.findViewById(R.id.line27);
		
		fragmentroot=(LinearLayout) view.findViewById(R.id.fragmentroot);
		image=(ImageView) view.findViewById(R.id.image);
		zhi=(TextView) view.findViewById(R.id.zhi);
		// Binds the logic to fHandler as soon as the views exist, so replies to requests made
		// during setup have a target.
		if(ShouXJLFragmentLogic.getInstance()!=null){
			shouXJLFragmentLogic = ShouXJLFragmentLogic.getInstance();
			shouXJLFragmentLogic.setData(fHandler);
		}
		
	}
	
	/**
	 * 为按钮添加对应的事件监听器
	 * */
	private void initListenter() {
		/**保存按钮 -zc*/
		zancun_button.setOnClickListener(this);
		/**移交按钮 -zc*/
		yjsx_button.setOnClickListener(this);
		/**延期按钮 -zc*/
		yssx_button.setOnClickListener(this);
		/**否决按钮 -zc*/
		fjsx_button.setOnClickListener(this);
		/**提交按钮 -zc*/
		tjsx_button.setOnClickListener(this);
		/**退回按钮 -zc*/
		thsx_button.setOnClickListener(this);
		
		
		// The five summary labels only expand or collapse rows, so they are wired even when
		// initEnable later locks the form.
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
		//授信额度监视 dcyj_sxed dcyj_dy dcyj_db dcyj_xy
		dcyj_dy.addTextChangedListener(watcher);
		dcyj_db.addTextChangedListener(watcher);
		dcyj_xy.addTextChangedListener(watcher);
		
		// Separate watcher that keeps the opinion heading's character count current.
		dcyj_yj.addTextChangedListener(yjwatcher);
		
		/**单独的监视**/
		changeListen(dcyj_xy);
		changeListen(dcyj_db);
		changeListen(dcyj_dy);
	}
	
	/**
	 * Adds a watcher that checks only this field's trimmed text with StringUtils.checkFormat on
	 * each change and shows a toast when the check fails; the text is kept as typed.
	 */
	private void changeListen(final EditText ed) {
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { 
				String str = ed.getText().toString().trim();
				if(!StringUtils.checkFormat(str)){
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
	 * 初始化一些必备的数据对象
	 * */
	private void initData() {
		shouxjlModel = new ShouXJLModel();
		dczbModel = new DcZbModel();
		initDrop();
	}
	
	
	/**
	 * Builds the term dropdown with item 0 preselected and the label set to "固定"; check, save and
	 * commit2 compare the label against that literal to choose date handling.
	 */
	private void initDrop() {
		// 初始化调查期限数据显示列表
		String[] sxdcqx=this.getResources().getStringArray(R.array.sxdcqx);
		for (int i = 0; i < sxdcqx.length; i++) {
			dcqxList.add(sxdcqx[i]);
		}
		dcqx_mSpiner = new SpinerPopWindow(mActivity);
		dcqx_mSpiner.refreshData(dcqxList, 0);
		dcyj_qx.setText("固定");
		dcqx_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				int listsize = dcqxList.size();
				if (pos >= 0 && pos <= listsize) {
					String value = dcqxList.get(pos);
					dcyj_qx.setText(value);
					// Position 1 hides the start and end dates together with image and zhi; any
					// other position shows them again.
					if(pos==1){
						image.setVisibility(View.INVISIBLE);
						zhi.setVisibility(View.INVISIBLE);
						dcyj_qx_star.setVisibility(View.INVISIBLE);
						dcyj_qx_end.setVisibility(View.INVISIBLE);
					}else{
						image.setVisibility(View.VISIBLE);
						zhi.setVisibility(View.VISIBLE);
						dcyj_qx_star.setVisibility(View.VISIBLE);
						dcyj_qx_end.setVisibility(View.VISIBLE);

					}
				}
			}
		});
	}
	
	
	
	/**已完成状态的流程* */
	private void initEnable() {
		// Hides all six action buttons and disables the amount, term, date, opinion and
		// assisting-person inputs; the row-toggle labels stay clickable so sections can still be
		// expanded.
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
	 * 
	 * ********************************查询
	 */
	public void initQuery() {
		// Sends the query for the record held in CreditLoandueStartActivity.DCB_ZB_ID; the reply
		// arrives as SXDC_JY_SXJL_QUERY and is applied by setValue.
		shouXJLFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);//显示小菊花
		shouXJLFragmentLogic.queryInfo(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID);//执行查询个人信息
	}
	
	/**
	 * 按钮的主要点击事件处理
	 * 
	 * */
	@Override
	public void onClick(View v) {
		// Dispatches by view id: labels toggle rows, the term and assisting fields open dropdowns,
		// date fields open pickers, and the buttons send requests.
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
		// The four action buttons share yjqm and differ only in the code string they send.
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
			// Commit needs both checks to pass; each failed check has already shown its own toast.
			if(check()){//表单必填校验
				if(commitCheck()){//授信额度校验
					commit();
				}
			}
			break;
		// Save checks only the required fields, not the amount total that commitCheck tests.
		case R.id.zancun_button:
			if(check()){//表单必填校验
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
	 * VISIBLE becomes GONE; INVISIBLE or GONE becomes VISIBLE, so a row hidden as INVISIBLE is
	 * shown on the first click.
	 */
	private void linesVisibilty(LinearLayout linearLayout) {
		if(linearLayout.getVisibility()==View.VISIBLE){
			linearLayout.setVisibility(View.GONE);
		}else{
			linearLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**********************************时间的点击事件**********************************/
	
	/**调查期限起始时间*/
	private void qxStarShowDate() {
		// A new picker is built for each click; the chosen text is written only when the picker
		// reports flg 1.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot,Gravity.BOTTOM,0,0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int flg,String ages) {
				if(flg==1){
					dcyj_qx_star.setText(ages + "");
				}
			}
		});
	}
	
	/**调查期限终止时候*/
	private void qxEndShowDate() {
		// Same flow as the start date, but writes the end field.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot,Gravity.BOTTOM,0,0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int flg,String ages) {
				if(flg==1){
					dcyj_qx_end.setText(ages + "");
				}
			}
		});
	}
	
	/**调查日期*/
	private void dcrqShowDate() {
		// Same flow, writing the investigation date that check requires to be non-empty.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot,Gravity.BOTTOM,0,0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int flg,String ages) {
				if(flg==1){
					dcyj_dcrq.setText(ages + "");
				}
			}
		});
	}
	
	
	/**
	 * Shows the progress dialog and sends the action code for the current record; success replies
	 * are routed by handleMsg to foujue, yanshi, yijiao or tuihui.
	 */
	private void yjqm(String string) {
		shouXJLFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);//显示小菊花
		shouXJLFragmentLogic.shouXin(CreditserviceApp.http,CreditLoandueStartActivity.DCB_ZB_ID,string);
	}
	
	/**
	 * Tests fields in a fixed order and stops at the first failure with a toast, returning false.
	 * For example, an opinion of 49 characters fails at the length test even if later fields are
	 * fine. The length is a character count, so 50 characters in any script pass.
	 */
	private boolean check() {
		boolean flag = false;
		/**抵押**/
		String dcyjdy = dcyj_dy.getText().toString().trim();
		if(dcyjdy.equals("")){
			showToast("抵押 不能为空");
		}else{
			String dcyjdb = dcyj_db.getText().toString().trim();
			if(dcyjdb.equals("")){
				showToast("担保 不能为空");
			}else{
				String dcyjxy = dcyj_xy.getText().toString().trim();
				if(dcyjxy.equals("")){
					showToast("信用 不能为空");
				}else{
					String dcyjyj = dcyj_yj.getText().toString().trim();
					if(dcyjyj.equals("")){
						showToast("调查意见不能为空");
					}else if(dcyjyj.length()<50){
						showToast("调查意见至少 50个汉字或者50个英文字母");
					}else{
						String dcyjxcr = dcyj_xcr.getText().toString().trim();
						// The assisting field fails while it still shows the placeholder set by
						// xcrDrop or setValue.
						if(dcyjxcr.equals("请选择协查人")){
							showToast("请选择协查人");
						}else{
							String dcyjzcr = dcyj_dcrq.getText().toString().trim();
							if(dcyjzcr.equals("")){
								showToast("调查日期不能为空");
								//调查日期必填
							}else{
								String dcyjqx = dcyj_qx.getText().toString().trim();
								String dcyjqxstar = dcyj_qx_star.getText().toString().trim();
								String dcyjqxend = dcyj_qx_end.getText().toString().trim();
								// Start and end dates are required only while the term label is
								// "固定"; any other term passes without them.
								if(dcyjqx.equals("固定")){
									if(dcyjqxstar.equals("")||dcyjqxend.equals("")){
										showToast("调查期限 起止日期不能为空");
										//调查期限 起止日期
									}else{
										/**所有必填条件均满足**/
										flag = true;
									}
								}else{
									/**所有必填条件均满足**/
									flag = true;
								}
							}
						}
					}
				}
			}
		}
		
		return flag;
	}
	
	/**
	 * Builds the save payload from the on-screen values and the ID and VERSION of the last query.
	 * DC_QX is "2" for "固定" and "1" otherwise, and the dates are included only for "固定". A null
	 * from xcrMap makes JSONObject.put drop DC_XC_YGH. If a JSONException occurs, the request is
	 * still sent with whatever keys were added before it.
	 */
	private void save() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID", dczbModel.getID());
			jsonObject.put("VERSION", dczbModel.getVERSION());
			jsonObject.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
			jsonObject.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
			jsonObject.put("DC_JE_DB", dcyj_db.getText().toString().trim());
			jsonObject.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
			jsonObject.put("DC_QX", dcyj_qx.getText().toString().trim().equals("固定")?"2":"1");
			if(dcyj_qx.getText().toString().trim().equals("固定")){
				jsonObject.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString().trim());
				jsonObject.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString().trim());
			}
			jsonObject.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
			jsonObject.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
			jsonObject.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
			jsonObject.put("DC_XC_YGH", xcrMap.get(dcyj_xcr.getText().toString().trim()));
			jsonObject.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shouXJLFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);//显示小菊花
		shouXJLFragmentLogic.saveInfo(CreditserviceApp.http,jsonObject);//执行保存
	}
	
	/**
	 * Rejects an empty or negative total and accepts anything else parseable, including "0"; for
	 * example "-1" shows the toast and returns false.
	 */
	private boolean commitCheck() {
		
		boolean flag = false;
		
		/**授信额度**/
		String dcyjdy = dcyj_sxed.getText().toString().trim();
		if(dcyjdy.equals("")){
			showToast("客户的授信额度错误");
		}else if(Double.parseDouble(dcyjdy)<0){
			showToast("客户的授信额度错误");
		}else{
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Asks for confirmation, then opens the signature pad. The pad's callback stores the image
	 * file, Base64-encodes the bitmap and pushes it via getSxsPush; the reply arrives as
	 * XDC_SXJL_JY_COMMIT_UPLOAD, which leads to commit2.
	 */
	private void commit() {
		new AlertDialog.Builder(mActivity).setTitle("确定") 
		   .setMessage("您确定授信成功并提交给授信协查人审核确认?")  
		    .setPositiveButton("确定",new DialogInterface.OnClickListener() { 
		        public void onClick(DialogInterface dialog, int which) {  
		       		WritePadDialog writeTabletDialog = new WritePadDialog(mActivity, new DialogListener() {
		    			@Override
		    			public void refreshActivity(Object object) {
		    				mSignBitmap = (Bitmap) object;
		    				signPath = PictureUtils.createFile(mSignBitmap, null);
		    				String icon = bitmaptoString(mSignBitmap);
		    				showProcessDialog(dismiss);
		    				shouXJLFragmentLogic.getSxsPush(icon);
		    				// The bitmap is recycled only after createFile and bitmaptoString have
		    				// read its pixels; recycling earlier would leave them nothing to read.
		    				if (mSignBitmap != null) {
		    					mSignBitmap.recycle();
		    					mSignBitmap = null;
		    				}
		    			}
		    		});
		    	writeTabletDialog.show();
		        }  
		    }) 
		    .setNegativeButton("取消",new DialogInterface.OnClickListener() { 
		        @Override
				public void onClick(DialogInterface dialog, int which) {  
		        	dialog.dismiss();
		        	}  
		    }).show(); 
		
	}
	
	/**
	 * Encodes the bitmap as PNG, where the quality argument has no effect, then as Base64 with
	 * DEFAULT flags, which inserts line breaks into the output.
	 */
	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}
	
	
	
	/**
	 * Sets the popup width to the term field's current width before dropping it down beneath that
	 * field.
	 */
	private void qxSpinner() {
		Log.e("1", "qxSpinner");
			dcqx_mSpiner.setWidth(dcyj_qx.getWidth());
			dcqx_mSpiner.showAsDropDown(dcyj_qx);
	}
	
	private void xcrSpinner() {
		// The assisting dropdown exists only after a query returned a non-empty assisting list;
		// until then, clicks show a toast instead.
		if(xcr_mSpiner==null){
			Toast.makeText(mActivity, "请重新打开该页面", Toast.LENGTH_LONG).show();
		}else{
			Log.e("1", "qxSpinner");
			xcr_mSpiner.setWidth(dcyj_xcr.getWidth());
			xcr_mSpiner.showAsDropDown(dcyj_xcr);
		}
	}

	

	/**
	 * Receives message 12306, posted by commit2 one second after it stores commitObj, and sends
	 * that object through the logic's commit call.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 12306)
				shouXJLFragmentLogic.commit(
						CreditserviceApp.http,
						commitObj);
		}
	};
	
	
	/***调查意见监视**/
	private TextWatcher yjwatcher = new TextWatcher() {

		// Updates the heading with the trimmed length, e.g. "abc" gives "(3个)"; when the text is
		// cleared the last count stays, because empty text skips the update.
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String zyqk = dcyj_yj.getText().toString().trim();
			if (!zyqk.equals("")) {
				yjtext.setText("授信调查意见       (" + zyqk.length()+ "个)");
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {

		}
	};
	
	
	/**
	 * Recomputes the total only when all three fields pass checkFormat, treating empty as 0. For
	 * example "100", "" and "50.5" give 150.5, shown as "150.5", and "100" alone shows "100.0".
	 * When a field fails, only the first failing one gets a toast and the old total stays.
	 */
	private TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			String dyStr = dcyj_dy.getText().toString().trim();
			String dbStr = dcyj_db.getText().toString().trim();
			String xyStr = dcyj_xy.getText().toString().trim();
			
			if(!StringUtils.checkFormat(dyStr)){
				showToast("抵押 填写格式有误,请重新输入");
			}else if(!StringUtils.checkFormat(dbStr)){
				showToast("担保 填写格式有误,请重新输入");
			}else if(!StringUtils.checkFormat(xyStr)){
				showToast("信用 填写格式有误,请重新输入");
			}else{
				dcyj_sxed.setText(""+(Double.parseDouble(dyStr.equals("")?"0":dyStr)+
						Double.parseDouble(dbStr.equals("")?"0":dbStr)+
						Double.parseDouble(xyStr.equals("")?"0":xyStr)));
			}
		}
	
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * Empty listener passed to every showProcessDialog call.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	/**
	 * Written by commit2 and read by myHandler after the delay; onCreateView resets it.
	 */
	private JSONObject commitObj = new JSONObject();
	/**
	 * Holds the signature only inside the pad callback and is nulled after recycling.
	 */
	private Bitmap mSignBitmap;
	private String signPath;
	

	@SuppressWarnings("unchecked")
	@Override
	public void handleMsg(Message msg) {
		// For the query and the four action replies, arg1 == 1 means msg.obj is a result map; any
		// other value means msg.obj is text to show. The superclass handler runs after every
		// message, handled or not.
		switch (msg.what) {
		case SuperMsgWhat.SIGN_LOSS:
			Toast.makeText(mActivity, "您的网速较慢~~~~!", Toast.LENGTH_LONG)
					.show();
			break;
		case RequestId.SXDC_JY_SXJL_QUERY:
			if (msg.arg1 == 1) {
				Map<String, Object> hashMap = null;
				hashMap = new HashMap<String, Object>();
				hashMap = (Map<String, Object>) msg.obj;
				setValue(hashMap);
			}else{
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_JY_SXJL_SAVE:
				// Shows the reply whatever its outcome, then queries again so the form and
				// dczbModel, including the VERSION the next save sends, reflect the server state.
				showToast(msg.obj.toString());
				initQuery();
			break;
		case RequestId.SXDC_JY_SXJL_FJ:
			if (msg.arg1 == 1) {
				Map<String, Object> hashMap = null;
				hashMap = new HashMap<String, Object>();
				hashMap = (Map<String, Object>) msg.obj;
				foujue(hashMap);
			}else{
				showToast(msg.obj.toString());
			}
			break;
			
		case RequestId.SXDC_JY_SXJL_YS:
			if (msg.arg1 == 1) {
				Map<String, Object> hashMap = null;
				hashMap = new HashMap<String, Object>();
				hashMap = (Map<String, Object>) msg.obj;
				yanshi(hashMap);
			}else{
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_JY_SXJL_YJ:
			if (msg.arg1 == 1) {
				Map<String, Object> hashMap = null;
				hashMap = new HashMap<String, Object>();
				hashMap = (Map<String, Object>) msg.obj;
				yijiao(hashMap);
			}else{
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_JY_SXJL_TH:
			if (msg.arg1 == 1) {
				Map<String, Object> hashMap = null;
				hashMap = new HashMap<String, Object>();
				hashMap = (Map<String, Object>) msg.obj;
				tuihui(hashMap);
			}else{
				showToast(msg.obj.toString());
			}
			break;
			
		case RequestId.XDC_SXJL_JY_COMMIT_UPLOAD:
			// The upload reply carries the id as msg.obj; commit2 sends it as QMID.
			String id=(String) msg.obj;
				commit2(id);
			break;
		case RequestId.SXDC_SXJL_COMMIT:
				showToast(msg.obj.toString());
				// The host activity closes only when arg1 is 1; otherwise the user stays on the
				// form after seeing the message.
				if(msg.arg1 ==1){
					mActivity.finish();
				}
			break;
		
		
		
		
		}
		super.handleMsg(msg);
	}
	



	/**
	 * 获取协调人员信息
	 * @param hashMap
	 */
	private void xcrDrop(List<ShouXJLXCRModel> hashMap) {
		xcrList.clear();
		for (int i = 0; i < hashMap.size(); i++) {
			xcrList.add(hashMap.get(i).getXM());
			xcrMap.put(hashMap.get(i).getXM(), hashMap.get(i).getYGH());
		}
		xcr_mSpiner = new SpinerPopWindow(mActivity);
		xcr_mSpiner.refreshData(xcrList, 0);
		dcyj_xcr.setText("请选择协查人");
		xcr_mSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				int listsize = xcrList.size();
				if (pos >= 0 && pos <= listsize) {
					String value = xcrList.get(pos);
					dcyj_xcr.setText(value);
				}
			}
		});
	}

	
	@SuppressWarnings("unchecked")
	private void setValue(Map<String, Object> hashMap) {
		/**查询数据模型**/
		shouxjlModel = new ShouXJLModel();
		/**查询数据模型**/
		dczbModel = new DcZbModel();
		dczbModel = (DcZbModel) hashMap.get("zbMap");
		shouxjlModel = (ShouXJLModel) hashMap.get("paraMap");
		List<ShouXJLXCRModel> xcrMap = (List<ShouXJLXCRModel>) hashMap.get("xcrMap");
		
		if(CollectionUtils.isNotEmpty(xcrMap)){
			xcrDrop(xcrMap);
		}
		
		if(shouxjlModel!=null){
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
			dcyj_xcr.setText(dczbModel.getDC_XC_XM());
			dcyj_dy.setText(dczbModel.getDC_JE_DY());
			dcyj_db.setText(dczbModel.getDC_JE_DB());
			dcyj_xy.setText(dczbModel.getDC_JE_XY());
		
			// DC_QX "1" shows "长期" and hides the date range; any other value shows "固定", matching
			// the "2" or "1" that save sends back.
			dcyj_qx.setText((dczbModel.getDC_QX().equals("1"))?"长期":"固定");
			if(dczbModel.getDC_QX().equals("1")){
				image.setVisibility(View.INVISIBLE);
				zhi.setVisibility(View.INVISIBLE);
				dcyj_qx_star.setVisibility(View.INVISIBLE);
				dcyj_qx_end.setVisibility(View.INVISIBLE);
			}
			dcyj_qx_star.setText(dczbModel.getDC_QX_KSRQ());
			dcyj_qx_end.setText(dczbModel.getDC_QX_JSRQ());
			
			dcyj_yj.setText(dczbModel.getDC_SXDCYJ());
			// Overrides the earlier setText with the placeholder when no assisting name is saved,
			// so check can detect the missing choice.
			dcyj_xcr.setText(dczbModel.getDC_XC_XM().equals("")?"请选择协查人":dczbModel.getDC_XC_XM());
			dcyj_dcrq.setText(dczbModel.getDC_DCRQ());
		}
	}
	
	
	/**
	 * Passes the server's yghMap list, the record id and type SX_FJ to CreditLoanJLActivity with
	 * request code 12530; the next three methods differ only in type, code and the extra DBXXID.
	 */
	@SuppressWarnings("unchecked")
	private void foujue(Map<String, Object> hashMap) {
		List<ShouXJLXCRModel> xcrMap = (List<ShouXJLXCRModel>) hashMap.get("yghMap");
		
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("YGHMAP", (Serializable) xcrMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_FJ");
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent,12530);
	}
	
	/**
	 * Same launch with type SX_YS and request code 12531.
	 */
	@SuppressWarnings("unchecked")
	private void yanshi(Map<String, Object> hashMap) {
		List<ShouXJLXCRModel> xcrMap = (List<ShouXJLXCRModel>) hashMap.get("yghMap");
		
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("YGHMAP", (Serializable) xcrMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_YS");
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent,12531);
	}

	
	/**
	 * Same launch with type SX_YJ and code 12532, and also carries
	 * CreditLoandueStartActivity.DBXXID.
	 */
	@SuppressWarnings("unchecked")
	private void yijiao(Map<String, Object> hashMap) {
		List<ShouXJLXCRModel> xcrMap = (List<ShouXJLXCRModel>) hashMap.get("yghMap");
		
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("YGHMAP", (Serializable) xcrMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_YJ");
		bundle.putString("DBXXID", CreditLoandueStartActivity.DBXXID);
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent,12532);
	}
	
	/**
	 * Same launch as yijiao with type SX_TH and request code 12533.
	 */
	@SuppressWarnings("unchecked")
	private void tuihui(Map<String, Object> hashMap) {
		List<ShouXJLXCRModel> xcrMap = (List<ShouXJLXCRModel>) hashMap.get("yghMap");
		
		Intent intent = new Intent(mActivity, CreditLoanJLActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("YGHMAP", (Serializable) xcrMap);
		bundle.putString("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
		bundle.putString("TYPE", "SX_TH");
		bundle.putString("DBXXID", CreditLoandueStartActivity.DBXXID);
		intent.putExtra("BUNDLE", bundle);
		startActivityForResult(intent,12533);
	}
	
	/**
	 * A result code of 1 from any of the four launches closes the host activity; other codes leave
	 * the form open.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if((requestCode == 12530||requestCode == 12531||requestCode == 12532||requestCode == 12533) && resultCode==1){
			mActivity.finish();
		}
	}
	
	/**
	 * Builds the same payload as save, plus QMID (the uploaded signature id), DBXXID from
	 * MyTasksActivity and DCB_ZB_ID. It then stores the payload in commitObj and defers sending by
	 * one second through myHandler; the reply arrives as SXDC_SXJL_COMMIT.
	 */
	private void commit2(String id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ID", dczbModel.getID());
			jsonObject.put("VERSION", dczbModel.getVERSION());
			
			jsonObject.put("DC_JE_SX", dcyj_sxed.getText().toString().trim());
			jsonObject.put("DC_JE_DY", dcyj_dy.getText().toString().trim());
			jsonObject.put("DC_JE_DB", dcyj_db.getText().toString().trim());
			jsonObject.put("DC_JE_XY", dcyj_xy.getText().toString().trim());
			jsonObject.put("DC_QX", dcyj_qx.getText().toString().trim().equals("固定")?"2":"1");
			if(dcyj_qx.getText().toString().trim().equals("固定")){
				jsonObject.put("DC_QX_KSRQ", dcyj_qx_star.getText().toString().trim());
				jsonObject.put("DC_QX_JSRQ", dcyj_qx_end.getText().toString().trim());
			}
			
			jsonObject.put("DC_SXDCYJ", dcyj_yj.getText().toString().trim());
			jsonObject.put("DC_ZC_XM", dcyj_zcr.getText().toString().trim());
			
			jsonObject.put("DC_XC_XM", dcyj_xcr.getText().toString().trim());
			jsonObject.put("DC_XC_YGH", xcrMap.get(dcyj_xcr.getText().toString().trim()));
			jsonObject.put("DC_DCRQ", dcyj_dcrq.getText().toString().trim());
			jsonObject.put("QMID", id);
			
			jsonObject.put("DBXXID", MyTasksActivity.DBXXID);
			
			jsonObject.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shouXJLFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);//显示小菊花
		commitObj = jsonObject;
		// 延时一秒后提交
		myHandler.sendEmptyMessageDelayed(12306, 1000);
	}
	
	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only delegates to the superclass; the form is not reloaded on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	
}
