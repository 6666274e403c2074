// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/** Centred on the window; a touch on an enabled visible item activates it on release over it. */
public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem_;

	private CCMenu(CCMenuItem[] items) {
		CGSize win = CCDirector.sharedDirector().winSize();
		setPosition(win.width / 2, win.height / 2);
		setIsTouchEnabled(true);
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** Stacks the items top to bottom, centred on the menu's position. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : children_)
			height += item.getContentSize().height * item.getScaleY() + padding;
		float y = height / 2;
		for (CCNode item : children_) {
			float h = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	private CCMenuItem itemAt(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode node = this; node != null; node = node.getParent()) {
			p.x -= node.getPosition().x;
			p.y -= node.getPosition().y;
		}
		for (CCNode node : children_) {
			CCMenuItem item = (CCMenuItem) node;
			float w = item.getContentSize().width * item.getScaleX(), h = item.getContentSize().height * item.getScaleY();
			CGPoint at = item.getPosition();
			if (item.getVisible() && item.isEnabled() && CGRect.containsPoint(CGRect.make(at.x - w / 2, at.y - h / 2, w, h), p))
				return item;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem_ = itemAt(event);
		return selectedItem_ != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem_;
		selectedItem_ = null;
		if (item != null && itemAt(event) == item)
			item.activate();
		return item != null;
	}
}
