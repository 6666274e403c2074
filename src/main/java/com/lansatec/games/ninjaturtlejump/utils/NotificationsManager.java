/*
 * Schedules a repeating reminder through AlarmManager and, when the alarm's broadcast reaches this
 * receiver, posts it as a notification. The title and text travel as extras on the alarm's intent,
 * so onReceive needs no other state. Every reminder uses one notification ID, so a new one
 * replaces the last and clearNotification removes it.
 */
package com.lansatec.games.ninjaturtlejump.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lansatec.games.ninjaturtlejump.game.SpiderBoy;

// Schedules the reminder alarm; as the manifest's receiver, posts the reminder.
public class NotificationsManager extends BroadcastReceiver {
	/**
	 * Shared by notify and cancel, so at most one reminder is ever posted.
	 */
	private static final int ID = 1;
	private static final String CHANNEL = "reminders";

	/**
	 * The 1000L factor keeps the millisecond math in long, so large second counts cannot overflow
	 * int.
	 */
	public static void scheduleRepeatingNotification(Context context, String text, String title,
			int firstSeconds, int everySeconds) {
		Intent intent = new Intent(context, NotificationsManager.class)
				.putExtra("title", title).putExtra("text", text);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
		// extras, so scheduling again replaces the earlier alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + firstSeconds * 1000L, everySeconds * 1000L, pi);
	}

	public static void clearNotification(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26 on; creating an existing channel again leaves it in
		// place.
		if (Build.VERSION.SDK_INT >= 26)
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminders",
					NotificationManager.IMPORTANCE_DEFAULT));
		Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		// NEW_TASK is needed because the receiver's context is not an activity.
		Intent open = new Intent(context, SpiderBoy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		b.setSmallIcon(android.R.drawable.ic_dialog_info).setAutoCancel(true)
				.setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("text"))
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
		// Auto-cancel removes the notification once it is tapped.
		nm.notify(ID, b.build());
	}
}
