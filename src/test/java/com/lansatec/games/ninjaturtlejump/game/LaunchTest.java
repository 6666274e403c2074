/*
 * Robolectric tests of what happens when SpiderBoy starts. They cover the splash-to-menu timing,
 * the launch counter and review dialog, the daily reminder, and the back button's interstitial and
 * exit dialog. Each test builds the activity through GameTestBase, advances the main looper by
 * milliseconds, and reads results from shadows or, for a private field, by reflection.
 */
package com.lansatec.games.ninjaturtlejump.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

public class LaunchTest extends GameTestBase {
	@Test
	public void launchShowsTheSplashThenTheTitleMenuWithTheBannerHidden() {
		launch();
		// A single setup() counts one launch, in the same preferences GameSetting uses.
		assertEquals(1, app.getSharedPreferences("TurtleJumping", 0).getInt("game_played", 0));
		assertTrue(layer() instanceof SplashLayer);
		// The splash is still up after 900 ms and has given way to the menu by 1500 ms.
		idle(900);
		assertTrue(layer() instanceof SplashLayer);
		idle(600);
		assertTrue(layer() instanceof MenuLayer);
		// The banner is the view added after the GL surface in the same parent. It starts
		// invisible and is pinned to the bottom.
		View banner = ((ViewGroup) app.m_glSurfaceView.getParent()).getChildAt(1);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void reviewDialogFromTheFourthLaunchWhenTheDrawIsUnder30() {
		// With 2 stored, the three launches below are the third, fourth and fifth. The third shows
		// no dialog even with a draw of 0, the fourth draws 30 and shows none, and the fifth draws
		// 29 and shows one.
		RuntimeEnvironment.getApplication().getSharedPreferences("TurtleJumping", 0).edit().putInt("game_played", 2).commit();
		final int[] draw = { 0 };
		// nextInt returns draw[0] whatever its bound, so each launch's draw is set by hand.
		Random.random = new java.util.Random() {
			@Override
			public int nextInt(int bound) {
				return draw[0];
			}
		};
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		draw[0] = 30;
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		draw[0] = 29;
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button opens the store page for this package; the negative one opens the
		// package named in resources.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(10);
		assertEquals("market://details?id=com.lansatec.games.ninjaturtlejump", shadowOf(app).getNextStartedActivity().getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertEquals(app.getString(com.lansatec.games.ninjaturtlejump.R.string.download_another_app_package_name),
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void theDailyAlarmPostsTheReminderAndTheNextLaunchClearsIt() throws Exception {
		launch();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		// Sending the alarm's pending intent delivers the broadcast as the alarm would, so
		// onReceive posts the reminder.
		alarm.operation.send();
		idle(10);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Ninja Turtle", shadowOf(reminder).getContentTitle());
		assertEquals("Play Ninja Turtle Jump Now and Help Turtle to Finish the Race", shadowOf(reminder).getContentText());
		assertEquals(SpiderBoy.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
		// A further launch leaves no reminder posted.
		launch();
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}

	@Test
	public void backShowsTheLoadedInterstitialAndTheExitDialogUnlessAChartboostAdIsShowing() throws Exception {
		launchToMenu();
		// The interstitial is private, so it is read by reflection.
		Field field = SpiderBoy.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(app);
		// While SpiderBoy's interstitial-showing flag is set, back shows no dialog and leaves the
		// loaded interstitial untouched.
		SpiderBoy.isChartboostInterstitialShowing = true;
		app.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(interstitial.isLoaded());
		SpiderBoy.isChartboostInterstitialShowing = false;
		app.onBackPressed();
		// Showing the interstitial consumes it, and a new one is loaded once the looper has run 10
		// ms.
		assertFalse(interstitial.isLoaded());
		idle(10);
		assertTrue(interstitial.isLoaded());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("GIVE RATING!", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Another Game", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
