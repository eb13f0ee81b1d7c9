/*
 * Shows one client's maintenance record: two record lists and a photo grid, all passed in by the
 * caller inside a "WHLIST" bundle together with PRO_ID, ZJH and KHMC. Two buttons send queries
 * through the shared CustomerMaintainSeeLogic: approval details by pro_id, and a maintenance time
 * axis. Replies reach handleMsg through mHandler, which opens ApproveInfoActivity or
 * CustomerMaintainTimeAxisTestActivity with lists read from the logic's fields. Tapping a photo
 * opens ApplyImagGalleryActivity with full URLs for every photo and the tapped position.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.evnora.phone.myclients.adapter.CustomerMaintainSeeAdapter;
import com.evnora.phone.myclients.adapter.CustomerMaintainSeeImaAdapter;
import com.evnora.phone.myclients.logic.CustomerMaintainSeeLogic;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment") 
public class CustomerMaintainSeeActivity extends BaseActivity implements View.OnClickListener{
	
    private CustomerMaintainSeeLogic customerMaintainSeeLogic;
    
	private List<CustomerPhotoMaintainModel> image_list;
	private List<CustomerMaintainModel> whh_list;
	private List<CustomerMaintainModel> whq_list;
	private String pro_id;
	
    private LinearLayout fragmentroot;
    private RelativeLayout backBt;
    private TextView mainText;
    private GridView imageGridView;
    private ListView customerwhqListView;
    private ListView customerwhhListView;
    private CustomerMaintainSeeImaAdapter imageAdapter;
    private CustomerMaintainSeeAdapter whh_customerMaintainSeeAdapter;
    private CustomerMaintainSeeAdapter whq_customerMaintainSeeAdapter;
    
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Dismissing the progress dialog stops whichever query is pending.
            customerMaintainSeeLogic.stopRequest();
        }
    };

    
    private Button maintain_button;
    private Button maintain_seebutton;
    
    private String PHOTO_PATH;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_customermaintainsee_main);
        ExitAppUtils.getInstance().addActivity(this);
        // initIntent must run before initView, because initView reads the three lists.
        initIntent();
        initView();
        initData();
        initListen();
        
        changePicImage();
	}
    
    private void initIntent() {
    	Intent intent = this.getIntent();
		if (intent != null) {
			// The caller must supply the WHLIST bundle containing all three lists, since initView
			// calls size() on each of them.
			Bundle bundle = intent.getBundleExtra("WHLIST");
			whq_list = (List<CustomerMaintainModel>) bundle.getSerializable("WHQLIST");
			whh_list = (List<CustomerMaintainModel>) bundle.getSerializable("WHHLIST");
			image_list = (List<CustomerPhotoMaintainModel>) bundle.getSerializable("IMAGELIST");
			pro_id =  bundle.getString("PRO_ID");
			zjh = bundle.getString("ZJH");
			khmc = bundle.getString("KHMC");
		}
	}
    
    
    private void changePicImage(){
        changePicImage_login(maintain_button);
        changePicImage_login(maintain_seebutton);
      
        
    }
    
    private void initView() {
    	fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) this.findViewById(R.id.backButton);
		mainText = (TextView) this.findViewById(R.id.mainText);
		mainText.setText("维护记录查看");
		//按钮初始化
		maintain_button = (Button) this.findViewById(R.id.maintain_button);
		maintain_seebutton = (Button) this.findViewById(R.id.maintain_seebutton);
		
		customerwhqListView = (ListView) this.findViewById(R.id.customerwhqListView);
		whq_customerMaintainSeeAdapter = new CustomerMaintainSeeAdapter(CustomerMaintainSeeActivity.this);
		customerwhqListView.setAdapter(whq_customerMaintainSeeAdapter);
		// An empty list is not passed to its adapter, so the adapter keeps its initial content.
		if(whq_list.size()>0){
		whq_customerMaintainSeeAdapter.setLists(whq_list);
		}
		customerwhhListView = (ListView) this.findViewById(R.id.customerwhhListView);
		whh_customerMaintainSeeAdapter = new CustomerMaintainSeeAdapter(CustomerMaintainSeeActivity.this);
		customerwhhListView.setAdapter(whh_customerMaintainSeeAdapter);
		if(whh_list.size()>0){
			whh_customerMaintainSeeAdapter.setLists(whh_list);
			}
		//照片列表
		imageGridView = (GridView) this.findViewById(R.id.imageGridView);
		imageAdapter = new CustomerMaintainSeeImaAdapter(this);
		imageGridView.setAdapter(imageAdapter);
		if(image_list.size()>0){
			imageAdapter.setLists(image_list);
		}
		
    }
    
	@Override
	public void initData() {
    	// The logic instance is fetched before initListen, so it is in place before any button can
    	// be pressed.
    	if (CustomerMaintainSeeLogic.getInstance() != null) {
    		customerMaintainSeeLogic = CustomerMaintainSeeLogic.getInstance();
        }
	}
	
	private void initListen() {
		backBt.setOnClickListener(this);
		maintain_button.setOnClickListener(this);
        maintain_seebutton.setOnClickListener(this);
        imageGridView
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CustomerMaintainSeeActivity.this, ApplyImagGalleryActivity.class);
				Bundle bundle = new Bundle();
				// The tapped index travels under "position". The list built below keeps the grid's
				// order, so the index points at the same photo.
				bundle.putInt("position", position);
				
				
				List<CustomerPhotoMaintainModel> list = new ArrayList<CustomerPhotoMaintainModel>();

				// New models are created for each photo, each holding PostUrl.url +
				// PostUrl.bigimageurl + the stored path. The adapter's own list is left unchanged.
				for (int i = 0; i < imageAdapter.getList().size(); i++) {
					
					CustomerPhotoMaintainModel model = new CustomerPhotoMaintainModel();
					model.setPHOTO_PATH(PostUrl.url+PostUrl.bigimageurl
							+ imageAdapter.getList().get(i).getPHOTO_PATH());
					list.add(model);
				}
				
				// The list is cast to Serializable, which holds because it is an ArrayList.
				bundle.putSerializable("dataList", (Serializable) list);
				intent
						.putExtras(bundle);
				startActivity(intent);				
				
			}
		});
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.maintain_button://审批详情
			approveDetails();
			break;
		case R.id.maintain_seebutton://维护时间轴
			timeAxis();
			break;
		default:
			break;
		}
	}
	
	private void approveDetails() {
    	//获取审批结果
        customerMaintainSeeLogic.setData(mHandler);
		//显示加载应用请求进度框
		showProcessDialog(dismiss);
		customerMaintainSeeLogic.approveDetailsQuery(CreditserviceApp.http, pro_id);
	}
	
	/**
	 * Set in initIntent from the caller's ZJH and KHMC, and forwarded unchanged to the time axis
	 * screen.
	 */
	private String zjh;
	private String khmc;
	/**
	 * 跳转到时间轴页面
	 */
	private void timeAxis() {
		//查询维护记录的请求参数
        String zjh ="";
        for(int i = 0; i<whq_list.size();i++){
        	 // The loop does not stop at a match, so the last matching record's maintain id wins.
        	 // A null maintain role would throw here.
        	 if (whq_list.get(i).getMaintain_role().equals("户主")) {
        		zjh = whq_list.get(i).getMaintain_id().toString();
			}
        }
        customerMaintainSeeLogic.setData(mHandler);
		//显示加载应用请求进度框
		showProcessDialog(dismiss);
		//查询维护时间轴
		try {
			customerMaintainSeeLogic.timeAxisQuery(CreditserviceApp.http,zjh);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	@Override
		public void handleMsg(Message msg) {
			switch (msg.what) {
			case SuperMsgWhat.DATA_NULL:
				showToast("没有数据");
				break;
			case RequestId.MYCLIENT_MAINTAINSEE_DETAIL_QUERY://审批结果
				// The approval screen opens only when arg1 is 1. Other values do nothing beyond
				// the base handling.
				if (msg.arg1 == 1) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("YSPLIST",(Serializable)customerMaintainSeeLogic.yspList);
					bundle.putSerializable("WSPLIST",(Serializable)customerMaintainSeeLogic.wspList);
					Intent intent = new Intent(CustomerMaintainSeeActivity.this,ApproveInfoActivity.class);
					intent.putExtra("APPROVE", bundle);
					startActivity(intent);
				} 
				break;
				case RequestId.MYCLIENT_MAINTAINSEE_TIMEAXIS://时间轴
					// The time axis screen opens only for a positive arg1. Its year lists come
					// from the logic's yearLists field.
					if (msg.arg1 > 0) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("YEARLIST",(Serializable)customerMaintainSeeLogic.yearLists);
						// This is the zjh field received from the caller, not the local value that
						// timeAxis used for the query.
						bundle.putString("ZJH", zjh);
						bundle.putString("KHMC", khmc);
						Intent intent = new Intent(CustomerMaintainSeeActivity.this,CustomerMaintainTimeAxisTestActivity.class);
						intent.putExtra("WHJL", bundle);
						startActivity(intent);
					}
					break;

			default:
				break;
			}
			// The base handler runs after every case, including DATA_NULL.
			super.handleMsg(msg);
	 }
}
