/*
 * Binds collateral analysis records to a ListView, one Sx_dc_dbdy_DyfxModel per row. setObjlist
 * installs the data and clears the highlight, and setSelect picks one position to draw in rose
 * red. getView fills either a recycled row or a freshly inflated one through a ViewHolder kept in
 * the row's tag. Rows alternate their background by position parity, and the relationship code is
 * shown as a label.
 */
package com.evnora.phone.nvestigation.fragment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DyfxModel;

import java.util.List;

/**
 * 多渠道调查-抵押物-抵押物分析的列表
 *
 */
public class Sx_dc_dbdy_DyfxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Sx_dc_dbdy_DyfxModel> objlist;

	/**
	 * -1 means nothing is highlighted; any other value is the position of the red row.
	 */
	private int select = -1;

	public Sx_dc_dbdy_DyfxAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// Zero until setObjlist supplies a list, so no rows are requested before then.
		return objlist != null ? objlist.size() : 0;
	}

	public Object getItem(int position) {
		return objlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View v, ViewGroup parent) {

		ViewHolder holder = null;

		// Child views are inflated and looked up only when there is no recycled row; reused rows
		// bring their holder in the tag.
		if (v == null) {

			v = mInflater.inflate(R.layout.sx_dc_dbdy_dyfx_item, null);
			holder = new ViewHolder();

			holder.xh = (TextView) v.findViewById(R.id.xh);
			holder.mc = (TextView) v.findViewById(R.id.mc);
			holder.cardid = (TextView) v.findViewById(R.id.cardid);
			holder.yjkrgx = (TextView) v.findViewById(R.id.yjkrgx);
			holder.tel = (TextView) v.findViewById(R.id.tel);
			holder.dywmc = (TextView) v.findViewById(R.id.dywmc);
			holder.pgj_1 = (TextView) v.findViewById(R.id.pgj_1);
			holder.pgj = (TextView) v.findViewById(R.id.pgj);
			holder.zt_1 = (TextView) v.findViewById(R.id.zt_1);
			holder.zt = (TextView) v.findViewById(R.id.zt);
			holder.remark_1 = (TextView) v.findViewById(R.id.remark_1);
			holder.remark = (TextView) v.findViewById(R.id.remark);
			holder.ll = (LinearLayout) v.findViewById(R.id.ll);

			v.setTag(holder);
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		} else {

			holder = (ViewHolder) v.getTag();
			// Set on every call, since a recycled row may come from a position of the other
			// parity.
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		}

		Sx_dc_dbdy_DyfxModel obj = objlist.get(pos);
		// Uses the same code table as the guarantee list: 1 friend, 2 relative, 3 other, 4 self.
		// Anything else, null included, leaves the field empty.
		String YJKRGX = obj.getDY_YJKRGX();
		if ("1".equals(YJKRGX)) {
			holder.yjkrgx.setText("朋友");
		} else if ("2".equals(YJKRGX)) {
			holder.yjkrgx.setText("亲戚");
		} else if ("3".equals(YJKRGX)) {
			holder.yjkrgx.setText("其他");
		} else if ("4".equals(YJKRGX)) {
			holder.yjkrgx.setText("本人");
		} else {
			holder.yjkrgx.setText("");
		}

		// Displayed numbers start at 1.
		holder.xh.setText(pos + 1 + "");
		holder.mc.setText(obj.getDY_MC());
		holder.cardid.setText(obj.getDY_CARD_ID());
		holder.tel.setText(obj.getDY_TEL());
		holder.dywmc.setText(obj.getDY_DYWMC());
		holder.pgj.setText(obj.getDY_PGJ());
		holder.zt.setText(obj.getDY_ZT());
		holder.remark.setText(obj.getDY_BZ());

		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);

		// The pgj_1, zt_1 and remark_1 views get no text here, only the same color as the rest of
		// the row. Both branches cover every view, so a reused row does not keep an old color.
		if (select == pos) {

			holder.xh.setTextColor(red);
			holder.mc.setTextColor(red);
			holder.cardid.setTextColor(red);
			holder.yjkrgx.setTextColor(red);
			holder.tel.setTextColor(red);
			holder.dywmc.setTextColor(red);
			holder.pgj.setTextColor(red);
			holder.pgj_1.setTextColor(red);
			holder.zt.setTextColor(red);
			holder.zt_1.setTextColor(red);
			holder.remark_1.setTextColor(red);
			holder.remark.setTextColor(red);

		} else {

			holder.xh.setTextColor(black);
			holder.mc.setTextColor(black);
			holder.cardid.setTextColor(black);
			holder.yjkrgx.setTextColor(black);
			holder.tel.setTextColor(black);
			holder.dywmc.setTextColor(black);
			holder.pgj.setTextColor(black);
			holder.zt.setTextColor(black);
			holder.pgj_1.setTextColor(black);
			holder.zt_1.setTextColor(black);
			holder.remark_1.setTextColor(black);
			holder.remark.setTextColor(black);

		}

		return v;
	}

	public void setObjlist(List<Sx_dc_dbdy_DyfxModel> objlist) {
		// The old index would point at an unrelated row of the new list, so it is reset.
		select = -1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}

	/**
	 * Any value that matches no position, such as -1, turns the highlight off.
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	class ViewHolder {

		private TextView xh;
		private TextView mc;
		private TextView cardid;
		private TextView yjkrgx;
		private TextView tel;
		private TextView dywmc;
		private TextView pgj;
		private TextView zt;
		private TextView remark;
		private LinearLayout ll;
		
		private TextView pgj_1;
		private TextView zt_1;
		private TextView remark_1;

	}

	public List<Sx_dc_dbdy_DyfxModel> getObjlist() {
		return objlist;
	}

}
