/*
 * Shows a list of strings as rows of the type_item layout, displaying for each the value the map
 * holds under that string as key. The row at the stored position is coloured red and every other
 * row uses sbc_snippet_text. setSelected changes that position and triggers a redraw.
 */
package com.evnora.phone.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.R;

import java.util.HashMap;
import java.util.List;

public class MyTypeAdapter extends BaseAdapter
{

	private LayoutInflater inflater;

	private Context mContext;
	
	/**
	 * Raw map keyed by list entries; values are cast to String in getView, and a missing key shows
	 * null text.
	 */
	private HashMap map;

	public List<String> listDir = null;
	
	/**
	 * Defaults to 0, so the first row is highlighted until setSelected is called.
	 */
	private int pos;
	
	/**
	 * Sets no list, context or inflater; getCount then returns zero, so no row is ever inflated.
	 */
	public MyTypeAdapter(Context context)
	{
		inflater = null;
	}

	public void setSelected(int pos) {
		   this.pos = pos;
		   notifyDataSetChanged();
	}
	public MyTypeAdapter(Context context, List<String> objects,HashMap map)
	{
		inflater = null;
		this.mContext = context;
		this.listDir = objects;
		inflater = LayoutInflater.from(mContext);
		this.map=map;
	}

	@Override
	public int getCount()
	{
		return listDir != null ? listDir.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return listDir.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolderType viewHolderType;
		// A value that is not a String throws ClassCastException here, before any view is touched.
		String tt=(String)map.get(listDir.get(position));
		if (convertView == null)
		{
			viewHolderType = new ViewHolderType();
			convertView = inflater.inflate(R.layout.type_item, parent, false);
			viewHolderType.textView = (TextView) convertView.findViewById(R.id.typetext);
			
			// The tag keeps the holder, so recycled rows skip findViewById.
			convertView.setTag(viewHolderType);
		} else
		{
			viewHolderType = (ViewHolderType) convertView.getTag();
		}

		viewHolderType.textView.setText(tt);
		
		// Both branches set a colour because a recycled row keeps whatever colour it had before.
		if (pos == position)
        {
			viewHolderType.textView.setTextColor(mContext.getResources()
                    .getColor(android.R.color.holo_red_light));


        } else
        {
        	viewHolderType.textView.setTextColor(mContext.getResources()
                    .getColor(R.color.sbc_snippet_text));

        }
		return convertView;
	}

	private class ViewHolderType
	{
		public TextView textView;
	}
}
