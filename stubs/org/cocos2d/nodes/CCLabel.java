// Plain stand-in for the cocos2d-android engine: the scene graph, its scheduler and touches, no drawing.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();
	private String string_;

	/** Nothing is drawn, so only the font is loaded (once per name); a name with no asset throws. */
	private CCLabel(String string, String fontname) {
		if (!fonts.containsKey(fontname))
			fonts.put(fontname, Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname));
		setString(string);
	}

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		return new CCLabel(string, fontname);
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontSize) {
		return new CCLabel(string, fontname);
	}

	public void setString(String string) {
		string_ = string;
	}

	public String getString() {
		return string_;
	}
}
