/*
 * Maps the game's logical 480x320 coordinates onto the real display. INIT_SIZE_SCALE stores the
 * window size, its center and one scale factor per axis in shared statics. Every other helper
 * reads these statics. Until it runs, both scales stay 1 and the window size and center are null.
 * The LOCATE_NODE family scales a node and converts a logical point to a real position. The
 * REPLACE_LAYER pair wraps a layer in a new scene and hands it to the director.
 */
package com.lansatec.games.ninjaturtlejump.common;

import android.util.DisplayMetrics;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * The game is laid out on a logical 480x320 screen, scaled here to the display.
 */
public class Macros {
	/**
	 * The logical size every layout call is written against; real positions are these coordinates
	 * times the scale factors.
	 */
	public static final float LOGICAL_WIDTH = 480.0f;
	public static final float LOGICAL_HEIGHT = 320.0f;

	/**
	 * Null until INIT_SIZE_SCALE runs, and callers such as the actor filling in PlayLayer read its
	 * height directly.
	 */
	public static CGSize m_szWindow;
	public static CGPoint m_ptCenter;
	/**
	 * Stays 1 until INIT_SIZE_SCALE, so conversions made earlier leave coordinates unchanged.
	 */
	public static float m_fScaleX = 1.0f;
	public static float m_fScaleY = 1.0f;

	/**
	 * For an 800x480 display the scales are 800/480 ≈ 1.667 and 480/320 = 1.5, and the center is
	 * (400, 240). The axes scale independently, so art is stretched when the display is not 3:2.
	 */
	public static void INIT_SIZE_SCALE(DisplayMetrics metrics) {
		m_szWindow = CGSize.make(metrics.widthPixels, metrics.heightPixels);
		m_ptCenter = CGPoint.ccp(m_szWindow.width / 2, m_szWindow.height / 2);
		m_fScaleX = m_szWindow.width / LOGICAL_WIDTH;
		m_fScaleY = m_szWindow.height / LOGICAL_HEIGHT;
	}

	public static float LOGICAL_TO_REAL_X(float x) {
		return x * m_fScaleX;
	}

	public static float LOGICAL_TO_REAL_Y(float y) {
		return y * m_fScaleY;
	}

	/**
	 * Returns a new point built from the converted coordinates.
	 */
	public static CGPoint LOGICAL_TO_REAL(CGPoint pt) {
		return CGPoint.ccp(LOGICAL_TO_REAL_X(pt.x), LOGICAL_TO_REAL_Y(pt.y));
	}

	/** Scales a node drawn for the logical screen to the display. */
	public static void CORRECT_SCALE(CCNode node) {
		node.setScaleX(m_fScaleX);
		node.setScaleY(m_fScaleY);
	}

	public static void POSITION_NODE(CCNode node, CGPoint pt) {
		node.setPosition(pt);
	}

	/** Scales the node and puts it at the logical point (x, y). */
	public static void LOCATE_NODE(CCNode node, float x, float y) {
		CORRECT_SCALE(node);
		POSITION_NODE(node, LOGICAL_TO_REAL(CGPoint.ccp(x, y)));
	}

	/**
	 * Scales and positions the node before adding it, so it enters the parent already in place.
	 */
	public static void LOCATE_NODE(CCNode parent, CCNode node, float x, float y) {
		LOCATE_NODE(node, x, y);
		parent.addChild(node);
	}

	public static void LOCATE_NODE_CENTER(CCNode node) {
		// The logical center (240, 160) lands at (400, 240) on an 800x480 display.
		LOCATE_NODE(node, LOGICAL_WIDTH / 2, LOGICAL_HEIGHT / 2);
	}

	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node) {
		LOCATE_NODE(parent, node, LOGICAL_WIDTH / 2, LOGICAL_HEIGHT / 2);
	}

	/** Puts the node at a fraction of the screen's width and height. */
	public static void LOCATE_NODE_RATIO(CCNode node, float rx, float ry) {
		// rx and ry are fractions of the logical size: (0.83, 0.11) gives logical (398.4, 35.2)
		// before the display scale is applied.
		LOCATE_NODE(node, LOGICAL_WIDTH * rx, LOGICAL_HEIGHT * ry);
	}

	public static void LOCATE_NODE_RATIO(CCNode parent, CCNode node, float rx, float ry) {
		LOCATE_NODE(parent, node, LOGICAL_WIDTH * rx, LOGICAL_HEIGHT * ry);
	}

	/**
	 * The color is set after the label is made, since makeLabel takes none.
	 */
	public static CCLabel MAKE_LABEL(String text, String font, float size, ccColor3B color) {
		CCLabel label = CCLabel.makeLabel(text, font, size);
		label.setColor(color);
		return label;
	}

	public static CCLabel MAKE_LABEL(String text, String font, CCLabel.TextAlignment alignment, float size, ccColor3B color) {
		CCLabel label = CCLabel.makeLabel(text, CGSize.zero(), alignment, font, size);
		label.setColor(color);
		return label;
	}

	/** Runs the new layer in a new scene in place of the old one's. */
	public static void REPLACE_LAYER(CCLayer oldLayer, CCLayer newLayer) {
		// The new layer becomes the only child of a fresh scene, which the director swaps in
		// without a transition.
		CCDirector.sharedDirector().replaceScene(sceneOf(newLayer));
	}

	public static void REPLACE_LAYER_WITH_FADE(CCLayer oldLayer, CCLayer newLayer, float duration, ccColor3B color) {
		// Same fresh scene, but entered through a fade of the given duration in seconds, passing
		// through the given color.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(duration, sceneOf(newLayer), color));
	}

	/**
	 * Each call builds its own scene, so a layer is never shared between two scenes.
	 */
	private static CCScene sceneOf(CCLayer layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		return scene;
	}
}
