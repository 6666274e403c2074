// Plain stand-in for the Google Play services sign-in client: no network, no real sign-in.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected();
		void onConnectionFailed();
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	// Connects when the device has a Google account.
	public void connect() {
		connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
		if (connected)
			callbacks.onConnected();
		else
			callbacks.onConnectionFailed();
	}

	public void disconnect() { connected = false; }
	public boolean isConnected() { return connected; }
}
