import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The remaining screens as a user takes them, on one running program: the world map's settings, then the park's favourites. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {
    private static final String USER = "s" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    /** the stand-in park's own character (server.Park.GUIDE) */
    private static final int GUIDE = 2000000001;

    private static void onTheWorldMap() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(Strings.registerLabel);
        MainMenuScreen register = MainMenuScreen.instance;
        GameRun.fill(register.nameField, USER);
        GameRun.fill(register.passwordField, "secret");
        GameRun.fill(register.confirmField, "secret");
        GameRun.key(GameRun.FIRE);                           // Register
        GameRun.waitFor("the terms", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Accept
        GameRun.waitFor("the confirmation", 10, GameRun.shown(GameScreen3.menu));
        GameRun.key(GameRun.LEFT_SOFT);                      // Continue: -30, the data, the world map
        GameRun.waitFor("the world map", 60, GameRun.current(Config.class));
    }

    private static void openTheSettings() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu of the world map
        GameRun.choose(Strings.screenItemLabel);
        GameRun.waitFor("the settings", 10, GameRun.current(SettingsMenu.class));
    }

    @Test
    public void aSettingChangedOnTheWorldMapIsStillThereAfterARestart() throws Exception {
        onTheWorldMap();
        openTheSettings();
        int before = SettingsMenu.instance.slotValues[0];
        GameRun.key(-4);                                     // right: toggles the first setting
        assertEquals(1 - before, SettingsMenu.instance.slotValues[0]);
        GameRun.key(GameRun.LEFT_SOFT);                      // Back: saved
        GameRun.waitFor("the world map", 10, GameRun.current(Config.class));
        SettingsMenu.instance = null;                        // a restart: the screen is built anew, the record store stays
        openTheSettings();
        assertEquals(1 - before, SettingsMenu.instance.slotValues[0]);
        GameRun.key(GameRun.LEFT_SOFT);                      // Back
        GameRun.waitFor("the world map", 10, GameRun.current(Config.class));
    }

    @Test
    public void bTheParksCharacterBookmarkedAsAFavouriteIsStillListedAfterARestart() throws Exception {
        GameRun.key(GameRun.FIRE);                           // Select: the park
        GameRun.waitFor("character creation", 20, GameRun.current(PlayScreen.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Done
        GameRun.waitFor("keep this look?", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Yes: -35
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        GameRun.waitFor("the bus", 20, new GameRun.Condition() {
            public boolean holds() {
                return !Bouncer.active;
            }
        });
        MapActor guide = Config2.findActor(new Object[]{new Integer(GUIDE)});
        walkTo(13, 8);                                       // 5 tiles below the park's character (12, 3): out of focus range
        tap(guide.x, guide.y - 4);                           // the character: its menu
        GameRun.waitFor("its menu", 10, GameRun.current(LevelSelectMenu.class));
        tap(Camera.getInstance(new Object[0]).cameraX + 120, Camera.getInstance(new Object[0]).cameraY + 250);  // beside the menu: closed
        GameRun.waitFor("the park, nothing in focus", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == MapScreen2.instance && Config2.focused == null;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu: the tools
        GameRun.choose(TextTable.items[6]);                  // Add current
        GameRun.waitFor("saved", 10, GameRun.message(TextTable.items[2]));
        GameRun.key(GameRun.FIRE);                           // OK

        HighScoreMenu.savedData = GameUtils.loadString(new Object[]{TextTable.items[0]});  // a restart: read from the record store
        HighScoreMenu.loadRecords(new Object[0]);
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu: the tools
        GameRun.choose(TextTable.items[5]);                  // List
        Vector items = (Vector) GameRun.field(ItemListView.getInstance(new Object[0]), "items");
        assertEquals("Guide", ((MenuItem) items.elementAt(0)).label);
        assertTrue(GameScreen3.overlay == ItemListView.getInstance(new Object[0]));
        GameRun.key(GameRun.RIGHT_SOFT);                     // Close
    }

    /** a tap on a map point (the screen shows the map from the camera's corner) */
    private static void tap(int mapX, int mapY) throws InterruptedException {
        Camera camera = Camera.getInstance(new Object[0]);
        int x = mapX * GameScreen2.scale - camera.cameraX;
        int y = mapY * GameScreen2.scale - camera.cameraY;
        GameScreen3.instance.pointerPressed(x, y);
        Thread.sleep(100);
        GameScreen3.instance.pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** taps towards a tile (as far as the screen reaches) until the avatar stands on it */
    private static void walkTo(int col, int row) throws InterruptedException {
        final MapActor self = GameMidlet.profile;
        for (int i = 0; i < 8 && (self.x / 24 != col || self.y / 24 != row); i++) {
            Camera camera = Camera.getInstance(new Object[0]);
            tap(Math.max(camera.cameraX + 12, Math.min(camera.cameraX + 228, col * 24 + 12)),
                    Math.max(camera.cameraY + 12, Math.min(camera.cameraY + 250, row * 24 + 12)));
            int lastX = -1, lastY = -1;
            for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end && (self.x != lastX || self.y != lastY); ) {
                lastX = self.x;
                lastY = self.y;
                Thread.sleep(300);
            }
        }
        assertEquals("tile reached", col * 100 + row, self.x / 24 * 100 + self.y / 24);
    }
}
