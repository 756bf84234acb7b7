// Stand-in for Nokia's com.nokia.mid.ui.FullCanvas (Nokia UI API), which no
// registry serves: a Canvas that paints the whole screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's FullCanvas, this stub accepts addCommand rather than throwing
 * IllegalStateException.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
