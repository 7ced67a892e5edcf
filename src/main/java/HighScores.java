/*
 * Holds the five best times with their names, read from the record store SUDOKURMS, where record
 * ID n holds rank n as a UTF name followed by an int time in seconds. The constructor loads them
 * at once. CricketSudoku.updateRecord reopens the same store through the store field to insert a
 * time, then calls loadRecords again to refresh the arrays.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class HighScores
{
    public RecordStore store;
    /**
     * Kept lowest first, by the seeded defaults and by the shifting insert in updateRecord; index
     * i is rank i+1.
     */
    int scores[] = new int[5];
    String names[] = new String[5];
    public HighScores() {
        loadRecords();
    }


    public final void loadRecords() {
        try {
            store = RecordStore.openRecordStore("SUDOKURMS", true);
            // An empty store is seeded with five defaults, added in rank order so that they take
            // record IDs 1 to 5.
            if(store.getNumRecords()==0) {
                names[0]="Player1";
                names[1]="Player2";
                names[2]="Player3";
                names[3]="Player4";
                names[4]="Player5";
                scores[0]=1091;
                scores[1]=1490;
                scores[2]=1788;
                scores[3]=1820;
                scores[4]=1840;
                DataOutputStream dos=null;
                ByteArrayOutputStream baos=null;
                for(int i=0;i<5;i++) {
                    baos=new ByteArrayOutputStream();
                    dos=new DataOutputStream(baos);
                    dos.writeUTF(names[i]);
                    dos.writeInt(scores[i]);
                    byte[] b = baos.toByteArray();
                    store.addRecord(b,0,b.length);
                }
                dos.close();
                baos.close();
            }
            else {
                // Reads each record ID from the highest down to 1, putting record i into slot i-1.
                for(int i=store.getNextRecordID()-1;i>0;i--) {
                    byte b[]=store.getRecord(i);
                    DataInputStream dis=new DataInputStream(new ByteArrayInputStream(b,0,b.length));
                    names[i-1]=dis.readUTF();
                    scores[i-1]=dis.readInt();
                    dis.close();
                }
            }
            store.closeRecordStore();
        }
        catch(Exception e) {
            System.out.println("Exception in initRecord  "+e);
        }
    }
}
