/*
 * Drives the settings screen. By default sound and animation are checked and the name field is
 * visible. Each checkbox click and the name edit are written straight to the preferences file, as
 * "off" or as the typed text. Turning sound off also mutes the system stream through the menu's
 * audio manager. A new settings screen shows the stored values again, and turning sound back on
 * unmutes the stream.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

	@Test
	public void settingsAreStoredAndShownAgain() {
		YatzyMainActivity menu = Robolectric.setupActivity(YatzyMainActivity.class);
		menu.findViewById(R.id.settings).performClick();
		ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(((CheckBox) tools.findViewById(R.id.checkbox_sound)).isChecked());
		assertTrue(((CheckBox) tools.findViewById(R.id.checkbox_animation)).isChecked());
		assertEquals(View.VISIBLE, tools.findViewById(R.id.player_name).getVisibility());

		tools.findViewById(R.id.checkbox_sound).performClick();
		tools.findViewById(R.id.checkbox_animation).performClick();
		((EditText) tools.findViewById(R.id.player_name)).setText("Ana");
		// No save button is pressed, yet all three values are already stored here, so the screen
		// writes each change as it happens.
		SharedPreferences prefs = tools.getSharedPreferences(tools.getString(R.string.preference_file), Context.MODE_PRIVATE);
		assertEquals("off", prefs.getString(tools.getString(R.string.profile_soundon), null));
		assertEquals("off", prefs.getString(tools.getString(R.string.profile_animation_on), null));
		assertEquals("Ana", prefs.getString(tools.getString(R.string.profile_player_name), null));
		// YatzyMainActivity.mgr is set only in the menu's onCreate, which is why the menu is
		// started before the settings screen.
		assertTrue(YatzyMainActivity.mgr.isStreamMute(AudioManager.STREAM_SYSTEM));
		tools.findViewById(R.id.btnToolsBack).performClick();
		assertTrue(tools.isFinishing());

		// Built without the menu's intent, so the checkbox states and the name can only come from
		// the stored preferences.
		ToolsActivity again = Robolectric.setupActivity(ToolsActivity.class);
		assertFalse(((CheckBox) again.findViewById(R.id.checkbox_sound)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.checkbox_animation)).isChecked());
		assertEquals("Ana", ((EditText) again.findViewById(R.id.player_name)).getText().toString());
		again.findViewById(R.id.checkbox_sound).performClick();
		assertFalse(YatzyMainActivity.mgr.isStreamMute(AudioManager.STREAM_SYSTEM));
	}
}
