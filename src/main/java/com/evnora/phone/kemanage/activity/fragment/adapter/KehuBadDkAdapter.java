/*
 * Shows a list of KehuDkxxModel records as table rows, each inflated from kehu_man_bad_item with
 * eighteen text columns inside a horizontal MyHScrollView. When a row view is first built, it adds
 * a listener to the scroll view of the same id inside the header layout, and that listener
 * smooth-scrolls the row to the header's offset. Callers load data through setObjlist, which also
 * clears the highlight, and pick a highlighted row through setObjlist1. Both redraw the list. Rows
 * alternate background by position parity, and the highlighted row's text is rose_red while the
 * others are black.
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

@SuppressLint("ResourceAsColor")
public class KehuBadDkAdapter  extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<KehuDkxxModel> objlist;
	/**
	 * Position of the highlighted row, with -1 meaning none. Writing the field directly does not
	 * redraw; setObjlist1 does.
	 */
	public int select=-1;
	/**
	 * Header layout whose horizontalScrollView1 drives the horizontal offset of every row built
	 * here.
	 */
	private RelativeLayout mHead;
	/**
	 * The inflater is built once here. The data list stays null until setObjlist, and until then
	 * getCount reports 0.
	 */
	public KehuBadDkAdapter(Context mContext,RelativeLayout head) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mHead=head;
	}
	@Override
	public int getCount() {
		// Treats a null list and an empty list alike, so both give 0 rows.
		return objlist != null && !objlist.isEmpty()?objlist.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Reads straight from the list, so the position must be below getCount.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow list order, not record identity.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			conView = mInflater.inflate(R.layout.kehu_man_bad_item, null);
			viewHolder = new ViewHolder();

			// Header linking happens only in this branch, so each row view adds one listener to
			// the header, not one per rebind.
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView  = (MyHScrollView)mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			// The tag can be set before the lookups below because the holder is the same object
			// that gets filled in.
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
			// Background is chosen from the position being bound, e.g. pos 3 uses colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Set again on reuse because a recycled view may have shown the other parity before,
			// e.g. built at pos 3 and now bound at pos 4 needs colors[0].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		KehuDkxxModel bz=objlist.get(pos);
		// Shows a 1-based row number, so pos 0 displays "1".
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
		// Both branches set every column's colour, so a recycled view that was highlighted earlier
		// goes back to black.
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
	 * Caches the row's lookups so reused views skip findViewById.
	 */
	class ViewHolder {
		private TextView xh,HM,ZJHM,MOBILEPHONE,KHRQ,DQRQ,HKRQ,YE,XDY,XDYMC,DKZL,JTZZ,TEL,DKTS,JGM,ZH,KHH,HXBZ;
		HorizontalScrollView scrollView;
	}

	public List<KehuDkxxModel> getObjlist() {
		return objlist;
	}

	/**
	 * The highlight is reset because the old index would point at a different record in the new
	 * list.
	 */
	public void setObjlist(List<KehuDkxxModel> objlist) {
		this.objlist = objlist;
		select=-1;
		notifyDataSetChanged();
	}

	/**
	 * Changes only the highlight, not the data. Passing -1 or any index outside the list leaves
	 * every row black.
	 */
	public void setObjlist1(int select){
		this.select=select;
		notifyDataSetChanged();
	}
	/**
	 * Ties one row's scroll view to the header. Each row view created in getView gets its own
	 * instance.
	 */
	class OnScrollChangedListenerImp implements
			MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Copies the header's new offsets to the row. The old offsets are not used.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
}
