/*
 * Test helpers that drive a screen under Robolectric. They follow an activity's next start, fetch
 * a pager page's fragment once it has a view, and answer a gallery pick with a generated image.
 * Each step waits through TestApp.idle with a condition or sends a result built by TestApp.picked.
 */
package com.evnora.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the tests (授信申请, 中台放款, 客户授信查询, 季检年检 tabs). */
public class Screens {

	/** Waits until the activity started another one, then builds it. */
	public static Activity started(Activity a) {
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		return TestApp.next(a);
	}

	/** The fragment shown at page i of a screen's pager (the app's own FragAdapter). */
	public static Fragment page(Activity a, int pagerId, int i) {
		ViewPager pager = (ViewPager) a.findViewById(pagerId);
		pager.setCurrentItem(i);
		// instantiateItem returns the fragment already made for page i, so the wait ends once that
		// page's fragment has a view.
		TestApp.idle(() -> ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView() != null);
		return (Fragment) pager.getAdapter().instantiateItem(pager, i);
	}

	/** Clicks the gallery button and picks a small JPEG (the picker answers a content address of its path). */
	public static void gallery(Activity a, View button) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
		// A blank 64×36 RGB image is written as JPEG, so the picker's answer names a real file the
		// app can decode.
		ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", f);
		button.performClick();
		// The click must have started the picker: its intent is taken off the queue and answered
		// with RESULT_OK.
		Intent started = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, TestApp.picked(f));
	}
}
