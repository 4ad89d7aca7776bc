/*
 * Validates the phone and password locally, then posts the phone and the MD5 of the password
 * through Api. The JSON reply is parsed into one of four message codes sent to a Handler that
 * updates the UI. On success, the user is stored in preferences and marked logged in. The screen
 * then either finishes back to an existing main page or starts MainActivity. The user and message
 * fields are written by the parser before a message is sent and read by the handler.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdatix.bean.User;
import com.evdatix.util.LogUtils;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.NetUtils.NetCheckUtil;
import com.evdatix.util.PhoneCheck;
import com.evdatix.util.SharePreferenceUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 * 
 */
public class LoginActivity extends Activity implements OnClickListener {

	private TextView login_register, login_forget;
	private TextView include_title1_title;
	private ImageButton login_left_button;
	private EditText login_name, login_password1;
	private Button login_button;
	private String TAG = "Login";
	private Context context = this;
	// 服务器返回的提示信息
	private String message = "";
	/**
	 * Filled by loginDataContral just before SERVER_SUCCESS is sent; the handler stores it.
	 */
	private User user;

	// 连接成功
	private static final int SERVER_SUCCESS = 1;
	// 登录失败
	private static final int LOGIN_FILED = 0;
	// 访问网络出现错误
	private static final int SERVER_FILED = -1;
	// 服务器异常
	private static final int SERVER_EXCEPTION = 2;

	/**
	 * 联网回调消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// SERVER_SUCCESS means Code 0 with non-empty Data, and LOGIN_FILED means a non-zero
			// Code. SERVER_EXCEPTION means unparseable JSON or missing fields, and SERVER_FILED
			// means an empty reply or Code 0 with empty Data.
			if (msg.what == SERVER_SUCCESS) {
				// 存储登录状态
				SharePreferenceUtils.storeUser(context, user);
				SharePreferenceUtils.changeLoginState(context, true);
				// isMainExit decides whether to return to an existing main page or start a new
				// one; the slide transition is applied in both cases.
				if (SharePreferenceUtils.isMainExit(LoginActivity.this)) {
					Log.i(TAG,
							"---主页已存在："
									+ SharePreferenceUtils
											.isMainExit(LoginActivity.this));
					finish();
					overridePendingTransition(R.anim.in_left, R.anim.out_right);
				} else {
					Intent intent = new Intent(LoginActivity.this,
							MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_left, R.anim.out_right);
					finish();
				}

			} else if (msg.what == LOGIN_FILED) {
				LogUtils.showCenterToast(LoginActivity.this, message);
			} else if (msg.what == SERVER_EXCEPTION) {
				LogUtils.showCenterToast(LoginActivity.this,
						"网络访问异常，请检查您的网络或稍后再试！ ");
			} else if (msg.what == SERVER_FILED) {
				LogUtils.showCenterToast(LoginActivity.this, "服务器忙，请稍后再试！");

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		login_register = (TextView) findViewById(R.id.login_register);
		login_forget = (TextView) findViewById(R.id.login_forget);
		include_title1_title = (TextView) findViewById(R.id.include_title1_title);
		include_title1_title.setText("登录");
		login_left_button = (ImageButton) findViewById(R.id.include_title1_left_bt);
		login_button = (Button) findViewById(R.id.login_button);
		login_name = (EditText) findViewById(R.id.login_name);
		login_password1 = (EditText) findViewById(R.id.login_password1);

		login_forget.setOnClickListener(this);
		login_left_button.setOnClickListener(this);
		login_register.setOnClickListener(this);
		login_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_forget:// 忘记密码
			Intent intent = new Intent(this, ForgotPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_button:// 登录
			// Checks run in order: network, non-empty fields, phone format. Login is called only
			// when all pass, and each failure shows its own toast.
			if (NetCheckUtil.isOpenNetwork(this)) {
				String username = login_name.getText().toString();
				String psw = login_password1.getText().toString();
				if (isNotNull(username) && isNotNull(psw)) {
					if (PhoneCheck.checkMobile(username)) {
						login(username, psw);
					} else {
						LogUtils.showCenterToast(this, "手机号码格式不正确");
					}

				} else {
					LogUtils.showCenterToast(this, "用户名和密码不能为空");
				}
			} else {
				LogUtils.showCenterToast(this,
						getResources().getString(R.string.network_condition));
			}

			break;
		case R.id.login_register:// 注册页
			Intent intent1 = new Intent(this, RegisterActivity.class);
			startActivity(intent1);
			break;
		case R.id.include_title1_left_bt:// 返回按钮
			if (SharePreferenceUtils.isMainExit(this)) {
				Log.i(TAG, "主页已存在" + SharePreferenceUtils.isMainExit(this));
				finish();
				overridePendingTransition(R.anim.in_left, R.anim.out_right);
			} else {
				Intent intent2 = new Intent(this, MainActivity.class);
				startActivity(intent2);
				finish();
				overridePendingTransition(R.anim.in_left, R.anim.out_right);
			}

			break;
		}
	}

	/**
	 * 请求服务层
	 * 
	 * @param name
	 * @param password
	 */
	private void login(String name, String password) {
		AjaxParams params = new AjaxParams();
		params.put("UserPhone", name);
		// Only the MD5 of the password is put into the request parameters.
		params.put("Password", MD5Utils.toMd5(password));
		Api api = new Api(this, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.d(TAG, "请求返回结果：" + resp);
				loginDataContral(resp);
			}
		});
		api.postLogin(params);
	}

	private void loginDataContral(String resp) {
		// Rejects null, empty and the literal text "null" as well; any of these sends
		// SERVER_FILED.
		if (resp != null && !resp.equals("") && !resp.equals("null")
				&& resp.length() > 0) {
			try {
				JSONObject object = new JSONObject(resp);
				// getInt throws if Code is absent or not numeric, which sends SERVER_EXCEPTION.
				// For example, {"Code":1,"Message":"x"} sets message to "x" and sends LOGIN_FILED.
				int code = object.getInt("Code");
				message = object.getString("Message");
				if (code == 0) {
					String data = object.getString("Data");
					if (data != null && !data.equals("")
							&& !data.equals("null") && data.length() > 0) {
						LogUtils.showCenterToast(context, "登录成功！");
						// 解析用户信息
						Gson gson = new Gson();
						// Gson maps the Data JSON text onto User fields.
						user = gson.fromJson(data, User.class);
						Log.d(TAG, "用户信息：" + user.toString());
						handler.sendEmptyMessage(SERVER_SUCCESS);
					} else {
						Log.e(TAG, "data返回结果为null," + message);
						handler.sendEmptyMessage(SERVER_FILED);
					}
				} else {
					Log.e(TAG, "data返回结果为null");
					handler.sendEmptyMessage(LOGIN_FILED);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(SERVER_EXCEPTION);
			}

		} else {
			Log.e(TAG, "返回结果为null");
			handler.sendEmptyMessage(SERVER_FILED);
		}
	}

	public boolean isNotNull(String string) {
		boolean flag = true;
		// Only null or empty fails; whitespace such as "  " counts as filled in.
		if (string == null || string.length() < 1 || string.equals("")) {
			flag = false;// 为null
			Log.i(TAG, "输入为空");
		}
		return flag;
	}

	// 处理返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Reads the "MainIsExit" flag from the named preferences file, defaulting to true.
			// When true, it writes true back and finishes; otherwise it starts MainActivity first.
			SharedPreferences preferences = getSharedPreferences(
					"ZhuWeiShang",
					Context.MODE_PRIVATE);
			if (preferences.getBoolean("MainIsExit", true)) {
				Editor editor = preferences.edit();
				editor.putBoolean("MainIsExit", true);
				editor.commit();
				finish();
				overridePendingTransition(R.anim.in_left, R.anim.out_right);
			} else {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_left, R.anim.out_right);
			}
		}
		// super.onKeyDown still runs for every key, including the back key handled above.
		return super.onKeyDown(keyCode, event);
	}

}
