/*
 * Holds the frame width, height and count of a sprite, with its raw pixel bytes and an Image.
 */
import javax.microedition.lcdui.Image;

public final class Sprite {
    public short frameWidth;
    public short frameHeight;
    public short frameCount;
    public byte[] pixelData;
    public Image image;
}
