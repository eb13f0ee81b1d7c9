/*
 * Lists Sx_dc_ckmxModel entries as numbered rows in a ListView, copying each model's text fields
 * straight into six cells with no code-to-label mapping. setObjlist replaces the data and clears
 * the selection, setSelect marks one position, and each call triggers notifyDataSetChanged so
 * getView redraws rows with alternating backgrounds and red text for the selected one.
 */
package com.evnora.phone.nvestigation.fragment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_ckmxModel;

import java.util.List;

public class Sx_dc_ckmxAdapter extends BaseAdapter{

	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Sx_dc_ckmxModel> objlist;
	/**
	 * Highlighted position; -1 matches no row.
	 */
	private int select=-1;
	
	public Sx_dc_ckmxAdapter(Context context)
	{
		mContext = context;  
		mInflater= LayoutInflater.from(mContext);
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not reached until setObjlist has been called.
		return objlist!=null?objlist.size():0;
	}

	@Override
	public Object getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View conView, ViewGroup parent) {
		
		ViewHolder viewHolder;    
	     
        // A new row is inflated once and its six TextViews are cached in the tag for reuse.
        if (conView == null) {         
        	conView = mInflater.inflate(R.layout.sx_dc_zcfz_ckmx_item,null);   
            
        	viewHolder = new ViewHolder();
        	
        	viewHolder.xh=(TextView)conView.findViewById(R.id.xh);
        	viewHolder.mc=(TextView)conView.findViewById(R.id.mc);
        	viewHolder.dj=(TextView)conView.findViewById(R.id.dj);
        	viewHolder.sl=(TextView)conView.findViewById(R.id.sl);
        	viewHolder.xz=(TextView)conView.findViewById(R.id.xz);
        	viewHolder.remark=(TextView)conView.findViewById(R.id.remark);
        	
        	conView.setTag(viewHolder);
        	
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        } 
        else {    
            
            viewHolder = (ViewHolder)conView.getTag();
            // Example: pos 4 uses colors[0] and pos 5 uses colors[1]; the colour is set on both
            // paths because a recycled view may come from the other parity.
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        }
        
        Sx_dc_ckmxModel obj=objlist.get(pos);
    	
    	// pos+1 is an int sum before concatenation, so position 0 shows "1".
    	viewHolder.xh.setText(pos+1+"");
    	viewHolder.mc.setText(obj.getCH_MC());
    	viewHolder.dj.setText(obj.getCH_DJ());
    	viewHolder.sl.setText(obj.getCH_NUM());
    	viewHolder.xz.setText(obj.getCH_XZ());
    	viewHolder.remark.setText(obj.getCH_BZ());
    	
    	// 写字体颜色 （这里用于点击了哪条，哪条就是红色）
		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);
		
		// Both branches colour every cell so a recycled view never keeps red from an earlier
		// selection.
		if (select == pos) {
			viewHolder.xh.setTextColor(red);
			viewHolder.mc.setTextColor(red);
			viewHolder.dj.setTextColor(red);
			viewHolder.sl.setTextColor(red);
			viewHolder.xz.setTextColor(red);
			viewHolder.remark.setTextColor(red);
		} else {
			viewHolder.xh.setTextColor(black);
			viewHolder.mc.setTextColor(black);
			viewHolder.dj.setTextColor(black);
			viewHolder.sl.setTextColor(black);
			viewHolder.xz.setTextColor(black);
			viewHolder.remark.setTextColor(black);
		}
    	
    	
		return conView;
	}

	public void setObjlist(List<Sx_dc_ckmxModel> objlist) {
		// The selection is cleared so the old highlight does not carry over to the new list.
		select=-1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}
	
	
	public void setSelect(int i) {
		this.select = i;
		notifyDataSetChanged();
	}
	
	class ViewHolder 
    {    
		private TextView xh;
		private TextView mc;
		private TextView dj;
		private TextView sl;
		private TextView xz;
		private TextView remark;

    } 
	
	public List<Sx_dc_ckmxModel> getObjlist() {
		return objlist;
	}

}
