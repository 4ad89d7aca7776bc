/*
 * Lets the user change their nickname. The submit button sends the non-empty text as the NickName
 * field through Api.postUserInfo and closes the screen without waiting for the reply. The callback
 * checks for Code 0 with the update message, writes the new nickname into shared preferences, and
 * shows a toast. For any other reply it shows the server's message.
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

public class ChangeNameActivity extends Activity implements View.OnClickListener{
	private EditText change_name_edit;
	private Button change_name_bt;
	private ImageView change_name_back_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_change);
		change_name_back_img=(ImageView) findViewById(R.id.change_name_back_img);
		change_name_back_img.setOnClickListener(this);
		change_name_bt=(Button) findViewById(R.id.change_name_bt);
		change_name_bt.setOnClickListener(this);
		change_name_edit=(EditText) findViewById(R.id.change_name_edit);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_name_back_img:
			finish();
			break;
		case R.id.change_name_bt:
			String nickName=change_name_edit.getText().toString();
			// TextUtils.isEmpty only rejects a zero-length string, so a nickname of spaces passes
			// and is sent. There is no other length or content check before the request.
			if(TextUtils.isEmpty(nickName)){
				LogUtils.showCenterToast(this, "请填写昵称");
				return ;
			}
			changeName(nickName);
	 		// finish() follows the call at once, so the reply is handled after this screen is
	 		// closed.
	 		finish();
			break;
		default:
			break;
		}
	}
	//修改昵称

	private void changeName(final String nickName){
		AjaxParams param=new AjaxParams();

		// Only NickName is posted, and no other profile field is included in this request.
		param.put("NickName", nickName);
		Api api=new Api(this,new AjaxCallBack<Object>(){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp=t.toString();
				Log.d("test","请求返回结果："+resp);
				if(resp!=null&&!resp.equals("")&&resp.length()>0){
					JSONObject object;
					try {
						object = new JSONObject(resp);
						int Code=object.getInt("Code");
						String Message=object.getString("Message");
						// The reply counts as success only when Code is 0 and Message matches
						// exactly. Otherwise the server's Message is shown as-is, and the stored
						// nickname is not changed.
						if(Code==0&&Message.equals("信息已更新")){
							// The preference is written before the toast, using the final nickName
							// captured from changeName's argument.
							SharePreferenceUtils.changeUserInfo(ChangeNameActivity.this, "NickName", nickName);
							LogUtils.showCenterToast(ChangeNameActivity.this, "昵称修改成功");

						}else{
							LogUtils.showCenterToast(ChangeNameActivity.this, Message);
						}


					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("test", "json 解析异常："+e);
						LogUtils.showCenterToast(ChangeNameActivity.this, "服务器忙请稍后再试！");
					}
				}else{
					LogUtils.showCenterToast(ChangeNameActivity.this, "服务器忙请稍后再试！");
				}
			}
		});
		api.postUserInfo(param);
	}

}
