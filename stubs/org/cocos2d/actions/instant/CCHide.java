// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCHide extends CCAction {
	public static CCHide action() {
		return new CCHide();
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		aTarget.setVisible(false);
	}

	@Override
	public void step(float dt) {
	}

	@Override
	public boolean isDone() {
		return true;
	}
}
