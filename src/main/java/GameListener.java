/*
 * Callback contract: supplies a title and receives the final score with a frame.
 */
import javax.microedition.lcdui.Image;

public interface GameListener {
	public String getTitle();
	public void onGameOver(int score, Image picture);
	
}
