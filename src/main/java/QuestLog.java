// Quest notifications after the server adds a quest (-101): while the player is talking to
// someone (a focused object) the quest list opens at once; otherwise the new quest's title
// runs in the ticker line and the list can be opened later.
public final class QuestLog {
    private static QuestLog instance;

    public static QuestLog getInstance(Object[] args) {
        if (instance == null) {
            instance = new QuestLog();
        }
        return instance;
    }

    public final void showActive(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        QuestScreen screen = QuestScreen.getInstance(new Object[0]);
        if (GameScreen3.currentScreen == screen) {
            screen.refresh(new Object[0]);
            return;
        }
        screen.show(new Object[0]);
    }

    public final void showList(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        if (MapScreen2.tickers == null || MapScreen2.tickers.size() == 0) {
            return;
        }
        Ticker2 newest = (Ticker2) MapScreen2.tickers.elementAt(MapScreen2.tickers.size() - 1);
        GameScreen3.addMessage(new Object[]{newest.caption});
    }
}
