/*
 * Has no setters, so only reflection such as Gson fills it, and a field whose key is missing from
 * the answer stays null.
 */
package com.cytalor.viewed.model;

/**
 * One tip of a title: its texts, its image and the image's description.
 */
public class Tip {

	String topText, bottomText, imageUrl, description;

	public String getTopText() {
		return topText;
	}

	public String getBottomText() {
		return bottomText;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDescription() {
		return description;
	}
}
