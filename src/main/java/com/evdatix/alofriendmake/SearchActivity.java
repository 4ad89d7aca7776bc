/*
 * Runs a keyword article search using two views that swap: the saved history list and a
 * pull-to-refresh result list. search() trims the keyword, moves it to the front of the history,
 * saves that history, switches to the result view and starts a refresh. onRefresh requests results
 * from the current time, and onLoad requests the next page starting from lastTemp, the timestamp
 * of the last result received. Responses reach getArticleData, which fills the list shared with
 * the ArticleAdapter and updates lastTemp. Tapping a result opens WebDetilesActivity. The share
 * button fetches a share link if the user is logged in and opens the login screen if not.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdatix.adapter.ArticleAdapter;
import com.evdatix.bean.ArticleBean;
import com.evdatix.interfaces.ShareClickListener;
import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.NetUtils.ShowShareUtil;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;
import com.evdatix.util.Util;
import com.evdatix.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面：输入关键字搜索文章，显示搜索历史和搜索结果
 * 
 */
public class SearchActivity extends Activity implements View.OnClickListener,
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
	private String TAG = "SearchActivity";
	private ImageView search_lbt;// 返回
	private EditText search_edittext;// 关键字输入框
	private ImageView search_clear_bt;// 清空输入框
	private TextView search_bt;// 搜索按钮
	private LinearLayout search_key_delete_layout;// 搜索历史标题栏
	private TextView search_key_delete_bt;// 清空搜索历史
	private ListView search_histroy_listview;// 搜索历史列表
	private RefreshLayout search_refresh;// 搜索结果列表控制
	private ListView search_result_listview;// 搜索结果列表
	private TextView search_result_null;// 无搜索结果的提示
	private List<String> histroyList = new ArrayList<String>();// 搜索历史
	private ArrayAdapter<String> histroyAdapter;// 搜索历史适配器
	private List<ArticleBean> list = new ArrayList<ArticleBean>();// 搜索结果
	private ArticleAdapter adapter;// 搜索结果适配器
	private String keyWord = "";// 当前搜索的关键字
	/**
	 * Set in getArticleData from the publish date of the last item received; onLoad sends it as
	 * the paging cursor.
	 */
	private String lastTemp;// 最后返回实体的时间戳

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_view);
		search_lbt = (ImageView) findViewById(R.id.search_lbt);
		search_edittext = (EditText) findViewById(R.id.search_edittext);
		search_clear_bt = (ImageView) findViewById(R.id.search_clear_bt);
		search_bt = (TextView) findViewById(R.id.search_bt);
		search_key_delete_layout = (LinearLayout) findViewById(R.id.search_key_delete_layout);
		search_key_delete_bt = (TextView) findViewById(R.id.search_key_delete_bt);
		search_histroy_listview = (ListView) findViewById(R.id.search_histroy_listview);
		search_refresh = (RefreshLayout) findViewById(R.id.search_refresh);
		search_result_listview = (ListView) findViewById(R.id.search_result_listview);
		search_result_null = (TextView) findViewById(R.id.search_result_null);
		search_lbt.setOnClickListener(this);
		search_clear_bt.setOnClickListener(this);
		search_bt.setOnClickListener(this);
		search_key_delete_bt.setOnClickListener(this);

		// 键盘上的搜索键
		search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed. Returning false for other actions
				// leaves their default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(search_edittext.getText().toString());
					return true;
				}
				return false;
			}
		});

		// 点击搜索历史，搜索该关键字
		histroyAdapter = new ArrayAdapter<String>(this, R.layout.item_search_key,
				R.id.item_search_key_t, histroyList);
		search_histroy_listview.setAdapter(histroyAdapter);
		search_histroy_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The keyword is read before search() reorders histroyList, so the tapped entry is
				// the one searched.
				search(histroyList.get(position));
			}
		});

		search_refresh.setColorSchemeResources(
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		search_refresh.setOnRefreshListener(this);
		search_refresh.setOnLoadListener(this);
		adapter = new ArticleAdapter(this, list, new ShareClickListener() {
			@Override
			public void shareItemClick(View view, int position) {
				if (SharePreferenceUtils.isLogin(SearchActivity.this)) {
					getShareUrl(list.get(position));
				} else {
					ToolsUtil.activitySkip(SearchActivity.this, LoginActivity.class, false);// 跳转到登录界面
				}
			}
		});
		adapter.setTypeId(-2);// 搜索结果不显示置顶标识
		search_result_listview.setAdapter(adapter);
		// 点击文章打开详情
		search_result_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// list is the same object the adapter displays, so position maps directly to the
				// tapped article.
				ArticleBean articleBean = list.get(position);
				Intent intent = new Intent(SearchActivity.this, WebDetilesActivity.class);
				intent.putExtra("title", articleBean.getTitle());
				intent.putExtra("link_url", articleBean.getUrl());// 文章链接地址
				startActivity(intent);
			}
		});
		// The screen opens in history mode; results appear only after a search.
		showHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_lbt:
			finish();
			break;
		case R.id.search_clear_bt:// 清空输入框，回到搜索历史
			search_edittext.setText("");
			showHistory();
			break;
		case R.id.search_bt:
			search(search_edittext.getText().toString());
			break;
		case R.id.search_key_delete_bt:// 清空搜索历史
			SharePreferenceUtils.clearSearchKeyWord(this);
			showHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示搜索历史，隐藏搜索结果
	 */
	private void showHistory() {
		// The list is refilled in place rather than replaced, because histroyAdapter holds this
		// exact list object.
		histroyList.clear();
		histroyList.addAll(SharePreferenceUtils.getSearchKeyWord(this));
		histroyAdapter.notifyDataSetChanged();
		// The clear-history bar is shown only when there is something to clear.
		search_key_delete_layout.setVisibility(histroyList.isEmpty() ? View.GONE : View.VISIBLE);
		search_histroy_listview.setVisibility(View.VISIBLE);
		// Hiding the result area here also cancels pending work, because getArticleData drops any
		// response that arrives while the history is visible.
		search_refresh.setVisibility(View.GONE);
		search_result_null.setVisibility(View.GONE);
	}

	/**
	 * 搜索关键字：保存到搜索历史，显示搜索结果
	 * 
	 * @param key
	 */
	private void search(String key) {
		// Whitespace-only input becomes empty and is rejected with a toast before any state
		// changes.
		key = key.trim();
		if (key.equals("")) {
			LogUtils.showCenterToast(this, "请输入搜索关键字");
			return;
		}
		keyWord = key;
		// The trimmed keyword, or the one chosen from history, is written back into the box with
		// the cursor at its end.
		search_edittext.setText(key);
		search_edittext.setSelection(key.length());
		// Removing and then inserting at index 0 keeps each keyword once, newest first. For
		// example, history [b, a] plus a new search for a gives [a, b].
		histroyList.remove(key);
		histroyList.add(0, key);
		histroyAdapter.notifyDataSetChanged();
		// The history is stored in the list's toString() form, for example "[a, b]".
		SharePreferenceUtils.storeSearchKeyWord(this, histroyList.toString());

		search_key_delete_layout.setVisibility(View.GONE);
		search_histroy_listview.setVisibility(View.GONE);
		search_result_null.setVisibility(View.GONE);
		search_refresh.setVisibility(View.VISIBLE);
		// Old results are cleared before the request, so the previous keyword's articles are not
		// shown while waiting.
		list.clear();
		adapter.notifyDataSetChanged();
		// Calling onRefresh directly does not show the spinner, so the spinner is turned on here.
		search_refresh.setRefreshing(true);
		onRefresh();
	}

	/**
	 * 下拉刷新：从当前时间搜索
	 */
	@Override
	public void onRefresh() {
		// The request starts after a fixed 1.5 s delay. The spinner is stopped right after the
		// request is sent, not when its response arrives.
		search_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The current time is the starting timestamp, and true tells getArticleData to
				// replace the list.
				getSearchData(Util.getCurrentTimeTop13(), true);
				search_refresh.setRefreshing(false);
			}
		}, 1500);
	}

	/**
	 * 上拉加载：从最后一条的时间戳继续搜索
	 */
	@Override
	public void onLoad() {
		search_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				// false makes getArticleData append, continuing after the last item of the
				// previous page.
				getSearchData(lastTemp, false);
				search_refresh.setLoading(false);
			}
		}, 1500);
	}

	/**
	 * 请求搜索结果
	 * 
	 * @param ts
	 * @param isFresh 是否刷新，若是true，则为刷新，false为加载
	 */
	private void getSearchData(String ts, final boolean isFresh) {
		// Failures are only logged, so the list keeps whatever it showed before.
		Api api = new Api(this, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtils.showLogE(TAG, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				getArticleData(t.toString(), isFresh);
			}
		});
		// The keyword is URL-encoded, and 10 results are requested per page, starting from ts.
		api.getSearchKey(Uri.encode(keyWord), 10, ts);
	}

	/**
	 * 处理搜索返回的结果 {"Code":0,"Message":"","Data":{"Count":27,"Items":[]}}
	 * 
	 * @param resp
	 * @param isFresh
	 */
	private void getArticleData(String resp, boolean isFresh) {
		// If the user went back to the history while the request was pending, the response is
		// ignored so the result views stay hidden.
		if (search_histroy_listview.getVisibility() == View.VISIBLE) {
			return;// 已回到搜索历史
		}
		try {
			JSONObject object = new JSONObject(resp);
			// A non-zero Code shows the server's Message and returns early, leaving the list and
			// view visibility unchanged.
			if (object.getInt("Code") != 0) {
				LogUtils.showCenterToast(this, object.getString("Message"));
				return;
			}
			JSONObject data = object.getJSONObject("Data");
			// When Count is zero the Items array is not read; an empty array then follows the same
			// path as an empty page.
			JSONArray items = data.getInt("Count") > 0 ? data.getJSONArray("Items") : new JSONArray();
			if (isFresh) {
				list.clear();
			}
			Gson gson = new Gson();
			for (int i = 0; i < items.length(); i++) {
				list.add(gson.fromJson(items.getString(i), ArticleBean.class));
			}
			if (items.length() > 0) {
				// The next cursor comes from the last item's PublishDate. "T" is replaced by a
				// space, the text is parsed with Util.TEMP_ONE, and "000" is appended as text, so
				// "1500000000" becomes "1500000000000".
				String date = list.get(list.size() - 1).getPublishDate().replace("T", " ").trim();
				lastTemp = Util.date2TimeStamp(date, Util.TEMP_ONE) + "000";
			} else if (!isFresh) {
				LogUtils.showCenterToast(this, "数据已加载完毕");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.showCenterToast(this, "数据返回异常，请稍后再试！");
		}
		// Runs after success and after JSON errors. An empty list hides the result area and shows
		// the no-result text.
		adapter.notifyDataSetChanged();
		search_refresh.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
		search_result_null.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 获得分享地址并分享文章
	 * 
	 * @param articleBean
	 */
	private void getShareUrl(final ArticleBean articleBean) {
		Api api = new Api(this, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtils.showLogE(TAG, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject object = new JSONObject(t.toString());
					// The share link is the Data string. The title, description and cover come
					// from the tapped article.
					if (object.getInt("Code") == 0) {
						ShowShareUtil share = new ShowShareUtil(SearchActivity.this);
						share.addShareContent(articleBean.getTitle(), articleBean.getDescription(),
								object.getString("Data"), "", articleBean.getCover());
						share.showShareTwo();
					} else {
						LogUtils.showCenterToast(SearchActivity.this, object.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.showCenterToast(SearchActivity.this, "数据返回异常，请稍后再试！");
				}
			}
		});
		api.getShareUrl(articleBean.getId());
	}
}
