/*
 * Binds KehuDkxxModel records to rows built from kehu_man_bad_item, filling eighteen text columns
 * per row and keeping each row's horizontal scroll in step with the header's scroll view. getView
 * creates a row once, registers it with the header's MyHScrollView, and caches its views in a
 * ViewHolder for reuse. setObjlist swaps the data and clears the highlight, and setObjlist1 moves
 * the highlight. Both request a redraw so getView recolours the rows.
 */
package com.evnora.phone.kemanage.activity.fragment.adapter;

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
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

public class KehuDkMxAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<KehuDkxxModel> objlist;
	/**
	 * Highlighted position, starting at -1 for no highlight. It is compared with pos on every
	 * bind.
	 */
	public int select=-1;
	/**
	 * Header layout holding the scroll view that all rows follow sideways.
	 */
	private RelativeLayout mHead;
	/**
	 * The data list is not set here, so the adapter shows nothing until setObjlist is called.
	 */
	public KehuDkMxAdapter(Context mContext,RelativeLayout head) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mHead=head;
	}
	@Override
	public int getCount() {
		// Returns 0 for both null and empty lists, which keeps getView from being asked for rows
		// before data arrives.
		return objlist != null && !objlist.isEmpty()?objlist.size():0;
	}

	@Override
	public Object getItem(int position) {
		// No bounds handling, so the position must be in range.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as id, so ids shift if the list is replaced.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			// The layout is shared with the other row adapter, so both show the same columns.
			conView = mInflater.inflate(R.layout.kehu_man_bad_item, null);
			viewHolder = new ViewHolder();

			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView  = (MyHScrollView)mHead
					.findViewById(R.id.horizontalScrollView1);
			// The row's listener is added to the header only when the row view is first inflated.
			// Recycled views are already linked.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			conView.setTag(viewHolder);
			viewHolder.xh=(TextView) conView.findViewById(R.id.xh);
			viewHolder.HM=(TextView) conView.findViewById(R.id.HM);
			viewHolder.ZJHM=(TextView) conView.findViewById(R.id.ZJHM);
			viewHolder.MOBILEPHONE=(TextView) conView.findViewById(R.id.MOBILEPHONE);
			viewHolder.KHRQ=(TextView) conView.findViewById(R.id.KHRQ);
			viewHolder.DQRQ=(TextView) conView.findViewById(R.id.DQRQ);
			viewHolder.HKRQ=(TextView) conView.findViewById(R.id.HKRQ);
			viewHolder.YE=(TextView) conView.findViewById(R.id.YE);
			viewHolder.XDY=(TextView) conView.findViewById(R.id.XDY);
			viewHolder.XDYMC=(TextView) conView.findViewById(R.id.XDYMC);
			viewHolder.DKZL=(TextView) conView.findViewById(R.id.DKZL);
			viewHolder.JTZZ=(TextView) conView.findViewById(R.id.JTZZ);
			viewHolder.TEL=(TextView) conView.findViewById(R.id.TEL);
			viewHolder.DKTS=(TextView) conView.findViewById(R.id.DKTS);
			viewHolder.JGM=(TextView) conView.findViewById(R.id.JGM);
			viewHolder.ZH=(TextView) conView.findViewById(R.id.ZH);
			viewHolder.KHH=(TextView) conView.findViewById(R.id.KHH);
			viewHolder.HXBZ=(TextView) conView.findViewById(R.id.HXBZ);
			// Alternates the two app colours by parity: even positions get colors[0], odd ones
			// colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Repeated for recycled views, since a view built for an even row can be rebound to an
			// odd one.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		KehuDkxxModel bz=objlist.get(pos);
		// pos + 1 gives the visible row number, e.g. 5 for pos 4.
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.HM.setText(bz.getHM());
		viewHolder.ZJHM.setText(bz.getZJHM());
		viewHolder.MOBILEPHONE.setText(bz.getMOBILEPHONE());
		viewHolder.KHRQ.setText(bz.getKHRQ());
		viewHolder.DQRQ.setText(bz.getDQRQ());
		viewHolder.HKRQ.setText(bz.getHKRQ());
		viewHolder.YE.setText(bz.getYE());
		viewHolder.XDY.setText(bz.getXDY());
		viewHolder.XDYMC.setText(bz.getXDYMC());
		viewHolder.DKZL.setText(bz.getDKZL());
		viewHolder.JTZZ.setText(bz.getJTZZ());
		viewHolder.TEL.setText(bz.getTEL());
		viewHolder.DKTS.setText(bz.getDKTS());
		viewHolder.JGM.setText(bz.getJGM());
		viewHolder.ZH.setText(bz.getZH());
		viewHolder.KHH.setText(bz.getKHH());
		viewHolder.HXBZ.setText(bz.getHXBZ());
		// Every column is recoloured in both branches, so highlight colour never lingers on a
		// reused view.
		if (select==pos) {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.HM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.ZJHM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.MOBILEPHONE.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.KHRQ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.DQRQ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.HKRQ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.YE.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.XDY.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.XDYMC.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.DKZL.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.JTZZ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.TEL.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.DKTS.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.JGM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.ZH.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.KHH.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.HXBZ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.HM.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.ZJHM.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.MOBILEPHONE.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.KHRQ.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.DQRQ.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.HKRQ.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.YE.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.XDY.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.XDYMC.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.DKZL.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.JTZZ.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.TEL.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.DKTS.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.JGM.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.ZH.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.KHH.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.HXBZ.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return conView;
	}
	
	/**
	 * Holds the looked-up column views and the row scroll view for reuse via the view's tag.
	 */
	class ViewHolder {
		private TextView xh,HM,ZJHM,MOBILEPHONE,KHRQ,DQRQ,HKRQ,YE,XDY,XDYMC,DKZL,JTZZ,TEL,DKTS,JGM,ZH,KHH,HXBZ;
		HorizontalScrollView scrollView;
	}

	public List<KehuDkxxModel> getObjlist() {
		return objlist;
	}

	/**
	 * Stores the caller's list reference and sets select to -1, since an old index would not match
	 * the new rows.
	 */
	public void setObjlist(List<KehuDkxxModel> objlist) {
		this.objlist = objlist;
		select=-1;
		notifyDataSetChanged();
	}

	/**
	 * Sets the highlighted index and redraws. An out-of-range value, such as -1, highlights
	 * nothing.
	 */
	public void setObjlist1(int select){
		this.select=select;
		notifyDataSetChanged();
	}
	/**
	 * Listener added to the header's scroll view, with one per inflated row.
	 */
	class OnScrollChangedListenerImp implements
			MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Moves the row to the header's new left and top offsets, so columns stay lined up
			// under the header.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
}
