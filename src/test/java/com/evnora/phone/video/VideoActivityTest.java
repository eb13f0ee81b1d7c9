/*
 * Opens the video tile after login and follows the player download. On success it ends with an
 * install Intent for the saved APK file. On failure it ends with a browser Intent for the same
 * package path on the server. The second test points the static PostUrl.root_url at a plain file
 * so nothing can be listed or created under it. It puts the old value back in finally so later
 * tests keep the real root.
 */
package com.evnora.phone.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnora.phone.PostUrl;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 视频点播 without the player installed downloads the player package and installs it. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	@Test
	public void playerDownloadedAndInstalled() {
		Activity video = TestApp.tile(TestApp.login(), "视频点播");
		// The download runs in the background, so the wait lasts until some activity has been
		// started.
		TestApp.idle(() -> shadowOf(video).peekNextStartedActivity() != null);
		assertEquals("正在下载安装包.......", TestApp.toast());
		Intent install = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install Intent points at the saved file, which must sit under Credit_picCache/xt and
		// be non-empty.
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/Credit_picCache/xt/video_2.0.apk"));
		assertTrue(apk.length() > 0);
	}

	@Test
	public void storageNotReadableFallsBackToBrowser() throws Exception {
		// the storage root cannot be listed (nor a folder made in it): the download fails, the browser opens
		TestApp.server();
		String root = PostUrl.root_url;
		// createNewFile makes a regular file, not a folder, so it cannot serve as a storage root.
		File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card");
		card.createNewFile();
		try {
			// Login happens before the root is changed, so only the video screen's download sees
			// the bad root.
			CreditserviceMainActivity main = TestApp.login();
			PostUrl.root_url = card.getPath();
			Activity video = TestApp.tile(main, "视频点播");
			TestApp.idle(() -> shadowOf(video).peekNextStartedActivity() != null);
			Intent browser = shadowOf(video).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			// The browser gets the server base address plus the same relative package path.
			assertEquals(PostUrl.url + "/xt/video_2.0.apk", browser.getDataString());
		} finally {
			PostUrl.root_url = root;
		}
	}
}
