// Stand-in for the Facebook SDK's login behaviours, of which the app asks for one.
package com.facebook.login;

public enum LoginBehavior {
	/**
	 * One value only; the SDK's enum has several.
	 */
	WEB_ONLY
}
