/*
 * Robolectric tests of the title menu's buttons, tapped at fractions of the logical 480x320
 * screen. They check the best score display and its leaderboard submit, the more-games link,
 * achievements with and without an account, and the music and effect toggles with their saved
 * state. Sign-in succeeds only when an account of type com.google is registered before launch.
 */
package com.lansatec.games.ninjaturtlejump.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.gms.games.Games;
import com.lansatec.games.ninjaturtlejump.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends GameTestBase {
	static void addGoogleAccount() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
	}

	@Test
	public void theMenuShowsAndSubmitsTheBestScoreAndOpensMoreGames() {
		// The stored best total, which the menu shows and submits to the leaderboard under its
		// resource id.
		RuntimeEnvironment.getApplication().getSharedPreferences("TurtleJumping", 0).edit().putInt("TOTAL_SCORE", 1234).commit();
		addGoogleAccount();
		MenuLayer menu = launchToMenu();
		assertEquals("1234", menu.m_lblScore.getString());
		assertEquals(Long.valueOf(1234), Games.Leaderboards.scores.get(app.getString(R.string.leaderboard_id)));
		tap(0.83f * 480, 0.22f * 320);
		Intent more = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(app.getString(R.string.more_apps), more.getDataString());
	}

	@Test
	public void achievementsOpenTheGamesScreensWhenSignedIn() {
		addGoogleAccount();
		launchToMenu();
		// With an account, this tap opens the games screens instead of a sign-in dialog.
		tap(0.06f * 480, 0.44f * 320);
		// The latest first: achievements, then the leaderboard.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(app).getNextStartedActivityForResult().intent.getAction());
		Intent board = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals(app.getString(R.string.leaderboard_id), board.getStringExtra("leaderboard_id"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void achievementsAskToSignInWithoutAnAccount() {
		launchToMenu();
		assertTrue(Games.Leaderboards.scores.isEmpty());
		// Without an account, sign-in fails, so the tap shows the not-logged-in message and starts
		// no activity.
		tap(0.06f * 480, 0.44f * 320);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.gamehelper_not_loged_in), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void musicAndEffectTogglesSilenceTheirSoundsAndSurviveANewLaunch() {
		launchToMenu();
		MediaPlayer music = players.get(players.size() - 1);
		assertTrue(music.isLooping() && music.isPlaying());
		// This toggle pauses the looping menu music rather than releasing it.
		tap(0.06f * 480, 0.28f * 320);
		assertTrue(GameDoc.m_bSoundMute);
		assertFalse(music.isPlaying());
		int sounds = players.size();
		tap(0.06f * 480, 0.12f * 320);
		assertTrue(GameDoc.m_bEffectMute);
		// The effect toggle's tap adds exactly one MediaPlayer.
		assertEquals(sounds + 1, players.size());
		// Unmute then mute again. With effects muted, playEffect returns before creating a player,
		// so the count stays the same and the music ends paused.
		tap(0.06f * 480, 0.28f * 320);
		tap(0.06f * 480, 0.28f * 320);
		assertEquals(sounds + 1, players.size());
		assertFalse(music.isPlaying());

		controller.pause().stop().destroy();
		// The flags are cleared in memory, so true after the next launch can only come from the
		// saved preferences.
		GameDoc.m_bSoundMute = false;
		GameDoc.m_bEffectMute = false;
		launchToMenu();
		assertTrue(GameDoc.m_bSoundMute && GameDoc.m_bEffectMute);
		// The new launch's music is created but, being muted, never started.
		assertFalse(players.get(players.size() - 1).isPlaying());
	}
}
