/*
 * Base screen that turns pointer drags and soft-key presses into commands and paints the three
 * soft-key labels. handleInput maps a tap in the bottom bar to the left, fire or right MenuItem,
 * handles two tap boxes at the top of the screen that flip SettingsMenu flags, then checks keys 5,
 * 12 and 13. All command paths end in executeCommand. It clears the AutoRunner flags, then sends
 * the item to its action, its target screen, the active dialog or this screen's onPointerPressed,
 * in that order. Page, tick and state fields are static and shared by every screen.
 */
import javax.microedition.lcdui.Graphics;

public class GameScreen2 {
    public static int scale = 1;
    public static int frameCounter = 0;
    public static int tickCount;
    /**
     * Soft-key slots; any may be null, and activateCommand and executeCommand ignore a null item.
     */
    public MenuItem leftCommand;
    public MenuItem fireCommand;
    public MenuItem rightCommand;
    public static byte pageIndex;
    public static byte pageFlag;
    public static byte pageCount;
    public static byte pageOffset;
    /**
     * Set when the settings toggle turned letter mode off, so that closing settings can turn it
     * back on.
     */
    public static boolean pendingToggle = false;
    public boolean focused;
    private static int currentState = 0;
    
    static {
        GameScreen2.setCurrentState(0);
    }
    
    public void onPointerPressed(final Object[] array) {
        ((Integer) array[0]).intValue();
        ((Integer) array[1]).intValue();
    }
    
    public void onPointerDragged(final Object[] array) {
        ((Integer) array[0]).intValue();
        ((Integer) array[1]).intValue();
    }
    
    public void onSelect(final Object[] array) {
        ((Integer) array[0]).intValue();
    }
    
    public void onHide(final Object[] array) {
    }
    
    public void onShow(final Object[] array) {
    }
    
    /**
     * Resets the clip first, so the labels are drawn over the full screen, not inside a region a
     * subclass clipped to.
     */
    public void paint(final Object[] array) {
        final Graphics graphics = (Graphics)array[0];
        GameScreen3.resetClip(new Object[0]);
        final Object[] args = new Object[4];
        args[3] = this.rightCommand;
        args[2] = this.fireCommand;
        args[1] = this.leftCommand;
        args[0] = graphics;
        GameScreen3.cache.drawLabels(args);
    }
    
    public void onTick(final Object[] array) {
        ((Integer) array[0]).intValue();
    }
    
    /**
     * Pointer handling runs before key handling. Key 5 is tested first, and when it is consumed
     * keys 12 and 13 are not looked at in the same call.
     */
    public void handleInput(final Object[] array) {
        final String[] labelTable = GameCanvasScreen.getLabelTable();
        if (GameScreen3.pointerDragging) {
            final int top = GameScreen3.touchCells[0].y;
            final int w = GameScreen3.screenWidth - 1;
            final int h = GameScreen3.lineCount;
            final Object[] args = new Object[4];
            args[3] = new Integer(h);
            args[2] = new Integer(w);
            args[1] = new Integer(top);
            args[0] = new Integer(0);
            // pointer inside the soft-key bar
            softKeys: {
                // The box starts at x 0 and the first touch cell's y, and spans the screen width
                // minus one and lineCount in height.
                if (GameScreen3.isInRect(args)) {
                    middleKey: {
                        // With a non-null label table, slot 0 runs left, slot 1 runs fire and slot
                        // 2 runs right. Each runs only while GameScreen3.scale is 0, and any other
                        // slot does nothing. With a null table, slot 0 falls through to fire and
                        // then right, and slot 1 falls through to right.
                        switch (GameScreen3.cache.findTouchedSlot(new Object[0])) {
                            case 0: {
                                if (GameScreen3.scale == 0) {
                                    final MenuItem left = this.leftCommand;
                                    this.activateCommand(new Object[] { left });
                                    if (labelTable == null) {
                                        break;
                                    }
                                }
                                break softKeys;
                            }
                            case 1: {
                                break;
                            }
                            case 2: {
                                break middleKey;
                            }
                            default: {
                                break softKeys;
                            }
                        }
                        if (GameScreen3.scale != 0) {
                            break softKeys;
                        }
                        final MenuItem fire = this.fireCommand;
                        this.activateCommand(new Object[] { fire });
                        if (labelTable != null) {
                            break softKeys;
                        }
                    }
                    if (GameScreen3.scale == 0) {
                        final MenuItem right = this.rightCommand;
                        this.activateCommand(new Object[] { right });
                    }
                }
            }
            if (GameScreen3.canShowPopup(new Object[0])) {
                // With scale 1 the box is 50 by 50 pixels at the origin; with scale 2 it is 100 by
                // 100.
                final int width = 50 * GameScreen2.scale;
                final int height = 50 * GameScreen2.scale;
                final Object[] cornerArgs = new Object[4];
                cornerArgs[3] = new Integer(height);
                cornerArgs[2] = new Integer(width);
                cornerArgs[1] = new Integer(0);
                cornerArgs[0] = new Integer(0);
                // top-left corner toggles the settings flag
                if (GameScreen3.isPointerInside(cornerArgs)) {
                    toggle: {
                        // When settings open and letter mode is on, letter mode is switched off
                        // and pendingToggle remembers it. When settings close with pendingToggle
                        // set, letter mode is switched back on.
                        if (!SettingsMenu.dirty) {
                            if (!TextEditor.letterMode) {
                                break toggle;
                            }
                            GameScreen2.pendingToggle = true;
                            TextEditor.letterMode = false;
                            if (labelTable != null) {
                                break toggle;
                            }
                        }
                        if (GameScreen2.pendingToggle) {
                            TextEditor.letterMode = true;
                        }
                    }
                    SettingsMenu.dirty = !SettingsMenu.dirty;
                    // Makes the canvas lay out again for the new settings state. Clearing the drag
                    // flag marks the tap as handled.
                    GameScreen3.instance.sizeChanged(0, 0);
                    GameScreen3.pointerDragging = false;
                }
                // The second box sits beside the first, starting at x 50. It only exists when
                // levelCount is 9.
                if (GameMidlet.levelCount == 9) {
                    final int width2 = 50 * GameScreen2.scale;
                    final int height2 = 50 * GameScreen2.scale;
                    final Object[] args2 = new Object[4];
                    args2[3] = new Integer(height2);
                    args2[2] = new Integer(width2);
                    args2[1] = new Integer(0);
                    args2[0] = new Integer(50);
                    if (GameScreen3.isPointerInside(args2)) {
                        slot: {
                            // Opening sets slot value 4 to 1, relayouts and shows the dial pad. On
                            // MapScreen2 it also makes the dialog active with MapScreen2 as its
                            // callback. Closing undoes the slot value, the relayout and the
                            // dialog.
                            if (!SettingsMenu.dirty) {
                                SettingsMenu.dirty = true;
                                SettingsMenu.getInstance(new Object[0]).slotValues[4] = 1;
                                GameScreen3.instance.relayout(new Object[0]);
                                GameScreen3.dialPad.visible = true;
                                if (GameScreen3.currentScreen != MapScreen2.getInstance(new Object[0])) {
                                    break slot;
                                }
                                DialogScreen.getInstance(new Object[0]).callback = MapScreen2.getInstance(new Object[0]);
                                DialogScreen.active = true;
                                if (labelTable != null) {
                                    break slot;
                                }
                            }
                            SettingsMenu.dirty = false;
                            SettingsMenu.getInstance(new Object[0]).slotValues[4] = 0;
                            GameScreen3.instance.relayout(new Object[0]);
                            if (GameScreen3.currentScreen == MapScreen2.getInstance(new Object[0])) {
                                DialogScreen.active = false;
                            }
                        }
                        GameScreen3.pointerDragging = false;
                    }
                }
            }
        }
        if (GameScreen3.consumeKey(new Object[] { new Integer(5) })) {
            // Key 5 prefers the fire command. It closes any dialog before running the command.
            // Without a fire command, the key runs the left command only when this screen is the
            // current overlay.
            if (this.fireCommand != null) {
                GameScreen3.closeDialog(new Object[0]);
                final MenuItem h2 = this.fireCommand;
                this.executeCommand(new Object[] { h2 });
                return;
            }
            if (GameScreen3.overlay == this) {
                final MenuItem h3 = this.leftCommand;
                this.executeCommand(new Object[] { h3 });
                return;
            }
        }
        else {
            if (GameScreen3.consumeKey(new Object[] { new Integer(12) })) {
                final MenuItem left = this.leftCommand;
                this.executeCommand(new Object[] { left });
                return;
            }
            // On this handset, a release flag left for key 13 also counts as a press. It is
            // cleared here so the same release does not fire twice.
            if (GameScreen3.isPhoneA) {
                if (GameScreen3.consumeKey(new Object[] { new Integer(13) }) || GameScreen3.keyReleasedFlags[13]) {
                    GameScreen3.keyReleasedFlags[13] = false;
                    final MenuItem j2 = this.rightCommand;
                    this.executeCommand(new Object[] { j2 });
                    return;
                }
            }
            else if (GameScreen3.consumeKey(new Object[] { new Integer(13) })) {
                final MenuItem j3 = this.rightCommand;
                this.executeCommand(new Object[] { j3 });
            }
        }
    }
    
    /**
     * Command path used for pointer taps. It resets the pointer state and closes any dialog first,
     * so the command starts with no gesture or dialog pending.
     */
    private void activateCommand(final Object[] array) {
        final MenuItem menuItem = (MenuItem)array[0];
        if (menuItem != null) {
            GameScreen3.pointerEvent = false;
            GameScreen3.pointerDragging = false;
            GameScreen3.closeDialog(new Object[0]);
            this.executeCommand(new Object[] { menuItem });
        }
    }
    
    /**
     * Any command stops AutoRunner searching and running before it is dispatched. Without an
     * action or target, the item's actionId and value are passed as the two integers of
     * onPointerPressed. GridScreen uses this by building its commands with 0 and 1, the two ids
     * its onPointerPressed handles.
     */
    public final void executeCommand(final Object[] array) {
        final MenuItem menuItem = (MenuItem)array[0];
        if (menuItem != null) {
            AutoRunner.running = false;
            AutoRunner.searching = false;
            if (menuItem.action != null) {
                menuItem.action.execute(new Object[0]);
                return;
            }
            if (menuItem.target != null) {
                final GameScreen2 target = menuItem.target;
                final byte actionId = menuItem.actionId;
                target.onSelect(new Object[] { new Integer(actionId) });
                return;
            }
            if (DialogScreen.active) {
                final GameScreen2 instance = DialogScreen.getInstance(new Object[0]);
                final byte actionId3 = menuItem.actionId;
                final short value = menuItem.value;
                final Object[] args = new Object[2];
                args[1] = new Integer(value);
                args[0] = new Integer(actionId3);
                instance.onPointerPressed(args);
                return;
            }
            final byte actionId4 = menuItem.actionId;
            final short value2 = menuItem.value;
            final Object[] args2 = new Object[2];
            args2[1] = new Integer(value2);
            args2[0] = new Integer(actionId4);
            this.onPointerPressed(args2);
        }
    }
    
    public static void setCurrentState(final int currentState) {
        GameScreen2.currentState = currentState;
    }
    
    public static int getCurrentState() {
        return GameScreen2.currentState;
    }
    
    /**
     * Returns 122 in state 0 and 0 otherwise. The static block sets state 0, so 122 holds until
     * setCurrentState changes it.
     */
    public static int getPanelOffset() {
        int n = 0;
        if (getCurrentState() == 0) {
            n = 122;
        }
        return n;
    }
}
