/*
 * Keeps no state and passes each call straight to FlurryAgent. stopTracking needs the same event
 * name that startTracking logged with timed set to true.
 */
package com.cytalor.viewed;

import com.flurry.android.FlurryAgent;

import java.util.Map;

/**
 * Screen tracking, handed on to Flurry: a screen starts a timed event, counts a page view on each
 * resume and ends the event when it closes.
 */
public class Analytics {

	public static void startTracking(String event, Map<String, String> params, boolean timed) {
		FlurryAgent.logEvent(event, params, timed);
	}

	public static void resumeTracking() {
		FlurryAgent.onPageView();
	}

	public static void stopTracking(String event) {
		FlurryAgent.endTimedEvent(event);
	}
}
