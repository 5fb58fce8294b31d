// 替身：厂商SDK的回调接口
package com.jalralio.sdk.sdkapi;

public interface XviewCallBackApi {

	interface CallBackJSData {
		void callBackJSData(String data, String methodName);
	}
}
