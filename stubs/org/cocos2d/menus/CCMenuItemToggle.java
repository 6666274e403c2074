// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.menus;

/** A tap steps to the next item, then calls the target. */
public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items_;
	private int selectedIndex_;

	private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		items_ = items;
		setSelectedIndex(0);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex_ = index;
		contentSize_ = items_[index].getContentSize();
	}

	@Override
	public void activate() {
		if (isEnabled())
			setSelectedIndex((selectedIndex_ + 1) % items_.length);
		super.activate();
	}
}
