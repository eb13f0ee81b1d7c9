/*
 * Android screen that lists customer records from a paged server query, filtered by certificate
 * type, ID number, name, area, village and business type taken from text fields and drop-down
 * pop-ups. onCreate finds the views, wires the listeners, fills the pop-ups, then checks the
 * launching intent for a "MarketingPlayAddActivity" extra that switches the screen into pick mode,
 * where a selected row is returned to the caller. Requests go through the shared logic object with
 * mHandler, and replies come back to handleMsg, which reads msg.arg1 as the row count and
 * logic.commit as the rows. Page 1 replaces the list and later pages append to it, while isLoading
 * and isMore gate scroll-triggered paging. Add and update open KeHuManageAddActivity with request
 * code 123, and an OK result reruns the query from page 1.
 */
package com.evnora.phone.kemanage.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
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
import com.evnora.phone.kemanage.adapter.KehuManageAdapter;
import com.evnora.phone.kemanage.logic.KehuManageLogic;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class KehuManageActivity extends BaseLoginActivity {
	
	private Button btn_add;
	private Button btn_del;
	private Button btn_query;
	private RelativeLayout backButton;
	private RelativeLayout mHead;
	
	private Button btn_update;
	private Button btn_xz;
	private EditText CERTID;
	private EditText HM;
	private TextView mainText;
	
	private TextView CERTTYPE;
	private TextView teamName;
	private TextView village_code;
	private TextView bus_type;
	

	private KehuManageAdapter adapter;
	private KehuManageModel kehuManageModel;
	private KehuManageLogic logic;
	private PullRefreshListView creditLoanListView;
	
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	
	/**
	 * Rebuilt for every query or delete request, so it only ever holds the body of the latest
	 * request.
	 */
	private JSONObject paramJs;
	
	/**
	 * Selected certificate-type entry; its key is sent as CERTTYPE, and while it is null an empty
	 * string is sent instead.
	 */
	private Dictionary dictionary;
	private // 区域
	CountryModel countryModel;
	/**
	 * Cleared whenever a new area is picked, so a village from the previous area is never sent
	 * with the new area code.
	 */
	private VillageModel villageModel;                                 
	/**
	 * Selected business-type entry, whose key is sent as KHYWLX.
	 */
	private Dictionary dictionary1;
	
	/**
	 * Rows per request; a reply with fewer rows marks the last page. Example: 50 requested, 37
	 * returned, so isMore becomes false.
	 */
	private int pageSize = 50;
	private int curPage = 1;
	/**
	 * Set to false once a short page arrives, and reset to true by a page-1 query.
	 */
	private boolean isMore=true;
	/**
	 * Set only by loadMore and cleared in handleMsg, so only one load-more request runs at a time.
	 */
	private boolean isLoading=false;
	private String bz;
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ke_man_main);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run before initLister and setValue, which attach listeners to those views
		// and write into them; initValue comes last because it changes the visibility of buttons
		// found in initView.
		initData();
		initView();
		initLister();
		
		setValue();
		initValue();
	}
	
	/** 声明初始化数据 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) this.findViewById(R.id.mainText);
		mainText.setText("客户管理");
		
		CERTTYPE = (TextView) findViewById(R.id.CERTTYPE);
		CERTID = (EditText) findViewById(R.id.CERTID);
		HM = (EditText) findViewById(R.id.HM);
		teamName = (TextView) findViewById(R.id.teamName);
		village_code = (TextView) findViewById(R.id.village_code);
		bus_type = (TextView) findViewById(R.id.bus_type);
		
		btn_add = (Button)findViewById(R.id.btn_add);
		btn_query = (Button)findViewById(R.id.btn_query);
		btn_update = (Button)findViewById(R.id.btn_update);
		btn_del = (Button)findViewById(R.id.btn_del);
		btn_xz = (Button)findViewById(R.id.btn_xz);
		
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		// ListView
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter = new KehuManageAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's position is shifted down by one before indexing the adapter data, so
				// position 1 selects the first model.
				int p=position-1;
				adapter.setObjlist(p);
				// Without adapter data there is nothing to select, and the current selection is
				// left unchanged.
				if(adapter.getObjlist()!=null){
					kehuManageModel=adapter.getObjlist().get(p);
				}
			}
		});
		
		setbgPic(teamName,R.drawable.dropdown);
		setbgPic(village_code,R.drawable.dropdown);
		setbgPic(CERTTYPE,R.drawable.dropdown);
		setbgPic(bus_type,R.drawable.dropdown);
	}
	
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			/* 是否需要加载数据 */
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				// More rows are fetched only when scrolling settles or flings while the last row
				// is visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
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

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: first visible 40, 10 visible, 50 total gives 40 + 10 == 50, so the next
				// idle or fling state loads more.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount ? true: false;
			}
		};
		return scroller;
	}

	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		if (isLoading) {
			return;
		}
		// curPage is advanced before the request, so a page-2 query is sent with page = 2 and its
		// reply is appended.
		if (isMore) {
			isLoading = true;
			creditLoanListView.showLoading();
			curPage++;
			// Any mode other than 1 keeps the existing rows and reuses the current filter fields.
			queryData(2);
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}
	
	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	private void initLister() {
		backButton.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_update.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		CERTTYPE.setOnClickListener(this);
		teamName.setOnClickListener(this);
		btn_xz.setOnClickListener(this);
		bus_type.setOnClickListener(this);
		
		creditLoanListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	private void setValue() {
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow4 = new SpinerPopWindow(this);
		// When the dictionary map is not loaded yet, a CertType lookup is only requested, and
		// pop-ups 1 and 4 get no list or item listener here.
		if(CommonVarStorage.mapDic == null){
			CommonVarStorage.getInstance().queryDataDic("CertType","");
		}else{
			setXlValue(mSpinerPopWindow1, CERTTYPE, CommonVarStorage.mapDic.get("CertType"), "");
			setXlValue1(mSpinerPopWindow4, bus_type, CommonVarStorage.mapDic.get("KHYWLX"));
		}
		// A null area list leaves pop-up 2 without data or listener.
		List<CountryModel> list=CommonQuery.countryList;
		setXlValue(mSpinerPopWindow2, teamName,list);
	}
	
	
	private void initValue(){
		Intent intent = this.getIntent();
		if(intent != null){
			bz=intent.getStringExtra("MarketingPlayAddActivity");
			// A non-empty extra switches to pick mode: the select button shows and the add, update
			// and delete buttons are hidden.
			if(!"".equals(bz) && bz !=null){
				btn_xz.setVisibility(View.VISIBLE);
				btn_add.setVisibility(View.GONE);
				btn_update.setVisibility(View.INVISIBLE);	
				btn_del.setVisibility(View.INVISIBLE);	
			}
		}
	}
	/** 设置下拉事件 */
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<Dictionary> list, final String type) {
		// With a null list the pop-up gets neither data nor an item listener, so choosing from it
		// changes nothing.
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							if (list.size() > 0) {
								dictionary = list.get(pos);
								tv.setText(dictionary
										.getValue());
							}
						}
					});
		}
	}
	
	/** 设置下拉事件 */
	private void setXlValue1(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<Dictionary> list) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							if (list.size() > 0) {
								dictionary1 = list.get(pos);
								tv.setText(dictionary1.getValue());
							}
						}
					});
		}
	}
	
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<CountryModel> list) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							// Picking an area resets the village choice, and a village list is
							// requested only when the entry is not the "请选择" placeholder.
							countryModel = list.get(pos);
							tv.setText(countryModel.getCOUNTRY_NAME());
							villageModel=null;
							village_code.setText("");
							if (!"请选择".equals(countryModel.getCOUNTRY_NAME())) {
								queryVillage(countryModel.getCOUNTRY_CODE());
							}
						}
					});
		}
	}
	
	/**
	 * The reply arrives in handleMsg as YXGL_QUERY_VILLAGEBYCOUNTRYCODE and is turned into the
	 * village pop-up by setVillage.
	 */
	protected void queryVillage(String val) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("COUNTRY_CODE", val);
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.queryVillage(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void queryData(int i) {
		try {
			
			// Mode 1 is a fresh search: old rows are cleared, paging restarts at page 1 and the
			// selected row is dropped, since it may not be in the new results.
			if (i == 1) {
				//刷新，清空已经有的list数据
				List<KehuManageModel> list = adapter.getObjlist();
				if (list != null && list.isEmpty() == false) {
					list.clear();
					adapter.setObjlist(list);
				}
				curPage = 1;
				isMore = true;				
				kehuManageModel=null;
			}
			String certid=CERTID.getText().toString();
			String hm=HM.getText().toString();
			paramJs = null;
			paramJs = new JSONObject();
			paramJs.put("rows", pageSize);
			paramJs.put("page", curPage);
			paramJs.put("CERTTYPE", dictionary == null ? "" : dictionary.getKey());
			paramJs.put("CERTID", certid);
			paramJs.put("FULLNAME", hm);
			// Organisation code and login id come from app-wide fields, not from this screen's
			// inputs.
			paramJs.put("ORGCODE", CreditserviceApp.orgCode);
			paramJs.put("COUNTRY_CODE", countryModel == null ? ""
					: countryModel.getCOUNTRY_CODE());
			paramJs.put("VILLAGE_CODE", villageModel == null ? ""
					: villageModel.getVILLAGE_CODE());
			paramJs.put("UPDATEUSERID", CreditserviceApp.LoignId);
			paramJs.put("KHYWLX", dictionary1 == null ? "" : dictionary1
					.getKey());
			
			// The handler is set before each request so the reply is delivered to this activity's
			// handleMsg.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.queryData(CreditserviceApp.http, paramJs);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * View.setBackground is an API 16 call.
	 */
	private void setbgPic(View v, int iv) {
		v.setBackground(PictureUtils.getDrawbale(this, iv));
	}
	
	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		// If getInstance returns null, logic stays null.
		if (KehuManageLogic.getInstance() !=null)
			logic = KehuManageLogic.getInstance();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMsg(Message msg) {
		// 跟新View
		switch (msg.what) {
		case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:// 村列表
			setVillage((List<VillageModel>) msg.obj);
			break;
		case RequestId.YXGL_QUERY_DATA:// 客户列表
			// Example: curPage 1 with 50 rows replaces the list and keeps isMore true; curPage 3
			// with 12 rows appends them and sets isMore false.
			if(curPage == 1){
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				initDataPage();
			}else{
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				updateDataPage();
			}
			break;
		// After a successful delete the selection is cleared and the search reruns from page 1.
		case RequestId.YXGL_CUSTOMER_DEL:// 删除
			showToast("删除成功!");
			kehuManageModel=null;
			queryData(1);
			break;
		default:
			break;
		}
		// Runs for every message, handled or not, so the loading flag and the pull-refresh
		// indicator are always reset after a reply.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	private void setVillage(final List<VillageModel> obj) {
		// The village field gets its click listener only once a village list has arrived; each
		// reply builds a new pop-up.
		if(obj != null){
			village_code.setOnClickListener(this);
			mSpinerPopWindow3=new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData1(obj, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							villageModel = obj.get(pos);
							village_code.setText(villageModel.getVILLAGE_NAME());
						}
					});
		}
	}

	@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_query://查询
				queryData(1);
				break;	
			case R.id.backButton:// 返回
				finish();
				break;
			case R.id.btn_add:// 增加
				add();
				break;
			case R.id.teamName:// 管护区
				showSpinWindow(mSpinerPopWindow2, teamName);
				break;
			case R.id.village_code:
				showSpinWindow(mSpinerPopWindow3, village_code);
				break;
			case R.id.CERTTYPE:// CERTTYPE
				showSpinWindow(mSpinerPopWindow1, CERTTYPE);
				break;
			case R.id.bus_type:
				showSpinWindow(mSpinerPopWindow4, bus_type);
				break;
			case R.id.btn_xz:// 选择
				// In pick mode the selected model goes back as a Serializable extra under
				// "KehuManageModel" and the screen closes.
				if(kehuManageModel == null){
					showToast("请选择客户");
					return;
				}else{
					Intent intent =new Intent();
					Bundle bundle =new Bundle();
					bundle.putSerializable("KehuManageModel", kehuManageModel);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.btn_update://修改
				// The early returns when nothing is selected also skip super.onClick.
				if(kehuManageModel == null){
					showToast("请选择客户");
					return;
				}else{
				   updateKe();
				}
				break;
			case R.id.btn_del://删除
				if(kehuManageModel == null){
					showToast("请选择要删除的客户信息");
					return;
				}else{
					deleteObj();
				}
				
				break;
			default:
				break;
			}
			super.onClick(v);
		}
	
	private void deleteObj(){
		new CustomDialog.Builder(KehuManageActivity.this)
		.setTitle("提示")
		.setMessage("确认要删除吗?")
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						try {
							dialog.dismiss();
							// Checked again because the selection can be cleared between showing
							// the dialog and pressing confirm.
							if(kehuManageModel != null){
								paramJs=null;
								paramJs=new JSONObject();
								// The delete request carries the record id, ATTRIBUTE22, the
								// certificate number as ZJHM and the organisation code as JGM.
								paramJs.put("ID", kehuManageModel.getID());
								paramJs.put("ATTRIBUTE22", kehuManageModel.getATTRIBUTE22());
								paramJs.put("ZJHM", kehuManageModel.getCERTID());
								paramJs.put("JGM", CreditserviceApp.orgCode);
								logic.setData(mHandler);
								showProcessDialog(dismiss);
								logic.delete(CreditserviceApp.http, paramJs);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
					}
				}).create().show();	
	}
	
	private void updateKe() {
		// IDU "U" opens the edit screen for the selected record, while add() passes "I"; both use
		// request code 123.
		Intent intent =new Intent(this,KeHuManageAddActivity.class);
		intent.putExtra("ID", kehuManageModel.getID());
		intent.putExtra("ATTRIBUTE22", kehuManageModel.getATTRIBUTE22());
		intent.putExtra("CERTID", kehuManageModel.getCERTID());
		intent.putExtra("IDU", "U");
		this.startActivityForResult(intent, 123);
	}
	
	private void initDataPage() {
		// Pins paging to page 1 and shows logic.commit as the whole list; a null result leaves the
		// old rows shown.
		curPage=1;
		if(logic.commit !=null){
			adapter.setObjlist(logic.commit);
		}
	}

	/**
	 * 更新list
	 */
	private void updateDataPage() {
		// Each row of the latest page is appended to the adapter's existing list, which is then
		// set back so the view redraws.
		List<KehuManageModel> list=logic.commit;
		if(list!=null){
			int size=list.size();
			for (int i = 0; i < size; i++) {
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}
	
	/**
	 * 添加新客户
	 */
	private void add() {
		Intent intent =new Intent(this,KeHuManageAddActivity.class);
		intent.putExtra("IDU", "I");
		this.startActivityForResult(intent, 123);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 123:
			// Any other result code, such as a cancelled edit, leaves the current list as it is.
			if(resultCode == RESULT_OK){
				queryData(1);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Every touch on the header or the list is also passed to the header's horizontal scroller, so
	 * sideways drags scroll the header columns; returning false lets the touched view still handle
	 * the event.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			return false;
	 }
		}
}
