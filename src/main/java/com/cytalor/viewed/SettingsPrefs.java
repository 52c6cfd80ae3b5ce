package com.cytalor.viewed;

import android.content.Context;

/**
 * The user store (UserPrefs) under the name that Settings reads it by.
 */
public class SettingsPrefs extends UserPrefs {

	public SettingsPrefs(Context context) {
		super(context);
	}
}
