/*
 * Runs once per process start. It sets the analytics user id to a SHA-256 hex hash of the stored
 * user id when one exists, then starts the analytics agent. It then applies the language chosen in
 * LanguagePrefs through setAppLocale. toHex turns the digest bytes into the hex string that
 * sha256Hex returns.
 */
package com.cytalor.viewed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MyApplication extends Application {

	public static int launchCount = 0;
	UserPrefs userStore;


	@Override
	public void onCreate(){
		super.onCreate();

		userStore = new UserPrefs(this);
		String userId = userStore.getUserId();

		FlurryAgent.setLogEnabled( true );

		// An empty stored id means no user yet, so no id is set; otherwise only the hash is sent,
		// never the raw id.
		if(userId.length()>0) {
			FlurryAgent.setUserId( sha256Hex(userId));			
		}

		FlurryAgent.init( this, "YOUR_FLURRY_API_KEY" );


		LanguagePrefs ls = new LanguagePrefs(getApplicationContext());
		String latestLang = ls.getLanguage();
		System.out.println("latest lang "+latestLang);

		System.out.println("latest lang new"+latestLang);
		// Stored codes map "-1" to en, "0" to de, "1" to es, "2" to fr and "3" to pt; any other
		// value leaves the device locale in place.
		if(latestLang.equalsIgnoreCase("-1")) {
			setAppLocale(getApplicationContext(), "en");
		}
		else if(latestLang.equalsIgnoreCase("0")) {
			setAppLocale(getApplicationContext(), "de");
		}
		else if(latestLang.equalsIgnoreCase("1")) {
			setAppLocale(getApplicationContext(), "es");
		}
		else if(latestLang.equalsIgnoreCase("2")) {
			setAppLocale(getApplicationContext(), "fr");
		}
		else if(latestLang.equalsIgnoreCase("3")) {
			setAppLocale(getApplicationContext(), "pt");
		}
	}


	public static void setAppLocale(Context context, String language){

		Locale locale = new Locale(language);
		// Setting the JVM default also affects locale-sensitive calls that take no explicit
		// Locale, such as String.format.
		Locale.setDefault(locale);

		Resources res = context.getResources();

		Configuration config = res.getConfiguration();

		config.locale = locale;

		Locale currentLocale;

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			currentLocale = context.getResources().getConfiguration().getLocales().get(0);
		} else{
			currentLocale = context.getResources().getConfiguration().locale;
		}

		context.getResources().getConfiguration().setLocale(currentLocale);

		// Pushes the changed configuration into this context's Resources, so later string lookups
		// resolve against the chosen language.
		res.updateConfiguration(config, res.getDisplayMetrics());

		context.getResources().getConfiguration().setLocale(currentLocale);

	}

	/**
	 * Hashes the bytes of userId in the platform default charset and returns 64 lowercase hex
	 * characters. If SHA-256 is unavailable, it returns an empty string.
	 */
	public static String sha256Hex(final String userId) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(userId.getBytes());
			String result =toHex(digest.digest());
			Log.i("HashUtil", "result is " + result);

			return result;
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}

		return "";
	}

	private static String toHex(byte[] bytes) {
		StringBuffer hexString = new StringBuffer();

		for (int i=0;i<bytes.length;i++) {
			// Masking with 0xFF stops sign extension: byte -1 becomes 255 and gives "ff", and byte
			// 10 gives "a", padded below to "0a".
			String hex=Integer.toHexString(0xFF & bytes[i]);
			if (hex.length()==1) {
				hexString.append('0');
			}

			hexString.append(hex);
		}
		return hexString.toString();
	}


}
