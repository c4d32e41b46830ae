import javax.microedition.lcdui.Graphics;

/**
 * 画像とタイトル・サブタイトルのテキストを描画するメニューアイテム。
 */
final class InfoPanelDrawer extends MenuItem {

    /** 描画領域の高さ（ピクセル）。 */
    private final int height;

    /** 描画する画像のコードを持つデータ。 */
    private final FrameData icon;

    /** タイトルのテキスト。 */
    private final String title;

    /** サブタイトルのテキスト。 */
    private final String subtitle;

    /**
     * アイコン・タイトル・サブタイトルを指定して生成する。
     * 描画領域の高さは {@code 90} ピクセル固定。
     */
    InfoPanelDrawer(String caption, Task action,
            FrameData icon, String title, String subtitle) {
        super(caption, action);
        this.icon     = icon;
        this.height   = 90;
        this.title    = title;
        this.subtitle = subtitle;
    }

    /**
     * 画像・サブタイトル・タイトルを、描画領域の高さを基準に上から順に描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x   = ((Integer) args[1]).intValue();
        int y   = ((Integer) args[2]).intValue();
        short code = icon.regionId;
        SaveManager.drawSpriteTile(new Object[] {
                g, new Integer(code), new Integer(x),
                new Integer(y + height / 2 - GameScreen2.pageIndex - GameScreen2.pageCount - 5),
                new Integer(33)
        });
        GameScreen3.fontTiny.run(new Object[] {
                g, title, new Integer(x),
                new Integer(y + height / 2 - GameScreen2.pageIndex),
                new Integer(2)
        });
        GameScreen3.fontNormal.run(new Object[] {
                g, subtitle, new Integer(x),
                new Integer(y + height / 2 - GameScreen2.pageIndex - GameScreen2.pageCount),
                new Integer(2)
        });
    }
}
