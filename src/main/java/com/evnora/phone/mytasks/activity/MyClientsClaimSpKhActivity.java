/*
 * Lists the customer records of a claim in a plain ListView. The records arrive as a Serializable
 * list under KHLIST inside the KHBUNDLE extra, as packed by the claim approval screen, and are
 * handed to the adapter once in initIntent. Nothing is fetched or changed here, and the back
 * button closes the screen.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.MyclientsClaimKhAdapter;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 认领客户时界面
 */
@SuppressLint("NewApi")
public class MyClientsClaimSpKhActivity extends BaseLoginActivity {
    private RelativeLayout backButton;
    private TextView mainText;

    private ListView khListView;
    private MyclientsClaimKhAdapter khAdapter;
    private List<MyclientsClaimSpModel> khList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_claim_sp_kh_mian);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListen();
        initIntent();
    }

    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("认领客户信息");

        khListView = (ListView) findViewById(R.id.khListView);
        // The adapter is attached while empty; initIntent supplies its list after the views exist.
        khAdapter = new MyclientsClaimKhAdapter(this);
        khListView.setAdapter(khAdapter);
    }

    @Override
    public void initData() {
        // Placeholder list; initIntent replaces it with the one from the intent.
        khList = new ArrayList<MyclientsClaimSpModel>();
    }

    private void initListen() {
        backButton.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The bundle is used without a null check, so the launching intent has to carry
            // KHBUNDLE.
            Bundle bundle = intent.getBundleExtra("KHBUNDLE");
            khList = (List<MyclientsClaimSpModel>) bundle.getSerializable("KHLIST");
            khAdapter.setLists(khList);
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

    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };

    @Override
    public void handleMsg(Message msg) {
        // No message types are handled here; every message goes straight to the base handler.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearData() {
        // Pairs with the addActivity call in onCreate.
        ExitAppUtils.getInstance().delActivity(this);
    }
}
