/*
 * Drives the personal-center screens end to end under Robolectric, against the stub backend that
 * StubServer starts once for the class. Each test first registers and logs in a new user through
 * personalCenter, which also sets the user field that login() reads later. It then walks from
 * MainActivity through the screens by clicking views and building each started activity with next.
 * Results are checked three ways: the toast text, the locally stored user info, and a new login
 * call whose Data object shows what the server saved. checkForUpdate changes the server's version
 * record and sets it back in a finally block.
 */
package com.evdatix.alofriendmake;

import static com.evdatix.alofriendmake.StubServer.call;
import static com.evdatix.alofriendmake.StubServer.next;
import static com.evdatix.alofriendmake.StubServer.type;
import static com.evdatix.alofriendmake.StubServer.waitForToast;
import static com.evdatix.alofriendmake.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdatix.bean.User;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.SharePreferenceUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * 修改昵称、支付宝、提现手机号、头像，检查更新，清除缓存、反馈、联系我们
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Opaque ARGB colors painted into the crop results; the avatar test looks for them again in
	 * the shown views and in the image the server serves.
	 */
	private static final int BLUE = 0xff3366cc, RED = 0xffcc3333;
	/**
	 * Set by personalCenter in each test; login() reads its phone, so login() must run after
	 * personalCenter.
	 */
	private User user;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Registers a new user with password abc123 and no inviter, so no two tests share an account.
	 * It then opens MainActivity, switches to the second bottom tab and waits until the personal
	 * center's edit-profile button exists.
	 */
	private MainActivity personalCenter() {
		user = StubServer.loginNewUser(RuntimeEnvironment.getApplication(), "abc123", 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.bottom_two_bt);
		waitFor(() -> main.findViewById(R.id.person_xiugai_ziliao_bt) != null);
		return main;
	}

	private JSONObject login() {
		// Logs in again with the stored phone and the same password hash, and returns the server's
		// Data object, which holds the values the server has saved.
		return call("Api/V1.0/Account/Login", "UserPhone=" + user.getPhone() + "&Password=" + MD5Utils.toMd5("abc123"),
				0, "").optJSONObject("Data");
	}

	/**
	 * Waits until the view holds a bitmap whose pixel at (8, 8) is BLUE, which shows that the
	 * uploaded picture has been loaded into it.
	 */
	private static void waitForPicture(ImageView view) {
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(8, 8) == BLUE);
	}

	/** 修改昵称 */
	@Test
	public void nicknameIsChanged() {
		MainActivity main = personalCenter();
		click(main, R.id.person_xiugai_ziliao_bt);
		ActivityController<InforEditActivity> edit = next(main, InforEditActivity.class);
		click(edit.get(), R.id.edit_name_bt);
		ChangeNameActivity name = next(edit.get(), ChangeNameActivity.class).get();
		// An empty nickname must be rejected with a toast, and the screen must stay open.
		click(name, R.id.change_name_bt);
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(name.isFinishing());

		String nick = "小明" + user.getId();
		type(name, R.id.change_name_edit, nick);
		click(name, R.id.change_name_bt);
		assertTrue(name.isFinishing());
		waitForToast("昵称修改成功");
		assertEquals(nick, SharePreferenceUtils.getUserInfoString(name, "NickName"));
		// Pausing and resuming the edit screen lets it read the stored info again, so its nickname
		// tip must show the new value.
		edit.pause().resume();
		assertEquals(nick, text(edit.get(), R.id.edit_name_tip));
		assertEquals(nick, login().optString("NickName"));
	}

	/** 支付宝账号，设置后锁定 */
	@Test
	public void alipayAccountIsKeptAndLocked() {
		MainActivity main = personalCenter();
		click(main, R.id.person_xiugai_ziliao_bt);
		ActivityController<InforEditActivity> edit = next(main, InforEditActivity.class);
		click(edit.get(), R.id.edit_alipay_bt);
		AlipayInfoActivity pay = next(edit.get(), AlipayInfoActivity.class).get();
		type(pay, R.id.info_alipay_name_edit, "张三");
		click(pay, R.id.info_alipay_change_bt);
		assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());

		String account = user.getPhone() + "@alipay.test";
		type(pay, R.id.info_alipay_account_edit, account);
		SharePreferenceUtils.changeUserInfo(pay, "Phone", StubServer.newPhone()); // 服务器不认的登录：被拒绝时不存到本地
		click(pay, R.id.info_alipay_change_bt);
		waitForToast("请先登录");
		assertEquals("", SharePreferenceUtils.getUserInfoString(pay, "AlipayAccount"));
		// Restores the real phone, then opens the Alipay screen again from the edit screen,
		// because the rejected attempt saved nothing.
		SharePreferenceUtils.changeUserInfo(pay, "Phone", user.getPhone());
		click(edit.get(), R.id.edit_alipay_bt);
		pay = next(edit.get(), AlipayInfoActivity.class).get();
		type(pay, R.id.info_alipay_name_edit, "张三");
		type(pay, R.id.info_alipay_account_edit, account);
		click(pay, R.id.info_alipay_change_bt);
		assertTrue(pay.isFinishing());
		waitForToast("修改信息成功");
		edit.pause().resume();
		assertEquals(account, text(edit.get(), R.id.edit_alipay_info_tip));
		JSONObject data = login();
		assertEquals("张三", data.optString("AlipayRealName"));
		assertEquals(account, data.optString("AlipayAccount"));

		// Once saved, the account is shown but locked: neither field takes touch focus, and the
		// save button is not clickable.
		click(edit.get(), R.id.edit_alipay_bt);
		AlipayInfoActivity again = next(edit.get(), AlipayInfoActivity.class).get();
		assertEquals("张三", text(again, R.id.info_alipay_name_edit));
		assertEquals(account, text(again, R.id.info_alipay_account_edit));
		assertFalse(again.findViewById(R.id.info_alipay_name_edit).isFocusableInTouchMode());
		assertFalse(again.findViewById(R.id.info_alipay_account_edit).isFocusableInTouchMode());
		assertFalse(again.findViewById(R.id.info_alipay_change_bt).isClickable());
	}

	/** 修改提现手机号 */
	@Test
	public void cashPhoneIsChanged() {
		MainActivity main = personalCenter();
		click(main, R.id.person_xiugai_ziliao_bt);
		InforEditActivity edit = next(main, InforEditActivity.class).get();
		click(edit, R.id.edit_tixian_phone_bt);
		ChangeCashPhoneActivity phone = next(edit, ChangeCashPhoneActivity.class).get();
		// Five digits fail the phone check, so the screen shows an error toast and stays open.
		type(phone, R.id.change_cashphone_edit, "12345");
		click(phone, R.id.change_cashphone_bt);
		assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.isFinishing());

		// newPhone gives an 11-digit number starting with 137, which passes that check.
		String cashPhone = StubServer.newPhone();
		type(phone, R.id.change_cashphone_edit, cashPhone);
		click(phone, R.id.change_cashphone_bt);
		assertTrue(phone.isFinishing());
		waitForToast("提现手机号码修改成功");
		assertEquals(cashPhone, SharePreferenceUtils.getUserInfoString(phone, "CashPhone"));
		assertEquals(cashPhone, login().optString("CashPhone"));
	}

	/** 从相册选图、裁剪、上传头像；同一页面再拍照换头像 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarIsUploadedAndShown() throws Exception {
		MainActivity main = personalCenter();
		click(main, R.id.person_xiugai_ziliao_bt);
		InforEditActivity edit = next(main, InforEditActivity.class).get();
		click(edit, R.id.edit_header_bt);
		// The header button opens a popup with the album and camera choices; the album choice must
		// close it and start a pick request for images.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.getpic_from_sd).performClick();
		assertFalse(popup.isShowing());
		IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// Returns a content Uri as the picked image; the screen must then start a crop request for
		// that same Uri.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picture, crop.intent.getData());
		// Returns a 200 by 200 BLUE bitmap in the data extra as the crop result.
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(BLUE);
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The upload counts as finished once the stored Avatar URL is non-empty. The server must
		// report the same URL, and the image it serves must be 160 by 160 with BLUE at the center.
		waitFor(() -> !SharePreferenceUtils.getUserInfoString(edit, "Avatar").isEmpty());
		String avatar = SharePreferenceUtils.getUserInfoString(edit, "Avatar");
		assertEquals(avatar, login().optString("Avatar"));
		try (InputStream in = new URL(avatar).openStream()) {
			BufferedImage image = ImageIO.read(in);
			assertEquals(160, image.getWidth());
			assertEquals(160, image.getHeight());
			assertEquals(BLUE, image.getRGB(80, 80));
		}
		// Both the edit screen's header and the personal center's header must show the new
		// picture.
		waitForPicture((ImageView) edit.findViewById(R.id.edit_header_img));
		waitForPicture((ImageView) main.findViewById(R.id.person_user_header_bt));

		// Marks external storage as mounted before the camera choice is made; the camera intent
		// then carries the output file Uri that is read below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(edit, R.id.edit_header_bt);
		// Reuses the popup captured earlier, so the second click is expected to show that same
		// window again.
		popup.getContentView().findViewById(R.id.take_photos_bt).performClick();
		IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Uri.fromFile(photo), crop.intent.getData());
		// Deleting the photo here lets the executor below tell from the file reappearing that the
		// background task has written it.
		photo.delete();
		// 上传写的也是这个文件：后台写好它之后才回到主线程，删除拍照临时文件与上传的先后便是固定的
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			new Thread(task).start();
			// Each task runs on a new thread while the caller spins for up to 10 seconds until the
			// photo file exists again.
			for (long end = System.currentTimeMillis() + 10000; !photo.exists() && System.currentTimeMillis() < end;) {
				Thread.onSpinWait();
			}
		});
		// The second crop result is RED and must raise no toast. The same avatar URL must then
		// serve RED at the center, so the URL stays the same while its content changes.
		cropped.eraseColor(RED);
		ShadowToast.reset();
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// Waits for the latest dialog to close before checking that no toast was shown.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(RED, ImageIO.read(new URL(avatar)).getRGB(80, 80));
	}

	/** 检查更新，有新版本时弹框并下载，否则提示已是最新 */
	@Test
	public void checkForUpdate() {
		Context app = RuntimeEnvironment.getApplication();
		try {
			// Publishes version 1.2 on the server before MainActivity is built, and the test then
			// waits until the static versionInfo reports 1.2.
			call("Api/V1.0/Global/Version", "Version=1.2&LowestVersion=1.0&UpdateLog=修复若干问题", 0, "");
			MainActivity main = personalCenter();
			waitFor(() -> MainActivity.versionInfo != null && "1.2".equals(MainActivity.versionInfo.getVersion()));
			click(main, R.id.person_other_bt);
			SettingActivity setting = next(main, SettingActivity.class).get();
			click(setting, R.id.person_setting_update_bt);
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) dialog.findViewById(R.id.version_name)).getText().toString().endsWith("1.2"));
			assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.version_discrible)).getText().toString());
			// The first dialog button must close the dialog and queue exactly one download of
			// versionInfo's URL into a file path ending in /Download/zkdz.apk.
			dialog.findViewById(R.id.version_button1).performClick();
			assertFalse(dialog.isShowing());
			DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
			assertEquals(1, shadowOf(dm).getRequestCount());
			assertEquals(MainActivity.versionInfo.getDownloadUrl(),
					shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
			assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath().endsWith("/Download/zkdz.apk"));
			assertTrue(MainActivity.versionInfo.getDownloadUrl().endsWith("app-1.2.apk"));
		} finally {
			// Resets the server to 1.0 even when an assertion fails, so later tests and the second
			// half of this test see no update.
			call("Api/V1.0/Global/Version", "Version=1.0&LowestVersion=1.0&UpdateLog=首个版本", 0, "");
		}
		MainActivity main = personalCenter();
		// versionInfo is static, so the test waits until it reads 1.0; checking for updates must
		// then only show the already-latest toast.
		waitFor(() -> "1.0".equals(MainActivity.versionInfo.getVersion()));
		click(main, R.id.person_other_bt);
		SettingActivity setting = next(main, SettingActivity.class).get();
		click(setting, R.id.person_setting_update_bt);
		waitForToast("已经是最新版本");
	}

	/** 清除缓存、问题反馈、联系我们 */
	@Test
	public void cacheFeedbackAndContact() {
		MainActivity main = personalCenter();
		click(main, R.id.person_other_bt);
		SettingActivity setting = next(main, SettingActivity.class).get();
		click(setting, R.id.person_setting_clean_bt);
		// The toast is asserted right after the click with no waiting, so clearing the cache is
		// expected to finish synchronously.
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());

		click(main, R.id.person_wenti_fankui_bt);
		FeedbackActivity feedback = next(main, FeedbackActivity.class).get();
		type(feedback, R.id.feed_back_edit, "文章加载有点慢");
		click(feedback, R.id.feed_back_publish_bt);
		// Submitting feedback is expected to show its toast and close the screen synchronously.
		assertEquals("问题提交成功，如有疑问，请主动联系我们", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());

		click(main, R.id.person_lianxi_women_bt);
		ConnectUsActivity connect = next(main, ConnectUsActivity.class).get();
		// The back icon must finish the contact screen.
		click(connect, R.id.connect_back_img);
		assertTrue(connect.isFinishing());
	}
}
