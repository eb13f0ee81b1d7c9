/*
 * Builds an expandable list in code, without layout XML, where groups are strings and children are
 * CustomerMaintaintimeAxisSQXXModel records. Group i pairs with child_valuelList.get(i), so the
 * two constructor lists must be index-aligned and the same length. Each child view stacks the SQ
 * text, a "before" column and an "after" column filled from the record's WHJL entries, and an
 * approval line built from SP. The observer methods are empty, so the adapter keeps no observers
 * and has no way to announce data changes.
 */
package com.evnora.phone.myclients.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisSQXXModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisWhjlModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class BaseExpandableListAdapter implements ExpandableListAdapter{
	/**
	 * Group labels. getGroupView shows each one through toString.
	 */
	private List<String> fulei_valuelList  = new ArrayList<String>();    
	@SuppressWarnings("rawtypes")
	private List<List<CustomerMaintaintimeAxisSQXXModel>> child_valuelList  = new ArrayList<List<CustomerMaintaintimeAxisSQXXModel>>();
	private Context context;  
	public BaseExpandableListAdapter(Context context,List<String> fulei_valuelList,List<List<CustomerMaintaintimeAxisSQXXModel>> child_valuelList){  
	    this.context = context;  
	    this.fulei_valuelList = fulei_valuelList;  
	    this.child_valuelList = child_valuelList;  
	}  
	/**
	 * Base style for every TextView here: vertically centred, 36 px left padding, text size read
	 * in pixels from content_title_expandable_list, and at most two lines within 200 px. Callers
	 * override padding, colour or size after this call.
	 */
	TextView getTextView() {  
	        TextView textView = new TextView(context);  
	        textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
	        textView.setPadding(36, 0, 0, 0);  
	        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.content_title_expandable_list));
	        textView.setMaxHeight(200);
	        textView.setMaxLines(2);
	        textView.setTextColor(Color.BLACK);  
	        return textView;  
	} 
	@Override  
	public int getGroupCount() {  
	    return fulei_valuelList.size();  
	}  
	
	@Override  
	public long getGroupId(int groupPosition) {  
	    return groupPosition;  
	}  
	
	@Override  
	public int getChildrenCount(int groupPosition) {  
	    // Throws when groupPosition has no matching inner list. This is why the constructor lists
	    // must line up.
	    return child_valuelList.get(groupPosition).size();  
	}  
	
	@Override  
	public long getChildId(int groupPosition, int childPosition) {  
	    return childPosition;  
	}  
	
	@Override  
	public boolean hasStableIds() {  
	    // Ids come straight from positions, via getGroupId and getChildId.
	    return true;  
	}  
	
	@Override  
	public Object getGroup(int groupPosition) {  
	    return fulei_valuelList.get(groupPosition);  
	}  
	
	@Override  
	public View getGroupView(int groupPosition, boolean isExpanded,  
	        View convertView, ViewGroup parent) {  
	    // convertView is ignored, so a fresh LinearLayout and TextView are built on every call.
	    LinearLayout ll = new LinearLayout(context);  
	    ll.setOrientation(LinearLayout.HORIZONTAL);  
	    TextView textView = getTextView();  
	    textView.setTextColor(Color.BLUE);
	    textView.setTypeface(null, Typeface.BOLD_ITALIC);
	    // The one-argument setTextSize uses sp units and replaces the pixel size from getTextView.
	    // The padding grows from 36 to 120 px.
	    textView.setTextSize(25);
	    textView.setPadding(120, 0, 0, 0);
	    textView.setText(getGroup(groupPosition).toString());  
	    ll.addView(textView);  
	    return ll;  
	}  
	
	@Override  
	public Object getChild(int groupPosition, int childPosition) {  
	    return child_valuelList.get(groupPosition).get(childPosition);  
	}  
	
	@Override  
	public View getChildView(int groupPosition, int childPosition,  
	        boolean isLastChild, View convertView, ViewGroup parent) {  
	    LinearLayout ll = new LinearLayout(context);  
	    ll.setOrientation(LinearLayout.VERTICAL);
	    TextView textView = getTextView();
	    CustomerMaintaintimeAxisSQXXModel model=(CustomerMaintaintimeAxisSQXXModel)getChild(groupPosition,childPosition);
	    textView.setText(model.getSQ());
	    ll.addView(textView);
	    LinearLayout linearLayoutOld=new LinearLayout(context);
	    linearLayoutOld.setOrientation(LinearLayout.VERTICAL);
	    TextView textViewOld = getTextView();
	    // The time and the fixed column label share one TextView, separated by spaces.
	    textViewOld.setText(model.getSQ_TIME()+"      "+"维护前："); 
	    linearLayoutOld.addView(textViewOld);
	    LinearLayout linearLayoutNew=new LinearLayout(context);
	    linearLayoutNew.setOrientation(LinearLayout.VERTICAL);
	    TextView textViewNew = getTextView();
	    // The 240 px padding places the second column label to the right of the first.
	    textViewNew.setPadding(240, 0, 0, 0);
	    textViewNew.setText("维护后：");
	    linearLayoutNew.addView(textViewNew);
	    // Each WHJL entry with a non-empty BJ_XJ goes to one column: exactly "OLD" goes under the
	    // before label, and any other value goes under the after label. Null or empty markers are
	    // skipped. Example: markers "OLD", "NEW", "" give one line in each column and drop the
	    // third entry.
	    for(int x=0;x<model.getWHJL().size();x++){
	    	CustomerMaintaintimeAxisWhjlModel modelx=model.getWHJL().get(x);
	    	if(!StringUtils.isNullOrEmpty(modelx.getBJ_XJ())){
	    		if("OLD".equals(modelx.getBJ_XJ())){
	    		    TextView textView2 = getTextView();
	    		    // 280 px indents entries past both column labels.
	    		    textView2.setPadding(280, 0, 0, 0);
	    		    textView2.setText(modelx.whjlString());
	    		    linearLayoutOld.addView(textView2);
	    		}else{
	    			TextView textView2 = getTextView();
		    		textView2.setPadding(280, 0, 0, 0);
		    		textView2.setText(modelx.whjlString());
		    		linearLayoutNew.addView(textView2);
	    		}
	    	}
	    }
	    // Appended after the SQ line, so a child reads top to bottom: SQ, before block, after
	    // block, approval line.
	    ll.addView(linearLayoutOld);
	    ll.addView(linearLayoutNew);
	    // ll2 keeps LinearLayout's default horizontal orientation and holds only the approval
	    // text.
	    LinearLayout ll2 = new LinearLayout(context);
    		TextView textView2 = getTextView();
    		textView2.setPadding(240, 0, 0, 0);
    		textView2.setText("审批结果："+model.getSP());
    		ll2.addView(textView2);
	    ll.addView(ll2);
	    return ll;  
	}  
	@Override  
	public boolean isChildSelectable(int groupPosition, int childPosition) {  
	    return true;  
	}  
	
	@Override  
	public boolean areAllItemsEnabled() {  
	    // False makes the list consult isChildSelectable, which allows every child.
	    return false;  
	}  
	
	@Override  
	public void registerDataSetObserver(DataSetObserver observer) {  
	}  
	
	@Override  
	public void unregisterDataSetObserver(DataSetObserver observer) {  
	}  
	
	@Override  
	public void onGroupExpanded(int groupPosition) {  
	}  
	
	@Override  
	public void onGroupCollapsed(int groupPosition) {  
	}  
	
	@Override  
	public long getCombinedChildId(long groupId, long childId) {  
	    // Both combined-id methods return 0 for every input, so all groups and children share one
	    // combined id.
	    return 0;  
	}  
	
	@Override  
	public long getCombinedGroupId(long groupId) {  
	    return 0;  
	}  
	@Override  
	public boolean isEmpty() {  
	    // Reports non-empty even when there are zero groups.
	    return false;  
	}  
}
