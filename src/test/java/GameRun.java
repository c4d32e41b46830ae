import static org.junit.Assert.fail;

import org.microemu.app.Headless;

/**
 * The program as a user runs it: the stand-in server in this JVM on 127.0.0.1:8765 (where the
 * built-in server list points) and GameMidlet under MicroEmulator without a window, started once
 * per JVM (the MIDlet keeps its state in statics; the pom gives each test class its own JVM), so the
 * tests of a class run in order on one program. Input goes through the canvas.
 */
final class GameRun {
    interface Condition {
        boolean holds();
    }

    // MicroEmulator's key codes
    static final int DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, DELETE = -8;

    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        Thread serverThread = new Thread(new Runnable() {
            public void run() {
                try {
                    server.GameServer.main(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "stand-in server");
        serverThread.setDaemon(true);
        serverThread.start();
        // the MIDlet's classes are the test's own, so its statics can be read directly
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "GameMidlet"});
        waitFor("the login screen", 30, current(MainMenuScreen.class));
    }

    /** one press and release of a key (a key code as MicroEmulator sends it: -1..-7 arrows, fire, soft keys; a character) */
    static void key(int code) throws InterruptedException {
        GameScreen3.instance.keyPressed(code);
        Thread.sleep(120);
        GameScreen3.instance.keyReleased(code);
        Thread.sleep(120);
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    static Condition current(final Class screen) {
        return new Condition() {
            public boolean holds() {
                return screen.isInstance(GameScreen3.currentScreen) && GameScreen3.popup == null;
            }
        };
    }

    static Condition shown(final BasePanel popup) {
        return new Condition() {
            public boolean holds() {
                return GameScreen3.popup == popup;
            }
        };
    }

    /** the message box with this text */
    static Condition message(final String text) {
        return new Condition() {
            public boolean holds() {
                return GameScreen3.popup == GameScreen3.dialogs && text.equals(popupText());
            }
        };
    }

    private static Object popupText() {
        try {
            return field(GameScreen3.dialogs, "title");
        } catch (Exception e) {
            return e;
        }
    }

    /** a private field of the program, e.g. the text a popup shows */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** in the list the last key opened: moves down to the entry and selects it */
    static void choose(String label) throws Exception {
        final ItemListView list = ItemListView.getInstance(new Object[0]);
        waitFor("the list", 5, new Condition() {
            public boolean holds() {
                return GameScreen3.overlay == list;
            }
        });
        java.util.Vector items = (java.util.Vector) field(list, "items");
        for (int i = 0; !label.equals(((MenuItem) items.elementAt(((Integer) field(list, "selectedIndex")).intValue())).label); i++) {
            if (i == items.size()) {
                fail("no entry " + label + " in the list");
            }
            key(DOWN);
        }
        key(LEFT_SOFT);
    }

    /** moves the focus down to a text field, deletes what it holds and types the text */
    static void fill(TextEditor field, String text) throws InterruptedException {
        for (int i = 0; i < 3 && !field.focused; i++) {
            key(DOWN);
        }
        for (int i = field.text.length(); i > 0; i--) {
            key(DELETE);
        }
        type(text);
    }

    static void waitFor(String what, int seconds, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (screen: " + GameScreen3.currentScreen + ", popup: " + GameScreen3.popup
                        + (GameScreen3.popup == GameScreen3.dialogs ? " \"" + popupText() + "\"" : "") + ")");
            }
            Thread.sleep(50);
        }
    }
}
