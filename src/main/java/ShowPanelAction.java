/**
 * Keeps an owner screen and a panel and passes both to MapScreen3.showPanel when executed.
 */
final class ShowPanelAction implements Task {

   private MapScreen3 owner;
   private final Crop panel;

   ShowPanelAction(MapScreen3 owner, Crop panel) {
      this.owner = owner;
      this.panel = panel;
   }

   public final void execute(Object[] args) {
      MapScreen3.showPanel(new Object[]{this.owner, this.panel});
   }
}
