/*
 * Walks the village marketing-plan screens after FieldWork.login(): the plan list and its delete
 * rules, a plan's detail, new plans, carrying out today's plan, the carried-out list, and sign in
 * and sign out. FieldWork.MediaStand shadows every test, and photoNotInGallery adds MediaRefuses
 * so insertImage returns null. Plans that must be dated today are built at run time, either as a
 * model passed in an Intent or as a server row removed at the end. Saves are checked by their
 * toast and by the form finishing, and new plans also by the reloaded list or the stored server
 * row.
 */
package com.evnora.phone.villageoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.FieldWork;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.villageoffice.activity.VillageOfficePlanInfoActivity;
import com.evnora.phone.villageoffice.activity.VillageOfiiceAddActivity;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.MediaStand.class)
public class VillageOfficeTest {
	/**
	 * The wait needs two or more rows because the tests use row 0 and then a search that narrows
	 * the list.
	 */
	private static Activity plans() {
		Activity a = TestApp.tile(FieldWork.login(), "营销宣传计划,落实查询");
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() >= 2);
		return a;
	}

	/** Picks 张三 in the new plan's staff dialog. */
	private static void pickStaff(Activity add) {
		View staff = add.findViewById(R.id.planUserName);
		// The staff field gets its click listener only after the screen has loaded, so the click
		// waits for it.
		TestApp.idle(staff::hasOnClickListeners);
		staff.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The list item at position 1 is checked, and the positive button confirms the choice.
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static VillageOfficeModel row(Activity a, int n) {
		return (VillageOfficeModel) TestApp.rows(a, R.id.creditLoanListView).getItem(n);
	}

	/** The plans list; a carried-out plan cannot be deleted, a future one can. */
	@Test
	public void listAndDelete() {
		Activity a = plans();
		assertEquals("东村金融知识进村", row(a, 0).getTITLE());
		// With no row selected, delete only asks for a selection.
		a.findViewById(R.id.btn_del).performClick();
		assertEquals("请选择要删除的客户信息", TestApp.toast());
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_del).performClick();
		// Row 0 is a carried-out plan, so delete is refused with a toast.
		assertEquals("该计划信息无法删除！", TestApp.toast());
		((EditText) a.findViewById(R.id.HM)).setText("青阳市场");
		// The HM text narrows the search to the single future plan, which may be deleted.
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 1);
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_del).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功!".equals(TestApp.toast()));
		// After the delete the list reloads and shows no rows.
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 0);
	}

	/** A plan's detail from the list; carrying out is offered only on the plan's own day. */
	@Test
	public void planDetail() {
		Activity a = plans();
		a.findViewById(R.id.btn_lok).performClick();
		assertEquals("请选择要查看的客户信息", TestApp.toast());
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_lok).performClick();
		Activity d = TestApp.next(a);
		assertEquals("东村金融知识进村", ((TextView) d.findViewById(R.id.tit)).getText().toString());
		assertEquals("进村", ((TextView) d.findViewById(R.id.bglx)).getText().toString());
		// The seeded plan is not dated today, so the carry-out button stays hidden.
		assertEquals(View.GONE, d.findViewById(R.id.pratice).getVisibility());
	}

	/** A new plan (title required, staff, type, date, town, village) shows in the list. */
	@Test
	public void addPlan() {
		Activity a = plans();
		a.findViewById(R.id.btn_add).performClick();
		Activity add = TestApp.next(a);
		// Saving with an empty title is refused first.
		add.findViewById(R.id.save).performClick();
		assertEquals("请填写计划标题", TestApp.toast());
		((EditText) add.findViewById(R.id.title)).setText("东村秋季宣传");
		pickStaff(add);
		// Office type 0 is the one the list later shows as 进村.
		TestApp.pick(add.findViewById(R.id.officeType), 0);
		((TextView) add.findViewById(R.id.planDate)).setText("2099-09-01");
		TestApp.pick(add.findViewById(R.id.countryName), 2);
		View village = add.findViewById(R.id.vaillageName);
		// The village field gets its listener only after a town is picked.
		TestApp.idle(village::hasOnClickListeners);
		TestApp.pick(village, 1);
		add.findViewById(R.id.save).performClick();
		TestApp.idle(add::isFinishing);
		assertEquals("保存成功!", TestApp.toast());
		// The result is delivered by hand, with an Intent naming the add screen and no data, which
		// makes the list reload.
		shadowOf(a).receiveResult(new Intent(a, VillageOfiiceAddActivity.class), Activity.RESULT_OK, null);
		TestApp.idle(() -> {
			int n = TestApp.rows(a, R.id.creditLoanListView).getCount();
			// The new plan is expected as the last row.
			return n > 0 && "东村秋季宣传".equals(row(a, n - 1).getTITLE());
		});
		VillageOfficeModel m = row(a, TestApp.rows(a, R.id.creditLoanListView).getCount() - 1);
		assertEquals("进村", m.getOFFICE_TYPE_NAME());
		// Each staff name is followed by a comma and a space, even the last one.
		assertEquals("张三, ", m.getJOIN_PEOPLE());
	}

	/** 进市场 picked after another town's village saves 青阳镇 with the address and no village. */
	@Test
	public void marketPlanDropsVillage() {
		Activity a = plans();
		a.findViewById(R.id.btn_add).performClick();
		Activity add = TestApp.next(a);
		((EditText) add.findViewById(R.id.title)).setText("农贸市场冬季宣传");
		pickStaff(add);
		((TextView) add.findViewById(R.id.planDate)).setText("2099-12-01");
		TestApp.pick(add.findViewById(R.id.countryName), 2);
		View village = add.findViewById(R.id.vaillageName);
		TestApp.idle(village::hasOnClickListeners);
		TestApp.pick(village, 1);
		assertEquals("东村", ((TextView) village).getText().toString());
		// Office type 2 is picked after the village, so the save must drop the village that was
		// chosen before it.
		TestApp.pick(add.findViewById(R.id.officeType), 2);
		((EditText) add.findViewById(R.id.planAddr)).setText("青阳农贸市场");
		add.findViewById(R.id.save).performClick();
		TestApp.idle(add::isFinishing);
		List<JSONObject> plans = TestApp.server().rows("villageplan");
		// The server's last villageplan row is the plan saved here; it keeps the town code and
		// empty village fields.
		JSONObject saved = plans.get(plans.size() - 1);
		assertEquals("农贸市场冬季宣传", saved.optString("TITLE"));
		assertEquals("321324011", saved.optString("COUNTRY_CODE"));
		assertEquals("", saved.optString("VAILLAGE_CODE"));
		assertEquals("", saved.optString("VAILLAGE_NAME"));
	}

	/** Today's plan 2 opened from its detail screen: the carrying-out screen. */
	private static Activity practice() {
		FieldWork.login();
		// The plan is dated today with STATE "0", so the detail screen offers carrying it out.
		VillageOfficeModel plan = new VillageOfficeModel();
		plan.setID("2");
		plan.setTITLE("西村贷款政策宣传");
		plan.setPLAN_USER_ID("1001");
		plan.setSTATE("0");
		plan.setPLAN_DATE(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		Intent i = new Intent().setClassName("com.evnora.phone", VillageOfficePlanInfoActivity.class.getName())
				.putExtra("villageOfficeModel", plan);
		Activity d = Robolectric.buildActivity(VillageOfficePlanInfoActivity.class, i).setup().get();
		// The button is visible here because the plan's date is today.
		d.findViewById(R.id.pratice).performClick();
		return TestApp.next(d);
	}

	/** Carrying out today's plan needs times, GPS and a photo. */
	@Test
	public void carryOut() throws Exception {
		Activity p = practice();
		assertEquals("西村贷款政策宣传", ((TextView) p.findViewById(R.id.plan_title)).getText().toString());
		// With no times filled in, the first missing item reported is the start time.
		p.findViewById(R.id.save_pratice).performClick();
		assertEquals("请选择开始时间", TestApp.toast());
		((TextView) p.findViewById(R.id.begin_time)).setText("2024年06月20日 09:00");
		((TextView) p.findViewById(R.id.end_time)).setText("2024年06月20日 11:00");
		((EditText) p.findViewById(R.id.office_content)).setText("宣讲");
		// With the times and content filled in, the save stops at the missing GPS position.
		p.findViewById(R.id.save_pratice).performClick();
		assertEquals("请获得GPS信息", TestApp.toast());
		// FieldWork helpers fill in the GPS position and take a photo through these views.
		FieldWork.gps(p, p.findViewById(R.id.GPS));
		FieldWork.photo(p, p.findViewById(R.id.pz));
		p.findViewById(R.id.save_pratice).performClick();
		TestApp.idle(p::isFinishing);
		assertEquals("保存成功!", TestApp.toast());
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
	}

	/** A photo the media store does not take (insertImage answers null) still shows. */
	@Test
	@Config(shadows = MediaRefuses.class)
	public void photoNotInGallery() throws Exception {
		Activity p = practice();
		FieldWork.photo(p, p.findViewById(R.id.pz));
		// The preview shows even though the media store kept no copy.
		assertNotNull(((ImageView) p.findViewById(R.id.housePic)).getDrawable());
	}

	/** The device's media store when it takes no picture (storage full, refused). */
	@Implements(MediaStore.Images.Media.class)
	public static class MediaRefuses {
		@Implementation
		protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
			return null;
		}
	}

	/** Carried-out plans only. */
	@Test
	public void carriedOutList() {
		// This tile lists carried-out plans only, so every row must have STATE "1".
		Activity a = TestApp.tile(FieldWork.login(), "营销宣传落实查询");
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() > 0);
		for (int n = 0; n < TestApp.rows(a, R.id.creditLoanListView).getCount(); n++) {
			assertEquals("1", row(a, n).getSTATE());
		}
	}

	/** Sign in needs one of today's plans and a position; then sign out. */
	@Test
	public void signInAndOut() throws Exception {
		// A row dated today is added before login so the sign-in screen offers it; it uses user id
		// 1001, like the plan in practice().
		List<JSONObject> plans = TestApp.server().rows("villageplan");
		JSONObject today = new JSONObject().put("ID", "99").put("TITLE", "今日宣传").put("PLAN_USER_ID", "1001")
				.put("PLAN_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		plans.add(today);
		CreditserviceMainActivity main = FieldWork.login();
		Activity a = TestApp.tile(main, "营销宣传签到/签退");
		View til = a.findViewById(R.id.offic_til);
		TestApp.idle(til::hasOnClickListeners);
		a.findViewById(R.id.sign_in).performClick();
		assertEquals("请选择营销宣传主题", TestApp.toast());
		// Item 0 is the only plan dated today, the one added above.
		TestApp.pick(til, 0);
		assertEquals("今日宣传", ((TextView) til).getText().toString());
		a.findViewById(R.id.sign_in).performClick();
		assertEquals("请请获取当前GPS位置", TestApp.toast());
		FieldWork.gps(a, a.findViewById(R.id.get_gps));
		a.findViewById(R.id.sign_in).performClick();
		TestApp.idle(a::isFinishing);
		assertEquals("签到成功", TestApp.toast());
		// Signing out opens the screen again and repeats the theme and GPS steps.
		Activity o = TestApp.tile(main, "营销宣传签到/签退");
		View otil = o.findViewById(R.id.offic_til);
		TestApp.idle(otil::hasOnClickListeners);
		TestApp.pick(otil, 0);
		FieldWork.gps(o, o.findViewById(R.id.get_gps));
		o.findViewById(R.id.sign_out).performClick();
		TestApp.idle(o::isFinishing);
		assertEquals("签退成功", TestApp.toast());
		// The added row is removed so other tests see the original plans.
		plans.remove(today);
	}
}
