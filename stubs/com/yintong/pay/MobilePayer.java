// 替身：连连支付SDK，每笔订单都回答未支付
package com.yintong.pay;

import android.app.Activity;

public class MobilePayer {

	public static String pay(Activity activity, String orderInfo) {
		return "{\"ret_code\":\"unpaid\",\"ret_msg\":\"pay service not available\"}";
	}
}
