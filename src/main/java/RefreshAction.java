/**
 * Looks up the message screen's selected item, sends the source actor's kind with a false flag
 * through NetworkCommands.sendIntBool, then removes that item from the screen.
 */
final class RefreshAction implements Task {
   private final MapActor source;

   RefreshAction(MapActor source) {
      this.source = source;
   }

   public final void execute(Object[] args) {
      MessageScreen screen = MessageScreen.getInstance(new Object[0]);
      int selected = MessageScreen.getInstance(new Object[0]).selected;
      // Fetched before the command is sent, and this same reference is the one passed to
      // removeItem afterwards.
      MessageList item = screen.getItem(new Object[]{new Integer(selected)});
      NetworkCommands commands = NetworkCommands.getInstance(new Object[0]);
      int actorValue = this.source.kind;
      Object[] params = new Object[]{new Integer(actorValue), new Boolean(false)};
      commands.sendIntBool(params);
      params = new Object[]{item};
      MessageScreen.getInstance(new Object[0]).removeItem(params);
   }
}
