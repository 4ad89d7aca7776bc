/*
 * Opens MainActivity against the stub back end and checks the first screen. The bottom bar must be
 * visible and the channel strip must show every DatasUtils.menuName entry in order. Only the first
 * bottom tab may be drawn in the selected color. The article list must match what the Newest
 * endpoint returns through StubServer.call, in count, titles and pin icons.
 */
package com.evdatix.alofriendmake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdatix.util.DatasUtils;
import com.evdatix.view.HorizontalListView;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 打开应用
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	@Test
	public void opensWithBottomBarAndDefaultChannels() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
		HorizontalListView menu = (HorizontalListView) activity.findViewById(R.id.horizontal_list_menu);
		assertEquals(DatasUtils.menuName.length, menu.getAdapter().getCount());
		for (int i = 0; i < DatasUtils.menuName.length; i++) {
			TextView name = (TextView) menu.getChildAt(i).findViewById(R.id.item_meun_type);
			assertEquals(DatasUtils.menuName[i], name.getText().toString());
		}
		int selected = activity.getResources().getColor(R.color.main_bottom_menu_selected_color);
		// Only the first tab has the selected color; the second must differ from it.
		assertEquals(selected, ((TextView) activity.findViewById(R.id.first_page)).getCurrentTextColor());
		assertTrue(selected != ((TextView) activity.findViewById(R.id.second_page)).getCurrentTextColor());

		ListView feed = (ListView) activity.findViewById(R.id.listview_page);
		// The list fills after the request returns, so the test polls until it holds more than one
		// row.
		StubServer.waitFor(() -> feed.getAdapter().getCount() > 1);
		JSONArray newest = StubServer.call("Api/V1.0/Article/Newest?count=10&ts=-28800", null, 0, "")
				.optJSONObject("Data").optJSONArray("Items");
		assertEquals(newest.length(), feed.getAdapter().getCount());
		for (int i = 0; i < newest.length(); i++) {
			// getView is called for each position with no recycled view, so rows off screen are
			// checked as well.
			View item = feed.getAdapter().getView(i, null, feed);
			assertEquals(newest.optJSONObject(i).optString("Title"),
					((TextView) item.findViewById(R.id.news_title)).getText().toString());
			// The pin icon is visible only for items flagged IsTopMost and GONE otherwise.
			assertEquals(newest.optJSONObject(i).optBoolean("IsTopMost") ? View.VISIBLE : View.GONE,
					item.findViewById(R.id.item_ding_img).getVisibility());
		}
	}
}
