/*
 * Binds MoreAppItem entries to item_app rows. onCreateViewHolder inflates a row and caches its
 * views in AppHolder, onBindViewHolder fills them and attaches the tap, and getItemCount reads the
 * list it was given.
 */
package com.cytalor.viewed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fb.app.whoviewedme.R;

import java.util.ArrayList;

/**
 * One row per app: its image, name and ratings. A tap opens its store page. The context is the
 * application's, so the page opens as a new task.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

	Context context;
	/**
	 * Held by reference, not copied, so later changes to the caller's list show only after the
	 * adapter is notified.
	 */
	ArrayList<MoreAppItem> apps;

	public AppListAdapter(Context context, ArrayList<MoreAppItem> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
		// only for the row's layout params.
		return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
	}

	@Override
	public void onBindViewHolder(AppHolder holder, int position) {
		// position indexes apps directly, so it must stay below apps.size(), which getItemCount
		// reports.
		final MoreAppItem app = apps.get(position);
		holder.appName.setText(app.getAppName());
		holder.ratings.setText(app.getRatings());
		// The app icon shows while the image loads.
		Glide.with(context).load(app.getImagePath()).placeholder(R.drawable.icon).into(holder.image);
		// A new listener is set on every bind, so a recycled row opens the app it shows now, not
		// the one it showed before.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPlayUrl()));
				// Starting an activity from a context that is not an Activity throws without this
				// flag, so every tap would fail.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	/**
	 * Looks up the three views once per row, so binding does no findViewById.
	 */
	static class AppHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView appName, ratings;

		AppHolder(View row) {
			super(row);
			image = row.findViewById(R.id.app_image);
			appName = row.findViewById(R.id.app_name);
			ratings = row.findViewById(R.id.app_ratings);
		}
	}
}
