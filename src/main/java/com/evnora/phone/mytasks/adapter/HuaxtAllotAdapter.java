/*
 * Backs the allot list of HuaxtModel rows, each with a check box whose ticked state lives in the
 * model. setLists stores the list and counts the rows already ticked into size. getView rebinds a
 * row with its check-change listener removed so the redraw is not counted, then attaches fresh
 * listeners. On a tap, the checked-change listener adjusts size and then the click listener writes
 * the new state back to the model. It compares size with the list length and sets
 * HuaXTAllotFragment.selectbox to match. checked() ticks or clears all rows at once and resets
 * size to agree with the models.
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
import com.evnora.phone.mytasks.fragment.HuaXTAllotFragment;
import com.evnora.phone.mytasks.model.HuaxtModel;

import java.util.List;

/**
 * 类型：我的任务操作条作适配类
 */
public class HuaxtAllotAdapter extends BaseAdapter {

	private Context mContext;
	private List<HuaxtModel> mObjects;
	/**
	 * size holds how many models are ticked, clamped to 0..list length by the listener in getView.
	 */
	private int size = 0,checked = 0;
	
	private LayoutInflater mInflater;
	
	public HuaxtAllotAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}
	
	public List<HuaxtModel> getList() {
		return mObjects;
	}
	
	/**
	 * A list delivered with, say, 4 of 10 rows ticked starts with size 4, so the header comparison
	 * stays correct from the first tap.
	 */
	public void setLists(List<HuaxtModel> list) {
		mObjects = list;
		size = 0;
		if(list != null){
			for(int i = 0;i < list.size();i++){
				if(list.get(i).isSingleCheckBox_model())
					size++;
			}
		}
		notifyDataSetChanged();
	}

	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasks_huaxtclaimitem,null);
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
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HuaxtModel item = (HuaxtModel) getItem(pos);
		// Without removing the old listener first, the setChecked calls below would run the
		// previous binding's counter and skew size on every scroll.
		viewHolder.sigleCheckBox.setOnCheckedChangeListener(null);
		if(item.isSingleCheckBox_model()){
			viewHolder.sigleCheckBox.setChecked(true);
		}else{
			viewHolder.sigleCheckBox.setChecked(false);
		}
		
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.text0.setText(item.getSPDM());
		viewHolder.text1.setText(item.getHM());
		viewHolder.text2.setText(item.getID_NO());
		viewHolder.text3.setText(item.getJGMC());
		viewHolder.text4.setText(item.getSJHM());
		viewHolder.text5.setText(item.getQTXX1());
		viewHolder.text6.setText(item.getQTXX2());		
		
		/**
		 * 为checkbox添加监听器,判断有多少个CheckBox被选中
		 */
		viewHolder.sigleCheckBox.setOnClickListener(new ButtonOnClickListener(pos));
		// The check box toggles before it dispatches the click, so this runs first and size is
		// current when ButtonOnClickListener compares it.
		viewHolder.sigleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					if(size < mObjects.size())
						size++;
				}else{
					if(size > 0)
						size--;
				}
			}
		});
		return convertView;
	}

	
	/**
	 * Captures the row position at bind time, so a recycled view that is rebound gets a new
	 * listener carrying the new position.
	 */
	private final class ButtonOnClickListener implements View.OnClickListener{
		private int position;
		public ButtonOnClickListener(int position){
			this.position =position; 
		}
		@Override
		public void onClick(View v) {
			// The model is fetched at click time from the adapter's current list, so the state
			// goes into whatever list setLists last supplied.
			HuaxtModel huaxtmodel = mObjects.get(position);
			
			CheckBox ckb = (CheckBox) v;
			
			huaxtmodel.setSingleCheckBox_model(ckb.isChecked());
			Log.d("size=", size+"");
			// For example, with 4 rows and 3 ticked, ticking the last brings size to 4 and checks
			// the header box; unticking any row drops size below 4 and clears it.
			if(size == mObjects.size()){
				//全选中
				HuaXTAllotFragment.selectbox.setChecked(true);
			}else{
				HuaXTAllotFragment.selectbox.setChecked(false);
			}
		}
		
	}
	
	class ViewHolder {
		public CheckBox sigleCheckBox;
		public TextView 
					    xh, 
					    text0, 
					    text1, 
					    text2, 
					    text3, 
					    text4, 
					    text5, 
					    text6;
		}
	
	/**
	 * 1 ticks every model and sets size to the row count; any other value clears every model and
	 * sets size to 0, and the redraw then rebinds rows without changing the count.
	 */
	public void checked(int checked){
		this.checked = checked;
		
		if(mObjects != null){
			if(checked == 1){
				for(int i = 0;i < mObjects.size();i++){
					mObjects.get(i).setSingleCheckBox_model(true);
				}
				size = mObjects.size();
			}else{
				for(int i = 0;i < mObjects.size();i++){
					mObjects.get(i).setSingleCheckBox_model(false);
				}
				size = 0;
			}
		}
		
		notifyDataSetChanged();
	}
}
