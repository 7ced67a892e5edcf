/*
 * Checks that the game canvas splits the time since startMillis into hours, minutes and seconds
 * fields, and that a solved puzzle stores its elapsed seconds in elapsedTime.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClockTest {
	private static String clockAfter(SudokuCanvas canvas, long seconds) {
		// 200 ms past the whole second, so the check ends before the next one.
		Phone.set(canvas, "startMillis", System.currentTimeMillis() - seconds * 1000 - 200);
		Phone.sleep(100);
		return Phone.number(canvas, "hours") + ":" + Phone.number(canvas, "minutes") + ":" + Phone.number(canvas, "seconds");
	}

	@Test
	public void theClockReadsHoursMinutesSecondsAndAWinKeepsTheTrueSeconds() {
		SudokuCanvas canvas = Phone.startGame().gameCanvas;
		// 1859 s is 30 × 60 + 59, so there is no hour yet, and one second more rolls over to
		// 0:31:0.
		assertEquals("0:30:59", clockAfter(canvas, 1859));
		assertEquals("0:31:0", clockAfter(canvas, 1860));
		// 3725 s is 3600 + 2 × 60 + 5.
		assertEquals("1:2:5", clockAfter(canvas, 3725));
		assertEquals("1:2:6", clockAfter(canvas, 3726));

		Phone.set(canvas, "startMillis", System.currentTimeMillis() - 3725 * 1000);
		Phone.solve(canvas);
		Phone.waitUntil(() -> Phone.number(canvas, "frameCount") > 50);
		long elapsed = Phone.number(canvas, "elapsedTime");
		// Solving can cross one whole second, so either value passes.
		assertTrue(elapsed == 3725 || elapsed == 3726);
	}
}
