import javax.microedition.lcdui.Graphics;

final class UnitStatusPanel extends MenuItem {
   private static final String[] labels;
   private final MapActor unit;
   private final TrailWalker tile;
   private final Ticker2 statusBar;

   // Unpacks the encoded label table
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "#\nl\u0001E";
      int length = "#\nl\u0001E".length();
      char chunkLength = '\u0003';
      int offset = -1;

      while(true) {
         ++offset;
         String label = xorDecode(24, toXorChars(packed.substring(offset, offset + chunkLength)));
         decoded[count++] = label;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      labels = decoded;
   }

   UnitStatusPanel(MapActor unit, TrailWalker tile, Ticker2 statusBar) {
      super((String)null, (Task)null);
      this.unit = unit;
      this.tile = tile;
      this.statusBar = statusBar;
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      this.unit.drawFrame(new Object[]{g, new Integer(BlankPageScreen.panelWidth / 2), new Integer(37 * GameScreen2.scale), new Boolean(true)});
      if(this.tile != null) {
         TrailWalker tile = this.tile;
         int tileX = BlankPageScreen.panelWidth / 2 + 15 * GameScreen2.scale;
         int tileY = 37 * GameScreen2.scale;
         short health = this.unit.maxHealth;
         TiledSprite frames = (TiledSprite)SaveManager.getEntryById(new Object[]{new Integer(tile.player.lastRemovedId)});
         if(frames.frameIndex != -1) {
            int barY = tileY + frames.offsetsY[TrailWalker.pattern[tile.state][tile.frame]];
            PagedMenu.fillRectangle(new Object[]{new Integer(tileX - 10), new Integer(barY - 10), new Integer(20), new Integer(3), new Integer(11381824), g});
            g.setColor(11072024);
            g.drawRect(tileX - 10, barY - 10, 20, 3);
            // the value out of 100 fills a bar 20 pixels wide
            PagedMenu.fillRectangle(new Object[]{new Integer(tileX - 9), new Integer(barY - 9), new Integer(health * 20 / 100), new Integer(2), new Integer(16644608), g});
            if(frames.frameIndex >= 2000) {
               ImageHolder frameImage = SaveManager.getIconSlot(new Object[]{new Integer(frames.frameIds[TrailWalker.pattern[tile.state][tile.frame]])});
               if(frameImage.frame != -1) {
                  g.drawImage(TrailWalker.frames[tile.facingLeft ? 0 : 1], tileX, tileY - 1, 3);
                  g.drawRegion(frameImage.image, 0, 0, frameImage.width, frameImage.height, tile.mode,
                        tileX + frames.offsetsX[TrailWalker.pattern[tile.state][tile.frame]] * GameScreen2.scale
                        - (tile.mode == Widget2.defaultState ? (frames.offsetsX[TrailWalker.pattern[tile.state][tile.frame]] * GameScreen2.scale << 1) + frameImage.width : 0),
                        barY + tile.bobOffset, 0);
               }
            } else {
               SpriteDrawer3 region = SaveManager.tiles[frames.frameIds[TrailWalker.pattern[tile.state][tile.frame]]];
               g.drawImage(TrailWalker.frames[tile.facingLeft ? 0 : 1], tileX, tileY - 1, 3);
               g.drawRegion(SaveManager.getSpriteRecord(new Object[]{new Integer(region.index)}).image, region.srcX * GameScreen2.scale, region.srcY * GameScreen2.scale, region.width * GameScreen2.scale,
                     region.height * GameScreen2.scale, tile.mode,
                     tileX + frames.offsetsX[TrailWalker.pattern[tile.state][tile.frame]] * GameScreen2.scale
                     - (tile.mode == Widget2.defaultState ? (frames.offsetsX[TrailWalker.pattern[tile.state][tile.frame]] * GameScreen2.scale << 1) + region.width * GameScreen2.scale : 0),
                     barY + tile.bobOffset, 0);
            }
         }
      }

      y = 40 * GameScreen2.scale;
      int rowHeight = 15 * GameScreen2.scale;
      GameScreen3.fontTiny.run(new Object[]{g, Strings.namePrefix + this.unit.label, new Integer(0), new Integer(y), new Integer(0)});
      if(this.unit.kind == GameMidlet.profile.kind) {
         if(GameMidlet.audio.hits > 0 || GameMidlet.audio.misses > 0) {
            y += rowHeight;
            GameScreen3.fontTiny.run(new Object[]{g, Strings.statPrefixes[0] + GameMidlet.audio.hits + labels[1] + GameMidlet.audio.misses, new Integer(0), new Integer(y), new Integer(0)});
         }
      } else if(this.unit.level > 0 || this.unit.levelProgress > 0) {
         y += rowHeight;
         GameScreen3.fontTiny.run(new Object[]{g, Strings.statPrefixes[0] + this.unit.level + labels[0] + (this.unit.levelProgress > 0?this.unit.levelProgress + "":""), new Integer(0), new Integer(y), new Integer(0)});
      }

      if(this.unit.reserve > 0 || this.unit.bufferedStep > 0) {
         y += rowHeight;
         GameScreen3.fontTiny.run(new Object[]{g, Strings.statPrefixes[1] + this.unit.reserve + labels[0] + (this.unit.bufferedStep > 0?this.unit.bufferedStep + "":""), new Integer(0), new Integer(y), new Integer(0)});
      }

      int lineHeight = 0;
      if(this.statusBar.maxValue > 125 * GameScreen2.scale) {
         this.statusBar.advance(new Object[]{new Integer(100 * GameScreen2.scale)});
         if(this.statusBar.current >= 0) {
            lineHeight = this.statusBar.current;
         }
      }

      y += rowHeight;
      GameScreen3.fontTiny.run(new Object[]{g, this.statusBar.text, new Integer(-lineHeight), new Integer(y), new Integer(0)});
      if(MapScreen2.paused) {
         y += rowHeight;
         GameScreen3.fontTiny.run(new Object[]{g, Strings.extraStatPrefix + this.unit.stats[3] + Strings.statSuffix(new Object[0]), new Integer(0), new Integer(y), new Integer(0)});
      }

   }

   private static char[] toXorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 105;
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
            xorKey = 27;
            break;
         case 1:
            xorKey = 61;
            break;
         case 2:
            xorKey = 84;
            break;
         case 3:
            xorKey = 11;
            break;
         case 4:
            xorKey = 26;
            break;
         case 5:
            xorKey = 51;
            break;
         default:
            xorKey = 105;
         }

         dest[key] = (char)(dest[key] ^ limit ^ xorKey);
         ++key;
      }

      return (new String(dest)).intern();
   }
}
