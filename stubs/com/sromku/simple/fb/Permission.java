// Stand-in for the Facebook wrapper's permissions.
package com.sromku.simple.fb;

public enum Permission {
	/**
	 * Two values only; the wrapper's enum has many more.
	 */
	USER_ABOUT_ME, EMAIL
}
