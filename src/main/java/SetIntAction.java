/**
 * Sends the text of the current menu's scroll editor, this action's value and the constant 1
 * through Controller.sendNamedValue, then closes the dialog.
 */
final class SetIntAction implements Task {
    private final int value;

    SetIntAction(int value) {
        this.value = value;
    }
    public final void execute(Object[] args) {
            Controller controller = Controller.getInstance(new Object[0]);
TextEditor input;
            // The text is read at run time, so it is whatever the editor holds at that moment.
            String text = (input = GameScreen3.menu.scroll).text;
            int value = this.value;
            Object[] params = new Object[3];
            params[2] = new Integer(1);
            params[1] = new Integer(value);
            params[0] = text;
            controller.sendNamedValue(params);
            GameScreen3.closeDialog(new Object[0]);
    }
}
