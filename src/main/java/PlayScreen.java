/*
 * Builds and edits the item list held in the shared profile, then sends it on. On entry it clears
 * the items, groups TiledSprite entries from SaveManager by width (50, 20, 10) for the current
 * mode, and seeds five items, three of them drawn at random from those groups. moveSelection
 * either switches the mode and regroups, or re-maps each item to the sprite at the new index of
 * its width group. onHide runs the per-tick timers and state changes. paint hands the selection,
 * mode and timers to the shared renderer.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayScreen extends GameCanvasScreen {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PlayScreen instance;
    /**
     * Holds 1 or 2; rebuildSlots copies it into profile.agility and keeps only sprites whose rows
     * equal it or are 0.
     */
    private byte mode = 1;
    public int selection = 0;
    /**
     * Position used inside each width group; moveSelection wraps it within 0..1.
     */
    private int index;
    /**
     * Both countdowns drop by one per onHide call and stop at 0; paint passes them to drawDialog.
     */
    public int countdownA;
    public int countdownB;
    /**
     * Sprites of width 50, 20 and 10 respectively, rebuilt on each mode change.
     */
    private Vector slotsA;
    private Vector slotsB;
    private Vector slotsC;
    private int tickCounter = 0;

    public static PlayScreen getInstance(Object[] args) {
        if (instance == null) instance = new PlayScreen();
        return instance;
    }

    public final void onPointerPressed(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        ((Integer) args[1]).intValue();

        // Only code 0 reacts: it opens a dialog offering resume (id 0) and exit (id 1).
        switch (x) {
            case 0: {
                Vector hitAreas = new Vector();
                hitAreas.addElement(new MenuItem(Strings.resumeLabel, 0, this));
                hitAreas.addElement(new MenuItem(Strings.exitLabel, 1, this));
                GameScreen3.showDialog(new Object[]{Strings.saveLabel, hitAreas});
            }
                break;
        }
    }

    /**
     * Both dialog ids lead to the same openResult call.
     */
    public final void onSelect(Object[] args) {
        switch (((Integer) args[0]).intValue()) {
            case 0:
                openResult(new Object[0]);
                return;
            case 1:
                openResult(new Object[0]);
        }
    }

    public final void onEnter(Object[] args) {
        GameMidlet.profile.state2 = 0;
        GameMidlet.profile.items = new Vector();
        rebuildSlots(new Object[0]);
        leftCommand = new MenuItem(Strings.defaultLabel, 0);
        RecordEntry w1 = new RecordEntry();
        // nextInt(size) picks a random position in the width-10 group, so the seeded item takes
        // that sprite's frameIndex as its code.
        int idx1 = GameUtils.random.nextInt(slotsC.size());
        TiledSprite src1 = (TiledSprite) slotsC.elementAt(idx1);
        w1.code = src1.frameIndex;
        GameMidlet.profile.addItem(new Object[]{w1});
        RecordEntry w2 = new RecordEntry();
        int idx2 = GameUtils.random.nextInt(slotsB.size());
        TiledSprite src2 = (TiledSprite) slotsB.elementAt(idx2);
        w2.code = src2.frameIndex;
        GameMidlet.profile.addItem(new Object[]{w2});
        RecordEntry w3 = new RecordEntry();
        // This item gets fixed code 4 instead of a random sprite.
        w3.code = 4;
        GameMidlet.profile.addItem(new Object[]{w3});
        RecordEntry w4 = new RecordEntry();
        int idx3 = GameUtils.random.nextInt(slotsA.size());
        TiledSprite src3 = (TiledSprite) slotsA.elementAt(idx3);
        w4.code = src3.frameIndex;
        GameMidlet.profile.addItem(new Object[]{w4});
        RecordEntry w5 = new RecordEntry((short) 0);
        GameMidlet.profile.addItem(new Object[]{w5});
        // After all five adds the list is sorted, so later code does not depend on insertion
        // order.
        GameMidlet.profile.sortItems(new Object[0]);
        PagedMenu panel = PagedMenu.getInstance(new Object[0]);
        String title = Strings.promptText;
        // Panel width scales with GameScreen2.scale, and scale 2 adds 120 to the third value:
        // scale 2 gives 300 and 290, scale 1 gives 150 and 170.
        int w = (GameScreen2.scale * 150);
        int off = (GameScreen2.scale == 2 ? 120 : 0);
        panel.configure(new Object[]{title, new Integer(w), new Integer(170 + off), new Integer(1)});
        super.onEnter(new Object[0]);
    }

    // ---- Mode switching: rebuild slot groups for the current mode ----
    private void rebuildSlots(Object[] args) {
        String[] table = GameCanvasScreen.getLabelTable();
        GameMidlet.profile.agility = mode;
        if (slotsA != null) {
            slotsA.removeAllElements();
            slotsB.removeAllElements();
            slotsC.removeAllElements();
        }
        slotsA = new Vector();
        slotsB = new Vector();
        slotsC = new Vector();
        // Without a label table the first entry is read before the bounds check
        boolean skipCheck = table == null;
        for (int i = 0; skipCheck || i < SaveManager.entries.length; i++) {
            skipCheck = false;
            if (SaveManager.entries[i] instanceof TiledSprite) {
                TiledSprite sprite = (TiledSprite) SaveManager.entries[i];
                // Keeps sprites for the current mode or for every mode (rows 0), and only those
                // with columns 0; the width then picks the group.
                if (sprite != null && (sprite.rows == mode || sprite.rows == 0) && sprite.columns == 0) {
                    if (sprite.width == 50) {
                        slotsA.addElement(sprite);
                        if (table != null)
                            continue;
                    }
                    if (sprite.width == 20) {
                        slotsB.addElement(sprite);
                        if (table != null)
                            continue;
                    }
                    if (sprite.width == 10)
                        slotsC.addElement(sprite);
                }
            }
        }
        // Index resets to 0 so each item maps to the first sprite of its new group.
        index = 0;
        refreshSlots(new Object[0]);
        // State 10 is left untouched here and in onHide; any other state is set to 1.
        if (GameMidlet.profile.state != 10) {
            GameMidlet.profile.state = 1;
        }
        GameMidlet.profile.sortItems(new Object[0]);
    }

    private static void openResult(Object[] args) {
        GameScreen3.repaintPending = true;
        String msg = new StringBuffer(String.valueOf(Strings.promptText)).append(suffix)
                .toString();
        GameScreen3.showError(new Object[]{msg});
        PacketSender.getInstance(new Object[0]).sendItemList(new Object[0]);
    }

    /**
     * Built once at class load by passing the literal through toXorChars and decryptString with
     * key 126.
     */
    private static final String suffix = decryptString(126, toXorChars("2W1<#t|`a9;4'\u007f2g-i:1|f "));

    public final void onHide(Object[] args) {
        if (countdownA > 0)
            countdownA--;
        if (countdownB > 0)
            countdownB--;
        tickCounter++;
        // Reset after the 51st call, so the state is re-rolled every 51 ticks.
        if (tickCounter > 50) {
            tickCounter = 0;
            // r is 0, 1 or 2, so state becomes 1 with one chance in three and 0 otherwise.
            int r = GameUtils.random.nextInt(3);
            if (GameMidlet.profile.state != 10) {
                if (r == 0) {
                    GameMidlet.profile.state = 1;
                } else {
                    GameMidlet.profile.state = 0;
                }
            }
        }
        // Runs on every call, after the timers, whether or not the state changed.
        GameMidlet.profile.step(new Object[0]);
    }

    public final void setSelection(Object[] args) {
        selection = ((Integer) args[0]).intValue();
        // Out-of-range values wrap to the other end, not just by one: -3 becomes 1 and 5 becomes
        // 0.
        if (selection < 0) {
            selection = 1;
        }
        if (selection > 1) {
            selection = 0;
        }
    }

    public final void moveSelection(Object[] args) {
        int delta = ((Integer) args[0]).intValue();
        String[] table = GameCanvasScreen.getLabelTable();
        // Example: index 1 with delta 1 gives 2, which wraps to 0.
        index += delta;
        if (index < 0) {
            index = 1;
        }
        if (index > 1) {
            index = 0;
        }
        // With selection 0 a move switches the mode between 1 and 2, but it stays 1 when
        // getLabelTable returns null; other selections keep the mode and only remap items.
        if (selection == 0) {
            if (mode == 1) {
                mode = 2;
                if (table == null)
                    mode = 1;
            } else {
                mode = 1;
            }
            rebuildSlots(new Object[0]);
        } else {
            refreshSlots(new Object[0]);
        }
    }

    public final void handleInput(Object[] args) {
        GameScreen3.cache.handleInput(new Object[0]);
        super.handleInput(new Object[0]);
    }

    /**
     * Rewrites each item's code in place: the item's current code finds its sprite, and that
     * sprite's width picks the group.
     */
    private void refreshSlots(Object[] args) {
        String[] table = GameCanvasScreen.getLabelTable();
        // Without a label table the first item is read before the bounds check
        boolean skipCheck = table == null;
        for (int i = 0; skipCheck || i < GameMidlet.profile.items.size(); i++) {
            skipCheck = false;
            RecordEntry w = (RecordEntry) GameMidlet.profile.items.elementAt(i);
            short code = w.code;
            TiledSprite src = (TiledSprite) SaveManager.getEntryById(new Object[]{new Integer(code)});
            // If index is past the end of the group, the code is kept as it is.
            if (src.width == 50 && slotsA.size() != 0 && index < slotsA.size()) {
                TiledSprite t = (TiledSprite) slotsA.elementAt(index);
                w.code = t.frameIndex;
            }
            if (src.width == 20 && slotsB.size() != 0 && index < slotsB.size()) {
                TiledSprite t2 = (TiledSprite) slotsB.elementAt(index);
                w.code = t2.frameIndex;
            }
            if (src.width == 10 && slotsC.size() != 0 && index < slotsC.size()) {
                TiledSprite t2 = (TiledSprite) slotsC.elementAt(index);
                w.code = t2.frameIndex;
            }
        }
        GameMidlet.profile.sortItems(new Object[0]);
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        GameScreen3.effects.drawBackground(new Object[]{graphics});
        GameScreen3.effects.drawForeground(new Object[]{graphics});
        GameScreen3.resetClip(new Object[]{});
        PagedMenu panel = PagedMenu.getInstance(new Object[0]);
        panel.paintPanel(new Object[]{graphics});
        // Shifts the origin to the panel so drawDialog draws relative to the panel's corner.
        graphics.translate(PagedMenu.getInstance(new Object[0]).originX,
                PagedMenu.getInstance(new Object[0]).originY);
        GameRenderer ac = GameScreen3.cache;
        // Slots are fixed by position: graphics, selection, mode, countdownA, countdownB.
        Object[] cmd = new Object[5];
        cmd[4] = new Integer(countdownB);
        cmd[3] = new Integer(countdownA);
        cmd[2] = new Integer(mode);
        cmd[1] = new Integer(selection);
        cmd[0] = graphics;
        ac.drawDialog(cmd);
        super.paint(new Object[]{graphics});
    }

    /**
     * Returns the chars of s, flipping the single char with 0x72 only when s has fewer than two
     * chars.
     */
    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2)
            arr[0] = (char) (arr[0] ^ '\u0072');
        return arr;
    }

    private static String decryptString(int key, char[] arr) {
        // Each char is XORed with the key and with the char of the seven-char pattern at i mod 7.
        // The result is interned, so equal results share one String.
        for (int n = arr.length, i = 0; n > i; i++) {
            arr[i] ^= key ^ "lp 7/*r".charAt(i % 7);
        }
        return new String(arr).intern();
    }
}
