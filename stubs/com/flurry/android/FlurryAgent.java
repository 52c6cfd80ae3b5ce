// Stand-in for Flurry analytics, which is not rebuilt here: it logs what the app tells it and
// keeps the user id it was last given.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public class FlurryAgent {
	public static String userId;

	public static void setLogEnabled(boolean enabled) {
		System.out.println("Flurry log enabled " + enabled);
	}

	public static void setUserId(String id) {
		userId = id;
		System.out.println("Flurry user " + id);
	}

	/**
	 * Prints only and never uses the context or key, whereas Flurry starts its agent with them.
	 */
	public static void init(Context context, String apiKey) {
		System.out.println("Flurry init");
	}

	public static void logEvent(String event, Map<String, String> params, boolean timed) {
		System.out.println("Flurry event " + event + " " + params + " timed " + timed);
	}

	public static void onPageView() {
		System.out.println("Flurry page view");
	}

	public static void endTimedEvent(String event) {
		System.out.println("Flurry end " + event);
	}
}
