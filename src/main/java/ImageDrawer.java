import javax.microedition.lcdui.Graphics;

/**
 * 固定の画像を描画するメニューアイテム。
 */
final class ImageDrawer extends MenuItem {

    /**
     * キャプションを指定して生成する。
     */
    ImageDrawer(String caption) {
        super(caption, 2);
    }

    /**
     * 画像を指定位置を中心として描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x    = ((Integer) args[1]).intValue();
        int y    = ((Integer) args[2]).intValue();
        g.drawImage(MapScreen3.iconImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }
}
