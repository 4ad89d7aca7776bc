/*
 * Checks small utility rules that the screens rely on. Enclosed runs each nested class with its
 * own runner: Plain under plain JUnit, and OnAndroid under Robolectric for code that needs a
 * Context, the main looper or views.
 */
package com.evdatix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.evdatix.adapter.ArticleAdapter;
import com.evdatix.alofriendmake.R;
import com.evdatix.bean.ArticleBean;
import com.evdatix.bean.Industry;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 各任务所依赖的规则：版本比较、时间戳、手机号、MD5、频道字符串、搜索历史
 */
@RunWith(Enclosed.class)
public class RulesTest {

	/** 不需要 Android 的规则 */
	public static class Plain {

		/** 版本号逐段按数字比较，缺少的段按 0 计 */
		@Test
		public void versionComparison() {
			// 1.10 splits to {1, 10} and is newer than 1.9 because 10 > 9, though it sorts lower
			// as text. Neither 1.2.0 nor 1.2 counts as newer than the other.
			assertArrayEquals(new int[] { 1, 10 }, Util.splitVersion("1.10"));
			assertTrue(Util.isNewerVersion(Util.splitVersion("1.10"), Util.splitVersion("1.9")));
			assertFalse(Util.isNewerVersion(Util.splitVersion("1.9"), Util.splitVersion("1.10")));
			assertFalse(Util.isNewerVersion(Util.splitVersion("1.2"), Util.splitVersion("1.2")));
			assertFalse(Util.isNewerVersion(Util.splitVersion("1.2.0"), Util.splitVersion("1.2")));
			assertFalse(Util.isNewerVersion(Util.splitVersion("1.2"), Util.splitVersion("1.2.0")));
			assertTrue(Util.isNewerVersion(Util.splitVersion("1.2.1"), Util.splitVersion("1.2")));
			assertFalse(Util.isNewerVersion(Util.splitVersion("1.2"), Util.splitVersion("1.2.1")));
			assertTrue(Util.isNewerVersion(Util.splitVersion("2.0"), Util.splitVersion("1.9.9")));
		}

		/** 日期字符串按默认时区转成秒，格式不符返回空串 */
		@Test
		public void dateToTimeStamp() {
			TimeZone zone = TimeZone.getDefault();
			try {
				// Fixing the default zone makes the expected seconds the same on any machine; the
				// finally block restores the zone for later tests.
				TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
				assertEquals("1456806605", Util.date2TimeStamp("2016-03-01 12:30:05", Util.TEMP_ONE));
				// Slashes do not match the TEMP_ONE pattern, so the result is an empty string.
				assertEquals("", Util.date2TimeStamp("2016/03/01", Util.TEMP_ONE));
			} finally {
				TimeZone.setDefault(zone);
			}
		}

		/** 大陆手机号：1[3-9] 开头的 11 位数字 */
		@Test
		public void phoneCheck() {
			// Covers both entry points, then lengths 10 and 12, a second digit of 2, a first digit
			// of 2 and a trailing letter.
			assertTrue(PhoneCheck.isMobile("13812345678"));
			assertTrue(PhoneCheck.checkMobile("19912345678"));
			assertFalse(PhoneCheck.isMobile("1381234567"));
			assertFalse(PhoneCheck.isMobile("138123456789"));
			assertFalse(PhoneCheck.isMobile("12812345678"));
			assertFalse(PhoneCheck.isMobile("23812345678"));
			assertFalse(PhoneCheck.isMobile("1381234567a"));
		}

		/** MD5：32 位小写十六进制，UTF-8 */
		@Test
		public void md5KnownDigests() {
			// Includes the empty input and a non-ASCII input. The third digest begins with zeros,
			// so leading zero nibbles must be kept to reach 32 characters.
			assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.toMd5(""));
			assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.toMd5("abc"));
			assertEquals("0000000018e6137ac2caab16074784a6", MD5Utils.toMd5("jk8ssl"));
			assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Utils.toMd5("中文"));
		}
	}

	/** 需要 Android 的规则 */
	@RunWith(RobolectricTestRunner.class)
	public static class OnAndroid {

		/** 频道集合存成字符串再还原，顺序和名称不变 */
		@Test
		public void channelStringThereAndBack() {
			List<Industry> all = DatasUtils.getListMenuData();
			// A subset in a different order checks that the order survives the round trip.
			List<Industry> mine = Arrays.asList(all.get(5), all.get(0), all.get(7), all.get(1));
			for (List<Industry> list : Arrays.asList(all, mine)) {
				String stored = DatasUtils.getMenuArray(list);
				List<Industry> back = DatasUtils.getMenuListForArray(DatasUtils.getMenuIdArray(stored));
				assertEquals(list.toString(), back.toString());
			}
			// Positions 5, 0, 7 and 1 are written as 4, -1, 6 and 0, each followed by a space.
			assertEquals("4 -1 6 0 ", DatasUtils.getMenuArray(mine));
		}

		/** 只给时长的倒计时也能走完 */
		@Test
		public void timerWithoutButton() {
			// Passes if idling 3 seconds, past the 2-second countdown with 1-second ticks, throws
			// nothing.
			new TimeCountUtil(2000, 1000).start();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}

		/** 两个参数构造的文章适配器（没有分享监听）：点分享不出错 */
		@Test
		public void shareWithoutListener() {
			List<ArticleBean> list = Arrays.asList(new Gson().fromJson("{\"Title\":\"健康\"}", ArticleBean.class));
			View row = new ArticleAdapter(RuntimeEnvironment.getApplication(), list).getView(0, null, null);
			// performClick returns true only when a click listener is set, so the share button
			// must have one even without a share listener.
			assertTrue(row.findViewById(R.id.item_share_bt).performClick());
		}

		/** 搜索历史按 SearchActivity 的方式存取、清空 */
		@Test
		public void searchHistoryThereAndBack() {
			Context context = RuntimeEnvironment.getApplication();
			List<String> history = new ArrayList<String>(Arrays.asList("红烧肉", "健康 早餐", "励志"));
			// A list's toString gives a bracketed, comma-separated string. Parsing it back must
			// keep the entry with an inner space whole, and an empty list's string must parse to
			// an empty list.
			assertEquals(history, StringUtil.getListString(history.toString()));
			assertTrue(StringUtil.getListString(new ArrayList<String>().toString()).isEmpty());
			// Nothing is stored at first; storing replaces the earlier list rather than adding to
			// it, and clearing empties it.
			assertTrue(SharePreferenceUtils.getSearchKeyWord(context).isEmpty());
			SharePreferenceUtils.storeSearchKeyWord(context, history.toString());
			assertEquals(history, SharePreferenceUtils.getSearchKeyWord(context));
			SharePreferenceUtils.storeSearchKeyWord(context, Arrays.asList("健康").toString());
			assertEquals(Arrays.asList("健康"), SharePreferenceUtils.getSearchKeyWord(context));
			SharePreferenceUtils.clearSearchKeyWord(context);
			assertTrue(SharePreferenceUtils.getSearchKeyWord(context).isEmpty());
		}
	}
}
