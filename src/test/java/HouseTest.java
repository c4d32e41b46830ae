import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The house (BoardScreen, zone 11) as a user reaches it: a new account walks from the park through the house door. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HouseTest {
    private static final String USER = "h" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int UP = -1, LEFT = -3, RIGHT = -4;

    private static final GameRun.Condition IN_THE_HOUSE = GameRun.IN_THE_HOUSE;

    /** moves the cursor to the cell (from the room's top left corner) */
    private static void cursorTo(int x, int y) throws Exception {
        for (int i = 0; i < 10; i++) {
            GameRun.key(LEFT);
            GameRun.key(UP);
        }
        for (int i = 0; i < x; i++) {
            GameRun.key(RIGHT);
        }
        for (int i = 0; i < y; i++) {
            GameRun.key(GameRun.DOWN);
        }
    }

    /** walks to the house door of the park (column 14, row 3) and waits for the house editor */
    private static void throughTheHouseDoor() throws Exception {
        for (int i = 0; i < 60 && Config2.mapId != 21; i++) {
            int x = GameMidlet.profile.x / 24, y = GameMidlet.profile.y / 24;
            if (Config2.mapId == 0) {
                GameRun.key(y > 4 ? UP : x > 14 ? LEFT : x < 14 ? RIGHT : UP);
            }
            Thread.sleep(150);
        }
        GameRun.waitFor("the house", 15, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == BoardScreen.instance && GameScreen3.popup == null && BoardScreen.instance.items.size() > 0;
            }
        });
        GameRun.waitFor("the house's keys", 5, IN_THE_HOUSE);     // the way in (GameScreen3.transitionState) drops keys
    }

    private static String room() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < BoardScreen.instance.items.size(); i++) {
            SpriteItem it = (SpriteItem) BoardScreen.instance.items.elementAt(i);
            sb.append(it.dataId).append('@').append(it.x / 24).append(',').append(it.y / 24).append(' ');
        }
        return sb.toString().trim();
    }

    private static final GameRun.Condition IN_THE_PARK = new GameRun.Condition() {
        public boolean holds() {
            return GameScreen3.currentScreen == MapScreen2.instance && Config2.mapId == 0 && GameScreen3.popup == null;
        }
    };

    @Test
    public void aTheOwnHouseShowsItsItemsRefusesATakenCellAndIsAsLeftOnReturn() throws Exception {
        GameRun.start();
        GameRun.register(USER, "secret");
        GameRun.createCharacter();
        throughTheHouseDoor();
        assertEquals("6@2,2 5@3,2", room());                 // the stand-in's first furniture
        for (int i = 0; i < 3; i++) {
            GameRun.key(LEFT);
        }
        for (int i = 0; i < 2; i++) {
            GameRun.key(UP);
        }
        GameRun.key(GameRun.LEFT_SOFT);                      // place an item on the chair's cell
        GameRun.waitFor("the refusal", 5, GameRun.shown(GameScreen3.dialogs));
        assertEquals(Strings.fullMessage, GameRun.field(GameScreen3.dialogs, "title"));
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave: the park
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        throughTheHouseDoor();
        assertEquals("6@2,2 5@3,2", room());
    }

    @Test
    public void bTheOwnerPlacesAnItemFromTheInventoryMovesItRemovesOneAndFindsTheRoomAsLeft() throws Exception {
        GameRun.waitFor("the house", 5, IN_THE_HOUSE);        // where the first test left the user
        assertEquals(BoardScreen.instance.boardSprite.image, Config2.mapData);   // the room image (-73) under the items
        int item = ((RecordEntry) MapScreen2.inventory.elementAt(0)).code;
        cursorTo(5, 4);
        GameRun.key(GameRun.LEFT_SOFT);                      // the inventory
        GameRun.waitFor("the list", 5, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.overlay == ItemListView.getInstance(new Object[0]);
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // its first item: -74
        GameRun.waitFor("the placed item", 5, IN_THE_HOUSE);
        assertEquals("6@2,2 5@3,2 " + item + "@5,4", room());
        GameRun.key(GameRun.FIRE);                           // pick it up: -66
        GameRun.waitFor("the item picked up", 5, IN_THE_HOUSE);
        GameRun.key(RIGHT);
        GameRun.key(RIGHT);
        GameRun.key(GameRun.FIRE);                           // put it down: -74
        GameRun.waitFor("the item put down", 5, IN_THE_HOUSE);
        assertEquals("6@2,2 5@3,2 " + item + "@7,4", room());
        cursorTo(3, 2);
        GameRun.key(GameRun.FIRE);                           // take the chair away: -66
        GameRun.waitFor("the chair taken", 5, IN_THE_HOUSE);
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave: the park
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        throughTheHouseDoor();
        assertEquals("6@2,2 " + item + "@7,4", room());
    }

    /** Menu, Edit favourites: the text box gets the text, OK */
    private static void editFavourites(String text) throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedListZ[2]);     // the favourites editor
        GameRun.waitFor("the favourites editor", 5, new GameRun.Condition() {
            public boolean holds() {
                return Display.getDisplay(GameMidlet.instance).getCurrent() instanceof TextBox;
            }
        });
        TextBox box = (TextBox) Display.getDisplay(GameMidlet.instance).getCurrent();
        box.setString(text);
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        java.lang.reflect.Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(box)).commandAction((Command) ((java.util.Vector) commands.invoke(box)).elementAt(0), box);   // OK
    }

    @Test
    public void cAVisitThroughTheFavouritesShowsTheOtherPlayersItemsAndNoEditing() throws Exception {
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave the own house
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        ParkTest.Visitor visitor = new ParkTest.Visitor(USER + "o");   // another player, with the stand-in's first furniture
        visitor.close();
        final int other = visitor.id;
        editFavourites(other + "|" + USER + "o");
        GameRun.waitFor("the park", 5, IN_THE_PARK);
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(TextTable.items[5]);                  // Favourites
        GameRun.choose(USER + "o");                          // -65 with the other player's id
        GameRun.waitFor("the other player's house", 20, new GameRun.Condition() {
            public boolean holds() {
                return IN_THE_HOUSE.holds() && BoardScreen.instance.ownerId == other;
            }
        });
        assertEquals("6@2,2 5@3,2", room());                 // not the own room (6@2,2 1@7,4)
        assertEquals(null, BoardScreen.instance.leftCommand); // no inventory to place from
        cursorTo(3, 2);
        GameRun.key(GameRun.FIRE);                           // the chair is not picked up
        assertEquals("6@2,2 5@3,2", room());
    }

    @Test
    public void dAFriendsHouseOpensFromTheFriendsListWithTheWholeRoomInViewAlsoAfterAWalkInThePark() throws Exception {
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave the other player's house
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        final ParkTest.Visitor friend = new ParkTest.Visitor("f" + USER);   // with the stand-in's first furniture
        friend.befriend();                                   // asks to be friends: the user accepts; the park again
        GameRun.waitFor("the park", 10, IN_THE_PARK);
        for (int visit = 0; visit < 2; visit++) {
            if (visit == 1) {
                GameRun.key(GameRun.RIGHT_SOFT);             // leave, and walk elsewhere in the park
                GameRun.waitFor("the park", 20, new GameRun.Condition() {
                    public boolean holds() {
                        return IN_THE_PARK.holds() && GameScreen3.transitionState == -1;
                    }
                });
                GameRun.hold(GameRun.DOWN, null, 1000);
                GameRun.hold(RIGHT, null, 2500);
            }
            throughTheHouseDoor();                           // the own house: Menu, Visit a friend
            GameRun.key(GameRun.LEFT_SOFT);
            GameRun.choose(Strings.visitFriendLabel);
            GameRun.waitFor("the friends list", 10, new GameRun.Condition() {
                public boolean holds() {
                    return GameRun.current(ListScreen.class).holds() && ListScreen.items != null && ListScreen.items.size() == 1;
                }
            });
            assertEquals(friend.user, ((MapActor) ListScreen.items.elementAt(0)).label);
            GameRun.key(GameRun.FIRE);                       // Select: -65 with the friend's id
            GameRun.waitFor("the friend's house", 20, new GameRun.Condition() {
                public boolean holds() {
                    return IN_THE_HOUSE.holds() && BoardScreen.instance.ownerId == friend.id;
                }
            });
            assertEquals("6@2,2 5@3,2", room());
            assertEquals(null, BoardScreen.instance.leftCommand);   // no editing
            Camera camera = Camera.getInstance(new Object[0]);   // the whole room on the screen
            int w = BoardScreen.instance.roomWidth, h = BoardScreen.instance.cells.length / w;
            assertTrue("the room in view: camera " + camera.cameraX + "," + camera.cameraY, camera.cameraX <= 0 && camera.cameraY <= 0
                    && w * 24 - camera.cameraX <= GameScreen3.screenWidth && h * 24 - camera.cameraY <= GameScreen3.screenHeight - GameScreen3.lineCount);
        }
        friend.close();
    }

    @Test
    public void eTheInventoryClosedWithoutAChoiceLoadsTheHouseAgainAndAHeldItemGoesBack() throws Exception {
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave the other player's house
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        throughTheHouseDoor();
        cursorTo(7, 4);
        GameRun.key(GameRun.FIRE);                           // pick up the item the second test left: -66
        GameRun.waitFor("the item picked up", 5, IN_THE_HOUSE);
        assertEquals("6@2,2", room());
        GameRun.key(GameRun.LEFT_SOFT);                      // the inventory
        GameRun.waitFor("the list", 5, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.overlay == ItemListView.getInstance(new Object[0]);
            }
        });
        GameRun.key(GameRun.FIRE);                           // Close: -65, the house as the server keeps it
        GameRun.waitFor("the house again", 5, IN_THE_HOUSE);
        assertEquals(null, GameRun.field(BoardScreen.instance, "held"));
        assertEquals("6@2,2", room());
        GameRun.key(GameRun.FIRE);                           // nothing held: nothing is put down at 7,4
        Thread.sleep(500);
        assertEquals("6@2,2", room());
    }

    @Test
    public void fAFavouriteLineWithoutIdAndNameIsRefusedAndTheListKeepsItsRows() throws Exception {
        GameRun.key(GameRun.RIGHT_SOFT);                     // leave the own house
        GameRun.waitFor("the park", 20, IN_THE_PARK);
        String saved = GameUtils.loadString(new Object[]{TextTable.items[0]});   // the third test's favourite
        editFavourites(saved + "\nbadline");
        GameRun.waitFor("the refusal", 5, GameRun.message(Strings.invalidMessage));
        GameRun.key(GameRun.FIRE);                           // OK
        assertEquals(saved, GameUtils.loadString(new Object[]{TextTable.items[0]}));   // what the next start reads
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(TextTable.items[5]);                  // Favourites
        Vector items = (Vector) GameRun.field(ItemListView.getInstance(new Object[0]), "items");
        assertEquals(USER + "o", ((MenuItem) items.elementAt(0)).label);
    }
}
