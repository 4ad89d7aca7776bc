/*
 * Shows income records as rows of date, source and amount, reusing rows through a HolderView kept
 * in each row's tag. The source text is picked by the record's type code. An empty date or source
 * falls back to a placeholder label.
 */
package com.evdatix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.bean.IncomeBean;

import java.util.List;

public class IncomeAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<IncomeBean> list;

	public IncomeAdapter(Context context, List<IncomeBean> list) {
		this.mContext = context;
		this.list = list;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Leaves list null, so setList must be called before the adapter is attached, since getCount
	 * reads list.size().
	 */
	public IncomeAdapter(Context context) {
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(List<IncomeBean> list) {
		this.list = list;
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
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.item_income_view, null);
			holder.date = (TextView) convertView
					.findViewById(R.id.item_income_date);
			holder.resource = (TextView) convertView
					.findViewById(R.id.item_income_resource);
			holder.money = (TextView) convertView
					.findViewById(R.id.item_income_money);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		IncomeBean income = list.get(position);

		// 日期
		String Date = income.getDate().replace("T", " ").trim();

		// 金额
		String money = income.getAmount() + "";

		// 收益来源
		String Title = income.getTitle();
		String ApprenticeNickName = income.getApprenticeNickName();
		// Type 1 shows the record title and type 3 the apprentice's nickname, both with the
		// placeholder when empty. Type 2 shows a fixed sign-in label. Type 4 and every other code
		// show the user id.
		if (income.getType() == 1) {
			if (!TextUtils.isEmpty(Title)) {
				holder.resource.setText(Title);
			} else {
				holder.resource.setText("未知");
			}
		} else if (income.getType() == 2) {
			holder.resource.setText("签到");
		} else if (income.getType() == 3) {
			if (!TextUtils.isEmpty(ApprenticeNickName)) {
				holder.resource.setText(ApprenticeNickName);
			} else {
				holder.resource.setText("未知");
			}
		} else if (income.getType() == 4) {
			holder.resource.setText(income.getUserId() + "");
		} else {
			holder.resource.setText(income.getUserId() + "");
		}

		// 将日期显示到控件上
		if (!TextUtils.isEmpty(Date)) {
			holder.date.setText(Date);
		} else {
			holder.date.setText("未知");
		}

		// 将收益数量显示在界面上
		if (!TextUtils.isEmpty(money)) {
			holder.money.setText(money);
		} else {
			holder.money.setText("未知");
		}
		return convertView;
	}

	private class HolderView {
		public TextView date;
		public TextView resource;
		public TextView money;
	}
}
