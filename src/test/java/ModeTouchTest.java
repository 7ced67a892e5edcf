import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModeTouchTest {
	@Test
	public void touchesPickTheModeButtonDrawnUnderThem() {
		MenuCanvas menu = Phone.start().menuCanvas;
		Phone.waitUntil(() -> menu.screen == 1);
		menu.keyPressed(-5);
		// EASY is drawn centred at y 170, HARD at 215, both 35 px high.
		menu.pointerPressed(120, 225);
		assertEquals(1, Phone.number(menu, "modeIndex"));
		menu.pointerPressed(120, 160);
		assertEquals(0, Phone.number(menu, "modeIndex"));
		menu.pointerReleased(120, 160);
		assertEquals(6, menu.screen);
	}
}
