/*
 * Drives LoginActivity through the controller that TestHelp.login returns, and reads the results
 * from the same "UserDetail" store the activity writes. Each test creates the activity after
 * setting up the store, because the stored token decides at start whether the screen stays or
 * forwards to MainActivity.
 */
package com.cytalor.viewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fb.app.whoviewedme.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * A new test instance is made for each test, and each gets its own empty store.
	 */
	UserPrefs user = new UserPrefs(TestHelp.app());

	@Test
	public void withoutATokenTheIntroPagesShowAndTheScreenStays() {
		LoginActivity login = TestHelp.login().get();
		ViewPager pager = (ViewPager) login.findViewById(R.id.activity_main_viewPager);
		// Three intro pages, with one indicator dot per page.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) login.findViewById(R.id.indicator)).getChildCount());
		// Jumping without animation and then idling lets the pager create page 2 at once.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		List<CharSequence> texts = new ArrayList<CharSequence>();
		// The pager keeps only the current page and its neighbours as children, so the text is
		// searched among them rather than at a fixed index.
		for (int i = 0; i < pager.getChildCount(); i++)
			texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.text_desc)).getText().toString());
		assertTrue(texts.contains(login.getString(R.string.login_message_3)));
		// A null here means nothing was started.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void aStoredTokenOpensMainAtOnce() {
		// Any non-empty token counts, since an absent token reads as "".
		user.setAccessToken("token");
		LoginActivity login = TestHelp.login().get();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aTapOnTheLogoSignsInStoresTheProfileAndOpensMainOnce() {
		ActivityController<LoginActivity> controller = TestHelp.login();
		LoginActivity login = controller.get();
		login.findViewById(R.id.imageview_login).performClick();
		// isEmpty works here because an absent key reads as "", not null.
		assertFalse(user.getAccessToken().isEmpty());
		assertEquals("1001", user.getUserId());
		assertEquals("Alex Morgan", user.getName());
		assertEquals("alex.morgan@example.com", user.getEmail());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		// The token this login stored does not forward a second time.
		controller.pause().resume();
		// The first start was already consumed above, so null means the resume started nothing
		// new.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
