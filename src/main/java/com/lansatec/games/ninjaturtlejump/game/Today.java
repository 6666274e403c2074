/*
 * Reads the current day of the week from the default Calendar, logs its name and returns it as 0
 * for Sunday through 6 for Saturday.
 */
package com.lansatec.games.ninjaturtlejump.game;

import android.util.Log;

import java.util.Calendar;

public class Today {

	public final static int SUNDAY = 0;
	public final static int MONDAY = 1;
	public final static int TUESDAY = 2;
	public final static int WEDNESDAY = 3;
	public final static int THURSDAY = 4;
	public final static int FRIDAY = 5;
	public final static int SATURDAY = 6;

	public static int getDay() {

	
		Calendar cal = Calendar.getInstance();
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		
	
		int day = 0;

		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case maps to one
		// less; e.g. Wednesday is 4 and returns WEDNESDAY, which is 3. Any other value matches no
		// case and returns 0.
		switch (dayOfWeek) {

		case 1: {
			Log.i("hackyhack", "Today is SUNDAY");

			day = SUNDAY;

			break;
		}

		case 2: {
			Log.i("hackyhack", "Today is MONDAY");

			day = MONDAY;

			break;
		}

		case 3: {
			Log.i("hackyhack", "Today is TUESDAY");

			day = TUESDAY;
			break;
		}

		case 4: {
			Log.i("hackyhack", "Today is WEDNESDAY");

			day = WEDNESDAY;
			break;
		}

		case 5: {
			Log.i("hackyhack", "Today is THURSDAY");

			day = THURSDAY;
			break;
		}

		case 6: {
			Log.i("hackyhack", "Today is FRIDAY");

			day = FRIDAY;
			break;
		}

		case 7: {
			Log.i("hackyhack", "Today is SATURDAY");

			day = SATURDAY;
			break;
		}

		}

		return day;

	}

}
