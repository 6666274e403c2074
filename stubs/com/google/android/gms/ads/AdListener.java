// Plain stand-in for the AdMob SDK: no network, no ads drawn.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}
	public void onAdClosed() {}
}
