package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in game server for running the client locally. It is NOT the game's server: a small
 * plain program that speaks the client's framing ([type][2-byte length][body], every byte XOR-ed
 * with a per-connection key after the -27 exchange) and answers each request from what the client
 * sends: accounts are registered and checked, positions moved, items placed, cards dealt and
 * checked, dice rolled and bets paid. One thread per client; loopback only.
 * Start: java -cp target/classes server.GameServer [port]   (default port 8765); the server list (the
 * login's Update, GameMidlet.pairTable) is served over HTTP on the next port, at /servers.
 */
public final class GameServer {
    static final List<Session> sessions = new ArrayList<>();
    /** the HTTP side: the server list */
    public static HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Accounts.load();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stand-in server listening on 127.0.0.1:" + port);
        serveList(port);
        Race.startClock();
        while (true) {
            Socket socket = server.accept();
            Session s = new Session(socket);
            synchronized (sessions) {
                sessions.add(s);
            }
            Thread t = new Thread(s, "client-" + socket.getPort());
            t.setDaemon(true);
            t.start();
        }
    }

    /** the list in MapScreen's form: a header, then '#' + a group name + "\n" + one "name|host|port\r\n" a server */
    private static void serveList(int port) throws IOException {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        final byte[] list = ("servers#Stand-in\n" + host + ":" + port + "|" + host + "|" + port + "\r\n").getBytes("UTF-8");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port + 1), 0);
        http.createContext("/servers", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(list);
            }
        });
        http.start();
    }

    static void removed(Session s) {
        synchronized (sessions) {
            sessions.remove(s);
        }
    }

    static List<Session> all() {
        synchronized (sessions) {
            return new ArrayList<>(sessions);
        }
    }

    static Session online(int accountId) {
        for (Session s : all()) {
            if (s.acc != null && s.acc.id == accountId) return s;
        }
        return null;
    }
}
