/*
 * Robolectric tests that drive MainActivity through its "xview" JavaScript bridge. Each test
 * checks the last URL loaded in the page, the next started activity or service, dialogs or logs.
 * Every test gets a freshly set up MainActivity from start().
 */
package com.jalralio.dibai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalralio.dibai.common.Html5Activity;
import com.jalralio.dibai.http.api.HttpApi;
import com.jalralio.dibai.service.LocationService;
import com.jalralio.dibai.widget.X5WebView;
import com.jalralio.sdk.sdkapi.LogUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Used to grant permissions, turn on activity resolution checks and read started services.
	 */
	private ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
	private MainActivity main;
	private WebView page;
	private MainActivity.AndroidJSInterface bridge;

	@Before
	public void start() {
		main = Robolectric.setupActivity(MainActivity.class);
		page = page(main);
		// The bridge object is taken from the real web view the X5 wrapper holds, under the name
		// "xview".
		bridge = (MainActivity.AndroidJSInterface) shadowOf(page).getJavascriptInterface("xview");
	}

	private static WebView page(Activity activity) {
		// Assumes the content view's first child is the X5WebView; works for MainActivity and
		// Html5Activity alike.
		X5WebView view = (X5WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) view.getX5WebView().getView();
	}

	private String lastUrl() {
		// Runs posted tasks first so loads queued on the main looper are counted.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(page).getLastLoadedUrl();
	}

	/**
	 * Gives "action data" of the next started activity or null, after flushing the looper.
	 */
	private String nextActivity() {
		lastUrl();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getData();
	}

	/**
	 * Two pages, start button shown only on the last page; once passed, a new launch finishes at
	 * once and opens MainActivity.
	 */
	@Test
	public void guideShowsOnceThenOpensMain() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		ViewPager viewpager = guide.findViewById(R.id.viewpager);
		View btnStart = guide.findViewById(R.id.btn_start);
		assertEquals(2, viewpager.getAdapter().getCount());
		assertEquals(View.INVISIBLE, btnStart.getVisibility());
		viewpager.setCurrentItem(1);
		assertEquals(View.VISIBLE, btnStart.getVisibility());
		btnStart.performClick();
		assertEquals(".MainActivity", shadowOf(guide).getNextStartedActivity().getComponent().getShortClassName());
		guide = Robolectric.setupActivity(GuideActivity.class);
		assertTrue(guide.isFinishing());
		assertEquals(".MainActivity", shadowOf(guide).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void loadsTheWebAppUnderTheSplash() {
		assertEquals(HttpApi.WWW_URL, lastUrl());
		// Two levels above the page is the container that also holds the splash overlay, which is
		// gone after 3.5 seconds.
		ViewGroup webView = (ViewGroup) page.getParent().getParent();
		assertEquals(2, webView.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(1, webView.getChildCount());
	}

	@Test
	public void onlyLinksOutsideTheWebGoToAnotherApp() {
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.example/a"));
		assertNull(nextActivity());
		// A tel: link is claimed by the interceptor and opened with ACTION_VIEW.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"));
		assertEquals(Intent.ACTION_VIEW + " tel:10086", nextActivity());
	}

	@Test
	public void openiPhoneAppOpensTheUrlInAnotherApp() {
		bridge.openiPhoneApp("weixin://dl/chat");
		assertEquals(Intent.ACTION_VIEW + " weixin://dl/chat", nextActivity());
		// With resolution checks on, starting an unhandled weixin: link fails and nothing is
		// recorded as started.
		app.checkActivities(true);
		bridge.openiPhoneApp("weixin://dl/chat");
		assertNull(nextActivity());
	}

	@Test
	public void goToHtml5ActivityShowsTitleAndPage() {
		bridge.goToHtml5Activity("帮助", "http://api.example/help");
		// Builds Html5Activity from the intent MainActivity started.
		Html5Activity html5 = Robolectric.buildActivity(Html5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("帮助", html5.getTitle());
		assertEquals("http://api.example/help", shadowOf(page(html5)).getLastLoadedUrl());
	}

	@Test
	public void getVersionNameReturnsVersionCode() {
		// Expects the version code, 1 in the test build, rather than a version name.
		assertEquals(1, bridge.getVersionName());
	}

	@Test
	public void jsCallPhoneCallsOnlyWhenGranted() {
		bridge.jsCallPhone("10086");
		nextActivity();
		// A denied result (-1) for request code 1 shows the settings tip and places no call.
		main.onRequestPermissionsResult(1, null, new int[]{-1});
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(nextActivity());
		app.grantPermissions("android.permission.CALL_PHONE");
		bridge.jsCallPhone("10086");
		// Once granted, the call starts straight away with ACTION_CALL.
		assertEquals(Intent.ACTION_CALL + " tel:10086", nextActivity());
	}

	@Test
	public void locationReachesThePageOnceWhenAllGranted() {
		bridge.geographyLocationCallbackMethod("onLocation");
		// One denied result among five denies the whole request, so no location service starts.
		main.onRequestPermissionsResult(2, null, new int[]{0, 0, 0, 0, -1});
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(app.getNextStartedService());
		// Grants exactly the permissions MainActivity asked for last.
		app.grantPermissions(shadowOf(main).getLastRequestedPermission().requestedPermissions);
		bridge.geographyLocationCallbackMethod("onLocation");
		Intent service = app.getNextStartedService();
		assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
		// No last known location exists, so the service waits for the simulated fix below.
		Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(25.2);
		location.setLongitude(55.3);
		shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(location);
		String script = "javascript:onLocation('{\"latitude\":25.2,\"longitude\":55.3}')";
		// The JSON is wrapped in single quotes and passed to the named page function.
		assertEquals(script, lastUrl());
		main.sendBroadcast(new Intent("0").putExtra("intent_action_update_data_key", "{}"));
		// A later broadcast of "{}" changes nothing, so the page receives the location once.
		assertEquals(script, lastUrl());
	}

	@Test
	public void sdkAnswerReachesThePageEscaped() {
		bridge.xviewPhoneWithAppDataWithCallbackMethodWithType("it's a\\b", "onShare", "2");
		String url = lastUrl();
		// "it's a\b" has its backslash doubled by JSON quoting and doubled again with the quote
		// escaped for the script; type "2" becomes the number 2.
		assertTrue(url, url.startsWith("javascript:onShare('{") && url.endsWith("\"type\":2,\"appData\":\"it\\'s a\\\\\\\\b\"}')"));
	}

	@Test
	public void setJPushTagsOrAliasSendsOnlyWhatIsGiven() {
		bridge.setJPushTagsOrAlias("vip", "");
		bridge.setJPushTagsOrAlias(null, "u1");
		// An empty alias and null tags are skipped, so each call logs only the value given.
		assertEquals("tags = [vip]", ShadowLog.getLogsForTag("JPush").get(0).msg);
		assertEquals("alias = u1", ShadowLog.getLogsForTag("JPush").get(1).msg);
	}

	@Test
	public void lianLianpayAnswersUnpaid() {
		bridge.lianLianpay("onPay", "{\"no_order\":\"1\"}");
		// The stub payer always answers unpaid, and that answer reaches onPay.
		assertTrue(lastUrl().matches("javascript:onPay\\('\\{.*unpaid.*'\\)"));
	}

	@Test
	public void activityResultReachesSocialApi() {
		// Turns on stub logging so the forwarded result shows up under "sdkapi".
		LogUtils.debug = true;
		main.onActivityResult(7, -1, null);
		assertEquals("onActivityResult 7 -1", ShadowLog.getLogsForTag("sdkapi").get(0).msg);
	}
}
