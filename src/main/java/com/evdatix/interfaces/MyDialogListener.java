/*
 * Callback interface with a single onClick that receives the clicked view.
 */
package com.evdatix.interfaces;

import android.view.View;

public interface MyDialogListener {
	public abstract void onClick(View v);
}
