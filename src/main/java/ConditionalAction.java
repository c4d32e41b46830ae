/**
 * Deletes a character from the wrapped text editor, but only while that editor reports having
 * focus.
 */
final class ConditionalAction implements Task {
   private TextEditor target;

   ConditionalAction(TextEditor target) {
      this.target = target;
   }

   public final void execute(Object[] args) {
      TextEditor editor = this.target;
      if(TextEditor.isFocused(new Object[]{editor})) {
         this.target.deleteChar(new Object[0]);
      }
   }
}
