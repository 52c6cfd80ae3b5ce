/*
 * Serializable so it can travel as an Intent extra; both of its fields are Strings, which
 * serialize as they are.
 */
package com.cytalor.viewed;

import java.io.Serializable;

/**
 * One friend of the signed-in account, handed from MainActivity to RulesAndInfo.
 */
public class FriendProfile implements Serializable {

	String id;
	String name;

	public FriendProfile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
