/*
 * Full-screen activity that shows a list of customer photos in a gallery, opening at the photo
 * whose index was passed in. onCreate reads the list and index from the launching intent, hands
 * both to ApplyGridImageAdapter, selects the same index on the gallery view and attaches a scale
 * animation.
 */
package com.evnora.phone.myclients.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.ApplyGridImageAdapter;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.evnora.phone.photo.adapter.ApplyGalleryExt;

import java.util.ArrayList;

public class ApplyImagGalleryActivity extends Activity {
	private DisplayMetrics dm;
	public int i_position = 0;
	private ArrayList<CustomerPhotoMaintainModel> selectedDataList = new ArrayList<CustomerPhotoMaintainModel>();
	private int selectPostion = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygallery_apply);
		ExitAppUtils.getInstance().addActivity(this);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ApplyGalleryExt g = (ApplyGalleryExt) findViewById(R.id.ga);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		selectedDataList = (ArrayList<CustomerPhotoMaintainModel>)bundle.getSerializable("dataList");
		// Bundle.getInt returns 0 when the key is missing, so the gallery then opens on the first
		// photo.
		selectPostion = bundle.getInt("position");
		ApplyGridImageAdapter ia = new ApplyGridImageAdapter(this,selectedDataList,selectPostion);
		g.setAdapter(ia);
		g.setSelection(selectPostion);
		Animation an = AnimationUtils.loadAnimation(this, R.anim.scale);
		g.setAnimation(an);
	}

}
