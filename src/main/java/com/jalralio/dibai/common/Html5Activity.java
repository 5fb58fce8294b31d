/*
 * Web activity that shows the title and page passed in its starting intent, sending non-web links
 * to other apps through the inherited interceptor.
 */
package com.jalralio.dibai.common;

import android.app.Activity;
import android.content.Intent;

public class Html5Activity extends BaseWebActivity {

	/**
	 * The "title" and "url" extras are the ones initData reads back.
	 */
	public static void start(Activity activity, String title, String url) {
		Intent intent = new Intent(activity, Html5Activity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	public void initListeners() {
		webView.addLoadingInterceptor(loadingInterceptor);
	}

	@Override
	public void initData() {
		setTitle(getIntent().getStringExtra("title"));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
