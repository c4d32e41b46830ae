import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtils {
   public static Random random;
   // Fixed-point tables scaled by 1024, indexed by degrees 0..90
   private static short[] sinTable;
   private static short[] cosTable;
   // Tangent per degree ((sin << 10) / cos), used to look up angles
   private static int[] angleTable;
   public static String baseName;
   private static final String[] strings;

   public static void buildTables(Object[] args) {
      cosTable = new short[91];
      String[] labels = GameCanvasScreen.getLabelTable();
      angleTable = new int[91];
      int i = 0;
      boolean check = labels != null;

      while(true) {
         if (check) {
            if (i > 90) {
               return;
            }

            check = false;
            continue;
         }

         cosTable[i] = sinTable[90 - i];
         if (cosTable[i] == 0) {
            angleTable[i] = Integer.MAX_VALUE;
            if (labels == null) {
               angleTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
         } else {
            angleTable[i] = (sinTable[i] << 10) / cosTable[i];
         }

         ++i;
         check = true;
      }
   }

   public static final int sin(Object[] args) {
      int angle = (Integer)args[0];
      if ((angle = normalizeAngle(new Object[]{new Integer(angle)})) >= 0 && angle < 90) {
         return sinTable[angle];
      } else if (angle >= 90 && angle < 180) {
         return sinTable[180 - angle];
      } else {
         return angle >= 180 && angle < 270 ? -sinTable[angle - 180] : -sinTable[360 - angle];
      }
   }

   public static final int cos(Object[] args) {
      int angle = (Integer)args[0];
      if ((angle = normalizeAngle(new Object[]{new Integer(angle)})) >= 0 && angle < 90) {
         return cosTable[angle];
      } else {
         return angle >= 90 && angle < 180 ? -cosTable[180 - angle] : (angle >= 180 && angle < 270 ? -cosTable[angle - 180] : cosTable[360 - angle]);
      }
   }

   public static final int angle(Object[] args) {
      int dx = (Integer)args[0];
      int dy = (Integer)args[1];
      String[] labels = GameCanvasScreen.getLabelTable();
      if (dx != 0) {
         int tangent = Math.abs((dy << 10) / dx);
         int index = 0;
         boolean check = labels != null;
         int result;

         while(true) {
            if (check) {
               if (index <= 90) {
                  check = false;
                  continue;
               }

               result = 0;
            } else {
               if (angleTable[index] < tangent) {
                  ++index;
                  check = true;
                  continue;
               }

               result = index;
            }

            break;
         }

         int angle = result;
         if (dy >= 0 && dx < 0) {
            angle = 180 - angle;
         }

         if (dy < 0 && dx < 0) {
            angle += 180;
         }

         if (dy >= 0 || dx < 0) {
            return angle;
         }

         return 360 - angle;
      } else {
         return dy > 0 ? 90 : 270;
      }
   }

   public static final int normalizeAngle(Object[] args) {
      int angle = (Integer)args[0];
      if (angle >= 360) {
         angle -= 360;
      }

      if (angle < 0) {
         angle += 360;
      }

      return angle;
   }

   public static int randomSign(Object[] args) {
      return random.nextInt() % 2;
   }

   public static int randomInt(Object[] args) {
      int bound = (Integer)args[0];
      return random.nextInt(bound);
   }

   public static int randomPick(Object[] args) {
      int first = (Integer)args[0];
      int second = (Integer)args[1];
      return random.nextInt(2) == 0 ? first : second;
   }

   public static int abs(Object[] args) {
      int value = (Integer)args[0];
      return value >= 0 ? value : -value;
   }

   public static void loadConfig(Object[] args) {
      String key = PagedMenu.title;
      GameMidlet.homeUrl = loadString(new Object[]{key});
      key = GameMidlet.serverUrl;
      BlankPageScreen.statusText = loadString(new Object[]{key});
      key = baseName;
      MapScreen2.message = loadString(new Object[]{key});
   }

   public static int distance(Object[] args) {
      int x1 = (Integer)args[0];
      int y1 = (Integer)args[1];
      int x2 = (Integer)args[2];
      int y2 = (Integer)args[3];
      int squared;
      if ((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
         return 0;
      } else {
         // Integer square root by Newton's iteration
         int root = (squared + 1) / 2;
         int previous;

         do {
            previous = root;
            root = (root + squared / root) / 2;
         } while(root < previous);

         return previous;
      }
   }

   private static byte[] xorBytes(Object[] args) {
      byte[] data = (byte[])args[0];
      if (data != null) {
         for(int i = 0; i < data.length; ++i) {
            data[i] = (byte)(data[i] ^ -1);
         }

         return data;
      } else {
         return data;
      }
   }

   public static void saveRecord(Object[] args) throws RecordStoreException {
      String name = (String)args[0];
      byte[] plain = (byte[])args[1];
      String[] labels = GameCanvasScreen.getLabelTable();
      byte[] data = xorBytes(new Object[]{plain});
      RecordStore store;
      if ((store = RecordStore.openRecordStore(strings[3].concat(String.valueOf(name)), true)).getNumRecords() > 0) {
         store.setRecord(1, data, 0, data.length);
         if (labels == null) {
            store.addRecord(data, 0, data.length);
         }
      } else {
         store.addRecord(data, 0, data.length);
      }

      store.closeRecordStore();
   }

   public static byte[] loadRecord(Object[] args) {
      String name = (String)args[0];

      byte[] data;
      try {
         RecordStore store;
         data = (store = RecordStore.openRecordStore(strings[2].concat(String.valueOf(name)), false)).getRecord(1);
         store.closeRecordStore();
      } catch (Exception e) {
         return null;
      }

      return xorBytes(new Object[]{data});
   }

   public static void saveString(Object[] args) {
      String name = (String)args[0];
      String value = (String)args[1];

      try {
         Object[] recordArgs = new Object[]{name, value.getBytes(strings[0])};
         saveRecord(recordArgs);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static String loadString(Object[] args) {
      String name = (String)args[0];
      byte[] data;
      if ((data = loadRecord(new Object[]{name})) == null) {
         return null;
      } else {
         try {
            return new String(data, strings[1]);
         } catch (Exception e) {
            return new String(data);
         }
      }
   }

   public static Image cropImage(Object[] args) {
      int x = (Integer)args[0];
      int y = (Integer)args[1];
      int width = (Integer)args[2];
      int height = (Integer)args[3];
      Image source = (Image)args[4];
      int[] pixels = new int[width * height];
      source.getRGB(pixels, 0, width, x, y, width, height);
      return Image.createRGBImage(pixels, width, height, true);
   }

   public static Image createImage(Object[] args) {
      byte[] data = (byte[])args[0];
      return Image.createImage(data, 0, data.length);
   }

   public static void updateChecksum(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      MainMenuScreen.launchCount = 1;
      int i = 0;
      boolean check = labels != null;

      while(true) {
         if (check) {
            if (i >= MapScreen3.getInstance(new Object[0]).menuItems.size()) {
               MainMenuScreen.getInstance(new Object[0]).saveState(new Object[0]);
               return;
            }

            check = false;
            continue;
         }

         MenuItem item = (MenuItem)MapScreen3.getInstance(new Object[0]).menuItems.elementAt(i);
         MainMenuScreen.launchCount += item.label.hashCode();
         ++i;
         check = true;
      }
   }

   public static Image joinImageBytes(Object[] args) {
      byte[] head = (byte[])args[0];
      byte[] tail = (byte[])args[1];
      byte[] joined = new byte[head.length + tail.length];
      System.arraycopy(head, 0, joined, 0, head.length);
      System.arraycopy(tail, 0, joined, head.length, tail.length);
      return Image.createImage(joined, 0, joined.length);
   }

   public static InputStream getResourceStream(Object[] args) {
      String path = (String)args[0];
      return GameUtils.class.getResourceAsStream(path); // "".getClass() finds nothing in the app on Java 9+ (String is in java.base)
   }

   public static Image makeColorTransparent(Object[] args) {
      Image source = (Image)args[0];
      int color = (Integer)args[1];
      int width = source.getWidth();
      String[] labels = GameCanvasScreen.getLabelTable();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getRGB(pixels, 0, width, 0, 0, width, height);
      int i = 0;
      boolean check = labels != null;

      while(true) {
         if (check) {
            if (i >= pixels.length) {
               return Image.createRGBImage(pixels, width, height, true);
            }

            check = false;
            continue;
         }

         if (pixels[i] == color) {
            // Fully transparent white
            pixels[i] = 16777215;
         }

         ++i;
         check = true;
      }
   }

   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 30);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         int mask = 30;
         switch(i % 7) {
         case 0:
            mask = 122;
            break;
         case 1:
            mask = 86;
            break;
         case 2:
            mask = 80;
            break;
         case 3:
            mask = 87;
            break;
         case 4:
            mask = 115;
            break;
         case 5:
            mask = 8;
         }

         chars[i] = (char)(chars[i] ^ key ^ mask);
      }

      return (new String(chars)).intern();
   }

   public GameUtils() {
   }

   static {
      // Decodes the packed string constants
      String[] decoded = new String[4];
      int count = 0;
      String packed = ")\u0004\u0010|M";
      int packedLength = ")\u0004\u0010|M".length();
      char chunkLength = 5;
      int pos = -1;

      outer:
      while(true) {
         int key = 6;
         ++pos;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeString(key, xorChars(chunk));
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if ((pos += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(pos);
                  break;
               }

               break outer;
            default:
               decoded[count++] = value;
               if ((pos += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(pos);
                  continue outer;
               }

               packed = "#\u000e\u001avG\u0002\u0011\u0005\u0002\u0011\u0005";
               packedLength = "#\u000e\u001avG\u0002\u0011\u0005\u0002\u0011\u0005".length();
               chunkLength = 5;
               pos = -1;
               break;
            }

            key = 12;
            ++pos;
            chunk = packed.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }

      strings = decoded;
      random = new Random();
      short[] table = new short[91];
      table[1] = 18;
      table[2] = 36;
      table[3] = 54;
      table[4] = 71;
      table[5] = 89;
      table[6] = 107;
      table[7] = 125;
      table[8] = 143;
      table[9] = 160;
      table[10] = 178;
      table[11] = 195;
      table[12] = 213;
      table[13] = 230;
      table[14] = 248;
      table[15] = 265;
      table[16] = 282;
      table[17] = 299;
      table[18] = 316;
      table[19] = 333;
      table[20] = 350;
      table[21] = 367;
      table[22] = 384;
      table[23] = 400;
      table[24] = 416;
      table[25] = 433;
      table[26] = 449;
      table[27] = 465;
      table[28] = 481;
      table[29] = 496;
      table[30] = 512;
      table[31] = 527;
      table[32] = 543;
      table[33] = 558;
      table[34] = 573;
      table[35] = 587;
      table[36] = 602;
      table[37] = 616;
      table[38] = 630;
      table[39] = 644;
      table[40] = 658;
      table[41] = 672;
      table[42] = 685;
      table[43] = 698;
      table[44] = 711;
      table[45] = 724;
      table[46] = 737;
      table[47] = 749;
      table[48] = 761;
      table[49] = 773;
      table[50] = 784;
      table[51] = 796;
      table[52] = 807;
      table[53] = 818;
      table[54] = 828;
      table[55] = 839;
      table[56] = 849;
      table[57] = 859;
      table[58] = 868;
      table[59] = 878;
      table[60] = 887;
      table[61] = 896;
      table[62] = 904;
      table[63] = 912;
      table[64] = 920;
      table[65] = 928;
      table[66] = 935;
      table[67] = 943;
      table[68] = 949;
      table[69] = 956;
      table[70] = 962;
      table[71] = 968;
      table[72] = 974;
      table[73] = 979;
      table[74] = 984;
      table[75] = 989;
      table[76] = 994;
      table[77] = 998;
      table[78] = 1002;
      table[79] = 1005;
      table[80] = 1008;
      table[81] = 1011;
      table[82] = 1014;
      table[83] = 1016;
      table[84] = 1018;
      table[85] = 1020;
      table[86] = 1022;
      table[87] = 1023;
      table[88] = 1023;
      table[89] = 1024;
      table[90] = 1024;
      sinTable = table;
   }
}
