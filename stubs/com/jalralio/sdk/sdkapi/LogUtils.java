// 替身：厂商SDK的日志开关
package com.jalralio.sdk.sdkapi;

import android.util.Log;

public class LogUtils {
	public static boolean debug = false;

	static void log(String message) {
		if (debug) {
			Log.d("sdkapi", message);
		}
	}
}
