// Plain stand-in for the email database service: logs what it would send, sends nothing.
package com.email.database;

import android.content.Context;
import android.util.Log;

public class EmailDatabase {
	private static EmailDatabase instance;

	private EmailDatabase() {}

	public static synchronized EmailDatabase getInstance() {
		if (instance == null)
			instance = new EmailDatabase();
		return instance;
	}

	public void sendEmailToDatabase(Context context, String devName) {
		Log.i("EmailDatabase", "would send: " + context.getPackageName() + ", " + devName);
	}
}
