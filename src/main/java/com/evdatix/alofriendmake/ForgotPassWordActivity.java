/*
 * Lets a user reset a forgotten password by phone number. The code button sends the typed number
 * through Api.getCode, and a reply with Code 0 starts a 60-second countdown on that button. The
 * reset button copies all four inputs into shared fields, validates them with checkResetData, then
 * posts the phone, the MD5 of the new password and the code through Api.postResetPsw. Both replies
 * are parsed as JSON with Code and Message, and any problem is shown as a centred toast. The back
 * key and the title's back button both open a confirm dialog, and confirming it finishes the
 * activity.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdatix.interfaces.MyDialogListener;
import com.evdatix.util.LogUtils;
import com.evdatix.util.MD5Utils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.TimeCountUtil;
import com.evdatix.view.MyDialog;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**忘记密码
 * 
 */
public class ForgotPassWordActivity extends Activity  implements View.OnClickListener{
	
	private Button forgot_getCheckNum,forgot_button;
	private ImageButton forgot_password_lb;
	private EditText forgot_phone_number,forgot_check_num,reset_psw1,reset_psw2;
	private MyDialog myDialog;
	private TextView title;
	
	/**
	 * onClick refreshes these from the EditTexts before calling checkResetData, which reads the
	 * fields rather than taking arguments, so that order must be kept.
	 */
	private String phone="",check_code="",psw1="",psw2="";
	private Context context=this;
	private String TAG="ForgotPass";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		initView();
		
	}
	private void initView() {
		forgot_getCheckNum=(Button) findViewById(R.id.forgot_getCheckNum);
		forgot_password_lb=(ImageButton) findViewById(R.id.include_title1_left_bt);
		forgot_button=(Button) findViewById(R.id.forgot_button);
		
		forgot_phone_number=(EditText) findViewById(R.id.forgot_phone_number);
		forgot_check_num=(EditText) findViewById(R.id.forgot_check_num);
		reset_psw1=(EditText) findViewById(R.id.reset_psw1);
		reset_psw2=(EditText) findViewById(R.id.reset_psw2);
		
	    title=(TextView) findViewById(R.id.include_title1_title);
	    title.setText("忘记密码");
		
		forgot_getCheckNum.setOnClickListener(this);
		forgot_button.setOnClickListener(this);
		forgot_password_lb.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgot_getCheckNum: //发送验证码
			
			phone=forgot_phone_number.getText().toString();
			if(phone!=null&&!phone.equals(""))
			getResetCoder(phone);
			else {
				LogUtils.showCenterToast(context, "手机号不能为空！");
			}
			
			break;
		
		case R.id.forgot_button:            //密码重置
			
			phone=forgot_phone_number.getText().toString();
			check_code=forgot_check_num.getText().toString();
			psw1=reset_psw1.getText().toString();
			psw2=reset_psw2.getText().toString();
			
			// The form is validated before the code is checked, so an empty code is only reported
			// once phone and passwords pass; whether the code is correct is decided by the server.
			if(checkResetData()){
			if(check_code!=null&&!check_code.equals("")){
				resetPassWord(phone,psw1,check_code); //验证码由服务器核对
			}
			else {
				LogUtils.showCenterToast(context, "验证码不能为空！");
			}
			}
			
			
			break;
			
		case R.id.include_title1_left_bt:   //返回
			showExitDialog();
			break;
		
		}

	}
	private void resetPassWord(String phone,String psw,String code){
		
		AjaxParams params=new AjaxParams();
		params.put("UserPhone", phone);
		// Only the MD5 digest of the new password goes into the request, not the typed text.
		params.put("NewPassword", MD5Utils.toMd5(psw));
		params.put("ValidateCode", code);
		
		Log.d(TAG,"重置密码：phone is " +phone+",code is "+code);
		Api api=new Api(context, new AjaxCallBack<Object>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e(TAG, "网络请求失败,错误码："+errorNo+",错误信息："+strMsg);
				
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp=t.toString();
				Log.d(TAG, "请求返回结果："+resp);
				
				// An empty reply body is reported as a busy server instead of being parsed.
				if(resp!=null&&!resp.equals("")&&resp.length()>0){
				
				try {
					JSONObject object=new JSONObject(resp);
					// getInt and getString throw JSONException when Code or Message is missing or
					// has the wrong type, which lands in the catch below with a generic error
					// toast.
					int code=object.getInt("Code");
					String message=object.getString("Message");
					
					// Success needs both Code 0 and this exact Message text; any other combination
					// shows the server's message and keeps the screen open.
					if(code==0&&message.equals("信息已更新")){
						
						LogUtils.showCenterToast(ForgotPassWordActivity.this,"密码重置成功，请牢记密码并登陆！");
						// Finishing is delayed by 1000 ms so the success toast appears before the
						// screen closes.
						new Handler().postDelayed(new Runnable(){
							public void run() {
								finish();
							} 
						}, 1000);
						
					}else {
						LogUtils.showCenterToast(context, message);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "json解析异常");
					LogUtils.showCenterToast(context, "数据返回异常，请稍后再试！");
				}
				}
				else {
					Log.e(TAG, "返回结果为null");
					LogUtils.showCenterToast(context, "服务器忙，请稍后再试！");
				}
			}
		});
		api.postResetPsw(params);
	
	}
	
	
	public JSONObject resetPassWord2(String phone,String psw,String code){
		
		String json="{\"LoginId\":\""
				+ phone
				+ "\",\"LoginPwd\":\""
				+ psw
				+"\",\"CodeData\":\""
				+ code + "\"}";
		Log.i("ResetPass", "重置密码请求"+json);
		
		return null;
		
	}
	
	private void getResetCoder(String phone){
		Api api=new Api(context, new AjaxCallBack<Object>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.e(TAG, "网络请求失败,错误码："+errorNo+",错误信息："+strMsg);
				
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String resp=t.toString();
				Log.d(TAG, "请求返回结果："+resp);
				
				if(resp!=null&&!resp.equals("")&&resp.length()>0){
				
				try {
					JSONObject object=new JSONObject(resp);
					int code=object.getInt("Code");
					String message=object.getString("Message");
					
					// TimeCountUtil is given 60000 ms in total with 1000 ms ticks and the code
					// button, so one countdown covers 60 ticks; on a non-zero Code no countdown
					// starts.
					if(code==0){
						TimeCountUtil timeCountUtil=new TimeCountUtil(60000, 1000, ForgotPassWordActivity.this, forgot_getCheckNum);
						timeCountUtil.start();
					}else {
						LogUtils.showCenterToast(context, message);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "json解析异常");
					LogUtils.showCenterToast(context, "数据返回异常，请稍后再试！");
				}
				}
				else {
					Log.e(TAG, "返回结果为null");
					LogUtils.showCenterToast(context, "服务器忙，请稍后再试！");
				}
			}
		});
		api.getCode(phone);
	
	}
	
	
	/**检测重置密码用户数据
	 * @return
	 */
	public boolean checkResetData(){
		// Both flags are set only in the final else, so the method returns true only when every
		// check passes; the first failing check shows its own toast. For example, psw1 "12345" has
		// length 5, hits the length check and fails, while "123456" passes it.
		boolean bool_p1=false,bool_p2=false;
		if(phone==null||phone.equals("")){
			LogUtils.showCenterToast(this, "请输入是手机号");
		}else if (psw1==null||psw1.equals("")) {
			LogUtils.showCenterToast(this, "新密码不能为空");
		}else if(psw1.length()<=5){
			LogUtils.showCenterToast(this, "密码长度不小于6位");
		}else if (psw2==null||psw2.equals("")) {
			LogUtils.showCenterToast(this, "确认密码不能为空");
		}else if (!psw1.equals(psw2)) {
			LogUtils.showCenterToast(this, "两次输入的密码不一致");
		}else {
			bool_p1=true;
			bool_p2=true;
		}
		
		if(bool_p1&&bool_p2) 
			return true;
		else 
			return false;
		
	}
	
    
    
    //定义返回键
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking getRepeatCount() == 0 means a held back key opens only one dialog, and
        // returning true consumes the event, so the default back handling does not close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

        	showExitDialog();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	private void showExitDialog() {
		//定义退出对话框
		myDialog=new MyDialog(ForgotPassWordActivity.this, "确定要放弃操作吗？", R.style.Mydialog,new MyDialogListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_button1: //确认
					myDialog.dismiss();
					finish();
					break;
				case R.id.dialog_button2: //取消
					myDialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		myDialog.show();
	}

}
