/*
 * Shows a pageable list of income records inside a pull-to-refresh layout that can also load more.
 * Creating the view turns on the spinner and starts a refresh. A refresh asks for records from
 * Util.getCurrentTimeTop13 and replaces the list; load-more asks from lastTemp, the timestamp of
 * the last record received, and appends. Gson parses each reply into IncomeBean objects, and
 * mHandler then either creates the adapter or notifies it.
 */
package com.evdatix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evdatix.adapter.IncomeAdapter;
import com.evdatix.alofriendmake.IncomeListActivity;
import com.evdatix.alofriendmake.R;
import com.evdatix.bean.IncomeBean;
import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.Util;
import com.evdatix.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignIncomeFragment extends Fragment implements RefreshLayout.OnLoadListener,SwipeRefreshLayout.OnRefreshListener{

	private String TAG = "Income";
	private RefreshLayout sign_income_refresh;
	private ListView sign_income_listview;
	/**
	 * The same list object is handed to the adapter, so it is changed in place and then
	 * notifyDataSetChanged is called; replacing the reference would detach the adapter.
	 */
	private List<IncomeBean> list = new ArrayList<IncomeBean>();
	private IncomeAdapter adapter;
	/**
	 * Timestamp string of the last record parsed; it is empty until a page with items arrives, and
	 * load-more uses it as its starting point.
	 */
	private String lastTemp="";
	protected static final int GET_SIGN_INCOME_SUCCESS=100;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_income_sign, null);
		initView(view);
		// Posting defers setRefreshing until the layout is attached. post only calls the Thread's
		// run on the view's thread and never starts a separate thread.
		sign_income_refresh.post(new Thread(new Runnable() {
			@Override
			public void run() {
				sign_income_refresh.setRefreshing(true);
			}
		}));
		onRefresh();
		return view;
	}

	private void initView(View view){
		sign_income_refresh=(RefreshLayout) view.findViewById(R.id.sign_income_refresh);
		sign_income_refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		sign_income_refresh.setOnRefreshListener(this);
		sign_income_refresh.setOnLoadListener(this);
		
		sign_income_listview=(ListView) view.findViewById(R.id.sign_income_listview);
		if (adapter != null) sign_income_listview.setAdapter(adapter);// 页面重建后，新的列表用回本页的适配器
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==GET_SIGN_INCOME_SUCCESS){
				// An empty list hides the whole refresh layout; INVISIBLE keeps its space in the
				// layout.
				if (list.size() != 0) {
					sign_income_refresh.setVisibility(View.VISIBLE);
					if (adapter == null) {
						adapter = new IncomeAdapter(IncomeListActivity.context, list);// 各页用自己的适配器，共用时相邻页面会显示别的类型
						sign_income_listview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();// 加载更多后留在原来的位置
					}
				} else {
					sign_income_refresh.setVisibility(View.INVISIBLE);
				}
			}
		}
	};
	
	@Override
	public void onRefresh() {
		Log.v("Video", "刷新");
		// The request starts 1500 ms after the pull, and the spinner stays until the callback
		// turns it off.
		sign_income_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				getVisitIncomeData(Util.getCurrentTimeTop13(), true);
			}
		}, 1500);
		
	}

	@Override
	public void onLoad() {
		Log.v("Video", "加载更多");
		sign_income_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				getVisitIncomeData(lastTemp, false);
			}
		}, 1500);
	}
	
	//========================收益统计=============================
	private void getVisitIncomeData(final String temp, final boolean isFresh) {
		// Holds only this reply's records, so the shared list is touched only after parsing has
		// finished.
		final List<IncomeBean> listTemp = new ArrayList<IncomeBean>();

		Api api = new Api(IncomeListActivity.context, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (isFresh) sign_income_refresh.setRefreshing(false);// 回答到达（或失败）后才收起提示，之前不会重复请求
				else sign_income_refresh.setLoading(false);
				LogUtils.showCenterToast(IncomeListActivity.context, "服务器忙，请稍后再试！");
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (isFresh) sign_income_refresh.setRefreshing(false);// 回答到达（或失败）后才收起提示，之前不会重复请求
				else sign_income_refresh.setLoading(false);
				String resp = t.toString();
				Log.d(TAG, "请求返回结果：" + resp);
				if (resp == null || resp.equals("") || resp.length() <= 0) {
					Log.e(TAG, "返回数据resp is null");
					return;
				}

				// 调用成功，解析数据
				JSONObject object;
				try {
					object = new JSONObject(resp);
					int code = object.getInt("Code");
					String message = object.getString("Message");
					if (code == 0) {
						JSONObject data = object.getJSONObject("Data");
						if (data == null || data.equals("null") || data.length() <= 0) {
							return;
						}
						int count = data.getInt("Count");
						if (count > 0) {
							JSONArray items = data.getJSONArray("Items");
							for (int i = 0; i < items.length(); i++) {
								Gson gson = new Gson();
								// Each array element is read back as a JSON string and mapped onto
								// IncomeBean by field name.
								IncomeBean income = gson.fromJson(items.getString(i), IncomeBean.class);
								Log.d(TAG, "解析数据：" + income.toString());
								listTemp.add(income);
								// Appending "000" multiplies the returned value by 1000 as text,
								// e.g. "1234" becomes "1234000". Because this runs on each pass,
								// the value from the last item wins.
								lastTemp = Util.date2TimeStamp(income.getDate().replace("T", " "), Util.TEMP_ONE) + "000";// 最后一条的时间戳，加载更多从它往前
							}
							// A refresh clears the old records before appending, so pulling twice
							// does not duplicate rows.
							if (isFresh) {
								Log.i(TAG, "刷新-----");
								if (listTemp == null || listTemp.size() > 0) {
									Log.i(TAG, "刷新----新增数据不为null-");
									list.clear();
								} else {
									Log.i(TAG, "刷新----新增数据为null");
									if(list!=null){
										LogUtils.showCenterToast(IncomeListActivity.context, "数据已加载完毕");
									}
								}
							}
							// Load-more appends after the existing rows, and the handler keeps the
							// list position because the adapter already exists.
							if (listTemp == null || listTemp.size() > 0) {
								Log.i(TAG, "刷新----新增数据不为null-");
								list.addAll(listTemp);
								mHandler.sendEmptyMessage(GET_SIGN_INCOME_SUCCESS);
							} else {
								Log.i(TAG, "刷新----新增数据为null");
								if (isFresh) {
									if(list!=null){
										LogUtils.showCenterToast(IncomeListActivity.context, "数据已加载完毕");
									}
								}
							}

						} else {
							// A Count of 0 or less shows a toast; during load-more the existing
							// rows are kept.
							Log.e(TAG, "请求数据count = " + count);
							LogUtils.showCenterToast(IncomeListActivity.context, "暂无数据，请稍后再试!");
							if (isFresh) {// 刷新时没有记录：清掉旧的
								list.clear();
								mHandler.sendEmptyMessage(GET_SIGN_INCOME_SUCCESS);
							}
						}
					} else {
						// A non-zero Code is only logged; the list and the spinner state stay as
						// they are.
						Log.e(TAG, "请求异常，code = " + code + ",message = " + message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "返回数据json解析错误");
					LogUtils.showCenterToast(IncomeListActivity.context, "数据异常，请稍后再试！");
				}

			}
		});
		// The timestamp chosen by onRefresh or onLoad goes in as the third argument.
		api.getIncomeStatistics(2, 10, temp);
	}
}
