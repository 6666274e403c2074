/*
 * Centres splash.png, hides the banner through SpiderBoy's handler, and after a one-second delay
 * fades over 0.3 seconds to MenuLayer.
 */
package com.lansatec.games.ninjaturtlejump.game;

import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class SplashLayer extends CCLayer {
	public SplashLayer() {
		CCSprite sprtBack = CCSprite.sprite("splash.png");

		Macros.LOCATE_NODE_CENTER(this, sprtBack);

		// CCCallFunc looks up callEnd by its name, so renaming that method would stop the
		// transition.
		runAction(CCSequence.actions(
				CCDelayTime.action(1.0f),
				CCCallFunc.action(this, "callEnd")
				)
				);
		
		SpiderBoy.app.setHideAdView(true);
		
	}

	public void callEnd() {
		Macros.REPLACE_LAYER_WITH_FADE(this, new MenuLayer(), 0.3f,
				ccColor3B.ccBLACK);
	}
}
