import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageAssets extends BasePanel2 {
    public static TileSheet icon;

    static {
        try {
            String name = decodeString(8, stringToChars("\u0002|iO[\u0007NS!jDH"));
            Image image = Image.createImage((new StringBuffer(String.valueOf(Strings.getResourcePath(new Object[0])))).append(name).toString());
            icon = new TileSheet(image, 20 * GameScreen2.scale, 20 * GameScreen2.scale);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static char[] stringToChars(String text) {
        char[] chars;
        if((chars = text.toCharArray()).length < 2) {
            chars[0] = (char)(chars[0] ^ 116);
        }

        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        int length = chars.length;

        for(int index = 0; length > index; index = index + 1) {
            int key;
            switch(index % 7) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 39;
                    break;
                case 5:
                    key = 124;
                    break;
                default:
                    key = 116;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ key));
        }

        return (new String(chars)).intern();
    }
}
