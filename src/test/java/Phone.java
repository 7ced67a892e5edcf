import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the suite in MicroEmulator, headless and in-process, as the phone would: keys and touches
 * reach the screens through their own handlers. One MIDlet per JVM.
 */
final class Phone {
	static CricketSudoku start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "CricketSudoku"});
		CricketSudoku game = (CricketSudoku) MIDletBridge.getCurrentMIDlet();
		waitUntil(() -> game.display.getCurrent() == game.menuCanvas);
		return game;
	}

	/** Starts the suite, skips the splash and takes the menu's NEW GAME path to a puzzle. */
	static CricketSudoku startGame() {
		CricketSudoku game = start();
		MenuCanvas menu = game.menuCanvas;
		menu.keyPressed(-5);
		waitUntil(() -> number(menu, "splashTicks") > 60);
		// Splash, NEW GAME, the mode and the best-times table.
		for (int i = 0; i < 4; i++) menu.keyPressed(-5);
		waitUntil(() -> game.display.getCurrent() == game.gameCanvas);
		return game;
	}

	static byte[] cells(SudokuCanvas canvas, String name) {
		return (byte[]) get(canvas, name);
	}

	/** Touches cell (row, col) at its centre. */
	static void touchCell(SudokuCanvas canvas, int row, int col) {
		canvas.pointerPressed(10 + col / 3 * 75 + col % 3 * 23 + 11, 10 + row / 3 * 74 + row % 3 * 23 + 11);
	}

	/** Touches icon 1 to 9 on the digit strip. */
	static void touchDigit(SudokuCanvas canvas, int digit) {
		canvas.pointerPressed(4 + (digit - 1) * 26 + 12, 285);
	}

	/** Fills every empty cell from the solution, a touch on the cell and its digit key each. */
	static void solve(SudokuCanvas canvas) {
		byte[] solution = cells(canvas, "solution");
		for (int i = 0; i < 81; i++) {
			if (cells(canvas, "board")[i] == 0) {
				touchCell(canvas, i / 9, i % 9);
				canvas.keyPressed(Canvas.KEY_NUM0 + solution[i]);
			}
		}
	}

	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			sleep(10);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static long number(Object owner, String name) {
		return ((Number) get(owner, name)).longValue();
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}
}
