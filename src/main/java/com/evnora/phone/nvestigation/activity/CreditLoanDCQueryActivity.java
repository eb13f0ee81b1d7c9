/*
 * Lists credit-investigation tasks page by page, filtered by the two input fields and sorted by
 * tapping column headers, and runs actions on the row the user picked. Each request goes through
 * CreditLoanDCQueryLogic with mHandler registered first, and every reply comes back to handleMsg
 * keyed by msg.what. A first-page reply replaces the adapter's rows and a later page is appended.
 * curPage, sort, order, isMore and isLoading are shared by query, loadMore, sortData and
 * handleMsg, so any new request path must keep them in step.
 */
package com.evnora.phone.nvestigation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.adapter.CreditLoanDCQueryAdapter;
import com.evnora.phone.nvestigation.logic.CreditLoanDCQueryLogic;
import com.evnora.phone.nvestigation.model.CreditLoanDCQueryModel;
import com.evnora.phone.nvestigation.model.CreditLoanGGModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CreditLoanDCQueryActivity extends BaseLoginActivity{
	private RelativeLayout btn_button;
	private EditText khh,xm;
	private Button query,sxdcBtn,sxsqBtn,sxjdBtn,ggsxmodel; //查询按钮
	private PullRefreshListView sxdcQueryListView;   //list列表数据
	private RelativeLayout mHead; //导航栏
	private CreditLoanDCQueryAdapter dcQueryAdapter;
	private CreditLoanDCQueryModel selectModel; //选中单个对象
	private CreditLoanDCQueryLogic dcQueryLogic; //受信调查逻辑类
	private TextView mainText,dclx,zt,sqjg,sxjg,sqrsfz,sqrxm,
	                 zcrxm,ysx,sqsx,sxed,dy,db,xy,dcrq,xcrxm,sqsj; //页面头部列表
	private List<CreditLoanDCQueryModel> queryList; //查询列表
	/**
	 * Rows asked for per request; handleMsg also compares each reply's arg1 with it to decide
	 * whether a further page exists.
	 */
	private int pageSize=20;
	/**
	 * One-based page number: every fresh query resets it to 1, and only loadMore increments it.
	 */
	private int curPage=1;
	private boolean isMore= true;
	private boolean isLoading= false;//是否正在加载下一页
	/**
	 * Set to 1 by a row tap and cleared by the query button and loadMore; the row actions use it
	 * to refuse when nothing is picked.
	 */
	private int selectFlg=0;
	private CreditLoanGGModel ggmodel;
	private AlertDialog dialog;
	/**
	 * Choice from the model dialog: "" for the first item, otherwise the item index as text, e.g.
	 * "2".
	 */
	private String selectType="";
	/**
	 * Current sort column and direction, sent with every list request and toggled by sortData.
	 */
	private String sort="ID";
	private String order="desc";
	
	/**
	 * initView must run before initListen because the listeners attach to the found views, and
	 * initData before query because query calls dcQueryLogic; num 0 skips the empty-filter check
	 * so the first page always loads.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sxdc_query_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListen();
		queryList = new ArrayList<CreditLoanDCQueryModel>();
		sort="ID";
		order="desc";
		initData();
		curPage = 1;
		query(sort,order, 0);
	}
	
	private void initView(){
		btn_button= (RelativeLayout)findViewById(R.id.backButton);
		mainText= (TextView) findViewById(R.id.mainText);
		mainText.setText("授信调查任务查询");
		khh=(EditText)findViewById(R.id.khh);
		xm=(EditText)findViewById(R.id.xm);
		query= (Button) findViewById(R.id.query);
		sxdcBtn=(Button) findViewById(R.id.sxdcBtn);
		sxsqBtn=(Button) findViewById(R.id.sxsqBtn);
		sxjdBtn=(Button) findViewById(R.id.sxjdBtn);
		ggsxmodel=(Button) findViewById(R.id.ggsxmodel);
		//头部分title
		dclx= (TextView) findViewById(R.id.dclx);//调查类型
		zt= (TextView) findViewById(R.id.zt);//状态
		sqjg= (TextView) findViewById(R.id.sqjg);//申请机构
		sqsj=(TextView) findViewById(R.id.sqsj);
		sxjg= (TextView) findViewById(R.id.sxjg);//授信机构
		sqrsfz= (TextView) findViewById(R.id.sqrsfz);//申请人身份证
		sqrxm= (TextView) findViewById(R.id.sqrxm);
		zcrxm= (TextView) findViewById(R.id.zcrxm);//主调查人
		ysx=(TextView) findViewById(R.id.ysx);//原授信
		sqsx=(TextView) findViewById(R.id.sqsx);//申请授信
		sxed=(TextView) findViewById(R.id.sxed);//申请授信额度
		dy=(TextView) findViewById(R.id.dy);//动用
		db=(TextView) findViewById(R.id.db);//担保
		xy=(TextView) findViewById(R.id.xy);//信用
		dcrq=(TextView) findViewById(R.id.dcrq);//调查日期
		xcrxm=(TextView) findViewById(R.id.xcrxm);//协助人
		mHead=(RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		// The adapter receives the header layout as well as the context.
		sxdcQueryListView=(PullRefreshListView) findViewById(R.id.sxdcQueryListView);
		dcQueryAdapter = new CreditLoanDCQueryAdapter(this,mHead);
		sxdcQueryListView.setAdapter(dcQueryAdapter);
		sxdcQueryListView.setCacheColorHint(0);
		sxdcQueryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	private void initListen(){
		query.setOnClickListener(this);
		sxdcBtn.setOnClickListener(this);
		sxsqBtn.setOnClickListener(this);
		sxjdBtn.setOnClickListener(this);
		ggsxmodel.setOnClickListener(this);
		btn_button.setOnClickListener(this);

		dclx.setOnClickListener(this);
		zt.setOnClickListener(this);
		sqjg.setOnClickListener(this);
		sxjg.setOnClickListener(this);
		sqrsfz.setOnClickListener(this);
		sqrxm.setOnClickListener(this);
		zcrxm.setOnClickListener(this);
		ysx.setOnClickListener(this);
		sqsx.setOnClickListener(this);
		sxed.setOnClickListener(this);
		dy.setOnClickListener(this);
		db.setOnClickListener(this);
		xy.setOnClickListener(this);
		dcrq.setOnClickListener(this);
		xcrxm.setOnClickListener(this);
		sqsj.setOnClickListener(this);
		sxdcQueryListView.setNewScrollerListener(createScroller());
		// Both header and list forward their touches to the header's horizontal scroll view, so
		// the header columns follow the user's horizontal drag.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		sxdcQueryListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		// Pull-to-refresh only ends the refresh animation; it sends no new request.
		sxdcQueryListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		sxdcQueryListView.setNewScrollerListener(createScroller());
		sxdcQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View
					view, int position, long id) {
				// The list position is reduced by one before indexing the adapter, so tapping list
				// position 3 selects adapter item 2.
				dcQueryAdapter.setLists(position-1);
				selectModel=dcQueryAdapter.getItem(position-1);
				selectFlg=1;
			}
		});
	}

	@Override
	public void initData() {
		// dcQueryLogic is assigned only when the singleton exists; every request path below calls
		// it.
		if(CreditLoanDCQueryLogic.getInstance()!=null){
			dcQueryLogic=CreditLoanDCQueryLogic.getInstance();
		}
	}
	public  void  refreshcomplete(){
		sxdcQueryListView.onRefreshComplete();
		sxdcQueryListView.showLoadFinish();
	}

	/**
	 * The listener remembers whether the last visible row is the final one and asks for the next
	 * page only once scrolling settles or flings there.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile=false;
			@Override
			public void newScrollChanged(
					AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if(isLoadMoreFile){
						
						try {
							loadMore();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void newScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				//判断是否滚动到底部
				isLoadMoreFile = firstVisibleItem+visibleItemCount == totalItemCount;
			}
		};

		return scroller;
	}
	/**
	 * isLoading blocks a second page request while one is outstanding; handleMsg and the dialog's
	 * dismiss listener clear it.
	 */
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			sxdcQueryListView.showLoading();
			// curPage rises before query, so query sees a page other than 1 and keeps the rows
			// already shown.
			curPage++;
			query(sort,order, 0);
			selectFlg=0;
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.sxed://申请授信额度
			sortData("DC_JE_SX");
			break;
		case R.id.query:
			curPage=1;
			query(sort,order, 1);
			selectFlg=0;
			break;
		case R.id.sqrxm://申请人
			sortData("DC_SQXM");
			break;
		case R.id.sqrsfz: //申请人身份证
			sortData("DC_SQCARD_ID");
			break;
		case R.id.db: //担保
			sortData("DC_JE_DB");
			break;
		case R.id.zt:
			sortData("DC_STATUS");
			break;
		case R.id.sxdcBtn:
			sxdcBtn();
			break;
		case R.id.sxsqBtn:
			sxsqLook();
			break;
		case R.id.sxjdBtn:
			// This checks selectModel rather than selectFlg, so a row picked before a later query
			// still counts here.
			if(selectModel==null||selectModel.getPROID().equals("")){
				showToast("请选择一个要查看的用户！");
			}else{
				dcQueryLogic.querySxdcByProid(CreditserviceApp.http,selectModel.getPROID());
			}
			break;
		case R.id.ggsxmodel:
			ggsxModel();
			break;
		case R.id.dclx: //调查类型
			sortData("DC_DCTYPE");
			break;
		case R.id.sqjg:
			sortData("DC_SQJGM");
			break;
		case R.id.sqsj:
			sortData("DC_FPSJ");
			break;
		case R.id.sxjg:
			sortData("DC_SXJGM");
			break;
		case R.id.zcrxm:
			sortData("DC_ZC_XM");
			break;
		case R.id.ysx:
			sortData("DC_YSXJE");//原授信
			break;
		case R.id.sqsx:
			sortData("DC_SQSXJE");//申请授信
			break;
		case R.id.dy:
			sortData("DC_JE_DY");
			break;
		case R.id.xy:
			sortData("DC_JE_XY");
			break;
		case R.id.dcrq:
			sortData("DC_DCRQ");
			break;
		case R.id.xcrxm:
			sortData("DC_XC_XM");
			break;
		default:
			break;
		}
	}
	/**
	 * num 1 comes only from the query button and demands at least one filter; other callers pass 0
	 * and always send a request.
	 */
	private void query(String sortStr,String orderStr,int num){
		List<CreditLoanDCQueryModel> list=dcQueryAdapter.getObjlist();
		// On page 1 the adapter's list is emptied in place first, so even a refused search leaves
		// the table empty.
		if(list!=null&&(curPage==1)&&list.size()>0){
			list.clear();
			dcQueryAdapter.setLists(list);
		}
		String zjh = khh.getText().toString().trim();
		String name = xm.getText().toString().trim();
		if(num==1&&zjh.equals("")&&name.equals("")){
			showToast("请输入条件后查询");
		}else{
			// The handler is registered before the request so that its reply reaches handleMsg.
			dcQueryLogic.setData(mHandler);
			showProcessDialog(dismiss);
			dcQueryLogic.requestQuery(CreditserviceApp.http, curPage, pageSize,zjh, name,sortStr,orderStr);
		}
	}
	/**
	 * A row must be picked and its investigation type must be non-empty before the investigation
	 * record is fetched by the row's ID.
	 */
	private void sxdcBtn(){
		if(selectFlg==0){
			showToast("请选择一条数据");
		}else if(selectModel.getDC_DCTYPE().equals("")){
			showToast("主调查人还未选择调查模型");
		}else{
			dcQueryLogic.setData(mHandler);
			showProcessDialog(dismiss);
			dcQueryLogic.sxdcQuery(CreditserviceApp.http, selectModel.getID());
		}
	}
	/**
	 * Copies the picked row's fields into a CreditLoanModel under their SQ_ names and opens
	 * CreditLoanActivity with message "look" and the model under "bundleS".
	 */
	private void sxsqLook(){
		if(selectFlg==0){
			showToast("请选择一条数据");
		}else{
			Intent intent_look=null;
			CreditLoanModel creditLoanModel=new CreditLoanModel();
			creditLoanModel.setSQ_SQTYPE(selectModel.getDC_SQTYPE());
			creditLoanModel.setSQ_CARD_ID(selectModel.getDC_SQCARD_ID());
			creditLoanModel.setSQ_XM(selectModel.getDC_SQXM());
			creditLoanModel.setSQ_SQSXJE(selectModel.getDC_SQSXJE());
			creditLoanModel.setSEARIALNO(selectModel.getSEARIALNO());
			creditLoanModel.setPROID(selectModel.getPROID());
			creditLoanModel.setSQB_ZB_ID(selectModel.getDC_SQID());
			intent_look = new Intent(this,CreditLoanActivity.class);
			intent_look.putExtra("message", "look");
			Bundle bundle = new Bundle();
			bundle.putSerializable("creditLoanModel",creditLoanModel); 
			intent_look.putExtra("bundleS", bundle);
			startActivity(intent_look);
		}
	}
	/**
	 * The status text is read as a number: "3" goes on to fetch the model parameters, while "6" is
	 * refused because only status 5 or lower may change the template.
	 */
	private void ggsxModel(){
		if(selectFlg==0){
			showToast("请选择一条数据");
		}else if(selectModel.getDC_STATUS().equals("")){
			showToast("授信调查状态异常");
		}else{
			int istatus= Integer.parseInt(selectModel.getDC_STATUS());
			if(istatus>5){
				showToast("待授信调查的任务才能修改授信模板");
			}else{
				dcQueryLogic.setData(mHandler);
				showProcessDialog(dismiss);
				dcQueryLogic.ggModelQuery(CreditserviceApp.http, selectModel.getID());
			}
		}
	}
	DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// A list reply that is not JSON, or lacks success or rows, sends no message: closing
			// the dialog ends the wait for the page.
			isLoading = false;
		}
	};

	/**
	 * Tapping the current column flips the direction, and tapping another starts it descending:
	 * with sort "ID", tapping sxed gives DC_JE_SX desc, and tapping it again gives DC_JE_SX asc.
	 */
	private void sortData(String sortField) {
		if(sortField.equals(sort)){
			if(order.equals("asc"))order="desc";
			else order="asc";
		}else{
			order="desc";
		}
		curPage=1;
		sort=sortField;
		query(sort,order, 0);
	}



	/**
	 * Routes every reply by msg.what; whatever the case, isLoading is cleared at the end so
	 * scrolling can ask for the next page again.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		case SuperMsgWhat.SYSMES:  //错误请求
			refreshcomplete();
			showToast(""+msg.obj);
			break;

		case RequestId.PROCESSDATANULL: //授信审核进度无数据
			showToast("该授信申请无进度！");
			break;
		// The progress rows are read from dcQueryLogic.sxdcProcessList rather than from the
		// message and are passed on under "DATA".
		case RequestId.SXDC_PROCESS_QUERY_ID:
			Bundle bundle = new Bundle();
			bundle.putSerializable("DATA", (Serializable) dcQueryLogic.sxdcProcessList);
			Intent intent = new Intent(this,CreditLoanProcessActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case RequestId.SXDC_TASK_QUERY:   //首页数据查询获取到列表
			List<CreditLoanDCQueryModel> list=new ArrayList<CreditLoanDCQueryModel>();
			list=(List<CreditLoanDCQueryModel>)msg.obj;
			// An empty or missing list shows msg.obj's text as the message instead of changing the
			// rows.
			if(CollectionUtils.isNotEmpty(list)){
				if(curPage==1){
					// A page shorter than pageSize is the last one: with pageSize 20 and arg1 13,
					// loadMore stops requesting. A full first page lets loadMore request again.
					isMore = msg.arg1>=pageSize;
					initDataPage(list);
				}else{
					// On later pages a short reply, such as arg1 7 with pageSize 20, turns isMore
					// off; only a page-1 reply can turn it on again.
					if(msg.arg1<pageSize){
						isMore=false;
					}
					updateDataPage(list);
				}
			}else{
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_QUERY:  //查询更改授信类型参数
			// arg1 1 means the parameters arrived and opens the type dialog with them; any other
			// value shows msg.obj as text.
			if(msg.arg1==1){
				ggmodel=new CreditLoanGGModel();
				ggmodel=(CreditLoanGGModel)msg.obj;
				ggModel(ggmodel);
			}else{
				showToast(msg.obj+"");
			}
			break;
		case RequestId.SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT: //授信调查、授信提交、放弃申请
			showToast(msg.obj+"");
			// On success the reload waits 500 ms on myHandler, which also closes the type dialog.
			if(msg.arg1==1){
				//延迟执行刷新
				myHandler.sendEmptyMessageDelayed(12530, 500);
			}
			break;
		case RequestId.SXDC_TASK_QUERY_DCQUERY:
			toSXDCPage(msg.obj);
			break;
		default:
			break;
		}
		isLoading = false;
		super.handleMsg(msg);
	}
	/**
	 * Replaces the adapter's rows with the first page and keeps curPage at 1.
	 */
	private void initDataPage(List<CreditLoanDCQueryModel> list) {
		curPage = 1;
		dcQueryAdapter.setLists(list);
	}
	/**
	 * New rows are appended to the adapter's own list in place, which is then handed back to the
	 * adapter to redraw; if the adapter has no list, the page becomes its list.
	 */
	private void updateDataPage(List<CreditLoanDCQueryModel> list) {
		int len = list.size();
		List<CreditLoanDCQueryModel> objlist= dcQueryAdapter.getObjlist();
		if(objlist!=null){
			for (int i = 0; i < len; i++) {
				objlist.add(list.get(i));
			}
			dcQueryAdapter.setLists(dcQueryAdapter.getObjlist());
		}else{
			dcQueryAdapter.setLists(list);
		}
		refreshcomplete();
	}
	/**
	 * Item 0 is checked at first, matching the "" in selectType; OK sends selectType with the
	 * queried parameters and the picked row, and the dialog is kept in a field so myHandler can
	 * close it later.
	 */
	private void ggModel(final CreditLoanGGModel ggmodel){
		selectType="";
		dialog = new AlertDialog.Builder(this)  
		.setTitle("请选择授信调查类型")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(new String[]{"","经营类(城区/农村)","工薪类","个私简化类(城区30万以下)","标准类(农村30万以下)"}, 0,   
				new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				selectType= (which==0)?"":which+"";  
			}  
		}  
				)  
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						dcQueryLogic.setData(mHandler);
						showProcessDialog(dismiss);
						dcQueryLogic.ggModelCommit(CreditserviceApp.http, selectType,ggmodel, selectModel);
					}
				}  
				)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						dialog.dismiss();
					}  
				}  
				)  
				.show();   
	}

	/**
	 * The reply must be a list whose third element is an SxdcZbModel; the whole list goes on under
	 * "OBJ", together with FLG "1" and the picked row's ID as DCB_ZB_ID.
	 */
	private void toSXDCPage(Object obj){
		if(obj!=null){
			ArrayList<Object> list=new ArrayList<Object>();
			list=(ArrayList<Object>)obj;
			SxdcZbModel sxdcZbModel=(SxdcZbModel) list.get(2);
			if(sxdcZbModel!=null){
				Intent intent=new Intent(this,CreditLoandueStartActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJ", list);
				intent.putExtras(bundle);
				intent.putExtra("FLG", "1");
				intent.putExtra("DCB_ZB_ID", selectModel.getID());
				startActivity(intent);
			}else{
				showToast("后台返回数据异常，请稍后重试");
			}
		}
	}
	/**
	 * Message 12530 is the delayed reload that follows a successful commit: it closes the type
	 * dialog and requests page 1 again with the current sort.
	 */
	private Handler myHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12530:
				dialog.dismiss();
				curPage=1;
				query(sort,order, 0);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Request code 123 reloads the first page with the current sort and order.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 123:
			curPage=1;
			query(sort,order, 0);
			break;
		default:
			break;
		}
	}
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// Returning false leaves the event unconsumed, so the touched view still handles it
			// after the header has been scrolled.
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}
}
