// Leaves a server list for the map: used by ListScreen when no list is cached (after the
// "please wait" box) and by its popup command 50; closes the dialogs and re-enters the map.
public final class MainMenu {
    private static MainMenu instance;

    public static MainMenu getInstance(Object[] args) {
        if (instance == null) {
            instance = new MainMenu();
        }
        return instance;
    }

    public final void show(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        GameScreen3.overlay = null;
        MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
    }
}
