import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {
	@Test
	public void calculateTopersRanksTheEdgesAndUpdateRecordHonoursIt() {
		CricketSudoku game = Phone.start();
		int[] table = {100, 200, 300, 400, 500};
		System.arraycopy(table, 0, game.highScores.scores, 0, 5);

		assertTrue(game.calculateTopers(0));
		assertEquals(1, Phone.number(game, "topRank"));
		assertTrue(game.calculateTopers(499));
		assertEquals(5, Phone.number(game, "topRank"));
		// A tie does not beat the last place.
		assertFalse(game.calculateTopers(500));
		assertEquals(6, Phone.number(game, "topRank"));
		// Rank 6 writes nothing: the store still holds the seeded table.
		game.updateRecord("Late", 500);
		assertEquals("Player5", game.highScores.names[4]);

		assertTrue(game.calculateTopers(1500));
		game.updateRecord("Mid", 1500);
		assertArrayEquals(new String[] {"Player1", "Player2", "Mid", "Player3", "Player4"}, game.highScores.names);
		assertArrayEquals(new int[] {1091, 1490, 1500, 1820, 1840}, game.highScores.scores);
	}
}
