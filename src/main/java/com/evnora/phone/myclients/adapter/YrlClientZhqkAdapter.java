/*
 * Fills the same clients_yrlitem row layout as YrlClientAdapter from YrlClientModel items, but
 * maps a different set of model values onto the TextViews and keeps no selection. setLists
 * replaces the data and refreshes the list view. Rows are inflated only when no recycled view is
 * given, with nine TextViews cached in a ViewHolderZhqk tag. text9 is never looked up or filled
 * here, and no text color or visibility is set, so those keep whatever the inflated layout
 * provides.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.myclients.model.YrlClientModel;

import java.util.List;

public class YrlClientZhqkAdapter extends BaseAdapter {

	private List<YrlClientModel> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;

	public YrlClientZhqkAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until setLists supplies data.
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<YrlClientModel> getList() {
		return mObjects;
	}

	public void setLists(List<YrlClientModel> objs) {
		mObjects = objs;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderZhqk holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.clients_yrlitem, null);
			holder = new ViewHolderZhqk();
			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			holder.text3 = (TextView) convertView.findViewById(R.id.text3);
			holder.text4 = (TextView) convertView.findViewById(R.id.text4);
			holder.text5 = (TextView) convertView.findViewById(R.id.text5);
			holder.text6 = (TextView) convertView.findViewById(R.id.text6);
			holder.text7 = (TextView) convertView.findViewById(R.id.text7);
			holder.text8 = (TextView) convertView.findViewById(R.id.text8);
			convertView.setTag(holder);
			// Even positions take colors[0] and odd ones colors[1]. This is repeated in the
			// recycled branch, since a reused view may have shown a row of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
			holder = (ViewHolderZhqk) convertView.getTag();
		}

		YrlClientModel bag = (YrlClientModel) getItem(position);
		// The row number is one-based. text1 to text8 then take JSMC, MC, ZJH, SDYE_SQ, SDYE_CZ,
		// DQSD, SDZL and QTXX1, in that order. SDYE_SQ comes before SDYE_CZ here, the reverse of
		// YrlClientAdapter.
		holder.xh.setText(position + 1 + "");
		holder.text1.setText(bag.getJSMC());
		holder.text2.setText(bag.getMC());
		holder.text3.setText(bag.getZJH());
		holder.text4.setText(bag.getSDYE_SQ());
		holder.text5.setText(bag.getSDYE_CZ());
		holder.text6.setText(bag.getDQSD());
		holder.text7.setText(bag.getSDZL());
		holder.text8.setText(bag.getQTXX1());
		return convertView;
	}

	class ViewHolderZhqk {
		public TextView xh;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
	}
}
