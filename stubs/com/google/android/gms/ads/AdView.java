// Plain stand-in for the AdMob SDK: no network, no ads drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) { super(context); }
	public void setAdSize(AdSize size) {}
	public void setAdUnitId(String id) {}
	// Nothing is fetched or shown.
	public void loadAd(AdRequest request) {}
}
