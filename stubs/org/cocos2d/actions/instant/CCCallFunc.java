// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Calls the target's method of that name, with no arguments, as it starts. */
public class CCCallFunc extends CCAction {
	private final Object callee;
	private final String selector;

	private CCCallFunc(Object target, String selector) {
		callee = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		CCNode.perform(callee, selector, null, null);
	}

	@Override
	public void step(float dt) {
	}

	@Override
	public boolean isDone() {
		return true;
	}
}
