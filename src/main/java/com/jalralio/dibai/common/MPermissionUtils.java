/*
 * Runtime permission helper. requestPermissionsResult either answers at once when everything is
 * already granted or asks the system and parks the listener in a static field. The activity must
 * then forward its onRequestPermissionsResult here, which takes the parked listener and reports
 * grant or denial. showTipsDialog sends the user to this app's settings page after a denial.
 */
package com.jalralio.dibai.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.jalralio.dibai.R;

public class MPermissionUtils {
	/**
	 * Only one request can be pending; a second request before the answer replaces the first
	 * listener.
	 */
	private static OnPermissionListener mOnPermissionListener;

	public interface OnPermissionListener {
		void onPermissionGranted();

		void onPermissionDenied();
	}

	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
		// One missing permission is enough to request the whole array again; an empty array counts
		// as all granted.
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				mOnPermissionListener = listener;
				activity.requestPermissions(permissions, requestCode);
				return;
			}
		}
		listener.onPermissionGranted();
	}

	/**
	 * The request code and permission names are not checked, so any result goes to the parked
	 * listener.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (mOnPermissionListener == null) {
			return;
		}
		OnPermissionListener listener = mOnPermissionListener;
		// Cleared before the callback, so the callback may start a new request without it being
		// wiped.
		mOnPermissionListener = null;
		// A cancelled request gives an empty array and counts as denied; results {0,0,0,0,-1} also
		// deny, because one result is not PERMISSION_GRANTED.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			listener.onPermissionGranted();
		} else {
			listener.onPermissionDenied();
		}
	}

	public static void showTipsDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.tips_title)
				.setMessage(R.string.tips_message)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system details page of this app, where permissions can be
						// switched on.
						context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
					}
				}).show();
	}
}
