import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Entry MIDlet: it owns the bitmap fonts, the high-score table and both canvases, and it runs the
 * record-store update that keeps the top five times ranked.
 */
public class CricketSudoku extends MIDlet {
    Display display;
    SudokuCanvas gameCanvas;
    MenuCanvas menuCanvas;
    HighScores highScores;
    /**
     * One-based rank of the last score checked by calculateTopers; 6 means the score did not place
     * in the top five.
     */
    private int topRank=6;
    /**
     * Glyph cell sizes as width/height pairs, read at index (font/2)*2 and that index plus 1.
     * Fonts 0 and 1 both read 14 x 16.
     */
    public final byte size[] = {14,16,14,16};
    public Image imgFont[];
    /**
     * Advance widths indexed by character code minus 33, so entry 0 is '!'. The row is chosen by
     * font/2, so fonts 0 and 1 both use row 0.
     */
    public static final byte fontWidth[][] =
    {
        {3,5,10,9,12,10,3,5,5,7,9,3,6,3,6,8,5,8,8,9,8,8,8,8,8,3,3,8,8,8,8,14,11,9,10,10,9,9,11,9,3,7,10,9,11,9,11,9,11,10,9,9,9,11,14,10,11,10,4,6,4,7,10,4,8,8,7,8,8,6,8,8,3,5,8,3,11,8,8,8,8,6,7,6,8,9,11,8,9,8,12,3,12,9,0,0},
        {3,7,8,8,16,12,3,5,5,6,9,3,5,3,5,9,6,9,9,9,9,9,9,9,9,3,3,9,9,9,9,16,12,11,11,11,11,10,11,11,3,9,11,9,12,11,11,10,11,12,11,11,11,12,16,10,11,10,5,5,5,9,10,4,9,9,8,9,8,7,9,9,3,5,8,3,13,9,9,9,9,6,8,6,9,8,14,8,10,8,7,3,7,9,0,0},
    };

    public CricketSudoku() {
        display     = Display.getDisplay(this);
        try
        {
            imgFont = new Image[2];
            imgFont[0] = Image.createImage("/res/font1.png");
            imgFont[1] = Image.createImage("/res/font2.png");

        }
        catch(Exception e){}

        highScores      = new HighScores();
        menuCanvas      = new MenuCanvas(this);
    }

    public void startApp() {
        showMenu();
    }
    //starts the menu thread and shows the menu
    public void showMenu() {
        menuCanvas.thread=new Thread(menuCanvas);
        menuCanvas.thread.start();
        display.setCurrent(menuCanvas);
    }
    //creates a new SudokuCanvas and shows it
    public void showCanvas() {
        // The previous canvas is replaced, so starting a new game discards any puzzle in progress.
        gameCanvas = new SudokuCanvas(this);
        display.setCurrent(gameCanvas);
    }

    /**
     * Times are in seconds and lower is better. Scanning from slot 4 down leaves topRank at the
     * best slot beaten. With scores {1091,1490,1788,1820,1840}, a time of 1500 beats slots 4, 3
     * and 2, giving rank 3.
     */
    public boolean calculateTopers(int score) {
        topRank=6;
        for(int i=4 ; i>=0 ; i--) {
            if (score<highScores.scores[i]) {
                topRank=i+1;
            }
        }
        if (topRank!=6) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Uses the topRank set by the last calculateTopers call, so that call must come first. Rank 6
     * writes nothing.
     */
    public void updateRecord(String name,int time) {
        try {
            highScores.store=RecordStore.openRecordStore("SUDOKURMS",true);
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            DataOutputStream dos=new DataOutputStream(baos);
            try {
                dos.writeUTF(name);
                dos.writeInt(time);
            } catch(IOException ioe) {
                System.out.println("Exception in IOE"+ioe);
            }
            byte b[]=baos.toByteArray();
            try {
                // inserts the new entry at rank topRank and shifts the following records down
                for(int i=topRank;i<=5;i++) {
                    byte record[]=highScores.store.getRecord(i);
                    highScores.store.setRecord(i,b,0,b.length);
                    b=record;
                }
            }
            catch (RecordStoreException rse) {
                System.out.println("Exception in RSE"+rse);
            }
            highScores.store.closeRecordStore();
        }
        catch (Exception re) {
            System.out.println("Exception in add Record"+re);
        }
        // Reloads the arrays so the scores screen shows the new order.
        highScores.loadRecords();
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }






 //draws text with the bitmap font, wrapping lines at the given width
    public void drawString(String s,Graphics g,int x,int y,int font,int width,int align) {
        int pos = 0,line_end = 0,glyph,word_w;
        char ch[] = s.toCharArray();
        int w, clip_x=g.getClipX(),clip_y=g.getClipY(),clip_width=g.getClipWidth(),clip_height=g.getClipHeight(),loc_x;

        for(int i=0;i<ch.length;) {
            // The line is measured a word at a time. A space commits the word so far as a possible
            // break and starts the next word at 3 px. The loop stops once the width would be
            // reached, so the line breaks at the last space. line_end stays before i if no break
            // is found.
            line_end = i - 1;
            for (w = 0,word_w = 0,pos = i; w + word_w < width; pos++) {
                if(pos == ch.length || ch[pos]=='\n') {
                    w += word_w;
                    line_end = pos;
                    break;
                }
                if(ch[pos] == ' ') {
                    w += word_w;
                    line_end = pos;
                    word_w = 3;
                }
                else if(ch[pos] > ' ' && ch[pos] <= '}') word_w += fontWidth[font/2][ch[pos] - 33];
            }
            if(line_end < i) {
                // A word wider than the line leaves no space to break at, so the line is cut
                // before the glyph that reached the width, keeping at least one glyph, and fills
                // the width.
                line_end = Math.max(pos - 1, i + 1);
                w = width;
            }
            if(align == 0) loc_x = x;
            else if(align == 1) loc_x = x + ((width - w) >> 1);
            else loc_x = x - w;
            for(pos=i;pos<line_end;pos++) {
                glyph = ch[pos] - 33;
                if(ch[pos] <= ' ') loc_x += 3;
                else if(ch[pos] <= '~') {
                    // clipRect intersects with the current clip, so the clip is restored after
                    // every glyph. Otherwise each glyph would be clipped to the one before it.
                    g.clipRect(loc_x,y,fontWidth[font/2][glyph],size[(font/2 << 1) + 1]);
                    // The sheet stores 16 glyphs per column. The sheet is shifted so that only the
                    // wanted cell falls inside the clip. Example: 'A' is index 32, which is column
                    // 2, row 0, so the sheet is drawn at loc_x - 28, y.
                    g.drawImage(imgFont[font],loc_x - (glyph >> 4) * size[(font/2 << 1)],y  - (glyph & 0xF) * size[(font/2 << 1) + 1],Graphics.TOP | Graphics.LEFT);
                    loc_x += fontWidth[font/2][glyph];
                }
                g.setClip(clip_x,clip_y,clip_width,clip_height);
            }
            g.setClip(clip_x,clip_y,clip_width,clip_height);
            // Next line starts at the glyph height plus 2 px.
            y += size[(font/2 << 1) + 1] + 2;
            // Skips the space or newline the line broke on. A cut line goes on at the glyph it
            // stopped before.
            i = line_end < ch.length && ch[line_end] > ' ' ? line_end : line_end + 1;
        }
        // Leaves the clip at the full 240 x 320 screen.
        g.setClip(0,0,240,320);
    }
}
