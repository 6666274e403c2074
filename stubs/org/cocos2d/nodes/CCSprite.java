// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture_;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCSprite(String name) {
		this();
		setTexture(CCTextureCache.sharedTextureCache().addImage(name));
	}

	public static CCSprite sprite(String name) {
		return new CCSprite(name);
	}

	public void setTexture(CCTexture2D texture) {
		texture_ = texture;
		contentSize_.width = texture.width;
		contentSize_.height = texture.height;
	}

	public CCTexture2D getTexture() {
		return texture_;
	}

	/** Nothing is drawn, so opacity and colour are not kept. */
	public void setOpacity(int opacity) {
	}

	public void setColor(ccColor3B color) {
	}
}
