/*
 * Shows a paged list of to-do tasks from MyTasksLogic and lets the user act on one. query and
 * startToLoadMore ask for pages of 20 rows, filtered by the spinner text, the typed value and the
 * type LX; the type is sent empty while ckbAll is checked. Replies arrive in handleMsg. It fills
 * or extends the adapter and dispatches follow-up results to helpers that open other screens.
 * Tapping an unfinished row makes it the current taskModel. The handle button then either asks for
 * the task to be finished and runs NEXT a second later, or runs NEXT at once. NEXT routes by task
 * type to another screen or a further request. Several public static fields carry the current
 * task's ids for other screens.
 */
package com.evnora.phone.mytasks.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.activity.DkhManQueryActivity;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjyMainModel;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.marketings.activity.MarkeTing_PlayActivity;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.MyTasksAdapter;
import com.evnora.phone.mytasks.logic.MyTasksLogic;
import com.evnora.phone.mytasks.model.BaseInfodueResult_xcjymainModel;
import com.evnora.phone.mytasks.model.MyTasksModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.activity.CreditLoanSPActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.villageoffice.activity.VillageOfficeActivity;
import com.evnora.phone.villageoffice.activity.VillageOfficePlanInfoActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 我的任务类
 * 
 */
@SuppressWarnings("deprecation")
public class MyTasksActivity extends BaseActivity {
	
	private TextView mainText;
	private RelativeLayout backButton;
	/**
	 * Static, so other classes can read them without this instance. title and DBXXID change only
	 * when an unfinished row is tapped.
	 */
	public static String title = "";//这是任务的名称
	/**
	 * Filled from the launching intent's "LX" extra in initData; it is null if the extra is
	 * absent.
	 */
	public static String LX = "";//请求传递的参数（任务的类型，）
	public static String DBXXID;//选中任务的ID
	/**
	 * Set by NEXT for SX_ZCR_DC tasks and by setSpym. It is then reused in intents opened later,
	 * after the matching reply arrives.
	 */
	public static String BASE_DCB_ZB_ID;
	public static String BASE_ID;
	private MyTasksAdapter mytasksAdapter;
	private PullRefreshListView mytasksListView;
	private MyTasksLogic myTasksLogic;
	private Button btn_query;//查询按钮
	private Button btn_market;//办理按钮
	private CheckBox ckbAll;//全部的勾选框
	private EditText et_value;//输入条件
	private TextView tv_value;//根据XXX查
	private SpinerPopWindow mSpinerPopWindow;
	private List<String> nameList = new ArrayList<String>();

	/**
	 * task_id and taskModel describe the row last picked. taskModel starts as an empty model, so a
	 * handle press before any tap reads empty fields.
	 */
	private String task_id = "";
	private MyTasksModel taskModel = new MyTasksModel();//model
	
	//*****************************************
	//分页用的
	private int pageSize = 20;
	/**
	 * curPage is the page last requested.
	 */
	private int curPage = 1;
	/**
	 * Becomes false once a later page comes back short or empty. query resets it to true.
	 */
	private boolean isMore = true;
	/**
	 * Set after a load-more request is sent and cleared by any message reaching handleMsg; it
	 * blocks overlapping page requests.
	 */
	private boolean isLoading = false;
	//*****************************************
	
	@Override
	public void clearData() {
		
	}

	@Override
	public void initData() {
		// If getInstance returns null, myTasksLogic keeps its previous value, null on a fresh
		// instance.
		if (MyTasksLogic.getInstance()!=null) {
			myTasksLogic = MyTasksLogic.getInstance();
		}
		
		LX = getIntent().getStringExtra("LX");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout must run before changePicImage, because btn_query and btn_market are only
		// assigned there.
		this.setContentView(R.layout.mytasks_main);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		setEdgeFromLeft();
		changePicImage();
	}
	
	private void changePicImage() {
		changePicImage_login(btn_query);
		changePicImage_login(btn_market);
	}
	
	/**
	 * 控件布局
	 */
	private void initLayout() {
		mainText = (TextView)findViewById(R.id.mainText);
		btn_query = (Button)findViewById(R.id.btn_query);
		btn_market = (Button)findViewById(R.id.btn_market);
		et_value = (EditText)findViewById(R.id.et_value);
		mainText.setText("待办事项列表查询");
		
		backButton = (RelativeLayout)findViewById(R.id.backButton);
		ckbAll = (CheckBox)findViewById(R.id.ckbAll);
		tv_value = (TextView)findViewById(R.id.tv_value);
		backButton.setOnClickListener(this);
		tv_value.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_market.setOnClickListener(this);
		ckbAll.setOnClickListener(this);
		
		mytasksAdapter = new MyTasksAdapter(this);
		mytasksListView = (PullRefreshListView)findViewById(R.id.targentListView);
		mytasksListView.setRefreshable(true);
		// The handle button stays hidden until an unfinished row is selected.
		btn_market.setVisibility(View.INVISIBLE);
		
		taskModel = new MyTasksModel();
		
		// Pull-to-refresh only resets the header and footer indicators; it sends no new request.
		mytasksListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            public void onRefresh() {
            	refreshcomplete();
            }
        });
		
		mytasksListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Adapter index is list position minus one, so row position maps to
				// getList().get(position-1). Only a row whose FINISH_FLAG is "0" becomes the current
				// task and shows the handle button. Other rows hide the button but leave
				// taskModel, task_id, title and DBXXID as they were.
				if(mytasksAdapter.getList().get(position-1).getFINISH_FLAG().equals("0")){
					btn_market.setVisibility(View.VISIBLE);
					taskModel = mytasksAdapter.getList().get(position-1);
					task_id = mytasksAdapter.getList().get(position-1).getTASK_ID();
					title = taskModel.getTITLE();
					DBXXID = mytasksAdapter.getList().get(position-1).getID();
				}else{
					btn_market.setVisibility(View.INVISIBLE);
				}
				mytasksAdapter.setLists(position-1);
			}
		});
		mytasksListView.setAdapter(mytasksAdapter);
		mytasksListView.setNewScrollerListener(createScroller());
		mytasksListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//设置单选 一直显示选中的某一个Item
		//初始化数据
		setupViews();
		//这是请求的数据
		query();
	}
	
	/**
	 * 请求完成/复原
	 */
	public void refreshcomplete(){
    	// Ends the pull-down refresh state and switches the footer to its finished look. handleMsg
    	// calls this after every reply.
    	mytasksListView.onRefreshComplete();
    	mytasksListView.showLoadFinish();
    }
	
	/**
	 * 滚动到底部时加载更多
	 * @return
	 */
	public PullRefreshListView.NewScrollerListener createScroller(){
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener(){
			// True while the last row is on screen. For example, first visible 10 plus 10 visible
			// equals a total of 20.
			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading more starts only when scrolling settles or flings while the bottom is
				// reached.
				if((AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState || AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState) && isLoadMoreFile ){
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
	
	/**
	 * 操作加载更多数据的操作
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if(isMore){
			mytasksListView.showLoading();
			// curPage is raised before sending. If a checked exception is thrown, the page number
			// stays raised while isLoading stays false. The literal 20 matches pageSize.
			curPage++;
			try {
				if (ckbAll.isChecked()) {
					myTasksLogic.requestMyTasks(CreditserviceApp.http,curPage,20,tv_value.getText().toString(),et_value.getText().toString(),"");
				}else{
					myTasksLogic.requestMyTasks(CreditserviceApp.http,curPage,20,tv_value.getText().toString(),et_value.getText().toString(),LX);
				}
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	/**
	 * spinnerView的数据项
	 */
	private void setupViews(){
		// Spinner choices come from the finish_flag string array. The chosen text is later sent as
		// a query condition.
		String[] names = getResources().getStringArray(R.array.finish_flag);
		for (int i = 0; i < names.length; i++) {
			nameList.add(names[i]);
		}
	
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			public void onItemClick(int pos) {
				setClient(pos);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			query();
			break;
		case R.id.tv_value:
			showSpinWindow();
			break;
		case R.id.btn_market:
			selectPage();
			break;
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断是否可以直接办理
	 */
	private void selectPage() {
		try {
			// A CLICK2FINISH of "1" asks the server to finish the task first. The SETTASKFINISH
			// reply then schedules NEXT through myHandler.
			String flag =  StringUtils.getString(taskModel.getCLICK2FINISH());
			if ("1".equals(flag)) {
				myTasksLogic.setTaskFinish(CreditserviceApp.http, taskModel.getID());
			} else {
				NEXT();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 办理：按任务类型跳转对应界面，无URL_HANDLE时打开流程网页
	 */
	private void NEXT(){
		// An empty URL_HANDLE skips all type routing and opens the workflow page in MyWebView,
		// keyed by task_id.
		String URL_HANDLE = StringUtils.getString(taskModel.getURL_HANDLE());
		if (URL_HANDLE.length() != 0) {
			String DHHF_LX = StringUtils.getString(taskModel.getLX());//任务类型
			
			if("SX_ZCR_DC".equals(DHHF_LX)){
				// The handler is set before the request so the queryDCType reply reaches
				// handleMsg. Dismissing the progress dialog stops the request.
				myTasksLogic.setData(mHandler);
				showProcessDialog(dismiss);
				// URL_HANDLE must contain "?" followed by "key=", or indexing strs[1] and
				// sids[1] throws; an empty value gets the parameter-error toast. The value taken
				// is the text after the first "=", so "x.do?DCB_ZB_ID=123" gives "123".
				String[] strs = URL_HANDLE.split("\\?", -1);
				String[] sids = strs[1].split("=", -1);
				String DCB_ZB_ID = sids[1];
				
				if (DCB_ZB_ID.length()>0) {
					
					String TASK_ID = StringUtils.getString(taskModel.getTASK_ID());
					String PRO_ID = StringUtils.getString(taskModel.getPRO_ID());
					String PARAVALUE = StringUtils.getString(taskModel.getPARAVALUE());
					String ID = StringUtils.getString(taskModel.getID());
					
					BASE_DCB_ZB_ID = DCB_ZB_ID;
					BASE_ID = ID;
					//请求采集列表
					myTasksLogic.queryDCType(CreditserviceApp.http, DCB_ZB_ID, TASK_ID, 
							PRO_ID, PARAVALUE,ID,DHHF_LX);
					
				} else {
					dismissProgress();
					showToast("参数传递有误");
				}
			} else if("JJNJ_XCJY".equals(DHHF_LX)){//字段JJNJID来自URL_HANDLE
				// Without a split limit, trailing empty pieces are dropped. So "a?JJNJID=5" gives
				// "5", but "a?JJNJID=" leaves no sids[1].
				String[] strs = URL_HANDLE.split("\\?", -1);
				String[] sids = strs[1].split("=");
				String JJNJID = sids[1];
				myTasksLogic.queryJJNJ_Xcjy(CreditserviceApp.http, JJNJID);
			} else if(DHHF_LX.startsWith("DHHF_LX")){
				Intent intent = new Intent(this, DkhManQueryActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("DHHF_LX", DHHF_LX);
				// Request code 12 pairs with onActivityResult, which reloads the list only when
				// the result code is also 12.
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("YXGL_YXJH")){//营销活动计划
				Intent intent = new Intent(this, MarkeTing_PlayActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("YXGL_YXJH", DHHF_LX);
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("YXGL_YXXC_JH")){
				Intent intent = new Intent(this, VillageOfficeActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("YXGL_YXXC_JH", DHHF_LX);
				intent.putExtra("TASKID", taskModel.getID());
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("YXGL_YXXC_RY")){
				Intent intent = new Intent(this, VillageOfficeActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("YXGL_YXXC_RY", DHHF_LX);
				intent.putExtra("TASKID", taskModel.getID());
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.startsWith("YQSB")){
				Intent intent = new Intent(this, TaskSpActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("LX", DHHF_LX);
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("PRO_ID", taskModel.getPRO_ID());
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("NO_YQSB")){
				Intent intent = new Intent(this, TaskSpActivity.class);
				intent.putExtra("flag", "MyTasksActivity");
				intent.putExtra("LX", DHHF_LX);
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("PRO_ID", taskModel.getPRO_ID());
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("YXGL_DCBG")){
				Intent intent = new Intent(this, VillageOfficePlanInfoActivity.class);
				intent.putExtra("YXJH_ID", taskModel.getPRO_ID());
				intent.putExtra("LX", DHHF_LX);
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("flag", "mytask");
				startActivityForResult(intent, 12);
			} else if(DHHF_LX.equals("KEHU_MAN_DEL")){
				Intent intent = new Intent(this, TaskSpActivity.class);
				intent.putExtra("PRO_ID", taskModel.getPRO_ID());
				intent.putExtra("TASKID", taskModel.getID());
				intent.putExtra("LX", DHHF_LX);
				intent.putExtra("flag", "mytask");
				startActivityForResult(intent, 12);
			} else {
				// Any other type asks the server for an approval kind. The TASK_LX_QUERY reply is
				// handled by setSpym.
				myTasksLogic.queryLx(CreditserviceApp.http,taskModel.getLX());
			}
		} else {
			// Example: with task_id "77" the URL ends in "zWorkflowState=1&zTaskId=77". An
			// unselected row leaves task_id empty.
			String urlbpm = PostUrl.url + "/teamworks/process.lsw?zWorkflowState=1&zTaskId="+task_id;
			Intent intent = new Intent();
			intent.putExtra("urlbpm", urlbpm);
			intent.setClass(this, MyWebView.class);
			startActivity(intent,true);
		}
	}
	
	/**
	 * 延时执行办理
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestId.SETTASKFINISHF://跳转URL指定界面
				NEXT();
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Attached to each progress dialog, so dismissing the dialog cancels the request in flight.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			myTasksLogic.stopRequest();
		}
	};
	
	@Override
	public void handleMsg(Message msg) {
		// Cleared for every message, not only page replies, so any reply re-enables load-more.
		isLoading = false;
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL://没有数据
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			break;
		case RequestId.MYTASKS://初始化界面
			// The first page replaces the adapter list. Later pages are appended, and a page whose
			// arg1 is below pageSize ends paging, for example 12 < 20.
			if (curPage==1) {
				initDataPage();
			} else {
				if (msg.arg1<pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case RequestId.sx_sxdcb_toMainDCType_RequestId://跳转商贤调查采集列表
			toSXDCPage(msg.obj);
			break;
		case RequestId.SETTASKFINISH:
			// The one-second delay runs NEXT after the finish request has been answered.
			myHandler.sendEmptyMessageDelayed(RequestId.SETTASKFINISHF, 1000);
			break;
		case RequestId.jjnj_xcjy_mainurl://跳转基金逆舣现场检查
			toJjnjXcjyMain(msg.obj);
			break;
		case RequestId.TASK_LX_QUERY://异请名单(业务审批)
			setSpym(msg.obj);
			break;
		default:
			break;
		}
		// Indicators are reset after every message, whatever its type.
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	/**异请名单
	 * @param object*/
	private void setSpym(Object object) {
		// The approval kind chooses among three paths. A value of "3" opens the approval screen
		// using the BASE_DCB_ZB_ID kept from an earlier request. Any other non-empty value that is
		// not "null" parses DCB_ZB_ID from URL_HANDLE. Otherwise a web page URL is built.
		if (taskModel!=null) {
			String url = StringUtils.getString(taskModel.getURL_HANDLE());
			String SPLXvalue = StringUtils.sNull(object);
			if ("3".equals(SPLXvalue)) {
				Intent intent = new Intent(this,CreditLoanSPActivity.class);//进入审批操作界面
				intent.putExtra("TITLE", taskModel.getTITLE());
				intent.putExtra("DBXXID", taskModel.getID());
				intent.putExtra("DCB_ZB_ID", BASE_DCB_ZB_ID);
				intent.putExtra("TASKTYPE", taskModel.getLX());
				intent.putExtra("TASKID", taskModel.getTASK_ID());
				intent.putExtra("PROID", taskModel.getPRO_ID());
				intent.putExtra("SPLX", SPLXvalue);
				startActivity(intent);
			} else if(!"".equals(SPLXvalue) && !"null".equals(SPLXvalue)){
				String[] strs = url.split("\\?",-1);
				String[] sids = strs[1].split("=");
				String DCB_ZB_ID = sids[1];
				
				BASE_DCB_ZB_ID = DCB_ZB_ID;
				
				Intent intent = new Intent(this,CreditLoanSPActivity.class);//进入审批操作界面
				intent.putExtra("TITLE", taskModel.getTITLE());
				intent.putExtra("DBXXID", taskModel.getID());
				intent.putExtra("DCB_ZB_ID", DCB_ZB_ID);
				intent.putExtra("TASKTYPE", taskModel.getLX());
				intent.putExtra("TASKID", taskModel.getTASK_ID());
				intent.putExtra("PROID", taskModel.getPRO_ID());
				intent.putExtra("SPLX", SPLXvalue);
				startActivity(intent);
			} else {
				// Example: "a.do?x=1" becomes PostUrl.url + "/xt/a.do?x=1&task_id=...". A URL
				// without "?" gets "?" appended before the parameters.
				if (url.contains("?")) {
					url += "&";
				} else {
					url += "?";
				}
				url = PostUrl.url + "/xt/" + url;
				/**此为异请名单跳转*/
				url = url + "task_id=" + taskModel.getTASK_ID() + "&pro_id=" + 
				taskModel.getPRO_ID() + "&detail_url=" + taskModel.getPARAVALUE()+ 
				"&id=" + taskModel.getID() + "&lx=" + taskModel.getLX();
				
				Intent intent = new Intent();
				intent.putExtra("urlbpm", url);
				intent.setClass(this, MyWebView.class);
				startActivityForResult(intent, 12);
			}
		}
	}
	
	/**跳转现场检查*/
	private void toJjnjXcjyMain(Object obj) {
		if (obj != null) {
			// The reply object must be a BaseInfodueResult_xcjymainModel. Its para map supplies
			// each customer field copied into the intent.
			BaseInfodueResult_xcjymainModel model = (BaseInfodueResult_xcjymainModel)obj;
			JjnjXcjyMainModel mainModel = model.getData().getParaMap();
			Intent intent = new Intent(this, JjnjXcjyActivity.class);
			intent.putExtra("JJNJID", mainModel.getID());
			intent.putExtra("JJ_KHTYPE", mainModel.getJJ_KHTYPE());
			intent.putExtra("JJ_STATUS", mainModel.getJJ_STATUS());
			intent.putExtra("JJ_KHAREA", mainModel.getJJ_KHAREA());
			intent.putExtra("JJ_KHH", mainModel.getJJ_KHH());
			intent.putExtra("JJ_KHMC", mainModel.getJJ_KHMC());
			intent.putExtra("JJ_DKYE", mainModel.getJJ_DKYE());
			intent.putExtra("FLAG", "");
			startActivity(intent);
		}
	}
	
	/**跳转商贤调查采集列表*/
	@SuppressWarnings("unchecked")
	private void toSXDCPage(Object obj) {
		if (obj!=null) {
			ArrayList<Object> dList = new ArrayList<Object>();
			dList = (ArrayList<Object>)obj;
			// The reply list must hold at least three items, with an SxdcZbModel at index 2. The
			// whole list is passed on as one serializable extra.
			SxdcZbModel zbModel = (SxdcZbModel)dList.get(2);
			if ( zbModel != null) {
				Intent intent = new Intent(this, CreditLoandueStartActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJ", dList);
				intent.putExtras(bundle);
				intent.putExtra("FLG", "0");
				intent.putExtra("DCB_ZB_ID", BASE_DCB_ZB_ID);
				intent.putExtra("DBXXID", BASE_ID);
				startActivity(intent);
			} else {
				showToast("后台返回数据异常，请稍后重试");
			}
		}
	}
	
	private void updateDataPage() {
		// Appends the freshly loaded communityList rows to the existing adapter rows, then hands
		// the combined list back to the adapter.
		for(int i = 0;i<myTasksLogic.communityList.size();i++){
			mytasksAdapter.getList().add(myTasksLogic.communityList.get(i));
		}
		mytasksAdapter.setLists(mytasksAdapter.getList());
		refreshcomplete();
	}
	private void initDataPage() {
		// Resets paging, then shows only the first page's rows.
		curPage = 1;
		mytasksAdapter.setLists(myTasksLogic.communityList);
	}
	/**
	 * 根据条件查询
	 */
	private void query(){
		// The adapter's list is cleared in place before the new request, so stale rows vanish at
		// once.
		List<MyTasksModel> list = mytasksAdapter.getList();
		if (list!=null&&list.size()>0) {
			list.clear();
			mytasksAdapter.setLists(list);
		}
		isMore = true;
		curPage = 1;
		myTasksLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// Clearing the list also clears any selection, so the handle button is hidden until a row
		// is tapped again.
		btn_market.setVisibility(View.INVISIBLE);
		try {
			if (ckbAll.isChecked()) {
				myTasksLogic.requestMyTasks(CreditserviceApp.http,1,pageSize,tv_value.getText().toString(),et_value.getText().toString(),"");
			}else{
				myTasksLogic.requestMyTasks(CreditserviceApp.http,1,pageSize,tv_value.getText().toString(),et_value.getText().toString(),LX);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示pop
	 */
	private void showSpinWindow(){
		Log.e("", "showSpinWindow");
		mSpinerPopWindow.setWidth(tv_value.getWidth());
		mSpinerPopWindow.showAsDropDown(tv_value);
	}
	
	/**
	 * 设置查询类型
	 * @param pos
	 */
	private void setClient(int pos){
		// Guards the spinner position before reading nameList; only an in-range position updates
		// the condition label.
		if (pos >= 0 && pos <= nameList.size()){
			String value = nameList.get(pos);
			tv_value.setText(value);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Screens opened with code 12 trigger a reload only when they return result code 12.
		if(requestCode ==12 && resultCode ==12){
			query();
		}
	}

	@Override
	protected void onResume() {
		// Reloads page one every time the activity comes to the foreground.
		query();
		super.onResume();
	}
	
}
