import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen2 extends GameCanvasScreen {
    public static SplashScreen2 instance;
    public int phase = 0;
    public static Image splashImage;

    public static SplashScreen2 getInstance(Object[] args) {
        if (instance == null)
            return instance = new SplashScreen2();
        return instance;
    }

    public final void onEnter(Object[] args) {
        GameScreen3.messages.removeAllElements();
        GameScreen3.instance.relayout(new Object[0]);
        LevelSelectScreen2.ready = true;
        try {
            splashImage = Image.createImage(
                    new StringBuffer(String.valueOf(Strings.getBasePath(new Object[0]))).append(imageSuffix)
                            .toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onEnter(new Object[0]);
    }

    private static final String imageSuffix = decryptString(41, toXorChars("D\u001b\u001e]v&\u0016G\u0005\u0015"));

    public final void onHide(Object[] args) {
        String[] table = GameCanvasScreen.getLabelTable();
        if (phase > 21) {
            Config2.screenWidth = GameMidlet.profile.x;
            Config2.screenHeight = GameMidlet.profile.y;
            LevelSelectScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
            if (table != null) {
                phase++;
                return;
            }
        }
        if (phase == 0) {
            GameScreen3.cache.loadSprites(new Object[0]);
        }
        phase++;
    }

    public final void paint(Object[] paintParams) {
        Graphics g = (Graphics) paintParams[0];
        GameScreen3.cache.drawTiledBackground(new Object[]{g});
        if (phase > 1) {
            g.drawImage(splashImage, GameScreen3.centerX,
                    GameScreen3.bottomY / 2, 3);
        }
    }

    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2)
            arr[0] = (char) (arr[0] ^ '\021');
        return arr;
    }

    private static String decryptString(int key, char[] arr) {
        for (int n = arr.length, i = 0; n > i; i++) {
            arr[i] ^= key ^ "\036B[\025,g\021".charAt(i % 7);
        }
        return new String(arr).intern();
    }
}
