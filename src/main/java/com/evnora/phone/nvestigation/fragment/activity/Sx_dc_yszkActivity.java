/*
 * Shows the paged list of receivable records for the survey held in
 * CreditLoandueStartActivity.sxdcMainModel and lets the user add, edit, view or delete one.
 * Queries go through the shared Sx_dc_yszkLogic singleton, and its results come back to handleMsg
 * on mHandler. The logic's list field then either replaces the adapter's rows (page 1) or is
 * appended to them. Scrolling to the bottom raises curPage and requests the next page, while
 * isLoading and isMore stop overlapping or needless requests. The form screen is started with
 * request code 1213, and a result of 1 reloads from page 1.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_yszkAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_yszkLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_yszkModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;
import com.zendavel.sdk.widget.PullRefreshListView.NewScrollerListener;
import com.zendavel.sdk.widget.PullRefreshListView.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：应收账款-信息查询
 */

public class Sx_dc_yszkActivity extends SuperActivity {
	/**
	 * 查询应收账项列表分页大小
	 */
	private int pageSize = 20;
	
	/**
	 * 查询应收账项分页当前页
	 */
	private int curPage = 1;
	
	/**
	 * 是否为更多的判断
	 */
	private boolean isMore = true;
	
	/**
	 * 是否正在加载下一页
	 */
	private boolean isLoading = false;
	
	private RelativeLayout backButton;
	private TextView mainText;
	private Button addButton;
	private Button updateButton;
	private Button deleteButton;
	private Button lookButton;
	
	private PullRefreshListView customerListView;
	private Sx_dc_yszkAdapter adapter;
	private Sx_dc_yszkLogic yszkLogic;
	/**
	 * The row picked by the last tap; null means nothing is chosen, which the update, delete and
	 * look buttons check, and it is reset whenever the list is reloaded or extended.
	 */
	private Sx_dc_yszkModel yszkModel;
	private JSONObject jsonObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_yszk_main);
		
		initView();
		initListenter();
		initValue();
		// Flag 1 starts a fresh load from page 1; the same method is called with flag 2 for later
		// pages.
		initQuery(1);
		//将该Activity加入Activity集合
		ExitAppUtils.getInstance().addActivity(this);
	}

	private void initView(){
		backButton = (RelativeLayout)findViewById(R.id.backButton);
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("查看授信-授信调查表-负债明细");
		
		addButton = (Button)findViewById(R.id.addButton);
		updateButton = (Button)findViewById(R.id.updateButton);
		deleteButton = (Button)findViewById(R.id.deleteButton);
		lookButton = (Button)findViewById(R.id.lookButton);
		
		customerListView = (PullRefreshListView)findViewById(R.id.customerListView);
		adapter = new Sx_dc_yszkAdapter(Sx_dc_yszkActivity.this);
		
		customerListView.setCacheColorHint(0);
		customerListView.setRefreshable(true);
		// Pull-to-refresh only ends the refresh indicator; it does not send a new query.
		customerListView.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				refreshcomplete();
			}
		});
		customerListView.setAdapter(adapter);
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	private void initListenter(){
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);

		customerListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions are shifted down by one before indexing the adapter's list, so tapping
				// position 3 selects list item 2; the chosen model is kept for the action buttons.
				int p = arg2 - 1;
				adapter.setSelect(p);
				yszkModel = adapter.getObjlist().get(p);
			}
		});
	}
	
	private void initValue(){
		// 设置窗口大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The window takes 90% of the screen height (1920 px gives 1728 px after the int cast) and
		// the full width.
		p.height = (int) (d.getHeight() *0.9);   //高度设置为屏幕的0.9
		p.width = d.getWidth();    //宽度设置为屏幕宽度
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.CENTER);     //设置居中
	
		SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
		String DC_STATUS = sxdcMainModel.getDC_STATUS();
		// An empty status leaves every button visible; otherwise the status must parse as an
		// integer.
		if(!StringUtils.isEmpty(DC_STATUS)){
			int zt = Integer.valueOf(DC_STATUS);
			// 状态大于4或为查看模式时不可以进行编辑
			if( zt > 4 || "view".equals(sxdcMainModel.getFlag()) ){
				addButton.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
}
	
	private void initQuery(int bz){
		try {
			// Flag 1 clears the selection, the page counter, the end-of-data flag and the
			// adapter's rows, so the response is shown as a new first page.
			if(1 == bz){
				this.yszkModel = null;
				this.curPage = 1;
				this.isMore = true;
				List<Sx_dc_yszkModel> objs = adapter.getObjlist();
				if(objs != null){
					objs.clear();
					adapter.setObjlist(objs);
				}
			}
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			// Without a survey main model no request is sent and no progress dialog is shown.
			if(sxdcMainModel != null){
				// Dismissing this dialog runs the dismiss listener below, which cancels the
				// request.
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());		
				jsonObject.put("page",curPage);
				jsonObject.put("rows",pageSize);
				yszkLogic.requestQueryYszk(jsonObject);
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismissing the progress dialog stops the logic's request and clears isLoading, so a later
	 * scroll can ask for the page again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface arg0) {
			isLoading = false;
			yszkLogic.stopRequest();
		}
	};

	@Override
	public void initData() {
		// Binds the shared logic singleton to this screen's handler so its responses arrive in
		// handleMsg; if no instance exists, yszkLogic stays unset.
		if (Sx_dc_yszkLogic.getInstance() != null) {
			yszkLogic = Sx_dc_yszkLogic.getInstance();
			yszkLogic.setData(mHandler);
		}
	}
	
	private void refreshcomplete(){
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}
	
	private void startToLoadMore() {
		// Scroll triggers are ignored while a page request is running; otherwise the code asks for
		// curPage + 1, or, once isMore is false, only reports that all data is loaded.
		if(isLoading){
			return;
		}
		if(isMore){
			isLoading = true;
			this.yszkModel = null;
			customerListView.showLoading();
			this.curPage +=1;
			initQuery(2);
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	private NewScrollerListener createScroller() {
		NewScrollerListener scroller = new NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading starts only when scrolling settles or flings while the last row is
				// visible, so reaching the bottom during a drag waits for the gesture to end.
				if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					// 滑动停止或惯性滑动时已到达列表底部
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the visible window reaches the end, e.g. first visible 15 plus 5
				// visible equals 20 total.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// An empty result and message 77777 both mark the data as exhausted, so later scrolls to
		// the bottom only show the finished toast.
		case 77777:
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			isMore = false;
			break;
		case RequestId.SXDC_YSZKQUERY_ID://查询
			// curPage is 1 only for a fresh query, so that response replaces the rows; a response
			// for any higher page is appended.
			if(this.curPage==1){
				initDataPage();
			}else{
				// A short page ends paging, e.g. 12 rows on page 2 with pageSize 20 sets isMore to
				// false; a full page of 20 allows another request.
				if( msg.arg1 < pageSize){
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case RequestId.SXDC_YSZKDELETE_ID://删除
			showToast("删除成功!");
			List<Sx_dc_yszkModel> objs = adapter.getObjlist();
			// Removes the selected model object from the adapter's list locally and clears the
			// selection, without querying again.
			objs.remove(yszkModel);
			adapter.setObjlist(objs);
			yszkModel = null;
			break;
		}
		// Every message, including ones not matched above, ends loading and the refresh indicator
		// before the base class handles it.
		isLoading = false;
		refreshcomplete(); //结束刷新状态
		super.handleMsg(msg);
	}
	
	private void initDataPage(){
		this.curPage = 1;
		List<Sx_dc_yszkModel> communityList = yszkLogic.list;
		adapter.setObjlist(communityList); //将查到的数据添加到adapter中
	}
	
	private void updateDataPage(){
		List<Sx_dc_yszkModel> communityList = yszkLogic.list;
		List<Sx_dc_yszkModel> objs = adapter.getObjlist();
		int size = communityList.size();
		// Copies each row of the new page onto the end of the adapter's current list, so earlier
		// pages stay in place.
		for(int i =0; i<size;i++){
			objs.add(communityList.get(i));
		}
		adapter.setObjlist(objs);
		refreshcomplete();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.addButton:
			// All three actions open the same form; the IDU extra "I", "U" or "L" sets how the
			// form behaves, and request code 1213 routes its result to onActivityResult.
			Intent intent = new Intent(Sx_dc_yszkActivity.this, Sx_dc_yszkAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton:
			if(yszkModel == null){
				showToast("请选择一行");
				return;
			}
			Intent intent2 = new Intent(Sx_dc_yszkActivity.this, Sx_dc_yszkAddOrUpdateActivity.class);
			intent2.putExtra("IDU", "U");
			// Only the record's ID is passed; the form loads the other fields itself.
			intent2.putExtra("ID", yszkModel.getID());
			startActivityForResult(intent2, 1213);
			break;
		case R.id.deleteButton:
			if(yszkModel == null){
				showToast("请选择一行");
				return;
			}
			// Deletion happens only after the positive button of the confirmation dialog.
			showMyDialog();
			break;
		case R.id.lookButton:
			if(yszkModel ==null){
       			showToast("请选择一行！");
       			return;
       		}
			Intent intent3 = new Intent(Sx_dc_yszkActivity.this, Sx_dc_yszkAddOrUpdateActivity.class);
			intent3.putExtra("IDU", "L");
			intent3.putExtra("ID", yszkModel.getID());
			startActivityForResult(intent3, 1213);
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	private void showMyDialog() {
		new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("您确定要删除吗?")
			.setPositiveButton(R.string.dialog_btn_confirm,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							deleteGdzc();
						}
			}).
			setNegativeButton(R.string.dialog_btn_cannel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
			}).create().show();
	}
	
	private void deleteGdzc(){
		try {
			jsonObject = new JSONObject();
			// The whole selected record, VERSION included, is sent with the delete request; the
			// reply is handled in handleMsg under SXDC_YSZKDELETE_ID.
			jsonObject.put("YSZK_BZ", yszkModel.getYSZK_BZ());
			jsonObject.put("VERSION", yszkModel.getVERSION());
			jsonObject.put("DCB_ZB_ID", yszkModel.getDCB_ZB_ID());
			jsonObject.put("YSZK_ZL", yszkModel.getYSZK_ZL());
			jsonObject.put("YSZK_ZLV", yszkModel.getYSZK_ZLV());
			jsonObject.put("ID", yszkModel.getID());
			jsonObject.put("YSZK_XZ", yszkModel.getYSZK_XZ());
			jsonObject.put("YSZK_MC", yszkModel.getYSZK_MC());
			yszkLogic.deleteYszk(jsonObject);
			jsonObject = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1213:
			// The form returns result 1 after a successful save or update, which reloads the list
			// from page 1; any other result leaves the list as it is.
			if(1 == resultCode){
				initQuery(1);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void clearData() {
		// Detaches from the shared logic and drops the view and data references held by this
		// screen.
		yszkLogic.clear();
		yszkLogic = null;
		adapter = null;
		customerListView = null;
		jsonObject = null;
		yszkModel = null;
		//将该Activity从容器中移除
		ExitAppUtils.getInstance().delActivity(this);
	}
}
