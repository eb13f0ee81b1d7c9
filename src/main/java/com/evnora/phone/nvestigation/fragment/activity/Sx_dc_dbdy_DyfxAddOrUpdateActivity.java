/*
 * Shows a form for one collateral-analysis entry of a credit-investigation record, and hands it to
 * a shared logic object to insert, update or load. onCreate builds the views, wires the clicks and
 * reads the "IDU" intent extra: "U" loads the record for editing, "L" loads it read-only, and any
 * other value leaves an empty form. Replies arrive through handleMsg: a load fills the fields,
 * while a successful add or update sets result 1 and closes. Two picker screens return models that
 * prefill the owner or the asset fields. query and save use the logic field that initData assigns,
 * so initData must have run first.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DyfxAddOrUpdateLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_GdzcModel;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_JtjbxxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_DyfxAddOrUpdateActivity extends SuperActivity{
	private RelativeLayout backButton;
	private TextView mainText;
	private EditText sx_dc_syr;//抵押物所有人
	private EditText sx_dc_cardid;//身份证号
	private Spinner sx_dc_yjkrgx;//与借款人关系
	private EditText sx_dc_dywmc;//抵押物名称
	private EditText sx_dc_pgj;//评估价
	private EditText sx_dc_zt;//状态
	private EditText sx_dc_tel;//联系电话
	private EditText sx_dc_bz;//备注
	
	private Button ryButton;
	private Button gdzcButton;
 	private Button saveButton;
	private Button back;
	/**
	 * Request body, built anew for each request and set to null once it has been passed to the
	 * logic object.
	 */
	private JSONObject jsonObject;//提交数据
	/**
	 * Form mode from the intent: "U" and "L" trigger a load, and save sends a request only for "I"
	 * or "U".
	 */
	private String IDU;
	/**
	 * id, version and sx_dc_zb_id are filled only by the loaded record and echoed back on save; in
	 * add mode they stay null.
	 */
	private Object id;
	private Object version;
	private Object sx_dc_zb_id;

	//控制器
	private Sx_dc_dbdy_DyfxAddOrUpdateLogic dyfxAddOrUpdateLogic;
	
	/***进度条操作
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface arg0) {
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		//载入界面
		setContentView(R.layout.sx_dc_dbdy_dyfx_addorupdate);
		
		initView();
		initListenter();
		initValue();
		initQuery();
		ExitAppUtils.getInstance().addActivity(this);//管理activity
	}

	/**组件初始化
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("授信调查表-新增抵押分析");
		sx_dc_syr=(EditText) findViewById(R.id.sx_dc_syr);
		sx_dc_cardid=(EditText) findViewById(R.id.sx_dc_cardid);
		sx_dc_yjkrgx=(Spinner) findViewById(R.id.sx_dc_yjkrgx);
		sx_dc_yjkrgx.setPrompt("请选择");
		// Default spinner position 3; setValue() overrides it after a load.
		sx_dc_yjkrgx.setSelection(3);
		sx_dc_tel=(EditText) findViewById(R.id.sx_dc_tel);
		sx_dc_dywmc=(EditText) findViewById(R.id.sx_dc_dywmc);
		sx_dc_pgj=(EditText) findViewById(R.id.sx_dc_pgj);
		sx_dc_zt=(EditText) findViewById(R.id.sx_dc_zt);
		sx_dc_bz=(EditText) findViewById(R.id.sx_dc_bz);
		ryButton=(Button) findViewById(R.id.ryButton);
		gdzcButton=(Button) findViewById(R.id.gdzcButton);
		saveButton=(Button) findViewById(R.id.saveButton);
		back=(Button) findViewById(R.id.back);
	}
	
	/**
	 * 监听器初始化
	 */
	private void initListenter() {
		// The activity is the listener for all five buttons, and onClick dispatches on the view
		// id.
		ryButton.setOnClickListener(this);
		gdzcButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	private void initValue() {
		
	}

	/**
	 * 判断是否需要执行查询
	 */
	private void initQuery() {
		Intent intent = getIntent();
		if(null!=intent){
			if(intent.hasExtra("IDU")){
				IDU = intent.getStringExtra("IDU");
				if("U".equals(IDU)){//修改
					String mid=intent.getStringExtra("ID");
					mainText.setText("修改授信-授信调查表-抵押分析");
					query(mid);
					
				}else if("L".equals(IDU)){//查看
					String mid=intent.getStringExtra("ID");
					// Read-only mode disables every input and hides the picker and save buttons;
					// the back controls stay usable.
					setEnabled();
					mainText.setText("查看授信-授信调查表-抵押分析");
					query(mid);
				}
			}
		}
	}

	private void setEnabled() {
		sx_dc_syr.setEnabled(false);
		sx_dc_cardid.setEnabled(false);
		sx_dc_yjkrgx.setEnabled(false);
		sx_dc_dywmc.setEnabled(false);
		sx_dc_pgj.setEnabled(false);
		sx_dc_zt.setEnabled(false);
		sx_dc_tel.setEnabled(false);
	    sx_dc_bz.setEnabled(false);
		
		ryButton.setVisibility(View.INVISIBLE);
		gdzcButton.setVisibility(View.INVISIBLE);
		saveButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends {IDU, ID} to the logic object; the answer comes back as SXDC_DYFXUPDATEQ_ID and is
	 * applied by setValue().
	 */
	private void query(String mid) {
		try {
			jsonObject = new JSONObject();
			jsonObject.put("IDU",IDU);
			jsonObject.put("ID", mid);//id
			showProcessDialog(dismiss);
			dyfxAddOrUpdateLogic.requestQueryDyfx(jsonObject);
			jsonObject = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initData() {
		// The field is assigned only when the singleton exists; otherwise it stays null and later
		// calls on it would fail.
		if(Sx_dc_dbdy_DyfxAddOrUpdateLogic.getInstance()!= null){
			dyfxAddOrUpdateLogic = Sx_dc_dbdy_DyfxAddOrUpdateLogic.getInstance();
			dyfxAddOrUpdateLogic.setData(mHandler);
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		// Add and update successes both return result 1 to the caller before finishing; a load
		// reply only fills the form.
		switch (msg.what) {
		case RequestId.SXDC_DYFXADD_ID:
			showToast("保存成功！");
			setResult(1);
			finish();
			break;
			
		 case RequestId.SXDC_DYFXUPDATES_ID:
	            showToast("修改成功！");
	            setResult(1);
	            finish();
			break;
			
		case RequestId.SXDC_DYFXUPDATEQ_ID:
            setValue();
			break;
		}
		// Every message, handled here or not, is also passed to the superclass.
		super.handleMsg(msg);
	}

	/**
	 * 修改查询后赋值
	 */
	private void setValue() {
		// mapParam holds the record that the logic object parsed from the load reply.
		Map<String, Object> map = dyfxAddOrUpdateLogic.mapParam;
		id=map.get("ID");//主键
		version=map.get("VERSION");//版本号
		sx_dc_zb_id=map.get("DCB_ZB_ID");//主表id
		// Each text value is converted with toString(), so a missing key throws here; only
		// DY_YJKRGX is null-checked.
		sx_dc_syr.setText(map.get("DY_MC").toString());//抵押物所有人
		sx_dc_cardid.setText(map.get("DY_CARD_ID").toString());//抵押物所有人身份证号码
		Object dy_yjkrgx;
		int rgx=0;
		if(map.get("DY_YJKRGX")!=null){
			dy_yjkrgx=map.get("DY_YJKRGX");
			// The stored relationship code is 1-based and the spinner 0-based: a stored "2"
			// selects position 1, and a missing value selects 0. save() adds the 1 back.
			rgx = Integer.parseInt(dy_yjkrgx.toString())-1;
		}
		sx_dc_yjkrgx.setSelection(rgx);//与借款人关系
		sx_dc_dywmc.setText(map.get("DY_DYWMC").toString());//抵押物名称
		sx_dc_zt.setText(map.get("DY_ZT").toString());//状况
		sx_dc_pgj.setText(map.get("DY_PGJ").toString());//评估价
		sx_dc_tel.setText(map.get("DY_TEL").toString());//	联系电话
		sx_dc_bz.setText(map.get("DY_BZ").toString());//备注
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.saveButton:
			save();
			break;
		case R.id.ryButton:
			// The person picker opens only when the shared main model exists; otherwise the return
			// skips super.onClick.
			SxdcMainModel sxdcMainModel=CreditLoandueStartActivity.sxdcMainModel;
			if(sxdcMainModel!=null){
			Intent intent = new Intent(Sx_dc_dbdy_DyfxAddOrUpdateActivity.this,Sx_dc_JtjbxxActivity.class);
			intent.putExtra("dyfx", "DYFX");
			intent.putExtra("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
			// Request code 1213 is matched in onActivityResult to read the "RYXX" result.
			startActivityForResult(intent, 1213);
			break;
		   }
			return;
		case R.id.gdzcButton:
           Intent intentGdzc = new Intent(Sx_dc_dbdy_DyfxAddOrUpdateActivity.this,Sx_dc_GdzcActivity.class);
           intentGdzc.putExtra("DYFX","DYFX");
           startActivityForResult(intentGdzc,1214);
			break;
		}
        super.onClick(v);
	}

	private void queryZx() {
		String cardid=sx_dc_cardid.toString();
		if(StringUtils.isEmpty(cardid)){
			showToast("请输入身份证号");
		}else{
			
			try {
				jsonObject = new JSONObject();
				jsonObject.put("KHH", cardid);
				//参数未添加
				
				showProcessDialog(dismiss);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	private void save() {
		String dy_mc=sx_dc_syr.getText().toString();
		String dy_card_id=sx_dc_cardid.getText().toString();//身份证号码
		String dy_dywmc=sx_dc_dywmc.getText().toString();//抵押物名称
		int dy_yjkrgx=sx_dc_yjkrgx.getSelectedItemPosition()+1;//与借款人关系
		String dy_tel=sx_dc_tel.getText().toString();//联系电话
		String dy_pgj=sx_dc_pgj.getText().toString();//评估价
		String dy_zt=sx_dc_zt.getText().toString();//状态
		String dy_bz=sx_dc_bz.getText().toString();//备注
		// Checks run in this order and only the first empty required field is reported; the phone
		// and the remark may be empty.
		if(StringUtils.isEmpty(dy_mc)){
			showToast("抵押物所有人不能为空");
		}else if(StringUtils.isEmpty(dy_card_id)){
			showToast("身份证号不能为空");
		}else if(StringUtils.isEmpty(dy_dywmc)){
			showToast("抵押物名称不能为空");
		}else if(StringUtils.isEmpty(dy_pgj)){
			showToast("评估价不能为空");
		}else if(StringUtils.isEmpty(dy_zt)){
			showToast("状态不能为空");
		}else{
		
			try {
				SxdcMainModel sxdcMainModel=CreditLoandueStartActivity.sxdcMainModel;
				// With no shared main model, nothing is sent and no message is shown.
				if(sxdcMainModel!=null){
					jsonObject = new JSONObject();
					jsonObject.put("ID", id );
					jsonObject.put("IDU", IDU);
					jsonObject.put("DY_CARD_ID", dy_card_id);//身份证号码
					jsonObject.put("DY_MC", dy_mc);//抵押物所有人姓名
					jsonObject.put("DY_YJKRGX", dy_yjkrgx);//与借款人关系
					jsonObject.put("DY_TEL",dy_tel);//联系电话
					jsonObject.put("DY_ZT", dy_zt);//状态
					jsonObject.put("DY_PGJ", dy_pgj);//评估价
					jsonObject.put("DY_DYWMC", dy_dywmc);//抵押物名称
					jsonObject.put("DY_BZ", dy_bz);//备注
					jsonObject.put("VERSION",version);//版本号
					showProcessDialog(dismiss);
					
					// A new entry takes its parent id from the current main model, while an update
					// keeps the parent id of the loaded record.
					if("I".equals(IDU)){//新增
						jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
						dyfxAddOrUpdateLogic.saveSxdc_dyfx(jsonObject);//保存
					}else if("U".equals(IDU)){//修改
						jsonObject.put("DCB_ZB_ID", sx_dc_zb_id);//主表id
						dyfxAddOrUpdateLogic.updateSxdc_dyfx(jsonObject);//修改
					}
					jsonObject = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a result counts only when the returned intent carries a
		// bundle under the expected key, and the model sits under the same key inside it.
		switch (requestCode) {
		case 1213:
			if(null!=data){
			if(data.hasExtra("RYXX")){
				Bundle b = data.getBundleExtra("RYXX");
				Sx_dc_JtjbxxModel dyfx=(Sx_dc_JtjbxxModel)b.get("RYXX");
				setValue(dyfx);
			  }
			}
			break;
		case 1214:
			if(null!=data){
			if(data.hasExtra("GDZC")){
				Bundle b = data.getBundleExtra("GDZC");
				Sx_dc_GdzcModel dyfx=(Sx_dc_GdzcModel)b.get("GDZC");
				setValueGdzc(dyfx);
			  }
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 赋值
	 * @param ryjtjbxxModel
	 */
	private void setValue(Sx_dc_JtjbxxModel ryjtjbxxModel) {
		// Copies the chosen person's name, ID number and phone; the relationship spinner is left
		// unchanged.
		if(null!=ryjtjbxxModel){
		sx_dc_syr.setText(ryjtjbxxModel.getRY_XM());
		sx_dc_cardid.setText(ryjtjbxxModel.getRY_CARD_ID());
		sx_dc_tel.setText(ryjtjbxxModel.getRY_TEL());
		}
	}
	
	
	/**
	 * Copies the chosen fixed asset into the form; GDZC_XZ fills the appraised-price field.
	 */
	private void setValueGdzc(Sx_dc_GdzcModel gdzc) {
		if(null!=gdzc){
		sx_dc_dywmc.setText(gdzc.getGDZC_MC());
		sx_dc_pgj.setText(gdzc.getGDZC_XZ());
		sx_dc_zt.setText(gdzc.getGDZC_ZT());
		sx_dc_bz.setText(gdzc.getGDZC_BZ());
		}
	}
	
	/*
	 * 页面结束消除数据
	 * @see com.zendavel.sdk.activity.SuperActivity#clearData()
	 */
	@Override
	public void clearData() {
		// Releases the logic object's data, drops the reference and removes this screen from the
		// ExitAppUtils registry.
		dyfxAddOrUpdateLogic.clear();
		dyfxAddOrUpdateLogic = null;
		if(jsonObject!=null){
			jsonObject = null;
		}
		ExitAppUtils.getInstance().delActivity(this);
	}

	
	
}
