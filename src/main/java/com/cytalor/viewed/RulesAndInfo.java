/*
 * Shows one friend's profile picture and name full screen. The caller passes a serializable
 * FriendProfile under "profile" and float "x" and "y" extras. A progress dialog with a custom
 * layout stays up while Glide loads the picture, and either the success or the failure callback
 * dismisses it. Tapping the full-screen layout or the main clickable layout closes the activity.
 * Analytics tracking for "fullscreen" starts in onCreate, resumes in onResume and stops in
 * onDestroy.
 */
package com.cytalor.viewed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;

public class RulesAndInfo extends Activity{

	LinearLayout fullscreenLayout;
	ImageView fullImage;
	TextView nameView;
	Dialog loadingDialog;
	RelativeLayout mainLayout;
	


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.rules_and_info, null);
		setContentView(contentView);
		Mint.initAndStartSession(RulesAndInfo.this, "YOUR_MINT_API_KEY");

		Analytics.startTracking("fullscreen", null, true);

		fullscreenLayout = findViewById(R.id.rules_linear_fullscreen);
		mainLayout = findViewById(R.id.main_layout);

		// The intent must carry extras with a FriendProfile under "profile"; friend is used below
		// without a null check.
		FriendProfile friend = (FriendProfile)getIntent().getExtras().getSerializable("profile");


		nameView = findViewById(R.id.rules_textview_name);
		fullImage = findViewById(R.id.rules_image_full);

		// ProgressDialog.show displays the dialog at once, and its content is then swapped for the
		// custom progress layout.
		loadingDialog = ProgressDialog.show(RulesAndInfo.this, getResources().getString(R.string.download_files), getResources().getString(R.string.wait));
		View loadingView = View.inflate(this, R.layout.progress_rules, null);
		loadingDialog.setContentView(loadingView);
		ActivityHelper.setup(RulesAndInfo.this, loadingView);


		


		fullscreenLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("rules finish call");
				finish();
			}
		});

		float x = getIntent().getExtras().getFloat("x");
		float y = getIntent().getExtras().getFloat("y");
		
		System.out.println("x "+x);
		System.out.println("y "+y);

		
        // Scales from zero to full size over one second, pivoting on (x, y) in absolute pixels
        // taken from the extras.
        ScaleAnimation anim = new ScaleAnimation(0,1,0,1,x,y);
        anim.setDuration(1000);
		
		// Requests a 300 by 300 picture by the friend's id.
		String profilePictureUrl = "https://graph.facebook.com/"+friend.getId()+"/picture?width=300&height=300";
		nameView.setText(friend.getName());
		loadingDialog.show();

		Glide.with(RulesAndInfo.this)
		.load(profilePictureUrl)
		.placeholder(R.drawable.card_view_orange_user)
		.listener(new RequestListener<String, GlideDrawable>() {
			// Both callbacks return false, so Glide still sets the loaded image or the placeholder
			// on fullImage itself, and the dialog closes on either outcome.
			@Override
			public boolean onException(Exception e,
					String model, 
					Target<GlideDrawable> target,
					boolean isFirstResource) 
			{

				loadingDialog.dismiss();				
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource,
					String model,
					Target<GlideDrawable> target,
					boolean isFromMemoryCache, 
					boolean isFirstResource) { 

				loadingDialog.dismiss();				
				return false;
			}
		}).into(fullImage);

		nameView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

			}});
		
		RelativeLayout mainClickableLayout = findViewById(R.id.main_clickable_layout);
		
		mainClickableLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				finish();
			}});
		ActivityHelper.setup(RulesAndInfo.this, contentView);

	}

	@Override
	protected void onResume() {
		super.onResume();

		Analytics.resumeTracking();
	}
	/**
	 * Stops the "fullscreen" tracking that onCreate started.
	 */
	@Override
	protected void onDestroy() {	
		super.onDestroy();	

		Analytics.stopTracking("fullscreen");

	}
}
