/*
 * Shows a horizontal bar of article categories above a pull-to-refresh list that also loads more
 * at the bottom, and lets a logged-in user share an article. The menu comes from saved preferences
 * or defaults. Picking a menu item changes typeId and starts a refresh. onRefresh and onLoad each
 * post a delayed task that sends one of three Api requests according to typeId, and every
 * successful answer goes through getArticleData. That method replaces or extends the shared list
 * and records lastTemp, the cursor for the next load. Sharing first requests a share URL, then the
 * handler opens the share dialog using fields stored when the share button was clicked.
 */
package com.evdatix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.evdatix.adapter.ArticleAdapter;
import com.evdatix.adapter.ListMenuAdapter;
import com.evdatix.alofriendmake.ListMenuContralActivity;
import com.evdatix.alofriendmake.LoginActivity;
import com.evdatix.alofriendmake.MainActivity;
import com.evdatix.alofriendmake.NewSchoolActivity;
import com.evdatix.alofriendmake.R;
import com.evdatix.alofriendmake.SearchActivity;
import com.evdatix.alofriendmake.WebDetilesActivity;
import com.evdatix.bean.ArticleBean;
import com.evdatix.bean.Industry;
import com.evdatix.interfaces.ShareClickListener;
import com.evdatix.util.DatasUtils;
import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.NetUtils.ShowShareUtil;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;
import com.evdatix.util.Util;
import com.evdatix.view.HorizontalListView;
import com.evdatix.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in initView both as the pull-down refresh listener and as the pull-up load
 * listener of listview_refresh.
 */
public class MainFragment extends Fragment implements View.OnClickListener,
		RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
	private RefreshLayout listview_refresh;// 列表控制
	private ListView listview_page;// 列表
	private HorizontalListView horizontal_list_menu;// 菜单列表
	private ListMenuAdapter menuAdapter;// 菜单列表适配器
	private List<ArticleBean> list = new ArrayList<ArticleBean>();// 文章列表标题
	private List<Industry> menuList = new ArrayList<Industry>();// 菜单内容
	private LinearLayout search_bt;// 搜索按钮
	private ImageView search_login_bt, search_title_help_bt;// 头部搜索栏
	private ImageButton list_menu_contral_bt;// 菜单列表管理按钮
	private ArticleAdapter adapter;//文章标题列表适配器
	/**
	 * Positive values are category ids sent to getArticleList. Response callbacks compare this
	 * field when the answer arrives, so it must already hold the new type before a request is
	 * sent.
	 */
	private int typeId = -1;//选中的菜单项类型id,-1表示最新，0表示最热
	private String TAG = "MainFragment";
	/**
	 * Set only by getArticleData from the last parsed item, as a millisecond string, and used as
	 * the ts of the next onLoad request.
	 */
	private String lastTemp;//最后返回实体的时间戳
	/**
	 * Only a refresh with typeId -1 sends default_temp; other refreshes send the current time.
	 */
	private boolean isDefault=true;//刷新时是否使用默认时间戳请求数据
	private String default_temp = "-28800";//时间戳默认起始值
	/**
	 * Holds the Message of the latest parsed article response, shown as a toast when Code is not
	 * 0.
	 */
	private String message = "";//用于提示的消息

	/**
	 * The share fields are filled from the clicked article before getShareUrl runs, and the
	 * handler reads them when the URL arrives. A second click before the first answer overwrites
	 * them.
	 */
	private String shareUrl = "";// 分享地址
	private String coverUrl = "";// 标题封面图url
	private String title = "";// 文章标题
	private String text = "";// 文章描述(简介)
	
	/**
	 * Passed to a refresh as isFirst. If that refresh returns no items, the list is cleared
	 * instead of keeping the previous category's articles.
	 */
	private boolean isTypeFirstLoader=false;//选择菜单类型时，第一次加载的标志，在第一次数据加载完毕之后，设置该标志为false

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, null);
		// Must run before initView: it replaces the menuList reference, and the menu adapter built
		// in initView has to receive the new list.
		getMenuList();//获取menu数据
		initView(view);

		// The Thread is never started; post only runs its run() on the UI thread, so the spinner
		// appears after layout.
		listview_refresh.post(new Thread(new Runnable() {
			@Override
			public void run() {
				listview_refresh.setRefreshing(true);
			}
		}));
		// Called directly because setting the spinner from code does not invoke the refresh
		// listener, and the first page would otherwise never load.
		onRefresh();

		return view;
	}

	/**
	 * 初始化布局
	 * 
	 * @param view
	 */
	private void initView(View view) {
		search_login_bt = (ImageView) view.findViewById(R.id.search_login_bt);
		search_title_help_bt = (ImageView) view
				.findViewById(R.id.search_title_help_bt);
		search_bt = (LinearLayout) view.findViewById(R.id.search_bt);
		// 水平可拉动当前菜单栏目控件
		horizontal_list_menu = (HorizontalListView) view.findViewById(R.id.horizontal_list_menu);
		// The adapter shares menuList, and the click handler reads items back through
		// menuAdapter.list.
		menuAdapter = new ListMenuAdapter(MainActivity.getContext(), menuList);
		horizontal_list_menu.setAdapter(menuAdapter);
		horizontal_list_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.v("ArticalType", "点击了："
						+ menuAdapter.list.get(position).toString());
				
				//加载不同的数据到页面中
				menuAdapter.changeSelected(position);
				menuAdapter.notifyDataSetChanged();

				int type = menuAdapter.list.get(position).getId();
				// Tapping the already selected type only moves the highlight and sends no request.
				if(typeId!=type){
					typeId = type;
					if(typeId == -1){//若是最新，则使用默认时间戳
						isDefault = true;
					}else{
						isDefault = false;
					}
					isTypeFirstLoader = true;//表示点击新的菜单类型，那么第一次加载标志为true
					listview_refresh.post(new Thread(new Runnable() {
						@Override
						public void run() {
							listview_refresh.setRefreshing(true);
						}
					}));
					onRefresh();//刷新数据
				}
			}
		});

		listview_refresh = (RefreshLayout) view
				.findViewById(R.id.listview_refresh);
		//设置下拉刷新时，出现的颜色间隔
		listview_refresh.setColorSchemeResources(
						android.R.color.holo_blue_light,
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);
		
		listview_refresh.setOnRefreshListener(this);//设置下拉刷新的监听事件
		listview_refresh.setOnLoadListener(this);// 设置上拉加载的监听事件
		listview_page = (ListView) view.findViewById(R.id.listview_page);
		// When logged in, the share click copies the article's cover, title and description into
		// the share fields before the URL request. Otherwise it opens the login screen and
		// requests nothing.
		adapter = new ArticleAdapter(MainActivity.getContext(), list,new ShareClickListener() {
			@Override
			public void shareItemClick(View view,int position) {
				if(SharePreferenceUtils.isLogin(MainActivity.getContext())){//登录
					ArticleBean articleBean = adapter.list.get(position);
					int id = articleBean.getId();
					coverUrl = articleBean.getCover();
					title = articleBean.getTitle();
					text = articleBean.getDescription();
					
					getShareUrl(id);//获取分享地址
				}else{
					ToolsUtil.activitySkip(MainActivity.getActivity(),LoginActivity.class,false);// 跳转到登录界面
				}
			}
		});
		listview_page.setAdapter(adapter);

		//设置List列表项的点击事件
		listview_page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapter.list is the same list this fragment fills in getArticleData, so
				// positions match what is on screen.
				ArticleBean articleBean = adapter.list.get(position);
				String title = articleBean.getTitle();// 文章标题
				String url = articleBean.getUrl();// 文章地址
				
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("link_url", url);//文章链接地址
				intent.setClass(MainActivity.getContext(),WebDetilesActivity.class);
				startActivity(intent);
			}
		});

		list_menu_contral_bt = (ImageButton) view.findViewById(R.id.list_menu_contral_bt);
		search_login_bt.setOnClickListener(this);
		search_title_help_bt.setOnClickListener(this);
		search_bt.setOnClickListener(this);
		list_menu_contral_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_bt:// 跳转到搜索页面
			ToolsUtil.activitySkip(MainActivity.getActivity(),
					SearchActivity.class, false);// 跳转到搜索界面
			break;
		// changeFrame(1) asks the hosting MainActivity to switch its page, and it is only reached
		// when a login is stored.
		case R.id.search_login_bt:// 已登录则切换页面，否则跳转到登录界面
			if (SharePreferenceUtils.isLogin(MainActivity.getContext())) {
				((MainActivity) MainActivity.getContext()).changeFrame(1);
			} else {
				ToolsUtil.activitySkip(MainActivity.getActivity(),
						LoginActivity.class, false);// 跳转到登录界面
			}
			break;
		case R.id.search_title_help_bt:// 点击跳转到新手学堂页面
			ToolsUtil.activitySkip(MainActivity.getActivity(),
					NewSchoolActivity.class, false);// 跳转到新手学堂
			break;
		case R.id.list_menu_contral_bt://跳转到菜单管理列表
			ToolsUtil.activitySkip(MainActivity.getActivity(),ListMenuContralActivity.class, true);// 跳转到菜单管理列表页面
			break;
		default:
			break;
		}
	}

	/**
	 * 下拉刷新处理
	 */
	@Override
	public void onRefresh() {
		Log.v("Video", "刷新");
		// After a 1500 ms delay the task picks a request. For example, typeId -1 sends
		// getNewArticleData(10, default_temp, ...), while typeId 0 or 5 goes through
		// getArticleDateContral with Util.getCurrentTimeTop13() as ts.
		listview_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (typeId == -1) {//若是加载最新,则默认的是默认时间戳
					isDefault = true;
				}
				adapter.setTypeId(typeId);//设置适配器当前的类型id
				// The step above forces isDefault for -1, so this branch runs exactly when typeId
				// is -1, and 0 or positive ids take the other branch.
				if (isDefault && typeId==-1) {// 默认的时间戳
					getNewArticleData(10, default_temp,
							true,isTypeFirstLoader);
				} else {// 其他情况下的时间戳
					getArticleDateContral(typeId,10, Util.getCurrentTimeTop13(),true,isTypeFirstLoader);
				}

				// The spinner stops as soon as the request is sent; getArticleData stops it again
				// once the answer is handled.
				listview_refresh.setRefreshing(false);
				// Reset right after sending. The request already captured the value as a final
				// parameter, so only later refreshes see false.
				isTypeFirstLoader=false;
			}
		}, 1500);
	}

	/**
	 * 上拉加载,根据类型选择不同的话处理方式
	 */
	@Override
	public void onLoad() {
		Log.v("Video", "加载更多");
		listview_refresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A load appends older items (isFresh false) using lastTemp as the cursor. A later
				// refresh of -1 sets isDefault back to true.
				isDefault = false;
				adapter.setTypeId(typeId);
				getArticleDateContral(typeId,10, lastTemp,false,isTypeFirstLoader);
				listview_refresh.setLoading(false);
			}
		}, 1500);
	}

	/**
	 * 获取菜单数据标题栏
	 */
	private void getMenuList() {
		// Both branches below assign a new list to menuList, so this clear only empties the old
		// list object.
		if(!menuList.isEmpty())
		{
			menuList.clear();
		}
		
		//获得当前用户设置菜单栏
		String menu = SharePreferenceUtils.getMenuOfUserSet(MainActivity.getContext(),true);
		// A saved menu string is turned into an id array and then into Industry items. When
		// nothing is saved, the defaults are used and stored, so the next start reads them back.
		if (!menu.equals("")) {
			menuList = DatasUtils.getMenuListForArray(DatasUtils
					.getMenuIdArray(menu));
			Log.d(TAG, "开始加载list数据：" + menuList.toString());
		} else {// 使用默认的
			menuList = DatasUtils.getListMenuData();
			SharePreferenceUtils.storeMenuUserSet(
					getActivity(), true,DatasUtils.getMenuArray(menuList));
			Log.d(TAG, "存储初始化菜单数据到share中");
		}
	}

	/**
	 * 主页文章标题列表数据获取[根据不同的类型：有默认时间戳的请求、和其他时间戳的请求、根据栏目请求]
	 * 
	 * @param typeId
	 * @param count
	 * @param ts
	 */
	private void getArticleDateContral(int typeId, int count, String ts,boolean isFresh,boolean isFrist) {
		Log.v(TAG, "请求的id：" + typeId + ",时间戳：" + ts+",isFresh = "+isFresh);

		// -1 and 0 go to their own requests, positive ids to the category request. Any other
		// negative id sends nothing and leaves the spinner and list unchanged.
		if (typeId == -1) {//最新（特殊处理）
			getNewArticleData(count, ts,isFresh,isFrist);
		}else if(typeId == 0){//最热（特殊处理）
			getHotNewList(count, ts,isFresh,isFrist);
		}
		if(typeId > 0){//根据id获取类别列表（正常处理）
			getArticleList(typeId, count, ts,isFresh,isFrist);
		}
	}

	/**
	 * 获取最新文章
	 * 
	 * @param count
	 * @param ts
	 * @param isFresh 是否刷新，若是true，则为刷新，false为加载
	 */
	private void getNewArticleData(int count, String ts,final boolean isFresh,final boolean isFirst) {
		Api api = new Api(MainActivity.getContext(),new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e(TAG, "网络请求失败,错误码：" + errorNo + ",错误信息："+ strMsg);
				LogUtils.showCenterToast(MainActivity.getContext(),"服务器忙，请稍后再试！");
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// The user switched types while this request was in flight, so the answer is
				// dropped instead of mixing articles into the new type's list.
				if (typeId != -1) return;// 已换了频道，丢掉旧频道的回答
				String resp = t.toString();
				getArticleData(resp,isFresh,isFirst);
			}
		});
		api.getNewArticle(count, ts);
	}
	
	/**
	 * 获取 最热页面数据[最热标题列表]，每次固定请求10条
	 * @param count
	 * @param ts
	 * @param isFresh 是否刷新，若是true，则为刷新，false为加载
	 */
	private void getHotNewList(int count, String ts,final boolean isFresh,final boolean isFirst) {
		Api api = new Api(MainActivity.getContext(),new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Log.e(TAG, "网络请求失败,错误码：" + errorNo + ",错误信息："+ strMsg);
						LogUtils.showCenterToast(MainActivity.getContext(),"服务器忙，请稍后再试！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (typeId != 0) return;// 已换了频道，丢掉旧频道的回答
						String resp = t.toString();
						getArticleData(resp,isFresh,isFirst);// 处理热点标题列表返回的数据
					}
				});
		// The count argument is ignored; the request always asks for 10.
		api.getHotArticle(10, ts);
	}
	
	/**
	 * 获取文章内容[根据类型id和时间戳获取文章]
	 * 
	 * @param typeId
	 * @param count
	 * @param ts
	 * @param isFresh
	 */
	private void getArticleList(final int typeId, int count, String ts,final boolean isFresh,final boolean isFirst) {
		Api api = new Api(MainActivity.getContext(),new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Log.e(TAG, "网络请求失败,错误码：" + errorNo + ",错误信息："+ strMsg);
						LogUtils.showCenterToast(MainActivity.getContext(),"服务器忙，请稍后再试！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Compares the type captured for this request with the fragment's current
						// type, because the parameter shadows the field.
						if (typeId != MainFragment.this.typeId) return;// 已换了频道，丢掉旧频道的回答
						String resp = t.toString();
						getArticleData(resp,isFresh,isFirst);//处理文章列表返回的数据
					}
				});

		api.getArticleList(typeId, count, ts);
	}

	
	/**
	 * 处理文章列表请求返回的结果
	 * json返回结果格式是 {"Code":0,"Message":"","Data":{"Count":27,"Items":[]}}
	 * @param resp
	 * @param isFresh
	 * @param isFrist
	 */
	private void getArticleData(String resp,boolean isFresh,boolean isFrist) {
		// Parses {"Code","Message","Data":{"Count","Items"}}. Code 0 with a positive Count fills
		// listTemp through Gson. Whether the request was a refresh or a load then decides between
		// replacing and appending. Every other outcome shows a toast instead.
		List<ArticleBean> listTemp = new ArrayList<ArticleBean>();
		//校验json数据
		if (resp != null&&!resp.equals("")&&resp.length()>0) {
			try {
				JSONObject object = new JSONObject(resp);
				int code = object.getInt("Code");
				message = object.getString("Message");
				if (code == 0) {
					Log.d(TAG, "请求返回结果：code = 0");
					JSONObject data = object.getJSONObject("Data");
					// For a JSONObject, length() is its number of keys, so an empty Data object is
					// treated as a failed answer.
					if(data !=null&&!data.equals("")&&data.length()>0){
						int count = data.getInt("Count");
						Log.d(TAG, "文章数据：count = " + count);
						// With Count 0 or less, listTemp stays empty and the branches below handle
						// the empty case.
						if(count>0){//文章数目不为零
							JSONArray items  = data.getJSONArray("Items");
							//解析列表标题数据
							for (int i = 0; i < items.length(); i++) {
								Gson gson = new Gson();
								ArticleBean articleBean = gson.fromJson(items.getString(i),ArticleBean.class);
								listTemp.add(articleBean);

								// Only the last item, the oldest one returned, sets the cursor for
								// the next load.
								if (i == items.length() - 1) {//循环到最后一个对象
									String date = articleBean.getPublishDate();
									date = date.replace("T", " ").trim();//将日期中的T替换为空格
									// The "T" separator becomes a space, and the date is converted
									// to seconds with the TEMP_ONE format. Appending "000" turns
									// it into milliseconds, so a seconds value of 123 becomes
									// "123000".
									lastTemp = Util.date2TimeStamp(date,Util.TEMP_ONE)+"000";//将获得的时间戳设置为最后的时间
								}
							}
						}
						
						//列表标题刷新
						if(isFresh){
							// A refresh with items replaces the whole list. An empty refresh
							// clears it only on the first load of a newly chosen type, and
							// otherwise keeps what is shown.
							if(listTemp!=null&&(listTemp==null||listTemp.size()>0)){
								list.clear();
								list.addAll(listTemp);
							}else if(list !=null&&isFrist){
								list.clear();
								LogUtils.showCenterToast(MainActivity.getContext(),"暂无该类目数据，请稍后再试！");
							}
						}else{//加载刷新
							// A load with items appends them after the existing ones. An empty
							// load means the end of the list was reached.
							if(listTemp!=null&&(listTemp==null||listTemp.size()>0)){
								list.addAll(listTemp);
							}else{
								LogUtils.showCenterToast(MainActivity.getContext(),"数据已加载完毕");
							}
						}
					}else{
						Log.e(TAG, "data 返回为空");
						LogUtils.showCenterToast(MainActivity.getContext(),"数据返回异常，请稍后再试！");
					}
				} else{//非0情况直接提示错误提示信息
					Log.d(TAG, "请求返回结果：code != 0");
					LogUtils.showCenterToast(MainActivity.getContext(),message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, "json解析异常");
				LogUtils.showCenterToast(MainActivity.getContext(),"数据返回异常，请稍后再试！");
			}
		}else{//返回结果为null
			Log.e(TAG, "返回结果为null");
			LogUtils.showCenterToast(MainActivity.getContext(),"服务器忙，请稍后再试！");
		}
		// Runs for every outcome, errors included, so the list and spinner always reflect the
		// current state.
		adapter.notifyDataSetChanged();
		listview_refresh.setRefreshing(false);
	}

	/**
	 * 显示分享
	 * 
	 * @param title
	 * @param text
	 * @param url
	 * @param imageUrl
	 */
	private void showShare(String title, String text, String url,String imageUrl) {
		Log.d(TAG, "分享url:" + url + ",imageUrl:" + imageUrl + ",title:"
				+ title + ",text:" + text);

		ShowShareUtil share = new ShowShareUtil(MainActivity.getActivity());
		share.addShareContent(title, text, url, "", imageUrl);
		share.showShareTwo();
	}

	/**
	 * Created with the looper of the thread that builds the fragment. what 0 carries the share URL
	 * and opens the dialog with the stored title, text and cover; what 1 reports a missing URL.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				shareUrl = msg.obj.toString();
				showShare(title, text, shareUrl, coverUrl);
			}else if(msg.what == 1){//数据加载失败
				LogUtils.showCenterToast(MainActivity.getContext(),"分享数据加载失败，请稍后再试！");
			}
		};
	};

	/**
	 * 获得分享地址
	 */
	private void getShareUrl(int id) {
		Api api = new Api(MainActivity.getContext(),
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Log.e(TAG, "网络请求失败,错误码：" + errorNo + ",错误信息："
								+ strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String resp = t.toString();
						Log.d(TAG, "请求返回结果shareUrl ：" + resp);
						// A failed network call only logs. Code 0 with a non-empty Data forwards
						// the URL to the handler, while other codes show the server's message.
						if (resp != null&&!resp.equals("")&&resp.length()>0) {
							try {
								JSONObject object = new JSONObject(resp);
								int code = object.getInt("Code");
								String message = object.getString("Message");
								if (code == 0) {
									String data = object.getString("Data");
									if(data!=null&&!data.equals("")&&data.length()>0){
										Log.d(TAG, "分享地址 = "+shareUrl);
										Message msg = new Message();
										msg.what = 0;
										msg.obj = data;
										// shareUrl is assigned only when the handler processes
										// this message.
										handler.sendMessage(msg);
									}else {
										handler.sendEmptyMessage(1);
									}
									
								} else {
									Log.d(TAG, "请求返回结果：code = " + code
											+ ",message = " + message);
									LogUtils.showCenterToast(
											MainActivity.getContext(), message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								LogUtils.showCenterToast(
										MainActivity.getContext(), "数据返回异常，请稍后再试！");
							}
						} else {
							LogUtils.showCenterToast(
									MainActivity.getContext(), "服务器忙，请稍后再试！");
						}
					}
				});
		api.getShareUrl(id);
	}

}
