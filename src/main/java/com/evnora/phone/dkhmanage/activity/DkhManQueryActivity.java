/*
 * Android screen that searches loans for post-loan follow-up visits and shows the results page by
 * page in a pull-refresh list. onCreate binds the views, wires the listeners and fills the
 * dropdowns from the shared dictionary cache. It then reads the launching intent's flag, which may
 * preselect a visit type and run the first query. initQuery builds a JSON request and hands it to
 * the logic object, whose reply comes back in handleMsg: page one replaces the rows and later
 * pages are appended. Tapping a row either returns it to the caller or keeps it for the add-record
 * button.
 */
package com.evnora.phone.dkhmanage.activity;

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

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.DkhManQueryAdapter;
import com.evnora.phone.dkhmanage.logic.DkhManQueryDkLogic;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DkhManQueryActivity extends SuperActivity {
	private TextView mainText;
	private RelativeLayout backButton;
	private Button btn_query;//查询按钮
	private Button btn_add;//添加按钮
	
	private EditText CERTID;
	private EditText HM;
	private TextView HFFS;
	private TextView state;
	private RelativeLayout mHead;// 列表的头部
	private PullRefreshListView creditLoanListView;
	private DkhManQueryAdapter adapter;
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private Map<String, Dictionary> mapValues;
	/**
	 * Rebuilt on every query; fields are only put when a visit type has been chosen.
	 */
	private JSONObject param;// 传到后台的值
	private int pageSize = 50;// 每页的容量
	/**
	 * One-based page number sent as "page"; handleMsg checks it to decide between replacing and
	 * appending rows.
	 */
	private int curPage = 1;
	/**
	 * Cleared once a reply holds fewer rows than pageSize; loadMore then stops asking for pages.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;// 是否有请求正在进行
	/**
	 * Assigned in initData; initQuery calls it without a null check, so it must be set before any
	 * query runs.
	 */
	public DkhManQueryDkLogic logic;
	private String flag;
	/**
	 * The row last tapped; reset to null by every query, so the add button needs a fresh pick
	 * after each search.
	 */
	private KehuDkxxModel dkxxModel;
	

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.dkh_man_main);// 加载布局
		ExitAppUtils.getInstance().addActivity(this);//加入退出机制列表
		initView();
		initInstenter();
		setValue();
		initValue();
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷后管理_贷后回访");
		HFFS = (TextView) findViewById(R.id.HFFS);
		CERTID = (EditText) findViewById(R.id.CERTID);
		HM = (EditText) findViewById(R.id.HM);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_add = (Button) findViewById(R.id.btn_add);
		state = (TextView) findViewById(R.id.state);
		
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This overrides the black set on the line above, so the header ends up with the resource
		// colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter = new DkhManQueryAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The adapter is indexed one lower than the list position, so tapping position 3
				// selects adapter item 2.
				int p = position - 1;
				adapter.setObjlist1(p);
				if(adapter.getObjlist() != null){
					dkxxModel = adapter.getObjlist().get(p);
				}
				// When launched to pick a loan, the chosen row's fields are copied into a
				// DkhYqfxModel and returned with result code 2; otherwise the row is only
				// remembered.
				if("DkhManAddYqfxActivity".equals(flag)){
					Intent intent = new Intent();
					Bundle bundle=new Bundle();
					DkhYqfxModel model = new DkhYqfxModel();
					model.setJGM(dkxxModel.getJGM());
					model.setJGMC(dkxxModel.getJGMC());
					model.setJKR_ZH(dkxxModel.getZH());
					model.setJKR_XM(dkxxModel.getHM());
					model.setDKJE(dkxxModel.getDKJE());
					model.setDKYE(dkxxModel.getYE());
					model.setFKRQ(dkxxModel.getFKRQ());
					model.setZJHM(dkxxModel.getZJHM());
					model.setDQRQ(dkxxModel.getDQRQ());
					bundle.putSerializable("yqfx", model);
					intent.putExtras(bundle);
					setResult(2, intent);
					finish();
				}
			}
		});
		setbgPic(HFFS, R.drawable.dropdown);
		setbgPic(state, R.drawable.dropdown);
	}

	/**
	 * 设置下拉的值
	 * 
	 * @param spinerPopWindow
	 * @param tv
	 * @param list
	 * @param dicKey
	 */
	private void setXlValue(final SpinerPopWindow spinerPopWindow,final TextView tv,final List<Dictionary> list,final String dicKey) {
		// A null list leaves the popup empty and without a listener. A chosen entry is stored in
		// mapValues under dicKey. initQuery reads the "HFLX" entry, while the yes/no value is read
		// from the TextView's text instead.
		if(list!=null){
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					if(list.size() > 0){
						Dictionary dictionary = list.get(pos);
						tv.setText(dictionary.getValue());
						mapValues.put(dicKey, dictionary);
					}
				}
			});
		}
	}
	
	/**
	 * 设置背景图片
	 * 
	 * @param v
	 * @param id
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setbgPic(View v, int id) {
		v.setBackground(PictureUtils.getDrawbale(this, id));
	}
	/**
	 * 显示选择框
	 * @param mSpinerPopWindow
	 * @param view
	 */
	private void showSpinWindow(SpinerPopWindow mSpinerPopWindow,View view) {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow.setWidth(view.getWidth());
		mSpinerPopWindow.showAsDropDown(view);
	}
	
	
	
	

	/**
	 * 监听事件
	 */
	private void initInstenter() {
		backButton.setOnClickListener(this);
		HFFS.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		state.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}
	/**
	 * 初始化值
	 */
	private void initValue() {
		Intent intent = getIntent();
		if(intent!=null){
			 flag = intent.getStringExtra("flag");
			// DHHF_LX1 to DHHF_LX6 map to keys "1" to "6" with matching labels. Any other value
			// stores no "HFLX" entry, so the query that follows only shows the visit-type toast.
			if("MyTasksActivity".equals(flag)){ //从我的任务界面跳转
				String lx = intent.getStringExtra("DHHF_LX");
				state.setText("否");
				Dictionary dictionary =new Dictionary();
				if("DHHF_LX1".equals(lx)){
					dictionary.setKey("1");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("首次回访");
				}else if("DHHF_LX2".equals(lx)){
					dictionary.setKey("2");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("正常回访");
				}else if("DHHF_LX3".equals(lx)){
					dictionary.setKey("3");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("20天到30天提前催收");
				}else if("DHHF_LX4".equals(lx)){
					dictionary.setKey("4");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("10天到20天提前催收");
				}else if("DHHF_LX5".equals(lx)){
					dictionary.setKey("5");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("0天到10天提前催收");
				}else if("DHHF_LX6".equals(lx)){
					dictionary.setKey("6");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("逾期回访");
				}
				this.initQuery(1);
			}else if("DkhManAddYqfxActivity".equals(flag)){
				// The picking mode always fixes the visit type to key "6" and the state to "否"
				// before searching.
				state.setText("否");
				Dictionary dictionary =new Dictionary();
					dictionary.setKey("6");
					mapValues.put("HFLX", dictionary);
					HFFS.setText("逾期回访");
				this.initQuery(1);
			}
		}
	}

	/**
	 * 给所有的下拉菜单赋值
	 */
	private void setValue() {
		// mapValues is created here, so setValue must run before initValue, which writes into it;
		// onCreate keeps that order.
		mapValues = new HashMap<String, Dictionary>();
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		// If the dictionary cache is not loaded yet, only a load is started here and both
		// dropdowns stay unfilled for this screen.
		if (CommonVarStorage.mapDic == null) {
			CommonVarStorage.getInstance().queryDataDic("CertType","");
		}else{
			setXlValue(mSpinerPopWindow1, HFFS, CommonVarStorage.mapDic.get("HFLX"),"HFLX");
			setXlValue(mSpinerPopWindow2, state, CommonVarStorage.mapDic.get("YesNo"),"YesNo");
		}
	}
	/**
	 * 滚动到底部时加载更多
	 */
	public PullRefreshListView.NewScrollerListener createScroller(){
		PullRefreshListView.NewScrollerListener scroller =  new PullRefreshListView.NewScrollerListener() {
		private boolean isLoadMoreFile = false;
		@Override
        public void newScrollChanged(AbsListView view, int scrollState) {
            // A page is requested only when scrolling settles or flings while the last row is
            // visible.
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && this.isLoadMoreFile ) {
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
		public void newScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// True when the last item is on screen. For example, first item 10 with 5 visible and
			// 15 in total gives true.
			this.isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			
		}
	};
	return scroller;
	}
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		// Stops a second page request while one is still in flight; isLoading is cleared by
		// handleMsg or by the dialog being dismissed.
		if (isLoading) {
			return;
		}
		if (isMore) {
			creditLoanListView.showLoading();
			// The page number moves forward before the request; mode 2 keeps the rows already
			// shown.
			curPage++;
			this.initQuery(2);
		}else{
			showToast("数据加载完成！");
			this.refreshcomplete();
		}
	}
	/**
	 * 查询数据
	 */
	private void initQuery(int mode) {
		dkxxModel = null;
		try {
			// Mode 1 starts a fresh search: it empties the list, goes back to page 1 and allows
			// further pages again.
			if (mode==1) { //刷新数据时
				List<KehuDkxxModel> list = adapter.getObjlist();
				if(list!=null&&!list.isEmpty()){
					list.clear();
					adapter.setObjlist(list);
				}
				curPage = 1;
				isMore = true;
			}
			String sttaeStr;
			// Only the exact text "是" sends "1"; anything else, including empty text, sends "0".
			if(("是").equals(state.getText().toString())){
				sttaeStr = "1";
			}else{
				sttaeStr = "0";
			}
			param = null;
			param = new JSONObject();
			// Without a selected visit type no request is sent and no loading state is set.
			if (mapValues != null && mapValues.get("HFLX") != null) {
				param.put("HFFL", mapValues.get("HFLX").getKey());
				param.put("ZJHM", CERTID.getText().toString());
				param.put("HM", HM.getText().toString());
				param.put("STATE", sttaeStr);
				param.put("rows", pageSize);
				param.put("page", curPage);
			}else{
				showToast("请选择回访方式");
				return;
			}
			showProcessDialog(dismiss);
			logic.setData(mHandler);
			logic.queryDkxx(param);
			// Marked only after the request is handed off, so an early return or an exception
			// leaves it false.
			isLoading = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// Every reply, failures included, ends the request in flight.
		isLoading = false;
		// msg.arg1 is read as the number of rows returned. With pageSize 50, a reply of 37 rows
		// marks the last page.
		switch (msg.what) {
		case RequestId.DKH_MAN_QUERY:
			if (curPage == 1) {
				if (msg.arg1<pageSize) {//加载完成
					isMore =false;
				}
				initDataPage();
			} else {
				if (msg.arg1<pageSize) {
					isMore =false;
				}
				updateDataPage();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		// Page one replaces the adapter's rows with logic.commit; a null result leaves the old
		// rows in place.
		if(logic.commit != null){
			adapter.setObjlist(logic.commit);
		}
	}

	private void updateDataPage() {
		// Each row of logic.commit is appended to the adapter's own list. Setting that list again
		// makes the adapter redraw, and the loading footer is then closed.
		List<KehuDkxxModel> list = logic.commit;
		if(list != null){
			int size = list.size();
			for(int i=0;i<size;i++){
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			this.refreshcomplete();
		}
	
	}

	/**
	 * 下拉刷新完成
	 */
	public void refreshcomplete(){
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}
	
	@Override
	public void initData() {
		if(DkhManQueryDkLogic.getInstance()!=null){
			logic = DkhManQueryDkLogic.getInstance();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:// 查询按钮
			this.initQuery(1);
			break;
		case R.id.backButton:
			this.finish();
			break;
		case R.id.btn_add:
			// Adding a follow-up record requires a row tapped since the last query.
			if(dkxxModel==null){
				showToast("请选择一条贷款信息");
				return;
			}
			this.addHfjl();
			break;
		case R.id.HFFS:
			showSpinWindow(mSpinerPopWindow1, HFFS);
			break;
		case R.id.state:
			showSpinWindow(mSpinerPopWindow2,state);
			break;
		}
		super.onClick(v);
	}

	private void addHfjl() {
		Intent intent = new Intent(DkhManQueryActivity.this,DkhManAddHfjlActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("KehuDkxxModel", dkxxModel);
		intent.putExtra("IDU", "I");
		// The "HFLX" entry is present here because rows only appear after a query that required
		// it, and nothing removes the entry.
		intent.putExtra("HFLX_ID", mapValues.get("HFLX").getKey());
		intent.putExtra("HFLX_NAME", mapValues.get("HFLX").getValue());
		intent.putExtras(bundle);
		// Request code 123 is matched in onActivityResult to reload the list once the record is
		// saved.
		startActivityForResult(intent, 123);
		
	}
	
	/****************接收StartActivityForResult返回的结果************************/
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		switch (requestCode){
			case 123:
				// Any other result code leaves the current rows untouched.
				if (resultCode == RESULT_OK){
					this.initQuery(1);
				}
				break;
			default:break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Dismissing the progress dialog also ends the loading state, so scrolling can request
			// pages again.
			isLoading = false;
		}
	};

 /**
  * Forwards touches on the header and on the list to the header's horizontal scroll view. It
  * returns false so the touched view still handles the event itself.
  */
 class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{

     @Override
     public boolean onTouch(View arg0, MotionEvent arg1) {
             HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                     .findViewById(R.id.horizontalScrollView1);
             // horizontalScrollView在head布局文件中的id
             headScrollView.onTouchEvent(arg1);
         return false;
     }
 }
}
