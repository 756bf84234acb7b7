/*
 * Starts the Jumping Jack MIDlet once in a headless MicroEmulator on a 96 by 65 device and drives
 * it with emulated key presses. It reads the game's state through its public fields, and through
 * reflection for private ones. All tests share that one MIDlet and whatever screen the previous
 * test left, so test03 goes on with the game of test02 and test09 with the game of test08. Every
 * wait polls a Condition through waitFor, which fails the test once its time limit passes. The
 * menu helpers and newGame are built on press.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Drives the Jumping Jack MIDlet in MicroEmulator, headless and in this JVM,
 * with the emulated phone's keys. One test a job, then the rules they rest on.
 * The tests run in name order on one shared MIDlet; Exit runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JumpingJackTest {
    /**
     * Set once by startMidlet and shared by every test, as is the Display taken from it.
     */
    private static JumpingJackMidlet midlet;
    private static Display display;

    /**
     * A polled check that may throw, so conditions can read private fields through reflection.
     */
    private interface Condition {
        boolean holds() throws Exception;
    }

    @BeforeClass
    public static void startMidlet() throws Exception {
        // The MIDlet is loaded through the system class loader, which also loaded this test, so
        // the cast below and the field reads work on the same classes. The device size is checked
        // again in test02 and test04.
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "96", "65", "JumpingJackMidlet"});
        // Headless.main can return before the MIDlet is current, so this polls for up to 20
        // seconds.
        waitFor(20000, new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() instanceof JumpingJackMidlet;
            }
        });
        midlet = (JumpingJackMidlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
    }

    /**
     * The deadline is fixed once. A condition that already holds returns at once without sleeping.
     * A false condition is re-checked every 20 ms and fails with "timed out" after the deadline,
     * so with millis 0 a false condition fails on the first round.
     */
    private static void waitFor(long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static Displayable current() {
        return display.getCurrent();
    }

    /**
     * isInstance is false for a null current screen, so an empty display keeps waiting.
     */
    private static void waitForScreen(long millis, final Class type) throws Exception {
        waitFor(millis, new Condition() {
            public boolean holds() {
                return type.isInstance(current());
            }
        });
    }

    /** Holds a button of the emulated phone, found by its name, over a game tick. */
    private static void press(String name) throws Exception {
        // The Vector constructor copies the device's buttons, so appending the soft buttons leaves
        // the device's own list unchanged.
        Vector buttons = new Vector(DeviceFactory.getDevice().getButtons());
        for (int i = 0; i < DeviceFactory.getDevice().getSoftButtons().size(); i++) {
            buttons.addElement(DeviceFactory.getDevice().getSoftButtons().elementAt(i));
        }
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // Linear search by name; the first button with that name is the one pressed.
        for (int i = 0; i < buttons.size(); i++) {
            J2SEButton button = (J2SEButton) buttons.elementAt(i);
            if (button.getName().equals(name)) {
                input.buttonPressed(button, '\0');
                // Each press takes about 240 ms: the key is held for 120 ms, then there is a 120
                // ms pause before the next key.
                Thread.sleep(120);
                input.buttonReleased(button, '\0');
                Thread.sleep(120);
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so the field must be declared there
     * and not inherited; setAccessible opens private fields.
     */
    private static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static int intField(Object owner, String name) throws Exception {
        return field(owner, name).getInt(owner);
    }

    private static List menu() throws Exception {
        // Any List counts, not only the main menu, and the wait is up to 8 seconds.
        waitForScreen(8000, List.class);
        return (List) current();
    }

    /** Selects a main menu entry with the arrow keys and SELECT. */
    private static void choose(String label) throws Exception {
        List menu = menu();
        int target = 0;
        // If the label is absent, target runs past the end and getString throws.
        while (!menu.getString(target).equals(label)) {
            target++;
        }
        // The selection is re-read after every press. For example, with 0 selected and a target of
        // 3, this presses DOWN three times.
        while (menu.getSelectedIndex() != target) {
            press(menu.getSelectedIndex() < target ? "DOWN" : "UP");
        }
        press("SELECT");
    }

    /** Starts a new game from the menu and waits until its "Level: 1" banner is gone. */
    private static GameCanvas newGame() throws Exception {
        choose("New game");
        waitForScreen(2000, GameCanvas.class);
        final GameCanvas game = (GameCanvas) current();
        // The game only counts as started once startDelay has run down to 0.
        waitFor(5000, new Condition() {
            public boolean holds() {
                return game.startDelay == 0;
            }
        });
        return game;
    }

    /**
     * Waits, holding the game's lock so that nothing moves, until Jack can be
     * given a jump that lands (gapOverhead) or fails, then presses 5.
     */
    private static void jumpWhen(final GameCanvas game, final boolean gapOverhead) throws Exception {
        waitFor(30000, new Condition() {
            public boolean holds() throws Exception {
                synchronized (game) {
                    // With no life left, the wait ends without a jump, so loseAllLives can stop.
                    if (intField(game, "lives") == 0) {
                        return true;
                    }
                    if (game.stunTimer > 0 || game.isUnderGap() != gapOverhead) {
                        return false;
                    }
                    press("5");
                    return true;
                }
            }
        });
    }

    /** Jumps where there is no gap overhead until no life is left. */
    private static void loseAllLives(GameCanvas game) throws Exception {
        // Lives are re-read after each jump; the 200 ms pause lets the failed jump play out first.
        while (intField(game, "lives") > 0) {
            jumpWhen(game, false);
            Thread.sleep(200);
        }
    }

    @Test
    public void test01StartShowsSplashThenMenu() throws Exception {
        // The splash must appear within 2 seconds, and the menu follows it.
        waitForScreen(2000, SplashScreen.class);
        List menu = menu();
        assertEquals("Jumping Jack", menu.getTitle());
        assertEquals("New game", menu.getString(0));
        assertEquals("Instructions", menu.getString(1));
        assertEquals("Top score", menu.getString(2));
        assertEquals("About", menu.getString(3));
    }

    @Test
    public void test02NewGameJumpsThroughGapAndMoves() throws Exception {
        GameCanvas game = newGame();
        assertEquals(96, game.getWidth());
        assertEquals(65, game.getHeight());
        int x = game.playerX;
        press("6");
        assertTrue(game.playerX > x);
        x = game.playerX;
        press("4");
        assertTrue(game.playerX < x);

        // A jump through a gap scores 5 and leaves Jack 8 pixels higher than the floor he started
        // on.
        int floor = game.playerY;
        jumpWhen(game, true);
        Thread.sleep(200);
        assertEquals(5, intField(game, "score"));
        assertEquals(floor - 8, game.playerY);
    }

    @Test
    public void test03GameOverSavesTopScoreThenAlertsAndNewGameRuns() throws Exception {
        // The game of test02 goes on with its score of 5, above the stored 0
        final GameCanvas game = (GameCanvas) current();
        // A score of 5 beats the stored 0, so the game ends on the score screen and the store now
        // holds 5.
        loseAllLives(game);
        waitForScreen(5000, ScoreScreen.class);
        Vector texts = (Vector) field(current(), "texts").get(current());
        assertEquals("Top score", texts.elementAt(0));
        assertEquals("5", texts.elementAt(1));
        assertEquals(5, HighScoreStore.loadHighScore());
        // After a game over, the menu's first entry reads "Last view".
        assertEquals("Last view", menu().getString(0));

        // A second game after a game over runs; its score of 0 only gets the alert
        GameCanvas second = newGame();
        // The menu hands back the same canvas for a second game, not a new one.
        assertSame(game, second);
        loseAllLives(game);
        waitForScreen(5000, Alert.class);
        // A score of 0 does not beat the stored 5, so only the alert shows and the store keeps 5.
        assertEquals("Game over:\n0", ((Alert) current()).getString());
        assertEquals(5, HighScoreStore.loadHighScore());
        menu();
    }

    @Test
    public void test04LastViewShowsFinalScreenUntilAKey() throws Exception {
        choose("Last view");
        waitForScreen(2000, ImageScreen.class);
        ImageScreen view = (ImageScreen) current();
        // The last view is an image the size of the screen.
        assertEquals(96, view.image.getWidth());
        assertEquals(65, view.image.getHeight());
        press("5");
        menu();
    }

    @Test
    public void test05TopScoreShowsStoredScore() throws Exception {
        choose("Top score");
        waitForScreen(2000, ScoreScreen.class);
        Vector texts = (Vector) field(current(), "texts").get(current());
        // Compares with whatever the store holds, 5 after test03.
        assertEquals("" + HighScoreStore.loadHighScore(), texts.elementAt(1));
        assertTrue(field(current(), "image").get(current()) != null);
        menu();
    }

    private static void checkInfoForm(String label, String text) throws Exception {
        choose(label);
        waitForScreen(2000, Form.class);
        Form form = (Form) current();
        // Joins the text of every item, each taken to be a StringItem; on failure the whole text
        // becomes the assertion message.
        String all = "";
        for (int i = 0; i < form.size(); i++) {
            all += ((StringItem) form.get(i)).getText();
        }
        assertTrue(all, all.indexOf(text) >= 0);
        // SOFT1 leaves the form, and the test then waits for the menu to return.
        press("SOFT1");
        menu();
    }

    @Test
    public void test06InstructionsAndBack() throws Exception {
        checkInfoForm("Instructions", "Keys 2,5,8 make Jack jump");
    }

    @Test
    public void test07AboutAndBack() throws Exception {
        checkInfoForm("About", "Jumping Jack (v1.0.0)");
        // a List may hand back an equal copy of the label, not the same String
        final List copy = new List("", List.IMPLICIT, new String[] { new String("About") }, null);
        // The copy is made current first, then its selection is sent straight to the main menu's
        // handler, which must match the label by equality to open About.
        display.setCurrent(copy);
        waitFor(2000, new Condition() {
            public boolean holds() {
                return current() == copy;
            }
        });
        ((MainMenu) field(midlet, "mainMenu").get(midlet)).commandAction(List.SELECT_COMMAND, copy);
        waitForScreen(2000, Form.class);
        press("SOFT1");
        menu();
    }

    @Test
    public void test08JumpWithoutGapCostsLifeAndStuns() throws Exception {
        GameCanvas game = newGame();
        jumpWhen(game, false);
        Thread.sleep(200);
        // One jump with no gap overhead costs one life, leaving 6, and keeps Jack on the floor.
        assertEquals(6, intField(game, "lives"));
        assertEquals(game.floorY, game.playerY);
        assertTrue(game.stunTimer > 0);
        int x = game.playerX;
        // While stunned, key 6 does not move Jack.
        press("6");
        assertEquals(x, game.playerX);
    }

    @Test
    public void test09TopFloorGivesNextLevelAndLevelTenIsWon() throws Exception {
        final GameCanvas game = (GameCanvas) current();
        // Goes on with test08's game and waits out the stun so the next jump is not blocked.
        waitFor(3000, new Condition() {
            public boolean holds() {
                return game.stunTimer < 1;
            }
        });
        synchronized (game) {
            // Jack on the top floor, under the gap that starts the level there
            game.playerY = game.ceilingY + 8;
            for (game.playerX = 0; !game.isUnderGap(); game.playerX++) {
                assertTrue(game.playerX < 91);
            }
            press("5");
        }
        Thread.sleep(200);
        // Jumping through the top gap moves to level 2 with one car and drops Jack back to the
        // floor.
        assertEquals(2, intField(game, "level"));
        assertEquals(1, intField(game, "carCount"));
        assertEquals(game.floorY, game.playerY);

        synchronized (game) {
            // Setting the level to 9 and then calling nextLevel sets won.
            field(game, "level").setInt(game, 9);
            game.nextLevel();
        }
        assertTrue(field(game, "won").getBoolean(game));
        menu();
    }

    @Test
    public void test10HighScoreStoreReadsBackWhatItSaved() throws Exception {
        // This store exists here because test03 saved to it; once it is deleted, loading gives 0.
        RecordStore.deleteRecordStore("JACK");
        assertEquals(0, HighScoreStore.loadHighScore());
        HighScoreStore.saveHighScore(42);
        assertEquals(42, HighScoreStore.loadHighScore());
        // A lower score replaces a higher one, so saveHighScore stores whatever it is given, and
        // the check of a new top score happens elsewhere.
        HighScoreStore.saveHighScore(7);
        assertEquals(7, HighScoreStore.loadHighScore());
    }

    @Test
    public void test99ExitEndsMidlet() throws Exception {
        menu();
        // SOFT1 on the main menu ends the MIDlet; the wait ends once another MIDlet, or none, is
        // current.
        press("SOFT1");
        waitFor(5000, new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != midlet;
            }
        });
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
