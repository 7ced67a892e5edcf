/*
 * Solves the first puzzle at once, so its time beats the seeded table and a name box appears.
 * Sending a name with the enter command returns to the canvas on the scores view. The new row tops
 * the table both in memory and in a newly built HighScores, and -6 then loads a new puzzle.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class WinTest {
	@Test
	public void aTopFiveWinTakesANameIntoTheRecordStore() {
		CricketSudoku game = Phone.startGame();
		SudokuCanvas canvas = game.gameCanvas;
		Phone.solve(canvas);
		TextBox nameBox = (TextBox) Phone.get(canvas, "nameBox");
		Phone.waitUntil(() -> game.display.getCurrent() == nameBox);
		int time = (int) Phone.number(canvas, "elapsedTime");
		// Under a minute is well below the seeded best of 1091 s, so the time takes first place.
		assertTrue(time < 60);

		nameBox.setString("Ann");
		canvas.commandAction((Command) Phone.get(canvas, "enterCommand"), nameBox);
		Phone.waitUntil(() -> game.display.getCurrent() == canvas);
		assertTrue((Boolean) Phone.get(canvas, "showingScores"));
		String[] names = {"Ann", "Player1", "Player2", "Player3", "Player4"};
		int[] scores = {time, 1091, 1490, 1788, 1820};
		assertArrayEquals(names, game.highScores.names);
		assertArrayEquals(scores, game.highScores.scores);
		HighScores stored = new HighScores();
		assertArrayEquals(names, stored.names);
		assertArrayEquals(scores, stored.scores);

		canvas.keyPressed(-6);
		assertFalse((Boolean) Phone.get(canvas, "showingScores"));
		assertArrayEquals(Phone.cells(canvas, "givens"), Phone.cells(canvas, "board"));
		canvas.keyPressed(-2);
		assertFalse(canvas.paused);
	}
}
