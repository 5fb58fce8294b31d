// 替身：极光推送客户端，只在本机记下标签和别名
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static Set<String> tags;
	private static String alias;

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		JPushInterface.tags = tags;
		// Answers at once with code 0, unlike asynchronous real JPush.
		callback.gotResult(0, alias, tags);
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		callback.gotResult(0, alias, tags);
	}
}
