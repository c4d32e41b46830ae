/*
 * Shows a prompt popup: a message wrapped to fit a box, an optional image and a text editor set
 * just above the first touch cell. Callers start with showMessage or showWithListener, which both
 * go through prepare to size the box, wrap the text and build a fresh editor. appendImage can then
 * add a picture and grow the box. While it is the popup, key ticks go to the editor, and pointer
 * command 120, the back item, closes it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageScreen2 extends BasePanel {
    private String[] wrappedLines;
    public TextEditor scroll;
    private Task listener;
    private Image image;
    private int boxWidth;
    private int boxHeight;

    /**
     * Builds an editor so the field is never null before prepare runs, and prepare replaces it
     * each time.
     */
    public MessageScreen2() {
        scroll = new TextEditor();
        scroll.autoUnfocus = false;
    }

    public final void onPointerPressed(Object[] args) {
        int command = ((Integer) args[0]).intValue();
        int argument = ((Integer) args[1]).intValue();
        switch (command) {
            // 120 is the command prepare gives the back item, so pressing it clears the popup. Any
            // other command goes on to the current screen.
            case 120:
                GameScreen3.popup = null;
                return;
            default:
                GameScreen3.currentScreen.onPointerPressed(new Object[]{new Integer(command), new Integer(argument)});
                return;
        }
    }

    /**
     * Call after showMessage or showWithListener, since prepare clears the image and resets
     * boxHeight. The box grows by the full image height.
     */
    public final void appendImage(Object[] args) {
        Image newImage = (Image) args[0];
        image = newImage;
        boxHeight += newImage.getHeight();
        layout(new Object[0]);
    }

    public final void layout(Object[] args) {
        // Centres the editor, so it needs scroll.width set first. The y term reduces to
        // touchCells[0].y - 13 - scroll.height, leaving the editor just above the first touch
        // cell.
        scroll.x = GameScreen3.centerX - (scroll.width / 2);
        scroll.y = GameScreen3.screenHeight - (GameScreen3.screenHeight - GameScreen3.touchCells[0].y + 5) - scroll.height - 8;
    }

    public final void showMessage(Object[] args) {
        String str = (String) args[0];
        int command = ((Integer) args[1]).intValue();
        int inputMode = ((Integer) args[2]).intValue();
        prepare(new Object[]{str, new Integer(inputMode)});
        // OK sends the given command number, and the editor gets focus at once so it takes keys.
        fireCommand = new MenuItem(Strings.okLabel, command);
        GameScreen3.popup = this;
        scroll.setFocused(new Object[]{new Boolean(true)});
    }

    private void prepare(Object[] args) {
        String str = (String) args[0];
        int inputMode = ((Integer) args[1]).intValue();
        image = null;
        // Width starts at screen width minus 40, shrinks to the text width plus 20, and is never
        // below half the screen. With a 240 screen and text 60 wide: 200, then 80, then raised to
        // 120.
        boxWidth = GameScreen3.screenWidth - 40;
        boxHeight = 70 * GameScreen2.scale;
        if (GameScreen3.fontNormal.getCount(new Object[]{str}) + 20 < boxWidth) {
            boxWidth = GameScreen3.fontNormal.getCount(new Object[]{str}) + 20;
        }
        if (boxWidth < GameScreen3.screenWidth / 2) {
            boxWidth = GameScreen3.screenWidth / 2;
        }
        // Lines wrap 20 pixels inside the box, which matches the 20 added to the text width above.
        wrappedLines = GameScreen3.fontNormal.getNames(new Object[]{str, new Integer(boxWidth - 20)});
        scroll = new TextEditor();
        scroll.autoUnfocus = false;
        // Width is set before layout because layout centres on it.
        scroll.width = boxWidth - 10;
        layout(new Object[0]);
        scroll.setText(new Object[]{""});
        scroll.inputMode = inputMode;
        leftCommand = new MenuItem(Strings.backLabel, 120);
        GameScreen3.popup = this;
    }

    public final void showWithListener(Object[] args) {
        String str = (String) args[0];
        Task task = (Task) args[1];
        int inputMode = ((Integer) args[2]).intValue();
        prepare(new Object[]{str, new Integer(inputMode)});
        listener = task;
        // Unlike showMessage, OK carries the Task itself rather than a command number, and this
        // path does not focus the editor.
        fireCommand = new MenuItem(Strings.okLabel, listener);
        GameScreen3.popup = this;
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        GameScreen3.resetClip(new Object[0]);
        // The box bottom sits at touchCells[0].y - 5, the same anchor layout uses for the editor.
        GameScreen3.cache.drawBorder(new Object[]{graphics, new Integer(GameScreen3.centerX - (boxWidth / 2)), new Integer(GameScreen3.screenHeight - boxHeight - (GameScreen3.screenHeight - GameScreen3.touchCells[0].y + 5)), new Integer(boxWidth), new Integer(boxHeight), new Integer(0)});
        String[] labels = GameCanvasScreen.getLabelTable();
        // Starts at the box top, moves down to the middle of the space above the editor, then up
        // by half the wrapped lines' height, so the text block is centred there.
        int lineY = GameScreen3.screenHeight - boxHeight - (GameScreen3.screenHeight - GameScreen3.touchCells[0].y + 5) + (boxHeight - scroll.height - 8) / 2 - (wrappedLines.length >> 1) * GameScreen2.pageCount - GameScreen2.pageCount / 2;
        if (image != null) {
            // Anchor 3 centres the image just above the editor, and the text shifts up by half the
            // image height to make room.
            graphics.drawImage(image, GameScreen3.centerX, scroll.y - (image.getHeight() / 2) - (5 * GameScreen2.scale), 3);
            lineY -= image.getHeight() / 2;
        }
        int index = 0;
        boolean checkBounds = labels != null;
        while (true) {
            if (checkBounds) {
                if (index >= wrappedLines.length) {
                    scroll.paint(new Object[]{graphics});
                    // When ready, the top bar and command labels are drawn directly; otherwise the
                    // base panel draws its own chrome.
                    if (LevelSelectScreen2.ready) {
                        GameScreen3.resetClip(new Object[0]);
                        GameScreen3.cache.drawTopBar(new Object[]{graphics});
                        GameScreen3.cache.drawLabels(new Object[]{graphics, leftCommand, fireCommand, rightCommand});
                        return;
                    }
                    super.paint(new Object[]{graphics});
                    return;
                }
                checkBounds = false;
                continue;
            }
            Source source = GameScreen3.fontNormal;
            String str = this.wrappedLines[index];
            source.run(new Object[]{graphics, str, new Integer(GameScreen3.centerX), new Integer(lineY), new Integer(2)});
            index++;
            lineY += GameScreen2.pageCount;
            checkBounds = true;
        }
    }

    public final void onTick(Object[] args) {
        int key = ((Integer) args[0]).intValue();
        scroll.onKeyPressed(new Object[]{new Integer(key)});
    }

    public final void handleInput(Object[] args) {
        scroll.update(new Object[0]);
        if (scroll.focused) {
            // While the editor is focused, its own view item takes the right command slot.
            rightCommand = scroll.getView(new Object[0]);
        }
        // The base panel's input handling runs only when not ready or scale is 0; otherwise only
        // the command button states are refreshed.
        if (!LevelSelectScreen2.ready || GameScreen3.scale == 0) {
            super.handleInput(new Object[0]);
            return;
        }
        GameCommands gameCommands = GameScreen3.cache;
        gameCommands.updateButtonStates(new Object[]{leftCommand, fireCommand, rightCommand});
    }
}
