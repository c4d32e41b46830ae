import java.util.Vector;

final class SettingsAction implements Task {
    private final int action;
    private static boolean flag;
    
    private static final String[] lookupStrings;
    
    public SettingsAction(final int action) {
        this.action = action;
    }
    
    public final void execute(final Object[] array) {
        final String[] labelTable = GameCanvasScreen.getLabelTable();
        switch (this.action) {
            case 1: {
                NetworkPinger.active = false;
                break;
            }
            case 2: {
                NetworkPinger.active = true;
                break;
            }
            case 3: {
                NetworkPinger.enabled = false;
                break;
            }
            case 4: {
                NetworkPinger.enabled = true;
                break;
            }
            case 5: {
                MessageFilter.prefixCount = 0;
                MessageFilter.resetCount = 0;
                MessageFilter.streakCount = 0;
                break;
            }
            default: {
                final Vector vector = new Vector();
                vector.addElement(new MenuItem(SettingsAction.lookupStrings[0], new NetworkPinger(false)));
                if (NetworkPinger.active) {
                    vector.addElement(new MenuItem(SettingsAction.lookupStrings[1], new SettingsAction(1)));
                    if (labelTable != null) {
                        vector.addElement(new MenuItem(SettingsAction.lookupStrings[2], new SettingsAction(5)));
                        ItemListView.getInstance(new Object[0]).showList(new Object[] { vector, new Integer(2) });
                        return;
                    }
                }
                vector.addElement(new MenuItem(SettingsAction.lookupStrings[3], new SettingsAction(2)));
                vector.addElement(new MenuItem(SettingsAction.lookupStrings[2], new SettingsAction(5)));
                ItemListView.getInstance(new Object[0]).showList(new Object[] { vector, new Integer(2) });
            }
        }
    }
    
    // Decodes the lookup strings: the first group with key 63, the second with key 78.
    static {
        final String[] decodedArray = new String[4];
        int n = 0;
        String s = "]l2\rO4\u0003o\u0005Yx5\u0010\n";
        int length = "]l2\rO4\u0003o\u0005Yx5\u0010\n".length();
        int n3 = '\b';
        int i = -1;
        while (true) {
            ++i;
            final String decodeString = decodeString(63, xorDecode(s.substring(i, i + n3)));
            decodedArray[n++] = decodeString;
            if ((i += n3) >= length) {
                break;
            }
            n3 = s.charAt(i);
        }
        s = "*\rBwj\nw\u0017\u001d_fm\u0006*\rBgsO";
        length = "*\rBwj\nw\u0017\u001d_fm\u0006*\rBgsO".length();
        n3 = '\f';
        i = -1;
        while (true) {
            ++i;
            final String decodeString = decodeString(78, xorDecode(s.substring(i, i + n3)));
            decodedArray[n++] = decodeString;
            if ((i += n3) >= length) {
                break;
            }
            n3 = s.charAt(i);
        }
        lookupStrings = decodedArray;
        SettingsAction.flag = false;
    }
    
    private static char[] xorDecode(final String string) {
        final char[] charArray = string.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 0x5a;
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        int length = array.length;
        char[] array2 = array;
        int n2 = n;
        int i = 0;
        while (length > i) {
            array2[i] = (char)(array2[i] ^ (n2 ^ new int[] { 54, 38, 127, 92, 80, 100, 90 }[i % 7]));
            ++i;
        }
        return new String(array2).intern();
    }
}
