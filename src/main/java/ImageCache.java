import java.io.IOException;
import javax.microedition.lcdui.Image;

/** Loads a menu image by its absolute path in the jar (null when absent). */
public final class ImageCache {
   public static Image loadImage(Object[] args) {
      String path = (String)args[0];
      try {
         return Image.createImage(path);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }
}
