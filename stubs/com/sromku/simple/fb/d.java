// Stand-in for the Facebook wrapper's configuration (d) and its builder (d.a_2). It keeps the
// permissions asked for, which the sign-in stand-in grants.
package com.sromku.simple.fb;

import com.facebook.login.LoginBehavior;

public class d {
	final com.sromku.simple.fb.a_2[] permissions;

	d(com.sromku.simple.fb.a_2[] permissions) {
		this.permissions = permissions;
	}

	public static class a_2 {
		com.sromku.simple.fb.a_2[] permissions = new com.sromku.simple.fb.a_2[0];

		public a_2 a(String appId) {
			return this;
		}

		public a_2 b(String namespace) {
			return this;
		}

		public a_2 a(com.sromku.simple.fb.a_2[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public a_2 a(LoginBehavior loginBehavior) {
			return this;
		}

		public d a() {
			return new d(permissions);
		}
	}
}
