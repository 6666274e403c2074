// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** Stepped each frame while its node is in the running scene and not paused. */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
