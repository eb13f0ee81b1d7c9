/*
 * Full-screen, untitled image gallery screen. It reads a serialized PhotoItemModel list under
 * "dataList" and a start index under "position" from the launching intent. It binds them to the
 * GalleryExt through ImagePhotoAdapter, jumps to that index and applies the scale animation. The
 * activity is registered with ExitAppUtils.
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

public class ApplyImagGalleryActivity extends Activity{

	public int i_position=0;
	private DisplayMetrics dm;
	private ArrayList<PhotoItemModel> selectedDataList=new ArrayList<PhotoItemModel>();
	private int selectPostion=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.mygallery);
		 ExitAppUtils.getInstance().addActivity(ApplyImagGalleryActivity.this);
	        
		dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		GalleryExt g = (GalleryExt) findViewById(R.id.ga);
	 	Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Extras must be non-null; a missing "dataList" leaves the list null and the adapter shows
		// nothing, while a missing "position" reads as 0.
		selectedDataList  = (ArrayList<PhotoItemModel>)extras.getSerializable("dataList");
		selectPostion = extras.getInt("position");
	 	   ImagePhotoAdapter ia = new  ImagePhotoAdapter(this,selectedDataList,selectPostion);
	       g.setAdapter(ia);
	       // Called after setAdapter so the index refers to the bound items.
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
				// Steps back after a removal because later entries shift left; for
				// ["camera_default","camera_photoling","a"], both placeholders go and "a" remains.
				i--;
			}
		}
		return dataList;
	}

}
