/*
 * Binds FamilyInfoModel records to checkbox rows and keeps three things in agreement: each
 * record's checked flag, a count of checked rows and the activity's static checkBox. A click on a
 * row checkbox writes the new state into its model, recounts every checked model and checks the
 * activity's box only when all models are checked. checked(boolean) sets or clears the flag on
 * every model and redraws. setFamilyInfoModels swaps in new data and redraws.
 */
package com.evnora.phone.myclients.adapter;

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
import com.evnora.phone.myclients.activity.FamilyInfoListActivity;
import com.evnora.phone.myclients.model.FamilyInfoModel;
import com.zendavel.sdk.baseapi.CollectionUtils;

import java.util.List;

public class FamilyInfoAdapter extends BaseAdapter{
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private List<FamilyInfoModel> familyInfoModels;
	
	/**
	 * Count of checked rows, recounted from the models whenever a row checkbox is clicked.
	 */
	int size=0;//选中项的条数
	
	public FamilyInfoAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return CollectionUtils.isEmpty(familyInfoModels) ? 0 : familyInfoModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty or null list; getView casts and uses the result without a
		// check, which works only because getCount reports zero rows in that case.
		return CollectionUtils.isEmpty(familyInfoModels)?null:familyInfoModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.myclients_family_info_item, null);
			holder=new ViewHolder();
			holder.checkBoxItem=(CheckBox)convertView.findViewById(R.id.checkBoxItem);
			holder.censusNum=(TextView)convertView.findViewById(R.id.censusNum);
			holder.role=(TextView)convertView.findViewById(R.id.role);
			holder.cardId=(TextView)convertView.findViewById(R.id.cardId);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.sex=(TextView)convertView.findViewById(R.id.sex);
			holder.other1=(TextView)convertView.findViewById(R.id.other1);
			holder.other2=(TextView)convertView.findViewById(R.id.other2);
			holder.other3=(TextView)convertView.findViewById(R.id.other3);
			holder.other4=(TextView)convertView.findViewById(R.id.other4);
			convertView.setTag(holder);
			
			convertView.setBackgroundColor(CreditserviceApp.colors[position%2]);
			
		}else{
			convertView.setBackgroundColor(CreditserviceApp.colors[position%2]);
			holder=(ViewHolder)convertView.getTag();
		}
		
		// Listeners are attached on every bind so they capture the current position. They are
		// attached before the setChecked call below, so the change listener also fires when
		// binding changes the box's state, moving size by one within 0..list size.
		holder.checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//勾选时选中条数加一，取消勾选时减一
				if (isChecked) {
					if (size<familyInfoModels.size()) {
						size++;
					}
				}else {
					if (size>0) {
						size--;
					}
				}
			}
		});
		
		// Only the click path stores the state in the model. Its full recount replaces whatever
		// the change listener counted: with three of five models checked, size becomes 3 and the
		// activity's box is left unchecked.
		holder.checkBoxItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				CheckBox ckb = (CheckBox)paramView;
				familyInfoModels.get(position).setChecked(ckb.isChecked());
				size=0;
				for (FamilyInfoModel m : familyInfoModels) {
					if (m.isChecked()) {
						size++;
					}
				}
				
				// Checked only when every model is checked, so unticking any single row also
				// unticks this box.
				FamilyInfoListActivity.checkBox.setChecked(size==familyInfoModels.size());
				
			}
		});
		
		FamilyInfoModel model = (FamilyInfoModel) getItem(position);
		// Restores the box from the model, because a recycled view still shows the previous row's
		// state.
		holder.checkBoxItem.setChecked(model.isChecked());
		holder.censusNum.setText(model.getHJ_BH());
		holder.role.setText(model.getJS());
		holder.cardId.setText(model.getID_CARD());
		holder.name.setText(model.getXM());
		holder.sex.setText(model.getSEX());
		holder.other1.setText(model.getOther1());
		holder.other2.setText(model.getOther2());
		holder.other3.setText(model.getOther3());
		holder.other4.setText(model.getOther4());
		
		return convertView;
	}
	
	class ViewHolder{
		public CheckBox checkBoxItem;
		public TextView censusNum;//户籍编号
		public TextView role;//角色
		public TextView cardId;//身份证
		public TextView name;//姓名
		public TextView sex;//性别
		public TextView other1;
		public TextView other2;
		public TextView other3;
		public TextView other4;
	}
	
	/**
	 * 全选或反选
	 * @param isChecked
	 */
	public void checked(boolean isChecked){
		// A null list is skipped, but the redraw below still runs.
		if(familyInfoModels != null){
			for (int i = 0; i < familyInfoModels.size(); i++) {
				familyInfoModels.get(i).setChecked(isChecked);
			}
		}
		this.notifyDataSetChanged();
	}
	
	public List<FamilyInfoModel> getFamilyInfoModels() {
		return familyInfoModels;
	}
	public void setFamilyInfoModels(List<FamilyInfoModel> familyInfoModels) {
		this.familyInfoModels = familyInfoModels;
		this.notifyDataSetChanged();
	}
	
}
