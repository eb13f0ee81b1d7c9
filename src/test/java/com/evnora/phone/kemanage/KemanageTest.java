/*
 * Tests customer management under Robolectric: list search, delete with confirmation, add and edit
 * forms, the detail screen's tabs, and the pick mode that another screen uses. @Config installs
 * the FieldWork.MediaStand shadow for every test here. list() opens the list from the 客户查询 tile
 * and queries until rows appear. name() reads the FULLNAME of the model behind row n. Later steps
 * tap rows by position, so they depend on the order the server returns.
 */
package com.evnora.phone.kemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.FieldWork;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.kemanage.activity.KeHuManageAddActivity;
import com.evnora.phone.kemanage.activity.KehuManageActivity;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.adapter.FragAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.MediaStand.class)
public class KemanageTest {
	private static Activity list() {
		Activity a = FieldWork.tile(FieldWork.login(), "客户查询", KehuManageActivity.class);
		a.findViewById(R.id.btn_query).performClick();
		// The query is asynchronous, so the helper returns only once at least one row is shown.
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() > 0);
		return a;
	}

	private static String name(Activity a, int n) {
		// Reads the adapter's model object, not the row view, so it does not depend on row layout.
		return ((KehuManageModel) TestApp.rows(a, R.id.creditLoanListView).getItem(n)).getFULLNAME();
	}

	/** Search by name, delete needs a row, then deletes it after the confirm dialog. */
	@Test
	public void searchAndDelete() {
		Activity a = list();
		// Delete with no row selected only shows a toast.
		a.findViewById(R.id.btn_del).performClick();
		assertEquals("请选择要删除的客户信息", TestApp.toast());
		((EditText) a.findViewById(R.id.HM)).setText("赵");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 1);
		assertEquals("赵大海", name(a, 0));
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_del).performClick();
		// Deletion happens only after 确定 in the confirm dialog. The list is then reloaded to zero
		// rows.
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功!".equals(TestApp.toast()));
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 0);
	}

	/** Add a customer (name required, GPS, photo, org), then the list shows it. */
	@Test
	public void addCustomer() throws Exception {
		Activity a = list();
		a.findViewById(R.id.btn_add).performClick();
		Activity add = TestApp.next(a);
		// Saving with an empty name is refused before any other field is checked.
		add.findViewById(R.id.save).performClick();
		assertEquals("户名不能为空", TestApp.toast());
		((EditText) add.findViewById(R.id.FULLNAME)).setText("孙新户");
		// Fills the remaining fields, picking spinner positions. The FieldWork helpers complete
		// the GPS and photo steps.
		TestApp.pick(add.findViewById(R.id.CERTTYPE), 0);
		((EditText) add.findViewById(R.id.CERTID)).setText("321324199005052015");
		((EditText) add.findViewById(R.id.mobileTelephone)).setText("13700001111");
		TestApp.pick(add.findViewById(R.id.teamName), 1);
		TestApp.pick(add.findViewById(R.id.manageorgid), 1);
		FieldWork.gps(add, add.findViewById(R.id.GPS));
		FieldWork.photo(add, add.findViewById(R.id.pz));
		add.findViewById(R.id.save).performClick();
		// A successful save closes the add screen.
		TestApp.idle(() -> add.isFinishing());
		assertEquals("添加成功", TestApp.toast());
		// Robolectric does not hand a finished activity's result back by itself, so RESULT_OK is
		// delivered to the list by hand. The list's reload in answer brings the new row.
		shadowOf(a).receiveResult(new Intent(a, KeHuManageAddActivity.class), Activity.RESULT_OK, null);
		// The new customer is expected as the last row.
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() > 0
				&& "孙新户".equals(name(a, TestApp.rows(a, R.id.creditLoanListView).getCount() - 1)));
	}

	/** Edit a customer: the form loads the stored one, the saved name shows in the list. */
	@Test
	public void editCustomer() {
		Activity a = list();
		// Edit with no row selected only shows a toast.
		a.findViewById(R.id.btn_update).performClick();
		assertEquals("请选择客户", TestApp.toast());
		TestApp.tapRow(a, R.id.creditLoanListView, 1);
		a.findViewById(R.id.btn_update).performClick();
		Activity edit = TestApp.next(a);
		TextView fullname = (TextView) edit.findViewById(R.id.FULLNAME);
		// The form loads the stored customer asynchronously. The wait makes sure the edit below is
		// not overwritten.
		TestApp.idle(() -> "李秀英".equals(fullname.getText().toString()));
		assertEquals("修改客户", ((TextView) edit.findViewById(R.id.mainText)).getText().toString());
		fullname.setText("李秀英改");
		edit.findViewById(R.id.save).performClick();
		TestApp.idle(() -> edit.isFinishing());
		assertEquals("修改成功", TestApp.toast());
		// The list is queried again by hand here; the new name is expected to keep position 1.
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() > 1 && "李秀英改".equals(name(a, 1)));
	}

	/** The detail's four tabs; adding a family member opens the form in add mode. */
	@Test
	public void detailTabs() {
		Activity a = list();
		View row = TestApp.rows(a, R.id.creditLoanListView).getView(0, null, null);
		// Clicking the name inside a row opens the detail screen.
		row.findViewById(R.id.FULLNAME).performClick();
		Activity d = TestApp.next(a);
		TextView hm = (TextView) d.findViewById(R.id.HM);
		TestApp.idle(() -> "王建国".equals(hm.getText().toString()));
		assertEquals("重点客户", ((TextView) d.findViewById(R.id.TYPE)).getText().toString());
		// Tabs 2, 3 and 4 map to pager indices 1, 2 and 3, with 2, 1 and 2 rows. For example,
		// messagerTab3 shows page 2 with one row.
		int[] tabs = { R.id.messagerTab2, R.id.messagerTab3, R.id.messagerTab4 };
		int[] want = { 2, 1, 2 };
		for (int i = 0; i < tabs.length; i++) {
			d.findViewById(tabs[i]).performClick();
			// Final copies of the index and expected count, for use in the lambda.
			final int t = i + 1, n = want[i];
			// The page's view is null until its fragment is created, hence the null check before
			// reading its list.
			TestApp.idle(() -> page(d, t) != null && TestApp.rows((ListView) page(d, t).findViewById(R.id.creditLoanListView)).getCount() == n);
		}
		d.findViewById(R.id.messagerTab2).performClick();
		TestApp.idle(() -> page(d, 1) != null);
		page(d, 1).findViewById(R.id.bnt_add).performClick();
		Intent add = shadowOf(d).getNextStartedActivity();
		// "I" in IDU opens the family form in add mode, with the family id of the first customer.
		assertEquals("I", add.getStringExtra("IDU"));
		assertEquals("HJ0001", add.getStringExtra("FAMILYID"));
	}

	private static View page(Activity d, int tab) {
		// Returns null while the fragment at that pager index has no view yet.
		return ((FragAdapter) ((ViewPager) d.findViewById(R.id.viewpager_view)).getAdapter()).getItem(tab).getView();
	}

	/** Picking a customer for a marketing plan returns the selected row. */
	@Test
	public void pickCustomer() {
		FieldWork.login();
		// The MarketingPlayAddActivity extra puts the list in pick mode, which shows btn_xz.
		Intent i = new Intent().setClassName("com.evnora.phone", KehuManageActivity.class.getName())
				.putExtra("MarketingPlayAddActivity", "MarketingPlayAddActivity");
		Activity a = Robolectric.buildActivity(KehuManageActivity.class, i).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_xz).getVisibility());
		a.findViewById(R.id.btn_xz).performClick();
		// Picking needs a selected row first.
		assertEquals("请选择客户", TestApp.toast());
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() > 0);
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_xz).performClick();
		// A pick sets RESULT_OK with the chosen model as a Serializable extra, then closes the
		// list.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		KehuManageModel m = (KehuManageModel) shadowOf(a).getResultIntent().getSerializableExtra("KehuManageModel");
		assertEquals("王建国", m.getFULLNAME());
		assertTrue(a.isFinishing());
	}
}
