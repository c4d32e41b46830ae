import javax.microedition.lcdui.Graphics;

public final class StatusPanel extends BaseScreen 
{
   public String title;
   public byte kind;
   private int width = 200;
   private int height = (short)(GameScreen2.pageCount * 11);
   public int primaryValue;
   public int secondaryValue;
   public int tertiaryValue;
   public int quaternaryValue;
   private static final String[] labels;

   public StatusPanel()
   {
      this.leftCommand = BattleScreen.getInstance(new Object[0]).rightButton;
   }

   public final void paint(Object[] args)
   {
      Graphics g;
      int x;
      int y;
      int width;
      int height;
      int border1;
      int border2;
      int y_pos;
      g = (Graphics)args[0];
      x = (GameScreen3.screenWidth - this.width) / 2;
      y = (GameScreen3.screenHeight - this.height) / 2;
      width = this.width;
      height = this.height;
      border1 = PagedMenu.palette[2];
      border2 = PagedMenu.palette[3];
      GameScreen3.cache.drawFrame(new Object[]{g, new Integer(x), new Integer(y), new Integer(width), new Integer(height), new Integer(border1), new Integer(border2), new Integer(1)});
      GameCanvasScreen.getLabelTable();
      g.translate((GameScreen3.screenWidth - this.width) / 2, (GameScreen3.screenHeight - this.height) / 2);
    
      y_pos = 0 + GameScreen2.pageCount;
      GameScreen3.fontNormal.run(new Object[]{g,	
        new StringBuffer(String.valueOf(BattleScreen.getInstance(new Object[0]).bonusCount)).toString(), 
        new Integer(this.width / 2), new Integer(y_pos - GameScreen2.pageCount / 2 - 2 * GameScreen2.scale), new Integer(2)});
     
      y_pos += GameScreen2.pageCount / 2 + 2 * GameScreen2.scale;
      GameScreen3.fontNormal.run(new Object[]{g, labels[4], new Integer(this.width / 2), new Integer(y_pos), new Integer(2)});
     
      y_pos += GameScreen2.pageCount + 6 * GameScreen2.scale;
      GameScreen3.fontSmall.run(new Object[]{g, this.title, new Integer(this.width / 2), new Integer(y_pos), new Integer(2)});
     
      y_pos += GameScreen2.pageCount << 1;
      for (int it = 0; it < 6; it++)
      {
         if (this.kind == BattleScreen.getInstance(new Object[0]).units[it].kind)
         {
            short image_id;

            image_id = BattleScreen.getInstance(new Object[0]).units[it].spriteId;
            ImageHolder image = SaveManager.getSpriteSlot(new Object[]{new Integer(image_id)});
            if (image.frame != -1)
            {
               int frame_height = image.height / 5;
               g.drawRegion(image.image, 0, BattleScreen.terrainCosts[0][0] * frame_height, image.width, frame_height, 0, this.width / 2, y_pos + GameScreen2.pageCount / 2, 3);
            
            }
         }
      }

      int entryY = y_pos + GameScreen2.pageCount / 2;
      GameScreen3.fontNormal.run(new Object[]{g, labels[3], new Integer(10), new Integer(entryY + GameScreen2.pageCount), new Integer(0)});
     
      y_pos = entryY + GameScreen2.pageCount;
      GameScreen3.fontTitle.run(new Object[]{g, new StringBuffer().append(this.primaryValue).toString(), new Integer(this.width - 20), new Integer(y_pos + GameScreen2.pageCount / 2 - GameScreen2.pageOffset / 2), new Integer(1)});
     
      GameScreen3.fontNormal.run(new Object[]{g, labels[0], new Integer(10), new Integer(y_pos + GameScreen2.pageCount), new Integer(0)});
     
      y_pos += GameScreen2.pageCount;
      GameScreen3.fontTitle.run(new Object[]{g, new StringBuffer().append(this.secondaryValue).toString(), new Integer(this.width - 20), new Integer(y_pos + GameScreen2.pageCount / 2 - GameScreen2.pageOffset / 2), new Integer(1)});
     
      GameScreen3.fontNormal.run(new Object[]{g, labels[1], new Integer(10), new Integer(y_pos + GameScreen2.pageCount), new Integer(0)});
     
      y_pos += GameScreen2.pageCount;
      GameScreen3.fontTitle.run(new Object[]{g, new StringBuffer().append(this.tertiaryValue).toString(), new Integer(this.width - 20), new Integer(y_pos + GameScreen2.pageCount / 2 - GameScreen2.pageOffset / 2), new Integer(1)});
     
      GameScreen3.fontNormal.run(new Object[]{g, labels[2], new Integer(10), new Integer(y_pos + GameScreen2.pageCount), new Integer(0)});
     
      y_pos += GameScreen2.pageCount;
      GameScreen3.fontTitle.run(new Object[]{g, new StringBuffer().append(this.quaternaryValue).toString(), new Integer(this.width - 20), new Integer(y_pos + GameScreen2.pageCount / 2 - GameScreen2.pageOffset / 2), new Integer(1)});
     
      super.paint(new Object[]{g});
   }

   private static String xorDecode(int key, char[] data)
   {
      for(int i = data.length, j = 0; i > j; ++j)
      {
         int mask;
         switch(j % 7)
         {
            case 0:
               mask = 9;
               break;
            case 1:
               mask = 18;
               break;
            case 2:
               mask = 107;
               break;
            case 3:
               mask = 52;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 5;
               break;
            default:
               mask = 87;
               break;
         }
         data[j] = (char)(data[j] ^ (key ^ mask));
      }
      return new String(data).intern();
   }

   private static char[] toXorChars(String text)
   {
      char[] chars = text.toCharArray();
      int length = chars.length;
      if(length < 2)
      {
         chars[0] ^= 87;
      }
      return chars;
   }

   // Unpacks the length-prefixed label table.
   static
   {
      String[] table = new String[5];
      int count = 0;
      String packed = "Tp\u0015PYa5j%\u0005Pv\u000b\\\u0017\u0007Vz\u0011X_l`";
      int packedLength = "Tp\u0015PYa5j%\u0005Pv\u000b\\\u0017\u0007Vz\u0011X_l`".length();
      char chunkLength = '\t';
      int pos = -1;
      outer:
      while(true)
      {
         int key = 13;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int phase = -1;
         while(true)
         {
            String decoded = xorDecode(key, toXorChars(chunk));
            switch(phase)
            {
               case 0:
                  table[count++] = decoded;
                  if((pos += chunkLength) < packedLength)
                  {
                     chunkLength = packed.charAt(pos);
                     break;
                  }
                  labels = table;
                  break outer;
               default:
                  table[count++] = decoded;
                  if((pos += chunkLength) < packedLength)
                  {
                     chunkLength = packed.charAt(pos);
                     continue outer;
                  }
                  packed = "lP?g'V\u0019CPv3\u000b|T/v'P\u0015]@ g";
                  packedLength = "lP?g'V\u0019CPv3\u000b|T/v'P\u0015]@ g".length();
                  chunkLength = '\u000b';
                  pos = -1;
                  break;
            }
            key = 39;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            phase = 0;
         }
      }
   }
}
