/**
 * Receives main-menu actions, one callback each, plus the menu title.
 */
public interface MenuListener {
	public String getTitle();
	public void onNewGame();
	public void onInstructions();
	public void onTopScore();
	public void onExit();
	public void onLastView();
	public void onBack();
	public void onAbout();

}
