/*
 * Counts down for a button that resends a code. While counting, the button is made unclickable and
 * shows the remaining seconds. When the count ends, the button becomes clickable again. With the
 * two-argument constructor btn stays null, so both callbacks return at once.
 */
package com.evdatix.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.evdatix.alofriendmake.R;

/**
 * 重发验证码控件
 * */
public class TimeCountUtil extends CountDownTimer {
	private Activity mActivity;
	private Button btn;

	public TimeCountUtil(long millisInFuture, long countDownInterval,
			Activity activity, Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = activity;
		this.btn = btn;
	}

	public TimeCountUtil(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		if (btn == null) // 只给时长构造时没有要更新的按钮
			return;
		// This restores the text and the clickable state, and switches to the shape2 background.
		btn.setText("重新获取");
		btn.setClickable(true);
		btn.setBackgroundDrawable(mActivity.getResources().getDrawable(
				R.drawable.checknum_right_shape2));
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		if (btn == null)
			return;

		btn.setClickable(false);
		// Integer division drops the remainder, so 59500 ms shows as "59秒后可重发".
		btn.setText(millisUntilFinished / 1000 + "秒后可重发");
		btn.setBackgroundDrawable(mActivity.getResources().getDrawable(
				R.drawable.checknum_right_shape3));
		Spannable span = new SpannableString(btn.getText().toString());
		// This colours the first two characters red. For two-digit seconds those are the digits,
		// and for "9秒后可重发" they are "9秒".
		span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);
	}
}
