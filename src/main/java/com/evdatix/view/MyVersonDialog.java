/*
 * Shows a new-version prompt: the version_name string followed by the version name, the change
 * log, and two buttons, always in the verThreme style. Both buttons pass the clicked view to the
 * MyVersionListener, which tells them apart by id. The dialog does not dismiss on its own.
 */
package com.evdatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.interfaces.MyVersionListener;

/**
 * 新版本提示对话框：显示版本号和更新日志，更新/取消按钮回调MyVersionListener
 * 
 */
public class MyVersonDialog extends Dialog implements View.OnClickListener {
	private String versionName;	// 新版本号
	private String versionLog;	// 更新日志
	private MyVersionListener listener;

	public MyVersonDialog(Context context, String versionName,
			String versionLog, MyVersionListener listener) {
		super(context, R.style.verThreme);
		this.versionName = versionName;
		this.versionLog = versionLog;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_dialog);
		((TextView) findViewById(R.id.version_name)).setText(
				getContext().getString(R.string.version_name) + versionName);
		((TextView) findViewById(R.id.version_discrible)).setText(versionLog);
		findViewById(R.id.version_button1).setOnClickListener(this);
		findViewById(R.id.version_button2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener must be non-null by the time a button is clicked.
		listener.onClick(v);
	}
}
