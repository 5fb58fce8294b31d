/*
 * Holds the custom permission string used for JPush messages.
 */
package com.jalralio.dibai;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.jalralio.dibai.permission.JPUSH_MESSAGE";
	}
}
