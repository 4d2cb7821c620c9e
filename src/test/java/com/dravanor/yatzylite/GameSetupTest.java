/*
 * Checks GameSetup's sounds, which play through the one static MediaPlayer mp. With sound on, each
 * sound call creates a player for its raw resource and starts it, ending the player before it, and
 * sound_off leaves mp null. After sound is switched off in the settings screen, none of the sound
 * calls touches mp.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameSetupTest {

	YatzyMainActivity menu;

	@Before
	public void startMenu() {
		// the host's part: media info for the player that the sounds use
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		menu = Robolectric.setupActivity(YatzyMainActivity.class);
	}

	@Test
	public void withSoundOnEachSoundReplacesThePlayingOne() {
		// Sound is on by default when no preference has been stored.
		assertTrue(GameSetup.soundon());
		AtomicInteger made = new AtomicInteger();
		// The listener counts every MediaPlayer created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made.incrementAndGet());
		// Four of the five entries are true and exactly four players are created, so one dice
		// sound plays per true entry and mp ends as a dice player.
		new Board().rolldices(new Boolean[] {true, true, false, true, true});
		assertEquals(4, made.get());
		assertEquals(R.raw.dice, shadowOf(GameSetup.mp).getSourceResId());

		GameSetup.sound_open();
		MediaPlayer open = GameSetup.mp;
		assertEquals(R.raw.open, shadowOf(open).getSourceResId());
		assertEquals(State.STARTED, shadowOf(open).getState());
		GameSetup.sound_move();
		// Starting the move sound ends the open player, so only one player is live at a time.
		assertEquals(State.END, shadowOf(open).getState());
		assertEquals(R.raw.move, shadowOf(GameSetup.mp).getSourceResId());
		GameSetup.sound_drop();
		assertEquals(R.raw.drop, shadowOf(GameSetup.mp).getSourceResId());
		GameSetup.sound_off();
		assertNull(GameSetup.mp);
	}

	@Test
	public void withSoundOffNoPlayerIsMade() {
		// Sound is switched off the way a user does it: the settings screen is opened from the
		// menu and its checkbox clicked.
		menu.findViewById(R.id.settings).performClick();
		ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		tools.findViewById(R.id.checkbox_sound).performClick();
		assertFalse(GameSetup.soundon());

		MediaPlayer before = GameSetup.mp;
		GameSetup.sound_shuffle();
		GameSetup.applause();
		GameSetup.sound_open();
		GameSetup.sound_move();
		GameSetup.sound_drop();
		// mp is the same object as before, so no call created or released a player.
		assertSame(before, GameSetup.mp);
	}
}
