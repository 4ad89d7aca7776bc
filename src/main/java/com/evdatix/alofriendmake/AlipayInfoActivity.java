/*
 * Lets the user enter an Alipay real name and account and send them to the server. Values kept in
 * the user-info preferences prefill the form; when both are present the fields and the submit
 * button are locked. A submit posts through Api and closes the screen at once. The callback stores
 * the new values locally and reports the outcome by toast.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.SharePreferenceUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayInfoActivity extends Activity implements View.OnClickListener {
	private ImageView info_alipay_back_bt;
	private Button info_alipay_change_bt;
	private EditText info_alipay_name_edit;
	private EditText info_alipay_account_edit;
	private String AlipayRealName, AlipayAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_info);
		info_alipay_back_bt = (ImageView) findViewById(R.id.info_alipay_back_bt);
		info_alipay_back_bt.setOnClickListener(this);
		info_alipay_change_bt = (Button) findViewById(R.id.info_alipay_change_bt);
		info_alipay_change_bt.setOnClickListener(this);
		info_alipay_name_edit = (EditText) findViewById(R.id.info_alipay_name_edit);
		info_alipay_account_edit = (EditText) findViewById(R.id.info_alipay_account_edit);
		AlipayRealName = SharePreferenceUtils.getUserInfoString(this,
				"AlipayRealName");
		AlipayAccount = SharePreferenceUtils.getUserInfoString(this,
				"AlipayAccount");
		// The form locks only when both stored values are non-empty; if either is missing, the
		// fields stay editable and start blank.
		if (!TextUtils.isEmpty(AlipayRealName)
				&& !TextUtils.isEmpty(AlipayAccount)) {
			info_alipay_name_edit.setText(AlipayRealName);
			info_alipay_account_edit.setText(AlipayAccount);
			info_alipay_name_edit.setFocusableInTouchMode(false);
			info_alipay_account_edit.setFocusableInTouchMode(false);
			// Must follow setOnClickListener, which marks the view clickable; with the order
			// reversed the button would stay active.
			info_alipay_change_bt.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_alipay_back_bt:
			finish();
			break;
		case R.id.info_alipay_change_bt:
			String alipayName = info_alipay_name_edit.getText().toString();
			String alipayAccount = info_alipay_account_edit.getText()
					.toString();
			if (!TextUtils.isEmpty(alipayName)
					&& !TextUtils.isEmpty(alipayAccount)) {
				// The screen finishes without waiting for the response, and the result shows later
				// as a toast from the callback.
				changeAlipayInfo(alipayName, alipayAccount);
				finish();
			} else {
				LogUtils.showCenterToast(this, "请填写完整信息");
			}
			break;
		default:
			break;
		}
	}

	private void changeAlipayInfo(final String alipayName, final String alipayAccount) {
		AjaxParams param = new AjaxParams();
		param.put("AlipayRealName", alipayName);
		// NickName and CashPhone are sent as empty strings alongside the Alipay fields.
		param.put("NickName", "");
		param.put("CashPhone", "");
		param.put("AlipayAccount", alipayAccount);
		Api api = new Api(this, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp = t.toString();
				Log.d("test", "请求返回结果：" + resp);
				if (resp != null && !resp.equals("") && resp.length() > 0) {
					try {
						JSONObject object = new JSONObject(resp);
						int code = object.getInt("Code");
						String message = object.getString("Message");
						// Preferences are updated only when the code is 0 and the message equals
						// this exact confirmation text. Any other reply shows the server's message
						// and leaves the stored values unchanged.
						if (code == 0 && message.equals("信息已更新")) {
							SharePreferenceUtils.changeUserInfo(AlipayInfoActivity.this, "AlipayAccount",
									alipayAccount);
							SharePreferenceUtils.changeUserInfo(AlipayInfoActivity.this, "AlipayRealName",
									alipayName);
							LogUtils.showCenterToast(AlipayInfoActivity.this,
									"修改信息成功");
						} else {
							LogUtils.showCenterToast(AlipayInfoActivity.this,
									message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("test", "json 解析异常：" + e);
						LogUtils.showCenterToast(AlipayInfoActivity.this,
								"服务器忙请稍后再试！");
					}
				} else {
					LogUtils.showCenterToast(AlipayInfoActivity.this,
							"服务器忙请稍后再试！");
				}
			}

		});
		api.postUserInfo(param);
	}
}
