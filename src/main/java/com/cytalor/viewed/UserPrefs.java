/*
 * Every getter and setter reads or writes one key of a single SharedPreferences file,
 * "UserDetail". Within a process, getSharedPreferences returns the same instance for the same
 * name, so every subclass instance sees a write at once. String values default to "", and the
 * notification switch defaults to true.
 */
package com.cytalor.viewed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's data and settings, all in the SharedPreferences "UserDetail" that AlarmReceiver reads.
 * UserProfile, LanguagePrefs and SettingsPrefs are this store under the names their callers use.
 */
public class UserPrefs {

	SharedPreferences userDetail;

	public UserPrefs(Context context) {
		userDetail = context.getSharedPreferences("UserDetail", Context.MODE_PRIVATE);
	}

	String get(String key) {
		// An absent key gives "", never null, so callers test isEmpty; LoginTest checks the token
		// this way.
		return userDetail.getString(key, "");
	}

	void put(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get straight after a put sees the new value.
		userDetail.edit().putString(key, value).apply();
	}

	public String getUserId() {
		return get("user_id");
	}

	public void setUserId(String userId) {
		put("user_id", userId);
	}

	public String getAccessToken() {
		return get("access_token");
	}

	public void setAccessToken(String accessToken) {
		put("access_token", accessToken);
	}

	public String getName() {
		return get("user_name");
	}

	public void setUserName(String name) {
		put("user_name", name);
	}

	public void setGender(String gender) {
		put("gender", gender);
	}

	public String getEmail() {
		return get("email");
	}

	public void setEmail(String email) {
		put("email", email);
	}

	// "-1" en, "0" de, "1" es, "2" fr, "3" pt; "" while none is chosen
	public String getLanguageCode() {
		return get("language");
	}

	public void setLanguageCode(String code) {
		put("language", code);
	}

	public String getLanguage() {
		// Returns the same code as getLanguageCode, such as "0", not a language name.
		return getLanguageCode();
	}

	public boolean isNotificationEnabled() {
		// Defaults to true, so reminders stay on until the user turns them off.
		return userDetail.getBoolean("notification_show", true);
	}

	public void setNotificationEnabled(boolean enabled) {
		userDetail.edit().putBoolean("notification_show", enabled).apply();
	}

	public boolean isNotifyEnabled() {
		return isNotificationEnabled();
	}
}
