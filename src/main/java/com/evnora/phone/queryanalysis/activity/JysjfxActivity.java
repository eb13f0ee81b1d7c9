/*
 * Shows the operating-data analysis menu and turns each button tap into a report page. initView
 * sets the title and reuses the shared header buttons button2 and button3 as two extra entries. It
 * then registers every button with onClick. Each tap except back stores the matching PostUrl
 * address in url and passes it to requestWebView. requestWebView opens MyWebView with that
 * address, and back simply finishes the activity.
 */
package com.evnora.phone.queryanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;

public class JysjfxActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;
	/**
	 * All of these get this activity as their click listener in initView. A new entry therefore
	 * needs a findViewById and listener there plus a case in onClick that picks its PostUrl
	 * address.
	 */
	private Button button1, button2, button3,dk_rb,psl_jg,xydkrb,ckbdkrbb,gmscsfx,dknnjgfxt,dkyejgfxt,dkjejgfxt,gmscsfx_rj;
	
	/**
	 * Holds the address chosen by the latest tap. It is overwritten on every tap and passed
	 * straight to requestWebView, so it carries nothing from one tap to the next.
	 */
	private String url = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_jysjfxmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-经营数据分析");
		
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		// Only button2 and button3 are made visible and relabelled here. button1 keeps the text
		// and visibility the layout gives it, but it still gets a listener and its own report
		// address.
		button2.setVisibility(View.VISIBLE);
		button3.setVisibility(View.VISIBLE);
		button2.setText("存贷款旬报");
		button3.setText("派生率(月报)");
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		
		//派生率
		 psl_jg=(Button) findViewById(R.id.psl_jg);
		 dk_rb=(Button) findViewById(R.id.dk_rb);
		 xydkrb=(Button) findViewById(R.id.xydkrb);
		 ckbdkrbb=(Button) findViewById(R.id.ckbdkrbb); 
		 gmscsfx=(Button) findViewById(R.id.gmscsfx);
		 dknnjgfxt=(Button) findViewById(R.id.dknnjgfxt);//存款近一年每月的新发放贷款的结构图
		 dkyejgfxt=(Button) findViewById(R.id.dkyejgfxt);//存款近一年每月的贷款余额的结构图
		 dkjejgfxt=(Button) findViewById(R.id.dkjejgfxt);//存款近一年每月的存款余额的结构图
		 // The order in which listeners are set does not matter, because onClick dispatches by
		 // view id.
		 dknnjgfxt.setOnClickListener(this);
		 dkyejgfxt.setOnClickListener(this);
		 dkjejgfxt.setOnClickListener(this);
		 gmscsfx.setOnClickListener(this);
		 
		 gmscsfx_rj=(Button) findViewById(R.id.gmscsfx_rj);//每日实时分析
		 gmscsfx_rj.setOnClickListener(this);
		 
		 ckbdkrbb.setOnClickListener(this);
		 xydkrb.setOnClickListener(this);
		 dk_rb.setOnClickListener(this);
		 psl_jg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click on a view whose id has no case falls through the switch silently, and no page
		// opens.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.button1:
			url = PostUrl.queryanalysisy_ckjgfx;
			requestWebView(url);
			break;
		case R.id.button2:
			url = PostUrl.queryanalysisy_ckxb;
			requestWebView(url);
			break;
		case R.id.button3:
			//派生率
			url = PostUrl.queryanalypsl;
			requestWebView(url);
			break;
		case R.id.psl_jg://派生率结果
			url = PostUrl.queryanalypsl_psljg;
			requestWebView(url);
			break;
		case R.id.dk_rb://信贷人员营销贷款情况日报
			url = PostUrl.queryanalypsl_dk_rb;
			requestWebView(url);
			break;
		case R.id.xydkrb://新贷款投放日报
			url = PostUrl.queryanalypsl_xydkrb;
			requestWebView(url);
			break;
		case R.id.ckbdkrbb://存款变动情况日报表
			url = PostUrl.queryanalypsl_ckbdkrbb;
			requestWebView(url);
			break;
		case R.id.gmscsfx_rj://广贸市场每日实时分析
			url = PostUrl.queryanalypsl_gmscsfx_rj;
			requestWebView(url);
			break;
		case R.id.dknnjgfxt://存款近一年每月的新发放贷款的结构图
			url = PostUrl.queryanalypsl_dknnjgfxt;
			requestWebView(url);
			break;
		case R.id.dkyejgfxt://存款近一年每月的贷款余额的结构图
			url = PostUrl.queryanalypsl_dkyejgfxt;
			requestWebView(url);
			break;
		case R.id.dkjejgfxt://存款近一年每月的存款余额的结构图
			url = PostUrl.queryanalypsl_dkjejgfxt;
			requestWebView(url);
			break;
		case R.id.gmscsfx://广贸市场分析
			url = PostUrl.queryanalypsl_gmscsfx;
			requestWebView(url);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// The address travels to MyWebView under the key "urlbpm", which is the only link between
		// the two screens. Renaming the key here alone would change what MyWebView receives. Each
		// tap starts a new MyWebView on top of this menu.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
