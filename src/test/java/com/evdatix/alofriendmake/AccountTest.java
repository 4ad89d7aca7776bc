/*
 * Robolectric tests that drive the account screens against the StubServer back end: register, log
 * in, reset a forgotten password, change the password and log out. The server is started in
 * @BeforeClass. Each test uses a phone number from StubServer.newPhone. Input goes in through type
 * and button clicks. Outcomes are checked both by toasts and by calling the login API directly,
 * where the tests treat a Code of 0 as success. Screen changes are followed with next, and
 * asynchronous replies are awaited with waitFor and waitForToast.
 */
package com.evdatix.alofriendmake;

import static com.evdatix.alofriendmake.StubServer.call;
import static com.evdatix.alofriendmake.StubServer.next;
import static com.evdatix.alofriendmake.StubServer.type;
import static com.evdatix.alofriendmake.StubServer.waitForToast;
import static com.evdatix.alofriendmake.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.evdatix.bean.User;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.SharePreferenceUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册、登录、忘记密码、修改密码、退出
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * Sends the password MD5-hashed, as the app's own requests do, and returns the reply's Code,
	 * which the tests compare with 0 for an accepted login and non-zero for a rejected one.
	 */
	private static int login(String phone, String password) {
		return call("Api/V1.0/Account/Login", "UserPhone=" + phone + "&Password=" + MD5Utils.toMd5(password), 0, "")
				.optInt("Code");
	}

	/** 后端替代品发给该手机号的最后一条短信 */
	private static String sms(String phone) throws IOException {
		// Each line of target/sms.txt is a phone, a space and the message. The last matching line
		// wins, so a resent code replaces an older one, and null comes back if the phone has no
		// line; the trailing space stops one phone from matching a longer number that starts with
		// it.
		String last = null;
		for (String line : Files.readAllLines(Paths.get("target", "sms.txt"))) {
			if (line.startsWith(phone + " ")) {
				last = line.substring(phone.length() + 1);
			}
		}
		return last;
	}

	@Test
	public void registerFromLoginPage() {
		// setup() runs create, start and resume, so the screen's click listeners are in place
		// before performClick.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register).performClick();
		RegisterActivity register = next(login, RegisterActivity.class).get();
		String phone = StubServer.newPhone();
		type(register, R.id.register_name, phone);
		type(register, R.id.register_password1, "abc123");
		type(register, R.id.register_password2, "abc124");
		register.findViewById(R.id.register_button).performClick();
		// Checked without waiting, because the mismatch toast is shown at once; the login after it
		// must fail, since nothing was registered.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertTrue(login(phone, "abc123") != 0);

		// Only the second password is retyped; the phone and first password keep their earlier
		// text.
		type(register, R.id.register_password2, "abc123");
		register.findViewById(R.id.register_button).performClick();
		waitForToast("注册成功");
		waitFor(register::isFinishing);
		assertEquals(0, login(phone, "abc123"));

		// A fresh register screen tries the same phone; the server's refusal must surface as a
		// toast while the screen stays open.
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(again, R.id.register_name, phone);
		type(again, R.id.register_password1, "abc123");
		type(again, R.id.register_password2, "abc123");
		again.findViewById(R.id.register_button).performClick();
		waitForToast("该手机号已注册");
		assertFalse(again.isFinishing());
	}

	@Test
	public void logInKeepsTheUser() {
		String phone = StubServer.newPhone();
		// The account is created straight through the API, so this test exercises only the login
		// screen.
		call("Api/V1.0/Account/Register", "UserPhone=" + phone + "&Password=" + MD5Utils.toMd5("abc123"), 0, "");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.login_button).performClick();
		// Empty fields are refused locally, so the toast is there without waiting.
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.login_name, phone);
		type(activity, R.id.login_password1, "abc999");
		activity.findViewById(R.id.login_button).performClick();
		waitForToast("用户名或密码错误");
		// A wrong password must leave the stored login state unset.
		assertFalse(SharePreferenceUtils.isLogin(activity));

		type(activity, R.id.login_password1, "abc123");
		activity.findViewById(R.id.login_button).performClick();
		waitForToast("登录成功！");
		waitFor(activity::isFinishing);
		assertTrue(SharePreferenceUtils.isLogin(activity));
		// After success the user from the reply is kept in SharePreferenceUtils, readable under
		// Phone and Id.
		assertEquals(phone, SharePreferenceUtils.getUserInfoString(activity, "Phone"));
		assertTrue(SharePreferenceUtils.getUserInfoInt(activity, "Id") > 0);
		// Checks every message captured by ShadowLog for the hash of the correct password, which
		// is the form the app sends it in.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(MD5Utils.toMd5("abc123"))); // 密码不写入日志
		}
		// Expects MainActivity to be the activity started after the login screen finishes.
		next(activity, MainActivity.class).get();
	}

	@Test
	public void forgottenPasswordIsReset() throws IOException {
		String phone = StubServer.newPhone();
		call("Api/V1.0/Account/Register", "UserPhone=" + phone + "&Password=" + MD5Utils.toMd5("abc123"), 0, "");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_forget).performClick();
		ForgotPassWordActivity activity = next(login, ForgotPassWordActivity.class).get();
		type(activity, R.id.forgot_phone_number, phone);
		Button getCode = (Button) activity.findViewById(R.id.forgot_getCheckNum);
		getCode.performClick();
		// The button switching to the countdown text shows the code request went through; only
		// then is the SMS file read.
		waitFor(() -> getCode.getText().toString().endsWith("秒后可重发"));
		// Keeps only the digits of the message as the code; code + 1 always differs from it and
		// serves as the wrong code.
		int code = Integer.parseInt(sms(phone).replaceAll("\\D", ""));
		type(activity, R.id.forgot_check_num, String.valueOf(code + 1));
		type(activity, R.id.reset_psw1, "xyz789");
		type(activity, R.id.reset_psw2, "xyz789");
		activity.findViewById(R.id.forgot_button).performClick();
		waitForToast("验证码输入错误！");
		// A rejected code must leave the old password in place.
		assertTrue(login(phone, "xyz789") != 0);

		type(activity, R.id.forgot_check_num, String.valueOf(code));
		activity.findViewById(R.id.forgot_button).performClick();
		waitForToast("密码重置成功，请牢记密码并登陆！");
		assertEquals(0, login(phone, "xyz789"));
		// After a correct reset only the new password is accepted.
		assertTrue(login(phone, "abc123") != 0);
	}

	@Test
	public void changePasswordLogsOut() {
		// loginNewUser supplies a logged-in user, so the setting screen opens in the logged-in
		// state.
		User user = StubServer.loginNewUser(RuntimeEnvironment.getApplication(), "abc123", 0);
		Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.person_setting_change_bt).performClick();
		ChangePassWordActivity activity = next(setting, ChangePassWordActivity.class).get();
		type(activity, R.id.old_pw, "abc123");
		type(activity, R.id.new_pw, "xyz78");
		type(activity, R.id.new_pw2, "xyz78");
		activity.findViewById(R.id.change_password_button).performClick();
		// Five characters fail the local length rule, so the toast is checked without waiting.
		assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.new_pw, "xyz789");
		type(activity, R.id.new_pw2, "xyz789");
		activity.findViewById(R.id.change_password_button).performClick();
		waitForToast("密码修改成功，请重新登录！");
		// The stored login is cleared as soon as the change succeeds, before the screen finishes.
		assertFalse(SharePreferenceUtils.isLogin(activity));
		waitFor(activity::isFinishing);
		next(activity, LoginActivity.class).get();
		// The server now accepts the new password for the same phone.
		assertEquals(0, login(user.getPhone(), "xyz789"));
	}

	@Test
	public void logOutClearsTheUser() {
		StubServer.loginNewUser(RuntimeEnvironment.getApplication(), "abc123", 0);
		Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Quitting needs no request: the state is checked right after the click, with Id falling
		// back to 0 and Phone to an empty string.
		setting.findViewById(R.id.person_setting_quit_bt).performClick();
		assertFalse(SharePreferenceUtils.isLogin(setting));
		assertEquals(0, SharePreferenceUtils.getUserInfoInt(setting, "Id"));
		assertEquals("", SharePreferenceUtils.getUserInfoString(setting, "Phone"));
		next(setting, LoginActivity.class).get();
	}
}
