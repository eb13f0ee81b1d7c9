/*
 * Tests the photo grouping screen and the location photo screen. The two grouping tests build
 * PhotoMainActivity from a JSON "str" extra holding the business id, the group id, the photos
 * already in each gallery and the type list. They hand a picker result back by hand, press upload
 * and confirm, then check the server's upload and photogroup rows, counting from the size before
 * the press. photoKeepsLocation simulates a GPS location under a German locale and checks PhotoA's
 * rounded coordinates and the code string it builds from them.
 */
package com.evnora.phone.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.jjnjxcjy.activity.PhotoA;
import com.evnora.phone.photo.multiimagechooser.ImageList;
import com.evnora.phone.photo.multiimagechooser.PhotoItemModel;
import com.evnora.phone.photo.multiimagechooser.PhotoMainActivity;
import com.evnora.stub.BankServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Photo grouping and upload (PhotoMainActivity), photo with location (PhotoActivity via PhotoA). */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void groupAndUpload() throws Exception {
		BankServer server = TestApp.server();
		// The thumb address is built from PostUrl.image_url; the path below is the same address
		// with getThumb replaced by getImg.
		String thumb = PostUrl.image_url + "/File/getThumb/fileid/photo1.png";
		String str = "{\"bussid\":7,\"gid\":3,\"groupInfo\":{\"imgGal1\":[{\"fileid\":\"photo1.png\",\"group\":\"imgGal1\","
				+ "\"thumb\":\"" + thumb + "\",\"path\":\"" + thumb.replace("getThumb", "getImg") + "\"}],\"imgGal2\":[]},"
				+ "\"grouptype\":[{\"children\":[{\"id\":\"1\",\"text\":\"身份证\"},{\"id\":\"2\",\"text\":\"房产证\"}]}]}";
		Intent intent = new Intent().putExtra("str", str);
		PhotoMainActivity a = Robolectric.buildActivity(PhotoMainActivity.class, intent).setup().get();
		ListView types = (ListView) a.findViewById(R.id.typelist);
		// The two children of grouptype give two rows in the type list.
		assertEquals(2, types.getAdapter().getCount());
		// Either type may come first; the check accepts both.
		assertTrue(((TextView) types.getAdapter().getView(0, null, types)).getText().toString().matches("身份证|房产证"));
		GridView grid = (GridView) a.findViewById(R.id.myGrid);
		// The last two tiles are not photos, so n - 2 is the number of photos shown, and the
		// picker's result size is checked against it.
		int n = grid.getAdapter().getCount();
		// the album tile (second to last) opens the picker with the photos chosen so far
		grid.performItemClick(null, n - 2, n - 2);
		// The Intent taken here is reused below, so the result is matched to this request.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ImageList.class.getName(), pick.getComponent().getClassName());
		// the picker (no pictures on this device) returns the photos chosen so far; one more is a local file
		ImageList picker = Robolectric.buildActivity(ImageList.class, pick).setup().get();
		picker.findViewById(R.id.imageOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// A real three-byte file in the cache dir gives the upload something to read.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		@SuppressWarnings("unchecked")
		ArrayList<PhotoItemModel> chosen = (ArrayList<PhotoItemModel>) shadowOf(picker).getResultIntent().getExtras().getSerializable("dataList");
		assertEquals(n - 2, chosen.size());
		PhotoItemModel local = new PhotoItemModel();
		local.setPath(photo.getPath());
		chosen.add(local);
		Bundle b = new Bundle();
		b.putSerializable("dataList", chosen);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(b));
		// One tile more than before: the local photo was added to the grid.
		assertEquals(n + 1, grid.getAdapter().getCount());
		// The upload count is taken before the press, so rows from earlier tests are skipped.
		int uploads = server.rows("upload").size();
		a.findViewById(R.id.titleb).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "上传图片成功！".equals(TestApp.toast()));
		// The first upload row added by this press is the local file.
		JSONObject up = server.rows("upload").get(uploads);
		assertEquals("p1.jpg", up.getString("FILENAME"));
		// The last photogroup row carries gid 3 and bussid 7 from str, stored as strings.
		JSONObject saved = server.rows("photogroup").get(server.rows("photogroup").size() - 1);
		assertEquals("3", saved.getString("gid"));
		assertEquals("7", saved.getString("bussid"));
	}

	@Test
	public void groupWithoutPhotosAndUploadAgain() throws Exception {
		// imgGal2 has no photos yet, so groupInfo leaves it out; each upload sends the local photo once
		BankServer server = TestApp.server();
		String str = "{\"bussid\":8,\"gid\":4,\"groupInfo\":{\"imgGal1\":[]},"
				+ "\"grouptype\":[{\"children\":[{\"id\":\"1\",\"text\":\"身份证\"},{\"id\":\"2\",\"text\":\"房产证\"}]}]}";
		PhotoMainActivity a = Robolectric.buildActivity(PhotoMainActivity.class, new Intent().putExtra("str", str)).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.myGrid);
		// With no photos in the gallery, tile 0 already starts the picker.
		grid.performItemClick(null, 0, 0);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p2.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		PhotoItemModel local = new PhotoItemModel();
		local.setPath(photo.getPath());
		ArrayList<PhotoItemModel> chosen = new ArrayList<PhotoItemModel>();
		chosen.add(local);
		Bundle b = new Bundle();
		b.putSerializable("dataList", chosen);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(b));
		int uploads = server.rows("upload").size();
		for (int i = 1; i <= 2; i++) {
			a.findViewById(R.id.titleb).performClick();
			TestApp.dialog("确定");
			// n is a fresh local so the lambda can capture it; after press i there must be at
			// least uploads + i rows.
			int n = uploads + i;
			TestApp.idle(() -> server.rows("upload").size() >= n && "上传图片成功！".equals(TestApp.toast()));
			// Clearing the toast makes the second press wait for its own success toast.
			ShadowToast.reset();
		}
		// One more idle call before the exact count, so queued work gets a chance to add any late
		// upload row.
		TestApp.idle(() -> true);
		assertEquals(uploads + 2, server.rows("upload").size());
	}

	/** The location is rounded to three decimals, where the decimal sign is a comma too. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void photoKeepsLocation() {
		// 33.95216 and 118.29612 should round to 33.952 and 118.296.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(33.95216);
		here.setLongitude(118.29612);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(here);
		PhotoA a = Robolectric.buildActivity(PhotoA.class).setup().get();
		// The wait lasts until the simulated location has reached the activity's float field.
		TestApp.idle(() -> a.latitude != 0.0f);
		// The 1e-4 tolerance is smaller than the unrounded gap of 0.00016, so an unrounded
		// 33.95216 fails this check.
		assertEquals(33.952f, a.latitude, 1e-4);
		assertEquals(118.296f, a.longitude, 1e-4);
		// Even under de-rDE, where the decimal sign is a comma, the code string uses dots, with
		// longitude before latitude and then round.
		assertTrue(a.getTwocodevalue().endsWith("_118.296_33.952_" + a.round));
	}
}
