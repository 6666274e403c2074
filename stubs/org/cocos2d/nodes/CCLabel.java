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
	public final Typeface typeface;
	public final TextAlignment alignment;
	public final float fontSize;

	private CCLabel(String string, TextAlignment alignment, String fontname, float fontSize) {
		Typeface font = fonts.get(fontname);
		if (font == null) {
			font = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname);
			fonts.put(fontname, font);
		}
		typeface = font;
		this.alignment = alignment;
		this.fontSize = fontSize;
		setString(string);
	}

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		return new CCLabel(string, TextAlignment.CENTER, fontname, fontSize);
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontSize) {
		return new CCLabel(string, alignment, fontname, fontSize);
	}

	public void setString(String string) {
		string_ = string;
	}

	public String getString() {
		return string_;
	}
}
