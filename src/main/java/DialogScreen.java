/*
 * Single-line text entry screen, shared through getInstance, that collects up to 40 characters and
 * hands them to a Callback. attachCallback feeds the first key and arms the callback once the
 * editor holds text. onPointerChange then forwards further keys while active. onPointerPressed
 * submits with command 1 or discards with command 0, and both reset the editor. handleInput
 * updates the text each tick, and paint draws the editor above the screen or overlay.
 */
import javax.microedition.lcdui.Graphics;

public final class DialogScreen extends GameScreen2 {

    public TextEditor input;
    public static DialogScreen instance;

    /**
     * Static, so shared by every instance; it is set true only in attachCallback and cleared by a
     * clear or a delivered submit.
     */
    public  static boolean active = false;
    /**
     * Time of the last delivered submit; a submit with no callback leaves it unchanged.
     */
    private long lastTime;
    public Callback callback;
    public GameScreen2 returnScreen; // the screen the chat line was opened from (the park, GameScreen2.handleInput)

    protected DialogScreen() {
        super();
        leftCommand = new MenuItem(Strings.cancelLabel, 0);
        fireCommand = new MenuItem(Strings.okLabel, 1);

        input = new TextEditor();
        input.autoUnfocus = false;
        input.setFocused(new Object[]{new Boolean(true)});
        layoutPanel(new Object[0]);
        // Centers using the width that layoutPanel set just above; with a 240-pixel screen the
        // width is 230 and x is 5.
        input.x = (GameScreen3.screenWidth - input.width) / 2;
        input.maxLength = 40;
        rightCommand = input.getView(new Object[0]);
        
    }

    // Positions the text input above the command bar.
    public final void layoutPanel(Object[] a) {
        // Places the editor 5 pixels above the command lines, and 2 pixels per scale unit higher
        // while the level select overlay is ready.
        input.y = GameScreen3.bottomY - GameScreen3.lineCount - input.height
				- 5;

		if (LevelSelectScreen2.ready) {
			input.y -= 2 * GameScreen2.scale;
		}
        
        input.width = GameScreen3.screenWidth - 10;
    }

    public final void onPointerChange(Object[] a) {
        int key = (Integer) a[0];
        if(active) {
            // Keys reach the editor only after attachCallback has armed the dialog.
            input.onKeyPressed(new Object[]{new Integer(key)});
            return;
        }
    }

    // Command 0 clears the input; command 1 passes the text to the callback
    // (at most once every two seconds).
    public final void onPointerPressed(Object[] a) {
        int pitch = (Integer) a[0];
        int x = (Integer) a[1];

        switch(pitch) {
        case 0:
            input.setText(new Object[]{""});
            active = false;
            input.setFocused(new Object[]{new Boolean(true)});
            return;
        case 1:
            long now = System.currentTimeMillis();
            // Clicks within 2000 ms of the last delivered submit are ignored, so one text cannot
            // be sent twice in quick succession.
            if(now - lastTime < 2000L)
                return;

            if(callback != null) {
                callback.invoke(new Object[]{input.text});
                input.setText(new Object[]{""});
                active = false;
                input.setFocused(new Object[]{new Boolean(true)});
                lastTime = now;
            }
            break;
        default:
            break;
        }
    }

    public static DialogScreen getInstance(Object[] a) {
        // Creates the single shared dialog on first use.
        return null == instance?
            (instance = new DialogScreen()): instance;
    }

    public final void attachCallback(Object[] a) {
        int key = (Integer) a[0];
        Callback callback = (Callback) a[1];
        
        // While a screen transition runs, the key is dropped and neither the callback nor the
        // layout changes.
        if(GameScreen3.transitions != null)
            return;

        input.onKeyPressed(new Object[]{new Integer(key)});
        // Arms the callback only when the key produced text, so a key that leaves the editor empty
        // keeps the dialog inactive.
        if(!input.text.equals("")) {
            this.callback = callback;
            active = true;
        }
        
        layoutPanel(new Object[0]);
    }

    public final void handleInput(Object[] a) {
        input.update(new Object[0]);
        if(StringTable.mode > 0)
            input.setText(new Object[]{StringTable.transformText(new Object[]{input.text})});
       
        // Without the overlay, or at scale 0, the base screen handles input; otherwise the three
        // commands are pushed into the shared button cache.
        if ((!LevelSelectScreen2.ready) || GameScreen3.scale == 0) {
            super.handleInput(new Object[0]);
            return;
        }
        {
            GameCommands commands = GameScreen3.cache;
            Object[] obj = new Object[3];
        	obj[0] = leftCommand;
        	obj[1] = fireCommand;
        	obj[2] = rightCommand;
        	commands.updateButtonStates(obj);
            return;
        }
    }

    public final void paint(Object[] a) {
        Graphics g = (Graphics) a[0];
        String[] lTable = GameCanvasScreen.getLabelTable();

        if (LevelSelectScreen2.ready) {
            MenuItem leftCmd = leftCommand;
            MenuItem fireCmd = fireCommand;
            MenuItem rightCmd = rightCommand;
            LevelSelectScreen2.drawOverlay(new Object[]{g, leftCmd, fireCmd, rightCmd});
            // With the overlay shown, the base paint runs only when no label table exists.
            if (lTable == null) {
                super.paint(new Object[]{g});
            }
        } else {
            super.paint(new Object[]{g});
        }
        // Painted last so the editor sits above everything else.
        input.paint(new Object[]{g});
    }   
}
