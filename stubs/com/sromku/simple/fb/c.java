// Stand-in for the Facebook wrapper's session: the sign-in service is not rebuilt. It signs in the
// account written in stubs/data/account.json (edit it to sign in as someone else), grants the
// permissions the configuration asks for, and gives that account's profile and friends.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c {
	static d configuration;

	public static void a(d configuration) {
		c.configuration = configuration;
	}

	public static c a(Activity activity) {
		return new c();
	}

	static JSONObject account() throws Exception {
		return new JSONObject(IOUtils.toString(c.class.getResourceAsStream("/stubs/account.json"), "UTF-8"));
	}

	public void a(b.c listener) {
		try {
			String token = "stand-in-token-" + account().getString("id");
			listener.a(token, Arrays.asList(configuration.permissions), new ArrayList<a_2>());
		} catch (Exception e) {
			listener.a(e);
		}
	}

	public void a(Profile.Properties properties, b.e listener) {
		try {
			listener.a(new Profile(account()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void a(b.d listener) {
		List<Profile> friends = new ArrayList<Profile>();
		try {
			JSONArray list = account().getJSONArray("friends");
			for (int i = 0; i < list.length(); i++) {
				friends.add(new Profile(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.a(friends);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		System.out.println("session result " + requestCode + " " + resultCode);
	}
}
