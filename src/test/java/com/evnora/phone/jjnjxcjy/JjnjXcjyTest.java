/*
 * Tests the inspection list opened from the main menu tile, which tabs the inspection screen shows
 * for each customer type and status, two other inspection activities built straight from an
 * Intent, and PhotoA's label and file name. inspection() builds the Intent that the screen tests
 * share, always with FLAG "view", after calling TestApp.server().
 */
package com.evnora.phone.jjnjxcjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyMainActivity1;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjy_gsActivity;
import com.evnora.phone.jjnjxcjy.activity.PhotoA;
import com.evnora.phone.mytasks.TaskScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JjnjXcjyTest {
	private static Intent inspection(Class<?> c, String id, String type, String status, String dkye) {
		TestApp.server();
		// Targets the activity by package and class name, then adds the record extras.
		return new Intent().setClassName("com.evnora.phone", c.getName()).putExtra("JJNJID", id)
				.putExtra("JJ_KHTYPE", type).putExtra("JJ_STATUS", status).putExtra("JJ_DKYE", dkye).putExtra("FLAG", "view");
	}

	/** The inspection list; 现场检验 needs a row, then opens the inspection in view mode; 重置 lists all again. */
	@Test
	public void inspectionList() {
		Activity a = TestApp.tile(TaskScreens.login(), "季检年检查询");
		assertEquals("季检年检_现场检查", ((TextView) a.findViewById(R.id.mainText)).getText().toString());
		ListView lv = (ListView) a.findViewById(R.id.creditLoanListView);
		// The list fills asynchronously. The seed data holds three records.
		TestApp.idle(() -> TestApp.rows(lv).getCount() == 3);
		View row = TestApp.rows(lv).getView(1, null, lv);
		assertEquals("青阳农机有限公司", ((TextView) row.findViewById(R.id.khmc)).getText().toString());
		assertEquals("现场检验", ((TextView) row.findViewById(R.id.JJ_STATUS)).getText().toString());
		// 现场检验 with no row selected only shows a toast.
		a.findViewById(R.id.btn_xcjy).performClick();
		assertEquals("请选择一行数据.", TestApp.toast());
		((android.widget.EditText) a.findViewById(R.id.khh)).setText("100200002");
		TaskScreens.query(a.getWindow().getDecorView(), R.id.btn_query, R.id.creditLoanListView, 1);
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_xcjy).performClick();
		// The started Intent carries the selected row's record id 2 and opens it in view mode.
		Intent next = TaskScreens.started(a);
		assertEquals("2", next.getStringExtra("JJNJID"));
		assertEquals("view", next.getStringExtra("FLAG"));
		// 重置 lists all three records again and clears the customer-number filter.
		TaskScreens.query(a.getWindow().getDecorView(), R.id.btn_cz, R.id.creditLoanListView, 3);
		assertEquals("", ((TextView) a.findViewById(R.id.khh)).getText().toString());
	}

	/** The inspection screen shows the tabs of the customer type and state. */
	@Test
	public void inspectionTabs() {
		Activity p = Robolectric.buildActivity(JjnjXcjyActivity.class, inspection(JjnjXcjyActivity.class, "1", "1", "5", "80"))
				.setup().get();
		// Type 1 with status 5 hides tab 6 and shows tabs 4 and 9.
		assertEquals(View.GONE, p.findViewById(R.id.messagerTab6).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.messagerTab4).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.messagerTab9).getVisibility());
		Activity q = Robolectric.buildActivity(JjnjXcjyActivity.class, inspection(JjnjXcjyActivity.class, "2", "2", "2", "300"))
				.setup().get();
		// Type 2 with status 2 hides tabs 1 and 10 and shows tab 6.
		assertEquals(View.GONE, q.findViewById(R.id.messagerTab1).getVisibility());
		assertEquals(View.VISIBLE, q.findViewById(R.id.messagerTab6).getVisibility());
		assertEquals(View.GONE, q.findViewById(R.id.messagerTab10).getVisibility());
	}

	/** The two variants nothing starts open from their Intent. */
	@Test
	public void inspectionVariants() {
		Activity m = Robolectric.buildActivity(JjnjXcjyMainActivity1.class,
				inspection(JjnjXcjyMainActivity1.class, "1", "1", "5", "80")).setup().get();
		// Both activities hide their title view when opened this way.
		assertEquals(View.GONE, m.findViewById(R.id.title).getVisibility());
		Activity g = Robolectric.buildActivity(JjnjXcjy_gsActivity.class,
				inspection(JjnjXcjy_gsActivity.class, "2", "2", "5", "300")).setup().get();
		assertEquals(View.GONE, g.findViewById(R.id.title).getVisibility());
	}

	/** The photo's label is the date and the GPS fix; its file is named by the time. */
	@Test
	public void photoLabel() {
		PhotoA a = Robolectric.buildActivity(PhotoA.class).setup().get();
		// Sets the position fields directly, so no location fix is needed.
		a.longitude = 119.95f;
		a.latitude = 32.18f;
		String label = a.getTwocodevalue();
		// The label is an eight-digit date, then longitude and latitude with two decimals, joined
		// by underscores.
		assertTrue(label, label.matches("\\d{8}_119\\.95_32\\.18_.*"));
		// The file name is fourteen digits followed by .jpg.
		assertTrue(a.getFileName().matches("\\d{14}\\.jpg"));
	}
}
