/*
 * Menu entry of type 2 tied to a MapScreen3. It draws a centred panel for the region chosen by
 * MapScreen3.bonusCount: that region's item icon, the region label below the icon, and a countdown
 * built from MapScreen3.rank in seconds. Positions come from the scroller width and panel height.
 */
import javax.microedition.lcdui.Graphics;

final class TimerItem
extends MenuItem {
    TimerItem(String string, MapScreen3 mapScreen3) {
        super(string, 2, mapScreen3);
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        TileSet tileSet = GameDataLoader.findRegionDef(new Object[]{new Integer(MapScreen3.bonusCount)});
        SpriteFrame2 spriteFrame2 = MapScreen3.findItemDef(new Object[]{new Integer(tileSet.height)});
        short s = spriteFrame2.regionId;
        int n = GameScreen3.scroller.viewWidth / 2;
        // The icon is centred horizontally in the scroller view, 30 pixels above the panel's
        // vertical centre.
        int n2 = BlankPageScreen.panelHeight / 2 - 30;
        Object[] arrobject2 = new Object[]{graphics, new Integer(s), new Integer(n), new Integer(n2), new Integer(3)};
        GameDataLoader.drawTile(arrobject2);
        Source source = GameScreen3.fontTiny;
        String string = tileSet.label;
        n2 = GameScreen3.scroller.viewWidth / 2;
        int n8 = BlankPageScreen.panelHeight / 2 - 30 + 5;
        int n3 = spriteFrame2.regionId;
        // The label baseline is five pixels under the icon centre, plus half the icon's cached
        // height, plus pageOffset and 2 more pixels.
        int n4 = n8 + GameDataLoader.getCacheEntry(new Object[]{new Integer(n3)}).height / 2 + GameScreen2.pageOffset + 2;
        Object[] arrobject3 = new Object[]{graphics, string, new Integer(n2), new Integer(n4), new Integer(2)};
        source.run(arrobject3);
        String string2 = "";
        // The countdown is split with no zero padding. 3725 becomes "1:2:5", 3605 becomes "1:0:5",
        // 65 becomes "1:5" and 42 becomes "42". Minutes are kept whenever hours are present.
        int n5 = MapScreen3.rank / 3600;
        Source source2 = GameScreen3.fontBold;
        if (n5 > 0) {
            string2 = new StringBuffer(String.valueOf(n5)).append(":").toString();
        }
        int n6 = (MapScreen3.rank - n5 * 3600) / 60;
        if (n6 > 0 || n5 > 0) {
            string2 = new StringBuffer(String.valueOf(string2)).append(n6).append(":").toString();
        }
        string = new StringBuffer(String.valueOf(string2)).append(MapScreen3.rank - n5 * 3600 - n6 * 60).toString();
        // At zero the digits are replaced by the done label, drawn in the tiny font.
        if (MapScreen3.rank == 0) {
            string = Strings.timerDoneLabel;
            source2 = GameScreen3.fontTiny;
        }
        n2 = GameScreen3.scroller.viewWidth / 2;
        n8 = BlankPageScreen.panelHeight / 2 - 30 + 5;
        int n7 = spriteFrame2.regionId;
        // The timer sits pageOffset+2 pixels above the label line.
        n3 = n8 + GameDataLoader.getCacheEntry(new Object[]{new Integer(n7)}).height / 2;
        Object[] arrobject4 = new Object[]{graphics, string, new Integer(n2), new Integer(n3), new Integer(2)};
        source2.run(arrobject4);
    }
}
