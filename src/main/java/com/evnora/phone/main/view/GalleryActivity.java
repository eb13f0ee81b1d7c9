/*
 * Untitled-window gallery of the image list passed in the launching intent, opened at the passed
 * position with a scale animation.
 */
package com.evnora.phone.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;

import com.evnora.phone.R;

import java.util.ArrayList;

public class GalleryActivity extends Activity {
	public  int i_position = 0;
	private DisplayMetrics dm;
	private ArrayList<String> selectedDataList = new ArrayList<String>();
	private int selectPostion = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygallery_credit);
		Gallery g = (Gallery) findViewById(R.id.ga);
		Intent intent = this.getIntent();
		// Expects extras holding an ArrayList<String> under "dataList" and an int under
		// "position"; a missing position reads as 0.
		Bundle bundle = intent.getExtras();
		// 接收传递过来的键值对对象
		selectedDataList = (ArrayList<String>) bundle.getSerializable("dataList");
		selectPostion = bundle.getInt("position");
		ImagePhotoAdapter ia = new ImagePhotoAdapter(this, selectedDataList,
				selectPostion);
		// The adapter also receives the start position, and setSelection then shows that item
		// first.
		g.setAdapter(ia);
		// 设置当前页
		g.setSelection(selectPostion);
		
		Animation an = AnimationUtils.loadAnimation(this, R.anim.scale);
		g.setAnimation(an);
	}

}
