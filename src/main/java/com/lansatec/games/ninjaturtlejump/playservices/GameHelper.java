package com.lansatec.games.ninjaturtlejump.playservices;

import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

// Owns the activity's API client and reports sign-in results to the activity.
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
	private final BaseGameActivity mActivity;
	private GoogleApiClient mClient;

	public GameHelper(BaseGameActivity activity) { mActivity = activity; }

	// Made on first use; the client reads the activity's accounts only on connect.
	public GoogleApiClient getApiClient() {
		if (mClient == null)
			mClient = new GoogleApiClient(mActivity, this);
		return mClient;
	}

	public boolean isSignedIn() { return getApiClient().isConnected(); }
	public void beginUserInitiatedSignIn() { getApiClient().connect(); }
	@Override public void onConnected() { mActivity.onSignInSucceeded(); }
	@Override public void onConnectionFailed() { mActivity.onSignInFailed(); }

	public void makeSimpleDialog(String text) {
		new AlertDialog.Builder(mActivity).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
