package com.lansatec.games.ninjaturtlejump.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TreeSet;

public class MathUtilsTest {
	/** GameLayer plays one of its five start sounds with random(4): 0 to 4, both included. */
	@Test
	public void randomIntIncludesBothEnds() {
		TreeSet<Integer> drawn = new TreeSet<Integer>();
		for (int i = 0; i < 500; i++)
			drawn.add(MathUtils.random(4));
		assertEquals("[0, 1, 2, 3, 4]", drawn.toString());
	}
}
