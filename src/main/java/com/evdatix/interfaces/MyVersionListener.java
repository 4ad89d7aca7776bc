/*
 * Plain class with an empty onClick(View) that subclasses can override.
 */
package com.evdatix.interfaces;

import android.view.View;

public class MyVersionListener {
	public void onClick(View view) {
	}
}
