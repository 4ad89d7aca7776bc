/*
 * Callback reporting a click on a share item with its view and position.
 */
package com.evdatix.interfaces;

import android.view.View;

public interface ShareClickListener {
	public void shareItemClick(View v, int position);
}
