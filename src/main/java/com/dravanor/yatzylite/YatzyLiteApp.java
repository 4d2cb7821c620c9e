/*
 * Keeps the application context in a static field when the app is created, so code without a
 * context of its own can reach it through getAppContext.
 */
package com.dravanor.yatzylite;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to the classes that have none of their own.
 */
public class YatzyLiteApp extends Application {

	/**
	 * Null until onCreate has run, so getAppContext returns null before that.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getAppContext() {
		return context;
	}
}
