import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The farm as a user looks after it: from the program's start through the park's farm door; then a friend's farm. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmRunTest {
    static {
        System.setProperty("server.farmSpeed", "600");     // one farm minute = 0.1 s: a carrot (1 h) is ripe in 6 s
    }

    private static final int RIGHT = -4;

    private static String dialogTitle() throws Exception {
        return GameScreen3.popup == GameScreen3.dialogs ? (String) GameRun.field(GameScreen3.dialogs, "title") : null;
    }

    private static String dialogRows() throws Exception {
        Vector rows = (Vector) GameRun.field(GameScreen3.dialogs, "entries");
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < rows.size(); i++) {
            labels.append(((MenuItem) rows.elementAt(i)).label).append(';');
        }
        return labels.toString();
    }

    /** the lines a page shows about its selected cell */
    private static String pageText() throws Exception {
        Vector lines = (Vector) GameRun.field(BlankPageScreen.getInstance(new Object[0]), "messages");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            text.append(((Ticker2) lines.elementAt(i)).text).append(';');
        }
        return text.toString();
    }

    private static GameRun.Condition on(final Object screen) {
        return new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == screen && GameScreen3.popup == null;
            }
        };
    }

    /** a frame drawn onto the image as the canvas does: the strip of the soft-key labels at its bottom */
    private static int[] labelStrip(Image screen) {
        return GameRun.drawn(screen, GameScreen3.bottomY - GameScreen3.lineCount, GameScreen3.lineCount);
    }

    /** Menu (the strip of the farm's rows), the row with this label */
    private static void fromTheMenu(String label) throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.choose(label);
    }

    /** the tutorial's box over the screen shown (LevelMenu), read page by page with FIRE until it lets the screen's keys through */
    private static void throughTheTutorialBox() throws Exception {
        GameRun.waitFor("the tutorial's box", 10, new GameRun.Condition() {
            public boolean holds() {
                try {
                    return GameScreen3.hud != null && LevelMenu.active && GameRun.field(GameScreen3.hud, "currentScreen") == GameScreen3.currentScreen;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        for (int i = 0; i < 5 && GameScreen3.hud != null && LevelMenu.active; i++) {
            GameRun.key(GameRun.FIRE);
        }
        assertTrue("the box read", GameScreen3.hud == null || !LevelMenu.active);
    }

    /** FIRE on the free cell 0 under the cursor: the seeds with their counts; FIRE on the first, a carrot: 64 */
    private static void plantACarrot() throws Exception {
        GameRun.key(GameRun.FIRE);
        assertEquals("Plant", dialogTitle());
        assertTrue(dialogRows(), dialogRows().startsWith("Carrot (" + GameRun.count(MapScreen3.seedStock, 1) + ");"));
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("the carrot on the cell", 10, new GameRun.Condition() {
            public boolean holds() {
                return ((Crop) MapScreen3.cells.elementAt(0)).typeId == 1;
            }
        });
    }

    /** it grows on the server's clock; ripe, it is harvested into the storage (66) */
    private static void harvestTheCarrot() throws Exception {
        GameRun.waitFor("the ripe carrot", 30, new GameRun.Condition() {
            public boolean holds() {
                return ((Crop) MapScreen3.cells.elementAt(0)).showMarker;
            }
        });
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));
        GameRun.key(GameRun.FIRE);
        GameRun.key(RIGHT);
        GameRun.key(GameRun.FIRE);                           // Harvest
        GameRun.waitFor("the harvest in the storage", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.count(MapScreen3.processPending, 1) > 0;
            }
        });
        assertEquals(-1, ((Crop) MapScreen3.cells.elementAt(0)).typeId);
    }

    /** from the program's start: a new player, the park, its farm door (tile 12,3), the own farm */
    private static void toTheOwnFarm() throws Exception {
        GameRun.start();
        GameRun.register("f" + Long.toString(System.currentTimeMillis() % 100000000L, 36), "secret");
        GameRun.createCharacter();
        GameRun.throughTheFarmDoor();
    }

    @Test
    public void aNewPlayerPlantsHarvestsSellsAndFeedsOnTheOwnFarm() throws Exception {
        toTheOwnFarm();
        assertEquals(GameMidlet.profile.kind, MapScreen3.mapId);
        Crop cell = (Crop) MapScreen3.cells.elementAt(0);
        assertEquals(-1, cell.typeId);
        int carrots = GameRun.count(MapScreen3.seedStock, 1);

        // plant a carrot on the free cell under the cursor
        plantACarrot();
        assertEquals(carrots - 1, GameRun.count(MapScreen3.seedStock, 1));

        // the taken cell offers no seeds; harvesting it before it is ripe is refused by the server
        GameRun.key(GameRun.FIRE);
        assertEquals("Carrot", dialogTitle());
        assertEquals("Water;Harvest;Clear;Close;", dialogRows());
        GameRun.key(RIGHT);
        GameRun.key(GameRun.FIRE);                           // Harvest
        GameRun.waitFor("the refusal", 10, GameRun.shown(GameScreen3.dialogs));
        assertEquals("It is not ripe yet.", dialogTitle());
        GameRun.key(GameRun.FIRE);

        harvestTheCarrot();
        int harvested = GameRun.count(MapScreen3.processPending, 1);

        // sell it from the storage page: Menu, Storage, the carrots, Sell
        final int money = GameMidlet.profile.stats[0];
        Image screen = Image.createImage(240, 320);
        labelStrip(screen);                                  // the farm's labels Menu, Exit, Select
        fromTheMenu(Strings.storage);
        GameRun.waitFor("the storage", 10, on(BlankPageScreen.getInstance(new Object[0])));
        assertTrue("the farm's labels cleared", Arrays.equals(labelStrip(Image.createImage(240, 320)), labelStrip(screen)));
        GameRun.key(GameRun.FIRE);
        assertEquals("Carrot (" + harvested + ")", dialogTitle());
        GameRun.key(GameRun.FIRE);                           // Sell: 63, and a wait message until the answer
        GameRun.waitFor("the money", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.profile.stats[0] != money;
            }
        });
        assertEquals(money + 10 * harvested, GameMidlet.profile.stats[0]);   // the server's carrot price
        assertEquals(0, GameRun.count(MapScreen3.processPending, 1));
        GameRun.key(GameRun.LEFT_SOFT);                      // Back to the farm
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));

        // tap the chicken and feed it
        final int feed = GameRun.count(MapScreen3.itemStock, 101);
        Actor2 chicken = (Actor2) MapScreen3.entities.elementAt(0);
        assertEquals("Chicken", chicken.label);
        GameRun.Condition menu = GameRun.shown(GameScreen3.dialogs);
        GameRun.tapUntil(chicken, -10, menu, 3, 3000);       // it walks about
        GameRun.waitFor("the chicken's menu", 1, menu);
        assertEquals("Chicken", dialogTitle());
        GameRun.key(GameRun.FIRE);                           // Feed
        GameRun.waitFor("the feed used", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.count(MapScreen3.itemStock, 101) == feed - 1;
            }
        });

        // the menu's rows farm, pens, tree, land: each asks the server its question (80, 81, 84, 90); Close
        Class[] rows = {FillPainter.class, HelpIconItem.class, ToggleIconItem.class, SelectionFrame.class};
        String[] questions = {"Add 8 fields", "Build a bigger pen", "Care for the tree", "Improve a field"};
        for (int k = 0; k < rows.length; k++) {
            GameRun.waitFor("the farm", 10, on(MapScreen3.instance));
            Vector farmMenu = MapScreen3.instance.menuItems;
            int row = 0;
            while (!rows[k].isInstance(farmMenu.elementAt(row))) {
                row++;
            }
            fromTheMenu(((MenuItem) farmMenu.elementAt(row)).label);
            final String question = questions[k];
            GameRun.waitFor(question, 10, new GameRun.Condition() {
                public boolean holds() {
                    try {
                        return dialogTitle() != null && dialogTitle().startsWith(question);
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
            GameRun.key(-3);                                 // the last row: Close
            GameRun.key(GameRun.FIRE);
        }
    }

    @Test
    public void aProductionMakesFlourOfTwoCarrotsAndTheFlourIsSoldFromTheStorage() throws Exception {
        plantACarrot();
        harvestTheCarrot();                                  // two carrots or more: the stand-in's first recipe takes two
        final BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
        fromTheMenu("Production");
        GameRun.waitFor("the production page", 10, on(page));
        GameRun.key(RIGHT);                                  // past the sign: the first recipe
        assertEquals("Flour (2 Carrot)", ((MenuItem) page.fireCommand).label);
        int carrots = GameRun.count(MapScreen3.processPending, 1);
        GameRun.key(GameRun.FIRE);                           // 91 takes the two carrots; done, 92 puts the flour in the storage
        GameRun.waitFor("the flour", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.count(MapScreen3.finishAction, 130) == 1;
            }
        });
        assertEquals(carrots - 2, GameRun.count(MapScreen3.processPending, 1));
        GameRun.key(GameRun.LEFT_SOFT);                      // Back to the farm
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));

        final int money = GameMidlet.profile.stats[0];
        fromTheMenu(Strings.storage);
        GameRun.waitFor("the storage", 10, on(page));
        for (int i = 0; i < MapScreen3.processPending.size(); i++) {
            GameRun.key(RIGHT);                              // past the crops
        }
        GameRun.key(GameRun.FIRE);
        assertEquals("Flour (1)", dialogTitle());
        GameRun.key(GameRun.FIRE);                           // Sell: 63
        GameRun.waitFor("the money", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.profile.stats[0] != money;
            }
        });
        assertEquals(money + 60, GameMidlet.profile.stats[0]);   // the server's flour price
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));
    }

    @Test
    public void aShopSellsAsManyChickenFeedsAsAskedAndTheInventoryCountsThem() throws Exception {
        final int feed = GameRun.count(MapScreen3.itemStock, 101);
        final int money = GameMidlet.profile.stats[0];
        final BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
        fromTheMenu(StringConstants.decodedGroupsC[1][0]);  // Shop
        GameRun.waitFor("the shop", 10, on(page));
        throughTheTutorialBox();                             // a new player's first shop: its tutorial stage (LevelMenu.buildStageThree)
        for (int i = 0; i < 10 && BlankPageScreen.pageIndex2 != 1; i++) {
            GameRun.key(RIGHT);                              // to the items' page
        }
        GameRun.key(GameRun.FIRE);                           // its first item, chicken feed: how many?
        GameRun.waitFor("the question", 5, GameRun.shown(GameScreen3.menu));
        GameRun.type("3");
        GameRun.key(GameRun.FIRE);                           // OK: 62 with 3
        GameRun.waitFor("the feed bought", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.count(MapScreen3.itemStock, 101) == feed + 3;
            }
        });
        assertEquals(money - 3 * 5, GameMidlet.profile.stats[0]);   // the server's feed price
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));

        // Menu, Inventory: the seeds with their counts, then the feed
        fromTheMenu(Strings.inventory);
        GameRun.waitFor("the inventory", 10, on(page));
        Thread.sleep(300);
        assertEquals("Carrot;" + Strings.valuePrefix + GameRun.count(MapScreen3.seedStock, 1) + ";", pageText());
        for (int i = 0; i < MapScreen3.seedStock.size(); i++) {
            GameRun.key(RIGHT);
        }
        Thread.sleep(300);
        assertEquals("Chicken feed;" + Strings.countPrefix + (feed + 3) + ";", pageText());
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));

        // the shop again: the tutorial stage's end (showResult), then no more
        fromTheMenu(StringConstants.decodedGroupsC[1][0]);
        GameRun.waitFor("the shop", 10, on(page));
        throughTheTutorialBox();
        assertTrue(LevelMenu.locked);
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));
    }

    @Test
    public void aTheFarmHelpersGiveAnItemOfTheStorageToEveryAnimalItSuits() throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen != MapScreen3.instance) {   // run alone
            toTheOwnFarm();
        }
        final int feed = GameRun.count(MapScreen3.itemStock, 101);
        ActionsRunTest.farmHelper(StringConstants.decodedGroupsC[0][2]);   // the storage's items
        GameRun.waitFor("the items", 5, GameRun.shown(GameScreen3.dialogs));
        for (int i = 0; i < 8 && !GameScreen3.dialogs.fireCommand.label.startsWith("Chicken feed"); i++) {
            GameRun.key(RIGHT);
        }
        GameRun.key(GameRun.FIRE);                           // the chicken feed: -38
        GameRun.waitFor("the feed given to the chicken", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.count(MapScreen3.itemStock, 101) == feed - 1 && GameScreen3.popup == null;
            }
        });
    }

    @Test
    public void bAFriendsFarmIsVisitedFromTheFriendsListWateredForCoinsButNotPlanted() throws Exception {
        if (GameScreen3.currentScreen != MapScreen3.instance) {   // run alone
            toTheOwnFarm();
        }
        ParkTest.Visitor friend = new ParkTest.Visitor("g" + Long.toString(System.currentTimeMillis() % 100000000L, 36));
        ParkTest.Visitor.Body body = new ParkTest.Visitor.Body();
        body.writeByte(10);                                  // the friend goes to its farm and plants a carrot on cell 0
        friend.send(-1, body);
        friend.await(-1, -1);
        body = new ParkTest.Visitor.Body();
        body.writeInt(friend.id);
        body.writeByte(0);
        body.writeByte(1);
        friend.send(64, body);
        friend.await(64, friend.id);
        friend.befriend();                                   // and asks to be friends: the user accepts; the farm again
        GameRun.waitFor("the farm", 10, on(MapScreen3.instance));

        // Menu, Visit a friend: the friends list; Select: the friend's farm
        fromTheMenu("Visit a friend");
        final ListScreen list = ListScreen.getInstance(new Object[0]);
        GameRun.waitFor("the friends list", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == list && GameScreen3.popup == null && ListScreen.items != null && ListScreen.items.size() == 1;
            }
        });
        assertEquals(friend.user, ((MapActor) ListScreen.items.elementAt(0)).label);
        GameRun.key(GameRun.FIRE);                           // Select: 61 with the friend's id
        GameRun.waitFor("the friend's farm", 10, new GameRun.Condition() {
            public boolean holds() {
                return MapScreen3.mapId == friend.id && GameScreen3.currentScreen == MapScreen3.instance && GameScreen3.popup == null;
            }
        });
        assertEquals(1, ((Crop) MapScreen3.cells.elementAt(0)).typeId);

        // water the friend's carrot: the server pays
        final int money = GameMidlet.profile.stats[0];
        GameRun.key(GameRun.FIRE);
        assertEquals("Carrot", dialogTitle());
        GameRun.key(GameRun.FIRE);                           // Water: 70
        GameRun.waitFor("the pay", 10, GameRun.message("You watered your friend's field."));
        assertEquals(money + 5, GameMidlet.profile.stats[0]);
        GameRun.key(GameRun.FIRE);

        // a seed on the friend's free cell 1 is refused
        GameRun.key(RIGHT);
        GameRun.key(GameRun.FIRE);
        assertEquals("Plant", dialogTitle());
        GameRun.key(GameRun.FIRE);                           // the first seed: 64
        GameRun.waitFor("the refusal", 10, GameRun.message("You can only do that on your own farm."));
        assertEquals(-1, ((Crop) MapScreen3.cells.elementAt(1)).typeId);
        GameRun.key(GameRun.FIRE);
        friend.close();
    }
}
