/*
 * Robolectric tests for the home page flows: forced update, feed browsing and paging, reading and
 * sharing articles, search history, channel management, the help page and leaving with a double
 * back press. Expected data is read from the stub back end through call. The UI is compared with
 * it after waitFor lets asynchronous loads finish. The helpers turn lists and grids into plain
 * strings: rows keeps only adapter rows that contain a given view id, texts and shown read text
 * from those rows, and names reads the channel labels from a grid's children. forcedUpdateDialog
 * changes the server's version settings and restores them in finally.
 */
package com.evdatix.alofriendmake;

import static com.evdatix.alofriendmake.StubServer.call;
import static com.evdatix.alofriendmake.StubServer.get;
import static com.evdatix.alofriendmake.StubServer.next;
import static com.evdatix.alofriendmake.StubServer.pullUp;
import static com.evdatix.alofriendmake.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdatix.bean.User;
import com.evdatix.util.NetUtils.ApiClientUtil;
import com.evdatix.util.NetUtils.ServerPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 强制更新、浏览、阅读、分享、搜索、频道管理、新手学堂、退出
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Fetches an API path with no form and returns the Items array under Data, the shape the list
	 * endpoints reply with.
	 */
	private static JSONArray items(String path) {
		return call("Api/V1.0/" + path, null, 0, "").optJSONObject("Data").optJSONArray("Items");
	}

	private static List<String> titles(JSONArray items) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < items.length(); i++) {
			list.add(items.optJSONObject(i).optString("Title"));
		}
		return list;
	}

	/** 列表中带 id 控件的各行（不含底部加载提示）及其文字 */
	private static List<View> rows(ListView list, int id) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh through getView, so rows scrolled off screen count too.
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(id) != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(list, id)) {
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static List<String> shown(ListView list) {
		return texts(list, R.id.news_title);
	}

	private static List<String> names(AdapterView<?> menu) {
		List<String> names = new ArrayList<String>();
		// Reads the grid's child views rather than its adapter, so only channels that have been
		// laid out are listed.
		for (int i = 0; i < menu.getChildCount(); i++) {
			names.add(((TextView) menu.getChildAt(i).findViewById(R.id.item_meun_type)).getText().toString());
		}
		return names;
	}

	private static void tap(AdapterView<?> grid, String name) {
		// If the label is absent, indexOf gives -1 and getChildAt returns null.
		int i = names(grid).indexOf(name);
		grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
		// Idling the main looper runs whatever the click posted before the next lookup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView feed(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview_page);
		// Waits only until the adapter has something; callers then wait for the exact titles they
		// expect.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	/** 强制更新；服务器为 1.0 时不提示 */
	@Test
	public void forcedUpdateDialog() throws Exception {
		try {
			// Sets server version 1.2 with lowest 1.1, so the app's version falls below the lowest
			// allowed and the update becomes mandatory.
			call("Api/V1.0/Global/Version", "Version=1.2&LowestVersion=1.1&UpdateLog=test", 0, "");
			String apk = call("Api/V1.0/Global/Version", null, 0, "").optJSONObject("Data").optString("DownloadUrl");
			MainActivity activity = main();
			// The dialog appears only after the version reply arrives, so the test polls until it
			// is showing.
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("当前版本过低，请更新后再使用！", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
			assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.dialog_button1)).getText().toString());
			// Pressing update queues exactly one DownloadManager request for the server's
			// DownloadUrl and closes the dialog, while the activity stays open.
			dialog.findViewById(R.id.dialog_button1).performClick();
			assertEquals("开始后台下载，请稍后！", ShadowToast.getTextOfLatestToast());
			DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			assertEquals(1, shadowOf(dm).getRequestCount());
			assertEquals(apk, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
			assertFalse(dialog.isShowing());
			assertFalse(activity.isFinishing());

			// A second launch shows a new dialog, and its second button finishes the activity.
			MainActivity again = main();
			waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
			assertTrue(again.isFinishing());

			Dialog shown = ShadowDialog.getLatestDialog(); // 回答到达前已关闭的页面不再弹出
			// Clearing the static versionInfo forces a new version request; this activity is
			// finished before the reply, and after the reply no newer dialog may appear.
			MainActivity.versionInfo = null;
			Robolectric.buildActivity(MainActivity.class).create().get().finish();
			waitFor(() -> MainActivity.versionInfo != null);
			// The sleep and looper idle let any posted dialog code run before the comparison.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown, ShadowDialog.getLatestDialog());
		} finally {
			// Restores version 1.0 even when an assertion fails, so later tests see no update
			// prompt.
			call("Api/V1.0/Global/Version", "Version=1.0&LowestVersion=1.0&UpdateLog=test", 0, "");
		}
		// With version and lowest version both 1.0, no dialog follows the reply and the activity
		// stays open.
		Dialog last = ShadowDialog.getLatestDialog();
		MainActivity.versionInfo = null;
		MainActivity activity = main();
		waitFor(() -> MainActivity.versionInfo != null);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(last, ShadowDialog.getLatestDialog());
		assertFalse(activity.isFinishing());
	}

	/** 最新（置顶标识）、上拉加载下一页、24小时热文、健康频道、空频道提示 */
	@Test
	public void browseFeedAndChannels() {
		// Fetches 20 newest items at once, so both the first page of 10 and the list after pulling
		// up can be compared with them.
		JSONArray newest = items("Article/Newest?count=20&ts=-28800");
		List<String> all = titles(newest);
		MainActivity activity = main();
		ListView list = feed(activity);
		waitFor(() -> shown(list).equals(all.subList(0, 10)));
		List<View> rows = rows(list, R.id.news_title);
		// The data must start with a pinned item, or the loop would only ever see GONE.
		assertTrue(newest.optJSONObject(0).optBoolean("IsTopMost"));
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(newest.optJSONObject(i).optBoolean("IsTopMost") ? View.VISIBLE : View.GONE,
					rows.get(i).findViewById(R.id.item_ding_img).getVisibility());
		}

		View refresh = activity.findViewById(R.id.listview_refresh);
		// Pulls up again on each poll until the list has a footer view; after that both pages
		// together must equal the 20 titles.
		waitFor(() -> {
			pullUp(refresh);
			return list.getFooterViewsCount() > 0;
		});
		waitFor(() -> shown(list).equals(all));

		AdapterView<?> menu = (AdapterView<?>) activity.findViewById(R.id.horizontal_list_menu);
		// Child 1 of the strip is the hot channel in the default order, which the hot request
		// below is compared against.
		menu.getChildAt(1).performClick();
		List<String> hot = titles(items("Article/Hot?count=10&ts=" + System.currentTimeMillis()));
		assertTrue(hot.size() > 1);
		waitFor(() -> shown(list).equals(hot));

		// Channels are found by label rather than by position; articles in this channel carry no
		// pin icon.
		menu.getChildAt(names(menu).indexOf("健康")).performClick();
		List<String> health = titles(items("Article?industryId=2&count=10&ts=" + System.currentTimeMillis()));
		assertTrue(health.size() > 1);
		waitFor(() -> shown(list).equals(health));
		for (View row : rows(list, R.id.news_title)) {
			assertEquals(View.GONE, row.findViewById(R.id.item_ding_img).getVisibility());
		}

		// This channel has no data on the stub, so the app shows a toast and the list keeps no
		// article rows.
		menu.getChildAt(names(menu).indexOf("美食")).performClick();
		waitFor(() -> "暂无该类目数据，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, shown(list).size());
	}

	/** 点击文章打开详情页，显示标题并加载文章地址 */
	@Test
	public void readArticle() throws Exception {
		// Row 1 is clicked and compared with item 1 of the same request, so the detail page must
		// match the clicked position.
		JSONObject article = items("Article/Newest?count=10&ts=-28800").optJSONObject(1);
		MainActivity activity = main();
		ListView list = feed(activity);
		waitFor(() -> list.getChildCount() > 1);
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		WebDetilesActivity detail = next(activity, WebDetilesActivity.class).get();
		assertEquals(article.optString("Title"),
				((TextView) detail.findViewById(R.id.include_title1_title)).getText().toString());
		String url = shadowOf((WebView) detail.findViewById(R.id.main_web)).getLastLoadedUrl();
		assertEquals(article.optString("Url"), url);
		// Fetching the loaded URL from the stub confirms that it serves this article.
		assertTrue(get(url, null).contains(article.optString("Title")));
	}

	/** 未登录去登录；登录后分享链接，好友打开链接后分享者得到阅读收益 */
	@Test
	public void shareArticle() throws Exception {
		JSONObject article = items("Article/Newest?count=10&ts=-28800").optJSONObject(0);
		MainActivity activity = main();
		ListView list = feed(activity);
		waitFor(() -> list.getChildCount() > 0);
		// Sharing while logged out opens the login screen instead of the share sheet.
		list.getChildAt(0).findViewById(R.id.item_share_bt).performClick();
		next(activity, LoginActivity.class).get();

		User user = StubServer.loginNewUser(activity, "abc123", 0);
		list.getChildAt(0).findViewById(R.id.item_share_bt).performClick();
		// The chooser is started after an asynchronous step, so the test polls for it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The ACTION_SEND intent sits inside the chooser under EXTRA_INTENT; its text is title,
		// summary and link, so it ends with the link the API gives this user for the article.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		String link = call("Api/V1.0//Share?aid=" + article.optInt("Id"), null, user.getId(), user.getPhone()).optString("Data");
		assertTrue(text.contains(article.optString("Title")));
		assertTrue(text.endsWith(link));

		// Opening the link once records exactly one visit income for the sharer, equal to the
		// article's ReturnCommission.
		assertTrue(get(link, null).contains(article.optString("Title")));
		JSONArray visits = call("Api/V1.0/IncomeStatistics/GetByType?type=1&count=10&ts=0", null, user.getId(), user.getPhone())
				.optJSONObject("Data").optJSONArray("Items");
		assertEquals(1, visits.length());
		assertEquals(article.optString("Title"), visits.optJSONObject(0).optString("Title"));
		assertEquals(article.optDouble("ReturnCommission"), visits.optJSONObject(0).optDouble("Amount"), 0.001);
	}

	/** 搜索、无结果、搜索历史的保存与清空 */
	@Test
	public void searchWithHistory() {
		MainActivity activity = main();
		activity.findViewById(R.id.search_bt).performClick();
		SearchActivity search = next(activity, SearchActivity.class).get();
		// An empty keyword is refused locally with a toast.
		search.findViewById(R.id.search_bt).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.search_edittext)).setText("健康");
		search.findViewById(R.id.search_bt).performClick();
		List<String> found = titles(items("Article/Search?kw=%E5%81%A5%E5%BA%B7&count=10&ts=" + System.currentTimeMillis()));
		assertTrue(found.size() > 1);
		ListView result = (ListView) search.findViewById(R.id.search_result_listview);
		waitFor(() -> shown(result).equals(found));

		// Each search screen is reopened from the main page, so its history list is rebuilt each
		// time.
		activity.findViewById(R.id.search_bt).performClick();
		search = next(activity, SearchActivity.class).get();
		ListView history = (ListView) search.findViewById(R.id.search_histroy_listview);
		assertEquals(Arrays.asList("健康"), texts(history, R.id.item_search_key_t));
		((EditText) search.findViewById(R.id.search_edittext)).setText("火星旅行");
		search.findViewById(R.id.search_bt).performClick();
		SearchActivity missed = search;
		// A query with no results shows the empty view and hides the refreshable list.
		waitFor(() -> missed.findViewById(R.id.search_result_null).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.findViewById(R.id.search_refresh).getVisibility());

		activity.findViewById(R.id.search_bt).performClick();
		search = next(activity, SearchActivity.class).get();
		history = (ListView) search.findViewById(R.id.search_histroy_listview);
		// History is listed newest first.
		assertEquals(Arrays.asList("火星旅行", "健康"), texts(history, R.id.item_search_key_t));
		// Clearing empties the adapter and hides the delete bar.
		search.findViewById(R.id.search_key_delete_bt).performClick();
		assertEquals(0, history.getAdapter().getCount());
		assertEquals(View.GONE, search.findViewById(R.id.search_key_delete_layout).getVisibility());
	}

	/** 频道管理（最新留在我的频道），返回主页及重启后频道栏为新的设置 */
	@Test
	public void manageChannels() {
		MainActivity activity = main();
		// Opening channel management finishes the main page; saving later starts a new one.
		activity.findViewById(R.id.list_menu_contral_bt).performClick();
		assertTrue(activity.isFinishing());
		ListMenuContralActivity channels = next(activity, ListMenuContralActivity.class).get();
		AdapterView<?> mine = (AdapterView<?>) channels.findViewById(R.id.userGridView);
		AdapterView<?> others = (AdapterView<?>) channels.findViewById(R.id.otherGridView);
		// Tapping a channel in my grid moves it to the other grid; 最新 is tapped as well but must
		// stay.
		tap(mine, "美食");
		tap(mine, "健康");
		tap(mine, "最新");
		assertEquals(Arrays.asList("美食", "健康"), names(others));
		// Moving 美食 back appends it at the end of my channels.
		tap(others, "美食");
		List<String> chosen = Arrays.asList("最新", "24小时热文", "两性", "搞笑", "励志", "视频", "美食");
		assertEquals(chosen, names(mine));
		assertEquals(Arrays.asList("健康"), names(others));

		channels.findViewById(R.id.menu_contral_bt).performClick();
		assertTrue(channels.isFinishing());
		MainActivity back = next(channels, MainActivity.class).get();
		// Both the page returned to and a fresh launch show the saved order, so the choice
		// outlives the activity.
		assertEquals(chosen, names((AdapterView<?>) back.findViewById(R.id.horizontal_list_menu)));
		assertEquals(chosen, names((AdapterView<?>) main().findViewById(R.id.horizontal_list_menu)));
	}

	/** 新手学堂带请求头加载帮助页 */
	@Test
	public void newbieSchool() throws Exception {
		MainActivity activity = main();
		activity.findViewById(R.id.search_title_help_bt).performClick();
		NewSchoolActivity school = next(activity, NewSchoolActivity.class).get();
		WebView web = (WebView) school.findViewById(R.id.new_school_webview);
		// The help URL is loaded with exactly the headers named in ApiClientUtil.headerName, with
		// app set to appid.
		assertEquals(ServerPort.HELP, shadowOf(web).getLastLoadedUrl());
		Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
		assertEquals(Arrays.asList(ApiClientUtil.headerName).size(), headers.size());
		assertTrue(headers.keySet().containsAll(Arrays.asList(ApiClientUtil.headerName)));
		assertEquals(ApiClientUtil.appid, headers.get("app"));
		// Fetching the same URL with those headers from the stub returns the help page.
		assertTrue(get(ServerPort.HELP, headers).contains("新手学堂"));
	}

	/** 返回键按两次退出，间隔超过两秒重新提示 */
	@Test
	public void backTwiceLeaves() throws Exception {
		MainActivity activity = main();
		// Only ACTION_DOWN is sent, and the same event object is dispatched on each press.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Waiting past two seconds makes the next press count as a first press again, so the
		// prompt repeats.
		Thread.sleep(2100);
		ShadowToast.reset();
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A press within two seconds of the previous one finishes the activity.
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}
}
