/*
 * Shows a paged, filterable list of marketing plans. The filter fields (title, an office type
 * picked from a dictionary dropdown, start and end dates) are packed into a JSON query and sent
 * through VillageOfficeLogic. The reply comes back in handleMsg, and the rows are read from
 * logic.commit. queryData(1) starts a fresh search at page 1 and clears the list and the
 * selection. queryData(2) runs when scrolling reaches the end, and its rows are appended. curPage,
 * isMore and isLoading are shared by the scroll listener, loadMore and handleMsg. Touches on the
 * list and on its header are forwarded to the header's horizontal scroller.
 */
package com.evnora.phone.villageoffice.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.villageoffice.adapter.VillageOfficeAdapter;
import com.evnora.phone.villageoffice.logic.VillageOfficeLogic;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 营销宣传计划列表
*/
public class VillageOfficePlanListActivity extends SuperActivity {
	private LinearLayout lly;
    private RelativeLayout backButton,mHead;
    private PullRefreshListView creditLoanListView; 
    private VillageOfficeAdapter adapter;
    private TextView mainText,offtype,startm,endtm;
    private SpinerPopWindow mSpinerPopWindow1,mSpinerPopWindow2;
    private VillageOfficeLogic logic;
    private EditText offtitle;
    /**
     * Set when a row is tapped, and reset to null by every fresh query so a stale row is never
     * kept.
     */
    private VillageOfficeModel villageOfficeModel;//记录选择对象
    private Button queryplan;
    /**
     * Rebuilt from scratch on each query, so filters from an earlier search never leak into the
     * next one.
     */
    private JSONObject paramJs;
    
    /**
     * Sent as "rows"; a reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 50;
	/**
	 * One-based page number sent as "page"; loadMore increments it and a fresh query resets it to
	 * 1.
	 */
	private int curPage = 1;
	/**
	 * Cleared once a short page arrives, after which loadMore only shows the end-of-data toast.
	 */
	private boolean isMore = true;
	/**
	 * Set while a next page is being loaded. loadMore asks for no other until a reply arrives.
	 */
	private boolean isLoading = false;
	private Map satmp = null;
	/**
	 * Last office type picked in the dropdown; queryData sends its key, or an empty string while
	 * nothing has been picked.
	 */
	private Dictionary dictionary;
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.village_office_plan);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initInstenter();
        initValue();
        // The query reads the views found by initView and the logic instance set by initData, so
        // it has to come after them.
        queryData(1);//初始化查询
    }
    @Override
	public void clearData() {
    	// Undoes the registration made in onCreate.
    	ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
    public void initData() {
        // queryData calls logic directly, so it depends on a non-null instance being stored here.
        if (null != VillageOfficeLogic.getInstance()) {
            logic = VillageOfficeLogic.getInstance();
        }
    }

    private void initView(){    	
    	lly=(LinearLayout) findViewById(R.id.lly);
    	backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("营销宣传计划落实"); 
		
		offtitle = (EditText) findViewById(R.id.offtitle);
		offtype = (TextView) findViewById(R.id.offtype);
		startm = (TextView) findViewById(R.id.startm);
		endtm = (TextView) findViewById(R.id.endtm);
		queryplan = (Button) findViewById(R.id.query_plan);
    	
    	//计划列表 
        mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
	    mHead.setFocusable(true);   
	    mHead.setClickable(true);    
	    mHead.setBackgroundColor(Color.BLACK);
	    mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
        creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
        // The adapter is given the header view so it can lay out rows against the header's
        // columns.
        adapter = new VillageOfficeAdapter(this,mHead);
        creditLoanListView.setAdapter(adapter);
        creditLoanListView.setCacheColorHint(0);
        creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
            	//位置减1对应数据下标
            	int p=arg2-1;            	
            	// The index is recorded in the adapter first; the model is then read from the
            	// adapter's current list.
            	adapter.setObjlist(p);       
            	if(adapter.getObjlist() != null){  
            		villageOfficeModel = adapter.getObjlist().get(p);
            	}      	
            }
        });
        
        setbgPic(offtype, R.drawable.dropdown);
    }

    private void initValue(){
    	mSpinerPopWindow1 = new SpinerPopWindow(this);
    	mSpinerPopWindow2 = new SpinerPopWindow(this);
		// The trailing empty string only selects the Dictionary overload, so the office type popup
		// holds Dictionary entries rather than plain strings.
		setXlValue(mSpinerPopWindow2, offtype, CommonVarStorage.mapDic.get("OFFICETYPE"), "");
    }
    
    private void initInstenter() {
    	offtype.setOnClickListener(this);
    	startm.setOnClickListener(this);
    	endtm.setOnClickListener(this);
    	queryplan.setOnClickListener(this);
        backButton.setOnClickListener(this);
        creditLoanListView.setNewScrollerListener(createScroller());
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
    }

    private  void setXlValue(SpinerPopWindow spinerPopWindow,final TextView tv,final List<String> list){
		
		if (list != null){  	
			   // Fills the popup and shows the picked string in the TextView; the size check
			   // guards an empty list.
			   spinerPopWindow.refreshData1(list, 0);
			   spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
					  if (list.size()> 0)
							tv.setText(list.get(pos)+ "");
				   }
			 });
		} 
	}
    
    private  void setXlValue(SpinerPopWindow spinerPopWindow,final TextView tv,final List<Dictionary> list,String s){
  		
  		if (list != null){  	
  			   // The TextView shows the entry's value, while the entry itself is kept in
  			   // dictionary so queryData can send its key.
  			   spinerPopWindow.refreshData1(list, 0);
  			   spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
   					public void onItemClick(int pos) {
						if (list.size() > 0) {
							dictionary = list.get(pos);
							tv.setText(dictionary.getValue());
						}
   				   }
   			 });
  		} 
  	}
    
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.offtype:
                showSpinWindow(mSpinerPopWindow2,offtype);
				break;
            case R.id.startm:
                showDate(startm);
				break;
            case R.id.endtm:
                showDate(endtm);
				break;
            case R.id.query_plan:
            	// The query button always restarts from page 1, so new filters never mix with rows
            	// already loaded.
            	queryData(1);
				break;
        }
        // The base class still gets each click after the local handling.
        super.onClick(v);
    }
    
    private void showDate(final TextView view){
    	SelectBirthday birth1 = new SelectBirthday(this);	
		birth1.showAtLocation(lly, Gravity.BOTTOM, 0, 0);
		birth1.setComListener(new SelectBirthday.OnCompleteClickListener() {
			// pos 1 writes the chosen date; any other pos clears the field, which leaves that date
			// filter empty.
			public void onCompleteClick(int pos,String ages) {
				if (pos == 1) {
					view.setText(ages+"");
				} else {
					view.setText("");
				}
			}
		});
	}

	@SuppressLint("NewApi")
    private void setbgPic(View v,int dra){
    	v.setBackground(PictureUtils.getDrawbale(VillageOfficePlanListActivity.this, dra));
    }
    
    private void showSpinWindow(SpinerPopWindow sp,View v) {
		Log.e("1", "showSpinWindow");
		// Makes the dropdown exactly as wide as the field it opens under.
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}


   
	/** 
	* @Title: createScroller 
	* @Description: 滚动监听
	 */
	
	public PullRefreshListView.NewScrollerListener createScroller(){
    	PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener(){
		    // Set by newScroll and read by newScrollChanged, so loading starts only when scrolling
		    // stops or flings while the end is in view.
		    private boolean isLoadMoreFile = false;    				
		    @Override
		    public void newScrollChanged(AbsListView paramAbsListView,
				    int scrollState) {
			    //停止滚动或快速滑动时，已到底部则加载更多
			    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
				    if(!isLoadMoreFile){
					    return;
				    }
				    try {
					    loadMore();
				    } catch (UnsupportedEncodingException e) {
					    e.printStackTrace();
				    } catch (JSONException e) {
					    e.printStackTrace();
				    }
			    }
		    }            		
		    @Override
		    public void newScroll(AbsListView paramAbsListView,
				    int firstVisibleItem, int visibleItemCount,
				    int totalItemCount) {
			    //最后一项可见时标记为需要加载更多
			    isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
		    }
	    };
	    return scroller;
    }
	
	
	/** 
	* @Title: loadMore 
	* @Description: 加载更多
	 * @throws JSONException 
	 * @throws UnsupportedEncodingException 
	 */
	
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		// Blocks a second page request while one is in flight; handleMsg clears the flag.
		if(isLoading){
			return;
		}
		if(isMore){
			isLoading = true;
			creditLoanListView.showLoading();
			// Advanced before querying so the request asks for the next page; after the first page
			// this sends page 2.
			curPage += 1;
	        queryData(2);
		}
		else{
			// With no more pages, only the pull and loading indicators are closed.
			showToast("数据加载完成！");
			refreshcomplete();
		}      
	}   
	
	/** 
	* @Title: refreshcomplete 
	* @Description: 刷新完成提示
	 */
	
	public void refreshcomplete(){
		creditLoanListView.onRefreshComplete();
	    creditLoanListView.showLoadFinish();
	}
	
	
	/** 
	* @Title: queryData 
	* @Description: 查询数据
	 */
	
	private void queryData(int bz){
		try { 
			if(bz == 1){//重新查询时清空界面缓存，页数、加载更多判断、选中行、详情
				 // The adapter's list is emptied in place and handed back, so the visible rows
				 // disappear before the new reply arrives.
				 List<VillageOfficeModel> list = adapter.getObjlist();
				 if( list != null && !list.isEmpty()){
		                list.clear();
		                adapter.setObjlist(list);
		            }
				curPage = 1;
	 			isMore = true;
	 			adapter.select = -1;
	 			villageOfficeModel = null;
			}
			
			String title = offtitle.getText().toString();
			String office_type = offtype.getText().toString();
			String stardt = startm.getText().toString();
			String enddt = endtm.getText().toString();
			
			paramJs = null;
	 		paramJs = new JSONObject();
	 		paramJs.put("rows", pageSize);
	 		paramJs.put("page", curPage);
            paramJs.put("STATE", "1");
	 		// A null dictionary means no type was picked, so OFFICE_TYPE is sent empty.
	 		paramJs.put("OFFICE_TYPE", dictionary==null?"":dictionary.getKey());
	 		paramJs.put("TITLE",title);
	 		paramJs.put("BEGIN_TIME",stardt);
	 		paramJs.put("END_TIME", enddt);
	 		paramJs.put("UPDATEUSERID", CreditserviceApp.LoignId);
	 		// Points the logic at this activity's handler, so the reply arrives in handleMsg.
	 		logic.setData(mHandler);
	 		this.showProcessDialog(dismiss);
	 		logic.queryData(CreditserviceApp.http,paramJs);
	 		
		} catch (JSONException e) {
			e.printStackTrace();
		}	 		
	}
	
	/**
	 * Passed to the progress dialog and does nothing when it closes.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
	    case RequestId.QUERY_VILLAGE_OFFICE_JL:                          //营销宣传计划列表查询   
	    	// Page 1 replaces the whole list, and any later page is appended.
	    	if( curPage == 1){
	    		// arg1 is compared with pageSize as the reply's row count: 50 rows keeps paging
	    		// on, while 23 rows turns isMore off.
	    		if(msg.arg1 < pageSize){
	 				isMore = false;
	 			}
	    		initDataPage();//首次加载
			}
			else{
				if(msg.arg1 < pageSize){
	 				isMore = false;
	 			}
				this.updateDataPage();
			}
	    	break;
	    }
    	// Cleared after every message so the next scroll to the end can request another page.
    	isLoading = false;
    	refreshcomplete();
		super.handleMsg(msg);
	}
	
	private void initDataPage(){ 
    	curPage = 1;
		// A null result leaves the list unchanged.
		if(null != logic.commit)
    		adapter.setObjlist(logic.commit);    	
	}

	private void updateDataPage(){	
 		// Appends the new rows to the adapter's existing list, which a page-1 reply has already
 		// set, then hands the grown list back so it is redrawn.
 		List<VillageOfficeModel> list = logic.commit;//返回查询的数据	
 		if(null != list){
 			int size = list.size();
	 	    for(int i = 0;i<size;i++){
	 	    	adapter.getObjlist().add(list.get(i));
	 	    }
	 	    adapter.setObjlist(adapter.getObjlist());	 	    
	 	    this.refreshcomplete();
 		}
	}

    /**
     * Each touch on the list or the header is replayed on the header's HorizontalScrollView so the
     * header columns scroll with the rows. Returning false lets the touched view still handle the
     * event itself.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{
	    @Override
	    public boolean onTouch(View arg0, MotionEvent arg1) {

		    //将触摸事件同步给表头的HorizontalScrollView
		    HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
				    .findViewById(R.id.horizontalScrollView1);
		    headScrollView.onTouchEvent(arg1);
		    return false;
		}
    }
}
