/*
 * Wraps a ListView with a hidden header row that a downward drag from the top pulls into view, and
 * a footer row whose text the caller switches between loading and finished. Touches drive a small
 * state machine in onTouchEvent. The drag distance divided by RATIO sets the header's top padding
 * and picks PULL_TO_REFRESH or RELEASE_TO_REFRESH, and lifting the finger in the release state
 * enters REFRESHING and calls the OnRefreshListener. The header stays open until the caller calls
 * onRefreshComplete. The list listens to its own scrolling to track the first visible row, and
 * forwards every scroll event to the NewScrollerListener.
 */
package com.zendavel.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnora.phone.R;

/**
 * 下拉刷新、上拉加载更多的列表
 * 列表头部固定有一行下拉刷新的头，所以点击位置比适配器下标大一；底部一行显示加载状态。
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** 滚动回调，调用者在滚到底部时加载下一页 */
	public interface NewScrollerListener {
		void newScrollChanged(AbsListView view, int scrollState);

		void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	// 头部状态
	private static final int DONE = 0;
	/**
	 * State is assigned only in changeHeadState. It moves from DONE to PULL_TO_REFRESH, back and
	 * forth with RELEASE_TO_REFRESH, then to REFRESHING and finally back to DONE.
	 */
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与头部露出距离之比
	private static final int RATIO = 2;

	private LinearLayout headView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	private TextView tipsTextview;
	/**
	 * Natural height of the header, measured once in init. A top padding of minus this value hides
	 * the header completely.
	 */
	private int headContentHeight;

	private View footView;
	private ProgressBar footProgressBar;
	private TextView footTextView;

	private int state = DONE;
	private boolean refreshable = false;
	/**
	 * True while a drag that began with the header row at the top is being followed; startY holds
	 * that drag's starting finger position.
	 */
	private boolean isRecored = false;
	private int startY;
	/**
	 * Adapter position of the first visible row, kept current by onScroll. 0 means the header row
	 * is at the top, which is the only time a pull is recorded.
	 */
	private int firstItemIndex;

	private NewScrollerListener newScrollerListener;
	private OnRefreshListener refreshListener;

	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.pull_refresh_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.pull_head_arrow);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.pull_head_progress);
		tipsTextview = (TextView) headView.findViewById(R.id.pull_head_tip);
		// Measure specs of 0 mean unspecified, so the header reports its full content height
		// before it is ever laid out.
		headView.measure(0, 0);
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headContentHeight, 0, 0);
		// 头部与底部不可点击，不触发调用者的 onItemClick
		addHeaderView(headView, null, false);

		footView = inflater.inflate(R.layout.pull_refresh_foot, null);
		footProgressBar = (ProgressBar) footView.findViewById(R.id.pull_foot_progress);
		footTextView = (TextView) footView.findViewById(R.id.pull_foot_tip);
		addFooterView(footView, null, false);
		// The footer starts in the finished state until showLoading is called.
		showLoadFinish();

		// The list is its own scroll listener so firstItemIndex stays current. A caller's
		// setOnScrollListener would replace it and firstItemIndex would stop updating, so callers
		// register through setNewScrollerListener instead.
		super.setOnScrollListener(this);
	}

	public void setNewScrollerListener(NewScrollerListener listener) {
		this.newScrollerListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/** 是否启用下拉刷新（默认不启用） */
	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (newScrollerListener != null) {
			newScrollerListener.newScrollChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
		if (newScrollerListener != null) {
			newScrollerListener.newScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag is recorded only if it starts with the header row first on screen. The
				// MOVE branch does the same for a drag that began lower and scrolled up to the
				// top.
				if (firstItemIndex == 0 && !isRecored) {
					isRecored = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isRecored && firstItemIndex == 0) {
					isRecored = true;
					startY = y;
				}
				if (isRecored && state != REFRESHING) {
					// Example: with RATIO 2 and an 80 px header, a 100 px drag gives pull 50 and
					// padding -30, so the header is partly shown in PULL_TO_REFRESH. A 200 px drag
					// gives pull 100, padding 20 and RELEASE_TO_REFRESH.
					int pull = (y - startY) / RATIO;
					if (pull <= 0) {
						changeHeadState(DONE);
					} else if (pull < headContentHeight) {
						changeHeadState(PULL_TO_REFRESH);
						headView.setPadding(0, pull - headContentHeight, 0, 0);
					} else {
						changeHeadState(RELEASE_TO_REFRESH);
						headView.setPadding(0, pull - headContentHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a release in RELEASE_TO_REFRESH starts a refresh. A release while merely
				// pulling snaps the header shut, and a release while REFRESHING leaves the open
				// header alone.
				if (state == RELEASE_TO_REFRESH) {
					changeHeadState(REFRESHING);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else if (state == PULL_TO_REFRESH) {
					changeHeadState(DONE);
				}
				isRecored = false;
				break;
			}
		}
		// The list still handles every event itself, so ordinary scrolling continues alongside the
		// pull.
		return super.onTouchEvent(event);
	}

	private void changeHeadState(int newState) {
		state = newState;
		switch (state) {
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(0);
			headProgressBar.setVisibility(View.GONE);
			tipsTextview.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(180);
			headProgressBar.setVisibility(View.GONE);
			tipsTextview.setText("松开刷新");
			break;
		case REFRESHING:
			arrowImageView.setVisibility(View.GONE);
			headProgressBar.setVisibility(View.VISIBLE);
			tipsTextview.setText("正在刷新...");
			// While refreshing, the header is pinned fully open with zero padding until
			// onRefreshComplete returns it to DONE.
			headView.setPadding(0, 0, 0, 0);
			break;
		default:
			arrowImageView.setRotation(0);
			headProgressBar.setVisibility(View.GONE);
			tipsTextview.setText("下拉刷新");
			// The arrow's visibility is left as it was here. After a refresh it stays hidden until
			// the next pull sets it visible.
			headView.setPadding(0, -headContentHeight, 0, 0);
			break;
		}
	}

	/** 刷新结束，收起头部 */
	public void onRefreshComplete() {
		changeHeadState(DONE);
	}

	/** 底部显示正在加载 */
	public void showLoading() {
		footProgressBar.setVisibility(View.VISIBLE);
		footTextView.setText("正在加载...");
	}

	/** 底部显示加载完成 */
	public void showLoadFinish() {
		footProgressBar.setVisibility(View.GONE);
		footTextView.setText("加载完成");
	}
}
