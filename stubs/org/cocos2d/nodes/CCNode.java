// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	public List<CCNode> children_ = new ArrayList<CCNode>();
	protected CGPoint position_ = CGPoint.zero();
	protected CGPoint anchorPoint_ = CGPoint.zero();
	protected CGSize contentSize_ = CGSize.zero();
	protected float scaleX_ = 1, scaleY_ = 1, rotation_;
	protected boolean visible_ = true;
	protected CCNode parent_;
	private int zOrder_;
	private boolean actionsPaused_, selectorsPaused_;
	private final List<CCAction> actions_ = new ArrayList<CCAction>();
	private final List<String> selectors_ = new ArrayList<String>();

	public void setPosition(float x, float y) {
		position_ = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position_.x, position_.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint_ = CGPoint.ccp(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize_.width, contentSize_.height);
	}

	public void setScaleX(float s) {
		scaleX_ = s;
	}

	public void setScaleY(float s) {
		scaleY_ = s;
	}

	public float getScaleX() {
		return scaleX_;
	}

	public float getScaleY() {
		return scaleY_;
	}

	public void setRotation(float r) {
		rotation_ = r;
	}

	public float getRotation() {
		return rotation_;
	}

	public void setVisible(boolean v) {
		visible_ = v;
	}

	public boolean getVisible() {
		return visible_;
	}

	public CCNode getParent() {
		return parent_;
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children stay sorted by z, the later of equal z on top. */
	public void addChild(CCNode child, int z) {
		child.parent_ = this;
		child.zOrder_ = z;
		int i = children_.size();
		while (i > 0 && children_.get(i - 1).zOrder_ > z)
			i--;
		children_.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children_.remove(child)) {
			child.parent_ = null;
			if (cleanup)
				child.cleanup();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children_))
			removeChild(child, cleanup);
	}

	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : children_)
			child.cleanup();
	}

	/** As in the engine, a pause holds only while the node has actions (or selectors) left. */
	public void runAction(CCAction action) {
		if (actions_.isEmpty())
			actionsPaused_ = false;
		actions_.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		actions_.clear();
	}

	/** Calls the method of that name with the frame's delta, every frame. */
	public void schedule(String selector) {
		if (selectors_.isEmpty())
			selectorsPaused_ = false;
		selectors_.add(selector);
	}

	public void unscheduleAllSelectors() {
		selectors_.clear();
	}

	/** Pauses this node only, not its children. */
	public void pauseSchedulerAndActions() {
		actionsPaused_ = selectorsPaused_ = true;
	}

	public void resumeSchedulerAndActions() {
		actionsPaused_ = selectorsPaused_ = false;
	}

	/** One frame of the running scene: this node's selectors and actions, then its children's. */
	public void tick(float dt) {
		if (!selectorsPaused_)
			for (String s : new ArrayList<String>(selectors_))
				if (selectors_.contains(s))
					perform(this, s, float.class, dt);
		if (!actionsPaused_)
			for (CCAction a : new ArrayList<CCAction>(actions_)) {
				if (!actions_.contains(a))
					continue;
				a.step(dt);
				if (a.isDone())
					actions_.remove(a);
			}
		for (CCNode child : new ArrayList<CCNode>(children_))
			if (child.parent_ == this)
				child.tick(dt);
	}

	/** Calls the target's method by name, private inner classes included; argType null means none. */
	public static void perform(Object target, String selector, Class<?> argType, Object arg) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = argType == null ? c.getDeclaredMethod(selector) : c.getDeclaredMethod(selector, argType);
				m.setAccessible(true);
				if (argType == null)
					m.invoke(target);
				else
					m.invoke(target, arg);
				return;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
			}
		}
		throw new IllegalArgumentException("no method " + selector + " in " + target.getClass());
	}
}
