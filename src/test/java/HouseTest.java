import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The house (BoardScreen, zone 11) as a user reaches it: a new account walks from the park through the house door. */
public class HouseTest {
    private static final String USER = "h" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int UP = -1, LEFT = -3, RIGHT = -4;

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
    }

    private static String room() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < BoardScreen.instance.items.size(); i++) {
            SpriteItem it = (SpriteItem) BoardScreen.instance.items.elementAt(i);
            sb.append(it.dataId).append('@').append(it.x / 24).append(',').append(it.y / 24).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void theOwnHouseShowsItsItemsRefusesATakenCellAndIsAsLeftOnReturn() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.key(GameRun.DOWN);
        GameRun.key(GameRun.DOWN);
        GameRun.key(GameRun.DOWN);
        GameRun.key(GameRun.LEFT_SOFT);                      // Select: Register
        MainMenuScreen register = MainMenuScreen.instance;
        GameRun.fill(register.nameField, USER);
        GameRun.fill(register.passwordField, "secret");
        GameRun.fill(register.confirmField, "secret");
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("the terms", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("the confirmation", 10, GameRun.shown(GameScreen3.menu));
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.waitFor("the world map", 60, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == Config.instance && GameScreen3.popup == null;
            }
        });
        GameRun.key(GameRun.FIRE);                           // the park
        GameRun.waitFor("character creation", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == PlayScreen.getInstance(new Object[0]);
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);
        GameRun.key(GameRun.FIRE);                           // done: the park
        GameRun.waitFor("the park", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == MapScreen2.instance && GameScreen3.popup == null;
            }
        });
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
        GameRun.waitFor("the park", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.currentScreen == MapScreen2.instance && Config2.mapId == 0 && GameScreen3.popup == null;
            }
        });
        throughTheHouseDoor();
        assertEquals("6@2,2 5@3,2", room());
    }
}
