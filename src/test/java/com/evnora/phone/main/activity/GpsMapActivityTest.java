/*
 * Exercises the track query screen against seeded points for one day. query opens the tile, types
 * an employee number, sets the fixed date and presses query. rows waits until the list holds a
 * given count. The tests cover the empty-number toast, the row columns, a second employee widening
 * the result, an empty day, and the map-app install prompt reached from a row with a simulated GPS
 * fix. They also cover drawing the track in DrawActivity with every label kept inside the view.
 */
package com.evnora.phone.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 轨迹查询 (track query, navigation to a point, the drawn track). */
@RunWith(RobolectricTestRunner.class)
public class GpsMapActivityTest {

	private static String text(View row, int id) {
		// Reads the text of one column of a list row built by the adapter.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the tile and queries the seed day 2024-06-18 for this employee. */
	private GpsMapActivity query(String ygh) {
		GpsMapActivity a = (GpsMapActivity) TestApp.tile(TestApp.login(), "轨迹查询");
		TestApp.type(a, R.id.ygh, ygh);
		((TextView) a.findViewById(R.id.sjq)).setText("2024-06-18");
		a.findViewById(R.id.btn_query).performClick();
		return a;
	}

	private ListView rows(GpsMapActivity a, int n) {
		ListView lv = (ListView) a.findViewById(R.id.gpslistView);
		// Waits for an exact count rather than asserting at once, so callers only get the list
		// after the query's rows have arrived.
		TestApp.idle(() -> lv.getAdapter().getCount() == n);
		return lv;
	}

	@Test
	public void trackQuery() {
		GpsMapActivity a = query("");
		assertEquals("员工号不能为空", TestApp.toast());
		// a picked suggestion (its first 12 characters) is the employee at its head
		TestApp.type(a, R.id.ygh, "1001-演示用户-00");
		a.findViewById(R.id.btn_query).performClick();
		// Employee 1001 has three points on the seed day, and row index 2 is the third, numbered
		// "3" in the xh column.
		ListView lv = rows(a, 3);
		View row = lv.getAdapter().getView(2, null, lv);
		assertEquals("3", text(row, R.id.xh));
		assertEquals("14:05:07", text(row, R.id.sj));
		assertEquals("1001", text(row, R.id.ygh));
		assertEquals("演示用户", text(row, R.id.xm));
		assertEquals("宿豫区青阳镇人民路9号", text(row, R.id.dd));
		// Adding a second employee in qtygh widens the result from 3 to 4 rows, so that employee
		// has one point on the same day.
		TestApp.type(a, R.id.qtygh, "1002-张三-001-");
		a.findViewById(R.id.btn_query).performClick();
		rows(a, 4);
		((TextView) a.findViewById(R.id.sjq)).setText("2024-06-19");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> "没有数据".equals(TestApp.toast()));
		assertEquals(0, lv.getAdapter().getCount());
	}

	@Test
	public void navigateOffersMapApp() {
		// A simulated fix at latitude 33.95, longitude 118.30 gives the screen a current position
		// before navigation is asked for.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(33.95);
		here.setLongitude(118.30);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(here);
		GpsMapActivity a = query("1001");
		// Clicking the first row asks for navigation to that point, which with no map app
		// installed leads to the install dialog.
		rows(a, 3).performItemClick(null, 0, 0);
		TestApp.idle(() -> ShadowDialog.getLatestDialog() != null);
		assertNotNull(TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"您尚未安装百度地图app或app版本过低，点击确认安装？"));
		TestApp.dialog("确认");
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		// Confirming the dialog starts a market intent, and only its data string is checked.
		assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showTrack() {
		// With an empty employee number no rows load, so the track button refuses with the
		// fewer-than-three-rows toast.
		GpsMapActivity a = query("");
		a.findViewById(R.id.showgj).performClick();
		assertEquals("数据必须大于2条才能显示轨迹", TestApp.toast());
		TestApp.type(a, R.id.ygh, "1001");
		a.findViewById(R.id.btn_query).performClick();
		rows(a, 3);
		a.findViewById(R.id.showgj).performClick();
		// The draw screen receives the queried points in list order, so index 2 is the third row's
		// point.
		DrawActivity d = (DrawActivity) TestApp.next(a);
		assertEquals(3, d.trackView.gpsList.size());
		// JD is the longitude (经度), WD the latitude (纬度)
		assertEquals(118.3305, d.trackView.gpsList.get(2).getLongitude(), 1e-9);
		assertEquals(33.9487, d.trackView.gpsList.get(2).getLatitude(), 1e-9);
		// every point's number and time is drawn whole inside the view (point 3 lies at its right)
		d.trackView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String s, float x, float y, Paint p) {
				// The label text is the assertion message, so a failure names the label that
				// crossed the left or right edge.
				assertTrue(s, x >= 0 && x + p.measureText(s) <= d.trackView.getWidth());
			}
		});
	}
}
