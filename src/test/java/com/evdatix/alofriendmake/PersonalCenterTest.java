/*
 * Robolectric tests for the personal center: statistics, daily check-in, income lists, withdrawals
 * and the web pages for cash records and apprentices. Each test first builds its scenario through
 * the stub API: new users, apprentices linked by a master id, check-ins and visits to share links.
 * It then refreshes the stored user with login, opens the center with center, and compares screen
 * text with the server's IncomeStatistics. Amounts follow the stub data: a new user starts with
 * 5.0, a visit to article 4 pays 1.0 and one to article 13 pays 2.0.
 */
package com.evdatix.alofriendmake;

import static com.evdatix.alofriendmake.StubServer.call;
import static com.evdatix.alofriendmake.StubServer.next;
import static com.evdatix.alofriendmake.StubServer.pullUp;
import static com.evdatix.alofriendmake.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdatix.bean.User;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.view.SignDialog;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 个人中心、签到、收益明细、提现、提现记录、收徒、我的徒弟
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
	private static final String PW = "abc123";
	/**
	 * Titles of articles 4 and 13 as served by the stub, used to check visit rows.
	 */
	private static final String T4 = "从外卖小哥到连锁店老板，他只用了五年", T13 = "喝水的正确时间表，很多人都弄错了";

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Logs in again through the API and stores the returned user and the logged-in state, so
	 * screens read the latest balance and profile fields; callers keep the returned User.
	 */
	private static User login(User u) {
		JSONObject login = call("Api/V1.0/Account/Login", "UserPhone=" + u.getPhone() + "&Password=" + MD5Utils.toMd5(PW), 0, "");
		User user = new Gson().fromJson(login.optString("Data"), User.class);
		SharePreferenceUtils.storeUser(ctx(), user);
		SharePreferenceUtils.changeLoginState(ctx(), true);
		return user;
	}

	private static JSONObject act(User u, String path, String form) {
		return call(path, form, u.getId(), u.getPhone());
	}

	/**
	 * Gets the user's share link for the article and opens it times times, each open counting as
	 * one visit for the sharer; each stream is read fully before closing.
	 */
	private static void visit(User u, int aid, int times) throws Exception {
		String link = act(u, "Api/V1.0//Share?aid=" + aid, null).getString("Data");
		for (int i = 0; i < times; i++) {
			try (InputStream in = new URL(link).openStream()) {
				in.readAllBytes();
			}
		}
	}

	private static JSONObject stats(User u) {
		return act(u, "Api/V1.0/IncomeStatistics", null).optJSONObject("Data");
	}

	private static String text(Object in, int id) {
		// Accepts an Activity or a row View; any other type throws ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static void idle(long ms) {
		// Waits ms milliseconds by polling waitFor with a condition that becomes true only once
		// the time has passed.
		long end = System.currentTimeMillis() + ms;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	private static MainActivity center(User u) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bottom_two_bt).performClick();
		// The balance shown must equal the server's Balance, which tells the statistics reply has
		// been applied.
		String balance = stats(u).optString("Balance");
		// The null check is needed because the balance view exists only after the tab's page has
		// been created.
		waitFor(() -> main.findViewById(R.id.user_cash_balance_tip) != null
				&& balance.equals(text(main, R.id.user_cash_balance_tip)));
		return main;
	}

	private static List<String> rows(Activity a, int tab, int listId) {
		// Switches to the tab and waits a fixed 2.5 s for its list. Each row becomes "source
		// amount", and a missing adapter yields an empty list.
		a.findViewById(tab).performClick();
		idle(2500);
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(text(row, R.id.item_income_resource) + " " + text(row, R.id.item_income_money));
		}
		return rows;
	}

	private static String page(Activity a, int webId, String path, User u) throws Exception {
		WebView web = (WebView) a.findViewById(webId);
		// StubServer.start() is used as the base URL, so the page must be that base plus path,
		// with the user's id and phone as headers.
		assertEquals(StubServer.start() + path, shadowOf(web).getLastLoadedUrl());
		Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
		assertEquals(String.valueOf(u.getId()), headers.get("userId"));
		assertEquals(u.getPhone(), headers.get("userPhone"));
		return StubServer.get(shadowOf(web).getLastLoadedUrl(), headers);
	}

	/** 未登录时个人中心打开登录页；登录后显示 Id、今日/昨日收益、徒弟人数与贡献、余额；换用户登录后显示新用户的 Id */
	@Test
	public void personalCenterShowsStatistics() throws Exception {
		MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
		out.findViewById(R.id.bottom_two_bt).performClick();
		next(out, LoginActivity.class).get();

		// m is a master and a its apprentice; a's check-in and one visit to article 4 both add
		// income for m.
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		User a = StubServer.loginNewUser(ctx(), PW, m.getId());
		act(a, "Api/V1.0/CheckIn", "");
		visit(m, 4, 1);
		// Logging in again refreshes the stored user after these server-side changes.
		m = login(m);
		MainActivity main = center(m);
		JSONObject stats = stats(m);
		assertEquals(String.valueOf(m.getId()), text(main, R.id.user_id_tip));
		assertEquals(stats.optString("TodayIncome"), text(main, R.id.statistics_today_tip));
		assertEquals(stats.optString("YesterdayIncome"), text(main, R.id.statistics_yesterday_tip));
		assertEquals("1", text(main, R.id.apprentice_count_tip));
		// 0.55 is 0.5 for the apprentice plus 0.05 from its check-in; the balance 6.55 adds the
		// 5.0 start and 1.0 for the visit.
		assertEquals(0.55, Double.parseDouble(text(main, R.id.apprentice_income_tip)), 1e-9);
		assertEquals(6.55, Double.parseDouble(text(main, R.id.user_cash_balance_tip)), 1e-9);

		login(a);
		Instrumentation back = new Instrumentation();// 从登录页回到主页
		// After pausing and resuming, the page must show the id of the user stored just before.
		back.callActivityOnPause(main);
		back.callActivityOnResume(main);
		waitFor(() -> String.valueOf(a.getId()).equals(text(main, R.id.user_id_tip)));
	}

	/** 签到成功弹出签到框并可关闭，后端记下签到收益；当天再签到显示后端的提示 */
	@Test
	public void checkInOncePerDay() {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		MainActivity main = center(m);
		main.findViewById(R.id.person_qiandao_lingqian_bt).performClick();
		// The sign dialog appears only after the check-in reply.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.sign_close_bt).performClick();
		assertFalse(dialog.isShowing());
		String signs = "Api/V1.0/IncomeStatistics/GetByType?type=2&count=10&ts=0";
		assertEquals(1, act(m, signs, null).optJSONObject("Data").optInt("Count"));
		// One check-in is recorded, worth 0.5.
		assertEquals(0.5, stats(m).optDouble("SignIncome"), 1e-9);

		// A second check-in on the same day adds no record; the toast text comes from the server.
		main.findViewById(R.id.person_qiandao_lingqian_bt).performClick();
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, act(m, signs, null).optJSONObject("Data").optInt("Count"));
	}

	/** 收益明细的汇总页与访问、签到、徒弟、活动四个列表，各列该类记录，新的在前，上拉加载更早的 */
	@Test
	public void incomeListsShowEachType() throws Exception {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		User a1 = StubServer.loginNewUser(ctx(), PW, m.getId());
		User a2 = StubServer.loginNewUser(ctx(), PW, m.getId());
		act(a1, "Api/V1.0/User", "NickName=小明");
		act(a1, "Api/V1.0/CheckIn", "");
		act(m, "Api/V1.0/CheckIn", "");
		visit(m, 13, 1);
		visit(m, 4, 1);
		Thread.sleep(1000);
		visit(m, 4, 10);// 晚一秒以上：第一页是这 10 条，上拉加载前两条
		m = login(m);
		MainActivity main = center(m);
		main.findViewById(R.id.person_shouyi_view).performClick();
		IncomeListActivity list = next(main, IncomeListActivity.class).get();
		idle(1000);
		JSONObject stats = stats(m);
		assertEquals(stats.optString("TodayIncome"), text(list, R.id.tip_tod_income_text));
		assertEquals(stats.optString("YesterdayIncome"), text(list, R.id.tip_yest_income_text));
		// Visits 10 × 1.0 + 1.0 + 2.0 = 13.0, sign 0.5, apprentices 0.5 + 0.5 + 0.05 = 1.05,
		// activity 5.0, total 19.55.
		assertEquals(13.0, Double.parseDouble(text(list, R.id.income_user_visit_text)), 1e-9);
		assertEquals(0.5, Double.parseDouble(text(list, R.id.income_user_sign_text)), 1e-9);
		assertEquals(1.05, Double.parseDouble(text(list, R.id.income_user_appre_text)), 1e-9);
		assertEquals(5.0, Double.parseDouble(text(list, R.id.income_user_active_text)), 1e-9);
		assertEquals("￥19.55", text(list, R.id.income_user_total_text));

		// The first visit page holds the ten later article 4 visits at 1.0 each.
		List<String> visits = new ArrayList<String>(Collections.nCopies(10, T4 + " 1.0"));
		assertEquals(visits, rows(list, R.id.visit_income_tip, R.id.visit_listview));
		ListView visitList = (ListView) list.findViewById(R.id.visit_listview);
		waitFor(() -> {
			pullUp(list.findViewById(R.id.visit_refresh));
			return visitList.getFooterViewsCount() > 0;
		});
		// After pulling up, the older article 4 visit follows, and the article 13 visit comes
		// last.
		visits.addAll(Arrays.asList(T4 + " 1.0", T13 + " 2.0"));
		assertEquals(visits, rows(list, R.id.visit_income_tip, R.id.visit_listview));
		assertTrue(visitList.getFirstVisiblePosition() > 0);// 加载更多后不回到顶部
		assertEquals(Arrays.asList("签到 0.5"), rows(list, R.id.sign_income_tip, R.id.sign_income_listview));
		// The newest apprentice row is a1's 0.05 from its check-in under its nickname; the two 0.5
		// rows for a2 and a1 show phones, newest first.
		assertEquals(Arrays.asList("小明 0.05", a2.getPhone() + " 0.5", a1.getPhone() + " 0.5"),
				rows(list, R.id.appre_cash_income_tip, R.id.appre_cash_listview));
		// The activity row shows the user's id as its source.
		assertEquals(Arrays.asList(m.getId() + " 5.0"), rows(list, R.id.event_income_tip, R.id.event_listview));
		assertEquals(Arrays.asList("签到 0.5"), rows(list, R.id.sign_income_tip, R.id.sign_income_listview));// 隔两页后重建的页面仍有记录
	}

	/** 提现需支付宝姓名；显示余额，全部提现不足 20 元、空金额、超出余额各有提示；余额内提现后后端余额减少 */
	@Test
	public void withdrawWithinBalance() throws Exception {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		MainActivity main = center(m);
		main.findViewById(R.id.person_tixian_view).performClick();
		// Without the Alipay name set, no withdrawal screen is started.
		assertEquals("请先完善支付宝信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		act(m, "Api/V1.0/User", "AlipayRealName=张三&AlipayAccount=zhangsan@example.com");
		login(m);
		main.findViewById(R.id.person_tixian_view).performClick();
		CashMoneyActivity cash = next(main, CashMoneyActivity.class).get();
		// Only the 5.0 starting balance is available.
		assertEquals("5.0", text(cash, R.id.text_tixian_tip));
		cash.findViewById(R.id.cash_all_bt).performClick();
		// Withdraw-all is refused locally because 5.0 is below the 20 minimum.
		assertEquals("提现金额最低为20元", ShadowToast.getTextOfLatestToast());
		cash.findViewById(R.id.cash_alipay_ok_bt).performClick();
		assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) cash.findViewById(R.id.cash_alipay_number_edit)).setText("30");
		cash.findViewById(R.id.cash_alipay_ok_bt).performClick();
		// 30 exceeds the balance; the server refuses it and the balance stays 5.0.
		waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5.0, stats(m).optDouble("Balance"), 1e-9);

		// Eight visits to article 13 at 2.0 add 16.0, giving 21.0.
		visit(m, 13, 8);
		login(m);
		main.findViewById(R.id.person_tixian_view).performClick();
		cash = next(main, CashMoneyActivity.class).get();
		assertEquals("21.0", text(cash, R.id.text_tixian_tip));
		cash.findViewById(R.id.cash_all_bt).performClick();
		// Withdraw-all fills the amount field with the whole balance, which the server then takes
		// entirely.
		assertEquals("21.0", text(cash, R.id.cash_alipay_number_edit));
		cash.findViewById(R.id.cash_alipay_ok_bt).performClick();
		waitFor(() -> "请求已提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0.0, stats(m).optDouble("Balance"), 1e-9);
	}

	/** 提现记录带用户请求头加载 Income/TakeCashRecord，页面列出这些提现 */
	@Test
	public void cashRecordsListWithdrawals() throws Exception {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		// 18 visits at 2.0 plus the 5.0 start give 41.0, enough for withdrawals of 20 and 21.
		visit(m, 13, 18);
		assertEquals(0, act(m, "TakeCash", "Amount=20&Type=1").optInt("Code"));
		assertEquals(0, act(m, "TakeCash", "Amount=21&Type=1").optInt("Code"));
		MainActivity main = center(m);
		main.findViewById(R.id.person_tixian_jilu_bt).performClick();
		String html = page(next(main, CashRecordActivity.class).get(), R.id.cash_record_webview, "Income/TakeCashRecord", m);
		assertTrue(html, html.contains("提现次数：2"));
		// The newer 21.00 withdrawal must be listed above 20.00.
		assertTrue(html, html.indexOf("<td>21.00</td>") < html.indexOf("<td>20.00</td>") && html.contains("<td>20.00</td>"));
	}

	/** 我要收徒带用户请求头加载 Apprentice/Take，页面显示邀请码 */
	@Test
	public void takeApprenticeShowsInviteCode() throws Exception {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		MainActivity main = center(m);
		main.findViewById(R.id.person_woyao_shoutu_bt).performClick();
		String html = page(next(main, TakeApprenticeActivity.class).get(), R.id.take_apprentice_webview, "Apprentice/Take", m);
		// The invite code shown is the user's id.
		assertTrue(html, html.contains("id=\"invite-code\">" + m.getId() + "<"));
	}

	/** 我的徒弟带用户请求头加载 Apprentice/My，页面列出徒弟 */
	@Test
	public void myApprenticesListsThem() throws Exception {
		User m = StubServer.loginNewUser(ctx(), PW, 0);
		User a1 = StubServer.loginNewUser(ctx(), PW, m.getId());
		User a2 = StubServer.loginNewUser(ctx(), PW, m.getId());
		act(a1, "Api/V1.0/User", "NickName=小明");
		m = login(m);
		MainActivity main = center(m);
		main.findViewById(R.id.person_wode_tudi_bt).performClick();
		String html = page(next(main, MyApprenticesActivity.class).get(), R.id.my_apprentice_webview, "Apprentice/My", m);
		// Both apprentices are listed: a1 under its nickname and a2 under its phone.
		assertTrue(html, html.contains("徒弟人数：2") && html.contains("<td>小明</td>") && html.contains("<td>" + a2.getPhone() + "</td>"));
	}
}
