/*
 * Binds a list of Sx_dc_GdzcModel records to numbered table rows in a ListView, and can also size
 * a ListView tall enough to show all its rows without scrolling. The owner supplies data through
 * setObjlist and marks a clicked row through setSelect. Both change the shared select index and
 * call notifyDataSetChanged, after which getView redraws each visible row with a striped
 * background and red text on the selected position. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.evnora.phone.nvestigation.fragment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_GdzcModel;

import java.util.List;

public class Sx_dc_GdzcAdapter extends BaseAdapter{

	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Sx_dc_GdzcModel> objlist;
	/**
	 * Position drawn in red; -1 matches no position, so no row is highlighted.
	 */
	private int select=-1;
	int bz=0;
	
	public Sx_dc_GdzcAdapter(Context context)
	{
		mContext = context;  
		mInflater= LayoutInflater.from(mContext);
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView does not call getView until setObjlist has
		// supplied data.
		return objlist!=null?objlist.size():0;
	}

	@Override
	public Object getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		
		ViewHolder viewHolder;    
	     
        // A new row is inflated and its TextViews are looked up once; later binds reuse them
        // through the tag instead of calling findViewById again.
        if (conView == null) {         
        	conView = mInflater.inflate(R.layout.sx_dc_gdzc,null);   
            
        	viewHolder = new ViewHolder();
        	
        	viewHolder.xh=(TextView)conView.findViewById(R.id.xh);
        	viewHolder.lx=(TextView)conView.findViewById(R.id.lx);
        	viewHolder.mc=(TextView)conView.findViewById(R.id.mc);
        	viewHolder.dj=(TextView)conView.findViewById(R.id.dj);
        	viewHolder.xz=(TextView)conView.findViewById(R.id.xz);
        	viewHolder.statue=(TextView)conView.findViewById(R.id.statue);
        	viewHolder.remark=(TextView)conView.findViewById(R.id.remark);
        	
        	conView.setTag(viewHolder);
        	
            // Rows alternate between the first two entries of CreditserviceApp.colors by position
            // parity; for example pos 3 uses colors[1].
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        } 
        else {    
            
            viewHolder = (ViewHolder)conView.getTag();
            // A recycled view may have held a row of the other parity, so the stripe colour is set
            // again on this path too.
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        }
        
        Sx_dc_GdzcModel obj=objlist.get(pos);
        
        String lx=obj.getGDZC_TYPE();
        // Type code "1" shows 动产, "2" shows 不动产, and anything else, including null, clears the
        // cell so a recycled row keeps no stale label.
        if("1".equals(lx)){
        	viewHolder.lx.setText("动产");
        }else if("2".equals(lx)){
        	viewHolder.lx.setText("不动产");
        }else{
        	viewHolder.lx.setText("");
        }
    	
    	// pos+1 is added as an int before the string concatenation, so position 0 shows "1".
    	viewHolder.xh.setText(pos+1+"");
    	viewHolder.mc.setText(obj.getGDZC_MC());
    	viewHolder.dj.setText(obj.getGDZC_DJ());
    	viewHolder.xz.setText(obj.getGDZC_XZ());
    	viewHolder.statue.setText(obj.getGDZC_ZT());
    	viewHolder.remark.setText(obj.getGDZC_BZ());
    	
    	// 写字体颜色 （这里用于点击了哪条，哪条就是红色）
		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);
		
		// Both branches set every cell's colour because a recycled view may still carry red from
		// an earlier selected row.
		if (select == pos) {
			viewHolder.xh.setTextColor(red);
			viewHolder.lx.setTextColor(red);
			viewHolder.mc.setTextColor(red);
			viewHolder.dj.setTextColor(red);
			viewHolder.xz.setTextColor(red);
			viewHolder.statue.setTextColor(red);
			viewHolder.remark.setTextColor(red);
		} else {
			viewHolder.xh.setTextColor(black);
			viewHolder.lx.setTextColor(black);
			viewHolder.mc.setTextColor(black);
			viewHolder.dj.setTextColor(black);
			viewHolder.xz.setTextColor(black);
			viewHolder.statue.setTextColor(black);
			viewHolder.remark.setTextColor(black);
		}
    	
    	
		return conView;
	}

	public void setObjlist(List<Sx_dc_GdzcModel> objlist) {
		// The selection is cleared so a highlight from the old list does not land on an unrelated
		// row of the new one.
		select=-1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Callers pass the clicked position; redrawing every row moves the red text from the previous
	 * row to this one.
	 */
	public void setSelect(int i) {
		this.select = i;
		notifyDataSetChanged();
	}
	
	class ViewHolder 
    {    
		private TextView xh;
		private TextView lx;
		private TextView mc;
		private TextView dj;
		private TextView xz;
		private TextView statue;
		private TextView remark;

    } 
	
	
	public List<Sx_dc_GdzcModel> getObjlist() {
		return objlist;
	}
	
	
	/**
	 * 设置ListView的高度
	 * 
	 * @param listView
	 * @param flag =0 时加上最后一项的高度
	 */

	public void setListViewHeight(ListView listView, int flag) {

		// Works on whatever adapter the given ListView holds, not necessarily this one; with none
		// set the height is left unchanged.
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {

			return;

		}
		int totalHeight = 0;// 总高度
		int size = 48 + 34;
		
		// Only the first count-1 rows are measured, each built with a null convertView and
		// measured with 0 specs (unspecified) to get its natural height; size ends up holding the
		// last measured row's height and stands in for the unmeasured last row.
		for (int i = 0, len = listAdapter.getCount() - 1; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);

			size = listItem.getMeasuredHeight();
			totalHeight = totalHeight + listItem.getMeasuredHeight();
		}
		// Worked case: three rows of 60px and a 1px divider give a loop sum of 120 with size 60;
		// flag 0 adds 60 for 180, plus 3 dividers gives 183, while any other flag gives 123. With
		// zero or one row the loop never runs and size keeps its starting 82.
		if (flag == 0) {
			// A row that measured 0 high falls back to the starting value of 82.
			if (size == 0) {
				size = 48 + 34;
			}
			totalHeight = totalHeight + size;
		}

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider height is counted for every row, including the last.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount()));
		listView.setLayoutParams(params);
	}




}
