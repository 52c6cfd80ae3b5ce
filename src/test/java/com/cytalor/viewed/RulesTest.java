/*
 * Opens RulesAndInfo with a friend and touch point in its intent, as MainActivity sends them, then
 * checks the name, the image left in place after the dialog closes, and which taps close the
 * screen.
 */
package com.cytalor.viewed;

import static com.cytalor.viewed.TestHelp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fb.app.whoviewedme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void showsTheFriendClosesTheDialogAndClosesOnATapOutsideOnly() throws Exception {
		// x and y go in as floats because MainActivity sends float extras; the profile travels
		// serialized.
		Intent intent = new Intent(TestHelp.app(), RulesAndInfo.class).putExtra("profile", new FriendProfile("2001", "Sam Lee")).putExtra("x", 10f).putExtra("y", 20f);
		RulesAndInfo rules = Robolectric.buildActivity(RulesAndInfo.class, intent).setup().get();
		assertEquals("Sam Lee", ((TextView) rules.findViewById(R.id.rules_textview_name)).getText().toString());
		// No picture server is reached here: the placeholder stays and the dialog closes.
		waitFor(() -> !rules.loadingDialog.isShowing());
		ImageView image = (ImageView) rules.findViewById(R.id.rules_image_full);
		assertEquals(R.drawable.card_view_orange_user, shadowOf(image.getDrawable()).getCreatedFromResId());

		// A tap on the name must not close the screen; only main_clickable_layout does.
		rules.findViewById(R.id.rules_textview_name).performClick();
		assertFalse(rules.isFinishing());
		rules.findViewById(R.id.main_clickable_layout).performClick();
		assertTrue(rules.isFinishing());
	}
}
