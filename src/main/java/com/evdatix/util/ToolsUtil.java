/*
 * Starts the given activity class from an activity, and can optionally finish the calling
 * activity.
 */
package com.evdatix.util;

import android.app.Activity;
import android.content.Intent;

public class ToolsUtil {
	public static void activitySkip(Activity context, Class<?> clazz,
			boolean isFinish) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
		if (isFinish) {
			context.finish();
		}
	}
}
