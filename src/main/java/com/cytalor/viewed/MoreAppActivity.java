/*
 * Lists other apps fetched from a catalogue endpoint. onCreate sets up a RecyclerView and starts
 * LoadAppsTask, which shows a progress dialog and runs loadApps on a background thread. loadApps
 * sends a POST request and parses the JSON "apps" array into MoreAppItem objects. Back on the main
 * thread, the task dismisses the dialog and attaches an AppListAdapter over the filled list. The
 * apps list is filled in the background and is given to an adapter only after loading has
 * finished.
 */
package com.cytalor.viewed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppActivity extends AppCompatActivity {

	RecyclerView appList;
	RecyclerView.LayoutManager layoutManager;
	RecyclerView.Adapter adapter;
	ArrayList<MoreAppItem> apps;
	Context appContext;
	ProgressDialog loadingDialog;
	/**
	 * page is also passed as the grid's span count at 490, so with 1 the grid shows one column.
	 */
	int page = 1;
	int pageSize = 20;
	ImageView backButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_more_app, null);
		setContentView(contentView);
		appContext = getApplicationContext();
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

		appList = findViewById(R.id.recycler_view1);

		// A span count of page (1) gives a single-column list.
		layoutManager = new GridLayoutManager(appContext, page);
		appList.setLayoutManager(layoutManager);

		backButton = findViewById(R.id.moreapp_back);

		apps = new ArrayList<MoreAppItem>();
		// The action bar is hidden, so the title, up arrow and colour set on it below are not
		// visible; backButton handles leaving the screen.
		getSupportActionBar().hide();
		getSupportActionBar().setTitle(getString(R.string.more_apps));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.app_green)));


		new LoadAppsTask().execute();

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// onInterceptTouchEvent returns false, so touches are never taken from the rows.
		appList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {


			}

			@Override
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {


				return false;
			}

			@Override
			public void onTouchEvent(RecyclerView rv, MotionEvent e) {

			}

		});
		ActivityHelper.setup(MoreAppActivity.this, contentView);

	}







	/**
	 * onPreExecute and onPostExecute run on the main thread around the background loadApps call,
	 * so the dialog exists before the task starts and is dismissed after it ends.
	 */
	public class LoadAppsTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new ProgressDialog(MoreAppActivity.this);
			loadingDialog.setMessage("Please wait");
			loadingDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			loadApps();
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

			super.onPostExecute(aVoid);
			loadingDialog.dismiss();
			// The adapter is created only here, after the background fill; if loading failed it is
			// built over an empty list.
			adapter = new AppListAdapter(getApplicationContext(), apps);
			appList.setAdapter(adapter);
		}
	}

	public void loadApps()
	{
		// Only an IOException sets this to null and skips parsing; other failures leave it as it
		// is, and the resulting parse error is swallowed below.
		String serverResponse = "";

		try {
			URL url = new URL("http://catalog.example/applications/action.php?do=getApplications_new");

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setRequestMethod("POST");
				
				System.out.println("Response Code: " + conn.getResponseCode());

				// Commons IO reads the whole body into one string, decoded as UTF-8.
				serverResponse = IOUtils.toString( new BufferedInputStream(conn.getInputStream()), "UTF-8" );
			} finally {
				// The finally block disconnects the connection even when reading the response code
				// or body throws.
				conn.disconnect();
			}

		} catch (MalformedURLException e) {
			
			e.printStackTrace();
		} catch (ProtocolException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
			serverResponse = null;
		}

		if (serverResponse != null) {
			try {
				// The response is expected to be an object whose "apps" array holds entries with
				// six string keys. A missing key throws and ends the loop, keeping the items added
				// so far; if the third entry lacked "ratings", two items would remain.
				JSONObject json = new JSONObject(serverResponse);
				System.out.println("tip json"+json);
				JSONArray appArray = json.getJSONArray("apps");

				for(int index=0;index<appArray.length();index++) {
					JSONObject appObject = appArray.getJSONObject(index);
					MoreAppItem app = new MoreAppItem();
					app.setAppId(appObject.getString("app_id"));
					app.setName(appObject.getString("name"));
					app.setPlayUrl(appObject.getString("play_url"));
					app.setImagePath(appObject.getString("image_path"));
					app.setAppName(appObject.getString("app_name"));
					app.setRatings(appObject.getString("ratings"));
					apps.add(app);
				}
				System.out.println("tip size "+apps.size());
			} catch (JSONException e) {
				
			}
		}

	}
	

	/**
	 * Every menu item, including the home/up arrow, acts as Back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		onBackPressed();
	
		return true;
	}
}
