/**
 * Acts on a player record: sends its score if it is not -1, otherwise opens a non-empty detail as
 * a URL, otherwise starts a task from its extra and tag fields.
 */
final class OpenLinkAction implements Task {

   private final PlayerRecord target;

   OpenLinkAction(PlayerRecord target) {
      this.target = target;
   }

   public final void execute(Object[] args) {
      if (this.target.score != -1) {
         PacketSender.getInstance(new Object[0]).sendValueCommand(new Object[]{new Integer(this.target.score)});
         GameScreen3.showDefaultError(new Object[0]);
      } else if (this.target.detail != null && !this.target.detail.equals("")) {
         GameMidlet.openUrl(new Object[]{this.target.detail});
      } else {
         GameMidlet.startTask(new Object[]{this.target.extra, this.target.tag});
      }
   }
}
