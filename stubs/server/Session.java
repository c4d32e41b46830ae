package server;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.security.SecureRandom;

/** One connected client: framing and key, the account, the zone and the per-zone state. */
final class Session implements Runnable {
    static boolean trace = System.getProperty("server.trace") != null;

    private final Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private byte[] key;
    private int readPos;
    private int writePos;
    private boolean encrypted;

    Accounts.Account acc;
    int zone = 8;          // the client's zone (-1), 8 before login
    int scale = 1;         // the client's image scale (-17)
    // park state
    int map = -1;
    int x = 200, y = 200, dir;
    int mapOwner;      // whose farm or house the map is
    int visiting;      // the farm or house owner being visited, 0 = own
    // lobby state
    int gameType = 3, room = -1, table = -1;

    Session(Socket socket) {
        this.socket = socket;
    }

    public void run() {
        try {
            in = new DataInputStream(socket.getInputStream());
            out = new BufferedOutputStream(socket.getOutputStream());
            while (true) {
                int type = (byte) read();
                int length = (read() << 8) | read();
                byte[] body = new byte[length];
                for (int i = 0; i < length; i++) body[i] = (byte) read();
                if (trace) System.out.println(name() + " <- " + type + " (" + length + " bytes)");
                if (type == -27 && key == null) {
                    sendKey();
                    continue;
                }
                try {
                    dispatch(new Req((byte) type, body));
                } catch (Exception e) {
                    System.out.println(name() + ": message " + type + ": " + e);
                    if (trace) e.printStackTrace(System.out);
                }
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            left();
            try { socket.close(); } catch (IOException e) { }
        }
    }

    String name() {
        return acc != null ? acc.user : "client-" + socket.getPort();
    }

    private int read() throws IOException {
        int b = in.read();
        if (b < 0) throw new IOException("closed");
        if (encrypted) {
            b = (b ^ key[readPos]) & 255;
            readPos = (readPos + 1) % key.length;
        }
        return b;
    }

    /** answer to -27: sent plain, the whole body is the key; then both directions are XOR-ed */
    private synchronized void sendKey() throws IOException {
        byte[] k = new byte[8];
        new SecureRandom().nextBytes(k);
        for (int i = 0; i < k.length; i++) if (k[i] == 0) k[i] = (byte) (i + 1);
        out.write(-27);
        out.write(0);
        out.write(k.length);
        out.write(k);
        out.flush();
        key = k;
        encrypted = true;
    }

    private void put(int b) throws IOException {
        if (encrypted) {
            b = (b ^ key[writePos]) & 255;
            writePos = (writePos + 1) % key.length;
        }
        out.write(b);
    }

    synchronized void send(Msg m) {
        byte[] body = m.body();
        try {
            put(m.type);
            put(body.length >> 8);
            put(body.length);
            for (byte b : body) put(b);
            out.flush();
            if (trace) System.out.println(name() + " -> " + m.type + " (" + body.length + " bytes)");
        } catch (IOException e) {
            try { socket.close(); } catch (IOException e2) { }
        }
    }

    void info(String text) {
        send(new Msg(-9).utf(text));
    }

    private void dispatch(Req r) throws IOException {
        if (Login.handle(this, r)) return;
        if (r.type == -55 && Pages.handle(this, r)) return;      // a code is entered before login too
        if (acc == null) return;
        if (DataTables.handle(this, r)) return;
        if (r.type == -51 && Sound.handle(this, r)) return;      // a tune asked for, in any zone
        if (r.type == -65 && House.handle(this, r)) return;      // a house visit, also asked from the park
        switch (zone) {
            case 10:
                if (Farm.handle(this, r)) return;
                break;
            case 11:
                if (House.handle(this, r)) return;
                break;
            case 12:
                if (Race.handle(this, r)) return;
                break;
            case 3:
                if (Lobby.handle(this, r)) return;
                break;
            default:
                break;
        }
        if (Shop.handle(this, r)) return;                           // items: put on / take off (-48), the shop (-49, -24)
        if (Park.handle(this, r)) return;
        if (trace) System.out.println(name() + ": no answer for " + r.type + " in zone " + zone);
    }

    private void left() {
        GameServer.removed(this);
        try {
            Park.leave(this);
            Lobby.leave(this);
        } catch (RuntimeException e) {
            // nothing more to tell the others
        }
    }
}
