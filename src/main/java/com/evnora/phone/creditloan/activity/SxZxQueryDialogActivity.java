/*
 * Inflates the my_dialog layout on creation, then calls the view, data and listener setup hooks in
 * that order.
 */
package com.evnora.phone.creditloan.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.creditloan.logic.MyDialogLogic;
import com.evnora.phone.main.activity.BaseActivity;

public class SxZxQueryDialogActivity  extends BaseActivity{
	
	private MyDialogLogic dialogLogic;

	private EditText zx_yhm;
	private EditText zx_mm;
	private EditText emp_no;
	private EditText emp_xm;
	private TextView title_1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);
		initView();
		initData();
		initListenter();
	}
	
	/** 初始化界面 **/
	private void initView() {

	}
	
	/** 初始参数 **/
	@Override
	public void initData() {
	}

	/** 监听器设置 **/
	private void initListenter() {
	}
}
