/*
 * Shows a confirmation dialog with a message and two buttons, filled from dialog_exit_view in
 * onCreate. Both buttons share one click handler, which passes the clicked view to the
 * MyDialogListener, so the listener tells them apart by view id. The dialog does not dismiss
 * itself, so the listener has to.
 */
package com.evdatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.interfaces.MyDialogListener;

/**
 * 自定义提示对话框：标题和左右两个按钮，点击按钮回调MyDialogListener
 * 
 */
public class MyDialog extends Dialog implements View.OnClickListener {
	private MyDialogListener listener;
	private String title;			// 提示内容
	private String leftText = "确定";	// 左边按钮文字
	private String rightText = "取消";	// 右边按钮文字

	/**
	 * @param context
	 *            上下文对象
	 * @param title
	 *            提示内容
	 * @param theme
	 *            对话框样式
	 * @param listener
	 *            按钮点击监听
	 */
	public MyDialog(Context context, String title, int theme,
			MyDialogListener listener) {
		super(context, theme);
		this.title = title;
		this.listener = listener;
	}

	/**
	 * @param leftText
	 *            左边按钮文字
	 * @param rightText
	 *            右边按钮文字
	 */
	public MyDialog(Context context, int theme, MyDialogListener listener,
			String title, String leftText, String rightText) {
		// The basic constructor runs first, then the default button labels are replaced by the
		// given ones.
		this(context, title, theme, listener);
		this.leftText = leftText;
		this.rightText = rightText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit_view);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		TextView button1 = (TextView) findViewById(R.id.dialog_button1);
		TextView button2 = (TextView) findViewById(R.id.dialog_button2);
		button1.setText(leftText);
		button2.setText(rightText);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener must be non-null; a null listener fails here on the first button click.
		listener.onClick(v);
	}
}
