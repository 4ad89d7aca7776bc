/*
 * Withdrawal screen that shows the stored cash balance, can copy it into the amount field, and
 * posts a withdrawal request through Api. The balance is read once from the user-info preferences
 * in onCreate and is used by the fill-all button. Submitting sends the typed amount with type 1
 * and closes the screen while the request is still pending.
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
import android.widget.TextView;

import com.evdatix.util.LogUtils;
import com.evdatix.util.NetUtils.Api;
import com.evdatix.util.SharePreferenceUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CashMoneyActivity extends Activity implements View.OnClickListener {
	private ImageView cash_alipay_back_img;// 返回
	private ImageView cash_all_bt;// 全部提现

	private Button cash_alipay_ok_bt;// 提交申请
	private TextView text_tixian_tip;// 提示用户输入的提现额度
	/**
	 * Read once in onCreate; it is not refreshed while this screen is open, even after a request
	 * succeeds.
	 */
	private float cashBalance;// 余额
	private EditText cash_alipay_number_edit;// 用户输入的提现金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		cash_all_bt = (ImageView) findViewById(R.id.cash_all_bt);
		cash_all_bt.setOnClickListener(this);
		cash_alipay_back_img = (ImageView) findViewById(R.id.cash_alipay_back_img);
		cash_alipay_back_img.setOnClickListener(this);
		cash_alipay_ok_bt = (Button) findViewById(R.id.cash_alipay_ok_bt);
		cash_alipay_ok_bt.setOnClickListener(this);
		cash_alipay_number_edit = (EditText) findViewById(R.id.cash_alipay_number_edit);
		text_tixian_tip = (TextView) findViewById(R.id.text_tixian_tip);

		cashBalance = SharePreferenceUtils.getUserInfoFloat(
				CashMoneyActivity.this, "CashBalance");
		// 将余额显示到页面上
		text_tixian_tip.setText(String.valueOf(cashBalance));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cash_alipay_back_img:
			finish();
			break;
		// 全部提现按钮
		case R.id.cash_all_bt:
			// Example: a balance of 15.5 shows the minimum-amount toast and leaves the field
			// alone, while 25.0 puts "25.0" into it.
			if (cashBalance >= 20) {
				cash_alipay_number_edit.setText(String.valueOf(cashBalance));
			} else {
				LogUtils.showCenterToast(this, "提现金额最低为20元");
			}
			break;
		case R.id.cash_alipay_ok_bt:
			String alipayNumber = cash_alipay_number_edit.getText().toString();
			// Only emptiness is checked on this path; the text is sent as typed, and no minimum is
			// applied here.
			if (!TextUtils.isEmpty(alipayNumber)) {
				cashMoney(alipayNumber, 1);
				finish();
			} else {
				LogUtils.showCenterToast(this, "金额不能为空");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @param amount
	 *            提现的数量，单位（元）
	 * @param type
	 *            提现的类型，1表示支付宝提现
	 */
	private void cashMoney(String amount, int type) {
		AjaxParams param = new AjaxParams();
		param.put("Amount", amount);
		// Type 1 marks an Alipay withdrawal, per the method's doc comment.
		param.put("Type", String.valueOf(type));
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
						// Code 0 gives a fixed confirmation toast; any other code shows the
						// server's own message.
						if (code == 0) {
							LogUtils.showCenterToast(CashMoneyActivity.this,
									"请求已提交");
						} else {
							LogUtils.showCenterToast(CashMoneyActivity.this,
									message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("test", "json 解析异常：" + e);
						LogUtils.showCenterToast(CashMoneyActivity.this,
								"服务器忙请稍后再试！");
					}
				} else {
					LogUtils.showCenterToast(CashMoneyActivity.this,
							"服务器忙请稍后再试！");
				}
			}

		});
		api.postCashMoney(param);
	}
}
