/*
 * Robolectric tests that drive whole rounds through taps at screen points, idle time for the frame
 * loop, and reads of the round's static and instance fields, using helpers of GameTestBase.
 * Overriding the static Random.random makes every nextInt draw a fixed value, and that value
 * decides which kind of actor is placed. Static fields such as GameLayer.m_GameState,
 * PlayLayer.m_nPlay and the sets kept by the Chartboost and Games stubs hold the state that each
 * test asserts, step by step as its taps produce it.
 */
package com.lansatec.games.ninjaturtlejump.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.lansatec.games.ninjaturtlejump.R;
import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class RoundTest extends GameTestBase {
	/** Draws that never place a cannon. */
	private static void noCannons() {
		// Only nextInt(int) is overridden, so the seed 7 feeds just the other draw methods, and
		// every bound gives 1.
		Random.random = new java.util.Random(7) {
			@Override
			public int nextInt(int bound) {
				return 1;
			}
		};
	}

	/** A wheel the player has not used. */
	private WheelSprite freeWheel() {
		// Returns the first inactive wheel in actors() order, or null once every wheel is active.
		for (ActorSprite actor : actors())
			if (actor instanceof WheelSprite && !actor.isActive)
				return (WheelSprite) actor;
		return null;
	}

	private CCNode child(String className) {
		// Matches the exact simple class name among direct children only; the first match wins.
		for (CCNode child : layer().children_)
			if (child.getClass().getSimpleName().equals(className))
				return child;
		return null;
	}

	private boolean showsTutorial() {
		// The tutorial is found by the texture name help2.png, and a missing sprite counts as
		// hidden.
		for (CCNode child : layer().children_)
			if (child instanceof CCSprite && ((CCSprite) child).getTexture() != null && "help2.png".equals(((CCSprite) child).getTexture().name))
				return child.getVisible();
		return false;
	}

	@Test
	public void theRoundStartsAfterTheIntroWithTheTutorialInTheFirstGameOnly() {
		launchToMenu();
		// The tap lands at (398.4, 35.2), which is 83% and 11% of a 480 by 320 screen.
		tap(0.83f * 480, 0.11f * 320);
		GameLayer round = (GameLayer) layer();
		assertEquals(GameLayer.GameState.STATE_NON_PLAYING, GameLayer.m_GameState);
		assertTrue(showsTutorial());
		// At 1600 ms the pause button is still disabled and by 1800 ms play has begun, so the
		// intro ends between the two.
		idle(1600);
		assertFalse(round.m_btnPause.isEnabled());
		idle(200);
		assertEquals(GameLayer.GameState.STATE_PLAYING, GameLayer.m_GameState);
		assertTrue(round.m_btnPause.isEnabled());
		assertEquals(1, PlayLayer.m_nPlay);
		tap(100, 160);
		assertEquals(BOY_STATE.BS_Fly1, player().m_ksState);
		tap(100, 160);
		assertEquals(BOY_STATE.BS_Fly2, player().m_ksState);
		// A third tap leaves the state at BS_Fly2, so the player gets at most two flight steps.
		tap(100, 160);
		assertEquals(BOY_STATE.BS_Fly2, player().m_ksState);

		round.onReplay(null);
		assertFalse(showsTutorial());
	}

	@Test
	public void landingsScoreWithCombosAndFallingOutEndsTheRoundWithTheBestScoreSaved() {
		noCannons();
		launchToMenu();
		GameLayer round = startRound();
		List<ActorSprite> before = actors();
		ActorSprite first = before.get(0);
		WheelSprite wheel = freeWheel();
		// Trace of the score: 100 at combo 1, still 100 back on the start actor, 300 with a 2
		// combo (+200), then 400 (+100) once the combo drops to 1. Returning to the used start
		// actor neither scores nor breaks the combo.
		jumpTo(wheel, 1);
		assertSame(wheel, player().m_currntActor);
		assertEquals("Score  : 100", round.m_lblScore.getString());
		assertEquals("Combo  : 1", round.m_lblCombos.getString());
		assertEquals("+100", round.m_lblTipAddScore.getString());
		jumpTo(first, 1);
		assertSame(first, player().m_currntActor);
		assertEquals(100, play().m_nScore);
		jumpTo(freeWheel(), 1);
		assertEquals("Score  : 300", round.m_lblScore.getString());
		assertEquals("2 COMBO", round.m_lblTipCombo.getString());
		jumpTo(freeWheel(), 2);
		assertEquals("Score  : 400", round.m_lblScore.getString());
		assertEquals("Combo  : 1", round.m_lblCombos.getString());
		// Climbing scrolled the world: actors left below were dropped, new ones placed above.
		List<ActorSprite> now = actors();
		assertFalse(now.containsAll(before));
		assertFalse(before.containsAll(now));

		fallOut();
		assertEquals(GameLayer.GameState.STATE_GAMEOVER, GameLayer.m_GameState);
		assertEquals(BOY_STATE.BS_Die, player().m_ksState);
		// The total is 410, ten more than the shown 400, and it is checked both in GameDoc and
		// under TOTAL_SCORE in the TurtleJumping preferences.
		assertEquals(410, GameDoc.m_nTotalScore);
		assertTrue(child("GameOverLayer").getVisible());
		assertEquals(410, app.getSharedPreferences("TurtleJumping", 0).getInt("TOTAL_SCORE", 0));
		tap(345, 260);
		assertEquals("410", ((MenuLayer) layer()).m_lblScore.getString());
	}

	@Test
	public void aCannonCatchesThePlayerAndFiresItAtTheActorAbove() {
		// With every draw 0, actor 1 is not a wheel and holds the player as a cannon.
		Random.random = new java.util.Random(7) {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		launchToMenu();
		startRound();
		ActorSprite cannon = actors().get(1), next = actors().get(2);
		assertFalse(cannon instanceof WheelSprite);
		jumpTo(cannon, 1);
		idle(16);
		assertEquals(BOY_STATE.BS_Cannon, player().m_ksState);
		assertFalse(player().getVisible());
		assertEquals(100, play().m_nScore);
		// Places the next actor 60 logical units right of the cannon and 150 above it, converted
		// to real pixels, where the shot is expected to land.
		next.setPosition(cannon.getPosition().x + Macros.LOGICAL_TO_REAL_X(60), cannon.getPosition().y + Macros.LOGICAL_TO_REAL_Y(150));
		tap(100, 160);
		assertEquals(BOY_STATE.BS_Fire, player().m_ksState);
		// Idles in 16 ms frames for at most 100 frames (1.6 s), so a shot that never lands fails
		// on the asserts instead of looping.
		for (int i = 0; i < 100 && player().m_ksState == BOY_STATE.BS_Fire; i++)
			idle(16);
		assertSame(next, player().m_currntActor);
		assertEquals(200, play().m_nScore);
	}

	@Test
	public void thePauseMenuOpensHelpResumesReplaysAndLeavesForTheMenu() {
		launchToMenu();
		startRound();
		tap(450, 290);
		assertEquals(GameLayer.GameState.STATE_PAUSED, GameLayer.m_GameState);
		float rotation = player().getRotation();
		// While the game is paused, a tap neither jumps nor turns the player, and its rotation
		// stays fixed for 500 ms.
		tap(100, 160);
		idle(500);
		assertEquals(rotation, player().getRotation(), 0);
		assertEquals(BOY_STATE.BS_Stay, player().m_ksState);
		// Pause buttons sit at x 240, 45 apart: 92.5 opens help, 137.5 replays, 182.5 leaves for
		// the menu and 227.5 resumes.
		tap(240, 92.5f);
		assertTrue(child("HelpLayer").getVisible());
		// With help open, the resume point leaves the round paused until (400, 260) closes help.
		tap(240, 227.5f);
		assertEquals(GameLayer.GameState.STATE_PAUSED, GameLayer.m_GameState);
		tap(400, 260);
		assertFalse(child("HelpLayer").getVisible());
		tap(240, 227.5f);
		assertEquals(GameLayer.GameState.STATE_PLAYING, GameLayer.m_GameState);
		idle(100);
		assertTrue(player().getRotation() != rotation);
		// (450, 240) toggles sound on and off.
		tap(450, 240);
		assertTrue(GameDoc.m_bSoundMute);

		PlayLayer old = play();
		tap(450, 290);
		tap(240, 137.5f);
		assertNotSame(old, play());
		assertEquals(GameLayer.GameState.STATE_NON_PLAYING, GameLayer.m_GameState);
		// After the 1800 ms intro the play count is 2, counting this replay.
		idle(1800);
		assertEquals(2, PlayLayer.m_nPlay);
		tap(450, 290);
		tap(240, 182.5f);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void gameOverShowsAChartboostInterstitialOnEvenPlaysOnly() {
		launchToMenu();
		startRound();
		// The banner is taken as the second child of the GL view's parent.
		View banner = ((ViewGroup) app.m_glSurfaceView.getParent()).getChildAt(1);
		fallOut();
		// After the first loss an interstitial is still cached and the banner shows. After the
		// second, the cached interstitial has been used up and the banner is hidden.
		assertTrue(Chartboost.hasInterstitial("Default"));
		assertEquals(View.VISIBLE, banner.getVisibility());
		// (300, 85) on the game-over screen starts the next round.
		tap(300, 85);
		idle(1800);
		fallOut();
		assertFalse(Chartboost.hasInterstitial("Default"));
		assertFalse(SpiderBoy.isChartboostInterstitialShowing);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void reviveAfterACompletedVideoRebuildsTheRoundFromTheLastScore() {
		noCannons();
		launchToMenu();
		startRound();
		jumpTo(freeWheel(), 1);
		fallOut();
		// The first tap at (180, 85) only arms the revive and shows a toast. The second runs the
		// stubbed video, whose completion clears isRevived and rebuilds the round with the score
		// of 100 from before the fall.
		tap(180, 85);
		assertTrue(PlayLayer.isRevived);
		assertEquals("Click Revive Button to Revive your Turtle!", ShadowToast.getTextOfLatestToast());
		assertTrue(Chartboost.hasRewardedVideo("Default"));
		tap(180, 85);
		assertFalse(PlayLayer.isRevived);
		assertEquals(100, play().m_nScore);
		idle(1800);
		assertEquals(GameLayer.GameState.STATE_PLAYING, GameLayer.m_GameState);
	}

	@Test
	public void reviveWithoutAVideoShowsTheNoVideoToast() {
		ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network the stubbed ad cache fails, so no rewarded video exists to arm a
		// revive.
		shadowOf(network).setActiveNetworkInfo(null);
		launchToMenu();
		startRound();
		fallOut();
		tap(180, 85);
		assertFalse(PlayLayer.isRevived);
		assertEquals("No video reward available!! Please try again later!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoreAchievementsUnlockOnlyWhileSignedIn() {
		noCannons();
		// From 950, one landing gives 1050 while signed out and unlocks nothing. After sign-in a 2
		// combo adds 200 for 1250, unlocking only achievement_score_1000.
		PlayLayer.m_lastReviveScore = 950;
		launchToMenu();
		startRound();
		assertEquals(950, play().m_nScore);
		jumpTo(freeWheel(), 1);
		assertTrue(Games.Achievements.unlocked.isEmpty());
		MenuTest.addGoogleAccount();
		app.getGameHelper().beginUserInitiatedSignIn();
		jumpTo(freeWheel(), 1);
		assertEquals(1250, play().m_nScore);
		assertEquals(Collections.singleton(app.getString(R.string.achievement_score_1000)), Games.Achievements.unlocked);
	}

	@Test
	public void pausingTheActivitySavesAndStopsTheGameAndResumingGoesOn() {
		launchToMenu();
		startRound();
		// (450, 190) mutes effects. Pausing the activity stores that in EFFECT_MUTE and holds the
		// rotation until resume.
		tap(450, 190);
		controller.pause();
		assertTrue(app.getSharedPreferences("TurtleJumping", 0).getBoolean("EFFECT_MUTE", false));
		float rotation = player().getRotation();
		idle(500);
		assertEquals(rotation, player().getRotation(), 0);
		controller.resume();
		idle(100);
		assertTrue(player().getRotation() != rotation);
	}
}
