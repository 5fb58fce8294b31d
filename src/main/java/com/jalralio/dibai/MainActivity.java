/*
 * Hosts the main page in an X5-backed web view and exposes a JavaScript bridge named "xview"
 * through which the page asks for payments, location, phone calls, push tags, external links and
 * other pages. Results go back by loading "javascript:" URLs that call a function name the page
 * supplied, with the data escaped into a single-quoted string. JsName and JsData carry state from
 * a bridge call to a later permission or broadcast callback, so a second request before the first
 * finishes overwrites them. A splash image covers the web view for 3.5 seconds, and the receiver
 * registered in initListeners is unregistered in onDestroy.
 */
package com.jalralio.dibai;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalralio.dibai.broadcast.MyLocationReceiver;
import com.jalralio.dibai.common.BaseWebActivity;
import com.jalralio.dibai.common.Html5Activity;
import com.jalralio.dibai.common.MPermissionUtils;
import com.jalralio.dibai.http.api.HttpApi;
import com.jalralio.dibai.service.LocationService;
import com.jalralio.dibai.util.VersionUtil;
import com.jalralio.dibai.yintong.pay.LianLian;
import com.jalralio.sdk.sdkapi.LogUtils;
import com.jalralio.sdk.sdkapi.SocialApi;
import com.jalralio.sdk.sdkapi.XviewApi;
import com.jalralio.sdk.sdkapi.XviewCallBackApi;

import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseWebActivity implements XviewCallBackApi.CallBackJSData, MyLocationReceiver.LoctionCallBack {
	/**
	 * Name of the JS function that receives the next location broadcast; callBackJS clears it
	 * after one delivery.
	 */
	private String JsName;
	/**
	 * Phone number held between jsCallPhone and the CALL_PHONE grant callback.
	 */
	private String JsData;
	private MyLocationReceiver myLocationReceiver;
	private XviewApi mXviewApi;
	private SocialApi mSocialApi;
	/**
	 * Created on the thread that builds the activity, so runnables posted through it run there
	 * whatever thread the callback came from.
	 */
	private Handler mHandler = new Handler();
	private ImageView imgSplash;

	@Override
	public void initListeners() {
		// 广播
		myLocationReceiver = new MyLocationReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action reach the receiver, so senders must use the
		// same string.
		filter.addAction("0");
		registerReceiver(myLocationReceiver, filter);

		webView.addLoadingInterceptor(loadingInterceptor);
		// 设置启动页面
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imgSplash = new ImageView(context);
		imgSplash.setLayoutParams(params);
		imgSplash.setBackgroundResource(R.mipmap.img_splash);
		// Added as a child of the web view so it covers the page until the delayed runnable in
		// initData removes it.
		webView.addView(imgSplash);
	}

	@Override
	public void initData() {
		// Registered before loadUrl so the "xview" object exists when the first page loads.
		webView.getX5WebView().addJavascriptInterface(new AndroidJSInterface(this), "xview");
		webView.loadUrl(HttpApi.WWW_URL);
		if (webView.getX5WebView().getX5WebViewExtension() != null) {
			Log.d("X5WebView", webView.getX5WebView().getX5WebViewExtension().toString());
		}
		// 初始化第三方插件
		mSocialApi = SocialApi.get(getApplicationContext());
		// Passing this makes XviewApi deliver results through callBackJSData.
		mXviewApi = XviewApi.get(this, mSocialApi, this);

		// 设置启动页面的关闭时间
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only detaches the splash if it is still attached, so the runnable does nothing
				// when it has already been removed.
				if(imgSplash != null && imgSplash.getParent() != null){
					((ViewGroup) imgSplash.getParent()).removeView(imgSplash);
				}
			}
		}, 3500);

	}

	// 转义后放入JS单引号字符串
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the escapes added for quotes are not doubled again;
		// it's becomes it\'s and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public void callBackJSData(final String data, final String methodName) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// methodName is the function expression and data its single string argument; cb
				// with it's gives javascript:cb('it\'s').
				webView.loadUrl("javascript:" + methodName + "('" + escapeJs(data) + "')");
			}
		});
	}

	private void LianLianPay(String jsmethodName, final String info) {
		new LianLian(this, jsmethodName).doPay(info, this);
	}

	private void callPhonePermission() {
		// Request code 1 keeps this request apart from the location request (2) when results are
		// forwarded to MPermissionUtils.
		MPermissionUtils.requestPermissionsResult(this, 1, new String[]{"android.permission.CALL_PHONE"}, new MPermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				// Reads JsData when permission is granted, not when it was requested.
				callPhone(JsData);
			}

			@Override
			public void onPermissionDenied() {
				MPermissionUtils.showTipsDialog(MainActivity.this);
			}
		});
	}

	private void callPhone(final String phoneNumber) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// ACTION_CALL places the call directly, which is why the CALL_PHONE permission
				// path comes first.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
				startActivity(phoneIntent);
			}
		});
	}

	public void getLocation() {
		MPermissionUtils.requestPermissionsResult(MainActivity.this, 2, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, new MPermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				Intent intent = new Intent(context, LocationService.class);
				// LocationService is started only from onPermissionGranted.
				startService(intent);
			}

			@Override
			public void onPermissionDenied() {
				MPermissionUtils.showTipsDialog(MainActivity.this);
			}
		});
	}

	@Override
	public void disposeUpdateDataAction(Intent intent) {
		if (intent != null) {
			String locationJson = intent.getStringExtra("intent_action_update_data_key");
			// A location broadcast is dropped unless the page has set a JS callback name.
			if (!TextUtils.isEmpty(JsName)) {
				callBackJS(locationJson);
			}
		}
	}

	public void callBackJS(final String parameter) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// JsName is read when the runnable runs, not when it is posted, then cleared so
				// later broadcasts wait for a new request.
				webView.loadUrl("javascript:" + JsName + "('" + escapeJs(parameter) + "')");
				JsName = null;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mSocialApi is created in initData; the check covers results that arrive before that.
		if (mSocialApi != null) {
			mSocialApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initListeners.
		unregisterReceiver(myLocationReceiver);
	}

	final class AndroidJSInterface {
		private Activity mActivity;

		public AndroidJSInterface(Activity activity) {
			mActivity = activity;
		}

		@JavascriptInterface
		public void xviewPhoneWithAppDataWithCallbackMethodWithType(String appData, String methodString, String typeString) {
			// Also sets JsName, so a location broadcast arriving before it is cleared is delivered
			// to this method.
			JsName = methodString;
			JsData = appData;
			LogUtils.debug = true;
			// Integer.valueOf throws NumberFormatException when typeString is null or not an
			// integer.
			mXviewApi.xviewCallbackMethodWithType(appData, methodString, Integer.valueOf(typeString));
		}


		@JavascriptInterface
		public void setJPushTagsOrAlias(String tags, String alias) {
			// 设置标签和别名
			Set<String> sets = new HashSet<String>();
			// Tags and alias are each sent only when non-empty, so either can be updated alone.
			if (!TextUtils.isEmpty(tags)) {
				sets.add(tags);
				JPushInterface.setTags(MainActivity.this, sets, new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						Log.i("JPush", "tags = " + tags);
					}
				});
			}
			if (!TextUtils.isEmpty(alias)) {
				// 设置别名
				JPushInterface.setAlias(MainActivity.this, alias, new TagAliasCallback() {
					@Override
					public void gotResult(int code, String alias, Set<String> tags) {
						Log.i("JPush", "alias = " + alias);
					}
				});
			}
		}

		/**
		 * 连连支付h5接口
		 */
		@JavascriptInterface
		public void lianLianpay(String JsmethodName, String info) {
			LianLianPay(JsmethodName, info);
		}

		@JavascriptInterface
		public void geographyLocationCallbackMethod(String method) {
			JsName = method;
			getLocation();
		}

		/**
		 * 打电话
		 */
		@JavascriptInterface
		public void jsCallPhone(String phoneNumber) {
			JsData = phoneNumber;
			callPhonePermission();
		}

		/**
		 * 用外部应用打开链接
		 */
		@JavascriptInterface
		public void openiPhoneApp(String url_address) {
			Uri uri = Uri.parse(url_address);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				// Without an app for the URI, startActivity throws ActivityNotFoundException,
				// which is only printed.
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 打开H5页面
		 */
		@JavascriptInterface
		public void goToHtml5Activity(String title, String urlPath) {
			Html5Activity.start(MainActivity.this, title, urlPath);
		}

		/**
		 * 获取app版本号
		 */
		@JavascriptInterface
		public int getVersionName() {
			// Hands the page the integer from VersionUtil.getVersionCode.
			return VersionUtil.getVersionCode(getApplicationContext());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Forwarding lets MPermissionUtils run the grant or deny listeners registered above.
		MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
