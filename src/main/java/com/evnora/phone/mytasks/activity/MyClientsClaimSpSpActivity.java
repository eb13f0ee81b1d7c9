/*
 * Shows the approval records of a claim in a pull-to-refresh list under a fixed header row whose
 * columns scroll sideways. The records come from the SPLIST entry of the SPBUNDLE extra and go to
 * the adapter in initIntent. The header and the list each get an instance of the same touch
 * listener class, which feeds every touch event to the header's HorizontalScrollView, so dragging
 * either one scrolls the header as well. The adapter receives the header view when it is built.
 */
package com.evnora.phone.mytasks.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;
import com.evnora.phone.mytasks.adapter.MyclientsClaimSpSpAdapter;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示认领客户时审批情况界面
 */
public class MyClientsClaimSpSpActivity extends BaseLoginActivity implements OnClickListener {
    private RelativeLayout backBt;
    private TextView mainText;
    private RelativeLayout mHead;

    private PullRefreshListView spListView;
    private MyclientsClaimSpSpAdapter spAdapter;
    private List<MyclientsClaimSpModel> spList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_claim_sp_sp_mian);
        ExitAppUtils.getInstance().addActivity(this);
        initLayout();
        initListen();
        initIntent();
    }

    private void initLayout() {
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("客户认领审批情况");

        backBt = (RelativeLayout) findViewById(R.id.backButton);
        mHead = (RelativeLayout) findViewById(R.id.head);
        mHead.setFocusable(true);
        mHead.setClickable(true);
        // This black background is replaced two lines below by the whitbe color, which is the one
        // that shows.
        mHead.setBackgroundColor(Color.BLACK);

        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
        // The adapter is built with mHead after the header's listener and color are set.
        spAdapter = new MyclientsClaimSpSpAdapter(this, mHead);
        spListView = (PullRefreshListView) findViewById(R.id.spListView);
        spListView.setAdapter(spAdapter);
        spListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        // A cache color hint of 0 makes the list's scroll cache transparent.
        spListView.setCacheColorHint(0);
        spListView.setRefreshable(true);
        spListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Empty until initIntent replaces it with the list from the intent.
        spList = new ArrayList<MyclientsClaimSpModel>();
    }

    @Override
    public void initData() {

    }

    private void initListen() {
        backBt.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the SPBUNDLE extra without a null check, so the launching intent has to carry
            // it.
            Bundle bundle = intent.getBundleExtra("SPBUNDLE");
            spList = (List<MyclientsClaimSpModel>) bundle.getSerializable("SPLIST");
            spAdapter.setLists(spList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
        super.handleMsg(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 使固定列名的headview和listview滚动同步
     */
    class ListViewAndHeadViewTouchLinstener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 当在listView移动时，则HeadView也跟着移动
            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            // The header's scroll view is looked up on each touch and given the same event, so a
            // sideways drag on the list moves the header columns too.
            headScrollView.onTouchEvent(event);

            // Returning false leaves the event unconsumed, so the touched view still handles its
            // own scrolling and clicks.
            return false;
        }

    }
}
