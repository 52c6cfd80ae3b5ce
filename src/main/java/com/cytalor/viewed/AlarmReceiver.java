/*
 * Handles an alarm broadcast by posting a reminder notification that opens MainActivity. It then
 * arms a one-day-ahead alarm for the notification-display action. The notification is posted only
 * when LanguagePrefs reports notifications enabled. The rescheduling runs either way, so turning
 * notifications off stops the reminders but not the daily alarm.
 */
package com.cytalor.viewed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.fb.app.whoviewedme.R;

import java.util.Calendar;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AlarmReceiver extends BroadcastReceiver
{


	@Override
	public void onReceive(Context context, Intent intent) {
		Intent resultIntent = new Intent(context, MainActivity.class);                
		// The parent chain is added before MainActivity, so pressing Back from the opened screen
		// follows the parent activities declared for MainActivity instead of leaving the app.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);            
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(resultIntent);            
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across deliveries and
		// refreshes it rather than creating a new one each day.
		PendingIntent resultPendingIntent =
				stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);              
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context)
				.setContentTitle(context.getResources().getString(R.string.profile_stalkers))
				.setContentText(context.getResources().getString(R.string.lets_check))
				.setTicker(context.getResources().getString(R.string.profile_stalkers))
				.setSmallIcon(R.drawable.icon) 
				.setContentIntent(resultPendingIntent);
		Notification notification = mBuilder.build();
		LanguagePrefs ls = new LanguagePrefs(context);
		SharedPreferences userDetail = context.getSharedPreferences("UserDetail", Context.MODE_PRIVATE);
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// These two prints read the "notification_show" flag from the "UserDetail" preferences
		// only for logging; whether to post is decided by LanguagePrefs below.
		System.out.println("contains "+userDetail.contains("notification_show"));
		System.out.println("notification alarm "+userDetail.getBoolean("notification_show", true));
		// The fixed id 127 means a new reminder replaces one still shown from an earlier day
		// instead of stacking beside it.
		if(ls.isNotifyEnabled())
			notificationManager.notify(127, notification);

		// Called outside the if, so the next alarm is armed even when nothing was posted.
		scheduleNotification(context);
	}
	
	 /**
	  * Arms a one-shot RTC_WAKEUP alarm that wakes the device at the target wall-clock time and
	  * broadcasts the action. Because request code 200 and the intent stay the same, each call
	  * replaces any alarm still pending instead of adding a second one.
	  */
	 public void scheduleNotification(Context context) {
	        //get calendar
	        Calendar calendar = Calendar.getInstance();
	        // Adding one DATE keeps the local clock time and rolls months and years as needed,
	        // e.g. 21:30 on the last day of a month becomes 21:30 on the first of the next.
	        calendar.add(Calendar.DATE,1);

	        //create the Intent that the alarm broadcasts
	        Intent alarmIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
	        //add the default category
	        alarmIntent.addCategory(Intent.CATEGORY_DEFAULT);

	        //wrap the broadcast in a pending intent for the AlarmManager
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 200,alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	        //get the AlarmManager instance
	        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        //set the alarm for particular time
	        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

	    }

}
