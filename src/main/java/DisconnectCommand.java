/**
 * Gets the shared map screen and tells it to disconnect.
 */
final class DisconnectCommand implements Task {
   public final void execute(Object[] args) {
      MapScreen3 screen = MapScreen3.getInstance(new Object[0]);
      screen.disconnect(new Object[0]);
   }
}
