// Stand-in for the Facebook wrapper's permissions, by the name the app calls them.
package com.sromku.simple.fb;

public enum a_2 {
	USER_ABOUT_ME, EMAIL
}
