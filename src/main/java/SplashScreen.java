/*
 * Shows the logo at the top centre of a full screen for about two seconds on its own thread, then
 * returns control through the callback's onBack. The caller makes the screen current and then
 * calls startThread.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Just show a splash screen "animation"
 */
public class SplashScreen extends FullCanvas implements Runnable {
    private Display display = null;
    private ScreenCallback listener = null;
    private Image logo = null;
    private volatile Thread thread = null;

    public SplashScreen(ScreenCallback callback, Display display, Image logo) {
        this.display = display;
        listener = callback;
        this.logo = logo;
    }
    
    public void paint(Graphics g) {
        // HCENTER anchors the image's middle at half the width, so on a 128-pixel-wide screen the
        // logo is centred on x 64.
        int dx = getWidth()/2;
        g.drawImage(logo, dx, 0, Graphics.TOP | Graphics.HCENTER);
    }
    
    public void startThread() {
        this.thread = new Thread(this);
        thread.start();
     
    }

    public void stopThread() {
        this.thread = null;
    }

    public void run() {
        long duration = 2000;
        Thread thisThread = Thread.currentThread();

        try {
            while (thisThread == thread) {
                long start = System.currentTimeMillis();
                this.repaint();
                this.serviceRepaints();
                // After painting, it waits the full 2000 ms rather than the remainder. It then
                // clears the thread so the loop ends and onBack is called once.
                if (System.currentTimeMillis() - start < duration) {
                    synchronized(this) {
                        this.wait(duration);
                    }
                }
                stopThread();        
                listener.onBack();
            }
        }
        catch (InterruptedException e) {
        }
    }
}
