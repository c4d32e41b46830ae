import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Fishing, the pet race and the meteor shot as a user takes them, on one running program and one
 * account (made over another connection, so that its first login here brings the rod).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RaceMeteorFishingTest {
    private static final String USER = "m" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int UP = -1, LEFT = -3, RIGHT = -4, TILE = GameRun.TILE;

    static {
        System.setProperty("server.raceBet", "15");           // 15 s of betting on the stand-in server this class starts
    }

    @Test
    public void bBetOnARunnerWatchTheRaceAndGetThePayoutOrTheLoss() throws Exception {
        GameRun.start();
        inThePark();
        GameRun.walkTo(16, 4);                                // below the race track's door (16, 3)
        GameRun.hold(UP, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.levelCount == 12;
            }
        }, 3000);
        GameRun.waitFor("the race track", 10, GameRun.current(BattleScreen.class));
        final BattleScreen race = BattleScreen.instance;
        GameRun.waitFor("the betting", 80, new GameRun.Condition() {
            public boolean holds() {
                return race.autoPlay && race.units != null && GameScreen3.popup == null
                        && ((Short) field(race, "countdown")).shortValue() >= 4;
            }
        });
        int money = GameMidlet.profile.stats[0];
        GameRun.key(GameRun.DOWN);                            // the second runner
        GameRun.key(GameRun.FIRE);                            // Bet: the amounts
        GameRun.key(GameRun.FIRE);                            // Confirm: 10 on it (5)
        GameRun.waitFor("the bet taken", 10, new GameRun.Condition() {
            public boolean holds() {
                return race.units[1].bounty == 10;
            }
        });
        GameRun.waitFor("the race", 30, new GameRun.Condition() {   // betting ends within 15 s
            public boolean holds() {
                return !race.autoPlay;
            }
        });
        GameRun.waitFor("the result", 40, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.transitions instanceof StatusPanel;
            }
        });
        StatusPanel result = (StatusPanel) GameScreen3.transitions;
        for (int i = 0; i < 6; i++) {
            assertTrue("every runner at the finish", race.units[i].x > 700);
        }
        int winner = result.kind == 1 ? 40 : -10;             // five times the bet, less the bet; or the bet lost
        assertEquals(winner, result.quaternaryValue);
        assertEquals(money + winner, GameMidlet.profile.stats[0]);
        GameRun.key(GameRun.LEFT_SOFT);                       // Exit
        GameRun.key(GameRun.FIRE);                            // Yes: 50 [9], back to the park
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        assertEquals(9, GameMidlet.levelCount);
        assertEquals(null, GameScreen3.transitions);
    }

    @Test
    public void cUseAMeteorFromTheInventoryShootAndGetThePrizes() throws Exception {
        GameRun.start();
        inThePark();
        GameRun.toTheInventory();
        GameRun.key(LEFT);                                    // the storage page
        assertEquals(3, storedMeteors());
        while (!"Meteor".equals(selectedRow())) {
            GameRun.key(RIGHT);
        }
        GameRun.key(GameRun.FIRE);                            // the row's action: the question
        GameRun.waitFor("the question", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                            // Yes: the shot
        GameRun.waitFor("the meteor screen", 10, GameRun.current(MeteorScreen.class));
        MeteorScreen meteor = MeteorScreen.getInstance(new Object[0]);
        int money = GameMidlet.profile.stats[0], experience = GameMidlet.profile.stats[2];
        GameScreen3.instance.keyPressed(GameRun.FIRE);        // Start, held: aiming
        Thread.sleep(600);
        GameScreen3.instance.keyReleased(GameRun.FIRE);       // released: the shot (-64), the prizes land
        GameRun.waitFor("the prizes landed", 15, new GameRun.Condition() {
            public boolean holds() {
                return MeteorScreen.getInstance(new Object[0]).fireCommand != null
                        && Strings.doneLabel.equals(MeteorScreen.getInstance(new Object[0]).fireCommand.label);
            }
        });
        java.util.Vector prizes = (java.util.Vector) field(meteor, "slots");
        assertEquals(3, prizes.size());
        int gold = 0, points = 0;
        for (int i = 0; i < prizes.size(); i++) {
            ItemInfo prize = (ItemInfo) prizes.elementAt(i);
            gold += prize.price;
            points += prize.reward;
        }
        GameRun.key(GameRun.FIRE);                            // Done: the prizes are credited
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        assertEquals(money + gold, GameMidlet.profile.stats[0]);
        assertEquals(experience + points, GameMidlet.profile.stats[2]);
        GameRun.toTheInventory();                             // the server took the meteor
        assertEquals(2, storedMeteors());
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
    }

    @Test
    public void aFishAtThePondAWrongKeyLosesTheFishTheRightSequenceLandsIt() throws Exception {
        GameRun.start();
        new ParkTest.Visitor(USER).close();                   // the account and its character (with the rod), made over another connection
        GameRun.logIn(USER, "secret");                        // the profile (-4) with the rod
        GameRun.waitFor("the world map", 60, GameRun.current(Config.class));
        GameRun.outOfTheHome();                               // the park
        GameRun.waitFor("the sound dialog", 20, GameRun.shown(GameScreen3.dialogs));
        ParkTest.Visitor visitor = new ParkTest.Visitor("f" + USER);
        ParkTest.Visitor.Body body = new ParkTest.Visitor.Body();
        body.writeInt(GameMidlet.profile.kind);               // another player's friend request (-21): the messages, under the dialog
        visitor.send(-21, body);
        GameRun.waitFor("the messages", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == MessageScreen.instance;
            }
        });
        GameRun.soundDialog();                                // 50%: the settings saved, the messages shown again
        GameRun.key(GameRun.FIRE);                            // Accept: only the back entry left
        GameRun.waitFor("accepted", 10, GameRun.message(Strings.infoPrefix + Strings.infoSeparator + visitor.user + "."));
        GameRun.key(GameRun.FIRE);                            // OK
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu of the back entry
        GameRun.choose(Strings.secondLabel);                  // Back: the park
        MenuItem first = (MenuItem) ((java.util.Vector) field(ItemListView.getInstance(new Object[0]), "items")).elementAt(0);
        assertEquals("the back entry's menu has no Delete", Strings.secondLabel, first.label);
        visitor.close();
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        GameRun.waitFor("the bus", 20, new GameRun.Condition() {
            public boolean holds() {
                return !Bouncer.active;
            }
        });
        GameRun.walkTo(9, 15);                                // beside the seat (8, 15) at the pond
        GameRun.tap(7 * TILE + TILE / 2, 15 * TILE + TILE / 2); // the water: 86, then the cast (82)
        GameRun.waitFor("fishing", 10, GameRun.current(KeySequenceScreen.class));
        final KeySequenceScreen fishing = KeySequenceScreen.getInstance(new Object[0]);
        int landed = MessageFilter.prefixCount, lost = MessageFilter.resetCount;
        awaitBite(fishing);
        char right = arrowKey(fishing.frames[0]);
        GameRun.key(right == '2' ? '8' : '2');                // a wrong first key: the fish is lost (84 -> -1)
        for (int i = 1; i < fishing.frames.length; i++) {
            GameRun.key(arrowKey(fishing.frames[i]));
        }
        GameRun.waitFor("the fish lost", 10, new GameRun.Condition() {
            public boolean holds() {
                return MessageFilter.resetCount > 0;
            }
        });
        assertEquals(lost + 1, MessageFilter.resetCount);
        awaitBite(fishing);                                   // cast again by itself: the next bite
        for (int i = 0; i < fishing.frames.length; i++) {
            GameRun.key(arrowKey(fishing.frames[i]));         // the sequence shown
        }
        final int before = landed;
        GameRun.waitFor("the fish landed", 10, new GameRun.Condition() {
            public boolean holds() {
                return MessageFilter.prefixCount > before;
            }
        });
        assertEquals(landed + 1, MessageFilter.prefixCount);  // the count shown at the top of the screen
        GameRun.key(GameRun.RIGHT_SOFT);                      // stop fishing (85)
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
    }

    @Test
    public void dAutoFishingLandsFishByItselfUntilTurnedOff() throws Exception {
        GameRun.start();                                      // after test a: the rod, a fish seen
        GameRun.walkTo(32, 9);                                // beside the portal on the right edge
        GameRun.hold(RIGHT, new GameRun.Condition() {
            public boolean holds() {
                return Config2.mapId != 0;
            }
        }, 5000);
        GameRun.waitFor("the next map", 10, GameRun.current(MapScreen2.class));
        assertEquals(13, Config2.mapId);                      // a fishing map
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu
        GameRun.choose(StringConstants.decodedListAa[4]);     // Auto fishing
        GameRun.walkTo(9, 15);                                // beside the seat at the pond
        GameRun.tap(7 * TILE + TILE / 2, 15 * TILE + TILE / 2); // the water: fishing
        GameRun.waitFor("fishing", 10, GameRun.current(KeySequenceScreen.class));
        final int landed = MessageFilter.prefixCount;
        GameRun.waitFor("two fish landed with no key pressed", 40, new GameRun.Condition() {
            public boolean holds() {
                return MessageFilter.prefixCount >= landed + 2;
            }
        });
        GameRun.key(GameRun.RIGHT_SOFT);                      // stop fishing
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu
        GameRun.choose(StringConstants.decodedListAa[5]);     // Fishing options
        GameRun.choose("Turn off");
        assertFalse(NetworkPinger.active);
        GameRun.tap(7 * TILE + TILE / 2, 15 * TILE + TILE / 2); // fishing again: a bite waits for its keys
        GameRun.waitFor("fishing", 10, GameRun.current(KeySequenceScreen.class));
        KeySequenceScreen fishing = KeySequenceScreen.getInstance(new Object[0]);
        int before = MessageFilter.prefixCount;
        awaitBite(fishing);
        Thread.sleep(1500);
        assertEquals(0, fishing.frameIndex);                  // no key read by itself
        assertEquals(before, MessageFilter.prefixCount);
        GameRun.key(GameRun.RIGHT_SOFT);                      // stop fishing
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
    }

    /** waits until a bite shows the key pictures to type */
    private static void awaitBite(final KeySequenceScreen fishing) throws InterruptedException {
        GameRun.waitFor("a bite", 20, new GameRun.Condition() {
            public boolean holds() {
                return fishing.actor.pulling && !fishing.actor.caught && fishing.frames != null
                        && fishing.frameIndex == 0 && fishing.frames[fishing.frames.length - 1] != null;
            }
        });
    }

    /** the meteors in the storage page's list (the -47 reply: code, count) */
    private static int storedMeteors() {
        for (int i = 0; i < GameMidlet.storageItems.size(); i++) {
            RecordEntry entry = (RecordEntry) GameMidlet.storageItems.elementAt(i);
            if (entry.code == 600) {                          // the meteor's entry code
                return entry.count;
            }
        }
        return 0;
    }

    private static String selectedRow() {
        java.util.Vector[] pages = (java.util.Vector[]) field(BlankPageScreen.instance, "pages");
        java.util.Vector rows = pages[((Integer) field(BlankPageScreen.instance, "pageIndex2")).intValue()];
        return ((MenuItem) rows.elementAt(BlankPageScreen.selectedIndex7)).label;
    }

    /** the number key an arrow picture asks for (2 up, 4 left, 6 right, 8 down): its dark pixels lean to the arrow's head */
    private static char arrowKey(javax.microedition.lcdui.Image image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        long sx = 0, sy = 0, n = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xff) < 100 && ((rgb[i] >> 8) & 0xff) < 100 && ((rgb[i] >> 16) & 0xff) < 100 && (rgb[i] >>> 24) > 128) {
                sx += 2 * (i % w) - (w - 1);
                sy += 2 * (i / w) - (h - 1);
                n++;
            }
        }
        if (Math.abs(sx) > Math.abs(sy)) {
            return sx < 0 ? '4' : '6';
        }
        return sy < 0 ? '2' : '8';
    }

    private static void inThePark() throws Exception {
        if (GameScreen3.currentScreen == MapScreen2.instance && GameMidlet.levelCount == 9) {
            return;
        }
        GameRun.register(USER, "secret");
        GameRun.createCharacter();
    }

    private static Object field(Object owner, String name) {
        try {
            return GameRun.field(owner, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
