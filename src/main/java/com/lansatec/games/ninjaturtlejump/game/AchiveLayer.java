/*
 * A layer whose visibility and touch handling follow one flag, set when built and changeable
 * later.
 */
package com.lansatec.games.ninjaturtlejump.game;

import org.cocos2d.layers.CCLayer;

public class AchiveLayer extends CCLayer {
	public AchiveLayer(boolean bActive, GameLayer.GameOverLayer parent) {
		setIsActive(bActive);
	}

	/**
	 * Visibility and touch always change together.
	 */
	public void setIsActive(boolean bActive) {
		setVisible(bActive);
		setIsTouchEnabled(bActive);
	}
}
