import javax.microedition.lcdui.Graphics;

final class DetailHeaderPanel extends MenuItem {
   private static final String[] labels;
   private final MapActor unit;
   private final byte level;
   private final byte rank;
   private final int exp;
   private final short iconId;

   // Unpacks the encoded label table
   static {
      String[] decoded = new String[3];
      int count = 0;
      String packed = "\"t\u0001@\u0001S";
      int length = "\"t\u0001@\u0001S".length();
      char chunkLength = '\u0002';
      int offset = -1;

      while(true) {
         ++offset;
         String label = xorDecode(98, toXorChars(packed.substring(offset, offset + chunkLength)));
         decoded[count++] = label;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      labels = decoded;
   }

   DetailHeaderPanel(MapActor unit, byte level, byte rank, int exp, short iconId) {
      super((String)null, 0);
      this.unit = unit;
      this.level = level;
      this.rank = rank;
      this.exp = exp;
      this.iconId = iconId;
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int col = ((Integer)args[1]).intValue();
      int row = ((Integer)args[2]).intValue();
      GameScreen3.resetClip(new Object[0]);
      int y = PagedMenu.styleCode + (GameScreen2.frameCounter << 1) + 10 * GameScreen2.scale + 30 * (GameScreen2.scale - 1) + BlankPageScreen.originY;
      int xStart = GameScreen2.pageCount;
      this.unit.drawFrame(new Object[]{g, new Integer(GameScreen3.screenWidth / 2), new Integer(y), new Boolean(false)});
      GameScreen3.fontNormal.run(new Object[]{g, Strings.namePrefix + this.unit.label, new Integer(GameScreen3.screenWidth / 2), new Integer(y + xStart), new Integer(2)});
      GameScreen3.fontNormal.run(new Object[]{g, Strings.statPrefixes[3] + this.level + labels[0] + this.rank + labels[1], new Integer(GameScreen3.screenWidth / 2), new Integer(y + (xStart << 1)), new Integer(2)});
      GameScreen3.fontNormal.run(new Object[]{g, Strings.expPrefix + this.exp, new Integer(GameScreen3.screenWidth / 2), new Integer(y + xStart * 3), new Integer(2)});
      GameScreen3.fontNormal.run(new Object[]{g, Strings.detailPrefix + labels[2], new Integer(GameScreen3.screenWidth / 2), new Integer(y + (xStart << 2)), new Integer(2)});
      if(this.iconId != -1) {
         ShortHolderSubclass skillIcon = (ShortHolderSubclass)SaveManager.getEntryById(new Object[]{new Integer(this.iconId)});
         skillIcon.drawSprite(new Object[]{g, new Integer(GameScreen3.screenWidth / 2), new Integer(y + xStart * 6), new Integer(3)});
      }

   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 107;
      }

      return chars;
   }

   private static String xorDecode(int key, char[] encoded) {
      char[] dest = encoded;
      int limit = key;
      key = 0;

      while(encoded.length > key) {
         int xorKey = 0;
         switch(key % 7) {
         case 0:
            xorKey = 96;
            break;
         case 1:
            xorKey = 62;
            break;
         case 2:
            xorKey = 74;
            break;
         case 3:
            xorKey = 81;
            break;
         case 4:
            xorKey = 41;
            break;
         case 5:
            xorKey = 88;
            break;
         default:
            xorKey = 107;
         }

         dest[key] = (char)(dest[key] ^ limit ^ xorKey);
         ++key;
      }

      return (new String(dest)).intern();
   }
}
