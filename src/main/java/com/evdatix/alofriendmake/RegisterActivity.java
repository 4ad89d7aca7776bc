/*
 * Collects a phone number and a password entered twice, checks them locally, and posts the number
 * with the hashed password to the register request. The check-code button only starts a 60-second
 * TimeCountUtil countdown here, and the request carries only UserPhone and Password. Both the
 * title back button and the hardware back key go through clHandler, which asks the user to confirm
 * leaving before finishing. A reply with Code 0 and the exact message "注册成功" shows a toast and
 * closes the screen one second later.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evdatix.util.NetUtils.NetCheckUtil;
import com.evdatix.util.PhoneCheck;
import com.evdatix.util.TimeCountUtil;
import com.evdatix.view.MyDialog;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册界面
 *
 */
public class RegisterActivity extends Activity implements View.OnClickListener {
    private EditText register_name;
    private EditText register_password1;
    private EditText register_password2;
    private TextView register_title;
    private Button getCheckNum;
    private ImageButton register_left_button;
    private Button register_button;
    private MyDialog myDialog;
    /**
     * Also written by checkReginsterData, so after a valid check it already holds the phone field
     * text.
     */
    private String userName = "";
    private String user_psw = "";
    private String TAG = "Register";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * 界面初始化
     */
    public void init() {
        getCheckNum = (Button) findViewById(R.id.getCheckNum);
        register_button = (Button) findViewById(R.id.register_button);
        register_left_button = (ImageButton) findViewById(R.id.include_title1_left_bt);
        register_title = (TextView) findViewById(R.id.include_title1_title);
        register_title.setText("注册");
        register_name = (EditText) findViewById(R.id.register_name);
        register_password1 = (EditText) findViewById(R.id.register_password1);
        register_password2 = (EditText) findViewById(R.id.register_password2);
        getCheckNum.setOnClickListener(this);
        register_button.setOnClickListener(this);
        register_left_button.setOnClickListener(this);
    }

    /**
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 设置60秒倒计时
            case R.id.getCheckNum:
                // Runs for 60000 ms with 1000 ms ticks on getCheckNum; every click builds and
                // starts a new countdown.
                TimeCountUtil timeCountUtil = new TimeCountUtil(60000, 1000,
                        RegisterActivity.this, getCheckNum);
                timeCountUtil.start();
                break;
            case R.id.register_button:
                // When offline, the network message is shown and no validation or request happens.
                if (NetCheckUtil.isOpenNetwork(this)) {
                    boolean getResult = checkReginsterData();
                    if (getResult) {
                        userName = register_name.getText().toString();
                        user_psw = register_password1.getText().toString();
                        register(userName,user_psw);
                    }
                } else {
                    LogUtils.showCenterToast(this, getResources().getString(R.string.network_condition));
                }
                break;
            case R.id.include_title1_left_bt:
                // The title button sends 1 and the back key sends 0; clHandler shows the same
                // confirm dialog for both.
                clHandler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * 用户注册
     * @param userName 用户账号
     * @param passWord 用户密码
     */
    private void register(String userName, String passWord) {
        AjaxParams params=new AjaxParams();
        params.put("UserPhone",userName);
        // The password is passed through MD5Utils.toMd5 before it goes into the params.
        params.put("Password", MD5Utils.toMd5(passWord));
        Api api = new Api(this, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                String registerResult = t.toString();
                Log.d("Register","请求放回数据："+registerResult);
                // An empty reply or the literal text "null" is only logged, so the user sees no
                // message.
                if (registerResult==null||registerResult.equals("")||registerResult.equals("null")||registerResult.length()<=0) {
                    Log.e(TAG,"返回结果为null");
                } else {
                    try {
                        JSONObject result = new JSONObject(registerResult);
                        int resultCode = result.getInt("Code");
                        String resultMessage = result.getString("Message");
                        // Success needs both Code 0 and this exact message; Code 0 with any other
                        // message is shown as a toast and the screen stays open.
                        if (resultCode == 0 && resultMessage.equals("注册成功")) {
                            LogUtils.showCenterToast(RegisterActivity.this, resultMessage);
                            Handler handler=new Handler();
                            // Finishing after 1000 ms leaves the success toast visible before the
                            // screen closes.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },1000);
                        } else {
                            LogUtils.showCenterToast(RegisterActivity.this, resultMessage);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing Code or Message key shows the busy toast.
                        e.printStackTrace();
                        LogUtils.showCenterToast(RegisterActivity.this, "服务器忙请稍后再试！");
                    }
                }
            }
        });
        api.postRegister(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with repeat count 0 is consumed and always leads to the confirm dialog, never a
        // direct close. When MainIsExit reads true (the default when absent), isFirst is set to
        // false and MainIsExit to true before the dialog is requested; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SharedPreferences sp = this.getSharedPreferences("ZhuWeiShang",
                    Context.MODE_PRIVATE);
            boolean isExit = sp.getBoolean("MainIsExit", true);
            if (isExit) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isFirst", false);
                editor.putBoolean("MainIsExit", true);
                editor.commit();
                clHandler.sendEmptyMessage(0);
            } else {
                clHandler.sendEmptyMessage(0);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 检测注册信息
     *
     * @return 注册信息是否有效
     */
    public boolean checkReginsterData() {
        // Checks run in a fixed order and the first failing one shows its own toast and returns
        // false: phone not empty, PhoneCheck.checkMobile, first password not empty, longer than 5,
        // second password not empty, longer than 5, and both equal. Example: "abcdef" and "abcdeg"
        // pass both length checks (6 characters) but fail on equality.
        boolean result = false;
        userName = register_name.getText().toString();
        String password1 = register_password1.getText().toString();
        String password2 = register_password2.getText().toString();
        if (userName != null && !userName.equals("")) {
            boolean flag = PhoneCheck.checkMobile(userName);
            if (flag) {
                if (password1 != null && password1.length() > 0
                        && !password1.equals("")) {
                    if (password1.length() > 5) {
                        if (password2 != null && password2.length() > 0
                                && !password2.equals("")) {
                            if (password2.length() > 5) {
                                if (password1.equals(password2)) {
                                    result = true;
                                } else {
                                    LogUtils.showCenterToast(this, "两次输入的密码不一致");
                                }
                            } else {
                                LogUtils.showCenterToast(this, "密码长度不能小于6位");
                            }
                        } else {
                            LogUtils.showCenterToast(this, "确认密码不能为空");
                        }
                    } else {
                        LogUtils.showCenterToast(this, "密码长度不能小于6位");
                    }
                } else {
                    LogUtils.showCenterToast(this, "密码不能为空");
                }
            } else {
                LogUtils.showCenterToast(this, "手机号码格式不正确");
            }
        } else {
            LogUtils.showCenterToast(this, "请输入是手机号");
        }
        return result;
    }

    /**
     * 提醒用户消息
     */
    Handler clHandler = new Handler() {
        // Any other message code is ignored. Both cases replace myDialog with a new dialog;
        // button1 confirms leaving and finishes the activity, while button2 only dismisses.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    myDialog = new MyDialog(RegisterActivity.this, "确定要放弃注册吗？",
                            R.style.Mydialog, new MyDialogListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_button1:
                                    myDialog.dismiss();
                                    finish();
                                    break;
                                case R.id.dialog_button2:
                                    myDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    myDialog.show();
                    break;
                // Builds the same dialog as case 0.
                case 1:
                    myDialog = new MyDialog(RegisterActivity.this, "确定要放弃注册吗？",
                            R.style.Mydialog, new MyDialogListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_button1:
                                    myDialog.dismiss();
                                    finish();
                                    break;
                                case R.id.dialog_button2:
                                    myDialog.dismiss();
                                    break;
                            }
                        }
                    });
                    myDialog.show();
                    break;
            }
        }
    };
}
