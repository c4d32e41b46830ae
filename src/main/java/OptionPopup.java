/*
 * Shows a bottom-anchored popup with a wrapped bold message and an optional command bar whose
 * label can be cycled through a list of entries. show stores the message, entries and first
 * command, then calls layout, which wraps the text and fixes the box size and position; it finally
 * registers itself as GameScreen3.popup. paint draws the frame, the bar, an optional animated icon
 * and the text lines from that geometry. handleInput runs each tick to step the animation and
 * cooldowns, read keys 4 and 6 and pointer taps, and run the chosen command. onPointerPressed
 * handles the two special codes itself and forwards every other code to the current screen.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class OptionPopup extends BasePanel {
    /**
     * Lines of the title after word wrapping by layout; their count drives both height and text
     * placement.
     */
    private Vector items;

    private String title = "";
    private Vector entries = new Vector();
    /**
     * Index into entries of the command shown in the bar; moveSelection wraps it into the range 0
     * to entryCount - 1.
     */
    private int selectedIndex = 0;

    private int width;
    private int height;
    private int left;
    private int top;
    public boolean expanded = false;
    private int animFrame = 0;
    private int entryCount = 0;

    private int rowHeight;
    /**
     * Part of the height taken by the command bar and the expanded icon area, subtracted when
     * centring the text lines.
     */
    private int extraHeight;
    /**
     * Ticks left of the pressed look for each spinner arrow, set to 5 on a move and counted down
     * in handleInput.
     */
    private int upCooldown = 0;
    private int downCooldown = 0;
    private int textHeight;

    public static TileSheet frameIcon;

    /**
     * Time in tenths of a second after which handleInput sets key flag 5; -1 turns this off.
     */
    private long holdUntil = -1;
    /**
     * Seconds value taken when the popup expands, used for the 30 second check in handleInput.
     */
    private long openedAt;
    /**
     * Tenths of a second when a popup without entries was shown; paint draws nothing until 5
     * tenths have passed.
     */
    private long startTime;
    /**
     * Widest entry label in pixels, plus a third of the width on pointer devices, used to size the
     * spinner.
     */
    private int maxLabelWidth = 0;

    public OptionPopup() {
        this.rowHeight = GameScreen2.pageIndex;
    }

    public final void show(Object[] args) {
        String message = (String)args[0];
        MenuItem item = (MenuItem)args[1];
        Vector list = (Vector)args[2];
        String[] labels = GameCanvasScreen.getLabelTable();
        // A message the filter accepts is dropped, so none of the popup state below changes.
        if(MessageFilter.filterMessage(new Object[]{message})) {
            return;
        }

        // An open dialog is cleared, closed and refocused first, and a dirty settings slot 4 is
        // reset with a relayout.
        if(DialogScreen.active) {
            DialogScreen dialog;
            (dialog = DialogScreen.getInstance(new Object[0])).input.setText(new Object[]{""});
            DialogScreen.active = false;
            dialog.input.setFocused(new Object[]{new Boolean(true)});
            if(LevelSelectScreen2.ready && SettingsMenu.dirty) {
                SettingsMenu.dirty = false;
                SettingsMenu.getInstance(new Object[0]).slotValues[4] = 0;
                GameScreen3.instance.relayout(new Object[0]);
            }
        }

        this.textHeight = GameCanvasScreen.pageSize;
        this.expanded = false;
        this.title = message;
        this.fireCommand = item;
        this.selectedIndex = 0;
        // With a list, the first entry replaces the command passed in, so the bar starts on entry
        // 0.
        if((this.entries = list) != null) {
            MenuItem first = (MenuItem)list.elementAt(this.selectedIndex);
            this.fireCommand = first;
            if(first != null) {
                this.fireCommand.action = first.action;
                this.fireCommand.actionId = first.actionId;
                this.fireCommand.target = first.target;
            }

            this.maxLabelWidth = 0;
            int index = 0;
            // the label table decides whether the bound is checked before the first entry
            boolean checkBound = labels != null;
            while(true) {
                if(checkBound) {
                    if(index >= list.size()) {
                        break;
                    }

                    checkBound = false;
                } else {
                    MenuItem entry = (MenuItem)list.elementAt(index);
                    if(GameScreen3.fontNormal.getCount(new Object[]{entry.label}) > this.maxLabelWidth) {
                        // this.width still holds the value from the previous layout, since layout
                        // is only called further down.
                        this.maxLabelWidth = GameScreen3.fontNormal.getCount(new Object[]{entry.label}) + (GameScreen3.hasPointer?this.width / 3:0);
                    }

                    ++index;
                    checkBound = true;
                }
            }
        } else {
            this.startTime = System.currentTimeMillis() / 100L;
        }

        this.entryCount = 0;
        if(this.entries != null) {
            this.entryCount = this.entries.size();
        }

        this.animFrame = 0;
        this.holdUntil = -1L;
        // Geometry must be computed before the popup is published as GameScreen3.popup, because
        // paint and handleInput read it.
        this.layout(new Object[0]);
        GameScreen3.popup = GameScreen3.dialogs;
    }

    public final void layout(Object[] args) {
        // Width shrinks with the screen: 240 gives 160, 176 gives 136, 128 gives 118.
        this.width = GameScreen3.screenWidth - 80;
        if(GameScreen3.screenWidth < 200) {
            this.width = GameScreen3.screenWidth - 40;
            if(GameScreen3.screenWidth <= 128) {
                this.width = GameScreen3.screenWidth - 10;
            }
        }

        if(this.title.equals(Strings.wideText)) {
            this.width = GameScreen3.centerX;
        }

        // Text is wrapped to 16 pixels less than the box width, giving 8 pixels of margin on each
        // side.
        this.items = GameScreen3.fontBold.getItems(new Object[]{this.title, new Integer(this.width - 16)});
        this.height = this.items.size() * this.rowHeight + 20;
        this.extraHeight = 0;
        // A command adds a bar of textHeight plus 15 per scale step below the text.
        if(this.fireCommand != null) {
            this.height += this.textHeight + 15 * GameScreen2.scale;
            this.extraHeight += this.textHeight + 15 * GameScreen2.scale;
        }

        // Minimum height is three text heights plus 15 for each scale step above 1, so short
        // messages still fit the bar.
        if(this.height < this.textHeight * 3 + (GameScreen2.scale - 1) * 15) {
            this.height = this.textHeight * 3 + (GameScreen2.scale - 1) * 15;
        }

        this.left = GameScreen3.centerX - this.width / 2;
        // The box grows upward: its bottom edge stays 10 pixels above bottomY minus lineCount.
        this.top = GameScreen3.bottomY - GameScreen3.lineCount - this.height - 10;
    }

    public final void setExpanded(Object[] args) {
        this.expanded = ((Boolean)args[0]).booleanValue();
        // Height is rebuilt from the text lines alone, then the icon area of 25 per scale step
        // plus 4 is added when expanding.
        this.height = this.items.size() * this.rowHeight + 20;
        if(this.expanded) {
            this.height += 25 * GameScreen2.scale + 4;
            this.extraHeight += 25 * GameScreen2.scale + 4;
        }

        int minHeight;
        if(this.height < (minHeight = this.textHeight * 3 + (GameScreen2.scale - 1) * 15)) {
            this.height = minHeight;
        }

        // Top is recomputed so the taller or shorter box stays anchored at the bottom.
        this.top = GameScreen3.bottomY - GameScreen3.lineCount - this.height - 10;
        this.openedAt = GameScreen3.currentTimeSeconds(new Object[0]);
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen3.resetClip(new Object[0]);
        // Nothing is drawn until half a second has passed since startTime.
        if(System.currentTimeMillis() / 100L - this.startTime < 5L) {
            return;
        }

        GameCommands cache;
        (cache = GameScreen3.cache).drawFrame(new Object[]{g, new Integer(this.left), new Integer(this.top), new Integer(this.width), new Integer(this.height), new Integer(PagedMenu.palette[0]), new Integer(PagedMenu.palette[1]), new Integer(0)});
        if(this.fireCommand != null) {
            // The bar is placed textHeight + 15 * scale - 4 above the bottom edge; the same offset
            // positions its label below.
            PagedMenu.fillRectangle(new Object[]{new Integer(this.left + 1), new Integer(this.top + this.height - (this.textHeight + 15 * GameScreen2.scale - 4)), new Integer(this.width - 2), new Integer(this.textHeight), new Integer(15530985), g});
        }

        if(this.expanded) {
            // The icon is centred horizontally and placed midway between the bottom of the text
            // block and the bottom of the box.
            frameIcon.drawTile(new Object[]{new Integer(this.animFrame), new Integer(this.left + this.width / 2), new Integer(this.top + 4 + (this.height - this.extraHeight) / 2 + this.items.size() * GameScreen2.pageIndex / 2 + (this.height - (4 + (this.height - this.extraHeight) / 2 + this.items.size() * GameScreen2.pageIndex / 2)) / 2), new Integer(0), new Integer(3), g});
        }

        labelArea:
        {
            if(this.entryCount > 0) {
                MenuItem entry = (MenuItem)this.entries.elementAt(this.selectedIndex);
                GameScreen3.fontNormal.run(new Object[]{g, entry.label, new Integer(GameScreen3.centerX), new Integer(this.top + this.height - (this.textHeight + 15 * GameScreen2.scale - 4) + this.textHeight / 2 - GameScreen2.pageCount / 2), new Integer(2)});
                // A single entry gets no spinner; with more, arrows are drawn either side of the
                // widest label.
                if(this.entryCount <= 1) {
                    break labelArea;
                }

                // Cooldowns divided by 3 give 1 for values 3 to 5 and 0 below, so each arrow looks
                // pressed for only a few ticks after a move.
                GameScreen3.cache.drawSpinner(new Object[]{g, new Integer(GameScreen3.centerX - this.maxLabelWidth / 2 - 11), new Integer((GameScreen3.scale != 2?GameScreen2.pageCount / 2:0) + this.top + this.height - (this.textHeight + 15 * GameScreen2.scale - 4) + GameCanvasScreen.pageSize / 2 + 1 + (GameScreen3.scale == 1?-7:0) + (GameScreen3.scale == 0?-3:0)), new Integer(17 + this.maxLabelWidth), new Integer(this.upCooldown / 3), new Integer(this.downCooldown / 3)});
                // With a label table present, the labelled break skips drawing fireCommand's label
                // over the entry label.
                if(labels != null) {
                    break labelArea;
                }
            }

            if(this.fireCommand != null) {
                GameScreen3.fontNormal.run(new Object[]{g, this.fireCommand.label, new Integer(GameScreen3.centerX), new Integer(this.top + this.height - (this.textHeight + 15 * GameScreen2.scale - 4) + this.textHeight / 2 - GameScreen2.pageCount / 2), new Integer(2)});
            }
        }

        // Text lines are centred vertically in the height left after extraHeight, spaced pageIndex
        // apart.
        int line = 0;
        boolean checkBound = labels != null;
        while(true) {
            if(checkBound) {
                if(line >= this.items.size()) {
                    return;
                }

                checkBound = false;
                continue;
            }

            GameScreen3.fontBold.run(new Object[]{g, ((String)this.items.elementAt(line)).trim(), new Integer(GameScreen3.centerX), new Integer(this.top + 4 + (this.height - this.extraHeight) / 2 - this.items.size() * GameScreen2.pageIndex / 2 + line * GameScreen2.pageIndex), new Integer(2)});
            ++line;
            checkBound = true;
        }
    }

    public final void onPointerPressed(Object[] args) {
        int code = ((Integer)args[0]).intValue();
        int value = ((Integer)args[1]).intValue();
        switch(code) {
            // Code -2 opens the map help screen and -1 closes the popup by clearing
            // GameScreen3.popup.
            case -2:
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showHelp(new Object[0]);
                return;
            case -1:
                this.expanded = false;
                GameScreen3.popup = null;
                return;
            default:
                // Any other code goes on unchanged to the current screen.
                Object[] forwarded = new Object[2];
                forwarded[1] = new Integer(value);
                forwarded[0] = new Integer(code);
                GameScreen3.currentScreen.onPointerPressed(forwarded);
        }
    }

    private void moveSelection(Object[] args) {
        int step = ((Integer)args[0]).intValue();
        if(this.entryCount > 0) {
            // Wraps at both ends: with 3 entries, index 0 minus 1 becomes 2 and index 2 plus 1
            // becomes 0.
            this.selectedIndex += step;
            if(this.selectedIndex < 0) {
                this.selectedIndex = this.entryCount - 1;
            }

            if(this.selectedIndex >= this.entryCount) {
                this.selectedIndex = 0;
            }

            // The command that runs follows the selection, so paint and a tap both use the newly
            // chosen entry.
            this.fireCommand = (MenuItem)this.entries.elementAt(this.selectedIndex);
        }
    }

    public final void handleInput(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if(this.expanded) {
            // The expanded icon cycles through frames 0 to 7, one per call.
            ++this.animFrame;
            if(this.animFrame >= 8) {
                this.animFrame = 0;
            }

            // After more than 30 seconds expanded, all wrapped lines are joined with spaces and
            // sent to showPromptWithAction with code -2, again on each later call.
            if(GameScreen3.currentTimeSeconds(new Object[0]) - this.openedAt > 30L) {
                String text = "";
                int index = 0;
                boolean checkBound = labels != null;
                while(true) {
                    if(checkBound) {
                        if(index >= this.items.size()) {
                            Object[] prompt = new Object[3];
                            prompt[2] = null;
                            prompt[1] = new Integer(-2);
                            prompt[0] = text;
                            GameScreen3.showPromptWithAction(prompt);
                            break;
                        }

                        checkBound = false;
                    } else {
                        text = (new StringBuffer(String.valueOf(text))).append((String)this.items.elementAt(index)).append(" ").toString();
                        ++index;
                        checkBound = true;
                    }
                }
            }
        }

        // Once holdUntil has passed, key flag 5 is raised on every call until holdUntil changes.
        if(this.holdUntil != -1L && System.currentTimeMillis() / 100L - this.holdUntil > 0L) {
            GameScreen3.keyPressedFlags[5] = true;
        }

        if(this.upCooldown > 0) {
            --this.upCooldown;
        }

        if(this.downCooldown > 0) {
            --this.downCooldown;
        }

        keys:
        {
            // Key 4 steps back and key 6 steps forward; with a label table present a step back
            // skips the forward check in the same tick.
            if(GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                this.moveSelection(new Object[]{new Integer(-1)});
                this.upCooldown = 5;
                if(labels != null) {
                    break keys;
                }
            }

            if(GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
                this.moveSelection(new Object[]{new Integer(1)});
                this.downCooldown = 5;
            }
        }

        if(GameScreen3.pointerDragging) {
            int labelWidth = 0;
            measure:
            {
                if(this.entries != null && this.entries.size() > 0) {
                    MenuItem entry = (MenuItem)this.entries.elementAt(this.selectedIndex);
                    labelWidth = GameScreen3.fontNormal.getCount(new Object[]{entry.label}) + 20;
                    if(labels != null) {
                        break measure;
                    }
                }

                if(this.fireCommand != null) {
                    labelWidth = GameScreen3.fontNormal.getCount(new Object[]{this.fireCommand.label}) + 20;
                }
            }

            // The tap target is the selected label's width plus 20, multiplied by scale and
            // centred on the screen.
            int tapWidth = labelWidth * GameScreen2.scale;
            if(this.fireCommand != null) {
                // A tap on the label closes the dialog and runs the selected command; with a label
                // table present the tap is then consumed and the tick ends.
                if(GameScreen3.isPointerInside(new Object[]{new Integer(GameScreen3.centerX - tapWidth / 2), new Integer(this.top + this.height - (this.textHeight + 18 * GameScreen2.scale - 4)), new Integer(tapWidth), new Integer(this.textHeight)})) {
                    GameScreen3.closeDialog(new Object[0]);
                    this.executeCommand(new Object[]{this.fireCommand});
                    if(labels != null) {
                        GameScreen3.pointerDragging = false;
                        super.handleInput(new Object[0]);
                        return;
                    }
                }
            }

            if(GameScreen3.isPointerInside(new Object[]{new Integer(this.left + 1), new Integer(this.top + this.height - (this.textHeight + 18 * GameScreen2.scale - 4)), new Integer(this.width - 2), new Integer(this.textHeight)})) {
                int offset;
                // offset is positive when the tap is left of centre: more than half the tap width
                // left steps back, more than half right steps forward.
                if((offset = GameScreen3.centerX - GameScreen3.pointerX) > tapWidth / 2) {
                    this.moveSelection(new Object[]{new Integer(-1)});
                    this.upCooldown = 5;
                    if(labels != null) {
                        GameScreen3.pointerDragging = false;
                        super.handleInput(new Object[0]);
                        return;
                    }
                }

                if(offset < -tapWidth / 2) {
                    this.moveSelection(new Object[]{new Integer(1)});
                    this.downCooldown = 5;
                }

                // The drag flag is cleared for any tap in the bar so it is handled only once.
                GameScreen3.pointerDragging = false;
            }
        }

        // The base class always gets its turn at the end, unless an earlier return already called
        // it.
        super.handleInput(new Object[0]);
    }
}
