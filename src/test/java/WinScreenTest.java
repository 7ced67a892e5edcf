/*
 * Wins a puzzle twice with the best times zeroed, so no name is asked for. It leaves the win
 * screen once with OK and once with a touch in the lower-left soft-key corner, and each time the
 * win flag clears and a fresh board of givens appears.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class WinScreenTest {
	private static void winOutsideTheTopFive(SudokuCanvas canvas) {
		Phone.solve(canvas);
		Phone.waitUntil(() -> Phone.number(canvas, "frameCount") > 50);
		assertFalse((Boolean) Phone.get(canvas, "showingNameEntry"));
	}

	@Test
	public void aKeyOrTheSoftKeyTouchLeavesTheWinScreenForANewPuzzle() {
		CricketSudoku game = Phone.startGame();
		SudokuCanvas canvas = game.gameCanvas;
		// Every best time is lower than any the player can make.
		Arrays.fill(game.highScores.scores, 0);

		winOutsideTheTopFive(canvas);
		canvas.keyPressed(-5);
		assertFalse((Boolean) Phone.get(canvas, "won"));
		assertArrayEquals(Phone.cells(canvas, "givens"), Phone.cells(canvas, "board"));

		winOutsideTheTopFive(canvas);
		canvas.pointerPressed(20, 310);
		assertFalse((Boolean) Phone.get(canvas, "won"));
		assertArrayEquals(Phone.cells(canvas, "givens"), Phone.cells(canvas, "board"));
	}
}
