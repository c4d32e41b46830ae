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
    private static final String USER = "a" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
    private static final int RIGHT = -4;

    @Test
    public void aAutoChatSendsItsLinesToTheParksChatAtItsIntervalUntilStopped() throws Exception {
        GameRun.start();
        reachThePark();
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
        final DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        GameRun.waitFor("the form", 5, new GameRun.Condition() {
            public boolean holds() {
                return display.getCurrent() instanceof Form;
            }
        });
        Form form = (Form) display.getCurrent();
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
        final DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        GameRun.waitFor("the form", 5, new GameRun.Condition() {
            public boolean holds() {
                return display.getCurrent() instanceof Form;
            }
        });
        Form form = (Form) display.getCurrent();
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
    }

    /** the label of the dialog's selected entry */
    private static String label() {
        return GameScreen3.dialogs.rightCommand.label;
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

    private static void reachThePark() throws Exception {
        GameRun.key(GameRun.LEFT_SOFT);                      // Menu
        GameRun.choose(Strings.registerLabel);
        MainMenuScreen register = MainMenuScreen.instance;
        GameRun.fill(register.nameField, USER);
        GameRun.fill(register.passwordField, "secret");
        GameRun.fill(register.confirmField, "secret");
        GameRun.key(GameRun.FIRE);                           // Register
        GameRun.waitFor("the terms", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Accept
        GameRun.waitFor("the confirmation", 10, GameRun.shown(GameScreen3.menu));
        GameRun.key(GameRun.LEFT_SOFT);                      // Continue
        GameRun.waitFor("the world map", 60, GameRun.current(Config.class));
        GameRun.key(GameRun.FIRE);                           // the park
        GameRun.waitFor("character creation", 20, GameRun.current(PlayScreen.class));
        GameRun.key(GameRun.LEFT_SOFT);                      // Done
        GameRun.waitFor("keep this look?", 10, GameRun.shown(GameScreen3.dialogs));
        GameRun.key(GameRun.FIRE);                           // Yes
        GameRun.waitFor("the park", 20, GameRun.current(MapScreen2.class));
        GameRun.waitFor("the bus", 20, new GameRun.Condition() {
            public boolean holds() {
                return !Bouncer.active;
            }
        });
    }
}
