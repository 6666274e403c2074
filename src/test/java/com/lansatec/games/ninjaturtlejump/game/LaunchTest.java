package com.lansatec.games.ninjaturtlejump.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends GameTestBase {
	@Test
	public void launchShowsTheSplashThenTheTitleMenu() {
		launch();
		assertEquals(1, app.getSharedPreferences("TurtleJumping", 0).getInt("game_played", 0));
		assertTrue(layer() instanceof SplashLayer);
		idle(900);
		assertTrue(layer() instanceof SplashLayer);
		idle(600);
		assertTrue(layer() instanceof MenuLayer);
	}
}
