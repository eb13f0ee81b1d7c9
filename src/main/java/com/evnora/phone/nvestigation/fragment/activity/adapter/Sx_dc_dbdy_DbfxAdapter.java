/*
 * Binds a list of guarantee analysis records to ListView rows, one Sx_dc_dbdy_DbfxModel per row.
 * setObjlist hands in the data, clears any highlighted row and refreshes the list. setSelect marks
 * one position, so getView paints that row's text rose red and every other row black. getView
 * reuses recycled rows through a ViewHolder kept as the row's tag, alternates the row background
 * by position parity and turns the relationship code into a label. setListViewHeight measures rows
 * to give a ListView a fixed height.
 */
package com.evnora.phone.nvestigation.fragment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DbfxModel;

import java.util.List;

/**
 * 多渠道调查-个人担保的担保分析列表
 *
 *
 */
public class Sx_dc_dbdy_DbfxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Sx_dc_dbdy_DbfxModel> objlist;

	/**
	 * Index of the highlighted row; -1 means no row is highlighted, because positions passed to
	 * getView start at 0.
	 */
	private int select = -1;

	public Sx_dc_dbdy_DbfxAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		// Zero while no list has been set, so the ListView asks for no rows before setObjlist is
		// called.
		return objlist != null ? objlist.size() : 0;
	}

	public Object getItem(int position) {
		return objlist.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows the position rather than the record
		// when the list changes.
		return position;
	}

	public View getView(int pos, View v, ViewGroup parent) {

		ViewHolder holder = null;

		// A null convertView means there is no row to reuse, so one is inflated and its child
		// views are cached in a ViewHolder tag; later calls then skip findViewById.
		if (v == null) {

			// With a null root the layout's own root layout parameters are not applied at
			// inflation time.
			v = mInflater.inflate(R.layout.sx_dc_dbdy_dbfx_item, null);
			holder = new ViewHolder();

			holder.xh = (TextView) v.findViewById(R.id.xh);
			holder.mc = (TextView) v.findViewById(R.id.mc);
			holder.cardid = (TextView) v.findViewById(R.id.cardid);
			holder.yjkrgx = (TextView) v.findViewById(R.id.yjkrgx);
			holder.tel = (TextView) v.findViewById(R.id.tel);
			holder.mainyw = (TextView) v.findViewById(R.id.mainyw);
			holder.jzc = (TextView) v.findViewById(R.id.jzc);
			holder.nsr = (TextView) v.findViewById(R.id.nsr);
			holder.whsx = (TextView) v.findViewById(R.id.whsx);
			holder.ll = (LinearLayout) v.findViewById(R.id.ll);
			holder.remark = (TextView) v.findViewById(R.id.remark);
			
			holder.jzc_1 = (TextView) v.findViewById(R.id.jzc_1);
			holder.nsr_1 = (TextView) v.findViewById(R.id.nsr_1);
			holder.whsx_1 = (TextView) v.findViewById(R.id.whsx_1);
			holder.remark_1 = (TextView) v.findViewById(R.id.remark_1);

			v.setTag(holder);
			// Background follows position parity: rows 0, 2 and 4 take colors[0], rows 1 and 3
			// take colors[1]. It is set in both branches because a recycled row may have shown the
			// other parity.
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		} else {

			holder = (ViewHolder) v.getTag();
			v.setBackgroundColor(CreditserviceApp.colors[pos % 2]);

		}

		Sx_dc_dbdy_DbfxModel obj = objlist.get(pos);
		// Codes 1 to 4 map to friend, relative, other and self. Any other value, null included,
		// clears the text so a recycled row keeps no stale label.
		String YJKRGX = obj.getDB_YJKRGX();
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

		// Numbering is one-based, so position 0 displays 1.
		holder.xh.setText(pos + 1 + "");
		holder.mc.setText(obj.getDB_MC());
		holder.cardid.setText(obj.getDB_CARD_ID());
		holder.tel.setText(obj.getDB_TEL());
		holder.mainyw.setText(obj.getDB_ZYYWYZW());
		holder.jzc.setText(obj.getDB_JZC());
		holder.nsr.setText(obj.getDB_NSR());
		holder.whsx.setText(obj.getDB_WHSX());
		holder.remark.setText(obj.getDB_BZ());

		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);

		// Every text view, the _1 views included, is recolored on each call in both branches,
		// since a reused row may still carry the color of the row it showed before.
		if (select == pos) {

			holder.xh.setTextColor(red);
			holder.mc.setTextColor(red);
			holder.cardid.setTextColor(red);
			holder.yjkrgx.setTextColor(red);
			holder.tel.setTextColor(red);
			holder.mainyw.setTextColor(red);
			holder.jzc.setTextColor(red);
			holder.nsr.setTextColor(red);
			holder.whsx.setTextColor(red);
			holder.remark.setTextColor(red);
			
			holder.jzc_1.setTextColor(red);
			holder.nsr_1.setTextColor(red);
			holder.whsx_1.setTextColor(red);
			holder.remark_1.setTextColor(red);

		} else {

			holder.xh.setTextColor(black);
			holder.mc.setTextColor(black);
			holder.cardid.setTextColor(black);
			holder.yjkrgx.setTextColor(black);
			holder.tel.setTextColor(black);
			holder.mainyw.setTextColor(black);
			holder.jzc.setTextColor(black);
			holder.nsr.setTextColor(black);
			holder.whsx.setTextColor(black);
			holder.remark.setTextColor(black);
			
			holder.jzc_1.setTextColor(black);
			holder.nsr_1.setTextColor(black);
			holder.whsx_1.setTextColor(black);
			holder.remark_1.setTextColor(black);

		}

		return v;
	}

	public void setObjlist(List<Sx_dc_dbdy_DbfxModel> objlist) {
		// The old index would point at an unrelated row of the new list, so the highlight is
		// cleared before the refresh.
		select = -1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}

	/**
	 * Passing -1, or any index outside the list, leaves every row black.
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	class ViewHolder {

		// 个人担保的担保分析
		private TextView xh;//序号
		private TextView mc;//名称
		private TextView cardid;//身份证号码
		private TextView yjkrgx;//与借款人关系
		private TextView tel;//联系电话
		private TextView mainyw;//主要业务/经营情况
		private TextView jzc;//净值
		private TextView nsr;//年收入
		private TextView whsx;//未还授信
		private TextView remark;//备注
		private LinearLayout ll;
		
		private TextView jzc_1;//净值
		private TextView nsr_1;//年收入
		private TextView whsx_1;//未还授信
		private TextView remark_1;//备注

	}

	public List<Sx_dc_dbdy_DbfxModel> getObjlist() {
		return objlist;
	}

	/**
	 * Sizes listView from its own adapter. The loop measures every row except the last; when bz is
	 * 0 the last row is estimated from the final measured row, or 82 if none was measured or it
	 * measured 0. Three 100 px rows, a 2 px divider and bz 0 give 200 + 100 + 2×3 = 306. With an
	 * empty adapter and bz 0 the height is 82. With any other bz the last row is left out.
	 */
	public void setListViewHeight(ListView listView, int bz) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int hd = 82;
		for (int i = 0, len = listAdapter.getCount() - 1; i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Both measure specs are 0, meaning UNSPECIFIED, so the row reports its natural size
			// without parent limits.
			listItem.measure(0, 0);
			hd = listItem.getMeasuredHeight();
			// 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();
			// 统计所有子项的总高度
		}

		if (bz == 0) {
			if (hd == 0) hd = 82;
			totalHeight += hd;
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount()));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// listAdapter.getCount()返回数据项的个数
		listView.setLayoutParams(params);
	}

}
