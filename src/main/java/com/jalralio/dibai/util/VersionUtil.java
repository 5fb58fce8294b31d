/*
 * Reads this app's version code from the package manager.
 */
package com.jalralio.dibai.util;

import android.content.Context;

public class VersionUtil {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
