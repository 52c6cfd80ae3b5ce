/*
 * Checks SplashScreen under Robolectric in two ways. The first moves the paused main looper's
 * clock forward to see the logo appear, then touches the screen. The second lets real time pass
 * until LoginActivity opens on its own. Both read the launch from the activity's shadow and poll
 * for it with TestHelp.waitFor, which runs the main looper between checks.
 */
package com.cytalor.viewed;

import static com.cytalor.viewed.TestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fb.app.whoviewedme.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void titlesBounceInThenTheLogoShowsAndATouchOpensLogin() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume().get();
		View logo = splash.findViewById(R.id.imageView1);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		// Robolectric's paused looper runs delayed work only when told, so idling 2100 ms of its
		// clock makes the logo visible without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(View.VISIBLE, logo.getVisibility());

		// A down event at (1,1) is handed straight to the activity's own onTouchEvent rather than
		// dispatched through a view.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The launch is not recorded at once, so this polls, running the looper until a started
		// intent appears or about six seconds pass.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginOpensAfterFourSecondsWithoutATouch() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// This is real time, not looper time: nothing has started by 3.5 s, and the next wait
		// covers the rest of the four seconds.
		Thread.sleep(3500);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
