/*
 * Walks from the menu's NEW GAME entry to the mode screen, where down and up move modeIndex, then
 * on to the best-times screen and back with the back key and '#'. The best-times screen shows the
 * seeded table, and the record store then holds five records. After HARD is chosen, all 20 loads
 * pick puzzle 14 or higher.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ModeTest {
	@Test
	public void gameModeLeadsToTheSeededBestTimesAndBack() throws Exception {
		CricketSudoku game = Phone.start();
		MenuCanvas menu = game.menuCanvas;
		// The menu opens on entry 1, NEW GAME, so OK leads to the mode screen.
		Phone.waitUntil(() -> menu.screen == 1);
		menu.keyPressed(-5);
		assertEquals(5, menu.screen);
		menu.keyPressed(-2);
		assertEquals(1, Phone.number(menu, "modeIndex"));
		menu.keyPressed(-1);
		assertEquals(0, Phone.number(menu, "modeIndex"));
		menu.keyPressed(-5);
		assertEquals(6, menu.screen);
		assertArrayEquals(new String[] {"Player1", "Player2", "Player3", "Player4", "Player5"}, game.highScores.names);
		assertArrayEquals(new int[] {1091, 1490, 1788, 1820, 1840}, game.highScores.scores);
		RecordStore store = RecordStore.openRecordStore("SUDOKURMS", false);
		assertEquals(5, store.getNumRecords());
		store.closeRecordStore();
		menu.keyPressed(-7);
		assertEquals(5, menu.screen);
		menu.keyPressed('#');
		assertEquals(1, menu.screen);

		// HARD leads to the hard half of the puzzles, 14 to 27.
		menu.keyPressed(-5);
		menu.keyPressed('8');
		menu.keyPressed(-5);
		menu.keyPressed(-5);
		Phone.waitUntil(() -> game.display.getCurrent() == game.gameCanvas);
		for (int load = 0; load < 20; load++) {
			game.gameCanvas.loadPuzzle();
			assertTrue(Phone.number(game.gameCanvas, "puzzleIndex") >= 14);
		}
	}
}
