/*
 * Shows the pre-claim client pool: a search form whose typed text and dropdown choice are sent
 * through the shared YrlClientLogic, with results posted back to this activity's handler and shown
 * in a pull-refresh list. Picking a row stores that client's ZJH, MC and ID and shows three
 * buttons. They open a web analysis page, an account-situation panel inside this same screen, or
 * the approval-info activity with the ID passed along. query() resets paging and selection before
 * every search, and handleMsg() sends each response id to the matching view update.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.adapter.YrlClientAdapter;
import com.evnora.phone.myclients.adapter.YrlClientZhqkAdapter;
import com.evnora.phone.myclients.logic.TargetClientLogic;
import com.evnora.phone.myclients.logic.YrlClientLogic;
import com.evnora.phone.myclients.model.YrlClientModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class YrlClientActivity  extends BaseActivity implements View.OnClickListener{

	private RelativeLayout backButton;
	private TextView mainText;
	private Button btn_query;
	private Button btn_khfx;
	private Button btn_sqjlcx;
	private Button btn_zhqkcx;
	private Button btn_spxx;
	private TextView selFlag;
	private EditText et_value;
	private SpinerPopWindow mSpinerPopWindow;
	private List<String> nameList = new ArrayList<String>();
	private YrlClientLogic yrlClientLogic;
	private YrlClientAdapter yrlClientAdapter;
	private YrlClientZhqkAdapter yrlClientZhqkAdapter;

	private PullRefreshListView yrlClientListView;
	private ListView zhqkListView;
	private LinearLayout zhqkLinear;
	private LinearLayout ttLinear;
	private LinearLayout head_q;
	private int pageSize = 20;
	/**
	 * Page number of the last request; query() and initDataPage() put it back to 1.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	/**
	 * ZJH, MC and ID of the row last tapped; they are set only by a row click and are read by the
	 * detail buttons.
	 */
	private String ZJH;
	private String MC;
	private String ID_SQ;
	private String ID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clients_yrlchild);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		changePicImage();
	}

	/**
	 * Runs the base class's changePicImage_login on each of the five action buttons, including the
	 * three that start hidden.
	 */
	private void changePicImage() {
		changePicImage_login(btn_query);
		changePicImage_login(btn_khfx);
		changePicImage_login(btn_sqjlcx);
		changePicImage_login(btn_zhqkcx);
		changePicImage_login(btn_spxx);
	}

	@Override
	public void initData() {
		// yrlClientLogic is assigned only when TargetClientLogic.getInstance() is non-null. It
		// must be set before initLayout() finishes, because initLayout() ends with query(), which
		// uses it at once.
		if(TargetClientLogic.getInstance() != null){
			yrlClientLogic = YrlClientLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// Dispatches on the id the logic posts through mHandler. A client page replaces the list,
		// and DATA_NULL closes the refresh state and tells the user there is no more data. An
		// account-situation result switches the screen to that panel.
		switch (msg.what) {
		case RequestId.GETYRL:
			initDataPage();
			break;
		case SuperMsgWhat.DATA_NULL: // 没有数据了！
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.GETYRLZHQK:
			initDataPageZhqk();
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * Hides the search header, client list and title row and shows the account-situation panel
	 * filled from the logic's zhqkList; the back button undoes this.
	 */
	private void initDataPageZhqk() {
		head_q.setVisibility(View.GONE);
		yrlClientListView.setVisibility(View.GONE);
		ttLinear.setVisibility(View.GONE);
		
		zhqkLinear.setVisibility(View.VISIBLE);
		yrlClientZhqkAdapter.setLists(yrlClientLogic.zhqkList);
		
		
	}
	private void updateDataPage() {
		for (int i = 0; i < yrlClientLogic.communityList.size(); i++) {
			yrlClientAdapter.getList().add(yrlClientLogic.communityList.get(i));
		}
		yrlClientAdapter.setLists(yrlClientAdapter.getList());
		refreshcomplete();
	}

	/**
	 * Points the adapter at the logic's communityList for a fresh search result.
	 */
	private void initDataPage() {
		curPage = 1;
		yrlClientAdapter.setLists(yrlClientLogic.communityList);
		
	}

	@Override
	public void clearData() {

	}

	/**
	 * Binds views and listeners, starts with the three client-specific buttons hidden, and wires
	 * both adapters. It then builds the dropdown and runs the first search with the initial field
	 * values.
	 */
	private void initLayout() {
		zhqkLinear =  (LinearLayout) findViewById(R.id.zhqkLinear);
		zhqkListView =  (ListView) findViewById(R.id.zhqkListView);
		head_q = (LinearLayout) findViewById(R.id.head_q);
		mainText = (TextView) findViewById(R.id.mainText);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_khfx = (Button) findViewById(R.id.btn_khfx);
		ttLinear = (LinearLayout) findViewById(R.id.ttLinear);
		btn_sqjlcx = (Button) findViewById(R.id.btn_sqjlcx);
		btn_zhqkcx = (Button) findViewById(R.id.btn_zhqkcx);
		btn_spxx = (Button) findViewById(R.id.btn_spxx);
		et_value = (EditText) findViewById(R.id.et_value);
		selFlag = (TextView) findViewById(R.id.selFlag);
		mainText.setText("预认领客户信息池");
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_khfx.setOnClickListener(this);
		btn_sqjlcx.setOnClickListener(this);
		btn_zhqkcx.setOnClickListener(this);
		btn_spxx.setOnClickListener(this);
		selFlag.setOnClickListener(this);
		btn_khfx.setVisibility(View.GONE);
		btn_spxx.setVisibility(View.GONE);
		btn_zhqkcx.setVisibility(View.GONE);
		yrlClientAdapter = new YrlClientAdapter(this);
		yrlClientZhqkAdapter = new YrlClientZhqkAdapter(this);
		zhqkListView.setAdapter(yrlClientZhqkAdapter);
		yrlClientListView = (PullRefreshListView) findViewById(R.id.yrlClientListView);
		yrlClientListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {

					}

				});
		yrlClientListView.setAdapter(yrlClientAdapter);
		yrlClientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// List positions run one ahead of the adapter list, so position 1 reads index 0; the
			// tapped row's fields become the current selection and the detail buttons appear.
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ZJH = yrlClientAdapter.getList().get(position - 1).getZJH();
				MC = yrlClientAdapter.getList().get(position - 1).getMC();
				ID_SQ = yrlClientAdapter.getList().get(position - 1).getID_SQ();
				ID = yrlClientAdapter.getList().get(position - 1).getID();
				btn_khfx.setVisibility(View.VISIBLE);
				btn_spxx.setVisibility(View.VISIBLE);
				btn_zhqkcx.setVisibility(View.VISIBLE);
				yrlClientAdapter.setLists(position - 1);
			}

		});
		setupViews();
		query();
	}
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			boolean isLoadMoreFile = false;
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	protected void startToLoadMore() {
		if (isMore) {
			yrlClientListView.showLoading();
			curPage++;
			try {
				yrlClientLogic.requestYrl(CreditserviceApp.http, curPage,
						pageSize, et_value.getText().toString(), selFlag.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
			isMore = false;
		}

	}

	/**
	 * Ends the pull-refresh state and shows the load-finished footer; called when the logic
	 * reports no data.
	 */
	public void refreshcomplete() {
		yrlClientListView.onRefreshComplete();
		yrlClientListView.showLoadFinish();
	}
	/**
	 * Fills nameList from the client_selFlag string array and builds the dropdown with entry 0
	 * selected. A chosen entry is written into selFlag, whose text query() sends as the filter.
	 */
	private void setupViews() {
		String[] names = getResources().getStringArray(
				R.array.client_selFlag);

		for (int i = 0; i < names.length; i++) {
			nameList.add(names[i]);
		}

		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient(pos);
			}
		});
	}
	
	private void setClient(int pos) {
		// Indexes outside nameList are ignored, so selFlag keeps its previous text.
		if (pos >= 0 && pos < nameList.size()) {
			String value = nameList.get(pos);
			selFlag.setText(value);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			query();
			break;
		case R.id.selFlag:
			showSpinWindow();
			break;
		case R.id.btn_khfx:
			goClientfx();
			break;
		case R.id.btn_zhqkcx:
			goZhqk();
			break;
		case R.id.btn_sqjlcx:
			Intent intentsqjl = new Intent();
			intentsqjl.setClass(this, YrlxxcSqjlMainActivity.class);
			startActivity(intentsqjl,true);
			break;
		case R.id.btn_spxx:
			// An empty ID shows a prompt instead of opening the approval screen; the ID travels
			// under the "ID" extra that YrlxxcSpxxMainActivity reads.
			if(ID.equals("")){
				showToast("请选择客户！");
			}else{
				Intent intentspxx = new Intent();
				intentspxx.putExtra("ID", ID);
				intentspxx.setClass(this, YrlxxcSpxxMainActivity.class);
				startActivity(intentspxx,true);
			}
			
			break;
		case R.id.backButton:
			// Back first closes the account-situation panel and restores the header, list and
			// title row; only a press with the panel hidden ends the activity.
			if (zhqkLinear.getVisibility() == View.VISIBLE){
				head_q.setVisibility(View.VISIBLE);
				yrlClientListView.setVisibility(View.VISIBLE);
				ttLinear.setVisibility(View.VISIBLE);
				
				zhqkLinear.setVisibility(View.GONE);
			}else{
				finish();
			}
			break;

		}

	}
	
	/**
	 * Shared by both progress dialogs: dismissing the dialog stops the logic's pending request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			yrlClientLogic.stopRequest();
		}
	};
	/**
	 * Binds mHandler and opens the progress dialog before checking the selection. It then asks for
	 * page 1 with up to 50 entries for the selected ID; the reply arrives as GETYRLZHQK.
	 */
	private void goZhqk() {
		yrlClientLogic.setData(mHandler);
		showProcessDialog(dismiss);
		if(ID.equals("")){
			showToast("请选择客户！");
		}else{
			try {
				yrlClientLogic.requestYrlZhqk(CreditserviceApp.http, 1, 50,  ID);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Appends the selected ZJH and MC as the sfz and xm parameters to PostUrl.url and opens the
	 * result in MyWebView under the "urlbpm" extra. If either value is empty, a prompt is shown
	 * instead.
	 */
	private void goClientfx() {
		if(ZJH.equals("") || MC.equals("")){
			showToast("请选择客户！");
		}else{
			String urlbpm = PostUrl.url+"/xt/khfxAction/toKhfxWdkhJsp?sfz="+ZJH+"&xm="+MC;
			Intent intent = new Intent();
			intent.putExtra("urlbpm", urlbpm);
			intent.setClass(this, MyWebView.class);
			startActivity(intent,true);
		}
	}


	/**
	 * Starts a new search: empties the shown list, resets isMore and curPage, and binds mHandler
	 * before the request so the reply reaches this activity. It also hides the detail buttons,
	 * since the previous row selection no longer applies.
	 */
	private void query() {
		List<YrlClientModel> list = yrlClientAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			yrlClientAdapter.setLists(list);
		}
		isMore = true;
		curPage = 1;
		yrlClientLogic.setData(mHandler);
		showProcessDialog(dismiss);
		btn_khfx.setVisibility(View.GONE);
		btn_spxx.setVisibility(View.GONE);
		btn_zhqkcx.setVisibility(View.GONE);
		try {
			
			// Requests page 1 with pageSize rows, filtered by the typed text and the dropdown
			// label; the reply comes back as GETYRL.
			yrlClientLogic.requestYrl(CreditserviceApp.http, 1, pageSize,
					et_value.getText().toString(), selFlag.getText().toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// Matches the popup width to selFlag so the dropdown lines up under it.
		mSpinerPopWindow.setWidth(selFlag.getWidth());
		mSpinerPopWindow.showAsDropDown(selFlag);
	}

}
