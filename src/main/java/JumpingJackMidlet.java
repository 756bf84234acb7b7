/*
 * Runs the application and is the callback target for every screen, switching the display on menu
 * choices, back presses and game-over events. The game, splash and menu screens are built once,
 * while help, about and score screens are built anew on each request. A finished game's score and
 * background image are kept. The score is compared against the stored high score to choose between
 * a trophy screen and a timed alert.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main jumping jack application
 *
 */
public class JumpingJackMidlet extends MIDlet implements MenuListener, ScreenCallback, GameListener {

    private GameCanvas gameScreen = null;
    private SplashScreen splashScreen = null;
    private MainMenu mainMenu = null;
    private InfoForm helpForm = null;
    private InfoForm aboutForm = null;
    private ImageScreen imageScreen = null;
    private String appTitle = "Jumping Jack";
    private Image jackImage;
    private Image trophyImage;
    private Image backgroundImage = null;
    private int score = 0;
    private Display display = null;
    
    public JumpingJackMidlet() {
        display = Display.getDisplay(this);
        // If an image fails to load, the exception is swallowed and that image stays null; the
        // screens below are still built.
        try {
            jackImage = Image.createImage("/jack.png");
            trophyImage = Image.createImage("/trophy.png");
        }
        catch (Exception e) {
        }
        gameScreen = new GameCanvas(this, display);
        splashScreen = new SplashScreen(this, display, jackImage);
        mainMenu = new MainMenu(this, display);
    }
    
    // ====================================================
    //                MIDlet implementation
    // ====================================================
    protected void pauseApp() {
    }
    
    protected void startApp() throws MIDletStateChangeException {
        // No current screen means the first start, so the splash is shown and its thread calls
        // onBack after its delay, which brings up the main menu. A later start, such as resuming
        // after a pause, goes straight to the menu.
        if (display.getCurrent() == null) {
            display.setCurrent(splashScreen);
            splashScreen.startThread();
        }
        else {
            display.setCurrent(mainMenu.getMenu());
        }
    }
    
    protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
    }
    
    // ====================================================
    //            ScreenCallback Implementation
    // ====================================================
    public String getTitle() {
        return appTitle;
    }
    
    // ====================================================
    //                   MenuListener implementation
    // ====================================================
    public void onNewGame() {
        display.setCurrent(gameScreen);
        gameScreen.startGame();
    }
    
    public void onInstructions() {
        helpForm = new InfoForm(this, appTitle);
        helpForm.append("Reach for the stars. Guide Jack upwards through the 9 levels. Keys 1,4,7 move Jack left, Keys 3,6,9 move Jack right, Keys 2,5,8 make Jack jump. Each level introduces a new bad guy trying to stop Jack from reaching his ultimate goal.");
        display.setCurrent(helpForm);
    }
    
    public void onAbout() {
        aboutForm = new InfoForm(this, appTitle);
        aboutForm.append(appTitle + " (v1.0.0)\n");
        aboutForm.append("By jackgames.example Email: info@jackgames.example Based on an original spectrum game by Imagine software. Nokia version copyright jackgames.example");
        display.setCurrent(aboutForm);
    }
    
    public void onTopScore() {
        // Reads the stored score, which is 0 when none is stored or reading fails. It is shown on
        // a score screen whose thread calls onBack after 2000 ms, returning to the main menu.
        int highScore = HighScoreStore.loadHighScore();
        ScoreScreen scoreScreen = new ScoreScreen(this, display);
        // The trophy sits 5 pixels in from the bottom-right corner: on a 128 by 128 screen with a
        // 40 by 30 trophy, its top-left is at 83, 93.
        scoreScreen.setImage(scoreScreen.getWidth()-trophyImage.getWidth()-5, scoreScreen.getHeight()-trophyImage.getHeight()-5, trophyImage, Graphics.TOP | Graphics.LEFT);
        scoreScreen.addText(2, 2, "Top score", Graphics.LEFT | Graphics.TOP);
        scoreScreen.addText(2, 18, "" + highScore, Graphics.LEFT | Graphics.TOP);
        scoreScreen.setDelay(2000);
        scoreScreen.startThread();
        display.setCurrent(scoreScreen);        

    }
    
    public void onLastView() {
        // Shows the background image saved by the last onGameOver; the field is null until a game
        // has ended.
        imageScreen = new ImageScreen(this, backgroundImage);
        display.setCurrent(imageScreen);
    }
    
    public void onBack() {
        display.setCurrent(mainMenu.getMenu());
    }
    
    public void onExit() {
        try {
            // The exception from destroyApp is ignored so that notifyDestroyed is always reached.
            destroyApp(false);
        }
        catch (MIDletStateChangeException e) {
        }
        notifyDestroyed();
    }
    
    // ====================================================
    //                   GameListener implementation
    // ====================================================
    public void onGameOver(int score, Image backgroundImage) {
        this.score = score;
        this.backgroundImage = backgroundImage;
        // Passes true to the menu's setLastViewEnabled now that onLastView has an image to show.
        mainMenu.setLastViewEnabled(true);
        Alert alert = null;
        int highScore = HighScoreStore.loadHighScore();
        // Only a strictly higher score is saved and shown with the trophy: with 150 stored, a
        // score of 150 takes the alert path and 151 replaces it.
        if (this.score > highScore) {
            HighScoreStore.saveHighScore(this.score);
            ScoreScreen scoreScreen = new ScoreScreen(this, display);
            scoreScreen.setImage(scoreScreen.getWidth()-trophyImage.getWidth()-5, scoreScreen.getHeight()-trophyImage.getHeight()-5, trophyImage, Graphics.TOP | Graphics.LEFT);
            scoreScreen.addText(2, 2, "Top score", Graphics.LEFT | Graphics.TOP);
            scoreScreen.addText(2, 18, "" + score, Graphics.LEFT | Graphics.TOP);
            scoreScreen.setDelay(2000);
            scoreScreen.startThread();
            display.setCurrent(scoreScreen);
        }
        else {
            alert = new Alert(appTitle, "Game over:\n"+score, null, AlertType.INFO);
            alert.setTimeout(2000);
            // The alert shows for 2000 ms, after which the display moves to the main menu passed
            // as the next screen.
            display.setCurrent(alert, mainMenu.getMenu());
        }
    }
}
