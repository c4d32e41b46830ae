/**
 * Executing runs Config2.refresh and ignores the passed arguments.
 */
final class RefreshAction4 implements Task {

   public final void execute(Object[] args) {
      Config2.refresh(new Object[0]);
   }
}
