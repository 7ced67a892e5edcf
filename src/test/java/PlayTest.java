import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest {
	@Test
	public void keysAndTouchesFillFittingIconsOnly() {
		SudokuCanvas canvas = Phone.startGame().gameCanvas;
		byte[] board = Phone.cells(canvas, "board");
		byte[] solution = Phone.cells(canvas, "solution");
		int empty = 0, given = 0;
		while (board[empty] != 0) empty++;
		while (board[given] == 0) given++;

		// Keys: walk the cursor to the first empty cell and enter its icon.
		for (int i = 0; i < empty % 9; i++) canvas.keyPressed(-4);
		for (int i = 0; i < empty / 9; i++) canvas.keyPressed(-2);
		canvas.keyPressed(Canvas.KEY_NUM0 + solution[empty]);
		assertEquals(solution[empty], board[empty]);

		// A given cell keeps its icon and does not flash.
		Phone.touchCell(canvas, given / 9, given % 9);
		canvas.keyPressed(Canvas.KEY_NUM0 + solution[given] % 9 + 1);
		assertEquals(solution[given], board[given]);
		assertFalse((Boolean) Phone.get(canvas, "highlighting"));

		// Touch: pick an empty cell, then an icon on the strip that its row already has.
		int next = 0, clashAt = 0;
		search:
		for (next = 0; next < 81; next++)
			for (clashAt = next / 9 * 9; clashAt < next / 9 * 9 + 9; clashAt++)
				if (board[next] == 0 && board[clashAt] != 0) break search;
		Phone.touchCell(canvas, next / 9, next % 9);
		Phone.touchDigit(canvas, board[clashAt]);
		assertEquals(0, board[next]);
		assertTrue((Boolean) Phone.get(canvas, "highlighting"));
		assertEquals(board[clashAt], board[(int) Phone.number(canvas, "conflictIndex")]);
		// The flash runs its frames and then lets input through again.
		Phone.waitUntil(() -> !(Boolean) Phone.get(canvas, "highlighting"));
		Phone.touchDigit(canvas, solution[next]);
		assertEquals(solution[next], board[next]);
	}
}
