import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start path as a user takes it, on one running program: the second test restarts from the first one's park. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPathTest {
    private static final String USER = "t" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final String PASSWORD = "Secret9";      // registered and logged in as typed
    private static final String NEW_PASSWORD = "renewed";

    /** the world map's Menu, Change password (opened unless it still is), the three fields, the form drawn, Apply */
    private static void changePassword(String old, String password, String repeat) throws Exception {
        if (GameScreen3.transitions == null) {
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu
            GameRun.choose(Strings.editorTitle);
            GameRun.waitFor("the form", 10, new GameRun.Condition() {
                public boolean holds() {
                    return GameScreen3.transitions != null && GameScreen3.transitions == ItemListScreen.instance;
                }
            });
            assertTrue("the form opens on its first field", ((TextEditor[]) GameRun.field(ItemListScreen.instance, "items"))[0].focused);
        }
        TextEditor[] fields = (TextEditor[]) GameRun.field(ItemListScreen.instance, "items");
        GameRun.fill(fields[0], old);
        GameRun.fill(fields[1], password);
        GameRun.fill(fields[2], repeat);
        GameScreen3.instance.paint(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics()); // drawn as the canvas does
        GameRun.key(GameRun.FIRE);                           // Apply
    }

    @Test
    public void aNewAccountRegistersDownloadsTheDataCreatesTheCharacterAndReachesThePark() throws Exception {
        GameRun.start();                                     // the splash shown, a key on it
        assertSame(GameScreen3.instance, GameRun.display().getCurrent()); // the game's canvas shown
        Integer word = new Integer(GameScreen3.fontNormal.getCount(new Object[] {"word"}));
        assertEquals("one letter after the break keeps its line", "a", GameScreen3.fontNormal.getItems(new Object[] {"word a", word}).lastElement());
        TextEditor name = MainMenuScreen.instance.nameField;
        GameRun.key('2');                                    // a keypad digit on the login's name: its first letter
        String first = name.text;
        GameRun.key('2');                                    // again at once: the next letter in its place
        assertEquals("the second press replaces the letter", 1, name.text.length());
        assertNotEquals("the key's next letter", first, name.text);
        GameRun.key(GameRun.DELETE);
        GameRun.type("ab");                                  // letters: dashes as letters too
        GameRun.key(-3);                                     // left: the cursor between them
        GameRun.type("--");                                  // a dash (no name takes it), again: an underscore before the cursor
        assertEquals("the text after the cursor stays", "_b", name.text);
        GameRun.key(-4);                                     // right: the cursor at the end again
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
        GameRun.outOfTheHome();                              // the park
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
    }

    @Test
    public void cACodeIsRefusedAndMyProfileAnsweredWithTheServersMessageAndUpdateFetchesTheServerListFromTheStandInOrSaysLoadingFailed() throws Exception {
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
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(Strings.accountLabel);                // -55 [5]: no profile name is known
        GameRun.waitFor("the server's answer", 20, GameRun.message("This server keeps no profile pages."));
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

    @Test
    public void dAPasswordChangeWithADifferingRepeatOrAWrongOldPasswordIsRefusedAndAGoodOneIsTheNextLoginsPassword() throws Exception {
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));   // as test c left it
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
        GameRun.logIn(USER, PASSWORD);
        GameRun.waitFor("the old password refused", 20, GameRun.message("Wrong password."));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.RIGHT_SOFT);                     // Back to the login screen
        GameRun.logIn(USER, NEW_PASSWORD);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
    }

    @Test
    public void eTheWorldMapsKeysMoveBetweenItsPlacesAndSelectGoesToThePlaceChosen() throws Exception {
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

    @Test
    public void fAfterTheLakesTutorialRanAndAWorldMapTutorialWasSkippedTheLakeShowsItsMessageAgain() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu (on the beach, as test e left it)
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        GameRun.waitFor("the login screen", 10, GameRun.current(MainMenuScreen.class));
        GameRun.register(USER + "l", PASSWORD);              // a new account
        GameRun.createCharacter();                           // its character, its tutorials to come: the park
        GameRun.throughTheFarmDoor();                        // (the world map's tutorial was read in test b: a skip rearms it)
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsC[1][0]); // Shop: its tutorial's box
        GameRun.waitFor("the shop's tutorial", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.hud != null && LevelMenu.active;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // Info: skipped (the tutorials' counters reset)
        GameRun.key(GameRun.LEFT_SOFT);                      // Back
        GameRun.waitFor("the farm", 10, GameRun.current(MapScreen3.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        GameRun.logIn(USER + "l", PASSWORD);                 // the world map
        for (int visit = 1; visit <= 2; visit++) {
            GameRun.waitFor("the world map's tutorial", 30, new GameRun.Condition() {
                public boolean holds() {
                    return GameRun.current(Config.class).holds() && GameScreen3.hud != null;
                }
            });
            GameRun.key(GameRun.LEFT_SOFT);                  // Info: the tutorial skipped (its counters reset)
            GameRun.key(-4);                                 // to the Lake (23): right, right
            GameRun.key(-4);
            GameRun.key(GameRun.FIRE);                       // Select: the bus lands, the Lake's tutorial
            GameRun.waitFor("the Lake's box after the bus", 30, new GameRun.Condition() {
                public boolean holds() {   // (the skip left no box)
                    return GameRun.current(MapScreen2.class).holds() && Config2.mapId == 23 && !Bouncer.active && GameScreen3.hud != null;
                }
            });
            String[][] pages = (String[][]) GameRun.field(GameScreen3.hud, "pages");
            assertEquals("the Lake's first message on visit " + visit, Strings.getLevelTexts2(new Object[0])[0][0],
                    pages == null ? null : pages[0][0]);
            GameRun.key(GameRun.FIRE);                       // its two pages read
            GameRun.key(GameRun.FIRE);
            GameRun.hold(GameRun.DOWN, new GameRun.Condition() {   // into the bus stop below: the world map
                public boolean holds() {
                    return Bouncer.active;
                }
            }, 5000);
        }
    }
}
