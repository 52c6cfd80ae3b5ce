/*
 * Shows a settings screen with the user's stored name, email and profile picture, a notification
 * switch and five language choices, and turns them into stored preferences. onCreate reads
 * SettingsPrefs and UserProfile to fill the views, and the switch writes each change straight back
 * to SettingsPrefs. A language tap changes only the selectedLanguage field through onClick.
 * Nothing is saved until Done is tapped; then the code is stored, setAppLocale updates the
 * application resources and MainActivity is reopened. The same code-to-language mapping appears in
 * onCreate, the Done handler and onClick, and all three must be kept in step.
 */
package com.cytalor.viewed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;

import java.util.Locale;

public class Settings extends AppCompatActivity implements View.OnClickListener {

	SwitchCompat notifySwitch;
	ImageView backButton, profileImage;
	TextView versionText, nameText, emailText,doneText;
	SettingsPrefs prefs;
	UserProfile profile;
	RadioButton spanishRadio,portugueseRadio,frenchRadio,germanRadio,englishRadio;
	// "-1" English, "0" German, "1" Spanish, "2" French, "3" Portuguese
	String selectedLanguage="-1";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// the inflate and set steps.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = View.inflate(this, R.layout.setting_screen, null);
		setContentView(contentView);
		// The action bar is hidden at once. The title, colour and up arrow set below show only if
		// it is shown again, and the in-layout back image does the navigation instead.
		getSupportActionBar().hide();
		getSupportActionBar().setTitle(getString(R.string.action_settings));
		ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.app_green));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY_1");
		profileImage=findViewById(R.id.imageview_profile);
		backButton = findViewById(R.id.setting_imaegeview_back);
		notifySwitch = findViewById(R.id.switch_compat1);
		versionText = findViewById(R.id.settings_textview_version);
		emailText = findViewById(R.id.email);
		nameText = findViewById(R.id.name);
		doneText=findViewById(R.id.setting_text_done);
		englishRadio=findViewById(R.id.setting_radio_english);
		spanishRadio=findViewById(R.id.setting_radio_spanish);
		portugueseRadio=findViewById(R.id.setting_radio_portugese);
		frenchRadio=findViewById(R.id.setting_radio_french);
		germanRadio=findViewById(R.id.setting_radio_german);
		// Both helpers are created before any listener is attached, because the switch, Done and
		// onClick handlers all read prefs.
		prefs = new SettingsPrefs(Settings.this);
		profile = new UserProfile(Settings.this);
		englishRadio.setOnClickListener(this);
		spanishRadio.setOnClickListener(this);
		portugueseRadio.setOnClickListener(this);
		frenchRadio.setOnClickListener(this);
		germanRadio.setOnClickListener(this);
		// Both the radio buttons and their enclosing row layouts go to onClick, so a tap anywhere
		// on a row selects that language.
		findViewById(R.id.setting_layout_english).setOnClickListener(this);
		findViewById(R.id.setting_layout_german).setOnClickListener(this);
		findViewById(R.id.setting_layout_spanish).setOnClickListener(this);
		findViewById(R.id.setting_layout_french).setOnClickListener(this);
		findViewById(R.id.setting_layout_portugese).setOnClickListener(this);
		// The switch is set from prefs before its listener is attached below, so this first
		// setChecked does not write the value back.
		if (prefs.isNotificationEnabled()) {
			notifySwitch.setChecked(true);
		} else {
			notifySwitch.setChecked(false);
		}

		nameText.setText(profile.getName());
			emailText.setText(profile.getEmail());
		// The picture address is built from the stored user id. Glide shows the placeholder
		// drawable while the image loads.
		String imageUrl= "http://graph.facebook.com/" + profile.getUserId() + "/picture?type=large";
			Glide.with(Settings.this)
			.load(imageUrl)
			.placeholder(R.drawable.card_view_orange_user)
			.into(profileImage);

		notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				System.out.println("checked " + isChecked);
				if (isChecked) {
					prefs.setNotificationEnabled(true);
				} else {
					prefs.setNotificationEnabled(false);
				}
			}
		});

		// The versionName from the package manager is shown after the app name string and " v".
		PackageManager pm = getPackageManager();
		PackageInfo pInfo = null;

		try {
			pInfo = pm.getPackageInfo(getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e1) {

			e1.printStackTrace();
		}

		String version = pInfo.versionName;
		versionText.setText(getString(R.string.profile_stalker_small) + " v" + version);
		// The stored code picks which radio starts checked. A code outside the five values leaves
		// all five unchecked.
		selectedLanguage=prefs.getLanguageCode();
		System.out.println("local Language code: "+selectedLanguage);
			System.out.println("Settings latest lang new: "+selectedLanguage);



		if(selectedLanguage.equalsIgnoreCase("-1")){
			englishRadio.setChecked(true);
		}else if(selectedLanguage.equalsIgnoreCase("0")){
			germanRadio.setChecked(true);
		}else if(selectedLanguage.equalsIgnoreCase("1")){
			spanishRadio.setChecked(true);
		}else if(selectedLanguage.equalsIgnoreCase("2")){
			frenchRadio.setChecked(true);
		}
		else if(selectedLanguage.equalsIgnoreCase("3")){
			portugueseRadio.setChecked(true);
		}
		doneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is saved first, then the matching locale tag is applied. Example: "2"
				// stores "2" and sets "fr".
				prefs.setLanguageCode(selectedLanguage);
				if(selectedLanguage.equalsIgnoreCase("-1")){
					setAppLocale(getApplicationContext(),"en");
				}
				else if(selectedLanguage.equalsIgnoreCase("0")){
					setAppLocale(getApplicationContext(),"de");
				}
				else if(selectedLanguage.equalsIgnoreCase("1")){
					setAppLocale(getApplicationContext(),"es");
				}
				else if(selectedLanguage.equalsIgnoreCase("2")){
					setAppLocale(getApplicationContext(),"fr");
				}
				else if(selectedLanguage.equalsIgnoreCase("3")){
					setAppLocale(getApplicationContext(),"pt");
				}
				// With CLEAR_TOP, an existing MainActivity in the task has the activities above it
				// finished, so it is shown again rather than stacked. This screen then finishes
				// itself.
				Intent intent=new Intent(getApplicationContext(), MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		ActivityHelper.setupView(this, contentView);
	}

	/**
	 * Every menu item, including the up arrow, is handled as a Back press.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		onBackPressed();
		return true;
	}

	/**
	 * Makes the language tag the JVM default locale and writes it into the given context's
	 * resource configuration. The Done handler passes the application context, so resources read
	 * after the restart use the chosen language.
	 */
	public void setAppLocale(Context context, String language) {


		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();

		config.locale = locale;

		Locale currentLocale = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			currentLocale = context.getResources().getConfiguration().getLocales().get(0);
		else
			currentLocale = context.getResources().getConfiguration().locale;
		// updateConfiguration pushes the changed locale into the existing Resources object, so
		// later string lookups through it are resolved against the new language.
		resources.updateConfiguration(config, resources.getDisplayMetrics());

	}

	@Override
	public void onClick(View v) {
		// Each case checks one radio and clears the other four by hand, so exactly one stays
		// checked whether the row or the button was tapped. The row case and the button case for a
		// language do the same work.
		switch (v.getId()) {
			case R.id.setting_layout_english:
						englishRadio.setChecked(true);
						spanishRadio.setChecked(false);
						portugueseRadio.setChecked(false);
						frenchRadio.setChecked(false);
						germanRadio.setChecked(false);
				selectedLanguage="-1";
						doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_radio_english:
				englishRadio.setChecked(true);
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(false);
				selectedLanguage="-1";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_layout_german:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(true);
				englishRadio.setChecked(false);
				selectedLanguage="0";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_radio_german:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(true);
				englishRadio.setChecked(false);
				selectedLanguage="0";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_layout_spanish:
				spanishRadio.setChecked(true);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="1";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_radio_spanish:
				spanishRadio.setChecked(true);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="1";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_layout_french:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(true);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="2";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_radio_french:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(false);
				frenchRadio.setChecked(true);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="2";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_layout_portugese:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(true);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="3";
				doneText.setVisibility(View.VISIBLE);
				break;
			case R.id.setting_radio_portugese:
				spanishRadio.setChecked(false);
				portugueseRadio.setChecked(true);
				frenchRadio.setChecked(false);
				germanRadio.setChecked(false);
				englishRadio.setChecked(false);
				selectedLanguage="3";
				doneText.setVisibility(View.VISIBLE);
				break;
		}
		// This check overrides the VISIBLE set in each case, so Done is shown only when the choice
		// differs from the saved code. Example: with "1" saved, tapping Spanish hides Done and
		// tapping French shows it. An id not in the switch also ends up here.
		if(prefs.getLanguageCode().equalsIgnoreCase(selectedLanguage)){
			doneText.setVisibility(View.INVISIBLE);
		}else{
			doneText.setVisibility(View.VISIBLE);
		}
	}

}
