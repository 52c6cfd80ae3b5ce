/*
 * Adds nothing to UserPrefs, so it reads and writes the same "UserDetail" keys, and a change made
 * through one class shows through all of them.
 */
package com.cytalor.viewed;

import android.content.Context;

/**
 * The user store (UserPrefs) under the name that MyApplication and AlarmReceiver reads it by.
 */
public class LanguagePrefs extends UserPrefs {

	public LanguagePrefs(Context context) {
		super(context);
	}
}
