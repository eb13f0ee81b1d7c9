/*
 * Robolectric tests of the client list opened from the 我的客户 home tile after login; open() also
 * asserts the tile started MyclientsMainActivity. One test checks the title, the rows, the total,
 * a row's three flags and searches by name and by ID number. The others choose the first row and
 * follow the analysis button to a web page, the household button to a household screen and the
 * maintenance button to the maintenance screen, checking the started intent or what the opened
 * screen shows.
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
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.activity.MyclientsMainActivity;
import com.evnora.phone.myclients.activity.MyclientsZhqkActivity;
import com.evnora.phone.myclients.model.MyClientsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 我的客户 tile, its client list and the three actions on a chosen client. */
@RunWith(RobolectricTestRunner.class)
public class MyclientsMainActivityTest {

	private Activity open() {
		Activity a = TestApp.tile(TestApp.login(), "我的客户");
		assertTrue(a instanceof MyclientsMainActivity);
		return a;
	}

	@Test
	public void listsPagesAndSearchesClients() {
		Activity a = open();
		View r = ClientScreens.root(a);
		ListView lv = ClientScreens.rows(r, R.id.clientsListView, 3);
		assertEquals("我的客户", ClientScreens.text(r, R.id.mainText));
		assertEquals("王海", ((MyClientsModel) ClientScreens.item(lv, 2)).getCUSTOM_NAME());
		// The total is shown with two decimal places.
		assertEquals("186001.50", ClientScreens.text(r, R.id.textmain1));
		MyClientsModel m = (MyClientsModel) ClientScreens.item(lv, 0);
		// The three flags are joined into one string so a mismatch shows all three at once.
		assertEquals("存量 是 是", m.getCZ_FLAG() + " " + m.getDKKH_FLAG() + " " + m.getZDKH_FLAG());
		ClientScreens.clickToast(r, R.id.khwhButton, "请先选择客户");
		ClientScreens.text(r, R.id.khmc, "李");
		ClientScreens.click(r, R.id.queryButton);
		TestApp.idle(() -> ClientScreens.rows(lv) == 1);
		assertEquals("李秀英", ((MyClientsModel) ClientScreens.item(lv, 0)).getCUSTOM_NAME());
		// The name field is cleared first so that the next search is by ID number alone.
		ClientScreens.text(r, R.id.khmc, "");
		ClientScreens.text(r, R.id.zjh, "330102197510103456");
		ClientScreens.click(r, R.id.queryButton);
		// The name must be checked as well as the count, because one row is already listed from
		// the earlier name search.
		TestApp.idle(() -> ClientScreens.rows(lv) == 1 && "王海".equals(((MyClientsModel) ClientScreens.item(lv, 0)).getCUSTOM_NAME()));
	}

	@Test
	public void opensClientAnalysisPage() {
		Activity a = open();
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.clientsListView, 3), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.clientAnalyseButton);
		// The intent is read without waiting, so the analysis page must be started synchronously
		// by the click.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWebView.class.getName(), i.getComponent().getClassName());
		// The URL passes the chosen client's ID number as sfz and name as xm.
		assertTrue(i.getStringExtra("urlbpm").endsWith("/xt/khfxAction/toKhfxWdkhJsp?sfz=330102197001011234&xm=张建国"));
	}

	@Test
	public void showsWholeHousehold() {
		Activity a = open();
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.clientsListView, 3), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.zhqkButton);
		Activity z = TestApp.next(a);
		assertTrue(z instanceof MyclientsZhqkActivity);
		ListView lv = ClientScreens.rows(ClientScreens.root(z), R.id.wdkhListView, 2);
		assertEquals(2, ClientScreens.rows(lv));
		// Position getHeaderViewsCount() is the first data row; adapter positions count header
		// views first.
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		assertEquals("户主", ClientScreens.text(row, R.id.text0));
		assertEquals("整户情况", ClientScreens.text(ClientScreens.root(z), R.id.mainText));
	}

	@Test
	public void opensClientMaintenance() {
		Activity a = open();
		ClientScreens.pick(ClientScreens.rows(ClientScreens.root(a), R.id.clientsListView, 3), 0);
		ClientScreens.click(ClientScreens.root(a), R.id.khwhButton);
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity m = TestApp.next(a);
		assertTrue(m instanceof MyclientsJtMaintainActivity);
		// The chosen client's id is read from a static field of the maintenance activity once it
		// has started.
		assertEquals("HK001", MyclientsJtMaintainActivity.customer_id);
		// The name field is filled after the screen's load completes, so it is awaited before the
		// other fields are read.
		TestApp.idle(() -> "张建国".equals(ClientScreens.text(ClientScreens.root(m), R.id.maintain_name)));
		assertEquals("330102197001011234", ClientScreens.text(ClientScreens.root(m), R.id.maintain_idcard));
		assertEquals("交易圈", ClientScreens.text(ClientScreens.root(m), R.id.messagerTab5));
	}
}
