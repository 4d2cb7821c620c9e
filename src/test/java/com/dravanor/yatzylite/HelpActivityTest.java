/*
 * Opens the help screen from the menu and checks that its text view shows the string navodila as
 * styled text. That text holds the instructions heading and one ImageSpan for each <img tag in the
 * string, so every image reference is turned into a picture. The next button finishes the screen
 * with RESULT_CANCELED, since no result is set.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void helpShowsTheInstructionsWithTheirDiceImages() {
		YatzyMainActivity menu = Robolectric.setupActivity(YatzyMainActivity.class);
		menu.findViewById(R.id.help).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		Spanned text = (Spanned) ((TextView) help.findViewById(R.id.HelpView)).getText();
		assertTrue(text.toString().contains("How to play"));
		// Splitting on "<img" gives one more piece than there are tags, hence the minus one.
		int images = help.getString(R.string.navodila).split("<img").length - 1;
		assertTrue(images > 0);
		assertEquals(images, text.getSpans(0, text.length(), ImageSpan.class).length);

		help.findViewById(R.id.button_next).performClick();
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(help).getResultCode());
	}
}
