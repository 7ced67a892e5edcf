/*
 * Checks that with no input the logo and splash pass by themselves after more than two seconds,
 * leaving the menu on entry 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashGivesWayToTheMenuByItself() {
		CricketSudoku game = Phone.start();
		MenuCanvas menu = game.menuCanvas;
		assertEquals(0, menu.screen);
		long shown = System.currentTimeMillis();
		Phone.waitUntil(() -> menu.screen == 1);
		// 120 ticks of 20 ms: the logo, then the splash image.
		assertEquals(true, System.currentTimeMillis() - shown > 2000);
		assertEquals(1, menu.selection);
	}
}
