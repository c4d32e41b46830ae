import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The gem duel and Bầu cua as a user plays them (one running program): a new account goes from the world map's
 * Menu 'Games' to the hub, sits at the first table of the first room with the stand-in and gets ready; the stand-in
 * owns the table and starts the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Tables2Test {
    private static final String USER = "g" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int UP = -1, LEFT = -3, RIGHT = -4, GEM_DUEL = 2, BAU_CUA = 3;

    /** to the hub (registering first, or leaving the table), then the game's cell, the first room, the first table; Ready */
    private static void sitAt(int cell, Class screen) throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen instanceof MainMenuScreen) {
            GameRun.register(USER, "secret");
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu
            GameRun.choose(Strings.gamesLabel);
        } else {
            GameRun.key(GameRun.RIGHT_SOFT);                 // Quit: the table list
            GameRun.waitFor("the table list", 10, GameRun.current(LevelSelectScreen.class));
            Thread.sleep(1000);
            GameRun.key(GameRun.RIGHT_SOFT);                 // the room list
            GameRun.waitFor("the room list", 10, GameRun.current(ItemScreen.class));
            Thread.sleep(1000);
            GameRun.key(GameRun.RIGHT_SOFT);                 // the hub
        }
        GameRun.toTableList(cell);
        GameRun.key(GameRun.FIRE);                           // the first table
        GameRun.waitFor("the table with the stand-in", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(screen).holds() && GameRun.opponent() != null;
            }
        });
        Thread.sleep(1000);
        GameRun.ready();
        GameRun.soundDialog();                               // the table's tune, the first one in this run
    }

    private static int money(MapActor a) {
        return a.getActiveStat(new Object[0]);
    }

    private static Object gem(String name) throws Exception {
        return GameRun.field(GemBoardScreen.instance, name);
    }

    private static int[] kinds() throws Exception {
        Actor[][] board = (Actor[][]) gem("board");
        int[] k = new int[64];
        for (int i = 0; i < 64; i++) {
            k[i] = board[i / 8][i % 8].maxHp;
        }
        return k;
    }

    private static boolean line(int[] k) {
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                int v = k[r * 8 + c];
                if (c <= 5 && k[r * 8 + c + 1] == v && k[r * 8 + c + 2] == v || r <= 5 && k[r * 8 + c + 8] == v && k[r * 8 + c + 16] == v) {
                    return true;
                }
            }
        }
        return false;
    }

    /** the first swap of a gem with its right or lower neighbour that makes a line (or doesn't): {cell, 1 or 8} */
    private static int[] swap(int[] k, boolean makesLine) {
        for (int a = 0; a < 64; a++) {
            for (int d = 1; d <= 8; d += 7) {
                int b = a + d;
                if (b > 63 || d == 1 && a % 8 == 7) {
                    continue;
                }
                int[] t = (int[]) k.clone();
                t[a] = k[b];
                t[b] = k[a];
                if (line(t) == makesLine) {
                    return new int[] {a, d};
                }
            }
        }
        return null;
    }

    /** with the keys: the cursor to the gem, Swap, then the arrow towards its neighbour */
    private static void play(int[] move) throws Exception {
        int cursor = ((Integer) gem("cursorIndex")).intValue();
        if (cursor < 0) {
            GameRun.key(RIGHT);
            cursor = 0;
        }
        for (; cursor / 8 < move[0] / 8; cursor += 8) {
            GameRun.key(GameRun.DOWN);
        }
        for (; cursor / 8 > move[0] / 8; cursor -= 8) {
            GameRun.key(UP);
        }
        for (; cursor % 8 < move[0] % 8; cursor++) {
            GameRun.key(RIGHT);
        }
        for (; cursor % 8 > move[0] % 8; cursor--) {
            GameRun.key(LEFT);
        }
        GameRun.key(GameRun.FIRE);                           // Swap
        GameRun.key(move[1] == 1 ? RIGHT : GameRun.DOWN);
    }

    private static final GameRun.Condition MY_MOVE = new GameRun.Condition() {
        public boolean holds() {
            try {
                GemBoardScreen duel = GemBoardScreen.instance;
                return ((Boolean) gem("locked")).booleanValue()
                        || duel.turnOwnerId == GameMidlet.profile.kind && duel.fireCommand == gem("confirmButton") && GameScreen3.popup == null
                        && !((Boolean) gem("busy")).booleanValue() && !((Boolean) gem("swapping")).booleanValue();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    @Test
    public void aTheGemDuelIsPlayedToItsEndASwapWithoutALineSwapsBackALineHitsTheStandIn() throws Exception {
        sitAt(GEM_DUEL, GemBoardScreen.class);
        MapActor me = GameMidlet.profile, other = GameRun.opponent();
        int myMoney = money(me), otherMoney = money(other);
        GameRun.waitFor("my turn", 30, MY_MOVE);

        int[] before = kinds();                              // a swap that makes no line
        int hp = other.maxSpeed + other.extraDamage;
        play(swap(before, false));
        GameRun.waitFor("my turn again", 10, MY_MOVE);
        Thread.sleep(1000);                                  // the server would have answered a swap by now
        assertArrayEquals("the gems swapped back", before, kinds());
        assertEquals(me.kind, GemBoardScreen.instance.turnOwnerId);
        assertEquals(hp, other.maxSpeed + other.extraDamage);

        play(swap(before, true));                            // a swap that makes a line: 21, the client's 64, the server's 64
        final int full = hp;
        GameRun.waitFor("the hit", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.opponent().maxSpeed + GameRun.opponent().extraDamage < full;
            }
        });
        assertTrue("three gems or more hit the stand-in", other.maxSpeed + other.extraDamage <= hp - 3);
        assertTrue("the board changed", !java.util.Arrays.equals(before, kinds()));

        long end = System.currentTimeMillis() + 240000;      // on to the end: a line at each of my turns
        while (!((Boolean) gem("locked")).booleanValue()) {
            assertTrue("the duel ends", System.currentTimeMillis() < end);
            GameRun.waitFor("my turn", 30, MY_MOVE);
            if (!((Boolean) gem("locked")).booleanValue()) {
                play(swap(kinds(), true));
                Thread.sleep(500);
            }
        }
        boolean won = me.maxSpeed + me.extraDamage > other.maxSpeed + other.extraDamage;
        GameRun.waitFor("the results", 10, new GameRun.Condition() {
            public boolean holds() {
                return GemBoardScreen.instance.fireCommand == GameScreen.menuMain;
            }
        });
        assertEquals(won ? GameScreen.stake : -GameScreen.stake, money(me) - myMoney);
        assertEquals(won ? -GameScreen.stake : GameScreen.stake, money(other) - otherMoney);
        GameRun.key(GameRun.FIRE);                           // OK: the result box
        GameRun.waitFor("the result box", 10, GameRun.shown(TextListScreen.getInstance(new Object[0])));
        Vector lines = TextListScreen.getInstance(new Object[0]).lines;
        assertTrue(lines.toString(), lines.toString().indexOf(me.label) >= 0 && lines.toString().indexOf(other.label) >= 0);
        GameRun.key(GameRun.FIRE);                           // Exit: the table, ready for another game
        GameRun.waitFor("the table", 10, GameRun.current(GemBoardScreen.class));
        assertTrue(!GameScreen.paused);
    }

    /** what a chip on the cell brings at the dice shown: a stake per die showing its cell, or the stake lost */
    private static int paid(GridScreen2 table, int cell) {
        int hits = 0;
        for (int d = 0; d < 3; d++) {
            hits += table.markerKinds[d] == cell ? 1 : 0;
        }
        return hits > 0 ? hits * GameScreen.stake : -GameScreen.stake;
    }

    /** Next after the payout: the table, ready for another round */
    private static void next(final GridScreen2 table) throws Exception {
        GameRun.key(GameRun.RIGHT_SOFT);
        GameRun.waitFor("the table", 10, new GameRun.Condition() {
            public boolean holds() {
                return !GameScreen.paused && !GameScreen.finished && GameScreen3.currentScreen == table;
            }
        });
    }

    @Test
    public void bBauCuaABetOnTwoCellsOneMovedThenTheDiceAndThePayoutThenABetLeftToTheTimeOutIsPaid() throws Exception {
        sitAt(BAU_CUA, GridScreen2.class);
        final GridScreen2 table = GridScreen2.instance;
        MapActor me = GameMidlet.profile, banker = GameRun.opponent();
        assertEquals("the stand-in is the banker", banker.kind, GameScreen.currentPlayerId);
        int myMoney = money(me), bankerMoney = money(banker);
        final int seat = GameScreen.indexOfUnit(new Object[] {new Integer(me.kind)});
        while (((Byte) GameRun.field(table, "cursor")).byteValue() != 0) {
            GameRun.key(LEFT);
        }
        GameRun.key(GameRun.FIRE);                           // Chip: one on the deer (cell 0)
        GameRun.key(RIGHT);
        GameRun.key(GameRun.FIRE);                           // one on the gourd (cell 1)
        GameRun.key(GameRun.RIGHT_SOFT);                     // Done: 21
        GameRun.waitFor("my bets at the table", 10, new GameRun.Condition() {
            public boolean holds() {
                return table.cellStates[seat][0] == 1 && table.cellStates[seat][1] == 1;
            }
        });
        GameRun.waitFor("my turn to move a bet", 10, new GameRun.Condition() {
            public boolean holds() {
                return table.phase == 2 && table.turnOwnerId == GameMidlet.profile.kind;
            }
        });
        GameRun.key(GameRun.FIRE);                           // Chip: the gourd's
        GameRun.key(GameRun.DOWN);
        GameRun.key(GameRun.FIRE);                           // Here: onto the crab (cell 4): 65
        GameRun.waitFor("the moved bet", 10, new GameRun.Condition() {
            public boolean holds() {
                return table.cellStates[seat][1] == 0 && table.cellStates[seat][4] == 1;
            }
        });
        assertArrayEquals(new byte[] {1, 0, 0, 0, 1, 0}, table.cellStates[seat]);
        GameRun.waitFor("the dice and the payout", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen.finished;
            }
        });
        int expected = paid(table, 0) + paid(table, 4);
        assertEquals(3, table.markers.size());
        Thread.sleep(300);                                   // the dice open
        for (int d = 0; d < 3; d++) {
            Box die = (Box) table.markers.elementAt(d);
            assertTrue("a die face 0..5", table.markerKinds[d] >= 0 && table.markerKinds[d] < 6);
            assertEquals("the die shows its face", table.markerKinds[d], die.offsetY);
            assertTrue("the dice side by side", d == 0 || die.x >= ((Box) table.markers.elementAt(d - 1)).x + Box.bigPad);
        }
        assertEquals(expected, money(me) - myMoney);
        assertEquals(-expected, money(banker) - bankerMoney);
        next(table);
        GameRun.ready();                                     // another round
        myMoney = money(me);
        bankerMoney = money(banker);
        int cell = ((Byte) GameRun.field(table, "cursor")).byteValue();
        GameRun.key(GameRun.FIRE);                           // Chip, no Done: the client sends it (21) at its time-out
        GameRun.waitFor("the dice and the payout", 45, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen.finished;
            }
        });
        assertEquals("the bet left to the time-out is paid", paid(table, cell), money(me) - myMoney);
        assertEquals(-paid(table, cell), money(banker) - bankerMoney);
        next(table);
    }

    @Test
    public void cTheAddOnsBotPlaysTheGemDuelUntilStopped() throws Exception {
        sitAt(GEM_DUEL, GemBoardScreen.class);
        final MapActor other = GameRun.opponent();
        final GemBoardScreen duel = GemBoardScreen.instance;
        GameRun.waitFor("the stand-in's turn, the board still", 40, new GameRun.Condition() {   // mine passes at its time-out
            public boolean holds() {
                try {
                    return duel.turnOwnerId == other.kind && !((Boolean) gem("busy")).booleanValue();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedListAd[1]);    // Auto play: no key pressed from here on
        final int hp = other.maxSpeed + other.extraDamage;
        GameRun.waitFor("the bot's swap hitting the stand-in", 40, new GameRun.Condition() {
            public boolean holds() {
                return other.maxSpeed + other.extraDamage < hp;
            }
        });
        GameRun.waitFor("the stand-in's turn", 20, new GameRun.Condition() {
            public boolean holds() {
                return duel.turnOwnerId == other.kind;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedListAd[0]);    // Stop auto play
        GameRun.waitFor("my turn", 30, MY_MOVE);
        int[] before = kinds();
        int left = other.maxSpeed + other.extraDamage;
        Thread.sleep(5000);                                  // the bot moved at once or after 1.5 s
        assertEquals("still my turn", GameMidlet.profile.kind, duel.turnOwnerId);
        assertArrayEquals("no swap", before, kinds());
        assertEquals(left, other.maxSpeed + other.extraDamage);
    }
}
