/*
 * Settings screen: shows an update badge based on the version data that MainActivity keeps in a
 * static field, and onClick routes each row tap. The update row compares the server version with
 * the installed one and posts the result to vHandler. vHandler either opens MyVersonDialog, which
 * can start a background APK download, or shows a toast saying the app is current. Quit resets the
 * stored user and the login flag before going to the login screen.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdatix.bean.VersionInfo;
import com.evdatix.interfaces.MyVersionListener;
import com.evdatix.util.DownLoadUtil;
import com.evdatix.util.LogUtils;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;
import com.evdatix.util.Util;
import com.evdatix.view.MyVersonDialog;

public class SettingActivity extends Activity implements View.OnClickListener {
	private RelativeLayout person_setting_change_bt, person_setting_clean_bt,
			person_setting_update_bt, person_setting_quit_bt;

    private ImageView setting_back_bt;
	private ImageView set_update_new_tip;
	/**
	 * Held in a field so the dialog's listener can dismiss it after either button is pressed.
	 */
	private MyVersonDialog	myVersonDialog;	
	private VersionInfo versionInfo;
	private String versionLog = ""; // 更新日志
	private String newVersion = "";// 新版本
	private String curVersion = "";// 当前版本
	private String lowestVersion = ""; // 允许最低版本
	private String downloadUrl = "";// 下载地址

	private static final int UPDATA_VERSION_YES = 0;
	private static final int UPDATA_VERSION_NO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// Read once here. If MainActivity has not set it, the badge keeps its layout visibility
		// and the update row ignores taps for as long as this screen is open.
		versionInfo = MainActivity.versionInfo;

		set_update_new_tip = (ImageView) findViewById(R.id.set_update_new_tip);

		setting_back_bt = (ImageView) findViewById(R.id.setting_back_bt);
		setting_back_bt.setOnClickListener(this);

		person_setting_change_bt = (RelativeLayout) findViewById(R.id.person_setting_change_bt);
		person_setting_change_bt.setOnClickListener(this);

		person_setting_clean_bt = (RelativeLayout) findViewById(R.id.person_setting_clean_bt);
		person_setting_clean_bt.setOnClickListener(this);

		person_setting_update_bt = (RelativeLayout) findViewById(R.id.person_setting_update_bt);
		person_setting_update_bt.setOnClickListener(this);

		person_setting_quit_bt = (RelativeLayout) findViewById(R.id.person_setting_quit_bt);
		person_setting_quit_bt.setOnClickListener(this);
		if (versionInfo != null) {
			if (versionInfo.isNeed()) {
				set_update_new_tip.setVisibility(View.VISIBLE);
			} else {
				set_update_new_tip.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back_bt:
			finish();
			break;
		case R.id.person_setting_change_bt:
			ToolsUtil.activitySkip(this, ChangePassWordActivity.class, true);
			break;
		case R.id.person_setting_clean_bt:
			LogUtils.showCenterToast(SettingActivity.this, "清除完成");
			break;
		case R.id.person_setting_update_bt:
			if (versionInfo != null) {
				showCheckVersion();
			}
			break;
		case R.id.person_setting_quit_bt:
			// The stored user and the login flag are cleared first, so the login screen opens in a
			// logged-out state.
			SharePreferenceUtils.cleanUser(this);
			SharePreferenceUtils.changeLoginState(this, false);
			ToolsUtil.activitySkip(this, LoginActivity.class, true);
			break;

		default:
			break;
		}
	}

	/**
	 * 检测是否需要更新版本
	 */
	private void showCheckVersion() {
		// Copied into fields because vHandler and the dialog listener read them later, after this
		// method has returned.
		newVersion = versionInfo.getVersion();
		curVersion = Util.getVersionName(this);
		lowestVersion = versionInfo.getLowestVersion();
		downloadUrl = versionInfo.getDownloadUrl();
		versionLog = versionInfo.getUpdateLog();

		// Util splits and compares both version strings; anything it does not report as newer, an
		// equal version included, takes the already-latest branch.
		if (Util.isNewerVersion(Util.splitVersion(newVersion), Util.splitVersion(curVersion))) {// 可以更新
			vHandler.sendEmptyMessage(UPDATA_VERSION_YES);
		} else {// 不更新；
			vHandler.sendEmptyMessage(UPDATA_VERSION_NO);
		}
	}

	/**
	 * 检测版本后的是否需要更新
	 */
	private Handler vHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This Handler is built on the main thread along with the activity, so the dialog or
			// toast appears on that thread in a later loop pass.
			if (msg.what == UPDATA_VERSION_YES) {
				//新版本显示Dialog
		    	myVersonDialog= new MyVersonDialog(SettingActivity.this,newVersion,versionLog,new MyVersionListener(){
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.version_button1:
							//更新版本 
							LogUtils.showCenterToast(SettingActivity.this, "开始后台下载，请稍后！");
							myVersonDialog.dismiss();
							// Starts the download with the URL copied in showCheckVersion; the
							// dialog has already been dismissed at this point.
							DownLoadUtil.downloadVersionApk(SettingActivity.this,downloadUrl);
							break;
						case R.id.version_button2:
							//取消更新
							myVersonDialog.dismiss();
							break;
						default:
							break;
						}
						
					}});
		    	myVersonDialog.show();
			} else if (msg.what == UPDATA_VERSION_NO) {
				//已经是最新版本
				LogUtils.showCenterToast(SettingActivity.this, "已经是最新版本");
			}
		}
	};

}
