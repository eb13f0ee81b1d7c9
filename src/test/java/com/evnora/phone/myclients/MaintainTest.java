/*
 * Robolectric tests of the customer-info maintenance screen opened from the home tile. list()
 * signs in, opens the tile and queries until at least two applications are listed, and both tests
 * start from that screen. record() takes a seeded application through its detail, approval,
 * timeline and photo-gallery screens, each opened from the one before, then queries again with a
 * status filter. apply() files a new application on the apply screen, hands the apply screen's
 * result to the list screen by hand, and checks the new last row and the screens opened from it.
 * Row checks read adapter items, not rendered views.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.CustomerMaintainApplyActivity;
import com.evnora.phone.myclients.model.CustomerInfoMaintainModel;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisSQXXModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer-info maintenance applications. */
@RunWith(RobolectricTestRunner.class)
public class MaintainTest {
	/**
	 * Returns only once the adapter holds at least two rows, so callers can read rows 0 and 1 and
	 * rely on the seeded applications being loaded.
	 */
	private static Activity list() {
		Activity a = TestApp.tile(TestApp.login(), "客户信息维护");
		a.findViewById(R.id.maintain_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.customerMaintainListView).getCount() >= 2);
		return a;
	}

	/**
	 * Counts adapter items, which includes rows not laid out on screen; a view under the id that
	 * is not a ListView fails with ClassCastException.
	 */
	private static int count(Activity a, int id) {
		return ((ListView) a.findViewById(id)).getAdapter().getCount();
	}

	/** 详情 needs a row; a record's before/after rows and photo, its approvals, timeline and gallery; the status filter. */
	@Test
	public void record() {
		Activity a = list();
		// Clicking details before any row is chosen must only toast and start nothing.
		a.findViewById(R.id.maintain_details).performClick();
		assertEquals("请先选择客户", TestApp.toast());
		assertEquals("王建国", ((CustomerInfoMaintainModel) TestApp.rows(a, R.id.customerMaintainListView).getItem(0)).getMaintain_name());
		// Choosing row 0 is what lets the second details click open the detail screen.
		TestApp.tapRow(a, R.id.customerMaintainListView, 0);
		a.findViewById(R.id.maintain_details).performClick();
		// The detail screen starts after asynchronous loading, so the test waits for the started
		// intent before TestApp.next takes it.
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity see = TestApp.next(a);
		assertEquals(2, count(see, R.id.customerwhqListView));
		assertEquals("宿城区洪泽湖路66号", ((CustomerMaintainModel) ((ListView) see.findViewById(R.id.customerwhhListView))
				.getAdapter().getItem(0)).getMaintain_add());
		// The approval screen lists one approved and one pending entry for the seeded application.
		see.findViewById(R.id.maintain_button).performClick();
		TestApp.idle(() -> shadowOf(see).peekNextStartedActivity() != null);
		Activity approve = TestApp.next(see);
		assertEquals(1, count(approve, R.id.customerYspListView));
		assertEquals(1, count(approve, R.id.customerWspListView));
		// The timeline is opened from the same detail screen as the approvals, so `see` is clicked
		// again rather than the approval screen.
		see.findViewById(R.id.maintain_seebutton).performClick();
		TestApp.idle(() -> shadowOf(see).peekNextStartedActivity() != null);
		Activity axis = TestApp.next(see);
		assertEquals(2, ((ExpandableListView) axis.findViewById(R.id.list)).getExpandableListAdapter().getGroupCount());
		GridView photos = (GridView) see.findViewById(R.id.imageGridView);
		// The grid is clicked by position alone (null view, id 0); the gallery opened for position
		// 0 holds the record's single photo.
		photos.performItemClick(null, 0, 0);
		Activity gallery = TestApp.next(see);
		assertEquals(1, ((Gallery) gallery.findViewById(R.id.ga)).getAdapter().getCount());
		// The status filter is set on the list screen `a`, which stays usable under the screens
		// opened from it.
		TextFields.text(a, R.id.maintain_status, "未审批");
		a.findViewById(R.id.maintain_query).performClick();
		// Only the first row's name proves the filtered result has arrived, because a non-zero
		// count already holds for the unfiltered list.
		TestApp.idle(() -> TestApp.rows(a, R.id.customerMaintainListView).getCount() > 0
				&& "赵强".equals(((CustomerInfoMaintainModel) TestApp.rows(a, R.id.customerMaintainListView).getItem(0)).getMaintain_name()));
	}

	/** A new application: the ID number is required; the customer's roles and a photo, then 提交 lists it with its rows and photo. */
	@Test
	public void apply() throws Exception {
		Activity a = list();
		// The new application is expected to be appended, so its index will equal this count.
		int before = TestApp.rows(a, R.id.customerMaintainListView).getCount();
		a.findViewById(R.id.maintain_apply).performClick();
		Activity ap = TestApp.next(a);
		// Querying with an empty ID-number field must only toast.
		ap.findViewById(R.id.apply_query).performClick();
		assertEquals("抱歉，您还没有输入证件号", TestApp.toast());
		((EditText) ap.findViewById(R.id.apply_zjh)).setText("320102198001011234");
		ap.findViewById(R.id.apply_query).performClick();
		// The adapter count comes first; the height check below also needs two rows actually laid
		// out as children.
		TestApp.idle(() -> count(ap, R.id.customerMaintainApplyListView) == 2);
		ListView rows = (ListView) ap.findViewById(R.id.customerMaintainApplyListView);
		TestApp.idle(() -> rows.getChildCount() == 2);
		// The list must be at least three row heights tall, so a third applicant row fits without
		// resizing.
		assertTrue("room for a third applicant", rows.getHeight() >= 3 * rows.getChildAt(0).getHeight());
		// createTempFile has already created the file, so the copy needs REPLACE_EXISTING or
		// Files.copy throws FileAlreadyExistsException.
		File photo = File.createTempFile("apply", ".png");
		Files.copy(Paths.get("stubs/server/files/photo1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ap.findViewById(R.id.apply_choose).performClick();
		// The chooser started by apply_choose never runs here, so its result is delivered by hand
		// with the intent it was started with and the picked temp file.
		shadowOf(ap).receiveResult(shadowOf(ap).getNextStartedActivity(), Activity.RESULT_OK, TestApp.picked(photo));
		ap.findViewById(R.id.apply_upload).performClick();
		// The commit below is made only after the upload has reported success.
		TestApp.idle(() -> "上传成功".equals(TestApp.toast()));
		ap.findViewById(R.id.apply_commit).performClick();
		TestApp.idle(ap::isFinishing);
		// Committing finishes the apply screen with result code 2.
		assertEquals(2, shadowOf(ap).getResultCode());
		// The list screen is given result code 2 with no data, so it must find the new application
		// itself, by reloading, rather than read it from extras.
		shadowOf(a).receiveResult(new Intent(a, CustomerMaintainApplyActivity.class), 2, null);
		// Both the toast and the grown row count are awaited; the toast alone could show before
		// the reload finishes.
		TestApp.idle(() -> "维护申请成功".equals(TestApp.toast())
				&& TestApp.rows(a, R.id.customerMaintainListView).getCount() == before + 1);
		assertTrue(before >= 2);
		CustomerInfoMaintainModel m = (CustomerInfoMaintainModel) TestApp.rows(a, R.id.customerMaintainListView).getItem(before);
		assertEquals("王建国", m.getMaintain_name());
		// The apply date is today's date formatted yyyy-MM-dd in the default locale and time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), m.getMaintain_applydate());
		assertEquals("未审批", m.getMaintain_approve());
		TestApp.tapRow(a, R.id.customerMaintainListView, before);
		a.findViewById(R.id.maintain_details).performClick();
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity see = TestApp.next(a);
		assertEquals(2, count(see, R.id.customerwhqListView));
		assertEquals(2, count(see, R.id.customerwhhListView));
		// The photo grid loads after the lists, so its single uploaded photo is awaited rather
		// than asserted at once.
		TestApp.idle(() -> ((GridView) see.findViewById(R.id.imageGridView)).getCount() == 1);
		// its pending approver, as the seeded pending one's, and the signed-in user as its applicant
		see.findViewById(R.id.maintain_button).performClick();
		TestApp.idle(() -> shadowOf(see).peekNextStartedActivity() != null);
		assertEquals(1, count(TestApp.next(see), R.id.customerWspListView));
		see.findViewById(R.id.maintain_seebutton).performClick();
		TestApp.idle(() -> shadowOf(see).peekNextStartedActivity() != null);
		ExpandableListView axis = (ExpandableListView) TestApp.next(see).findViewById(R.id.list);
		// Group 2 is the third timeline group, one past the seeded record's two; its first child
		// reads the apply date, the applicant label and the signed-in user's code in parentheses
		// followed by the user's name.
		assertEquals(m.getMaintain_applydate() + " 申请人：(1001)演示用户",
				((CustomerMaintaintimeAxisSQXXModel) axis.getExpandableListAdapter().getChild(2, 0)).getSQ());
	}
}
