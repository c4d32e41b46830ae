// Static text/thread helpers (its instance-side senders are SendQueue's).
final class CommandUtil {
    private CommandUtil() {
    }

    // debug log of a received message type
    static void trace(Object[] args) {
        int type = ((Integer) args[0]).intValue();
        System.out.println(new StringBuffer("<- ").append(type).toString());
    }

    // the same split and replace as the fonts' getKeys / getLabel
    static String[] splitString(Object[] args) {
        return GameScreen3.fontNormal.getKeys(args);
    }

    static String replaceAll(Object[] args) {
        return GameScreen3.fontNormal.getLabel(args);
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
