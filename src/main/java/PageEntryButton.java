import javax.microedition.lcdui.Graphics;

/**
 * アイテムスロットのメニューアイテム。
 * 選択時にアイテム名と個数を表示する。
 */
final class PageEntryButton extends MenuItem {

    /** 紐付いているアイテムレコード。 */
    private CodeRecord item;

    /** 自身のスロットインデックス（{@link CodeRecord} リストの何番目か）。 */
    private final int index;

    /**
     * スロットインデックスを指定して生成する。
     * アイテムレコードは{@link MapScreen3#buildMap}から取得する。
     */
    PageEntryButton(String caption, int krId, int index) {
        super(caption, 13, krId);
        this.index = index;
        item = (CodeRecord) MapScreen3.buildMap.elementAt(index);
    }

    /**
     * アイテムアイコンをセルの中央に描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x    = ((Integer) args[1]).intValue();
        int y    = ((Integer) args[2]).intValue();
        short code = item.code;
        MapScreen3.findItemDef(new Object[] {new Integer(code)}).draw(new Object[] {g, new Integer(x + BlankPageScreen.cellSize / 2), new Integer(y + BlankPageScreen.cellSize / 2)});
    }

    /**
     * 選択中のスロットのとき、メッセージをリセットしてアイテム名と個数を表示する。
     * 種別が4または1のときは、個数から対応するリストの要素数を差し引く。
     */
    public final void onSelect(Object[] args) {
        String[] x = GameCanvasScreen.getLabelTable();
        if (BlankPageScreen.dirty
                && index == BlankPageScreen.selectedIndex7 - MapScreen3.getInventory(new Object[0]).size()) {
            BlankPageScreen.reset(new Object[0]);
            short code = item.code;
            BlankPageScreen.addMessage(new Object[] {MapScreen3.findItemDef(new Object[] {new Integer(code)}).label});
            short code2 = item.code;
            SpriteFrame2 item2 = MapScreen3.findItemDef(new Object[] {new Integer(code2)});
            int count = item.count;
            do {
                if (item2.typeA == 4) {
                    count -= MapScreen3.initItemStats[1].size();
                    if (x != null) {
                        break;
                    }
                }
                if (item2.typeA == 1) {
                    count -= MapScreen3.initItemStats[0].size();
                }
            } while (false);
            BlankPageScreen.addMessage(new Object[] {new StringBuffer(String.valueOf(Strings.countPrefix)).append(count).toString()});
        }
    }
}
