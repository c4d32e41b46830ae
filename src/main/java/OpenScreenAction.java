/**
 * Shows a choice with the sendShortValue text, whose action is a new ResetAction2.
 */
final class OpenScreenAction implements Task {
   public final void execute(Object[] args) {
      String text = Strings.sendShortValue;
      ResetAction2 action = new ResetAction2();
      Object[] params = new Object[]{text, action};
      GameScreen3.showChoiceWithText(params);
   }
}
