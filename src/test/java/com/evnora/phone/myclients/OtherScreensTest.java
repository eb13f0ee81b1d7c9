/*
 * Robolectric tests of screens started from elsewhere, each built straight from an Intent by
 * open(), of two statistics fragments attached by host() to the key-customer activity, and of the
 * dictionaries filled at login. The two form tests submit repeatedly, each time checking the toast
 * for the first field still missing, until the form returns a result or finishes. The photo test
 * selects, deletes and adds photos, with MediaStand registered as the media-store provider so the
 * camera step can store a real JPEG. The phone-picker test returns the chosen phone and address,
 * and the fragment tests check that their queries fill the views.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.MaintainApplyActivity;
import com.evnora.phone.myclients.activity.NewCustomerRLActivity;
import com.evnora.phone.myclients.activity.PicManageActivity;
import com.evnora.phone.myclients.activity.SelectPersonInfoActivity;
import com.evnora.phone.myclients.activity.VipCustomerActivity;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.fragment.CQCustomerManagerStatisticsFragment;
import com.evnora.phone.myclients.fragment.NCCustomerManagerStatisticsFragment;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Screens other parts open (claim, member form, photos, phone picker), the two statistics
 *  fragments nothing hosts, and the login-time dictionaries. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/**
	 * setClass points the Intent at the activity under test; callers pass Intents built without a
	 * component and carrying only their extras.
	 */
	private static <T extends Activity> T open(Class<T> c, Intent i) {
		TestApp.server();
		i.setClass(RuntimeEnvironment.getApplication(), c);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	@Test
	public void claimsNewCustomer() {
		Intent i = new Intent();
		i.addFlags(0);
		Activity a = open(NewCustomerRLActivity.class, i);
		View r = ClientScreens.root(a);
		// Validation checks the customer type before the other fields.
		ClientScreens.clickToast(r, R.id.commitButton, "请选择客户类型");
		ClientScreens.text(r, R.id.hz_khTpye, "家庭");
		ClientScreens.text(r, R.id.hz_role, "户主");
		ClientScreens.text(r, R.id.hz_zjh, "330102199909099999");
		ClientScreens.text(r, R.id.hz_mc, "新客户");
		ClientScreens.text(r, R.id.hz_phone1, "13600000001");
		// With type, role, ID number, name and phone filled, the address is the next field the
		// form asks for.
		ClientScreens.clickToast(r, R.id.commitButton, "请填写地址");
		ClientScreens.text(r, R.id.hz_address, "城关镇南路1号");
		// A successful commit toasts and finishes the screen.
		ClientScreens.clickToast(r, R.id.commitButton, "提交成功");
		assertTrue(a.isFinishing());
	}

	@Test
	public void addsMaintenanceApplicationMember() {
		Bundle b = new Bundle();
		// The bundle is placed under the key named by the APPLYADDFLG extra's value.
		b.putInt("APPLY_HZFLG", 1);
		Intent i = new Intent().putExtra("APPLYADDFLG", "APPLYADD").putExtra("APPLYADD", b);
		Activity a = open(MaintainApplyActivity.class, i);
		View r = ClientScreens.root(a);
		assertEquals("添加界面", ClientScreens.text(r, R.id.mainText));
		// The screen shows a dialog while it loads; the form is used only once that dialog has
		// closed.
		TestApp.idle(() -> !ShadowDialog.getLatestDialog().isShowing());
		ClientScreens.clickToast(r, R.id.comfirmButton, "请选择角色");
		ClientScreens.click(r, R.id.applyrole);
		// The role picker appears as a popup window whose content view is a ListView of role
		// names.
		ListView roles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("配偶", ((TextView) roles.getAdapter().getView(1, null, roles)).getText().toString());
		// Choosing popup row 1 selects the same role that row 1 displays.
		TestApp.popupItem(1);
		ClientScreens.text(r, R.id.applyidcard, "33010219800101");
		ClientScreens.text(r, R.id.applyname, "王芳");
		// A 14-digit ID number is refused; the 18-digit one below is accepted.
		ClientScreens.clickToast(r, R.id.comfirmButton, "请正确填写身份证号码");
		ClientScreens.text(r, R.id.applyidcard, "330102198001011234");
		ClientScreens.text(r, R.id.applytel1, "13600000002");
		ClientScreens.text(r, R.id.applyadd, "城关镇北路2号");
		ClientScreens.click(r, R.id.comfirmButton);
		// Confirming returns result code 1 and the new member's model serialized under
		// ApplyAddModel inside the addApply bundle.
		assertEquals(1, shadowOf(a).getResultCode());
		CustomerMaintainModel m = (CustomerMaintainModel) shadowOf(a).getResultIntent().getBundleExtra("addApply")
				.getSerializable("ApplyAddModel");
		// Popup row 1 maps to role id 0301.
		assertEquals("0301", m.getMaintain_roleid());
		assertEquals("王芳", m.getMaintain_name());
	}

	/** The device's media store (an outside app): keeps each inserted picture in a file. */
	public static class MediaStand extends ContentProvider {
		/**
		 * Returning true marks the provider as started, so calls can reach it.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every insert gets id 1 appended to the given uri, so all inserted pictures share one id.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, 1);
		}

		/**
		 * Every uri opens the same cache file, media1, with the mode string (for example "w" or
		 * "rw") turned into open flags by parseMode.
		 */
		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "media1"), ParcelFileDescriptor.parseMode(mode));
		}

		/**
		 * Updates always report one changed row.
		 */
		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 1;
		}

		/**
		 * No rows are kept, so queries return no cursor.
		 */
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		/**
		 * Every uri is reported as a JPEG image.
		 */
		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * Deletes always report that nothing was removed.
		 */
		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}
	}

	/** Real image decoding (the media store decodes the camera's photo). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void managesFamilyPhotos() throws Exception {
		// The HJ_BH extra chooses whose photos are listed; textbrowse gets one name TextView per
		// photo.
		Activity a = open(PicManageActivity.class, new Intent().putExtra("HJ_BH", "HJ0001"));
		View r = ClientScreens.root(a);
		ViewGroup names = (ViewGroup) a.findViewById(R.id.textbrowse);
		TestApp.idle(() -> names.getChildCount() >= 2);
		// below the photo and its name, the buttons are reached by scrolling the screen
		assertTrue(r.findViewById(R.id.delPicButton).getParent().getParent().getParent() instanceof ScrollView);
		// Deleting with no photo chosen only toasts.
		ClientScreens.clickToast(r, R.id.delPicButton, "请选择需要删除的照片！");
		TextView first = (TextView) names.getChildAt(0);
		first.performClick();
		// The first click marks the name as chosen by appending two asterisks.
		TestApp.idle(() -> first.getText().toString().endsWith("**"));
		first.performClick();
		// Clicking a name that is already chosen opens a dialog, which is closed before deleting.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		ClientScreens.clickToast(r, R.id.delPicButton, "操作成功");
		// One of the two photos remains after the delete.
		TestApp.idle(() -> names.getChildCount() == 1);
		// External storage is reported mounted and MediaStand registered under
		// MediaStore.AUTHORITY before the camera button is clicked, so both are in place for the
		// capture step.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
		ClientScreens.click(r, R.id.operPicButton);
		// The camera request is read from the started-for-result queue, and its EXTRA_OUTPUT uri
		// gives the file the photo must be written to.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// A 40×30 bitmap compressed to JPEG at quality 90 gives the screen a real image to
			// decode, which GraphicsMode NATIVE makes possible.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, so the screen must take the photo from the output file it
		// chose.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// After a capture the button switches from adding a photo to uploading it, and switches
		// back once the upload succeeds.
		assertEquals("上传图片", ClientScreens.text(r, R.id.operPicButton));
		ClientScreens.clickToast(r, R.id.operPicButton, "上传成功!");
		TestApp.idle(() -> names.getChildCount() == 2);
		assertEquals("新增照片", ClientScreens.text(r, R.id.operPicButton));
		TextView added = (TextView) names.getChildAt(1);
		// The new photo is listed under its file name.
		assertEquals(photo.getName(), added.getText().toString());
		added.performClick();
		TestApp.idle(() -> added.getText().toString().endsWith("**"));
		added.performClick();
		ShadowDialog.getLatestDialog().dismiss();
		ClientScreens.clickToast(r, R.id.delPicButton, "操作成功");
		TestApp.idle(() -> names.getChildCount() == 1);
	}

	@Test
	public void picksPersonPhonesAndAddress() {
		// Two phones and one address are offered to the picker through the PHONEADDRESS extra.
		FamilyInfoPhoneAddressModel p = new FamilyInfoPhoneAddressModel();
		p.setName("张建国");
		p.setId_card("330102197001011234");
		p.setPhoneList(new ArrayList<String>(Arrays.asList("13800000001", "13800000011")));
		p.setAddressList(new ArrayList<String>(Arrays.asList("城关镇建设路1号")));
		Activity a = open(SelectPersonInfoActivity.class, new Intent().putExtra("PHONEADDRESS", p));
		View r = ClientScreens.root(a);
		// The first phone is filled in by default; the second phone field is then set to the other
		// number.
		assertEquals("13800000001", ClientScreens.text(r, R.id.phone1));
		ClientScreens.text(r, R.id.phone2, "13800000011");
		ClientScreens.click(r, R.id.commitButton);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The choices come back serialized under SELECTINFO with result RESULT_OK.
		FamilyInfoPhoneAddressModel s = (FamilyInfoPhoneAddressModel) shadowOf(a).getResultIntent().getSerializableExtra("SELECTINFO");
		assertEquals("13800000011", s.getPhone2());
		assertEquals("城关镇建设路1号", s.getAddress());
	}

	/** A statistics fragment, hosted by nothing in the app, shown in the 重点客户 screen of its siblings. */
	private static View host(Fragment f) {
		// commitNow adds the fragment synchronously, so its view exists when getView() is called
		// on the next line.
		FragmentActivity a = open(VipCustomerActivity.class, new Intent());
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return f.getView();
	}

	@Test
	public void showsUrbanManagerStatistics() {
		View v = host(new CQCustomerManagerStatisticsFragment(RuntimeEnvironment.getApplication(), "1"));
		// The result area stays hidden until the first query.
		assertEquals(View.GONE, v.findViewById(R.id.mroot).getVisibility());
		ClientScreens.click(v, R.id.queryButton);
		TestApp.idle(() -> v.findViewById(R.id.mroot).getVisibility() == View.VISIBLE);
		assertFalse(ClientScreens.text(v, R.id.textmain1).isEmpty());
		TestApp.idle(() -> ClientScreens.rows(ClientScreens.list(v, R.id.customerListView)) >= 1);
		// Clicking text3 queries again; the list must still hold at least one row afterwards.
		ClientScreens.click(v, R.id.text3);
		TestApp.idle(() -> ClientScreens.rows(ClientScreens.list(v, R.id.customerListView)) >= 1);
	}

	@Test
	public void showsOnlineBankingList() {
		View v = host(new NCCustomerManagerStatisticsFragment(RuntimeEnvironment.getApplication()));
		ClientScreens.click(v, R.id.queryButton);
		// The query must list at least one online-banking row.
		ClientScreens.rows(v, R.id.onlineListView, 1);
	}

	@Test
	public void loginLoadsDictionaries() {
		TestApp.login();
		// Login fills the static dictionaries asynchronously; both the map and the company-role
		// list are awaited before they are read.
		TestApp.idle(() -> CommonVarStorage.mapDic != null && CommonVarStorage.getCompanyRoleTextList().size() > 0);
		assertTrue(CommonVarStorage.getCompanyRoleTextList().contains("法定代表人"));
		assertTrue(CommonVarStorage.mapDic.containsKey("CertType"));
	}
}
