import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** The add-on's tools from the park's menu, as a user takes them (one running program). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActionsRunTest {
    static {
        System.setProperty("server.farmSpeed", "1200");    // one farm minute = 50 ms: an animal is grown (24 h) in 72 s, hungry 3 s after a meal
    }

    private static final String USER = "a" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int RIGHT = -4;

    @Test
    public void aAutoChatSendsItsLinesToTheParksChatAtItsIntervalUntilStopped() throws Exception {
        GameRun.start();
        GameRun.register(USER, "secret");
        GameRun.createCharacter();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsD[0][1]); // the auto chat menu (MenuBuilder4)
        GameRun.waitFor("the auto chat menu", 5, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(RIGHT);                                  // its second entry: edit text and interval
        GameRun.key(GameRun.FIRE);
        GameRun.waitFor("the text", 5, GameRun.shown(GameScreen3.menu));
        GameRun.fill(GameScreen3.menu.scroll, "one||two");
        GameRun.key(GameRun.FIRE);                           // OK
        GameRun.waitFor("the interval", 5, GameRun.shown(GameScreen3.menu));
        GameRun.fill(GameScreen3.menu.scroll, "2");
        GameRun.key(GameRun.FIRE);                           // OK: the menu again
        GameRun.waitFor("the auto chat menu", 5, GameRun.shown(GameScreen3.dialogs));
        Vector seen = chatLines();
        GameRun.key(GameRun.FIRE);                           // Start
        String first = nextChatLine(seen, 10);
        long firstAt = System.currentTimeMillis();
        String second = nextChatLine(seen, 10);
        long gap = System.currentTimeMillis() - firstAt;
        assertEquals(USER + ": one", first);
        assertEquals(USER + ": two", second);
        assertTrue("sent at its interval of 2 s, was " + gap + " ms", gap > 1500 && gap < 4000);

        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsD[0][1]);
        GameRun.waitFor("the auto chat menu", 5, GameRun.shown(GameScreen3.dialogs));
        assertEquals(StringConstants.decodedListQ[6], label()); // running: its first entry is Stop
        GameRun.key(GameRun.FIRE);                           // Stop
        Thread.sleep(300);
        assertEquals(null, nextChatLine(chatLines(), 5));
    }

    @Test
    public void bTheGameSpeedSetsTheFrameDelayAndIsSaved() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedListY[1]);     // the speed form (LightSettingsScreen)
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Form form = form(display);
        Gauge speed = (Gauge) form.get(0);
        int level = speed.getValue() == 90 ? 80 : 90;
        speed.setValue(level);                               // the user moves the gauge
        Method changed = Form.class.getDeclaredMethod("fireItemStateListener", new Class[] {javax.microedition.lcdui.Item.class});
        changed.setAccessible(true);
        changed.invoke(form, new Object[] {speed});
        display.commandAction(command(form, StringConstants.decodedListK[1]), form); // OK
        assertEquals(100 - level, GameMenus.saveTimeout);    // the game loop's frame delay
        assertEquals(Integer.toString(100 - level), GameUtils.loadString(new Object[] {StringConstants.decodedListY[0]})); // read at the next start
    }

    @Test
    public void cTheKeyMacroPlaysItsKeysUntilStopped() throws Exception {
        GameRun.start();
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsD[0][3]); // the key macro menu (OpenListAction)
        GameRun.choose(StringConstants.decodedListW[24]);    // edit the macro (StoredTextScreen)
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        Form form = form(display);
        ((TextField) form.get(0)).setString(GameRun.LEFT_SOFT + ":100"); // the menu key
        ((TextField) form.get(1)).setString("60000");        // then a minute's pause
        display.commandAction(command(form, StringConstants.decodedListW[7]), form); // OK
        GameRun.waitFor("Saved.", 5, GameRun.message(StringConstants.decodedListW[17]));
        GameRun.key(GameRun.FIRE);

        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsD[0][3]);
        GameRun.choose(StringConstants.decodedListQ[5]);     // Start: the list closes
        GameRun.waitFor("the menu, opened by the macro", 5, new GameRun.Condition() {
            public boolean holds() {
                return GameScreen3.overlay == ItemListView.getInstance(new Object[0]);
            }
        });
        GameRun.choose(StringConstants.decodedGroupsD[0][3]);
        GameRun.choose(StringConstants.decodedListQ[6]);     // Stop
        assertFalse(RecordScheduler.running);

        Thread stopped = player();                           // still in its minute's pause
        GameRun.key(GameRun.LEFT_SOFT);                      // Start again before that pause ends
        GameRun.choose(StringConstants.decodedGroupsD[0][3]);
        GameRun.choose(StringConstants.decodedListQ[5]);
        GameRun.choose(StringConstants.decodedGroupsD[0][3]); // in the menu that the new player opened
        stopped.interrupt();                                 // its pause ends
        stopped.join(2000);
        assertFalse("the stopped player plays on beside the new one", stopped.isAlive());
        GameRun.choose(StringConstants.decodedListQ[6]);
    }

    /** the thread of the key macro player */
    private static Thread player() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals("RecordScheduler")) {
                    return thread;
                }
            }
        }
        throw new AssertionError("no key macro player");
    }

    @Test
    public void dTheFarmHelpersCollectFromAndSellTheAnimals() throws Exception {
        GameRun.start();
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        GameRun.throughTheFarmDoor();
        final Actor2 chicken = (Actor2) MapScreen3.entities.elementAt(0);
        feed(chicken);                                       // a meal gives a product
        GameRun.waitFor("the chicken's product", 10, new GameRun.Condition() {
            public boolean holds() {
                return chicken.counter > 0;
            }
        });

        farmHelper(StringConstants.decodedGroupsC[0][1]);    // Collect all
        GameRun.waitFor("the product in the storage", 10, new GameRun.Condition() {
            public boolean holds() {
                return chicken.counter == 0 && GameRun.count(MapScreen3.processPending, chicken.type) == 1;
            }
        });

        GameRun.waitFor("the grown chicken", 90, new GameRun.Condition() {
            public boolean holds() {
                return chicken.elapsed > GameDataLoader.findFrameDef(new Object[] {new Integer(chicken.type)}).score * 60;
            }
        });
        feed(chicken);                                       // grown and fed: it sells
        GameRun.waitFor("the fed chicken", 10, new GameRun.Condition() {
            public boolean holds() {
                return chicken.strength >= 95;
            }
        });
        final int money = GameMidlet.profile.stats[0];
        farmHelper(StringConstants.decodedGroupsC[0][0]);    // Sell animals
        GameRun.choose(GameDataLoader.findFrameDef(new Object[] {new Integer(chicken.type)}).title); // the farm's name of the chicken's kind
        GameRun.waitFor("the chicken sold", 10, new GameRun.Condition() {
            public boolean holds() {
                return !MapScreen3.entities.contains(chicken);
            }
        });
        assertEquals(money + 100, GameMidlet.profile.stats[0]); // half the stand-in's price of 200
    }

    @Test
    public void eAutoPlayFromTheFarmMenuRunsAndSearchesForATableUntilAKeyStopsIt() throws Exception {
        GameRun.start();
        GameRun.waitFor("the farm", 10, GameRun.current(MapScreen3.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedListAf[1]);    // Auto play
        GameRun.choose(StringConstants.decodedListQ[5]);     // Start: the board bot on too
        assertTrue(AutoRunner.running && SettingsCommand.enabled);
        GameRun.waitFor("the search for a table", 5, new GameRun.Condition() {
            public boolean holds() {
                return AutoRunner.searching;                 // its line is drawn over the screen
            }
        });
        GameRun.key(GameRun.DOWN);                           // any key stops it
        assertFalse(AutoRunner.running);
        GameRun.waitFor("the board bot off", 5, new GameRun.Condition() {
            public boolean holds() {
                return !SettingsCommand.enabled && !AutoRunner.searching;
            }
        });
    }

    @Test
    public void fAutoItemUseUsesTheBadgeOfTheInventory() throws Exception {
        GameRun.start();
        if (GameScreen3.currentScreen instanceof MapScreen3) {
            GameRun.key(GameRun.LEFT_SOFT);                  // Menu
            GameRun.choose(StringConstants.decodedGroupsC[1][2]);   // Exit: back to the park
        }
        GameRun.waitFor("the park", 30, GameRun.current(MapScreen2.class));
        assertTrue(GameMidlet.profile.bottomIconId != 2135);
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsD[0][0]); // Tools
        GameRun.choose(StringConstants.decodedGroupsD[1][1]); // Auto use item 1: asks for the inventory, uses item 2135
        GameRun.waitFor("the badge beside the name", 20, new GameRun.Condition() {
            public boolean holds() {
                return GameMidlet.profile.bottomIconId == 2135;
            }
        });
        GameRun.key(GameRun.LEFT_SOFT);                      // the inventory again: one badge less
        GameRun.choose(StringConstants.decodedGroupsD[0][0]);
        GameRun.choose(StringConstants.decodedGroupsD[1][1]);
        GameRun.waitFor("the inventory", 20, new GameRun.Condition() {
            public boolean holds() {
                return !SyncTask.g_loadingFirst && !SyncTask.g_loadingSecond;
            }
        });
        Thread.sleep(500);
        assertEquals(1, GameRun.countOf(GameMidlet.queue, 2135));
    }

    /** the farm menu: its first row opens the farm helpers, then the helper */
    /** on the farm: Menu, Farm helpers, the helper */
    static void farmHelper(String helper) throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(StringConstants.decodedGroupsC[0][3]); // Farm helpers
        GameRun.choose(helper);
    }

    /** taps the animal and feeds it */
    private static void feed(Actor2 animal) throws Exception {
        GameRun.tapUntil(animal, -10, GameRun.shown(GameScreen3.dialogs), 10, 1000);   // it walks about
        GameRun.waitFor("the animal's menu", 5, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Feed
    }

    /** the label of the dialog's selected entry */
    private static String label() {
        return GameScreen3.dialogs.fireCommand.label;
    }

    /** waits for the add-on's form on the display */
    private static Form form(final DisplayAccess display) throws InterruptedException {
        GameRun.waitFor("the form", 5, new GameRun.Condition() {
            public boolean holds() {
                return display.getCurrent() instanceof Form;
            }
        });
        return (Form) display.getCurrent();
    }

    private static Command command(Displayable form, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(form, new Object[0]);
        for (int i = 0; i < all.size(); i++) {
            if (((Command) all.elementAt(i)).getLabel().equals(label)) {
                return (Command) all.elementAt(i);
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** the lines in the chat bar now */
    private static Vector chatLines() {
        Vector seen = new Vector();
        for (int i = 0; i < GameScreen3.messages.size(); i++) {
            seen.addElement(GameScreen3.messages.elementAt(i));
        }
        return seen;
    }

    /** the next line that scrolls through the chat bar after those seen, or null if none comes within the time */
    private static String nextChatLine(Vector seen, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < GameScreen3.messages.size(); i++) {
                Object message = GameScreen3.messages.elementAt(i);
                if (!seen.contains(message)) {
                    seen.addElement(message);
                    return ((Ticker2) message).text;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

}
