/*
 * Fires the reminder broadcast and checks both of its effects: a notification with id 127 when
 * notifications are on, and an alarm about a day ahead in every case.
 */
package com.cytalor.viewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	Context app = TestHelp.app();

	Notification remind() {
		// Carries the action and the default category, so it reaches the receiver that matches
		// them.
		app.sendBroadcast(new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT));
		shadowOf(Looper.getMainLooper()).idle();
		long nextAlarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
		// Allows one minute of slack around a day; for a current time T, the trigger must fall
		// between T + 86,340,000 and T + 86,460,000 ms.
		assertTrue(Math.abs(nextAlarm - System.currentTimeMillis() - AlarmManager.INTERVAL_DAY) < 60000);
		// Returns null when nothing was posted under id 127.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(127);
	}

	@Test
	public void postsTheReminderThatOpensMainAndSetsTheNextAlarm() {
		Notification reminder = remind();
		assertEquals(app.getString(R.string.profile_stalkers), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.lets_check), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void withNotificationsOffNothingIsPostedButTheNextAlarmIsSet() {
		new UserPrefs(app).setNotificationEnabled(false);
		// remind still checks the alarm, so the next alarm is set even when nothing is posted.
		assertNull(remind());
	}
}
