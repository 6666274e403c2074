package com.lansatec.games.ninjaturtlejump.game;

import android.content.SharedPreferences;

/**
 * Values by key in the app's preferences, the ones that also hold the launch counter.
 */
public class GameSetting {
	private static SharedPreferences prefs() {
		return SpiderBoy.app.getSharedPreferences("TurtleJumping", 0);
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static int getIntValue(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void putValue(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void putValue(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
