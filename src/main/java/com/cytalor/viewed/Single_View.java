/*
 * Shows one tip in detail: a title passed in the Intent and, once a background request returns,
 * top and bottom texts plus a swipeable pager of images with descriptions. onCreate appends the
 * "master" extra to the request URL and starts DetailLoadTask. Its onPreExecute blocks the screen
 * with a dialog, doInBackground calls postRequest, and onPostExecute parses the JSON with Gson
 * into TipsResponse and fills the views. The task must start only after tipsUrl has been extended
 * and the views looked up, because it reads both.
 */
package com.cytalor.viewed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fb.app.whoviewedme.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cytalor.viewed.model.TipsResponse;
import com.splunk.mint.Mint;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Single_View extends AppCompatActivity {
	ScrollView scrollView;
	ImageView backButton;
	private boolean hasFocus = false;
	TextView titleText;
	ArrayList<String> imageUrls;
	ViewPager pager;
	TipsPagerAdapter adapter;
	LinearLayout pagerLayout;
	private ProgressDialog progressDialog;
	private String tag = MainActivity.class.getSimpleName();
	private String tipsUrl = "http://api.example/facebooktips/index.php?do=get_tips_detail&title_id=";
	TipsResponse tipsResponse;
	TextView imageTipsText, bottomText, topText;
	int itemCount;
	JSONObject response;
	String tipCount = "";

	ArrayList<String> titles = new ArrayList<String>();
	private String[] colorPalette = { "#F44336", "#9C27B0", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
			"#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#E91E63", "#FF9800", "#FF5722", "#795548", "#9E9E9E",
			"#607D8B" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = View.inflate(this, R.layout.content_single__view, null);
		setContentView(contentView);

		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY_2");

		Intent intent = getIntent();
		String key = intent.getStringExtra("Clicked_Item");
		String master = intent.getStringExtra("master");
		backButton = findViewById(R.id.tipdetail_back);

		// The "count" extra must be present, because onPostExecute calls equalsIgnoreCase on it to
		// decide whether to hide the pager.
		tipCount = intent.getStringExtra("count");

		getSupportActionBar().hide();
		Log.e("key", "key" + key);
		// tipsUrl ends in "title_id=", so master becomes the id. A missing extra appends the text
		// "null".
		tipsUrl = tipsUrl + master;
		Log.e("url", "url" + tipsUrl);
		titleText = findViewById(R.id.title_items);
		pager = findViewById(R.id.pager);
		scrollView = findViewById(R.id.mScrollView);
		imageTipsText = findViewById(R.id.image_tips);
		bottomText = findViewById(R.id.bottom_text);
		topText = findViewById(R.id.top_text);
		pagerLayout = findViewById(R.id.pagerLayout);

		imageUrls = new ArrayList<String>();

		titleText.setText(key);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		new DetailLoadTask().execute();

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				finish();

			}
		});
		ActivityHelper.setupView(this, contentView);

	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag records only the first time focus is gained and is never reset.
		if (!this.hasFocus) {
			this.hasFocus = true;

		}
	}

	/**
	 * Sends a POST with no body to the URL and returns the whole response decoded as UTF-8. On an
	 * IOException it returns null; on a malformed URL or protocol error it returns the empty
	 * string.
	 */
	public String postRequest(String myurl) {
		URL url;
		String response = "";
		try {

			url = new URL(myurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setRequestMethod("POST");
				System.out.println("Response Code: " + conn.getResponseCode());
				InputStream responseInputStream = new BufferedInputStream(conn.getInputStream());
				response = IOUtils.toString(responseInputStream, "UTF-8");
			} finally {
				// Runs in finally, so the connection is closed even when reading the stream
				// throws.
				conn.disconnect();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			response = null;
			e.printStackTrace();
		}
		return response;
	}

	public class DetailLoadTask extends AsyncTask<Void, Void, String> {
		/**
		 * Kept parallel to imageUrls: index i of each list comes from the same tip, and the
		 * adapter gets both lists.
		 */
		ArrayList<String> descriptions = new ArrayList<String>();;

		String responseBody = "";
		int position;

		@Override
		protected String doInBackground(Void... params) {
			responseBody = postRequest(tipsUrl);
			return responseBody;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Single_View.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			try {
				// A null result is skipped silently. An empty string reaches the JSONObject
				// constructor, which throws, and the catch below handles it.
				if (result != null) {
					response = new JSONObject(result);
					// Tips are read only when ResponseCode is the string "1". Any other value
					// leaves the views as they were.
					if (response.getString("ResponseCode").equals("1")) {
						Gson gson = new GsonBuilder().create();
						tipsResponse = gson.fromJson(result, TipsResponse.class);
						if (tipsResponse != null) {
							itemCount = tipsResponse.getTips().size();
							Log.e("MY", "GETIMAGE" + position);
							// Top and bottom texts are overwritten on every pass, so with three
							// tips the third tip's texts are the ones shown.
							for (int i = 0; i < tipsResponse.getTips().size(); i++) {
								bottomText.setText(tipsResponse.getTips().get(i).getBottomText());
								topText.setText(tipsResponse.getTips().get(i).getTopText());
								imageUrls.add(tipsResponse.getTips().get(i).getImageUrl());
								descriptions.add(tipsResponse.getTips().get(i).getDescription());
							}
							// A count of "0" hides the pager. If image URLs exist, the adapter
							// below is still built for the hidden pager.
							if (tipCount.equalsIgnoreCase("0")) {
								pagerLayout.setVisibility(View.GONE);
							}

							if (imageUrls.isEmpty()) {
								pagerLayout.setVisibility(View.GONE);
							} else {
								adapter = new TipsPagerAdapter(Single_View.this, imageUrls, descriptions);
								pager.setAdapter(adapter);
								CircleIndicator mIndicator = findViewById(R.id.indicator_circle);

								// The dot indicator is attached only for more than one page.
								// Example: a single description hides it.
								if (descriptions.size() > 1) {
									mIndicator.setViewPager(pager);
								} else {
									mIndicator.setVisibility(View.GONE);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
