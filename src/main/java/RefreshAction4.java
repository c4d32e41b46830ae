final class RefreshAction4 implements Task {

   public final void execute(Object[] args) {
      GameWorld.refresh(new Object[0]);
   }
}
