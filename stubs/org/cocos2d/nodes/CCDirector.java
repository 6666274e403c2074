// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** Runs one scene at a time, a frame about every 1/60 s on the main looper. */
public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private View view;
	private Handler handler;
	private CCScene runningScene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000.0f;
			lastFrame = now;
			if (runningScene != null)
				runningScene.tick(dt);
			if (running)
				handler.postDelayed(this, 16);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View v) {
		pause();
		view = v;
		handler = new Handler(Looper.getMainLooper());
		resume();
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public void setDisplayFPS(boolean display) {
	}

	public CGSize winSize() {
		DisplayMetrics m = view.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/** The old scene's actions and selectors stop. */
	public void replaceScene(CCScene scene) {
		if (runningScene != null)
			runningScene.cleanup();
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		running = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	public void resume() {
		if (handler != null && !running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	/** From y below the view's top to y above its bottom. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	/** Touch-enabled layers of the running scene, visible all the way up, topmost first, until one takes it. */
	public boolean dispatchTouch(MotionEvent event) {
		List<CCLayer> layers = new ArrayList<CCLayer>();
		if (runningScene != null)
			collect(runningScene, layers);
		for (int i = layers.size() - 1; i >= 0; i--) {
			CCLayer layer = layers.get(i);
			if (!layer.isTouchEnabled())
				continue;
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN ? layer.ccTouchesBegan(event)
					: action == MotionEvent.ACTION_MOVE ? layer.ccTouchesMoved(event) : layer.ccTouchesEnded(event))
				break;
		}
		return true;
	}

	private static void collect(CCNode node, List<CCLayer> layers) {
		if (!node.getVisible())
			return;
		if (node instanceof CCLayer)
			layers.add((CCLayer) node);
		for (CCNode child : node.children_)
			collect(child, layers);
	}
}
