package com.jalralio.dibai;

import android.app.Application;

import com.jalralio.dibai.util.SharedPreferencesUtil;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferencesUtil.init(this);
	}
}
