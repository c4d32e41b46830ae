import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start path as a user takes it, on one running program: the second test restarts from the first one's park. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPathTest {
    private static final String USER = "t" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final String PASSWORD = "secret";
    private static final String NEW_PASSWORD = "renewed";

    private static void logIn(String password) throws InterruptedException {
        GameRun.waitFor("the login screen", 10, GameRun.current(MainMenuScreen.class));
        MainMenuScreen login = MainMenuScreen.instance;
        GameRun.fill(login.nameField, USER);
        GameRun.fill(login.passwordField, password);
        // Log in: the server list, the group, its server: -2 (a second login in a run may need one key less)
        for (int i = 0; i < 3 && GameScreen3.popup == null
                && (GameScreen3.currentScreen instanceof MainMenuScreen || GameScreen3.currentScreen instanceof MapScreen); i++) {
            GameRun.key(GameRun.FIRE);
        }
    }

    /** the world map's Menu, Change password (opened unless it still is), the three fields, Apply */
    private static void changePassword(String old, String password, String repeat) throws Exception {
        if (GameScreen3.transitions == null) {
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu
            GameRun.choose(Strings.editorTitle);
            GameRun.waitFor("the form", 10, new GameRun.Condition() {
                public boolean holds() {
                    return GameScreen3.transitions != null && GameScreen3.transitions == ItemListScreen.instance;
                }
            });
        }
        TextEditor[] fields = (TextEditor[]) GameRun.field(ItemListScreen.instance, "items");
        GameRun.fill(fields[0], old);
        GameRun.fill(fields[1], password);
        GameRun.fill(fields[2], repeat);
        GameRun.key(GameRun.FIRE);                           // Apply
    }

    @Test
    public void aNewAccountRegistersDownloadsTheDataCreatesTheCharacterAndReachesThePark() throws Exception {
        GameRun.start();
        GameRun.register(USER, PASSWORD);                    // -30, then the data download: the world map
        GameRun.createCharacter();                           // -35: the park
        assertEquals(USER, GameMidlet.profile.caption);
        assertEquals(9, GameMidlet.levelCount);
    }

    @Test
    public void bAfterARestartAWrongPasswordIsRefusedWithTheServersMessageAndTheRightOneLogsInAndReachesThePark() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        logIn("wrong");
        GameRun.waitFor("the server's refusal", 20, GameRun.message("Wrong password."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.RIGHT_SOFT);                     // Back to the login screen
        int account = GameMidlet.profile.kind;
        logIn(PASSWORD);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        assertEquals(account, GameMidlet.profile.kind);
        assertNotNull(GameScreen3.hud);                      // the tutorial of the character made in (a)
        for (int page = 0; page < 5 && GameScreen3.hud != null; page++) {
            GameRun.key(GameRun.FIRE);                       // its pages, then it closes
        }
        assertNull(GameScreen3.hud);
        GameRun.outOfTheHome();                              // the park
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
    }

    @Test
    public void cAPasswordChangeWithADifferingRepeatOrAWrongOldPasswordIsRefusedAndAGoodOneIsTheNextLoginsPassword() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu of the park
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        logIn(PASSWORD);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        changePassword(PASSWORD, NEW_PASSWORD, "other");
        GameRun.waitFor("the client's refusal", 10, GameRun.message(Strings.registerErrors[3]));
        GameRun.key(GameRun.FIRE);                           // OK: the form again
        changePassword("wrong", NEW_PASSWORD, NEW_PASSWORD);  // -62
        GameRun.waitFor("the server's refusal", 10, GameRun.message("Wrong password."));
        GameRun.key(GameRun.FIRE);                           // OK
        changePassword(PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        GameRun.waitFor("the change", 10, GameRun.message("Password changed."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.outOfTheHome();                              // the park
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        logIn(PASSWORD);
        GameRun.waitFor("the old password refused", 20, GameRun.message("Wrong password."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.RIGHT_SOFT);                     // Back to the login screen
        logIn(NEW_PASSWORD);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
    }

    @Test
    public void dTheWorldMapsKeysMoveBetweenItsPlacesAndSelectGoesToThePlaceChosen() throws Exception {
        Config map = Config.getInstance(new Object[0]);
        assertEquals(0, map.selectedIndex8);                 // Home
        GameRun.key(-4);                                     // right (ModeCycler)
        assertEquals(3, map.selectedIndex8);
        GameRun.key(-4);
        assertEquals(4, map.selectedIndex8);
        GameRun.key(-1);                                     // up
        assertEquals(1, map.selectedIndex8);
        GameRun.key(GameRun.FIRE);                           // Select (ModeSelectTask): -1 [9], then the area's map
        GameRun.waitFor("the beach", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(MapScreen2.class).holds() && Config2.mapId == 13;
            }
        });
    }
}
