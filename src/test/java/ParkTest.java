import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The park as a user takes it (one running program), with a second player logged in over its own connection. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ParkTest {
    private static final String USER = "p" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int LEFT = -3, RIGHT = -4, TILE = GameRun.TILE;

    @Test
    public void aThePlayerWalksChatsOpensAnotherPlayersInfoAndGoesThroughAPortal() throws Exception {
        GameRun.start();
        GameRun.register(USER, "secret");
        GameRun.createCharacter();
        final MapActor self = GameMidlet.profile;
        Visitor visitor = new Visitor("v" + USER);
        visitor.join(0, self.x - 2 * TILE, self.y - TILE);
        final int visitorId = visitor.id;
        GameRun.waitFor("the other player", 10, new GameRun.Condition() {
            public boolean holds() {
                return Config2.findActor(new Object[]{new Integer(visitorId)}) != null;
            }
        });

        int startX = self.x;                                  // keys: right
        GameRun.hold(RIGHT, new GameRun.Condition() {
            public boolean holds() {
                return false;
            }
        }, 600);
        assertTrue("walked right with the key", self.x > startX + TILE / 2);
        visitor.await(54, self.kind);                         // the other player sees the move
        GameRun.walkTo(self.x / TILE, self.y / TILE - 3);     // a tap 3 tiles up

        GameRun.type("hello");                                // a typing key opens the chat line
        GameRun.key(GameRun.FIRE);                            // OK: 55
        GameRun.waitFor("the bubble over the avatar", 10, new GameRun.Condition() {
            public boolean holds() {
                return self.currentTask != null && "hello".equals(self.currentTask.lines[0]);
            }
        });
        assertEquals("hello", new DataInputStream(new ByteArrayInputStream(visitor.await(55, self.kind))).readUTF());

        MapActor other = Config2.findActor(new Object[]{new Integer(visitorId)});
        GameRun.tap(other.x, other.y - 4);                    // the other player: its menu
        GameRun.waitFor("the player's menu", 10, GameRun.current(LevelSelectMenu.class));
        assertEquals(visitorId, MapScreen2.selectedUnit.kind);
        GameRun.key(GameRun.RIGHT_SOFT);                      // Info: -22
        GameRun.waitFor("the player's info", 10, GameRun.current(BlankPageScreen.class));
        assertEquals(visitor.user, ((String[]) GameRun.field(BlankPageScreen.getInstance(new Object[0]), "pageTitles"))[0]);
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));

        GameRun.walkTo(1, 9);                                 // the portal on the left edge: the previous area (17)
        GameRun.hold(LEFT, new GameRun.Condition() {
            public boolean holds() {
                return Config2.mapId != 0;
            }
        }, 5000);
        GameRun.waitFor("the next map", 10, GameRun.current(MapScreen2.class));
        assertEquals(17, Config2.mapId);
        visitor.await(53, self.kind);                         // gone from the other player's map
        visitor.close();
    }

    @Test
    public void bTappingTheWaterBesideASeatAsksToFishAndANewCharacterWithoutARodIsRefused() throws Exception {
        inThePark();
        GameRun.walkTo(9, 15);                                // beside the seat (8, 15) at the pond's edge
        GameRun.tap(7 * TILE + TILE / 2, 15 * TILE + TILE / 2); // the water: 86
        GameRun.waitFor("the refusal", 10, GameRun.message("You need a fishing rod."));   // the rod comes with the next login
    }

    @Test
    public void cTheBusLeavesForTheWorldMapAndArrivesInAnotherAreaWithNoBoxLeft() throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen != MapScreen2.instance) {   // run alone
            GameRun.register(USER, "secret");
            GameRun.createCharacter();
        } else {
            GameRun.key(GameRun.FIRE);                        // OK to the refusal
        }
        final int from = Config2.mapId;
        GameRun.walkTo(17, 17);                               // above the bus stop (17, 19)
        GameRun.hold(GameRun.DOWN, new GameRun.Condition() {  // into the stop: the bus comes and leaves, 8
            public boolean holds() {
                return Bouncer.active;
            }
        }, 5000);
        GameRun.waitFor("the world map", 30, GameRun.current(Config.class));
        for (int i = 0; i < 8 && GameScreen3.hud != null; i++) {
            GameRun.key(GameRun.FIRE);                        // the new character's help on the world map, page by page
        }
        GameRun.key(-4);                                      // to the beach (13): right, right, up (ModeCycler)
        GameRun.key(-4);
        GameRun.key(-1);
        GameRun.key(GameRun.FIRE);                            // Select: the beach (from 17)
        GameRun.waitFor("another area", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(MapScreen2.class).holds() && Config2.mapId != from;
            }
        });
        assertTrue("the bus arrives", Bouncer.active && ((Byte) GameRun.field(Config2.bouncer, "mode")).byteValue() == 1);
        GameRun.waitFor("the bus gone", 20, new GameRun.Condition() {
            public boolean holds() {
                return !Bouncer.active;
            }
        });
        Thread.sleep(500);
        assertTrue("the new map with no box over it", GameRun.current(MapScreen2.class).holds());
    }

    @Test
    public void dTheGuideSellsTwoPartsRefusesATooDearOneAndABoughtPartIsWornSeenByAnotherPlayerAndTakenOff() throws Exception {
        inThePark();
        final MapActor self = GameMidlet.profile;
        if (GameScreen3.popup != null) {                      // after test b: its message
            GameRun.key(GameRun.FIRE);
        }
        if (Config2.mapId != 0) {                             // after test c, on the beach (13): its portal on the left edge leads to the park
            GameRun.walkTo(1, 9);
            GameRun.hold(LEFT, new GameRun.Condition() {
                public boolean holds() {
                    return Config2.mapId == 0;
                }
            }, 5000);
            GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        }
        Visitor visitor = new Visitor("s" + USER);
        visitor.join(0, self.x, self.y);
        final BlankPageScreen pages = toTheGuidesShop();

        final int coins = self.stats[0] - price(pages, 0, 0, 0) - price(pages, 0, 1, 0);
        short[] bought = new short[2];
        for (int i = 0; i < 2; i++) {                         // the first two items: Buy N coins (fire), -24 [code][1]
            bought[i] = ((Sprite3) GameRun.field(pages.pages[0].elementAt(i), "target4")).frameIndex;
            cell(i);
            GameRun.key(GameRun.FIRE);
            awaitMessage("You bought");
            GameRun.key(GameRun.FIRE);
        }
        GameRun.waitFor("the money paid", 10, new GameRun.Condition() {
            public boolean holds() {
                return self.stats[0] == coins;
            }
        });
        int gold = self.stats[2];
        nextPage();                                           // the gold page
        short dear = ((Sprite3) GameRun.field(pages.pages[1].elementAt(4), "target4")).frameIndex;
        assertTrue("the last items cost more gold than a new player has", price(pages, 1, 4, 1) > gold);
        cell(4);
        GameRun.key(GameRun.FIRE);                            // refused (-24 with code -1)
        awaitMessage("Not enough money");
        GameRun.key(GameRun.FIRE);
        assertEquals(gold, self.stats[2]);
        GameRun.key(GameRun.LEFT_SOFT);                       // Back to the park

        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu, More, Inventory: -47, the worn parts and the storage
        GameRun.pick(Strings.more);
        GameRun.pick(Strings.inventory);
        GameRun.waitFor("the storage", 10, GameRun.current(BlankPageScreen.class));
        assertTrue("both bought items stored", index(GameMidlet.storageItems, bought[0]) >= 0 && index(GameMidlet.storageItems, bought[1]) >= 0);
        assertEquals("nothing given for the refused buy", -1, index(GameMidlet.storageItems, dear));
        short on = index(self.items, bought[1]) < 0 ? bought[1] : bought[0];   // one not worn already
        int slot = SaveManager.getEntryById(new Object[]{new Integer(on)}).width;
        short old = -1;
        for (int i = 0; i < self.items.size(); i++) {
            short code = ((RecordEntry) self.items.elementAt(i)).code;
            if (SaveManager.getEntryById(new Object[]{new Integer(code)}).width == slot) {
                old = code;
            }
        }
        assertTrue("a part worn in that slot", old != -1 && old != on);
        short[] wear = {on, old};                             // on, then off again by putting the old part back on
        for (int i = 0; i < 2; i++) {
            nextPage();                                       // the storage page, the item: Equip this item? -48 [code][1]
            cell(index(GameMidlet.storageItems, wear[i]));
            GameRun.key(GameRun.FIRE);
            GameRun.waitFor("equip?", 10, GameRun.shown(GameScreen3.dialogs));
            GameRun.key(GameRun.FIRE);
            awaitMessage("You put on");
            assertTrue("worn by the own avatar", index(self.items, wear[i]) >= 0 && index(self.items, wear[1 - i]) < 0);
            assertTrue("stored again", index(GameMidlet.storageItems, wear[1 - i]) >= 0);
            DataInputStream seen = new DataInputStream(new ByteArrayInputStream(visitor.await(51, self.kind)));
            seen.readUTF();
            Vector parts = new Vector();
            for (int n = seen.readByte(); n > 0; n--) {
                parts.addElement(new Short(seen.readShort()));
            }
            assertTrue("seen by the other player", parts.contains(new Short(wear[i])) && !parts.contains(new Short(wear[1 - i])));
            GameRun.key(GameRun.FIRE);
        }
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        visitor.close();
    }

    @Test
    public void eAnotherPlayersItemsAreShownAndTheOwnInventoryIsLeftAsItWas() throws Exception {
        inThePark();
        if (GameScreen3.popup != null) {
            GameRun.key(GameRun.FIRE);                        // OK
        }
        Visitor visitor = new Visitor("i" + USER);
        Vector own = MapScreen2.inventory;
        MapActor other = beside(visitor);
        GameRun.tap(other.x, other.y - 4);                    // the other player: its menu
        GameRun.pick(Strings.unitSkills);                     // its items: -47
        GameRun.waitFor("the other's items", 10, GameRun.current(BlankPageScreen.class));
        BlankPageScreen pages = BlankPageScreen.getInstance(new Object[0]);
        assertEquals(visitor.user, ((String[]) GameRun.field(pages, "pageTitles"))[0]);
        Vector items = ((Vector[]) GameRun.field(pages, "pages"))[0];
        assertTrue("the other's items", items.size() > 0 && items.elementAt(0) instanceof UnitStatsWidget);
        assertTrue("the own inventory untouched", own == MapScreen2.inventory);
        assertTrue("no answer awaited", !MapScreen2.awaitingResponse);
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        visitor.close();
    }

    @Test
    public void fThePetBoughtFromTheGuideAndEquippedWalksBehindTheAvatarForAnotherPlayerAndOnTheInfoPage() throws Exception {
        inThePark();
        final MapActor self = GameMidlet.profile;
        Visitor visitor = new Visitor("t" + USER);
        beside(visitor);
        BlankPageScreen pages = toTheGuidesShop();
        int pet = pages.pages[0].size() - 1;                  // the last item: the pet (server.DataTables.PET)
        assertEquals(602, ((Sprite3) GameRun.field(pages.pages[0].elementAt(pet), "target4")).frameIndex);
        final int coins = self.stats[0] - price(pages, 0, pet, 0);
        cell(pet);
        GameRun.key(GameRun.FIRE);                            // Buy: -24 [602][1]
        awaitMessage("You bought");
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("the money paid", 10, new GameRun.Condition() {
            public boolean holds() {
                return self.stats[0] == coins;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                       // Back, Menu, More, Inventory, the storage page: Equip, -48 [602][1]
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.pick(Strings.more);
        GameRun.pick(Strings.inventory);
        nextPage();
        cell(index(GameMidlet.storageItems, 602));
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("equip?", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);
        awaitMessage("You put on");
        assertEquals("the other player sees it behind the avatar", 602, new DataInputStream(new ByteArrayInputStream(visitor.await(-48, self.kind))).readShort());
        assertTrue("behind the own avatar", Config2.findTrailByCode(new Object[]{new Integer(self.kind)}) != null);
        GameRun.key(GameRun.FIRE);
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu, More, Actions: the own Info (-22)
        GameRun.pick(Strings.more);
        GameRun.pick(Strings.playerActions);
        GameRun.waitFor("the player's info", 10, GameRun.current(BlankPageScreen.class));
        Object panel = ((Vector) GameRun.field(pages, "sideItems")).elementAt(0);
        assertTrue("the first page shows the player with its pet", ((Vector[]) GameRun.field(pages, "pages"))[0] == null && panel instanceof UnitStatusPanel
                && GameRun.field(panel, "tile") == Config2.findTrailByCode(new Object[]{new Integer(self.kind)}));
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        visitor.close();
    }

    @Test
    public void gAGiftFromAnotherPlayerIsTakenByTheOwnAvatarBeforeTheOthersEyesAndOneIsGivenBack() throws Exception {
        inThePark();
        Visitor visitor = new Visitor("g" + USER);
        beside(visitor);
        final MapActor self = GameMidlet.profile;
        Visitor.Body body = new Visitor.Body();
        body.writeInt(self.kind);                             // the other player gives the own one a flower (item 1) for coins: 58
        body.writeShort(1);
        body.writeByte(1);
        visitor.send(58, body);
        assertEquals("taken (action 8), seen by the giver", 8, visitor.await(57, self.kind)[0]);
        GameRun.waitFor("the exchange over", 10, new GameRun.Condition() {
            public boolean holds() {
                return self.state2 == 0 && !self.blocked;
            }
        });
        visitor.close();
        visitor = new Visitor("h" + USER);                    // another player beside the own one
        MapActor other = beside(visitor);
        GameRun.tap(other.x, other.y - 4);                    // its menu, Command: the shop, its items as gifts for it
        GameRun.pick(Strings.unitCommand);
        GameRun.waitFor("the shop", 10, GameRun.current(BlankPageScreen.class));
        BlankPageScreen pages = BlankPageScreen.getInstance(new Object[0]);
        final int coins = self.stats[0] - price(pages, 0, 0, 0);
        short item = ((Sprite3) GameRun.field(pages.pages[0].elementAt(0), "target4")).frameIndex;
        cell(0);
        GameRun.key(GameRun.FIRE);                            // 58 [the other][item][1]
        DataInputStream given = new DataInputStream(new ByteArrayInputStream(visitor.await(58, self.kind)));
        assertEquals("given to the other player", visitor.id, given.readInt());
        assertEquals(item, given.readShort());
        GameRun.waitFor("the gift paid", 10, new GameRun.Condition() {
            public boolean holds() {
                return self.stats[0] == coins;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
        visitor.close();
    }

    /** the program started and the own player in the park (a test run alone registers it) */
    private static void inThePark() throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen != MapScreen2.instance) {
            GameRun.register(USER, "secret");
            GameRun.createCharacter();
        }
    }

    /** to the Guide's tile menu, Command: -49 [26], the shop, a page for each money */
    private static BlankPageScreen toTheGuidesShop() throws Exception {
        GameRun.walkTo(12, 6);
        MapActor guide = Config2.findActor(new Object[]{new Integer(2000000001)});
        GameRun.tapUntil(guide, -4, GameRun.current(LevelSelectMenu.class), 3, 1500);   // the Guide's menu (a drop it threw may take a tap)
        GameRun.pick(Strings.unitCommand);
        GameRun.waitFor("the shop", 10, GameRun.current(BlankPageScreen.class));
        return BlankPageScreen.getInstance(new Object[0]);
    }

    /** on a page screen: the selection to this cell of the page (5 a row) */
    private static void cell(int index) throws Exception {
        GameRun.waitFor("the page", 10, GameRun.current(BlankPageScreen.class));
        for (int i = 0; i < 20 && BlankPageScreen.selectedIndex7 != index; i++) {
            int at = BlankPageScreen.selectedIndex7;
            GameRun.key(at / 5 > index / 5 ? -1 : at / 5 < index / 5 ? GameRun.DOWN : at < index ? RIGHT : LEFT);
        }
        assertEquals(index, BlankPageScreen.selectedIndex7);
    }

    /** on a page screen: right from the row's last cell, the next page */
    private static void nextPage() throws Exception {
        int page = BlankPageScreen.pageIndex2;
        cell(4);
        GameRun.key(RIGHT);
        assertEquals(page + 1, BlankPageScreen.pageIndex2);
    }

    private static int price(BlankPageScreen pages, int page, int i, int money) throws Exception {
        return ((Sprite3) GameRun.field(pages.pages[page].elementAt(i), "target4")).offset[money];
    }

    private static int index(Vector entries, int code) {
        for (int i = 0; entries != null && i < entries.size(); i++) {
            if (((RecordEntry) entries.elementAt(i)).code == code) {
                return i;
            }
        }
        return -1;
    }

    private static void awaitMessage(final String start) throws InterruptedException {
        GameRun.waitFor("a message " + start + "...", 10, new GameRun.Condition() {
            public boolean holds() {
                try {
                    return GameScreen3.popup == GameScreen3.dialogs && String.valueOf(GameRun.field(GameScreen3.dialogs, "title")).startsWith(start);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /** the visitor joins the own map beside the own player */
    private static MapActor beside(Visitor visitor) throws Exception {
        MapActor self = GameMidlet.profile;
        visitor.join(Config2.mapId, self.x + 2 * TILE, self.y - TILE);
        final int visitorId = visitor.id;
        GameRun.waitFor("the other player", 10, new GameRun.Condition() {
            public boolean holds() {
                return Config2.findActor(new Object[]{new Integer(visitorId)}) != null;
            }
        });
        return Config2.findActor(new Object[]{new Integer(visitorId)});
    }

    @Test
    public void hDropsLieOnTheMapAPickedOneLeavesBothScreensReachesTheAccountAndIsRefusedToTheOther() throws Exception {
        inThePark();
        if (GameScreen3.popup != null) {
            GameRun.key(GameRun.FIRE);                        // OK: the last test's message
        }
        final MapActor self = GameMidlet.profile;
        Visitor visitor = new Visitor("d" + USER);
        visitor.join(Config2.mapId, self.x, self.y);
        short[] items = {-1, -1};
        for (int picked = 0; picked < 2; picked++) {
            GameRun.waitFor("a drop on the map", 20, new GameRun.Condition() {
                public boolean holds() {
                    return drop(-1) != null;
                }
            });
            final BobbingWidget drop = drop(-1);
            final int id = drop.delay;
            int money = self.stats[0];
            GameRun.stepTo(self.x, drop.y + TILE, null);      // one tile below it, by keys (taps on the way would pick others)
            GameRun.stepTo(drop.x, drop.y + TILE, null);
            javax.microedition.lcdui.Graphics screen = javax.microedition.lcdui.Image.createImage(240, 320).getGraphics();
            for (int frame = 0; frame < 30; frame++) {       // drawn frame by frame: it bobs in place
                drop.draw(new Object[]{screen});
                assertTrue("the drop bobs within ten steps", Math.abs(((Byte) GameRun.field(drop, "bobOffset")).byteValue()) <= 10);
            }
            GameRun.Condition gone = new GameRun.Condition() {
                public boolean holds() {
                    return drop(id) == null;
                }
            };
            GameRun.tapUntil(drop, -4, gone, 3, 3000);        // a tap on the drop: 89 [0][id]
            GameRun.waitFor("the drop gone from the map", 1, gone);
            DataInputStream taken;
            do {                                              // past the drops landing (89 form 0) and one a tap took on the way: gone from the other player's map too
                taken = new DataInputStream(new ByteArrayInputStream(visitor.await(89, -1)));
            } while (taken.readByte() != 1 || taken.readInt() != id);
            assertEquals(self.kind, taken.readInt());
            if (drop.mode2 == 0) {                            // an item: for the inventory
                items[picked] = drop.level;
            } else {                                          // coins: the money shown
                assertTrue("coins in the account", self.stats[0] > money);
            }
            Visitor.Body body = new Visitor.Body();           // the other player asks for the same drop: refused
            body.writeByte(0);
            body.writeInt(id);
            visitor.send(89, body);
            assertEquals("Someone else has already picked that up.", new DataInputStream(new ByteArrayInputStream(visitor.await(-9, -1))).readUTF());
        }
        visitor.close();
        toTheSeat();
        GameRun.toTheInventory();
        for (int i = 0; i < 2; i++) {
            if (items[i] != -1) {
                assertTrue("the item in the inventory", GameRun.countOf(MapScreen2.inventory, items[i]) >= (items[0] == items[1] ? 2 : 1));
            }
        }
        GameRun.key(GameRun.LEFT_SOFT);                       // Back
        GameRun.waitFor("the park", 10, GameRun.current(MapScreen2.class));
    }

    @Test
    public void iTwoQuestsTakenTheirTextsOneEndsWithItsRewardTheOtherStillSaysWhatIsMissing() throws Exception {
        inThePark();
        toTheSeat();
        takeQuest(0);                                         // Water three fields
        takeQuest(3);                                         // Make a friend
        questText("Make a friend");                           // -83: one page, what is missing
        assertEquals("\u00052Still to do\u0006You have no friend yet: ask a player to be your friend.", GameRun.field(TextDialog.instance, "body"));
        assertEquals(null, TextDialog.instance.fireCommand);
        GameRun.key(GameRun.RIGHT_SOFT);                      // Back
        questText("Water three fields");                      // two pages: Confirm asks for the next (-58)
        assertEquals("\u00052Still to do\u0006You have watered 0 of 3 fields.", GameRun.field(TextDialog.instance, "body"));
        final TextDialog first = TextDialog.instance;
        GameRun.key(GameRun.FIRE);                            // Confirm
        GameRun.waitFor("the next page", 10, new GameRun.Condition() {
            public boolean holds() {
                return TextDialog.instance != first && GameScreen3.transitions == TextDialog.instance;
            }
        });
        assertTrue(((String) GameRun.field(TextDialog.instance, "body")).startsWith("\u00052How to\u0006Go through the farm door"));
        GameRun.key(GameRun.RIGHT_SOFT);                      // Back

        final MapActor self = GameMidlet.profile;
        Visitor friend = new Visitor("q" + USER);             // the friend: asks, the user accepts
        Visitor.Body body = new Visitor.Body();
        body.writeInt(self.kind);
        friend.send(-21, body);
        GameRun.waitFor("the friend request", 10, GameRun.current(MessageScreen.class));
        GameRun.key(GameRun.FIRE);                            // Accept: -19
        friend.await(-19, self.kind);
        GameRun.waitFor("now friends", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);
        friend.close();
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu, Back: the park
        GameRun.choose(Strings.secondLabel);
        int money = self.stats[0];
        questText("Make a friend");                           // -101 [0], -33, the text
        assertEquals("\u00052Quest done\u0006Well done! You get 100 coins.", GameRun.field(TextDialog.instance, "body"));
        assertEquals(money + 100, self.stats[0]);
        assertEquals(1, MapScreen2.tickers.size());           // gone from the list
        GameRun.key(GameRun.RIGHT_SOFT);                      // Back
        questText("Water three fields");                      // the other one still says what is missing
        assertEquals("\u00052Still to do\u0006You have watered 0 of 3 fields.", GameRun.field(TextDialog.instance, "body"));
        GameRun.key(GameRun.RIGHT_SOFT);                      // Back
    }

    @Test
    public void jAQuestTakenBesideTheGuideOpensTheQuestListWhoseRowAsksTheServerAboutIt() throws Exception {
        inThePark();
        GameRun.stepTo(12 * TILE + TILE / 2, 4 * TILE + TILE / 2, null);   // beside the Guide (12, 3), by keys: it has the focus
        GameRun.waitFor("the Guide in focus", 10, new GameRun.Condition() {
            public boolean holds() {
                return Config2.focused != null;
            }
        });
        takeQuest(2);                                         // Catch a fish: -101 opens the quest list
        GameRun.waitFor("the quest list", 10, GameRun.current(QuestScreen.class));
        final TextDialog before = TextDialog.instance;
        for (int i = 0; i < MapScreen2.tickers.size() && QuestScreen.current.selectedIndex < MapScreen2.tickers.size() - 1; i++) {
            GameRun.key(GameRun.DOWN);
        }
        GameRun.key(GameRun.FIRE);                            // Select: the row's NotifyIndex, -83 [2][the Guide]
        GameRun.waitFor("the quest's text", 10, new GameRun.Condition() {
            public boolean holds() {
                return TextDialog.instance != before && GameScreen3.transitions == TextDialog.instance;
            }
        });
        assertEquals("Catch a fish", GameRun.field(TextDialog.instance, "title"));
        GameRun.key(GameRun.RIGHT_SOFT);                      // Back: the quest list, with no box left over it
        GameRun.waitFor("the quest list", 10, GameRun.current(QuestScreen.class));
    }

    /** park menu, List, Options, Quests: the quest's row, Select (-78, -101); beside someone the quest list opens */
    private static void takeQuest(int row) throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu
        if (Config2.focused == null) {
            GameRun.choose(Strings.menuLabel);                // the park menu (beside someone it opens at once)
        }
        GameRun.pick(Strings.list);
        GameRun.waitFor("the list", 10, GameRun.current(ListScreen.class));
        GameRun.key(GameRun.LEFT_SOFT);                       // Options
        GameRun.choose("Quests");                             // -77
        GameRun.waitFor("the quests", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(ListScreen.class).holds() && ListScreen.items != null && ListScreen.items.size() > 0
                        && ListScreen.items.elementAt(0) instanceof Ticker2;
            }
        });
        int taken = MapScreen2.tickers.size();
        ScrollController rows = GameScreen3.scroller;
        int height = ((Integer) GameRun.field(rows, "cellHeight")).intValue();
        int x = ((Integer) GameRun.field(rows, "startX")).intValue() + 10;
        int y = ((Integer) GameRun.field(rows, "startY")).intValue() + row * height + height / 2;
        for (int i = 0; i < 2 && MapScreen2.tickers.size() == taken; i++) {   // a tap chooses the row, one on the chosen row selects it (-78)
            GameScreen3.instance.pointerPressed(x, y);
            Thread.sleep(150);
            GameScreen3.instance.pointerReleased(x, y);
            Thread.sleep(300);
        }
        GameRun.waitFor("the quest taken", 10, new GameRun.Condition() {
            public boolean holds() {
                return MapScreen2.tickers.size() == taken + 1;
            }
        });
        if (Config2.focused == null) {
            GameRun.key(GameRun.RIGHT_SOFT);                  // Close: the park
        }
    }

    /** the quest's row in the park menu: its text (-83, -58) */
    private static void questText(String quest) throws Exception {
        GameRun.waitFor("the park, no text open", 10, new GameRun.Condition() {
            public boolean holds() {
                return GameRun.current(MapScreen2.class).holds() && GameScreen3.transitions == null;
            }
        });
        final TextDialog before = TextDialog.instance;
        GameRun.key(GameRun.LEFT_SOFT);                       // Menu
        GameRun.choose(Strings.menuLabel);                    // the park menu
        GameRun.pick(quest);
        GameRun.waitFor("the quest's text", 10, new GameRun.Condition() {
            public boolean holds() {
                return TextDialog.instance != before && GameScreen3.transitions == TextDialog.instance;
            }
        });
        assertEquals(quest, GameRun.field(TextDialog.instance, "title"));
    }

    /** the drop with this id on the map (-1: the first one with none right below it, where a tap on it would land too) */
    private static BobbingWidget drop(int id) {
        for (int i = 0; i < Config2.entities.size(); i++) {
            Object entity = Config2.entities.elementAt(i);
            if (entity instanceof BobbingWidget && (id == -1 ? drop(entity, TILE) == null : ((BobbingWidget) entity).delay == id)) {
                return (BobbingWidget) entity;
            }
        }
        return null;
    }

    /** a drop lying this far below another one */
    private static Object drop(Object above, int below) {
        for (int i = 0; i < Config2.entities.size(); i++) {
            Object entity = Config2.entities.elementAt(i);
            if (entity instanceof BobbingWidget && ((BobbingWidget) entity).x == ((BobbingWidget) above).x
                    && ((BobbingWidget) entity).y == ((BobbingWidget) above).y + below) {
                return entity;
            }
        }
        return null;
    }

    /** by keys to (9, 15) beside the pond's seat, below the rows drops land on (one in focus: Menu would pick it up) */
    private static void toTheSeat() throws InterruptedException {
        GameRun.stepTo(GameMidlet.profile.x, 15 * TILE + TILE / 2, null);
        GameRun.stepTo(9 * TILE + TILE / 2, 15 * TILE + TILE / 2, null);
    }

    /** a second player on its own connection to the stand-in server: registers, creates its look, joins a map */
    static final class Visitor implements Runnable {
        final String user;
        int id;
        private final Socket socket;
        private final InputStream in;
        private final OutputStream out;
        private byte[] key;
        private int readPos, writePos;
        private final Vector received = new Vector();

        Visitor(String user) throws Exception {
            this.user = user;
            socket = new Socket("127.0.0.1", 8765);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            out.write(new byte[]{-27, 0, 0});
            in.read();
            key = new byte[(in.read() << 8) | in.read()];
            new DataInputStream(in).readFully(key);
            new Thread(this).start();
            Body body = new Body();
            body.writeUTF(user);
            body.writeUTF("secret");
            send(-30, body);
            id = new DataInputStream(new ByteArrayInputStream(await(-4, -1))).readInt();
            body = new Body();
            body.writeByte(1);                                // gender and the worn parts
            body.writeByte(2);
            body.writeShort(1);
            body.writeShort(10);
            send(-35, body);
            await(-35, -1);
            body = new Body();
            body.writeByte(9);                                // the park zone
            send(-1, body);
            await(-1, -1);
        }

        void join(int map, int x, int y) throws Exception {
            Body body = new Body();
            body.writeByte(map);
            body.writeByte(-1);
            body.writeShort(x);
            body.writeShort(y);
            send(50, body);
            await(50, -1);
        }

        static final class Body extends DataOutputStream {
            Body() {
                super(new ByteArrayOutputStream());
            }

            byte[] bytes() {
                return ((ByteArrayOutputStream) out).toByteArray();
            }
        }

        synchronized void send(int type, Body body) throws IOException {
            byte[] bytes = body.bytes();
            byte[] frame = new byte[3 + bytes.length];
            frame[0] = (byte) type;
            frame[1] = (byte) (bytes.length >> 8);
            frame[2] = (byte) bytes.length;
            System.arraycopy(bytes, 0, frame, 3, bytes.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writePos];
                writePos = (writePos + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        }

        private int read() throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            b = (b ^ key[readPos]) & 255;
            readPos = (readPos + 1) % key.length;
            return b;
        }

        public void run() {
            try {
                while (true) {
                    int type = (byte) read();
                    byte[] body = new byte[(read() << 8) | read()];
                    for (int i = 0; i < body.length; i++) {
                        body[i] = (byte) read();
                    }
                    synchronized (received) {
                        received.addElement(new Object[]{new Integer(type), body});
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }

        /** the body of the next message of this type (from this player id, when the body starts with one; -1: any) */
        byte[] await(int type, int from) throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                synchronized (received) {
                    for (int i = 0; i < received.size(); i++) {
                        Object[] message = (Object[]) received.elementAt(i);
                        byte[] body = (byte[]) message[1];
                        if (((Integer) message[0]).intValue() == type
                                && (from == -1 || new DataInputStream(new ByteArrayInputStream(body)).readInt() == from)) {
                            received.removeElementAt(i);
                            if (from == -1) {
                                return body;
                            }
                            byte[] rest = new byte[body.length - 4];
                            System.arraycopy(body, 4, rest, 0, rest.length);
                            return rest;
                        }
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError("the other player got no message " + type);
        }

        /** asks the user to be friends (-21): the user accepts (-19), OK, and leaves the message screen (Menu, Back) */
        void befriend() throws Exception {
            Body body = new Body();
            body.writeInt(GameMidlet.profile.kind);
            send(-21, body);
            GameRun.waitFor("the friend request", 10, GameRun.current(MessageScreen.class));
            GameRun.key(GameRun.FIRE);                       // Accept: -19
            await(-19, GameMidlet.profile.kind);
            GameRun.waitFor("now friends", 10, GameRun.shown(GameScreen3.dialogs));
            GameRun.key(GameRun.FIRE);
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu, Back
            GameRun.choose(Strings.secondLabel);
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
