/**
 * Sends a move command with the values 21 and 0 through the NetworkCommands singleton.
 */
final class MenuOpenAction implements Task {
    public final void execute(Object[] args) {
        NetworkCommands nwcmds = NetworkCommands.getInstance(new Object[0]);
        nwcmds.sendMove(
                new Object[]{
                        new Integer(21),
                        new Integer(0)});
    }
}
