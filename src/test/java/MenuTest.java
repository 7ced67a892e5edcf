import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
	@Test
	public void keysSkipTheSplashThenTheMenuWrapsOpensHelpAboutAndExits() {
		CricketSudoku game = Phone.start();
		MenuCanvas menu = game.menuCanvas;
		// A key on the logo jumps to the splash image, a key on that to the menu.
		menu.keyPressed('5');
		assertEquals(60, Phone.number(menu, "splashTicks"));
		assertEquals(0, menu.screen);
		Phone.waitUntil(() -> Phone.number(menu, "splashTicks") > 60);
		menu.keyPressed('5');
		assertEquals(1, menu.screen);

		// Without CONTINUE the highlight wraps over NEW GAME, HELP and ABOUT.
		menu.keyPressed(-1);
		assertEquals(3, menu.selection);
		menu.keyPressed(-2);
		assertEquals(1, menu.selection);
		menu.keyPressed('8');
		menu.keyPressed(-5);
		assertEquals(3, menu.screen);
		assertEquals(0, Phone.number(menu, "helpPage"));
		menu.keyPressed(-4);
		assertEquals(1, Phone.number(menu, "helpPage"));
		menu.keyPressed(-3);
		assertEquals(0, Phone.number(menu, "helpPage"));
		menu.keyPressed(-7);
		assertEquals(1, menu.screen);
		menu.keyPressed(-2);
		menu.keyPressed('*');
		assertEquals(4, menu.screen);
		// The soft-key corner goes back as the key does.
		menu.pointerPressed(230, 310);
		assertEquals(1, menu.screen);

		menu.keyPressed(-7);
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
