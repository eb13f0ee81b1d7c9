/*
 * Opens GalleryActivity directly with two picture addresses on the test server and a start
 * position of 1. It checks that the gallery holds both pictures and selects the second. It also
 * checks that the selected picture is written to the cache and set as the selected view's
 * background.
 */
package com.evnora.phone.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen gallery the 影像资料 tabs open with the pictures' addresses. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Test
	public void showsDownloadedPicture() {
		// The test server is started so that the addresses under PostUrl.url can be fetched.
		TestApp.server();
		ArrayList<String> dataList = new ArrayList<String>();
		dataList.add(PostUrl.url + "/File/getImg/fileid/photo1.png");
		dataList.add(PostUrl.url + "/File/getImg/fileid/inspection1.png");
		Intent intent = new Intent();
		intent.putExtra("position", 1);
		intent.putExtra("dataList", dataList);
		GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		Gallery g = (Gallery) a.findViewById(R.id.ga);
		assertEquals(2, g.getAdapter().getCount());
		assertEquals(1, g.getSelectedItemPosition());
		// The cache file takes the picture's last path segment plus "b", under root_url followed
		// by soundCacheUrl.
		File cached = new File(PostUrl.root_url + PostUrl.soundCacheUrl + "inspection1.pngb");
		// Waits for both the written file and the shown background, since the download and the
		// display finish separately.
		TestApp.idle(() -> cached.length() > 0 && ((ImageView) g.getSelectedView()).getBackground() != null);
		assertTrue(cached.length() > 0);
	}
}
