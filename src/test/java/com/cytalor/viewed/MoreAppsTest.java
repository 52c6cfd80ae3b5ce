/*
 * Loads MoreAppActivity against served or unreachable catalogues, then checks the rows, the store
 * link opened by a tap, and both ways of closing the screen. load waits for the adapter and then
 * forces a layout, because a RecyclerView creates its rows only while laying out.
 */
package com.cytalor.viewed;

import static com.cytalor.viewed.TestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	static RecyclerView load(MoreAppActivity more) throws Exception {
		RecyclerView list = (RecyclerView) more.findViewById(R.id.recycler_view1);
		waitFor(() -> list.getAdapter() != null);
		// Without this fixed 480 by 800 pass, getChildAt(0) would be null and the first row could
		// not be read.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void listsTheCatalogueATapOpensTheAppsPageAndBackCloses() throws Exception {
		TestHelp.stubServer();
		MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
		RecyclerView list = load(more);
		assertEquals(3, list.getAdapter().getItemCount());
		View row = list.getChildAt(0);
		assertEquals("Quick Notes", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
		assertEquals("4.5", ((TextView) row.findViewById(R.id.app_ratings)).getText().toString());
		row.performClick();
		// Read from the application's shadow, because the adapter starts the page from the
		// application context.
		Intent page = shadowOf(TestHelp.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=example.notes", page.getDataString());

		more.findViewById(R.id.moreapp_back).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void anEntryThatLacksAKeyEndsTheList() throws Exception {
		String app = "{\"app_id\":\"1\",\"name\":\"n\",\"play_url\":\"p\",\"image_path\":\"i\",\"app_name\":\"a\",\"ratings\":\"4\"}";
		// A bad entry sits between two complete ones; a count of 1 shows that reading stops at the
		// bad entry and drops the complete one after it.
		TestHelp.serve("{\"apps\":[" + app + ",{\"app_id\":\"2\"}," + app + "]}");
		assertEquals(1, load(Robolectric.setupActivity(MoreAppActivity.class)).getAdapter().getItemCount());
	}

	@Test
	public void noServerGivesAnEmptyListAndUpCloses() throws Exception {
		TestHelp.proxyTo(9);
		MoreAppActivity more = Robolectric.setupActivity(MoreAppActivity.class);
		// Even with no answer, the adapter is set, with zero items.
		assertEquals(0, load(more).getAdapter().getItemCount());
		shadowOf(more).clickMenuItem(android.R.id.home);
		assertTrue(more.isFinishing());
	}
}
