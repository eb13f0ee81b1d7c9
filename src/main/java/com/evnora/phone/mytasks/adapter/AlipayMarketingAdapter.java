/*
 * Backs a list of AlipayModel rows that, depending on the mode passed in, either only display data
 * or let the user tick rows for claiming or allotting. setLists stores the caller's list and
 * counts the rows already ticked into size. getView binds each recycled row and attaches check box
 * listeners. Those listeners keep size in step with taps and flip the owning fragment's shared
 * "select all" check box. checked() ticks or clears every row in one step and resets size to
 * match, so size and the models' flags stay in agreement.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.fragment.AlipayAllotFragment;
import com.evnora.phone.mytasks.fragment.AlipayClaimFragment;
import com.evnora.phone.mytasks.model.AlipayModel;

import java.util.List;

/**
 * 类型：我的任务操作条作适配类
 */
public class AlipayMarketingAdapter extends BaseAdapter {

	private Context mContext;
	
	/**
	 * Only 2 and 3 name a fragment to update on a tap; any other value still lets a visible check
	 * box change the model but touches no header box.
	 */
	private int bz = 1;	//1.查询页面（隐藏复选框），2.认领，3.分配
	
	/**
	 * size counts rows whose model is ticked and is kept between 0 and the list length.
	 */
	private int size = 0,checked = 0;
	
	private List<AlipayModel> mObjects;
	
	private LayoutInflater mInflater;
	
	private boolean checkBok;
	
	public AlipayMarketingAdapter(Context context,int bz) {
		this.bz = bz;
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
	
	public List<AlipayModel> getList() {
		return mObjects;
	}
	
	/**
	 * Recounts size from the models' own flags, so a list that arrives with 2 of 5 rows ticked
	 * starts at size 2 instead of 0.
	 */
	public void setLists(List<AlipayModel> list) {
		mObjects = list;
		size = 0;
		if(list != null){
			for(int i = 0;i < list.size();i++){
				if(list.get(i).isCheckBok())
					size++;
			}
		}
		notifyDataSetChanged();
	}

	public View getView(final int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.alipaymarketitem,null);
			viewHolder = new ViewHolder();
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewHolder.text0 = (TextView) convertView.findViewById(R.id.text0);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
			viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			
			convertView.setTag(viewHolder);
			// Even positions take colors[0] and odd ones colors[1]; the recycled branch repeats
			// this because a reused view may come from a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AlipayModel item = (AlipayModel) getItem(pos);
		if(bz == 1){
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		// Clearing the listener first stops the setChecked calls below from counting a recycled
		// row's state change as a user tap.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		if(mObjects.get(pos).isCheckBok()){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		
		// The clamps keep size inside 0..list length even if a change is reported twice.
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
		
		final int p = pos;
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckBox ckb = (CheckBox) v;
				
				// The check box toggles and fires the checked-change listener before the click is
				// dispatched, so size already reflects this tap when the comparison below runs.
				mObjects.get(p).setCheckBok(ckb.isChecked());
				
				// With 3 rows and 2 ticked, ticking the third raises size to 3, which equals the
				// list size, so the header box becomes checked.
				if(size == mObjects.size()){	//所有复选框都选中时
					if(bz == 2){
						//全选中时
						AlipayClaimFragment.oper_choice_checkbox.setChecked(true);
					}else if(bz == 3){
						//全选中时
						AlipayAllotFragment.oper_choice_checkbox.setChecked(true);
					}
				}else{	//当选择复选框时不是全部选中，标题栏左上角的复选框也要跟着变
					if(bz == 2){
						AlipayClaimFragment.oper_choice_checkbox.setChecked(false);
					}else if(bz == 3){
						AlipayAllotFragment.oper_choice_checkbox.setChecked(false);
					}
				}
			}
		});
		// Row numbers are 1-based, so position 0 shows "1".
		viewHolder.xh.setText(pos + 1 + "");
		viewHolder.text0.setText(item.getUSER_ID());
		viewHolder.text1.setText(item.getHM());
		viewHolder.text2.setText(item.getID_NO());
		viewHolder.text3.setText(item.getJGMC());
		viewHolder.text4.setText(item.getSJHM());
		viewHolder.text6.setText(item.getQTXX1());
		viewHolder.text7.setText(item.getQTXX2());

		return convertView;
	}

	
	class ViewHolder {
			public TextView xh, text0, text1, text2, text3, text4, text6,
			text7;
			public CheckBox checkBox;
		}
	
	/**
	 * Passing 1 ticks every model and sets size to the row count; any other value clears all of
	 * them and zeroes size, then the redraw rebinds each row without counting.
	 */
	public void checked(int checked){
		this.checked = checked;
		
		if(mObjects != null){
			if(checked == 1){
				for(int i = 0;i < mObjects.size();i++){
					mObjects.get(i).setCheckBok(true);
				}
				size = mObjects.size();
			}else{
				size = 0;
				for(int i = 0;i < mObjects.size();i++){
					mObjects.get(i).setCheckBok(false);
				}
			}
		}
		
		notifyDataSetChanged();
	}
}
