// Stand-in for the Facebook wrapper's configuration and its builder. It keeps the permissions
// asked for, which the sign-in stand-in grants.
package com.sromku.simple.fb;

import com.facebook.login.LoginBehavior;

public class SimpleFacebookConfiguration {
	final Permission[] permissions;

	SimpleFacebookConfiguration(Permission[] permissions) {
		this.permissions = permissions;
	}

	public static class Builder {
		Permission[] permissions = new Permission[0];

		/**
		 * App id, namespace and login behaviour are dropped here; only the permissions reach the
		 * built configuration.
		 */
		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public Builder setLoginBehavior(LoginBehavior loginBehavior) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(permissions);
		}
	}
}
