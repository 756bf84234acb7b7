/*
 * Builds the main menu as an implicit list and turns each selection into a MenuListener callback.
 * An optional "Last view" entry is added only when enabled, which rebuilds the list.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu implements CommandListener {
	private Display display = null;
	private MenuListener listener = null;
	private List menu = null;

	/**
	 * Controls whether buildMenu puts "Last view" at the top of the list.
	 */
	private boolean lastViewEnabled = false;

	// Labels
	private String lastViewLabel = "Last view";
	private String newGameLabel = "New game";
	private String instructionsLabel = "Instructions";
	private String topScoreLabel = "Top score";
	private String aboutLabel = "About";

	private Command exitCommand = new Command("Exit", Command.EXIT, 1);

	public MainMenu(MenuListener listener, Display display) {
		this.display = display;
		this.listener = listener;
		
		buildMenu();
		
	}

	/**
	 * Creates a new List each time, so earlier references to the menu stop reflecting changes.
	 */
	private void buildMenu() {
		menu = new List(listener.getTitle(), Choice.IMPLICIT);
		
		// Options
		if (lastViewEnabled) {
			menu.append(lastViewLabel, null);
		}

		menu.append(newGameLabel, null);
		menu.append(instructionsLabel, null);
		menu.append(topScoreLabel, null);
		menu.append(aboutLabel, null);

		// Exit command
		menu.addCommand(exitCommand);

		// Set listener
		menu.setCommandListener(this);

	}
	
	/**
	 * Callers must fetch getMenu again afterwards, because the list object is replaced.
	 */
	public void setLastViewEnabled(boolean t) {
		lastViewEnabled = t;
		buildMenu();

	}

	public List getMenu() {
		return menu;
		
	}

	public void commandAction(Command cmd, Displayable disp) {
		// Reads the selection from the current screen, so this list must be the displayed one.
		List mainMenu = (List) display.getCurrent();
		// Dispatch compares label text, because entry positions shift when "Last view" is present.
		String selName = mainMenu.getString(mainMenu.getSelectedIndex());

		// Handle events
		if (cmd == exitCommand) {
			listener.onExit();
			
		} else if (selName.equals(newGameLabel)) {
			listener.onNewGame();
			
		} else if (selName.equals(instructionsLabel)) {
			listener.onInstructions();
			
		} else if (selName.equals(topScoreLabel)) {
			listener.onTopScore();
			
		} else if (selName.equals(lastViewLabel)) {
			listener.onLastView();
			
		} else if (selName.equals(aboutLabel)) {
			listener.onAbout();
			
		}

	}

}
