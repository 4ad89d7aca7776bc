/*
 * Renders a list of category names in which at most one entry is highlighted with red text and a
 * visible underline; the others get black text and a hidden underline. The selection lives in
 * selectedMap, keyed by position. changeSelected rebuilds that map so only the chosen index maps
 * to true, and the constructor selects index 0. Callers change the selection with changeSelected
 * and then refresh the adapter.
 */
package com.evdatix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.bean.Industry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 新闻分类列表的适配器
 */
public class ListMenuAdapter extends BaseAdapter {
	private Context context;
	public List<Industry> list;
	/**
	 * Must hold an entry for every position in list, because getView unboxes the value and a
	 * missing key throws; re-run changeSelected after the list grows.
	 */
	public Map<Integer, Boolean> selectedMap;
	private LayoutInflater inflater;

	public ListMenuAdapter(Context context, List<Industry> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (selectedMap == null)
			selectedMap = new HashMap<Integer, Boolean>();
		changeSelected(0); // 初始化为0，默认第一项选中
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_listmenu_view, null);
			holder.menuType = (TextView) convertView
					.findViewById(R.id.item_meun_type);
			holder.menuTypeLine = convertView
					.findViewById(R.id.item_menu_type_line);
			// Keeps the underline's params from the inflated layout, so a recycled row can get
			// them back after the special-case params below replace them.
			holder.lineParams = holder.menuTypeLine.getLayoutParams();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Industry type = list.get(position);
		String name = type.getName();
		holder.menuType.setText(name);
		if (selectedMap.get(position) == true) {
			Log.d("typeAdapter", "选中的是 " + position + ",name = " + name);
			holder.menuType.setTextColor(context.getResources().getColor(
					R.color.red));
			holder.menuTypeLine.setVisibility(View.VISIBLE);
			// Only the category with this exact name gets a fixed underline 140 by 4 pixels,
			// aligned to the bottom and centred; any other selected row restores the saved layout
			// params.
			if(name.equals("24小时热文")){
				RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(140,4);
				lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
				holder.menuTypeLine.setLayoutParams(lps);
			} else {// 复用的行：恢复布局中的下划线
				holder.menuTypeLine.setLayoutParams(holder.lineParams);
			}
		} else {
			holder.menuType.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.menuTypeLine.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 改变选中项
	 * 
	 * @param position
	 */
	public void changeSelected(int position) {
		// Writes an entry for every index, so any earlier selection is cleared. Example: with four
		// items and position 2 the map becomes {0:false, 1:false, 2:true, 3:false}. A position
		// outside the list leaves nothing selected.
		for (int i = 0; i < list.size(); i++) {
			if (position == i) {
				selectedMap.put(i, true);
			} else {
				selectedMap.put(i, false);
			}
		}
	}

	private static class ViewHolder {
		public TextView menuType;
		public View menuTypeLine;
		public ViewGroup.LayoutParams lineParams;// 布局中下划线的参数
	}

}
