package com.lansatec.games.ninjaturtlejump.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts SpiderBoy as Android would and drives it by time and taps on the logical 480x320 screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<SpiderBoy> controller;
	protected SpiderBoy app;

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

	protected void tap(float x, float y) {
		float rx = Macros.LOGICAL_TO_REAL_X(x), ry = Macros.m_szWindow.height - Macros.LOGICAL_TO_REAL_Y(y);
		long now = SystemClock.uptimeMillis();
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rx, ry, 0));
		app.m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rx, ry, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
