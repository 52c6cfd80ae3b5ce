/*
 * Starts MainActivity with the network stubbed, then checks that both lists fill, that each list's
 * click carries the right extras, that both menu items open their screens, and that the reminder
 * alarm is scheduled. All the checks run in one test because they share a single activity, whose
 * title fetch is asynchronous.
 */
package com.cytalor.viewed;

import static com.cytalor.viewed.TestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void listsFriendsAndTipTitlesOpensTheirScreensAndSetsTheReminder() throws Exception {
		// Must come before the activity starts, because onCreate launches the title fetch at once.
		TestHelp.stubServer();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView friends = (ListView) main.findViewById(R.id.main_list_friends);
		ListView tips = (ListView) main.findViewById(R.id.main_list_tips);

		assertEquals(3, friends.getAdapter().getCount());
		// Position 1 picks the second friend; no touch came first, so x and y travel as 0, which
		// is still enough for hasExtra.
		friends.performItemClick(null, 1, 1);
		Intent friend = shadowOf(main).getNextStartedActivity();
		assertEquals(RulesAndInfo.class.getName(), friend.getComponent().getClassName());
		assertEquals("Kim Novak", ((FriendProfile) friend.getSerializableExtra("profile")).getName());
		assertTrue(friend.hasExtra("x") && friend.hasExtra("y"));

		// The titles adapter is set only in onPostExecute, so the list has none until the fetch
		// finishes.
		waitFor(() -> tips.getAdapter() != null);
		assertEquals(3, tips.getAdapter().getCount());
		tips.performItemClick(null, 0, 0);
		Intent tip = shadowOf(main).getNextStartedActivity();
		assertEquals(Single_View.class.getName(), tip.getComponent().getClassName());
		assertEquals("Keep your profile private", tip.getStringExtra("Clicked_Item"));
		// Extras come back as the same Strings the JSON gave, not as numbers.
		assertEquals("1", tip.getStringExtra("master"));
		assertEquals("3", tip.getStringExtra("count"));

		shadowOf(main).clickMenuItem(R.id.action_settings);
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.more_apps);
		assertEquals(MoreAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Scheduled by onCreate through AlarmReceiver.
		assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
