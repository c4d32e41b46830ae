/**
 * Passes the stored title and message to GameMidlet.startTask as a two-element array, title first.
 */
final class ShowMessageAction implements Task {
    private final String title;
    private final String message;

    ShowMessageAction(String title, String message) {
        this.title = title;
        this.message = message;
    }
    
    public final void execute(Object[] args) {
        String title = this.title;
        // Appending to a StringBuffer turns a null message into the text "null", so the second
        // slot always holds a String.
        String text = new StringBuffer().append(this.message).toString();
        Object[] params = new Object[2];
        params[1] = text;
        params[0] = title;
        GameMidlet.startTask(params);
    }
}
