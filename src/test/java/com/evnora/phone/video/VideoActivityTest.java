package com.evnora.phone.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnora.phone.TestApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1-14: 视频点播 without the player installed downloads the player package and installs it. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	@Test
	public void playerDownloadedAndInstalled() {
		Activity video = TestApp.tile(TestApp.login(), "视频点播");
		TestApp.idle(() -> shadowOf(video).peekNextStartedActivity() != null);
		assertEquals("正在下载安装包.......", TestApp.toast());
		Intent install = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/Credit_picCache/xt/video_2.0.apk"));
		assertTrue(apk.length() > 0);
	}
}
