import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridMenu extends BasePanel {
    private TileSheet cellSheet;
    public static GridMenu instance;
    private int originX;
    private int originY;
    private int gridWidth;
    private int gridHeight;
    private int cellHeight;
    private int cellWidth;
    private int selected;
    private int[] values;
    private static final String[] strings;

    public static GridMenu getInstance(Object[] args) {
        if (instance == null) {
            instance = new GridMenu();
        }
        return instance;
    }

    public final void init(Object[] args) {
        if (cellSheet == null) {
            try {
                cellSheet = new TileSheet(Image.createImage(new StringBuffer(String.valueOf(Strings.getResourcePath(new Object[0]))).append(strings[1]).toString()), GameScreen2.scale == 2 ? 112 : 52, 16 * GameScreen2.scale);
            } catch (IOException e) {
                e.printStackTrace();
            }
            gridWidth = (cellSheet.width * 3) + (30 * GameScreen2.scale);
            gridHeight = (cellSheet.tileHeight * 3) + (60 * GameScreen2.scale);
            originX = (GameScreen3.screenWidth - gridWidth) / 2;
            originY = (GameScreen3.screenHeight - gridHeight) / 2;
            cellHeight = gridHeight / 3;
            cellWidth = gridWidth / 3;
            values = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
            fireCommand = new MenuItem(Strings.editLabel, 0, this);
            rightCommand = new MenuItem(Strings.backLabel, 1, this);
        }
        GameScreen3.popup = this;
    }

    public final void onSelect(Object[] args) {
        switch (((Integer) args[0]).intValue()) {
            case 0:
                GameScreen3.showChoiceWithText(new Object[]{strings[0], new IndexedValueSetter(this)});
                return;
            case 1:
                GameScreen3.popup = null;
                return;
            default:
                return;
        }
    }

    public final void onHide(Object[] args) {
    }

    public final void handleInput(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        super.handleInput(new Object[0]);
        // Keys 2/4/6/8 move the selection within the 3x3 grid
        moveSelection: {
            if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                if (selected / 3 <= 0) {
                    break moveSelection;
                }
                selected -= 3;
                if (labels != null) {
                    break moveSelection;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                if (selected % 3 <= 0) {
                    break moveSelection;
                }
                selected--;
                if (labels != null) {
                    break moveSelection;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
                if (selected % 3 >= 2) {
                    break moveSelection;
                }
                selected++;
                if (labels != null) {
                    break moveSelection;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(8)}) && selected / 3 < 2) {
                selected += 3;
            }
        }
        if (GameScreen3.pointerEvent) {
            int i = 0;
            boolean checkBounds = labels != null;
            while (true) {
                if (checkBounds) {
                    if (i >= values.length) {
                        return;
                    }
                    checkBounds = false;
                } else {
                    int cellX = originX + ((i % 3) * cellWidth);
                    int cellY = originY + ((i / 3) * cellHeight);
                    int width = cellWidth;
                    int height = cellHeight;
                    if (GameScreen3.isInRect(new Object[]{new Integer(cellX), new Integer(cellY), new Integer(width), new Integer(height)})) {
                        GameScreen3.pointerEvent = false;
                        selected = i;
                        return;
                    }
                    i++;
                    checkBounds = true;
                }
            }
        }
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        GameScreen3.currentScreen.paintOverlay(new Object[]{graphics});
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen3.resetClip(new Object[0]);
        GameScreen3.cache.drawFrameAt(new Object[]{graphics, new Integer(originX), new Integer(originY), new Integer(gridWidth), new Integer(gridHeight)});
        graphics.translate(originX, originY);
        int i = 0;
        boolean checkBounds = labels != null;
        while (true) {
            if (checkBounds) {
                if (i >= values.length) {
                    GameScreen3.resetClip(new Object[0]);
                    LevelSelectScreen2.drawOverlay(new Object[]{graphics, leftCommand, fireCommand, rightCommand});
                    return;
                }
                checkBounds = false;
                continue;
            }
            this.cellSheet.drawTile(new Object[]{new Integer(selected == i ? 1 : 0), new Integer((cellWidth / 2) + ((i % 3) * cellWidth)), new Integer((cellHeight / 2) + ((i / 3) * cellHeight)), new Integer(0), new Integer(3), graphics});
            GameScreen3.fontTitle.run(new Object[]{graphics, new StringBuffer(String.valueOf(values[i])).toString(), new Integer((cellWidth / 2) + ((i % 3) * cellWidth)), new Integer(((cellHeight / 2) + ((i / 3) * cellHeight)) - (GameScreen2.pageOffset / 2)), new Integer(2)});
            i++;
            checkBounds = true;
        }
    }

    static int[] getValues(Object[] args) {
        return ((GridMenu) args[0]).values;
    }

    static int getSelected(Object[] args) {
        return ((GridMenu) args[0]).selected;
    }

    // Splits the packed literal into length-prefixed chunks and decodes each one
    static {
        String[] strArr = new String[2];
        String str = "E@zx\u000e=\u0006hK.~\u001do\u0016 \\ar\u0011=\u0005iZf=\u0008u\u001bs\u000ex|\u0010h\u0017?\u0012g\\gy\u0011x\u001cuqmx\u0010q\u0001.^`z";
        int index = 0;
        int length = str.length();
        int chunkLength = 36;
        int position = -1;
        while (true) {
            int start = position + 1;
            strArr[index] = decodeString(65, toCharArray(str.substring(start, start + chunkLength)));
            index++;
            position = start + chunkLength;
            if (position >= length) {
                break;
            }
            chunkLength = str.charAt(position);
        }
        strings = strArr;
    }

    private static char[] toCharArray(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 51);
        }
        return charArray;
    }

    private static String decodeString(int seed, char[] chars) {
        int keyValue;
        int length = chars.length;
        int position = 0;
        while (true) {
            if (length > position) {
                int current = chars[position];
                switch (position % 7) {
                    case 0:
                        keyValue = 65;
                        break;
                    case 1:
                        keyValue = 111;
                        break;
                    case 2:
                        keyValue = 79;
                        break;
                    case 3:
                        keyValue = 92;
                        break;
                    case 4:
                        keyValue = 61;
                        break;
                    case 5:
                        keyValue = 92;
                        break;
                    default:
                        keyValue = 51;
                        break;
                }
                chars[position] = (char) (current ^ (seed ^ keyValue));
                position++;
            } else {
                return new String(chars).intern();
            }
        }
    }
}
