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
   private static final String titlePrefix = decodeString6(62, xorChars(""));

   public static ItemScreen getInstance(Object[] args) {
      if(instance == null) {
         instance = new ItemScreen();
      }

      return instance;
   }

   public final void onEnter(Object[] args) {
      Engine.cache.reset(new Object[0]);
      String[] labels = GameCanvasScreen.getLabelTable();
      super.onEnter(new Object[0]);
      this.fireCommand = this.softKeyRight;
      rightKey: {
         if(Engine.layoutMode == 0) {
            this.rightCommand = new MenuItem(Texts.labelCancel, 3);
            if(labels != null) {
               break rightKey;
            }
         }

         this.rightCommand = new MenuItem(Texts.labelSelect, 1);
      }

      this.focused = true;
      this.layout(new Object[0]);
      Hud.clearImages(new Object[0]);
      this.cursor = this.columns;
      ScrollController scroller = Engine.scroller;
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
         Engine.showDefaultError(new Object[0]);
         CommandSender.getInstance(new Object[0]).sendOpen(new Object[0]);
         return;
      case 2:
         Engine.showDefaultError(new Object[0]);
         CommandSender.getInstance(new Object[0]).sendMarker(new Object[0]);
         return;
      case 3:
         Engine.showDefaultError(new Object[0]);
         RequestSender sender = RequestSender.getInstance(new Object[0]);
         int flag = GameMidlet.profile.flag;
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
         (options = new Vector()).addElement(new MenuItem(Texts.labelSelect, 1));
         options.addElement(new MenuItem(Texts.labelInfo, 2));
         if(Engine.layoutMode == 0) {
            options.addElement(MapScreen2.getInstance(new Object[0]).exitButton);
         }

         options.addElement(new MenuItem(Texts.labelExit, 3));
         ItemListView listView = ItemListView.getInstance(new Object[0]);
         Object[] listArgs = new Object[2];
         listArgs[1] = new Integer(0);
         listArgs[0] = options;
         listView.setItems(listArgs);
         return;
      case 1:
         this.activateSelected(new Object[0]);
         return;
      case 2:
         RequestSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(9)});
         Engine.showDefaultError(new Object[0]);
         return;
      case 3:
         this.activateSelected(new Object[0]);
         break;
      default:
         break;
      }
   }

   public final void onShow(Object[] args) {
      this.softKeyLeft = new MenuItem(Texts.labelBack, 0);
      new MenuItem(Texts.labelCancel, 1);
      this.softKeyRight = new MenuItem(Texts.labelHelp, 2);
      this.leftCommand = this.softKeyLeft;
      this.fireCommand = this.softKeyRight;
   }

   public static void showMessage(Object[] args) {
      int index = ((Integer)args[0]).intValue();
      ScreenBase target = (ScreenBase)args[1];
      String[] labels = GameCanvasScreen.getLabelTable();
      if(!Hud.ready) {
         message = Texts.titlesA[index];
         if(labels == null) {
            message = Texts.titlesB[index];
         }
      } else {
         message = Texts.titlesB[index];
      }

      ScreenStack.screen = target;
   }

   public final void layout(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      sizing: {
         if(Engine.layoutMode == 0) {
            this.cellSize = 50;
            this.columns = 1;
            if(labels != null) {
               break sizing;
            }
         }

         largeSizing: {
            if(Engine.layoutMode == 1) {
               this.cellSize = 80;
               if(labels != null) {
                  break largeSizing;
               }
            }

            if(Engine.layoutMode == 2) {
               this.cellSize = 150;
            }
         }

         this.columns = Engine.screenWidth / this.cellSize;
      }

      if(this.items == null) {
         return;
      }

      if(this.cellSize != 0) {
         bounds: {
            if(Engine.layoutMode == 0) {
               ScrollController scroller = Engine.scroller;
               int top = Engine.screenWidth < 200 ? this.cellSize / 2 : 50;
               int listHeight = this.items.size() * this.cellSize;
               int bottomMargin = Engine.screenWidth < 200 ? this.cellSize / 2 : 50;
               int count = this.items.size();
               Object[] boundsArgs = new Object[]{new Integer(0), new Integer(top), new Integer(Engine.screenWidth), new Integer(this.cellSize), new Integer(Engine.screenWidth), new Integer(listHeight), new Integer(Engine.screenWidth), new Integer(Engine.screenHeight - bottomMargin - 4), new Integer(count)};
               scroller.configure(boundsArgs);
               if(labels != null) {
                  break bounds;
               }
            }

            ScrollController scroller = Engine.scroller;
            int left = (Engine.screenWidth - this.cellSize * this.columns) / 2;
            int top = 50 * DisplayMetrics.scale;
            int cellWidth = this.cellSize;
            int cellHeight = this.cellSize;
            int width = Engine.screenWidth;
            int listHeight = (this.items.size() / this.columns + 2) * this.cellSize;
            int viewWidth = Engine.screenWidth;
            int viewHeight = Engine.screenHeight - 50 * DisplayMetrics.scale - 4;
            int count = this.items.size();
            Object[] boundsArgs = new Object[]{new Integer(left), new Integer(top), new Integer(cellWidth), new Integer(cellHeight), new Integer(width), new Integer(listHeight), new Integer(viewWidth), new Integer(viewHeight), new Integer(count)};
            scroller.configure(boundsArgs);
         }

         ScrollController scroller = Engine.scroller;
         int position = this.cursor;
         scroller.setCursor(new Object[]{new Integer(position)});
      }

   }

   private void activateSelected(Object[] args) {
      ByteTriple entry = (ByteTriple)this.items.elementAt(this.cursor);
      byte value;
      if((value = entry.value) == -1) {
         return;
      } else {
         CommandSender.getInstance(new Object[0]).sendMarkedValue(new Object[]{new Integer(value)});
         Engine.showDefaultError(new Object[0]);
      }
   }

   public final void paint(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      this.paintOverlay(new Object[]{graphics});
      MenuItem left = this.leftCommand;
      MenuItem right = this.rightCommand;
      MenuItem fire = this.fireCommand;
      Object[] overlayArgs = new Object[]{graphics, left, right, fire};
      Hud.drawOverlay(overlayArgs);
   }

   public final void paintOverlay(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      Engine.cache.beginPaint(new Object[]{graphics});
      String title = (new StringBuffer(titlePrefix)).append(message).toString();
      Object[] titleArgs = new Object[]{graphics, title};
      paintTitle(titleArgs);
      GameCommands cache = Engine.cache;
      Vector entries = this.items;
      int size = this.cellSize;
      int position = this.cursor;
      Object[] itemArgs = new Object[]{graphics, entries, new Integer(size), new Integer(position)};
      cache.paintItems(itemArgs);
   }

   public static void paintTitle(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      String title = (String)args[1];
      Engine.cache.beginPaint(new Object[]{graphics});
      if(Engine.screenWidth > 200) {
         GameCommands cache = Engine.cache;
         int barX = Engine.centerX - 100 * DisplayMetrics.scale;
         int barY = 5 * DisplayMetrics.scale - ScrollController.fixedOffsetX;
         int barWidth = 200 * DisplayMetrics.scale;
         int barHeight = 44 * DisplayMetrics.scale;
         Object[] barArgs = new Object[]{graphics, new Integer(barX), new Integer(barY), new Integer(barWidth), new Integer(barHeight)};
         cache.paintBar(barArgs);
         BitmapFont font = Engine.fontMenu;
         if(Engine.layoutMode == 0) {
            font = Engine.fontSmall;
         }

         int textX = Engine.centerX;
         int textY = 5 * DisplayMetrics.scale - ScrollController.fixedOffsetX + 22 * DisplayMetrics.scale - font.size2(new Object[0]) / 2;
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

      if(Engine.layoutMode == 0) {
         if(this.cursor > 0 && this.cursor < this.items.size()) {
            selection: {
               ByteTriple entry;
               if((entry = (ByteTriple)this.items.elementAt(index)).value == -1 || entry.value == -1) {
                  if(index > this.cursor) {
                     this.cursor = index + this.columns;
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

            ScrollController scroller = Engine.scroller;
            int position = this.cursor;
            scroller.setCursor(new Object[]{new Integer(position)});
            if(this.cursor <= 0) {
               this.cursor = this.items.size() - 1;
               scroller = Engine.scroller;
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
      if(Engine.layoutMode != 0) {
         GameCommands cache = Engine.cache;
         MenuItem left = this.leftCommand;
         MenuItem right = this.rightCommand;
         MenuItem fire = this.fireCommand;
         Object[] keyArgs = new Object[]{left, right, fire};
         cache.paintSoftKeys(keyArgs);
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
