/*
 * Hosts the game as its Android activity: onCreate builds a full-screen RelativeLayout holding the
 * cocos2d GL surface with an AdMob banner pinned to the bottom, preloads a reusable AdMob
 * interstitial, starts Chartboost and schedules a daily notification, and onStart attaches the
 * director and runs a scene that begins with SplashLayer. Game layers reach back in through the
 * static app reference for ads, leaderboards and achievements, and those calls are posted to the
 * UI thread. The Chartboost delegate clears the static showing flags that onBackPressed checks,
 * and sets PlayLayer.isRevived when a rewarded video completes.
 */
package com.lansatec.games.ninjaturtlejump.game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.email.database.EmailDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.lansatec.games.ninjaturtlejump.R;
import com.lansatec.games.ninjaturtlejump.common.Macros;
import com.lansatec.games.ninjaturtlejump.playservices.BaseGameActivity;
import com.lansatec.games.ninjaturtlejump.utils.NotificationsManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;

public class SpiderBoy extends BaseGameActivity {
	private static final String ADMOB_PUBLISH_ID = "YOUR_ADMOB_PUBLISHER_ID";
	private AdView adView;
	private RelativeLayout mLayout;
	private InterstitialAd interstitial;
	private InterstitialAd mInterstitialAd;
	public CCGLSurfaceView m_glSurfaceView;
	/**
	 * Assigned first thing in onCreate; the static helpers, the delegate and SplashLayer all
	 * dereference it, so they must only run after onCreate has started.
	 */
	public static SpiderBoy app;
	/**
	 * Set true by chartboostInterstitial and reset to false by the delegate's
	 * didCloseInterstitial; while it is true, onBackPressed does nothing.
	 */
	public static boolean isChartboostInterstitialShowing;
	/**
	 * Set true by chartboostRewardedVideo and reset to false by the delegate's
	 * didCloseRewardedVideo; while it is true, onBackPressed does nothing.
	 */
	public static boolean isChartboostVideoRewardShowing;
	public static int adsCount = 0;
	public static int adsCountGameLayer = 0;
	public static long lastShownAdmobTime = 0;

	/**
	 * Created during construction on the main thread, so its messages are handled there; this lets
	 * setHideAdView change the banner from any thread. Message 0 hides the banner and any other
	 * value shows it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				adView.setVisibility(View.INVISIBLE);
			} else {
				adView.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Static, so it counts admobInterstitialChoice calls from every caller for the life of the
	 * process; an ad is requested on each multiple of three, e.g. the 3rd, 6th and 9th call.
	 */
	private static int COUNTER = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before signing in because signIntoGoogleGameServices reaches the game helper
		// through this static reference.
		app = this;

		// Sign in into Google Play Game Services
		signIntoGoogleGameServices();

		EmailDatabase.getInstance().sendEmailToDatabase(this,
				getString(R.string.dev_name));

		// Window features must be requested before setContentView, which is only called near the
		// end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		super.onCreate(savedInstanceState);

		m_glSurfaceView = new CCGLSurfaceView(this);
		layout.addView(m_glSurfaceView);
		mLayout = layout;

		// The banner is added after the GL surface, so it is drawn over the game at the bottom
		// centre.
		admobBanner(mLayout);
		int random = Random.random.nextInt(100);

		// Launch counter in private preferences: the stored count is read, incremented and written
		// back on every onCreate.
		SharedPreferences mPrefs = getSharedPreferences("TurtleJumping", 0);

		int pref_game_played = mPrefs.getInt("game_played", 0);
		pref_game_played++;
		mPrefs.edit().putInt("game_played", pref_game_played).commit();

		// For example, on the fourth launch the stored 3 becomes 4, and from then on the review
		// dialog appears whenever the drawn value is below 30.
		if (pref_game_played > 3 && random < 30)
			giveReviewDialog();

		// Create an interstitial ad
		mInterstitialAd = new InterstitialAd(this);

		// Set the adUnitId (defined in values/strings.xml)
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

		// Set an AdListener on the InterstitialAd
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();
			}
		});

		// Preloads the first ad so admobInterstitialNew has one ready, since it only shows an ad
		// that has already loaded.
		requestNewInterstitial();

		setContentView(layout);

		// Clears any posted notification on launch, then schedules a repeating one with both the
		// first delay and the interval set to 86400, the number of seconds in a day.
		NotificationsManager.clearNotification(this);

		// SCHEDULE NOTIFICATIONS
		int ONE_DAY = 86400;
		NotificationsManager
				.scheduleRepeatingNotification(
						this,
						("Play "
								+ getString(R.string.app_name) + " Now and Help Turtle to Finish the Race"),
						("Ninja Turtle"), ONE_DAY, ONE_DAY);

		lastShownAdmobTime = System.currentTimeMillis();

		// Chartboost is started with the app id and signature, given the delegate for its
		// callbacks, then tied to this activity; onStart, onPause, onResume and onDestroy forward
		// the matching lifecycle calls.
		Chartboost.startWithAppId(this, getString(R.string.chartboost_id),
				getString(R.string.chartboost_sig));

		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);
	}

	/**
	 * Receives Chartboost callbacks. Most of them only log; the two close callbacks reset the
	 * showing flags, and completing a rewarded video grants a revive.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {

		/*
		 * Called after an interstitial has been loaded from the Chartboost
		 * servers.
		 */
		@Override
		public void didCacheInterstitial(String location) {
			Log.i("hackyhack",
					"DID CACHE INTERSTITIAL '"
							+ (location == null ? "null" : location));
		}

		/*
		 * Called after an interstitial has attempted to load from the
		 * Chartboost servers but failed.
		 */
		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.i("hackyhack",
					String.format(
							"DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s",
							(location == null ? "null" : location),
							error.name()));
		}

		/*
		 * Called after an interstitial has been dismissed.
		 */
		@Override
		public void didCloseInterstitial(String location) {
			Log.i("hackyhack",
					"DID CLOSE INTERSTITIAL: "
							+ (location == null ? "null" : location));

			Log.i("hackyhack", "isChartboostInterstitialShowing = false");

			isChartboostInterstitialShowing = false;

		}

		/*
		 * Must return true for a reward to be given
		 */
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i("hackyhack",
					String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'",
							(location == null ? "null" : location)));
			return true;
		}

		/*
		 * Called after a rewarded video has been loaded from the Chartboost
		 * servers.
		 */
		@Override
		public void didCacheRewardedVideo(String location) {
			Log.i("hackyhack",
					String.format("DID CACHE REWARDED VIDEO: '%s'",
							(location == null ? "null" : location)));
		}

		/*
		 * Called after a rewarded video has attempted to load from the
		 * Chartboost servers but failed.
		 */
		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			Log.i("hackyhack", String.format(
					"DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
					(location == null ? "null" : location), error.name()));
		}

		/*
		 * Called after a rewarded video has been completed.
		 */
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i("hackyhack", String.format(
					"DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
					(location == null ? "null" : location), reward));

			// give reward
			app.runOnUiThread(new Runnable() {
				public void run() {

					PlayLayer.isRevived = true;
					Toast.makeText(SpiderBoy.app, "Click Revive Button to Revive your Turtle!", Toast.LENGTH_LONG).show();
				}
			});

		}

		/*
		 * Called after a rewarded video has been closed.
		 */
		@Override
		public void didCloseRewardedVideo(String location) {

			Log.i("hackyhack", "DID CLOSE REWARDED VIDEO");

			Log.i("hackyhack", "isChartboostVideoRewardShowing = false");

			isChartboostVideoRewardShowing = false;

		}
	};

	public void giveReviewDialog() {

		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.td_screenshot);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(app.getString(R.string.download_another_app_text));

		alertDialog.setNeutralButton("GIVE RATING!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + getPackageName())));
					}
				});

		alertDialog.setNegativeButton(app.getString(R.string.download_another_app_button),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(app.getString(R.string.download_another_app_package_name))));
					}
				});

		alertDialog.setPositiveButton(app.getString(R.string.download_another_app_maybe_later),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertDialog.setView(image);
		alertDialog.show();
	}

	/**
	 * Uses the same layout as giveReviewDialog but is shown on back press. Every button ends the
	 * process with System.exit(0), and the two link buttons exit right after starting their
	 * intent.
	 */
	public void giveReviewExitDialog() {

		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.td_screenshot);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(app.getString(R.string.download_another_app_text));

		alertDialog.setNeutralButton("GIVE RATING!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + getPackageName())));
						System.exit(0);
					}
				});

		alertDialog.setNegativeButton(app.getString(R.string.download_another_app_button),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(app.getString(R.string.download_another_app_package_name))));
						System.exit(0);
					}
				});

		alertDialog.setPositiveButton(app.getString(R.string.download_another_app_exit_button),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});

		alertDialog.setView(image);
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored while a Chartboost ad is on screen. Otherwise a back press
		// shows a loaded AdMob interstitial and the exit dialog. super.onBackPressed is never
		// called, so the activity closes only through that dialog.
		if (isChartboostVideoRewardShowing == false
				&& isChartboostInterstitialShowing == false) {

			Log.i("hackyhack", "onBackPressed");

			admobInterstitialNew();
			giveReviewExitDialog();
		}

	}

	/**
	 * Uses LEADERBOARD size where the isTablet resource is true and BANNER otherwise, and loads
	 * the ad with the emulator registered as a test device.
	 */
	public void admobBanner(RelativeLayout mLayout) {

		Log.i("hackyhack", "admobBanner called");

		adView = new AdView(this);

		boolean isTablet = getResources().getBoolean(R.bool.isTablet);

		if (isTablet) {
			adView.setAdSize(AdSize.LEADERBOARD);
		} else {
			adView.setAdSize(AdSize.BANNER);
		}

		adView.setAdUnitId(getResources().getString(R.string.admob_banner));

		AdRequest adRequestBanner = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		adView.loadAd(adRequestBanner);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		mLayout.addView(adView, adParams);

	}

	/**
	 * Only hides the banner, which stays in the layout so setHideAdView(false) can show it again.
	 * Unlike setHideAdView, it changes visibility directly, so it must be called on the UI thread.
	 */
	public void removeBannerAds() {
		Log.i("hackyhack", "admobBanner remove");
		adView.setVisibility(View.INVISIBLE);
	}
	/**
	 * Builds a new interstitial on every call and shows it from onAdLoaded, so the ad only appears
	 * once loading finishes. The interstitial field keeps only the latest instance.
	 */
	public void admobInterstitial() {
		Log.i("hackyhack", "show OLD ADMOB INTERSTITIAL");
		runOnUiThread(new Runnable() {
			public void run() {
				interstitial = new InterstitialAd(SpiderBoy.this);
				interstitial.setAdUnitId(getResources().getString(
						R.string.admob_interstitial));

				AdRequest adRequest = new AdRequest.Builder().build();

				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						super.onAdLoaded();
						interstitial.show();
					}
				});
			}

		});
	}

	/**
	 * Reloads the same mInterstitialAd instance; it is called at startup and after each close, so
	 * one ad is kept loading or ready.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * If the preloaded ad has not finished loading, the call does nothing and starts no new load.
	 */
	public void admobInterstitialNew() {
		Log.i("hackyhack", "show NEW ADMOB INTERSTITIAL");
		runOnUiThread(new Runnable() {
			public void run() {

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}

		});
	}

	public void admobInterstitialChoice() {

		Today.getDay();

		COUNTER++;

		// Show an interstitial on every third call
		if (COUNTER % 3 == 0) {
			admobInterstitial();
		}
	}

	/**
	 * Reached on every start of the activity, so the director attachment, size scale, GameDoc
	 * setup and the splash scene are all repeated each time.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// The GL view has to be attached to the director before a scene can run on it.
		CCDirector.sharedDirector().attachInView(m_glSurfaceView);

		DisplayMetrics size = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(size);

		CCDirector.sharedDirector().setDisplayFPS(false);

		// The screen metrics are applied before any layer is built, because SplashLayer positions
		// its sprite through Macros.
		Macros.INIT_SIZE_SCALE(size);

		GameDoc.initialize();

		CCScene scene = CCScene.node();
		scene.addChild(new SplashLayer());

		CCDirector.sharedDirector().runWithScene(scene);

		Chartboost.onStart(this);

		// Cache interstitial(will be show when call Chartboost.showInterstitial
		// method)
		Chartboost.cacheInterstitial("Default");

		// A rewarded video is cached as well, so chartboostRewardedVideo has one ready to show.
		Chartboost.cacheRewardedVideo("Default");

	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
		// GameDoc is torn down here and again in onDestroy; onResume only resumes the director and
		// does not set it up again.
		GameDoc.uninitialize();
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		GameDoc.uninitialize();
		// All textures are dropped from the shared cache when the activity is destroyed.
		CCTextureCache.sharedTextureCache().removeAllTextures();

		Chartboost.onDestroy(this);
	}

	public void chartboostRewardedVideo() {

		// The flag is set before the show is posted, so back presses are blocked at once;
		// didCloseRewardedVideo clears it. A new video is cached right after the show for the next
		// call.
		isChartboostVideoRewardShowing = true;

		app.runOnUiThread(new Runnable() {
			public void run() {
				Chartboost.showRewardedVideo("Default");

				// Cache a rewarded video for the next time you would like to
				// show one.
				Chartboost.cacheRewardedVideo("Default");
			}

		});

	}

	public void chartboostInterstitial() {

		// The flag is set only when an interstitial is cached, so a call with nothing cached
		// leaves back presses working.
		if (Chartboost.hasInterstitial("Default")) {

			isChartboostInterstitialShowing = true;

			Log.i("hackyhack", "chartboost interstitial exist");

			Chartboost.cacheInterstitial("Default");
			Chartboost.showInterstitial("Default");
		}

	}

	/**
	 * Can be called from the game thread because the handler makes the change on the main thread;
	 * true sends 0 to hide the banner, and false sends 1 to show it.
	 */
	public void setHideAdView(boolean bHide) {
		if (bHide) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onSignInFailed() {
		Log.i("playgames", app.getString(R.string.gamehelper_sign_in_failed));
	}

	@Override
	public void onSignInSucceeded() {

		Log.i("playgames", "onSignInSucceeded");

	}

	/**
	 * Starts sign-in only when the helper is not already signed in. The try/catch only covers
	 * posting the Runnable, not exceptions thrown later inside it on the UI thread.
	 */
	public void signIntoGoogleGameServices() {

		try {

			Log.i("playgames", "signIntoGoogleGameServices");

			app.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if (!app.getGameHelper().isSignedIn()) {
						app.getGameHelper().beginUserInitiatedSignIn();

					}
				}
			});

		} catch (Exception ex) {

			Log.i("playgames", "" + ex);
			ex.printStackTrace();
		}

	}

	/**
	 * When signed in, this opens the leaderboard with request code 0 and then the achievements
	 * screen with request code 5001. Otherwise it shows a dialog saying the user is not logged in.
	 */
	public void showLeaderBoards() {

		try {

			app.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					Log.i("playgames", "showLeaderBoards");

					if (app.getGameHelper().isSignedIn()) {

						app.startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										app.getGameHelper().getApiClient(),
										app.getString(R.string.leaderboard_id)),
								0);

						app.startActivityForResult(Games.Achievements
								.getAchievementsIntent(app.getGameHelper()
										.getApiClient()), 5001);

						Log.i("playgames", "showLeaderBoards isSignedIn");

					} else {

						app.getGameHelper().makeSimpleDialog(
								app.getString(R.string.gamehelper_not_loged_in));

						Log.i("playgames", "gamehelper_not_loged_in");

					}
				}
			});

		} catch (Exception ex) {
			Log.i("playgames", "" + ex);
			ex.printStackTrace();
		}

	}

	/**
	 * Submits to the leaderboard named in resources only when signed in; otherwise the score is
	 * discarded after a log line.
	 */
	public void submitScoreOnLeaderBoards(final long score) {

		try {

			app.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (app.getGameHelper().isSignedIn()) {

						Log.i("playgames", "submitScoreOnLeaderBoards "
								+ score);

						Games.Leaderboards.submitScore(app.getGameHelper()
								.getApiClient(), app
								.getString(R.string.leaderboard_id), score);

					} else {

						Log.i("playgames",
								"submitScoreOnLeaderBoards failed");
					}
				}
			});
		} catch (Exception ex) {
			Log.i("playgames", "" + ex);
			ex.printStackTrace();
		}

	}

	/**
	 * Static, so game code can call it without an activity reference. It checks that the API
	 * client is connected, not the helper's isSignedIn, and does nothing when the client is not
	 * connected.
	 */
	public static void achievementUnlocked(final String acID) {

		try {

			app.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (app.getApiClient().isConnected()) {

						Log.i("hackyhack", "Achievement Unlocked: " + acID);
						Games.Achievements.unlock(app.getApiClient(), acID);
					}
				}
			});

		} catch (Exception ex) {
			Log.i("playgames", "" + ex);
			ex.printStackTrace();
		}

	}
}
