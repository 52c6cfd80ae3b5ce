/*
 * getTips returns null, not an empty list, when the answer has no tips array.
 */
package com.cytalor.viewed.model;

import java.util.List;

/**
 * The tips server's answer for one title, as Gson reads it.
 */
public class TipsResponse {

	List<Tip> tips;

	public List<Tip> getTips() {
		return tips;
	}
}
