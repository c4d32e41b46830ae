/**
 * "About the add-on" of the login options: loads the add-on's text from the
 * resource archive (GameMenus.getCachedKey) and shows it.
 */
final class ConfigUploader implements Task {
    public final void execute(Object[] args) {
        String notice;
        try {
            notice = GameMenus.getCachedKey(new Object[0]);
        } catch (RuntimeException e) {
            // the archive entry is missing or too short
            notice = "";
        }
        String text = AutoRunner.addonText;
        if (text == null || text.trim().length() == 0) {
            text = notice;
        }
        GameScreen3.showInfo(new Object[]{text});
    }
}
