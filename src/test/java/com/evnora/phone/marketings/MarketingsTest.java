/*
 * Covers the marketing plan, record, result and follow-up screens, reached from menu tiles after
 * FieldWork.login. Lists are counted and read through TestApp.rows, and forms are filled with text
 * and with the FieldWork photo and GPS helpers. Results of child screens are handed back by hand
 * with receiveResult, because Robolectric does not run a started activity and return its result by
 * itself. Some tests rely on each other's row counts: results expects exactly two result rows,
 * which is why resultWithPhotoAndPosition removes the row it adds.
 */
package com.evnora.phone.marketings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnora.phone.FieldWork;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.kemanage.activity.KehuManageActivity;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.marketings.activity.MarkeTing_PlayActivity;
import com.evnora.phone.marketings.activity.MarketingJlAddActivity;
import com.evnora.phone.marketings.model.MarketingCgModel;
import com.evnora.phone.marketings.model.MarketingJlModel;
import com.evnora.phone.marketings.model.MarketingPlayModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * FieldWork.MediaStand is installed as a Robolectric shadow for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.MediaStand.class)
public class MarketingsTest {
	/**
	 * Gives the number of items in the adapter of the list view with the given id.
	 */
	private static int rows(Activity a, int list) {
		return TestApp.rows(a, list).getCount();
	}

	private static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** The plan picker as the record and result forms open it; a tap returns the plan. */
	private static MarketingPlayModel pickPlan(Activity form, int field) {
		// Clicking the plan field opens the picker, and TestApp.next returns that started screen.
		form.findViewById(field).performClick();
		Activity p = TestApp.next(form);
		// The picker fills its list after opening, so row 0 is tapped only once a row exists.
		TestApp.idle(() -> rows(p, R.id.marketingplayListView) > 0);
		TestApp.tapRow(p, R.id.marketingplayListView, 0);
		// The picker's result code and intent are passed back to the form by hand.
		shadowOf(form).receiveResult(new Intent(form, MarkeTing_PlayActivity.class), shadowOf(p).getResultCode(),
				shadowOf(p).getResultIntent());
		// The returned model is the tapped row 0, so callers can check the form against its title
		// and customer.
		return (MarketingPlayModel) TestApp.rows(p, R.id.marketingplayListView).getItem(0);
	}

	/** Open plans from a date on, newest first; delete needs a row; a customer name opens the detail. */
	@Test
	public void plansListDeleteDetail() {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_计划管理");
		// A start date of 2099-01-01 leaves exactly two plans in the seed data.
		text(a, R.id.start_date_marketingplay, "2099-01-01");
		a.findViewById(R.id.btn_query_marketingplay).performClick();
		TestApp.idle(() -> rows(a, R.id.marketingplayListView) == 2);
		View row = TestApp.rows(a, R.id.marketingplayListView).getView(0, null, null);
		// Tapping the customer name of row 0 opens the plan's detail.
		row.findViewById(R.id.customer_name).performClick();
		Activity d = TestApp.next(a);
		TestApp.idle(() -> "手机银行推广".equals(((TextView) d.findViewById(R.id.jh_title)).getText().toString()));
		assertEquals("李秀英", ((TextView) d.findViewById(R.id.customer_name_add)).getText().toString());
		// Delete with nothing selected is refused with a toast.
		a.findViewById(R.id.btn_del_marketingplay).performClick();
		assertEquals("请选择一行数据", TestApp.toast());
		int n = rows(a, R.id.marketingplayListView);
		// Row 1 is selected and deleted, and the list then shrinks by one from n.
		TestApp.tapRow(a, R.id.marketingplayListView, 1);
		a.findViewById(R.id.btn_del_marketingplay).performClick();
		TestApp.idle(() -> "删除营销计划成功.".equals(TestApp.toast()));
		TestApp.idle(() -> rows(a, R.id.marketingplayListView) == n - 1);
	}

	/** A plan for a picked customer, dated today, shows first in the open plans. */
	@Test
	public void addPlan() {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_计划管理");
		a.findViewById(R.id.btn_add_marketingplay).performClick();
		Activity f = TestApp.next(a);
		// Saving with no date is refused before any other check.
		f.findViewById(R.id.btn_save_add).performClick();
		assertEquals("请选择预约时间", TestApp.toast());
		f.findViewById(R.id.card_id_add).performClick();
		KehuManageModel k = new KehuManageModel();
		k.setCERTID("321324197507153319");
		k.setFULLNAME("赵大海");
		// The customer picker's answer is a KehuManageModel extra carrying the ID number and name.
		shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent(f, KehuManageActivity.class).putExtra("KehuManageModel", k));
		// Today's date is entered in yyyy-MM-dd, the form the date field holds.
		text(f, R.id.plan_date_add, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		text(f, R.id.jh_title, "理财推荐");
		f.findViewById(R.id.btn_save_add).performClick();
		TestApp.idle(f::isFinishing);
		assertEquals("添加营销计划成功.", TestApp.toast());
		// A fresh query puts the new plan first, because the list is newest first.
		a.findViewById(R.id.btn_query_marketingplay).performClick();
		TestApp.idle(() -> rows(a, R.id.marketingplayListView) > 0
				&& "理财推荐".equals(((MarketingPlayModel) TestApp.rows(a, R.id.marketingplayListView).getItem(0)).getJH_TITLE()));
	}

	/** Records; a new one needs a plan, a photo and a position, and lists under today; delete needs a row. */
	@Test
	public void records() throws Exception {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_记录管理");
		TestApp.idle(() -> rows(a, R.id.marketingjlListView) > 0);
		a.findViewById(R.id.btn_del_marketingjl).performClick();
		assertEquals("请选择一行数据", TestApp.toast());
		a.findViewById(R.id.btn_add_marketingjl).performClick();
		Activity f = TestApp.next(a);
		// The save checks run in order, plan and then photo, and each refusal has its own toast.
		f.findViewById(R.id.btn_save_add_jl).performClick();
		assertEquals("请选择营销计划", TestApp.toast());
		MarketingPlayModel plan = pickPlan(f, R.id.marketing_jl);
		// Picking the plan fills the customer name from it.
		assertEquals(plan.getCUSTOMER_NAME(), ((TextView) f.findViewById(R.id.customer_name_add_jl)).getText().toString());
		f.findViewById(R.id.btn_save_add_jl).performClick();
		assertEquals("请拍照", TestApp.toast());
		FieldWork.photo(f, f.findViewById(R.id.pz_jl));
		FieldWork.gps(f, f.findViewById(R.id.GPS_jl));
		f.findViewById(R.id.btn_save_add_jl).performClick();
		TestApp.idle(f::isFinishing);
		assertEquals("添加计划记录成功.", TestApp.toast());
		// The form's RESULT_OK is handed to the list, which reloads and shows two records with the
		// new one first.
		shadowOf(a).receiveResult(new Intent(a, MarketingJlAddActivity.class), Activity.RESULT_OK, null);
		TestApp.idle(() -> rows(a, R.id.marketingjlListView) == 2);
		assertEquals(plan.getJH_TITLE(), ((MarketingJlModel) TestApp.rows(a, R.id.marketingjlListView).getItem(0)).getJH_TITLE());
		// Filtering from today leaves only the record just added.
		text(a, R.id.start_date_marketingjl, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		a.findViewById(R.id.btn_query_marketingjl).performClick();
		TestApp.idle(() -> rows(a, R.id.marketingjlListView) == 1);
	}

	/** Results; a new one from a plan shows in the list with the plan's title. */
	@Test
	public void results() {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_成果管理");
		TestApp.idle(() -> rows(a, R.id.marketingcgListView) > 0);
		a.findViewById(R.id.btn_del_marketingcg).performClick();
		// This screen's message ends in a full stop, unlike those of the plan and record screens.
		assertEquals("请选择一行数据.", TestApp.toast());
		a.findViewById(R.id.btn_add_marketingcg).performClick();
		Activity f = TestApp.next(a);
		MarketingPlayModel plan = pickPlan(f, R.id.marketing_play_gc);
		text(f, R.id.bz_add, "开立存单");
		f.findViewById(R.id.btn_save_add).performClick();
		TestApp.idle(f::isFinishing);
		assertEquals("添加营销成果成功.", TestApp.toast());
		// The reload lists two results, with the new one first and carrying the plan's title.
		a.findViewById(R.id.btn_query_marketingcg).performClick();
		TestApp.idle(() -> rows(a, R.id.marketingcgListView) == 2);
		assertEquals(plan.getJH_TITLE(), ((MarketingCgModel) TestApp.rows(a, R.id.marketingcgListView).getItem(0)).getJH_TITLE());
	}

	/** A result with a photo and a position keeps both. */
	@Test
	public void resultWithPhotoAndPosition() throws Exception {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_成果管理");
		a.findViewById(R.id.btn_add_marketingcg).performClick();
		Activity f = TestApp.next(a);
		pickPlan(f, R.id.marketing_play_gc);
		FieldWork.photo(f, f.findViewById(R.id.pz));
		FieldWork.gps(f, f.findViewById(R.id.GPS));
		f.findViewById(R.id.btn_save_add).performClick();
		TestApp.idle(f::isFinishing);
		List<JSONObject> rows = TestApp.server().rows("mresult");
		// The new row is the last one in the mresult table.
		JSONObject r = rows.get(rows.size() - 1);
		// Longitude, latitude and radius are compared as one string joined by spaces.
		assertEquals("119.95 32.18 30", r.optString("LONGITUDE") + " " + r.optString("LATITUDE") + " " + r.optString("ROUND"));
		String photo = r.optString("PHOTO");
		// The photo is uploaded after the form closes, so the test waits for an upload row with
		// its file name.
		TestApp.idle(() -> TestApp.server().rows("upload").stream().anyMatch(u -> photo.equals(u.optString("FILENAME"))));
		// The row is removed so that results still finds exactly two.
		rows.remove(r);
	}

	/** The follow-up query screen opens; its query button opens the date-time picker. */
	@Test
	public void followUpQuery() {
		Activity a = TestApp.tile(FieldWork.login(), "营销管理_攻坚查询");
		// Only the started intent's class is checked; the picker itself is not run.
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("com.zendavel.sdk.widget.zoom.DateTimePickerActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
