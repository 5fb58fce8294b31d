/*
 * Runs a payment through MobilePayer and hands its answer to the page function named at
 * construction.
 */
package com.jalralio.dibai.yintong.pay;

import android.app.Activity;

import com.jalralio.sdk.sdkapi.XviewCallBackApi;
import com.yintong.pay.MobilePayer;

public class LianLian {
	private Activity activity;
	private String jsMethodName;

	public LianLian(Activity activity, String jsMethodName) {
		this.activity = activity;
		this.jsMethodName = jsMethodName;
	}

	public void doPay(String info, XviewCallBackApi.CallBackJSData callBack) {
		// The pay call's result string is passed straight to the callback, so the page gets
		// whatever the payer returns.
		callBack.callBackJSData(MobilePayer.pay(activity, info), jsMethodName);
	}
}
