/*
 * Base activity that fixes the startup order for subclasses: content view first, then views, then
 * listeners, then data, all inside onCreate after the shared preferences are opened.
 */
package com.jalralio.dibai.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalralio.dibai.util.SharedPreferencesUtil;

public abstract class BaseActivity extends Activity {
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Done before the subclass hooks so any of them can use SharedPreferencesUtil, which needs
		// this init first.
		SharedPreferencesUtil.init(this);
		setContentView();
		initViews();
		initListeners();
		initData();
	}

	public abstract void setContentView();

	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();
}
