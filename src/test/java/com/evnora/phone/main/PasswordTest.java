/*
 * Changes admin's password through the main menu's popup. The @After method puts the seed password
 * 123456 back, because every test logs in as admin with it.
 */
package com.evnora.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.activity.UpdateModifyActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 修改密码, from the main menu's popup. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@After
	public void restore() throws Exception {
		for (JSONObject user : TestApp.server().rows("user")) {
			if ("admin".equals(user.optString("loginId"))) {
				user.put("pwd", "123456");
			}
		}
	}

	private static UpdateModifyActivity open() {
		CreditserviceMainActivity main = TestApp.login();
		main.findViewById(R.id.updateMM).performClick();
		// Popup item 1 opens the password screen.
		TestApp.popupItem(1);
		return (UpdateModifyActivity) TestApp.next(main);
	}

	/**
	 * Types the same new password into both the new and the confirm fields, so only the length
	 * rule can refuse it.
	 */
	private static void fill(UpdateModifyActivity screen, String old, String pwd) {
		TestApp.type(screen, R.id.oldMM, old);
		TestApp.type(screen, R.id.newMM, pwd);
		TestApp.type(screen, R.id.comPwd, pwd);
		screen.findViewById(R.id.saveButton).performClick();
	}

	@Test
	public void changesPassword() {
		UpdateModifyActivity screen = open();
		fill(screen, "123456", "abc");
		// A three-character password is refused; at least six are needed.
		assertEquals("输入的密码至少6位", TestApp.toast());
		fill(screen, "123456", "abcdef");
		TestApp.idle(() -> screen.isFinishing());
		assertEquals("修改成功", TestApp.toast());
		// Logging in with the new password shows that the server stored it.
		TestApp.login("admin", "abcdef");
	}
}
