/*
 * Shows an animated splash screen, then opens LoginActivity after about four seconds, or sooner on
 * a touch. onCreate starts the title animations and a background thread that waits on its own
 * monitor for splashDelay ms. onTouchEvent notifies that same thread object to end the wait early.
 * Either way, the thread's finally block finishes the splash and starts the login screen unless
 * the activity is already finishing.
 */
package com.cytalor.viewed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;

public class SplashScreen extends Activity {
	/**
	 * Wait time in milliseconds before the login screen opens.
	 */
	protected int splashDelay = 4000;
	private Thread splashThread;
	final SplashScreen screen = this;
	String label = "";
	TextView titleWho, titleViewed, titleMyProfile;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sets the window to 32-bit RGBA pixels once it is attached.
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = View.inflate(this, R.layout.splash_screen_new, null);
		setContentView(contentView);

		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY_2");

		label = "";
		titleWho = findViewById(R.id.splash_title_who);
		titleViewed = findViewById(R.id.splash_title_viewed);
		titleMyProfile = findViewById(R.id.splash_title_myprofile);

		animateTitles();

		splashThread = new Thread() {

			@Override
			public void run() {
				try {

					// Inside run, this is the thread object itself, the same object onTouchEvent
					// locks and notifies. wait needs its monitor held.
					synchronized (this) {

						wait(splashDelay);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					// Runs after a timeout, a notify or an interrupt. The isFinishing check stops
					// the login screen from opening after the splash has already been closed.
					if (!isFinishing()) {
						finish();
						Intent i = new Intent();
						i.setClass(SplashScreen.this, LoginActivity.class);
						startActivity(i);
					}

					try {
						sleep(splashDelay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};

		splashThread.start();
		ActivityHelper.setupView(this, contentView);
	}

	private void animateTitles() {
		// The three titles bounce in from the right at the same time, each over 2000 ms.
		YoYo.with(Techniques.BounceInRight)
				.duration(2000)
				.withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) { }

					@Override
					public void onAnimationRepeat(Animator animation) { }

					@Override
					public void onAnimationEnd(Animator animation) { }

					@Override
					public void onAnimationCancel(Animator animation) { }
				})
				.playOn(titleWho);

		YoYo.with(Techniques.BounceInRight)
				.duration(2000)
				.withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) { }

					@Override
					public void onAnimationRepeat(Animator animation) { }

					@Override
					public void onAnimationEnd(Animator animation) { }

					@Override
					public void onAnimationCancel(Animator animation) { }
				})
				.playOn(titleViewed);

		YoYo.with(Techniques.BounceInRight)
				.duration(2000)
				.withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) { }

					@Override
					public void onAnimationRepeat(Animator animation) { }

					@Override
					public void onAnimationEnd(Animator animation) {
						// Only the third title's listener acts. When it ends, imageView1 is made
						// visible and bounces in from the left over 1500 ms.
						findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
						YoYo.with(Techniques.BounceInLeft).duration(1500).playOn(findViewById(R.id.imageView1));
					}

					@Override
					public void onAnimationCancel(Animator animation) { }
				})
				.playOn(titleMyProfile);
	}


	// A touch wakes the splash thread so the login screen opens early
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// Only ACTION_DOWN wakes the thread. notifyAll must be called while holding splashThread's
		// monitor. Returning true consumes every touch event.
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			synchronized (splashThread) {
				splashThread.notifyAll();
			}
		}
		return true;
	}
}
