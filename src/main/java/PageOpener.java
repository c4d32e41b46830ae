import java.util.Vector;

/**
 * 候補リストを絞り込み、選択中の項目について確認ダイアログを表示するアクション。
 */
final class PageOpener implements Task {

    /** 生成元の画面。 */
    final MapScreen2 owner;

    /** 評価対象の{@link RecordEntry}リスト。 */
    private final Vector items;

    /** モード値。1のときは特別な値の項目でも確認ダイアログを表示する。 */
    private final int mode;

    /** 確認後のアクションに渡す値。 */
    private final int limit;

    /**
     * 画面・リスト・モード・値を指定して生成する。
     */
    PageOpener(MapScreen2 owner, Vector items, int mode, int limit) {
        this.owner = owner;
        this.items = items;
        this.mode = mode;
        this.limit = limit;
    }

    /**
     * 対応するエントリが存在し、種別が30・40以外の項目で候補リストを構築し、
     * 選択中のインデックスの項目について確認ダイアログを表示する。
     * 種別が特別な値のときは、モードが1の場合だけ表示する。
     */
    public final void execute(Object[] args) {
        String[] xt = GameCanvasScreen.getLabelTable();
        Vector list = new Vector();
        for (int i = 0; i < items.size(); i++) {
            RecordEntry item = (RecordEntry) items.elementAt(i);
            Sprite3 state = SaveManager.getEntryById(new Object[] {new Integer(item.code)});
            // エントリが存在し、種別が30・40以外のものだけを候補に含める
            if (state != null && state.width != 30 && state.width != 40) {
                list.addElement(item);
            }
        }
        if (BlankPageScreen.selectedIndex7 < list.size()) {
            RecordEntry item = (RecordEntry) list.elementAt(BlankPageScreen.selectedIndex7);
            Sprite3 state = SaveManager.getEntryById(new Object[] {new Integer(item.code)});
            if (SaveManager.isSpecialValue(new Object[] {new Integer(state.width)}) && mode != 1) {
            } else {
                GameScreen3.showChoiceWithText(new Object[] {
                        Strings.confirmMessage,
                        new ClearAndNavigateAction(this, state, mode, list, items, item, limit)
                });
            }
        }
    }
}
