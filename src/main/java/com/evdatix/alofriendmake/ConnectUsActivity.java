/*
 * Shows a static contact screen whose only interaction is the back image, which finishes the
 * activity.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ConnectUsActivity extends Activity implements View.OnClickListener{
	private ImageView connect_back_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_us);
		connect_back_img=(ImageView) findViewById(R.id.connect_back_img);
		connect_back_img.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Any other view id is ignored, so only this image reacts to clicks.
		case R.id.connect_back_img:
			finish();
			break;
		default:
			break;
		}
	}




}
