import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The program as a user runs it: the stand-in server in this JVM on 127.0.0.1:8765 (where the
 * built-in server list points) and GameMidlet under MicroEmulator without a window, started once
 * per JVM (the MIDlet keeps its state in statics; the pom gives each test class its own JVM), so the
 * tests of a class run in order on one program. Input goes through the canvas.
 */
final class GameRun {
    interface Condition {
        boolean holds();
    }

    // MicroEmulator's key codes
    static final int DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, DELETE = -8;
    /** a map tile's size in pixels */
    static final int TILE = 24;

    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        Thread serverThread = new Thread(new Runnable() {
            public void run() {
                try {
                    server.GameServer.main(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "stand-in server");
        serverThread.setDaemon(true);
        serverThread.start();
        // the MIDlet's classes are the test's own, so its statics can be read directly
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "GameMidlet"});
        waitFor("the splash", 30, new Condition() {
            public boolean holds() {
                return display().getCurrent() instanceof SplashCanvas;
            }
        });
        ((SplashCanvas) display().getCurrent()).keyPressed(FIRE); // any key: the game's canvas
        waitFor("the login screen", 30, current(MainMenuScreen.class));
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** one press and release of a key (a key code as MicroEmulator sends it: -1..-7 arrows, fire, soft keys; a character) */
    static void key(int code) throws InterruptedException {
        GameScreen3.instance.keyPressed(code);
        Thread.sleep(120);
        GameScreen3.instance.keyReleased(code);
        Thread.sleep(120);
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    static Condition current(final Class screen) {
        return new Condition() {
            public boolean holds() {
                return screen.isInstance(GameScreen3.currentScreen) && GameScreen3.popup == null;
            }
        };
    }

    static Condition shown(final BasePanel popup) {
        return new Condition() {
            public boolean holds() {
                return GameScreen3.popup == popup;
            }
        };
    }

    /** the message box with this text */
    static Condition message(final String text) {
        return new Condition() {
            public boolean holds() {
                return GameScreen3.popup == GameScreen3.dialogs && text.equals(popupText());
            }
        };
    }

    private static Object popupText() {
        try {
            return field(GameScreen3.dialogs, "title");
        } catch (Exception e) {
            return e;
        }
    }

    /** a private field of the program, e.g. the text a popup shows */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** in the list the last key opened: moves down to the entry and selects it */
    static void choose(String label) throws Exception {
        final ItemListView list = ItemListView.getInstance(new Object[0]);
        waitFor("the list", 5, new Condition() {
            public boolean holds() {
                return GameScreen3.overlay == list;
            }
        });
        java.util.Vector items = (java.util.Vector) field(list, "items");
        int row = 0;
        while (row < items.size() && !label.equals(((MenuItem) items.elementAt(row)).label)) {
            row++;
        }
        if (row == items.size()) {
            fail("no entry " + label + " in the list");
        }
        while (((Integer) field(list, "selectedIndex")).intValue() != row) {
            key(((Integer) field(list, "selectedIndex")).intValue() > row ? -1 : DOWN);   // up or down to it
        }
        key(LEFT_SOFT);
    }

    /** in the park's menu of tiles (LevelSelectMenu): moves right to the entry and selects it */
    static void pick(String label) throws Exception {
        LevelSelectMenu menu = LevelSelectMenu.getInstance(new Object[0]);
        waitFor("the menu", 10, current(LevelSelectMenu.class));
        java.util.Vector items = (java.util.Vector) field(menu, "items");
        for (int i = 0; !label.equals(((MenuItem) items.elementAt(((Integer) field(menu, "selectedIndex")).intValue())).label); i++) {
            if (i == items.size()) {
                fail("no entry " + label + " in the menu");
            }
            key(-4);
        }
        key(RIGHT_SOFT);
    }

    /** moves the focus down to a text field, deletes what it holds and types the text */
    static void fill(TextEditor field, String text) throws InterruptedException {
        for (int i = 0; i < 3 && !field.focused; i++) {
            key(DOWN);
        }
        for (int i = field.text.length(); i > 0; i--) {
            key(DELETE);
        }
        type(text);
    }

    /** from the login screen: Menu, Register, the form, the terms, Continue: -30, the data download, the world map */
    static void register(String user, String password) throws Exception {
        key(LEFT_SOFT);                                      // Menu
        choose(Strings.registerLabel);
        MainMenuScreen register = MainMenuScreen.instance;
        fill(register.nameField, user);
        fill(register.passwordField, password);
        fill(register.confirmField, password);
        key(FIRE);                                           // Register
        waitFor("the terms", 10, shown(GameScreen3.dialogs));
        key(FIRE);                                           // Accept
        waitFor("the confirmation", 10, shown(GameScreen3.menu));
        key(LEFT_SOFT);                                      // Continue
        waitFor("the world map", 60, current(Config.class));
    }

    /** from the login screen: name and password, Log in: the server list */
    static void toServerList(String user, String password) throws Exception {
        waitFor("the login screen", 10, current(MainMenuScreen.class));
        fill(MainMenuScreen.instance.nameField, user);
        fill(MainMenuScreen.instance.passwordField, password);
        key(FIRE);                                           // Log in: the server list
    }

    /** from the login screen to the server list, its server (its group opened once): -2 */
    static void logIn(String user, String password) throws Exception {
        toServerList(user, password);
        if (!((Boolean) field(MapScreen.instance, "expanded")).booleanValue()) {
            key(FIRE);                                       // the group
        }
        key(FIRE);                                           // its server: -2
    }

    /** the own house (BoardScreen, zone 11) open and taking keys (the way in drops keys) */
    static final Condition IN_THE_HOUSE = new Condition() {
        public boolean holds() {
            return GameScreen3.currentScreen == BoardScreen.instance && GameScreen3.popup == null && GameScreen3.overlay == null
                    && GameScreen3.transitionState == -1 && !BoardScreen.isDone;
        }
    };

    /** from the world map: Select on its first place, the home (zone 11), then out of the house: the park (0) */
    static void outOfTheHome() throws Exception {
        key(FIRE);                                           // Select: Home
        leaveTheHouse();
    }

    private static void leaveTheHouse() throws Exception {
        waitFor("the home", 20, IN_THE_HOUSE);
        key(RIGHT_SOFT);                                     // leave: the park
    }

    /** from the world map of a new character: its home, where the character is made (the look kept, -35), then the park */
    static void createCharacter() throws Exception {
        key(FIRE);                                           // Select: Home
        waitFor("character creation", 20, current(PlayScreen.class));
        key(LEFT_SOFT);                                      // Done
        waitFor("keep this look?", 10, shown(GameScreen3.dialogs));
        key(FIRE);                                           // Yes
        leaveTheHouse();
        soundDialog();
        waitFor("the park", 20, current(MapScreen2.class));
        waitFor("the bus", 20, new Condition() {
            public boolean holds() {
                return !Bouncer.active;
            }
        });
    }

    /** the server's first offer of a tune in this run (-50: the park, a table's start): its sound dialog, 50% (-51: the tune) */
    static void soundDialog() throws Exception {
        if (SoundPlayer.instance.state == -1) {
            waitFor("the sound dialog", 20, new Condition() {
                public boolean holds() {
                    return GameScreen3.popup == GameScreen3.dialogs && String.valueOf(popupText()).startsWith("Music");
                }
            });
            key(FIRE);                                       // 50%
        }
    }

    /** holds a key until the condition (if any) holds or the time is up */
    static void hold(int code, Condition until, int millis) throws InterruptedException {
        GameScreen3.instance.keyPressed(code);
        long end = System.currentTimeMillis() + millis;
        while ((until == null || !until.holds()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        GameScreen3.instance.keyReleased(code);
        Thread.sleep(200);
    }

    /** taps a thing on the map where it is now, dy above or below its point, until the condition holds (again if it walked on or a
     *  tap went unanswered): at most so many taps, each given so many milliseconds */
    static void tapUntil(Entity thing, int dy, Condition until, int taps, int millis) throws InterruptedException {
        for (int i = 0; i < taps && !until.holds(); i++) {
            tap(thing.x, thing.y + dy);
            for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !until.holds(); ) {
                Thread.sleep(50);
            }
        }
    }

    /** a tap on a map point (the screen shows the map from the camera's corner); released as a frame begins, and not in
     *  the frame whose end prunes the caches (and may collect garbage): a release that comes after a frame has read its
     *  input is cleared, unread, at that frame's end */
    static void tap(int mapX, int mapY) throws InterruptedException {
        Camera camera = Camera.getInstance(new Object[0]);
        int x = mapX * GameScreen2.scale - camera.cameraX;
        int y = mapY * GameScreen2.scale - camera.cameraY;
        GameScreen3.instance.pointerPressed(x, y);
        Thread.sleep(100);
        for (int tick = GameScreen3.tickCounter; GameScreen3.tickCounter == tick || GameScreen3.tickCounter % 20 == 10; ) {
            Thread.sleep(1);
        }
        GameScreen3.instance.pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** taps towards a tile (as far as the screen reaches) until the avatar stands on it */
    static void walkTo(int col, int row) throws InterruptedException {
        MapActor self = GameMidlet.profile;
        for (int i = 0; i < 8 && (self.x / TILE != col || self.y / TILE != row); i++) {
            Camera camera = Camera.getInstance(new Object[0]);
            tap(Math.max(camera.cameraX + 12, Math.min(camera.cameraX + 228, col * TILE + TILE / 2)),
                    Math.max(camera.cameraY + 12, Math.min(camera.cameraY + 250, row * TILE + TILE / 2)));
            int lastX = -1, lastY = -1;
            for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end && (self.x != lastX || self.y != lastY); ) {
                lastX = self.x;
                lastY = self.y;
                Thread.sleep(300);
            }
        }
        assertEquals("column reached", col, self.x / TILE);
        assertEquals("row reached", row, self.y / TILE);
    }

    /** walks by keys, in short steps (a faster game speed makes longer ones overshoot), towards a map point (across, then
     *  along) until the condition holds (null: until there) */
    static void stepTo(int x, int y, Condition until) throws InterruptedException {
        for (int i = 0; i < 120 && (until != null ? !until.holds()
                : Math.abs(x - GameMidlet.profile.x) > 6 || Math.abs(y - GameMidlet.profile.y) > 6); i++) {
            int dx = x - GameMidlet.profile.x;
            int dy = y - GameMidlet.profile.y;
            if (Math.abs(dx) > 6) {
                hold(dx > 0 ? -4 : -3, null, Math.min(300, Math.abs(dx) * 3));
            } else {
                hold(dy > 0 ? DOWN : -1, null, Math.min(300, Math.abs(dy) * 3 + 40));
            }
        }
    }

    /** through the park's farm door (tile 12,3) */
    static void throughTheFarmDoor() throws Exception {
        stepTo(12 * TILE + TILE / 2, 3 * TILE + TILE / 2, new Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen != MapScreen2.instance;
            }
        });
        waitFor("the own farm", 30, current(MapScreen3.class));
    }

    /** from the park: Menu, the park menu, More, Inventory (-47): the inventory's pages */
    static void toTheInventory() throws Exception {
        key(LEFT_SOFT);                                      // Menu
        choose(Strings.menuLabel);                           // the park menu
        pick(Strings.more);
        pick(Strings.inventory);
        waitFor("the inventory", 10, current(BlankPageScreen.class));
    }

    /** the count of a code in a list of CodeRecords (the farm's stocks) */
    static int count(java.util.Vector records, int code) {
        for (int i = 0; records != null && i < records.size(); i++) {
            CodeRecord record = (CodeRecord) records.elementAt(i);
            if (record.code == code) {
                return record.count;
            }
        }
        return 0;
    }

    /** the count of a code in a list of RecordEntries (the inventory) */
    static int countOf(java.util.Vector inventory, int code) {
        for (int i = 0; inventory != null && i < inventory.size(); i++) {
            RecordEntry entry = (RecordEntry) inventory.elementAt(i);
            if (entry.code == code) {
                return entry.count;
            }
        }
        return 0;
    }

    /** from the games hub: the game's cell, its first room, its table list */
    static void toTableList(int cell) throws Exception {
        waitFor("the games hub", 20, current(LevelSelectScreen2.class));
        Thread.sleep(1000);
        LevelSelectScreen2 hub = (LevelSelectScreen2) GameScreen3.currentScreen;
        for (int i = 0; i < 8 && ((Integer) field(hub, "selectedCell")).intValue() != cell; i++) {
            key(((Integer) field(hub, "selectedCell")).intValue() < cell ? -4 : -3);
        }
        key(FIRE);                                           // the game: -1 [3], 61, its rooms
        waitFor("the room list", 20, new Condition() {
            public boolean holds() {
                return current(ItemScreen.class).holds() && ItemScreen.instance.items != null && ItemScreen.instance.items.size() > 0;
            }
        });
        Thread.sleep(1000);
        key(FIRE);                                           // the first room: its tables
        waitFor("the table list", 20, new Condition() {
            public boolean holds() {
                return current(LevelSelectScreen.class).holds() && LevelSelectScreen.instance.levels != null
                        && LevelSelectScreen.instance.levels.size() > 0;
            }
        });
        Thread.sleep(1000);
    }

    /** a frame drawn onto the image as the canvas does: the pixels of its rows y to y + h */
    static int[] drawn(javax.microedition.lcdui.Image screen, int y, int h) {
        GameScreen3.instance.paint(screen.getGraphics());
        int[] rgb = new int[240 * h];
        screen.getRGB(rgb, 0, 240, 0, y, 240, h);
        return rgb;
    }

    /** Ready at a table: the stand-in owner starts the game */
    static void ready() throws Exception {
        key(FIRE);
        waitFor("the start of the game", 20, new Condition() {
            public boolean holds() {
                return GameScreen.paused;
            }
        });
    }

    /** the other player seated at the table, or null */
    static MapActor opponent() {
        for (int i = 0; i < GameScreen.paintHud.size(); i++) {
            MapActor a = (MapActor) GameScreen.paintHud.elementAt(i);
            if (a.kind != -1 && a.kind != GameMidlet.profile.kind) {
                return a;
            }
        }
        return null;
    }

    static void waitFor(String what, int seconds, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (screen: " + GameScreen3.currentScreen + ", popup: " + GameScreen3.popup
                        + (GameScreen3.popup == GameScreen3.dialogs ? " \"" + popupText() + "\"" : "") + ")");
            }
            Thread.sleep(50);
        }
    }
}
