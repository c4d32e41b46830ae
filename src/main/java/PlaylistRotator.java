final class PlaylistRotator implements Task, Runnable {
    private final boolean enabled;
    private static boolean running = false;
    
    private static final String[] lookupStrings;
    
    public PlaylistRotator(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute(final Object[] array) {
        if (!this.enabled) {
            PlaylistRotator.running = false;
            return;
        }
        if (PlaylistRotator.running) {
            return;
        }
        new Thread(this).start();
    }
    
    public final void run() {
        final String[] labelTable = GameCanvasScreen.getLabelTable();
        PlaylistRotator.running = true;
        final String loadString;
        String[] array;
        if ((loadString = GameUtils.loadString(new Object[] { StringConstants.decodedGroupsR[0][0].toLowerCase() })) != null && loadString.length() > 0) {
            array = CommandUtil.splitString(new Object[] { loadString, PlaylistRotator.lookupStrings[1] });
        }
        else {
            array = CommandUtil.splitString(new Object[] { StringConstants.decodedGroupsR[0][5], PlaylistRotator.lookupStrings[0] });
        }
        String[] array2 = array;
        int n = 0;
        while (PlaylistRotator.running) {
            if (!AutoSendWorker.active) {
                if (n >= array2.length) {
                    n = 0;
                }
                NetworkCommands.getInstance(new Object[0]).sendMessage(new Object[] { array2[n] });
                ++n;
            }
            CommandUtil.sleepMillis(new Object[] { new Integer(60000) });
            if (labelTable == null) {
                return;
            }
        }
    }
    
    // Decodes the lookup strings used by this class.
    static {
        final String[] decodedArray = new String[2];
        int n = 0;
        final String s = "\u0019l\u0002\u0019l";
        final int length = "\u0019l\u0002\u0019l".length();
        int n3 = 2;
        int i = -1;
        while (true) {
            ++i;
            final String decodeString = decodeString(71, xorDecode(s.substring(i, i + n3)));
            decodedArray[n++] = decodeString;
            if ((i += n3) >= length) {
                break;
            }
            n3 = s.charAt(i);
        }
        lookupStrings = decodedArray;
        PlaylistRotator.running = false;
    }
    
    private static char[] xorDecode(final String string) {
        final char[] charArray = string.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 0x34;
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        int length = array.length;
        char[] array2 = array;
        int n2 = n;
        int i = 0;
        while (length > i) {
            array2[i] = (char)(array2[i] ^ (n2 ^ new int[] { 34, 87, 4, 86, 105, 61, 52 }[i % 7]));
            ++i;
        }
        return new String(array2).intern();
    }
}
