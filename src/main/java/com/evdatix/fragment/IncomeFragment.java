/*
 * Hosts five income pages in a ViewPager under five tab labels. tabIds, tabs and the pager
 * positions share indexes, so tab i, page i and getItem(i) must stay in the same order. Tapping a
 * tab moves the pager, the pager's selection callback recolors the tabs, and scrolling slides the
 * underline along with the pager. Pages are created by getItem and managed by the child fragment
 * manager.
 */
package com.evdatix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;

/**
 * 收益明细：收益汇总、访问收益、签到收益、学徒收益、活动奖励五个页面
 * 
 */
public class IncomeFragment extends Fragment implements View.OnClickListener {
	private ViewPager income_viewPager;// 页面
	private View income_line;// 选中标签下的横线
	/**
	 * Sized to match tabIds. getCount returns this length, so adding a page means growing both
	 * arrays.
	 */
	private TextView[] tabs = new TextView[5];// 标签
	private int[] tabIds = { R.id.user_income_tip, R.id.visit_income_tip,
			R.id.sign_income_tip, R.id.appre_cash_income_tip,
			R.id.event_income_tip };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income, null);
		income_line = view.findViewById(R.id.income_line);
		for (int i = 0; i < tabIds.length; i++) {
			tabs[i] = (TextView) view.findViewById(tabIds[i]);
			tabs[i].setOnClickListener(this);
		}
		income_viewPager = (ViewPager) view.findViewById(R.id.income_viewPager);
		income_viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 1:
					return new VisitIncomeFragment();
				case 2:
					return new SignIncomeFragment();
				case 3:
					return new AppreCashInFragment();
				case 4:
					return new EventIncomeFragment();
				default:
					// Position 0, and any position not listed above, gives the summary page.
					return new UserIncomeFragment();
				}
			}

			@Override
			public int getCount() {
				return tabs.length;
			}
		});
		income_viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// 横线跟随页面移动
				income_line.setTranslationX((position + positionOffset) * income_line.getWidth());
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// onPageSelected does not fire for the initial page, so the first tab is colored here.
		selectTab(0);
		return view;
	}

	/**
	 * 改变选中标签的颜色
	 * 
	 * @param position
	 */
	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(
					i == position ? R.color.red : R.color.black));
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (v == tabs[i]) {
				// Changing the page fires onPageSelected, which recolors the tabs.
				income_viewPager.setCurrentItem(i);
			}
		}
	}
}
