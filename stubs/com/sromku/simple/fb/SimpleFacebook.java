// Stand-in for the Facebook wrapper's session: the sign-in service is not rebuilt. It signs in the
// account written in stubs/data/account.json (edit it to sign in as someone else), grants the
// permissions the configuration asks for, and gives that account's profile and friends.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFacebook {
	static SimpleFacebookConfiguration configuration;

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
		SimpleFacebook.configuration = configuration;
	}

	/**
	 * Returns a new session on every call and ignores the activity, unlike the wrapper, which
	 * keeps one instance tied to it.
	 */
	public static SimpleFacebook getInstance(Activity activity) {
		return new SimpleFacebook();
	}

	static JSONObject account() throws Exception {
		return new JSONObject(IOUtils.toString(SimpleFacebook.class.getResourceAsStream("/stubs/account.json"), "UTF-8"));
	}

	/**
	 * Signs in with no dialog, grants every configured permission and declines none.
	 */
	public void login(OnLoginListener listener) {
		try {
			String token = "stand-in-token-" + account().getString("id");
			listener.onLogin(token, Arrays.asList(configuration.permissions), new ArrayList<Permission>());
		} catch (Exception e) {
			listener.onException(e);
		}
	}

	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		try {
			listener.onComplete(new Profile(account()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getFriends(OnFriendsListener listener) {
		List<Profile> friends = new ArrayList<Profile>();
		try {
			JSONArray list = account().getJSONArray("friends");
			for (int i = 0; i < list.length(); i++) {
				friends.add(new Profile(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.onComplete(friends);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("session result " + requestCode + " " + resultCode);
	}
}
