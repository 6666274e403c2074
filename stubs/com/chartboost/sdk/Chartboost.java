// Plain stand-in for the Chartboost SDK: no network, no ads drawn.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final ChartboostDelegate NONE = new ChartboostDelegate() {};
	private static ChartboostDelegate delegate = NONE;
	private static Context context;
	private static final Set<String> interstitials = new HashSet<>();
	private static final Set<String> videos = new HashSet<>();

	// A new start begins with nothing cached.
	public static void startWithAppId(Activity activity, String appId, String signature) {
		context = activity.getApplicationContext();
		interstitials.clear();
		videos.clear();
	}

	public static void setDelegate(ChartboostDelegate d) { delegate = d == null ? NONE : d; }
	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onDestroy(Activity activity) {}
	public static boolean hasInterstitial(String location) { return interstitials.contains(location); }
	public static boolean hasRewardedVideo(String location) { return videos.contains(location); }

	// Ads "load" only once started and with a connected network.
	@SuppressWarnings("deprecation")
	private static boolean load(Set<String> cache, String location) {
		// Only checks for a connected network and fetches nothing, while the SDK downloads the ad.
		NetworkInfo info = context == null ? null : ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean ok = info != null && info.isConnected();
		if (ok)
			cache.add(location);
		return ok;
	}

	public static void cacheInterstitial(String location) {
		if (load(interstitials, location))
			delegate.didCacheInterstitial(location);
		else
			delegate.didFailToLoadInterstitial(location, CBImpressionError.INTERNET_UNAVAILABLE);
	}

	public static void cacheRewardedVideo(String location) {
		if (load(videos, location))
			delegate.didCacheRewardedVideo(location);
		else
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.INTERNET_UNAVAILABLE);
	}

	// A cached ad is used up, shown and closed at once.
	public static void showInterstitial(String location) {
		// Closes at once without showing anything, where the SDK displays the ad first.
		if (interstitials.remove(location))
			delegate.didCloseInterstitial(location);
	}

	public static void showRewardedVideo(String location) {
		if (videos.contains(location) && delegate.shouldDisplayRewardedVideo(location)) {
			videos.remove(location);
			// Completes at once with a fixed reward of 1, where the SDK plays the video first.
			delegate.didCompleteRewardedVideo(location, 1);
			delegate.didCloseRewardedVideo(location);
		}
	}
}
