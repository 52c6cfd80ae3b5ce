/*
 * Adds nothing to UserPrefs, so it shares the same "UserDetail" keys and values with every other
 * view of that store.
 */
package com.cytalor.viewed;

import android.content.Context;

/**
 * The user store (UserPrefs) under the name that Settings reads it by.
 */
public class UserProfile extends UserPrefs {

	public UserProfile(Context context) {
		super(context);
	}
}
