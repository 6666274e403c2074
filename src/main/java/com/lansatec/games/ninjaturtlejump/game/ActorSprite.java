package com.lansatec.games.ninjaturtlejump.game;

import com.lansatec.games.ninjaturtlejump.common.Macros;

import org.cocos2d.nodes.CCSprite;

/**
 * Something the player can land on: a wheel or a cannon.
 */
public class ActorSprite extends CCSprite {
	/** The player has used this actor, so it scores no more. */
	public boolean isActive = false;
	/** The wheel the player stands on or has just left. */
	public boolean isHomeWheel = false;

	public ActorSprite(String filePath) {
		super(filePath);
		Macros.CORRECT_SCALE(this);
	}
}
