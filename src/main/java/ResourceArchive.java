import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Resource packs shipped in the jar. A pack is a folder "/" + name + "/" with
 * one file per entry: images as entry + ".png", texts as entry + ".txt"
 * (UTF-8). Callers open a pack with load, read its entries and close it with
 * unload.
 */
public final class ResourceArchive {
   private static String folder;

   public static void load(Object[] args) {
      String name = (String)args[0];
      folder = "/" + name + "/";
   }

   public static Image loadImage(Object[] args) {
      String entry = (String)args[0];
      try {
         return Image.createImage(folder + entry + ".png");
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String getText(Object[] args) {
      String entry = (String)args[0];
      InputStream in = GameUtils.getResourceStream(new Object[]{folder + entry + ".txt"});
      if (in == null) {
         return null;
      }
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buffer = new byte[256];
         int n;
         while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
         }
         in.close();
         return new String(out.toByteArray(), "UTF-8");
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static void unload(Object[] args) {
      folder = null;
   }
}
