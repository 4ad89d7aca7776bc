/*
 * Shows a user's income summary. After inflating the layout it shifts four views sideways using
 * left margins that ImageUtil computes from the host activity. It then copies the yesterday,
 * today, visit, sign-in, apprentice, activity and total income strings from static fields of
 * PersonalCenterFragment into the text views. Those fields are read once per view creation, so
 * they must be filled before this fragment's view is built, and later changes appear only when the
 * view is recreated.
 */
package com.evdatix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.util.ImageUtil;

/**
 * 用户邀请收入
 * 
 */
public class UserIncomeFragment extends Fragment {

	private TextView tip_yest_income_text;			//昨日收入标题
	private TextView tip_tod_income_text;			//今日收入标题
	
	private TextView income_user_visit_text;		//访问收益
	private TextView income_user_sign_text;			//签到收益
	private TextView income_user_appre_text;		//学徒收益
	private TextView income_user_active_text;		//活动奖励
	private TextView income_user_total_text;		//总收益
	
	private RelativeLayout in_yesterday_view;
	private RelativeLayout in_today_view;
	private TextView in_yesterday_text;
	private TextView in_today_text;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The container is not passed as the root, so the layout is not attached here; the
		// fragment manager adds the returned view itself.
		View view=inflater.inflate(R.layout.fragment_income_user, null);
		init(view);	
		return view;
	}
	
	/**
	 * 初始化控件
	 */
	private void init(View view){
		// The four positioned views are looked up first because their layout parameters are
		// replaced right below.
		in_yesterday_view=(RelativeLayout)view.findViewById(R.id.in_yesterday_view);
		in_today_view=(RelativeLayout)view.findViewById(R.id.in_today_view);
		in_yesterday_text=(TextView) view.findViewById(R.id.in_yesterday_text);
		in_today_text=(TextView)view.findViewById(R.id.in_today_text);
		
		//设置背景位置
		RelativeLayout.LayoutParams yViewParam=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each new parameter object replaces whatever the XML gave the view: the size becomes
		// WRAP_CONTENT, and the only rule left is a left margin as returned by ImageUtil, with the
		// other margins at zero.
		yViewParam.setMargins(ImageUtil.setYesterdayLeft(getActivity()), 0, 0, 0);
		in_yesterday_view.setLayoutParams(yViewParam);
		
		RelativeLayout.LayoutParams tViewParam=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tViewParam.setMargins(ImageUtil.setTodayLeft(getActivity()), 0, 0, 0);
		in_today_view.setLayoutParams(tViewParam);
		
		//设置标题位置
		RelativeLayout.LayoutParams yTextParam=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The titles get their own offsets from separate ImageUtil methods, so a background and
		// its title are positioned independently.
		yTextParam.setMargins(ImageUtil.setYesterdayTLeft(getActivity()), 0, 0, 0);
		in_yesterday_text.setLayoutParams(yTextParam);
		
		RelativeLayout.LayoutParams tTextParam=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tTextParam.setMargins(ImageUtil.setTodayTLeft(getActivity()), 0, 0, 0);
		in_today_text.setLayoutParams(tTextParam);
		
		tip_yest_income_text=(TextView) view.findViewById(R.id.tip_yest_income_text);
		tip_tod_income_text=(TextView) view.findViewById(R.id.tip_tod_income_text);
		
		income_user_visit_text=(TextView) view.findViewById(R.id.income_user_visit_text);
		income_user_sign_text=(TextView) view.findViewById(R.id.income_user_sign_text);
		income_user_appre_text=(TextView) view.findViewById(R.id.income_user_appre_text);
		income_user_active_text=(TextView) view.findViewById(R.id.income_user_active_text);
		income_user_total_text=(TextView) view.findViewById(R.id.income_user_total_text);
			
		// These are snapshots of PersonalCenterFragment's static fields taken at this moment, not
		// live bindings.
		String yestIn=PersonalCenterFragment.YesterdayIncome;
		String toIn=PersonalCenterFragment.TodayIncome;
		String visitIncome=PersonalCenterFragment.VisitIncome;
		String signIncome=PersonalCenterFragment.SignIncome;
		String ApprenticeIncome=PersonalCenterFragment.ApprenticeIncome;
		String activeIncome=PersonalCenterFragment.ActiveIncome;
		String totalIncome=PersonalCenterFragment.TotalIncome;
		
		// Null or empty strings are skipped, so that text view keeps the text from the layout
		// instead of being blanked.
		if(!TextUtils.isEmpty(yestIn)){
			tip_yest_income_text.setText(yestIn);
		}
		if(!TextUtils.isEmpty(toIn)){
			tip_tod_income_text.setText(toIn);
		}
		if(!TextUtils.isEmpty(visitIncome)){
			income_user_visit_text.setText(visitIncome);
		}
		if(!TextUtils.isEmpty(signIncome)){
			income_user_sign_text.setText(signIncome);
		}
		if(!TextUtils.isEmpty(ApprenticeIncome)){
			income_user_appre_text.setText(ApprenticeIncome);
		}
		if(!TextUtils.isEmpty(activeIncome)){
			income_user_active_text.setText(activeIncome);
		}
		if(!TextUtils.isEmpty(totalIncome)){
			// Only the total gets the yuan sign; for a total of 12.50 the view shows ￥12.50.
			income_user_total_text.setText("￥"+totalIncome);
		}
		
	}
}
