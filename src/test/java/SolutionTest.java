/*
 * Drives the solution prompt with the soft keys. After -6 asks, -7 declines and the game goes on
 * unchanged. After '*' and -6 the solution shows, -7 moves to the lost state, and -6 from there
 * leaves a paused fresh game. The resume key then starts a new clock over the givens only.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SolutionTest {
	private static boolean flag(SudokuCanvas canvas, String name) {
		return (Boolean) Phone.get(canvas, name);
	}

	@Test
	public void noReturnsYesShowsItAndTryAgainStartsAFreshClock() {
		SudokuCanvas canvas = Phone.startGame().gameCanvas;
		byte[] board = Phone.cells(canvas, "board").clone();
		canvas.keyPressed(-6);
		assertTrue(flag(canvas, "askingSolution"));
		canvas.keyPressed(-7);
		assertFalse(flag(canvas, "askingSolution"));
		canvas.keyPressed(-1);
		assertFalse(canvas.paused);
		assertArrayEquals(board, Phone.cells(canvas, "board"));

		canvas.keyPressed('*');
		canvas.keyPressed(-6);
		assertTrue(flag(canvas, "showingSolution"));
		canvas.keyPressed(-7);
		assertTrue(flag(canvas, "lost"));
		assertFalse(flag(canvas, "showingSolution"));
		canvas.keyPressed(-6);
		assertFalse(flag(canvas, "lost"));
		assertTrue(canvas.paused);
		Phone.sleep(1100);
		canvas.keyPressed(-2);
		assertFalse(canvas.paused);
		// The 1100 ms spent paused are not counted, so startMillis is under a second old.
		assertTrue(System.currentTimeMillis() - Phone.number(canvas, "startMillis") < 1000);
		Phone.sleep(100);
		// After another 100 ms the clock still reads 0 seconds.
		assertEquals(0, Phone.number(canvas, "seconds"));
		assertArrayEquals(Phone.cells(canvas, "givens"), Phone.cells(canvas, "board"));
	}
}
