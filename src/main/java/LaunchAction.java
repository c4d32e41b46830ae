/**
 * Passes its stored target string to GameMidlet.openUrl each time it is executed.
 */
final class LaunchAction implements Task {
   private final String target;

   LaunchAction(String target) {
      this.target = target;
   }

   public final void execute(Object[] args) {
      String url = this.target;
      GameMidlet.openUrl(new Object[]{url});
   }
}
