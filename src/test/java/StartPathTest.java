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
}
