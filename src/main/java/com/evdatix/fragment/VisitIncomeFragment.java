/*
 * Lists the user's visit income in a pull-to-refresh list with load-more paging. A pull, the first
 * view creation and a load-more each wait 1.5 seconds and then call getVisitIncomeData. A refresh
 * asks from the current time, and a load-more asks from lastTemp, the time of the last item
 * received. The network callback parses the JSON reply into IncomeBean items, replaces or extends
 * the shared list, and signals mHandler, which shows or hides the list and creates or notifies the
 * adapter.
 */
package com.evdatix.fragment;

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

/**
 * 视频收益
 * 
 */
public class VisitIncomeFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	private ListView visit_listview;
	private RefreshLayout visit_refresh;
	private String TAG = "Income";// Log tag
	/**
	 * Starts empty, so a load-more before any successful reply sends an empty string as its
	 * starting point.
	 */
	private String lastTemp = "";// 记录最后加载的版本
	private List<IncomeBean> list = new ArrayList<IncomeBean>();
	private IncomeAdapter adapter;
	protected static final int GET_VISIT_INCOME_SUCCESS = 103;
	/**
	 * Built with the no-argument constructor when the fragment is instantiated, so messages run on
	 * that thread's looper. The network callback only sends a message here and leaves the adapter
	 * and visibility work to this handler.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GET_VISIT_INCOME_SUCCESS) {
				// An empty list makes the refresh layout INVISIBLE, so it keeps its space but
				// shows nothing.
				if(list.size()!=0){
					visit_refresh.setVisibility(View.VISIBLE);
					if (adapter == null) {
						adapter = new IncomeAdapter(IncomeListActivity.context, list);// 各页用自己的适配器，共用时相邻页面会显示别的类型
						visit_listview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();// 加载更多后留在原来的位置
					}
				}else{
					visit_refresh.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_income_visit, null);	
		initView(view);
		// Posted so the spinner is set after layout. The Thread wrapper is never started; post
		// just calls its run, which runs the inner Runnable on the UI thread.
		visit_refresh.post(new Thread(new Runnable() {
			@Override
			public void run() {
				visit_refresh.setRefreshing(true);
			}
		}));
		// Starts the first fetch at once, and it fires 1.5 seconds later just like a manual pull.
		onRefresh();
		return view;
	}

	// 实例化
	private void initView(View view) {
		visit_refresh = (RefreshLayout)view.findViewById(R.id.visit_refresh);
		visit_refresh.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		visit_refresh.setOnRefreshListener(this);
		visit_refresh.setOnLoadListener(this);
		
		visit_listview = (ListView) view.findViewById(R.id.visit_listview);
		if (adapter != null) visit_listview.setAdapter(adapter);// 页面重建后，新的列表用回本页的适配器
	}

	@Override
	public void onRefresh() {
		Log.v("Video", "刷新");
		visit_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 获取当前时间版本号
				String version = Util.getCurrentTimeTop13();
				// Using the current time as the starting point makes a refresh fetch the newest
				// page.
				getVisitIncomeData(version, true);
			}
		}, 1500);
	}

	@Override
	public void onLoad() {
		Log.v("VisitIncome", "加载更多");
		visit_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Continues from the last item of the previous page.
				getVisitIncomeData(lastTemp, false);
			}
		}, 1500);
	}

	// 获取视频数据
	private void getVisitIncomeData(String temp, final boolean isFresh) {
		// Collects only this reply's items. The shared list is touched only after parsing, so a
		// parse error leaves the shown data unchanged.
		final List<IncomeBean> listTemp = new ArrayList<IncomeBean>();
		Api api = new Api(IncomeListActivity.context, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (isFresh) visit_refresh.setRefreshing(false);// 回答到达（或失败）后才收起提示，之前不会重复请求
				else visit_refresh.setLoading(false);
				LogUtils.showCenterToast(IncomeListActivity.context, "服务器忙，请稍后再试！");
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (isFresh) visit_refresh.setRefreshing(false);// 回答到达（或失败）后才收起提示，之前不会重复请求
				else visit_refresh.setLoading(false);
				// 0.接收
				String resp = t.toString();
				Log.d(TAG, "请求返回结果：" + resp);
				// An empty reply ends here after the spinner is already cleared, and the list
				// stays as it was.
				if (resp == null || resp.equals("") || resp.length() <= 0) {
					Log.e(TAG, "返回数据resp is null");
					return;
				}
				// 1.解析
				try {
					JSONObject object = new JSONObject(resp);
					int code = object.getInt("Code");
					String message = object.getString("Message");
					if (code == 0) {
						JSONObject data = object.getJSONObject("Data");
						if(data!=null && !data.equals("null") && data.length() > 0){
							// 1.1获取count
							int count = data.getInt("Count");
							// A zero or negative Count on a refresh empties the list and signals
							// the handler, which then hides it; on a load-more nothing changes.
							if (count <= 0) {
								Log.e(TAG, "请求数据count = " + count);
								if (isFresh) {
									list.clear();
									mHandler.sendEmptyMessage(GET_VISIT_INCOME_SUCCESS);
								}
								return;
							}
							// 1.2 获取Items
							JSONArray items = data.getJSONArray("Items");
							// Gson parses each array entry from its string form, and lastTemp is
							// rewritten on every pass.
							for (int i = 0; i < items.length(); i++) {
								Gson gson = new Gson();
								IncomeBean income = gson.fromJson(
										items.getString(i),IncomeBean.class);
								Log.d(TAG, "解析数据：" + income.toString());
								listTemp.add(income);
								// The T separator in Date is replaced by a space before
								// conversion, and three zeros are appended to the converted value.
								lastTemp = Util.date2TimeStamp(income.getDate().replace("T", " "), Util.TEMP_ONE) + "000";// 最后一条的时间戳，加载更多从它往前
							}
							// A refresh with new items clears the old list, so the page is
							// replaced rather than appended; a refresh with no items keeps the old
							// list.
							if (isFresh) {
								Log.i(TAG, "刷新-----");
								// 刷新加载
								if (listTemp == null|| (listTemp != null && listTemp.size() <= 0)) {
									Log.i(TAG, "刷新----新增数据为null");
									if (list != null) {
										LogUtils.showCenterToast(IncomeListActivity.context,"数据已加载完毕");
									}
								} else {
									Log.i(TAG, "刷新----新增数据不为null-");
									list.clear();
								}
							}
							// A load-more that yields no items returns quietly; only a refresh
							// shows the finished toast.
							if (listTemp == null || (listTemp != null && listTemp.size() <= 0)) {
								Log.i(TAG, "刷新----新增数据为null");
								// 刷新数据已加载完毕
								if (isFresh && list != null) {
									LogUtils.showCenterToast(IncomeListActivity.context,"数据已加载完毕");
								}
								return;
							}
							Log.i(TAG, "刷新----新增数据不为null-");
							// 数据保存
							list.addAll(listTemp);
							// The handler creates the adapter on the first data, or notifies the
							// existing adapter afterwards.
							mHandler.sendEmptyMessage(GET_VISIT_INCOME_SUCCESS);
						}
					} else { // 请求结果码不正常
						Log.e(TAG, "请求异常，code = " + code+ ",message = " + message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "返回数据json解析错误");
					LogUtils.showCenterToast(IncomeListActivity.context,"数据异常，请稍后再试！");
				}
			}
		});
		// 请求网络
		api.getIncomeStatistics(1, 10,temp);
	}
}
