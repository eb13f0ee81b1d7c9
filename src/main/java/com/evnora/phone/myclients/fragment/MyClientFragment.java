package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.evnora.phone.R;
import com.evnora.phone.myclients.widget.MyClientPopWindow;
import com.zendavel.sdk.fragment.SuperFragment;

/**
 * 我的客户fragment
 */
@SuppressLint("ValidFragment")
public class MyClientFragment extends SuperFragment implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {
	private String fragmentBz = "";// 所属fragment标志
	private MyClientPopWindow addClientPopWindow;
	private Context context;

	public MyClientFragment() {
	}

	/**
	 * Each constructor taking an argument sets only one field. The other keeps its default, so context stays null
	 * here and fragmentBz stays empty in the second constructor.
	 */
	public MyClientFragment(Context context) {

		this.context = context;
	}
	
	public MyClientFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;

	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.clients_addchild, container,
				false);
		initView(rootView);
		return rootView;
	}
	/**
	 * Nothing is bound here, so the inflated layout has no listeners.
	 */
	private void initView(View rootView) {
	}

	
	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Picked dates are ignored.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
	}

}
