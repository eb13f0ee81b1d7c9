/*
 * A multi-select image picker. It merges images passed in as already selected with every device
 * image from the media store, newest first, shows them in a grid and toggles selection on tap.
 * Selection is tracked by path in selectedList, and the grid's getView override draws a blue frame
 * around selected items. On confirm, done returns the selection as a result; subclasses override
 * done to deliver it another way.
 */
package com.evnora.phone.photo.multiimagechooser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.photo.adapter.GridImageAdapter;

import java.util.ArrayList;

/**
 * 相册选图：列出手机里的图片，点选/取消，确定后以RESULT_OK返回选中的图片（Bundle里的dataList）。
 * 传入的dataList为已选的图片。
 */
public class ImageList extends Activity {

	private ArrayList<PhotoItemModel> imageList = new ArrayList<PhotoItemModel>();

	private ArrayList<PhotoItemModel> selectedList = new ArrayList<PhotoItemModel>();

	private GridImageAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitAppUtils.getInstance().addActivity(this);
		setContentView(R.layout.image_list);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getSerializable("dataList") != null) {
			// The passed list becomes selectedList itself. Its items are also copied first into
			// imageList, so earlier picks sit at the top of the grid even when the media store
			// does not list them.
			selectedList = (ArrayList<PhotoItemModel>) bundle.getSerializable("dataList");
		}
		for (PhotoItemModel model : selectedList) {
			imageList.add(model);
		}
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Skips media-store paths already added from the passed list, so each path appears
				// only once.
				if (indexOf(imageList, path) < 0) {
					PhotoItemModel model = new PhotoItemModel();
					model.setPath(path);
					imageList.add(model);
				}
			}
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.imageGrid);
		adapter = new GridImageAdapter(this, imageList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// 选中的图片加蓝框
				boolean selected = indexOf(selectedList, imageList.get(position).getPath()) >= 0;
				// Padding and background are set on every bind because a recycled view keeps its
				// old state. The 6 raw pixels of padding leave a border where the background color
				// shows.
				view.setPadding(6, 6, 6, 6);
				view.setBackgroundColor(selected ? Color.BLUE : Color.TRANSPARENT);
				return view;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap toggles the item: a path already in selectedList is removed, otherwise the
				// item is added. The whole grid is then redrawn so the frames update.
				int i = indexOf(selectedList, imageList.get(position).getPath());
				if (i >= 0) {
					selectedList.remove(i);
				} else {
					selectedList.add(imageList.get(position));
				}
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.imageOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				done(selectedList);
			}
		});
	}

	/**
	 * Returns the first index whose path equals the given one, or -1 when there is none. Matching
	 * by path rather than by object lets items read back from the Bundle match media-store entries
	 * with the same path.
	 */
	private static int indexOf(ArrayList<PhotoItemModel> list, String path) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getPath().equals(path)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 选好后返回选中的图片
	 */
	protected void done(ArrayList<PhotoItemModel> list) {
		// The result carries the list under "dataList", the same key onCreate reads, so it can be
		// passed straight back into a later call.
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("dataList", list);
		data.putExtras(bundle);
		setResult(RESULT_OK, data);
		finish();
	}
}
