/*
 * A plain holder that the catalogue loader fills through setters and AppListAdapter reads through
 * getters.
 */
package com.cytalor.viewed;

/**
 * One app of the catalogue that MoreAppActivity loads.
 */
public class MoreAppItem {

	/**
	 * Every field starts null, so a getter returns null for a value never set; ratings is kept as
	 * text and shown as given, such as "4.5".
	 */
	String appId, name, playUrl, imagePath, appName, ratings;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getRatings() {
		return ratings;
	}

	public void setRatings(String ratings) {
		this.ratings = ratings;
	}
}
