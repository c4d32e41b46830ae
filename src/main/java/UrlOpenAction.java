/**
 * Task that reads the selected message first, clears the list cache if a list screen exists, sends
 * the host's kind with true, removes that same message, and shows an info line ending with the
 * host's label and a period.
 */
final class UrlOpenAction implements Task {
    private final MapActor host;

    UrlOpenAction(MapActor host) {
        this.host = host;
    }

    public final void execute(Object[] args) {
        MessageList msg = MessageScreen.getInstance(new Object[0]).getItem(new Object[]{new Integer(MessageScreen.getInstance(new Object[0]).selected)});
        if (ListScreen.instance != null) {
            ListScreen.getInstance(new Object[0]);
            ListScreen.clearCache(new Object[0]);
        }
        NetworkCommands.getInstance(new Object[0]).sendIntBool(new Object[]{new Integer(host.kind), new Boolean(true)});
        MessageScreen.getInstance(new Object[0]).removeItem(new Object[]{msg});
        String message = new StringBuffer(String.valueOf(Strings.infoPrefix)).append(Strings.infoSeparator).append(host.label).append(".").toString();
        GameScreen3.showInfo(new Object[]{message});
    }

}
