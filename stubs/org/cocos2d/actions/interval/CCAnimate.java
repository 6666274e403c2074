// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

/** Shows the animation's frames in turn over the duration. */
public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	private CCAnimate(float d, CCAnimation anim) {
		super(d);
		animation = anim;
	}

	public static CCAnimate action(float d, CCAnimation anim, boolean restoreOriginalFrame) {
		return new CCAnimate(d, anim);
	}

	@Override
	public void update(float t) {
		List<CCTexture2D> frames = animation.frames();
		if (!frames.isEmpty())
			((CCSprite) target).setTexture(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
	}
}
