/*
 * Player states; PlayLayer reads them to route taps and landings.
 */
package com.lansatec.games.ninjaturtlejump.game;

public enum BOY_STATE {
	BS_Stay,
	BS_Fly1,
	BS_Fly2,
	BS_Cannon,
	BS_Fire,
	BS_Die,
}
