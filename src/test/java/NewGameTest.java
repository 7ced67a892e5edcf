/*
 * Loads 60 puzzles in the default mode and checks each one: the board equals the givens, each
 * given matches the solution, 25 to 35 cells are given, and every row, column and box of the
 * solution holds the digits 1 to 9 once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void everyLoadedPuzzleAgreesWithItsValidSolution() {
		SudokuCanvas canvas = Phone.startGame().gameCanvas;
		// Each load draws a puzzle and one of the band shuffles at random.
		for (int load = 0; load < 60; load++) {
			canvas.loadPuzzle();
			// The menu's default mode, EASY, keeps to puzzles 0 to 13.
			assertTrue(Phone.number(canvas, "puzzleIndex") < 14);
			byte[] board = Phone.cells(canvas, "board");
			byte[] givens = Phone.cells(canvas, "givens");
			byte[] solution = Phone.cells(canvas, "solution");
			int given = 0;
			for (int i = 0; i < 81; i++) {
				assertEquals(board[i], givens[i]);
				if (board[i] != 0) {
					assertEquals(solution[i], board[i]);
					given++;
				}
			}
			assertTrue(given >= 25 && given <= 35);
			for (int unit = 0; unit < 9; unit++) {
				int row = 0, col = 0, box = 0;
				for (int k = 0; k < 9; k++) {
					row |= 1 << solution[unit * 9 + k];
					col |= 1 << solution[k * 9 + unit];
					// Box unit starts at row unit / 3 * 3 and column unit % 3 * 3, so unit 5
					// starts at row 3, column 6.
					box |= 1 << solution[(unit / 3 * 3 + k / 3) * 9 + unit % 3 * 3 + k % 3];
				}
				// Bits 1 to 9 all set give 0x3FE, and a repeated digit leaves one of them clear.
				assertEquals(0x3FE, row);
				assertEquals(0x3FE, col);
				assertEquals(0x3FE, box);
			}
		}
	}
}
