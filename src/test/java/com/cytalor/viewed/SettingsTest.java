/*
 * Checks that Settings shows the stored name and email, saves the notification switch at once, and
 * saves a language only through Done. Done shows only while the chosen language differs from the
 * stored one; pressing it stores the code, switches the locale and restarts MainActivity.
 */
package com.cytalor.viewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	UserPrefs user = new UserPrefs(TestHelp.app());

	@Test
	public void showsTheUserAndSavesTheSwitchAndTheChosenLanguage() {
		// Written before the activity starts, so onCreate reads them.
		user.setUserName("Alex Morgan");
		user.setEmail("alex@example.com");
		Settings settings = Robolectric.setupActivity(Settings.class);
		assertEquals("Alex Morgan", ((TextView) settings.findViewById(R.id.name)).getText().toString());
		assertEquals("alex@example.com", ((TextView) settings.findViewById(R.id.email)).getText().toString());
		assertTrue(((TextView) settings.findViewById(R.id.settings_textview_version)).getText().toString().endsWith(" v1.0"));
		assertEquals(R.drawable.card_view_orange_user, shadowOf(((ImageView) settings.findViewById(R.id.imageview_profile)).getDrawable()).getCreatedFromResId());

		// One click turns the switch from its default of on to off, and the store reflects it at
		// once.
		settings.findViewById(R.id.switch_compat1).performClick();
		assertFalse(user.isNotificationEnabled());

		View done = settings.findViewById(R.id.setting_text_done);
		assertEquals(View.INVISIBLE, done.getVisibility());
		// A tap on the row checks its radio button, the same as a tap on the radio itself.
		settings.findViewById(R.id.setting_layout_german).performClick();
		assertTrue(((RadioButton) settings.findViewById(R.id.setting_radio_german)).isChecked());
		assertEquals(View.VISIBLE, done.getVisibility());
		done.performClick();
		// "0" is the code for German, which the assertion below confirms as the locale "de".
		assertEquals("0", user.getLanguageCode());
		assertEquals("de", TestHelp.app().getResources().getConfiguration().locale.getLanguage());
		assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void doneShowsOnlyForAChangeAndBackCloses() {
		user.setLanguageCode("2");
		Settings settings = Robolectric.setupActivity(Settings.class);
		View done = settings.findViewById(R.id.setting_text_done);
		assertTrue(((RadioButton) settings.findViewById(R.id.setting_radio_french)).isChecked());
		settings.findViewById(R.id.setting_radio_english).performClick();
		assertEquals(View.VISIBLE, done.getVisibility());
		// Going back to the stored French hides Done again, so its visibility follows the
		// difference from the stored code, not whether anything was tapped.
		settings.findViewById(R.id.setting_layout_french).performClick();
		assertEquals(View.INVISIBLE, done.getVisibility());

		settings.findViewById(R.id.setting_imaegeview_back).performClick();
		assertTrue(settings.isFinishing());
	}
}
