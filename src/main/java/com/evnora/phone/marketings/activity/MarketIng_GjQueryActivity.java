/*
 * Sets up a customer follow-up query screen with a number field, a state field, start and end
 * fields, and a list whose header scrolls sideways in step with touches on the list. Reaching the
 * end of the list calls loadMore, which raises curPage and calls queryData(2). Once isMore is
 * false, it instead ends the list's refresh and shows the finished footer. The query button opens
 * DateTimePickerActivity. logic comes from the MarketIng_GjQueryLogic singleton in initData and is
 * released in clearData.
 */
package com.evnora.phone.marketings.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.marketings.adapter.MarketIng_GjQueryAdapter;
import com.evnora.phone.marketings.logic.MarketIng_GjQueryLogic;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.widget.PullRefreshListView;
import com.zendavel.sdk.widget.zoom.DateTimePickerActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 客户跟进查询
 * */
@SuppressLint("NewApi")
public class MarketIng_GjQueryActivity extends SuperActivity{
	private EditText HM;
	private TextView state;
	private TextView start;
	private TextView end;
	private Button btn_query;
	private SpinerPopWindow mSpinerPopWindow1;
	
	private PullRefreshListView creditLoanListView;
	private RelativeLayout mHead;
	private MarketIng_GjQueryAdapter adapter;
    private MarketIng_GjQueryLogic logic;
    private JSONObject param;
	private int pageSize = 50;
	private int curPage = 1;
	/**
	 * Read by loadMore to choose between asking for the next page and finishing the list.
	 */
	private boolean isMore = true;
	
	@Override
	public void clearData() {
		// logic stays null when initData finds no singleton, hence the check.
		if (logic != null) {
			logic.clear();
		}
		logic = null;
		param = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marketing_man_gj_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initInstenter();
	}

	private void initView() {
		HM = (EditText) findViewById(R.id.HM);
		state = (TextView) findViewById(R.id.state);
		start = (TextView) findViewById(R.id.start);
		end = (TextView) findViewById(R.id.end);
		btn_query = (Button) findViewById(R.id.btn_query);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(0XFF000000);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter = new MarketIng_GjQueryAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position is lowered by one before it reaches the adapter, so position 3
				// marks element 2.
				arg2 = arg2 - 1;
				adapter.setObjlist(arg2);
				adapter.getObjlist();
			}
		});
		// Gives the state field the dropdown drawable as its background.
		setbgPic(state,R.drawable.dropdown);
	}
	
	/**
	 * Uses View.setBackground, an API 16 call, which the class-level NewApi suppression covers.
	 */
	private void setbgPic(View v,int dra){
		v.setBackground(PictureUtils.getDrawbale(this, dra));
	}

	/**
	 * Matches the popup's width to the anchor view and shows it directly below that view.
	 */
	private void showSpinWindow(SpinerPopWindow sp,View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}
	
	private void initInstenter(){
		btn_query.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	/**
	 * Forwards every MotionEvent to the header's HorizontalScrollView. It returns false, so the
	 * touched view handles the event as well.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	};
	
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True while the last visible row is the last item of the list.
			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling goes idle or flings while the end of the list is
				// visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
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
				// Example: first visible 10, visible 8, total 18 gives true.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	/**
	 * Nothing guards against repeat calls here, so each qualifying scroll event raises curPage by
	 * one, e.g. two idle events at the end move page 1 to page 3.
	 */
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		if (isMore) {
			creditLoanListView.showLoading();
			curPage++;
			queryData(2);
		} else {
			showToast("数据加载完成！");
			// Ends any pull refresh and shows the list's finished footer.
			refreshcomplete();
		}
	}

	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	@Override
	public void initData() {
		if(MarketIng_GjQueryLogic.getInstance() != null){
			logic = MarketIng_GjQueryLogic.getInstance();
		}
	}
	
	private void queryData(int i) {
		
	}

	@Override
	public void onClick(View v) {
		// The query button opens DateTimePickerActivity. super.onClick runs after the switch for
		// every click.
		switch (v.getId()) {
		case R.id.btn_query:
			startActivity(new Intent(this,DateTimePickerActivity.class));
			break;
		}
		super.onClick(v);
	}
}
