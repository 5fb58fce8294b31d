/*
 * Shared constants: a page size of 10, the API base URL, and key names whose values equal their
 * own names, such as USER_ID being "USER_ID".
 */
package com.jalralio.dibai;

/**
 * 数据一些基本常量
 *
 */
public class MyConstants {

	public static final int PAGE_SIZE = 10;

	/**
	 * Ends with a slash so relative API paths can be appended directly.
	 */
	public static final String HOST = "http://api.example/v1_1/";

	public static final String USER_ID = "USER_ID";
	public static final String SECRET = "SECRET";

	public static final String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
	public static final String USER_PHOTO = "USER_PHOTO";
	public static final String MOBILE = "MOBILE";
	public static final String APP_ACCOUNT = "APP_ACCOUNT";
	public static final String HEAD = "HEAD";

}
