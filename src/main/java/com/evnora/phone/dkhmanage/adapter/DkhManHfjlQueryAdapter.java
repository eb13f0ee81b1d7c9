/*
 * Shows DkhHfjlModel records as a table whose columns scroll sideways in step with a header row.
 * Rows are numbered from 1, and at most one row is highlighted. getView recycles row views through
 * a ViewHolder and registers each newly inflated row's scroll view on the header's, so header
 * scrolls move it. Text is rose red for the selected position and black otherwise. Callers load
 * data with setObjlist(List), which clears the highlight, and mark a row with setObjlist(int);
 * both call notifyDataSetChanged to redraw.
 */
package com.evnora.phone.dkhmanage.adapter;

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
import com.evnora.phone.dkhmanage.model.DkhHfjlModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class DkhManHfjlQueryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private  List<DkhHfjlModel> objlist;
	
	private RelativeLayout mHead;

	private Context mContext;

	/**
	 * mHead must hold a MyHScrollView with id horizontalScrollView1, which getView looks up each
	 * time it inflates a row.
	 */
	public DkhManHfjlQueryAdapter(Context mContext, RelativeLayout mHead) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so the list can be shown before any
		// data is loaded.
		if (null != objlist && !objlist.isEmpty()) {
			return objlist.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int index) {
		// Expects a list already set and an index below getCount.
		return objlist.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Index of the highlighted row; -1 means none.
	 */
	public  int  select = -1; 
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == view) {
			view = mInflater.inflate(R.layout.dkh_man_hfjl_item, null);
			viewHolder = new ViewHolder();

			MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
		
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// Registered only when a row is inflated, so a recycled row does not add a second
			// listener.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp( scrollView1));
		
			view.setTag(viewHolder);
		
			viewHolder.xh = (TextView) view.findViewById(R.id.xh);
			viewHolder.HM = (TextView) view.findViewById(R.id.HM);
			viewHolder.ZJHM = (TextView) view.findViewById(R.id.ZJHM);
			viewHolder.ZH = (TextView) view.findViewById(R.id.ZH);
			viewHolder.KHH = (TextView) view.findViewById(R.id.KHH);
			viewHolder.HFFL_NAME = (TextView) view.findViewById(R.id.HFFL_NAME);
			viewHolder.HFFS_NAME = (TextView) view.findViewById(R.id.HFFS_NAME);
			viewHolder.HFJL = (TextView) view.findViewById(R.id.HFJL);
			viewHolder.FXFL_NAME = (TextView) view.findViewById(R.id.FXFL_NAME);
			viewHolder.OP_NO = (TextView) view.findViewById(R.id.OP_NO);
			viewHolder.OP_NAME = (TextView) view.findViewById(R.id.OP_NAME);
			viewHolder.OP_TIME = (TextView) view.findViewById(R.id.OP_TIME);
			// Alternates backgrounds by parity, for example position 4 uses colors[0].
			view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) view.getTag();
			// Set again for recycled views, which may have been drawn at a position of the other
			// parity.
			view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}

		
		final DkhHfjlModel badModel = objlist.get(pos);
		// Shows a 1-based row number, so position 0 reads "1".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.HM.setText(badModel.getHM());
		viewHolder.ZJHM.setText(badModel.getZJHM());
		viewHolder.ZH.setText(badModel.getZH());
		viewHolder.KHH.setText(badModel.getKHH());
		viewHolder.HFFL_NAME.setText(badModel.getHFFL_NAME());
		viewHolder.HFFS_NAME.setText(badModel.getHFFS_NAME());
		viewHolder.HFJL.setText(badModel.getHFJL());
		viewHolder.FXFL_NAME.setText(badModel.getFXFL_NAME());
		viewHolder.OP_NO.setText(badModel.getOP_NO());
		viewHolder.OP_NAME.setText(badModel.getOP_NAME());
		// The time column is filled from getOP_TIM.
		viewHolder.OP_TIME.setText(badModel.getOP_TIM());
		// The color is chosen on every bind, so a recycled view does not keep the previous row's
		// highlight.
		if (select == pos) {
			setTextColor(viewHolder,R.color.rose_red);

		}else{
			setTextColor(viewHolder,R.color.black);
		}
		return view;
	}


	/**
	 * Resolves the given color resource id and applies it to all twelve text columns; getView
	 * passes either rose red or black.
	 */
	private void setTextColor(ViewHolder viewHolder, int rose_red) {
		viewHolder.xh.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.HM.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.ZJHM.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.ZH.setTextColor(mContext.getResources().getColor(rose_red));//可根据所需更改样式 这里只改了颜色
		viewHolder.KHH.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.HFFL_NAME.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.HFFS_NAME.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.HFJL.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.FXFL_NAME.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.OP_NO.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.OP_NAME.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.OP_TIME.setTextColor(mContext.getResources().getColor(rose_red));
	}



	/**
	 * Forwards each header scroll offset to one row's scroll view, which moves to it with
	 * smoothScrollTo.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp( MyHScrollView scrollView) {
			mScrollViewArg = scrollView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t); 
		}

	};

	class ViewHolder {
		HorizontalScrollView scrollView;
		private  TextView xh;
		private  TextView HM;
		private  TextView ZJHM; 
		private  TextView ZH; 
		private  TextView KHH; 
		private  TextView HFFL_NAME;
		private  TextView HFFS_NAME; 
		private  TextView HFJL; 
		private  TextView FXFL_NAME; 
		private  TextView OP_NO; 
		private  TextView OP_NAME; 
		private  TextView OP_TIME; 
	}

	public List<DkhHfjlModel> getObjlist() {
		return objlist;
	}

	/**
	 * Replacing the data resets the highlight to none before redrawing.
	 */
	public void setObjlist(List<DkhHfjlModel> objlist) {
		this.objlist = objlist;
		select = -1; 
		notifyDataSetChanged();
	}
	
	/**
	 * Marks the row at pos as highlighted without touching the data; -1 clears it.
	 */
	public void setObjlist(int  pos) {
		select = pos;
		notifyDataSetChanged();
	}
	

}
