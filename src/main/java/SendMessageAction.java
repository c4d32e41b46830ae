/**
 * Sends the screen's chapter, the kind of the level entry at the selected index and the menu text,
 * then closes the dialog; selectedIndex must be within levels.
 */
final class SendMessageAction implements Task {

   private LevelSelectScreen screen;

   SendMessageAction(LevelSelectScreen screen) {
      this.screen = screen;
   }

   public final void execute(Object[] args) {
      StatusInfo entry = (StatusInfo)this.screen.levels.elementAt(this.screen.selectedIndex);
      SendQueue.getInstance(new Object[0])
              .sendByteByteString(new Object[]{new Integer(this.screen.chapter), new Integer(entry.kind), GameScreen3.menu.scroll.text});
      GameScreen3.closeDialog(new Object[0]);
   }
}
