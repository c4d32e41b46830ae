/**
 * Executes by calling MapScreen2.returnToPrevious with no arguments.
 */
final class ResetAction4 implements Task {
   public final void execute(Object[] args) {
      MapScreen2.returnToPrevious(new Object[0]);
   }
}
