/*
 * Shows one customer's marketing records in a paged, pull-to-refresh list, filtered by start and
 * end dates picked from a bottom popup. The user can add a record, or update, view or delete the
 * selected one, through MCMaintainYXQKAddActivity. Requests go through the MyCustomerYXQkLogic
 * singleton, which answers in handleMsg, and each page is read from its communityList. query
 * resets paging to page 1, and scrolling to the bottom advances curPage to fetch the next page.
 * Item clicks set the selection mycyx; a new query or a successful delete clears it.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.fragment.activity.MCMaintainYXQKAddActivity;
import com.evnora.phone.myclients.fragment.adapter.MyCustomerYXQkAdapter;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;
import com.evnora.phone.mytasks.logic.MyCustomerYXQkLogic;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

// 参与营销的家庭客户
@SuppressLint("ValidFragment")
public class MCMaintainYXQKFragment extends SuperFragment implements View.OnClickListener {
	private String fragmentBz = "";// 所属fragment标志
	private MyCustomerYXQkAdapter huaXTYXAdapter;
	private PullRefreshListView customerListView;
	private Activity mActivity;
	private Button queryButton, addButton, deleteButton, updateButton, lookButton;
	private TextView et_value2, et_value3;
	private LinearLayout fragmentroot;
	public static CheckBox selectbox;
	private Context context;
	/**
	 * Rows asked for per request; a later page that reports fewer rows than this in msg.arg1 ends
	 * paging.
	 */
	private int pageSize = 20;
	private SimpleDateFormat sdf;
	private RelativeLayout head_yxqk;
	private MyCustomerYXQkLogic huaXTYXLogic;
	/**
	 * Page number starting at 1; query resets it and startToLoadMore increments it before
	 * requesting.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	/**
	 * Customer whose records are listed; it falls back to MyclientsJtMaintainActivity.customer_id
	 * and can be replaced by CUSTOMER_ID_FANHUI from a returning screen.
	 */
	public String customer_id;
	/**
	 * Record chosen by item click; update, delete and look refuse to act while it is null.
	 */
	private MyCustomerYxQkModel mycyx;
	private SelectBirthday birth;
	
	/**
	 * Sort field and direction are sent unchanged with every query and page request.
	 */
	private String sort="YJYS_DATE";
	private String order="desc";
	
	/**
	 * Request codes for update and look; onActivityResult matches them by their literal values.
	 */
	private int update1 = 1245;
	private int look1 = 1256;
	
	@Override
	public void onAttach(Activity activity) {
		// The activity is stored before the view is built because initView creates the adapter
		// with it.
		this.mActivity = activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.myclients_maintain_yxqk_main,
				container, false);
		// Order matters: views and adapter first, then the logic and date format, and only then
		// initValue, whose query uses all of them.
		initView(rootView);
		initData();
		initListenter();
	    changePicImage();
	    initValue();
		return rootView;
	}
	
	

	private void initValue() {
		if(customer_id == null){
			customer_id = MyclientsJtMaintainActivity.customer_id;
		}
		// A date field that cannot be parsed only prints the ParseException, so no request is
		// sent.
		try {
			query(sort, order);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}



	private void initListenter() {
		et_value2.setOnClickListener(this);
		et_value3.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is shifted down by one before indexing, so position 1 selects
				// element 0 of the adapter list.
				huaXTYXAdapter.setLists(position-1);
				mycyx = huaXTYXAdapter.getObjlist().get(position-1);
			}
		});
		
	}
	

	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE,
				queryButton);
		changePicImage_login(CreditserviceApp.STYLE,
				addButton);
		changePicImage_login(CreditserviceApp.STYLE,
				deleteButton);
		changePicImage_login(CreditserviceApp.STYLE,
				updateButton);
		changePicImage_login(CreditserviceApp.STYLE,
				lookButton);
		
	}

	private void initView(View rootView) {
		et_value2 = (TextView)rootView
				.findViewById(R.id.et_value2);
		et_value3 = (TextView)rootView
				.findViewById(R.id.et_value3);
		queryButton = (Button)rootView
				.findViewById(R.id.queryButton);
		addButton = (Button)rootView
				.findViewById(R.id.addButton);
		deleteButton = (Button)rootView
				.findViewById(R.id.deleteButton);
		updateButton = (Button)rootView
				.findViewById(R.id.updateButton);
		lookButton = (Button)rootView
				.findViewById(R.id.lookButton);
		huaXTYXAdapter = new MyCustomerYXQkAdapter(mActivity);
		customerListView = (PullRefreshListView)rootView.findViewById(R.id.customerListView);
		// A pull-down only ends the refresh indicators through refreshcomplete; it does not reload
		// data.
		customerListView.setRefreshable(true);
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setAdapter(huaXTYXAdapter);
	}

	private void initData(){
		// The logic is assigned only when the singleton exists; otherwise huaXTYXLogic stays null.
		if (MyCustomerYXQkLogic.getInstance() != null) {
			huaXTYXLogic = MyCustomerYXQkLogic.getInstance();
		}
		// Parses the yyyy-MM-dd text in the two date fields into millisecond times for the range
		// check.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}
	
	private void showDate(final TextView vo) {
		// A new popup is built on each tap, and the field text changes only when the callback
		// reports pos 1.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(vo, Gravity.BOTTOM,
				0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
					@Override
					public void onCompleteClick(int pos, String ages) {
						if (pos == 1) {
							vo.setText(new StringBuilder(String.valueOf(ages)).toString());
						}
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			try {
				// The selection is cleared because query empties the adapter list it came from.
				this.mycyx = null;
				query(sort, order);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.et_value2:
			showDate(et_value2);
			break;
		case R.id.et_value3:
			showDate(et_value3);
			break;
			
		case R.id.addButton:
			// Add passes only the customer id; its result returns under request code 11111.
			Intent intent = new Intent(mActivity,MCMaintainYXQKAddActivity.class);
			intent.putExtra("CUSTOMER_ID_ADD", this.customer_id);
			startActivityForResult(intent, 11111);
			break;
		case R.id.updateButton:
			if(this.mycyx == null){
				showToast("请先选择营销记录");
				break;
			}else{
				Intent intent2 = new Intent(mActivity,MCMaintainYXQKAddActivity.class);
				intent2.putExtra("CUSTOMER_ID_UPDATE", this.mycyx.getCUSTOMER_ID());
				intent2.putExtra("ID_UPDATE", this.mycyx.getID());
				startActivityForResult(intent2, update1);
			}
			break;
		case R.id.deleteButton:
			if(this.mycyx == null){
				showToast("请先选择营销记录");
				break;
			}else{
				showTx("您确定要删除吗?");
			}
			break;
		case R.id.lookButton:
			if(this.mycyx == null){
				showToast("请先选择营销记录");
				break;
			}else{
				Intent intent3 = new Intent(mActivity,MCMaintainYXQKAddActivity.class);
				intent3.putExtra("CUSTOMER_ID_LOOK", this.mycyx.getCUSTOMER_ID());
				intent3.putExtra("ID_LOOK", this.mycyx.getID());
				mActivity.startActivityForResult(intent3, look1);
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// The first page replaces the adapter contents and later pages append. For example, with
		// pageSize 20, page 3 returning 7 rows sets isMore false.
		switch (msg.what) {
		case RequestId.MYTASKS_YXQK_QUERY_ID:
			if (this.curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < this.pageSize) {
					this.isMore = false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			break;
		case RequestId.COMMON_FAIL:
			showToast("删除失败！");
			break;
		// On delete success the selected object is removed from the adapter's list and the
		// selection is cleared.
		case RequestId.MYKH_DELETE_YXJL_ID:
			showToast("删除成功");
			List<MyCustomerYxQkModel> list = huaXTYXAdapter.getObjlist();
			list.remove(mycyx);
			this.huaXTYXAdapter.setLists(list);
			this.mycyx = null;
			break;
		default:
			break;
		}
		// The list indicators are ended after every message, whatever the outcome, before the base
		// class handles it.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		this.curPage = 1;
		List<MyCustomerYxQkModel> communityList = this.huaXTYXLogic.communityList;
		huaXTYXAdapter.setLists(communityList);
	}

	private void updateDataPage() {
		
		// Each row of the latest page is appended to the adapter's list, and setLists is called
		// again so the list redraws.
		for (int i = 0; i < huaXTYXLogic.communityList.size(); i++) {
			huaXTYXAdapter.getObjlist().add(huaXTYXLogic.communityList.get(i));
		}
		huaXTYXAdapter.setLists(huaXTYXAdapter.getObjlist());
		refreshcomplete();
	}

	public void refreshcomplete() {
		this.customerListView.onRefreshComplete();
		this.customerListView.showLoadFinish();
	}

	/**
	 * The flag is true while the last row is visible. For example, first 15 plus 5 visible equals
	 * a total of 20. Then a scroll state of idle (0) or fling (2) starts loading the next page.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == 0 || scrollState == 2) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	private void startToLoadMore() {
		// Once a short page has set isMore false, further scrolling shows a toast and loads
		// nothing.
		if (this.isMore) {
			this.customerListView.showLoading();
			this.curPage += 1;
			try {
				// Type 0 makes queryCl check the date range again, since this path skips query.
				queryCl(0);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	private void deleteByYxjl(){
		// The handler is set and a progress dialog is shown, whose dismissal stops the request.
		// The request sends the record's ID together with its VERSION.
		huaXTYXLogic.setData(fHandler);
		showProcessDialog(dismiss);
		if(this.mycyx !=null){
			try {
			huaXTYXLogic.requestDeleteYxQkById(CreditserviceApp.http, this.mycyx.getID(), this.mycyx.getVERSION());
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			huaXTYXLogic.stopRequest();
		}
	};
	
	
	private void query(String sortField, String sortOrder) throws ParseException{
		// Without a customer id, only the indicators are stopped. Otherwise the list is cleared,
		// paging is reset, and the dates are checked before requesting page 1.
		if(StringUtils.isEmpty(customer_id)){
			refreshcomplete();
		}else{
	     List<MyCustomerYxQkModel> list = huaXTYXAdapter.getObjlist();
		 if(list != null && list.size() >0){
			  list.clear();
			  huaXTYXAdapter.setLists(list);
		}
		this.isMore = true;
		this.curPage = 1;
		String sta_date = et_value2.getText().toString();
		String end_date = et_value3.getText().toString();
		// The range is checked only when both dates are filled. A start later than the end shows a
		// toast and returns before any request.
		if(!StringUtils.isEmpty(sta_date) && !StringUtils.isEmpty(end_date)){
			long s = sdf.parse(sta_date).getTime();
			long e = sdf.parse(end_date).getTime();
			if(s-e > 0){
				showToast("填写日期前者不能大于后者");
				return;
			}
		}
		// The handler is registered before the request so that the reply reaches handleMsg.
		huaXTYXLogic.setData(fHandler);
		showProcessDialog(dismiss);
		//切换查询条件 
		queryCl(1);
		}
	}
	
	
	/**
	 * Type 1 skips the date check already done by query; any other value re-checks it. The request
	 * then carries the page, page size, sort, dates and customer id.
	 */
	private void queryCl(int type) throws ParseException{
		if(StringUtils.isEmpty(customer_id)){
			refreshcomplete();
		}else{
		String sta_date = et_value2.getText().toString();
		String end_date = et_value3.getText().toString();
		if(type != 1 && !StringUtils.isEmpty(sta_date) && !StringUtils.isEmpty(end_date)){
			long s = sdf.parse(sta_date).getTime();
			long e = sdf.parse(end_date).getTime();
			if(s-e > 0){
				showToast("填写日期前者不能大于后者");
				return;
			}
		}
		try {
			//根据动态的查询条件
			huaXTYXLogic.requestQueryHuaXtYxQk(CreditserviceApp.http,this.curPage,this.pageSize,sort,order,sta_date,end_date,customer_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(resultCode, resultCode, data);
	switch (requestCode) {
	case 11111:
	case 1245:	
	case 1256:	
		
		if(1 == resultCode){
			if(data != null){
			String customerIdFanhui = data.getStringExtra("CUSTOMER_ID_FANHUI");
			if(!StringUtils.isEmpty(customerIdFanhui)){
				customer_id = customerIdFanhui;
			}
			}
			initValue();
		}
		break;
	default:
		break;
	}
}
	
	private void showTx(String message){
		 // On confirm, the dialog is dismissed before deleteByYxjl sends the request; cancel only
		 // dismisses.
		 new AlertDialog.Builder(this.mActivity)
         .setTitle("提示")
         .setMessage(message)
         .setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
	                	//请求接口
	                	deleteByYxjl();
	                }
           })
       .setNegativeButton(R.string.dialog_btn_cannel, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
             }
         }).create().show();
	}
	
	
	//监听ScroollView的滚动 
	

		class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch is forwarded to the header's horizontal scroll view. Returning false
				// lets the touched view handle it too.
				HorizontalScrollView headScrollView = (HorizontalScrollView) head_yxqk
						.findViewById(R.id.horizontalScrollView1);
				headScrollView.onTouchEvent(event);
				return false;
			}

		}

}
