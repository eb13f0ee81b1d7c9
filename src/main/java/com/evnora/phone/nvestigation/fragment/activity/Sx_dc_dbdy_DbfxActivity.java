/*
 * Shows a paged list of guarantee-analysis records for the current credit survey and lets the user
 * add, edit, view or delete a selected row, or open the guarantor's credit inquiry for it.
 * onCreate builds the views, wires listeners, hides the editing buttons according to survey
 * status, then requests page 1. Results arrive asynchronously in handleMsg through the handler
 * that initData hands to the logic singleton. Scrolling to the end advances curPage and requests
 * the next page, gated by isLoading and isMore. The selected row is kept in dbfxModel, which is
 * cleared on every reload, page load and deletion.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_dbdy_DbfxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DbfxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DbfxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简述：担保分析
 */
public class Sx_dc_dbdy_DbfxActivity extends SuperActivity {
	
	private TextView mainText;
	private RelativeLayout backButton;
	private Button addButton;
	private Button updateButton;
	private Button deleteButton;
	private Button lookButton;
	private Button dbrzxButton;
	private PullRefreshListView customerListView;
	
	private JSONObject jsonObject;
	private Sx_dc_dbdy_DbfxAdapter adapter;
	private Sx_dc_dbdy_DbfxLogic dbfxLogic;
	private Sx_dc_dbdy_DbfxModel dbfxModel;
	
	/**
	 * Sent as "rows" in each query; a later page that reports fewer items than this in msg.arg1
	 * ends paging.
	 */
	private int pageSize = 20;
	/**
	 * One-based page number sent as "page"; it is incremented before each load-more request and
	 * reset to 1 on a full reload.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	// 是否正在加载下一页
	private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setTitle("授信调查");
		setContentView(R.layout.sx_dc_dbdy_dbfx_main);
		initView();
		initListenter();
		initValue();
		initQuery(1);
		ExitAppUtils.getInstance().addActivity(this);
    }
    
    /**
     * 初始化界面
     */
    private void initView(){
    	backButton = (RelativeLayout)findViewById(R.id.backButton);
    	mainText = (TextView)findViewById(R.id.mainText);
	    mainText.setText("授信调查表-担保分析");
		addButton = (Button)findViewById(R.id.addButton);
		updateButton = (Button)findViewById(R.id.updateButton);
		deleteButton = (Button)findViewById(R.id.deleteButton);
		lookButton = (Button)findViewById(R.id.lookButton);
		dbrzxButton = (Button)findViewById(R.id.dbrzxButton);
		customerListView = (PullRefreshListView)findViewById(R.id.customerListView);
		
		adapter = new Sx_dc_dbdy_DbfxAdapter(this);
		// A cache color hint of 0 makes the list's scroll cache transparent.
		customerListView.setCacheColorHint(0);
		customerListView.setRefreshable(true);   
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener(){		 
		    public void onRefresh() {
		    	// Pulling to refresh only ends the refresh indicators; it does not request the
		    	// data again.
		    	refreshcomplete();
		    }
		});
		customerListView.setAdapter(adapter);
		customerListView.setNewScrollerListener(createScroller());
    	customerListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }
    
    /**
     * 初始化事件监听
     */
    private void initListenter(){
    	backButton.setOnClickListener(this);
    	addButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
    	deleteButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		dbrzxButton.setOnClickListener(this);
    	/* ListView绑定事件*/
    	customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The click position is shifted down by one to index the adapter's list, so a
				// click reported at 1 selects item 0.
				position -= 1;
				adapter.setSelect(position);
				// This selection is what the update, delete, look and credit buttons act on.
				dbfxModel = adapter.getObjlist().get(position);
			}
    	});
    }
    
    private void initValue(){
    	SxdcMainModel smModel = CreditLoandueStartActivity.sxdcMainModel;
		String DC_STATUS = smModel.getDC_STATUS();
		if(!StringUtils.isEmpty(DC_STATUS)) {
			// A status that is not numeric throws NumberFormatException here.
			int zt = Integer.valueOf(DC_STATUS);
			// Status 4 or above, or the "view" flag, makes the record read-only: add, update and
			// delete are hidden, while look and credit inquiry stay usable; INVISIBLE keeps their
			// layout space.
			if (zt >= 4 || "view".equals(smModel.getFlag())) {
				addButton.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
    }

    /**
     * 担保分析列表查询
     * @param flag 标志：1-查询或刷新 ，2-下拉分页查询
     */
    private void initQuery(int flag){
		try {
			// A full query drops the selection, resets paging and empties the shown list before
			// asking for page 1.
			if(1 == flag){
				dbfxModel = null;
				curPage = 1;
				isMore = true;
				List<Sx_dc_dbdy_DbfxModel> listData = adapter.getObjlist();
				if(listData != null){
					listData.clear();
					adapter.setObjlist(listData);
				}
			}
			
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			// With no survey main model, nothing is requested and no progress dialog is shown.
			if(sxdcMainModel != null){
				// Closing this dialog runs the dismiss listener, which stops the request.
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				// Example body for the second page: DCB_ZB_ID of the survey, "page" 2, "rows" 20.
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				dbfxLogic.requestQuerydbfx(jsonObject);
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

	@Override
	public void initData() {
		if(Sx_dc_dbdy_DbfxLogic.getInstance() != null){
			dbfxLogic = Sx_dc_dbdy_DbfxLogic.getInstance();
			dbfxLogic.setData(mHandler);
		}
		
	}
	
	private void refreshcomplete(){
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}
	
	private void startToLoadMore(){
		// Prevents a second page request while one is in flight; the flag is cleared in handleMsg
		// or when the progress dialog is dismissed.
		if(isLoading){
			return;
		}
		if(isMore){
			isLoading = true;
			// The selection is dropped on each page load, so the row buttons ask for a row again.
			dbfxModel = null;
			customerListView.showLoading();
			// The page number is advanced before the request, for example from 1 to 2.
			curPage = curPage + 1;
			initQuery(2);
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	/**
	* 下拉滑动监听
	*/
	private PullRefreshListView.NewScrollerListener createScroller(){	
	 	PullRefreshListView.NewScrollerListener lister  = new PullRefreshListView.NewScrollerListener(){	
		    private boolean isLoadMoreFile= false;	 
		   	public void newScrollChanged(AbsListView view, int scrollState){
		   		// A load is started only when scrolling stops or flings while the last row is in
		   		// view.
		   		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)	&& this.isLoadMoreFile) {
		   			startToLoadMore();
		   		}
		   	}
		    public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    	// True when the last item is visible, for example first 10 plus 10 visible equals
		    	// 20 total.
		    	this.isLoadMoreFile = firstVisibleItem+visibleItemCount == totalItemCount;
		   	}
		};
		 return lister;
	 }
	
	/**
     * 处理请求结果
     * @param msg
     */
    public void handleMsg(Message msg) {
    	switch (msg.what) {
   		case 111111:
   		case SuperMsgWhat.DATA_NULL:
   			showToast("没有数据");
   			// A 111111 or 103 result turns paging off, so later scrolls to the end show the finished
   			// toast instead of requesting.
   			isMore = false;
   			break;
    	case RequestId.SXDC_DBFXQUERY_ID:
    		// Page 1 replaces the list; later pages are appended, and a short page such as 7 items
    		// against 20 ends paging. The first page's count is not checked.
    		if(curPage == 1){
    			initDataPage();
    		}else{
    			if(msg.arg1 < pageSize){
    				isMore = false;
    			}
    			updateDataPage();
    		}
    		break;
		case RequestId.SXDC_DBFXDELET_ID:
			showToast("删除成功!");
			List<Sx_dc_dbdy_DbfxModel> listData = adapter.getObjlist();
			// The deleted record is removed from the shown list by object match; the list is not
			// reloaded.
			listData.remove(dbfxModel);
			adapter.setObjlist(listData);
			dbfxModel = null;
			break;
		default:
			break;
		}
    	// Runs for every message, errors included, so the loading flag always clears and the
    	// refresh indicators stop.
    	isLoading = false;
    	refreshcomplete();
    	super.handleMsg(msg);
    }
    
    /**
     * 初始化数据列表
     */
    private void initDataPage(){
        curPage = 1;
        // Hands the logic's latest page list straight to the adapter.
        List<Sx_dc_dbdy_DbfxModel> curlist = dbfxLogic.list;
        adapter.setObjlist(curlist);
    }
    
    /**
     * 初始化更多数据
     */
    private void updateDataPage(){
    	List<Sx_dc_dbdy_DbfxModel> curlist = dbfxLogic.list;
		List<Sx_dc_dbdy_DbfxModel> listTemp = adapter.getObjlist();
		// Appends each item of the new page onto the adapter's current list in order.
		int curSize = curlist.size();
		for(int i = 0;i < curSize;i++){
			listTemp.add(curlist.get(i));
		}
		adapter.setObjlist(listTemp);
        refreshcomplete();
    }

    /**
     * 按钮事件
     */
    public void onClick(View view) {
    	Intent intent = null;
    	String str = null;
    	switch (view.getId()) {
    	case R.id.backButton:
			finish();
			break;
		case R.id.addButton:
			intent = new Intent(this, Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			// Mode code for the shared edit screen: "I" from add, "U" from update, "L" from look.
			intent.putExtra("IDU", "I");
			// Request code 1213 is matched in onActivityResult to decide whether to reload.
			startActivityForResult(intent,1213);
			break;
		case R.id.updateButton:
			// The row buttons return early without a selection, which also skips super.onClick
			// below.
			if(dbfxModel == null){
				str = "请选择一行";
				showToast(str);
				return;
			}
			intent = new Intent(this, Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "U");
			intent.putExtra("ID",dbfxModel.getID());
			startActivityForResult(intent,1213);
			break;
		case R.id.deleteButton:
			if(dbfxModel == null){
				str = "请选择一行";
				showToast(str);
				return;
			}
			showMyDialog();
			break;
		case R.id.lookButton:
			if(dbfxModel == null){
				showToast("请选择一行！");
				return;
			}
			intent = new Intent(this, Sx_dc_dbdy_DbfxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "L");
			intent.putExtra("ID",dbfxModel.getID());
			startActivityForResult(intent,1213);
			break;
		case R.id.dbrzxButton:
			if(dbfxModel == null){
				showToast("请选择一行！");
				return;
			}
			queryZx();
			break;
		default:
			break;
    	}
        // Reached only by cases that do not return early.
        super.onClick(view);
    }

	/**
	 * 查看担保人征信
	 */
	private void queryZx(){
		Intent intent = new Intent(this, Sx_dc_dbdy_CkzxsqsActivity.class);
		intent.putExtra("ID",dbfxModel.getID());
		// The credit inquiry screen gets both the record id and the survey id.
		intent.putExtra("DCB_ZB_ID",dbfxModel.getDCB_ZB_ID());
		startActivity(intent);
	}
    
    /**
     * 确认是否删除弹出框
     */
    private void showMyDialog(){
    	new AlertDialog.Builder(this).setTitle("提示")
		.setMessage("您确定要删除吗?")
		.setPositiveButton(R.string.dialog_btn_confirm,
						    new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									// The delete request is sent only after confirmation; the
									// negative button just closes the dialog.
									deleteGdzc();
							}
						}).setNegativeButton(R.string.dialog_btn_cannel,
							new DialogInterface.OnClickListener() {
					      		public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
							}		
					}).create().show();
    }
    
    /**
     * 删除
     */
    private void deleteGdzc(){
    	try {
			jsonObject = new JSONObject();

			// Sends every field of the selected record, VERSION included, rather than the id
			// alone.
			jsonObject.put("DB_MC",dbfxModel.getDB_MC());
			jsonObject.put("DB_YJKRGX",dbfxModel.getDB_YJKRGX());
			jsonObject.put("VERSION",dbfxModel.getVERSION());
			jsonObject.put("DCB_ZB_ID",dbfxModel.getDCB_ZB_ID());
			jsonObject.put("DB_BZ",dbfxModel.getDB_BZ());
			jsonObject.put("ID",dbfxModel.getID());
			jsonObject.put("DB_ZYYWYZW",dbfxModel.getDB_ZYYWYZW());
			jsonObject.put("DB_CARD_ID",dbfxModel.getDB_CARD_ID());
			jsonObject.put("DB_NSR",dbfxModel.getDB_NSR());
			jsonObject.put("DB_JZC",dbfxModel.getDB_JZC());
			jsonObject.put("DB_WHSX",dbfxModel.getDB_WHSX());
			jsonObject.put("DB_TEL",dbfxModel.getDB_TEL());
			
			dbfxLogic.deleteDbfx(jsonObject);
			jsonObject = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch (requestCode) {
		case 1213:
			// Only result code 1 from the edit screen triggers a full reload from page 1; other
			// codes leave the list unchanged.
			if(1 == resultCode){
				initQuery(1);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void clearData() {
		// Clears the logic's data, releases the held references and removes this screen from the
		// exit tracker.
		dbfxLogic.clear();
		dbfxLogic = null;
		adapter = null;
		customerListView = null;
		jsonObject = null;
		dbfxModel = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
	 
	 /* 进度条关闭按钮监听 */
	 DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        	// Stops the in-flight request and frees the loading flag so a later scroll can start a
        	// new request.
        	dbfxLogic.stopRequest();
        	isLoading = false;
        }
     };
}
