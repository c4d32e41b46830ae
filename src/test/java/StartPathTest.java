import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start path as a user takes it, on one running program: the second test restarts from the first one's park. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPathTest {
    private static final String USER = "t" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final String PASSWORD = "Secret9";      // registered lowercased, logged in as typed

    @Test
    public void aNewAccountRegistersDownloadsTheDataCreatesTheCharacterAndReachesThePark() throws Exception {
        GameRun.start();                                     // the splash shown, a key on it
        assertSame(GameScreen3.instance, GameRun.display().getCurrent()); // the game's canvas shown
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
        GameRun.logIn(USER, "wrong");
        GameRun.waitFor("the server's refusal", 20, GameRun.message("Wrong password."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.RIGHT_SOFT);                     // Back to the login screen
        int account = GameMidlet.profile.kind;
        GameRun.logIn(USER, PASSWORD);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        assertEquals(account, GameMidlet.profile.kind);
        assertNotNull(GameScreen3.hud);                      // the tutorial of the character made in (a)
        for (int page = 0; page < 5 && GameScreen3.hud != null; page++) {
            GameRun.key(GameRun.FIRE);                       // its pages, then it closes
        }
        assertNull(GameScreen3.hud);
        GameRun.key(GameRun.FIRE);                           // Select: the park
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
    }

    @Test
    public void cACodeIsRefusedWithTheServersMessageAndUpdateFetchesTheServerListFromTheStandInOrSaysLoadingFailed() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        GameRun.waitFor("the login screen", 10, GameRun.current(MainMenuScreen.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(Strings.enterCodeLabel);
        GameRun.waitFor("the code's field", 10, GameRun.shown(GameScreen3.menu));
        GameRun.type("freegift");
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.waitFor("the confirmation", 10, GameRun.message(Strings.confirmCodeText));
        GameRun.key(GameRun.FIRE);                           // Yes: -55 [4]["freegift"]
        GameRun.waitFor("the server's refusal", 20, GameRun.message("The code \"freegift\" is not valid."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.toServerList(USER, PASSWORD);
        final int slot = SettingsMenu.getInstance(new Object[0]).slotValues[4];
        GameRun.key(GameRun.LEFT_SOFT);                      // Update: the list from the stand-in's HTTP side
        GameRun.waitFor("the fetched list", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(MapScreen.class).holds() && "Stand-in".equals(GameMidlet.stringTable[slot][0][0]);
            }
        });
        assertEquals("127.0.0.1:8765", GameMidlet.stringTable[slot][0][1]);
        server.GameServer.http.stop(0);
        GameRun.key(GameRun.LEFT_SOFT);                      // Update with nothing serving the list
        GameRun.waitFor("the failure", 20, GameRun.message(Strings.loadFailedText));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.FIRE);                           // the fetched server (its group is open as in b): -2
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
    }
}
