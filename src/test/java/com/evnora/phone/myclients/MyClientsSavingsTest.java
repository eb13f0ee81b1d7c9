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

/** H3-16..H3-18: 我的客户(存款), a screen nothing starts, opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class MyClientsSavingsTest {

	private Activity open() {
		TestApp.server();
		return Robolectric.buildActivity(MyClientsSavingsActivity.class).setup().get();
	}

	@Test
	public void listsSavingsClientsWithTotals() {
		Activity a = open();
		View r = H3.root(a);
		ListView lv = H3.rows(r, R.id.savingsListView, 3);
		assertEquals("4", H3.text(r, R.id.text1));
		H3.clickToast(r, R.id.khfxButton, "请选中要分析的行！");
		H3.text(r, R.id.mc, "李");
		H3.click(r, R.id.queryButton);
		TestApp.idle(() -> H3.rows(lv) == 1);
		assertEquals("李秀英", ((MyclientsSavingsModel) H3.item(lv, 0)).getMC());
	}

	@Test
	public void opensClientAnalysisOfTheHousehold() {
		Activity a = open();
		H3.pick(H3.rows(H3.root(a), R.id.savingsListView, 3), 0);
		H3.click(H3.root(a), R.id.khfxButton);
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getStringExtra("urlbpm").endsWith(
				"/xt/wdkhAction/toJsp?jsp=khfx&data=330102197001011234＃330102197203034321＃|张建国＃赵美兰＃"));
	}

	@Test
	public void showsWholeHousehold() {
		Activity a = open();
		H3.clickToast(H3.root(a), R.id.zhButton, "请选中要查询的行！");
		H3.pick(H3.rows(H3.root(a), R.id.savingsListView, 3), 0);
		H3.click(H3.root(a), R.id.zhButton);
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity z = TestApp.next(a);
		assertTrue(z instanceof MyClientsSavingsZhqkActivity);
		ListView lv = H3.list(H3.root(z), R.id.savingsZhqkListView);
		assertEquals(2, H3.rows(lv));
		assertEquals("配偶", ((MyclientsSavingsModel) H3.item(lv, 1)).getJSMC());
	}
}
