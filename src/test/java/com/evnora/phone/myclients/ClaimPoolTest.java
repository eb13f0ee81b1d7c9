/*
 * Tests the deposit claim screen and the pre-claim pool by building their activities from empty
 * intents after logging in. claim checks the ID-number rule, the query result and the claim
 * button. That button sends the picked row to NewCustomerRLActivity inside a bundle. pool checks
 * that the list loads on open and that the household button needs a selected row. It also checks
 * the household and approval screens for that row. claimRecords checks the records list and how
 * the ID search narrows it.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.CustomerClaimActivity;
import com.evnora.phone.myclients.activity.DepreClaimPoolActivity;
import com.evnora.phone.myclients.activity.NewCustomerRLActivity;
import com.evnora.phone.myclients.model.CustomerClaimModel;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.evnora.phone.myclients.model.DepreClaimPoolSpxxModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deposit claim and the pre-claim pool; nothing in the app starts them, so from their Intents. */
@RunWith(RobolectricTestRunner.class)
public class ClaimPoolTest {
	private static <T extends Activity> T open(Class<T> c) {
		// Only login's side effects are used; the main activity it returns is ignored.
		TestApp.login();
		return Robolectric.buildActivity(c, new Intent()).setup().get();
	}

	/** The ID number is required; a customer's rows, then 认领 of a picked row opens the claim form. */
	@Test
	public void claim() {
		CustomerClaimActivity a = open(CustomerClaimActivity.class);
		a.findViewById(R.id.queryButton).performClick();
		// Querying with an empty ID number only toasts.
		assertEquals("请输入证件号后查询", TestApp.toast());
		((EditText) a.findViewById(R.id.zjh)).setText("320102198001011234");
		a.findViewById(R.id.queryButton).performClick();
		// The seed holds two rows for this ID number, and the first is the customer checked next.
		TestApp.idle(() -> TestApp.rows(a, R.id.customerClaimListView).getCount() == 2);
		assertEquals("王建国", ((CustomerClaimModel) TestApp.rows(a, R.id.customerClaimListView).getItem(0)).getMC());
		assertEquals(View.VISIBLE, a.findViewById(R.id.renlButton).getVisibility());
		a.findViewById(R.id.renlButton).performClick();
		// Claiming before a row is tapped only toasts.
		assertEquals("请选择认领客户", TestApp.toast());
		TestApp.tapRow(a, R.id.customerClaimListView, 0);
		a.findViewById(R.id.renlButton).performClick();
		// The picked row's model travels as the serializable "CLAIMMODEL" inside the bundle extra
		// "CLAIMBUNDLE".
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(NewCustomerRLActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBundleExtra("CLAIMBUNDLE").getSerializable("CLAIMMODEL") instanceof CustomerClaimModel);
	}

	/** The pool loads on open with its data date; 整户 needs a row; household and approvals of a row. */
	@Test
	public void pool() {
		DepreClaimPoolActivity a = open(DepreClaimPoolActivity.class);
		TestApp.idle(() -> TestApp.rows(a, R.id.claimPoolListView).getCount() == 2);
		// The pool shows its data date in sjrq once it has loaded.
		assertEquals("2024-06-30", ((TextView) a.findViewById(R.id.sjrq)).getText().toString());
		a.findViewById(R.id.holeButton).performClick();
		assertEquals("请选中要查询的行!", TestApp.toast());
		TestApp.tapRow(a, R.id.claimPoolListView, 0);
		a.findViewById(R.id.holeButton).performClick();
		Activity zhqk = TestApp.next(a);
		// The household screen for row 0 lists three members.
		TestApp.idle(() -> TestApp.rows(zhqk, R.id.claimPoolZhqkListView).getCount() == 3);
		assertEquals("李秀英", ((DepreClaimPoolModel) TestApp.rows(zhqk, R.id.claimPoolZhqkListView).getItem(1)).getMC());
		// The approval button uses the selection from row 0 made above, so no new tap is needed.
		a.findViewById(R.id.shenpButton).performClick();
		Activity spxx = TestApp.next(a);
		TestApp.idle(() -> TestApp.rows(spxx, R.id.claimPoolSpxxListView).getCount() == 1);
		assertEquals("李四", ((DepreClaimPoolSpxxModel) TestApp.rows(spxx, R.id.claimPoolSpxxListView).getItem(0)).getXM());
	}

	/** 认领 opens the claim records, which list claimed customers too; a search by ID number narrows them. */
	@Test
	public void claimRecords() {
		DepreClaimPoolActivity pool = open(DepreClaimPoolActivity.class);
		// The pool's claim button opens the claim records without needing a selected row.
		pool.findViewById(R.id.renlButton).performClick();
		Activity a = TestApp.next(pool);
		TestApp.idle(() -> TestApp.rows(a, R.id.claimPoolRljlListView).getCount() == 3);
		((EditText) a.findViewById(R.id.zjh)).setText("320102198001011234");
		a.findViewById(R.id.queryButton).performClick();
		// Searching by one ID number narrows the three records to one.
		TestApp.idle(() -> TestApp.rows(a, R.id.claimPoolRljlListView).getCount() == 1);
	}
}
