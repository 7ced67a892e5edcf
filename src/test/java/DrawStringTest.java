/*
 * Checks that drawString returns for a word wider than its width, with a timeout failing the test
 * otherwise.
 */
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DrawStringTest {
	@Test(timeout = 20000)
	public void aWordWiderThanTheLineIsCutInsteadOfHanging() {
		CricketSudoku game = Phone.start();
		Image image = Image.createImage(240, 320);
		game.drawString("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWW and more", image.getGraphics(), 0, 0, 0, 100, 1);
	}
}
