import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class SettingsMenu extends GameCanvasScreen {
    private static final String[] labels10;
    public static SettingsMenu instance;
    public static boolean dirty;
    public static boolean hasExtendedSlots;
    private int frameCounter4;
    private int cursor;
    private int slotCount;
    public int[] slotValues;
    public int value;
    private int scrollOffset;
    private int rowHeight;
    private GameCanvasScreen parentScreen;
    private boolean[] slotEnabled;

    static {
        // Each entry is prefixed by its length character and decoded separately
        String[] decoded = new String[2];
        int count = 0;
        String packed = "CA9\u001e\u0011D#IE9\u001e\u0010M\u0003\u000eCA9\u001e\u0011D#IE9\u001e\u0010M\u0003";
        int length = "CA9\u001e\u0011D#IE9\u001e\u0010M\u0003\u000eCA9\u001e\u0011D#IE9\u001e\u0010M\u0003".length();
        char chunk = '\u000e';
        int pos = -1;
        while (true) {
            pos++;
            String s = decodeString(67, toChars(packed.substring(pos, pos + chunk)));
            decoded[count++] = s;
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        labels10 = decoded;
        dirty = false;
        hasExtendedSlots = false;
    }

    public SettingsMenu() {
        this.frameCounter4 = 0;
        this.cursor = 0;
        this.slotCount = 5;
        this.value = 0;
        this.slotEnabled = new boolean[this.slotCount];
    }

    public static SettingsMenu getInstance(Object[] i) {
        if (instance == null) {
            instance = new SettingsMenu();
        }
        return instance;
    }

    public final void onEnter(Object[] enter) {
        layout(new Object[0]);
        parentScreen = GameScreen3.currentScreen;
        super.onEnter(new Object[0]);
        load(new Object[0]);
    }

    public final void onPointerPressed(Object[] pointerPressed) {
        int command = ((Integer) pointerPressed[0]).intValue();
        ((Integer) pointerPressed[1]).intValue();
        switch (command) {
            case 0:
                save(new Object[]{new Integer(value)});
                parentScreen.onEnter(new Object[0]);
                return;
            default:
                return;
        }
    }

    public final void layout(Object[] layout) {
        leftCommand = new MenuItem(Strings.settingsLeftLabel, 0);
        String[] l = GameCanvasScreen.getLabelTable();
        rowHeight = GameCanvasScreen.pageSize;
        scrollOffset = GameScreen3.screenHeight;
        int startY = PagedMenu.styleCode + (GameScreen2.frameCounter << 1);
        if (slotEnabled != null) {
            for (int i = 0; i < slotEnabled.length; i++) {
                if (slotEnabled[i]) {
                    startY += rowHeight;
                }
            }
            PagedMenu.getInstance(new Object[0]).configure(new Object[]{Strings.settingsTitle, new Integer((GameScreen3.screenWidth < 176 ? GameScreen3.screenWidth : 176) * GameScreen2.scale), new Integer(startY), new Integer(1)});
            if (GameScreen3.currentScreen != this) {
                for (int i2 = 0; i2 < 3; i2++) {
                    slotEnabled[i2] = true;
                }
                if (GameScreen3.isPhoneA) {
                    slotEnabled[3] = true;
                }
                slotValues = new int[this.slotCount];
            }
        }
    }

    public final void save(Object[] save) {
        value = ((Integer) save[0]).intValue();
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        String[] l = GameCanvasScreen.getLabelTable();
        DataOutputStream outputStream = new DataOutputStream(byteStream);
        try {
            outputStream.writeByte(value);
            for (int i = 0; i < this.slotCount; i++) {
                outputStream.writeByte(slotValues[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            byte[] byteArray = byteStream.toByteArray();
            GameUtils.saveRecord(new Object[]{labels10[0], byteArray});
            outputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        applyLoadedState(new Object[0]);
        SoundPlayer.instance.setVolume(new Object[]{new Integer(value / 10)});
    }

    public final void load(Object[] load) {
        layout(new Object[0]);
        String[] l = GameCanvasScreen.getLabelTable();
        DataInputStream dis = SaveManager.openRecordStream(new Object[]{labels10[0]});
        dirty = false;
        if (dis == null) {
            return;
        }
        try {
            value = dis.readByte();
            slotValues = new int[this.slotCount];
            for (int i = 0; i < this.slotCount; i++) {
                slotValues[i] = dis.readByte();
                if (slotValues[i] > 1) {
                    slotValues[i] = 0;
                }
            }
            dis.close();
        } catch (Exception e) {
            SaveManager.deleteRecord(new Object[]{labels10[0]});
        }
        applyLoadedState(new Object[0]);
        SoundPlayer.instance.setVolume(new Object[]{new Integer(value / 10)});
    }

    private void applyLoadedState(Object[] applyLoadedState) {
        if (GameScreen3.isPhoneA) {
            hasExtendedSlots = slotValues[3] == 1;
        }
        GameScreen3.resetMenus(new Object[0]);
    }

    public final void handleInput(Object[] input) {
        String[] l = GameCanvasScreen.getLabelTable();
        super.handleInput(new Object[0]);
        if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
            moveCursor(new Object[]{new Integer(-1)});
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
            moveCursor(new Object[]{new Integer(1)});
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
            adjustValue(new Object[]{new Integer(-1)});
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
            adjustValue(new Object[]{new Integer(1)});
        }
        if (GameScreen3.pointerEvent && GameScreen3.isPointerInside(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX), new Integer(PagedMenu.getInstance(new Object[0]).originY), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth), new Integer(PagedMenu.getInstance(new Object[0]).itemWidth)})) {
            GameScreen3.pointerEvent = false;
            if (GameScreen3.isPointerInside(new Object[]{new Integer(PagedMenu.getInstance(new Object[0]).originX), new Integer(PagedMenu.getInstance(new Object[0]).originY), new Integer(PagedMenu.getInstance(new Object[0]).viewWidth), new Integer(PagedMenu.getInstance(new Object[0]).itemWidth)})) {
                int row = (GameScreen3.pointerY - (PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.frameCounter)) / rowHeight;
                // Map the visible row to a slot index by skipping hidden slots
                int i = row;
                for (int i2 = row; i2 >= 0; i2--) {
                    if (!slotEnabled[i2]) {
                        i++;
                    }
                }
                if (i == cursor) {
                    if (slotValues[cursor] == 1) {
                        adjustValue(new Object[]{new Integer(-1)});
                    } else {
                        adjustValue(new Object[]{new Integer(1)});
                    }
                }
                if (i >= this.slotCount) {
                    i = this.slotCount - 1;
                }
                cursor = i;
            }
        }
    }

    private void moveCursor(Object[] moveCursor) {
        String[] l = GameCanvasScreen.getLabelTable();
        int dir = ((Integer) moveCursor[0]).intValue();
        do {
            cursor += dir;
            if (cursor < 0) {
                cursor = this.slotCount - 1;
            }
            if (cursor >= this.slotCount) {
                cursor = 0;
            }
            if (slotEnabled[cursor]) {
                return;
            }
            dir /= GameUtils.abs(new Object[]{new Integer(dir)});
        } while (true);
    }

    private void adjustValue(Object[] adjustValue) {
        int dir = ((Integer) adjustValue[0]).intValue();
        if (cursor == 2) {
            value += dir * 10;
            if (value < 0) {
                value = 100;
            }
            if (value > 100) {
                value = 0;
                return;
            }
            return;
        }
        if (slotValues[cursor] == 0) {
            slotValues[cursor] = 1;
        } else {
            slotValues[cursor] = 0;
        }
    }

    public final void onHide(Object[] hide) {
        parentScreen.onHide(new Object[0]);
        if (scrollOffset != 0) {
            scrollOffset += (-scrollOffset) >> 1;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
    }

    public final void paint(Object[] paint) {
        Graphics g = (Graphics) paint[0];
        parentScreen.paintOverlay(new Object[]{g});
        paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }

    public final void paintOverlay(Object[] paintOverlay) {
        Graphics g = (Graphics) paintOverlay[0];
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(0, scrollOffset);
        String[] l = GameCanvasScreen.getLabelTable();
        PagedMenu.getInstance(new Object[0]).paintPanel(new Object[]{g});
        g.translate(GameScreen3.centerX - 65, PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.frameCounter);
        if (frameCounter4 >= 4) {
            frameCounter4 = 0;
        }
        int y = -GameScreen2.pageCount / 2 + rowHeight / 2;
        int rowY = 0;
        for (int i = 0; i < this.slotCount; i++) {
            if (slotEnabled[i]) {
                GameScreen3.fontNormal.run(new Object[]{g, Strings.optionLabels[i][2], new Integer((-50) * (GameScreen2.scale - 1)), new Integer(rowY + y), new Integer(0)});
                GameScreen3.fontNormal.run(new Object[]{g, Strings.optionLabels[i][this.slotValues[i]], new Integer(52 + (50 * GameScreen2.scale)), new Integer((rowY + y) - 1), new Integer(2)});
                boolean selected = false;
                int opWidth = GameScreen3.fontNormal.getCount(new Object[]{Strings.optionLabels[i][this.slotValues[i]]}) + 10 + (15 * (GameScreen3.scale + 1)) + PagedMenu.secondaryFont.width;
                if (opWidth < 25 * GameScreen2.scale) {
                    opWidth = 25 * GameScreen2.scale;
                }
                if (i == this.cursor) {
                    selected = true;
                }
                int arrowY = rowY + y + GameScreen2.pageCount / 2 - PagedMenu.secondaryFont.tileHeight / 2;
                PagedMenu.secondaryFont.drawTileRow(new Object[]{new Integer(selected ? 1 : 0), new Integer(52 + (50 * GameScreen2.scale) - opWidth / 2), new Integer(arrowY), new Integer(0), g});
                PagedMenu.secondaryFont.drawTileRow(new Object[]{new Integer(selected ? 1 : 0), new Integer(52 + (50 * GameScreen2.scale) + opWidth / 2 - PagedMenu.secondaryFont.width), new Integer(arrowY), new Integer(2), g});
                rowY += rowHeight;
            }
        }
        GameScreen3.fontNormal.run(new Object[]{g, new StringBuffer(String.valueOf(value)).toString(), new Integer(52 + (50 * GameScreen2.scale)), new Integer(2 * rowHeight + y), new Integer(2)});
        frameCounter4++;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x33;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 61;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
