/*
 * One long scenario over the household screens, run in order because each step changes the data
 * the next one reads: close a household, then in its member list delete, add, edit and split
 * members, then add a household. members casts the member list's adapter to FamilyInfoAdapter so
 * that rows can be ticked directly with setChecked, and words joins a member's education, health
 * and marriage fields in the same order as the labels the test reads from the add form.
 * Sub-screens are reached with TestApp.next, and their results are handed back with receiveResult
 * before the list is awaited at its new count.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.view.FamilySeparationItem;
import com.evnora.phone.myclients.activity.FamilyInfoAddActivity;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.adapter.FamilyInfoAdapter;
import com.evnora.phone.myclients.model.FamilyInfoMaintainModel;
import com.evnora.phone.myclients.model.FamilyInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Households, their members, a new member, an edit, a split, a new household. */
@RunWith(RobolectricTestRunner.class)
public class FamilyInfoTest {
	private static FamilyInfoAdapter members(Activity a) {
		return (FamilyInfoAdapter) TestApp.rows(a, R.id.familyInfoListView);
	}

	private static String words(FamilyInfoModel m) {
		return m.getXL() + "/" + m.getJKZK() + "/" + m.getHYZK();
	}

	@Test
	public void households() {
		Activity a = TestApp.tile(TestApp.login(), "家庭信息维护");
		// The role list needs at least four entries, because the new member is given role index 3.
		TestApp.idle(() -> CommonVarStorage.getInstance().getFamilyRoleTextList().size() >= 4);
		a.findViewById(R.id.queryButton).performClick();
		// Two households are listed before one is closed.
		TestApp.idle(() -> TestApp.rows(a, R.id.familyinfoListView).getCount() == 2);
		// Closing a household needs a row, then asks first.
		a.findViewById(R.id.deleteButton).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "请选择需要销户的户籍".equals(TestApp.toast()));
		TestApp.tapRow(a, R.id.familyinfoListView, 1);
		a.findViewById(R.id.deleteButton).performClick();
		TestApp.dialog("确定");
		// Closing row 1 leaves one household; the toast and the count are awaited together.
		TestApp.idle(() -> "操作成功！".equals(TestApp.toast()) && TestApp.rows(a, R.id.familyinfoListView).getCount() == 1);
		assertEquals("王建国", ((FamilyInfoMaintainModel) TestApp.rows(a, R.id.familyinfoListView).getItem(0)).getHuzhuName());
		// The household's members; edit needs one ticked row; a ticked child is deleted.
		TestApp.tapRow(a, R.id.familyinfoListView, 0);
		a.findViewById(R.id.wholeInfoButton).performClick();
		Activity l = TestApp.next(a);
		// The household opens with three members.
		TestApp.idle(() -> members(l).getCount() == 3);
		l.findViewById(R.id.modifyFamilyMemberBtn).performClick();
		assertEquals("请选择需要修改的家庭成员！", TestApp.toast());
		// Ticking sets the model's flag directly instead of tapping the row's checkbox; index 2 is
		// the third member.
		members(l).getFamilyInfoModels().get(2).setChecked(true);
		l.findViewById(R.id.delFamilyMemberBtn).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功！".equals(TestApp.toast()) && members(l).getCount() == 2);
		// A new member: name required, a well-formed ID number, then saved and listed.
		l.findViewById(R.id.addFamilyMemberBtn).performClick();
		Activity add = TestApp.next(l);
		add.findViewById(R.id.submitButton).performClick();
		assertEquals("请填写新增成员姓名", TestApp.toast());
		((EditText) add.findViewById(R.id.huzhuName)).setText("王小红");
		((EditText) add.findViewById(R.id.huzhuId)).setText("3201022008");
		add.findViewById(R.id.submitButton).performClick();
		assertEquals("请正确填写身份证号码", TestApp.toast());
		((EditText) add.findViewById(R.id.huzhuId)).setText("320102200809094321");
		// Role index 3 is checked below against entry 3 of the role text list.
		TestApp.pick(add.findViewById(R.id.role), 3);
		TestApp.pick(add.findViewById(R.id.education), 1);
		TestApp.pick(add.findViewById(R.id.health), 1);
		TestApp.pick(add.findViewById(R.id.marriage), 3);
		// The labels shown after picking, in the order that words joins the stored fields.
		String words = ((TextView) add.findViewById(R.id.education)).getText() + "/" + ((TextView) add.findViewById(R.id.health)).getText()
				+ "/" + ((TextView) add.findViewById(R.id.marriage)).getText();
		add.findViewById(R.id.submitButton).performClick();
		TestApp.idle(add::isFinishing);
		assertEquals("操作成功!", TestApp.toast());
		// Result code 1 makes the member list reload, back to three rows with the new member last.
		shadowOf(l).receiveResult(new Intent(l, FamilyInfoAddActivity.class), 1, null);
		TestApp.idle(() -> members(l).getCount() == 3);
		assertEquals("王小红", ((FamilyInfoModel) members(l).getItem(2)).getXM());
		// The role comes back as the text of the picked entry.
		assertEquals(CommonVarStorage.getInstance().getFamilyRoleTextList().get(3), ((FamilyInfoModel) members(l).getItem(2)).getJS());
		// 学历, 健康状况 and 婚姻状况 go as codes and come back as the words picked, as the seeded members hold them
		assertEquals(words, words((FamilyInfoModel) members(l).getItem(2)));
		// an edited member is changed in place
		members(l).getFamilyInfoModels().get(2).setChecked(true);
		l.findViewById(R.id.modifyFamilyMemberBtn).performClick();
		Activity mod = TestApp.next(l);
		((EditText) mod.findViewById(R.id.phone1)).setText("13900009999");
		mod.findViewById(R.id.submitButton).performClick();
		TestApp.idle(mod::isFinishing);
		shadowOf(l).receiveResult(new Intent(l, FamilyInfoAddActivity.class), 1, null);
		// The edited phone number shows on the same row, the count stays three, and the coded
		// fields keep the labels first picked.
		TestApp.idle(() -> "13900009999".equals(((FamilyInfoModel) members(l).getItem(2)).getTEL1()));
		assertEquals(3, members(l).getCount());
		assertEquals(words, words((FamilyInfoModel) members(l).getItem(2)));
		// A ticked member splits off into a new household, once given a role.
		members(l).getFamilyInfoModels().get(1).setChecked(true);
		l.findViewById(R.id.separationFamilyBtn).performClick();
		TestApp.dialog("确定");
		// The first confirmation is refused until every member moving out has a role; the split
		// dialog stays open.
		TestApp.idle(() -> "请为每个家庭成员分配新角色！".equals(TestApp.toast()));
		LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout);
		// the role picker has no label, so its box takes the width; an empty one asks 请选择
		assertEquals(View.GONE, items.findViewById(R.id.selectLabel).getVisibility());
		assertEquals("请选择", ((TextView) items.findViewById(R.id.selectId)).getHint());
		((FamilySeparationItem) items.getChildAt(0)).getRoleTextView().setDefault(0);
		TestApp.dialog("确定");
		// After the split, only the other member remains, now shown as head of household.
		TestApp.idle(() -> "分家成功！".equals(TestApp.toast()) && members(l).getCount() == 1);
		assertEquals("李秀英", ((FamilyInfoModel) members(l).getItem(0)).getXM());
		assertEquals("户主", ((FamilyInfoModel) members(l).getItem(0)).getJS());
		// 新增 adds a household headed by the member entered; with the split-off one the list holds three
		a.findViewById(R.id.addButton).performClick();
		Activity hj = TestApp.next(a);
		((EditText) hj.findViewById(R.id.huzhuName)).setText("周海");
		((EditText) hj.findViewById(R.id.huzhuId)).setText("320102199001011111");
		hj.findViewById(R.id.submitButton).performClick();
		TestApp.idle(hj::isFinishing);
		shadowOf(a).receiveResult(new Intent(a, FamilyInfoAddActivity.class), 1, null);
		// One household left after the close, plus the split-off one, plus the new one, makes
		// three; the new one is last.
		TestApp.idle(() -> TestApp.rows(a, R.id.familyinfoListView).getCount() == 3);
		assertEquals("周海", ((FamilyInfoMaintainModel) TestApp.rows(a, R.id.familyinfoListView).getItem(2)).getHuzhuName());
	}
}
