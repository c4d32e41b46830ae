import java.util.Vector;

public final class PacketHandler extends PacketWriter implements Callback {
   private static final String[] labels;
   private static PacketHandler instance;

   public static void bindInstance(Object[] args) {
      GameScreen.unitCount = 2;
      LevelSelectScreen.mode = 0;
      GemBoardScreen board = GemBoardScreen.getInstance(new Object[0]);
      ItemScreen.showMessage(new Object[]{new Integer(2), board});
      NetworkMessageHandler.instance.listener = instance;
   }

   public final void invoke(Object[] args) {
      PacketBuffer packet = (PacketBuffer)args[0];
      String[] labelTable = GameCanvasScreen.getLabelTable();

      try {
         byte headerFirst = packet.dataIn.readByte();
         byte headerSecond = packet.dataIn.readByte();
         if(!GameScreen.isLevel(new Object[]{new Integer(headerFirst), new Integer(headerSecond)})) {
            return;
         }

         GemBoardScreen board;
         switch(packet.type) {
         case 20: {
            byte flag = packet.dataIn.readByte();
            int id = packet.dataIn.readInt();
            byte[][] cells = new byte[8][8];

            for(int row = 0; row < 8; ++row) {
               for(int column = 0; column < 8; ++column) {
                  cells[row][column] = packet.dataIn.readByte();
               }
            }

            for(int unit = 0; unit < 2; ++unit) {
               int unitId = packet.dataIn.readInt();
               MapActor actor = GameScreen.findUnit(new Object[]{new Integer(unitId)});
               actor.baseDefense = packet.dataIn.readShort();
               actor.bonusDefense = 0;
               actor.extraDamage = 0;
               short speed = packet.dataIn.readShort();
               actor.maxEnergy = speed;
               actor.maxSpeed = speed;
               actor.cruiseSpeed = packet.dataIn.readShort();
               actor.maxReserve = packet.dataIn.readShort();
               actor.step <<= 1;
               actor.action = 4;
            }

            board = GemBoardScreen.getInstance(new Object[0]);
            board.startLevel(new Object[]{new Integer(id), new Integer(flag), cells});
            break;
         }
         case 21: {
            int id = packet.dataIn.readInt();
            byte first = packet.dataIn.readByte();
            byte second = packet.dataIn.readByte();
            board = GemBoardScreen.getInstance(new Object[0]);
            board.onMoveRequest(new Object[]{new Integer(id), new Integer(first), new Integer(second)});
            break;
         }
         case 24: {
            int id = packet.dataIn.readInt();
            byte[][] cells = new byte[8][8];

            for(int row = 0; row < 8; ++row) {
               for(int column = 0; column < 8; ++column) {
                  cells[row][column] = packet.dataIn.readByte();
               }
            }

            board = GemBoardScreen.getInstance(new Object[0]);
            board.onReset(new Object[]{new Integer(id), cells});
            break;
         }
         case 49: {
            int id = packet.dataIn.readInt();
            board = GemBoardScreen.getInstance(new Object[0]);
            board.onEnterTurn(new Object[]{new Integer(id)});
            break;
         }
         case 51: {
            Vector messages = new Vector();

            for(int unit = 0; unit < 2; ++unit) {
               int unitId = packet.dataIn.readInt();
               int change = packet.dataIn.readInt();
               MapActor actor = GameScreen.findUnit(new Object[]{new Integer(unitId)});
               actor.step /= 2;
               actor.state2 = 0;
               int stat = actor.getActiveStat(new Object[0]) + change;
               actor.setActiveStat(new Object[]{new Integer(stat)});
               if(change != 0) {
                  int x = actor.x;
                  int y = actor.y;
                  GameScreen3.addEffectAt(new Object[]{new Integer(change), new Integer(x), new Integer(y), new Integer(30)});
                  String text = new StringBuffer(String.valueOf(actor.label)).append(labels[2]).toString();
                  // Without a label table a gain also gets the loss text appended.
                  gain: {
                     if(change > 0) {
                        GemBoardScreen.getInstance(new Object[0]).selectedCell = actor.kind;
                        text = new StringBuffer(String.valueOf(text)).append(Strings.textA).append(labels[0]).append(change).append(Strings.textC).toString();
                        if(labelTable != null) {
                           break gain;
                        }
                     }

                     text = new StringBuffer(String.valueOf(text)).append(Strings.textB).append(labels[1]).append(change).append(Strings.textC).toString();
                  }

                  messages.addElement(labels[3]);
                  messages.addElement(text);
               }
            }

            board = GemBoardScreen.getInstance(new Object[0]);
            board.showMessageBox(new Object[]{messages});
            break;
         }
         case 64: {
            byte count = packet.dataIn.readByte();
            byte[] kinds = new byte[count];
            Point3[] points = new Point3[count];

            // Without a label table the first pass runs before the bound is checked.
            for(int i = 0; i < count || labelTable == null && i == 0; ++i) {
               points[i] = new Point3();
               kinds[i] = packet.dataIn.readByte();
               Point3 point = points[i];
               point.z = packet.dataIn.readByte();
               Point3 target = points[i];
               target.angle = packet.dataIn.readByte();
            }

            byte result = packet.dataIn.readByte();
            byte lineCount = packet.dataIn.readByte();
            Vector lines = new Vector();

            for(int i = 0; i < lineCount || labelTable == null && i == 0; ++i) {
               lines.addElement(packet.dataIn.readUTF());
            }

            for(int unit = 0; unit < 2; ++unit) {
               int unitId = packet.dataIn.readInt();
               MapActor actor = GameScreen.findUnit(new Object[]{new Integer(unitId)});
               actor.bonusMode = packet.dataIn.readByte();
               actor.baseDefense = packet.dataIn.readShort();
               actor.extraDamage = (short)(packet.dataIn.readShort() - actor.maxSpeed);
               actor.bonusDefense = (short)(packet.dataIn.readShort() - actor.cruiseSpeed);
               actor.isVisible = packet.dataIn.readBoolean();
               if(actor.isVisible) {
                  GemBoardScreen.getInstance(new Object[0]).flashing = true;
               }
            }

            board = GemBoardScreen.getInstance(new Object[0]);
            board.applyResult(new Object[]{kinds, points, new Integer(result), lines});
            break;
         }
         case 71: {
            byte[][] tiles = new byte[8][];

            for(int row = 0; row < 8; ++row) {
               tiles[row] = new byte[8];
            }

            for(int row = 0; row < 8; ++row) {
               for(int column = 0; column < 8; ++column) {
                  tiles[row][column] = packet.dataIn.readByte();
               }
            }

            board = GemBoardScreen.getInstance(new Object[0]);
            board.setTileTypes(new Object[]{tiles});
         }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   // Decodes the packed label strings, then creates the shared instance.
   static {
      String[] decoded = new String[4];
      int count = 0;
      String packed = "+\u0015vb\u0004+\u0015vb";
      int packedLength = "+\u0015vb\u0004+\u0015vb".length();
      char chunkLength = '\u0004';
      int offset = -1;

      outer:
      while(true) {
         int key = 91;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeChars(key, prepareChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               labels = decoded;
               instance = new PacketHandler();
               break outer;
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "T2\u0007<w\u0019R^rg";
               packedLength = "T2\u0007<w\u0019R^rg".length();
               chunkLength = '\u0002';
               offset = -1;
               break;
            }

            key = 62;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   private static char[] prepareChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 99);
         return chars;
      } else {
         return chars;
      }
   }

   private static String decodeChars(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 80;
            break;
         case 1:
            mask = 44;
            break;
         case 2:
            mask = 84;
            break;
         case 3:
            mask = 25;
            break;
         case 4:
            mask = 12;
            break;
         case 5:
            mask = 56;
            break;
         default:
            mask = 99;
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
         ++index;
      }

      return new String(chars).intern();
   }
}
