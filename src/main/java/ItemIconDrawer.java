import javax.microedition.lcdui.Graphics;

/**
 * アイテムアイコンを描画するメニューアイテム。
 */
final class ItemIconDrawer extends MenuItem {

    /** 対応するアイテムレコード。 */
    private final CodeRecord item;

    /**
     * キャプションとランナー、アイテムレコードを指定して生成する。
     */
    public ItemIconDrawer(String caption, Task action, CodeRecord item) {
        super(caption, action);
        this.item = item;
    }

    /**
     * アイテムのコードに対応するスプライトを指定位置に描画する。
     */
    public final void draw(Object[] args) {
        Graphics gr = (Graphics) args[0];
        int x    = ((Integer) args[1]).intValue();
        int y    = ((Integer) args[2]).intValue();
        short code = item.code;
        GameDataLoader.findSpriteDef(new Object[] {new Integer(code)})
                .paint(new Object[] {gr, new Integer(7), new Integer(x), new Integer(y), new Integer(3)});
    }
}
