import javax.microedition.lcdui.Image;

/**
 * Cache slot of an image fetched from the server (SaveManager sprite and
 * sound caches, GameDataLoader entry cache). A slot made while the request
 * is still in flight has no image and frame -1; once the image arrives the
 * slot holds it and frame is the last-used time in seconds, refreshed on
 * each use and read by the caches' pruning.
 */
public final class ImageHolder {
   public Image image;
   public int width;
   public int height;
   public int frame;

   public ImageHolder() {
      this.frame = -1;
   }

   public ImageHolder(Image image) {
      this.image = image;
      this.width = image.getWidth();
      this.height = image.getHeight();
      this.frame = (int)(System.currentTimeMillis() / 1000L);
   }
}
