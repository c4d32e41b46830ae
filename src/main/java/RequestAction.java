/**
 * Row action of an ItemSlotWidget: asks to confirm the request, then
 * SendFieldsAction sends -107 with this kind and code.
 */
final class RequestAction implements Task {
    byte kind;
    short code;
    private final String text;

    RequestAction(String text, byte kind, short code) {
        this.text = text;
        this.kind = kind;
        this.code = code;
    }

    public final void execute(Object[] args) {
        GameScreen3.showChoiceWithText(new Object[]{this.text, new SendFieldsAction(this)});
    }
}
