/*
 * Shows the sign-in dialog from dialog_sign and passes clicks on its close button to the
 * DialogCloseListener. The dialog does not dismiss itself, so the listener must.
 */
package com.evdatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evdatix.alofriendmake.R;

/**
 * 签到成功对话框，点击关闭按钮回调DialogCloseListener
 * 
 */
public class SignDialog extends Dialog {
	private DialogCloseListener listener;

	public SignDialog(Context context, int theme, DialogCloseListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign);
		findViewById(R.id.sign_close_bt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener must be non-null when the close button is clicked.
						listener.closeOnClick(v);
					}
				});
	}

	/**
	 * 关闭按钮监听
	 */
	public interface DialogCloseListener {
		public void closeOnClick(View v);
	}
}
