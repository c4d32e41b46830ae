/**
 * Sends the value zero through PacketSender.sendIntCommandU, then shows GameScreen3's default
 * error.
 */
final class ResetAction2 implements Task {
   public final void execute(Object[] args) {
      PacketSender sender = PacketSender.getInstance(new Object[0]);
      Object[] params = new Object[]{new Integer(0)};
      sender.sendIntCommandU(params);
      GameScreen3.showDefaultError(new Object[0]);
   }
}
