// 替身：厂商的社交登录分享SDK，此处无该服务
package com.jalralio.sdk.sdkapi;

import android.content.Context;
import android.content.Intent;

public class SocialApi {
	private static final SocialApi instance = new SocialApi();

	public static SocialApi get(Context context) {
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.log("onActivityResult " + requestCode + " " + resultCode);
	}
}
