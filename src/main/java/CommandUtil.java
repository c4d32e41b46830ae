// Static text/thread helpers (its instance-side senders are SendQueue's).
final class CommandUtil {
    private CommandUtil() {
    }

    // debug log of a received message type
    static void trace(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        System.out.println(new StringBuffer("<- ").append(type).toString());
    }

    static String[] splitString(Object[] args) {
        String text = (String) args[0];
        String delimiter = (String) args[1];
        int count = 0;
        int len = delimiter.length();
        int idx = text.indexOf(delimiter, 0);
        while (idx != -1) {
            idx = text.indexOf(delimiter, idx + len);
            count++;
        }

        String[] parts = new String[count + 1];
        int start = 0;
        idx = text.indexOf(delimiter);
        int i = 0;
        while (idx != -1) {
            parts[i] = text.substring(start, idx);
            start = idx + len;
            idx = text.indexOf(delimiter, start);
            i++;
        }
        parts[i] = text.substring(start, text.length());
        return parts;
    }

    static String replaceAll(Object[] args) {
        String text = (String) args[0];
        String search = (String) args[1];
        String replace = (String) args[2];
        StringBuffer sb = new StringBuffer();
        int idx = text.indexOf(search);
        int start = 0;
        int len = search.length();
        while (idx != -1) {
            sb.append(text.substring(start, idx));
            sb.append(replace);
            start = idx + len;
            idx = text.indexOf(search, start);
        }
        sb.append(text.substring(start, text.length()));
        return sb.toString();
    }

    static void sleepMillis(Object[] args) {
        int millis = ((Integer) args[0]).intValue();
        try {
            Thread.sleep((long) millis);
        } catch (InterruptedException e) {
        }
    }

    static String decodeIntArray(Object[] args) {
        return NetworkConnection.buildStringFromCodes(new Object[]{args[0]});
    }
}
