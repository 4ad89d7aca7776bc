/*
 * Handles a password change. onClick reads the old password and the new password typed twice.
 * checkPasswordData validates them and toasts the first problem it finds. Only when it returns
 * true does changePass post both passwords, each passed through MD5Utils.toMd5, through
 * Api.postChangePsw. On a confirmed update the callback marks the user logged out and clears the
 * stored user. After a one-second delay it opens LoginActivity. Unlike the other edit screens,
 * this activity stays open while the request runs.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdatix.util.LogUtils;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.SharePreferenceUtils;
import com.evdatix.util.ToolsUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends Activity implements View.OnClickListener{
	private ImageButton  include_lb;
	private TextView iinclude_title;

	private EditText old_pw, new_pw, new_pw2;

	private Button change_password_button;
	private String TAG = "ChangePass";
	/**
	 * Holds the activity itself as a Context, used for every toast and for the Api instance.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initview();
	}



	private void initview(){
		include_lb = (ImageButton) findViewById(R.id.include_title1_left_bt);
		iinclude_title =  (TextView) findViewById(R.id.include_title1_title);
		iinclude_title.setText("修改密码");
		old_pw = (EditText) findViewById(R.id.old_pw);
		new_pw = (EditText) findViewById(R.id.new_pw);
		new_pw2 = (EditText)findViewById(R.id.new_pw2);
		change_password_button = (Button)findViewById(R.id.change_password_button);
		include_lb.setOnClickListener(this);
		change_password_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_password_button:
			String old = old_pw.getText().toString();
			String new_psw = new_pw.getText().toString();
			String new_psw2 = new_pw2.getText().toString();
			boolean flag = checkPasswordData(old,new_psw,new_psw2) ;
			// A false result means a toast has already been shown, so the click simply ends with
			// nothing sent.
			if(flag){
				changePass(old, new_psw);
			}

			break;
		case R.id.include_title1_left_bt:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 */
	private void changePass(final String old,final String new_pass) {
		AjaxParams params = new AjaxParams();
		// Both values go through MD5Utils.toMd5 before posting, so the raw passwords are not
		// placed in the request parameters.
		params.put("OldPassword", MD5Utils.toMd5(old)); // 老密码
		params.put("NewPassword", MD5Utils.toMd5(new_pass)); // 新密码
		Api api = new Api(context, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.d(TAG, "请求返回结果：" + resp);
				if (resp != null && !resp.equals("") && resp.length() > 0) {
					JSONObject object;
					try {
						object = new JSONObject(resp);
						int Code = object.getInt("Code");
						String Message = object.getString("Message");
						// On success the login flag is cleared and the stored user removed before
						// the redirect, so LoginActivity starts from a logged-out state.
						if(Code==0&&Message.equals("信息已更新")){
							LogUtils.showCenterToast(context, "密码修改成功，请重新登录！");
							SharePreferenceUtils.changeLoginState(context, false);
							SharePreferenceUtils.cleanUser(context);
							// The 1000 ms delay keeps the success toast on screen before
							// ToolsUtil.activitySkip opens LoginActivity.
							new Handler().postDelayed(new Runnable(){
								@Override
								public void run() {
									ToolsUtil.activitySkip(ChangePassWordActivity.this, LoginActivity.class, true);
								}
							},1000);
						}else{
							LogUtils.showCenterToast(context, Message);

						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e(TAG, "json 解析异常：" + e);
						LogUtils.showCenterToast(context, "服务器忙请稍后再试！");
					}
				}else{
					LogUtils.showCenterToast(context, "服务器忙请稍后再试！");
				}

			}

		});
		api.postChangePsw(params);
	}

	/**
	 * Checks the fields in a fixed order: old, then new1, then new2, then that they match. The
	 * first failure shows its own toast and ends with false. Every length test is length > 5, so
	 * at least six characters are needed. For example, "abc12" (5 chars) gets the length toast and
	 * "abc123" passes. A non-empty old password that is too short gets the same length message as
	 * the new ones. The old and new passwords are never compared with each other.
	 */
	public boolean checkPasswordData(String old, String new1, String new2){
		Log.d(TAG, "checking password input");
		boolean falg = false;
		if((old != null) && (!old.equals("")) && (old.length()>0)){
			if(old.length() > 5){
				if((new1 != null) && (!new1.equals("")) && (new1.length()>0)){
					if(new1.length() > 5){
						if((new2 != null) && (!new2.equals("")) && (new2.length()>0)){
							if(new2.length() > 5){
								if(new1.equals(new2)){
									falg = true;
									// This is the only path that returns true. Every other branch
									// falls through to the final return with false.
									return falg;
								}else{
									LogUtils.showCenterToast(context, "两次输入的密码不一致");
								}
							}else{
								LogUtils.showCenterToast(context, "密码长度不能小于6位");
							}
						}else{
							LogUtils.showCenterToast(context, "确认密码不能为空");
						}
					}else{
						LogUtils.showCenterToast(context, "密码长度不能小于6位");
					}
				}else{
					LogUtils.showCenterToast(context, "新密码不能为空");
				}
			}else{
				LogUtils.showCenterToast(context, "密码长度不能小于6位");
			}
		}else{
			LogUtils.showCenterToast(context, "旧密码不能为空");
		}
		return falg;
	}
}
