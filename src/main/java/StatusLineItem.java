import javax.microedition.lcdui.Graphics;

/**
 * エントリの画像を描画し、選択時にエントリの情報を表示するメニューアイテム。
 */
final class StatusLineItem extends MenuItem {

    /** 対象のエントリ。 */
    private final GameState entry;

    /** 自身のスロットインデックス（{@link GameDataLoader#spriteDefs} の長さからの相対位置）。 */
    private final int index;

    /**
     * エントリとスロットインデックスを指定して生成する。
     */
    public StatusLineItem(String caption, ScreenOpenerAlt action, GameState entry, int index) {
        super(caption, action);
        this.entry = entry;
        this.index = index;
    }

    /**
     * エントリの画像をセルの中央に描画する。
     */
    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x   = ((Integer) args[1]).intValue();
        int y   = ((Integer) args[2]).intValue();
        short posX = entry.posY;
        SaveManager.drawSpriteTile(new Object[] {
                g, new Integer(posX), new Integer(x + BlankPageScreen.cellSize / 2),
                new Integer(y + BlankPageScreen.cellSize / 2),
                new Integer(3)
        });
    }

    /**
     * 選択中のスロットのとき、メッセージをリセットしてエントリの情報を表示する。
     * タイトルと数値、カウンタ、ラベル、ステータス文字列を順に表示する。
     */
    public final void onSelect(Object[] args) {
        if (index != BlankPageScreen.selectedIndex7 - GameDataLoader.spriteDefs.length
                || !BlankPageScreen.dirty) {
            return;
        }
        BlankPageScreen.reset(new Object[0]);
        BlankPageScreen.addMessage(new Object[] {
                new StringBuffer().append(entry.title).append("(")
                        .append(entry.score).append(Strings.separator).append(")").toString()
        });
        String countText = Strings.itemPrefix
                + GameScreen3.formatCount(new Object[] {
                        new Integer(entry.counters[0]),
                        new Integer(entry.counters[1]), new Boolean(false)
                });
        BlankPageScreen.addMessage(new Object[] {countText});
        BlankPageScreen.addMessage(new Object[] {entry.label});
        BlankPageScreen.addMessage(new Object[] {MapScreen2.buildStatusText(new Object[0])});
    }
}
