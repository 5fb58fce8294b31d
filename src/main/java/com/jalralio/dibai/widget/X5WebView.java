/*
 * Frame that wraps an X5 web view with JavaScript turned on and lets callers veto page loads. On
 * each navigation the interceptors are asked in the order they were added. The first one that
 * returns true ends the loop and cancels the load in the web view.
 */
package com.jalralio.dibai.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class X5WebView extends FrameLayout {
	private WebView x5WebView;
	/**
	 * Order of addition decides which interceptor gets the first chance to claim a URL.
	 */
	private List<LoadingInterceptor> interceptors = new ArrayList<>();

	public interface LoadingInterceptor {
		boolean intercept(String url);
	}

	public X5WebView(Context context) {
		super(context);
		x5WebView = new WebView(context);
		x5WebView.getSettings().setJavaScriptEnabled(true);
		x5WebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				for (LoadingInterceptor interceptor : interceptors) {
					if (interceptor.intercept(url)) {
						return true;
					}
				}
				// When no interceptor claims the URL, the web view loads it itself.
				return false;
			}
		});
		addView(x5WebView);
	}

	/**
	 * Gives direct access to the inner view for settings, JavaScript bridges or tests.
	 */
	public WebView getX5WebView() {
		return x5WebView;
	}

	public void loadUrl(String url) {
		x5WebView.loadUrl(url);
	}

	public void addLoadingInterceptor(LoadingInterceptor interceptor) {
		interceptors.add(interceptor);
	}
}
