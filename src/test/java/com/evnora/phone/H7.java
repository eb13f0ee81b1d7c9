package com.evnora.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the H7 tests (授信申请, 中台放款, 客户授信查询, 季检年检 tabs). */
public class H7 {

	/** Waits until the activity started another one, then builds it. */
	public static Activity started(Activity a) {
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		return TestApp.next(a);
	}

	/** The fragment shown at page i of a screen's pager (the app's own FragAdapter). */
	public static Fragment page(Activity a, int pagerId, int i) {
		ViewPager pager = (ViewPager) a.findViewById(pagerId);
		pager.setCurrentItem(i);
		TestApp.idle(() -> ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView() != null);
		return (Fragment) pager.getAdapter().instantiateItem(pager, i);
	}

	/** Clicks the gallery button and picks a small JPEG (content://h7.gallery answers its file path). */
	public static void gallery(Activity a, View button) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "h7.jpg");
		ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", f);
		Gallery.path = f.getPath();
		Robolectric.buildContentProvider(Gallery.class).create("h7.gallery");
		button.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://h7.gallery/1")));
	}

	/** The gallery's content provider: one image, its DATA column the file path. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { path });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
