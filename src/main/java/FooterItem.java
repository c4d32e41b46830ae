import javax.microedition.lcdui.Graphics;

/**
 * スプライトフレームを描画するボタンのメニューアイテム。
 * 選択時に名前と座標の表示をメッセージとして表示する。
 */
final class FooterItem extends MenuItem {

    /** 操作対象のスプライトフレームデータ。 */
    private final SpriteFrame2 button;

    /** 自身のスロットインデックス。 */
    private final int index;

    /**
     * キャプション・アクション・スプライトフレームデータ・スロットインデックスを指定して生成する。
     */
    public FooterItem(String caption, ScreenOpener action,
            SpriteFrame2 button, int index) {
        super(caption, action);
        this.button = button;
        this.index = index;
    }

    /**
     * スプライトフレームをセルの中央に描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        button.draw(new Object[] {g, new Integer(x + BlankPageScreen.cellSize / 2), new Integer(y + BlankPageScreen.cellSize / 2)});
    }

    /**
     * スロットインデックスが選択中のものと一致するとき、
     * メッセージをリセットして名前と座標の表示を設定する。
     */
    public final void onSelect(Object[] args) {
        if (index == BlankPageScreen.selectedIndex7) {
            BlankPageScreen.reset(new Object[0]);
            BlankPageScreen.addMessage(new Object[] {button.label});
            BlankPageScreen.addMessage(new Object[] {Strings.itemPrefix + GameScreen3.formatCount(new Object[] {new Integer(button.countA), new Integer(button.countB), new Boolean(false)})});
        }
    }
}
