/*
 * Shows the feedback screen. The publish button shows a fixed confirmation toast and then finishes
 * the activity, and the back image finishes it directly.
 */
package com.evdatix.alofriendmake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class FeedbackActivity extends Activity implements View.OnClickListener{
	private ImageView feed_back_img;
	private EditText feed_back_edit;
	private TextView feed_back_publish_bt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		feed_back_img=(ImageView) findViewById(R.id.feed_back_img);
		feed_back_img.setOnClickListener(this);
		feed_back_publish_bt=(TextView) findViewById(R.id.feed_back_publish_bt);
		feed_back_publish_bt.setOnClickListener(this);
		feed_back_edit=(EditText) findViewById(R.id.feed_back_edit);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back_img:
			finish();
			break;
		case R.id.feed_back_publish_bt:
			// A toast stays visible after its activity finishes, so the confirmation remains on
			// screen once this screen has closed.
			Toast.makeText(this, "问题提交成功，如有疑问，请主动联系我们", Toast.LENGTH_SHORT).show();
			finish();
			break;
		default:
			break;
		}
	}


}
