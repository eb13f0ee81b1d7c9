/*
 * Shared steps for Robolectric tests of the app's screens. login signs in and waits until the
 * static lookup data the forms read has loaded. tile opens a screen from the main menu, matching a
 * tile by its name and target class. gps and photo press a screen's location or camera button,
 * then answer the started activity with a result. MediaStand is a Robolectric shadow replacing
 * MediaStore.Images.Media.insertImage.
 */
package com.evnora.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.main.model.LoginGril;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.mytasks.logic.CommonQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the tests (全员营销, 客户管理, 营销宣传, 贷后管理, 营销管理). */
public class FieldWork {
	/** Logs in and waits for the login-time dictionaries, town and org lists the forms read. */
	public static CreditserviceMainActivity login() {
		CreditserviceMainActivity main = TestApp.login();
		// Polls through TestApp.idle until all three statics are set, so tests never see them
		// null.
		TestApp.idle(() -> CommonVarStorage.mapDic != null && CommonQuery.countryList != null
				&& CommonQuery.orgList != null);
		return main;
	}

	/** Clicks the tile with this name that opens this screen (two sections hold 我的客户 and 客户查询). */
	public static Activity tile(CreditserviceMainActivity main, String name, Class<? extends Activity> screen) {
		List<List<LoginGril>> sections = TestApp.sections(main);
		for (int i = 0; i < sections.size(); i++) {
			for (int p = 0; p < sections.get(i).size(); p++) {
				LoginGril g = sections.get(i).get(p);
				// A tile matches only when its name and its URL both agree, the URL being the
				// screen's fully qualified class name. This tells apart same-named tiles in
				// different sections.
				if (name.equals(g.getName()) && screen.getName().equals(g.getUrl())) {
					main.viewpager_main.setCurrentItem(i);
					// The pager switches to the tile's section, and the helper waits for that
					// section's fragment view before touching its grid.
					Fragment f = ((FragAdapter) main.viewpager_main.getAdapter()).getItem(i);
					TestApp.idle(() -> f.getView() != null);
					GridView grid = (GridView) f.getView().findViewById(R.id.main_gridview);
					// The tile's view is built fresh from the grid's adapter at position p, and
					// its button1 is clicked.
					grid.getAdapter().getView(p, null, grid).findViewById(R.id.button1).performClick();
					return TestApp.next(main);
				}
			}
		}
		// Fails the test when no section holds a matching tile.
		throw new AssertionError("no tile " + name);
	}

	/** Clicks the GPS button; answers LocationActivity with a position (result code 3). */
	public static void gps(Activity a, View button) {
		button.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		Intent data = new Intent().putExtra("LONGITUDE", "119.95").putExtra("LATITUDE", "32.18").putExtra("ROUND", "30");
		// Returns result code 3, with LONGITUDE, LATITUDE and ROUND as string extras, against the
		// intent the button just started.
		shadowOf(a).receiveResult(started, 3, data);
	}

	/** The device's media store (an outside app): takes the photos the screens add to the gallery. */
	@Implements(MediaStore.Images.Media.class)
	public static class MediaStand {
		@Implementation
		protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
			// Returns a fixed content URI ending in /1 and stores nothing.
			return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1";
		}
	}

	/** Clicks the camera button; the camera writes a small JPEG to the file the screen named. */
	public static void photo(Activity a, View button) throws Exception {
		// External storage is reported as mounted before the click, so code that checks the
		// storage state sees it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		button.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File f = new File(out.getPath());
		// The output folder is created first, because FileOutputStream fails when the parent
		// directory is missing.
		f.getParentFile().mkdirs();
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, o);
		}
		// The picture travels only through the file the screen named, so the result's data intent
		// is null.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
	}
}
