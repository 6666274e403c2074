package com.lansatec.games.ninjaturtlejump.common;

import com.lansatec.games.ninjaturtlejump.game.Random;

/**
 * Float maths in radians, and random numbers from the shared generator.
 */
public class MathUtils {
	/** 0 to n, both included. */
	public static int random(int n) {
		return Random.random.nextInt(n + 1);
	}

	/** 0 to x. */
	public static float random(float x) {
		return Random.random.nextFloat() * x;
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}
}
