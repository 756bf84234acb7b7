/**
 * Callback interface used by screens
 *
 */
public interface ScreenCallback {
    
    /**
     * Title text the screens can show.
     */
    public String getTitle();
    
    /**
     * Called when a screen finishes, so the owner can switch the display.
     */
    public void onBack();
}
