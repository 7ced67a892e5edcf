/*
 * Runs one Sudoku game screen on a MIDP GameCanvas: it loads a puzzle from resource files, takes
 * key and touch input, checks each typed digit against its row, column and box, keeps a running
 * timer, notices a completed grid and passes the time on for a high-score list. A thread started
 * by the constructor loops about every 20 ms, advancing the timer, the completion delay and the
 * win countdown, then calls repaint. paint reads the same mode flags (paused, askingSolution,
 * showingSolution, won, lost, showingNameEntry, showingScores), which decide both the screen drawn
 * and how input is read. Most touch input is turned into key codes and passed to keyPressed. Grids
 * are 81-byte arrays in row-major order, index row * 9 + col.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.game.GameCanvas;

public final class SudokuCanvas extends GameCanvas
		implements Runnable, CommandListener {
	private CricketSudoku game;
	private Image boardImage;
	private Image backgroundImage;
	private Image winImage;
	private Image loseImage;
	/**
	 * Set once the player accepts the solution prompt. The timer stops, paint draws every cell
	 * from solution, and the back key turns it into lost.
	 */
	private boolean showingSolution = false;
	/**
	 * Set together with paused by showSolutionPrompt. Both input handlers skip their resume branch
	 * while it holds, so the Yes and No keys reach the prompt.
	 */
	private boolean askingSolution = false;

	/**
	 * Index d - 1 holds the image for digit d, loaded from /res/0.png to /res/8.png.
	 */
	private Image[] numberImages;

	private int puzzleIndex = 0;
	private int cursorRow = 0;
	private int cursorCol = 0;

	// Input variable
	private byte inputDigit = 0;
	/**
	 * Box indices 0 to 2 of the cursor's 3 by 3 box, filled during the digit check.
	 */
	private byte boxColumn = 0;
	private byte boxRow = 0;
	/**
	 * Cell index 0 to 80 of the digit that clashed with the typed one, split into conflictRow and
	 * conflictCol for the flash.
	 */
	private byte conflictIndex = 0;
	private byte conflictRow = 0;
	private byte conflictCol = 0;
	private boolean validMove = true;
	/**
	 * True while the clash flash runs. Both input handlers ignore all input until paint clears it.
	 */
	private boolean highlighting = false;

	// Time
	private long hours;
	private long minutes;
	private long seconds;
	/**
	 * Timer origin. Each resume moves it forward by the paused span, so pauses are not counted.
	 */
	private long startMillis;
	/**
	 * Whole seconds of the winning game, passed to calculateTopers and updateRecord.
	 */
	private int elapsedTime = 0;
	/**
	 * Counts run-loop ticks, first in the completion delay and then on the win screen.
	 */
	private int frameCount = 0;

	private byte[] board; // current grid, 0 marks an empty cell
	/**
	 * Clue cells of the current puzzle, nonzero where a digit is fixed. Digit keys do nothing on
	 * these cells.
	 */
	private byte[] givens;
	/**
	 * Answer digits 1 to 9, kept in the same arrangement as board.
	 */
	private byte[] solution;

	private Random random;

	private int cellX = 22; // base offset of the cell being drawn
	private int cellY = 23;
	/**
	 * Set by hideNotify and by the solution prompt. The next key or tap clears it unless
	 * askingSolution holds.
	 */
	boolean paused = false;
	/**
	 * Holds the time a pause began. On resume it is reused to hold the length of the pause.
	 */
	private long pausedAt;

	private boolean won;
	private boolean lost = false;

	/**
	 * When set, the next resume restarts the timer at zero instead of adding on the paused span.
	 */
	private boolean restartPending;
	/**
	 * Set when the run loop finds a complete grid. It lasts 30 ticks before won is set, and input
	 * is ignored meanwhile.
	 */
	private boolean completing;
	/**
	 * Counts paints of the clashing cell. The digit shows on counts 1 to 10 and 21 to 30, and the
	 * flash ends at 40.
	 */
	private byte flashFrames = 0;

	private Command enterCommand;
	private TextBox nameBox;
	private boolean showingNameEntry = false;
	private boolean showingScores = false;
	private boolean reserved = false;

	private int screenWidth;
	private int screenHeight;

	/**
	 * run keeps looping only while this field still refers to its own thread, so setting it to
	 * null ends the loop.
	 */
	private volatile Thread thread;
	/**
	 * Stops the completion check after a win, so the solved board does not start completing again.
	 * It is cleared when a new puzzle is loaded.
	 */
	private boolean checkSuspended = false;

	/**
	 * Layout uses a fixed 240 by 320 screen whatever the real size. game.menuCanvas must already
	 * exist, because loadPuzzle reads its modeIndex before the thread starts.
	 */
	public SudokuCanvas(CricketSudoku game) {
		super(false);
		setFullScreenMode(true);
		this.game = game;
		this.screenWidth = 240;
		this.screenHeight = 320;

		this.thread = new Thread(this);

		random = new Random();
		board = new byte[81];

		numberImages = new Image[9];

		givens = new byte[81];
		solution = new byte[81];

		enterCommand = new Command("Enter", Command.OK, 0);
		// Name entry is limited to 7 characters, and commandAction handles its Enter command.
		nameBox = new TextBox("Enter Your Name", "Name", 7, 0);
		nameBox.addCommand(enterCommand);
		nameBox.setCommandListener(this);

		// If one image fails to load, the catch skips the rest of the loads and leaves those
		// images null.
		try {
			boardImage = Image.createImage("/res/gameplay.png");
			backgroundImage = Image.createImage("/res/bgmenu.png");
			winImage = Image.createImage("/res/win.png");
			loseImage = Image.createImage("/res/lose.png");
			for (int i = 0; i < 9; ++i) {
				numberImages[i] = Image.createImage("/res/" + i + ".png");
			}
		} catch (Exception e) {
		}
		loadPuzzle();
		thread.start();
	}

	public final void showNotify() {
	}

	/**
	 * Records when the screen was hidden. run stops advancing the clock while paused holds, and
	 * the next input adds the hidden span to startMillis.
	 */
	public final void hideNotify() {
		pausedAt = System.currentTimeMillis();
		paused = true;
	}

	/**
	 * Checks run in a fixed order: blocked states, score screen, resume from pause, then movement
	 * and soft keys, and last digits. Each of the first three returns early, so a key that resumes
	 * the game does nothing else.
	 */
	public final void keyPressed(int key) {
		// Input is ignored during the conflict flash and the completion delay.
		if (highlighting || completing) {
			return;
		}

		if (showingScores) {
			// On the score screen, -7 or # ends the app. -6 or * loads a new puzzle and leaves the
			// score screen.
			if (key == -7 || key == KEY_POUND) {
				showingScores = false;
				thread = null;
				game.destroyApp(true);
				return;
			}
			if (key == -6 || key == KEY_STAR) {
				loadPuzzle();
				showingNameEntry = false;
				won = false;
				showingScores = false;
				checkSuspended = false;
				frameCount = 0;
				restartPending = true;
			}
			return;
		}

		// The resume turns pausedAt into the pause length. For example, paused at 10,000 ms and
		// resumed at 13,000 ms moves startMillis 3,000 ms later, so those 3 s are left out of the
		// time.
		if (paused && !askingSolution) {
			paused = false;
			pausedAt = System.currentTimeMillis() - pausedAt;
			startMillis += pausedAt;
			if (restartPending) {
				startMillis = System.currentTimeMillis();
				pausedAt = 0;
				hours = minutes = seconds = 0;
				restartPending = false;
			}
			return;
		}

		switch (key) {
			case -1:
				// Adding 8 mod 9 steps back one with wraparound, so row 0 goes to row 8. -1 and -3
				// move up and left, and -2 and -4 move down and right.
				cursorRow = (cursorRow + 8) % 9;
				break;
			case -3:
				cursorCol = (cursorCol + 8) % 9;
				break;
			case -2:
				cursorRow = (cursorRow + 1) % 9;
				break;
			case -4:
				cursorCol = (cursorCol + 1) % 9;
				break;
			// After a win this loads the next puzzle. After a loss it loads one paused, with
			// restartPending, so the clock starts at the first key. With the prompt up it shows
			// the solution, and otherwise it opens the prompt. The -5 key does not open the
			// prompt.
			case KEY_STAR:
			case -6:
			case -5:
				if (won) {
					loadPuzzle();
					won = false; // Reset won state
					frameCount = 0;
					checkSuspended = false;
				} else if (lost) {
					lost = false;
					loadPuzzle();
					paused = true;
					restartPending = true;
				} else if (askingSolution) {
					showingSolution = true;
					askingSolution = false;
					paused = false;
				} else if (!showingSolution && key != -5) {
					showSolutionPrompt();
				}
				break;
			// After a win or a loss this ends the app. On the solution view it moves to the lose
			// screen, it closes the prompt, and otherwise it returns to the menu, setting the menu
			// fields shown.
			case KEY_POUND:
			case -7:
				if (won) {
					won = false;
					frameCount = 0;
					thread = null;
					game.destroyApp(true);
				} else if (showingSolution) {
					lost = true;
					showingSolution = false;
				} else if (askingSolution) {
					askingSolution = false;
				} else if (lost) {
					thread = null;
					game.destroyApp(true);
				} else {
					game.showMenu();
					game.menuCanvas.screen = 1;
					game.menuCanvas.menuVariant = 0;
					game.menuCanvas.selection = 0;
				}
				break;
		}

		// Digit keys match no case in the switch above, so they are handled only here. The win
		// screen takes none, as its full board would start a flash that paint never ends.
		if (!won && key >= KEY_NUM1 && key <= KEY_NUM9) {
			// Clue cells keep their digit.
			if (givens[cursorRow * 9 + cursorCol] != 0) return;

			switch (key) {
				case KEY_NUM1: inputDigit = 1; break;
				case KEY_NUM2: inputDigit = 2; break;
				case KEY_NUM3: inputDigit = 3; break;
				case KEY_NUM4: inputDigit = 4; break;
				case KEY_NUM5: inputDigit = 5; break;
				case KEY_NUM6: inputDigit = 6; break;
				case KEY_NUM7: inputDigit = 7; break;
				case KEY_NUM8: inputDigit = 8; break;
				case KEY_NUM9: inputDigit = 9; break;
			}

			// Row check
			for (int i = 0; i < 9; i++) {
				if (inputDigit == board[cursorRow * 9 + i]) {
					validMove = false;
					conflictIndex = (byte) (cursorRow * 9 + i);
					break;
				}
			}

			// Column check
			for (int i = 0; i < 9; i++) {
				if (inputDigit == board[i * 9 + cursorCol]) {
					validMove = false;
					conflictIndex = (byte) (i * 9 + cursorCol);
					break;
				}
			}

			// Box check
			boxColumn = (byte) (cursorCol / 3);
			boxRow = (byte) (cursorRow / 3);

			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					int currentCol = boxColumn * 3 + i;
					int currentRow = boxRow * 3 + j;

					if (inputDigit == board[currentRow * 9 + currentCol]) {
						validMove = false;
						conflictIndex = (byte) (currentRow * 9 + currentCol);
						break;
					}
				}
			}

			// A clash leaves the cell unchanged and only starts the flash.
			if (validMove) {
				board[cursorRow * 9 + cursorCol] = inputDigit;
			} else {
				// Input not valid start the flash
				highlighting = true;
				flashFrames = 0;
				// Example: conflictIndex 40 gives row 4 and column 4.
				conflictCol = (byte) (conflictIndex % 9);
				conflictRow = (byte) (conflictIndex / 9);
			}
			// Reset so the next digit's check starts from true.
			validMove = true;
		}
	}

	/**
	 * Uses fixed 240 by 320 coordinates. The corner soft-key zones are mostly 60 px wide and 35 px
	 * high, and are handed to keyPressed as -6 and -7.
	 */
	public final void pointerPressed(int x, int y) {
		if (highlighting || completing) {
			return;
		}

		if (showingScores) {
			if (x > 0 && x < 60 && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-6);
				return;
			}
			if (x > screenWidth - 90 && x < screenWidth && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-7);
				return;
			}
			return;
		}

		if (paused && !askingSolution) {
			paused = false;
			pausedAt = System.currentTimeMillis() - pausedAt;
			startMillis += pausedAt;
			if (restartPending) {
				startMillis = System.currentTimeMillis();
				pausedAt = 0;
				hours = minutes = seconds = 0;
				restartPending = false;
			}
			return;
		}

		if (showingNameEntry) {
			return;
		}

		if (won) {
			if (x > 0 && x < 60 && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-6);
				return;
			}
			if (x > screenWidth - 60 && x < screenWidth && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-7);
				return;
			}
		} else if (lost) {
			if (x > 0 && x < 60 && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-6);
				return;
			}
			if (x > screenWidth - 60 && x < screenWidth && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-7);
				return;
			}
		} else if (askingSolution) {
			if (x > 0 && x < 60 && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-6);
				return;
			}
			if (x > screenWidth - 60 && x < screenWidth && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-7);
				return;
			}
		} else if (showingSolution) {
			if (x > screenWidth - 60 && x < screenWidth && y > screenHeight - 35 && y < screenHeight) {
				keyPressed(-7);
				return;
			}
		} else {
			// Boxes start at 10 + 75 * boxCol and 10 + 74 * boxRow, with 23 px cells, and strict
			// comparisons make border pixels hit no cell. Example: a tap at (60, 100) falls in box
			// row 1, cell row 0, box column 0, cell column 2, so the cursor goes to row 3, column
			// 2.
			boolean cellSelected = false;
			for (byte gridRow = 0; gridRow < 3; gridRow++) {
				for (byte gridCol = 0; gridCol < 3; gridCol++) {
					int offsetX = 10 + gridCol * 75;
					int offsetY = 10 + gridRow * 74;
					for (byte row = 0; row < 3; row++) {
						for (byte col = 0; col < 3; col++) {
							if (x > offsetX + col * 23 && x < offsetX + col * 23 + 23 &&
									y > offsetY + row * 23 && y < offsetY + row * 23 + 23) {
								cursorRow = gridRow * 3 + row;
								cursorCol = gridCol * 3 + col;
								// Setting the loop counters to 10 ends all four loops once the
								// inner break runs.
								row = gridRow = gridCol = 10;
								cellSelected = true;
								break;
							}
						}
					}
				}
			}
			if (cellSelected) return;

			// The digit strip runs from 54 px above the bottom, 38 px high. Button k spans x from
			// 4 + 26k to 29 + 26k and sends KEY_NUM1 + k, which works because MIDP numbers the
			// digit keys in a row. A tap at x = 60 hits k = 2, so digit 3.
			if (y > (screenHeight - 54) && y < (screenHeight - 54 + 38)) {
				for (byte digitIndex = 0; digitIndex < 9; digitIndex++) {
					if (x > (4 + digitIndex * 26) && x < (4 + digitIndex * 26 + 25)) {
						keyPressed(KEY_NUM1 + digitIndex);
						break;
					}
				}
			}

			// keyPressed(-6) already opens the prompt when no solution is shown. The next call
			// sets the same flags again and takes a new pausedAt.
			if (x > 0 && x < 60 && y > screenHeight - 17 && y < screenHeight) {
				keyPressed(-6);
				if (!showingSolution) {
					showSolutionPrompt();
				}
			} else if (x > screenWidth - 35 && x < screenWidth && y > screenHeight - 17 && y < screenHeight) {
				keyPressed(-7);
			}
		}
	}

	public final void pointerReleased(int x, int y) { }

	/**
	 * On Enter, the typed name and the winning time go to updateRecord. The canvas then switches
	 * to the score screen and is shown again.
	 */
	public final void commandAction(Command cmd, Displayable s) {
		System.out.println("000000000000000000");
		if (cmd == enterCommand) {
			System.out.println("111111111111111");
			game.updateRecord(nameBox.getString(), elapsedTime);
			won = false;
			showingScores = true;
			highlighting = false;
			System.out.println("2222222222222222");
			game.display.setCurrent(game.gameCanvas);
			System.out.println("333333333333333");
		}
	}

	/**
	 * The resource files hold digits as ASCII characters. Subtracting 48, the code of '0', gives 0
	 * to 9, with 0 as an empty cell. The timer is restarted only on the success path.
	 */
	public final void loadPuzzle() {
		try {
			InputStream is = getClass().getResourceAsStream("/Pro.txt");
			InputStream is2 = getClass().getResourceAsStream("/Ans.txt");

			// Picks one of 28 puzzles: 0 to 13 are the easy ones and 14 to 27 the hard ones, and
			// the game mode chooses the half. Each puzzle takes 81 bytes in both files, so puzzle
			// 3 starts at byte 243.
			puzzleIndex = Math.abs(random.nextInt()) % 14 + 14 * game.menuCanvas.modeIndex;

			is.skip(puzzleIndex * 81);
			is.read(board, 0, 81);

			is2.skip(puzzleIndex * 81);
			is2.read(solution, 0, 81);

			// The loops below write board and solution in place, so givens and solutionCopy keep
			// the order that was read.
			byte[] solutionCopy = new byte[81];
			// conversions
			for (int i = 0; i < 81; i++) {
				solution[i] = (byte)(solution[i] - 48);
				solutionCopy[i] = solution[i];
			}
			for (int i = 0; i < 81; ++i) {
				board[i] = (byte)(board[i] - 48);
				givens[i] = board[i];
			}

			// Randomly reorder the bands of rows or turn the grid by half
			int arrangement = Math.abs(random.nextInt()) % 5;

			// arrangement is 0 to 4. Cases 0 to 2 move whole bands of 27 cells (three rows) and
			// keep their rows in order, so every row, column and box stays a valid unit. Case 3
			// reverses the cell order, which turns the grid by half. Case 4 leaves the puzzle as
			// read.
			switch (arrangement) {
				// Old band 0 (cells 0 to 26) moves to the bottom and bands 1 and 2 move up, giving
				// band order 1, 2, 0.
				case 0: {
					for (int i = 0, j = 54; i < 27; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					for (int i = 27, j = 0; i < givens.length; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					break;
				}
				// Old band 1 goes to the bottom, band 2 to the top and band 0 to the middle,
				// giving band order 2, 0, 1.
				case 1: {
					for (int i = 27, j = 54; i < 54; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					for (int i = 54, j = 0; i < givens.length; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					for (int i = 0, j = 27; i < 27; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					break;
				}
				// Old band 2 goes to the top and bands 0 and 1 shift down by 27 cells, giving band
				// order 2, 0, 1.
				case 2: {
					for (int i = 54, j = 0; i < givens.length; ++i, ++j) {
						board[j] = givens[i];
						solution[j] = solutionCopy[i];
					}
					for (int i = 0; i < 54; ++i) {
						board[i + 27] = givens[i];
						solution[i + 27] = solutionCopy[i];
					}
					break;
				}
				case 3: {
					// Swapping i with 80 - i for i from 0 to 40 sends cell (r, c) to (8 - r, 8 -
					// c). At i = 40 the centre cell swaps with itself.
					for (int i = 0; i < 41; ++i) {
						byte t = board[i];
						byte s = solution[i];
						board[i] = board[80 - i];
						solution[i] = solution[80 - i];
						board[80 - i] = t;
						solution[80 - i] = s;
					}
					break;
				}
			}
			// Clues are copied again from the rearranged board so their positions match it.
			for (int i = 0; i < 81; ++i) {
				givens[i] = board[i];
			}

			is2.close();
			is.close();
			startMillis = System.currentTimeMillis();
			hours = seconds = minutes = 0;
		} catch (Exception e) {
		}
	}

	/**
	 * Pauses the clock and records pausedAt, so accepting or declining leaves the timer as it was.
	 */
	private void showSolutionPrompt() {
		askingSolution = true;
		paused = true;
		pausedAt = System.currentTimeMillis();
	}

	/**
	 * One pass per tick: it runs the completion delay if completing, updates the clock and checks
	 * for completion during play, and otherwise runs the win countdown. Then it repaints and
	 * sleeps 20 ms.
	 */
	public final void run() {
		startMillis = System.currentTimeMillis();
		Thread currentThread = Thread.currentThread();
		while (thread == currentThread) {
			if (completing) {
				won = false;
				frameCount++;
				// After 30 ticks the delay ends. won is set and checkSuspended stops further
				// checks.
				if (frameCount > 30) {
					checkSuspended = true;
					won = true;
					completing = false;
					highlighting = false;
					frameCount = 0;
				}
			} else if (!won) {
				if (!paused && !showingSolution && !lost && !askingSolution) {
					// Example: 3,725,000 ms elapsed gives 3725 s, which is 1 hour, 62 / 60
					// remainder 2 minutes, and 5 seconds.
					seconds = (System.currentTimeMillis() - startMillis) / 1000;
					hours = seconds / 3600;
					minutes = seconds / 60 % 60;
					seconds %= 60;
				}
				if (!won && !checkSuspended) {
					// The check works on full, so won is never set while the grid is only being
					// checked.
					boolean full = true;
					try {
						boolean dupFound = false;
						// vals marks which digits 1 to 9 a row or column holds. Each slot is
						// cleared as it is confirmed, so the array is reused for the next line. A
						// break leaves some slots set, but full is already false by then. Only
						// rows and columns are tested here.
						boolean[] vals = new boolean[10];
						//check board
						for (int i = 0; i < 81; i++) {
							if (board[i] == 0) {
								full = false;
								dupFound = true;
								break;
							}
						}
						// Here dupFound means an empty cell was found.
						if (!dupFound) {
							//check rows
							for (int i = 0; i < 9; i++) {
								//load vals up with items that exist
								for (int j = 0; j < 9; j++) {
									vals[board[i * 9 + j]] = true;
								}
								//check for empty
								for (int j = 1; j < 10; j++) {
									if (!vals[j]) {
										full = false;
										break;
									} else {
										vals[j] = false;
									}
								}
							}
							//check columns
							for (int i = 0; i < 9; i++) {
								//load vals up with items that exist
								for (int j = 0; j < 9; j++) {
									vals[board[j * 9 + i]] = true;
								}
								//check for empty
								for (int j = 1; j < 10; j++) {
									if (!vals[j]) {
										full = false;
										break;
									} else {
										vals[j] = false;
									}
								}
							}
						}
					} catch (Exception e) {
						full = false;
					}
					if (full) {
						completing = true;
						frameCount = 0;
					}
				}
			} else {
				frameCount++;
				// At tick 50 the elapsed seconds are computed once, and frameCount moves to 51 so
				// this does not repeat. If calculateTopers returns true, name entry starts and won
				// is cleared.
				if (!showingNameEntry && frameCount == 50) {
					frameCount = 51;
					// It's a winner!
					elapsedTime = (int)(hours * 3600 + minutes * 60 + seconds);
					showingNameEntry = game.calculateTopers(elapsedTime);
					if (showingNameEntry) {
						won = false;
					}
				}
			}
			repaint();
			try {
				Thread.sleep(20);
			} catch (Exception e) { }
		}
	}

	/**
	 * Screens are tried in order: scores, name entry, win, lose, and then the board with prompt or
	 * solution labels. Each of the first four returns early.
	 */
	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(boardImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		if (showingScores) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			game.drawString("WINNERS LIST", g, 0, 50, 1, screenWidth, 1);

			game.drawString("--------------", g, 0, 64, 1, screenWidth, 1);

			game.drawString("NAME", g, 45, 90, 0, 240, 0);
			game.drawString("TIME", g, 145, 90, 0, 240, 0);
			// Draw items
			for (int i = 0; i < 5; i++) {
				game.drawString(game.highScores.names[i], g, 35, 115 + (i * 25), 0, 240, 0);
				// Stored seconds are shown as hours : minutes : seconds, so 3725 shows as "1 : 2 :
				// 5".
				String time = String.valueOf(game.highScores.scores[i] / 3600);
				time += " : " + String.valueOf((game.highScores.scores[i] / 60) % 60);

				time += " : " + String.valueOf(game.highScores.scores[i] % 60);
				game.drawString(time, g, 135, 115 + (i * 25), 0, 240, 0);
			}
			game.drawString("Restart", g, 2, screenHeight - 18, 0, 240, 0);
			game.drawString("Exit", g, screenWidth - 32, screenHeight - 18, 0, 240, 0);
			return;
		}

		if (showingNameEntry) {
			// Hands the display to the name box. commandAction brings this canvas back after
			// Enter.
			game.display.setCurrent(nameBox);
			return;
		}

		if (won) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(winImage, (screenWidth - winImage.getWidth()) >> 1,
					((screenHeight - winImage.getHeight()) >> 1), Graphics.TOP | Graphics.LEFT);
			return;
		} else if (lost) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(loseImage, (screenWidth - loseImage.getWidth()) >> 1,
					((screenHeight - loseImage.getHeight()) >> 1) - 10, Graphics.TOP | Graphics.LEFT);
			game.drawString("Do You Want To Try Again ?", g, 0, 180, 1, screenWidth, 1);
			game.drawString("Yes", g, 7, screenHeight - 23, 0, 240, 0);
			game.drawString("Exit", g, screenWidth - 37, screenHeight - 23, 0, 240, 0);
			return;
		}

		g.setColor(255, 159, 113);

		if (askingSolution) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			game.drawString("Do You Want The Solution?", g, 0, 160, 1, screenWidth, 1);
			game.drawString("Yes", g, 7, screenHeight - 23, 0, 240, 0);
			game.drawString("No", g, screenWidth - 25, screenHeight - 23, 0, 240, 0);
		} else if (showingSolution) {
			game.drawString("OK", g, screenWidth - 35, screenHeight - 18, 0, 240, 0);
		} else {
			game.drawString("Solution", g, 5, screenHeight - 18, 0, 240, 0);
			game.drawString("Back", g, screenWidth - 40, screenHeight - 18, 0, 240, 0);
		}

		// Empty cells are skipped. In the solution view every cell is drawn from solution, and
		// while the prompt is up no digit is drawn.
		for (int counter = 0; counter < 81; ++counter) {
			if (board[counter] == 0 || showingSolution || askingSolution) {
				if (showingSolution) {
					// Column bands 0, 1 and 2 get base x 24, 29 and 35, and row bands get base y
					// 23, 28 and 34, which makes room for the thicker box lines. Example: cell 40
					// (row 4, column 4) is centred at 29 + 92, 28 + 92, which is (121, 120).
					if ((counter > 2 && counter < 6) || (counter > 11 && counter < 15) || (counter > 20 && counter < 24)
							|| (counter > 29 && counter < 33) || (counter > 38 && counter < 42) || (counter > 47 && counter < 51)
							|| (counter > 56 && counter < 60) || (counter > 65 && counter < 69) || (counter > 74 && counter < 78)) {
						cellX = 29;
					} else if ((counter > 5 && counter <= 8) || (counter > 14 && counter <= 17) || (counter > 23 && counter <= 26)
							|| (counter > 32 && counter <= 35) || (counter > 41 && counter <= 44) || (counter > 50 && counter <= 53)
							|| (counter > 59 && counter <= 62) || (counter > 68 && counter <= 71) || (counter > 77 && counter <= 80)) {
						cellX = 35;
					} else {
						cellX = 24;
					}

					if (counter > 26 && counter < 54) {
						cellY = 28;
					} else if (counter > 53 && counter <= 80) {
						cellY = 34;
					} else {
						cellY = 23;
					}

					g.drawImage(numberImages[solution[counter] - 1], cellX + 23 * (counter % 9),
							cellY + 23 * (counter / 9), Graphics.VCENTER | Graphics.HCENTER);
				}
				continue;
			}

			if ((counter > 2 && counter < 6) || (counter > 11 && counter < 15) || (counter > 20 && counter < 24)
					|| (counter > 29 && counter < 33) || (counter > 38 && counter < 42) || (counter > 47 && counter < 51)
					|| (counter > 56 && counter < 60) || (counter > 65 && counter < 69) || (counter > 74 && counter < 78)) {
				cellX = 29;
			} else if ((counter > 5 && counter <= 8) || (counter > 14 && counter <= 17) || (counter > 23 && counter <= 26)
					|| (counter > 32 && counter <= 35) || (counter > 41 && counter <= 44) || (counter > 50 && counter <= 53)
					|| (counter > 59 && counter <= 62) || (counter > 68 && counter <= 71) || (counter > 77 && counter <= 80)) {
				cellX = 35;
			} else {
				cellX = 24;
			}

			if (counter > 26 && counter < 54) {
				cellY = 28;
			} else if (counter > 53 && counter <= 80) {
				cellY = 34;
			} else {
				cellY = 23;
			}

			// During the flash the clashing digit, which equals the typed one, blinks both at its
			// own cell and at the cursor cell. The cursor cell is otherwise hidden. flashFrames
			// grows once per paint, so 40 counts is about 0.8 s of 20 ms ticks.
			if (highlighting && counter == (conflictRow * 9 + conflictCol)) {
				flashFrames++;
				if (flashFrames >= 40) {
					highlighting = false;
					flashFrames = 0;
				}

				if ((flashFrames > 0 && flashFrames <= 10) || (flashFrames > 20 && flashFrames <= 30)) {
					g.drawImage(numberImages[board[counter] - 1], cellX + 23 * (counter % 9),
							cellY + 23 * (counter / 9), Graphics.VCENTER | Graphics.HCENTER);

					if (((cursorRow * 9 + cursorCol) > 2 && (cursorRow * 9 + cursorCol) < 6)
							|| ((cursorRow * 9 + cursorCol) > 11 && (cursorRow * 9 + cursorCol) < 15)
							|| ((cursorRow * 9 + cursorCol) > 20 && (cursorRow * 9 + cursorCol) < 24)
							|| ((cursorRow * 9 + cursorCol) > 29 && (cursorRow * 9 + cursorCol) < 33)
							|| ((cursorRow * 9 + cursorCol) > 38 && (cursorRow * 9 + cursorCol) < 42)
							|| ((cursorRow * 9 + cursorCol) > 47 && (cursorRow * 9 + cursorCol) < 51)
							|| ((cursorRow * 9 + cursorCol) > 56 && (cursorRow * 9 + cursorCol) < 60)
							|| ((cursorRow * 9 + cursorCol) > 65 && (cursorRow * 9 + cursorCol) < 69)
							|| ((cursorRow * 9 + cursorCol) > 74 && (cursorRow * 9 + cursorCol) < 78)) {
						cellX = 29;
					} else if (((cursorRow * 9 + cursorCol) > 5 && (cursorRow * 9 + cursorCol) <= 8)
							|| ((cursorRow * 9 + cursorCol) > 14 && (cursorRow * 9 + cursorCol) <= 17)
							|| ((cursorRow * 9 + cursorCol) > 23 && (cursorRow * 9 + cursorCol) <= 26)
							|| ((cursorRow * 9 + cursorCol) > 32 && (cursorRow * 9 + cursorCol) <= 35)
							|| ((cursorRow * 9 + cursorCol) > 41 && (cursorRow * 9 + cursorCol) <= 44)
							|| ((cursorRow * 9 + cursorCol) > 50 && (cursorRow * 9 + cursorCol) <= 53)
							|| ((cursorRow * 9 + cursorCol) > 59 && (cursorRow * 9 + cursorCol) <= 62)
							|| ((cursorRow * 9 + cursorCol) > 68 && (cursorRow * 9 + cursorCol) <= 71)
							|| ((cursorRow * 9 + cursorCol) > 77 && (cursorRow * 9 + cursorCol) <= 80)) {
						cellX = 35;
					} else {
						cellX = 24;
					}

					if ((cursorRow * 9 + cursorCol) > 26 && (cursorRow * 9 + cursorCol) < 54) {
						cellY = 28;
					} else if ((cursorRow * 9 + cursorCol) > 53 && (cursorRow * 9 + cursorCol) <= 80) {
						cellY = 34;
					} else {
						cellY = 23;
					}

					g.drawImage(numberImages[board[counter] - 1], cellX + 23 * ((cursorRow * 9 + cursorCol) % 9),
							cellY + 23 * ((cursorRow * 9 + cursorCol) / 9), Graphics.VCENTER | Graphics.HCENTER);
				}
			} else if (highlighting && counter == (cursorRow * 9 + cursorCol)) {
				continue;
			} else {
				g.drawImage(numberImages[board[counter] - 1], cellX + 23 * (counter % 9),
						cellY + 23 * (counter / 9), Graphics.VCENTER | Graphics.HCENTER);
			}
		}

		g.setColor(0xFFFFFF);
		if (!askingSolution) {
			game.drawString(("" + hours + ":" + minutes + ":" + seconds), g, 135, 248, 0, 240, 0);
		}

		if (!showingSolution && !lost) {
			if (!askingSolution) {
				// These bases sit 11 px before the digit centres, so the 22 px square frames the
				// cell. Example: cursor 40 gives a square at (110, 109) around the centre (121,
				// 120).
				if (((cursorRow * 9 + cursorCol) > 2 && (cursorRow * 9 + cursorCol) < 6)
						|| ((cursorRow * 9 + cursorCol) > 11 && (cursorRow * 9 + cursorCol) < 15)
						|| ((cursorRow * 9 + cursorCol) > 20 && (cursorRow * 9 + cursorCol) < 24)
						|| ((cursorRow * 9 + cursorCol) > 29 && (cursorRow * 9 + cursorCol) < 33)
						|| ((cursorRow * 9 + cursorCol) > 38 && (cursorRow * 9 + cursorCol) < 42)
						|| ((cursorRow * 9 + cursorCol) > 47 && (cursorRow * 9 + cursorCol) < 51)
						|| ((cursorRow * 9 + cursorCol) > 56 && (cursorRow * 9 + cursorCol) < 60)
						|| ((cursorRow * 9 + cursorCol) > 65 && (cursorRow * 9 + cursorCol) < 69)
						|| ((cursorRow * 9 + cursorCol) > 74 && (cursorRow * 9 + cursorCol) < 78)) {
					cellX = 18;
				} else if (((cursorRow * 9 + cursorCol) > 5 && (cursorRow * 9 + cursorCol) <= 8)
						|| ((cursorRow * 9 + cursorCol) > 14 && (cursorRow * 9 + cursorCol) <= 17)
						|| ((cursorRow * 9 + cursorCol) > 23 && (cursorRow * 9 + cursorCol) <= 26)
						|| ((cursorRow * 9 + cursorCol) > 32 && (cursorRow * 9 + cursorCol) <= 35)
						|| ((cursorRow * 9 + cursorCol) > 41 && (cursorRow * 9 + cursorCol) <= 44)
						|| ((cursorRow * 9 + cursorCol) > 50 && (cursorRow * 9 + cursorCol) <= 53)
						|| ((cursorRow * 9 + cursorCol) > 59 && (cursorRow * 9 + cursorCol) <= 62)
						|| ((cursorRow * 9 + cursorCol) > 68 && (cursorRow * 9 + cursorCol) <= 71)
						|| ((cursorRow * 9 + cursorCol) > 77 && (cursorRow * 9 + cursorCol) <= 80)) {
					cellX = 24;
				} else {
					cellX = 13;
				}

				if ((cursorRow * 9 + cursorCol) > 26 && (cursorRow * 9 + cursorCol) < 54) {
					cellY = 17;
				} else if ((cursorRow * 9 + cursorCol) > 53 && (cursorRow * 9 + cursorCol) <= 80) {
					cellY = 23;
				} else {
					cellY = 12;
				}

				g.drawRect(cellX + 23 * ((cursorRow * 9 + cursorCol) % 9), cellY + 23 * ((cursorRow * 9 + cursorCol) / 9), 22, 22);
			}
		}

		// The overlay shows only for a plain pause. The prompt draws its own screen instead.
		if (paused && !showingSolution && !askingSolution) {
			g.setColor(0x686868);
			g.fillRect(13, 110, 215, 23);

			g.setColor(0xFFFFFF);
			game.drawString("Press Any Key To Continue", g, 0, 113, 0, screenWidth, 1);
		}
	}
}
