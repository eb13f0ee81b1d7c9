/*
 * Builds a form with text inputs and four picker fields, each picker a SpinerPopWindow filled from
 * a string array resource. Tapping a picker opens its popup under it at the same width, and
 * choosing an entry writes that string into the field. onCreateView wires the views, then fetches
 * the logic singleton, then sets click listeners. The click switch handles only the four picker
 * ids, so the other registered views and both buttons take no action here.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjyjyjlLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * NewApi is suppressed for View.setBackground, used by setbgPic, which needs API 16.
 */
@SuppressLint("NewApi")
public class JjnjXcjyjyj_ajlFragment extends  SuperFragment{

	private Activity mActivity;
	
	private JjnjXcjyjyjlLogic logic;
	private Map<String, Object> param;
	private JjnjXcjyModel jjnjXcjyModel;
	
	private EditText jyr,xjr;
	private TextView zzsfcj,sfyxcjy;
	private TextView sxed;
	private EditText zzqdsxed;
	private EditText zz;
	private TextView cfl;
	private EditText fxcfxjl;
	private EditText xzyx;
	private EditText xzyxly;
	
	private Button zcButton,subButton;
	
	
	/**
	 * The windows pair as 1 with cfl, 2 with sxed, 3 with zzsfcj and 4 with sfyxcjy, both in
	 * setValue and in onClick.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;

	
	
	@Override
	public void onAttach(Activity activity) {
		// Kept before super so that setValue and setbgPic have a context while the views are
		// built.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.jjnj_xcjy_cread10,
				container, false);

		initView(rootView);
		initData();
		initListener();
		initValue();

		return rootView;
	}

	private void initView(View rootView) {
		sfyxcjy = (TextView) rootView.findViewById(R.id.sfyxcjy);
		fxcfxjl = (EditText) rootView.findViewById(R.id.fxcfxjl);
		cfl = (TextView) rootView.findViewById(R.id.cfl);
		sxed = (TextView) rootView.findViewById(R.id.sxed);
		xzyx = (EditText) rootView.findViewById(R.id.xzyx);
		xzyxly = (EditText) rootView.findViewById(R.id.xzyxly);
		zzqdsxed = (EditText) rootView.findViewById(R.id.zzqdsxed);
		jyr = (EditText) rootView.findViewById(R.id.jyr);
		xjr = (EditText) rootView.findViewById(R.id.xjr);
		zzsfcj = (TextView) rootView.findViewById(R.id.zzsfcj);
		zz = (EditText) rootView.findViewById(R.id.zz);
		
		zcButton = (Button) rootView.findViewById(R.id.zcButton);
		subButton = (Button) rootView.findViewById(R.id.subButton);
		
		// The dropdown image marks these four TextViews as pickers.
		setbgPic(cfl,R.drawable.dropdown);
		setbgPic(sxed,R.drawable.dropdown);
		setbgPic(zzsfcj,R.drawable.dropdown);
		setbgPic(sfyxcjy,R.drawable.dropdown);
		
		setValue();
		
	}
	
	private void setValue() {
		// Each popup is built with the activity and filled from its own array before any click can
		// open it.
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
		
		setXlValue(mSpinerPopWindow1, cfl, R.array.jjnj_cfl);
		setXlValue(mSpinerPopWindow2, sxed, R.array.jjnj_sxed);
		setXlValue(mSpinerPopWindow3, zzsfcj, R.array.jjnj_zcfzl);
		setXlValue(mSpinerPopWindow4, sfyxcjy, R.array.jjnj_sfxyxcjy);
		
	}

	private void initData() {
		// logic is left unset when the accessor returns null.
		if(JjnjXcjyjyjlLogic.getInstance()!=null){
			logic=JjnjXcjyjyjlLogic.getInstance();
		}
	}

	private void initListener() {
		sfyxcjy.setOnClickListener(this);
		cfl.setOnClickListener(this);
		sxed.setOnClickListener(this);
		zzsfcj.setOnClickListener(this);
		jyr.setOnClickListener(this);
		xjr.setOnClickListener(this);
		
		zcButton.setOnClickListener(this);
		subButton.setOnClickListener(this);
	}

	private void initValue() {

	}

	@Override
	public void onClick(View v) {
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
			
		case R.id.zzsfcj:
			showSpinWindow(mSpinerPopWindow3, zzsfcj);
			break;
			
		}
	}
	
	private void showDialog() {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.select_yxr, null);
		
		
	}

	/**
	 * The width is read on click, after layout, so the popup matches the anchor's measured width.
	 */
	private void showSpinWindow(SpinerPopWindow popWindow, View v) {
		Log.e("1", "showSpinWindow");
		popWindow.setWidth(v.getWidth());
		popWindow.showAsDropDown(v);
	}
    
	private void setbgPic(View v,int id){
		v.setBackground(PictureUtils.getDrawbale(mActivity, id));
	}
	
	private void setXlValue(SpinerPopWindow spinerPopWindow,final TextView tv,int arrayId){
		// Copies the array into a list that the item listener captures, so a chosen position maps
		// to the same string; for example, position 0 writes the array's first entry into tv.
		String [] jczts = getResources().getStringArray(arrayId);
		final List<String> list = new ArrayList<String>();
	    for (int i = 0; i < jczts.length; i++)
	          list.add(jczts[i]);

	  
	    spinerPopWindow.refreshData(list, 0);
	    spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
	        @Override
	        public void onItemClick(int pos) {
	            if (pos >= 0&& pos <= list.size()) {
	                tv.setText(list.get(pos));
	            }
	        }
	    });	
	}

}
