/*
 * Base activity whose whole content is one X5WebView and whose interceptor keeps http and https
 * links in the page. Subclasses register the interceptor and load pages.
 */
package com.jalralio.dibai.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalralio.dibai.widget.X5WebView;

public abstract class BaseWebActivity extends BaseActivity {
	protected X5WebView webView;

	// 非http(s)链接交给其他应用打开
	protected X5WebView.LoadingInterceptor loadingInterceptor = new X5WebView.LoadingInterceptor() {
		@Override
		public boolean intercept(String url) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				return false;
			}
			// Returning true even when no app handles the scheme stops the web view from trying to
			// load a URL it cannot show; the error is only printed.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		}
	};

	@Override
	public void setContentView() {
		webView = new X5WebView(this);
		setContentView(webView);
	}

	@Override
	public void initViews() {
	}
}
