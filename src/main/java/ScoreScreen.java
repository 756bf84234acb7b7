/*
 * Draws a white full-screen page with one image and any number of positioned text lines, then
 * hands control back through the callback's onBack. Callers set the image and texts, then call
 * startThread; the thread paints, waits, clears itself and calls onBack. Text entries live in four
 * parallel vectors that addText grows together, so index i in each describes the same line.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements a full screen that allows adding of text and an image.
 */
public class ScoreScreen extends FullCanvas implements Runnable {
    private Display display = null;
    private ScreenCallback listener = null;
    private Image image = null;
    private int x, y, anchor;
    private Vector texts = new Vector();
    private Vector xs = new Vector();
    private Vector ys = new Vector();
    private Vector anchors = new Vector();
    private int delay = 2000;
    private volatile Thread thread = null;

    public ScoreScreen(ScreenCallback callback, Display display) {
        this.display = display;
        listener = callback;
    }
    
    public void paint(Graphics g) {
        
        /**
         * Draw a background
         */
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x0);

        /**
         * Image
         */
        g.drawImage(image, x, y, anchor);
        
        /**
         * Texts
         */
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        for (int i = 0; i < texts.size(); i++) {
            g.drawString((String)texts.elementAt(i), ((Integer)xs.elementAt(i)).intValue(), ((Integer)ys.elementAt(i)).intValue(), ((Integer)anchors.elementAt(i)).intValue());
        }
        
    }
    
    public void startThread() {
        this.thread = new Thread(this);
        thread.start();
     
    }

    public void stopThread() {
        this.thread = null;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
    
    public void setImage(int x, int y, Image image, int anchor) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.anchor = anchor;
    }
    
    public void addText(int x, int y, String txt, int anchor) {
        xs.addElement(new Integer(x));
        ys.addElement(new Integer(y));
        texts.addElement(txt);
        anchors.addElement(new Integer(anchor));
    }
    
    public void run() {
        long duration = delay;
        Thread thisThread = Thread.currentThread();

        try {
            // The body runs once, because stopThread below clears the field and the next check
            // fails.
            while (thisThread == thread) {
                long start = System.currentTimeMillis();
                this.repaint();
                this.serviceRepaints();
                // The wait is the full delay, not what remains of it, so a 30 ms paint with a 2000
                // ms delay keeps the screen up about 2030 ms. Nothing here notifies, so wait ends
                // on timeout or interrupt.
                if (System.currentTimeMillis() - start < duration) {
                    synchronized(this) {
                        this.wait(duration);
                    }
                }
                // Clearing the thread before onBack ends the loop, so the callback fires once.
                stopThread();        
                listener.onBack();
            }
        }
        catch (InterruptedException e) {
        }
    }    
}
