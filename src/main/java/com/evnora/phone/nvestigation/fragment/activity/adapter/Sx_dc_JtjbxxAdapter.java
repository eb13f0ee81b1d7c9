/*
 * Shows a list of Sx_dc_JtjbxxModel person records as numbered rows in a ListView, turning coded
 * fields such as role, sex, education, health and marital status into display labels. Data arrives
 * through setObjlist, which also clears any selection, and setSelect marks one position. Both call
 * notifyDataSetChanged, so getView rebinds every visible row, applying striped backgrounds and red
 * text to the selected position. Each row caches its views in a ViewHolder kept in the view's tag.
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
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_JtjbxxModel;

import java.util.List;

public class Sx_dc_JtjbxxAdapter extends BaseAdapter{

	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Sx_dc_JtjbxxModel> objlist;
	/**
	 * Highlighted position; -1 matches no row, so nothing is red.
	 */
	private int select=-1;
	
	public Sx_dc_JtjbxxAdapter(Context context)
	{
		mContext = context;  
		mInflater= LayoutInflater.from(mContext);
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no row is bound before setObjlist supplies data.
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
	     
        // The row is inflated and all fifteen views are looked up once, then stored in the tag for
        // reuse when the ListView recycles this view.
        if (conView == null) {         
        	conView = mInflater.inflate(R.layout.sx_dc_zcfz_jtjbxx1_item,null);   
            
        	viewHolder = new ViewHolder();
        	
        	viewHolder.xh=(TextView)conView.findViewById(R.id.xh);
        	viewHolder.js=(TextView)conView.findViewById(R.id.js);
        	viewHolder.xm=(TextView)conView.findViewById(R.id.xm);
        	viewHolder.cardid=(TextView)conView.findViewById(R.id.cardid);
        	viewHolder.nl=(TextView)conView.findViewById(R.id.nl);
        	viewHolder.xb=(TextView)conView.findViewById(R.id.xb);
        	viewHolder.xl=(TextView)conView.findViewById(R.id.xl);
        	viewHolder.jk=(TextView)conView.findViewById(R.id.jk);
        	viewHolder.ll=(LinearLayout)conView.findViewById(R.id.ll);
        	
        	// The _1 views are only recoloured below and never given text in this adapter; their
        	// text comes from the layout.
        	viewHolder.hyzk_1=(TextView)conView.findViewById(R.id.hyzk_1);
        	viewHolder.hyzk=(TextView)conView.findViewById(R.id.hyzk);
        	viewHolder.tel_1=(TextView)conView.findViewById(R.id.tel_1);
        	viewHolder.tel=(TextView)conView.findViewById(R.id.tel);
        	viewHolder.zy_1=(TextView)conView.findViewById(R.id.zy_1);
        	viewHolder.zy=(TextView)conView.findViewById(R.id.zy);
        	
        	conView.setTag(viewHolder);
        	
            // Rows alternate between colors[0] and colors[1] by position parity; for example pos 2
            // uses colors[0].
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        } 
        else {    
            
            viewHolder = (ViewHolder)conView.getTag();
            // A recycled view may come from a row of the other parity, so the stripe colour is
            // reset here as well.
            conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
        }
        
        // Forced visible on every bind, so the block shows whatever state a recycled view was left
        // in.
        viewHolder.ll.setVisibility(View.VISIBLE);
        
        Sx_dc_JtjbxxModel obj=objlist.get(pos);
    	
    	// pos+1 is summed as an int before concatenation, so position 0 shows "1".
    	viewHolder.xh.setText(pos+1+"");
    	
    	String js=obj.getJS();
    	// Role code X300 shows 申请人, and 0301, 0302 and 0303 show 配偶, 父母 and 子女; an unknown or null
    	// code clears the cell. Each chain below calls equals on the literal, so a null field
    	// cannot throw and simply falls through to the empty label.
    	if("X300".equals(js)){
    		viewHolder.js.setText("申请人");
    	}else if("0301".equals(js)){
    		viewHolder.js.setText("配偶");
    	}else if("0302".equals(js)){
    		viewHolder.js.setText("父母");
    	}else if("0303".equals(js)){
    		viewHolder.js.setText("子女");
    	}else{
    		viewHolder.js.setText("");
    	}
    	
    	viewHolder.xm.setText(obj.getRY_XM());
    	viewHolder.cardid.setText(obj.getRY_CARD_ID());
    	viewHolder.nl.setText(obj.getRY_AGE());
    	
    	// Sex code "1" or "2" picks the label; any other value blanks the cell.
    	String xb=obj.getRY_SEX();
    	if("1".equals(xb)){
    		viewHolder.xb.setText("男");
    	}else if("2".equals(xb)){
    		viewHolder.xb.setText("女");
    	}else{
    		viewHolder.xb.setText("");
    	}
    	
    	// Education codes step by ten from "10" (研究生) to "60" (小学); any other value blanks the
    	// cell.
    	String xl=obj.getRY_XL();
    	if("10".equals(xl)){
    		viewHolder.xl.setText("研究生");
    	}else if("20".equals(xl)){
    		viewHolder.xl.setText("本科生");
    	}else if("30".equals(xl)){
    		viewHolder.xl.setText("大专");
    	}else if("40".equals(xl)){
    		viewHolder.xl.setText("中专高中");
    	}else if("50".equals(xl)){
    		viewHolder.xl.setText("初中");
    	}else if("60".equals(xl)){
    		viewHolder.xl.setText("小学");
    	}else{
    		viewHolder.xl.setText("");
    	}
    	
    	// Health codes "001" to "004" map from 健康 down to 差; others leave the cell empty.
    	String jk=obj.getRY_JKZK();
    	if("001".equals(jk)){
    		viewHolder.jk.setText("健康");
    	}else if("002".equals(jk)){
    		viewHolder.jk.setText("良好");
    	}else if("003".equals(jk)){
    		viewHolder.jk.setText("一般");
    	}else if("004".equals(jk)){
    		viewHolder.jk.setText("差");
    	}else{
    		viewHolder.jk.setText("");
    	}
    	
    	
    	// Marital status codes "10" to "14" each pick one label; anything else blanks the cell so
    	// a recycled row shows nothing stale.
    	String hyzk=obj.getRY_HYZK();
    	if("10".equals(hyzk)){
    		viewHolder.hyzk.setText("已婚");
    	}else if("11".equals(hyzk)){
    		viewHolder.hyzk.setText("丧偶");
    	}else if("12".equals(hyzk)){
    		viewHolder.hyzk.setText("再婚");
    	}else if("13".equals(hyzk)){
    		viewHolder.hyzk.setText("未婚");
    	}else if("14".equals(hyzk)){
    		viewHolder.hyzk.setText("离异");
    	}else{
    		viewHolder.hyzk.setText("");
    	}
    	
    	viewHolder.tel.setText(obj.getRY_TEL());
    	
    	viewHolder.zy.setText(obj.getRY_JOB());
    	
    	// 写字体颜色 （这里用于点击了哪条，哪条就是红色）
		int red = mContext.getResources().getColor(R.color.rose_red);
		int black = mContext.getResources().getColor(R.color.black);
		
		// Every cell, including the _1 views, gets a colour in both branches so a recycled view
		// never keeps red from an earlier selection.
		if (select == pos) {
			viewHolder.xh.setTextColor(red);
			viewHolder.js.setTextColor(red);
			viewHolder.xm.setTextColor(red);
			viewHolder.cardid.setTextColor(red);
			viewHolder.nl.setTextColor(red);
			viewHolder.xb.setTextColor(red);
			viewHolder.xl.setTextColor(red);
			viewHolder.jk.setTextColor(red);
			
			viewHolder.hyzk_1.setTextColor(red);
			viewHolder.hyzk.setTextColor(red);
			viewHolder.tel_1.setTextColor(red);
			viewHolder.tel.setTextColor(red);
			viewHolder.zy_1.setTextColor(red);
			viewHolder.zy.setTextColor(red);
		} else {
			viewHolder.xh.setTextColor(black);
			viewHolder.js.setTextColor(black);
			viewHolder.xm.setTextColor(black);
			viewHolder.cardid.setTextColor(black);
			viewHolder.nl.setTextColor(black);
			viewHolder.xb.setTextColor(black);
			viewHolder.xl.setTextColor(black);
			viewHolder.jk.setTextColor(black);

			viewHolder.hyzk_1.setTextColor(black);
			viewHolder.hyzk.setTextColor(black);
			viewHolder.tel_1.setTextColor(black);
			viewHolder.tel.setTextColor(black);
			viewHolder.zy_1.setTextColor(black);
			viewHolder.zy.setTextColor(black);
		}
    	
    	
		return conView;
	}

	public void setObjlist(List<Sx_dc_JtjbxxModel> objlist) {
		// Clearing the selection keeps an old highlight from landing on an unrelated row of the
		// new list.
		select=-1;
		this.objlist = objlist;
		notifyDataSetChanged();
	}
	
	
	public void setSelect(int i) {
		// Storing the clicked position and redrawing every row moves the red text from the
		// previous row to this one.
		this.select = i;
		notifyDataSetChanged();
	}
	
	class ViewHolder 
    {    
		private TextView xh;
		private TextView js;
		private TextView xm;
		private TextView cardid;
		private TextView nl;
		private TextView xb;
		private TextView xl;
		private TextView jk;
		private LinearLayout ll;
		
		private TextView hyzk_1;
		private TextView hyzk;
		private TextView tel_1;
		private TextView tel;
		private TextView zy_1;
		private TextView zy;

    } 
	
	public List<Sx_dc_JtjbxxModel> getObjlist() {
		return objlist;
	}

}
