/*
 * Checks that the launcher intent resolves to YatzyMainActivity, that the menu shows a preset last
 * score, and that each of the four buttons starts its own screen.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YatzyMainActivityTest {

	@Test
	public void launcherShowsMenuAndItsButtonsOpenTheFourScreens() {
		// ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, is the intent a home screen
		// sends, so resolving it checks the launcher entry.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(YatzyMainActivity.class.getName(), launcher.activityInfo.name);

		// Set before the activity is built because onResume reads the static into the text.
		YatzyMainActivity.last_score = 42;
		YatzyMainActivity menu = Robolectric.buildActivity(YatzyMainActivity.class, launch).setup().get();
		assertEquals("Last score: 42", ((TextView) menu.findViewById(R.id.last_score)).getText().toString());

		int[] buttons = {R.id.play, R.id.scores, R.id.settings, R.id.help};
		Class<?>[] screens = {GameActivity.class, ScoreBoardActivity.class, ToolsActivity.class, HelpActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each step sees only the
			// start made by its own button.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
