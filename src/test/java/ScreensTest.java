import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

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
    public void aTheServersRequestListShowsRowsAndAChosenRowIsSentAndAnswered() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu of the world map
        GameRun.choose(Strings.requestItemLabel);            // Support: -55 [6], the server's list (-107)
        GameRun.waitFor("the request list", 10, GameRun.current(BlankPageScreen.class));
        Vector rows = ((Vector[]) GameRun.field(BlankPageScreen.instance, "pages"))[0];
        assertEquals(3, rows.size());                        // shoes, shirt, hair
        assertTrue(rows.elementAt(0) instanceof ItemSlotWidget);
        GameRun.key(GameRun.FIRE);                           // the first row: asks to confirm
        GameRun.waitFor("the confirmation", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Select: -107 [0][10]
        GameRun.waitFor("the answer", 10, GameRun.message("Your request for new shoes is noted, " + USER + "."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.LEFT_SOFT);                      // Back
        GameRun.waitFor("the world map", 10, GameRun.current(Config.class));
    }

    @Test
    public void aUTheBonusListOpensAndItsLinksOpenThroughTheDevice() throws Exception {
        final Vector requests = new Vector();                // what the program asks the device to open (platformRequest)
        final MicroEmulator device = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            requests.addElement(args[0]);
                            return Boolean.FALSE;
                        }
                        return method.invoke(device, args);
                    }
                }));
        try {
            openTheBonusList();
            GameRun.choose("1000 coins");                    // the payment row: a text message, nothing paid
            GameRun.waitFor("the text message", 5, GameRun.current(Config.class));
            assertEquals("sms:8765?body=COINS " + USER, requests.elementAt(0));
            openTheBonusList();
            GameRun.choose("Game page");                     // the link row
            GameRun.waitFor("the page", 5, GameRun.current(Config.class));
            assertEquals("http://127.0.0.1:8765/" + USER, requests.elementAt(1));
            openTheBonusList();
            final ItemListView list = ItemListView.getInstance(new Object[0]);
            GameRun.waitFor("the list in place", 5, new GameRun.Condition() {
                public boolean holds() {
                    try {
                        return ((Integer) GameRun.field(list, "anchorY")).intValue() == list.top;
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
            Camera camera = Camera.getInstance(new Object[0]);
            GameRun.tap(camera.cameraX + list.left + list.width / 2, camera.cameraY + list.top + list.height + 4); // just below the last row, inside the list's frame
            GameRun.waitFor("a row chosen", 5, new GameRun.Condition() {
                public boolean holds() {
                    return requests.size() == 3;
                }
            });
            assertEquals("a tap just below the last row (1000 coins) chooses that row", "sms:8765?body=COINS " + USER, requests.elementAt(2));
        } finally {
            MIDletBridge.setMicroEmulator(device);
        }
    }

    /** the world map's Menu, Bonus: -55 [3], the server's list (-42) */
    private static void openTheBonusList() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu of the world map
        GameRun.choose(Strings.statusItemLabel);
        GameRun.waitFor("the bonus list", 10, new GameRun.Condition() {
            public boolean holds() {
                try {
                    Vector items = (Vector) GameRun.field(ItemListView.getInstance(new Object[0]), "items");
                    return GameScreen3.overlay == ItemListView.getInstance(new Object[0]) && "Game page".equals(((MenuItem) items.elementAt(0)).label);
                } catch (Exception e) {
                    return false;
                }
            }
        });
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
