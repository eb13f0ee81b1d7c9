/*
 * Binds CreditLoanFamilyInfoModel records to ListView rows and highlights one selected row.
 * setLists(List) replaces the data and clears the selection, while setLists(int) only moves the
 * selection; both trigger a redraw. getView inflates or recycles a row and fills eleven TextViews
 * from the model, passing each value through StringUtils.parseNull and, for some fields, a
 * StringUtils lookup. It then colors every cell rose red for the selected position and black
 * otherwise. The selection index is static, so every instance of this adapter shares it.
 */
package com.evnora.phone.creditloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.creditloan.model.CreditLoanFamilyInfoModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

public class CreditFamilyInfoAdapter extends BaseAdapter {

	private List<CreditLoanFamilyInfoModel> mObjects;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Position of the highlighted row, or -1 for none; no position equals -1, so -1 leaves every
	 * row black.
	 */
	public static int select = -1;

	public CreditFamilyInfoAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return mObjects == null ? 0 : mObjects.size();
	}

	@Override
	public CreditLoanFamilyInfoModel getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<CreditLoanFamilyInfoModel> getList(){
		return mObjects;
	}
	
	/**
	 * Resets the selection because an index chosen in the old list need not point at the same
	 * record in the new one.
	 */
	public void setLists(List<CreditLoanFamilyInfoModel> list){
		mObjects = list;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Selects a row by position without changing the data; passing -1 clears the highlight.
	 */
	public void setLists(int index){
		select = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {

		ViewHolder holder = null;
		if (null == conView) {
			conView = mInflater.inflate(R.layout.credit01_item, null);
			holder = new ViewHolder();

			holder.xh = (TextView) conView.findViewById(R.id.xh);
			holder.text1 = (TextView) conView.findViewById(R.id.text1);
			holder.text2 = (TextView) conView.findViewById(R.id.text2);
			holder.text3 = (TextView) conView.findViewById(R.id.text3);
			holder.text4 = (TextView) conView.findViewById(R.id.text4);
			holder.text5 = (TextView) conView.findViewById(R.id.text5);
			holder.text6 = (TextView) conView.findViewById(R.id.text6);
			holder.text7 = (TextView) conView.findViewById(R.id.text7);
			holder.text8 = (TextView) conView.findViewById(R.id.text8);
			holder.text9 = (TextView) conView.findViewById(R.id.text9);
			holder.text10 = (TextView) conView.findViewById(R.id.text10);
			conView.setTag(holder);

			// pos % 2 picks alternating backgrounds, so pos 3 uses colors[1]. Both branches set it
			// because a recycled view may have been bound at a position of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			holder = (ViewHolder) conView.getTag();
		}

		CreditLoanFamilyInfoModel item = getItem(pos);

		holder.xh.setText((pos + 1) + "");

		// The size is applied on every bind, in the scaled-pixel unit that setTextSize(float)
		// uses.
		holder.text1.setTextSize(15);
		holder.text2.setTextSize(15);
		holder.text3.setTextSize(15);
		holder.text4.setTextSize(15);
		holder.text5.setTextSize(15);
		holder.text6.setTextSize(15);
		holder.text7.setTextSize(15);
		holder.text8.setTextSize(15);
		holder.text9.setTextSize(15);
		holder.text10.setTextSize(15);

		// JS goes through parseNull first, then getJS_VALUE turns the stored value into its
		// display text; text6 to text8 follow the same two-step pattern with their own lookups.
		holder.text1.setText(StringUtils.getJS_VALUE(StringUtils.parseNull(item
				.getJS())));
		holder.text2.setText(StringUtils.parseNull(item.getRY_XM()));
		holder.text3.setText(StringUtils.parseNull(item.getRY_CARD_ID()));
		holder.text4.setText(StringUtils.parseNull(item.getRY_AGE()));
		// Sex code "1" shows 男 and "2" shows 女; any other value is shown as parseNull returns it.
		String ry_sex = StringUtils.parseNull(item.getRY_SEX());
		if (ry_sex.equals("1")) {
			holder.text5.setText("男");
		} else if (ry_sex.equals("2")) {
			holder.text5.setText("女");
		} else {
			holder.text5.setText(StringUtils.parseNull(item.getRY_SEX()));
		}
		holder.text6.setText(StringUtils.getRY_XL_VALUE(StringUtils
				.parseNull(item.getRY_XL())));
		holder.text7.setText(StringUtils.getRY_JKZK_VALUE(StringUtils
				.parseNull(item.getRY_JKZK())));
		holder.text8.setText(StringUtils.getRY_HYZK_VALUE(StringUtils
				.parseNull(item.getRY_HYZK())));
		holder.text9.setText(StringUtils.parseNull(item.getRY_TEL()));
		holder.text10.setText(StringUtils.parseNull(item.getRY_JOB()));

		// Both branches set all eleven colors, so a recycled view that was highlighted at another
		// position goes back to black.
		if (select == pos) {
			holder.xh.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text1.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text2.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text3.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text4.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text5.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text6.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text7.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text8.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text9.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
			holder.text10.setTextColor(mContext.getResources().getColor(
					R.color.rose_red));
		} else {
			holder.xh.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text1.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text2.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text3.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text4.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text5.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text6.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text7.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text8.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text9.setTextColor(mContext.getResources().getColor(
					R.color.black));
			holder.text10.setTextColor(mContext.getResources().getColor(
					R.color.black));
		}

		return conView;
	}

	class ViewHolder {
		public TextView xh;
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
		public TextView text9;
		public TextView text10;
	}

}
