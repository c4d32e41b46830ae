// The first page of the server's list (ListScreen): used by ListScreen when no list is cached
// (after the "please wait" box) and by its popup command 50; asks the server for the page (-81:
// the own id, list 0, page 0, 0), whose answer (-81 with ListScreen.cacheKey) is cached and shown.
public final class MainMenu {
    private static MainMenu instance;

    public static MainMenu getInstance(Object[] args) {
        if (instance == null) {
            instance = new MainMenu();
        }
        return instance;
    }

    public final void show(Object[] args) {
        PacketSender.getInstance(new Object[0]).sendIntByteShortByte(new Object[]{new Integer(GameMidlet.profile.kind),
                new Integer(0), new Integer(0), new Integer(0)});
    }
}
