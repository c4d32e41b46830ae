import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemScreen extends GameCanvasScreen {
   public static ItemScreen instance;
   public static TileSheet screenOwner;
   Vector items;
   public static String message;
   int cursor;
   private int cellSize;
   private MenuItem softKeyLeft;
   private MenuItem softKeyRight;
   int columns = 0;
   private static final String titlePrefix = decodeString6(62, xorChars("\u000c\u007f^k'?"));

   public static ItemScreen getInstance(Object[] args) {
      if(instance == null) {
         instance = new ItemScreen();
      }

      return instance;
   }

   public final void onEnter(Object[] args) {
      GameScreen3.cache.loadAssets(new Object[0]);
      String[] labels = GameCanvasScreen.getLabelTable();
      super.onEnter(new Object[0]);
      this.rightCommand = this.softKeyRight;
      rightKey: {
         if(GameScreen3.scale == 0) {
            this.fireCommand = new MenuItem(Strings.labelCancel, 3);
            if(labels != null) {
               break rightKey;
            }
         }

         this.fireCommand = new MenuItem(Strings.labelSelect, 1);
      }

      this.focused = true;
      this.layout(new Object[0]);
      LevelSelectScreen2.clearImages(new Object[0]);
      this.cursor = this.columns;
      ScrollController scroller = GameScreen3.scroller;
      int position = this.cursor;
      scroller.setCursor(new Object[]{new Integer(position)});
   }

   public ItemScreen() {
      this.layout(new Object[0]);
      this.onShow(new Object[0]);
   }

   public final void onPointerDragged(Object[] args) {
      int command = ((Integer)args[0]).intValue();
      ((Integer)args[1]).intValue();
      switch(command) {
      case 1:
         GameScreen3.showDefaultError(new Object[0]);
         SendQueue.getInstance(new Object[0]).sendOpen(new Object[0]);
         return;
      case 2:
         GameScreen3.showDefaultError(new Object[0]);
         SendQueue.getInstance(new Object[0]).sendMarker(new Object[0]);
         return;
      case 3:
         GameScreen3.showDefaultError(new Object[0]);
         PacketSender sender = PacketSender.getInstance(new Object[0]);
         int flag = GameMidlet.profile.kind;
         sender.sendOpcodeWithFlag(new Object[]{new Integer(flag)});
         break;
      default:
         break;
      }
   }

   public final void onPointerPressed(Object[] args) {
      int command = ((Integer)args[0]).intValue();
      ((Integer)args[1]).intValue();
      switch(command) {
      case 0:
         Vector options;
         (options = new Vector()).addElement(new MenuItem(Strings.labelSelect, 1));
         options.addElement(new MenuItem(Strings.labelInfo, 2));
         if(GameScreen3.scale == 0) {
            options.addElement(MapScreen2.getInstance(new Object[0]).exitButton);
         }

         options.addElement(new MenuItem(Strings.labelExit, 3));
         ItemListView listView = ItemListView.getInstance(new Object[0]);
         Object[] listArgs = new Object[2];
         listArgs[1] = new Integer(0);
         listArgs[0] = options;
         listView.showList(listArgs);
         return;
      case 1:
         this.activateSelected(new Object[0]);
         return;
      case 2:
         PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(9)});
         GameScreen3.showDefaultError(new Object[0]);
         return;
      case 3:
         this.activateSelected(new Object[0]);
         break;
      default:
         break;
      }
   }

   public final void onShow(Object[] args) {
      this.softKeyLeft = new MenuItem(Strings.labelBack, 0);
      new MenuItem(Strings.labelCancel, 1);
      this.softKeyRight = new MenuItem(Strings.labelHelp, 2);
      this.leftCommand = this.softKeyLeft;
      this.rightCommand = this.softKeyRight;
   }

   public static void showMessage(Object[] args) {
      int index = ((Integer)args[0]).intValue();
      GameScreen target = (GameScreen)args[1];
      String[] labels = GameCanvasScreen.getLabelTable();
      if(!LevelSelectScreen2.ready) {
         message = Strings.titlesA[index];
         if(labels == null) {
            message = Strings.titlesB[index];
         }
      } else {
         message = Strings.titlesB[index];
      }

      NetworkMessageHandler.screen = target;
   }

   public final void layout(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      sizing: {
         if(GameScreen3.scale == 0) {
            this.cellSize = 50;
            this.columns = 1;
            if(labels != null) {
               break sizing;
            }
         }

         largeSizing: {
            if(GameScreen3.scale == 1) {
               this.cellSize = 80;
               if(labels != null) {
                  break largeSizing;
               }
            }

            if(GameScreen3.scale == 2) {
               this.cellSize = 150;
            }
         }

         this.columns = GameScreen3.screenWidth / this.cellSize;
      }

      if(this.items == null) {
         return;
      }

      if(this.cellSize != 0) {
         bounds: {
            if(GameScreen3.scale == 0) {
               ScrollController scroller = GameScreen3.scroller;
               int top = GameScreen3.screenWidth < 200 ? this.cellSize / 2 : 50;
               int listHeight = this.items.size() * this.cellSize;
               int bottomMargin = GameScreen3.screenWidth < 200 ? this.cellSize / 2 : 50;
               int count = this.items.size();
               Object[] boundsArgs = new Object[]{new Integer(0), new Integer(top), new Integer(GameScreen3.screenWidth), new Integer(this.cellSize), new Integer(GameScreen3.screenWidth), new Integer(listHeight), new Integer(GameScreen3.screenWidth), new Integer(GameScreen3.screenHeight - bottomMargin - 4), new Integer(count)};
               scroller.configure(boundsArgs);
               if(labels != null) {
                  break bounds;
               }
            }

            ScrollController scroller = GameScreen3.scroller;
            int left = (GameScreen3.screenWidth - this.cellSize * this.columns) / 2;
            int top = 50 * GameScreen2.scale;
            int cellWidth = this.cellSize;
            int cellHeight = this.cellSize;
            int width = GameScreen3.screenWidth;
            int listHeight = (this.items.size() / this.columns + 2) * this.cellSize;
            int viewWidth = GameScreen3.screenWidth;
            int viewHeight = GameScreen3.screenHeight - 50 * GameScreen2.scale - 4;
            int count = this.items.size();
            Object[] boundsArgs = new Object[]{new Integer(left), new Integer(top), new Integer(cellWidth), new Integer(cellHeight), new Integer(width), new Integer(listHeight), new Integer(viewWidth), new Integer(viewHeight), new Integer(count)};
            scroller.configure(boundsArgs);
         }

         ScrollController scroller = GameScreen3.scroller;
         int position = this.cursor;
         scroller.setCursor(new Object[]{new Integer(position)});
      }

   }

   private void activateSelected(Object[] args) {
      ByteTriple entry = (ByteTriple)this.items.elementAt(this.cursor);
      byte value;
      if((value = entry.first) == -1) {
         return;
      } else {
         SendQueue.getInstance(new Object[0]).sendMarkedValue(new Object[]{new Integer(value)});
         GameScreen3.showDefaultError(new Object[0]);
      }
   }

   public final void paint(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      this.paintOverlay(new Object[]{graphics});
      MenuItem left = this.leftCommand;
      MenuItem fire = this.fireCommand;
      MenuItem right = this.rightCommand;
      Object[] overlayArgs = new Object[]{graphics, left, fire, right};
      LevelSelectScreen2.drawOverlay(overlayArgs);
   }

   public final void paintOverlay(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      GameScreen3.cache.drawTiledBackground(new Object[]{graphics});
      String title = (new StringBuffer(titlePrefix)).append(message).toString();
      Object[] titleArgs = new Object[]{graphics, title};
      paintTitle(titleArgs);
      GameRenderer cache = GameScreen3.cache;
      Vector entries = this.items;
      int size = this.cellSize;
      int position = this.cursor;
      Object[] itemArgs = new Object[]{graphics, entries, new Integer(size), new Integer(position)};
      cache.drawList(itemArgs);
   }

   public static void paintTitle(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      String title = (String)args[1];
      GameScreen3.cache.drawTiledBackground(new Object[]{graphics});
      if(GameScreen3.screenWidth > 200) {
         GameRenderer cache = GameScreen3.cache;
         int barX = GameScreen3.centerX - 100 * GameScreen2.scale;
         int barY = 5 * GameScreen2.scale - ScrollController.fixedOffsetX;
         int barWidth = 200 * GameScreen2.scale;
         int barHeight = 44 * GameScreen2.scale;
         Object[] barArgs = new Object[]{graphics, new Integer(barX), new Integer(barY), new Integer(barWidth), new Integer(barHeight)};
         cache.drawRoundedBox(barArgs);
         BitmapFont font = GameScreen3.fontMenu;
         if(GameScreen3.scale == 0) {
            font = GameScreen3.fontSmall;
         }

         int textX = GameScreen3.centerX;
         int textY = 5 * GameScreen2.scale - ScrollController.fixedOffsetX + 22 * GameScreen2.scale - font.size2(new Object[0]) / 2;
         Object[] textArgs = new Object[]{graphics, title, new Integer(textX), new Integer(textY), new Integer(2)};
         font.run(textArgs);
      }

   }

   public final void setSelectedIndex(Object[] args) {
      int index = ((Integer)args[0]).intValue();
      boolean activate = ((Boolean)args[1]).booleanValue();
      String[] labels = GameCanvasScreen.getLabelTable();
      if(activate && this.cursor == index) {
         this.activateSelected(new Object[0]);
      }

      if(GameScreen3.scale == 0) {
         if(this.cursor > 0 && this.cursor < this.items.size()) {
            selection: {
               ByteTriple entry;
               if(index >= 0 && index < this.items.size() && ((entry = (ByteTriple)this.items.elementAt(index)).first == -1 || entry.first == -2)) {
                  if(index > this.cursor) {
                     this.cursor = index + this.columns;
                     if(this.cursor >= this.items.size()) {
                        this.cursor = this.columns;
                     }
                     if(labels != null) {
                        break selection;
                     }
                  }

                  this.cursor = index - this.columns;
                  if(labels != null) {
                     break selection;
                  }
               }

               if(index >= 0 && index < this.items.size()) {
                  this.cursor = index;
               }
            }

            ScrollController scroller = GameScreen3.scroller;
            int position = this.cursor;
            scroller.setCursor(new Object[]{new Integer(position)});
            if(this.cursor <= 0) {
               this.cursor = this.items.size() - 1;
               scroller = GameScreen3.scroller;
               position = this.cursor;
               scroller.setCursor(new Object[]{new Integer(position)});
               return;
            }
         }
      } else {
         this.cursor = index;
      }

   }

   public final void handleInput(Object[] args) {
      if(GameScreen3.scale != 0) {
         GameRenderer cache = GameScreen3.cache;
         MenuItem left = this.leftCommand;
         MenuItem fire = this.fireCommand;
         MenuItem right = this.rightCommand;
         Object[] keyArgs = new Object[]{left, fire, right};
         cache.updateButtonStates(keyArgs);
      } else {
         super.handleInput(new Object[0]);
      }
   }

   public final void onHide(Object[] args) {
   }

   // A single character gets an extra mask before the main decoding step.
   private static char[] xorChars(String text) {
      char[] chars;
      if((chars = text.toCharArray()).length < 2) {
         chars[0] ^= 83;
      }

      return chars;
   }

   // Decodes the characters in place with a seven-step XOR key combined with the seed.
   private static String decodeString6(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch(index % 7) {
         case 0:
            key = 122;
            break;
         case 1:
            key = 36;
            break;
         case 2:
            key = 12;
            break;
         case 3:
            key = 37;
            break;
         case 4:
            key = 35;
            break;
         case 5:
            key = 33;
            break;
         default:
            key = 83;
            break;
         }

         chars[index] = (char)(current ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }
}
