/*
 * Keeps one high score as decimal text in record 1 of a device record store. Each load or save
 * opens the store, creating it if absent, and closes it at the end.
 */
import javax.microedition.rms.RecordStore;

/**
 * Store high scores on the player in RMS
 */

public class HighScoreStore {
    private static final String recordStoreName = "JACK";
    private static int highScore = 0;
    private static RecordStore store;
                                            
    public static int loadHighScore() {
        try {
            store = RecordStore.openRecordStore(recordStoreName, true);
            // Anything other than exactly one record, including a freshly created empty store,
            // reads as a score of 0.
            if (store.getNumRecords() != 1) {
                highScore = 0;
            }
            else {
                byte[] data = store.getRecord(1);
                String score = new String(data);
                // The record holds decimal text, so a saved 1234 reads back as "1234" and parses
                // to 1234. Unparsable text throws, and the catch returns 0.
                highScore = Integer.parseInt(score);
            }
            store.closeRecordStore();
        }
        catch (Exception e) {
            highScore = 0;
        }
        return highScore;
    }
    
    public static void saveHighScore(int score) {
        try {
            store = RecordStore.openRecordStore(recordStoreName, true);
            String counter = "" + score;
            byte[] data = counter.getBytes();

            if (store.getNumRecords() < 1) {
                store.addRecord(data, 0, data.length);
            }
            else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e) {
        }    
    }
}
