// Stand-in for the Facebook SDK's start-up call. The sign-in service is not rebuilt here: see
// com.sromku.simple.fb.SimpleFacebook for the session that signs in the account in stubs/data/account.json.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

	public static void sdkInitialize(Context context) {
		// Only prints, whereas the SDK would initialise itself here.
		System.out.println("FacebookSdk.sdkInitialize");
	}
}
