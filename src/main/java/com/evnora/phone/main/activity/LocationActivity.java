/*
 * Starts a location client on create, with GPS on and repeated scanning. On the first non-null fix
 * it returns longitude, latitude and radius as strings under result code 3, then finishes. The
 * back button finishes without a result, and onDestroy stops the client if it is running and
 * removes the activity from ExitAppUtils.
 */
package com.evnora.phone.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnora.phone.R;

/**
 * 定位：取得当前位置后以结果码3返回经度LONGITUDE、纬度LATITUDE、精度ROUND（字符串）
 */
public class LocationActivity extends BaseLoginActivity {

	/** 定位成功的结果码 */
	public static final int RESULT_LOCATION = 3;

	private RelativeLayout back;
	private TextView mainTextView;
	private TextView locationText;
	private LocationClient locationClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_main);
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainTextView = (TextView) findViewById(R.id.mainText);
		mainTextView.setText("GPS定位");
		locationText = (TextView) findViewById(R.id.location_text);
		locationText.setText("正在定位，请稍候...");
		back.setOnClickListener(this);

		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setPriority(1);
		option.setProdName("LocationDemo");
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				// Fixes keep arriving because scanning repeats; this check stops a second
				// setResult once the activity is finishing.
				if (location == null || isFinishing()) {
					return;
				}
				Intent data = new Intent();
				// Values are sent as strings, so callers read them with getStringExtra and parse
				// them.
				data.putExtra("LONGITUDE", String.valueOf(location.getLongitude()));
				data.putExtra("LATITUDE", String.valueOf(location.getLatitude()));
				data.putExtra("ROUND", String.valueOf(location.getRadius()));
				setResult(RESULT_LOCATION, data);
				finish();
			}

			public void onReceivePoi(BDLocation location) {
			}
		});
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping here ends the repeated scans, so the listener does not outlive the activity.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		ExitAppUtils.getInstance().delActivity(this);
		super.onDestroy();
	}
}
