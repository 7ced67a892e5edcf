/*
 * Plays one correct digit and leaves with the back key to the menu, which shows CONTINUE selected
 * while the canvas is paused. Continuing keeps the board, and the first key only unpauses, with
 * startMillis moved forward by at least the paused time. A second trip takes NEW GAME, which
 * reloads the same canvas, unpaused, with only the givens on it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {
	@Test
	public void theMenuPausesContinueResumesAndNewGameReloadsTheSameCanvas() {
		CricketSudoku game = Phone.startGame();
		SudokuCanvas canvas = game.gameCanvas;
		MenuCanvas menu = game.menuCanvas;
		byte[] board = Phone.cells(canvas, "board");
		int empty = 0;
		while (board[empty] != 0) empty++;
		Phone.touchCell(canvas, empty / 9, empty % 9);
		canvas.keyPressed(Canvas.KEY_NUM0 + Phone.cells(canvas, "solution")[empty]);
		// The clone fixes the position after the move, because board is read by reference.
		byte[] played = board.clone();

		canvas.keyPressed(-7);
		Phone.waitUntil(() -> game.display.getCurrent() == menu);
		assertTrue(canvas.paused);
		assertEquals(0, menu.selection);
		long startMillis = Phone.number(canvas, "startMillis");
		Phone.sleep(1500);
		menu.keyPressed(-5);
		Phone.waitUntil(() -> game.display.getCurrent() == canvas);
		assertArrayEquals(played, board);
		canvas.keyPressed(-2);
		assertFalse(canvas.paused);
		// The key only resumes, and the clock leaves the pause out.
		assertArrayEquals(played, board);
		assertTrue(Phone.number(canvas, "startMillis") - startMillis >= 1500);

		canvas.keyPressed(-7);
		Phone.waitUntil(() -> game.display.getCurrent() == menu);
		menu.keyPressed(-2);
		// The three OKs pass NEW GAME, the mode and the best-times table.
		for (int i = 0; i < 3; i++) menu.keyPressed(-5);
		Phone.waitUntil(() -> game.display.getCurrent() == canvas);
		assertSame(canvas, game.gameCanvas);
		assertFalse(canvas.paused);
		assertFalse(Arrays.equals(played, board));
		assertArrayEquals(Phone.cells(canvas, "givens"), board);
	}
}
