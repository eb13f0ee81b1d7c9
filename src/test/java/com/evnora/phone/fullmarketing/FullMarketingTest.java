/*
 * Robolectric tests of the customer marketing and performance screens, driven through their views
 * after a login. Several screens hold fragments in a ViewPager, so tests reach a tab's content
 * through page(). page() returns null until that fragment's view exists, so a tab switch is
 * followed by an idle until it appears. Lists are counted without header and footer, and query
 * replies are awaited with TestApp.idle. Screens started by clicks are built with TestApp.next,
 * and the test hands sub-screen results back itself through receiveResult. Row taps use position 1
 * for the first row because position 0 is the header.
 */
package com.evnora.phone.fullmarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.FieldWork;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.fullmarketing.activity.FullMarketAddCustomerActivity;
import com.evnora.phone.fullmarketing.adapter.CustomerConditionYAdapter;
import com.evnora.phone.fullmarketing.activity.FullMarketSelectPersonInfoActivity;
import com.evnora.phone.fullmarketing.activity.FullMarktingMainActivity;
import com.evnora.phone.fullmarketing.activity.PerClaimPoolClaimRecordActivity;
import com.evnora.phone.fullmarketing.activity.PerformanceActivity;
import com.evnora.phone.fullmarketing.activity.PerformanceRankActivity;
import com.evnora.phone.fullmarketing.model.FullMarketCustomerModel;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.myclients.common.CommonVarStorage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullMarketingTest {
	/**
	 * Returns the view of the fragment at tab n, or null while that fragment's view has not been
	 * created.
	 */
	private static View page(Activity a, int n) {
		return ((FragAdapter) ((ViewPager) a.findViewById(R.id.viewpager_view)).getAdapter()).getItem(n).getView();
	}

	/**
	 * Counts the data rows of a list inside a fragment view.
	 */
	private static int rows(View root, int list) {
		return TestApp.rows((ListView) root.findViewById(list)).getCount();
	}

	/** My customers; analysis page and household of the picked one. */
	@Test
	public void myCustomers() {
		Activity a = FieldWork.tile(FieldWork.login(), "我的客户", FullMarktingMainActivity.class);
		View p = page(a, 0);
		p.findViewById(R.id.queryButton).performClick();
		// The first tab's query fills three customers once the reply is handled.
		TestApp.idle(() -> rows(p, R.id.fullmarktingclientsListView) == 3);
		p.findViewById(R.id.zhqkButton).performClick();
		// The household button needs a selected customer and says so at once.
		assertEquals("请选择整户对象", TestApp.toast());
		ListView lv = (ListView) p.findViewById(R.id.fullmarktingclientsListView);
		// Position 1 is the first customer; position 0 is the list header.
		lv.performItemClick(null, 1, 1);
		p.findViewById(R.id.clientAnalyseButton).performClick();
		// The analysis button opens a web screen whose urlbpm extra points at the analysis page
		// with the ID card.
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("urlbpm").contains("/xt/khfxAction/toKhfxWdkhJsp?sfz="));
		p.findViewById(R.id.zhqkButton).performClick();
		// The household screen starts only after a reply, so the test waits for its Intent to
		// appear.
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity h = TestApp.next(a);
		TestApp.idle(() -> TestApp.rows(h, R.id.wdkhListView).getCount() == 2);
	}

	/** The pre-claim pool, the analysis page and household of a customer, claim records and their household. */
	@Test
	public void preClaimPool() {
		Activity a = FieldWork.tile(FieldWork.login(), "我的客户", FullMarktingMainActivity.class);
		// The second tab's fragment is created lazily, so the idle waits until its view exists.
		a.findViewById(R.id.messagerTab2).performClick();
		TestApp.idle(() -> page(a, 1) != null);
		View p = page(a, 1);
		p.findViewById(R.id.queryBtn).performClick();
		TestApp.idle(() -> rows(p, R.id.yrlClientListView) == 2);
		// The data date label is filled from the query reply.
		assertEquals("数据日期:2024-06-16", ((TextView) p.findViewById(R.id.dataDate)).getText().toString());
		p.findViewById(R.id.fullFamilyInfoBtn).performClick();
		assertEquals("请选择一个客户！", TestApp.toast());
		((ListView) p.findViewById(R.id.yrlClientListView)).performItemClick(null, 1, 1);
		p.findViewById(R.id.customerAnalysisBtn).performClick();
		// The analysis address is PostUrl.url plus the page, with the customer's ID card and name
		// as query parameters, unencoded.
		assertEquals(PostUrl.url + "/xt/khfxAction/toKhfxWdkhJsp?sfz=321324198001011238&xm=王建国",
				shadowOf(a).getNextStartedActivity().getStringExtra("urlbpm"));
		p.findViewById(R.id.fullFamilyInfoBtn).performClick();
		Activity h = TestApp.next(a);
		TestApp.idle(() -> TestApp.rows(h, R.id.wdkhListView).getCount() == 2);
		// The claim records screen starts directly, and its list fills only after its own query.
		p.findViewById(R.id.claimRecordBtn).performClick();
		Activity r = TestApp.next(a);
		r.findViewById(R.id.queryBtn).performClick();
		TestApp.idle(() -> TestApp.rows(r, R.id.claimRecordListView).getCount() >= 2);
		// A record must be selected before its household can be shown.
		TestApp.tapRow(r, R.id.claimRecordListView, 0);
		r.findViewById(R.id.fullFamilyInfoBtn).performClick();
		Activity rh = TestApp.next(r);
		TestApp.idle(() -> TestApp.rows(rh, R.id.wholeFamilyListView).getCount() == 2);
	}

	/** Claim a customer looked up by ID card (his spouse comes too); the claims show in the records. */
	@Test
	public void claimCustomers() {
		Activity a = FieldWork.tile(FieldWork.login(), "我的客户", FullMarktingMainActivity.class);
		// Claiming starts from the first tab's claim button, and the commit needs at least one
		// customer.
		page(a, 0).findViewById(R.id.khrlButton).performClick();
		Activity k = TestApp.next(a);
		k.findViewById(R.id.commitButton).performClick();
		assertEquals("请添加客户信息！", TestApp.toast());
		k.findViewById(R.id.addButton).performClick();
		Activity f = TestApp.next(k);
		f.findViewById(R.id.submitButton).performClick();
		// An empty form fails first on the first phone number.
		assertEquals("联系电话1不能为空", TestApp.toast());
		((TextView) f.findViewById(R.id.zjh)).setText("321324198001011238");
		// A lookup by ID card answers with the person's details, shown on a screen of its own once
		// the reply arrives.
		f.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> shadowOf(f).peekNextStartedActivity() != null);
		Activity s = TestApp.next(f);
		assertEquals("王建国", ((TextView) s.findViewById(R.id.name)).getText().toString());
		s.findViewById(R.id.commitButton).performClick();
		// Hands the details screen's result back to the form, which fills itself from it.
		shadowOf(f).receiveResult(new Intent(f, FullMarketSelectPersonInfoActivity.class), shadowOf(s).getResultCode(),
				shadowOf(s).getResultIntent());
		f.findViewById(R.id.submitButton).performClick();
		// The form's result adds the customer and the spouse to the batch as two rows.
		shadowOf(k).receiveResult(new Intent(k, FullMarketAddCustomerActivity.class), shadowOf(f).getResultCode(),
				shadowOf(f).getResultIntent());
		assertEquals(2, TestApp.rows(k, R.id.customerRlListView).getCount());
		// a second 添加 starts a new batch: the emptied list's next frame draws without a throw
		View lv = k.findViewById(R.id.customerRlListView);
		// Waits for a layout pass so the list has a size before it is drawn into a bitmap of that
		// size.
		TestApp.idle(() -> !lv.isLayoutRequested());
		k.findViewById(R.id.addButton).performClick();
		TestApp.idle(() -> !lv.isLayoutRequested());
		lv.draw(new Canvas(Bitmap.createBitmap(lv.getWidth(), lv.getHeight(), Bitmap.Config.ARGB_8888)));
		// Re-adds the same result to the new batch so there is a row to select.
		shadowOf(k).receiveResult(new Intent(k, FullMarketAddCustomerActivity.class), shadowOf(f).getResultCode(),
				shadowOf(f).getResultIntent());
		// Row index 1 is the spouse, who opens in the edit form with the spouse role.
		TestApp.tapRow(k, R.id.customerRlListView, 1);
		k.findViewById(R.id.updateButton).performClick();
		Activity u = TestApp.next(k);
		assertEquals("修改客户", ((TextView) u.findViewById(R.id.mainText)).getText().toString());
		assertEquals("配偶", ((TextView) u.findViewById(R.id.role)).getText().toString());
		k.findViewById(R.id.commitButton).performClick();
		// The commit sends the batch and closes the screen once the server accepts it.
		TestApp.idle(k::isFinishing);
		assertEquals("操作成功！", TestApp.toast());
		// Built directly to check that the claim appears among the records, filtered by the
		// spouse's name.
		Activity r = Robolectric.buildActivity(PerClaimPoolClaimRecordActivity.class,
				new Intent(a, PerClaimPoolClaimRecordActivity.class)).setup().get();
		((TextView) r.findViewById(R.id.nameValue)).setText("李秀英");
		r.findViewById(R.id.queryBtn).performClick();
		TestApp.idle(() -> TestApp.rows(r, R.id.claimRecordListView).getCount() == 1);
	}

	/** A claimed batch is sent once; the next 客户认领 screen starts empty and has nothing to send. */
	@Test
	public void claimedBatchNotSentAgain() {
		Activity a = FieldWork.tile(FieldWork.login(), "我的客户", FullMarktingMainActivity.class);
		page(a, 0).findViewById(R.id.khrlButton).performClick();
		Activity k = TestApp.next(a);
		k.findViewById(R.id.addButton).performClick();
		// Fills a customer model by hand instead of going through the add form.
		FullMarketCustomerModel c = new FullMarketCustomerModel();
		c.setCustomer_id("321324198505052345");
		c.setCustomer_name("孙晓梅");
		c.setCustomer_type("家庭");
		c.setCustomer_role(CommonVarStorage.getInstance().getFamilyRoleTextList().get(0));
		c.setAddress("城东村");
		c.setPhone1("13900000001");
		c.setPhone2("");
		c.setPoid("");
		c.setPoname("");
		// Result code 1 with the model under FULLMARKETCUSTOMERMODEL adds it to the batch.
		shadowOf(k).receiveResult(new Intent(k, FullMarketAddCustomerActivity.class), 1,
				new Intent().putExtra("FULLMARKETCUSTOMERMODEL", c));
		k.findViewById(R.id.commitButton).performClick();
		TestApp.idle(k::isFinishing);
		assertEquals("操作成功！", TestApp.toast());
		page(a, 0).findViewById(R.id.khrlButton).performClick();
		Activity k2 = TestApp.next(a);
		// A new claim screen must not carry the batch already sent.
		assertEquals(0, TestApp.rows(k2, R.id.customerRlListView).getCount());
		k2.findViewById(R.id.commitButton).performClick();
		assertEquals("请添加客户信息！", TestApp.toast());
	}

	/** Performance query, then a staff member's customers. */
	@Test
	public void performanceQuery() {
		// The performance query uses the typed day and fills three staff rows.
		Activity a = TestApp.tile(FieldWork.login(), "绩效查询");
		((TextView) a.findViewById(R.id.daytime)).setText("2024-06-17");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.ListView).getCount() == 3);
		a.findViewById(R.id.btn_khqk).performClick();
		// Viewing customers needs a selected row first.
		assertEquals("请选择一条信息再查看", TestApp.toast());
		TestApp.tapRow(a, R.id.ListView, 0);
		a.findViewById(R.id.btn_khqk).performClick();
		// Opens that staff member's customers, two rows once loaded.
		Activity k = TestApp.next(a);
		TestApp.idle(() -> TestApp.rows(k, R.id.ListView).getCount() == 2);
	}

	/** The customer situation adapter shows a row's staff and customer. */
	@Test
	public void customerConditionRow() {
		PerformanceQueryModel m = new PerformanceQueryModel();
		m.setYGH("1001");
		m.setMC("王建国");
		// Built directly, without a screen; KHQK is the mode passed to the adapter.
		CustomerConditionYAdapter ad = new CustomerConditionYAdapter(RuntimeEnvironment.getApplication(), "KHQK");
		ad.setLists(new ArrayList<>(Arrays.asList(m)));
		View row = ad.getView(0, null, null);
		// The staff number and the customer name land in text1 and text3.
		assertEquals("1001 王建国", ((TextView) row.findViewById(R.id.text1)).getText() + " "
				+ ((TextView) row.findViewById(R.id.text3)).getText());
	}

	/** Daily performance needs a date; the first 事业部/支行/人员 select one person; totals from the footer. */
	@Test
	public void dailySituation() {
		Activity a = TestApp.tile(FieldWork.login(), "每天绩效情况");
		a.findViewById(R.id.queryButton).performClick();
		// Without a date, the query is refused with a toast.
		assertEquals("请选择日期", TestApp.toast());
		((TextView) a.findViewById(R.id.jxdate)).setText("2024-06-17");
		a.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.performanceListView).getCount() == 1);
		// The footer total is checked to contain the expected base count.
		assertTrue(((TextView) a.findViewById(R.id.yxjs_hj)).getText().toString().contains("5"));
		underColumn(a.getWindow().getDecorView());
	}

	/** The 营销基数 total stands under its column, as wide. */
	private static void underColumn(View root) {
		// Compares left edge and width as one string, so a failure shows both values.
		View col = TestApp.find(root, "营销基数"), total = root.findViewById(R.id.yxjs_hj);
		assertEquals(col.getLeft() + "," + col.getWidth(), total.getLeft() + "," + total.getWidth());
	}

	/** Day and month ranking of the chosen day and month. */
	@Test
	public void ranking() {
		Activity a = TestApp.tile(FieldWork.login(), "绩效排名");
		View p = page(a, 0);
		((TextView) p.findViewById(R.id.date_value)).setText("2024-06-17");
		p.findViewById(R.id.btn_query).performClick();
		// The day ranking fills three rows, and the total column check then runs on this page.
		TestApp.idle(() -> rows(p, R.id.ListView) == 3);
		underColumn(p);
		// Switches to the month tab and waits for its fragment view.
		a.findViewById(R.id.messagerTab2).performClick();
		TestApp.idle(() -> page(a, 1) != null);
		((TextView) page(a, 1).findViewById(R.id.date_value)).setText("202405");
		page(a, 1).findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> rows(page(a, 1), R.id.ListView) == 1);
	}

	/** The older screens that nothing opens, from their Intents. */
	@Test
	public void olderScreens() {
		// Logs in first, as for the other screens; these screens are built straight from explicit
		// Intents.
		FieldWork.login();
		Activity a = Robolectric.buildActivity(PerformanceActivity.class,
				new Intent().setClassName("com.evnora.phone", PerformanceActivity.class.getName())).setup().get();
		((TextView) a.findViewById(R.id.jxdate)).setText("2024-06-17");
		a.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.performanceListView).getCount() == 3);
		Activity r = Robolectric.buildActivity(PerformanceRankActivity.class,
				new Intent().setClassName("com.evnora.phone", PerformanceRankActivity.class.getName())).setup().get();
		View p = page(r, 0);
		p.findViewById(R.id.queryButton).performClick();
		// The rank screen's query refuses an empty date.
		assertEquals("请填写绩效日期", TestApp.toast());
		((TextView) p.findViewById(R.id.daytime)).setText("2024-06-17");
		p.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> rows(p, R.id.performanceRankListView) == 3);
	}
}
