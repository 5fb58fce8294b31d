/*
 * Holds the address of the web app's start page under the host set in MyConstants.
 */
package com.jalralio.dibai.http.api;

import com.jalralio.dibai.MyConstants;

public class HttpApi {

	public static final String WWW_URL = MyConstants.HOST + "www/index.html";
}
