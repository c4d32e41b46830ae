/**
 * Sends the chapter, the saved index and the menu text, then closes the dialog; the index is cut
 * to a byte, so 300 is sent as 44.
 */
final class SendValueAction implements Task {

   private LevelSelectScreen screen;

   SendValueAction(LevelSelectScreen screen) {
      this.screen = screen;
   }

   public final void execute(Object[] args) {
      SendQueue.getInstance(new Object[0])
              .sendByteByteString(new Object[]{
                      new Integer(this.screen.chapter),
                      new Integer((byte) this.screen.savedIndex),
                      GameScreen3.menu.scroll.text
              });
      GameScreen3.closeDialog(new Object[0]);
   }
}
