/*
 * Builds the two lists and then fills them asynchronously: friends arrive through the
 * SimpleFacebook callback and titles through TitlesLoadTask. Each list's click handler indexes the
 * same position into lists that were filled in the same order as its rows. The friend click reads
 * the raw coordinates that the touch listener saved just before it, and sends them to RulesAndInfo
 * with the profile. onCreate also schedules the reminder through AlarmReceiver and applies the app
 * typeface.
 */
package com.cytalor.viewed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fb.app.whoviewedme.R;
import com.splunk.mint.Mint;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account's friends and the tip titles from the tips server. A friend opens in full
 * screen, a title opens its tips, and the menu opens the settings and the other apps.
 */
public class MainActivity extends AppCompatActivity {

	ListView friendList, tipList;
	/**
	 * Kept in the same order as the names in the adapter, so a row's position picks its profile.
	 */
	ArrayList<FriendProfile> friends = new ArrayList<FriendProfile>();
	/**
	 * titles, titleIds and tipCounts are parallel lists: index i of each describes row i of
	 * tipList.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> titleIds = new ArrayList<String>();
	ArrayList<String> tipCounts = new ArrayList<String>();
	/**
	 * Raw screen coordinates of the last touch on the friend list; both stay 0 if a click arrives
	 * without a touch.
	 */
	float touchX, touchY;
	/**
	 * The answer must be JSON with a "titles" array whose entries carry "title", "title_id" and
	 * "count".
	 */
	private String titlesUrl = "http://api.example/facebooktips/index.php?do=get_tips_title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_main, null);
		setContentView(contentView);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

		friendList = findViewById(R.id.main_list_friends);
		tipList = findViewById(R.id.main_list_tips);

		SimpleFacebook.getInstance(this).getFriends(new OnFriendsListener() {
			@Override
			public void onComplete(List<Profile> response) {
				// The names are gathered separately because the ArrayAdapter shows strings, while
				// the profiles stay in friends for the click.
				ArrayList<String> names = new ArrayList<String>();
				for (Profile friend : response) {
					friends.add(new FriendProfile(friend.getId(), friend.getName()));
					names.add(friend.getName());
				}
				friendList.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, names));
			}
		});

		// The tap's point is where RulesAndInfo scales the picture from.
		friendList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchX = event.getRawX();
				touchY = event.getRawY();
				// Returning false lets the list go on handling the touch, so the item click still
				// fires after the coordinates are saved.
				return false;
			}
		});
		friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, RulesAndInfo.class);
				// The touch comes before the click, so x and y are those of this tap; a
				// programmatic click sends 0 and 0.
				intent.putExtra("profile", friends.get(position));
				intent.putExtra("x", touchX);
				intent.putExtra("y", touchY);
				startActivity(intent);
			}
		});
		tipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, Single_View.class);
				intent.putExtra("Clicked_Item", titles.get(position));
				intent.putExtra("master", titleIds.get(position));
				intent.putExtra("count", tipCounts.get(position));
				startActivity(intent);
			}
		});

		// The fetch starts as soon as the activity is created; tipList has no adapter until
		// onPostExecute sets one.
		new TitlesLoadTask().execute();
		new AlarmReceiver().scheduleNotification(this);
		// Runs last so it can reach the views inflated above; the list rows created later are not
		// walked.
		ActivityHelper.setupView(this, contentView);
	}

	/**
	 * Fetches the titles in the background and lists them on the UI thread. No answer lists none.
	 */
	public class TitlesLoadTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(titlesUrl).openConnection();
				try {
					// A POST with no body; the finally block closes the connection whether or not
					// reading succeeds.
					conn.setRequestMethod("POST");
					return IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
				} finally {
					conn.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					// Entries read before a JSON error stay in the lists, because each is added as
					// soon as it is parsed.
					JSONArray titleArray = new JSONObject(result).getJSONArray("titles");
					for (int index = 0; index < titleArray.length(); index++) {
						JSONObject title = titleArray.getJSONObject(index);
						titles.add(title.getString("title"));
						titleIds.add(title.getString("title_id"));
						tipCounts.add(title.getString("count"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Set even when result is null or parsing fails, so the list always gets an adapter,
			// which may be empty.
			tipList.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, titles));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true is what makes the menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_settings:
				startActivity(new Intent(this, Settings.class));
				return true;
			case R.id.more_apps:
				startActivity(new Intent(this, MoreAppActivity.class));
				return true;
		}
		// Items not handled here, such as home, go to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
