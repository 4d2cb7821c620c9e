/*
 * Drives GameActivity the way a player does: the game is started from the menu's play button,
 * buttons are clicked through press, and results are read from view texts, die backgrounds and the
 * activity's fields. diceWillShow swaps the board's Random so that throws are predictable. The
 * tests cover rolling up to three times, holding dice, choosing and undoing a field, recording it
 * with next, and the end of a game, where the score is stored in the results table, returned to
 * the menu as the result code and applauded.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	static final int[] DICE = {R.id.dice0, R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4};
	/**
	 * FACES[v] is the drawable for die value v; index 0 is the blank face shown before the first
	 * throw and after a new turn.
	 */
	static final int[] FACES = {R.drawable.dice0, R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
			R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};
	// fields in board order: ones to sixes, pair, two pairs, three and four of a kind, straights,
	// full house, chance, yatzy
	static final int[] FIELDS = {R.id.ones, R.id.twos, R.id.threes, R.id.fours, R.id.fives, R.id.sixes,
			R.id.pair, R.id.two_pairs, R.id.threeof, R.id.fourof, R.id.small, R.id.large, R.id.full,
			R.id.chance, R.id.yatzy};

	/**
	 * The controller is kept so the menu can be paused, given the game's result and resumed like a
	 * real return.
	 */
	ActivityController<YatzyMainActivity> menu;
	Intent play;
	GameActivity game;

	@Before
	public void openGameFromMenu() {
		// the host's part: media info for the player that the sounds use
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		menu = Robolectric.buildActivity(YatzyMainActivity.class).setup();
		game = startGame();
	}

	/**
	 * The game is built from the intent the menu actually started, and that intent stays in play
	 * so the result can later be delivered back against it.
	 */
	private GameActivity startGame() {
		menu.get().findViewById(R.id.play).performClick();
		play = shadowOf(menu.get()).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, play).setup().get();
	}

	private void press(int id) {
		View v = game.findViewById(id);
		// Fails on a disabled view instead of letting the click pass unnoticed, so every press
		// also checks that the button is enabled.
		assertTrue(v.isEnabled());
		v.performClick();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int face(int die) {
		// Identifies the die's current face by the drawable resource its background was created
		// from.
		return shadowOf(game.findViewById(DICE[die]).getBackground()).getCreatedFromResId();
	}

	// The next throws show these values, die after die.
	private void diceWillShow(int... values) {
		// nextInt returns the wanted value minus one; the first test shows that values 1 to 5 then
		// put faces 1 to 5 on dice 0 to 4. The index keeps counting across throws and wraps, so
		// diceWillShow(6) makes every die a 6.
		game.board.r = new Random() {
			int n = 0;
			@Override
			public int nextInt(int bound) {
				return values[n++ % values.length] - 1;
			}
		};
	}

	@Test
	public void rollRedrawsDiceAndOpenFieldsAtMostThreeTimes() {
		diceWillShow(1, 2, 3, 4, 5);
		press(R.id.roll);
		// The roll button's text counts the throws of the current turn.
		assertEquals("1", text(R.id.roll));
		for (int i = 0; i < 5; i++)
			assertEquals(FACES[i + 1], face(i));
		// Scores for 1,2,3,4,5: each upper field gets its face once, small straight and chance 15,
		// and every other field 0.
		String[] scores = {"1", "2", "3", "4", "5", "0", "0", "0", "0", "0", "15", "0", "0", "15", "0"};
		for (int f = 0; f < 15; f++)
			assertEquals(scores[f], text(FIELDS[f]));
		// Animation is on by default, so the throw gives the dice an animation.
		assertNotNull(game.dice0.getAnimation());

		press(R.id.roll);
		press(R.id.roll);
		// After the third throw the button is still enabled, because press checks that, but a
		// fourth click changes neither the counter nor the dice.
		int[] third = game.board.dicevalues.clone();
		press(R.id.roll);
		assertEquals("3", text(R.id.roll));
		assertArrayEquals(third, game.board.dicevalues);

		// with animation off in the settings the dice are not animated
		Context app = YatzyLiteApp.getAppContext();
		// The game reads the setting when it starts, so a new game has to be opened after the
		// preference is written.
		app.getSharedPreferences(app.getString(R.string.preference_file), Context.MODE_PRIVATE).edit()
				.putString(app.getString(R.string.profile_animation_on), "off").commit();
		game = startGame();
		press(R.id.roll);
		assertNull(game.dice0.getAnimation());
	}

	@Test
	public void heldDieShowsLockedFaceAndKeepsItsValue() {
		press(R.id.dice0);
		// Before the first throw a click on a die shows no locked face.
		assertEquals(R.drawable.dice0, face(0));

		diceWillShow(2);
		press(R.id.roll);
		press(R.id.dice0);
		assertEquals(R.drawable.dice2_locked, face(0));
		// With die 0 held at 2, the next throw turns the other dice to 5, while die 0 keeps its
		// value and its locked face.
		diceWillShow(5);
		press(R.id.roll);
		assertEquals(2, game.board.dicevalues[0]);
		assertEquals(R.drawable.dice2_locked, face(0));
		assertEquals(R.drawable.dice5, face(1));

		press(R.id.dice0);
		// A second click releases the die and its plain face returns.
		assertEquals(R.drawable.dice2, face(0));
		press(R.id.roll);
		// This is the third throw of the turn, and after it a click on a die no longer locks it.
		press(R.id.dice1);
		assertEquals(R.drawable.dice5, face(1));
	}

	@Test
	public void choosingAFieldHighlightsItAndSwitchesTheButtons() {
		press(R.id.ones);
		// No field can be chosen before a throw; selected stays -1.
		assertEquals(-1, game.selected);

		press(R.id.roll);
		press(R.id.ones);
		assertSame(game.gdSelected, game.ones.getBackground());
		assertTrue(game.btnnext.isEnabled());
		assertTrue(game.btnundo.isEnabled());
		assertFalse(game.btnroll.isEnabled());

		press(R.id.pair);
		// While one field is chosen, clicking another does not move the choice.
		assertSame(game.gdDefault, game.pair.getBackground());
	}

	@Test
	public void undoDropsTheChoiceAndRestoresTheButtons() {
		press(R.id.roll);
		press(R.id.ones);
		press(R.id.undo);
		assertSame(game.gdDefault, game.ones.getBackground());
		assertFalse(game.btnnext.isEnabled());
		assertFalse(game.btnundo.isEnabled());
		press(R.id.roll);
		// Undo keeps the throws already made, so the next throw counts 2 and not 1.
		assertEquals("2", text(R.id.roll));
	}

	@Test
	public void nextRecordsTheFieldAndStartsANewTurn() {
		// Every die shows 6, so recording sixes scores 30. The sum is 30, the bonus 0 and the
		// score 30.
		diceWillShow(6);
		press(R.id.roll);
		press(R.id.dice0);
		press(R.id.sixes);
		press(R.id.next);
		assertEquals("30", text(R.id.sixes));
		assertEquals(Color.YELLOW, game.sixes.getCurrentTextColor());
		assertEquals("30", text(R.id.sum));
		assertEquals("0", text(R.id.bonus));
		assertEquals("30", text(R.id.score));
		// The new turn clears the counter, blanks the dice and disables next.
		assertEquals("", text(R.id.roll));
		for (int i = 0; i < 5; i++)
			assertEquals(R.drawable.dice0, face(i));
		assertFalse(game.btnnext.isEnabled());

		diceWillShow(1);
		press(R.id.roll);
		// Die 0 was held in the last turn but now shows 1, so the new turn releases every hold.
		// The recorded sixes keep 30 while the open ones field shows 5.
		assertEquals(1, game.board.dicevalues[0]);
		assertEquals("30", text(R.id.sixes));
		assertEquals("5", text(R.id.ones));
	}

	@Test
	public void finishedGameIsSavedAndHandedBackToTheMenu() {
		Context app = YatzyLiteApp.getAppContext();
		// The stored player name is the one the game saves with the result.
		app.getSharedPreferences(app.getString(R.string.preference_file), Context.MODE_PRIVATE).edit()
				.putString(app.getString(R.string.profile_player_name), "Ana").commit();
		diceWillShow(3);
		// Fifteen turns, one per field, each with five 3s.
		for (int field : FIELDS) {
			press(R.id.roll);
			press(field);
			press(R.id.next);
		}
		// threes 15, pair 6, three and four of a kind 9 and 12, chance 15, yatzy 50
		assertEquals("107", text(R.id.score));
		ResultsDataSource results = new ResultsDataSource(app);
		results.open();
		// getAllResults returns the two header cells, then each row's name and points as strings.
		assertEquals(Arrays.asList("Player", "Points", "Ana", "107"), results.getAllResults(null));
		results.close();

		press(R.id.exit);
		assertTrue(game.isFinishing());
		// The final score comes back as the activity's result code.
		assertEquals(107, shadowOf(game).getResultCode());
		// The result is handed over between pause and resume, as on a real return:
		// onActivityResult starts the applause and onResume shows the last score the game left.
		menu.pause();
		shadowOf(menu.get()).receiveResult(play, 107, shadowOf(game).getResultIntent());
		menu.resume();
		assertEquals("Last score: 107", ((TextView) menu.get().findViewById(R.id.last_score)).getText().toString());
		assertEquals(R.raw.applause, shadowOf(GameSetup.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(GameSetup.mp).getState());
	}

	@Test
	public void exitBeforeTheEndHandsBackZero() {
		// Preset to a nonzero value so the check proves that an early exit writes 0.
		YatzyMainActivity.last_score = 55;
		press(R.id.roll);
		press(R.id.exit);
		assertEquals(0, shadowOf(game).getResultCode());
		assertEquals(0, YatzyMainActivity.last_score);
	}
}
