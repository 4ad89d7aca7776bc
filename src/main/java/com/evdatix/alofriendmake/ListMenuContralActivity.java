/*
 * Lets the user split channels between a "my channels" grid and a "more channels" grid. onCreate
 * builds the first list from the saved selection, or from the full default list when nothing is
 * saved, and puts every other default channel into the second list. Tapping an item in either grid
 * moves it to the end of the other list, refreshes both adapters and saves both id lists, so what
 * is shown and what is stored change together. The back button and system back both reopen
 * MainActivity through ToolsUtil rather than simply finishing.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdatix.bean.Industry;
import com.evdatix.util.DatasUtils;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：点击“我的频道”中的频道（最新除外）移到“更多频道”，点击“更多频道”中的频道移回“我的频道”
 * 
 */
public class ListMenuContralActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView userGridView;// 我的频道
	private GridView otherGridView;// 更多频道
	private List<Industry> userList;// 我的频道数据
	private List<Industry> otherList = new ArrayList<Industry>();// 更多频道数据
	private ArrayAdapter<Industry> userAdapter;
	private ArrayAdapter<Industry> otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_list_contral_view);
		findViewById(R.id.menu_contral_bt).setOnClickListener(this);

		// 我的频道：用户设置的，没有则使用默认的；更多频道：其余的频道
		String menu = SharePreferenceUtils.getMenuOfUserSet(this, true);
		// An empty saved value means the user has never customised the grid, so the default menu
		// becomes the user's list.
		if (menu.equals("")) {
			userList = DatasUtils.getListMenuData();
		} else {
			userList = DatasUtils.getMenuListForArray(DatasUtils.getMenuIdArray(menu));
		}
		// The leading space lets the check below search for the id wrapped in spaces, so a short
		// id does not match inside a longer one: " 1 " is not found in " 12 ". This works only as
		// long as getMenuArray separates ids with spaces.
		String userIds = " " + DatasUtils.getMenuArray(userList);
		for (Industry industry : DatasUtils.getListMenuData()) {
			if (!userIds.contains(" " + industry.getId() + " ")) {
				otherList.add(industry);
			}
		}

		userGridView = (GridView) findViewById(R.id.userGridView);
		otherGridView = (GridView) findViewById(R.id.otherGridView);
		userAdapter = createAdapter(userList);
		otherAdapter = createAdapter(otherList);
		userGridView.setAdapter(userAdapter);
		otherGridView.setAdapter(otherAdapter);
		userGridView.setOnItemClickListener(this);
		otherGridView.setOnItemClickListener(this);
	}

	/**
	 * 频道格子的适配器，显示频道名称
	 * 
	 * @param list
	 * @return
	 */
	private ArrayAdapter<Industry> createAdapter(List<Industry> list) {
		// ArrayAdapter keeps the list it is given, so onItemClick can change userList and
		// otherList directly and then only needs to notify.
		return new ArrayAdapter<Industry>(this, R.layout.item_listmenu_view,
				R.id.item_meun_type, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The text is set from getName() because the default ArrayAdapter text would be
				// Industry.toString(), which prints the full debug form.
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(R.id.item_meun_type)).setText(getItem(position).getName());
				return view;
			}
		};
	}

	/**
	 * 点击频道，移到另一组并保存
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The channel with id -1 is pinned to the user grid, and tapping it does nothing. Channels
		// in the other grid have no such guard.
		if (parent == userGridView && userList.get(position).getId() == -1) {
			return;// 主页总是先显示最新，最新不能移出我的频道
		}
		if (parent == userGridView) {
			// remove returns the removed item, so the item leaves one list and is appended to the
			// other in a single step. position belongs to the grid that was clicked, which is why
			// the parent check decides which list is indexed.
			otherList.add(userList.remove(position));
		} else {
			userList.add(otherList.remove(position));
		}
		userAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
		// Both lists are saved on every move, so the stored selection and the stored remainder
		// match the two grids.
		SharePreferenceUtils.storeMenuUserSet(this, true, DatasUtils.getMenuArray(userList));
		SharePreferenceUtils.storeMenuUserSet(this, false, DatasUtils.getMenuArray(otherList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_contral_bt:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 进入本页面时主页已关闭，返回时重新打开主页
	 */
	@Override
	public void onBackPressed() {
		ToolsUtil.activitySkip(this, MainActivity.class, true);
	}
}
