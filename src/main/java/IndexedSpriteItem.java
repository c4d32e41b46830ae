import javax.microedition.lcdui.Graphics;

final class IndexedSpriteItem extends MenuItem {

    private final int index;

    private static final String[] labels;

    // decodes the packed string table: each part is prefixed by its length
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "\u0006-\u0002\u0006-";
        int packedLength = "\u0006-\u0002\u0006-".length();
        char partLength = '\u0002';
        int offset = -1;
        while (true) {
            offset++;
            String part = xorDecode(98, toAsciiChars(packed.substring(offset, offset + partLength)));
            decoded[count++] = part;
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        labels = decoded;
    }

    public IndexedSpriteItem(String cidToUnicode, PacketAction action, int index) {
        super(cidToUnicode, action);
        this.index = index;
    }

    @Override
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int px = ((Integer) args[1]).intValue();
        int py = ((Integer) args[2]).intValue();
        SpriteDrawer2 icon = GameDataLoader.spriteDefs[index];
        int cx = px + BlankPageScreen.cellSize / 2;
        int cy = py + BlankPageScreen.cellSize / 2;
        Object[] drawArgs = new Object[] {g, new Integer(7), new Integer(cx), new Integer(cy), new Integer(3)};
        icon.paint(drawArgs);
    }

    @Override
    public final void onSelect(Object[] args) {
        if (index != BlankPageScreen.selectedIndex7 || !BlankPageScreen.dirty) {
            return;
        }
        BlankPageScreen.reset(new Object[0]);
        String msg =
                new StringBuffer().append(GameDataLoader.spriteDefs[index].alias).append(" (").append(GameDataLoader.spriteDefs[index].frameWidth).append(Strings.itemSuffix).append(")").toString();
        BlankPageScreen.addMessage(new Object[] {msg});
        StringBuffer sb = new StringBuffer().append(Strings.countLabel);
        Object[] countArgs = new Object[] {new Integer(GameDataLoader.spriteDefs[index].offsets[0]), new Integer(GameDataLoader.spriteDefs[index].offsets[1]), new Boolean(false)};
        String msg2 = sb.append(GameScreen3.formatCount(countArgs)).toString();
        BlankPageScreen.addMessage(new Object[] {msg2});
        String msg3 =
                new StringBuffer().append(Strings.statLabels[2]).append(labels[0]).append(GameDataLoader.spriteDefs[index].layer).toString();
        BlankPageScreen.addMessage(new Object[] {msg3});
        if (GameDataLoader.spriteDefs[index].visible) {
            SpriteFrame2 flagInfo = MapScreen3.findItemDef(new Object[] {new Integer(GameDataLoader.spriteDefs[index].flags)});
            String msg4 =
                    new StringBuffer().append(Strings.requirementLabel).append(labels[1]).append(flagInfo.label).toString();
            BlankPageScreen.addMessage(new Object[] {msg4});
        }
        String msg5 =
                new StringBuffer().append(Strings.valueLabel)
                        .append(labels[1])
                        .append(GameScreen3.formatNumber(new Object[] {new Integer(GameDataLoader.spriteDefs[index].originY)}))
                        .toString();
        BlankPageScreen.addMessage(new Object[] {msg5});
        String binStr = MapScreen2.buildStatusText(new Object[0]);
        BlankPageScreen.addMessage(new Object[] {binStr});
    }

    private static char[] toAsciiChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 95);
        }
        return chars;
    }

    private static String xorDecode(int xorKey, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int keyIndex = i % 7;
            int mask;
            switch (keyIndex) {
                case 0: mask = 94; break;
                case 1: mask = 111; break;
                case 2: mask = 74; break;
                case 3: mask = 119; break;
                case 4: mask = 50; break;
                case 5: mask = 52; break;
                default: mask = 95; break;
            }
            chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
        }
        return new String(chars).intern();
    }
}
