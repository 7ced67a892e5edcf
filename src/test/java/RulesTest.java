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

		// A time between the seeded 1788 and 1820 keeps the better 1788 above it.
		assertTrue(game.calculateTopers(1800));
		game.updateRecord("Mid", 1800);
		assertArrayEquals(new String[] {"Player1", "Player2", "Player3", "Mid", "Player4"}, game.highScores.names);
		assertArrayEquals(new int[] {1091, 1490, 1788, 1800, 1820}, game.highScores.scores);
	}
}
