/*
 * Shows a titled form with a single Back command. The caller appends the text, and Back hands
 * control to the listener's onBack, which decides what is shown next.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Implement an information form for help and about
 *
 */
public class InfoForm extends Form implements CommandListener {
    private Command backCommand = new Command("Back", Command.BACK, 1);
    private MenuListener listener;
        
    public InfoForm(MenuListener l, String title) {
        super(title);
        listener = l;
        addCommand(backCommand);
        setCommandListener(this);
    }
    
    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == backCommand) {
            listener.onBack();
        }
    }
}
