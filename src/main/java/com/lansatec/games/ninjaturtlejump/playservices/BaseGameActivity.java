package com.lansatec.games.ninjaturtlejump.playservices;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

// Activity that signs in to the games service while it is started.
public abstract class BaseGameActivity extends Activity {
	private GameHelper mHelper;

	// Made on first use, since subclasses sign in before super.onCreate.
	public GameHelper getGameHelper() {
		if (mHelper == null)
			mHelper = new GameHelper(this);
		return mHelper;
	}

	public GoogleApiClient getApiClient() { return getGameHelper().getApiClient(); }
	public abstract void onSignInSucceeded();
	public abstract void onSignInFailed();

	@Override
	protected void onStart() {
		super.onStart();
		if (!getGameHelper().isSignedIn())
			getGameHelper().beginUserInitiatedSignIn();
	}

	@Override
	protected void onStop() {
		getApiClient().disconnect();
		super.onStop();
	}
}
