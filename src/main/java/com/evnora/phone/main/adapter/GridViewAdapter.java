/*
 * Feeds a grid of LoginGril entries. Each cell shows a background image looked up from the entry's
 * picid, the entry's name, and a button. The button opens the entry's url: a value starting with
 * "com" is treated as an activity class name, and anything else is loaded in MyWebView. setLists
 * swaps in a new list and refreshes the grid.
 */
package com.evnora.phone.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.main.model.LoginGril;
import com.evnora.phone.photo.util.PictureUtils;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter
{
	private ArrayList<LoginGril> loginGrilList;


	private Context mContext;
	private LayoutInflater mInflater;

	public GridViewAdapter(Context context,ArrayList<LoginGril> loginGrilList)
	{
		this.loginGrilList = loginGrilList;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount()
	{
		// A null list is treated as empty, so the grid shows no cells instead of failing.
		int nCount = 0;
		if (loginGrilList == null)
		{
			nCount = 0;
		}
		else
		{
			nCount = loginGrilList.size();
		}
		return nCount;
	}

	@Override
	public Object getItem(int pos)
	{
		return loginGrilList.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}
	public ArrayList<LoginGril> getList(){
		return this.loginGrilList;
	}

	/**
	 * Replaces the list reference itself, not its contents, then redraws the grid from the new
	 * data.
	 */
	public void setLists(ArrayList<LoginGril> mObjects){
		this.loginGrilList=mObjects;
		notifyDataSetChanged();
	}

	class ViewHolder {  
		public ImageView imageView1;
		public TextView textView1;  
		public Button button1;  
	}  



	@SuppressLint("NewApi")
	@Override
	public View getView(final int pos,View convertView, ViewGroup parent)
	{  
		ViewHolder viewHolder;  
		// Recycled cells reuse the ViewHolder stored in their tag, which avoids repeated
		// findViewById calls.
		if (convertView == null) { 
			convertView =  mInflater.inflate(R.layout.main_grilviewitem, null); 
			viewHolder = new ViewHolder();  
			viewHolder.button1 = (Button) convertView.findViewById(R.id.button1);  
			viewHolder.imageView1=(ImageView) convertView.findViewById(R.id.imageView1); 
			viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);  
			convertView.setTag(viewHolder);  
		} else {  
			viewHolder = (ViewHolder) convertView.getTag();  
		}  

		//背景图片
		viewHolder.imageView1.setBackground(PictureUtils.getDrawbale(mContext,loginGrilList.get(pos).getPicid()));


		viewHolder.textView1.setText(loginGrilList.get(pos).getName());
		// The listener is rebound on every call so that a recycled cell opens the url for its
		// current position, not for the position it first showed.
		viewHolder.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goNewActivity(loginGrilList.get(pos).getUrl());

			}
		});
		return convertView; 
	}


	// 以"com"开头的按类名打开界面，否则在WebView中打开
	public void goNewActivity(String url){


		if(url.substring(0,3).equals("com")){
			Intent intent = new Intent();

			try {
				intent.setClass(this.mContext, Class.forName(url));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			this.mContext.startActivity(intent);
		}else {
			Intent intent = new Intent();
			// "urlbpm" is the extra key MyWebView reads its address from.
			intent.putExtra("urlbpm", url);
			intent.setClass(this.mContext, MyWebView.class);
			this.mContext.startActivity(intent);
		}
	}

}
