/*
 * Lets the user change the phone number used for cash withdrawal. A click on the submit button
 * reads the text field, rejects an empty or malformed number with a centered toast, and otherwise
 * posts the number through Api.postUserInfo. The activity finishes as soon as the request is
 * started, without waiting for the reply. The reply is handled in the AjaxCallBack, which shows a
 * toast and, on confirmed success, stores the new number in shared preferences. The back image
 * only finishes the activity.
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
import com.evdatix.util.PhoneCheck;
import com.evdatix.util.SharePreferenceUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCashPhoneActivity extends Activity implements View.OnClickListener{
	private EditText change_cashphone_edit;
	private Button change_cashphone_bt;
	private ImageView change_cashphone_back_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashphone_change);
		change_cashphone_back_img=(ImageView) findViewById(R.id.change_cashphone_back_img);
		change_cashphone_back_img.setOnClickListener(this);
		change_cashphone_bt=(Button) findViewById(R.id.change_cashphone_bt);
		change_cashphone_bt.setOnClickListener(this);
		change_cashphone_edit=(EditText) findViewById(R.id.change_cashphone_edit);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_cashphone_back_img:
			finish();
			break;
		case R.id.change_cashphone_bt:
			String CashPhone=change_cashphone_edit.getText().toString();
			Log.d("test", " ---- CashPhone === "+CashPhone);
			// An empty field stops here, so no request is sent and the screen stays open.
			if(TextUtils.isEmpty(CashPhone)){
				LogUtils.showCenterToast(this, "请填写提现手机号码");
				return ;
			}
			if(PhoneCheck.isMobile(CashPhone)){
				changeCashPhone(CashPhone);
				// The screen closes right after the request is issued, so the result toast from
				// onSuccess appears after the user has already left this screen.
				finish();
			}else {
				LogUtils.showCenterToast(this, "请填写正确手机号码");
				return ;
			}

			break;
		default:
			break;
		}
	}
	//修改提现手机号码

	private void changeCashPhone(final String CashPhone){
		AjaxParams param=new AjaxParams();
		// The other profile fields are sent as empty strings alongside CashPhone, while
		// ChangeNameActivity posts NickName alone.
		param.put("AlipayRealName", "");
		param.put("NickName", "");

		param.put("CashPhone", CashPhone);
		param.put("AlipayAccount", "");
		Api api=new Api(this,new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp=t.toString();
				Log.d("test","请求返回结果："+resp);
				// The three tests together amount to a non-empty check. An empty reply gets the
				// same server-busy toast as a reply that fails to parse.
				if(resp!=null&&!resp.equals("")&&resp.length()>0){
					JSONObject object;
					try {
						object = new JSONObject(resp);
						int Code=object.getInt("Code");
						String Message=object.getString("Message");
						// Success needs both Code 0 and this exact Message text. Any other pair
						// shows the server's Message, and a missing key throws JSONException into
						// the catch below.
						if(Code==0&&Message.equals("信息已更新")){
							LogUtils.showCenterToast(ChangeCashPhoneActivity.this, "提现手机号码修改成功");
							// The local copy is updated only after the server confirms, so a
							// rejected change leaves the stored number untouched.
							SharePreferenceUtils.changeUserInfo(ChangeCashPhoneActivity.this, "CashPhone", CashPhone);
						}else{
							LogUtils.showCenterToast(ChangeCashPhoneActivity.this, Message);
						}


					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("test", "json 解析异常："+e);
						LogUtils.showCenterToast(ChangeCashPhoneActivity.this, "服务器忙请稍后再试！");
					}
				}else{
					LogUtils.showCenterToast(ChangeCashPhoneActivity.this, "服务器忙请稍后再试！");
				}
			}
		});
		api.postUserInfo(param);
	}
}
