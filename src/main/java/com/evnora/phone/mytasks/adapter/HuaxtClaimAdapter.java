/*
 * Binds a list of HuaxtModel rows, each with a checkbox, and keeps a running count of checked rows
 * in size so that the select-all box on HuaXTClaimFragment can show whether every row is ticked.
 * setLists recounts size from the model flags, checked(int) ticks or clears every row and sets the
 * count outright, and the listeners attached in getView move it one step per tap. On a tap, the
 * checked-change listener updates size first; the click listener then writes the model flag and
 * compares size with the list length to set the select-all box.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.fragment.HuaXTClaimFragment;
import com.evnora.phone.mytasks.model.HuaxtModel;

import java.util.List;

public class HuaxtClaimAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater; 

	private List<HuaxtModel> mObjects;
	
	private int checked = 0;
	
	/**
	 * Number of rows currently checked; the guards in the change listener keep it between 0 and
	 * the list size.
	 */
	private int size = 0;

	public HuaxtClaimAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so nothing is drawn before setLists is called.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		// Assumes setLists was given a non-null list and pos is within it.
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public List<HuaxtModel> getList() {
		return mObjects;
	}
	
	public void setLists(List<HuaxtModel> mObjects) {
		this.mObjects = mObjects;
		// The count is rebuilt from the new models, e.g. five models with two flagged give size 2.
		size = 0;
		if(mObjects != null){
			for(int i = 0; i < mObjects.size(); i++){
				if(mObjects.get(i).isSingleCheckBox_model())
					size++;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasks_huaxtclaimitem, null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.sigleCheckBox = (CheckBox) convertView.findViewById(R.id.sigleCheckBox);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			convertView.setTag(viewHolder);
			// Row colour alternates by position parity, so pos 0 uses colors[0] and pos 1 uses
			// colors[1]. Recycled views are recoloured too, because they may now sit at a position
			// of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		HuaxtModel huaxtmodel = (HuaxtModel) getItem(pos);
		
		// The previous listener is detached first so that the setChecked calls below, made while
		// binding a recycled view, do not change size.
		viewHolder.sigleCheckBox.setOnCheckedChangeListener(null);
		if(huaxtmodel.isSingleCheckBox_model()){
			viewHolder.sigleCheckBox.setChecked(true);
		}else{
			viewHolder.sigleCheckBox.setChecked(false);
		}
		

		// Numbering shown to the user is one-based, so pos 0 shows 1.
		viewHolder.xh.setText((pos + 1) + "");
		viewHolder.text0.setText(huaxtmodel.getSPDM());
		viewHolder.text1.setText(huaxtmodel.getHM());
		viewHolder.text2.setText(huaxtmodel.getID_NO());
		viewHolder.text3.setText(huaxtmodel.getJGMC());
		viewHolder.text4.setText(huaxtmodel.getSJHM());
		viewHolder.text5.setText(huaxtmodel.getQTXX1());
		viewHolder.text6.setText(huaxtmodel.getQTXX2());
		// A new listener is created on each bind so it captures this row's pos rather than the row
		// the recycled view showed before.
		viewHolder.sigleCheckBox.setOnClickListener(new ButtonOnClickListener(pos));
		
        
		/**
		 * 在每个孙列表后面都添加监听，看是不是每一个都被选中例如：有5个选项，当有5个CheckBox都被选中则顶部的全选-》CheckBox为true
		 */
		viewHolder.sigleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				if(isChecked){
					// The bound stops size from exceeding the number of rows.
					if(size < mObjects.size()){
						
						size++; 	
					}
				}else{
					if(size > 0){
						size--;
					}
				}
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		public TextView xh;	
		public CheckBox sigleCheckBox;
		public TextView text0;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
	}
	
	/**
	 * A value of 1 flags every model and sets size to the list length; any other value clears them
	 * all and sets size to 0. notifyDataSetChanged then redraws the rows so the checkboxes follow
	 * the flags.
	 */
	public void checked(int checked){
		this.checked = checked;
		if(mObjects != null){
			size = (checked == 1) ? mObjects.size() : 0;
			if(checked == 1){
				for(int i = 0; i < mObjects.size(); i++){		
					mObjects.get(i).setSingleCheckBox_model(true);
				}
			}else{
				for(int i = 0; i < mObjects.size(); i++){		
					mObjects.get(i).setSingleCheckBox_model(false);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	private final class ButtonOnClickListener implements View.OnClickListener {    
	      
        private int position;   
  
        public ButtonOnClickListener(int position) {    
            this.position = position;    
        }    
  
        @Override
        public void onClick(View v) {
        	
        	HuaxtModel huaxtmodel = mObjects.get(position);
        	huaxtmodel.setSingleCheckBox_model(((CheckBox)v).isChecked());
        	Log.d("size=", size+"");
        	// CompoundButton toggles its state, which runs onCheckedChanged, before it calls this
        	// click listener, so size already includes this tap. For example, with 5 rows and 4
        	// ticked, ticking the fifth makes size 5, so the select-all box becomes checked.
        	if(size == mObjects.size()){
        		HuaXTClaimFragment.selectbox.setChecked(true);
        	}else{
        		HuaXTClaimFragment.selectbox.setChecked(false);
        	}
        }    
    } 
}
