/**
 * Checks that both entered texts are non-empty and shows a message for the first empty one.
 * Otherwise it sends the label and both texts, passes the client's left command id and value to
 * onPointerPressed, then calls showDefaultError.
 */
final class SaveRecordTask implements Task {
   private GameScreen2 client;
   private final String label;
   private final TextEditor[] params;

   SaveRecordTask(GameScreen2 client, String label, TextEditor[] params) {
      this.client = client;
      this.label = label;
      this.params = params;
   }

   public final void execute(Object[] args) {
      String first = this.params[0].text;
      String second = this.params[1].text;
      // Only the empty string is rejected; text made of spaces passes.
      if(first.equals("")) {
         String message = Strings.messages[0];
         GameScreen3.showInfo(new Object[]{message});
      } else if(second.equals("")) {
         String message = Strings.messages[1];
         GameScreen3.showInfo(new Object[]{message});
      } else {
         PacketSender.getInstance(new Object[0]).sendThreeStringsY(new Object[]{this.label, first, second});
         byte id = this.client.leftCommand.actionId;
         short amount = this.client.leftCommand.value;
         this.client.onPointerPressed(new Object[]{new Integer(id), new Integer(amount)});
         GameScreen3.showDefaultError(new Object[0]);
      }
   }
}
