/*
 * Opens Single_View with the Clicked_Item, master and count extras, against the stub server or a
 * port with nothing behind it. Each open waits until the latest dialog has closed before anything
 * is checked. The cases are: title 1 with three images and an indicator, one image with no
 * indicator, count 0 with the pager hidden, and an unknown title or no answer, which leaves the
 * texts empty and the pager without an adapter.
 */
package com.cytalor.viewed;

import static com.cytalor.viewed.TestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TipDetailTest {

	/**
	 * master selects the title whose tips are fetched, and count is passed apart from the fetched
	 * data: "0" hides the pager layout whatever the answer holds.
	 */
	static Single_View open(String master, String count) throws Exception {
		Intent intent = new Intent(TestHelp.app(), Single_View.class).putExtra("Clicked_Item", "Title").putExtra("master", master).putExtra("count", count);
		Single_View tip = Robolectric.buildActivity(Single_View.class, intent).setup().get();
		// getLatestDialog is whichever dialog was shown last, so in a test that opens two
		// activities this waits on the second one's dialog.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return tip;
	}

	static String text(Single_View tip, int id) {
		return ((TextView) tip.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheTipsTextsAndImagesAndBackCloses() throws Exception {
		TestHelp.stubServer();
		Single_View tip = open("1", "3");
		assertEquals("Title", text(tip, R.id.title_items));
		assertEquals("Review tags.", text(tip, R.id.top_text));
		assertEquals("Nothing shows before you allow it.", text(tip, R.id.bottom_text));
		ViewPager pager = (ViewPager) tip.findViewById(R.id.pager);
		// Three pages match the count "3", and with more than one image the circle indicator is
		// shown.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, tip.findViewById(R.id.indicator_circle).getVisibility());
		ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.view_pager_imageview);
		// Glide loads the picture in the background from the stub server, so this runs the looper
		// until Glide has set its drawable on the first page.
		waitFor(() -> image.getDrawable() instanceof GlideDrawable);

		tip.findViewById(R.id.tipdetail_back).performClick();
		assertTrue(tip.isFinishing());
	}

	@Test
	public void oneImageHasNoIndicatorAndCountZeroHidesThePager() throws Exception {
		TestHelp.stubServer();
		Single_View one = open("2", "1");
		assertEquals(View.GONE, one.findViewById(R.id.indicator_circle).getVisibility());
		// With count "1" the pager layout stays but the circle indicator is gone, while "0" hides
		// the whole layout.
		assertEquals(View.VISIBLE, one.findViewById(R.id.pagerLayout).getVisibility());
		Single_View none = open("3", "0");
		assertEquals(View.GONE, none.findViewById(R.id.pagerLayout).getVisibility());
	}

	@Test
	public void anotherCodeOrNoAnswerShowsNothing() throws Exception {
		TestHelp.stubServer();
		// The stub answers an unknown title_id with ResponseCode "0" and no tips, so no text is
		// set and the pager never gets an adapter.
		Single_View unknown = open("99", "1");
		assertEquals("", text(unknown, R.id.top_text));
		assertNull(((ViewPager) unknown.findViewById(R.id.pager)).getAdapter());
		// Nothing listens on port 9, so the request fails and the screen ends as it did for an
		// unknown code. Later tests call stubServer, which sets the port back.
		TestHelp.proxyTo(9);
		Single_View unanswered = open("1", "3");
		assertEquals("", text(unanswered, R.id.top_text));
		assertNull(((ViewPager) unanswered.findViewById(R.id.pager)).getAdapter());
	}
}
