/*
 * Runs the sign-in screen, which has a swipeable intro pager of three images with captions. A tap
 * on the logo starts a Facebook login through SimpleFacebook, and a stored access token sends the
 * user straight to MainActivity. On success, loginCallback stores the token and requests the
 * profile; profileListener then saves id, name, gender and email into UserPrefs and opens
 * MainActivity. The canAutoLogin and autoLogin flags coordinate onResume with these callbacks.
 * onCreate also publishes a device description through BuildInfo and logs the app's signature
 * hashes.
 */
package com.cytalor.viewed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class LoginActivity extends Activity {
	
	SharedPreferences prefs;
	StringBuilder deviceInfo;
	public UserPrefs userStore;
	SimpleFacebook fbSession;
	ViewPager viewPager;

	boolean loginAttempted = false;
	/**
	 * Set only by onResume when it hands off to MainActivity from a stored token; profileListener
	 * checks it and then skips its own launch.
	 */
	boolean autoLogin = false;
	/**
	 * Cleared by the logo tap, so that onResume, which runs again when the login flow returns,
	 * doesn't redirect on the token saved in onLogin before the profile has been stored.
	 */
	boolean canAutoLogin = true;


	public static final int[] loginImageIds =
		{
		R.drawable.login_1, R.drawable.login_2, R.drawable.login_3
		};	

	/**
	 * Same length as loginImageIds, because createPage indexes both arrays with one position; the
	 * entries are overwritten from string resources each time a page is built.
	 */
	public static final String[] loginMessages =
		{
		"", "", ""
		};



	String legacyId 	= "";
	String androidId 	= "";
	String osVersion 	= "";
	String fbEmail		= "";
	String fbLocale		= "";
	String fbHometown	= "";
	String fbGender		= "";
	String fbName		= "";

	ImageView logoView;
	CircleIndicator pageIndicator;
	ProgressDialog progressDialog;

	/**
	 * Passed into the SimpleFacebook configuration below as the permissions asked for at login.
	 */
	Permission[] readPermissions = new Permission[] {
			Permission.USER_ABOUT_ME,Permission.EMAIL};


	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_newdesign);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait");
		Analytics.startTracking("login", null, true);
		
		logoView = findViewById(R.id.imageview_login);

		// The Facebook SDK is initialised here, ahead of the SimpleFacebook configuration and
		// getInstance further down in this method.
		FacebookSdk.sdkInitialize(this);
		Mint.initAndStartSession(LoginActivity.this, "YOUR_MINT_API_KEY");

		androidId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
		osVersion = android.os.Build.VERSION.RELEASE;

		// Both flags are reset on every creation, so a recreated activity again allows the
		// stored-token redirect in onResume.
		autoLogin = false;
		canAutoLogin = true;

		viewPager = findViewById(R.id.activity_main_viewPager);
		pageIndicator = findViewById(R.id.indicator);
		viewPager.setAdapter(new ImagePagerAdapter());
		pageIndicator.setViewPager(viewPager);




		// Builds text such as "android 8.0.0,O": the release string followed by the name of each
		// VERSION_CODES constant whose value equals the running SDK_INT.
		deviceInfo = new StringBuilder();
		deviceInfo.append("android ").append(android.os.Build.VERSION.RELEASE);

		// append the name of the VERSION_CODES constant matching the running SDK level
		Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
		for (Field field : fields) {
			String fieldName = field.getName();
			int fieldValue = -1;

			try
			{
				// The fields are static, so getInt ignores the object passed; if the read throws,
				// fieldValue stays -1, which never equals SDK_INT, and the field is skipped.
				fieldValue = field.getInt(new Object());
			}
			catch (IllegalArgumentException e){e.printStackTrace();}
			catch (IllegalAccessException e)  {e.printStackTrace();}
			catch (NullPointerException e)    {e.printStackTrace();}

			if (fieldValue == android.os.Build.VERSION.SDK_INT)
			{
				deviceInfo.append(",").append(fieldName);
			}
		}		


		// Handed to BuildInfo.info so that the description can be read elsewhere.
		BuildInfo.info = deviceInfo;



		// For each signing certificate, logs the Base64 of its "SHA" (SHA-1) digest. A missing
		// package or algorithm only skips the logging.
		PackageInfo info;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);

			for (Signature signature : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.e("MY KEY HASH:", keyHash);
			}
		} catch (PackageManager.NameNotFoundException e1) {

		} catch (NoSuchAlgorithmException e) {

		}		



		// Configured before getInstance below. WEB_ONLY makes the login run in a web dialog rather
		// than through an installed Facebook app.
		SimpleFacebook.setConfiguration(new SimpleFacebookConfiguration.Builder().setAppId(getResources().getString(R.string.facebook_app_id)).setNamespace(getResources().getString(R.string.fb_name_space))
				.setPermissions(readPermissions).setLoginBehavior(LoginBehavior.WEB_ONLY).build());

		fbSession = SimpleFacebook.getInstance(this);

		userStore = new UserPrefs(this);


		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.getString("FBIDs", "");

		logoView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Cleared before the login starts, so the onResume that follows the login screen
				// does not finish this activity early.
				canAutoLogin = false;
				fbSession.login(loginCallback);
			}
		});

		ActivityHelper.init(getApplicationContext());
		ActivityHelper.setup(LoginActivity.this, getWindow().getDecorView().getRootView().findViewById(R.id.login_app_name_1));

	}

	/**
	 * Pages are built on demand through the View-based instantiateItem overload. Each page's view
	 * is itself the key object returned, which is why isViewFromObject compares by identity.
	 */
	class ImagePagerAdapter extends PagerAdapter
	{
		View  pageView = null;
		LayoutInflater inflater = null;

		@Override
		public int getCount(){
			return loginImageIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			return createPage(container, position);
		}

		/**
		 * position runs from 0 to getCount() minus one, and the same index selects both the image
		 * and the caption.
		 */
		public View createPage(View container, int position)
		{
			inflater = LayoutInflater.from(LoginActivity.this);
			pageView = inflater.inflate(R.layout.view_pager_image_new_2, null);
			ImageView imageView = pageView.findViewById(R.id.view_pager_imageview);
			TextView textDesc   = pageView.findViewById(R.id.text_desc);

			imageView.setImageResource(loginImageIds[position]);
			// The captions are reloaded from resources on every page build, so they are resolved
			// against the configuration current at that time.
			loginMessages[0] = getResources().getString(R.string.login_message_1);
			loginMessages[1] = getResources().getString(R.string.login_message_2);
			loginMessages[2] = getResources().getString(R.string.login_message_3);
			textDesc.setText(loginMessages[position]);
			((ViewPager) container).addView(pageView, 0);		
			// Pages are inflated after onCreate's own ActivityHelper.setup call, so each page view
			// is passed to it separately.
			ActivityHelper.setup(LoginActivity.this, pageView);
			return pageView;
		}

		/**
		 * Removes the same view that createPage added and returned for this position.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	@Override
	protected void onResume() {		
		super.onResume();

		// Skipped after a logo tap; otherwise a non-empty stored token counts as logged in and
		// goes straight to MainActivity.
		if(canAutoLogin) {
			System.out.println("onresume ");
			if(userStore.getAccessToken().length()>0){
				System.out.println("onresume login");

				autoLogin = true;
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			else
				System.out.println("onresume logout");
		}

		// Re-fetched on each resume with this activity.
		fbSession = SimpleFacebook.getInstance(this);

		Analytics.resumeTracking();
	}

	/**
	 * onLogin stores the token before anything else and then requests the profile, whose result
	 * arrives later in profileListener. onFail and onException only print, without showing or
	 * dismissing the dialog.
	 */
	OnLoginListener loginCallback = new OnLoginListener() {
		@Override
		public void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions) {
			progressDialog.show();

			userStore.setAccessToken(accessToken);
			System.out.println("access token received");
			System.out.println("onLogin() is called.");
			// Of these fields, profileListener saves id, name, gender and email, and it only
			// prints the others.
			Profile.Properties properties = new Profile.Properties.Builder().add("name").add("email").add("id").add("location").add("hometown").add("gender").build();      
			fbSession.getProfile(properties, profileListener); 

		}

		@Override
		public void onFail(String reason) {         
			System.out.println("onFail() is called."+reason);
		}

		@Override
		public void onException(Throwable throwable) {     
			System.out.println("onException() is called.");
		}
	};

	/**
	 * Each print has its own try, so a failing getter skips only that line; the UserPrefs writes
	 * below are not guarded the same way.
	 */
	OnProfileListener profileListener = new OnProfileListener(){

		@Override
		public void onComplete(Profile response) {
			System.out.println("onProfileListener() is called.");

			try {
				System.out.println("FAcebook ID: "+response.getId());
			}catch(Exception e) {e.printStackTrace();}

			try {
				System.out.println("FAcebook Name: "+response.getName());

			}catch(Exception e) {e.printStackTrace();}

			try {
				System.out.println("FAcebook Email: "+response.getEmail());

			}catch(Exception e) {e.printStackTrace();}

			try {
				System.out.println("FAcebook HomeTown: "+response.getHometown());

			}catch(Exception e) {e.printStackTrace();}

			try {
				System.out.println("FAcebook Location: "+response.getLocation());

			}catch(Exception e) {e.printStackTrace();}

			// The picture address is only printed; nothing stores it.
			String profilePictureUrl = "http://graph.facebook.com/" + response.getId() + "/picture?type=large";
			System.out.println("FAcebook Picture Url: "+profilePictureUrl);

			userStore.setUserId(response.getId());
			userStore.setUserName(response.getName());
			userStore.setGender(response.getGender());
			userStore.setEmail(response.getEmail());

			

			// Dismissed before finish() so that the dialog does not outlive the activity.
			if(progressDialog.isShowing())
				progressDialog.dismiss();

			// When onResume has already opened MainActivity, opening it again here would start a
			// second copy.
			if(!autoLogin) {
					Intent i = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(i);
					finish();

			}
		}
	};
	/**
	 * Forwards the login result to SimpleFacebook, which then calls loginCallback; a throw while
	 * doing so is turned into a toast instead of a crash.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);      
		if(fbSession != null) {
			try {
				fbSession.onActivityResult(requestCode, resultCode, data); 
			}catch(Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Could not access facebook account.", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "Could not sign in to Facebook.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {	
		super.onDestroy();	

		// An activity destroyed while its dialog is still showing would leak the dialog's window.
		if(progressDialog.isShowing())
			progressDialog.dismiss();

		Analytics.stopTracking("login");
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
}
