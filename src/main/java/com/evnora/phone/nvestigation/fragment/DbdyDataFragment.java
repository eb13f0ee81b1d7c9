/*
 * Shows two paged lists for one survey record, guarantees (the _d fields) and collateral (the _y
 * fields), each with add, edit, delete, view, query and load-more buttons. Each list's request is
 * sent through its logic singleton, keyed by the DCB_ZB_ID of
 * CreditLoandueStartActivity.sxdcMainModel, and the responses are handled in handleMsg by request
 * id: a first page replaces the list and later pages are appended. initQuery refreshes both lists
 * in order. It queries guarantees, and once that response arrives the private handler starts the
 * collateral query. Returning from any child screen opened with request code 1213 runs initQuery
 * again.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_CkzxsqsActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DbfxAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DyfxAddOrUpdateActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_dbdy_DbfxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_dbdy_DyfxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DbfxLogic;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DyfxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DbfxModel;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DyfxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抵保押数据界面
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DbdyDataFragment extends SuperFragment{
	
	/**
	 * Set in onAttach and used as the Context for the adapters, intents and the delete dialog.
	 */
	private Activity mActivity;
	// 分页变量
	private int pageSize=20;
    /**
     * 1-based page numbers, sent as "page" with "rows" = pageSize (20); reset to 1 by a query with
     * bz 1 and increased by one on each load-more.
     */
    private int curPage_d =1;
    private int curPage_y =1;
	/**
	 * True while another page may exist. A short page, message 111111 or DATA_NULL sets it false,
	 * after which load-more only shows a toast.
	 */
	private boolean isMore_d,isMore_y ;
	/**
	 * Set while a load-more request is pending so repeated scroll events don't send the same page
	 * twice; cleared by refreshcomplete_d/_y after every handled message.
	 */
	private boolean isLoading_d,isLoading_y;
	//担保tab
	private Button addButton_d,updateButton_d,deleteButton_d,lookButton_d,dbrzxButton_d,queryButton_d,gd_d;
	private PullRefreshListView customerListView_d;
	private Sx_dc_dbdy_DbfxAdapter adapter_d;
	/**
	 * Currently selected guarantee row, or null; update, delete, view and credit buttons refuse to
	 * act while it is null.
	 */
	private Sx_dc_dbdy_DbfxModel dbfxModel;
	// 押品tab
	private Button addButton_y,updateButton_y,deleteButton_y,lookButton_y,queryButton_y,gd_y;
	private PullRefreshListView customerListView_y;
	private Sx_dc_dbdy_DyfxAdapter adapter_y;
	/**
	 * Currently selected collateral row, or null; the collateral delete response removes exactly
	 * this object from the list.
	 */
	private Sx_dc_dbdy_DyfxModel dyfxModel;
	//json
	private JSONObject jsonObject_d,jsonObject_y;
	/**
	 * Set to "C" only in view mode and passed on to the credit screen; otherwise it stays null.
	 */
	private String IDU;
	//保存标识符号
	private String query_bz = "";
	// 逻辑
	public Sx_dc_dbdy_DbfxLogic dbfxLogic;
	/**
	 * Obtained in initData; queries and deletes fail if the singleton was null then, because the
	 * field is never assigned elsewhere.
	 */
	private Sx_dc_dbdy_DyfxLogic dyfxLogic;
	
	@Override
	public void onAttach(Activity activity)
	{
		this.mActivity = activity;		
		super.onAttach(activity);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View rootView;
		
		rootView = inflater.inflate(R.layout.sx_dc_credit10, container, false);
		// 初始化view
		initView(rootView);
		// initListener needs the views that initView has just looked up, so the order matters; no
		// query is sent here, and lists fill only after a query button or initQuery.
		initListener();
		initValue();
		initData();
		return rootView;
	}
	
	/**
	 * Binds both tabs' buttons and lists, gives each list an empty adapter and a scroll listener,
	 * and starts both tabs with isMore true.
	 */
	private void initView(View rootView){
		//担保
		addButton_d = (Button)rootView.findViewById(R.id.addButton_d);
		updateButton_d = (Button)rootView.findViewById(R.id.updateButton_d);
		deleteButton_d = (Button)rootView.findViewById(R.id.deleteButton_d);
		lookButton_d = (Button)rootView.findViewById(R.id.lookButton_d);
		dbrzxButton_d = (Button)rootView.findViewById(R.id.dbrzxButton_d);
		queryButton_d = (Button)rootView.findViewById(R.id.queryButton_d);
		customerListView_d = (PullRefreshListView)rootView.findViewById(R.id.customerListView_d);
		adapter_d = new Sx_dc_dbdy_DbfxAdapter(mActivity);
		isMore_d =true;
		customerListView_d.setCacheColorHint(0);
		// Pull-to-refresh is off, so new pages come only from scrolling to the end or from the
		// gd_d/gd_y buttons.
		customerListView_d.setRefreshable(false);
		customerListView_d.setAdapter(adapter_d);
		customerListView_d.setNewScrollerListener(createScroller_d());
		customerListView_d.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_d = (Button)rootView.findViewById(R.id.gd_d);
		//押品
		addButton_y = (Button)rootView.findViewById(R.id.addButton_y);
		updateButton_y = (Button)rootView.findViewById(R.id.updateButton_y);
		deleteButton_y = (Button)rootView.findViewById(R.id.deleteButton_y);
		lookButton_y = (Button)rootView.findViewById(R.id.lookButton_y);
		queryButton_y = (Button)rootView.findViewById(R.id.queryButton_y);
		customerListView_y = (PullRefreshListView)rootView.findViewById(R.id.customerListView_y);
		adapter_y = new Sx_dc_dbdy_DyfxAdapter(mActivity);
		isMore_y =true;
		customerListView_y.setCacheColorHint(0);
		customerListView_y.setRefreshable(false);
		customerListView_y.setAdapter(adapter_y);
		customerListView_y.setNewScrollerListener(createScroller_y());
		customerListView_y.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gd_y = (Button)rootView.findViewById(R.id.gd_y);
		
	}
	
	private void initListener(){
		//担保
		addButton_d.setOnClickListener(this);
		updateButton_d.setOnClickListener(this);
		deleteButton_d.setOnClickListener(this);
		lookButton_d.setOnClickListener(this);
		dbrzxButton_d.setOnClickListener(this);
		queryButton_d.setOnClickListener(this);
		gd_d.setOnClickListener(this);
		customerListView_d.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
			public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3)
            {
                // The click position is shifted down by one before indexing the adapter list, so a
                // click at position 1 selects element 0.
                int p = arg2 - 1;
                adapter_d.setSelect(p);
                // Keeps the clicked model for the edit, delete, view and credit buttons.
                dbfxModel = adapter_d.getObjlist().get(p);
            }
        });
		//押品
		addButton_y.setOnClickListener(this);
		updateButton_y.setOnClickListener(this);
		deleteButton_y.setOnClickListener(this);
		lookButton_y.setOnClickListener(this);
		queryButton_y.setOnClickListener(this);
		gd_y.setOnClickListener(this);
		customerListView_y.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
			public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3)
            {
                int p = arg2 - 1;
                adapter_y.setSelect(p);
                dyfxModel = adapter_y.getObjlist().get(p);
            }
        });
	}
	
	/**
	 * Registers fHandler with each logic singleton when it exists, so the request ids handled in
	 * handleMsg can come back to this fragment.
	 */
	public void initData(){
		if (Sx_dc_dbdy_DbfxLogic.getInstance() != null) {
			dbfxLogic = Sx_dc_dbdy_DbfxLogic.getInstance();
			dbfxLogic.setData(fHandler);
		}
		if (Sx_dc_dbdy_DyfxLogic.getInstance() != null) {
			dyfxLogic = Sx_dc_dbdy_DyfxLogic.getInstance();
			dyfxLogic.setData(fHandler);
		}
	}
	
	//读取查看状态，查看时隐藏新增、修改、删除按钮
	private void initValue() {
		// Flag "1" is view mode: add, edit and delete are hidden on both tabs, while view, query,
		// credit and load-more stay usable.
		if("1".equals(CreditLoandueStartActivity.sxdcMainModel.getFlag())){
			IDU = "C";
			addButton_d.setVisibility(View.INVISIBLE);
			updateButton_d.setVisibility(View.INVISIBLE);
			deleteButton_d.setVisibility(View.INVISIBLE);
			addButton_y.setVisibility(View.INVISIBLE);
			updateButton_y.setVisibility(View.INVISIBLE);
			deleteButton_y.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Marks a chained refresh: the guarantee response (or message 111111) then queues message
	 * 1213, which clears the mark and reloads collateral page 1.
	 */
	public void initQuery(){
		query_bz = "1";
		initQuery_d(1);
	}
	//刷新
	private void refreshcomplete_d() {
		// Called after every message in handleMsg, so the loading footer is closed even when the
		// response carried no rows.
		isLoading_d = false;
		customerListView_d.onRefreshComplete();
		customerListView_d.showLoadFinish();
	}
	private void refreshcomplete_y() {
		isLoading_y = false;
		customerListView_y.onRefreshComplete();
		customerListView_y.showLoadFinish();
	}
	//滚动listview

	private PullRefreshListView.NewScrollerListener createScroller_d()
	{
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener()
		{

			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState)
			{
				// Loads more only when the list stops or flings while its last row is visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile)
				{
					startToLoadMore_d();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// With first 15, visible 5 and total 20, 15 + 5 == 20, so the last row is on
				// screen and the flag is true.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	private void startToLoadMore_d()
	{
		if (isLoading_d)
		{
			return;
		}
		if (isMore_d)
		{
			// Clears the selection, because the appended page redraws the list and the old row
			// highlight is no longer trusted.
			dbfxModel = null;
			customerListView_d.showLoading();
			isLoading_d = true;
			// The page is increased before the request, so a page-2 request goes out with page =
			// 2; handleMsg then sees curPage_d != 1 and appends.
			curPage_d++;
			initQuery_d(2);
		}
		else
		{
			showToast("数据都已经加载完！");
			refreshcomplete_d();
		}
	}


	private PullRefreshListView.NewScrollerListener createScroller_y()
	{
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener()
		{

			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState)
			{
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile)
				{
					startToLoadMore_y();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	private void startToLoadMore_y()
	{
		if (isLoading_y)
		{
			return;
		}
		if (isMore_y)
		{
			// Same steps as the guarantee tab: drop the selection, mark loading and request the
			// next collateral page in append mode.
			dyfxModel = null;
			customerListView_y.showLoading();
			isLoading_y = true;
			curPage_y++;
			initQuery_y(2);
		}
		else
		{
			showToast("数据都已经加载完！");
			refreshcomplete_y();
		}
	}
	
	//查询担保
	private void initQuery_d(int bz)
	{
		try
		{
			// bz 1 starts over: selection, page and isMore are reset, and the adapter's list is
			// cleared in place before page 1 is requested; bz 2 keeps them and asks for curPage_d.
			if (1==bz)
			{
				dbfxModel = null;
				curPage_d =1;
				isMore_d =true;
				List<Sx_dc_dbdy_DbfxModel> list =adapter_d.getObjlist();
				if(list!=null){
					list.clear();
					adapter_d.setObjlist(list);
				}
			}
			SxdcMainModel model =CreditLoandueStartActivity.sxdcMainModel;
			// With no main model no request is sent and no progress dialog is shown.
			if(model!=null){
				showProcessDialog(dismiss_d);
				jsonObject_d=new JSONObject();
				jsonObject_d.put("DCB_ZB_ID",model.getDCB_ZB_ID());
				jsonObject_d.put("page",curPage_d);
				jsonObject_d.put("rows",pageSize);
				// The JSON is built fresh for each request and dropped afterwards; a JSONException
				// is only printed, so no request goes out.
				dbfxLogic.requestQuerydbfx(jsonObject_d);
				jsonObject_d=null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	//查询押品
	private void initQuery_y(int bz)
	{
		try
		{
			if (1==bz)
			{
				dyfxModel = null;
				curPage_y =1;
				isMore_y =true;
				List<Sx_dc_dbdy_DyfxModel> list =adapter_y.getObjlist();
				if(list!=null){
					list.clear();
					adapter_y.setObjlist(list);
				}
			}
			SxdcMainModel model =CreditLoandueStartActivity.sxdcMainModel;
			// Mirrors initQuery_d for the collateral list, keyed by the same DCB_ZB_ID.
			if(model!=null){
				showProcessDialog(dismiss_y);
				jsonObject_y=new JSONObject();
				jsonObject_y.put("DCB_ZB_ID",model.getDCB_ZB_ID());
				jsonObject_y.put("page",curPage_y);
				jsonObject_y.put("rows",pageSize);
				dyfxLogic.requestQuerydyfx(jsonObject_y);
				jsonObject_y=null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Empty listeners given to showProcessDialog; closing the dialog triggers no extra work.
	 */
	DialogInterface.OnDismissListener dismiss_d=new DialogInterface.OnDismissListener()
    {
        @Override
		public void onDismiss(DialogInterface dialog)
        {
        }
    };
    DialogInterface.OnDismissListener dismiss_y=new DialogInterface.OnDismissListener()
    {
        @Override
		public void onDismiss(DialogInterface dialog)
        {
        }
    };
	
	
	/**
	 * Runs the second half of initQuery. Message 1213 resets query_bz to "" before reloading
	 * collateral, so the chain fires once per initQuery.
	 */
	private Handler handler=new Handler(){
    	@Override
		public void handleMessage(Message msg)
    	{
    		// The 10 ms delay lets the current handleMsg finish, including its refreshcomplete
    		// calls, before the collateral query starts.
    		switch(msg.what){
    		case 1213:
    			query_bz = "";
    			initQuery_y(1);
    			break;
			default:
				break;
		}
    		
		}
	};
	
	@Override
	public void handleMsg(Message msg)
	{
		switch (msg.what)
		{
			case RequestId.SXDC_DBFXQUERY_ID:
				// Page 1 replaces the list without checking arg1. On later pages, arg1 below 20
				// (for example 7) sets isMore_d false, and the rows are appended either way.
				if (curPage_d ==1)
				{
					initDataPage_d();
				}
				else
				{
					if(msg.arg1 < pageSize){
						isMore_d = false;
					}
					updateDataPage_d();
				}
				// Chains the collateral reload only when initQuery started this round; a plain
				// query button press leaves query_bz "" and does not reload collateral.
				if("1".equals(query_bz)){
					handler.sendEmptyMessageDelayed(1213,10);			
				}
				break;
			// No further guarantee data: stop paging, but still continue a pending initQuery chain
			// so collateral reloads.
			case 111111:
				isMore_d = false;
				if("1".equals(query_bz)){
					handler.sendEmptyMessageDelayed(1213,10);			
				}
				break;
			case RequestId.SXDC_DBFXDELET_ID:
			{
				showToast("删除成功!");
				List<Sx_dc_dbdy_DbfxModel> list =adapter_d.getObjlist();
				// Removes the model that was selected when delete was confirmed; the selection is
				// then cleared, so the edit and delete buttons need a new click.
				list.remove(dbfxModel);
				adapter_d.setObjlist(list);
				adapter_d.setListViewHeight(customerListView_d,0);
				dbfxModel =null;
			}
			break;

			// Same paging rule as guarantees, but this branch does not look at query_bz.
			case RequestId.SXDC_DYFXQUERY_ID:
				if (curPage_y ==1)
				{
					initDataPage_y();
				}
				else
				{
					if(msg.arg1 < pageSize){
						isMore_y = false;
					}
					updateDataPage_y();
				}
				break;
			// Only the collateral tab stops paging on DATA_NULL; the guarantee tab uses message
			// 111111 instead.
			case SuperMsgWhat.DATA_NULL:
				isMore_y = false;
				break;
			case RequestId.SXDC_DYFXDELETE_ID:
			{
				showToast("删除成功!");
				List<Sx_dc_dbdy_DyfxModel> dyList =adapter_y.getObjlist();
				dyList.remove(dyfxModel);
				adapter_y.setObjlist(dyList);
				adapter_d.setListViewHeight(customerListView_y,0);
				dyfxModel =null;
			}
			break;
			default:
				break;
		}
		// Both tabs are marked finished on every message, whichever tab's request it answered.
		refreshcomplete_d();
		refreshcomplete_y();
		super.handleMsg(msg);
	}
	
	//担保目录返回数据
	private void initDataPage_d()
	{
		// Installs the logic's current list as the adapter's data for page 1.
		curPage_d =1;
		List<Sx_dc_dbdy_DbfxModel> communityList = dbfxLogic.list;
		adapter_d.setObjlist(communityList);
		adapter_d.setListViewHeight(customerListView_d, 0);
	}
	
	private void updateDataPage_d()
	{
        List<Sx_dc_dbdy_DbfxModel> communityList = dbfxLogic.list;
        List<Sx_dc_dbdy_DbfxModel> list =adapter_d.getObjlist();
       
        // Appends the logic's latest page to the rows already shown; an empty page adds nothing
        // and leaves isMore_d as set above.
        int size = communityList.size();
		for (int i = 0; i < size; i++)
		{
            list.add(communityList.get(i));
		}
		adapter_d.setObjlist(list);
		adapter_d.setListViewHeight(customerListView_d, 1);
		refreshcomplete_d();
	}
	
	//押品目录返回数据
	private void initDataPage_y()
	{
		curPage_y =1;
		List<Sx_dc_dbdy_DyfxModel> communityList = dyfxLogic.list;
		adapter_y.setObjlist(communityList);
		adapter_d.setListViewHeight(customerListView_y, 0);
	}
	
	private void updateDataPage_y()
	{
        // Same append step for collateral, using the collateral logic's list.
        List<Sx_dc_dbdy_DyfxModel>  communityList = dyfxLogic.list;
        List<Sx_dc_dbdy_DyfxModel> list =adapter_y.getObjlist();
       
        int size = communityList.size();
		for (int i = 0; i < size; i++)
		{
            list.add(communityList.get(i));
		}
		adapter_y.setObjlist(list);
		adapter_d.setListViewHeight(customerListView_y, 1);
		refreshcomplete_y();
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent;
		
		// All add, edit and view screens use request code 1213, so returning from any of them
		// reloads both lists through onActivityResult.
		switch (v.getId())
		{
		//押品
		case R.id.addButton_y:
			intent = new Intent(mActivity,Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
			// IDU tells the edit screen its mode: "I" for insert, "U" for update with the row ID,
			// "L" for read-only view.
			intent.putExtra("IDU","I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_y:
			if(dyfxModel==null){
				showToast("请选择一行");
				break;
			}
			intent = new Intent(mActivity,Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
			intent.putExtra("IDU","U");
			intent.putExtra("ID",dyfxModel.getID());
			startActivityForResult(intent, 1213);
			break;
		case R.id.deleteButton_y:
			if(dyfxModel==null){
				showToast("请选择一行");
				break;
			}
			// Delete runs only after confirmation; 2 selects collateral in showMyDialog and 1
			// selects guarantee.
			showMyDialog(2);
			break;
		case R.id.lookButton_y:
			if (null == dyfxModel)
			{
				this.showToast("请选择一行！");
				return;
			}
			intent = new Intent(mActivity, Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "L");
			intent.putExtra("ID", dyfxModel.getID());
			startActivityForResult(intent, 1213);
			break;
		case R.id.queryButton_y:
			initQuery_y(1);
			break;
		case R.id.gd_y:
			startToLoadMore_y();
			break;
			
		//担保
		case R.id.addButton_d:
			intent = new Intent(mActivity,Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			intent.putExtra("IDU","I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton_d:
			if(dbfxModel==null){
				showToast("请选择一行");
				break;
			}
			intent = new Intent(mActivity,Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			intent.putExtra("IDU","U");
			intent.putExtra("ID",dbfxModel.getID());
			startActivityForResult(intent, 1213);
			break;
		case R.id.deleteButton_d:
			if(dbfxModel==null){
				showToast("请选择一行");
				break;
			}
			showMyDialog(1);
			break;
		case R.id.lookButton_d:
			if (null == dbfxModel)
			{
				this.showToast("请选择一行！");
				return;
			}
			intent = new Intent(mActivity, Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "L");
			intent.putExtra("ID", dbfxModel.getID());
			startActivityForResult(intent, 1213);
			break;
		case R.id.dbrzxButton_d:
			if (null==dbfxModel)
			{
				this.showToast("请选择一行！");
				return;
			}
			// Opens the credit screen for the selected guarantee without expecting a result, so no
			// reload follows.
			queryZx();
			break;
		case R.id.queryButton_d:
			initQuery_d(1);
			break;
		case R.id.gd_d:
			startToLoadMore_d();
			break;
		}
	}
	
	//删除提示
	private void showMyDialog(final int bz){
		new AlertDialog.Builder(mActivity).setTitle("提示")
		.setMessage("您确定要删除吗?").setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener()
        {
            @Override
			public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
                // bz 1 deletes the selected guarantee and bz 2 the selected collateral; any other
                // value closes the dialog without deleting.
                if (1==bz){
                	deleteGdzc();
                }else if (2==bz){
                	deleteDyfx();
                }
            }
        }).setNegativeButton(R.string.dialog_btn_cannel,new DialogInterface.OnClickListener()
            {
                @Override
				public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            }).create().show();
	}
	
	 //删除担保方向
	private void deleteGdzc(){
		try
		{
			// Sends the full selected guarantee record, including VERSION, with the delete; the
			// list entry is removed only when SXDC_DBFXDELET_ID arrives.
			jsonObject_d=new JSONObject();
			jsonObject_d.put("DB_MC",dbfxModel.getDB_MC());
			jsonObject_d.put("DB_YJKRGX", dbfxModel.getDB_YJKRGX());
			jsonObject_d.put("VERSION",dbfxModel.getVERSION());
			jsonObject_d.put("DCB_ZB_ID",dbfxModel.getDCB_ZB_ID());
			jsonObject_d.put("DB_BZ",dbfxModel.getDB_BZ());
			jsonObject_d.put("ID",dbfxModel.getID());
			jsonObject_d.put("DB_ZYYWYZW",dbfxModel.getDB_ZYYWYZW());
			jsonObject_d.put("DB_CARD_ID",dbfxModel.getDB_CARD_ID());
			jsonObject_d.put("DB_NSR",dbfxModel.getDB_NSR());
			jsonObject_d.put("DB_JZC",dbfxModel.getDB_JZC());
			jsonObject_d.put("DB_WHSX",dbfxModel.getDB_WHSX());
			jsonObject_d.put("DB_TEL",dbfxModel.getDB_TEL());
			showProcessDialog(dismiss_d);
			dbfxLogic.deleteDbfx(jsonObject_d);
			jsonObject_d=null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//担保人资信界面
	private void queryZx(){
		Intent intent = new Intent(mActivity,Sx_dc_dbdy_CkzxsqsActivity.class);
		intent.putExtra("ID", dbfxModel.getID());
		intent.putExtra("DCB_ZB_ID", dbfxModel.getDCB_ZB_ID());
		intent.putExtra("IDU", IDU);
		startActivity(intent);
	}
	
	//删除押品方向
	private void deleteDyfx(){
		try
		{
			// Builds the full collateral record for deletion; unlike the guarantee delete, no
			// progress dialog is shown here.
			jsonObject_y=new JSONObject();
			jsonObject_y.put("DY_CARD_ID",dyfxModel.getDY_CARD_ID());
			jsonObject_y.put("DY_MC", dyfxModel.getDY_MC());
			jsonObject_y.put("VERSION",dyfxModel.getVERSION());
			jsonObject_y.put("DCB_ZB_ID",dyfxModel.getDCB_ZB_ID());
			jsonObject_y.put("DY_ZT",dyfxModel.getDY_ZT());
			jsonObject_y.put("ID",dyfxModel.getID());
			jsonObject_y.put("DY_BZ",dyfxModel.getDY_BZ());
			jsonObject_y.put("DY_TEL",dyfxModel.getDY_TEL());
			jsonObject_y.put("DY_PGJ",dyfxModel.getDY_PGJ());
			jsonObject_y.put("DY_YJKRGX",dyfxModel.getDY_YJKRGX());
			jsonObject_y.put("DY_DYWMC",dyfxModel.getDY_DYWMC());
			dyfxLogic.deleteDbfx(jsonObject_y);
			jsonObject_y = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Reloads on code 1213 whatever resultCode is, so even backing out of an edit screen
		// refreshes both lists.
		case 1213:
			initQuery();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	private void setColor(int color){
		
	}
}
