/**
 * Optional rewriting of text typed into a dialog (DialogScreen): while mode is
 * above 0 the typed text is shifted by mode characters.
 */
public final class StringTable {
    public static int mode;

    public static String transformText(Object[] args) {
        String text = (String) args[0];
        return GameScreen3.shiftString(new Object[] { text, new Integer(mode) });
    }
}
