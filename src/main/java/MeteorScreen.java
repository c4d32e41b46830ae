import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MeteorScreen extends GameCanvasScreen {
   private int radius;
   private int spinTicks;
   private Vector slots = new Vector();
   private int lastAim;
   private short selectedId;
   private boolean[] landed;
   private Point3 center;
   private int stepDegrees;
   private int aimAngle;
   private GameCanvasScreen previousScreen;
   private boolean launching;
   private long startTime = 0L;
   private int rotation;
   private static final String[] labels4;
   private boolean running;
   private Image tickImage;
   private Image hitImage;
   private Image markerImage;
   private MenuItem aimItem;
   private MenuItem startItem;
   private MenuItem doneItem;
   private Image dialImage;
   private boolean fireRequested = false;
   private int stepCount;
   private Vector particles;
   private TileSheet hintSprite;
   private static MeteorScreen instance;

   static {
      // Decodes two packed strings, each a run of length-prefixed chunks, into the label table.
      String[] table = new String[7];
      int count = 0;
      String packed = "H!\u0001>\u000bq+\rF`)\u0005M#\u000b\u0000\u0004\u0005:\u000bR";
      int length = packed.length();
      char chunkLength = '\u0002';
      int pos = -1;
      while(true) {
         pos++;
         table[count++] = cipherString(70, toCharBuffer(packed.substring(pos, pos + chunkLength)));
         if((pos += chunkLength) >= length) {
            break;
         }
         chunkLength = packed.charAt(pos);
      }

      packed = "\u000fh\u0004\u0003m_\u001b\n<a]\u0003kw\u0004\u0005a\u0010";
      length = packed.length();
      chunkLength = '\u0002';
      pos = -1;
      while(true) {
         pos++;
         table[count++] = cipherString(8, toCharBuffer(packed.substring(pos, pos + chunkLength)));
         if((pos += chunkLength) >= length) {
            break;
         }
         chunkLength = packed.charAt(pos);
      }

      labels4 = table;
   }


   public static MeteorScreen getInstance(Object[] args) {
      return instance == null?(instance = new MeteorScreen()):instance;
   }

   public final void start(Object[] args) {
      GameCanvasScreen screen = (GameCanvasScreen)args[0];
      int id = ((Integer)args[1]).intValue();
      this.previousScreen = screen;
      this.selectedId = (short)id;
      GameScreen3.keyDownStates[5] = false;
      super.onEnter(new Object[0]);
   }

   public final void onPointerPressed(Object[] args) {
      int action = ((Integer)args[0]).intValue();
      int unused = ((Integer)args[1]).intValue();
      String[] labelTable = getLabelTable();

      switch(action) {
      case 0:
         this.fireRequested = true;
         return;
      case 1:
         return;
      case 2:
         this.previousScreen.onEnter(new Object[0]);
         this.running = false;
         this.fireCommand = this.startItem;
         // a null label table lets each loop run its first pass without the bound check
         for(int index = 0; (index == 0 && labelTable == null) || index < 3; index++) {
            this.landed[index] = false;
         }

         this.particles.removeAllElements();
         applyResults(new Object[]{this.slots, GameMidlet.profile, new Integer(0)});
         return;
      default:
         break;
      }
   }

   public MeteorScreen() {
      String[] table = labels4;
      ResourceArchive.load(new Object[]{Strings.archiveName});
      this.tickImage = ResourceArchive.loadImage(new Object[]{"tick"});
      this.dialImage = ResourceArchive.loadImage(new Object[]{table[4]});
      this.hitImage = ResourceArchive.loadImage(new Object[]{"hit"});
      int tileWidth = 11 * GameScreen2.scale;
      int tileHeight = 11 * GameScreen2.scale;
      this.hintSprite = TileSheet.loadTileSheet(new Object[]{table[5], new Integer(tileWidth), new Integer(tileHeight)});
      String[] labelTable = getLabelTable();
      this.markerImage = ResourceArchive.loadImage(new Object[]{table[0]});
      ResourceArchive.unload(new Object[0]);
      if(GameScreen3.screenWidth < 200) {
         this.radius = 80;
         if(labelTable == null) {
            this.radius = 90;
         }
      } else {
         this.radius = 90;
      }

      this.center = new Point3(GameScreen3.screenWidth, GameScreen3.centerY);
      this.stepDegrees = 30;
      this.stepCount = 360 / this.stepDegrees;
      this.startItem = new MenuItem(Strings.startLabel, 0);
      this.aimItem = new MenuItem(Strings.aimLabel, 1);
      this.doneItem = new MenuItem(Strings.doneLabel, 2);
      this.fireCommand = this.startItem;
      this.aimAngle = 90;
      this.landed = new boolean[3];
      this.particles = new Vector();
   }

   private static void applyResults(Object[] args) {
      Vector results = (Vector)args[0];
      MapActor actor = (MapActor)args[1];
      int delay = ((Integer)args[2]).intValue();
      String[] labelTable = getLabelTable();

      for(int index = 0; (index == 0 && labelTable == null) || index < results.size(); index++) {
         ItemInfo item = (ItemInfo)results.elementAt(index);
         String text = "";
         switch(item.type) {
         case 1:
            SpriteDrawer3 region = SaveManager.tiles[SaveManager.getEntryById(new Object[]{new Integer(item.itemId)}).drawTile];
            int x = actor.x;
            int y = actor.y - 50;
            Image image = GameUtils.cropImage(new Object[]{new Integer(region.srcX * GameScreen2.scale), new Integer(region.srcY * GameScreen2.scale), new Integer(region.width * GameScreen2.scale), new Integer(region.height * GameScreen2.scale), SaveManager.getSpriteRecord(new Object[]{new Integer(region.index)}).image});
            GameScreen3.addEffectWithImage(new Object[]{new Integer(0), new Integer(x), new Integer(y), image, new Integer(delay)});
            if(labelTable != null) {
               break;
            }
            // falls through when the label table is null
         case 2:
            text = new StringBuffer("").append(item.price).append(Strings.priceSuffix).toString();
            actor.setStatValue(new Object[]{new Integer(actor.stats[0] + item.price)});
            delay += 20;
            if(labelTable != null) {
               break;
            }
         case 3:
            text = new StringBuffer("").append(item.cost).append(labels4[3]).toString();
            actor.stats[3] += item.cost;
            delay += 20;
            if(labelTable != null) {
               break;
            }
         case 4:
            text = new StringBuffer("").append(item.reward).append(Strings.raritySuffix).toString();
            actor.stats[2] += item.reward;
            delay += 20;
            break;
         default:
            break;
         }

         if(!text.equals("")) {
            GameScreen3.addTextEffect(new Object[]{text, new Integer(actor.x), new Integer(actor.y - 50), new Integer(1), new Integer(delay)});
         }
      }
   }

   public final void onHide(Object[] args) {
      String[] labelTable = getLabelTable();
      this.previousScreen.onHide(new Object[0]);

      spin: {
         if(this.spinTicks > 0) {
            this.rotation -= this.spinTicks;
            if(this.rotation < 0) {
               this.rotation += 7200;
            }

            if(this.spinTicks < 10) {
               if(this.rotation / 20 % 30 == 0) {
                  this.spinTicks = 0;
                  if(labelTable == null) {
                     this.spinTicks--;
                  }
               }
            } else {
               this.spinTicks--;
            }

            if(GameScreen3.tickCounter % 8 != 4) {
               break spin;
            }

            int angle = this.rotation / 20 + GameUtils.randomInt(new Object[]{new Integer(this.stepCount)}) * this.stepDegrees;
            if(angle > 360) {
               angle -= 360;
            }

            int normalized = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
            int x = this.center.x + (this.radius * GameUtils.cos(new Object[]{new Integer(normalized)}) >> 10);
            int y = this.center.y + (-(this.radius * GameUtils.sin(new Object[]{new Integer(normalized)})) >> 10);
            this.spawnParticles(new Object[]{new Integer(x), new Integer(y)});
            if(labelTable != null) {
               break spin;
            }
         }

         if(this.launching) {
            this.launching = false;
            this.running = true;
            this.fireRequested = false;
            this.startTime = System.currentTimeMillis() / 100L;

            for(int index = 0; (index == 0 && labelTable == null) || index < this.slots.size(); index++) {
               ItemInfo item = (ItemInfo)this.slots.elementAt(index);
               int angle;
               if(index == 0 && labelTable != null) {
                  angle = 150;
               } else if(index == 1 && labelTable != null) {
                  angle = 180;
               } else {
                  angle = 210;
               }

               int normalized = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
               int offsetX = this.radius * GameUtils.cos(new Object[]{new Integer(normalized)}) >> 10;
               int offsetY = -(this.radius * GameUtils.sin(new Object[]{new Integer(normalized)})) >> 10;
               item.weight = this.center.x + offsetX;
               item.durability = this.center.y + offsetY;
            }
         }
      }

      if(this.fireCommand == this.aimItem) {
         int landedCount = 0;
         for(int index = 0; (index == 0 && labelTable == null) || index < this.landed.length; index++) {
            if(this.landed[index]) {
               landedCount++;
            }
         }

         if(landedCount == 3) {
            this.fireCommand = this.doneItem;
         }
      }

      for(int index = 0; (index == 0 && labelTable == null) || index < this.particles.size(); index++) {
         Actor particle = (Actor)this.particles.elementAt(index);
         particle.x += particle.startX;
         if(particle.startX > 1 || particle.startX < -1) {
            particle.startX = particle.startX - particle.startX / GameUtils.abs(new Object[]{new Integer(particle.startX)});
         }

         particle.y += particle.frameCount;
         particle.frameCount++;
         particle.animFrame++;
         if(particle.animFrame > 20) {
            this.particles.removeElement(particle);
         }
      }

      if(this.running) {
         for(int index = 0; (index == 0 && labelTable == null) || index < this.slots.size(); index++) {
            if(!this.landed[index] && System.currentTimeMillis() / 100L - this.startTime > (long)((index + 1) * 5)) {
               this.landed[index] = true;
               ItemInfo item = (ItemInfo)this.slots.elementAt(index);
               this.spawnParticles(new Object[]{new Integer(item.weight), new Integer(item.durability)});
            }
         }
      }
   }

   private void spawnParticles(Object[] args) {
      int x = ((Integer)args[0]).intValue();
      int y = ((Integer)args[1]).intValue();
      String[] labelTable = getLabelTable();

      for(int index = 0; (index == 0 && labelTable == null) || index < 10; index++) {
         int direction = 1;
         if(index % 2 == 0) {
            direction = -1;
         }

         Actor particle = new Actor(x, y);
         particle.animFrame = 0;
         particle.startX = direction * (GameUtils.randomInt(new Object[]{new Integer(80)}) / 10);
         particle.frameCount = -GameUtils.randomInt(new Object[]{new Integer(70)}) / 10;
         this.particles.addElement(particle);
      }
   }

   public final void handleInput(Object[] args) {
      String[] labelTable = getLabelTable();
      if(!this.running) {
         if(GameScreen3.cache.findTouchedSlot(new Object[0]) == 1) {
            if(GameScreen3.pointerDown) {
               GameScreen3.keyDownStates[5] = true;
            }

            if(GameScreen3.pointerDragging) {
               GameScreen3.keyReleasedFlags[5] = true;
            }
         }

         aim: {
            if(GameScreen3.keyDownStates[5] && !this.launching && this.fireRequested) {
               if(this.aimAngle >= 270) {
                  break aim;
               }

               this.aimAngle += 3;
               if(labelTable != null) {
                  break aim;
               }
            }

            if(this.aimAngle > 90) {
               this.aimAngle -= 3;
            }
         }

         if(GameScreen3.keyReleasedFlags[5] || this.aimAngle >= ConfigConstants.delay) {
            if(this.aimAngle > 90 && !this.launching && this.fireRequested) {
               this.lastAim = this.aimAngle;
               PacketSender sender = PacketSender.getInstance(new Object[0]);
               short id = this.selectedId;
               int power = this.lastAim - 90;
               sender.sendShortPair(new Object[]{new Integer(id), new Integer(power)});
               GameScreen3.showDefaultError(new Object[0]);
            }

            GameScreen3.keyReleasedFlags[5] = false;
         }
      }

      super.handleInput(new Object[0]);
   }

   public final void setResults(Object[] args) {
      int actorId = ((Integer)args[0]).intValue();
      int delay = ((Integer)args[1]).intValue();
      Vector results = (Vector)args[2];
      String[] labelTable = getLabelTable();
      if(actorId == GameMidlet.profile.kind) {
         this.fireCommand = this.aimItem;
         this.slots = results;
         this.spinTicks = 100 + (this.lastAim - 90);
         this.launching = true;

         for(int index = 0; (index == 0 && labelTable == null) || index < this.slots.size(); index++) {
            ItemInfo item = (ItemInfo)this.slots.elementAt(index);
            switch(item.type) {
            case 1:
               if(item.requirement.equals(new StringBuffer("").append(Strings.targetLabel).append("").toString())) {
                  AutoRunner.running = false;
                  GameScreen3.addMessage(new Object[]{labels4[2]});
                  GameScreen3.showInfo(new Object[]{labels4[6]});
               }
               break;
            default:
               break;
            }
         }

         GameScreen3.closeDialog(new Object[0]);
         return;
      }

      MapActor actor = Config2.findActorById(new Object[]{new Integer(actorId)});
      if(actor != null) {
         applyResults(new Object[]{results, actor, new Integer(delay + 100 + 20)});
      }
   }

   public final void paint(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      this.previousScreen.paintOverlay(new Object[]{graphics});
      String[] labelTable = getLabelTable();
      GameScreen3.resetClip(new Object[]{});
      int baseAngle = this.rotation / 20;

      for(int step = 0; (step == 0 && labelTable == null) || step < this.stepCount; step++) {
         int angle = baseAngle + step * this.stepDegrees;
         if(angle > 360) {
            angle -= 360;
         }

         if(angle >= 82 && angle <= 278) {
            int normalized = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
            graphics.drawImage(this.markerImage, this.center.x + (this.radius * GameUtils.cos(new Object[]{new Integer(normalized)}) >> 10),
                  this.center.y + (-(this.radius * GameUtils.sin(new Object[]{new Integer(normalized)})) >> 10), 3);
         }
      }

      if(this.running) {
         for(int slot = 0; (slot == 0 && labelTable == null) || slot < this.slots.size(); slot++) {
            if(System.currentTimeMillis() / 100L - this.startTime > (long)((slot + 1) * 5)) {
               ItemInfo item = (ItemInfo)this.slots.elementAt(slot);
               switch(item.type) {
               case 1:
                  Sprite3 sprite = SaveManager.getEntryById(new Object[]{new Integer(item.itemId)});
                  sprite.drawSprite(new Object[]{graphics, new Integer(item.weight), new Integer(item.durability), new Integer(3)});
                  GameScreen3.fontSmall.run(new Object[]{graphics, item.requirement, new Integer(item.weight - 17), new Integer(item.durability - 7), new Integer(1)});
                  if(labelTable != null) {
                     break;
                  }
                  // falls through when the label table is null
               case 2:
                  GameScreen3.fontSmall.run(new Object[]{graphics, Strings.priceSuffix, new Integer(item.weight), new Integer(item.durability - GameScreen2.pageFlag / 2), new Integer(2)});
                  GameScreen3.fontSmall.run(new Object[]{graphics, new StringBuffer(String.valueOf(item.price)).toString(), new Integer(item.weight - 17), new Integer(item.durability - 8), new Integer(1)});
                  if(labelTable != null) {
                     break;
                  }
               case 3:
                  GameScreen3.fontSmall.run(new Object[]{graphics, labels4[1], new Integer(item.weight), new Integer(item.durability - GameScreen2.pageFlag / 2), new Integer(2)});
                  GameScreen3.fontSmall.run(new Object[]{graphics, new StringBuffer(String.valueOf(item.cost)).toString(), new Integer(item.weight - 17), new Integer(item.durability - 8), new Integer(1)});
                  if(labelTable != null) {
                     break;
                  }
               case 4:
                  GameScreen3.fontSmall.run(new Object[]{graphics, Strings.raritySuffix, new Integer(item.weight), new Integer(item.durability - GameScreen2.pageFlag / 2), new Integer(2)});
                  GameScreen3.fontSmall.run(new Object[]{graphics, new StringBuffer(String.valueOf(item.reward)).toString(), new Integer(item.weight - 17), new Integer(item.durability - 8), new Integer(1)});
                  break;
               default:
                  break;
               }
            }
         }
      }

      int hits = 0;
      for(int step = 0; (step == 0 && labelTable == null) || step < this.stepCount; step++) {
         int angle = baseAngle + step * this.stepDegrees;
         if(angle > 360) {
            angle -= 360;
         }

         if(angle >= 82 && angle <= 278) {
            int normalized = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
            int offsetX = this.radius * GameUtils.cos(new Object[]{new Integer(normalized)}) >> 10;
            int offsetY = -(this.radius * GameUtils.sin(new Object[]{new Integer(normalized)})) >> 10;
            long elapsed = System.currentTimeMillis() / 100L - this.startTime;
            if(!this.running || angle < 150 || angle > 210 || elapsed <= (long)((hits + 1) * 5) && elapsed > (long)((hits + 1) * 5 - 5)) {
               graphics.drawImage(this.hitImage, this.center.x + offsetX, this.center.y + offsetY, 3);
               if(labelTable == null) {
                  hits++;
               }
            } else {
               hits++;
            }

            graphics.drawImage(this.tickImage, this.center.x + offsetX, this.center.y + offsetY, 3);
         }
      }

      graphics.drawRegion(this.dialImage, 0, 0, 64, 62, 0, this.center.x, this.center.y, 40);
      graphics.drawRegion(this.dialImage, 0, 0, 64, 62, 1, this.center.x, this.center.y, 24);

      // pointer tip along the aim angle, base corners perpendicular to it
      int tipAngle = GameUtils.normalizeAngle(new Object[]{new Integer(this.aimAngle)});
      int tipX = (this.radius / 3 + 2) * GameUtils.cos(new Object[]{new Integer(tipAngle)}) >> 10;
      int tipY = -((this.radius / 3 + 2) * GameUtils.sin(new Object[]{new Integer(tipAngle)})) >> 10;
      int leftAngle = this.aimAngle + 90;
      if(leftAngle > 360) {
         leftAngle -= 360;
      }

      int leftNormalized = GameUtils.normalizeAngle(new Object[]{new Integer(leftAngle)});
      int leftX = 6 * GameUtils.cos(new Object[]{new Integer(leftNormalized)}) >> 10;
      int leftY = -(6 * GameUtils.sin(new Object[]{new Integer(leftNormalized)})) >> 10;
      int rightAngle = this.aimAngle - 90;
      if(rightAngle < 0) {
         rightAngle += 360;
      }

      int rightNormalized = GameUtils.normalizeAngle(new Object[]{new Integer(rightAngle)});
      int rightX = 6 * GameUtils.cos(new Object[]{new Integer(rightNormalized)}) >> 10;
      int rightY = -(6 * GameUtils.sin(new Object[]{new Integer(rightNormalized)})) >> 10;
      graphics.setColor(14483456);
      graphics.fillTriangle(this.center.x + tipX, this.center.y + tipY, this.center.x + leftX, this.center.y + leftY, this.center.x + rightX, this.center.y + rightY);
      graphics.fillRoundRect(this.center.x - 6, this.center.y - 6, 12, 12, 12, 12);

      if(this.running || this.spinTicks > 0) {
         for(int index = 0; (index == 0 && labelTable == null) || index < this.particles.size(); index++) {
            Actor particle = (Actor)this.particles.elementAt(index);
            this.hintSprite.drawTile(new Object[]{new Integer(particle.animFrame / 5), new Integer(particle.x), new Integer(particle.y), new Integer(0), new Integer(3), graphics});
         }
      }

      super.paint(new Object[]{graphics});
   }

   private static char[] toCharBuffer(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 99);
      }

      return chars;
   }

   private static String cipherString(int seed, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 99;
            break;
         case 1:
            mask = 12;
            break;
         case 2:
            mask = 57;
            break;
         case 3:
            mask = 103;
            break;
         case 4:
            mask = 67;
            break;
         case 5:
            mask = 27;
            break;
         default:
            mask = 99;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ mask));
      }

      return (new String(chars)).intern();
   }

}
