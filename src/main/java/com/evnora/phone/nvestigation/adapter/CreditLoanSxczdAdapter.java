/*
 * Shows records as a horizontally scrollable table, and each row's scroll view follows a shared
 * header row. setObjlist(List) replaces the rows and clears the highlight, and setObjlist(int)
 * only moves the highlight. getView reuses row views through ViewHolder, alternates the background
 * by position parity and looks up the status label from a fixed table. The single setTextColor
 * helper colours every column of a row, using rose_red for the row at the static select index and
 * black for the others.
 */
package com.evnora.phone.nvestigation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.nvestigation.model.SxczdMainModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CreditLoanSxczdAdapter extends BaseAdapter {
	private List<SxczdMainModel> objlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private RelativeLayout mHead;
	/**
	 * Static highlight index shared by all instances, where -1 means no row is highlighted.
	 */
	public static int select = -1;
	

	public CreditLoanSxczdAdapter(Context context, RelativeLayout mHead) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// Returns 0 for both a null list and an empty one.
		return objlist == null || objlist.isEmpty() ? 0 : objlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Performs no null check and relies on getCount returning 0 while objlist is null.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sx_dc_czd_item, null);
			holder = new ViewHolder();

			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			holder.scrollView = scrollView1;
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// Each new row view registers one more listener on the header, and recycled views keep
			// the listener they already have.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

			holder.xh = (TextView) convertView.findViewById(R.id.xh);
			holder.JGM = (TextView) convertView.findViewById(R.id.JGM);
			holder.JGMC = (TextView) convertView.findViewById(R.id.JGMC);
			holder.KHH = (TextView) convertView.findViewById(R.id.KHH);
			holder.KHMC = (TextView) convertView.findViewById(R.id.KHMC);
			holder.SXED = (TextView) convertView.findViewById(R.id.SXED);
			holder.YYSX = (TextView) convertView.findViewById(R.id.YYSX);
			holder.KYSX = (TextView) convertView.findViewById(R.id.KYSX);
			holder.STATUS = (TextView) convertView.findViewById(R.id.STATUS);
			holder.REMARK = (TextView) convertView.findViewById(R.id.REMARK);
			holder.OP_DATE = (TextView) convertView.findViewById(R.id.OP_DATE);


			convertView.setTag(holder);
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The stripe is reapplied on reuse because the recycled view may carry the colour of
			// the opposite parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		}

		SxczdMainModel obj = objlist.get(position);
		holder.xh.setText(position + 1 + "");
		holder.JGM.setText(obj.getJGM());
		holder.JGMC.setText(obj.getJGMC());
		holder.KHH.setText(obj.getKHH());
		holder.KHMC.setText(obj.getKHMC());
		holder.SXED.setText(obj.getSXED());
		holder.YYSX.setText(obj.getYYSX());
		holder.KYSX.setText(obj.getKYSX());
		String status = obj.getSTATUS();
		// Code-to-label table. Entries are separated by ";" and each code is followed by ":".
		String statuStr = "1:正常;2:冻结;";
		// The label comes from StringUtils.getValue, which is given the status with ":" appended,
		// the table, and the ";" separator.
		holder.STATUS.setText(StringUtils.getValue(status+":", statuStr, ";"));
		holder.REMARK.setText(obj.getREMARK());
		holder.OP_DATE.setText(obj.getOP_DATE());


		if (select == position) {
			setTextColor(holder,R.color.rose_red);
		} else {
			
			setTextColor(holder,R.color.black);
		}

		return convertView;
	}

	/**
	 * Takes a colour resource id rather than a colour value and resolves it through getResources
	 * for each of the row's text views.
	 */
	private void setTextColor(ViewHolder holder, int color) {
		holder.xh.setTextColor(mContext.getResources().getColor(color));
		holder.JGM.setTextColor(mContext.getResources().getColor(color));
		holder.JGMC.setTextColor(mContext.getResources().getColor(color));
		holder.KHH.setTextColor(mContext.getResources().getColor(color));
		holder.KHMC.setTextColor(mContext.getResources().getColor(color));
		holder.SXED.setTextColor(mContext.getResources().getColor(color));
		holder.YYSX.setTextColor(mContext.getResources().getColor(color));
		holder.KYSX.setTextColor(mContext.getResources().getColor(color));
		holder.STATUS.setTextColor(mContext.getResources().getColor(color));
		holder.REMARK.setTextColor(mContext.getResources().getColor(color));
		holder.OP_DATE.setTextColor(mContext.getResources().getColor(color));
	}

	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		/***
		 * 构造函数
		 */
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Moves the row to the header's new horizontal and vertical offsets.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	};

	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;
		private TextView JGM;
		private TextView JGMC;
		private TextView KHH;
		private TextView KHMC;
		private TextView SXED;
		private TextView YYSX;
		private TextView KYSX;
		private TextView STATUS;
		private TextView REMARK;
		private TextView OP_DATE;
	}

	public List<SxczdMainModel> getObjlist() {
		return objlist;
	}

	/**
	 * Clears the highlight as well as the rows, so that a stale index does not mark a different
	 * row in the new list.
	 */
	public void setObjlist(List<SxczdMainModel> objlist) {
		this.objlist = objlist;
		select = -1;
		notifyDataSetChanged();
	}

	/**
	 * Changes only the highlighted index and then redraws. The rows themselves stay the same.
	 */
	public void setObjlist(int checkPosition) {
		this.select = checkPosition;
		notifyDataSetChanged();
	}

}
