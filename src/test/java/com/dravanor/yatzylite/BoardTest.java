/*
 * Checks Board's scoring through its fields: the dice helper stores dicevalues and recalculates
 * with argument 0, which scores every open field against those dice, and setfieldcomplete freezes
 * a field's current score. Indices 0 to 5 are ones to sixes, 6 to 14 the combinations, and 15, 16
 * and 17 the upper sum, bonus and total. As the last test shows, calculatefields(1) keeps
 * completed fields and sets open ones to 0. Sum and total count completed fields only.
 */
package com.dravanor.yatzylite;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	Board board = new Board();

	private void dice(int... values) {
		board.dicevalues = values;
		board.calculatefields(0);
	}

	// Records ones with the given number of ones and every other face three times.
	private void upper(int ones) {
		board = new Board();
		for (int face = 1; face <= 6; face++) {
			int[] values = new int[5];
			for (int i = 0; i < 5; i++)
				values[i] = i < (face == 1 ? ones : 3) ? face : face % 6 + 1;
			dice(values);
			board.setfieldcomplete(face - 1);
		}
		// Argument 1 zeroes the open combination fields, so only the six recorded upper fields
		// remain.
		board.calculatefields(1);
	}

	@Test
	public void upperSectionSumsFacesAndGivesTheBonusFrom63() {
		// Dice 1,1,3,6,6 score ones 2, twos 0, threes 3 and sixes 12, but the sum stays 0 because
		// no field is completed yet.
		dice(1, 1, 3, 6, 6);
		assertEquals(2, board.getfieldvalue(0));
		assertEquals(0, board.getfieldvalue(1));
		assertEquals(3, board.getfieldvalue(2));
		assertEquals(12, board.getfieldvalue(5));
		assertEquals(0, board.getfieldvalue(15));

		upper(2);
		// At 62 the sum is one short of the 63 threshold, so the bonus is 0 and the total is 62.
		// At 63 the bonus is 50 and the total is 113.
		assertEquals(62, board.getfieldvalue(15));
		assertEquals(0, board.getfieldvalue(16));
		assertEquals(62, board.getfieldvalue(17));
		upper(3);
		assertEquals(63, board.getfieldvalue(15));
		assertEquals(50, board.getfieldvalue(16));
		assertEquals(113, board.getfieldvalue(17));
	}

	@Test
	public void combinationsScoreByTheirRulesAndZeroWhereTheDiceDoNotFit() {
		// Each row is five dice followed by the scores of fields 6 to 14, so c[f - 1] is field f's
		// score: index 5 holds field 6. For example, four 4s score 8 as a pair, 12 as three of a
		// kind and 16 as four of a kind, but 0 as two pairs.
		int[][] cases = {
			// dice          pair two three four small large full chance yatzy
			{2, 2, 5, 5, 1,  10,  14,  0,    0,   0,    0,    0,   15,    0},
			{3, 3, 3, 5, 5,  10,  16,  9,    0,   0,    0,    19,  19,    0},
			{4, 4, 4, 4, 2,  8,   0,   12,   16,  0,    0,    0,   18,    0},
			{1, 2, 3, 4, 5,  0,   0,   0,    0,   15,   0,    0,   15,    0},
			{6, 5, 4, 3, 2,  0,   0,   0,    0,   0,    20,   0,   20,    0},
			{6, 6, 6, 6, 6,  12,  0,   18,   24,  0,    0,    0,   30,    50},
		};
		for (int[] c : cases) {
			dice(Arrays.copyOf(c, 5));
			for (int f = 6; f < 15; f++)
				assertEquals(Arrays.toString(c) + " field " + f, c[f - 1], board.getfieldvalue(f));
		}
	}

	@Test
	public void completedFieldsKeepTheirScoresAndMakeTheTotal() {
		// Five sixes are recorded as yatzy (50) and sixes (30), then 1 to 5 as the small straight
		// (15).
		dice(6, 6, 6, 6, 6);
		board.setfieldcomplete(14);
		board.setfieldcomplete(5);
		dice(1, 2, 3, 4, 5);
		board.setfieldcomplete(10);

		// The new dice give the open full house 12, while the three completed fields keep their
		// frozen scores and the total 95 is 50 + 30 + 15.
		dice(2, 2, 2, 3, 3);
		assertEquals(50, board.getfieldvalue(14));
		assertEquals(30, board.getfieldvalue(5));
		assertEquals(15, board.getfieldvalue(10));
		assertEquals(12, board.getfieldvalue(12));
		assertEquals(30, board.getfieldvalue(15));
		assertEquals(95, board.getfieldvalue(17));

		// Recalculating with 1 drops the open full house to 0 and leaves the completed scores and
		// the total unchanged.
		board.calculatefields(1);
		assertEquals(0, board.getfieldvalue(12));
		assertEquals(50, board.getfieldvalue(14));
		assertEquals(95, board.getfieldvalue(17));
	}
}
