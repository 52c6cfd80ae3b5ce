/*
 * Pages are built lazily. instantiateItem inflates a page, sets its description, starts a Glide
 * load for its image and adds it to the container. destroyItem removes it again when the pager no
 * longer keeps it.
 */
package com.cytalor.viewed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fb.app.whoviewedme.R;

import java.util.ArrayList;

/**
 * A page a tip image: the image and its description.
 */
public class TipsPagerAdapter extends PagerAdapter {

	Context context;
	/**
	 * Parallel lists: index i of each describes page i.
	 */
	ArrayList<String> imageUrls, descriptions;

	public TipsPagerAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> descriptions) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.descriptions = descriptions;
	}

	@Override
	public int getCount() {
		// The page count comes from imageUrls alone, so descriptions must be at least as long, or
		// instantiateItem throws IndexOutOfBoundsException.
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key that instantiateItem returns is the page view itself, so the pager matches a
		// child view to its page by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because addView below does the attaching; attaching twice would
		// throw.
		View page = LayoutInflater.from(context).inflate(R.layout.view_pager_image_new_2, container, false);
		((TextView) page.findViewById(R.id.text_desc)).setText(descriptions.get(position));
		Glide.with(context).load(imageUrls.get(position)).into((ImageView) page.findViewById(R.id.view_pager_imageview));
		// The pager expects instantiateItem to add the page to the container itself.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the page that instantiateItem returned, so the cast to View always holds.
		container.removeView((View) object);
	}
}
