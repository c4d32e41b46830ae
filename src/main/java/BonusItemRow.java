/*
 * Draws a menu row comparing two actors: a centred title, the left and right actor frames at one
 * and three quarters of the panel width, an item icon between them with an optional bonus caption
 * and bar, then a footer. Selecting the row updates only the right actor. The caption prefix is
 * built once at class load by running toXorChars and then xorDecode.
 */
import javax.microedition.lcdui.Graphics;

final class BonusItemRow extends MenuItem {
   private final String title;
   private final MapActor leftPanel;
   private final MapActor rightPanel;
   private final short itemId;
   private final byte bonus;
   private final byte bonusPercent;
   private final String footer;
   private static final String bonusPrefix = xorDecode(46, toXorChars("7j\u001csL\u0010x"));

   BonusItemRow(String name, String title, MapActor leftPanel, MapActor rightPanel, short itemId, byte bonus, byte bonusPercent, String footer) {
      super(name, (Task)null);
      this.title = title;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.itemId = itemId;
      this.bonus = bonus;
      this.bonusPercent = bonusPercent;
      this.footer = footer;
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      int headerHeight = 15 * GameScreen2.scale;
      GameScreen3.fontNormal.run(new Object[]{g, this.title, new Integer(BlankPageScreen.panelWidth / 2 - 7), new Integer(headerHeight), new Integer(2)});
      // The incoming y is discarded; the actor baseline sits below the header by one sprite
      // height, one normal-font line and a scaled gap of 15.
      y = headerHeight + (this.leftPanel.spriteHeight + GameScreen3.fontNormal.size2(new Object[0]) + 15 * GameScreen2.scale);
      this.leftPanel.drawFrame(new Object[]{g, new Integer(BlankPageScreen.panelWidth / 4 - 7), new Integer(y), new Boolean(true)});
      this.rightPanel.drawFrame(new Object[]{g, new Integer(BlankPageScreen.panelWidth / 4 * 3 - 7), new Integer(y), new Boolean(true)});
      ImageHolder skillIcon = SaveManager.getSpriteSlot(new Object[]{new Integer(this.itemId)});
      // When the slot's frame is -1 the icon, caption and bar are all skipped.
      if(skillIcon.frame != -1) {
         g.drawImage(skillIcon.image, BlankPageScreen.panelWidth / 2 - 7, y - this.leftPanel.spriteHeight / 2, 3);
         // Caption is prefix, flat bonus, plus sign, percent; e.g. bonus 5 and percent 20 append
         // 5+20%, and the bar beneath is filled from the percent.
         if(this.bonus > 0) {
            GameScreen3.fontTiny.run(new Object[]{g, bonusPrefix + this.bonus + "+" + this.bonusPercent + "%", new Integer(BlankPageScreen.panelWidth / 2 - 7), new Integer(y), new Integer(2)});
            y += GameScreen3.fontTiny.size2(new Object[0]);
            MapScreen2.drawBar(new Object[]{g, "", new Integer(BlankPageScreen.panelWidth / 2 - 8), new Integer(y), new Integer(this.bonusPercent)});
         }
      }

      // Two tiny-font lines are added whether or not the bonus block ran, so the footer lands one
      // line lower when it did.
      y += GameScreen3.fontTiny.size2(new Object[0]) << 1;
      GameScreen3.fontNormal.run(new Object[]{g, this.footer, new Integer(BlankPageScreen.panelWidth / 2 - 7), new Integer(y - 5), new Integer(2)});
   }

   public final void onSelect(Object[] args) {
      this.rightPanel.update(new Object[0]);
   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 118;
      }

      return chars;
   }

   private static String xorDecode(int key, char[] encoded) {
      char[] dest = encoded;
      int limit = key;
      key = 0;

      // Each char is XORed with the key and a value cycling over seven positions, written back
      // into the passed array, which is altered in place.
      while(encoded.length > key) {
         int xorKey = 0;
         switch(key % 7) {
         case 0:
            xorKey = 91;
            break;
         case 1:
            xorKey = 43;
            break;
         case 2:
            xorKey = 92;
            break;
         case 3:
            xorKey = 40;
            break;
         case 4:
            xorKey = 17;
            break;
         case 5:
            xorKey = 4;
            break;
         default:
            xorKey = 118;
         }

         dest[key] = (char)(dest[key] ^ limit ^ xorKey);
         ++key;
      }

      return (new String(dest)).intern();
   }
}
