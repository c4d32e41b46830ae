import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelSelectScreen2 extends GameCanvasScreen {
   public static LevelSelectScreen2 instance;
   private MenuItem startCommand;
   private int selectedCell = 0;
   private int gridX;
   private int gridY;
   private int cellWidth;
   private int cellHeight;
   private int columns;
   private int iconSize;
   private static TileSheet levelIcon;
   private static int targetScroll;
   private static int scrollX;
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int maxScroll;
   public static boolean ready;
   private static boolean selectionLocked;
   private static Image highlightImage;
   public static int state;
   private float scrollStart = 0.0F;
   private float flingVelocity;
   private float dragStartY;
   private float bounceTimer;
   private float frameTime;
   private float touchTime;
   private float lastMoveTime;
   private boolean dragging = false;
   private int dragStartPos;
   private int bounceAccel = 2;
   private int bounceVelocity = 0;
   private int bounceOffset = -40;
   private int bounceDirection = 1;
   private static final String[] stringTable;

   public static void clearImages(Object[] args) {
      levelIcon = null;
      highlightImage = null;
      SplashScreen2.splashImage = null;
   }

   public static LevelSelectScreen2 getInstance(Object[] args) {
      if(instance == null) {
         instance = new LevelSelectScreen2();
      }

      return instance;
   }

   public final void onEnter(Object[] args) {
      selectedIndex = 2;
      GameScreen3.overlay = null;
      GameScreen3.closeDialog(new Object[0]);
      if(levelIcon == null) {
         String archive = Strings.archiveName;
         ResourceArchive.load(new Object[]{archive});
         int tileWidth = 13 * GameScreen2.scale;
         int tileHeight = 11 * GameScreen2.scale;
         TileSheet.loadTileSheet(new Object[]{stringTable[4], new Integer(tileWidth), new Integer(tileHeight)});
         ResourceArchive.unload(new Object[0]);

         try {
            int size = 70 * GameScreen2.scale;
            if(GameScreen3.scale == 0) {
               size = 40;
            }

            StringBuffer path = new StringBuffer(String.valueOf(Strings.getImagePath(new Object[0])));
            levelIcon = new TileSheet(Image.createImage(path.append(stringTable[0]).toString()), size, size);
            highlightImage = Image.createImage((new StringBuffer(String.valueOf(Strings.getImagePath(new Object[0])))).append(stringTable[1]).toString());
            if(SplashScreen2.splashImage == null) {
               SplashScreen2.splashImage = Image.createImage((new StringBuffer(String.valueOf(Strings.getImagePath(new Object[0])))).append(stringTable[3]).toString());
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      super.onEnter(new Object[0]);
      this.gridY = GameScreen3.screenHeight / 2 - GameScreen2.pageCount;
      this.columns = 4;
      this.iconSize = 70 * GameScreen2.scale;
      if(GameScreen3.scale == 0) {
         this.iconSize = 40;
      }

      this.cellWidth = GameScreen3.screenWidth / this.columns;
      if(this.cellWidth > 100 * GameScreen2.scale) {
         this.cellWidth = 100 * GameScreen2.scale;
      }

      this.cellHeight = levelIcon.tileHeight + GameScreen2.pageCount + 5 * GameScreen2.scale;
      this.gridX = (GameScreen3.screenWidth - this.columns * this.cellWidth) / 2 + this.cellWidth / 2;
      maxScroll = this.columns * this.cellWidth - GameScreen3.screenWidth;
      if(maxScroll < 0) {
         maxScroll = 0;
      }

      layoutScreen(new Object[0]);
      if(GameScreen3.transitionState == 0) {
         GameScreen3.transitionState = 1;
      }

      selectionLocked = true;
      ready = GameScreen3.hasPointer;
   }

   private static void layoutScreen(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      GameScreen3.lineCount = GameCanvasScreen.pageSize;
      if(GameScreen3.scale == 0) {
         GameScreen3.lineCount = GameScreen2.pageFlag + 5;
      }

      GameScreen3.screenHeight = ((Displayable)GameScreen3.instance).getHeight() - GameScreen3.lineCount;
      int i = 0;
      int skip;
      if(labels == null) {
         skip = 0;
      } else {
         skip = 1;
      }

      while(true) {
         if(skip != 0) {
            if(i >= 3) {
               return;
            }

            skip = 0;
            continue;
         }

         GameScreen3.touchCells[i].y = GameScreen3.bottomY - GameScreen3.lineCount;
         ++i;
         skip = 1;
      }
   }

   public final void onPointerPressed(Object[] args) {
      int command = ((Integer)args[0]).intValue();
      ((Integer)args[1]).intValue();
      switch(command) {
      case 0:
         switch(this.selectedCell) {
         case 0:
         case 1:
         case 2:
         case 3:
            int mode = this.selectedCell;
            GameScreen3.showDefaultError(new Object[0]);
            PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(3)});
            MapScreen2.mode = (byte)mode;
            return;
         case 4:
            GridMenu.getInstance(new Object[0]).init(new Object[0]);
            return;
         default:
            return;
         }
      case 1:
         state = 1;
         GameScreen3.scroller.dirty = false;
         PacketWriter channel = PacketSender.getInstance(new Object[0]);
         channel.open(new Object[]{new Integer(-96)});
         channel.close(new Object[0]);
         GameScreen3.showDefaultError(new Object[0]);
         return;
      case 2:
         PacketSender.getInstance(new Object[0]).sendPrintedEmptyCommand(new Object[]{new Integer(1)});
         GameScreen3.showDefaultError(new Object[0]);
         return;
      case 3:
         this.launchLevel(new Object[0]);
         return;
      default:
      }
   }

   public LevelSelectScreen2() {
      this.startCommand = new MenuItem(Strings.labelSelect, 0);
      this.rightCommand = new MenuItem(Strings.labelBack, 1);
      this.leftCommand = new MenuItem(stringTable[2], 2);
      if(GameScreen3.scale == 0) {
         this.fireCommand = new MenuItem(Strings.labelSelect, 3);
      }

   }

   public final void onLeave(Object[] args) {
      this.onPointerPressed(new Object[]{new Integer(1), new Integer(-1)});
   }

   private void launchLevel(Object[] args) {
      selectionLocked = true;
      this.startCommand.activate(new Object[0]);
   }

   public final void onHide(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      if(this.bounceTimer > 0.0F) {
         this.bounceTimer -= 1.0F;
         if(this.bounceTimer == 0.0F && GameScreen3.currentScreen != BlankPageScreen.instance) {
            this.launchLevel(new Object[0]);
         }
      }

      settle: {
         if(this.flingVelocity != 0.0F) {
            if(scrollX < 0 || scrollX > maxScroll) {
               clamp: {
                  if(this.flingVelocity > 500.0F) {
                     this.flingVelocity = 500.0F;
                     if(labels != null) {
                        break clamp;
                     }
                  }

                  if(this.flingVelocity < -500.0F) {
                     this.flingVelocity = -500.0F;
                  }
               }

               // Damp the fling harder while scrolled past either edge
               this.flingVelocity -= this.flingVelocity / 5.0F;
               int step = (int)(this.flingVelocity / 10.0F);
               if(GameUtils.abs(new Object[]{new Integer(step)}) <= 10) {
                  this.flingVelocity = 0.0F;
               }
            }

            targetScroll = scrollX += (int)(this.flingVelocity / 15.0F);
            this.flingVelocity -= this.flingVelocity / 20.0F;
            if(labels != null) {
               break settle;
            }
         }

         if(scrollX < 0) {
            targetScroll = 0;
            if(labels != null) {
               break settle;
            }
         }

         if(scrollX > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      // Ease the scroll position towards the target in 1/16 fixed-point steps
      if(scrollX != targetScroll) {
         scrollDelta = targetScroll - scrollX << 2;
         scrollVelocity += scrollDelta;
         scrollX += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

      if(this.bounceVelocity >= 0) {
         this.bounceOffset += this.bounceDirection * this.bounceVelocity;
         this.bounceVelocity += this.bounceDirection * this.bounceAccel;
         if(this.bounceVelocity <= 0) {
            this.bounceDirection = -this.bounceDirection;
         }

         if(this.bounceOffset > 0) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceVelocity -= 2 * this.bounceAccel;
         }
      }

   }

   public final void handleInput(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      this.frameTime += 1.0F;
      keys: {
         if(GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
            if(this.selectedCell % this.columns <= 0) {
               break keys;
            }

            --this.selectedCell;
            if(labels != null) {
               break keys;
            }
         }

         if(GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
            if(this.selectedCell >= levelIcon.rowCount - 1 || this.selectedCell % this.columns >= this.columns - 1) {
               break keys;
            }

            ++this.selectedCell;
            if(labels != null) {
               break keys;
            }
         }

         if(GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
            if(this.selectedCell / this.columns <= 0) {
               break keys;
            }

            this.selectedCell -= this.columns;
            if(labels != null) {
               break keys;
            }
         }

         if(GameScreen3.consumeKey(new Object[]{new Integer(8)}) && this.selectedCell / this.columns < levelIcon.rowCount / this.columns && this.selectedCell + this.columns < levelIcon.rowCount) {
            this.selectedCell += this.columns;
         }
      }

      if(GameScreen3.pointerEvent) {
         int i = 0;
         int skip;
         if(labels == null) {
            skip = 0;
         } else {
            skip = 1;
         }

         while(true) {
            if(skip != 0) {
               if(i >= Strings.levelNames.length) {
                  break;
               }

               skip = 0;
            } else {
               int x = this.gridX + i % this.columns * this.cellWidth - this.iconSize / 2;
               int y = this.gridY + i / this.columns * this.cellHeight - this.iconSize / 2;
               int width = this.iconSize;
               int height = this.iconSize + GameScreen2.pageCount + 10;
               if(GameScreen3.isInRect(new Object[]{new Integer(x), new Integer(y), new Integer(width), new Integer(height)})) {
                  this.dragStartPos = GameScreen3.pressX;
                  this.touchTime = this.frameTime;
                  this.scrollStart = (float)scrollX;
                  this.flingVelocity = 0.0F;
                  GameScreen3.pointerEvent = false;
                  this.dragging = true;
                  if(labels != null) {
                     break;
                  }
               }

               ++i;
               skip = 1;
            }
         }
      }

      if(this.dragging) {
         float elapsed = this.frameTime - this.touchTime;
         int dx = this.dragStartPos - GameScreen3.pointerX;
         this.dragStartPos = GameScreen3.pointerX;
         drag: {
            if(GameScreen3.pointerDown) {
               if(this.frameTime % 2.0F == 0.0F) {
                  this.dragStartY = (float)GameScreen3.pointerX;
                  this.lastMoveTime = this.frameTime;
               }

               this.flingVelocity = 0.0F;
               if(targetScroll <= 0 || targetScroll >= maxScroll) {
                  targetScroll = (int)(this.scrollStart + (float)(GameScreen3.remainingX(new Object[0]) / 2));
                  if(labels == null) {
                     targetScroll = (int)(this.scrollStart + (float)dx);
                     this.scrollStart = (float)targetScroll;
                  }
               } else {
                  targetScroll = (int)(this.scrollStart + (float)dx);
                  this.scrollStart = (float)targetScroll;
               }

               scrollX = targetScroll;
               if(elapsed < 20.0F) {
                  int column = (targetScroll + GameScreen3.pointerX - (this.gridX - this.cellWidth / 2)) / this.cellWidth;
                  this.selectedCell = (GameScreen3.pointerY - (this.gridY - this.cellWidth / 2)) / this.cellHeight * this.columns + column;
                  if(this.selectedCell < 0) {
                     this.selectedCell = 0;
                  }

                  if(this.selectedCell >= Strings.levelNames.length) {
                     this.selectedCell = Strings.levelNames.length - 1;
                  }
               }

               int movedY = GameScreen3.remainingY(new Object[0]);
               moved: {
                  if(GameUtils.abs(new Object[]{new Integer(movedY)}) < 10 * GameScreen2.scale) {
                     int movedX = GameScreen3.remainingX(new Object[0]);
                     if(GameUtils.abs(new Object[]{new Integer(movedX)}) < 10 * GameScreen2.scale) {
                        break moved;
                     }
                  }

                  selectionLocked = true;
                  if(labels != null) {
                     break drag;
                  }
               }

               if(elapsed > 3.0F && elapsed < 8.0F) {
                  selectionLocked = false;
               }
            }
         }

         if(GameScreen3.pointerDragging) {
            float distance = this.dragStartY - (float)GameScreen3.pointerX;
            int duration = (int)(this.frameTime - this.lastMoveTime);
            if(GameUtils.abs(new Object[]{new Integer((int)distance)}) > 40 && duration < 20 && targetScroll > 0 && targetScroll < maxScroll) {
               this.flingVelocity = distance / (float)duration * 10.0F;
            }

            this.lastMoveTime = -1.0F;
            int movedY = GameScreen3.remainingY(new Object[0]);
            tap: {
               if(GameUtils.abs(new Object[]{new Integer(movedY)}) < 10 * GameScreen2.scale) {
                  int movedX = GameScreen3.remainingX(new Object[0]);
                  if(GameUtils.abs(new Object[]{new Integer(movedX)}) < 10 * GameScreen2.scale) {
                     if(elapsed <= 4.0F) {
                        this.bounceTimer = 5.0F;
                        selectionLocked = false;
                        if(labels != null) {
                           break tap;
                        }
                     }

                     if(!selectionLocked) {
                        this.launchLevel(new Object[0]);
                     }
                  }
               }
            }

            this.dragging = false;
            GameScreen3.pointerDragging = false;
         }
      }

      if(GameScreen3.scale != 0) {
         GameRenderer hud = GameScreen3.cache;
         hud.updateButtonStates(new Object[]{this.leftCommand, this.fireCommand, this.rightCommand});
         return;
      }

      super.handleInput(new Object[0]);
   }

   public final void paintOverlay(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      String[] labels = GameCanvasScreen.getLabelTable();
      GameScreen3.cache.drawTiledBackground(new Object[]{graphics});
      if(GameScreen3.tickScale != 2) {
         GameRenderer hud = GameScreen3.cache;
         int centerX = GameScreen3.centerX;
         int titleY = (this.gridY - levelIcon.tileHeight / 2) / 2;
         hud.drawLogo(new Object[]{graphics, new Integer(centerX), new Integer(titleY)});
      }

      graphics.translate(this.gridX, this.gridY);
      graphics.translate(-scrollX, 0);
      int i = 0;
      int skip;
      if(labels == null) {
         skip = 0;
      } else {
         skip = 1;
      }

      while(true) {
         if(skip != 0) {
            if(i >= Strings.levelNames.length) {
               return;
            }

            skip = 0;
            continue;
         }

         int x = i % this.columns * this.cellWidth;
         int y = i / this.columns * this.cellHeight;
         levelIcon.drawTile(new Object[]{new Integer(i), new Integer(x), new Integer(y), new Integer(0), new Integer(3), graphics});
         BitmapFont font = GameScreen3.fontBold;
         String name = Strings.levelNames[i];
         int labelX = i % this.columns * this.cellWidth;
         int labelY = i / this.columns * this.cellHeight + levelIcon.tileHeight / 2 + 5;
         font.run(new Object[]{graphics, name, new Integer(labelX), new Integer(labelY), new Integer(2)});
         if(this.selectedCell == i && (!GameScreen3.hasPointer || !selectionLocked)) {
            graphics.drawImage(highlightImage, i % this.columns * this.cellWidth, i / this.columns * this.cellHeight, 3);
         }

         ++i;
         skip = 1;
      }
   }

   public final void paint(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      GameScreen3.resetClip(new Object[]{});
      this.paintOverlay(new Object[]{graphics});
      drawOverlay(new Object[]{graphics, this.leftCommand, this.fireCommand, this.rightCommand});
      GameScreen3.resetClip(new Object[]{});
   }

   public static void drawOverlay(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      MenuItem left = (MenuItem)args[1];
      MenuItem fire = (MenuItem)args[2];
      MenuItem right = (MenuItem)args[3];
      GameScreen3.resetClip(new Object[]{});
      GameScreen3.cache.drawTopBar(new Object[]{graphics});
      if(GameScreen3.overlay == null && (GameScreen3.popup == null || GameScreen3.popup == GridMenu.instance)) {
         GameScreen3.cache.drawLabels(new Object[]{graphics, left, fire, right});
      }

   }

   public static void checkPendingReset(Object[] args) {
      if(ready && SettingsMenu.dirty) {
         SettingsMenu.dirty = false;
         SettingsMenu.getInstance(new Object[0]).slotValues[4] = 0;
         GameScreen3.instance.relayout(new Object[0]);
         layoutScreen(new Object[0]);
      }

   }

   // Builds the encoded string table
   static {
      String[] table = new String[5];
      int count = 0;
      String source = "I\"e\u0014\u0014R1K'V|M\u001f.K3\u0011I\"e\u0014\u0015X9M8`,\u0015EpU:n\u0004g5j ";
      int length = "I\"e\u0014\u0014R1K'V|M\u001f.K3\u0011I\"e\u0014\u0015X9M8`,\u0015EpU:n\u0004g5j ".length();
      char chunkLength = 16;
      int pos = -1;

      decode:
      while(true) {
         int key = 44;
         ++pos;
         String chunk = source.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String decoded = decodeString(key, toXorChars(chunk));
            switch(stage) {
            case 0:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = source.charAt(pos);
                  break;
               }

               break decode;
            default:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = source.charAt(pos);
                  continue decode;
               }

               source = "~\u000cM\u0002&qD#\u000cO\u0004\u0008a\nM\u0010=|\u0013y";
               length = "~\u000cM\u0002&qD#\u000cO\u0004\u0008a\nM\u0010=|\u0013y".length();
               chunkLength = 11;
               pos = -1;
            }

            key = 4;
            ++pos;
            chunk = source.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }

      stringTable = table;
      ready = GameScreen3.hasPointer;
      state = 0;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 114);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int i = 0;

      while(chars.length > i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 9;
            break;
         case 1:
            mask = 120;
            break;
         case 2:
            mask = 37;
            break;
         case 3:
            mask = 103;
            break;
         case 4:
            mask = 81;
            break;
         case 5:
            mask = 29;
            break;
         default:
            mask = 114;
            break;
         }

         chars[i] = (char)(chars[i] ^ (key ^ mask));
         ++i;
      }

      return (new String(chars)).intern();
   }
}
