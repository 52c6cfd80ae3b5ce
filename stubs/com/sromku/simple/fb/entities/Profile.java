// Stand-in for the Facebook wrapper's profile: the fields of one account or friend in
// stubs/data/account.json.
package com.sromku.simple.fb.entities;

import org.json.JSONObject;

public class Profile {
	final JSONObject fields;

	public Profile(JSONObject fields) {
		this.fields = fields;
	}

	public String getId() {
		return fields.optString("id");
	}

	public String getName() {
		return fields.optString("name");
	}

	public String getEmail() {
		return fields.optString("email");
	}

	public String getGender() {
		return fields.optString("gender");
	}

	public String getHometown() {
		return fields.optString("hometown");
	}

	public String getLocation() {
		return fields.optString("location");
	}

	public static class Properties {

		public static class Builder {

			/**
			 * The property is ignored, so every profile carries all of its stored fields whatever
			 * is asked for.
			 */
			public Builder add(String property) {
				return this;
			}

			public Properties build() {
				return new Properties();
			}
		}
	}
}
