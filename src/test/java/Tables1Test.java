import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The card lobby, Tiến lên and Phỏm as a user plays them (one running program): a new account goes from the world
 * map's Menu 'Games' to the hub, picks a game, the first room and a table, where the stand-in sits and owns the table.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Tables1Test {
    private static final String USER = "l" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int UP = -1, LEFT = -3, RIGHT = -4, TIEN_LEN = 0, PHOM = 1;

    /** from the start, a table or a table list: the hub, the game's cell, the first room; then the table list */
    private static void toTables(int cell) throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen instanceof MainMenuScreen) {
            GameRun.register(USER, "secret");
        }
        if (GameScreen3.currentScreen instanceof Config) {   // the world map
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu
            GameRun.choose(Strings.gamesLabel);
            GameRun.waitFor("the games hub", 20, GameRun.current(LevelSelectScreen2.class));
            Image screen = Image.createImage(240, 320);      // the hub drawn over another colour covers it all
            Graphics g = screen.getGraphics();
            g.setColor(0xFF00FF);
            g.fillRect(0, 0, 240, 320);
            int[] rgb = GameRun.drawn(screen, 0, GameScreen3.bottomY - GameScreen3.lineCount);
            for (int i = 0; i < rgb.length; i++) {
                assertTrue("the screen before the hub at " + i % 240 + "," + i / 240, (rgb[i] & 0xFFFFFF) != 0xFF00FF);
            }
        } else {
            if (GameScreen3.currentScreen instanceof GameScreen) {
                leave();
            }
            GameRun.key(GameRun.RIGHT_SOFT);                 // Back: the room list
            GameRun.waitFor("the room list", 10, GameRun.current(ItemScreen.class));
            Thread.sleep(1000);
            GameRun.key(GameRun.RIGHT_SOFT);                 // the hub
        }
        GameRun.toTableList(cell);
    }

    private static void sitAt(int cell, final Class screen) throws Exception {
        toTables(cell);
        GameRun.key(GameRun.FIRE);                           // the first table
        GameRun.waitFor("the table with the stand-in", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(screen).holds() && GameRun.opponent() != null && GameScreen3.popup == null;
            }
        });
        Thread.sleep(1000);
    }

    /** the table menu: Quit; back to the table list */
    private static void leave() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(Strings.quitText);
        GameRun.waitFor("the table list", 20, GameRun.current(LevelSelectScreen.class));
        Thread.sleep(1000);
    }

    private static String bubble(MapActor a) {
        return a.currentTask == null || a.currentTask.lines == null ? null : a.currentTask.lines[0];
    }

    /** the tune last received (-51) is being played */
    private static GameRun.Condition playing(final int id) {
        return new GameRun.Condition() {
            public boolean holds() {
                try {
                    Player player = (Player) GameRun.field(SoundPlayer.instance, "player");
                    return SoundPlayer.instance.idQueue != null && SoundPlayer.instance.idQueue.lastElement().equals(String.valueOf(id))
                            && player != null && player.getState() == Player.STARTED;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    @Test
    public void aSoundTheParksTuneAt50PercentFromItsDialogThenAfterARestartATablesTuneWithoutAsking() throws Exception {
        GameRun.start();
        new ParkTest.Visitor(USER).close();                  // the account and its character, made over another connection
        GameRun.logIn(USER, "secret");
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        GameRun.outOfTheHome();                              // the park: its tune offered (-50)
        GameRun.soundDialog();                               // the sound dialog, 50%: -51, the tune
        GameRun.waitFor("the park's tune", 20, playing(1));  // tune 1: the park's
        assertEquals(50, SettingsMenu.instance.value);
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedValueL);       // Restart
        GameRun.logIn(USER, "secret");
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        sitAt(TIEN_LEN, ReorderScreen.class);
        GameRun.ready();                                     // the table's tune offered (-50): the choice is kept, no dialog; -51
        GameRun.waitFor("the table's tune", 20, playing(13)); // tune 13: a table of game 3's
        assertNull(GameScreen3.popup);
        assertEquals(5, GameRun.field(SoundPlayer.instance, "volume"));
        Vector tunes = SoundPlayer.getQueue(new Object[] {SoundPlayer.instance});
        assertFalse(Arrays.equals((byte[]) tunes.elementAt(0), (byte[]) tunes.elementAt(1)));
    }

    @Test
    public void aTheLobbySitSeeTheOtherSeatChatGetReadyLeave() throws Exception {
        sitAt(TIEN_LEN, ReorderScreen.class);
        MapActor other = GameRun.opponent();
        assertEquals("the stand-in owns the table", other.kind, GameScreen.currentPlayerId);
        assertNotNull("the other seat is placed on the table", other.label);
        assertTrue(other.x > 0 && other.y > 0);

        GameRun.type("hello");                               // a typing key opens the table's chat line
        assertTrue(DialogScreen.active);
        GameRun.key(GameRun.FIRE);                           // OK: 9, echoed to the table
        GameRun.waitFor("my words over my seat", 10, new GameRun.Condition() {
            public boolean holds() {
                return "hello".equals(bubble(GameMidlet.profile));
            }
        });

        assertFalse(GameMidlet.profile.solid);
        assertEquals(Strings.threeText, GameScreen.centerCamera.fireCommand.label);
        GameRun.key(GameRun.FIRE);                           // Ready: 16, echoed
        GameRun.waitFor("my ready mark", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.profile.solid || GameScreen.paused;
            }
        });
        leave();
        assertTrue(GameScreen3.currentScreen instanceof LevelSelectScreen);
    }

    /** a message of the other player: its bytes */
    private static void send(ParkTest.Visitor other, int type, int... bytes) throws Exception {
        ParkTest.Visitor.Body body = new ParkTest.Visitor.Body();
        for (int b : bytes) {
            body.writeByte(b);
        }
        other.send(type, body);
    }

    @Test
    public void bTienLenIsPlayedToItsEndALowerCardIsRefusedByTheClientAnotherPlayerLeavesOnItsTurn() throws Exception {
        sitAt(TIEN_LEN, ReorderScreen.class);
        int myMoney = GameMidlet.profile.getActiveStat(new Object[0]), botMoney = GameRun.opponent().getActiveStat(new Object[0]);
        ParkTest.Visitor other = new ParkTest.Visitor("o" + USER);
        send(other, -1, 3);                                  // the card lobby
        send(other, 8, 0, 0, 0, 0);                          // the same table (room 0, table 0, no password), the seat after the stand-in's
        send(other, 16, 0, 0, 1);                            // ready
        final ReorderScreen table = ReorderScreen.instance;
        boolean refused = false, passed = false, timedOut = false, tapped = false;
        for (int game = 0; game < 5 && !timedOut; game++) {  // until I lead once (about a game in eight has no lead of mine)
            GameRun.ready();
            long end = System.currentTimeMillis() + 240000;
            while (!GameScreen.finished && System.currentTimeMillis() < end) {
                if (other != null && table.turnOwnerId == other.id) {
                    send(other, 7, 0);                       // Quit on its turn: the next one is me, told by 49
                    other = null;
                }
                if (table.turnOwnerId != GameMidlet.profile.kind || GameScreen3.popup != null) {
                    Thread.sleep(100);
                    continue;
                }
                Thread.sleep(500);
                byte[] top = table.savedBytes;
                if (!timedOut && top.length == 0) {          // my lead left to time out: the stand-in plays my lowest card
                    int lowest = 99;
                    for (int i = 0; i < table.slots.size(); i++) {
                        lowest = Math.min(lowest, ((Sprite2) table.slots.elementAt(i)).kind);
                    }
                    final int card = lowest, cards = table.slots.size();
                    GameRun.waitFor("my lowest card played at the time-out", 30, new GameRun.Condition() {
                        public boolean holds() {
                            return table.slots.size() == cards - 1 && table.savedBytes.length == 1 && table.savedBytes[0] == card;
                        }
                    });
                    timedOut = true;
                    continue;
                }
                for (int tap = 1; !tapped && tap <= 2; tap++) { // a tap on the right part of the last card raises it, a second lowers it
                    Sprite2 last = (Sprite2) table.slots.lastElement();
                    Camera camera = Camera.getInstance(new Object[0]);  // its right part (a card is 54 wide, centred on its point)
                    GameRun.tap(camera.cameraX + last.curX + 20, camera.cameraY + last.curY);
                    Thread.sleep(200);
                    assertEquals("the last card raised after tap " + tap, tap == 1, last.visible);
                }
                tapped = true;
                int pick = -1, lower = -1;
                for (int i = 0; i < table.slots.size(); i++) {
                    int k = ((Sprite2) table.slots.elementAt(i)).kind;
                    if (top == null || top.length == 0 || top.length == 1 && k > top[0]) {
                        if (pick < 0) {
                            pick = i;
                        }
                    } else if (top.length == 1 && lower < 0) {
                        lower = i;
                    }
                }
                if (!refused && lower >= 0) {                // a single lower than the table: the client refuses it
                    select(table, lower);
                    GameRun.key(GameRun.FIRE);               // Play
                    Thread.sleep(300);
                    assertEquals(Strings.invalidMessage, bubble(GameMidlet.profile));
                    assertEquals(GameMidlet.profile.kind, table.turnOwnerId);
                    GameRun.key(GameRun.DOWN);               // lowers it again
                    refused = true;
                    continue;
                }
                if (pick < 0 || !passed && top != null && top.length > 0) {
                    GameRun.key(GameRun.RIGHT_SOFT);         // Pass
                    GameRun.waitFor("the question", 5, GameRun.shown(GameScreen3.dialogs));
                    GameRun.key(GameRun.FIRE);               // yes: 49
                    passed = true;
                } else {
                    select(table, pick);
                    GameRun.key(GameRun.FIRE);               // Play: 21
                }
                Thread.sleep(1500);
            }
            assertTrue("the game ended", GameScreen.finished);
            if (game == 0) {
                assertNull("the other player left", other);
                int delta = GameMidlet.profile.getActiveStat(new Object[0]) - myMoney;
                assertTrue("the stakes won or the stake lost: " + delta, delta == 200 || delta == -100);
                assertEquals("the one who left lost its stake", 100, delta + GameRun.opponent().getActiveStat(new Object[0]) - botMoney);
            }
            GameRun.key(GameRun.FIRE);                       // OK: the waiting table
            assertFalse(GameScreen.paused);
        }
        assertTrue("refused " + refused + ", passed " + passed + ", timed out " + timedOut, refused && passed && timedOut);
    }

    private static void select(GameScreen table, int index) throws Exception {
        while (table.offsetY > index) {
            GameRun.key(LEFT);
        }
        while (table.offsetY < index) {
            GameRun.key(RIGHT);
        }
        GameRun.key(UP);                                     // raises the card
    }

    @Test
    public void cPhomIsPlayedToItsEndDrawTakeDiscardLayAnotherPlayerLeavesAndPaysItsStake() throws Exception {
        sitAt(PHOM, GameBoardScreen.class);
        GameBoardScreen table = GameBoardScreen.getInstance(new Object[0]);
        boolean taken = false;
        for (int game = 0; game < 30 && !taken; game++) {    // until a discard of the stand-in makes a meld with my cards (about a game in three)
            taken = playPhom(table);
        }
        assertTrue("a discard taken", taken);
        final ParkTest.Visitor other = new ParkTest.Visitor("p" + USER);
        send(other, -1, 3);                                  // the card lobby
        send(other, 61, 7);                                  // Phỏm
        boolean fewest = false;
        for (int game = 0; game < 15 && !fewest; game++) {   // until the one who leaves has the fewest points (about a game in three)
            send(other, 8, 0, 0, 0, 0);                      // my table
            send(other, 16, 0, 0, 1);                        // ready
            GameRun.waitFor("the other player ready", 10, new GameRun.Condition() {
                public boolean holds() {
                    MapActor a = GameScreen.findUnit(new Object[] {new Integer(other.id)});
                    return a != null && a.solid;
                }
            });
            GameRun.ready();
            final int seat = GameScreen.indexOfUnit(new Object[] {new Integer(other.id)});
            final MapActor bot = GameScreen.findUnit(new Object[] {new Integer(GameScreen.currentPlayerId)});
            final int myMoney = GameMidlet.profile.getActiveStat(new Object[0]), botMoney = bot.getActiveStat(new Object[0]);
            send(other, 7, 0);                               // it quits: the round ends
            GameRun.waitFor("the money", 10, new GameRun.Condition() {
                public boolean holds() {
                    return GameMidlet.profile.getActiveStat(new Object[0]) != myMoney && bot.getActiveStat(new Object[0]) != botMoney;
                }
            });
            fewest = ((Integer) GameRun.field(table, "lastSelected")).intValue() == seat;
            assertEquals("the one who left paid its stake", 100,
                    GameMidlet.profile.getActiveStat(new Object[0]) - myMoney + bot.getActiveStat(new Object[0]) - botMoney);
            GameRun.key(GameRun.FIRE);                       // OK: the waiting table
        }
        assertTrue("the one who left had the fewest points", fewest);
    }

    /** one game to its end: draws or takes the stand-in's discard into a meld (once), discards, lays; true if it took one */
    private static boolean playPhom(final GameBoardScreen table) throws Exception {
        int myMoney = GameMidlet.profile.getActiveStat(new Object[0]);
        GameRun.ready();
        int draws = 0, takes = 0, discards = 0, lays = 0;
        long end = System.currentTimeMillis() + 300000;
        while (table.fireCommand != GameScreen.menuMain && System.currentTimeMillis() < end) {
            MenuItem fire = table.fireCommand, right = table.rightCommand;
            if (GameScreen3.popup != null || table.turnOwnerId != GameMidlet.profile.kind || fire == null && right == null
                    || fire == GameScreen.menuDefault) {
                Thread.sleep(100);
                continue;
            }
            Thread.sleep(600);
            if (table.fireCommand != fire || table.rightCommand != right) {
                continue;
            }
            int[] meld = right != null && right.actionId == 31 && takes == 0 ? meldWith(table) : null;
            if (fire == GameScreen.menuOptions) {            // Play: discard the lowest card outside a meld (high ones meet the stand-in's)
                int best = -1;
                for (int i = 0; i < 10; i++) {
                    if (table.tiles[i].kind != -1 && table.tiles[i].frame == 0 && (best < 0 || table.tiles[i].kind < table.tiles[best].kind)) {
                        best = i;
                    }
                }
                select(table, best);
                GameRun.key(GameRun.FIRE);                   // 21
                discards++;
            } else if (meld != null) {                       // Meld: the discard with my two cards, 64
                final int held = table.heldId, cards = hand(table);
                select(table, meld[0]);                      // raises the two cards
                select(table, meld[1]);
                GameRun.key(GameRun.FIRE);                   // Meld: 64, the server's 64 brings the card
                GameRun.waitFor("the answer to the take", 10, new GameRun.Condition() {
                    public boolean holds() {
                        return hand(table) > cards || GameScreen3.popup != null;
                    }
                });
                Thread.sleep(300);
                assertEquals("the discard came into the hand", cards + 1, hand(table));
                int at = 0;
                while (table.tiles[at].kind != held) {
                    at++;
                }
                assertTrue("in its meld in the hand", table.tiles[at].frame != 0 && table.tiles[at].frame == table.tiles[at - 1].frame);
                takes++;
            } else if (right != null && right.actionId == 31) {
                GameRun.key(GameRun.RIGHT_SOFT);             // draw: 63
                draws++;
            } else if (fire.actionId == 32) {
                GameRun.key(GameRun.FIRE);                   // lay the melds: 65
                lays++;
            }
            Thread.sleep(1500);
        }
        assertEquals("the game ended", GameScreen.menuMain, table.fireCommand);
        assertEquals(4, discards);
        assertTrue(draws + takes >= 3);
        assertEquals(1, lays);
        String result = bubble(GameMidlet.profile);
        final int before = myMoney;
        GameRun.waitFor("the money", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.profile.getActiveStat(new Object[0]) != before;
            }
        });
        int delta = GameMidlet.profile.getActiveStat(new Object[0]) - myMoney;
        assertTrue(result + " " + delta, delta == 100 || delta == -100);
        GameRun.key(GameRun.FIRE);                           // OK: the waiting table
        return takes == 1;
    }

    /** two cards outside a meld that make one with the last discard, by the rules the client's Meld checks */
    private static int[] meldWith(GameBoardScreen table) throws Exception {
        for (int i = 0; i < 10; i++) {
            for (int j = i + 1; j < 10; j++) {
                int a = table.tiles[i].kind, b = table.tiles[j].kind;
                if (a != -1 && b != -1 && table.tiles[i].frame == 0 && table.tiles[j].frame == 0
                        && (rule("isRunMatch", a, b, table.heldId) || rule("isSetMatch", a, b, table.heldId))) {
                    return new int[] {i, j};
                }
            }
        }
        return null;
    }

    private static boolean rule(String name, int a, int b, int held) throws Exception {
        java.lang.reflect.Method m = GameBoardScreen.class.getDeclaredMethod(name, Object[].class);
        m.setAccessible(true);
        return ((Boolean) m.invoke(null, new Object[] {new Object[] {new int[] {a, b, -1, -1, -1, held}}})).booleanValue();
    }

    private static int hand(GameBoardScreen table) {
        int n = 0;
        for (int i = 0; i < 10; i++) {
            n += table.tiles[i].kind != -1 ? 1 : 0;
        }
        return n;
    }
}
