/*
 * Hosts two bottom tabs, a home fragment and a personal-center fragment, in one container, and
 * asks the server for version data when created. Every tab switch goes through changeFrame, which
 * hides whichever fragments exist, recolors the bottom menu through menuChangeContral, then adds
 * the chosen fragment on first use or shows it later, all in one transaction. The personal-center
 * tab needs a login, and onResume falls back to the home tab whenever the user is logged out.
 * checkVersion fills the static versionInfo from the reply, compares versions on a worker thread
 * and posts to versionHandler, which shows a forced-update dialog.
 */
package com.evdatix.alofriendmake;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdatix.bean.VersionInfo;
import com.evdatix.fragment.MainFragment;
import com.evdatix.fragment.PersonalCenterFragment;
import com.evdatix.interfaces.MyDialogListener;
import com.evdatix.util.DownLoadUtil;
import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.SizeAdaptationUtil;
import com.evdatix.util.ToolsUtil;
import com.evdatix.util.Util;
import com.evdatix.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面活动
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private LinearLayout bottom_layout; // 主页面底部按钮布局
	private LinearLayout bottom_one_bt; // 底部第一个按钮栏，首页
	private LinearLayout bottom_two_bt; // 底部第二个按钮栏，个人中心
	private ImageView first_img; // 首页图标
	private ImageView seconde_img; // 第二页图标
	private TextView first_page; // 首页
	private TextView second_page; // 个人中心
	private FragmentManager manager; // 碎片管理器
	private MainFragment main; // 首页界面
	private PersonalCenterFragment personalCenter; // 个人中心
	/**
	 * Labels and icons are kept in matching order: index i in tList, vList, bottom_img_one and
	 * bottom_img_two all refer to the same tab, so the four must stay the same length.
	 */
	private List<TextView> tList = new ArrayList<TextView>();
	private List<ImageView> vList = new ArrayList<ImageView>();
	// 底部菜单未选择时图片
	private int[] bottom_img_one = { R.drawable.main1_normal,
			R.drawable.main2_normal };
	// 底部菜单选择时图片
	private int[] bottom_img_two = { R.drawable.main1_press,
			R.drawable.main2_press };

	/**
	 * Set in onCreate so that getContext and getActivity hand out the most recently created
	 * instance.
	 */
	protected static Context context; // 上下文对象
	protected static FragmentActivity mActivity; // Activity对象
	/**
	 * Zero means no earlier back press is recorded; otherwise it holds the millisecond time of the
	 * press that last showed the exit toast.
	 */
	private long time = 0; // 返回键按下时间

	private MyDialog verDialog; // 版本检测对话框
	private final static int UPDATA_VERSION_FORCE = 100; // 版本更新消息
	/**
	 * Null until a reply with Code 0 has been parsed in checkVersion.
	 */
	public static VersionInfo versionInfo;
	private String downloadUrl; // 更新版本下载地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;
		mActivity = this;
		// Marks the main screen as open in preferences; onDestroy sets it back to false.
		SharePreferenceUtils.changeMainActivityExitState(this, true);
		init();
		checkVersion(); // 检测版本信息
	}

	private void init() {
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottom_layout.getLayoutParams().width = SizeAdaptationUtil
				.setScreenWidth(this);
		bottom_layout.getLayoutParams().height = SizeAdaptationUtil
				.setBottomMenuHeight(this);
		bottom_one_bt = (LinearLayout) findViewById(R.id.bottom_one_bt);
		bottom_two_bt = (LinearLayout) findViewById(R.id.bottom_two_bt);

		first_page = (TextView) findViewById(R.id.first_page);
		second_page = (TextView) findViewById(R.id.second_page);

		first_img = (ImageView) findViewById(R.id.first_img);
		seconde_img = (ImageView) findViewById(R.id.seconde_img);

		// Clearing before refilling keeps the lists aligned with the image arrays even if init
		// runs again.
		if (tList != null)
			tList.clear();
		tList.add(first_page);
		tList.add(second_page);

		if (vList != null)
			vList.clear();
		vList.add(first_img);
		vList.add(seconde_img);

		bottom_one_bt.setOnClickListener(this);
		bottom_two_bt.setOnClickListener(this);

		manager = getSupportFragmentManager();

		// Needs manager to be set first, since changeFrame begins its transaction on it.
		changeFrame(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_one_bt:
			changeFrame(0);
			break;
		case R.id.bottom_two_bt:
			// When logged out the tab highlight is left unchanged and LoginActivity is opened
			// instead.
			if (SharePreferenceUtils.isLogin(MainActivity.this)) {
				changeFrame(1);
			} else {
				ToolsUtil
						.activitySkip(MainActivity.this, LoginActivity.class, false);
			}
			break;
		}
	}

	/**
	 * With an index other than 0 or 1, both fragments are hidden and no tab is highlighted,
	 * because neither the switch nor the loop in menuChangeContral matches. Example:
	 * changeFrame(1) while only main exists hides main, highlights tab 1 and adds a new
	 * PersonalCenterFragment.
	 */
	public void changeFrame(int index) {
		FragmentTransaction transaction = manager.beginTransaction();

		hideAllFrame(transaction);// 先隐藏所有的界面

		menuChangeContral(index);

		switch (index) {
		// 首页
		case 0:
			// Each fragment is created once and kept in its field; later switches only show or
			// hide it, so it is not rebuilt.
			if (main == null) {
				main = new MainFragment();
				transaction.add(R.id.main_frame, main);
			} else {
				transaction.show(main);
			}
			break;
		// 个人中心
		case 1:
			if (personalCenter == null) {
				personalCenter = new PersonalCenterFragment();
				transaction.add(R.id.main_frame, personalCenter);
			} else {
				transaction.show(personalCenter);
			}
			break;
		}
		transaction.commit();
	}

	private void hideAllFrame(FragmentTransaction transaction) {
		if (main != null) {
			transaction.hide(main);
		}
		if (personalCenter != null) {
			transaction.hide(personalCenter);
		}
	}

	/**
	 * Example: index 1 gives tab 0 main1_normal with the unselected color and tab 1 main2_press
	 * with the selected color.
	 */
	private void menuChangeContral(int index) {
		for (int i = 0; i < tList.size(); i++) {
			if (index == i) {
				vList.get(i).setImageResource(bottom_img_two[i]);
				tList.get(i).setTextColor(
						getResources().getColor(
								R.color.main_bottom_menu_selected_color));
			} else {
				vList.get(i).setImageResource(bottom_img_one[i]);
				tList.get(i).setTextColor(
						getResources().getColor(
								R.color.main_bottom_menu_unselect_color));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 ignores auto-repeats of a held key. Presses at 1000 and 2500 ms differ by
		// 1500, which is within 2000, so the activity finishes; presses at 1000 and 3500 ms differ
		// by 2500, so the toast shows again and the window restarts from 3500.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (time == 0) {
				time = System.currentTimeMillis();
				LogUtils.showCenterToast(this, "再按一次退出程序");
			} else {
				long temp = System.currentTimeMillis();
				if (temp - time > 2000) {
					LogUtils.showCenterToast(this, "再按一次退出程序");
					time = System.currentTimeMillis();
				} else {
					finish();
				}

			}
			// Consuming the key stops the default back handling from closing the activity on the
			// first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Main", "执行了onDestroy方法");
		SharePreferenceUtils.changeMainActivityExitState(this, false);
		// Drops the image loader's disk and memory caches when the main screen goes away.
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果用户没有登录则返回首页
		if (!SharePreferenceUtils.isLogin(MainActivity.this)) {
			changeFrame(0);
		}
	}

	/**
	 * Created with the constructing thread's looper, so the worker thread in checkVersion can post
	 * here and the dialog is built on that thread.
	 */
	private Handler versionHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UPDATA_VERSION_FORCE:
				// The dialog is skipped when the activity is already finishing.
				if (isFinishing()) // 页面已关闭，不再弹出
					break;
				verDialog = new MyDialog(MainActivity.this, R.style.verThreme,
						new MyDialogListener() {
							@Override
							public void onClick(View view) {
								switch (view.getId()) {
								// The update button starts a download from downloadUrl; the cancel
								// button also finishes the activity, so the screen cannot be used
								// without updating.
								case R.id.dialog_button1:
									LogUtils.showCenterToast(
											MainActivity.this,
											"开始后台下载，请稍后！");
									DownLoadUtil.downloadVersionApk(
											MainActivity.this, downloadUrl);
									verDialog.dismiss();
									break;
								case R.id.dialog_button2:
									verDialog.dismiss();
									finish();
									break;
								default:
									break;
								}
							}
						}, "当前版本过低，请更新后再使用！", "立即更新", "取消");
				verDialog.show();
				break;
			}
		}
	};

	/**
	 * 检测版本信息
	 */
	private void checkVersion() {
		// Only a reply whose Code is 0 is acted on; any other code does nothing and shows no
		// message.
		Api api = new Api(MainActivity.this, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String checkVersionResult = t.toString();
				Log.d("test", "版本检查更新返回结果：" + checkVersionResult);
				// An empty reply shows the busy toast and stops.
				if (checkVersionResult == null
						|| checkVersionResult.equals("")
						|| checkVersionResult.length() <= 0) {
					LogUtils.showCenterToast(MainActivity.this, "服务器忙请稍后再试！");
				} else {
					try {
						JSONObject result = new JSONObject(checkVersionResult);
						int resultCode = result.getInt("Code");
						// The value is not used, but a missing Message key still throws and lands
						// in the catch.
						result.getString("Message");
						if (resultCode == 0) {
							JSONObject dataObject = result
									.getJSONObject("Data");
							final String updateLogStr = dataObject
									.getString("UpdateLog");
							final String newVersion = dataObject
									.getString("Version");
							final String lowestVersion = dataObject
									.getString("LowestVersion");
							// Kept in the field because the update button in versionHandler reads
							// it later.
							downloadUrl = dataObject.getString("DownloadUrl");
							final String curVersion = Util
									.getVersionName(MainActivity.this);
							Log.d("test", "--- 当前安装版本号 curVersion === "
									+ curVersion);
							versionInfo = new VersionInfo();
							versionInfo.setLowestVersion(lowestVersion);
							versionInfo.setUpdateLog(updateLogStr);
							versionInfo.setVersion(newVersion);
							versionInfo.setDownloadUrl(downloadUrl);
							// The comparison runs off the calling thread; setNeed is written
							// there, and the dialog is reached only through versionHandler.
							new Thread() {
								public void run() {
									if (Util.isNewerVersion(Util.splitVersion(newVersion),
											Util.splitVersion(curVersion))) {
										versionInfo.setNeed(true);
										// The forced update is posted only when curVersion differs
										// from lowestVersion as a string and
										// isNewerVersion(curVersion, lowestVersion) is false; if
										// curVersion equals lowestVersion exactly, for example
										// both "1.2", no dialog appears.
										if (!curVersion
												.equals(lowestVersion)
												&& !Util.isNewerVersion(
														Util.splitVersion(curVersion),
														Util.splitVersion(lowestVersion))) {
											// 需要强制更新
											versionHandler
													.sendEmptyMessage(UPDATA_VERSION_FORCE);
										}
									} else {
										versionInfo.setNeed(false);
									}
								}
							}.start();

						}
					} catch (JSONException e) {
						// Malformed JSON or any missing key ends here and shows the busy toast.
						e.printStackTrace();
						Log.e("test", "json 解析异常：" + e);
						LogUtils.showCenterToast(MainActivity.this, "服务器忙请稍后再试！");
					}
				}
			}
		});

		api.getCheckVersion();
	}

	/**
	 * Returns null until some instance has run onCreate.
	 */
	public static Context getContext() {
		return context;
	}

	public static FragmentActivity getActivity() {
		return mActivity;
	}

}
