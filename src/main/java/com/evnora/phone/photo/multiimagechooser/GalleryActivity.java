/*
 * Shows an untitled, full-screen gallery of the PhotoItemModel list passed as "dataList" in the
 * intent extras. It starts at the index passed as "position" and animates the gallery with the
 * scale animation. Unlike its twin screen, it registers with ExitAppUtils before requesting the
 * window feature.
 */
package com.evnora.phone.photo.multiimagechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.photo.adapter.GalleryExt;
import com.evnora.phone.photo.adapter.ImagePhotoAdapter;

import java.util.ArrayList;

public class GalleryActivity extends Activity{

	public int i_position=0;
	private DisplayMetrics dm;
	
	private ArrayList<PhotoItemModel> selectedDataList=new ArrayList<PhotoItemModel>();
	
	private int selectPostion=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitAppUtils.getInstance().addActivity(GalleryActivity.this);
		// Has to precede setContentView, or Android refuses the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygallery);
		dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		GalleryExt g = (GalleryExt) findViewById(R.id.ga);
	 	Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Unchecked cast; null extras throw here, and an absent key leaves an empty gallery.
		selectedDataList  = (ArrayList<PhotoItemModel>)extras.getSerializable("dataList");
		selectPostion = extras.getInt("position");
	 	   ImagePhotoAdapter ia = new  ImagePhotoAdapter(this,selectedDataList,selectPostion);
	       g.setAdapter(ia);
	       // The adapter must be set first for this index to select anything.
	       g.setSelection(selectPostion);
  	     //set the animation of Gallery view
  	    Animation an =AnimationUtils.loadAnimation(this, R.anim.scale);
	    g.setAnimation(an);	 
		 
	}
	/**
	 * Remove the placeholder entries from datalist
	 */
	private ArrayList<String> removeDatalist(ArrayList<String> dataList) {
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).equals("camera_default")
					|| dataList.get(i).equals("camera_photoling")) {
				dataList.remove(dataList.get(i));
				// Compensates for the left shift after removal, so adjacent placeholders are not
				// skipped.
				i--;
			}
		}
		return dataList;
	}

}
