import javax.microedition.lcdui.Graphics;

/**
 * スプライトシートからアイコンを描画するメニューアイテム。
 */
public final class SpriteDrawer extends MenuItem {

    /** 描画するアイコンのスプライトID。 */
    private final int spriteId;

    /**
     * アクションとスプライトIDを指定して生成する。
     */
    public SpriteDrawer(String caption, Task action, int spriteId) {
        super(caption, action);
        this.spriteId = spriteId;
    }

    /**
     * スプライトアイコンを指定位置に描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x    = ((Integer) args[1]).intValue();
        int y    = ((Integer) args[2]).intValue();
        MapScreen3.tileSheet.drawTile(new Object[] {
                new Integer(spriteId), new Integer(x), new Integer(y),
                new Integer(0), new Integer(3),
                g
        });
    }
}
