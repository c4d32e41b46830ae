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
        GameRun.start();
        if (GameScreen3.currentScreen != MapScreen2.instance) {   // run alone
            GameRun.register(USER, "secret");
            GameRun.createCharacter();
        }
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
        GameRun.key(GameRun.FIRE);                            // the first area: the park (from 17)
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
