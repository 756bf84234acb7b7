import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Very simple screen, just displays an image and goes back to
 * the next screen with key press.
 *
 */
public class ImageScreen extends FullCanvas {
    Image image;
    MenuListener listener;
    
    public ImageScreen(MenuListener l, Image image) {
        this.image = image;
        listener = l;
        // Requests a paint at once so the image is ready when shown.
        this.repaint();
        this.serviceRepaints();
    }
    
    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Any key at all leaves this screen through onBack.
     */
    public void keyPressed(int keyCode) {
        listener.onBack();
    }
    
}
