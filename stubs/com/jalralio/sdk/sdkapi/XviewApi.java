// 替身：厂商SDK的页面调用入口，回答服务不可用
package com.jalralio.sdk.sdkapi;

import android.app.Activity;

import org.json.JSONObject;

public class XviewApi {
	private XviewCallBackApi.CallBackJSData callBack;

	public static XviewApi get(Activity activity, SocialApi socialApi, XviewCallBackApi.CallBackJSData callBack) {
		XviewApi api = new XviewApi();
		api.callBack = callBack;
		return api;
	}

	public void xviewCallbackMethodWithType(String appData, String methodName, int type) {
		LogUtils.log("xview " + type);
		callBack.callBackJSData("{\"code\":-1,\"msg\":\"service not available\",\"type\":" + type + ",\"appData\":" + JSONObject.quote(appData) + "}", methodName);
	}
}
