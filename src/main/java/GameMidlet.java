import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    // the local player; replaced by GameController from the login reply (-4)
    public static MapActor profile = new MapActor();
    // the player's stat block (level, points, strength ..., hits, misses)
    public static CharacterStats audio = new CharacterStats();
    // zone/mode the client is in, sent in message -1; 8 = menu, before a zone is chosen
    public static int levelCount = 8;
    // distribution id and partner text, persisted by SaveManager.saveSettings/loadSettings
    public static byte flavor;
    public static String resourceText = "";
    public static String serverUrl;
    public static String homeUrl;
    public static int counter;
    public static byte regionId;
    public static String regionName;
    public static Vector queue;
    public static Vector storageItems = new Vector();
    // read only by GameDataLoader.computeKey
    public static int seed;
    public static String primaryText = "";
    public static String secondaryText = "";

    // server list per region slot: [slot][group][0] = group name, [slot][group][k + 1] = name of server k
    public static String[][][] stringTable = new String[][][] {
        { { "Local", "Local server" } },
        { { "Local", "Local server" } } };
    // [slot][group][k] = host of server k
    public static String[][][] labelTable = new String[][][] {
        { { "127.0.0.1" } },
        { { "127.0.0.1" } } };
    // [slot][group][k] = port of server k
    public static int[][][] idTable = new int[][][] {
        { { 8765 } },
        { { 8765 } } };
    // [slot][k] = addresses a new server list is fetched from (the stand-in serves it next to its port)
    public static String[][] pairTable = new String[][] {
        { "http://127.0.0.1:8766/servers" },
        { "http://127.0.0.1:8766/servers" } };

    public GameMidlet() {
    }

    protected void startApp() {
        if (instance == null) {
            instance = this;
            BlankPageScreen.loadStrings(new Object[0]);
            PagedMenu.initTitles(new Object[0]);
            SaveManager.loadSettings(new Object[0]);
            GameScreen3 canvas = new GameScreen3();
            // the frame images (corner sheet of the list highlight on the server list, borders); releaseResources drops them again
            GameScreen3.cache.loadSprites(new Object[0]);
            // what the canvas's size change does for the dialog box (MicroEmulator sends none): closeDialog needs its text lines
            GameScreen3.dialogs.layout(new Object[0]);
            Display.getDisplay(this).setCurrent(new SplashCanvas());   // a key on it hands the display to the canvas
            NetworkConnection.getInstance(new Object[0]).messageSender = GameController.getInstance(new Object[0]);
            SplashScreen.getInstance(new Object[0]).onEnter(new Object[0]);
            new Thread(canvas).start();
            return;
        }
        Display.getDisplay(this).setCurrent(GameScreen3.instance);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        SaveManager.saveSettings(new Object[0]);
        NetworkConnection.getInstance(new Object[0]).disconnect(new Object[0]);
    }

    public static void quit(Object[] args) {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    public static void openUrl(Object[] args) {
        String url = (String) args[0];
        try {
            instance.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // the payment option: a text message {body} to {number}, sent through what the device offers
    public static void startTask(Object[] args) {
        String number = (String) args[0];
        String body = (String) args[1];
        StringBuffer url = new StringBuffer("sms:").append(number);
        if (body != null && body.length() > 0) {
            url.append("?body=").append(body);
        }
        openUrl(new Object[] { url.toString() });
    }

    // GET url; the body as text, null on failure
    public static String httpGet(Object[] args) {
        String url = (String) args[0];
        HttpConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            in = connection.openInputStream();
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
