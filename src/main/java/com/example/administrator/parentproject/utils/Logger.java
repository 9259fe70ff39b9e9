/*
 * Instance wrappers: one shows a Toast for the given duration, the other writes an error-level log
 * entry.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Logger {
	public void Toast(Context context, String message, int time) {
		Toast.makeText(context, message, time).show();
	}

	public void Log(String tag, String msg) {
		Log.e(tag, msg);
	}

}
