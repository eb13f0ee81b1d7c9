/*
 * Robolectric tests of the savings client screen, built straight from its default Intent after
 * TestApp.server() without signing in. One test checks the listed rows, the total field and a
 * search by name. The other two choose the first row and follow the analysis button to a web page
 * and the household button to a household list, each first showing that the button only toasts
 * while no row is chosen.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.activity.MyClientsSavingsActivity;
import com.evnora.phone.myclients.activity.MyClientsSavingsZhqkActivity;
import com.evnora.phone.myclients.model.MyclientsSavingsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的客户(存款), a screen nothing starts, opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class MyClientsSavingsTest {

	/**
	 * TestApp.server() runs before setup(), which takes the activity through create, start and
	 * resume, so the screen's first load finds it in place.
	 */
	private Activity open() {
		TestApp.server();
		return Robolectric.buildActivity(MyClientsSavingsActivity.class).setup().get();
	}

	@Test
	public void listsSavingsClientsWithTotals() {
		Activity a = open();
		View r = ClientScreens.root(a);
		ListView lv = ClientScreens.rows(r, R.id.savingsListView, 3);
		assertEquals("4", ClientScreens.text(r, R.id.text1));
		// Asking for analysis with no row chosen must only toast.
		ClientScreens.clickToast(r, R.id.khfxButton, "请选中要分析的行！");
		ClientScreens.text(r, R.id.mc, "李");
		ClientScreens.click(r, R.id.queryButton);
		// The name search finishes asynchronously, so the test waits for exactly one row.
		TestApp.idle(() -> ClientScreens.rows(lv) == 1);
		assertEquals("李秀英", ((MyclientsSavingsModel) ClientScreens.item(lv, 0)).getMC());
	}

	@Test
	public void opensClientAnalysisOfTheHousehold() {
		Activity a = open();
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.savingsListView, 3), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.khfxButton);
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), i.getComponent().getClassName());
		// The data parameter carries the household's ID numbers, each followed by a full-width
		// '＃', then '|', then their names in the same order, each also followed by '＃'.
		assertTrue(i.getStringExtra("urlbpm").endsWith(
				"/xt/wdkhAction/toJsp?jsp=khfx&data=330102197001011234＃330102197203034321＃|张建国＃赵美兰＃"));
	}

	@Test
	public void showsWholeHousehold() {
		Activity a = open();
		// The household button toasts, and starts nothing, until a row is chosen.
		ClientScreens.clickToast(ClientScreens.root(a), R.id.zhButton, "请选中要查询的行！");
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.savingsListView, 3), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.zhButton);
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity z = TestApp.next(a);
		assertTrue(z instanceof MyClientsSavingsZhqkActivity);
		ListView lv = ClientScreens.list(ClientScreens.root(z), R.id.savingsZhqkListView);
		assertEquals(2, ClientScreens.rows(lv));
		// Row 1 is the second household member, listed with the spouse role.
		assertEquals("配偶", ((MyclientsSavingsModel) ClientScreens.item(lv, 1)).getJSMC());
	}
}
