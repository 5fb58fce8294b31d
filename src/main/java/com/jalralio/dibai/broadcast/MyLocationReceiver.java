/*
 * Hands each received intent unchanged to the callback given to the constructor, so choosing
 * actions and reading extras is left to that callback.
 */
package com.jalralio.dibai.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyLocationReceiver extends BroadcastReceiver {
	private LoctionCallBack callBack;

	public interface LoctionCallBack {
		void disposeUpdateDataAction(Intent intent);
	}

	public MyLocationReceiver(LoctionCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		callBack.disposeUpdateDataAction(intent);
	}
}
