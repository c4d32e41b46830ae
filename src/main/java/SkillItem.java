import javax.microedition.lcdui.Graphics;

final class SkillItem
extends MenuItem {
    private final int index;
    private static final String[] labels;

    static {
        // the encoded labels are stored as chunks, each prefixed by its length
        String[] arrstring = new String[2];
        int n = 0;
        String string = "v\\\u0002v\\";
        int n2 = "v\\\u0002v\\".length();
        char c = '\u0002';
        int n3 = -1;
        while (true) {
            n3++;
            String string2 = SkillItem.decryptString(18, SkillItem.toXorChars(string.substring(n3, n3 + c)));
            arrstring[n++] = string2;
            if ((n3 += c) >= n2) {
                break;
            }
            c = string.charAt(n3);
        }
        labels = arrstring;
    }

    SkillItem(String string, int n, int n2) {
        super(string, 7, n);
        this.index = n2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        SpriteDrawer2 spriteDrawer2 = GameDataLoader.spriteDefs[this.index];
        int n = x + BlankPageScreen.cellSize / 2;
        int n2 = y + BlankPageScreen.cellSize / 2;
        arrobject = new Object[]{graphics, new Integer(7), new Integer(n), new Integer(n2), new Integer(3)};
        spriteDrawer2.paint(arrobject);
    }

    @Override
    public final void onSelect(Object[] arrobject) {
        if (this.index == BlankPageScreen.selectedIndex7 && BlankPageScreen.dirty) {
            BlankPageScreen.reset(new Object[0]);
            String string = new StringBuffer(String.valueOf(GameDataLoader.spriteDefs[this.index].alias)).append(" (").append(GameDataLoader.spriteDefs[this.index].frameWidth).append(Strings.unitSuffix).append(")").toString();
            BlankPageScreen.addMessage(new Object[]{string});
            int n = GameDataLoader.spriteDefs[this.index].offsets[0];
            int n2 = GameDataLoader.spriteDefs[this.index].offsets[1];
            string = new StringBuffer(String.valueOf(Strings.rangeLabel)).append(GameScreen3.formatCount(new Object[]{new Integer(n), new Integer(n2), new Boolean(false)})).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            string = new StringBuffer(String.valueOf(Strings.statLabels[2])).append(labels[1]).append(GameDataLoader.spriteDefs[this.index].layer).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            if (GameDataLoader.spriteDefs[this.index].visible) {
                short s = GameDataLoader.spriteDefs[this.index].flags;
                SpriteFrame2 spriteFrame2 = MapScreen3.findItemDef(new Object[]{new Integer(s)});
                string = new StringBuffer(String.valueOf(Strings.requirementLabel)).append(labels[0]).append(spriteFrame2.label).toString();
                BlankPageScreen.addMessage(new Object[]{string});
            }
            int n3 = GameDataLoader.spriteDefs[this.index].originY;
            string = new StringBuffer(String.valueOf(Strings.priceLabel)).append(labels[0]).append(GameScreen3.formatNumber(new Object[]{new Integer(n3)})).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            string = MapScreen2.buildStatusText(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{string});
        }
    }

    private static char[] toXorChars(String string) {
        char[] arrc = string.toCharArray();
        if (arrc.length < 2) {
            arrc[0] ^= 0x6c;
        }
        return arrc;
    }

    private static String decryptString(int n, char[] arrc) {
        for (int i = 0; i < arrc.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 110;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 48;
                    break;
                default:
                    mask = 108;
                    break;
            }
            arrc[i] = (char)(arrc[i] ^ (n ^ mask));
        }
        return new String(arrc).intern();
    }
}
