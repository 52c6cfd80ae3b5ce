// Stand-in for Splunk Mint crash reports, which is not rebuilt here: it logs the session start.
package com.splunk.mint;

import android.content.Context;

public class Mint {

	/**
	 * Only prints; Mint would start crash reporting here.
	 */
	public static void initAndStartSession(Context context, String apiKey) {
		System.out.println("Mint session for " + context.getClass().getSimpleName());
	}
}
