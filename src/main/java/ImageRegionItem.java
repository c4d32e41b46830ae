/*
 * Menu entry that draws one image, loaded once at construction, centred on the position given to
 * draw; label and action pass to MenuItem.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ImageRegionItem extends MenuItem {

    private final Image image;

    public ImageRegionItem(String imagePath, String cidToUnicode, Task action) {
        super(cidToUnicode, action);
        image = ImageCache.loadImage(new Object[] {imagePath});
    }

    @Override
    public final void draw(Object[] args) {
        // args must hold the Graphics, then x and y as Integers, in that order.
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        // Anchor 3 is HCENTER|VCENTER, so (x, y) is the image centre; transform 0 draws it
        // unrotated.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, 3);
    }
}
