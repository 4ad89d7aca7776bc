/*
 * Shows an income list by placing one IncomeFragment into the income_frament_view container in a
 * single fragment transaction during onCreate. The back image finishes the activity, and a static
 * context field points to the most recently created instance.
 */
package com.evdatix.alofriendmake;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.evdatix.fragment.IncomeFragment;

public class IncomeListActivity extends FragmentActivity implements View.OnClickListener{
    private ImageView income_list_back_img;//返回按钮
    private FragmentManager manger;
	private FragmentTransaction transaction;
	private IncomeFragment incomeFragment;
	
	/**
	 * Set in onCreate, so it refers to the latest instance of this activity.
	 */
	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_list);
		context=this;
		initView();
	}

	private void initView() {
		income_list_back_img = (ImageView) findViewById(R.id.income_list_back_img);
		income_list_back_img.setOnClickListener(this);
		manger = getSupportFragmentManager();//获取fragment对象
		transaction = manger.beginTransaction();//获取事务
		// initView runs only from onCreate on a new instance, where the field is still null, so
		// the add branch is the one taken there.
		if (incomeFragment == null) {

			incomeFragment=new IncomeFragment();
			transaction.add(R.id.income_frament_view, incomeFragment);
		} else {
			transaction.show(incomeFragment);
		}
		transaction.commit();// 提交数据
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.income_list_back_img:
			finish();
			break;
		}
		
	}

}
