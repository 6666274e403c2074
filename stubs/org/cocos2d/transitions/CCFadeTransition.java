// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.transitions;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

/** A scene that, after the fade's time, gives its place to the incoming scene. */
public class CCFadeTransition extends CCScene {
	private final CCScene inScene;

	private CCFadeTransition(float t, CCScene scene) {
		inScene = scene;
		runAction(CCSequence.actions(CCDelayTime.action(t), CCCallFunc.action(this, "finish")));
	}

	public static CCFadeTransition transition(float t, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(t, scene);
	}

	public void finish() {
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
