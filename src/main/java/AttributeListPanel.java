/*
 * Renders a character's attributes as a vertical stack of six labelled bars, reading values from
 * the CharacterStats given at construction. The layout comes from shared panel dimensions rather
 * than from draw arguments.
 */
import javax.microedition.lcdui.Graphics;

final class AttributeListPanel extends MenuItem {
   private final CharacterStats stats;

   AttributeListPanel(CharacterStats stats) {
      super((String)null, (Task)null);
      this.stats = stats;
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int col = ((Integer)args[1]).intValue();
      int row = ((Integer)args[2]).intValue();
      int column = BlankPageScreen.panelWidth / 2 + 7;
      // Usable height is split into seven equal rows though only six bars are drawn; e.g.
      // panelHeight 200, scrollLimit 20, frameCounter 5 gives (200 - 20 - 10) / 7 = 24.
      int rowHeight = (BlankPageScreen.panelHeight - GameCanvasScreen.scrollLimit - (GameScreen2.frameCounter << 1)) / 7;
      // Half a row less half the bar image height, so each bar sits centred in its row slot.
      int y = rowHeight / 2 - MapScreen2.barImage.getHeight() / 2;
      // Only the first label gets the level appended, while its bar shows charm.
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[0] + this.stats.level, new Integer(column), new Integer(y), new Integer(this.stats.charm)});
      y += rowHeight;
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[1], new Integer(column), new Integer(y), new Integer(this.stats.strength)});
      y += rowHeight;
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[2], new Integer(column), new Integer(y), new Integer(this.stats.agility)});
      y += rowHeight;
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[3], new Integer(column), new Integer(y), new Integer(this.stats.luck)});
      y += rowHeight;
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[4], new Integer(column), new Integer(y), new Integer(this.stats.vitality)});
      y += rowHeight;
      MapScreen2.drawBar(new Object[]{g, Strings.attributeLabels[5], new Integer(column), new Integer(y), new Integer(this.stats.intellect)});
   }
}
