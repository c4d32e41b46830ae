/**
 * Parses the menu text into the screen's saved index and, on success, opens a new prompt whose
 * listener is a SendValueAction; non-numeric text leaves the index unchanged and shows nothing.
 */
final class ParseValueAction implements Task {

   private LevelSelectScreen screen;

   ParseValueAction(LevelSelectScreen screen) {
      this.screen = screen;
   }

   public final void execute(Object[] args) {
      try {
         this.screen.savedIndex = Integer.parseInt(GameScreen3.menu.scroll.text);
      } catch (Exception e) {
         return;
      }

      GameScreen3.menu.showWithListener(
              new Object[]{Strings.ap, new SendValueAction(this.screen), new Integer(0)}
      );
   }
}
