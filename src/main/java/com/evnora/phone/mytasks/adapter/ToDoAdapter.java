/*
 * Lists to-do categories (type name plus two counts) for MyTasksToDoActivity. Each row's button
 * opens MyTasksActivity with the row's type code in the "LX" extra. Rows are recycled through
 * ViewHolder tags and shaded by position parity.
 */
package com.evnora.phone.mytasks.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.activity.MyTasksToDoActivity;
import com.evnora.phone.mytasks.model.ToDoModel;
import com.zendavel.sdk.baseapi.AppLog;

import java.util.List;

public class ToDoAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ToDoModel> mObjects;

	/**
	 * Takes the activity itself because the button handler casts mContext back to
	 * MyTasksToDoActivity to start the next screen.
	 */
	public ToDoAdapter(MyTasksToDoActivity myTasksToDoActivity) {
		mContext = myTasksToDoActivity;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public ToDoModel getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list reference as given and redraws. A null list shows no rows.
	 */
	public void setLists(List<ToDoModel> lists) {
		mObjects = lists;
		notifyDataSetChanged();
	}

	public List<ToDoModel> getList() {
		return mObjects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null; 
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.mytasks_item_todo, null);
					viewHolder = new ViewHolder();
					viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
					viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
					viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
					viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
					viewHolder.handle_btn = (Button) convertView.findViewById(R.id.handle_btn);
					
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				
				// 复用的行也要重新绑定当前位置的数据
				final ToDoModel item = getItem(position);
				viewHolder.xh.setText((position + 1) + "");
				viewHolder.text1.setText(item.getLXMC());//代办类型名称
				viewHolder.text2.setText(item.getYQBS());
				viewHolder.text3.setText(item.getWCLBS());
				
				// A new listener is set on each bind and captures this position's item, so a
				// recycled button opens the type of the row it now shows.
				viewHolder.handle_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//代办类型
						final String LX = item.getLX();
						// A row with an empty type code does nothing on click.
						if(LX.length()>0){
							AppLog.out("代办类型：", LX, (byte) 1);
							Intent intent = new Intent(mContext,MyTasksActivity.class);
							intent.putExtra("LX", LX);
							((MyTasksToDoActivity)mContext).startActivity(intent);
						}
					}
				});
				
				// Shading is applied after binding on every call, so recycled rows pick up the
				// parity of their new position.
				convertView.setBackgroundColor(CreditserviceApp.colors[ position%2 ]);					
				
				return convertView;
			}

	class ViewHolder {
		public TextView xh;
		public TextView text1;//代办类型
		public TextView text2;
		public TextView text3;
		public Button handle_btn;
	}
}
