/*
 * Drives the front-end screens on a full-screen 240x320 canvas: a logo and splash sequence, the
 * main menu, help, about, a difficulty choice, and a best-times table shown before play starts.
 * The byte field screen decides what paint draws and how keys and taps act. A thread started by
 * CricketSudoku.showMenu runs run, which repaints every 20 ms and advances the splash; the key
 * handlers only change fields that the next repaint shows. Taps are turned into the same key
 * codes, so keyPressed holds the navigation, and leaving for a new game clears thread to end the
 * loop.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas implements Runnable {

    /**
     * 1 starts the menu at NEW GAME and leaves CONTINUE out, 0 shows all four items. paint, the
     * wrap-around in keyPressed and the tap boxes all branch on it, and on the times screen it
     * decides between building a new SudokuCanvas and reloading the current one.
     */
    byte menuVariant = 1;
    /**
     * selection indexes menuItems, so it runs from menuVariant to 3. screen is 0 splash, 1 menu, 3
     * help, 4 about, 5 mode choice and 6 times table.
     */
    byte selection = 1,screen = 0;
    /**
     * Counts run's 20 ms frames on the splash: below 60 the logo shows, from 60 the splash image
     * shows, and at 120 run moves to the menu.
     */
    private byte splashTicks = 0;
    /**
     * 0 for EASY, 1 for HARD. SudokuCanvas.loadPuzzle reads it to pick from that half of the
     * puzzles.
     */
    byte modeIndex = 0;
    private boolean [] itemEnabled;
    private String [] menuItems = new String[] { "CONTINUE", "NEW GAME", "HELP", "ABOUT" };
    private String [] modeNames = new String[] { "EASY", "HARD"};
    private Image splashImage, backgroundImage, buttonImage,selectedButtonImage,logoImage,aboutImage;
    private CricketSudoku game;
    /**
     * run loops only while this field holds the thread running it, so setting it to null or to a
     * new Thread ends the old loop; volatile lets that loop see a change made from the key
     * handlers.
     */
    volatile Thread thread;
    private int screenWidth, canvasWidth;
    private int screenHeight, canvasHeight;
    private String helpText;

    //current page of the Help screen
    private int helpPage;


    public MenuCanvas(CricketSudoku midlet) {
        game 			= midlet;
        setFullScreenMode(true);
        // The sizes are fixed rather than read from the canvas, and the centring in paint and
        // every tap box assume them.
        screenWidth 	= 240;
        screenHeight 	= 320;
        canvasWidth 	= 240;
        canvasHeight 	= 320;
        try {
            itemEnabled = new boolean[2];
            itemEnabled[0] = true;
            itemEnabled[1] = true;
            splashImage = Image.createImage("/res/Splash.png");
            backgroundImage = Image.createImage("/res/bgmenu.png");
            buttonImage = Image.createImage("/res/button.png");
            selectedButtonImage = Image.createImage("/res/button1.png");
            logoImage = Image.createImage("/res/cmplogo.png");
            aboutImage  = Image.createImage("/res/aboutlogo.png");
            helpText = "The time tested Sudoku game with a difference. Enjoy the challenge of a general Sudoku game but this time not with numbers. Every row must contain one of each icon, so must every column, as must every 3x3 square. Ensure that the same icon is not repeated in the same row, column or box.";
        }
        catch (Exception e) {}
    }

    /**
     * On the splash, the first key jumps splashTicks to 60 so the logo gives way to the splash
     * image, and a key after that goes straight to the menu.
     */
    public final void keyPressed(int keyCode) {
        if(screen == 0) {
            if(splashTicks > 60) screen = 1;
            else splashTicks = 60;
        }
        else {
            // Each case pairs negative key codes with keypad characters, so both reach the same
            // select, back, down, up or page action.
            switch(keyCode) {
                case -6:
                case -5:
                case '*':
                case '5':
                    if(screen == 1) {
                        // NEW GAME leads to the mode choice, HELP and ABOUT to their pages, and
                        // CONTINUE returns to the game canvas the MIDlet already holds.
                        switch(selection) {
                            case 1:
                                screen = 5;
                                break;
                            case 2:
                                screen = 3;
                                break;
                            case 3:
                                screen = 4;
                                break;
                            case 0:
                                game.display.setCurrent(game.gameCanvas);
                                break;
                    }
                }
                else if(screen == 5) {
                    // Choosing a mode leads on to the times table; play starts only from there.
                    screen = 6;
                }
                else if(screen == 6) {
                    // With menuVariant 1 the menu loop is stopped before a fresh SudokuCanvas is
                    // built; otherwise the existing canvas loads a puzzle for modeIndex and is
                    // unpaused.
                    if(menuVariant == 1) {
                        thread = null;
                        game.showCanvas();
                    }
                    else {
                        game.gameCanvas.loadPuzzle();
                        game.gameCanvas.paused = false;
                        game.display.setCurrent(game.gameCanvas);
                    }
                }
                break;
            case -7:
            case '#':
                // Back on the main menu stops the repaint loop and ends the MIDlet; from the times
                // table it returns to the mode choice, and from help, about or mode it returns to
                // the menu.
                if(screen == 1) {
                    thread = null;
                   game.destroyApp(true);
                }
                else if(screen == 6) {
                    screen = 5;
                }
                else {
                        screen = 1;
                }
                break;
            case -2:
            case '8':
                if(screen == 1) {
                    // Down wraps from ABOUT to the first shown item, 1 or 0 by menuVariant; with
                    // menuVariant 1, selection 3 becomes 1.
                    if(selection == 3) {
                        if (menuVariant == 1) {
                            selection = 1;
                        }
                        else {
                            selection = 0;
                        }
                    }
                    else {
                        selection++;
                    }
                }
                else if(screen == 5) {
                    // With only two modes, down and up both toggle between EASY and HARD.
                    if(modeIndex == 0) {
                        modeIndex = 1;
                    }
                    else {
                        modeIndex = 0;
                    }
                }
                break;
            case -1:
            case '2':
                if(screen == 1) {
                    // Up wraps from the first shown item to ABOUT: from NEW GAME when CONTINUE is
                    // hidden, or from CONTINUE itself.
                    if((selection == 1 && menuVariant == 1) || selection == 0) {
                        selection = 3;
                    }
                    else {
                        selection -= 1;
                    }
                }
                else if(screen == 5) {
                    if(modeIndex == 0) {
                        modeIndex = 1;
                    }
                    else {
                        modeIndex = 0;
                    }
                }
                break;
            case -4:
            case '6':
                if(screen == 3) {
                    // Help has two pages, so left and right both toggle between them.
                    helpPage  = (helpPage+1)%2;
                }
                break;
            case -3:
            case '4':
                if(screen == 3) {
                     helpPage  = (helpPage+1)%2;
                }
                break;
            default:
          }
        }
    }

    /**
     * A press only moves the highlight, while the bottom corners, 60 by 35 px, act at once as soft
     * keys: the right one as back, the left one as select. Buttons are confirmed on release.
     */
    public final void pointerPressed(int x, int y) {
        if(screen==1) {
            if(x> screenWidth - 60 && x< screenWidth && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-7);
            else if(x> 0 && x< 60 && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-6);
            else if(menuVariant == 0) {
                // Hit boxes span the 35 px buttons drawn in paint, centred at base + index*45 px.
                if(x> 72 && x< 172 && y> 87 && y< 123) {
                    selection = 0;
                }
                else if(x> 72 && x< 172 && y> 132 && y< 168) {
                    selection = 1;
                }
                else if(x> 72 && x< 172 && y> 177 && y< 213) {
                    selection = 2;
                }
                else if(x> 72 && x< 172 && y> 222 && y< 258) {
                    selection = 3;
                }
            }
            else if(menuVariant == 1) {
                if(x> 72 && x< 172 && y> 111 && y< 147) {
                    selection = 1;
                }
                else if(x> 72 && x< 172 && y> 156 && y< 192) {
                    selection = 2;
                }
                else if(x> 72 && x< 172 && y> 201 && y< 237) {
                    selection = 3;
                }
           }
        } else if(screen == 3) {
            if(x> screenWidth - 60 && x< screenWidth && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-7);
        } else if(screen == 4) {
            if(x> screenWidth - 60 && x< screenWidth && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-7);
        } else if(screen == 5) {
            if(x> screenWidth - 60 && x< screenWidth && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-7);
            else if(x> 0 && x< 60 && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-6);
            else if(x> 72 && x< 172 && y> 152 && y< 188) {
                modeIndex = 0;
            }
            else if(x> 72 && x< 172 && y> 197 && y< 233) {
                modeIndex = 1;
            }
        }
        else if(screen == 6) {
            if(x> screenWidth - 60 && x< screenWidth && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-7);
            else if(x> 0 && x< 60 && y> screenHeight - 35 && y< screenHeight)
                keyPressed(-6);
       }
    }

    /**
     * A release inside a menu button selects that item and confirms it with the select code.
     */
    public final void pointerReleased(int x, int y) {
        if(screen==1) {
            if(menuVariant == 0) {
                if(x> 72 && x< 172 && y> 87 && y< 123) {
                        selection = 0;
                        keyPressed(-5);
                }
                else if(x> 72 && x< 172 && y> 132 && y< 168) {
                        selection = 1;
                        keyPressed(-5);
                }
                else if(x> 72 && x< 172 && y> 177 && y< 213) {
                        selection = 2;
                        keyPressed(-5);
                }
                else if(x> 72 && x< 172 && y> 222 && y< 258) {
                       selection = 3;
                       keyPressed(-5);
                }
            }
            else if(menuVariant == 1) {
                if(x> 72 && x< 172 && y> 111 && y< 147) {
                        selection = 1;
                        keyPressed(-5);
                }
                else if(x> 72 && x< 172 && y> 156 && y< 192) {
                        selection = 2;
                        keyPressed(-5);
                }
                else if(x> 72 && x< 172 && y> 201 && y< 237) {
                        selection = 3;
                        keyPressed(-5);
                }
           }
        } else if(screen == 5) {
            // On the mode screen a release confirms only if the button under it already matches
            // modeIndex, which a press on that button sets; releasing on the other button does
            // nothing.
            if(x> 72 && x< 172 && y> 152 && y< 188) {
                if(modeIndex == 0)
                    keyPressed(-5);
            }
            else if(x> 72 && x< 172 && y> 197 && y< 233) {
                if(modeIndex == 1)
                    keyPressed(-5);
            }
        }
    }

        /**
         * Each pass requests a repaint, advances the splash counter and sleeps 20 ms, so the 120
         * ticks take at least 2.4 s. Reaching 120 drops the splash image reference and moves to
         * the menu.
         */
        public final void run() {
        Thread t=Thread.currentThread();
        while(thread==t) {
            repaint();
            if(screen == 0 ) {
                splashTicks++;
                if(splashTicks >= 120) {
                    screen = 1;
                    splashImage = null;
                    splashTicks = 0;
                }
            }
            try   { Thread.sleep(20); }
            catch (Exception e) {}
            }
        }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        // Shifts the 240x320 layout to the centre of the canvas; with both sizes at 240x320 the
        // offset is 0.
        g.translate((canvasWidth - 240) / 2, (canvasHeight - 320) / 2);
        if(screen == 0) {
            if(splashTicks < 60) {
                // The logo is centred on the whole canvas, so the translation is undone around it
                // and restored afterwards.
                g.translate(-(canvasWidth - 240) / 2, -(canvasHeight - 320) / 2);
                g.setColor(0xffffff);
                g.fillRect(0, 0, canvasWidth, canvasHeight);
                g.drawImage(logoImage,canvasWidth/2,canvasHeight/2,Graphics.HCENTER|Graphics.VCENTER);
                g.translate((canvasWidth - 240) / 2, (canvasHeight - 320) / 2);
            }
            else {
                g.drawImage(splashImage,0,0,Graphics.TOP|Graphics.LEFT);
            }
        }
        else if(screen == 1) {
            g.drawImage(backgroundImage,0 ,0, Graphics.TOP | Graphics.LEFT);
            game.drawString("Select", g, 5,screenHeight-22, 0, 240, 0);
            game.drawString("Exit", g, screenWidth-35, screenHeight-22, 0, 240, 0);
            int y = 0;
            // Button i is centred at y + i*45, so the first shown button lands at 129 either way:
            // 84 + 1*45 with menuVariant 1, or 105 + 0*45 with menuVariant 0.
            if(menuVariant==1)y= 84;
            else if(menuVariant==0) y = 105;
            for(int i = menuVariant; i<4; i++) {
                if(selection == i) g.drawImage(selectedButtonImage,120,y+i*45, Graphics.HCENTER | Graphics.VCENTER);
                else g.drawImage(buttonImage,120,y+i*45, Graphics.HCENTER | Graphics.VCENTER);
                // Labels are centred across the full width and raised 8 px toward the button's
                // centre line.
                game.drawString(menuItems[i], g, 0,-8+y+i*45,1,screenWidth,1);
             }
        }
        else if(screen == 3) {
            g.drawImage(backgroundImage,0 ,0, Graphics.TOP | Graphics.LEFT);
            game.drawString("HELP",g,0,65,1,screenWidth,1);
            game.drawString("-------",g,0,79,1,screenWidth,1);
            switch(helpPage) {
                case 0:
                    // Page 0 wraps the help text inside a 5 px margin on each side.
                    game.drawString(helpText, g, 5, 105, 0, screenWidth-10, 0);
                    break;
                case 1:
                    game.drawString("KEYS",g,34,125,0,240,0);
                    game.drawString("ACTIONS",g,116,125,0,240,0);
                    game.drawString("-----------------------------",g,28,140,0,240,0);
                    game.drawString("Left",g,32,155,0,240,0);
                    game.drawString("Right",g,32,175,0,240,0);
                    game.drawString("Up",g,32,195,0,240,0);
                    game.drawString("Down",g,32,215,0,240,0);
                    game.drawString("1 - 9",g,32,235,0,240,0);
                    game.drawString("Move Left",g,112,155,0,240,0);
                    game.drawString("Move Right",g,112,175,0,240,0);
                    game.drawString("Move Up",g,112,195,0,240,0);
                    game.drawString("Move Down",g,112,215,0,240,0);
                    game.drawString("Insert Images",g,112,235,0,240,0);
                   break;
               }
               // The page indicator shows helpPage+1 of 2, so the first page reads <1/2>.
               game.drawString("<"+(helpPage+1)+"/2>",g,0,screenHeight-40,1,screenWidth,1);
               game.drawString("Back",g,screenWidth-40,screenHeight-22,0,240,0);
        }
        else if(screen == 4) {
            g.drawImage(backgroundImage,0 ,0, Graphics.TOP | Graphics.LEFT);
            game.drawString("ABOUT",g,0,70,1,screenWidth,1);
            game.drawString("--------",g,0,80,1,screenWidth,1);
            game.drawString("Version  1.0",g,80,100,0,240,0);
            game.drawString("Developed  By",g,0,120,0,screenWidth,1);
            g.drawImage(aboutImage, (screenWidth-aboutImage.getWidth()) >> 1,
            screenHeight-35, Graphics.BOTTOM | Graphics.LEFT);
            game.drawString("Back",g,screenWidth-40,screenHeight-22,0,240,0);
        }
        else if(screen == 5 ) {
            g.drawImage(backgroundImage,0 ,0, Graphics.TOP | Graphics.LEFT);
            game.drawString("GAME MODE",g,0,100,1,screenWidth,1);
            game.drawString("---------------",g,75,114,1,240,0);
            for(int i = 0; i<2; i++) {
                // Mode buttons are centred at 170 and 215, matching the tap boxes 152 to 188 and
                // 197 to 233.
                if(modeIndex == i) g.drawImage(selectedButtonImage,120,170+i*45, Graphics.HCENTER | Graphics.VCENTER);
                else g.drawImage(buttonImage,120,170+i*45, Graphics.HCENTER | Graphics.VCENTER);
            }
            game.drawString(modeNames[0], g, 0,162, 1,screenWidth,1);
            game.drawString(modeNames[1], g, 0,207,1,screenWidth,1);
            game.drawString("Select", g, 5,screenHeight-22, 0,240, 0);
            game.drawString("Back", g, screenWidth-40,screenHeight-22, 0,240, 0);
        }
        else if(screen == 6) {
            g.drawImage(backgroundImage,0 ,0, Graphics.TOP | Graphics.LEFT);
            game.drawString("BEAT THIS", g, 80, 70, 1, 240, 0);
            game.drawString("-------------", g, 76, 84, 1, 240, 0);
            game.drawString("NAME", g, 45, 115, 0, 240, 0);
            game.drawString("TIME", g, 145, 115, 0, 240, 0);
            game.drawString("--------------------------", g, 35, 133, 0, 240, 0);
            for(int i = 0; i < 5; i++) {
                game.drawString(game.highScores.names[i], g, 35, 155+(i*25), 0, 240, 0);
                // Times are seconds shown as hours : minutes : seconds; 1490 gives 0 : 24 : 50.
                String time = (game.highScores.scores[i] / 3600)+" : "+((game.highScores.scores[i] / 60) % 60)
                        +" : "+(game.highScores.scores[i] % 60);
                game.drawString(time, g, 135, 155+(i*25), 0, 240, 0);
            }
            game.drawString("Start",g,5,screenHeight-22,0,240,0);
            game.drawString("Back",g,screenWidth-40,screenHeight-22,0,240,0);

        }
    }
}
