// Stand-in for the Facebook wrapper's listeners: login (c), profile (e) and friends (d).
package com.sromku.simple.fb;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public class b {

	public interface c {
		void a(String accessToken, List<a_2> acceptedPermissions, List<a_2> declinedPermissions);

		void a(String reason);

		void a(Throwable throwable);
	}

	public interface d {
		void a(List<Profile> friends);
	}

	public interface e {
		void a(Profile profile);
	}
}
