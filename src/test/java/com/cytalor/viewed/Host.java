/*
 * Drives the launch by hand. It resolves the launcher from the package manager, advances the main
 * looper so the splash's delayed work runs, sends a touch, waits for the intent the splash starts,
 * and builds that activity from it. screenshot draws each window's decor view into a bitmap;
 * GraphicsMode NATIVE makes that drawing produce real pixels.
 */
package com.cytalor.viewed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part in a run of the app under Robolectric: the manifest's application, then its
 * launcher activity, through the splash to the login screen, with a PNG of each screen in
 * target/screens. Run it with: mvn -B test -Dtest=Host
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {

	@Test
	public void start() throws Exception {
		Context app = TestHelp.app();
		TestHelp.sign();
		// Read from the manifest, so the test follows whatever the launcher is rather than naming
		// the splash class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start, resume and the first layout, so the window has a size before
		// it is drawn.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs every main-looper task due within the next four seconds, so the splash's timed work
		// has run before the picture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		screenshot(splash, "splash");

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10), with the down time equal to the event time, stands in
		// for a tap.
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Polls until the splash has started something, since the start may come later than the
		// touch.
		TestHelp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent from the queue, while the peek above only
		// looks.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Runs the login screen's pending posts so the screenshot shows its settled state.
		shadowOf(Looper.getMainLooper()).idle();
		screenshot(login, "login");
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// The view must already be laid out; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The result of mkdirs is ignored, so an existing directory is fine; the file is then
		// written relative to the working directory.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screens/" + name + ".png");
	}
}
