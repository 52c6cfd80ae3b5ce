/*
 * Checks what MyApplication.onCreate does with the stored user: it reports a SHA-256 hash of the
 * user id to FlurryAgent and sets the app's locale from the stored language code. Robolectric runs
 * onCreate once before each test with an empty store, so each test writes to UserPrefs first and
 * then calls onCreate again by hand.
 */
package com.cytalor.viewed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.flurry.android.FlurryAgent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * The same UserPrefs store that onCreate reads.
	 */
	MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	UserPrefs user = new UserPrefs(app);

	Locale locale() {
		return app.getResources().getConfiguration().locale;
	}

	@Test
	public void startTellsAnalyticsTheUserHashAndAppliesTheStoredLanguage() throws Exception {
		// The hash of "1001" has bytes under 0x10, which need padding.
		user.setUserId("1001");
		user.setLanguageCode("1");
		app.onCreate();
		// BigInteger with signum 1 reads the digest as a positive number and drops leading zeros,
		// so %064x pads it back to the 64 hex digits of 32 bytes; a digest starting with byte 0x0a
		// would otherwise print as "a…" instead of "0a…".
		String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest("1001".getBytes())));
		assertEquals(hash, FlurryAgent.userId);
		assertEquals("es", locale().getLanguage());
	}

	@Test
	public void noUserTellsNoIdAndAnUnknownCodeLeavesTheLocale() {
		// Cleared first so that a value left over from an earlier call cannot make assertNull
		// fail.
		FlurryAgent.userId = null;
		Locale before = locale();
		// "7" lies outside the -1 to 3 table, so the locale read before the call must stay as it
		// was.
		user.setLanguageCode("7");
		app.onCreate();
		assertNull(FlurryAgent.userId);
		assertEquals(before, locale());
	}

	@Test
	public void eachLanguageCodeGivesItsLocale() {
		String[] languages = { "en", "de", "es", "fr", "pt" };
		// Code -1 to 3 maps to languages[code + 1]; for example, code 1 gives index 2, which is
		// "es".
		for (int code = -1; code <= 3; code++) {
			user.setLanguageCode(String.valueOf(code));
			app.onCreate();
			assertEquals(languages[code + 1], locale().getLanguage());
		}
	}
}
