/*
 * Walks a view tree depth first and sets one shared Typeface on every TextView it finds. init must
 * run before setup, or the walk changes nothing.
 */
package com.cytalor.viewed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives the app's typeface to every TextView of a screen. Until init has run, texts keep the
 * theme's typeface.
 */
public class ActivityHelper {

	static Typeface typeface;

	public static void init(Context context) {
		// Only the first call creates the face, so every screen set up afterwards shares the same
		// instance.
		if (typeface == null)
			typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
	}

	public static void setup(Activity activity, View view) {
		// A TextView is never descended into. Only ViewGroups recurse, and only over the children
		// they hold now, so rows added later keep the theme's face.
		if (view instanceof TextView && typeface != null) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				setup(activity, group.getChildAt(i));
		}
	}

	public static void setupView(Activity activity, View view) {
		setup(activity, view);
	}
}
