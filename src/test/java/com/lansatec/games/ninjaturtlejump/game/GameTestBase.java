package com.lansatec.games.ninjaturtlejump.game;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts SpiderBoy as Android would and drives it by time and by taps on the logical 480x320 screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<SpiderBoy> controller;
	protected SpiderBoy app;
	/** Every MediaPlayer the game makes, in order. */
	protected final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	/** A fresh process: the game's statics as at class loading, and a seeded draw. */
	@Before
	public void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Random.random = new java.util.Random(7);
		PlayLayer.m_lastReviveScore = 0;
		PlayLayer.isScoreReset = false;
		PlayLayer.isRevived = false;
		PlayLayer.m_nPlay = 0;
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
	}

	protected SpiderBoy launch() {
		controller = Robolectric.buildActivity(SpiderBoy.class).setup();
		app = controller.get();
		return app;
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The layer of the running scene. */
	protected CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().children_.get(0);
	}

	protected MenuLayer launchToMenu() {
		launch();
		idle(1500);
		return (MenuLayer) layer();
	}

	/** From the menu's Play button through the 1.7 s intro. */
	protected GameLayer startRound() {
		tap(0.83f * 480, 0.11f * 320);
		idle(1800);
		return (GameLayer) layer();
	}

	protected PlayLayer play() {
		for (CCNode child : layer().children_)
			if (child instanceof PlayLayer)
				return (PlayLayer) child;
		return null;
	}

	protected PlayerSprite player() {
		for (CCNode child : play().children_)
			if (child instanceof PlayerSprite)
				return (PlayerSprite) child;
		return null;
	}

	protected List<ActorSprite> actors() {
		List<ActorSprite> actors = new ArrayList<ActorSprite>();
		for (CCNode child : play().children_)
			if (child instanceof ActorSprite)
				actors.add((ActorSprite) child);
		return actors;
	}

	/**
	 * Turns the player on its wheel to face up, jumps with this many taps, puts the target in the
	 * flight path (the other actors far off to the side) and flies until the player lands.
	 */
	protected void jumpTo(ActorSprite target, int taps) {
		PlayerSprite boy = player();
		boy.setRotation(-90);
		idle(16);
		for (ActorSprite actor : actors())
			if (actor != target && !actor.isHomeWheel)
				actor.setPosition(actor.getPosition().x + 5000, actor.getPosition().y);
		for (int i = 0; i < taps; i++)
			tap(100, 160);
		CGPoint v = boy.m_ptVelocity;
		float d = Macros.LOGICAL_TO_REAL_Y(110) / (float) Math.hypot(v.x, v.y);
		target.setPosition(boy.getPosition().x + v.x * d, boy.getPosition().y + v.y * d);
		for (int i = 0; i < 100 && boy.m_ksState != BOY_STATE.BS_Stay && boy.m_ksState != BOY_STATE.BS_Cannon; i++)
			idle(16);
	}

	/** Moves every actor far off to the side, jumps sideways and falls until the round is over. */
	protected void fallOut() {
		player().setRotation(0);
		idle(16);
		for (ActorSprite actor : actors())
			actor.setPosition(actor.getPosition().x + 5000, actor.getPosition().y);
		tap(100, 160);
		idle(5000);
	}

	protected void tap(float x, float y) {
		float rx = Macros.LOGICAL_TO_REAL_X(x), ry = Macros.m_szWindow.height - Macros.LOGICAL_TO_REAL_Y(y);
		long now = SystemClock.uptimeMillis();
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rx, ry, 0));
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rx, ry, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
