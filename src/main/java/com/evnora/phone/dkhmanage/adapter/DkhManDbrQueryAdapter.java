/*
 * Shows DkhDbrModel rows as a table whose columns scroll sideways in step with a header row, with
 * a check box per row and at most one highlighted row. getView fills recycled row views through a
 * ViewHolder and links each new row's scroll view to the header's, so scrolling the header moves
 * the rows. Check state is read and written in a static Integer-to-Boolean map keyed by position.
 * Callers load data with setObjlist(List), which clears the highlight, and choose the highlighted
 * row with setObjlist(int); both redraw the list.
 */
package com.evnora.phone.dkhmanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ResourceAsColor", "UseSparseArrays" })
public class DkhManDbrQueryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private  List<DkhDbrModel> objlist;
	
	private RelativeLayout mHead;

	private Context mContext;
	
	// Check state by list position. It is static, so every instance of this adapter shares it; the
	// constructor and getView replace it, and getIsSelected exposes it to other code.
	private static Map<Integer, Boolean> isSelected;

	// mHead must contain a MyHScrollView with id horizontalScrollView1, because getView looks it
	// up there for every newly inflated row.
	public DkhManDbrQueryAdapter(Context mContext, RelativeLayout mHead,Map<Integer, Boolean> isSelected) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
		this.isSelected = isSelected;
		initDate();
	}
	
	 /**
		   * 初始化isSelected的数据
		   * 
		   */
		    private void initDate()
		    {
		        // objlist is not yet assigned when the constructor calls this, so at that point
		        // the loop is skipped; when a list is present, positions 0 to size-1 are each set
		        // to false.
		        if (objlist!=null)
		        {
		            for (int i = 0; i < objlist.size(); i++)
		            {
		                getIsSelected().put(i, false);
		            }
		        }
		    }
		    
		    

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so the list can be shown before
		// setObjlist is called.
		if (null != objlist && !objlist.isEmpty()) {
			return objlist.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int index) {
		return objlist.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Position drawn in rose red; -1 means no row is highlighted.
	public int select = -1;
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == view) {
			view = mInflater.inflate(R.layout.dkh_man_dbr_item, null);
			viewHolder = new ViewHolder();

			MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;

			// Only newly inflated rows register with the header, so each row view adds one
			// listener however often it is recycled.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp( scrollView1));

			view.setTag(viewHolder);
			
			viewHolder.ID = (TextView) view.findViewById(R.id.ID);
			viewHolder.DBR_XM = (TextView) view.findViewById(R.id.DBR_XM);
			viewHolder.SXJE = (TextView) view.findViewById(R.id.SXJE);
			viewHolder.ZY = (TextView) view.findViewById(R.id.ZY);
			viewHolder.ZH = (TextView) view.findViewById(R.id.ZH);
			viewHolder.OP_NAME = (TextView) view.findViewById(R.id.OP_NAME);
			viewHolder.OP_NO = (TextView) view.findViewById(R.id.OP_NO);
			viewHolder.OP_TIME = (TextView) view.findViewById(R.id.OP_TIME);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// Row backgrounds alternate by position parity, for example position 3 uses colors[1].
			view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) view.getTag();
			// Set again here because a recycled view may last have been drawn at a position of the
			// other parity.
			view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}

		final DkhDbrModel dbrModel = objlist.get(pos);
		// Row numbers are 1-based, so position 0 shows "1".
		viewHolder.ID.setText((pos+1)+"");
		viewHolder.DBR_XM.setText(dbrModel.getDBR_XM());
		viewHolder.SXJE.setText(dbrModel.getSXJE());
		viewHolder.ZY.setText(dbrModel.getZY());
		viewHolder.ZH.setText(dbrModel.getZH());
		viewHolder.OP_NO.setText(dbrModel.getOP_NO());
		viewHolder.OP_NAME.setText(dbrModel.getOP_NAME());
		viewHolder.OP_TIME.setText(dbrModel.getOP_TIME());
		if (select == pos) {
			setTextColor(viewHolder,R.color.rose_red);
		}else{
			setTextColor(viewHolder,R.color.black);
		}
		
		
		   // A null map is replaced here with an empty HashMap, so the click handler and the check
		   // state below find a map.
		   if (isSelected != null) {
	            if (isSelected.get(pos) != null
	                    && isSelected.get(pos) == true) {
	                setIsSelected(isSelected);
	            }
	        } else {
	            isSelected = new HashMap<Integer, Boolean>();
	        }
		   
		   
		 
		   // A click flips the model's own flag, and flips the map entry only when this position
		   // already has one; positions with no entry stay absent.
		   viewHolder.checkBox.setOnClickListener(new View.OnClickListener() { 
		    @Override 
		        public void onClick(View v) { 
		            if (dbrModel.isCheckBox()) {
						dbrModel.setCheckBox(false);
					} else {
						dbrModel.setCheckBox(true);
					}
		        
		            if(isSelected.get(pos)!=null){
		        	
		        	if(isSelected.get(pos)){ 	 
		        	  isSelected.put(pos, false); 
		                setIsSelected(isSelected);
		                }
		                else {
		        	  isSelected.put(pos, true); 
		                  setIsSelected(isSelected);
		                } 
		            }
		        	} 
		        }); 
		   
		   // Check state comes from the map alone: a null map or a missing key shows unchecked, so
		   // a recycled box does not keep the previous row's state.
		   viewHolder.checkBox.setChecked((getIsSelected() == null ? false :(getIsSelected().get(pos)== null ? false :getIsSelected().get(pos))));
		   
		
		return view;
	}

	// Resolves the given color resource id and applies it to every text column; despite the
	// parameter name, getView also passes black.
	private void setTextColor(ViewHolder viewHolder, int rose_red) {
		viewHolder.ID.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.DBR_XM.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.SXJE.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.ZY.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.ZH.setTextColor(mContext.getResources().getColor(rose_red));//可根据所需更改样式 这里只改了颜色
		viewHolder.OP_NO.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.OP_NAME.setTextColor(mContext.getResources().getColor(rose_red));
		viewHolder.OP_TIME.setTextColor(mContext.getResources().getColor(rose_red));
	}

	// Passes the header's scroll offsets to one row's scroll view, which follows them with
	// smoothScrollTo.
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
		private TextView ID; 
		private TextView DBR_XM; 
		private TextView SXJE; 
		private TextView ZY; 
		private TextView ZH; 
		private TextView OP_NO; 
		private TextView OP_NAME; 
		private TextView OP_TIME; 
		private CheckBox checkBox;
	}

	public List<DkhDbrModel> getObjlist() {
		return objlist;
	}

	// New data also resets the highlight to none before the list redraws.
	public void setObjlist(List<DkhDbrModel> objlist) {
		this.objlist = objlist;
		select = -1; 
		notifyDataSetChanged();
	}
	
	// Highlights the row at pos without changing the data; -1 clears the highlight.
	public void setObjlist(int  pos) {
		select = pos;
		notifyDataSetChanged();
	}

	public static Map<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(Map<Integer, Boolean> isSelected) {
		DkhManDbrQueryAdapter.isSelected = isSelected;
	}
}
