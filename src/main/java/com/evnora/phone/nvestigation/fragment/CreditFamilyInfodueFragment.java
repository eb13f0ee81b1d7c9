/*
 * Shows the people recorded for a credit investigation in a list and lets the user add, edit or
 * delete them through a popup form. Each change goes to the CreditFamilyInfodueLogic singleton as
 * a request, and its result comes back to handleMsg under a RequestId code. After an insert,
 * update or delete, the list is reloaded half a second later through creditFamilyhandle. The
 * current selection lives in lrid, fmodel and position; lrid is "ling" when nothing is selected.
 * When FLAG is "1" or the investigation status is above 3, the add, edit and delete buttons are
 * hidden, so the list is read-only.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.adapter.CreditFamilyInfoAdapter;
import com.evnora.phone.creditloan.model.CreditLoanFamilyInfoModel;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CreditFamilyInfodueLogic;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.CheckedValueUtil;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class CreditFamilyInfodueFragment extends SuperFragment  {
	private Button continueButton;
	private Button xz;
	private Button xg;
	private Button sc;
	private ImageView imageline;

	private CreditFamilyInfoAdapter creditFamilyInfoAdapter;
	public CreditFamilyInfodueLogic creditFamilyInfodueLogic;
	/**
	 * Static, so its value is shared by every instance of this fragment.
	 */
	public  static  String id;
	/**
	 * The row last tapped, or null after a reload; createDialog reads it in update mode. Static,
	 * so it is shared across instances.
	 */
	public static CreditLoanFamilyInfoModel  fmodel;
	private EditText xm;
	private EditText sfz;
	private EditText lxdh;
	private EditText zy;
	private TextView xb;
	private TextView nl;
	private TextView xl;
	private TextView jkzk;
	private TextView hyzk;
	private TextView js;
	private Activity mActivity;
	
	private ListView creditflistView;
	public int position;
	/**
	 * Id of the selected row; the marker "ling" means no row is selected, and an empty value means
	 * the selected row has no usable id.
	 */
	public String lrid="ling";
	private int bz_updateoradd;//2 修改；1新增
	
	public CreditFamilyInfodueFragment() {
		AppLog.out("CreditFamilyInfodueFragment","构造方法",(byte) 1);
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity=activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		AppLog.out("CreditFamilyInfodueFragment", "onResume", (byte) 1);
		super.onResume();
	}

	@Override
	@SuppressWarnings("unchecked")
	public  void handleMsg(Message msg){
		super.handleMsg(msg);;
		switch (msg.what) {
		case RequestId.CREDITLOAN_F_QUERY:
			List<CreditLoanFamilyInfoModel> list = (List<CreditLoanFamilyInfoModel>) msg.obj;
			// Replaces the adapter's rows with the returned list. The selection is then cleared,
			// so editing or deleting needs a fresh tap after every reload.
			creditFamilyInfoAdapter.setLists(list);
			//每次把选中状态重置
			lrid="ling";
			fmodel=null;
			break;
        case RequestId.CREDITLOAN_F_INSERT:
			// Waits 500 ms and then posts 13579, which calls query() to fetch the list again so it
			// shows the saved record.
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("保存成功");
			break;
        case RequestId.CREDITLOAN_F_UPDATE:
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("修改成功");
			break;
        case RequestId.CREDITLOAN_F_DELETE:
			creditFamilyhandle.sendEmptyMessageDelayed(13579, 500);
			showToast("删除成功");
			break;
		
		}
	}
	
	/**
	 * Local message loop. 13579 only reloads the list; 1351643 reloads it and also shows the add,
	 * edit and delete buttons and the divider again.
	 */
	public Handler creditFamilyhandle=new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 13579:
				query();
				break;
			case 1351643:
				query();
				xz.setVisibility(View.VISIBLE);
				xg.setVisibility(View.VISIBLE);
				sc.setVisibility(View.VISIBLE);
				imageline.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Scans from the last character back to the first and stops at the first non-digit. For
	 * example, "123" returns true and "12a" returns false. An empty string returns true, and a
	 * null string throws.
	 */
	public boolean isNumeric2(String str){  
		int i = str.length();  
		Boolean b;
	    do {  
	        --i;if (i < 0) { b=true;return b;}  
	       } while(Character.isDigit(str.charAt(i)));  
	    b=false;
	    return b;  
	}  
	//根据身份证号，获取性别
	private String getSex(String idcard){
		// Uses the parity of the sex digit: the last character of a 15-digit number, otherwise the
		// second-to-last; '0' is char 48, so char parity equals digit parity, e.g. an 18-digit
		// "…0123" gives '2', even, so "女".
		char num=idcard.length()==15?idcard.charAt(14):idcard.charAt(idcard.length()-2);//倒数第二个表示性别
		if(num%2==0){
			return "女";
		}else{
			return "男";
		}
	}
	//根据身份证号，获取年龄
	private String getAge(String idcard){
		// Takes characters 6 to 9 as the birth year ("19" plus characters 6 and 7 for a 15-digit
		// number) and subtracts it from the device's current year, ignoring month and day; e.g.
		// "1990" with year 2020 gives "30". Needs digits there, or it throws.
		String csnf= idcard.length()==15?"19"+idcard.substring(6, 8):idcard.substring(6, 10);
		// The pattern "yyyy" gives the four-digit current year, for example "2020", ready for
		// Integer.parseInt.
		SimpleDateFormat df = new SimpleDateFormat("yyyy");
		String xtnf = df.format(new Date());
		return (Integer.parseInt(xtnf)-Integer.parseInt(csnf))+"";
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the list screen and wires the add (xz), edit (xg) and delete (sc) buttons to
		// this fragment's onClick. The continue button is hidden from the start.
		View rootView = inflater.inflate(R.layout.credit01, container, false);
		AppLog.out("CreditFamilyInfodueFragment", "onCreateView", (byte) 1);
		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		creditflistView = (ListView) rootView.findViewById(R.id.creditflistView);
		xz = (Button) rootView.findViewById(R.id.xz);
		xg = (Button) rootView.findViewById(R.id.xg);
		sc = (Button) rootView.findViewById(R.id.sc);
		
		imageline=(ImageView) rootView.findViewById(R.id.imageline);
		
		xz.setOnClickListener(this);
		xg.setOnClickListener(this);
		sc.setOnClickListener(this);
		
		continueButton.setOnClickListener(this);
		continueButton.setVisibility(View.GONE);
		creditFamilyInfoAdapter = new CreditFamilyInfoAdapter(mActivity);
		creditflistView.setAdapter(creditFamilyInfoAdapter);
		creditflistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				// Passes the tapped index to the adapter. It then records the row's id, model and
				// index, which the edit and delete buttons read later.
				creditFamilyInfoAdapter.setLists(pos);
				lrid=StringUtils.parseNull(creditFamilyInfoAdapter.getItem(pos).getID());
				//修改时根据需要数据
				fmodel=creditFamilyInfoAdapter.getItem(pos);
				position=pos;
			}
		});
		
		// initData must run before anything calls query(), because it assigns
		// creditFamilyInfodueLogic.
		initData();//初始化数据
		initView(rootView);
		
		//FLAG为1或调查状态大于3时，只能查看数据，不能编辑
		if(CreditLoandueStartActivity.FLAG.equals("1")||Integer.parseInt(CreditLoandueStartActivity.zbModel.getDC_STATUS())>3){
			continueButton.setVisibility(View.GONE);
			xz.setVisibility(View.GONE);
			xg.setVisibility(View.GONE);
			sc.setVisibility(View.GONE);
		}
		return rootView;
	}

	/**
	 * Registers the handler again before each request so the reply reaches this fragment. A
	 * progress dialog is shown, and its dismiss listener does nothing.
	 */
	public void query(){
		creditFamilyInfodueLogic.setData(fHandler);
		showProcessDialog(dismiss);
		creditFamilyInfodueLogic.requestQuery();
	}
	
	private void initView(View rootView) {
	}
	
	
	
	private void initData(){
		// The logic field is assigned only when the singleton exists, and the handler is
		// registered on it at the same time.
		if(CreditFamilyInfodueLogic.getInstance()!=null){
			creditFamilyInfodueLogic = CreditFamilyInfodueLogic
					.getInstance();
			creditFamilyInfodueLogic.setData(fHandler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Add mode: the dialog opens empty, and saving calls requestInsert.
		case R.id.xz:
			bz_updateoradd=1;
			createDialog();
			break;
		case R.id.xg:
			// Edit needs a selected row, so fmodel is non-null when createDialog fills the form.
			if(lrid.equals("ling")){
				showToast("请选择需要修改的数据");
			}else{
				bz_updateoradd=2;
				createDialog();
			}
			break;
		case R.id.sc:
			 if(lrid.equals("ling")){
				showToast("请选择删除的数据");
			}else if(lrid.equals("")){
				showToast("此条数据不能被删除");
			}else{
				showProcessDialog(dismiss);
				creditFamilyInfodueLogic.requestDelete(lrid);
			}
			break;
		default:
			break;
		}
	}
	
	//验证填写的信息是否完整
	private   boolean  checkAllnotNull(){
		boolean  bool=false;
		if(creditFamilyInfoAdapter.getList()==null||creditFamilyInfoAdapter.getList().size()==0){
			showToast("请先填写授信申请信息");
			return  bool;
		}
		int  bz_sqr=0;
		int  bz_po=0;
		Boolean hashysqr=false;
		for(int i=0;i<creditFamilyInfoAdapter.getList().size();i++){
			CreditLoanFamilyInfoModel model=creditFamilyInfoAdapter.getList().get(i);
			// The role counts are updated before the same row's empty-field checks. So a later row
			// with a missing field still stops the loop before the count checks run.
			if(StringUtils.parseNull(model.getJS()).equals("X300")){ 
				bz_sqr++;
				model.getRY_SEX();
				if(StringUtils.parseNull(model.getRY_HYZK()).equals("10")||StringUtils.parseNull(model.getRY_HYZK()).equals("12")){
					hashysqr=true;
				}
			}else if(StringUtils.parseNull(model.getJS()).equals("0301")){
				bz_po++;
			}
			
			if(StringUtils.parseNull(model.getJS()).equals("")){
				showToast("角色不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_XM()).equals("")){
				showToast("姓名不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_CARD_ID()).equals("")){
				showToast("身份证号不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_AGE()).equals("")){
				showToast("年龄不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_SEX()).equals("")){
				showToast("性别不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_XL()).equals("")){
				showToast("学历不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_JKZK()).equals("")){
				showToast("健康状况不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_HYZK()).equals("")){
				showToast("婚姻状况不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_TEL()).equals("")){
				showToast("联系电话不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_JOB()).equals("")){
				showToast("职业不能为空");
				return bool;
			}else if(StringUtils.parseNull(model.getRY_TEL()).length()!=11){
				showToast("电话应为11位");
				return bool;
			}
		}

		// Example: two "X300" rows give "申请人只能为一个", and zero rows give "必须有一个申请人".
		if(bz_sqr>1){
			showToast("申请人只能为一个");
			return  bool;
		}else {
			if(bz_sqr==0){
				showToast("必须有一个申请人");
				return  bool;
			}
		}
		if(bz_po>1){
			showToast("配偶只能为一个");
			return  bool;
		}else if(hashysqr==true&&bz_po==0){
			//这里是为了判断已婚需要填写配偶
			showToast("申请人已婚需要填写配偶信息");
			return  bool;
		}
		bool=true;
		return  bool;
	} 
	
	
	//父组件中放，补齐不动的界面(弹出条)
	private void setupViews( final TextView tv, int bz)
	{
		final List<String> list1=new ArrayList<String>();
		if(bz==1){//学历
			list1.add("研究生");
			list1.add("本科生");
			list1.add("大专");
			list1.add("中专高中");
			list1.add("初中");
			list1.add("小学");
		}else if(bz==2){//健康状况
			list1.add("健康");
			list1.add("良好");
			list1.add("一般");
			list1.add("差");
		}else if(bz==3){//婚姻状况
			list1.add("已婚");
			list1.add("丧偶");
			list1.add("再婚");
			list1.add("未婚");
			list1.add("离异");
		}else{
			list1.add("申请人");
			list1.add("配偶");
			list1.add("父母");
			list1.add("子女");
		}
		
		SpinerPopWindow  mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(list1,0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list1.size())
				{
					String value =list1.get(pos);
					tv.setText(value);//选中的值填入
				}
			}
		});
		mSpinerPopWindow1.setWidth(tv.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv);
	}
	
	/**
	 * Builds a new form each time and keeps its widgets in the fields, so checkedNull and the save
	 * handler always read the form that is currently open.
	 */
	public void createDialog() {
		View entryView = LayoutInflater.from(mActivity).inflate(R.layout.credit01_dialog, null);
		
		xm = ((EditText) entryView.findViewById(R.id.xm));
		sfz = ((EditText) entryView.findViewById(R.id.sfz));
		lxdh = ((EditText) entryView.findViewById(R.id.lxdh));
		zy = ((EditText) entryView.findViewById(R.id.zy));
		xl = ((TextView) entryView.findViewById(R.id.xl));
		jkzk = ((TextView) entryView.findViewById(R.id.jkzk));
		hyzk = ((TextView) entryView.findViewById(R.id.hyzk));
		js = ((TextView) entryView.findViewById(R.id.js));
		nl=((TextView) entryView.findViewById(R.id.nl));
		xb=((TextView) entryView.findViewById(R.id.xb));
		
		 // In edit mode the form is filled from fmodel. Coded values are turned into display text
		 // with the StringUtils get*_VALUE helpers; on save they are turned back into codes with
		 // the get*_Key helpers.
		 if( bz_updateoradd==2){
			 xm.setText(StringUtils.parseNull(fmodel.getRY_XM()));
			 sfz.setText(StringUtils.parseNull(fmodel.getRY_CARD_ID()));
			 js.setText(StringUtils.getJS_VALUE(StringUtils.parseNull(fmodel.getJS())));
			 // For the applicant row, the ID number and role fields are disabled, so neither can
			 // be changed in the form.
			 if(StringUtils.parseNull(fmodel.getJS()).equals("X300")){//申请人身份证号不能改
				 sfz.setEnabled(false);
				 js.setEnabled(false);
			 }
			 
			 lxdh.setText(StringUtils.parseNull(fmodel.getRY_TEL()));
			 zy.setText(StringUtils.parseNull(fmodel.getRY_JOB()));
			 
			 xl.setText(StringUtils.getRY_XL_VALUE(StringUtils.parseNull(fmodel.getRY_XL())));
			 jkzk.setText(StringUtils.getRY_JKZK_VALUE(StringUtils.parseNull(fmodel.getRY_JKZK())));
			 hyzk.setText(StringUtils.getRY_HYZK_VALUE(StringUtils.parseNull(fmodel.getRY_HYZK())));
			 
			 nl.setText(StringUtils.parseNull(fmodel.getRY_AGE()));
			 xb.setText(StringUtils.parseNull(fmodel.getRY_SEX()));
		 }
		
		
		
		 xl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setupViews(xl, 1);
			}
		});
		 
		jkzk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setupViews(jkzk,2);
				
			}
		});
		
		hyzk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setupViews(hyzk, 3);
				
			}
		});
		
		js.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setupViews(js,4);
			}
		});
		
		sfz.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String  sfz=""+s;
				// The check runs only when the text is exactly 15 or 18 characters. A valid number
				// fills age and sex automatically, so those two fields need no typing.
				if(sfz.length()==15||sfz.length()==18){
					if(!CheckedValueUtil.IsIDcard(sfz)){
						showToast("身份证格式不正确");
					}else{
						//输入身份证号后，自动输入年龄和性别信息
						nl.setText(getAge(sfz));
						xb.setText(getSex(sfz));
					}
					
				}
			}
		});
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("授信人员");
		builder.setContentView(entryView);
		// Save builds a field map only when checkedNull passes, and dismisses the dialog only on
		// that path. Add and edit send the same keys, and DCB_ZB_ID comes from the investigation's
		// main model.
		builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if( checkedNull() ){
					 showProcessDialog(dismiss);
					HashMap map=new HashMap();
					 if( bz_updateoradd==1){//添加
						 map.put("DCB_ZB_ID", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
						 map.put("RY_XM", xm.getText()+"");
						 map.put("RY_CARD_ID", sfz.getText()+"");
						 map.put("RY_AGE", nl.getText()+"");
						 map.put("RY_SEX", xb.getText()+"");
						 map.put("RY_XL", StringUtils.getRY_XL_Key(xl.getText()+""));
						 map.put("RY_JKZK",StringUtils.getRY_JKZK_Key(jkzk.getText()+""));
						 map.put("RY_HYZK", StringUtils.getRY_HYZK_Key(hyzk.getText()+""));
						 map.put("RY_TEL", lxdh.getText()+"");
						 map.put("RY_JOB", zy.getText()+"");
						 map.put("JS", StringUtils.getJS_Key(js.getText()+""));
						creditFamilyInfodueLogic.requestInsert(map);
						 dialog.dismiss();
					 }else if( bz_updateoradd==2){//修改
						 map.put("DCB_ZB_ID", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
						 map.put("RY_XM", xm.getText()+"");
						 map.put("RY_CARD_ID", sfz.getText()+"");
						 map.put("RY_AGE", nl.getText()+"");
						 map.put("RY_SEX", xb.getText()+"");
						 map.put("RY_XL", StringUtils.getRY_XL_Key(xl.getText()+""));
						 map.put("RY_JKZK",StringUtils.getRY_JKZK_Key(jkzk.getText()+""));
						 map.put("RY_HYZK", StringUtils.getRY_HYZK_Key(hyzk.getText()+""));
						 map.put("RY_TEL", lxdh.getText()+"");
						 map.put("RY_JOB", zy.getText()+"");
						 map.put("JS", StringUtils.getJS_Key(js.getText()+""));
						 // Update also sends the selected row's id, so the server knows which
						 // record to change.
						 map.put("ID", lrid);
						 creditFamilyInfodueLogic.requestUpdate(map);
						dialog.dismiss();
					 }
				}
			}
		});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	/**
	 * Checks the open form in a fixed order: name, ID (non-empty and then well-formed), phone
	 * (non-empty and then 11 characters), job, education, health, marital status, role, age and
	 * sex. Only the first problem is shown as a toast, and the method returns false.
	 */
	private Boolean checkedNull(){
		Boolean  bl;
		 if( (xm.getText()+"").equals("")){
			 bl=false;
			 showToast("姓名不能为空");
		 }else if( (sfz.getText()+"").equals("")){
			 bl=false;
			 showToast("身份证不能为空");
		 }else if(!CheckedValueUtil.IsIDcard(sfz.getText()+"")){
			 showToast("身份证格式不正确");
			 return false;
		 }else if( (lxdh.getText()+"").equals("")){
			 bl=false;
			 showToast("联系电话不能为空");
		 }else if( (lxdh.getText()+"").length()!=11){
			 bl=false;
			 showToast("联系电话应为11位");
		 }else if( (zy.getText()+"").equals("")){
			 bl=false;
			 showToast("职业不能为空");
		 }else if( (xl.getText()+"").equals("")){
			 bl=false;
			 showToast("学历不能为空");
		 }else if( (jkzk.getText()+"").equals("")){
			 bl=false;
			 showToast("健康状况不能为空");
		 }else if( (hyzk.getText()+"").equals("")){
			 bl=false;
			 showToast("婚姻状况不能为空");
		 }else if( (js.getText()+"").equals("")){
			 bl=false;
			 showToast("角色不能为空");
		 }else if( (nl.getText()+"").equals("")){
			 bl=false;
			 showToast("年龄不能为空");
		 }else if( (xb.getText()+"").equals("")){
			 bl=false;
			 showToast("性别不能为空");
		 }else{
			 bl=true;
		 }
		return bl;
	}
	
	// 监听 Dialog dismiss事件
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	
}
