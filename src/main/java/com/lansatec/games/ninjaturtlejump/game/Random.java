/*
 * Holds one shared java.util.Random seeded with the current time.
 */
package com.lansatec.games.ninjaturtlejump.game;

import java.util.Date;

public class Random {
  public static java.util.Random random = new java.util.Random(new Date().getTime());
}
