/*
 * Static access to the private "config" preferences file. init must run first, as BaseActivity
 * does.
 */
package com.jalralio.dibai.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	private static SharedPreferences sp;

	public static void init(Context context) {
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static void saveBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(String key) {
		// A key never saved reads as false.
		return sp.getBoolean(key, false);
	}
}
