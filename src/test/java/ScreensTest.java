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
        GameRun.register(USER, "secret");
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
        GameRun.createCharacter();
        MapActor guide = Config2.findActor(new Object[]{new Integer(GUIDE)});
        GameRun.walkTo(13, 8);                               // 5 tiles below the park's character (12, 3): out of focus range
        GameRun.tap(guide.x, guide.y - 4);                   // the character: its menu
        GameRun.waitFor("its menu", 10, GameRun.current(LevelSelectMenu.class));
        GameRun.tap(Camera.getInstance(new Object[0]).cameraX + 120, Camera.getInstance(new Object[0]).cameraY + 250); // beside the menu: closed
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
        GameRun.key(GameRun.FIRE);                           // Close
    }

    /** Menu, Menu, List: the friends list (ListScreen, cached after the first time) with this many rows; Back */
    private static void friendsListed(final int count) throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.choose(Strings.menuLabel);
        GameRun.pick(Strings.list);
        GameRun.waitFor(count + " friends listed", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(ListScreen.class).holds() && ListScreen.savedItems != null && ListScreen.savedItems.size() == count;
            }
        });
        GameRun.key(GameRun.RIGHT_SOFT);                     // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
    }

    @Test
    public void cAnAcceptedFriendRequestPutsThePlayerInTheFriendsList() throws Exception {
        friendsListed(0);
        MapActor self = GameMidlet.profile;
        ParkTest.Visitor visitor = new ParkTest.Visitor("f" + USER);
        visitor.join(Config2.mapId, self.x + 2 * GameRun.TILE, self.y);
        final int visitorId = visitor.id;
        GameRun.waitFor("the other player", 10, new GameRun.Condition() {
            public boolean holds() {
                return Config2.findActor(new Object[]{new Integer(visitorId)}) != null;
            }
        });
        MapActor other = Config2.findActor(new Object[]{new Integer(visitorId)});
        GameRun.tap(other.x, other.y - 4);                   // the other player: its menu
        GameRun.pick(Strings.retreat);                       // Add friend: -21
        visitor.await(-21, self.kind);
        GameRun.waitFor("request sent", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);
        ParkTest.Visitor.Body body = new ParkTest.Visitor.Body();
        body.writeInt(self.kind);                            // the other accepts: -19
        body.writeBoolean(true);
        visitor.send(-19, body);
        GameRun.waitFor("the answer", 10, GameRun.message(visitor.user + " accepted your friend request."));
        GameRun.key(GameRun.FIRE);
        visitor.close();                                     // gone from the map (out of focus)
        GameRun.waitFor("the other player gone", 10, new GameRun.Condition() {
            public boolean holds() {
                return Config2.findActor(new Object[]{new Integer(visitorId)}) == null && Config2.focused == null;
            }
        });
        friendsListed(1);
        assertEquals(visitor.user, ((MapActor) ListScreen.savedItems.elementAt(0)).label);
    }

    @Test
    public void dLoggingOutFromTheParkReturnsToTheLoginScreenWhereTheUserLogsInAgain() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu, Menu, Log out
        GameRun.choose(Strings.menuLabel);
        GameRun.pick(Strings.logOutLabel);
        GameRun.waitFor("the login screen", 10, GameRun.current(MainMenuScreen.class));
        assertEquals(-1, Config2.mapId);
        GameRun.logIn(USER, "secret");                       // and in again: the world map
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
    }

}
